package com.dorrerio.gui.client;

import com.dorrerio.netstorm.gui.java.client.common.ClientUtils;
import com.dorrerio.netstorm.gui.java.client.common.TableSorter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;
import java.util.regex.Pattern;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.event.TableModelListener;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.ParamInitializerDTO;
import pac1.Bean.ProgressBar;
import pac1.Bean.TestRunDataType;
import pac1.Bean.rptUtilsBean;

@SuppressWarnings("serial")

public class ASGroupByHotSpotDetails extends JFrame implements ActionListener,MouseMotionListener, MouseListener, TableModelListener
{
    private static String className = ASGroupByHotSpotDetails.class.getSimpleName();
   
    Vector vecCmdOutput = null;
    
    boolean flagForGUI=false;
    boolean flagForRefresh=false;
    boolean applyFlag=false;
    
    
    boolean boolAutoRefresh = false;
    boolean applyFlagAutoRefresh = false;
    boolean boolVecCmdOutput = false;
    
    
    private JLabel noDataMsg = null;
    private JTable dataTableForSrc2;
    private JPanel threadStackTracePanel;
    public MyTableModel2 tableModelForSrc2;
    private JTable tableForThreadStackTrace = null;
    private Vector vectThreadHotSpotDetailsData  = new Vector();
    @SuppressWarnings({ "unchecked", "rawtypes" })
    private Vector vectThreadHotSpotData = new Vector();
    private String tmpmsgForTitle;
    private String threadStackTrace; 
    private long trSTartTimeStamp = 0;
    private String vectorName = null;
    private long startTime = 0;
    private long endTime = 0;
    private boolean isZoom = false;
    private int mode = 0;
    private long milliSecondInCaseOfZoom = 0;
    private String zoomTitle = null;
    public JFrame mainFrame = null;
    private JLabel lblBackButton = null;
    private JTable dataTableForSrc;
    private String[] columnType;
    private String[] columnType2;
    private MyTableModel tableModelForSrc;
    private TableSorter sorter;
    private TableSorter sorter2;
    private JPanel hotspotDetailPanel;
    /**
     * Field initializers run before any constructor body, so mainFrame is still null here. This
     * progress bar is not tied to the frame built in openThreadHotSpot.
     */
    ProgressBar refreshProgressBar = new ProgressBar(mainFrame, -1L, "");
    private  static int COMPARE_ST_INDEX = 0;
    private  static int ST_SIGNATURE_INDEX = 1;
    private  static int COMPARAE_DEPTH_INDEX = 2;
    private  static int DISPLAY_NAME_INDEX = 3;
    private  static int TOP_METHODS_INDEX = 4;
    private  static int EXTRA_TIME_INDEX = 5;
    private  static int THRD_COUNT_INDEX = 15;
    private  static int MIN_DUR_INDEX = 6;
    private  static int MAX_DUR_INDEX = 7;
    private  static int AVG_DUR_INDEX = 8;
    private  static int VARIANCE_INDEX = 9;
    private  static int TIER_INDEX = 10;
    private  static int SERVER_INDEX = 11;
    private  static int APP_INDEX = 12;
    private  static int MIN_DEPTH_INDEX = 13;
    private  static int MAX_DEPTH_INDEX = 14;
    private Vector vectThreadHotSpotDataToShowInTable = new Vector();
    private Vector vectThreadHotSpotOrigData = new Vector();
    private JComboBox comboDownloadOption;
    private JComboBox comboShowingNMinuteData;
    private JTextField txtSearchThreadStack;
    private JTextField txtSearchGroupBy;
    private JButton btnApplyFilter;
    private JButton btnResetFilter;
    private JButton btnGroupBy;
    private int groupByStackMatchDepth = 0;
    private String tableTitle;
    private JButton btnRefresh;
    private JButton btnCopy;
    private JButton btnClose;
    private JButton btnApply;
    private JButton btnBack;
    private JCheckBox chkAutoRefresh;
    private JTextField txtAutoRefresh;
    private JLabel secondLabel = null;
    private int intDownloadOption = 0;
    private AutoRefresh AutoRefreshObj = new AutoRefresh();
    private boolean flagButtonClicked = false;
    private AutoSensorThreadHotSpotSettings objAutoSensorThreadHotSpotSettings = null;
    private RightPane rightpane;
    private GraphUniqueKeyDTO currGraphUniqueKeyDTO;
    private boolean isOldGUI;
    private boolean displaySuccess;
    private JFrame oldGUIFrame;
    private String strTierName;
    private String strAppName;
    private String strServerName;
    private PanelProperties panelProperties;
    private PanelGraphProperties[] panelGraphProperties;
    ProgressBar progressBar = null;
    /**
     * Static, so it is shared by every instance. Each openThreadHotSpot call overwrites it, and
     * the value from the most recent call applies to all open windows, including their
     * auto-refresh.
     */
    public static ParamInitializerDTO paramInitializerDTO;
    
    
    // constructor
    public ASGroupByHotSpotDetails()
    {
    }
    
