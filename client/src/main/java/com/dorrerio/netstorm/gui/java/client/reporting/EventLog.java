package com.dorrerio.netstorm.gui.java.client.reporting;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.ArrayList;

import javax.jnlp.BasicService;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import com.dorrerio.topology.bean.TopologyDTO;

import pac1.Bean.Log;
import pac1.Bean.ParamInitializerDTO;
import pac1.Bean.ProgressBar;
import pac1.Bean.TestRunData;

/**
 * Event log window of a test run: the events of logs/TR<n>/event.log (or of the active partition's
 * event log), optionally only those between a from and a to elapsed time, refreshed every
 * defaultInterval seconds while the run is online. Its rows are also the events overlaid on a
 * graph.
 */
public class EventLog implements Runnable
{
  private static String className = "EventLog";
  static final String EVENT_LOG = "event.log";
  static final String[] COLUMNS = {"Time", "Severity", "Source", "Event", "Host", "Vuser", "Id", "Group, Type, Name, Script", "Description"};

  public JFrame mainFrame = null;
  /** False once the window has nothing to show (no event log), so it is not brought back. */
  public boolean boolShowEventLogGUI = true;
  /** True when the events are to be overlaid on the active graph (the overlays button shows). */
  public boolean isoverlays = false;

  private String testNum = null;
  private URL urlBase = null;
  private ProgressBar progressBar = null;
  private int maxLineRead = 0;
  private int defaultInterval = 0;
  private String partitionType = "-1";
  private String activePartitionFileName = null;
  private TestRunData testRunData = null;
  private ParamInitializerDTO paramInitializerDTO = null;
  private String timeFrom = null;
  private String timeTo = null;
  private JButton overlaysButton = null;
  private Thread threadEventLog = null;
  private String[][] tableData = null;
  private DefaultTableModel tableModel = new DefaultTableModel(COLUMNS, 0);
  private JLabel statusLabel = new JLabel();
  private boolean closed = false;

  public EventLog(String title, String testNum, URL urlBase, BasicService basicService, ProgressBar progressBar, int maxLineRead, int defaultInterval, int shortInterval, String product, TopologyDTO topologyDTO)
  {
    this.testNum = testNum;
    this.urlBase = urlBase;
    this.progressBar = progressBar;
    this.maxLineRead = maxLineRead;
    this.defaultInterval = defaultInterval;
    createFrame(title);
  }

  public EventLog(String title, String testNum, URL urlBase, BasicService basicService, ProgressBar progressBar, int maxLineRead, int defaultInterval, int shortInterval, String product, TopologyDTO topologyDTO, String vectorNameWithTimeStamp)
  {
    this(title, testNum, urlBase, basicService, progressBar, maxLineRead, defaultInterval, shortInterval, product, topologyDTO);
  }

  /** partitionType is the partition type of a partitioned run ("-1" if it is not one). */
  public EventLog(String title, String testNum, URL urlBase, BasicService basicService, ProgressBar progressBar, int maxLineRead, int defaultInterval, int shortInterval, String product, String partitionType, TestRunData testRunData, TopologyDTO topologyDTO)
  {
    this(title, testNum, urlBase, basicService, progressBar, maxLineRead, defaultInterval, shortInterval, product, topologyDTO);
    this.partitionType = partitionType;
    this.testRunData = testRunData;
  }

  public EventLog(String title, String testNum, URL urlBase, BasicService basicService, ProgressBar progressBar, int maxLineRead, int defaultInterval, int shortInterval, String product, String partitionType, TestRunData testRunData, TopologyDTO topologyDTO, String vectorNameWithTimeStamp)
  {
    this(title, testNum, urlBase, basicService, progressBar, maxLineRead, defaultInterval, shortInterval, product, partitionType, testRunData, topologyDTO);
  }

  private void createFrame(String title)
  {
    mainFrame = new JFrame(title);
    JTable table = new JTable(tableModel);
    table.setAutoCreateRowSorter(true);
    mainFrame.getContentPane().add(statusLabel, BorderLayout.NORTH);
    mainFrame.getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
    mainFrame.setSize(950, 600);
    mainFrame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
    mainFrame.addWindowListener(new WindowAdapter()
    {
      public void windowClosing(WindowEvent e)
      {
        closeOperation("Close");
      }
    });
  }

