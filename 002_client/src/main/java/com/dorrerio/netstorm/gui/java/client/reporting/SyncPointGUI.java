package com.dorrerio.netstorm.gui.java.client.reporting;

import java.awt.BorderLayout;
import java.net.URL;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import pac1.Bean.ProgressBar;
import pac1.Bean.TestRunData;

/**
 * Window with the sync points of a test run (logs/TR<n>/sync_point.log): each sync point's name,
 * its group, state, the users it waits for and the users arrived.
 */
public class SyncPointGUI implements Runnable
{
  static final String SYNC_POINT_LOG = "sync_point.log";
  static final String[] COLUMNS = {"Sync Point", "Group", "State", "Target Users", "Arrived Users", "Time"};

  public JFrame mainFrame = null;
  private String testNum = null;
  private URL urlBase = null;
  private ProgressBar progressBar = null;
  private String scenarioName = null;
  private Thread threadSyncPointLog = null;
  private DefaultTableModel tableModel = new DefaultTableModel(COLUMNS, 0);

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
    String[][] rows = LogTable.read(urlBase, testNum, SYNC_POINT_LOG, COLUMNS.length);
    if(progressBar != null)
      progressBar.setVisible(false);
    if(rows == null)
    {
      mainFrame = null;
      JOptionPane.showMessageDialog(null, "No sync point is available for Test Run " + testNum, "SyncPoint(s)", JOptionPane.INFORMATION_MESSAGE);
      return;
    }
    for(String[] row : rows)
      tableModel.addRow(row);
    mainFrame.setVisible(true);
  }
}
