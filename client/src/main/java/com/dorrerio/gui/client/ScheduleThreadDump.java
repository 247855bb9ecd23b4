/*
 * Builds and runs a Swing dialog that adds or edits one scheduled thread-dump entry: its name,
 * start time, repeat settings, an optional check-profile condition and the Java instances to dump
 * on each server. The constructor copies server data and loads the check-profile list from the
 * servlet. A worker thread then reads the topology and builds the screen, and in update mode it
 * prefills the screen from the stored schedule. Each server's instance list comes from a command
 * run through ServletReport; it is parsed into rows kept in a JavaInstanceObject and shown in that
 * server's own checkbox table, and hashMapInstanceInfo maps server names to these objects. Save
 * runs validateScheduleFieldsAndUpdateDTO, which reads every widget and the checked rows into a
 * ThreadDumpSchedule inside teDumpReqDTO, and only then does the profiles window persist it.
 */
package com.dorrerio.gui.client;

import com.dorrerio.topology.bean.Server;
import com.dorrerio.topology.bean.Tier;
import com.dorrerio.topology.bean.TopologyDTO;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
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
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSpinner;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SpinnerDateModel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableRowSorter;

import org.jdesktop.swingx.JXTaskPane;
import org.jdesktop.swingx.JXTaskPaneContainer;

import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.ProgressBar;
import pac1.Bean.TakeThreadDump;
import pac1.Bean.ThreadDumpReqDTO;
import pac1.Bean.ThreadDumpSchedule;
import pac1.Bean.rptUtilsBean;

import pacServletClient.ServletReport;

/**
 * Acts as the listener for most buttons, combo boxes and lists itself, so the work a control
 * triggers depends only on the action command string it sends to actionPerformed. Its mouse and
 * list-selection callbacks have empty bodies. The window is the dialog field, created from a
 * stripped JOptionPane rather than by subclassing a window class.
 */
public class ScheduleThreadDump implements ActionListener, MouseListener, ListSelectionListener
{
private static final long serialVersionUID = 1L;
public final static String className = "ScheduleThreadDump";
/**
 * Copy of the global server info taken in the constructor. Each element is a "|"-separated string
 * whose first field getServerList offers as a server name, except element 0, which is always
 * replaced by the placeholder entry.
 */
Vector vecServerInfo = new Vector();
/**
 * Shared error text: getThreadDumpInfo clears it on entry and appends to it on failure, and
 * callers show it in a dialog after a false return. A failure that ends in getThreadDumpInfo's
 * exception handler can leave it empty.
 */
StringBuffer errMsg = new StringBuffer();
private ArrayList arrSelectedInstanceList = new ArrayList();
/**
 * Last server name read from comboServer by getThreadDumpInfo; it is used in the command and error
 * text only when the instance object does not supply the name.
 */
String selectedServerName = "";
/**
 * Next free GridBag row in tablePanel for a per-server panel. It only grows, so panels removed by
 * their delete button leave empty rows, which GridBagLayout gives no height.
 */
private int yPostionOfTable = 0;
/**
 * Maps a server name to its fetched instance data and table, in insertion order. An entry is added
 * before the fetch and removed if the fetch fails. Its presence makes getJavaInstance ignore a
 * second fetch of the same server, and getTableValues walks it on save.
 */
private LinkedHashMap<String, JavaInstanceObject> hashMapInstanceInfo = new LinkedHashMap<String, JavaInstanceObject>();
/**
 * Profile key handed to the profiles window's save call after a successful Save.
 */
private  String selectedScheduleProfile = "";



    
    String TRstartTime = null;
    /**
     * Stamped as text into every TakeThreadDump that getTableValues builds.
     */
    int TestRunNumber = -1;
 /**
  * Holds the schedules keyed by schedule name. It is read for the update-mode prefill and the
  * dialog title, and written on Save.
  */
 ThreadDumpReqDTO teDumpReqDTO = null;
 
 
 ElapsedTime elapsedTime;
 ProgressBar progressBar = null;
  
 /**
  * Owner window: its saveAddDelUpdateOperation persists the schedule, and its frame is brought
  * forward after a save.
  */
 ScheduleThraedDumpProfiles scheduleThraedDumpProfiles;
 /**
  * Tier chosen in the tier combo, or empty when there is no topology. getJavaInstance copies it
  * into each new instance object, and validateScheduleFieldsAndUpdateDTO writes it into the
  * schedule.
  */
 String tierName;
 private TopologyDTO topologyDTO = null;
 /**
  * True only when the global topology has a non-empty tier map that was not loaded from the
  * servers file. It selects tier-plus-server combos over the flat server list and makes
  * getJavaInstance require a tier.
  */
 private boolean  isTopologyExists = false;
 /**
  * Maps a tier name to the servers of that tier; filled by getTierMapWithTierNameAsKey and read by
  * tierSelected.
  */
 private  LinkedHashMap<String, ArrayList<Server>>   tierMapWithTierNameAsKey;
 private JComboBox checkTierComboBox;
  /**
   * Compared against "ADD_SCHEDULE" and "UPDATE_SCHEDULE". It decides the pane title, the prefill,
   * the duplicate-name check and whether Save creates a schedule or edits one.
   */
  String scheduleMode = "ADD_SCHEDULE";
   /**
    * Key of the schedule being edited in update mode. It is both the map key the prefill methods
    * read and the name shown, read-only, in the name field.
    */
   String selectedScheduleUpdate = "";
  
   
   
   
    /**
     * Every check profile as "a/b/c" path text built by setProfileList; fillCheckProfileList shows
     * the ones not yet chosen.
     */
    ArrayList arrCheckProfileList = null;
    /**
     * Chosen profiles, kept in the same order and size as listModelAddedIndices so that one index
     * removes the same profile from both. On Save they are joined with commas into the schedule
     * condition.
     */
    ArrayList addedChkProfile = null;
    /**
     * Raw profile rows from the servlet; setProfileList skips row 0 when it parses them.
     */
    ArrayList<String> arrCheckProfileInfo = new ArrayList<String>();
    
    
    
    /**
     * Millisecond units; the duration helpers divide by ONE_SECOND and then work in whole seconds.
     */
    public static final int ONE_SECOND = 1000;
    public static final int ONE_MINUTE = ONE_SECOND * 60;
    public static final int ONE_HOUR   = ONE_MINUTE * 60;
    
    /**
     * Seven model columns: checkbox, PID, editable search pattern, instance name, process
     * arguments, log path, and a hidden reply-row number. The *_TABLE_INDEX fields below must keep
     * pointing at these positions, and the header tooltip shows these names.
     */
    private String []columnName = {"","PID","Search Pattern","Instance Name","Process Argumemts","Log Path",""};
    private String [] columnTypes = {"DoNotSort", "Numeric", "String", "String","String","String","String"};
    private JPanel tablePanel = null;
    protected JTextField indicesField = null;
    JComboBox  comboServer = null;
    /**
     * Read-only area under the tables. It shows a clicked cell's text and collects "does not
     * exist" lines when stored selections cannot be matched after a fetch.
     */
    private JTextArea  toolTipTextArea = null;
    JTable    table = null;
    private JTextField textStatTime = null;
    private JTextField textEndTime = null;
    private JComboBox  comboTime = null;
  
    
    private JPanel lowerPanel = null;
    private JOptionPane con = null;
    public JDialog dialog =null;
 
    private JScrollPane scheduleScrollPaneForScheduleDetailsAndCondition = null;
    private JScrollPane scheduleScrollPaneForScheduleInstanceInfo = null;
    private JPanel rightSchedulePanel = null;
    
    /**
     * Schedule name field; it is disabled in update mode because Save then looks the schedule up
     * by this text.
     */
    JTextField testBoxScheduleName  ;
    /**
     * The selected button's action command, "Immediate" or "After", tells Save whether to read
     * spinnerStartTime.
     */
    ButtonGroup buttonGrpForStartTime;
    JRadioButton afterTimeCheckBox;
    JRadioButton startTimeCheckBox;
    JSpinner spinnerStartTime;
    JCheckBox repeatOverCheckBox;
    JTextField countTxtField;
    JSpinner spinnerIntervalTime;
    JComboBox  comboRepeatCount ;
    
    /**
     * Same role as buttonGrpForStartTime, but for the condition start time.
     */
    ButtonGroup buttonGrpForConditionStartTime;
    JCheckBox   conditionMatchCheckBox;
    JRadioButton afterCheckConditionCheckBox;
    JRadioButton   immediateCheckConditionCheckBox;
    JSpinner spinnerStartCondition;
    JCheckBox repeatConditionOverCheckBox;
    private JCheckBox conditionOnCheckProfileCheckBox;
    JTextField countConditionTxtField;
    JSpinner spinnerConditionIntervalTime;
    JComboBox  comboRepeatConditionCount;
    
  
    JList addedCheckProfileList;
    JList availableCheckProfile;
    JButton add;
    JButton remove;
  
    /**
     * Left list model holding the profiles not yet chosen; fillCheckProfileList rebuilds it.
     */
    DefaultListModel listModelIndices;
    /**
     * Right list model holding the chosen profiles, kept parallel to addedChkProfile.
     */
    DefaultListModel listModelAddedIndices;
    
    /**
     * States stored as the header value of the checkbox column. A new table starts with an
     * empty-string header value instead, which the header code treats like DESELECTED.
     */
    enum Status { SELECTED, DESELECTED, INDETERMINATE }
    
    /**
     * Model column positions matching columnName. Header reordering is turned off, so the code
     * also uses these values as view column indices.
     */
    private int SEARCH_TABLE_INDEX = 2;
    private int INSTANCE_TABLE_INDEX = 3;
    private int PROCESS_ARG_TABLE_INDEX =4;
    private int LOG_PATH_TABLE_INDEX =5;
    private int ROW_TABLE_INDEX =6;
    
    //Constructor
    public ScheduleThreadDump(ProgressBar progressBar, String trStartTime, int testRunNumber, 
                              ElapsedTime elapsedTime, String scheduleMode, ThreadDumpReqDTO teDumpReqDTO,ScheduleThraedDumpProfiles scheduleThraedDumpProfiles, 
                              String selectedScheduleUpdate, String selectedScheduleProfile)
    {
      // Copies the global server vector when it exists, so adding or removing elements there later
      // does not change this screen's server list.
      if(Start.vecServerInfo != null)
        vecServerInfo.addAll(Start.vecServerInfo);
      
  this.progressBar = progressBar;
  TRstartTime     = trStartTime;
  TestRunNumber   = testRunNumber;
  this.elapsedTime  = elapsedTime;
  this.scheduleMode = scheduleMode;
  this.teDumpReqDTO = teDumpReqDTO;
  
  this.scheduleThraedDumpProfiles = scheduleThraedDumpProfiles;
  this.selectedScheduleUpdate = selectedScheduleUpdate;
  this.selectedScheduleProfile = selectedScheduleProfile;
  addedChkProfile = new ArrayList();
  
  // Loaded before any UI is built, because getCenterPanel fills the available-profile list from
  // arrCheckProfileList.
  setProfileList(); 
  // A JOptionPane serves as the content. removeAll strips its default message and buttons so
  // showScheduleScreen can lay out its own GridBag content, and createDialog wraps it in a dialog
  // with no parent frame.
  con = new JOptionPane();
  con.removeAll();
  dialog = con.createDialog(null, "");
      // Separate loading indicator for the screen build; it is hidden once showScheduleScreen
      // returns on the worker thread.
      ProgressBar pb = new ProgressBar(null, -1, "");
      pb.setLabelMsg("Loading Thread Dump Schedule Screen. Please Wait.....");
      pb.setVisible(true);

      // Runs topology loading and screen building off the caller's thread. Topology must come
      // first because createServerPanel picks tier combos or a flat server list from
      // isTopologyExists.
      Runnable  task = new Runnable() {
      public void run() {
          getAndSetTopologyDTO();
          showScheduleScreen();
                pb.setVisible(false);
      }
    };

    (new Thread(task, "BaselineSelectionWindowTd")).start();


    }
    /**
     * Fills arrCheckProfileList from the servlet's check-profile rows. Row 0 is skipped, and each
     * later row is split on "|" with its first three fields joined by "/", so "p|s|c|x" becomes
     * "p/s/c". A null reply leaves the list empty. The local errMsg shadows the field, so errors
     * here never reach the shared buffer.
     */
    private void setProfileList() {
        ServletReport sptr = new ServletReport();
        StringBuffer errMsg = new StringBuffer();
        arrCheckProfileList = new ArrayList();
         arrCheckProfileInfo = sptr.getCheckProfileProjectSubProjectAndProfiles(Start.urlCodeBase,"../../NetstormServlet", errMsg);
       if(arrCheckProfileInfo != null)
        {
             for (int i = 1; i < arrCheckProfileInfo.size(); i++)
            {               
                  String[] temp = rptUtilsBean.split(arrCheckProfileInfo.get(i).toString(),"|");
                  arrCheckProfileList.add(temp[0]+"/"+temp[1]+"/"+temp[2]);
            }
        }
    }
    
    
 /**
  * Sets isTopologyExists and, when it is true, builds tierMapWithTierNameAsKey. Data loaded from
  * the servers file, a null tier map or an empty tier map all count as no topology, and a null
  * global topology also leaves the flag false.
  */
 private void getAndSetTopologyDTO()
    {
        if (Start.debugLevel > 0) 
        { Log.debugLogAlways(className,"getAndSetTopologyDTO","" ,"","Method Started");}
        try
        {
          
            topologyDTO = Start.topologyDTO;
            if (topologyDTO != null)
            { 
                if(topologyDTO.isDataFromServersFile() || (topologyDTO.getTierHashMap() == null) || (topologyDTO.getTierHashMap().size() == 0))
                { isTopologyExists = false; }
                else
                {   isTopologyExists = true; 
                    getTierMapWithTierNameAsKey(); //tier map with tierName as a key is formed
                }
            }
        }
        catch(Exception ex)
        { Log.errorLogClient(className,"getAndSetTopologyDTO","" ,"","Couldn't topology DTO "+topologyDTO);}
    }
    
    /**
     * Rebuilds the map from the topology's tier map in that map's iteration order. When two tiers
     * share a name, only the last one's server list is kept.
     */
    private void getTierMapWithTierNameAsKey()
    {
        if (Start.debugLevel > 0) 
        { Log.debugLogAlways(className,"getTierMapWithTierNameAsKey","" ,"","Method Started");}
        tierMapWithTierNameAsKey = new LinkedHashMap <String , ArrayList<Server> >();
        Set mapSet = topologyDTO.getTierHashMap().entrySet();
        Iterator itr = mapSet.iterator();
             
        while(itr.hasNext())
        {
           Map.Entry mapEntry = (Map.Entry) itr.next();
           Tier tier = (Tier) mapEntry.getValue() ;
           tierMapWithTierNameAsKey.put(tier.getTierName() ,topologyDTO.getServerObjectsByTierId(tier.getTierId()));
        }
    }
  
    
    /**
     * Builds the details-and-condition pane with the Save/Close row below it, prefills in update
     * mode, then sizes and shows the dialog. createComponents must run first because the
     * description and condition panels wire up the add/remove buttons and list models it creates.
     */
    private void showScheduleScreen()
    {
          if (Start.debugLevel > 0) 
             Log.debugLogAlways(className,"showScheduleScreen","","","method called");
          
        //---------------------------Create Main Screen and Set specification--------------------------------    
     createComponents();  
        // con is the dialog's content, so this GridBag holds its two rows. The pane gets weighty
        // 0.8 and the button row 0.01, which gives almost all extra height to the pane.
        con.setLayout(new GridBagLayout());
        
        GridBagConstraints gridConstraints = new GridBagConstraints();
        // 0,0
        gridConstraints.insets = new Insets(0, 0, 0, 0);
        gridConstraints.gridx = 0;
        gridConstraints.gridy = 0;
        gridConstraints.weightx = 1.0;
        gridConstraints.weighty = 0.8;
        gridConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridConstraints.fill = GridBagConstraints.BOTH;
        
        con.add(createSplitRightPanelForScheduleDetailsAndCondition(),gridConstraints);
        
        // 1,0
        gridConstraints.insets = new Insets(0, 0, 0, 0);
        gridConstraints.gridx = 0;
        gridConstraints.gridy = 1;
        gridConstraints.weightx = 1.0;
        gridConstraints.weighty = 0.01;
        gridConstraints.anchor = GridBagConstraints.NORTHWEST;
        con.add(createLowerButtonScreen(),gridConstraints);
        // printStream discards its text, so this call has no effect.
        printStream(scheduleMode + " = Mode, " + "selectedScheduleUpdate = " + selectedScheduleUpdate);
        //--------------------------------- auto populate date when update time comes-----------------------------
        if(scheduleMode.equals("UPDATE_SCHEDULE"))
        {
          fillUpdateValue(); 
          setJavaInstancesForServer(); 
        }
        
   //---------------------------------More specification of Main Screen-----------------------------------     
         Object _logIcon = null;
         
        try{ _logIcon = (Object) new URL(Start.urlCodeBase + "../../images/logo_TitleIcon.png");}catch(Exception ee){}
        
        // The dialog takes 90% of the screen width and height and is centred.
        setScreenSize(90,90);
       
        dialog.setResizable(true);
        // The title reads teDumpReqDTO, so a non-null DTO is needed even in add mode.
        dialog.setTitle(Start.createTitle("Thread Dump Schedule - ") + "Profile : " + teDumpReqDTO.getSchProfile());  // Set Title of screen
        dialog.setVisible(true);
        
       
    }
    
    /**
     * Alternative layout with a navigation pane on the left and the swappable right panel. The 250
     * px initial divider and resize weight 0.10 give the left side 10% of any extra width.
     */
    private JSplitPane createMainScreen()
    {
      
        JSplitPane splitPaneMain = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
                                  createSplitLeftPanelForSchedule(),createSplitRightPanelForSchedule());
        splitPaneMain.setOneTouchExpandable(true);
        splitPaneMain.setContinuousLayout(true);
        splitPaneMain.setResizeWeight(0.10);
        splitPaneMain.setDividerSize(9);
        splitPaneMain.setDividerLocation(250);
        splitPaneMain.setBorder((BorderFactory.createLineBorder(Color.black)));
        splitPaneMain.setAutoscrolls(true);
        return splitPaneMain;
    }
    
    /**
     * Save and Close buttons; their action commands "Save" and "close" are the strings
     * actionPerformed dispatches on.
     */
    private JPanel createLowerButtonScreen()
    {
        if (Start.debugLevel > 0) 
            Log.debugLogAlways(className,"createLowerPanel","","","method called");
        
        JPanel lowerPanel = new JPanel();
        lowerPanel.setLayout(new GridBagLayout());
        lowerPanel.setBackground(innerPanelColor());
      
        GridBagConstraints gridConstraints = new GridBagConstraints();
        
         gridConstraints.anchor = GridBagConstraints.NORTHWEST;
         gridConstraints.insets = new Insets(5, 5, 5, 0);
    
        AbstractButton button = null;
        ImageIcon imageIcon = null;
        
        gridConstraints.gridy = 0;
        gridConstraints.gridx = 0;
        imageIcon = null;
        imageIcon = getImageIcon("save.png");
        button    = new JButton("Save",imageIcon);
        button.setActionCommand("Save");
        button.addActionListener(this);
        lowerPanel.add(button, gridConstraints); 
        
        gridConstraints.gridx = 1;
        gridConstraints.insets = new Insets(5, 10, 5, 0); 
        imageIcon = null;
        imageIcon = getImageIcon("close.png");
        button    = new JButton("Close",imageIcon);
        button.setActionCommand("close");
        button.addActionListener(this);
        lowerPanel.add(button, gridConstraints);
        
      return lowerPanel; 
    }
    
    /**
     * Loads an icon from a path relative to the code base. A malformed URL prints the stack trace
     * and returns null, which the JButton constructors accept as no icon.
     */
    private ImageIcon getImageIcon(String path)  
    {
        ImageIcon imageIcon = null;
        try {
            imageIcon = new ImageIcon(new URL(Start.urlCodeBase + "../../images/" + path));
        } catch (MalformedURLException ex) {
            ex.printStackTrace();
        }
        return imageIcon;
    }
    
    private JScrollPane createSplitLeftPanelForSchedule()
    {
        JXTaskPaneContainer tpc = new JXTaskPaneContainer();
        tpc.setBackground(taskPaneContainerColor()); //Left Panel Color
        // UIManager keys are application-wide defaults, so these title colours also apply to task
        // panes created later anywhere in the program.
        UIManager.put("TaskPane.titleBackgroundGradientStart", taskPaneTitledColor()); //Title color of label
        UIManager.put("TaskPane.titleBackgroundGradientEnd", taskPaneTitledColor());   //Title Color Of Label
        
        JXTaskPane taskPaneForLeftPanel = new JXTaskPane();
        taskPaneForLeftPanel.getContentPane().setBackground(innerPanelColor());  //Set Color of Left Panel
        taskPaneForLeftPanel.setTitle("Schedule Information");  
    
        taskPaneForLeftPanel.add(createScheduleInformationPanel()); 
        tpc.add(taskPaneForLeftPanel); 
        
        return new JScrollPane(tpc);
   }
    
