/*
 * Shows the per-transaction statistics of a test run in a sortable table, with a second table of
 * unexecuted transactions below it in a vertical split. The constructor reads both logs through
 * LogTable.read once and builds the frame only when the transaction log yields rows. run, meant
 * for its own thread, then re-reads both logs every REFRESH_INTERVAL while the view mode is
 * "online" and the frame is still displayable. It hands the new rows to fill on the event dispatch
 * thread, so each refresh replaces the rows of the same two models instead of rebuilding the
 * window.
 */
package com.dorrerio.netstorm.gui.java.client.reporting;

import java.awt.BorderLayout;
import java.net.URL;

import javax.jnlp.BasicService;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import pac1.Bean.ProgressBar;
import pac1.Bean.TestRunData;

/**
 * Transaction detail window of a test run: the statistics of each transaction
 * (logs/TR<n>/trans_detail.log), and below them the transactions not executed yet
 * (logs/TR<n>/unexecuted_trans.log). While the run is online it re-reads them every 10 seconds.
 */
public class MultiTransactionDetailWindow implements Runnable
{
  static final String TRANS_DETAIL_LOG = "trans_detail.log";
  static final String UNEXECUTED_TRANS_LOG = "unexecuted_trans.log";
  /**
   * Its length is passed to LogTable.read as the width of each row, so the header order must
   * follow the field order of the log.
   */
  static final String[] COLUMNS = {"Transaction", "Min (ms)", "Avg (ms)", "Max (ms)", "Completed", "Success", "Failure (%)", "TPS"};
  static final String[] UNEXECUTED_COLUMNS = {"Transaction", "Script"};
  /**
   * Milliseconds: 10000 ms gives one refresh every 10 seconds.
   */
  private static final long REFRESH_INTERVAL = 10000;

  /**
   * Stays null when the constructor returns early, and run then leaves its loop at once.
   */
  public JFrame mainFrame = null;
  /** False when the run has no transaction detail, so there is no window to show. */
  public boolean isShowTransGUI = false;

  private URL urlBase = null;
  private String testRun = null;
  private String testViewMode = null;
  private Thread threadTransSummaryWindow = null;
  /**
   * Both models exist from field initialisation, so the constructor and every later refresh fill
   * the same instances that the tables display.
   */
  private DefaultTableModel transModel = new DefaultTableModel(COLUMNS, 0);
  private DefaultTableModel unexecutedModel = new DefaultTableModel(UNEXECUTED_COLUMNS, 0);
  private JLabel titleLabel = new JLabel();

  public MultiTransactionDetailWindow(String title, String unexecutedTitle, URL urlBase, ProgressBar progressBar, String testViewMode, String elapsedTime, String[][] phaseInfo, TestRunData testRunData, BasicService basicService, boolean isNDE, String userName)
  {
    this.urlBase = urlBase;
    this.testViewMode = testViewMode;
    this.testRun = String.valueOf(testRunData.getTestRun());

    String[][] rows = LogTable.read(urlBase, testRun, TRANS_DETAIL_LOG, COLUMNS.length);
    // A null read leaves mainFrame null and isShowTransGUI false, which callers test before
    // showing anything.
    if(rows == null)
      return;
    isShowTransGUI = true;

    JTable transTable = new JTable(transModel);
    // The sorter reorders only the view, so fill can clear and refill the model while the user's
    // sort column stays applied.
    transTable.setAutoCreateRowSorter(true);
    JTable unexecutedTable = new JTable(unexecutedModel);
    JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, new JScrollPane(transTable), new JScrollPane(unexecutedTable));
    // With weight 0.7 the upper table takes 70% of any extra height when the split is resized.
    split.setResizeWeight(0.7);
    mainFrame = new JFrame(title);
    titleLabel.setText(" Transactions of Test Run " + testRun + " (elapsed " + elapsedTime + "); below: " + unexecutedTitle);
    mainFrame.getContentPane().add(titleLabel, BorderLayout.NORTH);
    mainFrame.getContentPane().add(split, BorderLayout.CENTER);
    mainFrame.setSize(950, 600);
    // Disposing the frame makes it non-displayable, which ends the polling loop in run after its
    // current sleep.
    mainFrame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    // The unexecuted log is read with its own width of 2 columns and may come back null, which
    // fill accepts.
    fill(rows, LogTable.read(urlBase, testRun, UNEXECUTED_TRANS_LOG, UNEXECUTED_COLUMNS.length));
  }

  public void setThreadTransSummaryWindow(Thread threadTransSummaryWindow)
  {
    this.threadTransSummaryWindow = threadTransSummaryWindow;
  }

  /**
   * Clears before adding, so each call shows exactly the rows given; rows must be non-null, and a
   * null unexecutedRows leaves the lower table empty.
   */
  private void fill(String[][] rows, String[][] unexecutedRows)
  {
    transModel.setRowCount(0);
    for(String[] row : rows)
      transModel.addRow(row);
    unexecutedModel.setRowCount(0);
    if(unexecutedRows != null)
      for(String[] row : unexecutedRows)
        unexecutedModel.addRow(row);
  }

  public void run()
  {
    // All three conditions are checked again on each pass, so an offline view never refreshes and
    // closing the window stops the thread.
    while("online".equals(testViewMode) && mainFrame != null && mainFrame.isDisplayable())
    {
      try
      {
        Thread.sleep(REFRESH_INTERVAL);
      }
      catch(InterruptedException e)
      {
        // An interrupt during the sleep ends the polling for good rather than skipping one
        // refresh.
        return;
      }
      // Both reads happen on this background thread, so the network work never blocks the event
      // dispatch thread.
      final String[][] rows = LogTable.read(urlBase, testRun, TRANS_DETAIL_LOG, COLUMNS.length);
      final String[][] unexecutedRows = LogTable.read(urlBase, testRun, UNEXECUTED_TRANS_LOG, UNEXECUTED_COLUMNS.length);
      // A failed transaction read keeps the previous rows in both tables; if only the unexecuted
      // read fails, fill empties the lower table.
      if(rows != null)
      {
        // Swing models are changed only on the event dispatch thread; the final locals carry this
        // pass's rows into the task.
        SwingUtilities.invokeLater(new Runnable()
        {
          public void run()
          {
            fill(rows, unexecutedRows);
          }
        });
      }
    }
  }
}