    public ASGroupByHotSpotDetails(ProgressBar progressBar) {
      this.progressBar = progressBar;  
    }

 public static void main(String args[]) 
 {
 }

  /**
    * This method initializes jPanel

  */
 private JPanel createComboPane() {

  JPanel jPanel = new JPanel();
  jPanel.setBackground(NSColor.leftPanelcolor());
  
  Font leftboldArial = new Font(NSColor.mediumPlainFont().getName(),Font.BOLD,12);
  int i=0;
  String strStateChanged = null;

  JPanel panel1 = new JPanel(new FlowLayout());
  
  try
  {
    ImageIcon readImageIcon = null;
    readImageIcon = ClientUtils.getImgIconFromJar("back-button.png");
    
    panel1.setBackground(NSColor.upperPanelcolor());
    lblBackButton = new JLabel();
    lblBackButton.setIcon(readImageIcon);
    lblBackButton.addMouseListener(new MouseAdapter() 
    {
      public void mouseClicked(MouseEvent e) 
      {
        eventBack();
      }
    });
    
    // The back label is shown only when opened from the old GUI.
    if(!isOldGUI)
      lblBackButton.setVisible(false);
    else
      lblBackButton.setVisible(true);
    
    panel1.add(lblBackButton);
    
    String leftLabelStr = "Showing hotspots for last ";
    if(isZoom)
      leftLabelStr = "Showing thread hotspots :";
    
    jPanel.setLayout(new BorderLayout(5, 7));
    
    // Left Label
    JLabel leftLabel = new JLabel(leftLabelStr);
    leftLabel.setFont(leftboldArial);
    leftLabel.setBackground(NSColor.leftPanelcolor());
    jPanel.add(leftLabel,BorderLayout.BEFORE_LINE_BEGINS);
    
    Vector vectStateTimeChanged = new Vector();
    
    // add data to be shown in the combo.
    vectStateTimeChanged.add("10");
    vectStateTimeChanged.add("20");
    vectStateTimeChanged.add("30");
    vectStateTimeChanged.add("40");
    vectStateTimeChanged.add("50");
    vectStateTimeChanged.add("60");
    
    if (null != paramInitializerDTO && paramInitializerDTO.isSuccess()) // check for WD
    {
      if(Start.isZoomOrCustomTime.contains("true") && endTime > startTime){
        // Inserted at index 0 so the actual window comes first in the list. For example, a
        // 90-minute window of 5,400,000 ms becomes 5,400,000 / 1000 / 60 = "90". Only added when
        // endTime is after startTime.
        vectStateTimeChanged.add(0,Long.toString((endTime - startTime) / 1000 / 60));
      }
            
    } 
    else 
    {
      TestRunDataType testRunDataType = Start.rightPane.graphPanel[Start.rightPane.activePanelNumber].getPanelProperties().getTestRunDataTypeObj();
      boolean isPartition = false;
      if(panelProperties.getRightPane().testRunData.getTestRun_Partition_Type() > 0)
      {  isPartition = true;}
      // Same insertion as the branch above, applied when the test run data type is 2.
      if (testRunDataType.getType() == 2 && endTime > startTime) {
        vectStateTimeChanged.add(0, Long.toString((endTime - startTime) / 1000 / 60));
      }
    }
        
    comboShowingNMinuteData = new JComboBox<String>(vectStateTimeChanged);
    comboShowingNMinuteData.setEditable(true);
    comboShowingNMinuteData.setPreferredSize(new Dimension(20, 20));
    // The combo is always created but only shown outside zoom. Auto-refresh and openThreadHotSpot
    // still read it in zoom mode.
    if(!isZoom)
      jPanel.add(comboShowingNMinuteData,BorderLayout.CENTER);
    
    String rightLableStr = " minute(s) having keyword";
    if(isZoom)
      rightLableStr = "having keyword";
    
    // Right Label
    JLabel rigthLabel = new JLabel(rightLableStr);
    rigthLabel.setFont(leftboldArial);
    rigthLabel.setBackground(NSColor.leftPanelcolor());
    jPanel.add(rigthLabel,BorderLayout.AFTER_LINE_ENDS);

  } 
  catch (Exception e) 
  {
    // If anything above throws, the failure is only logged and the outer panel is still built.
    // comboShowingNMinuteData may then remain null.
    Log.stackTraceLog(className, "createComboPane", "", "", "Exception - ", e);
  }
  
  JPanel jPanel1 = new JPanel();
  jPanel1.setLayout(new GridBagLayout());
  
  int hgnt = 20;
  GridBagConstraints c5 = new GridBagConstraints();
  c5.anchor = GridBagConstraints.WEST;
  c5.gridx = 0;
  c5.insets = new Insets(0, 0, 0, 0);
  jPanel1.add(panel1, c5);
  
  GridBagConstraints c7 = new GridBagConstraints();
  c7.anchor = GridBagConstraints.WEST;
  c7.gridx = 1;
  c7.ipadx = 40;
  c7.gridy = 0;
  c7.insets = new Insets(10, 0, 0, 0);
  jPanel1.add(jPanel, c7);
  
  txtSearchThreadStack = new JTextField("");
  txtSearchThreadStack.setPreferredSize(new Dimension(150, hgnt));
  txtSearchThreadStack.setToolTipText("Enter keyword for searching thread stack trace");
  GridBagConstraints c8 = new GridBagConstraints();
  c8.anchor = GridBagConstraints.WEST;
  c8.ipadx = 70;
  c8.gridy = 0;
  c8.gridx = 2;
  c8.insets = new Insets(10, 10, 0, 0);
  jPanel1.add(txtSearchThreadStack, c8);
  
  JLabel lblGroupByStackTrace = new JLabel(" in stack trace. Group By Top  ");
  lblGroupByStackTrace.setFont(leftboldArial);
  lblGroupByStackTrace.setBackground(NSColor.leftPanelcolor());
  GridBagConstraints c8a = new GridBagConstraints();
  c8a.anchor = GridBagConstraints.WEST;
  c8a.gridy = 0;
  c8a.gridx = 3;
  c8a.insets = new Insets(10, 10, 0, 0);
  jPanel1.add(lblGroupByStackTrace, c8a);
 
  // A depth of 0 is shown as "All".
  if( 0 == groupByStackMatchDepth)
  {
    txtSearchGroupBy = new JTextField("All");
  }   
  else
  {
    txtSearchGroupBy = new JTextField(""+groupByStackMatchDepth);
  }

  txtSearchGroupBy.setPreferredSize(new Dimension(30, hgnt));
  txtSearchGroupBy.setToolTipText("Enter Number of Top Frames for Applying Group By stack trace signature.");
  
  // accept only digits and backspace
  txtSearchGroupBy.addKeyListener(new KeyAdapter() {
    @Override
    public void keyTyped(KeyEvent keyEvent) {
    // Only digit and backspace keystrokes reach the field. All other typed characters are
    // consumed.
    if (((keyEvent.getKeyChar() < '0')
        || (keyEvent.getKeyChar() > '9'))
        && (keyEvent.getKeyChar() != '\b')) 
    {
      keyEvent.consume();
    }
    }
  });
  
  
  txtSearchGroupBy.addMouseListener(new MouseAdapter()
  { 
   public void mouseClicked(MouseEvent e)
   {
     // A click clears the field, including the "All" placeholder, so a number can be typed
     // directly.
     txtSearchGroupBy.setText("");
   }
  });

  GridBagConstraints c8g = new GridBagConstraints();
  c8g.anchor = GridBagConstraints.WEST;
  c8g.gridy = 0;
  c8g.gridx = 4;
  c8g.insets = new Insets(10, 10, 0, 0);
  jPanel1.add(txtSearchGroupBy, c8g);
 
  JLabel lblGroupByStackTraceFrame = new JLabel(" Frames. ");
  lblGroupByStackTraceFrame.setFont(leftboldArial);
  lblGroupByStackTraceFrame.setBackground(NSColor.leftPanelcolor());
  GridBagConstraints c8f = new GridBagConstraints();
  c8f.anchor = GridBagConstraints.WEST;
  c8f.gridy = 0;
  c8f.gridx = 5;
  c8f.insets = new Insets(10, 10, 0, 0);
  jPanel1.add(lblGroupByStackTraceFrame, c8f);
  

 
  btnApplyFilter = new JButton("Apply");
  btnApplyFilter.setVisible(true);
  btnApplyFilter.addActionListener(this);
  btnApplyFilter.setActionCommand("Apply_LAST_N_MINUTES");
  GridBagConstraints c9a = new GridBagConstraints();
  c9a.anchor = GridBagConstraints.WEST;
  c9a.gridy = 0;
  c9a.gridx = 6;
  c9a.insets = new Insets(10, 10, 0, 0);
  jPanel1.add(btnApplyFilter, c9a);
  
  btnResetFilter = new JButton("Reset");
  btnResetFilter.setVisible(true);
  btnResetFilter.addActionListener(this);
  btnResetFilter.setActionCommand("RESET_FILTER");
  GridBagConstraints c9b = new GridBagConstraints();
  c9b.anchor = GridBagConstraints.WEST;
  c9b.gridy = 0;
  c9b.gridx = 7;
  c9b.insets = new Insets(10, 10, 0, 0);
  jPanel1.add(btnResetFilter, c9b);

  jPanel1.setBackground(NSColor.leftPanelcolor());
  return jPanel1;
 }