/**
 * Two link-styled buttons that swap the right panel between the details pane and the instance pane
 * through updateRightSchedulePanel.
 */
private JPanel createScheduleInformationPanel()
{
    JPanel schedulePanel = new JPanel();
    schedulePanel.setLayout(new GridBagLayout());
    schedulePanel.setBackground(innerPanelColor());
    
    GridBagConstraints gridConstraints =  new GridBagConstraints(); 
    gridConstraints.fill = GridBagConstraints.BOTH;
    gridConstraints.anchor = GridBagConstraints.WEST;
    gridConstraints.insets     = new Insets(0,5,5,0);
    gridConstraints.gridy = 0;
    gridConstraints.gridx = 0;
     gridConstraints.ipady = 5;
     JButton linkButton = new JButton(" Schedule Settings ");
            linkButton.setFont(NSColor.editorFont());
            linkButton.setBorder(new LineBorder(innerPanelColor()));
            linkButton.setBackground(innerPanelColor());
            linkButton.setForeground(NSColor.linkButtonColor());
           
            linkButton.addActionListener( new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                
               updateRightSchedulePanel("DETAILS");
            }
        } ); 
        linkButton.setToolTipText("Click to view details and condtion logic of schedule");
        
        schedulePanel.add(linkButton,gridConstraints);
        
        gridConstraints.gridy = 1;
           linkButton = new JButton("Java Instance(s)");
            linkButton.setFont(NSColor.editorFont());
            linkButton.setBorder(new LineBorder(innerPanelColor()));
            linkButton.setBackground(innerPanelColor());
            linkButton.setForeground(NSColor.linkButtonColor());
            linkButton.addActionListener( new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                updateRightSchedulePanel("INSTANCE");
                }
            } ); 
        linkButton.setToolTipText("Click to view details of schedule instance");
        
        schedulePanel.add(linkButton,gridConstraints);
        
        return schedulePanel;
}
    
    /**
     * Builds both right-hand scroll panes up front so updateRightSchedulePanel can swap them
     * without rebuilding; the details pane is shown first.
     */
    private        JPanel createSplitRightPanelForSchedule() 
{
    rightSchedulePanel =  new JPanel(new GridBagLayout());
    
    createSplitRightPanelForScheduleDetailsAndCondition();
    createSplitRightPanelForScheduleInstanceInformation();
    
     GridBagConstraints gridConstraints =  new GridBagConstraints(); 
    gridConstraints.fill = GridBagConstraints.BOTH;
    gridConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridConstraints.insets     = new Insets(0,5,5,0);
    gridConstraints.gridy = 0;
    gridConstraints.gridx = 0;
     gridConstraints.weighty       = 1.0;           
     gridConstraints.weightx       = 1.0;           
    rightSchedulePanel.add(scheduleScrollPaneForScheduleDetailsAndCondition,gridConstraints);
    
    return rightSchedulePanel;
    
    
}
    /**
     * Replaces the right panel's only child: "DETAILS" selects the details pane and any other text
     * selects the instance pane. revalidate and repaint are needed because removeAll and add do
     * not relayout a visible container by themselves.
     */
    private void updateRightSchedulePanel(String panelName)
    {
        rightSchedulePanel.removeAll();
        GridBagConstraints gridConstraints =  new GridBagConstraints(); 
    gridConstraints.fill = GridBagConstraints.BOTH;
    gridConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridConstraints.insets     = new Insets(0,5,5,0);
    gridConstraints.gridy = 0;
    gridConstraints.gridx = 0;
     gridConstraints.weighty       = 1.0;           
     gridConstraints.weightx       = 1.0;           
    if(panelName.equals("DETAILS"))  
   rightSchedulePanel.add(scheduleScrollPaneForScheduleDetailsAndCondition,gridConstraints);
    else
   rightSchedulePanel.add(scheduleScrollPaneForScheduleInstanceInfo,gridConstraints);
    rightSchedulePanel.revalidate();
    rightSchedulePanel.repaint();
}     
    
  /**
   * Seconds part of a duration, 0 to 59 for non-negative input. For example, 3,725,000 ms is 3725
   * s, and 3725 % 60 = 5.
   */
  public int getSecValue(long milliSec) 
  {
      int sValue = 0;
      long secTmp = 0;
      secTmp = milliSec / ONE_SECOND;
      if (secTmp >= 60)
          sValue = (int)secTmp % 60;
      else
          sValue = (int)secTmp;
      return sValue;
  }
  /**
   * Minutes part of a duration. For example, 3725 s is 62 min, and 62 % 60 = 2; anything under one
   * minute gives 0.
   */
  public int getMinValue(long milliSec) 
  {
      int mValue = 0;
      long secTmp = 0, minTmp = 0;
      secTmp = milliSec / ONE_SECOND;
      if(secTmp >= 60)
      {
           minTmp = secTmp / 60;
          if (minTmp >= 60)
          mValue = (int)minTmp % 60;
          else
          mValue = (int)minTmp;
      }
      return mValue;
  }
  /**
   * Whole hours, not wrapped at 24: 3725 s gives 1, and 90,000,000 ms gives 25.
   */
  public int getHourValue(long milliSec) 
  {
      int hValue = 0;
      long secTmp = 0, minTmp = 0, hourTmp = 0;
      secTmp = milliSec / ONE_SECOND;
      if(secTmp >= 60)
      {
           minTmp = secTmp / 60;
          if (minTmp >= 60)
          {
              hourTmp = minTmp / 60;
              hValue = (int)hourTmp ;
          }
         
      }
      return hValue;
  }
  /**
   * Turns a duration into a Date whose hour, minute and second fields carry that duration, for the
   * HH:mm:ss spinners; for example, 3,725,000 ms shows as 01:02:05. Day, month and year are set to
   * fixed values, so only the time of day matters.
   */
  public Date getDateObjFromMilliSec(long milliSec) 
  {
      Date date = new Date();
      int day = 1;
      int month = 0;
      int year  = 2009;
      
      int sec  = getSecValue(milliSec);
      int min  = getMinValue(milliSec);
      int hour = getHourValue(milliSec);
      date.setSeconds(sec);
      date.setMinutes(min);
      date.setDate(day);
      date.setHours(hour);
      date.setMonth(month);
      date.setYear(year);

      return date;
  }
/**
 * Empty body: every diagnostic string passed here is discarded.
 */
