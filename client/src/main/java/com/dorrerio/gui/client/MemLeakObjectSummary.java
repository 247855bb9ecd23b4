/*
 * Runs a background sampling loop that calls MemLeakUtils for memory data and then, on the event
 * thread, rebuilds three views from it: a table, a pie chart and a compare bar chart. Toolbar
 * buttons start, stop, pause, refresh and reset that loop, and the settings row applies a table
 * filter, a compare sample count and a sample interval. Download labels write the data through
 * MemLeakDownload to a file the user picks. The loop and the buttons share the flags isExitLoop
 * and isFlagStopped, interrupting the thread to wake it early, and the Pause button's enabled
 * state gates whether new samples are drawn. The thread must be handed in through
 * setMemLeakObjectSummaryThread before it is started or the window is closed.
 */
package com.dorrerio.gui.client;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.jfree.ui.ExtensionFileFilter;

import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.ProgressBar;
import pac1.Bean.TakeThreadDump;

import pacCheckProfile.JComboCheckBox;

/**
 * Its run method is the sampling thread, and the same instance handles the toolbar buttons, Apply
 * and the snapshot combo through the action command set on each.
 */
public class MemLeakObjectSummary implements ActionListener, Runnable 
{
  private static final long serialVersionUID = 1;
  private static final String className = "MemLeakObjectSummary";

  /**
   * Supplies instance, PID, server and test run for the title and default download name, and is
   * passed on to MemLeakUtils, the compare chart and the downloads.
   */
  TakeThreadDump takeThreadDump;
  ProgressBar progressBar = null;
  int testRunNum = -1;
  StringBuffer errMsg = new StringBuffer();
  /**
   * Holds the samples, the sample interval, the sample count, the filter and the error status;
   * every view and chart in this window reads from it.
   */
  MemLeakUtils leakUtilsObj;
  // Tabs with the pie chart of the objects and the compare bar chart of the samples
  JPanel pieChartData = null, barChartData = null;
  /**
   * Every icon path below is appended to this as text; it stays null if Start.urlCodeBase could
   * not be read.
   */
  URL urlCodeBase;
  /**
   * Set by the window closer to end run's loop; Start clears it again.
   */
  boolean isExitLoop = false;
  /**
   * While true, run takes no samples and only sleeps one interval per pass; set by Stop, cleared
   * by Start.
   */
  boolean isFlagStopped = false;
  /**
   * True only during the Reset action's call to updateCurrentTab, where it adds a 20 ms sleep.
   */
  boolean isResetFlag = false;
  /**
   * Kept by the tab change listener; Apply uses it to choose between the table filter (0) and the
   * compare sample count (2).
   */
  int curTabIndex = 0;
  MemLeakTabularView leakTabularView;
  /**
   * Both run and the window closer call methods on this, so it must be set before either happens.
   */
  public Thread memLeakObjectSummaryThread;
  /**
   * Maps each filter column's display name to the column index passed to setFilterForTable.
   */
  LinkedHashMap<String, Integer> filterObjectTypeList = new LinkedHashMap<String, Integer>();
  
  /**
   * MemLeakUtils and the table view must exist before createScreen, which reads the interval and
   * sample count and builds the first charts from them. The window is already visible when the
   * constructor returns, before any sample is taken.
   */
  public MemLeakObjectSummary(ProgressBar progressBar, TakeThreadDump takeThreadDump, int testRunNum)
  {
    if(Start.debugLevel > 2)
      Log.debugLogAlways(className, "MemLeakObjectSummary", "", "", "Constuctor called");
    
    this.takeThreadDump = takeThreadDump;
    leakUtilsObj = new MemLeakUtils(takeThreadDump);
    leakTabularView = new MemLeakTabularView();
    
    try{ urlCodeBase = Start.urlCodeBase; }catch(Exception e) {}
 
    createScreen();
  }
  
  public void setMemLeakObjectSummaryThread(Thread memLeakObjectSummaryThread)
  {
    this.memLeakObjectSummaryThread = memLeakObjectSummaryThread;
  }
  
  /**
   * The loop ends only when isExitLoop is seen at the top of a pass. Each pass samples on this
   * thread, blocks until the event thread has redrawn, then sleeps one interval. An interrupt
   * breaks the sleep or the wait with an InterruptedException, which is logged and the loop goes
   * round again, so interrupting is how Start, Stop, Apply and window close get a prompt reaction.
   */
  public void run()
  {
    if(Start.debugLevel > 2)
      Log.debugLogAlways(className, "run", "", "", "Method called");
    
    // Indeterminate progress dialog over the window, shown until the first sample has been drawn.
    ProgressBar pb = new ProgressBar(fRframe,-1,"");
    pb.setLabelMsg("Getting memory usage data. Please Wait...");
    pb.setVisible(true);

    while(true)
    {
      if(Start.debugLevel > 1)
      {
        Log.debugLogAlways(className, "run", "", "", "State of the memory leak thread = " + memLeakObjectSummaryThread.getState());
      }

      try 
      {
        if(isExitLoop)
          break;

        // Stopped: no sample is taken, but the loop keeps polling at the sample interval so Start
        // can resume it.
        if(isFlagStopped)
        {
          Thread.sleep(leakUtilsObj.getSampleIntervalInMilliSecs());
          continue;
        }

        getDataFromServer();
        // invokeAndWait keeps samples from piling up: the next sample waits until the views are
        // rebuilt and any error dialog is closed.
        SwingUtilities.invokeAndWait(new Runnable()
        {
          public void run()
          {
            updateTabData();
          }
        });
        
        // Only the first pass changes what is shown; later calls hide an already hidden dialog.
        pb.setVisible(false);
        Thread.sleep(leakUtilsObj.getSampleIntervalInMilliSecs());
      }
      catch(Exception e)
      {
        Log.errorLog(className, "run", "", "", "Going to thread interrupt");
      }
    }
  }
  /** Refresh: takes a sample and shows it, on the event thread. */
  private void getDataFromServerAndUpdateTabData()
  {
    getDataFromServer();
    updateTabData();
  }

  /**
   * Synchronized with updateCurrentTab so that the sampling thread and the Refresh button never
   * take a sample and rebuild the views at the same time.
   */
  private synchronized void getDataFromServer()
  {
    // All work is delegated to setMemoryLeakSampleAndObject, called with a new empty vector on
    // each sample.
    leakUtilsObj.setMemoryLeakSampleAndObject(new Vector<MemLeakSampleInfo>());
  }