 public void openThreadHotSpot(boolean isCustomDuration, GraphUniqueKeyDTO graphUniqueKeyDTO, RightPane rightPane, String vectorName, long startTime, long endTime,
     boolean isZoom, int mode, String extraInfo, boolean isOldGUI, JFrame oldGUIFrame, String tierName, String serverName, String appName,
     PanelProperties panelProperties, PanelGraphProperties[] panelGraphProperties,
     ParamInitializerDTO paramInitializerDTO)
 {
   Log.debugLogAlways(className, "openThreadHotSpot", "", "", "Method Start. vectorName = " + vectorName + ", startTime = " + startTime + ", endTime = " + endTime + ", isZoom = " + isZoom);
   // Must be set before createComboPane and auto-refresh, which branch on it.
   ASGroupByHotSpotDetails.paramInitializerDTO = paramInitializerDTO;
   this.panelProperties = panelProperties;
   this.panelGraphProperties = panelGraphProperties;
   collectPreInfo(graphUniqueKeyDTO, rightPane, vectorName, startTime, endTime, isZoom, mode, extraInfo, isOldGUI, oldGUIFrame, tierName, serverName, appName);
   // Data is fetched before the frame is built. The frame is still shown when the fetch fails, and
   // the "No Hotspot data" dialog comes only after it is visible.
   boolean hotSpotStat = getThreadHotSpotData();

   String title = Start.createTitle("Thread HotSpot - " + vectorName);
   mainFrame = new JFrame(title);
   mainFrame.setLayout(new BorderLayout(5, 5));
   mainFrame.setLocationRelativeTo(null);

   // center the frame on the screen
   Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
   // Offsets centre a 1360x650 area, e.g. a 1920x1080 screen gives x = 280 and y = 215. This call
   // overrides the earlier setLocationRelativeTo.
   int x = (screenSize.width - 1360) / 2;
   int y = (screenSize.height - 650) / 2;
   mainFrame.setLocation(x, y);
   mainFrame.setSize(1350, 660);

   JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, true, createTablePanel(), createTablePanelForThreadHotSpotDetails());
   splitPane.setOneTouchExpandable(true);
   splitPane.setContinuousLayout(true);
   splitPane.setResizeWeight(0.1);
   splitPane.setDividerSize(9);
   splitPane.setDividerLocation(200);
   splitPane.setBorder(BorderFactory.createLineBorder(Color.black));
   splitPane.setAutoscrolls(true);