public void printStream(String m)
 {
 } 
 
 /**
  * Copies the stored schedule named selectedScheduleUpdate into the widgets. A start time of "NOW"
  * selects Immediate; any other value is parsed as time text into milliseconds and then into a
  * spinner Date. A repeat count of -1 maps to "Till test is over". Any exception, such as a
  * missing schedule, is only logged and leaves the remaining widgets at their defaults.
  */
 private void fillUpdateValue()
{
     if (Start.debugLevel > 0) 
         Log.debugLogAlways(className,"fillUpdateValue","","","Method called Selected Profile = " + selectedScheduleUpdate);
     try
     {
         ThreadDumpSchedule threadScheduleInfo = (teDumpReqDTO.getThreadDumpScheduleInfo()).get(selectedScheduleUpdate);
         testBoxScheduleName.setText(threadScheduleInfo.getScheduleName());
         // Disabled because Save in update mode looks the schedule up by this name.
         testBoxScheduleName.setEnabled(false);
         printStream("threadScheduleInfo.getStartTime() = " + threadScheduleInfo.getStartTime());
         if(threadScheduleInfo.getStartTime().equals("NOW"))
             startTimeCheckBox.setSelected(true);
         else
         {
             afterTimeCheckBox.setSelected(true);
             Date date = getDateObjFromMilliSec(rptUtilsBean.convStrToMilliSec(threadScheduleInfo.getStartTime()));    
             spinnerStartTime.setValue(date);
         }
         
         if(threadScheduleInfo.getIsRepeat())
         {
            repeatOverCheckBox.setSelected(true);
            if((threadScheduleInfo.getRepeatCount() == -1))
             {
                 comboRepeatCount.setSelectedItem("Till test is over");
                 countTxtField.setEnabled(false);
             }
            else
            {
                comboRepeatCount.setSelectedItem("Continue specified number of execution");
                countTxtField.setText(threadScheduleInfo.getRepeatCount()+"");
                countTxtField.setEnabled(true);
            }
            printStream("threadScheduleInfo.getRepeatInterval() = " + threadScheduleInfo.getRepeatInterval());
            // The repeat interval is stored in milliseconds, so it goes straight to
            // getDateObjFromMilliSec without text parsing.
            Date date = getDateObjFromMilliSec(threadScheduleInfo.getRepeatInterval());
            spinnerIntervalTime.setValue(date);
            spinnerIntervalTime.setEnabled(true);
                
         }
         else
         {
             // Not repeating: the count shows 0 and every repeat widget is disabled.
             repeatOverCheckBox.setSelected(false);
             countTxtField.setText("0");
             countTxtField.setEnabled(false);
             spinnerIntervalTime.setEnabled(false);
             comboRepeatCount.setEnabled(false);
         }
         
         //fill condition value
         if(threadScheduleInfo.getIsCondition())
         {
            // The condition settings mirror the repeat settings above; "Immediate" is the stored
            // text for an immediate condition start.
            conditionMatchCheckBox.setSelected(true);
           if((threadScheduleInfo.getConditionStartTime().equals("Immediate")))
             immediateCheckConditionCheckBox.setSelected(true);
           else
           {
             afterCheckConditionCheckBox.setSelected(true);
             Date date = getDateObjFromMilliSec(rptUtilsBean.convStrToMilliSec(threadScheduleInfo.getConditionStartTime()));    
             spinnerStartCondition.setValue(date);
               
           }
           
           if(threadScheduleInfo.getIsConditionRepeat())
           {
                repeatConditionOverCheckBox.setSelected(true);
                 if((threadScheduleInfo.getConditionRepeatCount() == -1))
                  {
                      comboRepeatConditionCount.setSelectedItem("Till test is over");
                      countConditionTxtField.setEnabled(false);
                  }
                 else
                 {
                     comboRepeatConditionCount.setSelectedItem("Continue specified number of execution");
                     countConditionTxtField.setText(threadScheduleInfo.getConditionRepeatCount()+"");
                     countConditionTxtField.setEnabled(true);
                 }
                 Date date = getDateObjFromMilliSec(threadScheduleInfo.getConditionRepeatInterval());
                 spinnerConditionIntervalTime.setValue(date);
                 spinnerConditionIntervalTime.setEnabled(true);
                 
           }
           else
           {
                repeatConditionOverCheckBox.setSelected(false);
                countConditionTxtField.setText("0");
                countConditionTxtField.setEnabled(false);
                spinnerConditionIntervalTime.setEnabled(false);
                comboRepeatConditionCount.setEnabled(false);
           } 
           
            //Fill Add and remove chk profile condition
           if(threadScheduleInfo.getIsAnyRulePassInCheckProfile())
           conditionOnCheckProfileCheckBox.setSelected(true);
           
           // "NA" marks that no profiles were chosen. Otherwise the comma list, e.g.
           // "p/s/a,p/s/b", becomes two entries in addedChkProfile; setValues shows them on the
           // right and fillCheckProfileList drops them from the left.
           if(!threadScheduleInfo.getCondition().equals("NA"))
           {
           String[] chkProfileArr = rptUtilsBean.split(threadScheduleInfo.getCondition(),",");
           for(int i=0;i< chkProfileArr.length;i++)
           {
                addedChkProfile.add(chkProfileArr[i]); 
           }
           setValues();
           fillCheckProfileList();
           }
        }//end of condition check box
         else
         {
             // With no stored condition only adding makes sense, since the right list starts
             // empty.
             add.setEnabled(true);
             remove.setEnabled(false);
         }
         
     }
     catch(Exception ex)
     {
        Log.stackTraceLog(className,"fillUpdateValue","","","Exception = ",ex);
        
     }
 
 }
   /**
    * Inserts the addedChkProfile entries at positions 0 to n-1, so on an empty model the right
    * list ends up in the same order as addedChkProfile.
    */
   private void setValues()
   {
         for(int i=0;i<addedChkProfile.size();i++)
         { 
            listModelAddedIndices.add(i,addedChkProfile.get(i).toString());
         }
   }
    
  
    /**
     * After a table refresh in update mode, rechecks the rows the stored schedule chose on
     * serverName. For each stored instance the rows are scanned in order, and the first row
     * passing either test wins: its process arguments contain the stored search pattern (when that
     * pattern is not blank or "-"), or its PID cell equals the stored PID. Each instance that
     * matches no row adds a line to toolTipTextArea. In add mode it calls getJavaInstance instead,
     * which reads the server combo rather than serverName.
     */
    private void setJavaInstancesAtRefreshTableAction(String serverName, JTable tableInstance)
    {
        if (Start.debugLevel > 0) 
            Log.debugLogAlways(className,"setJavaInstancesForServer","","","method called server name - " + serverName);
        if(scheduleMode.equals("UPDATE_SCHEDULE"))
        {    
            try
            {
              
               ThreadDumpSchedule threadScheduleInfo = teDumpReqDTO.getThreadDumpScheduleInfo().get(selectedScheduleUpdate);
               Iterator itr = threadScheduleInfo.getSchServerInstances().entrySet().iterator();
               while(itr.hasNext())
               {
                  Map.Entry mapEntry = (Map.Entry) itr.next();
                  String serName = (String)mapEntry.getKey();
                  if(serName.equals(serverName))
                  {
                      ArrayList<TakeThreadDump> indicesList = (ArrayList)mapEntry.getValue();
                     for(TakeThreadDump tDumpModel : indicesList)
                     {
                        boolean flag = false; 
                        for (int row = 0; row < tableInstance.getRowCount(); row++) 
                        {
                          // Example: a stored pattern "-" with PID "1234" skips the pattern test,
                          // so the row whose PID cell is "1234" is checked and selected. A pattern
                          // such as "appA" marks the first row whose arguments contain it.
                          if(!tDumpModel.getSearchPattern().trim().equals("") && !tDumpModel.getSearchPattern().trim().equals("-")
                                  && tableInstance.getValueAt(row,PROCESS_ARG_TABLE_INDEX).toString().contains(tDumpModel.getSearchPattern()))
                            { 
                                    tableInstance.setValueAt(tDumpModel.getSearchPattern(),row,SEARCH_TABLE_INDEX);
                                    // Setting column 0 fires a model update, through which
                                    // HeaderCheckBoxHandler moves the header checkbox state.
                                    tableInstance.setValueAt(new Boolean(true),row,0);
                                    tableInstance.addRowSelectionInterval(row,row);
                                    flag = true;
                                    break;
                            }
                            else if(tableInstance.getValueAt(row,1).equals(tDumpModel.getPID()))
                            {
                                // On a PID match, the table's blank search pattern is kept when
                                // the stored one is "-".
                                if(!tDumpModel.getSearchPattern().trim().equals("-"))
                                    tableInstance.setValueAt(tDumpModel.getSearchPattern(),row,SEARCH_TABLE_INDEX);
                                tableInstance.setValueAt(new Boolean(true),row,0);
                                tableInstance.addRowSelectionInterval(row,row);
                                flag = true;
                                break;
                            }
                         } 
                        //final step for check the prseence of PID/Serch persent 
                       if(!flag)
                        {
                           // The message names both the PID and the pattern, because either one
                           // could have been the match key.
                           toolTipTextArea.setText(toolTipTextArea.getText() + "\n" + tDumpModel.getPID() +  " or search pattern " + tDumpModel.getSearchPattern()+ " does not exist.");
                       }
                     }
                  }
              }
           }
            catch(Exception e)
            {
                Log.stackTraceLog(serverName, "setJavaInstancesForServer", "" ,"","Exception in setting java instances in server table",e);
            }
    
        }
        else
            getJavaInstance();
    }
    /**
     * Update-mode loader: for each server stored in the schedule it registers a new instance
     * object and fetches fresh instance rows using that object's server name. It then adds a table
     * panel and rechecks the stored rows with the same first-match rules as
     * setJavaInstancesAtRefreshTableAction. A server whose fetch fails is removed from
     * hashMapInstanceInfo and only logged at debug level, so it simply gets no table.
     */
    private void setJavaInstancesForServer()
    {
        if (Start.debugLevel > 0) 
            Log.debugLogAlways(className,"setJavaInstancesForServer","","","method called");
           ThreadDumpSchedule threadScheduleInfo = teDumpReqDTO.getThreadDumpScheduleInfo().get(selectedScheduleUpdate);
            Iterator itr = threadScheduleInfo.getSchServerInstances().entrySet().iterator();
                  while(itr.hasNext())
                  {
            Map.Entry mapEntry = (Map.Entry) itr.next();
            String serName = (String)mapEntry.getKey();
            JavaInstanceObject jobj = new JavaInstanceObject();
                        // The name must be set before the fetch, because getThreadDumpInfo with
                        // true builds its command from the object's server name.
                        jobj.setServerName(serName);
                        hashMapInstanceInfo.put(serName,jobj);
          
            if(!getThreadDumpInfo(jobj,true)) 
            {
                if (Start.debugLevel > 0) 
                    Log.debugLogAlways(className,"setJavaInstancesForServer","","",errMsg.toString());
                hashMapInstanceInfo.remove(serName);
            }
            else
            {
                
                   JTable   tableInstance = getTableWithData(jobj.getTableData());
                   jobj.setInstanceTable(tableInstance);
                   jobj.setServerName(serName);
                   // Every server gets the schedule's single tier name, which Save later writes
                   // back.
                   jobj.setTierName(threadScheduleInfo.getTierName());
                       // Each server panel takes the next GridBag row in tablePanel.
                       setViewOfTableInPanel(createTablePanel(tableInstance),serName,yPostionOfTable ++);
                       tablePanel.revalidate();
                   
                   
                       ArrayList<TakeThreadDump> indicesList = (ArrayList)mapEntry.getValue();
                      for(TakeThreadDump tDumpModel : indicesList)
                      {
                        boolean flag = false; 
                        for (int row = 0; row < tableInstance.getRowCount(); row++) 
                        {
                          if(!tDumpModel.getSearchPattern().trim().equals("") && !tDumpModel.getSearchPattern().trim().equals("-")
                                  && tableInstance.getValueAt(row,PROCESS_ARG_TABLE_INDEX).toString().contains(tDumpModel.getSearchPattern()))
                            { 
                                    tableInstance.setValueAt(tDumpModel.getSearchPattern(),row,SEARCH_TABLE_INDEX);
                                    tableInstance.setValueAt(new Boolean(true),row,0);
                                    tableInstance.addRowSelectionInterval(row,row);
                                    flag = true;
                                    break;
                            }
                            else if(tableInstance.getValueAt(row,1).equals(tDumpModel.getPID()))
                            {
                                if(!tDumpModel.getSearchPattern().trim().equals("-"))
                                    tableInstance.setValueAt(tDumpModel.getSearchPattern(),row,SEARCH_TABLE_INDEX);
                                tableInstance.setValueAt(new Boolean(true),row,0);
                                tableInstance.addRowSelectionInterval(row,row);
                                flag = true;
                                break;
                            }
                         } 
                        //final step for check the prseence of PID/Serch persent 
                       if(!flag)
                        {
                           toolTipTextArea.setText(toolTipTextArea.getText() + "\n" + tDumpModel.getPID() +  " or search pattern " + tDumpModel.getSearchPattern()+ " does not exist.");
                       }
                     }
                  } 
        
        }
      
    }

  
    /**
     * Builds the scrollable right pane from three task panes: schedule description, condition
     * (collapsed at first) and instance selection. The first pane's title reflects scheduleMode.
     */
    private JScrollPane createSplitRightPanelForScheduleDetailsAndCondition()
    {
        JXTaskPaneContainer tpc = new JXTaskPaneContainer();
        tpc.setBackground(taskPaneContainerColor()); //right Panel Color
        UIManager.put("TaskPane.titleBackgroundGradientStart", taskPaneTitledColor()); //Title color of label
        UIManager.put("TaskPane.titleBackgroundGradientEnd", taskPaneTitledColor());   //Title Color Of Label


        JXTaskPane taskPaneForRightPanel = new JXTaskPane();
        taskPaneForRightPanel.getContentPane().setBackground(innerPanelColor());  //Set Color of right Panel
        if (scheduleMode.equals("UPDATE_SCHEDULE")) 
        {
            taskPaneForRightPanel.setTitle("Update Thread Dump Schedule");
        } else 
        {
            taskPaneForRightPanel.setTitle("Add Thread Dump Schedule");
        }

        taskPaneForRightPanel.add(createScheduleDecriptionPanel()); //Main Schedule Description Panel
       
        tpc.add(taskPaneForRightPanel);

        
         //create Condition Panel   
        JXTaskPane taskPaneForCondition = new JXTaskPane();
        taskPaneForCondition.getContentPane().setBackground(innerPanelColor());  //Set Color of right Panel
        taskPaneForCondition.setTitle("Thread Dump Condition(s)");
        taskPaneForCondition.add(createThreadDumpConditionPanel());
        taskPaneForCondition.setCollapsed(true);
        tpc.add(taskPaneForCondition);
        //End of Condition panel 
        
         JXTaskPane taskPaneForSelectInstance = new JXTaskPane();
        taskPaneForSelectInstance.getContentPane().setBackground(innerPanelColor());
        taskPaneForSelectInstance.setTitle("Java Instance(s) Information");
        // createInstanceInfoPanel also assigns tablePanel, lowerPanel, toolTipTextArea and
        // comboServer, so those fields point at whichever copy was built last.
        taskPaneForSelectInstance.add(createInstanceInfoPanel());
        tpc.add(taskPaneForSelectInstance);
        
        scheduleScrollPaneForScheduleDetailsAndCondition =  new JScrollPane(tpc); 
       return scheduleScrollPaneForScheduleDetailsAndCondition;
       
    }
    
  /**
   * Instance-only pane for the navigation layout. It calls createInstanceInfoPanel again, which
   * reassigns tablePanel, lowerPanel, toolTipTextArea and comboServer to this new copy.
   */
  private JScrollPane     createSplitRightPanelForScheduleInstanceInformation()
{
    JXTaskPaneContainer tpc = new JXTaskPaneContainer();
        tpc.setBackground(taskPaneContainerColor()); //right Panel Color
        tpc.setBackground(taskPaneContainerColor()); //Left Panel Color
        UIManager.put("TaskPane.titleBackgroundGradientStart", taskPaneTitledColor()); //Title color of label
        UIManager.put("TaskPane.titleBackgroundGradientEnd", taskPaneTitledColor());   //Title Color Of Label
        
        
        JXTaskPane taskPaneForSelectInstance = new JXTaskPane();
        taskPaneForSelectInstance.getContentPane().setBackground(innerPanelColor());
        taskPaneForSelectInstance.setTitle("Java Instance(s) Information");
        
        taskPaneForSelectInstance.add(createInstanceInfoPanel());
        tpc.add(taskPaneForSelectInstance);
        scheduleScrollPaneForScheduleInstanceInfo =  new JScrollPane(tpc); 
        return scheduleScrollPaneForScheduleInstanceInfo;
    
} 
    
    /**
     * Stacks three rows: server selection (weighty 0.05), tablePanel, which receives one panel per
     * fetched server (0.9), and the cell-details area (0.05). The server row must be built before
     * createLowerPanel, because that method sets a tooltip on comboServer.
     */
    private JPanel  createInstanceInfoPanel()
    {
           if (Start.debugLevel > 0) 
             Log.debugLogAlways(className,"createScreen","","","method called");
      
        JPanel NSJavaInstancePanel = new JPanel(new GridBagLayout());
        NSJavaInstancePanel.setBackground(innerPanelColor());
        
        GridBagConstraints gridConstraints = new GridBagConstraints();
        // 0,0
        gridConstraints.insets = new Insets(0, 0, 0, 0);
        gridConstraints.gridx = 0;
        gridConstraints.gridy = 0;
        gridConstraints.weightx = 1;
        gridConstraints.weighty = 0.05;
        gridConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridConstraints.fill = GridBagConstraints.BOTH;
        
        NSJavaInstancePanel.add(createThreadDumpPanel(),gridConstraints);
        
        // 0,1
        tablePanel =  new JPanel(new GridBagLayout());
        tablePanel.setBackground(innerPanelColor());
        
        tablePanel.setBorder(BorderFactory.createTitledBorder("Available Instances Information"));
        gridConstraints.gridx = 0;
        gridConstraints.gridy = 1;
        gridConstraints.weightx =1.0;
        gridConstraints.weighty = 0.9;
        
        NSJavaInstancePanel.add(tablePanel,gridConstraints);
        
        // 0,2
        gridConstraints.gridx = 0;
        gridConstraints.gridy = 2;
        gridConstraints.weightx =1.0;
        gridConstraints.weighty = 0.05;
        lowerPanel =  createLowerPanel();
        NSJavaInstancePanel.add(lowerPanel,gridConstraints);
            return NSJavaInstancePanel;
    }
    
    
    /**
     * Builds a comparison-operator combo of six choices, a value field and an "Add Operation"
     * button. The combo and field are local variables, reachable only through this panel.
     */
    private JPanel createOperationGraphPanel()
    {
        JPanel operationPanel = new JPanel(new GridBagLayout());
        operationPanel.setBackground(innerPanelColor());
        GridBagConstraints gridConstraints = new GridBagConstraints();
        gridConstraints.insets     = new Insets(0, 10, 5, 0);
        gridConstraints.gridx = 0;
        gridConstraints.gridy = 0;
        gridConstraints.weightx       = 0.01;
        gridConstraints.weighty       = 0.1;
        gridConstraints.anchor        = GridBagConstraints.WEST;
        
        JLabel label = new JLabel("Operation");
        label.setFont(NSColor.editorFont());
        operationPanel.add(label,gridConstraints);
              
        gridConstraints.gridx = 1;
        gridConstraints.ipadx = 15;
        gridConstraints.weightx       = 0.99;
        gridConstraints.fill          = GridBagConstraints.HORIZONTAL;
        gridConstraints.insets     = new Insets(0, 10, 5, 0);
        JComboBox optionsCombo  = new JComboBox (new String[] {"Less Than <", "Less than Equal =<", "Greater Than >", "Greater than Equal >=", "Equals =", "Not Equal !="});
        optionsCombo.setFont(NSColor.editorFont());
        operationPanel.add(optionsCombo,gridConstraints);
        
        gridConstraints.gridx = 0;
        gridConstraints.gridy = 1;
         gridConstraints.weightx       = 0.01;
        gridConstraints.fill          = GridBagConstraints.NONE;
        gridConstraints.insets     = new Insets(0, 10, 5, 0);
       JLabel  valueLabel = new JLabel("Value");
       valueLabel.setFont(NSColor.editorFont());
        operationPanel.add(valueLabel,gridConstraints);
        
        gridConstraints.gridx = 1;
        gridConstraints.gridx = 1;
        gridConstraints.ipady = 5;
        gridConstraints.ipadx = 25;
         gridConstraints.weightx       = 0.99;
        gridConstraints.fill          = GridBagConstraints.BOTH;
        gridConstraints.insets        = new Insets(0, 10, 5, 0);
        JTextField textField   = new  JTextField( 5 );
        textField.setFont(NSColor.editorFont());
       
        operationPanel.add(textField, gridConstraints);
        
         gridConstraints.gridy = 2;
        gridConstraints.gridx = 1;
        gridConstraints.weighty       = 0.98;
        gridConstraints.fill          = GridBagConstraints.NONE;
        gridConstraints.insets     = new Insets(0, 10, 5, 0);
        
         Border border = BorderFactory.createRaisedBevelBorder();
               AbstractButton button = new JButton();
               button.setText("Add Operation");
               button.setBorder(border);
               button.addActionListener(this);  
               button.setFont(NSColor.editorFont());
               button.setBackground(NSColor.buttonBgColor());
               button.setForeground(NSColor.buttonFgColor());
               operationPanel.add(button, gridConstraints);
      
               return operationPanel;
    }
    
    /**
     * Dispatches on the action command text: "Get Java Instance", "TIER_SELECTED", "close",
     * "Save", "repeatCount", "repeatConditionCount", "addCheckProfile" and "removeCheckProfile".
     * Any other command, such as a JComboBox's default "comboBoxChanged", falls through with no
     * effect.
     */
    public void actionPerformed(ActionEvent e)
   {
        String actionCommand = e.getActionCommand();
         if(actionCommand.trim().equals("Get Java Instance"))
         {
             getJavaInstance();
         }
         else if( actionCommand.equals("TIER_SELECTED"))
             tierSelected(e);
         else if (actionCommand.trim().equals("close")) {
             // Closing discards the widget values; only Save writes to teDumpReqDTO.
             dialog.dispose();
            
         }
         else if (actionCommand.trim().equals("Save")) 
          {
            // Save order matters: validation writes the schedule into teDumpReqDTO first, and only
            // then does the profiles window persist it. On failure the dialog stays open, because
            // validation has already shown its message or logged the exception.
            if(validateScheduleFieldsAndUpdateDTO())
            {    
            scheduleThraedDumpProfiles.saveAddDelUpdateOperation(selectedScheduleProfile);
              JOptionPane.showMessageDialog(null,"Schedule Saved Successfully");
                  dialog.dispose();
                  // Brings the schedule list window forward and restores it if it was minimised.
                  if(scheduleThraedDumpProfiles.scheduleFrame.isVisible())
                      {
                          scheduleThraedDumpProfiles.scheduleFrame.toFront();
                          scheduleThraedDumpProfiles.scheduleFrame.setState(Frame.NORMAL);
                         
                      }
           } 
           
         }
        
        else if(actionCommand.equals("repeatCount"))
         {
            // The count field is usable only for "Continue specified number of execution"; the
            // text comparison ignores case.
            if(comboRepeatCount.getSelectedItem().toString().toLowerCase().equals("Till test is over".toLowerCase()))
            {
                countTxtField.enable(false);
            }
            else
                countTxtField.enable(true);
            lowerPanel.revalidate();
         }
        else if(actionCommand.equals("repeatConditionCount"))
         {
            if(comboRepeatConditionCount.getSelectedItem().toString().toLowerCase().equals("Till test is over".toLowerCase()))
            {
                countConditionTxtField.enable(false);
            }
            else
                countConditionTxtField.enable(true);
         }
        
        else if(actionCommand.equals("addCheckProfile"))
        {
             // With nothing selected on the left, every profile in arrCheckProfileList is added;
             // otherwise only the selected ones are. Profiles already on the right are skipped.
             // Example: with profiles A, B and C, B already chosen and no selection, A and C are
             // appended, giving B, A, C. Nothing happens when the left list is empty.
             int lastIndex =0;
             if(listModelIndices.getSize() > 0) 
             {
               Object[] selectedIndices =null;
               if(availableCheckProfile.isSelectionEmpty())
               {
                    selectedIndices = new Object[arrCheckProfileList.size()];
                    for(int i=0;i<arrCheckProfileList.size();i++)
                        selectedIndices[i]=arrCheckProfileList.get(i).toString();
                                
               }
               else
               { 
                    selectedIndices = availableCheckProfile.getSelectedValues();
               }
              
               for(int i=0;i<selectedIndices.length;i++)
                 {
                    lastIndex = listModelAddedIndices.getSize();
                    //Add profile name to list 
                    if (!(listModelAddedIndices.contains(selectedIndices[i])))
                    {    
                        listModelAddedIndices.add(lastIndex, selectedIndices[i]);
                        addedChkProfile.add(selectedIndices[i].toString());
                       
                    } 
                 }
             }
             // Rebuilding the left list drops what was just added and updates the Add button's
             // state.
             fillCheckProfileList();
             
             if(!listModelAddedIndices.isEmpty())
                  remove.setEnabled(true);
             else
                  remove.setEnabled(false);
               
        }
        
        else if(actionCommand.equals("removeCheckProfile"))
        {
          
           // With no selection, Remove clears every chosen profile from both the list model and
           // addedChkProfile.
           if(addedCheckProfileList.isSelectionEmpty())
           {    
                listModelAddedIndices.removeAllElements();
                addedChkProfile.clear();      
           }
           else
           { 
               // Each pass removes the lowest selected index. Removing a model element also shifts
               // the list's selection, so the next pass finds the next selected profile. The same
               // index is removed from addedChkProfile to keep both parallel.
               int[] selectedIndices = addedCheckProfileList.getSelectedIndices();
               for(int i=0;i<selectedIndices.length;i++)
                    { 
                        int currIndex = addedCheckProfileList.getSelectedIndex();
                        listModelAddedIndices.removeElementAt(currIndex);
                             // also remove selected Index from list
                        addedChkProfile.remove(currIndex);
                    }
           }
         fillCheckProfileList();
         if(!listModelAddedIndices.isEmpty())
              remove.setEnabled(true);
         else
              remove.setEnabled(false);
         
       }
    }
  /**
   * Checks the tier and server choice on the calling thread, then fetches on a worker thread.
   * Index 0 of each combo is its placeholder. A new ProgressBar replaces the field on each call.
   */
  private void getJavaInstance()
   {
          progressBar = new ProgressBar(null, -1, "");
          if(isTopologyExists && (checkTierComboBox.getSelectedIndex() == 0) )
          {
              JOptionPane.showMessageDialog(null,"Please select a Tier name to get Java Instance","Error Message",JOptionPane.ERROR_MESSAGE);
              return;
              
          }
          if(comboServer.getSelectedIndex() == 0)
          {
           JOptionPane.showMessageDialog(null,"Please select a server name to get Java Instance","Error Message",JOptionPane.ERROR_MESSAGE);
           
           return;
          }
            
            progressBar.setLabelMsg("Getting instance information...");
            progressBar.setVisible(true);
            
            Runnable  task = new Runnable()  {

            public void run()
            {
                  // Also rejects the flat list's placeholder text; the topology list's placeholder
                  // was already caught above by its index 0.
                  String selectedServerName = null;
                
                 selectedServerName = comboServer.getSelectedItem().toString();
              
                  if(selectedServerName.equals("Select Server Name"))
                  {
                      progressBar.setVisible(false);
                      JOptionPane.showMessageDialog(con,"Please select server name from the list","Thread Dump ",JOptionPane.ERROR_MESSAGE);
                  }
              else  if(hashMapInstanceInfo.containsKey(selectedServerName)) //For Same Server Twice not Allowed
                {
                  // Server already fetched: the progress bar is just hidden and no message
                  // appears. Deleting that server's panel allows a new fetch.
                  progressBar.setVisible(false);
                   if (Start.debugLevel > 0) 
                Log.debugLogAlways(className,"action performed","","","Getting instance of same server :- "+ selectedServerName);
                }
                else
                { 
                      // The entry is registered before the fetch so a repeated request for the
                      // same server is ignored, and it is removed again if the fetch fails.
                      JavaInstanceObject jobj = new JavaInstanceObject();
                    hashMapInstanceInfo.put(selectedServerName,jobj);
                    boolean ret = getThreadDumpInfo(jobj); 
                    if(!ret) 
                  {
                     progressBar.setVisible(false);
                     JOptionPane.showMessageDialog(con,errMsg.toString(),"Thread Dump - ",JOptionPane.ERROR_MESSAGE);
                     hashMapInstanceInfo.remove(selectedServerName);
                     return;
                  }
                  progressBar.setVisible(false);
                  // The tier is taken from the tier combo at this point, so changing the tier
                  // after fetching does not affect this server.
                  tierName = isTopologyExists ? checkTierComboBox.getSelectedItem().toString() : "";
                  JTable   table = getTableWithData(jobj.getTableData());
                  jobj.setInstanceTable(table);
                  jobj.setServerName(selectedServerName);
                  jobj.setTierName(tierName);
                  // The table panel for this server goes into the next free row of tablePanel.
                  setViewOfTableInPanel(createTablePanel(table),selectedServerName,yPostionOfTable ++);
                  tablePanel.revalidate();
                  return;
                }
             
             }
            };
            (new Thread(task, "GetInstanceThread")).start();
   }
    
    /**
     * Refills the server combo with the chosen tier's servers, after a placeholder entry. The
     * action listener is removed during the refill so the item changes raise no actionPerformed
     * calls, and it is added back afterwards.
     */
    private void tierSelected(ActionEvent e)
    {
       if (Start.debugLevel > 0) 
           Log.debugLogAlways(className,"tierSelected","","","Method Started");
       
       tierName = checkTierComboBox.getSelectedItem().toString();
       ArrayList tempServerNames = new ArrayList();
       tempServerNames.add(0, "--- Select Server ---");
       
       comboServer.removeActionListener(this);
       comboServer.removeAllItems();
       // Placeholder tier: only the server placeholder remains, and the server combo is disabled.
       if(tierName.equals("--Select Tier--"))
       {
           comboServer.addItem(tempServerNames.get(0));
           comboServer.addActionListener(this);
           comboServer.setSelectedIndex(0);
           comboServer.setEnabled(false);
           return;
       }
       ArrayList<Server> serverList = tierMapWithTierNameAsKey.get(tierName);
       for(int i=0 ;i < serverList.size() ; i++)
       {
           Server server = serverList.get(i) ;
           tempServerNames.add(server.getServerName());  
       }
       for(int i = 0 ; i < tempServerNames.size()  ; i++)
           comboServer.addItem(tempServerNames.get(i));
       
       // The placeholder makes the size at least 1, so a size of 1 means the tier has no servers;
       // the combo stays disabled and an error is shown.
       if(tempServerNames.size() <= 1)
       {
           
           if(tempServerNames.size() == 1)
           {
               comboServer.addActionListener(this);
               comboServer.setSelectedIndex(0); 
           }
           comboServer.setEnabled(false);
           JOptionPane.showMessageDialog(null,"No servers present in selected tier : " + tierName ,"Error Message",JOptionPane.ERROR_MESSAGE);
       }
       else
       {
           comboServer.setEnabled(true);
           comboServer.addActionListener(this);
           comboServer.setSelectedIndex(0);
       }  
        
    }
  
  
  
  
   /**
    * Creates the profile transfer buttons and both lists before any panel uses them. Both buttons
    * start disabled and are enabled later by fillCheckProfileList or the condition checkbox. List
    * selection events go to valueChanged, whose body is empty.
    */
   private void createComponents()
  {
      Border border = BorderFactory.createRaisedBevelBorder();
     //Left and right buttons 
      add = new JButton();
      add.setEnabled(false);
      add.setText("Add >>");
      add.setBorder(border);
      add.setFont(NSColor.mediumPlainFont());
      add.setBackground(NSColor.buttonBgColor());
      add.setForeground(NSColor.buttonFgColor());
      add.setActionCommand("addCheckProfile");
      
      remove = new JButton();
      remove.setEnabled(false);
      remove.setText("<< Remove");
      remove.setBorder(border);
      remove.setFont(NSColor.mediumPlainFont());
      remove.setBackground(NSColor.buttonBgColor());
      remove.setForeground(NSColor.buttonFgColor());
      remove.setActionCommand("removeCheckProfile");
      
       
     //Center Panel List Boxce    
       add.addActionListener(this);
       remove.addActionListener(this);
       listModelIndices = new  DefaultListModel(); 
       listModelAddedIndices = new  DefaultListModel();
       
       
       availableCheckProfile = new JList(listModelIndices);
       availableCheckProfile.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
       availableCheckProfile.addListSelectionListener(this);
       availableCheckProfile.setName("indicesList");
       
       addedCheckProfileList = new  JList(listModelAddedIndices);
       addedCheckProfileList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
       addedCheckProfileList.addListSelectionListener(this);
       addedCheckProfileList.setName("addedIndicesList");    
    }
    /**
     * Lays out three columns: available profiles (weightx 0.45), the Add/Remove buttons (0.10) and
     * chosen profiles (0.45). fillCheckProfileList at the end fills the left list, so
     * arrCheckProfileList and addedChkProfile must be ready by then.
     */
    private JPanel getCenterPanel()
	 {
        JPanel global = new JPanel();
         global.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED),""));

	    GridBagLayout gridbag = new GridBagLayout();
	    // rowHeights and columnWidths give the first two rows and columns minimum sizes of 0 and 2
	    // pixels.
	    gridbag.rowHeights = new int[] {0,2};
	    gridbag.columnWidths = new int[] {0,2};
            global.setBackground(innerPanelColor());
	    global.setLayout(gridbag);

	   // ListPanel
	    JPanel listPanel = new JPanel();
	    GridBagLayout gridBagListPanel = new GridBagLayout();
	    gridBagListPanel.rowHeights = new int[] {0,2};
	    gridBagListPanel.columnWidths = new int[] {0,2};
            listPanel.setBackground(innerPanelColor());
	    listPanel.setLayout(gridBagListPanel);
	   
	    JLabel label1 =new JLabel("Available Check Profiles        ");
	    GridBagConstraints gridBagLabelConstraints = new GridBagConstraints();
	  
	    gridBagLabelConstraints.weightx= 1;
	    gridBagLabelConstraints.weighty= 0.1;
	    gridBagLabelConstraints.anchor = GridBagConstraints.WEST;
	    gridBagLabelConstraints.insets = new Insets(0,10,5,0);
	    gridBagLabelConstraints.gridy=0;
	    gridBagLabelConstraints.gridx=0;

	    listPanel.add(label1 , gridBagLabelConstraints);
	  
	    GridBagConstraints listScrollConstraints = new GridBagConstraints();
	    listScrollConstraints.weightx= 1;
	    listScrollConstraints.weighty= 0.9;
	    listScrollConstraints.anchor = GridBagConstraints.WEST;
            listScrollConstraints.fill = GridBagConstraints.HORIZONTAL;
	    listScrollConstraints.insets = new Insets(0,10,0,0);
	    listScrollConstraints.gridy=1;
	    listScrollConstraints.gridx=0;
	    JScrollPane scroll = new JScrollPane(availableCheckProfile);
	    listPanel.add(scroll, listScrollConstraints);
	    
	   //AddPanel
	    JPanel addPanel = new JPanel();
	    GridBagLayout gridBagAddPanel = new GridBagLayout();
	    gridBagAddPanel.rowHeights = new int[] {0,2};
	    gridBagAddPanel.columnWidths = new int[] {0,2};
            addPanel.setBackground(innerPanelColor());
	    addPanel.setLayout(gridBagAddPanel);
	  
	    GridBagConstraints gridBagbuttonAddConstraints = new GridBagConstraints();
            gridBagbuttonAddConstraints.ipadx = 15;
            gridBagbuttonAddConstraints.ipady = 5;
            gridBagbuttonAddConstraints.fill = GridBagConstraints.HORIZONTAL;
            gridBagbuttonAddConstraints.insets = new Insets(0,0,10,0);
	    gridBagbuttonAddConstraints.gridy=0;
	    gridBagbuttonAddConstraints.gridx=0;

	    addPanel.add(add,gridBagbuttonAddConstraints);
	    
	     //Remove Panel
	    GridBagConstraints gridBagRemovedPanel = new GridBagConstraints();
            gridBagRemovedPanel.ipadx = 10;
            gridBagRemovedPanel.ipady = 5;
            gridBagRemovedPanel.insets = new Insets(0,0,10,0);
	    gridBagRemovedPanel.gridy=1;
	    gridBagRemovedPanel.gridx=0;

	    addPanel.add(remove,gridBagRemovedPanel);

	    

	    //Selected Panel
	    JPanel selectedPanel = new JPanel();
	    GridBagLayout gridBagSelectedPanel = new GridBagLayout();
	    gridBagSelectedPanel.rowHeights = new int[] {0,2};
	    gridBagSelectedPanel.columnWidths = new int[] {0,2};
            selectedPanel.setBackground(innerPanelColor());
	    selectedPanel.setLayout(gridBagSelectedPanel);
	    
	    JLabel selectedLabel =new JLabel("Selected Check Profiles  ");
	    GridBagConstraints gridBagSelectedLabel = new GridBagConstraints();   
	  
	    gridBagSelectedLabel.weightx= 1;
	    gridBagSelectedLabel.weighty= 0.1;
	    gridBagSelectedLabel.anchor = GridBagConstraints.WEST;
	    gridBagSelectedLabel.insets = new Insets(0,10,0,0);
	    gridBagSelectedLabel.gridy=0;
	    gridBagSelectedLabel.gridx=0;

	    selectedPanel.add(selectedLabel , gridBagSelectedLabel);
	   
	    GridBagConstraints selectedListScrollConstraints = new GridBagConstraints();
	    selectedListScrollConstraints.weightx= 1;
	    selectedListScrollConstraints.weighty= 0.9;
	    selectedListScrollConstraints.anchor = GridBagConstraints.WEST;
            selectedListScrollConstraints.fill = GridBagConstraints.HORIZONTAL;
	    selectedListScrollConstraints.insets = new Insets(0,10,0,0);
	    selectedListScrollConstraints.gridy=1;
	    selectedListScrollConstraints.gridx=0;
	    JScrollPane scrollRight = new JScrollPane(addedCheckProfileList);
	    selectedPanel.add(scrollRight, selectedListScrollConstraints);

	    //add to global panel
	    GridBagConstraints globalbagListPanelConstraints = new GridBagConstraints();
	    globalbagListPanelConstraints.weighty= 1.0;
            globalbagListPanelConstraints.fill = GridBagConstraints.BOTH;
            globalbagListPanelConstraints.insets = new Insets(0,0,0,0);
	    globalbagListPanelConstraints.weightx= 0.45;
	    globalbagListPanelConstraints.gridy=0;
	    globalbagListPanelConstraints.gridx=0;
	    global.add(listPanel , globalbagListPanelConstraints);

	    GridBagConstraints globalbagAddPanelConstraints = new GridBagConstraints();
	    globalbagAddPanelConstraints.weighty= 1.0;
            globalbagAddPanelConstraints.fill = GridBagConstraints.BOTH;
            globalbagAddPanelConstraints.insets = new Insets(0,10,0,10);
	    globalbagAddPanelConstraints.weightx= 0.10;
	    globalbagAddPanelConstraints.gridy=0;
	    globalbagAddPanelConstraints.gridx=1;
	    global.add(addPanel , globalbagAddPanelConstraints);

	    GridBagConstraints globalbagSelectedPanelConstraints = new GridBagConstraints();
	    globalbagSelectedPanelConstraints.weighty= 1.0;
            globalbagSelectedPanelConstraints.fill = GridBagConstraints.BOTH;
            globalbagSelectedPanelConstraints.insets = new Insets(0,0,0,0);
	    globalbagSelectedPanelConstraints.weightx= 0.45;
	    globalbagSelectedPanelConstraints.gridy=0;
	    globalbagSelectedPanelConstraints.gridx=2;
	    global.add(selectedPanel , globalbagSelectedPanelConstraints);
          
          fillCheckProfileList();
    
          return global;
           
   }
    
    /**
     * Rebuilds the left list as all profiles minus the chosen ones, keeping arrCheckProfileList
     * order. The Add button follows whether the left list is non-empty, but that check sits inside
     * the loop, so with no profiles at all the button keeps its previous state.
     */
    private void fillCheckProfileList()
  {
      listModelIndices.removeAllElements();
        boolean flag = false;
        for(int i=0;i< arrCheckProfileList.size();i++)
        { 
           flag = false;
           for(int j=0;j<addedChkProfile.size();j++)  
           {
                String profile = arrCheckProfileList.get(i).toString(); 
                String profile1 = addedChkProfile.get(j).toString(); 
                if(profile.equals(profile1))
                {
                  flag = true;
                  break;
                }
           }
           if(!flag)
               listModelIndices.add(listModelIndices.size(), arrCheckProfileList.get(i).toString());
           
           if(!listModelIndices.isEmpty())
                 add.setEnabled(true);
            else
                 add.setEnabled(false);
        }
      
   }  
    
    
     /**
      * Condition editor layout: the graph chooser and operation panel sit in row 0, and the
      * operator buttons plus a wrapping text area (ipady 100 for extra height) sit in row 1.
      */
     private JPanel  createCenterConditionalPanel()
    {
           JPanel operationPanelGraph = new JPanel();
           operationPanelGraph.setLayout(new GridBagLayout());
           operationPanelGraph.setBackground(innerPanelColor());
           GridBagConstraints gridConstraints = new GridBagConstraints();

           gridConstraints.insets = new Insets(0, 5, 5, 0);
           gridConstraints.gridy = 0;
           gridConstraints.gridx = 1;
           gridConstraints.fill  = GridBagConstraints.BOTH;
           gridConstraints.anchor = GridBagConstraints.WEST;
           gridConstraints.weightx = 0.6;
           operationPanelGraph.add(createGraphPanelInConditionBlock(), gridConstraints);

           gridConstraints.gridx = 2;
           gridConstraints.weightx = 0.4;
           operationPanelGraph.add(createOperationGraphPanel(), gridConstraints);

           JPanel operationPanelArimeticLogic = createArithmeticPanel();

           
           gridConstraints.gridy = 1;
           gridConstraints.gridx = 0;
           gridConstraints.weightx = 0.01;
           gridConstraints.fill = GridBagConstraints.NONE;
           operationPanelGraph.add(operationPanelArimeticLogic, gridConstraints);
           
           JTextArea logicTxtArea   = new JTextArea();
           logicTxtArea.setLineWrap(true);
           JScrollPane scrollLogicTxtArea =new JScrollPane(logicTxtArea);
           gridConstraints.gridy = 1;
           gridConstraints.gridx = 1;
           gridConstraints.ipady  = 100;
           gridConstraints.weightx  = 0.99;
           gridConstraints.gridwidth = 2;
           gridConstraints.fill = GridBagConstraints.BOTH;
           operationPanelGraph.add(scrollLogicTxtArea, gridConstraints);

           
           return operationPanelGraph;
    }
    
    
    /**
     * The group and graph combos each start with only a placeholder item and send their actions to
     * this object; below them come the vector choice row and an " Add Graph " button.
     */
    private JPanel  createGraphPanelInConditionBlock()
     {    
           JPanel  graphPanelRadioButton = new JPanel();
           graphPanelRadioButton.setLayout(new GridBagLayout());
           graphPanelRadioButton.setBackground(innerPanelColor());
           JLabel groupLabel = new JLabel("Group Name");
           groupLabel.setFont(NSColor.editorFont());
           GridBagConstraints gridConstraints = new GridBagConstraints();
           gridConstraints.fill = GridBagConstraints.BOTH;
           gridConstraints.anchor = GridBagConstraints.WEST;
           gridConstraints.insets = new Insets(0, 5, 5, 0);
           gridConstraints.weightx = 0.01;
           gridConstraints.gridy = 0;
           gridConstraints.gridx = 0;
           graphPanelRadioButton.add(groupLabel, gridConstraints);
           JComboBox groupNameCombo = new JComboBox();
           groupNameCombo.setFont(NSColor.editorFont()); 
           groupNameCombo.setName("groupNameCombo");
           groupNameCombo.addItem("--Select Group Name--");
           groupNameCombo.addActionListener(this);
           GridBagConstraints gridBagGroupLabelComboConstraints = new GridBagConstraints();
           gridBagGroupLabelComboConstraints.anchor = GridBagConstraints.WEST;
           gridBagGroupLabelComboConstraints.fill = GridBagConstraints.HORIZONTAL;
           gridBagGroupLabelComboConstraints.insets = new Insets(0, 5, 5, 10);
           gridBagGroupLabelComboConstraints.weightx = 0.99;
           gridBagGroupLabelComboConstraints.gridy = 0;
           gridBagGroupLabelComboConstraints.gridx = 1;

           graphPanelRadioButton.add(groupNameCombo, gridBagGroupLabelComboConstraints);

           JLabel graphNameLabel = new JLabel("Graph Name");
           graphNameLabel.setFont(NSColor.editorFont());
           gridConstraints.fill = GridBagConstraints.BOTH;
           gridConstraints.anchor = GridBagConstraints.WEST;
           gridConstraints.insets = new Insets(0, 5, 5, 0);
           gridConstraints.weightx = 0.01;
           gridConstraints.gridy = 1;
           gridConstraints.gridx = 0;
           graphPanelRadioButton.add(graphNameLabel, gridConstraints);
           JComboBox graphNameCombo = new JComboBox();
           graphNameCombo.setFont(NSColor.editorFont());
           graphNameCombo.setName("graphNameCombo");
           graphNameCombo.addItem("--Select Graph Name --");
           graphNameCombo.addActionListener(this);
           GridBagConstraints gridBagGraphLabelComboConstraints = new GridBagConstraints();
           gridBagGraphLabelComboConstraints.fill = GridBagConstraints.HORIZONTAL;
           gridBagGraphLabelComboConstraints.anchor = GridBagConstraints.WEST;
           gridBagGraphLabelComboConstraints.insets = new Insets(0, 5, 5, 10);
           gridBagGraphLabelComboConstraints.weightx = 0.99;
           gridBagGraphLabelComboConstraints.gridy = 1;
           gridBagGraphLabelComboConstraints.gridx = 1;


           graphPanelRadioButton.add(graphNameCombo, gridBagGraphLabelComboConstraints);

           JPanel selectVectorPanel = createVectorPanel();
           GridBagConstraints gridBagSelectVectorConstraints = new GridBagConstraints();
           gridBagSelectVectorConstraints.fill = GridBagConstraints.BOTH;
           gridBagSelectVectorConstraints.anchor = GridBagConstraints.WEST;
           gridBagSelectVectorConstraints.insets = new Insets(0, 5, 5, 0);
           gridBagSelectVectorConstraints.gridy = 2;
           gridBagSelectVectorConstraints.gridx = 1;
           graphPanelRadioButton.add(selectVectorPanel, gridBagSelectVectorConstraints);
           
           
           Border border = BorderFactory.createRaisedBevelBorder();
           AbstractButton button = new JButton();
           button.setText(" Add Graph ");
           button.setBorder(border);
           button.addActionListener(this);  
           button.setFont(NSColor.editorFont());
           button.setBackground(NSColor.buttonBgColor());
           button.setForeground(NSColor.buttonFgColor());
           GridBagConstraints gridBagButtonIndicesConstraints = new GridBagConstraints();
           gridBagButtonIndicesConstraints.insets = new Insets(0, 5, 5, 0);
           gridBagButtonIndicesConstraints.gridy = 3;
           gridBagButtonIndicesConstraints.gridx = 1;
           gridBagButtonIndicesConstraints.anchor = GridBagConstraints.WEST;
           //Add Panel to graph panel
           graphPanelRadioButton.add(button, gridBagButtonIndicesConstraints);
           
           return graphPanelRadioButton;
           
           }
     
     /**
      * An "All"/"Specified" radio pair in one ButtonGroup, neither selected at first, followed by
      * indicesField and a link that opens the indices picker.
      */
     private  JPanel  createVectorPanel()
    {
          JPanel selectVectorPanel = new JPanel();
          selectVectorPanel.setLayout(new GridBagLayout());
          selectVectorPanel.setBackground(innerPanelColor());

          JRadioButton allRadioButton = new JRadioButton("All");
          allRadioButton.setFont(NSColor.editorFont());
          allRadioButton.setBackground(innerPanelColor());
          allRadioButton.setSelected(false);
          allRadioButton.addActionListener(this);

          JRadioButton specifiedRadioButton = new JRadioButton("Specified");
          specifiedRadioButton.setFont(NSColor.editorFont());
          specifiedRadioButton.setBackground(innerPanelColor());
          specifiedRadioButton.setSelected(false);
          specifiedRadioButton.addActionListener(this);

          ButtonGroup buttonGroupForAllAndSpecified = new ButtonGroup();
          buttonGroupForAllAndSpecified.add(allRadioButton);
          buttonGroupForAllAndSpecified.add(specifiedRadioButton);

          GridBagConstraints gridBagAllVectorConstraints = new GridBagConstraints();
          gridBagAllVectorConstraints.fill = GridBagConstraints.BOTH;
          gridBagAllVectorConstraints.anchor = GridBagConstraints.WEST;
          gridBagAllVectorConstraints.insets = new Insets(0, 0, 5, 0);
          gridBagAllVectorConstraints.gridy = 0;
          gridBagAllVectorConstraints.gridx = 0;
          gridBagAllVectorConstraints.weightx = 0.01;
          selectVectorPanel.add(allRadioButton, gridBagAllVectorConstraints);

          GridBagConstraints gridBagSpecifiedVectorConstraints = new GridBagConstraints();
          gridBagSpecifiedVectorConstraints.fill = GridBagConstraints.BOTH;
          gridBagSpecifiedVectorConstraints.anchor = GridBagConstraints.WEST;
          gridBagSpecifiedVectorConstraints.insets = new Insets(0, 5, 5, 0);
          gridBagSpecifiedVectorConstraints.gridy = 0;
          gridBagSpecifiedVectorConstraints.gridx = 1;
          gridBagSpecifiedVectorConstraints.weightx = 0.01;
          selectVectorPanel.add(specifiedRadioButton, gridBagSpecifiedVectorConstraints);

          indicesField = new  JTextField (20);
          indicesField.setToolTipText("<html>Enter vector name or select from the list by click on 'Select Indices'.<br>It must start3wi2h Alpha or Numeric.<br>Make sure th1re2is no spaces between vector names. <br>Allowed characters are alpha, numeric and  special characters (. _ - , : @ )</html>")      ;

          GridBagConstraints gridBagIndicesConstraints = new GridBagConstraints();
          gridBagIndicesConstraints.fill = GridBagConstraints.BOTH;
          gridBagIndicesConstraints.anchor = GridBagConstraints.WEST;
          gridBagIndicesConstraints.insets = new Insets(0, 5, 5, 0);
          gridBagIndicesConstraints.gridy = 0;
          gridBagIndicesConstraints.gridx = 2;
          gridBagIndicesConstraints.ipadx =100;
          gridBagIndicesConstraints.weightx = 0.01;
          selectVectorPanel.add(indicesField, gridBagIndicesConstraints);

          JButton buttonIndices   =   createLinkButton("Select Indices", "Select Indices (Vector Name) from the list.");

          GridBagConstraints gridBagButtonIndicesConstraints = new GridBagConstraints();
          gridBagButtonIndicesConstraints.fill = GridBagConstraints.BOTH;
          gridBagButtonIndicesConstraints.anchor = GridBagConstraints.WEST;
          gridBagButtonIndicesConstraints.insets = new Insets(0, 0, 5, 10);
          gridBagButtonIndicesConstraints.weightx =0.97;
          gridBagButtonIndicesConstraints.gridy = 0;
          gridBagButtonIndicesConstraints.gridx = 3;
          selectVectorPanel.add(buttonIndices, gridBagButtonIndicesConstraints);
          
          return selectVectorPanel;
   }
    
   /**
    * Link-styled button whose click opens AdvisoryRuleSelectIndices with five fixed labels and
    * indicesField. The mouse listener it registers is this class, whose mouse methods are empty.
    */
   private JButton createLinkButton(String name, String toolTip) {
            
            JButton linkButton = new JButton(name);
            linkButton.setFont(NSColor.editorFont());
            linkButton.setBorder(new LineBorder(innerPanelColor()));
            linkButton.setBackground(innerPanelColor());
            linkButton.setForeground(NSColor.linkButtonColor());
           
            linkButton.addActionListener( new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                    AdvisoryRuleSelectIndices tIndicesList = 
                            new AdvisoryRuleSelectIndices(new String[]{"first","second","third","fourth","five"},indicesField);
                    tIndicesList.setVisible(true);
                    tIndicesList.setResizable(true);
            }
        } ); 
            linkButton.addMouseListener(this);
            linkButton.setToolTipText(toolTip);
            return linkButton;
  }
    
   /**
    * Operator buttons in a two-column grid: + and - in row 0, * and / in row 1, the parentheses in
    * row 2, a separator in row 3, and || and && in row 4. Each button sends its label to
    * actionPerformed as its action command.
    */
   private  JPanel createArithmeticPanel()
     {
           JPanel operationPanelArimeticLogic = new JPanel();
           operationPanelArimeticLogic.setBackground(innerPanelColor());
           operationPanelArimeticLogic.setLayout(new GridBagLayout());
           
           Border border = BorderFactory.createRaisedBevelBorder();
                AbstractButton button = new JButton();
                button.setText("+");
                button.addActionListener(this);
                button.setBorder(border);
                button.setFont(NSColor.mediumPlainFont());
                button.setBackground(NSColor.buttonBgColor());
                button.setForeground(NSColor.buttonFgColor());
                GridBagConstraints gridBagButtonConstraints = new GridBagConstraints();
                gridBagButtonConstraints.ipadx = 10;
                gridBagButtonConstraints.ipady = 5;
                gridBagButtonConstraints.insets = new Insets(0, 5, 5, 0);
                gridBagButtonConstraints.gridy = 0;
                gridBagButtonConstraints.gridx = 0;
                operationPanelArimeticLogic.add(button, gridBagButtonConstraints);

                
               AbstractButton button1 = new JButton();

                button1.setText("-");
                button1.setBorder(border);
                button1.setFont(NSColor.mediumPlainFont());
                button1.setBackground(NSColor.buttonBgColor());
                button1.setForeground(NSColor.buttonFgColor());
                button1.addActionListener(this);
                GridBagConstraints gridBagButtonConstraints1 = new GridBagConstraints();
                gridBagButtonConstraints1.ipadx = 10;
                gridBagButtonConstraints1.ipady = 5;
                gridBagButtonConstraints1.insets = new Insets(0, 5, 5, 0);
                gridBagButtonConstraints1.gridy = 0;
                gridBagButtonConstraints1.gridx = 1;
                operationPanelArimeticLogic.add(button1, gridBagButtonConstraints1);

                AbstractButton button2 = new JButton();

                button2.setText("*");
                button2.setBorder(border);
                button2.setFont(NSColor.mediumPlainFont());
                button2.setBackground(NSColor.buttonBgColor());
                button2.setForeground(NSColor.buttonFgColor());
                button2.addActionListener(this);
                GridBagConstraints gridBagButtonConstraints2 = new GridBagConstraints();
                gridBagButtonConstraints2.ipadx = 10;
                gridBagButtonConstraints2.ipady = 5;
                gridBagButtonConstraints2.insets = new Insets(0, 5, 5, 0);
                gridBagButtonConstraints2.gridy = 1;
                gridBagButtonConstraints2.gridx = 0;
                operationPanelArimeticLogic.add(button2, gridBagButtonConstraints2);

                AbstractButton button3 = new JButton();

                button3.setText("/");
                button3.setBorder(border);
                button3.setFont(NSColor.mediumPlainFont());
                button3.setBackground(NSColor.buttonBgColor());
                button3.setForeground(NSColor.buttonFgColor());
                button3.addActionListener(this);
                GridBagConstraints gridBagButtonConstraints3 = new GridBagConstraints();
                gridBagButtonConstraints3.ipadx = 10;
                gridBagButtonConstraints3.ipady = 5;
                gridBagButtonConstraints3.insets = new Insets(0, 5, 5, 0);
                gridBagButtonConstraints3.gridy = 1;
                gridBagButtonConstraints3.gridx = 1;
                operationPanelArimeticLogic.add(button3, gridBagButtonConstraints3);

                AbstractButton button4 = new JButton();

                button4.setText("(");
                button4.setBorder(border);
                button4.setFont(NSColor.mediumPlainFont());
                button4.setBackground(NSColor.buttonBgColor());
                button4.setForeground(NSColor.buttonFgColor());
                button4.addActionListener(this);
                GridBagConstraints gridBagButtonConstraints4 = new GridBagConstraints();
                gridBagButtonConstraints4.ipadx = 10;
                gridBagButtonConstraints4.ipady = 5;
                gridBagButtonConstraints4.insets = new Insets(0, 5, 5, 0);
                gridBagButtonConstraints4.gridy = 2;
                gridBagButtonConstraints4.gridx = 0;
                operationPanelArimeticLogic.add(button4, gridBagButtonConstraints4);

                AbstractButton button5 = new JButton();

                button5.setText(")");
                button5.setBorder(border);
                button5.setFont(NSColor.mediumPlainFont());
                button5.setBackground(NSColor.buttonBgColor());
                button5.setForeground(NSColor.buttonFgColor());
                button5.addActionListener(this);
                GridBagConstraints gridBagButtonConstraints5 = new GridBagConstraints();
                gridBagButtonConstraints5.ipadx = 10;
                gridBagButtonConstraints5.ipady = 5;
                gridBagButtonConstraints5.insets = new Insets(0, 5, 5, 0);
                gridBagButtonConstraints5.gridy = 2;
                gridBagButtonConstraints5.gridx = 1;
                operationPanelArimeticLogic.add(button5, gridBagButtonConstraints5);

                GridBagConstraints separatorConstraints = new GridBagConstraints();
                separatorConstraints.insets = new Insets(0, 5, 2, 0);
                separatorConstraints.gridy = 3;
                separatorConstraints.gridx = 0;
                separatorConstraints.gridwidth = 2;
                separatorConstraints.weightx = 1;
                separatorConstraints.weighty = 1;
                separatorConstraints.fill = GridBagConstraints.HORIZONTAL;
                operationPanelArimeticLogic.add(new JSeparator(), separatorConstraints);

                AbstractButton button6 = new JButton();

                button6.setText("||");
                button6.setBorder(border);
                button6.setFont(NSColor.mediumPlainFont());
                button6.setBackground(NSColor.buttonBgColor());
                button6.setForeground(NSColor.buttonFgColor());
                button6.addActionListener(this);
                GridBagConstraints gridBagButtonConstraints6 = new GridBagConstraints();
                gridBagButtonConstraints6.ipadx = 10;
                gridBagButtonConstraints6.ipady = 5;
                gridBagButtonConstraints6.insets = new Insets(0, 5, 5, 0);
                gridBagButtonConstraints6.gridy = 4;
                gridBagButtonConstraints6.gridx = 0;
                gridBagButtonConstraints6.gridwidth = 1;
                operationPanelArimeticLogic.add(button6, gridBagButtonConstraints6);

                AbstractButton button7 = new JButton();

                button7.setText("&&");
                button7.setBorder(border);
                button7.setFont(NSColor.mediumPlainFont());
                button7.setBackground(NSColor.buttonBgColor());
                button7.setForeground(NSColor.buttonFgColor());
                button7.addActionListener(this);
                GridBagConstraints gridBagButtonConstraints7 = new GridBagConstraints();
                gridBagButtonConstraints7.ipadx = 10;
                gridBagButtonConstraints7.ipady = 5;
                gridBagButtonConstraints7.insets = new Insets(0, 5, 5, 0);
                gridBagButtonConstraints7.gridy = 4;
                gridBagButtonConstraints7.gridx = 1;
                operationPanelArimeticLogic.add(button7, gridBagButtonConstraints7);
         return operationPanelArimeticLogic;
     
     }
   
 
 
    /**
     * Schedule description rows: the name, the start time (Immediate, or After with an HH:mm:ss
     * spinner) and the repeat settings (count mode, count field, interval spinner). Save reads
     * these widgets directly.
     */
    private    JPanel createScheduleDecriptionPanel()
    {
        if (Start.debugLevel > 0) 
            Log.debugLogAlways(className,"createScheduleDecriptionPanel","" ,"","method called");
              
        JPanel leftPanel = new JPanel(new GridBagLayout());
        leftPanel.setBackground(innerPanelColor());
        GridBagConstraints leftPanelConstraints =  new GridBagConstraints();
        leftPanelConstraints.insets     = new Insets(0,10,0,0);
        leftPanelConstraints.gridx = 0;
        leftPanelConstraints.gridy = 0;
         leftPanelConstraints.weightx = 0.04;
         leftPanelConstraints.ipady = 5;
        leftPanelConstraints.anchor = GridBagConstraints.NORTHWEST;
        
        
        JLabel label = new JLabel("Schedule Name");
        label.setFont(NSColor.editorFont());
        leftPanel.add(label,leftPanelConstraints);
        
        leftPanelConstraints.gridx = 1;
        leftPanelConstraints.weightx = 0.96;
        leftPanelConstraints.gridwidth = 4;
        leftPanelConstraints.insets = new Insets(5, 2, 0, 0);
        leftPanelConstraints.fill = GridBagConstraints.HORIZONTAL;
        testBoxScheduleName  = new   JTextField (15);
        testBoxScheduleName.setFont(NSColor.editorFont());
        leftPanel.add(testBoxScheduleName,leftPanelConstraints);
        
        leftPanelConstraints.gridy = 1;
        leftPanelConstraints.gridx = 0;
        leftPanelConstraints.gridwidth = 1;
        leftPanelConstraints.weightx = 0.01;
        leftPanelConstraints.insets = new Insets(5, 10, 0, 0);
        leftPanelConstraints.fill = GridBagConstraints.NONE;
        JLabel startTimeLabel = new JLabel("Start Time");
        startTimeLabel.setFont(NSColor.editorFont());
        leftPanel.add(startTimeLabel,leftPanelConstraints);
        
        leftPanelConstraints.gridx = 1;
        leftPanelConstraints.weightx = 0.01;
        leftPanelConstraints.insets = new Insets(5, 0, 0, 0);
        startTimeCheckBox = new JRadioButton("Immediate");
        // These action commands are what Save reads back through buttonGrpForStartTime.
        startTimeCheckBox.setActionCommand("Immediate");
        startTimeCheckBox.setBackground(innerPanelColor());
        startTimeCheckBox.setFont(NSColor.editorFont());
        startTimeCheckBox.setSelected(true);
        leftPanel.add(startTimeCheckBox,leftPanelConstraints);
       
        leftPanelConstraints.gridx = 2;
        leftPanelConstraints.weightx = 0.01;
        leftPanelConstraints.insets = new Insets(5, 5, 0, 0);
        afterTimeCheckBox = new JRadioButton("After");
        afterTimeCheckBox.setActionCommand("After");
        afterTimeCheckBox.setBackground(innerPanelColor());
        afterTimeCheckBox.setFont(NSColor.editorFont());
        leftPanel.add(afterTimeCheckBox,leftPanelConstraints);
        
         buttonGrpForStartTime = new ButtonGroup();
         buttonGrpForStartTime.add(startTimeCheckBox);
         buttonGrpForStartTime.add(afterTimeCheckBox);
        
         leftPanelConstraints.gridx = 3;
         leftPanelConstraints.weightx = 0.98;
         leftPanelConstraints.gridwidth = 2;
         leftPanelConstraints.insets = new Insets(5, 5, 0, 0);
         
         // The spinner starts at 00:00:00, and null bounds leave it unbounded. If After is chosen,
         // isValidDate rejects that zero time until the user changes it.
         Date date = new Date(2009 , 0 , 0 , 0 , 0);
         SpinnerDateModel spinModel = new SpinnerDateModel(date , null , null , Calendar.HOUR_OF_DAY);
         spinnerStartTime = new  JSpinner(spinModel);
         JSpinner.DateEditor timeEditor = new JSpinner.DateEditor(spinnerStartTime , "HH:mm:ss");
         spinnerStartTime.setEditor(timeEditor);
         leftPanel.add(spinnerStartTime,leftPanelConstraints);
        
         leftPanelConstraints.gridy = 2;
         leftPanelConstraints.gridx = 0;
         leftPanelConstraints.weightx = 0.01;
         leftPanelConstraints.gridwidth = 1;
         leftPanelConstraints.insets = new Insets(5, 8, 0, 0);
        
         repeatOverCheckBox = new JCheckBox("Repeat Thread Dump");
         repeatOverCheckBox.setBackground(innerPanelColor());
         repeatOverCheckBox.setFont(NSColor.editorFont());
         // Unchecking disables the count combo, the count field and the interval spinner. Checking
         // re-enables only the combo and the spinner, so the count field waits for the combo's own
         // handler. lowerPanel.revalidate relayouts the instance pane's lower panel.
         repeatOverCheckBox.addItemListener(new ItemListener()
         {
              public void itemStateChanged(ItemEvent ie) {
               
             comboRepeatCount.enable(false);
             countTxtField.enable(false);
             spinnerIntervalTime.setEnabled(false);
           
           if (ie.getStateChange() == ItemEvent.SELECTED)
           {
                comboRepeatCount.enable(true);
                 spinnerIntervalTime.setEnabled(true);
            }
                lowerPanel.revalidate();
           
           
          }
          });
         leftPanel.add(repeatOverCheckBox,leftPanelConstraints);
        
         leftPanelConstraints.gridx = 1;
         leftPanelConstraints.weightx = 0.01;
         leftPanelConstraints.insets = new Insets(7, 2, 0, 0);
         Vector str =new Vector();
         str.add("Till test is over");
         str.add("Continue specified number of execution");
         // The repeatCount handler, fillUpdateValue and Save all match these item texts as
         // strings.
         comboRepeatCount = new  JComboBox(str);
         comboRepeatCount.addActionListener(this);
         comboRepeatCount.setActionCommand("repeatCount");
         comboRepeatCount.setEnabled(false);
         leftPanel.add(comboRepeatCount,leftPanelConstraints);
       
         leftPanelConstraints.gridx = 2;
         leftPanelConstraints.weightx = 0.01;
         leftPanelConstraints.insets = new Insets(7, 2, 0, 0);
         countTxtField = new JTextField(8);
         countTxtField.setFont(NSColor.editorFont());
         countTxtField.setEnabled(false);
         leftPanel.add(countTxtField,leftPanelConstraints);
         
         
         
         
         
         leftPanelConstraints.gridx = 3;
         leftPanelConstraints.weightx = 0.01;
         leftPanelConstraints.insets = new Insets(7, 5, 0, 0);
         JLabel intervalLabel = new JLabel("with interval");
         intervalLabel.setFont(NSColor.editorFont());
         leftPanel.add(intervalLabel,leftPanelConstraints);
         
        
         leftPanelConstraints.gridx = 4;
         leftPanelConstraints.weightx = 0.96;
         leftPanelConstraints.insets = new Insets(5, 10, 0, 0);
        
         // The repeat interval starts at 00:00:00; Save converts it to milliseconds only when
         // repeating is on.
         Date date1 = new Date(2009 , 0 , 0 , 0 , 0);
         SpinnerDateModel spinModel1 = new SpinnerDateModel(date1 , null , null , Calendar.HOUR_OF_DAY);
         spinnerIntervalTime = new  JSpinner(spinModel1);
         JSpinner.DateEditor timeEditor1 = new JSpinner.DateEditor(spinnerIntervalTime , "HH:mm:ss");
         spinnerIntervalTime.setEditor(timeEditor1);
         spinnerIntervalTime.setEnabled(false);
         leftPanel.add(spinnerIntervalTime,leftPanelConstraints);
       
      return leftPanel; 
    }
  
    /**
     * Condition section: a start row, a repeat row, the any-rule checkbox and the profile transfer
     * panel. The condition checkbox's listener first disables every control, then re-enables them
     * on check. On uncheck, Add and Remove follow whether their source lists are non-empty, so
     * profiles can still be moved.
     */
    private    JPanel  createThreadDumpConditionPanel()
    {
        JPanel conditionPanel = new JPanel(new GridBagLayout());
        conditionPanel.setBackground(innerPanelColor());
       GridBagConstraints gridConstraints =  new GridBagConstraints();
       gridConstraints.insets     = new Insets(0,8,0,0);
       gridConstraints.gridx = 0;
       gridConstraints.gridy = 0;
       gridConstraints.weightx = 1.0;
       gridConstraints.weighty = 1.0;
       gridConstraints.fill = GridBagConstraints.BOTH;
       gridConstraints.anchor = GridBagConstraints.NORTHWEST;
       JPanel startPanel = new JPanel( new FlowLayout(FlowLayout.LEFT) );
       startPanel.setBackground(innerPanelColor());
       conditionMatchCheckBox = new JCheckBox(" Apply condition with start");
       conditionMatchCheckBox.setFont(NSColor.editorFont());
       conditionMatchCheckBox.setBackground(innerPanelColor());
       conditionMatchCheckBox.addItemListener(new ItemListener()
      { 
        public void itemStateChanged(ItemEvent ie)
      {
             add.setEnabled(false);
             remove.setEnabled(false);
             immediateCheckConditionCheckBox.setEnabled(false);
             afterCheckConditionCheckBox.setEnabled(false);
             spinnerStartCondition.setEnabled(false);
             repeatConditionOverCheckBox.setEnabled(false);
             countConditionTxtField.setEnabled(false);
             spinnerConditionIntervalTime.setEnabled(false);
             comboRepeatConditionCount.setEnabled(false);
                if (ie.getStateChange() == ItemEvent.SELECTED)
               {
                 add.setEnabled(true);
                 remove.setEnabled(true);
                 immediateCheckConditionCheckBox.setEnabled(true);
                 afterCheckConditionCheckBox.setEnabled(true);
                 repeatConditionOverCheckBox.setEnabled(true);
                 spinnerConditionIntervalTime.setEnabled(true);
                 comboRepeatConditionCount.setEnabled(true);
               }
           else
              { 
                   if(!listModelIndices.isEmpty())
                      add.setEnabled(true);
                    else
                        add.setEnabled(false);
                   if(!listModelAddedIndices.isEmpty())
                      remove.setEnabled(true);
                    else
                        remove.setEnabled(false);
              }
           }
        });
        startPanel.add(conditionMatchCheckBox);
      
        immediateCheckConditionCheckBox = new JRadioButton("Immediate");
        immediateCheckConditionCheckBox.setActionCommand("Immediate");
        immediateCheckConditionCheckBox.setBackground(innerPanelColor());
        immediateCheckConditionCheckBox.setFont(NSColor.editorFont());
        // Immediate starts selected, so the condition start spinner stays disabled until After is
        // picked. Picking After deselects Immediate and fires its listener.
        immediateCheckConditionCheckBox.setSelected(true);
        immediateCheckConditionCheckBox.setEnabled(false);
        immediateCheckConditionCheckBox.addItemListener(new ItemListener()
      { 
        public void itemStateChanged(ItemEvent ie)
      {   
          if (ie.getStateChange() == ItemEvent.SELECTED)
                spinnerStartCondition.setEnabled(false);
          else 
                spinnerStartCondition.setEnabled(true);
            
       }
      });
   
        startPanel.add(immediateCheckConditionCheckBox);
      
        afterCheckConditionCheckBox = new JRadioButton("After");
        afterCheckConditionCheckBox.setActionCommand("After");
        afterCheckConditionCheckBox.setBackground(innerPanelColor());
        afterCheckConditionCheckBox.setFont(NSColor.editorFont());
        afterCheckConditionCheckBox.setEnabled(false);
        startPanel.add(afterCheckConditionCheckBox);
      
       Date date = new Date(2009 , 0 , 0 , 0 , 0);
       SpinnerDateModel spinModel = new SpinnerDateModel(date , null , null , Calendar.HOUR_OF_DAY);
       spinnerStartCondition = new  JSpinner(spinModel);
       JSpinner.DateEditor timeEditor = new JSpinner.DateEditor(spinnerStartCondition , "HH:mm:ss");
       spinnerStartCondition.setEditor(timeEditor);
       spinnerStartCondition.setEnabled(false);
       startPanel.add(spinnerStartCondition);
      
       buttonGrpForConditionStartTime = new ButtonGroup();
       buttonGrpForConditionStartTime.add(immediateCheckConditionCheckBox);
       buttonGrpForConditionStartTime.add(afterCheckConditionCheckBox);
      
       conditionPanel.add(startPanel,gridConstraints);
      
       gridConstraints.gridx = 0;
       gridConstraints.insets     = new Insets(0,10,0,0);
       gridConstraints.gridy = 1;
      
       JPanel repeatPanel = new JPanel( new FlowLayout(FlowLayout.LEFT) );
       repeatPanel.setBackground(innerPanelColor());
       repeatConditionOverCheckBox = new JCheckBox("Repeat Condition");
       repeatConditionOverCheckBox.setBackground(innerPanelColor());
       repeatConditionOverCheckBox.setFont(NSColor.editorFont());
       repeatConditionOverCheckBox.setEnabled(false);
       repeatConditionOverCheckBox.addItemListener(new ItemListener()
      {
         public void itemStateChanged(ItemEvent ie)
      {
        // Same enable pattern as the schedule's repeat checkbox: the count field waits for the
        // combo's handler.
        comboRepeatConditionCount.enable(false);
        countConditionTxtField.enable(false);
        spinnerConditionIntervalTime.setEnabled(false);

        if (ie.getStateChange() == ItemEvent.SELECTED)
         {
             comboRepeatConditionCount.enable(true);
             spinnerConditionIntervalTime.setEnabled(true);
         }
    
        }
    });
       repeatPanel.add(repeatConditionOverCheckBox);
      
       Vector str =new Vector();
       str.add("Till test is over");
       str.add("Continue specified number of execution");
       comboRepeatConditionCount = new  JComboBox(str);
       comboRepeatConditionCount.addActionListener(this);
       comboRepeatConditionCount.setActionCommand("repeatConditionCount");
       comboRepeatConditionCount.setEnabled(false);
       repeatPanel.add(comboRepeatConditionCount);
      
       countConditionTxtField = new JTextField(8);
       countConditionTxtField.setFont(NSColor.editorFont());
       countConditionTxtField.setEnabled(false);
       repeatPanel.add(countConditionTxtField);
      
       JLabel intervalconditionLabel = new JLabel("with interval");
       intervalconditionLabel.setFont(NSColor.editorFont());
       repeatPanel.add(intervalconditionLabel);
      
       Date date1 = new Date(2009 , 0 , 0 , 0 , 0);
       SpinnerDateModel spinModel1 = new SpinnerDateModel(date1 , null , null , Calendar.HOUR_OF_DAY);
       spinnerConditionIntervalTime = new  JSpinner(spinModel1);
       JSpinner.DateEditor timeEditor1 = new JSpinner.DateEditor(spinnerConditionIntervalTime , "HH:mm:ss");
       spinnerConditionIntervalTime.setEditor(timeEditor1);
       spinnerConditionIntervalTime.setEnabled(false);
      
       repeatPanel.add(spinnerConditionIntervalTime);
      
       conditionPanel.add(repeatPanel,gridConstraints);
       JPanel conditionPanelCommit = new JPanel( new FlowLayout(FlowLayout.LEFT) );
       conditionPanelCommit.setBackground(innerPanelColor());
       // Stored by Save as IsAnyRulePassInCheckProfile.
       conditionOnCheckProfileCheckBox = new JCheckBox("Take thread dump if any rule in any check profile is satisfied");
       conditionOnCheckProfileCheckBox.setBackground(innerPanelColor());
       conditionPanelCommit.add(conditionOnCheckProfileCheckBox);
      
       
       gridConstraints.gridx = 0;
       gridConstraints.insets     = new Insets(5,10,0,0);
       gridConstraints.gridy = 2;
       conditionPanel.add(conditionPanelCommit,gridConstraints);
       
       gridConstraints.gridx = 0;
       gridConstraints.insets     = new Insets(5,10,0,0);
       gridConstraints.gridy = 3;
       conditionPanel.add(getCenterPanel(),gridConstraints);
       
      return conditionPanel; 
    }
    
   /**
    * All inner panels share the library's left-panel colour.
    */
   private Color innerPanelColor() {
       return NSColor.leftPanelcolor();
   }
   
   private Color taskPaneContainerColor()
   {
       return new Color(240, 240, 240);
   }
   private Color taskPaneTitledColor()
   {
       return new Color(209, 209,209);
   }
    
   /**
    * Server names for the flat combo: field 0 of each "|"-separated entry, with index 0
    * overwritten by "Select Server Name". Entries "x|..", "s1|.." and "s2|.." give ["Select Server
    * Name", "s1", "s2"]; an empty vector gives only the placeholder.
    */
   public String[] getServerList()
    {
        String srvList = "";
        String[] dropDownList = null;
        if(vecServerInfo != null)
        {
            dropDownList = new String[vecServerInfo.size()];
            for(int i = 0 ; i < vecServerInfo.size() ; i ++)
            {
                srvList = vecServerInfo.get(i).toString();
                String[] tempList = rptUtilsBean.split(srvList, "|");

                String name  = tempList[0];
                dropDownList[i] = name;
                if(i == 0)
                    dropDownList[i] = "Select Server Name";
            }
        }
        if(dropDownList == null || dropDownList.length == 0 )
        {
            dropDownList = new String[1];
            dropDownList[0] = "Select Server Name";
        }
        return dropDownList;
    }
    /**
     * Convenience form that takes the server name from the server combo.
     */
    public boolean getThreadDumpInfo(JavaInstanceObject jInstanceObj)
    {
      return getThreadDumpInfo(jInstanceObj,false);
    }
     /**
      * Runs the instance-listing command for one server through ServletReport and turns the reply
      * into table rows stored on jInstanceObj. With getInstanceChoice true the server name comes
      * from the object; with false it comes from comboServer. It returns false, with text in
      * errMsg, when the reply is null or its last line starts with "ERROR". Any exception also
      * returns false, but is only logged.
      */
     public boolean getThreadDumpInfo(JavaInstanceObject jInstanceObj,boolean getInstanceChoice)
    {
       // The combo is read even when the object supplies the name, so comboServer must already
       // exist.
       try
        {
            //get server name
            selectedServerName = comboServer.getSelectedItem().toString();
            errMsg.setLength(0);
            ServletReport sptr = new ServletReport();
            Vector msgVec = new Vector();
            String conNetstormServlet = "../../NetstormServlet";
            String  catNsu_server_admin = "nsu_server_admin";
            String  nsi_get_java_instances=""; 
            msgVec = null;
            if(getInstanceChoice)
            { 
                 if (Start.debugLevel > 0) 
                    Log.debugLogAlways(className,"getThreadDumpInfo","","","Getting Instance Information of server " + jInstanceObj.getServerName() + " from Hash Map");
                 nsi_get_java_instances = "-g -s "+ jInstanceObj.getServerName()  + " -c nsi_get_java_instances";
            }
            else
            {
                if (Start.debugLevel > 0) 
                    Log.debugLogAlways(className,"getThreadDumpInfo","","","Getting Instance Information of server " + selectedServerName);
                nsi_get_java_instances = "-g -s "+ selectedServerName  + " -c nsi_get_java_instances";
            }
            msgVec = sptr.runCmd(Start.urlCodeBase,conNetstormServlet, catNsu_server_admin, nsi_get_java_instances,"",0, Start.userName, null, errMsg);
             // The raw reply is stored before the error check, so even a failed fetch replaces the
             // object's previous raw data.
             jInstanceObj.setIsMarkTempDelete(false);
             jInstanceObj.setVecInstanceData(msgVec);
             Object[][] objData = jInstanceObj.getTableData();
             boolean isNewFormat = false;
             
            if( (msgVec == null )  || ((msgVec.size() > 0 ) && ( msgVec.lastElement().toString().startsWith("ERROR"))))
            {
                objData = new Object[0][0];
                errMsg.append("Error in getting Instance from server " + (getInstanceChoice ? jInstanceObj.getServerName() : selectedServerName));
                return  false;
            }
            // Row 0 of recFlds is skipped below; data rows start at index 1.
            String[][] recFlds  = rptUtilsBean.getRecFlds(msgVec, "", "", "", 0, 0, 1, 0);
            //show data
            if(recFlds == null)
            {
                recFlds = new String[0][0];
            }    
            if(recFlds.length > 0)   
            {
                // More than 10 fields in row 0 marks the newer reply layout. In that layout the
                // instance name, arguments and log fields sit at 11, 12 and 13 instead of 7, 8 and
                // 9.
                if(recFlds[0].length > 10)
                {
                    isNewFormat = true;
                }
                // One table row per data row: 5 reply rows give 4 table rows.
                objData  = new Object[recFlds.length - 1][columnName.length];
            }
            else
            {
                objData  = new Object[0][0]; 
            }
            // Each row's fields are visited with j in increasing order. In the newer layout the j
            // == 7, 8 and 9 branches also run first; fields 11, 12 and 13 then overwrite those
            // cells, so the later fields win.
            for(int i = 1 ; i < recFlds.length; i++)
            {
                for(int j = 0; j < recFlds[i].length; j++)
                {   
                    if(j == 0)
                        objData[i-1][0] = new Boolean(false);
                    else if (j ==1 )
                    {
                        objData[i-1][j] = recFlds[i][j] ;
                        // The search pattern starts blank; only the prefill or the user fills it.
                        objData[i-1][SEARCH_TABLE_INDEX] = ""; //search pattern empty by default
                    }
                    else if((isNewFormat && j == 11) || (j == 7)) //Instance Name
                    {   
                        if(!recFlds[i][j].equals("-"))
                            objData[i-1][INSTANCE_TABLE_INDEX]= recFlds[i][j] ;
                        else
                            objData[i-1][INSTANCE_TABLE_INDEX]= ""; 
                    }
                    else if((isNewFormat && j == 12) || (j == 8))
                    {
                        objData[i-1][PROCESS_ARG_TABLE_INDEX]=recFlds[i][j];
                    }
                    else if( ( isNewFormat && j == 13 ) || (j == 9) )
                    {
                        // Instead of a path, the log cell can receive an explanatory message. In
                        // the newer layout this happens when fields 7 and 5 are both "no", or when
                        // field 7 is anything other than "no". In the older layout it happens when
                        // field 5 is "no". Comparisons ignore case and surrounding spaces.
                        if(isNewFormat) //for new format case.
                        {
                            if(recFlds[i][7].trim().toLowerCase().equals("No".toLowerCase())) //command is not given
                            {
                                if(recFlds[i][5].trim().toLowerCase().equals("No".toLowerCase())) //process owner is not the agent
                                    recFlds[i][j] = "Thread dump cannot be taken as process owner is different than Acme Agent.";
                            }
                            else
                                recFlds[i][j] = "Not required as thread dump is taken using command";
                        }
                        else
                        {
                            if(recFlds[i][5].trim().toLowerCase().equals("No".toLowerCase())) //process owner is not the agent
                                recFlds[i][j] = "Thread dump cannot be taken as process owner is different than Acme Agent.";
                        } 
                        
                        // "-" means no value and is shown as blank.
                        if(!recFlds[i][j].equals("-"))
                            objData[i-1][LOG_PATH_TABLE_INDEX]= recFlds[i][j] ;
                        else
                            objData[i-1][LOG_PATH_TABLE_INDEX]= ""; 
                    }
                }
                // Stores the 1-based reply row, e.g. 3 for table row 2, so getTableValues can
                // still reach recFlds after the user re-sorts the table.
                objData[i-1][ROW_TABLE_INDEX] = i;
           }
                // recFlds is stored after the message substitutions above, so its field 9 or 13
                // may hold message text rather than a path.
                jInstanceObj.setTableData(objData);
                jInstanceObj.setIsNewFormat(isNewFormat);
                jInstanceObj.setActualTDData(recFlds);
             return true;
         }
         catch(Exception e)
         {
             String[][] recFlds  = new String[0][0];
             Log.stackTraceLog(className, "getThreadDumpInfo", "" ,"","Exception - ",e);
             return  false;
            
         }
      
        
            
    }
      public void  setScreenSize(int widthPercent,int heightPercent)
    {
         if (Start.debugLevel > 1) 
             Log.debugLogAlways(className,"setScreenSize","","","Method called");
        // Example: a 1920x1080 screen at 90% gives 1728x972, placed at (96, 54).
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        int width=screenSize.width * widthPercent / 100;
        int height=screenSize.height * heightPercent / 100;
        int x=(screenSize.width - width) / 2;
        int y=(screenSize.height - height) / 2;
        dialog.setSize(width,height);
        dialog.setLocation(x,y);
    }
    
    public JPanel createThreadDumpPanel()
    {
         if (Start.debugLevel > 1) 
         Log.debugLogAlways(className,"createThreadDumpPanel","","","Method called");

        JPanel serverPanel = new JPanel(new BorderLayout());
        JPanel server = createServerPanel();
        serverPanel.add(server, BorderLayout.CENTER);
        serverPanel.setVisible(true);
        return serverPanel;
        
    }
    
    
    /**
     * Places either the tier and server combos (with topology) or a "Server" label with the flat
     * list. Both paths assign comboServer, which getJavaInstance and getThreadDumpInfo read. The
     * button's "Get Java Instance" command reaches getJavaInstance through actionPerformed.
     */
    public JPanel createServerPanel()
    {
        JPanel serverPanel = new JPanel();
        serverPanel.setBackground(innerPanelColor());
        serverPanel.setLayout(new GridBagLayout());
        serverPanel.setBorder(BorderFactory.createTitledBorder("Instance Information"));
        GridBagConstraints gridConstraints = new GridBagConstraints();
        gridConstraints.insets     = new Insets(5,10,5,0);
        gridConstraints.anchor = GridBagConstraints.EAST;
        gridConstraints.gridy = 0;
        gridConstraints.gridx = 0;
        //server combo
        {
           if(isTopologyExists)
               serverPanel.add(createTierAndServerComboFromTopology(), gridConstraints);//create tier and server combo box from the information present in the tier and server objects from topology
            else
           {
             JLabel serverComboLbl  = new JLabel("Server");
             serverComboLbl.setToolTipText("Server");
             serverPanel.add(serverComboLbl, gridConstraints);
             gridConstraints.anchor = GridBagConstraints.WEST;
             gridConstraints.gridy = 0;
             gridConstraints.gridx = 1;
             
             comboServer = new JComboBox(getServerList());
             comboServer.setToolTipText("Server List");
             serverPanel.add(comboServer, gridConstraints); 
           }
        }
        
        
        //get Java instance button  
        gridConstraints.anchor = GridBagConstraints.WEST;
        gridConstraints.gridy = 0;
        gridConstraints.gridx = 2;
        gridConstraints.ipadx = 25;
        gridConstraints.ipady = 8;
        gridConstraints.insets     = new Insets(5,10,5,20);
        
        Border border = BorderFactory.createRaisedBevelBorder();
               AbstractButton button = new JButton("Get Java Instance(s)");
               button.setActionCommand("Get Java Instance");
               button.addActionListener(this);
               button.setBorder(border);
               button.setFont(NSColor.mediumPlainFont());
               button.setBackground(NSColor.buttonBgColor());
               button.setForeground(NSColor.buttonFgColor());
               serverPanel.add(button, gridConstraints);
        return serverPanel;    
    }
    
    /**
     * The tier combo lists a placeholder followed by all topology tier names and sends
     * "TIER_SELECTED". The server combo starts disabled, holding only its placeholder, until
     * tierSelected fills it. One renderer serves both combos and sets each string item's tooltip
     * to its own text, so long names stay readable.
     */
    private JPanel createTierAndServerComboFromTopology()
    {
        if (Start.debugLevel > 0) 
            Log.debugLogAlways(className,"createTierComboBoxAndServers","" ,"","Method Started");
        JPanel tierAndServerListcomboBoxPanel = new JPanel(new GridBagLayout());
        ArrayList tierNames =  topologyDTO.getAllTierNames();
        JLabel    checkTierJLabel = null;
        GridBagConstraints gridBagCons = null;
        Vector    tierList = new Vector();
        tierList.add(0, "--Select Tier--");
       DefaultListCellRenderer renderer = new DefaultListCellRenderer(){
            public Component getListCellRendererComponent( JList list, 
                                               Object value, int index, 
                                               boolean isSelected, 
                                               boolean cellHasFocus )
               {          
                   if(value instanceof String)
                   {
                      setToolTipText(value.toString());
                      value = value.toString();
                   }
                   else
                    {  setToolTipText(null);}
                 
                  return super.getListCellRendererComponent(
                     list, value, index, isSelected, cellHasFocus);
                  }
                }; 

       for(int index=0; index < tierNames.size() ; index++)
          tierList.add(tierNames.get(index));
    
        checkTierJLabel = new JLabel ("Tier Name");
        gridBagCons = new GridBagConstraints();
        gridBagCons.gridx =0; 
        gridBagCons.insets = new Insets(8 , 0 , 5 , 0);
        gridBagCons.weightx = 1; 
        gridBagCons.fill= GridBagConstraints.HORIZONTAL;
        tierAndServerListcomboBoxPanel.add( checkTierJLabel,gridBagCons);

        gridBagCons.gridx++; 
        gridBagCons.insets = new Insets(5 , 5 , 5 , 0);
        checkTierComboBox = new JComboBox( tierList );
        checkTierComboBox.addActionListener(this);
        checkTierComboBox.setActionCommand("TIER_SELECTED");
        checkTierComboBox.setRenderer(renderer);
        tierAndServerListcomboBoxPanel.add(checkTierComboBox, gridBagCons);
        
        //Server list
        gridBagCons.gridx++; 
        JLabel serverNamesLbl  = new JLabel("Server Name");
        gridBagCons.insets = new Insets(8 , 15 , 5 , 0);
        tierAndServerListcomboBoxPanel.add(serverNamesLbl, gridBagCons);        
        Vector serverNamesVector = new Vector();
        serverNamesVector.add("--Select Server--");
        
        comboServer = new  JComboBox(serverNamesVector);
        comboServer.setEnabled(false);
        comboServer.setRenderer(renderer);
        // A minimum size of 220x22 keeps GridBagLayout from squeezing the server combo below that
        // when space is short.
        comboServer.setMinimumSize(new Dimension(220, 22));
       
        
         gridBagCons.gridx++; 
        gridBagCons.insets = new Insets(5 , 5 , 5 , 0);
        tierAndServerListcomboBoxPanel.add(comboServer, gridBagCons);
        tierAndServerListcomboBoxPanel.setBackground(innerPanelColor()); 
        return tierAndServerListcomboBoxPanel;
    }
   
    /**
     * The viewport's preferred size equals the table's full preferred size, so the scroll pane
     * asks for enough room to show every row.
     */
    public JScrollPane createTablePanel(JTable t1)
    {
        if(Start.debugLevel > 1)
        Log.debugLogAlways(className,"createTablePanel","","","Method called");
        t1.setPreferredScrollableViewportSize(t1.getPreferredSize());
        return new JScrollPane(t1);
    }
    
    
    /**
     * Builds a table over a fresh TableModel. Cell tooltips show a cell's text, except in the
     * checkbox column, and header tooltips show the column name. Clicks fill toolTipTextArea, and
     * column 0's header draws a select-all checkbox that HeaderCheckBoxHandler keeps in step.
     * setTableProp runs last to install the sorter and column widths.
     */
    private JTable getTableWithData(Object[][] data1)
    {
        if (Start.debugLevel > 0) 
          Log.debugLogAlways(className,"getTableWithData","","","method called");
        JTable tableInstance = null;
        TableModel tableModel  = new TableModel(columnName, data1);
        tableInstance = new  JTable(tableModel)
        { 
                public String getToolTipText(MouseEvent e) {
                    String tip = null;
                    java.awt.Point p = e.getPoint();
                    int rowIndex = rowAtPoint(p);
                    int colIndex = columnAtPoint(p);
                    int realColumnIndex = convertColumnIndexToModel(colIndex);
                    // Column 0 holds Booleans, so it gets no tooltip.
                    if(realColumnIndex != 0)
                            tip = (String)getValueAt(rowIndex, colIndex);
                    else
                           tip = null;
                    return tip;
                  }
                
            protected JTableHeader createDefaultTableHeader() {
                    return new JTableHeader(columnModel) {
                        // header tooltip shows the column name
                        public String getToolTipText(MouseEvent e) {
                           String  typeMethod = null;
                            try
                            {
                                Point p = e.getPoint();
                                int index = columnModel.getColumnIndexAtX(p.x);
                                int realIndex = columnModel.getColumn(index).getModelIndex();
                                // Any failure, such as the pointer lying past the last column,
                                // yields an empty tooltip.
                                return columnName[realIndex];
                            }
                            catch(Exception ex)
                            {
                                return "";
                            }
                        }
                    };
                }

            };

            tableInstance.addMouseListener(new MyMouseAdapter());
            
            HeaderRenderer checkboxRenderer = new HeaderRenderer(tableInstance.getTableHeader(), 0);
            tableInstance.getColumnModel().getColumn(0).setHeaderRenderer(checkboxRenderer);
            tableModel.addTableModelListener(new HeaderCheckBoxHandler(tableInstance, 0));
            tableInstance = setTableProp(tableInstance);
            return tableInstance; 
     }
    //table 
    class TableModel extends DefaultTableModel
    {
        private static final long serialVersionUID = 1L;
        /**
         * Keeps its own references to the arrays passed in, beside DefaultTableModel's own copy.
         * Rows added or removed later change only the superclass data.
         */
        Object[] columnNames = null;
        Object[][]data = null;

        TableModel(Object[] columnNames, Object[][] data)
        {
            super(data, columnNames);
            this.columnNames = columnNames;
            this.data = data;
        }

        /**
         * Declaring column 0 as Boolean makes the table draw and edit checkboxes there.
         */
        public Class getColumnClass(int columnIndex)
        {
                switch (columnIndex)
                {
                        case 0:
                                return Boolean.class;
                        case 1:
                                return Integer.class;
                        default:
                                return String.class;
                }
        }

        /**
         * Editable columns are 0 (checkbox), 2 (search pattern), 3 (instance name) and 5 (log
         * path); PID, arguments and the hidden row number are read-only.
         */
        public boolean isCellEditable(int row, int col) {
            if (col != 0 && col != 5 && col != 2 && col != 3) {
                return false;
            }
            else {
                return true;
            }
        }
    }
    /**
     * Wraps one server's table in a panel named after the server, with a show/hide checkbox,
     * refresh and delete buttons. It adds the panel at row Gridylocation of tablePanel. The
     * refresh and delete handlers find their map entry through this panel name.
     */
    private JPanel setViewOfTableInPanel(JScrollPane scrollpane,String  serverName,int  Gridylocation){
     if (Start.debugLevel > 0) 
        Log.debugLogAlways(className,"setViewOfTableInPanel","","","method called");
            JPanel panalforServer = new JPanel();
            panalforServer.setName(serverName);
            panalforServer.setLayout(new GridBagLayout());
            panalforServer.setBackground(innerPanelColor());
            
            
            GridBagConstraints gridConstraints = new GridBagConstraints();
            gridConstraints.anchor = GridBagConstraints.WEST;
            gridConstraints.gridx = 0;
            gridConstraints.gridy = 0;
            gridConstraints.weighty = 0.1;
            gridConstraints.weightx = 0.1;
            
            JCheckBox showServerTableInformation = new JCheckBox("Show Java Instance Information for Server "+ serverName);
            showServerTableInformation.setBackground(innerPanelColor());
            showServerTableInformation.setSelected(true);
            // Hiding the scroll pane only collapses the view; the table and its checked rows still
            // count on Save.
            showServerTableInformation.addItemListener(new ItemListener()
                 {
          public void itemStateChanged(ItemEvent ie)
         {
            
                if (ie.getStateChange() == ItemEvent.SELECTED)
                {
                     scrollpane.setVisible(true);
                     tablePanel.revalidate();
                }
                else
                {
                   scrollpane.setVisible(false);
                   tablePanel.revalidate();
                }
               
         }
          });  
           
            
             panalforServer.add(showServerTableInformation, gridConstraints); 
             
             //----------------------------------- Refresh Table value -------------------------------------
             gridConstraints.anchor = GridBagConstraints.EAST;
             gridConstraints.insets = new Insets(0, 2, 0, 0);
             gridConstraints.gridx = 1;
             gridConstraints.gridy = 0;
             gridConstraints.weightx =  0.0;
             gridConstraints.weighty =  0.0;
             
             URL url = null;
             try{url = new URL(Start.urlCodeBase+"../../images/saveAndRun.png");}catch(Exception ee){}
             ImageIcon imageIcon = new ImageIcon(url);
             JButton select = new JButton(imageIcon);
             select.setEnabled(true);
             select.setBorderPainted(false);
             select.setSize(5,10);
             select.setToolTipText("Refresh Java Instance Information");
             Color bgColor = new Color(238, 238, 238);
             select.setBackground(NSColor.leftPanelcolor());
             // Refresh re-fetches this server, empties the model row by row from the end and adds
             // the fresh rows. It then resets the header checkbox and, in update mode, rechecks
             // the stored rows. The work is queued with invokeLater, so it runs on the event
             // thread after this click's handling finishes.
             select.addActionListener(new ActionListener()
            {
            public void actionPerformed(ActionEvent e)
           {
              progressBar.setLabelMsg("Refreshing instance information...");
              progressBar.setVisible(true);
              SwingUtilities.invokeLater(new Runnable() {
                   public void run()
                   {
                        String serverNameRefreshIcon = panalforServer.getName();
                        JavaInstanceObject jobj = hashMapInstanceInfo.get(serverNameRefreshIcon);
                        // Uses the object's server name rather than the combo, so refreshing works
                        // whatever the combo currently shows.
                        boolean flag = getThreadDumpInfo(jobj,true); 
                      
                        if(!flag)
                        {
                            progressBar.setVisible(false);
                            JOptionPane.showMessageDialog(con,errMsg.toString(),"Thread Dump - ",JOptionPane.ERROR_MESSAGE);
                            return;
                        }
                        TableModel model = (TableModel)(jobj.getInstanceTable()).getModel();
                      
                              if (model.getRowCount() > 0)
                              {
                                  int sizeCnt = model.getRowCount();
                                  // Removing from the last row down keeps the remaining row
                                  // indices valid during the loop.
                                  for(int i=sizeCnt-1;i>=0;i--)
                                  {
                                      model.removeRow(i);
                                  }
                              }
                            Object[][] tableData = jobj.getTableData();
                            
                             if(tableData != null)
                             {
                                  for(int i=0; i < tableData.length; i++) {
                                      {
                                          model.addRow(tableData[i]);
                                      }
                                   }
                                  
                                  jobj.getInstanceTable().repaint();
                                  try{
                                      // New rows arrive unchecked, so the header starts as
                                      // DESELECTED. Checking rows afterwards moves it to
                                      // INDETERMINATE through HeaderCheckBoxHandler.
                                      jobj.getInstanceTable().getColumnModel().getColumn(0).setHeaderValue(Status.DESELECTED);
                                      setJavaInstancesAtRefreshTableAction(serverNameRefreshIcon,jobj.getInstanceTable());
                                          jobj.getInstanceTable().revalidate();
                                  }
                                  catch(Exception e)
                                  {
                                      Log.stackTraceLog(className,"runRefreshInstanceThread","" ,"","Exception caught while resetting the state of Header checkbox",e);
                                  }
                            }
                   tablePanel.repaint();
                   progressBar.setVisible(false);
                              
                   }
                   });

               }
           } );
              panalforServer.add(select, gridConstraints); 
             
             //----------------------------------- Delet Table value -------------------------------------
             
             gridConstraints.insets = new Insets(0, 0, 0, 0);
             gridConstraints.gridx = 2;
             try{url = new URL(Start.urlCodeBase+"../../images/delete.png");}catch(Exception ee){}
             imageIcon = new ImageIcon(url);
             select = new JButton(imageIcon);
             select.setToolTipText("Remove Java Instance Information");
             select.setSize(5,10);
             select.setEnabled(true);
              select.setBackground(NSColor.leftPanelcolor());
             select.setBorderPainted(false);
             
             // Delete drops the map entry and the panel, so the server is left out of the next
             // Save and can be fetched again.
             select.addActionListener(new ActionListener()
            {
            public void actionPerformed(ActionEvent e)
           {
              hashMapInstanceInfo.remove(panalforServer.getName());
              tablePanel.remove(panalforServer);
              tablePanel.revalidate();
              tablePanel.repaint();
              
           }            
           } );
              panalforServer.add(select, gridConstraints); 
             
             //----------------------------------- End Table value Change -------------------------------------
             
             
             gridConstraints.insets = new Insets(2,0,0,0);
             gridConstraints.gridx = 0;
             gridConstraints.gridy = 2;
             gridConstraints.weightx =1.0;
             gridConstraints.weighty =  0.9;
             // The table spans all three header columns beneath them.
             gridConstraints.gridwidth = 3;
             gridConstraints.fill = GridBagConstraints.BOTH;
             panalforServer.add(scrollpane,gridConstraints); 
             
             GridBagConstraints dataPanelCons = new GridBagConstraints();
            dataPanelCons.gridx = 0;
            dataPanelCons.gridy = Gridylocation;
            dataPanelCons.weightx = 1;
            dataPanelCons.weighty = 1;
            dataPanelCons.fill = GridBagConstraints.BOTH;
             tablePanel.add(panalforServer,dataPanelCons);
             return  tablePanel;
    }
    
     
     
    
    /**
     * Styles the table and installs a row sorter. Header reordering is disabled so view column
     * indices equal model indices, which the code relies on when it passes the *_TABLE_INDEX
     * fields to getValueAt. Sorting still changes row order, and the hidden row-number column
     * covers that.
     */
    private JTable setTableProp(JTable table)
    {
        table.setBackground(NSColor.tabelBackGroundColor());
        table.setSelectionForeground(NSColor.tableRowSelectionForeGroundColor());
        table.setSelectionBackground(NSColor.tableRowSelectionBackGroundColor());
        Border tableTitleBorder = BorderFactory.createLineBorder(Color.black);   //border for title
        table.setBorder(tableTitleBorder);
        table.setFont(NSColor.mediumPlainFont());
        table.setGridColor(NSColor.rightPanelcolor());
        JTableHeader tableHeader = table.getTableHeader();
        tableHeader.setBackground(NSColor.tableHeaderColor());
        tableHeader.setForeground(NSColor.tableHeaderFgColor());
        tableHeader.setReorderingAllowed(false);
        tableHeader.setFont(NSColor.largeFont());
        //***************** Sorter ***************************************
        TableRowSorter sorter = new TableRowSorter(table.getModel());
        // Column 0 holds checkboxes and is not sortable.
        sorter.setSortable(0, false);
        table.setRowSorter(sorter);
        
        //***************************************************************
        table.setTableHeader(tableHeader);
        TableColumnModel columnModel = table.getColumnModel();
        tableHeader.setPreferredSize(new Dimension(100,16));

        for(int i = 0 ; i < table.getColumnCount(); i ++)
        {
            TableColumn tableColumn = table.getColumnModel().getColumn(i);
            if(i == 0)
            {
                // The checkbox column is fixed at 25 px.
                tableColumn.setMaxWidth(25);
                tableColumn.setMinWidth(25);
            }
            else if(i == 1)
            {
                tableColumn.setPreferredWidth(30);
                tableColumn.setMinWidth(10);
            }
            else if(i == INSTANCE_TABLE_INDEX )
            {
                tableColumn.setPreferredWidth(50);
                tableColumn.setMinWidth(10);
            }
            else if(i ==PROCESS_ARG_TABLE_INDEX)
            {
                tableColumn.setPreferredWidth(150);
                tableColumn.setMinWidth(10);
            }
            else if(i ==LOG_PATH_TABLE_INDEX)
            {
                tableColumn.setPreferredWidth(280);
                tableColumn.setMinWidth(10);
            }
            else if(i == ROW_TABLE_INDEX)
            {
                // hidden column holding the original row number
                tableColumn.setMinWidth(0);
                tableColumn.setPreferredWidth(0);
                tableColumn.setResizable(false);
                tableColumn.setWidth(0);
                tableColumn.setMaxWidth(0);
               
            }
            else
            {
                tableColumn.setPreferredWidth(160);
            }
            
        }
        return  table;
    }
    //lower Panel
    private JPanel createLowerPanel()
    {
        if (Start.debugLevel > 1) 
            Log.debugLogAlways(className,"createLowerPanel","" ,"","method called");
        JPanel lowerPanel = new JPanel();
        lowerPanel.setBackground(innerPanelColor());
        lowerPanel.setLayout(new GridBagLayout());
        GridBagConstraints gridConstraints = new GridBagConstraints();
       // 0,0
       gridConstraints.anchor = GridBagConstraints.NORTH;
       gridConstraints.insets     = new Insets(5,5,0,0);
       gridConstraints.gridy = 0;
       gridConstraints.gridx = 0;
       gridConstraints.gridwidth = 4;
       gridConstraints.gridheight = 2;
       gridConstraints.weightx = 1.0;
       gridConstraints.weighty = 1.0;
       gridConstraints.fill = GridBagConstraints.HORIZONTAL;
      // Cell-details area that MyMouseAdapter and the selection-matching code write to; it spans
      // four columns and wraps lines.
      toolTipTextArea   = new JTextArea(2, 6);
      toolTipTextArea.setBorder(BorderFactory.createTitledBorder("Cell details"));
      toolTipTextArea.setText("Select cell to view details");
      toolTipTextArea.setEditable(false);
      toolTipTextArea.setLineWrap(true);
      lowerPanel.add(toolTipTextArea, gridConstraints);
      
      gridConstraints.insets     = new Insets(5,300,5,0);
      gridConstraints.anchor = GridBagConstraints.EAST;
      gridConstraints.gridwidth = 1;
      gridConstraints.gridheight = 1;
      gridConstraints.weightx = 0.0;
      gridConstraints.weighty = 0.0;
      
      gridConstraints.gridy = 2;
      gridConstraints.gridx = 0;
      gridConstraints.fill = GridBagConstraints.NONE;
      
      JLabel labelStartTimeLabel = new JLabel("Thread Dump Start Time");
      labelStartTimeLabel.setToolTipText("Thread Dump Start Time");
         
      gridConstraints.insets     = new Insets(5,10,5,0);
      gridConstraints.anchor = GridBagConstraints.WEST;
      gridConstraints.gridy = 2;
      gridConstraints.gridx = 1;
        
      //combo box
      Vector  timeVector = new Vector();
      timeVector.add("Now");
      timeVector.add("At Absolute");
      timeVector.add("At Elapsed");
      comboTime = new JComboBox(timeVector);
      comboTime.addActionListener(this);
      comboTime.setActionCommand("Time");
      // comboServer must already exist here. createInstanceInfoPanel builds the server row before
      // this panel, and this call replaces the server combo's tooltip.
      comboServer.setToolTipText("select Thread dump time");
         
      gridConstraints.gridy = 2;
      gridConstraints.gridx = 2;
      gridConstraints.ipadx = 80;
      gridConstraints.ipady = 8;
                   
      textStatTime = new JTextField();
      textStatTime.setVisible(false);
                 
      gridConstraints.gridy = 2;
      gridConstraints.gridx = 3;
                    
      textEndTime = new JTextField();
      textEndTime.setVisible(false);
                    
      gridConstraints.gridy = 3;
      gridConstraints.gridx = 2;
      gridConstraints.ipadx = 40;
      gridConstraints.ipady = 8;
      gridConstraints.insets = new Insets(5,10,5,0);
        
       return lowerPanel; 
    }