  /**
   * Runs on the event thread. The error popup is modal, so when the sampling thread hands this to
   * the event thread, the next sample waits until the dialog is dismissed.
   */
  private synchronized void updateTabData()
  {
    // The error dialog comes before the rebuild, so the views change only after the user closes
    // it.
    errorPopUp();
    // Refreshing data
    leakTabularView.setMemLeakUtilsObject(leakUtilsObj);
    updateCurrentTab(curTabIndex);
  }

  /**
   * Shows the utils error message in a modal dialog when the status flag is set or the message
   * text is non-empty; otherwise does nothing.
   */
  private void errorPopUp()
  {
    if(leakUtilsObj.isBolStatus())
      JOptionPane.showMessageDialog(null, leakUtilsObj.getErrMsg(), "Error Message", JOptionPane.ERROR_MESSAGE);
    else if(leakUtilsObj.getErrMsg().length() > 0)
      JOptionPane.showMessageDialog(null, leakUtilsObj.getErrMsg(), "Error Message", JOptionPane.ERROR_MESSAGE);
    
  }
  /**
   * tabNum is only logged: all three views are rebuilt whichever tab is selected. Nothing is
   * rebuilt while Pause is disabled, which is how pausing hides new samples while run keeps
   * sampling; Refresh and Reset enable Pause briefly to force one rebuild.
   */
  private synchronized void updateCurrentTab(int tabNum)
  {
    try
    {
      if(Start.debugLevel > 1)
        Log.debugLogAlways(className, "updateCurrentTab", "", "", "Method called. selected Tab = " + tabNum);
      
      if(butPause.isEnabled())
      {
        leakTabularView.refreshTableData();
        
        // Each chart panel holds one child, the chart, so the old chart at index 0 is swapped for
        // a newly generated one.
        pieChartData.remove(0);
        pieChartData.add(leakUtilsObj.generatePieChart());
        pieChartData.repaint();
        // revalidate lays the panel out again around the new child; repaint alone would leave the
        // old layout.
        pieChartData.revalidate();
        
        barChartData.remove(0);
        barChartData.add(leakUtilsObj.generateCompareBarChart());
        barChartData.repaint();
        barChartData.revalidate();
        // Keeps the snapshot combo's item count in step with the sample count after each rebuild.
        updateComboSample();
        if(isResetFlag)
          Thread.sleep(20);
      }
    }
    catch(Exception ex)
    {
      // Failures here are printed and do not reach run's loop.
      ex.printStackTrace();
    }
  }

  /**
   * Parent of the progress dialog and the save dialog; created in createScreen.
   */
  public JFrame fRframe;
  
  /**
   * Order matters: MainPanel creates the buttons and option panels that the tab listener and
   * updateCurrentTab use, and createDownloadPanel creates the snapshot combo used by
   * updateComboSample.
   */
  private void createScreen()
  {
    if(Start.debugLevel > 1)
      Log.debugLogAlways(className, "createScreen", "", "", "Method called");
    
    fRframe = new JFrame();
    WindowAdapter wndCloser = new WindowAdapter()
    {
      public void windowClosing(WindowEvent e) 
      {
        // isExitLoop is set before the interrupt, so the woken thread sees it at the top of its
        // next pass and leaves the loop.
        if (memLeakObjectSummaryThread.isAlive())
        {
          if(Start.debugLevel > 0) Log.debugLogAlways(className, "closeOperation", "", "", "Stopping thread ...");

          isExitLoop = true;
          memLeakObjectSummaryThread.interrupt();
        }

        if(fRframe != null)
        {
          fRframe.dispose();
        }
      }
    };
    fRframe.addWindowListener(wndCloser);

    fRframe.setLayout(new GridBagLayout());
    GridBagConstraints constraints = new GridBagConstraints();
    constraints.insets = new Insets(0, 0, 0, 0);

    // Rows: settings and toolbar on top with little vertical weight, tabs taking almost all extra
    // height, download bar at the bottom.
    constraints.gridx = 0; constraints.gridy = 0; constraints.weightx = 1.0; constraints.weighty = 0.01; constraints.anchor = GridBagConstraints.NORTHWEST;
    constraints.fill = GridBagConstraints.BOTH; fRframe.add(MainPanel(), constraints);

    constraints.gridx = 0; constraints.gridy = 1; constraints.weightx = 1.0; constraints.weighty = 0.99; fRframe.add(createLowerBtnPanel(), constraints);
    constraints.gridx = 0; constraints.gridy = 2; constraints.weightx = 1.0; constraints.weighty = 0.1; fRframe.add(createDownloadPanel(), constraints);
    // Starts at the full screen width and 80% of its height, centred.
    setScreenSize(100, 80);
    fRframe.setResizable(true);
    fRframe.setBackground(NSColor.leftPanelcolor());
    
    String title = "Memory Leak for Instance '"+ takeThreadDump.getInstance() +"' on server '"+ takeThreadDump.getServerName() +"'";
    if(takeThreadDump.getInstance().equals(takeThreadDump.getPID()))
      title = "Memory Leak for Instance '" + takeThreadDump.getPID() + "' on server '" + takeThreadDump.getServerName() + "'";
    fRframe.setTitle(Start.createTitle(title)); 
    fRframe.setVisible(true);
  }

  /**
   * width and height are percentages of the screen; the frame is sized to them and centred.
   * Example: a 1920x1080 screen with (100, 80) gives 1920x864 placed at (0, 108).
   */
  public void setScreenSize(int width, int height)
  {
    if(Start.debugLevel > 1)
      Log.debugLogAlways(className, "setScreenSize", "", "", "Method called");
    
    Dimension totalScreenSize = Toolkit.getDefaultToolkit().getScreenSize(); 
    int newWidth =  (totalScreenSize.width * width)/100;
    int newHeight = (totalScreenSize.height * height)/100;

    int margin_width = (totalScreenSize.width - newWidth)/2;
    int margin_height = (totalScreenSize.height - newHeight)/2;

    fRframe.setSize(newWidth, newHeight);
    fRframe.setLocation(margin_width, margin_height);
  }

