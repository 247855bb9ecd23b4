package com.dorrerio.netstorm.gui.java.client.reporting;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.ArrayList;
import java.util.Vector;

import javax.jnlp.BasicService;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import com.dorrerio.netstorm.gui.java.client.common.ClientUtils;

import pac1.Bean.Log;
import pac1.Bean.TestRunData;
import pacServletClient.ServletReport;

/**
 * Window with the pause/resume log of the running test (logs/TR<n>/pause_resume.log, lines of
 * "time|action|user"), and the Pause/Resume menu item (pauseResumePanel) that pauses or resumes
 * the test on the controller.
 */
public class PauseResumeLogWindow extends JFrame
{
  private static final long serialVersionUID = 1L;
  private static String className = "PauseResumeLogWindow";
  static final String PAUSE_RESUME_LOG = "pause_resume.log";
  private static final String[] COLUMNS = {"Time", "Action", "User"};

  public PauseResumePanel pauseResumePanel = null;
  private URL urlBase = null;
  private String testViewMode = null;
  private String userName = null;
  private int testRun = -1;
  private boolean isPaused = false;
  private boolean isOver = false;
  private TestRunData testRunData = null;
  private DefaultTableModel tableModel = new DefaultTableModel(COLUMNS, 0);

  /** urlBase is the parent of the client's code base. */
  public PauseResumeLogWindow(URL urlBase, BasicService basicService, String title, String testViewMode, String userName)
  {
    super(title);
    this.urlBase = urlBase;
    this.testViewMode = testViewMode;
    this.userName = userName;
    pauseResumePanel = new PauseResumePanel();
    JTable table = new JTable(tableModel);
    table.setEnabled(false);
    getContentPane().add(pauseResumePanel, BorderLayout.NORTH);
    getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
    setDefaultCloseOperation(HIDE_ON_CLOSE);
  }

  public PauseResumeLogWindow(URL urlBase, BasicService basicService, String title, String testViewMode, String userName, int testRun)
  {
    this(urlBase, basicService, title, testViewMode, userName);
    setTestRun(testRun);
  }

  private void setTestRun(int testRun)
  {
    this.testRun = testRun;
    pauseResumePanel.setTestRunNum(testRun);
    pauseResumePanel.setNumUserToTitle(testRun + "");
  }

  public void setTestRunData(TestRunData testRunData)
  {
    this.testRunData = testRunData;
  }

  /** Reads the pause/resume log of testRun into the window; false if it has none. */
  public boolean isLogFileAvail(int testRun)
  {
    ArrayList<String> lines = ClientUtils.readLinesFromURL(urlBase, "../logs/TR" + testRun + "/" + PAUSE_RESUME_LOG);
    if(lines == null)
      return false;
    tableModel.setRowCount(0);
    for(String line : lines)
    {
      if(line.trim().length() == 0 || line.startsWith("#"))
        continue;
      String[] fields = line.split("\\|", -1);
      Vector<String> row = new Vector<String>();
      for(int i = 0; i < COLUMNS.length; i++)
        row.add(i < fields.length ? fields[i].trim() : "");
      tableModel.addRow(row);
    }
    return true;
  }

  /** Re-reads the log of the running test, as new packets tell of a pause or resume. */
  public void updateWindow()
  {
    if(testRunData != null)
    {
      isPaused = testRunData.testCtrlData.isPaused();
      pauseResumePanel.setLabel(isPaused ? "Resume" : "Pause");
      if(isVisible())
        isLogFileAvail(testRunData.getTestRun());
    }
  }

  /** The state of the run as the web dashboard knows it. */
  public void updateWindowForWebDash(boolean isOnline, int testRun, boolean isPaused, boolean isOver)
  {
    setTestRun(testRun);
    this.isPaused = isPaused;
    this.isOver = isOver;
    pauseResumePanel.setLabel(isPaused ? "Resume" : "Pause");
    pauseResumePanel.getMenuItemToPauseResume().setEnabled(isOnline && !isOver && "online".equals(testViewMode));
  }

  /** Title line of the window and the Pause/Resume menu item that acts on the test run. */
  public class PauseResumePanel extends JPanel implements ActionListener
  {
    private static final long serialVersionUID = 1L;
    private JLabel titleLabel = new JLabel();
    private JMenuItem menuItemToPauseResume = new JMenuItem("Pause");
    private int testRunNum = -1;

    PauseResumePanel()
    {
      super(new BorderLayout());
      add(titleLabel, BorderLayout.WEST);
      menuItemToPauseResume.addActionListener(this);
    }

    public JMenuItem getMenuItemToPauseResume()
    {
      return menuItemToPauseResume;
    }

    /** "Pause" or "Resume": the action the item takes next. */
    public void setLabel(String label)
    {
      menuItemToPauseResume.setText(label);
    }

    /** The item acts only while the test run is not over. */
    public void setEnableBtn(boolean enable)
    {
      menuItemToPauseResume.setEnabled(enable);
    }

    public void setTestRunNum(int testRunNum)
    {
      this.testRunNum = testRunNum;
    }

    public void setNumUserToTitle(String testRun)
    {
      titleLabel.setText(" Pause/Resume log of Test Run " + testRun);
    }

    /** Pauses or resumes the test run on the controller (nsu_pause_test / nsu_resume_test). */
    public void actionPerformed(ActionEvent e)
    {
      boolean resume = menuItemToPauseResume.getText().startsWith("Resume");
      String cmd = resume ? "nsu_resume_test" : "nsu_pause_test";
      StringBuffer errMsg = new StringBuffer();
      Vector out = new ServletReport().runCmd(urlBase, "../NetstormServlet", cmd, testRunNum + "", "", 0, userName, null, errMsg);
      if(out == null)
      {
        Log.errorLog(className, "actionPerformed", "", "", "Error in running " + cmd + ". " + errMsg);
        JOptionPane.showMessageDialog(null, "Error in " + (resume ? "resuming" : "pausing") + " test run " + testRunNum + ". " + errMsg, "Error", JOptionPane.ERROR_MESSAGE);
        return;
      }
      setLabel(resume ? "Pause" : "Resume");
    }
  }
}