/**
 * Collects the checked rows of every fetched server into TakeThreadDump objects, keyed by server
 * name in hashMapInstanceInfo order. Servers with no checked rows are left out. If no server
 * remains, an error is shown and null is returned, which makes Save stop.
 */
private LinkedHashMap<String,ArrayList<TakeThreadDump>> getTableValues(ThreadDumpSchedule threadScheduleInfo)
  {
     if (Start.debugLevel > 0) 
                    Log.debugLogAlways(className,"getTableValue","","","method called");
    Iterator itr = hashMapInstanceInfo.entrySet().iterator();
    JTable  tableInstance = null; 
    LinkedHashMap<String,ArrayList<TakeThreadDump>> listMap = new LinkedHashMap();
    
    while(itr.hasNext())
    {
        String cavMonHome = "";
        Map.Entry mapEntry =(Map.Entry)itr.next();
        String serverName = (String)mapEntry.getKey();
        JavaInstanceObject jObject = (JavaInstanceObject)mapEntry.getValue();
        ArrayList<TakeThreadDump> testCaseList = new ArrayList();
        tableInstance = jObject.getInstanceTable();
        String[][] recFlds = jObject.getActualTDData();
        for(int i = 0 ; i < tableInstance.getRowCount(); i++)
        {
           // Rows are read in view order; the hidden row number maps each one back to its reply
           // row.
           if((Boolean)(tableInstance.getValueAt(i,0)) == true)
           {   
               // hidden column keeps the row index into the actual thread dump data
               int row = Integer.parseInt(tableInstance.getValueAt(i,ROW_TABLE_INDEX).toString());
              
               String cmd  = "";
               if(jObject.getIsNewFormat())
                    cmd = ", Cmd  = "+recFlds[row][7];
               if (Start.debugLevel > 0) 
                    Log.debugLogAlways(className,"getTableValue","","","Actual PID = " +recFlds[row][1]+cmd +", JMX  = " + recFlds[row][6] + ", PID use  = "+recFlds[row][5]+"\n Table PID = " +tableInstance.getValueAt(i,1).toString());
              
                
               // A blank log path or search pattern is stored as "-", the same marker the matching
               // code treats as no pattern.
               String log = tableInstance.getValueAt(i,LOG_PATH_TABLE_INDEX).toString().trim();
               if(log.equals(""))
                log = "-";
               // A blank instance name falls back to the PID, so PID "4321" with an empty name is
               // stored as "4321". Fields 2 to 7 come straight from the stored reply row.
               TakeThreadDump  tdObjModel = new TakeThreadDump(tableInstance.getValueAt(i,1).toString(),recFlds[row][2],recFlds[row][3],recFlds[row][4],recFlds[row][5],recFlds[row][6],recFlds[row][7],
                             tableInstance.getValueAt(i,INSTANCE_TABLE_INDEX).toString().equals("")? tableInstance.getValueAt(i,1).toString():tableInstance.getValueAt(i,INSTANCE_TABLE_INDEX).toString(),
                             tableInstance.getValueAt(i,PROCESS_ARG_TABLE_INDEX).toString(),log);
               tdObjModel.setServerName(serverName);
               tdObjModel.setTestRunNum(""+TestRunNumber);
               
              
               tdObjModel.setUserName(Start.userName);
               tdObjModel.setStrTierName(jObject.getTierName().toString());
               // This runs for every checked row, so the schedule ends up with the tier of the
               // last checked instance.
               threadScheduleInfo.setTierName(jObject.getTierName().toString());
               if(null != Start.topologyDTO)
               {
                   if (Start.debugLevel > 0) 
                       Log.debugLogAlways(className,"getTableValue","","","Getting all topology server objects ...");
                   ArrayList<Server> serverList  = Start.topologyDTO.getAllServerObjects();
                   for(int serverIndex = 0 ; serverIndex < serverList.size() ; serverIndex++)
                   {
                       Server serverObj = serverList.get(serverIndex);
                       // Server names are compared ignoring case. The first match supplies the
                       // home path; with no match the path stays unset.
                       if(serverObj.getServerName().equalsIgnoreCase(serverName))
                       {
                           cavMonHome = serverObj.getCavMonHome();
                           tdObjModel.setCavmonHome(cavMonHome); 
                           if (Start.debugLevel > 0) 
                               Log.debugLogAlways(className,"getTableValue","","","cavmonHome is set :  " + cavMonHome + " server name : " + serverName);
                           break;
                       }
                       
                   } 
               }
               else
               {
                    if (Start.debugLevel > 0) 
                       Log.debugLogAlways(className,"getTableValue","","","topologyDTO found null so cavmonhome could not set in model. ");
               }
               if (Start.debugLevel > 0) 
                       Log.debugLogAlways(className,"getTableValue","","","After setting cavmonHome : " + tdObjModel.getCavMonHome() );
            
                 String searchPtrn = tableInstance.getValueAt(i,SEARCH_TABLE_INDEX).toString().trim();
                 if(searchPtrn.equals(""))
                    searchPtrn = "-";
                 tdObjModel.setSearchPattern(searchPtrn);
                 testCaseList.add(tdObjModel);
                
           }
           
        }
        if(testCaseList.size() > 0)
            listMap.put(serverName ,testCaseList);
       
      }
    if(listMap.size() == 0){
        JOptionPane.showMessageDialog(null, "Please select atleast one Instance to save schedule.", "ERROR", JOptionPane.ERROR_MESSAGE);
        return null;
    }
    return listMap;

}
/**
 * Rejects only an exact 00:00:00 time of day, naming the field in the error dialog, so 00:00:05
 * passes. A null date lands in the catch and returns false.
 */