  /**
   * The tab order fixes the indices used everywhere else: 0 tabular, 1 pie chart, 2 compare.
   */
  private JPanel createLowerBtnPanel()
  {
    if(Start.debugLevel > 2)
      Log.debugLogAlways(className, "createLowerBtnPanel", "", "", "Method Called.");
    
    leakTabularView.setMemLeakUtilsObject(leakUtilsObj);
    jtp.addTab("Tabular View", leakTabularView.createTabularView());
    
    pieChartData = new JPanel();
    pieChartData.setLayout(new BorderLayout());
    pieChartData.setBackground(NSColor.leftPanelcolor());
    // The first chart is built from whatever leakUtilsObj holds before any sample has been taken.
    pieChartData.add(leakUtilsObj.generatePieChart());
    jtp.addTab("Chart View", pieChartData);
    
    barChartData = new JPanel();
    barChartData.add(leakUtilsObj.generateCompareBarChart());
    barChartData.setLayout(new BorderLayout());
    barChartData.setBackground(NSColor.leftPanelcolor());
    jtp.addTab("Compare", barChartData);
    
    // On each tab switch all four option panels are shown, then the ones the new tab does not use
    // are hidden. Tab 0 keeps only the filter, tab 1 only the empty pie placeholder, and tab 2 the
    // sample count and snapshot controls. The interval panel stays visible on every tab.
    jtp.addChangeListener(new ChangeListener() 
    {
      public void stateChanged(ChangeEvent e) 
      {
        filterPanel.show();
        piePanel.show();
        sampleCountPanel.show();
        snapPanel.show();
        if(jtp.getSelectedIndex() == 0)// tabuler view
        {
          sampleCountPanel.hide();
          piePanel.hide();
          snapPanel.hide();
        }
        else if(jtp.getSelectedIndex() == 1)// pie chart view
        {
          filterPanel.hide();
          sampleCountPanel.hide();
          filterPanel.hide();
          snapPanel.hide();
        }
        else if(jtp.getSelectedIndex() == 2)// compare view
        {
          filterPanel.hide();
          piePanel.hide();
        }
        
        // Any unapplied edit in the interval field is replaced by the current interval when tabs
        // change.
        txtSampleInterval.setText(leakUtilsObj.getSampleIntervalInSecs()+"");
        curTabIndex = jtp.getSelectedIndex();
      }
    });
    
    JPanel lowerBtnPanel = new JPanel();
    lowerBtnPanel.setBackground(NSColor.leftPanelcolor());
    lowerBtnPanel.setLayout(new GridBagLayout());
    GridBagConstraints gc = new GridBagConstraints();
    gc.insets = new Insets(5, 5, 10, 0);
    gc.anchor = GridBagConstraints.WEST;
    gc.weightx = 1;
    gc.weighty = 1;
    gc.gridy = 0; gc.gridx = 0;
    gc.fill = GridBagConstraints.BOTH;
    lowerBtnPanel.add(jtp, gc);
    return lowerBtnPanel;
  }

  /**
   * Header row: logo, caption and the toolbar at the right. A logo that cannot be loaded is left
   * out without error.
   */
  public JPanel createToolBarButton()
  {
    JPanel pnlToolBarButton = new JPanel();
    pnlToolBarButton.setBackground(NSColor.leftPanelcolor());
    pnlToolBarButton.setLayout(new GridBagLayout());
    GridBagConstraints gc = new GridBagConstraints();
    gc.insets = new Insets(0, 5, 0, 5);
    gc.anchor = GridBagConstraints.WEST;
    gc.weightx = 0.1;
    gc.gridy = 0; gc.gridx = 0;
    try
 	{
 		ImageIcon imageIcon = new ImageIcon(new java.net.URL(urlCodeBase +  "../../images/logo.png"));
	    JLabel imageLabel = new JLabel(imageIcon);
	    pnlToolBarButton.add(imageLabel,gc);
	}
    catch(Exception ex){}
    gc.gridy = 0; gc.gridx = 1;
    pnlToolBarButton.add(new JLabel("Trend Analysis - Ignoring object types that occupy less than 0.1% of the heap usage"),gc);
    gc.gridy = 0; gc.gridx = 2;
    gc.anchor = GridBagConstraints.EAST;
    pnlToolBarButton.add(createToolBar(),gc);
    
    return pnlToolBarButton;
  }
  
  /**
   * Initial state has Start disabled and Pause, Stop, Refresh and Reset enabled, matching a thread
   * that samples and draws.
   */
  private JToolBar createToolBar()
  {
    JToolBar bar = new JToolBar();
    bar.setFloatable(false);
    bar.setRollover(true);
    bar.setBackground(NSColor.leftPanelcolor());
    bar.setBorderPainted(false);
    
    butReset = makeNavigationButton("resetDelta.png","RESET","Reset the instance count and size deltas",true,this);
    bar.add(butReset);
    
    bar.add(makeNavigationButton("refresh.png","REFRESH","Refresh the data, without storing trends Memory Leak sample",true,this));
    butPause = makeNavigationButton("pause.png","PAUSE","Pause updating the data, but continue analysis in the background",true,this);
    bar.add(butPause);
    butStart = makeNavigationButton("start.png","START","Start trends analysis of Memory Leak",true,this);
    butStart.setEnabled(false);
    bar.add(butStart);
    butStop = makeNavigationButton("stop.png","STOP","Stop trends analysis of Memory Leak",true,this);
    bar.add(butStop);

    bar.setVisible(true);
    return bar;
  }
  
