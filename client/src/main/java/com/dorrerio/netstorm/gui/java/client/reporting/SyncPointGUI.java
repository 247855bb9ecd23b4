/*
 * Reads a test run's sync point summary report and shows it in a sortable table whose columns come
 * from the report's own header line. The constructor only builds the frame and leaves it hidden.
 * run, meant for a separate thread, fetches the report while a progress bar is shown, fills the
 * model and makes the frame visible. When the report is missing or empty, run instead sets
 * mainFrame to null and tells the user that no sync point exists.
 */
package com.dorrerio.netstorm.gui.java.client.reporting;

import java.awt.BorderLayout;
import java.net.URL;
import java.util.ArrayList;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import com.dorrerio.netstorm.gui.java.client.common.ClientUtils;

import pac1.Bean.ProgressBar;
import pac1.Bean.TestRunData;

/**
 * Window with the sync points of a test run (logs/TR<n>/ready_reports/sync_point_summary.report:
 * a header line of '|'-separated column names, then one line a sync point, and a closing count).
 */
public class SyncPointGUI implements Runnable
{
  static final String SYNC_POINT_REPORT = "ready_reports/sync_point_summary.report";

  public JFrame mainFrame = null;
  private String testNum = null;
  private URL urlBase = null;
  private ProgressBar progressBar = null;
  private String scenarioName = null;
  private Thread threadSyncPointLog = null;
  /**
   * Created without columns; run sets them from the report's header line.
   */
  private DefaultTableModel tableModel = new DefaultTableModel();

  public SyncPointGUI(String title, String testNum, URL urlBase, ProgressBar progressBar, TestRunData testRunData, String userName, String scenarioName, String testViewMode)
  {
    this.testNum = testNum;
    this.urlBase = urlBase;
    this.progressBar = progressBar;
    this.scenarioName = scenarioName;
    mainFrame = new JFrame(title);
    JTable table = new JTable(tableModel);
    table.setAutoCreateRowSorter(true);
    mainFrame.getContentPane().add(new JLabel(" Sync points of Test Run " + testNum + " (" + scenarioName + ")"), BorderLayout.NORTH);
    mainFrame.getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
    mainFrame.setSize(900, 400);
    // Hiding instead of disposing keeps the frame and its filled table for a later showing.
    mainFrame.setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
  }

  public void setThreadSyncPointLog(Thread threadSyncPointLog)
  {
    this.threadSyncPointLog = threadSyncPointLog;
  }

  public void run()
  {
    if(progressBar != null)
    {
      progressBar.setLabelMsg("Getting sync points. Please wait...");
      progressBar.setVisible(true);
    }
    ArrayList<String> lines = ClientUtils.readLinesFromURL(urlBase, "../logs/TR" + testNum + "/" + SYNC_POINT_REPORT);
    if(progressBar != null)
      progressBar.setVisible(false);
    if(lines == null || lines.isEmpty())
    {
      // A null mainFrame tells callers that no window exists for this run.
      mainFrame = null;
      JOptionPane.showMessageDialog(null, "No sync point is available for Test Run " + testNum, "SyncPoint(s)", JOptionPane.INFORMATION_MESSAGE);
      return;
    }
    // The limit -1 keeps trailing empty fields, so "a|b|" yields three columns: "a", "b" and "".
    tableModel.setColumnIdentifiers(lines.get(0).split("\\|", -1));
    // Lines without a '|', such as the closing count, are skipped. DefaultTableModel gives rows
    // shorter than the header empty cells and cuts longer rows to the header's width.
    for(String line : lines.subList(1, lines.size()))
      if(line.contains("|"))
        tableModel.addRow(line.split("\\|", -1));
    mainFrame.setVisible(true);
  }
}
