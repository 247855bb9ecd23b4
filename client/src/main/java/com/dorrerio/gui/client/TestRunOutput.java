/*
 * Shows a modal dialog that wraps a TestRunOutPutPane for one test run in a scroll pane, and
 * starts that pane's refresh task while the dialog is being built. The refresh flag decides how
 * the window ends. With refreshing on, closing only disposes the dialog. With it off, a Close
 * button is added, and both that button and the window's close box end the whole JVM through
 * System.exit(0). threadFlag keeps startTestRunOutPutThread from starting a second task before a
 * stop, and isLogFileAvail is a static check, separate from the dialog, for whether a run's output
 * log can be opened.
 */
package com.dorrerio.gui.client;

import com.dorrerio.netstorm.gui.java.client.common.ClientUtils;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.DataInputStream;
import java.net.URL;
import java.net.URLConnection;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;
import javax.swing.border.Border;

import pac1.Bean.Log;
import pac1.Bean.NSColor;

public class TestRunOutput extends JDialog implements ActionListener
{
  /**
   * Used only as the class tag in debug log lines.
   */
  static String className = "TestRunOutput";
  TestRunOutPutPane testRunOutPutPane;
  private JButton btnClose;
  /**
   * True while no refresh task is running; it is cleared once a task starts and set again on stop.
   */
  private boolean threadFlag = true;
  public boolean refreshFlag = true; //to refresh automatically

  TestRunOutput(String frameTitle, String tr_No, RightPane rpTab)
  {
    // Defaults to auto refresh, so the dialog is disposed on close and gets no Close button.
    this(frameTitle, tr_No, rpTab, true);
  }

  TestRunOutput(String frameTitle, String tr_No, RightPane rpTab, boolean statusRefreshFlag)
  {
    setTitle(frameTitle);

    setModal(true); //making dialog block all existing windows

    // The same flag is passed to the pane below and later picks the close behaviour.
    refreshFlag = statusRefreshFlag;

    // Icon of the Window Frame
    setIconImage(ClientUtils.getImgIconFromJar("logo_TitleIcon.png").getImage());


    Container contentPane = getContentPane();
    contentPane.setLayout(new BorderLayout());
    contentPane.setBackground(NSColor.leftPanelcolor());
   
    testRunOutPutPane = new TestRunOutPutPane(tr_No, rpTab, statusRefreshFlag);
    
    // threadFlag still holds its initial true here, so this first call always creates and starts a
    // task, even before the dialog is shown.
    startTestRunOutPutThread(true); 
    
    JScrollPane scrollPane = new JScrollPane(testRunOutPutPane);
    contentPane.add(scrollPane, BorderLayout.CENTER);
    
    if (!refreshFlag) {
      JPanel panel = createLowerBtnPanel();
      contentPane.add(panel, BorderLayout.SOUTH);
      // Closing is handed entirely to the listener below, which exits the JVM instead of disposing
      // the dialog.
      setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
      addWindowListener(new WindowAdapter() {
        public void windowClosing(WindowEvent we) {
          System.exit(0);
        }
      });
    }
    else {
      setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    }
  }

  private JPanel createLowerBtnPanel()
  {
    JPanel jpBtnCommand = new JPanel(new BorderLayout(1, 1));
    JPanel panel = new JPanel();
    jpBtnCommand.add(panel);
    jpBtnCommand.setBackground(NSColor.leftPanelcolor());

    GridBagConstraints gridBagConstraints;

    GridBagLayout gridBagLayout3 = new GridBagLayout();

    // Sets minimum column widths: the first column is sized by the button, and the second is at
    // least 7 pixels wide.
    gridBagLayout3.columnWidths = new int[] { 0, 7 };

    panel.setLayout(gridBagLayout3);
    panel.setBackground(NSColor.leftPanelcolor());

    Border border = BorderFactory.createRaisedBevelBorder();
    Dimension BtnSize = new Dimension(80, 22);

    btnClose = new JButton("Close");
    btnClose.setActionCommand("Close");
    btnClose.addActionListener(this);
    btnClose.setFont(NSColor.mediumPlainFont());
    btnClose.setBorder(border);
    btnClose.setBackground(NSColor.buttonBgColor());
    btnClose.setForeground(NSColor.buttonFgColor());

    btnClose.setPreferredSize(BtnSize);

    gridBagConstraints = new GridBagConstraints();
    // The negative ipady trims 5 pixels from the height the layout gives the button, below its 22
    // pixel preferred height.
    gridBagConstraints.ipady = -5;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    // Keeps 10 pixels clear to the right of the button.
    gridBagConstraints.insets = new Insets(0, 0, 0, 10);

    panel.add(btnClose, gridBagConstraints);

    // Single-space labels act as spacers, giving margins on the south, west and east sides.
    JLabel jl1 = new JLabel(" ");
    jpBtnCommand.add(jl1, BorderLayout.SOUTH);

    JLabel jl2 = new JLabel(" ");
    jpBtnCommand.add(jl2, BorderLayout.WEST);

    JLabel jl3 = new JLabel(" ");
    jpBtnCommand.add(jl3, BorderLayout.EAST);
    
    return jpBtnCommand;
  }
  
  public void actionPerformed(ActionEvent ae)
  {
    String cmd = ae.getActionCommand();
    // Only the Close button is wired to this listener, so this matches the window-close behaviour
    // of the no-refresh mode by exiting the JVM.
    if (cmd.equals("Close")) {
      System.exit(0);
    }
  }

  public void setSize(int x, int y)
  {
    super.setSize(x, y);
  }

  public void setLocation(int x, int y)
  {
    super.setLocation(x, y);
  }
  
  /**
   * A start is ignored while a task is already running, because threadFlag is false. Each real
   * start builds a fresh RemindTask before starting it. A stop always calls stopThread, drops the
   * task and resets threadFlag, even if nothing was running.
   */
  public void startTestRunOutPutThread(boolean start) {
    if(Start.debugLevel > 0)
      Log.debugLogAlways(className, "setVisible", "", "", "Method Called. bool = " + start);

    if(start) {
      if(threadFlag) {
        // RemindTask is an inner class of TestRunOutPutPane, so it is created through the pane
        // instance and stored in the pane's rt field before startThread runs.
        testRunOutPutPane. rt = testRunOutPutPane . new RemindTask();
        testRunOutPutPane.startThread();
        threadFlag = false;
      }
    }else{
      threadFlag = true;
      testRunOutPutPane.stopThread();
      testRunOutPutPane. rt = null;
    }

  }
  
  public void updateTestRun(int tr_No) {
    testRunOutPutPane.updateTestRun(tr_No);
  }
  
  /**
   * For run "42" the relative path is ../logs/TR42/TestRunOutput.log, resolved through
   * LeftPane.getURL. The stream is opened and closed at once without reading. Any exception along
   * the way, from the lookup, the connection or the stream, gives false.
   */
  public static boolean isLogFileAvail(String testRunNum) {
    
    if(Start.debugLevel > 0)
      Log.debugLogAlways(className, "isLogFileAvail", "", "", "Method Start.");
    
    String urlPath = "../logs/TR" + testRunNum + "/TestRunOutput.log";
    
    try
    {
      URL url = LeftPane.getURL(urlPath);

      if(Start.debugLevel > 0)
        Log.debugLogAlways(className, "isLogFileAvail", "", "", "URL " + url.toString());
      
      URLConnection myUrlConn = url.openConnection();

      DataInputStream dis = new DataInputStream(myUrlConn.getInputStream());
      dis.close();
    }catch (Exception ex) {
      
      return false;
    }
    
    
    return true;
    
  }
}