  /**
   * The icon is loaded from urlCodeBase plus ../../images/ and the given file name. state sets the
   * enabled flag, and the listener receives actionCommand in actionPerformed.
   */
  private JButton makeNavigationButton(String gifName, String actionCommand, String toolTipText, boolean state, ActionListener obj)
  {
    String imgLocation = "../../images/"+gifName;  // Image location
   
    if(Start.debugLevel > 3)
      Log.debugLogAlways(className, "makeNavigationButton","","","imagePath = "+ imgLocation);

    URL imageURL = null; ImageIcon icon;
    
    try{ imageURL = new URL(urlCodeBase + imgLocation);}
    catch(Exception e){ Log.stackTraceLog(className, "makeNavigationButton","","","Exception in getting the image",e);}

    icon = new ImageIcon(imageURL);
    
    JButton button = new JButton();
    button.setActionCommand(actionCommand);
    button.setToolTipText(toolTipText);
    button.addActionListener(obj);
    button.setIcon(icon);
    button.setEnabled(state);
    button.setBorderPainted(false);
    button.setBackground(NSColor.leftPanelcolor());
    return button;
  }
 /*
  * Main panel which is combination of top panel and lwre panel
  * top Panel : Toolbar button
  * lower panel : for setting for tabular view and pie chart view
  */
  private JPanel MainPanel()
  {
    if(Start.debugLevel > 0)
      Log.debugLogAlways(className, "MainPanel", "", "", "Method Called.");
    
    JPanel mainPanel = new JPanel();
    mainPanel.setBackground(NSColor.leftPanelcolor());
    mainPanel.setLayout(new GridBagLayout());
    GridBagConstraints gb = new GridBagConstraints();
    gb.insets = new Insets(0, 0, 0, 5);
    gb.anchor = GridBagConstraints.WEST;
    gb.fill = GridBagConstraints.BOTH;
    gb.weightx = 0.1;
    gb.gridy = 0; gb.gridx = 0;
    mainPanel.add(createToolBarButton(), gb);
    gb.gridy =1;gb.gridx = 0;
    mainPanel.add(settingPanel(), gb);
    return mainPanel;
  }
  /**
   * Create the settings panel with filter, sample count, sample interval and apply button.
   */
  private JPanel settingPanel()
  {
    if(Start.debugLevel > 2)
      Log.debugLogAlways(className, "settingPanel", "", "", "Method Called.");
    JPanel stPanel = new JPanel();
    stPanel.setBackground(NSColor.leftPanelcolor());
    stPanel.setLayout(new GridBagLayout());
    stPanel.setBorder(BorderFactory.createTitledBorder("Settings"));
    GridBagConstraints gc = new GridBagConstraints();
    gc.insets = new Insets(0, 0, 0, 5);
    gc.anchor = GridBagConstraints.WEST;
    gc.fill = GridBagConstraints.BOTH;
    gc.weightx = 0.1;
    
    gc.gridy = 0;gc.gridx = 0;
    stPanel.add(createFilterPanel(), gc);
    gc.gridy = 0;gc.gridx = 1;
    stPanel.add(createPiePanel(), gc);
    gc.gridy = 0;gc.gridx = 2;
    stPanel.add(createSampleCountPanel(), gc);
    gc.gridy = 0;gc.gridx = 3;
    stPanel.add(createSampleIntervalPanel(), gc);
    gc.gridy = 0;gc.gridx = 4;
    stPanel.add(createButtonPanel(), gc);
    return stPanel;
  }

  /**
   * Built once and then shown or hidden by the tab listener, so it is kept as a field.
   */
  JPanel filterPanel = new JPanel();  
  private JTextField txtFilterColValue = null;
  private JComboBox comboBoxFilterObjType = null;
  private JComboBox comboBoxFilterOperation = null;
  private JPanel createFilterPanel()
  {
    if(Start.debugLevel > 2)
      Log.debugLogAlways(className, "createFilterPanel", "", "", "Method Called.");
    
    filterPanel.setBackground(NSColor.leftPanelcolor());
    filterPanel.setLayout(new GridBagLayout());
    JLabel lblFilterObjType = new JLabel("Filter Column");
    lblFilterObjType.setToolTipText("Filter by column");
    GridBagConstraints gc = new GridBagConstraints();
    gc.insets = new Insets(0, 10, 0, 5);
    gc.anchor = GridBagConstraints.WEST;
    gc.weightx = 0.1;
    gc.gridy = 0;gc.gridx = 0;
    filterPanel.add(lblFilterObjType,gc);

    comboBoxFilterObjType = new JComboBox();
    setComboBoxFilterObjType(); //fill the filter list
    // setComboBoxFilterObjType must fill the items before index 0 can be selected.
    comboBoxFilterObjType.setSelectedIndex(0);
    gc.insets = new Insets(0, 0, 0, 5);
    gc.fill = GridBagConstraints.HORIZONTAL;
    gc.gridy = 0;gc.gridx = 1;gc.weightx = 0.2;
    // The operation combo is usable only for the numeric columns (index above 0); any column
    // change clears the value field.
    comboBoxFilterObjType.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        comboBoxFilterOperation.setEnabled(false);
        if(((JComboBox)e.getSource()).getSelectedIndex() > 0)
          comboBoxFilterOperation.setEnabled(true);
        txtFilterColValue.setText("");
      }
    });
    filterPanel.add(comboBoxFilterObjType,gc);

    comboBoxFilterOperation = new JComboBox(new Object[]{">", ">=", "<", "<=", "=="});
    comboBoxFilterOperation.setSelectedIndex(0);
    comboBoxFilterOperation.setEnabled(false);
    gc.insets = new Insets(0, 0, 0, 5);
    gc.fill = GridBagConstraints.HORIZONTAL;
    gc.gridy = 0; gc.gridx = 2; gc.weightx = 0.2;
    filterPanel.add(comboBoxFilterOperation,gc);

    txtFilterColValue = new JTextField();
    txtFilterColValue.setToolTipText("Filter By Column");
    txtFilterColValue.setColumns(25);
    gc.insets = new Insets(0, 0, 0, 5);
    gc.gridy = 0; gc.gridx = 3; gc.weightx = 0.3;
    txtFilterColValue.addKeyListener(new KeyAdapter()
            {
              @Override
              public void keyTyped(KeyEvent event)
              {
                // only digits and '.' are accepted unless Object Type (index 0) is selected
                if(comboBoxFilterObjType.getSelectedIndex() > 0 && !("0123456789.".indexOf(""+event.getKeyChar()) >= 0)) 
                {
                  event.consume();
                  return;
                }
              }
              
              @Override
              public void keyPressed(KeyEvent event)
              {
                if(event.getKeyCode() == KeyEvent.VK_ENTER)
                {
                  // Enter applies the filter at once, the same as Apply on tab 0, with the column
                  // index looked up by the selected display name.
                  leakUtilsObj.setFilterForTable(filterObjectTypeList.get(comboBoxFilterObjType.getSelectedItem()),comboBoxFilterOperation.getSelectedItem().toString(),txtFilterColValue.getText());
                  leakTabularView.refreshTableData();
                }
              }
            });
    filterPanel.add(txtFilterColValue,gc);    
    return filterPanel;
  }
  
  /**
   * Fill the filter column list with each column name and its column index. That will be used to apply column wise filter
   */
  private void setComboBoxFilterObjType()
  {
    filterObjectTypeList.put("Object Type",0);
    filterObjectTypeList.put("Growth Rate",1);
    filterObjectTypeList.put("Heap Usage",2);
    filterObjectTypeList.put("Size",3);
    filterObjectTypeList.put("Delta Size",4);
    filterObjectTypeList.put("Count",5);
    filterObjectTypeList.put("Delta count",6);
    
    for(Map.Entry<String, Integer> entry : filterObjectTypeList.entrySet()) 
    {
      comboBoxFilterObjType.addItem(entry.getKey());
    }
  }