  public void setDataFromWebDashboard(ParamInitializerDTO paramInitializerDTO)
  {
    this.paramInitializerDTO = paramInitializerDTO;
  }

  /** Events then come from the event log of this partition of the run. */
  public void setActivePartitionFileName(String activePartitionFileName)
  {
    this.activePartitionFileName = activePartitionFileName;
  }

  public void setOverlaysButton(JButton overlaysButton)
  {
    this.overlaysButton = overlaysButton;
  }

  public void setThreadEventLog(Thread threadEventLog)
  {
    this.threadEventLog = threadEventLog;
  }

  /** Only events at or after this elapsed time (HH:MM:SS). */
  public void setTimeFromValue(String timeFrom)
  {
    this.timeFrom = timeFrom;
  }

  /** Only events at or before this elapsed time (HH:MM:SS). */
  public void setTimeToValue(String timeTo)
  {
    this.timeTo = timeTo;
  }

  /** The events shown, as rows of COLUMNS. */
  public String[][] getTableData()
  {
    return tableData;
  }

  /** Hides the window and ends its refresh. */
  public void closeOperation(String reason)
  {
    Log.debugLog(className, "closeOperation", "", "", "Closing event log. reason = " + reason);
    closed = true;
    if(overlaysButton != null)
      overlaysButton.setVisible(false);
    mainFrame.setVisible(false);
    if(threadEventLog != null)
      threadEventLog.interrupt();
  }

  /** The partition given, else (a stopped run has none from the data packets) the run's active one. */
  private String eventLogPath()
  {
    String partition = activePartitionFileName;
    if((partition == null || partition.length() == 0) && testRunData != null)
      partition = testRunData.getActivePartitionDirName();
    if(!"-1".equals(partitionType) && partition != null && partition.length() > 0)
      return partition + "/" + EVENT_LOG;
    return EVENT_LOG;
  }

  /** Events of the log within the from/to times, at most maxLineRead (the latest ones). */
  String[][] readEvents()
  {
    String[][] rows = LogTable.read(urlBase, testNum, eventLogPath(), COLUMNS.length);
    if(rows == null)
      return null;
    long from = (timeFrom == null) ? -1 : LogTable.toSeconds(timeFrom);
    long to = (timeTo == null) ? -1 : LogTable.toSeconds(timeTo);
    ArrayList<String[]> events = new ArrayList<String[]>();
    for(String[] row : rows)
    {
      long time = LogTable.toSeconds(row[0]);
      if((from >= 0 && time < from) || (to >= 0 && time > to))
        continue;
      events.add(row);
    }
    int first = (maxLineRead > 0 && events.size() > maxLineRead) ? events.size() - maxLineRead : 0;
    return events.subList(first, events.size()).toArray(new String[events.size() - first][]);
  }

  private void showEvents(final String[][] rows)
  {
    SwingUtilities.invokeLater(new Runnable()
    {
      public void run()
      {
        tableModel.setRowCount(0);
        for(String[] row : rows)
          tableModel.addRow(row);
        statusLabel.setText(" " + rows.length + " event(s) of Test Run " + testNum + ((timeFrom != null) ? " from " + timeFrom : "") + ((timeTo != null) ? " to " + timeTo : ""));
        if(overlaysButton != null)
          overlaysButton.setVisible(isoverlays);
      }
    });
  }

  public void run()
  {
    if(progressBar != null)
    {
      progressBar.setLabelMsg("Getting events. Please wait...");
      progressBar.setVisible(true);
    }
    tableData = readEvents();
    if(progressBar != null)
      progressBar.setVisible(false);

    if(tableData == null)
    {
      boolShowEventLogGUI = false;
      JOptionPane.showMessageDialog(null, "Event log is not available for Test Run " + testNum, "Event Log", JOptionPane.INFORMATION_MESSAGE);
      return;
    }
    showEvents(tableData);
    mainFrame.setVisible(true);

    // new events are read every defaultInterval seconds until the window is closed
    while(defaultInterval > 0 && !closed)
    {
      try
      {
        Thread.sleep(defaultInterval * 1000L);
      }
      catch(InterruptedException e)
      {
        return;
      }
      String[][] rows = readEvents();
      if(rows != null && !closed)
      {
        tableData = rows;
        showEvents(rows);
      }
    }
  }
}