   mainFrame.add(createComboPane(), BorderLayout.PAGE_START);
   mainFrame.add(splitPane, BorderLayout.CENTER);
   mainFrame.add(createControlBtnPanel(), BorderLayout.SOUTH);
   mainFrame.setBackground(NSColor.leftPanelcolor());
   // Runs after both table panels exist, since the split pane creates them first.
   setTableDataForThreadHotspot(new StringBuffer());
   mainFrame.setIconImage(Start.cavLogoTitleImage);

   WindowAdapter windowAdapter = new WindowAdapter()
   {
     public void windowClosing(WindowEvent e)
     {
       closeOperation();
     }
   };
   mainFrame.addWindowListener(windowAdapter);
   mainFrame.setVisible(true);

   if(progressBar != null)
     progressBar.setVisible(false);

   if(isCustomDuration)
   {
     long minutes = (endTime - startTime) / 60000;
     comboShowingNMinuteData.setSelectedItem(Long.toString(minutes));
   }

   long duration = endTime - startTime;
   // durations shorter than ten minutes are shown as they are
   if(duration < 600000 && !isCustomDuration)
   {
     long minutes = duration / 60000;
     comboShowingNMinuteData.setSelectedItem(Long.toString(minutes));
   }

   // In mode 1, outside zoom, the selected duration is applied immediately after the frame opens.
   if(mode == 1 && !isZoom)
     eventApply();