/*--------------------------------------------------------Start Sample Interval and Sample Count-------------------------------------------*/  
  JPanel sampleIntervalPanel = new JPanel();
  private JTextField txtSampleInterval;
  private JPanel createSampleIntervalPanel()
  {
    if(Start.debugLevel > 2)
      Log.debugLogAlways(className, "createFilterPanel", "", "", "Method Called.");
    
    sampleIntervalPanel.setBackground(NSColor.leftPanelcolor());
    sampleIntervalPanel.setLayout(new GridBagLayout());
    GridBagConstraints gc = new GridBagConstraints();
    JLabel lblSamplingInterval = new JLabel("Sample Interval in sec(s)");
    lblSamplingInterval.setToolTipText("Sample Interval");
    gc.insets = new Insets(0, 10, 0, 5);
    gc.gridy = 0;gc.gridx = 0;gc.weightx = 0.9;
    sampleIntervalPanel.add(lblSamplingInterval,gc);
    gc.gridy = 0;gc.gridx = 1;gc.weightx = 0.6;
    gc.insets = new Insets(0, 0, 0, 0);
    sampleIntervalPanel.add(sampleIntervalJTextField(),gc);
    return sampleIntervalPanel;
  }
  
  JPanel sampleCountPanel = new JPanel();
  private JTextField txtSampleCount = null;
  private JPanel createSampleCountPanel()
  {
    if(Start.debugLevel > 2)
      Log.debugLogAlways(className, "createSampleCountPanel", "", "", "Method Called.");
    
    sampleCountPanel.setBackground(NSColor.leftPanelcolor());
    sampleCountPanel.setLayout(new GridBagLayout());
    JLabel lblSamplingCount = new JLabel("Sample Count");
    lblSamplingCount.setToolTipText("Sample Count");
    GridBagConstraints gc = new GridBagConstraints();
    gc.insets = new Insets(0, 10, 0, 5);
    gc.anchor = GridBagConstraints.WEST;
    gc.weightx = 0.1;
    gc.gridy = 0;gc.gridx = 0;
    sampleCountPanel.add(lblSamplingCount,gc);
    // Default compare count of 2. The field takes only digits and '.', and Apply refuses anything
    // that is not a whole number.
    txtSampleCount = new JTextField("2");
    txtSampleCount.setColumns(10);
    txtSampleCount.setToolTipText("Sample Count");
    gc.insets = new Insets(0, 0, 0, 0);
    gc.gridy = 0;gc.gridx = 1;gc.weightx = 0.9;
    txtSampleCount.addKeyListener(new KeyAdapter()
            {
              @Override
              public void keyTyped(KeyEvent event)
              {
                if(!("0123456789.".indexOf(""+event.getKeyChar()) >= 0))
                  event.consume();
              }
            });
    sampleCountPanel.add(txtSampleCount,gc);
    // Hidden until the Compare tab is selected.
    sampleCountPanel.hide();
    return sampleCountPanel;
  } 
  private JTextField sampleIntervalJTextField()
  {
    // Starts with the current interval in seconds from leakUtilsObj.
    txtSampleInterval = new JTextField(leakUtilsObj.getSampleIntervalInSecs()+"");
    txtSampleInterval.setColumns(8);
    txtSampleInterval.setToolTipText("Sample Interval");
    txtSampleInterval.addKeyListener(new KeyAdapter()
                    {
                      @Override
                      public void keyTyped(KeyEvent event)
                      {
                        if(!("0123456789.".indexOf(""+event.getKeyChar()) >= 0))
                          event.consume();
                      }
                    });
    return txtSampleInterval;
  }
 /*--------------------------------------------------------End Sample Interval and Sample Count-------------------------------------------*/
  
 JTabbedPane jtp = new JTabbedPane();
 JPanel piePanel = new JPanel();
 /**
  * Holds only an empty label; shown on the Chart View tab as a placeholder in the settings row.
  */
 private JPanel createPiePanel()
 {
   if(Start.debugLevel > 2)
     Log.debugLogAlways(className, "createSampleCountPanel", "", "", "Method Called.");
   
   piePanel.setBackground(NSColor.leftPanelcolor());
   piePanel.setLayout(new GridBagLayout());
   JLabel lblEmpty = new JLabel("");
   lblEmpty.setToolTipText("");
   GridBagConstraints gc = new GridBagConstraints();
   gc.insets = new Insets(0, 0, 0, 5);
   gc.anchor = GridBagConstraints.WEST;
   gc.weightx = 0.1;
   gc.gridy = 0;gc.gridx = 0;
   piePanel.add(lblEmpty,gc);
   piePanel.hide();
   return piePanel;
 }
 
 JButton applyButton;
 JButton butStart;
 JButton butStop;
 JButton butPause;
 JButton butReset; JButton butSnapShot;
 /**
  * Apply sends the APPLY command to actionPerformed; the 300 pixel right inset keeps a gap to the
  * button's right.
  */
 private JPanel createButtonPanel()
 {
   JPanel btnPnl = new JPanel();
   btnPnl.setBackground(NSColor.leftPanelcolor());
   btnPnl.setLayout(new GridBagLayout());
   applyButton = new JButton();
   applyButton.setText("Apply");
   applyButton.addActionListener(this);
   applyButton.setActionCommand("APPLY");
   GridBagConstraints gc = new GridBagConstraints();
   gc.insets = new Insets(0, 0, 0, 300);
   gc.anchor = GridBagConstraints.WEST;
   gc.weightx = 0.1;
   gc.gridy = 0;gc.gridx = 0;
   btnPnl.add(applyButton,gc);
   return btnPnl;
 }

 /**
  * Three clickable icons start a download as pdf, xls or rtf, with the snapshot controls at the
  * right end of the same row. If any icon URL cannot be formed, the rest of the try is skipped and
  * the panel is returned without its labels or the snapshot panel.
  */
 private JPanel createDownloadPanel()
 {
   JPanel downPanel = new JPanel();  
   downPanel.setBackground(NSColor.leftPanelcolor());
   downPanel.setLayout(new GridBagLayout());
   String pdfImage, xlsImage, wordImage;
   pdfImage = urlCodeBase + "../../images/iconPDF.gif";
   xlsImage = urlCodeBase + "../../images/iconExcel.gif";
   wordImage = urlCodeBase + "../../images/iconWord.gif";
   try
   {
     ImageIcon iPdf = new ImageIcon(new java.net.URL(pdfImage));
     ImageIcon iExcel = new ImageIcon(new java.net.URL(xlsImage));
     ImageIcon iWord = new ImageIcon(new java.net.URL(wordImage));
     JLabel lblTitle = new JLabel();
     lblTitle.setFont(NSColor.mediumPlainFont()); 
     lblTitle.setBackground(NSColor.leftPanelcolor());
     lblTitle.setForeground(Color.BLUE);
     lblTitle.setText("   Download as :");
     JLabel pdfImageLbl = new JLabel(iPdf); 
     pdfImageLbl.setBackground(NSColor.leftPanelcolor());
     JLabel xlsImageLbl = new JLabel(iExcel); 
     xlsImageLbl.setBackground(NSColor.leftPanelcolor());
     JLabel wordImageLbl = new JLabel(iWord); 
     wordImageLbl.setBackground(NSColor.leftPanelcolor()); 
     pdfImageLbl.addMouseListener(new pdfListener());
     xlsImageLbl.addMouseListener(new xlsListener());
     wordImageLbl.addMouseListener(new wordListener());
     GridBagConstraints gc = new GridBagConstraints();
     gc.insets = new Insets(0, 0, 0, 5);
     gc.anchor = GridBagConstraints.WEST;
     gc.gridy = 0;gc.gridx = 0;
     downPanel.add(lblTitle,gc);
     gc.gridx = 1; 
     downPanel.add(pdfImageLbl,gc);
     gc.gridx = 2;
     downPanel.add(xlsImageLbl,gc);
     gc.weightx = 0.96;
     gc.gridx = 3;
     downPanel.add(wordImageLbl,gc);
     gc.anchor = GridBagConstraints.EAST;
     gc.gridx = 4;
     downPanel.add(createSnapShotPanel(),gc);
   }
   catch(Exception exc)
   {
   }
   return downPanel;
 }
 
 JPanel snapPanel;
 /**
  * Combo of sample check boxes plus the SNAPSHOT button; hidden until the Compare tab is selected.
  */
 private JPanel createSnapShotPanel()
 {
   snapPanel = new JPanel();
   snapPanel.setBackground(NSColor.leftPanelcolor());
   snapPanel.setLayout(new GridBagLayout());
   GridBagConstraints gc = new GridBagConstraints();
   gc.insets = new Insets(0, 0, 0, 5);
   gc.gridy = 0;gc.gridx = 0;
   gc.anchor = GridBagConstraints.EAST;
   createComboBox();
   gc.gridx = 0;
   snapPanel.add(comboBoxSnapShot,gc);
   gc.weightx = 0.96;
   gc.gridx = 1;
   butSnapShot = makeNavigationButton("snapshotG.png","SNAPSHOT","Compare selected sample",true,this);
   snapPanel.add(butSnapShot,gc);
   snapPanel.hide();
   return snapPanel;
 }