public boolean isValidDate(Date date,String name)
{
    try
    {
       int hh = date.getHours();
       int mm = date.getMinutes();
       int ss = date.getSeconds();
       if((hh == 0) && (mm == 0) && (ss == 0))
       {
           JOptionPane.showMessageDialog(null, name + " can not be zero.", "ERROR", JOptionPane.ERROR_MESSAGE);
           return false;
       }
       else
       {
            return true;
       }
    }
    catch(Exception ex)
    {
        Log.stackTraceLog(className,"isValidDate","" ,"","Exception in isValidDate()",ex);
        return false;
    }
}
/**
 * Reads every widget into a ThreadDumpSchedule and stores it in teDumpReqDTO, returning false
 * after a message at the first invalid field. In add mode a new schedule is created and a name
 * already in the map is rejected. In update mode the stored schedule with this name is changed in
 * place, so fields set before a later failure stay changed.
 */
private boolean validateScheduleFieldsAndUpdateDTO()
 {
   if (Start.debugLevel > 0)
     Log.debugLogAlways(className,"validateScheduleFieldsAndUpdateDTO","","","Method called");
 try{
     LinkedHashMap<String , ThreadDumpSchedule> threadScheduleInfoMap = teDumpReqDTO.getThreadDumpScheduleInfo();
     String schName = testBoxScheduleName.getText().trim();
     if(schName.equals(""))
     {
       JOptionPane.showMessageDialog(null, "Schedule name cannot be empty. Please enter schedule name.", "ERROR", JOptionPane.ERROR_MESSAGE);
       testBoxScheduleName.setFocusable(true);
       return false;
     }
     else if (threadScheduleInfoMap.containsKey(schName) && scheduleMode.equals("ADD_SCHEDULE"))
     {
       JOptionPane.showMessageDialog(null, "Schedule name '" +schName +"' is already exists. Please enter different schedule name", "ERROR", JOptionPane.ERROR_MESSAGE);
       testBoxScheduleName.setFocusable(true);
       return false;
     }
     String schStartTime  = buttonGrpForStartTime.getSelection().getActionCommand();
     printStream("schStartTime = " + schStartTime );
     String schStartDate  = "NOW" ; 
     if(schStartTime.equals("After"))
     {
       Date date =(Date)spinnerStartTime.getValue();
       if(!isValidDate(date,"Start Time"))
         return false;
       // Times become unpadded "H:M:S" text; for example, 1:05:00 on the spinner gives "1:5:0".
       schStartDate = date.getHours()+":"+date.getMinutes()+":"+date.getSeconds();
     }
     
     printStream("schStartDate "+schStartDate);
     //Get Repeat info
      boolean isRepeat = false;
      if(repeatOverCheckBox.isSelected())
            isRepeat = true;
      // "-1" means repeat until the test ends; otherwise the typed count is used. A non-numeric
      // count makes parseInt throw, and the outer catch only logs it before returning false.
      String noOfRepeatCount =  "-1"; //default
      if(!(comboRepeatCount.getSelectedItem().toString().toLowerCase().equals("Till test is over".toLowerCase())))
              noOfRepeatCount = countTxtField.getText().trim(); 
         //Get Interval Time
      Date date =(Date)spinnerIntervalTime.getValue();
      // The interval is read even when repeating is off, but it is stored only when repeating.
      String intvTime = date.getHours()+":"+date.getMinutes()+":"+date.getSeconds() ;
      printStream("Is repeat or not = "+isRepeat + ", Count = " + noOfRepeatCount + ", Interval = " + intvTime);
      ThreadDumpSchedule tdSch = null;
      if(scheduleMode.equals("ADD_SCHEDULE"))
         tdSch = new ThreadDumpSchedule(schName);
      else
          tdSch = teDumpReqDTO.getThreadDumpScheduleInfo().get(schName);
      // Operation "NONE" plus file operation ADD or UPDATE tag what the profiles window must do
      // with this schedule.
      tdSch.setOperation("NONE");
      if(scheduleMode.equals("UPDATE_SCHEDULE"))
      {   
             tdSch.setFileOperation("UPDATE");
      }
      else
         tdSch.setFileOperation("ADD");
      tdSch.setStartTime(schStartDate);
      tdSch.setIsRepeat(isRepeat);
      // Uses the tier field as last set by the tier combo or a fetch; getTableValues may overwrite
      // it with a checked instance's tier.
      tdSch.setTierName(tierName);
      if(isRepeat)
      {
            if(noOfRepeatCount.equals(""))
            {
              JOptionPane.showMessageDialog(null, "Please specify number of times to repeat Thread Dump ", "ERROR", JOptionPane.ERROR_MESSAGE);
              return false;
            }     
            tdSch.setRepeatCount(Integer.parseInt(noOfRepeatCount));
            tdSch.setRepeatInterval((int)rptUtilsBean.convStrToMilliSec(intvTime));
      }
      
      //get condition.....
      String conditionTxt = "NA";
      // With the condition checked, the start time, repeat settings and any-rule flag are stored,
      // and at least one chosen profile is required.
      if(conditionMatchCheckBox.isSelected())
      {
           String startCondition = buttonGrpForConditionStartTime.getSelection().getActionCommand();
           String schConditionStartDate  = "Immediate" ;     
           if(startCondition.equals("After"))
           {
                Date conditionDate =(Date)spinnerStartCondition.getValue();
                if(!isValidDate(conditionDate,"Condition Start Time"))
                  return false;
                schConditionStartDate = conditionDate.getHours()+":"+conditionDate.getMinutes()+":"+conditionDate.getSeconds();
                tdSch.setConditionStartTime(schConditionStartDate);
           }
           tdSch.setConditionStartTime(schConditionStartDate);
           //Get Repeat info
           boolean isRepeatCondition = false;
           if(repeatConditionOverCheckBox.isSelected())
             isRepeatCondition = true;
            
            
           if(isRepeatCondition)
           {
                 String noOfRepeatConditionCount =  "-1"; //default
                 if(!(comboRepeatConditionCount.getSelectedItem().toString().toLowerCase().equals("Till test is over".toLowerCase())))
                {    
                        noOfRepeatConditionCount = countConditionTxtField.getText().trim(); 
                        if(noOfRepeatConditionCount.equals(""))
                       {
                           JOptionPane.showMessageDialog(null, "Please enter condition repeat count","ERROR", JOptionPane.ERROR_MESSAGE);
                           return false;
                       }
                }  
                 // "-1" again means until the test ends; a blank count was rejected just above.
                 tdSch.setConditionRepeatCount(Integer.parseInt(noOfRepeatConditionCount));

                //Get Condition Interval Time
                Date intvConditionalTime =(Date)spinnerConditionIntervalTime.getValue();
                String conditionalIntTime = intvConditionalTime.getHours()+":"+intvConditionalTime.getMinutes()+":"+intvConditionalTime.getSeconds() ;
                tdSch.setConditionRepeatInterval((int)rptUtilsBean.convStrToMilliSec(conditionalIntTime));
            }
            else
            {
                // A non-repeating condition stores a zero count and a zero interval.
                tdSch.setConditionRepeatInterval(0);
                tdSch.setConditionRepeatCount(0);
                
            }
            tdSch.setIsConditionRepeat(isRepeatCondition);
            tdSch.setIsAnyRulePassInCheckProfile(conditionOnCheckProfileCheckBox.isSelected());
       
            if (addedChkProfile.size() > 0)
            {
               for (int i = 0; i < addedChkProfile.size(); i++)
               {
                    if(i==0)
                    conditionTxt = addedChkProfile.get(i).toString();
                    else
                    conditionTxt += ","+addedChkProfile.get(i).toString();
               }
            }
            else
            {
                 String conditionCount = "";
                 JOptionPane.showMessageDialog(null, "Please select check profile to add", "ERROR", JOptionPane.ERROR_MESSAGE);
                 return false;
            }
      }
      else
      {
           // With the condition unchecked, the start setting, the any-rule flag and any chosen
           // profiles are still stored, but no repeat values.
           String startCondition = buttonGrpForConditionStartTime.getSelection().getActionCommand();
           String schConditionStartDate  = "Immediate" ;     
           if(startCondition.equals("After"))
           {
                Date conditionDate =(Date)spinnerStartCondition.getValue();
                if(!isValidDate(conditionDate,"Condition Start Time"))
                  return false;
                schConditionStartDate = conditionDate.getHours()+":"+conditionDate.getMinutes()+":"+conditionDate.getSeconds();
                tdSch.setConditionStartTime(schConditionStartDate);
           }
           tdSch.setConditionStartTime(schConditionStartDate);
           tdSch.setIsAnyRulePassInCheckProfile(conditionOnCheckProfileCheckBox.isSelected());
           if (addedChkProfile.size() > 0)
           {
               for (int i = 0; i < addedChkProfile.size(); i++)
               {
                  if(i==0)
                    conditionTxt = addedChkProfile.get(i).toString();
                  else
                    conditionTxt += ","+addedChkProfile.get(i).toString();
               }
                
           }
           else
           {
                String tempEmail ="";
           }
      }
       // IsCondition ends up true exactly when at least one profile was chosen, whatever the
       // checkbox says. Two chosen profiles with the box unchecked still store "a,b" and true.
       tdSch.setIsCondition(true);
       if(conditionTxt.equals("NA")){
        
        tdSch.setIsCondition(false);
       }
       tdSch.setCondition(conditionTxt);
       // Instance collection comes last, so its error appears only once every other field has
       // passed.
       LinkedHashMap  listMap = getTableValues(tdSch);
       if(listMap == null) return false;
       tdSch.setSchServerInstances(listMap);
       // In add mode this appends a new key at the end of the LinkedHashMap; in update mode it
       // puts the same object back under its existing key.
       threadScheduleInfoMap.put(schName, tdSch);
       teDumpReqDTO.setThreadDumpScheduleInfo(threadScheduleInfoMap);
       teDumpReqDTO.setSchProfileOperation("NONE");
       return true;
    } 
       catch(Exception e){
         // Any exception is logged without a dialog, and the method then returns false.
         Log.stackTraceLog(className, "validateScheduleFieldsAndUpdateDTO", "" ,"","Exception - ",e);
       }
     return false;
}

    /**
     * Launches with no progress bar, DTO or profiles window, and with a mode string that equals
     * neither ADD_SCHEDULE nor UPDATE_SCHEDULE.
     */
    public static void main(String[] args)
    {
      ScheduleThreadDump er =  new ScheduleThreadDump(null, null, -1, null,"NEW_SCHEDULE",null,null,"","");
    }
    
    
    

  /**
   * Shows the clicked cell's text in toolTipTextArea, or the hint text when the click is in the
   * checkbox column or on an empty cell.
   */
  class MyMouseAdapter extends MouseAdapter 
    {
    public void mouseClicked(MouseEvent e)
   {
      JTable    table = (JTable)e.getSource();
      int row = table.rowAtPoint(e.getPoint());
      int col = table.columnAtPoint(e.getPoint());
      String   chkText = "";
      if(col != 0)
         chkText = (String)(table.getValueAt(row,col));

      if(!(chkText.equals("")))
          toolTipTextArea.setText(chkText);
      else
          toolTipTextArea.setText("Select cell to view details");
      
   }
    }
    /**
     * Empty MouseListener methods; this object is registered as a mouse listener only on the
     * indices link button.
     */
    public void mouseClicked(MouseEvent e) {}
    public void mouseEntered(MouseEvent e) {}
    public void mouseExited(MouseEvent e) {}
    public void mousePressed(MouseEvent e) {}
    public void mouseReleased(MouseEvent e) {}
   
    /**
     * Both profile lists register this listener. Selection changes need no action, because Add and
     * Remove read the selection when they are clicked.
     */
    public void valueChanged(ListSelectionEvent e)
    {
       
    }
   
    /**
     * Draws a checkbox in the header of targetColumnIndex and makes a header click there check or
     * clear every row. The checkbox is painted through ComponentIcon inside the default header
     * label.
     */
    class HeaderRenderer extends JCheckBox implements TableCellRenderer {
        private final String LABEL  = "";
        private final JLabel label = new JLabel(LABEL);
        private int targetColumnIndex;

        public HeaderRenderer(JTableHeader header, int targetColumnIndex) {
            super((String) null);
            this.targetColumnIndex = targetColumnIndex;
            setOpaque(false);
            setFont(header.getFont());
            header.addMouseListener(new MouseAdapter() {
                public void mouseClicked(MouseEvent e) {
                    JTableHeader header = (JTableHeader) e.getSource();
                    JTable table = header.getTable();
                    TableColumnModel columnModel = table.getColumnModel();
                    // The click's x position is mapped to a view column and then to a model
                    // column, so the test still holds if columns were moved.
                    int vci = columnModel.getColumnIndexAtX(e.getX());
                    int mci = table.convertColumnIndexToModel(vci);
                    if (mci == targetColumnIndex) {
                        TableColumn column = columnModel.getColumn(vci);
                        Object v = column.getHeaderValue();
                        // A header that is DESELECTED, or still holds the initial empty-string
                        // value of a new table, turns into "select all". SELECTED and
                        // INDETERMINATE make the click clear every row.
                        boolean b = Status.DESELECTED.equals(v) || !(v instanceof Status);
                        TableModel tableModel = (TableModel)table.getModel();
                        // Each setValueAt fires an update that HeaderCheckBoxHandler may use to
                        // change the header value; the assignment after the loop sets the final
                        // state either way.
                        for (int i = 0; i < tableModel.getRowCount(); i++) {
                            tableModel.setValueAt(b, i, mci);
                        }
                        column.setHeaderValue(b ? Status.SELECTED : Status.DESELECTED);
                    }
                }
            });
        }
        /**
         * Reuses the header's default renderer for background and border, and replaces its content
         * with the checkbox; other columns are returned unchanged. INDETERMINATE draws the same
         * unchecked box as DESELECTED.
         */
        public Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column ) 
        {
            JLabel c = (JLabel)table.getTableHeader().getDefaultRenderer().getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            int mci = table.convertColumnIndexToModel(column);
            if (targetColumnIndex == mci) 
            {
                if (value instanceof Status) 
                {
                    switch((Status)value) 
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
               
                // The checkbox becomes label's icon, and label becomes the header cell's icon with
                // its text cleared, so only the box shows.
                label.setIcon(new ComponentIcon(this));
                c.setIcon(new ComponentIcon(label));
                c.setText(null);
            }
            return c;
        }
    }
    
    /**
     * Keeps the header value of the checkbox column in step with row edits. Any update to that
     * column while the header is SELECTED, DESELECTED or still empty turns it INDETERMINATE. While
     * it is INDETERMINATE, a full scan sets SELECTED when every row is checked, DESELECTED when
     * none is, and otherwise leaves it. Inserts, deletes and whole-row updates have a different
     * type or column and are ignored.
     */
    class HeaderCheckBoxHandler implements TableModelListener {
        private final JTable table;
        private final int targetColumnIndex;

        public HeaderCheckBoxHandler(JTable table, int targetColumnIndex) {
            this.table = table;
            this.targetColumnIndex = targetColumnIndex;
        }
        public void tableChanged(TableModelEvent e) {
            int type = e.getType();
            int column = e.getColumn();
            if (type == TableModelEvent.UPDATE && column == targetColumnIndex) 
            {
                int vci = table.convertColumnIndexToView(targetColumnIndex);
                TableColumn tc = table.getColumnModel().getColumn(vci);
                Object v = tc.getHeaderValue();
                if (Status.INDETERMINATE.equals(v)) 
                {
                    TableModel model = (TableModel)table.getModel();
                    int rowCount = model.getRowCount();
                    // Both flags start true, and after the first row exactly one of them is true.
                    // Rows [true, false] make both false at the second row, which is the mixed
                    // case, so the scan returns early. With zero rows both stay true and the
                    // header becomes SELECTED.
                    boolean isSelected = true, isDeselected = true;
                    for(int i = 0; i < rowCount; i++) 
                    {
                        Boolean b = (Boolean)model.getValueAt(i, targetColumnIndex);
                        isSelected   &= b.booleanValue();
                        isDeselected &= !b.booleanValue();
                        if (isSelected == isDeselected) 
                         return;
                    }
                    if (isSelected) 
                    {
                       tc.setHeaderValue(Status.SELECTED);
                    } 
                    else if (isDeselected) 
                    {
                       tc.setHeaderValue(Status.DESELECTED);
                    } 
                    else 
                    {
                       return;
                    }
                } 
                else 
                {
                    tc.setHeaderValue(Status.INDETERMINATE);
                }
                JTableHeader tableHeader = table.getTableHeader();
                // Repaints only this column's header cell.
                tableHeader.repaint(tableHeader.getHeaderRect(vci));
            }
        }
       
    }
    
    /**
     * Icon that paints a component at its preferred size, letting the header label show a live
     * checkbox image.
     */
    class ComponentIcon implements Icon {
        private final JComponent component;
        public ComponentIcon(JComponent c) {
            component = c;
        }
        public int getIconWidth() {
 return component.getPreferredSize().width;
        }
        public int getIconHeight() {
 return component.getPreferredSize().height;
        }
        public void paintIcon(Component c, Graphics g, int x, int y) {
            // SwingUtilities.paintComponent draws through a CellRendererPane attached to the host,
            // which is why the host must be a Container.
            SwingUtilities.paintComponent(g, component, (Container) c, x, y, getIconWidth(), getIconHeight());
        }
    }
  }