   viewThreadHotspot(0, 0);

   if(!hotSpotStat)
   {
     Log.debugLog(className, "openThreadHotSpot", "", "", "Thread hotspot details not available in test run. Please select another testrun.");
     JOptionPane.showMessageDialog(null, "No Hotspot data !!!");
     return;
   }
 }
 
 class AutoRefresh {
   Toolkit toolkit;
   Timer timer = new Timer();;
   public void startAutoRefresh(int intRefreshSec) {
     // Each start creates a fresh Timer. Scheduling again on one that had been cancelled would
     // throw IllegalStateException.
     timer = new Timer();
     toolkit = Toolkit.getDefaultToolkit();
     long milliseconds = intRefreshSec * 1000;
     // Zero delay makes the first refresh run at once. The period is intRefreshSec * 1000 in int
     // arithmetic, e.g. 30 gives 30,000 ms. Timer.schedule throws IllegalArgumentException for a
     // non-positive period, so intRefreshSec must be at least 1.
     timer.schedule(new RefreshIterate(), 0, milliseconds);
   }
  
   private long getAbsoluteTimeStampByElapsedTime(long elapsedTime){
     String methodName = "getAbsoluteTimeStampByElapsedTime";
     Log.debugLog(className, methodName, "", "", "Method called");
     try {
       // Converts an offset from test-run start into an absolute timestamp, e.g. start 1,000,000
       // plus elapsed 5,000 gives 1,005,000.
       return (trSTartTimeStamp + elapsedTime);
     } catch (Exception e) {
       Log.errorLog(className, "getAbsoluteTimeByElapsedTime", "", "", "Exception - "+ e);
       return trSTartTimeStamp;
     }
   }
  
   /**
    * run() executes on the java.util.Timer background thread, once immediately and then once per
    * period.
    */
   class RefreshIterate extends TimerTask {
     public void run() {
       try {
         Log.debugLog(className, "run", "", "", "Auto Refreshing is enabled. Please wait going to refresh table data...");
         // The progress bar is shown and boolAutoRefresh set only when applyFlagAutoRefresh is
         // true. Otherwise the refresh runs without a visible indicator.
         if (applyFlagAutoRefresh){
           boolAutoRefresh = true;
           refreshProgressBar.setLabelMsg("Getting new thread detail(s). Please Wait.....");
           refreshProgressBar.setVisible(true);
           
         }
         // The combo text is read on every tick, so an edit takes effect at the next refresh. An
         // invalid value shows an error dialog and skips that refresh, again on each tick.
         String minutes = comboShowingNMinuteData.getSelectedItem().toString();
        
         if (validateMinutesValue(minutes)) {  
             // validateMinutesValue accepts digits with surrounding spaces, but Integer.parseInt
             // rejects spaces, so such input ends in the "not valid" dialog rather than here. The
             // product is int arithmetic, e.g. 30 minutes gives 30 * 60 * 1000 = 1,800,000 ms.
             long timeDifferenceInMilliSec = Integer.parseInt(minutes) * 60 * 1000;
             // Which start/end setter runs depends on whether a successful paramInitializerDTO is
             // present.
             if(null != paramInitializerDTO && paramInitializerDTO.isSuccess())
               setStartTimeEndTimeForWD(timeDifferenceInMilliSec);
             else
               setStartTimeEndTime(timeDifferenceInMilliSec);

             StringBuffer threadStackTrace = new StringBuffer();
             RefreshData(threadStackTrace);
            
             String threadCount = rptUtilsBean.convertNumberToCommaSeparate(""+vectThreadHotSpotDataToShowInTable.size());
             // The title is rebuilt after RefreshData so it reflects the start and end times just
             // set.
             zoomTitle = "Start Time - "+getAbsTitle(startTime) + ", End Time - "+getAbsTitle(endTime)+", Tier - "+ strTierName +", Server - "+ strServerName+", Instance - "+strAppName;
             hotspotDetailPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), "(Total Unique Signatures = " + threadCount + " ) "+zoomTitle));
         }
       } catch (Exception e) {
         Log.errorLog(className, "run", "", "", "Exception in auto refreshing. Exception - "+e);
       }
     }
   }

   /**
    * Checks run in order: empty, pattern, zero, then parse. The dialogs say which rule failed. A
    * null value throws inside the outer try and ends in the generic "not valid" dialog.
    */
   public boolean validateMinutesValue(String value) {
     try {
       if(value.equals("")) {
         JOptionPane.showMessageDialog(null, "Thread hotspot duration cannot be empty. Please enter valid time in minute(s).", "ERROR", JOptionPane.ERROR_MESSAGE);
         return false;
       }
       Pattern timePattern = Pattern.compile("^[ ]*[0-9]+[ ]*$");
       boolean status = timePattern.matcher(value).matches();
       if (!status) {
         JOptionPane.showMessageDialog(null, "Thread hotspot duration must be an integer. Please enter valid time in minute(s).", "ERROR", JOptionPane.ERROR_MESSAGE);
         return false;
       } else {
         try {
           int intTime = Integer.parseInt(value);
           // Rejects any all-zero input such as "0" or "000", since it parses to zero.
           if(intTime == 0) {
             JOptionPane.showMessageDialog(null, "Thread hotspot duration cannot be zero. Please enter valid time in minute(s).", "ERROR", JOptionPane.ERROR_MESSAGE);
             return false;
           }
           return true;
         } catch (Exception e) {
           // Reached for digit strings beyond int range, or with surrounding spaces, both of which
           // parseInt rejects.
           JOptionPane.showMessageDialog(null, "Thread hotspot duration is not valid. Please enter valid time in minute(s).", "ERROR", JOptionPane.ERROR_MESSAGE);
           return false;
         }
       }
     } catch (Exception e) {
       Log.errorLog(className, "validateMinutesValue", "", "", "Exception - "+e);
       JOptionPane.showMessageDialog(null, "Thread hotspot duration is not valid. Please enter valid time in minute(s).", "ERROR", JOptionPane.ERROR_MESSAGE);
       return false;
     }
   }
  /**
   * Synchronized on the AutoRefresh instance, so overlapping calls through it run one at a time.
   * The selection is saved before the model is cleared, because clearing drops it.
   */
  public synchronized void RefreshData(StringBuffer str) {
  
    try {
      int selectedRow = dataTableForSrc.getSelectedRow();
      boolean hotSpotStat = getThreadHotSpotData();
      // If the fetch fails, the table keeps its previous rows and title unchanged.
      if(hotSpotStat) {
        tableModelForSrc.vector.clear();
        tableModelForSrc.fireTableDataChanged();
        // The buffer is emptied so setTableDataForThreadHotspot fills it from scratch.
        str.setLength(0);
        setTableDataForThreadHotspot(str);
      
        // restore the previous row selection if it still exists
        if(selectedRow != -1) {
          // Selection is restored by row position, not by signature. It is skipped when the
          // reloaded table has fewer rows than that index.
          if(dataTableForSrc.getRowCount() > selectedRow) {
            dataTableForSrc.setRowSelectionInterval(selectedRow, selectedRow);
          }  
        }
        
        String threadCount = rptUtilsBean.convertNumberToCommaSeparate(""+tableModelForSrc.vector.size());
        
        hotspotDetailPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), "(Total Unique Signatures = " + threadCount + " ) "+zoomTitle));
        hotspotDetailPanel.repaint();
        hotspotDetailPanel.revalidate();
      }
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "RefreshData", "", "", "Error in refreshing the data.", e);
    }
  }
}

}