/**
 * Craete sample for Compare View. Sample count are based on changed sampling count
 */ 
 private JComboCheckBox comboBoxSnapShot = null;
 /**
  * One check box per sample, numbered from 1 and sized by the sample count at build time; later
  * count changes are handled by updateComboSample.
  */
 private void createComboBox()
 {
   JCheckBox itemArray[] = new JCheckBox[leakUtilsObj.getSampleCount()];
   for(int i = 0; i < leakUtilsObj.getSampleCount(); i++)
   {
     itemArray[i] = new JCheckBox("Sample "+(i+1));
   }
   comboBoxSnapShot = new JComboCheckBox(itemArray);
   comboBoxSnapShot.setEnabled(true);
   comboBoxSnapShot.addActionListener(this);
   // SELECT_SAMPLE matches no branch in actionPerformed, so ticking a box does nothing until
   // SNAPSHOT is pressed.
   comboBoxSnapShot.setActionCommand("SELECT_SAMPLE");
   comboBoxSnapShot.setToolTipText("Select sample from the list.");   
 } 
 /**
  * Removes the head item and calls itself until the combo is empty, so the recursion depth equals
  * the item count.
  */
 private void removeItemFromComboCheckBox()
 {
   if(comboBoxSnapShot.getItemCount() == 0)
     return;
   comboBoxSnapShot.removeItemAt(0);
   removeItemFromComboCheckBox();
 }

/**
 * Remove all items(samples) from ComboCheckBox and then all new sample are added to ComboCheckBox
 */
 private void updateComboSample()
 {
   // Equal counts leave the user's ticks untouched; any change rebuilds the list with fresh,
   // unticked boxes. Example: a count change from 2 to 4 removes Sample 1 and 2 and adds Sample 1
   // to 4.
   int sampleCount = leakUtilsObj.getSampleCount();
   if(comboBoxSnapShot.getItemCount() == sampleCount)
     return;
   JCheckBox itemArray[] = new JCheckBox[sampleCount];
   removeItemFromComboCheckBox();
   for(int i = 0; i < sampleCount; i++)
   {
     itemArray[i] = new JCheckBox("Sample "+(i+1));
     comboBoxSnapShot.addItem(itemArray[i]);
   }
 }
 
 /**
  * After Pause, Stop is still enabled, so Start only re-enables Pause and drawing resumes with the
  * next sample. After Stop, it also clears isFlagStopped and interrupts the thread so it leaves
  * its stopped sleep and samples at once.
  */
 private void startMemLeakAP()
 {
   try
   {
     isExitLoop = false;
     butStart.setEnabled(false);
     if(!butStop.isEnabled()) // Called after stop
     {
       if(Start.debugLevel > 1)
         Log.debugLogAlways(className, "run=>startMemLeakAP", "", "", "Called After Stop");
       isFlagStopped = false;
       memLeakObjectSummaryThread.interrupt();
       butStop.setEnabled(true);
     }
     
     setButtonStateWithFlag(true);
   }
   catch(Exception e)
   {
     
   }
 }

  /**
   * The flag is set before the interrupt so the woken thread goes straight into the stopped
   * branch. Pause is disabled too, so nothing is redrawn until Start.
   */
  private void stopMemLeakAP()
  {
    try
    {
      isFlagStopped = true;
      memLeakObjectSummaryThread.interrupt();
      
      butStop.setEnabled(false);
      butStart.setEnabled(true);
      setButtonStateWithFlag(false);
    }
    catch(Exception e)
    {
      
    }
  }
  
  /**
   * The tab decides what is applied: tab 0 the table filter, tab 2 the compare sample count, tab 1
   * neither. The interval field is then applied on every tab, unless a bad sample count has
   * already returned.
   */
  private void applyFiltersAP()
  {
    if(curTabIndex == 0)
    {
      leakUtilsObj.setFilterForTable(filterObjectTypeList.get(comboBoxFilterObjType.getSelectedItem()),comboBoxFilterOperation.getSelectedItem().toString(),txtFilterColValue.getText());
      leakTabularView.refreshTableData();
    }
    else if(curTabIndex == 2)
    {
      // Empty or exactly '0' is refused and the field reset; other text goes to Integer.parseInt,
      // so '2.5' is refused with the whole-number message.
      String sampleText = txtSampleCount.getText().trim();
      if(sampleText.equals("") || sampleText.equals("0"))
      {
        JOptionPane.showMessageDialog(null, "Sample count should be greater than zero.", "Error Message",JOptionPane.ERROR_MESSAGE);
        txtSampleCount.setText(leakUtilsObj.getSampleCount()+"");
        return;
      }
      else
      {
        try
        {
          leakUtilsObj.updateSampleForCompare(Integer.parseInt(sampleText));
        }
        catch(NumberFormatException e)
        {
          JOptionPane.showMessageDialog(null, "Sample count should be a whole number.", "Error Message",JOptionPane.ERROR_MESSAGE);
          txtSampleCount.setText(leakUtilsObj.getSampleCount()+"");
          return;
        }
      }
    }
    
    // The thread is interrupted only when the field is non-empty and differs as text from the
    // current interval, e.g. '30' against 10; the new value is stored below.
    String sampleInterval = txtSampleInterval.getText().trim();
    if(!sampleInterval.equals("") && !sampleInterval.equals(leakUtilsObj.getSampleIntervalInSecs()+""))
    {
      if(Start.debugLevel > 1)
        Log.debugLogAlways(className, "applyFiltersAP", "", "", "Changing sample interval " + leakUtilsObj.getSampleIntervalInSecs()+ " to " + sampleInterval);
        
      try
      {
        memLeakObjectSummaryThread.interrupt(); 
      }
      catch(Exception e)
      {  
      }
    }

    // An empty, zero or non-whole field leaves the interval as it was and just refills the text.
    long newInterval = -1;
    if(!sampleInterval.equals(""))
    {
      try
      {
        newInterval = Long.parseLong(sampleInterval);
      }
      catch(NumberFormatException e)
      {
      }
    }
    // The value is passed in seconds as typed; run reads it back in milliseconds on its next
    // sleep.
    if(newInterval > 0)
      leakUtilsObj.setSampleInterval(newInterval);
    else
      txtSampleInterval.setText(leakUtilsObj.getSampleIntervalInSecs()+"");
  }
 /**
  * Button Listener for all buttons.
  * @param event
  */
 public void actionPerformed(ActionEvent event)
 {
   String acmd = event.getActionCommand();
   
   if(acmd.trim().equals("START"))
   {
     if(Start.profileMode > 1)
       Log.debugLogAlways(className, "actionPerformed=>start", "", "", "Starting thread of memory leak...");

     startMemLeakAP();
   }
   else if(acmd.trim().equals("STOP"))
   {
     if(Start.profileMode > 1)
       Log.debugLogAlways(className, "actionPerformed=>stop", "", "", "Stopping thread of memory leak...");

     stopMemLeakAP();
   }
   else if(acmd.trim().equals("REFRESH"))
   {
     if(Start.profileMode > 1)
       Log.debugLogAlways(className, "actionPerformed=>refresh", "", "", "Getting and refreshing data of memory leak..");
     
     // When paused, Pause is enabled just for the refresh so updateCurrentTab does not skip the
     // rebuild, then put back as it was.
     boolean flag = true;
     if(!butPause.isEnabled()) flag = false;
     if(!flag)
       setButtonStateWithFlag(true);
     
     getDataFromServerAndUpdateTabData();
     
     setButtonStateWithFlag(flag);
   }
   else if(acmd.trim().equals("PAUSE"))
   {
     if(Start.profileMode > 1)
       Log.debugLogAlways(className, "actionPerformed=>pause", "", "", "Getting data in back ground not updating data of memory leak...");
     
     // Only button states change: run keeps sampling, but updateCurrentTab skips rebuilding while
     // Pause is disabled, and Start becomes the way to resume.
     setButtonStateWithFlag(false);
     butStart.setEnabled(true);
   }
   else if(acmd.trim().equals("RESET"))
   {
     if(Start.profileMode > 1)
       Log.debugLogAlways(className, "actionPerformed=>reset", "", "", "Reset Delta Size and count to zero of memory leak...");
     
     boolean flag = true;
     if(!butPause.isEnabled()) flag = false;
     
     // Deltas are cleared first. Then the views are rebuilt from the data already held, with no
     // new sample, and Pause is enabled only for that rebuild, as in Refresh.
     leakUtilsObj.resetDeltaSizeCount();
     
     if(!flag)
       setButtonStateWithFlag(true);
      
     isResetFlag = true;
     updateCurrentTab(curTabIndex);
     isResetFlag = false;
       
     setButtonStateWithFlag(flag);
    }
   else if(acmd.trim().equals("APPLY"))
   {
     if(Start.profileMode > 1)
       Log.debugLogAlways(className, "actionPerformed=>apply", "", "", "Applying filter setings...");
     
     applyFiltersAP();
   }
 
   // A separate if rather than else-if; the commands all differ, so at most one branch runs.
   if(acmd.trim().equals("SNAPSHOT"))
   {
     if(Start.profileMode > 1)
       Log.debugLogAlways(className, "actionPerformed=>compare", "", "", "Compare selected sample of memory leak...");
     
     showSnapShot();
   }
 }
 /**
  * Prepare sampleInfo list which is need for compare view and show comparision in dialog box
  */
 private void showSnapShot()
 {
   Vector<MemLeakSampleInfo> sampleInfoList = new Vector<MemLeakSampleInfo>();
   for(int i = 0; i < comboBoxSnapShot.getItemCount(); i++)
   {
     if(((JCheckBox)comboBoxSnapShot.getModel().getElementAt(i)).isSelected())
     {
       if(leakUtilsObj.getDataSampleList().size() > i)
         sampleInfoList.add(leakUtilsObj.getDataSampleList().get(i));
       else
         sampleInfoList.add(new MemLeakSampleInfo());
     }
     else
     {
       sampleInfoList.add(new MemLeakSampleInfo());
     }
   }
   // The comparison opens in its own dialog, apart from the Compare tab.
   MemLeakCompareBarChart compareBarChart = new MemLeakCompareBarChart();
   compareBarChart.setTakeThreadDumpObj(takeThreadDump);
   compareBarChart.showChartInDialog(sampleInfoList);
 }
 /**
  *  Enable the pause button if flag is true otherwise disable it
  * @param flag
  */
 private void setButtonStateWithFlag(boolean flag)
 {
   // Pause's enabled flag stands for not paused, as read by updateCurrentTab.
   butPause.setEnabled(flag);
 }
  /**
   * Asks for a file name and writes a PDF through MemLeakDownload, which is also given this
   * window; '-1' means the dialog was cancelled.
   */
  class pdfListener extends MouseAdapter
  {
    public void mouseClicked(MouseEvent me)
    {
      try
      {
        String fname = selectFileNameFromUser("pdf", "pdf", "");
        if (fname.equals("-1")) return;
     
        MemLeakDownload ld = new MemLeakDownload(fname, takeThreadDump, MemLeakObjectSummary.this);
        ld.generateDownloadFile("pdf");
      }catch(Exception ex){Log.stackTraceLog(className, "pdfListener(mouseClicked)", "","", "Exception", ex); }
    }
    /**
     * Hovering sets the tooltip and a hand cursor.
     */
    @Override
    public void mouseEntered(MouseEvent me)
    {
      try
      {
        JLabel lbl = (JLabel)me.getSource();
        setLabelStateChange(lbl,"Download Memory Leak as PDF");
      }catch(Exception exp){}
    }
  }
  /**
   * Same flow as the PDF label, writing an xls file.
   */
  class xlsListener extends MouseAdapter
  {
    public void mouseClicked(MouseEvent me)
    {
      try
      {
        String fname = selectFileNameFromUser("xls", "xls", "");
        if (fname.equals("-1")) return;

        MemLeakDownload ld = new MemLeakDownload(fname, takeThreadDump, MemLeakObjectSummary.this);
        ld.generateDownloadFile("xls");
      }catch(Exception ex){ Log.stackTraceLog(className, "xlsListener", "", "", "Exception", ex);}
    }
    
    public void mouseEntered(MouseEvent me)
    {
      JLabel lbl = (JLabel)me.getSource();
      setLabelStateChange(lbl,"Download Memory Leak as Excel");
    }
  }
  
  /**
   * Same flow; the chooser filters on rtf while MemLeakDownload is asked for the word format.
   */
  class wordListener extends MouseAdapter
  {
    public void mouseClicked(MouseEvent me)
    {
      try
      {
        String fname = selectFileNameFromUser("rtf", "rtf", "");
        if (fname.equals("-1")) return;

        MemLeakDownload ld = new MemLeakDownload(fname, takeThreadDump, MemLeakObjectSummary.this);
        ld.generateDownloadFile("word");
      }catch(Exception ex){Log.stackTraceLog(className, "wordListener(mouseClicked)", "", "", "Exception", ex); }
    }
    
    public void mouseEntered(MouseEvent me)
    {
      try
      {
        JLabel lbl = (JLabel)me.getSource();
        setLabelStateChange(lbl,"Download Memory Leak as Word Document.");
      }catch(Exception exp){}
    }
  }
  /**
   * Popup Dialog open to ask the name of file which you want to save. 
   */
  public String selectFileNameFromUser(String extDescription, String extension, String defaultFileName)
  {
    String opFileName = takeThreadDump.getPID() + "_" + takeThreadDump.getTestRunNum();
    try
    {
      if("".equals(defaultFileName))
      {
        // An empty default starts the chooser in the user's home directory.
        defaultFileName = System.getProperty("user.home");
      }

      JFileChooser chooser = new JFileChooser(defaultFileName);
      chooser.addChoosableFileFilter(new ExtensionFileFilter(extDescription, extension));
      
      int returnValue = chooser.showSaveDialog(fRframe);
      if (returnValue == JFileChooser.CANCEL_OPTION)
      {
        return "-1";
      }
      if (returnValue != JFileChooser.APPROVE_OPTION)
      {
        return opFileName;
      }

      opFileName = chooser.getSelectedFile().getPath();

      if(!validateFileName(chooser.getSelectedFile().getName()))
      {
        JOptionPane.showMessageDialog(chooser, "Invalid File Name", "ERROR", JOptionPane.ERROR_MESSAGE);
        opFileName = selectFileNameFromUser(extDescription, extension, chooser.getSelectedFile().getParent());
        // user cancelled the second dialog
        if(opFileName.equals("-1"))
          return opFileName;
      }

      if (extension.equals(new String("pdf")))
      {
        // An empty path gives an empty result rather than a bare extension.
        if(opFileName.equals(""))return "";
        if (!(opFileName.endsWith(".pdf")))
        {
            opFileName = opFileName + ".pdf";
        }
        return opFileName;
      } 
      else if (extension.equals(new String("xls")))
      {
        if(opFileName.equals(""))return "";
        if (!(opFileName.endsWith(".xls")))
        {
          if(!opFileName.equals(""))return opFileName + ".xls";
          else return "";
        }
        return opFileName;
      }
      else if (extension.equals(new String("rtf")))
      {
        if(opFileName.equals(""))return "";
        if (!(opFileName.endsWith(".rtf")))
        {
          if(!opFileName.equals(""))return opFileName + ".rtf";
          else return "";
        }
        return opFileName;
      }
      // Any other extension returns the path unchanged.
      return opFileName;
    }catch(Exception ex){return opFileName;}
  }
  /**
   * Check the name of file which is given by the user must be valid
   * @param fileName
   * @return
   */
  private boolean validateFileName(String fileName)
  {
    Pattern p = Pattern.compile("[_a-zA-Z0-9\\-\\.]+");
    Matcher m = p.matcher(fileName);
    if(m.matches())return true;
    else return false;
  }
  private void setLabelStateChange(JLabel lbl, String message)
  {
    lbl.setToolTipText(message);
    lbl.setCursor(new Cursor(Cursor.HAND_CURSOR));
  }
  
  public static void main(String args[])
  {
  }
}
