/*
 * Shows a non-modal dialog that stops a running test or session and waits for it to end, and also
 * starts a run from the current scenario. init asks for confirmation, checks the run with the
 * nsu_show_netstorm command, sends nsu_stop_test, then builds the dialog and starts a two-second
 * Swing timer; initAndStartTestRun does the same with nsu_start_test. The string field strStatus
 * is the shared state: command methods and button listeners write it, and each timer tick reads it
 * to decide whether to close the dialog with a message or poll the server again. The run state in
 * Start is updated at each step, and the buttons record their choice in
 * Start.isButtonClickForStop.
 */
package com.dorrerio.gui.client;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.Timer;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import pac1.Bean.CmdExec;
import pac1.Bean.Config;
import pac1.Bean.Log;
import pac1.Bean.NSColor;

import pacServletClient.ServletReport;

/**
 * The command methods, the three button listeners and the timer listener all read and write the
 * same strStatus and timer fields, so their order of calls matters.
 */
public class StopTestRunWindow extends JDialog {

  /**
   * Passed as the class name to every Log call here.
   */
  private static String className = "StopTestRunWindow";

  private JPanel centerPanel = null;
  private JPanel centerUpperPanel = null;
  private JPanel bottomPanel = null;

  /**
   * Values written here are "", notRunning, stopInProgress, stopped, errorInStop, started,
   * errorInStart, stopTestRunImmediately and stoppedForceFully; the timer acts on stopped,
   * errorInStop, started and errorInStart, and any other value makes it poll the server again.
   */
  private String strStatus = "";
  /**
   * Created by startTimer; the abort listener and the timer listener call stop on it, so
   * startTimer must have run before either of them fires.
   */
  private Timer timer = null;
  ActionListener updateStopTestRunBox;
  ServletReport servletReport = null;
  /**
   * Used by stopTestRunNormaly to read the exit value and error message out of an ERROR reply.
   */
  CmdExec cmdExec = new CmdExec();

  private JLabel labelText1;
  private JLabel labelText2;

  private JButton stopImmediatelyButton;
  private JButton abortTestButton;
  private JButton runInBckGrndButton;

  /**
   * Only creates the servlet client; the dialog's panels are built later by showStopTestRunWin,
   * called from init.
   */
  public StopTestRunWindow() {
    servletReport  = new ServletReport ();
  }
  /**
   * Center Panel
   **/
  private JScrollPane getCenterPanel () {
    if(Start.debugLevel > 0)
      Log.debugLogAlways (className, "getCenterPanel", "", "", "Method Starts.");

    // The panel is built once, but each call still wraps it in a new scroll pane below.
    if(centerPanel == null) {
      // The wording switches on product "NS" (Test) versus any other product (Session); the HTML
      // lets the text break over lines.
      labelText1 = new JLabel("<html>To Stop " + (Start.product.equals("NS")?"Test":"Session") + " immediately, click on 'Stop Immediately' button. All virtual users in the system will be removed, <br>"
                            + (Start.product.equals("NS")? "test" : "session") + " will terminate after generation of post processing reports and execution of check monitors(if any).</html>");

      labelText2 = new JLabel("<html>To stop " + (Start.product.equals("NS")?"Test" : "Session") + " Run forcefully, click on "+ (Start.product.equals("NS")?"'Abort Test'":"'Abort Session'") +" button.<br>Please note that if you force stop " + (Start.product.equals("NS")? "test run" : "session") + ", reports may not be complete.</html>");

      labelText1.setBackground(NSColor.leftPanelcolor());
      labelText2.setBackground(NSColor.leftPanelcolor());
      
      labelText1.setFont(NSColor.mediumFont());
      labelText2.setFont(NSColor.mediumFont());

      centerPanel = new JPanel ();
      centerPanel.setLayout (new GridBagLayout ());
      centerPanel.setBackground(NSColor.leftPanelcolor());
      centerPanel.setBorder(new TitledBorder(new EtchedBorder(NSColor.tableHeaderColor(), NSColor.tableHeaderColor()), 
                                             "Stop " + (Start.product.equals("NS")?"Test Run":"Session") +" ", TitledBorder.DEFAULT_JUSTIFICATION,
                                             TitledBorder.DEFAULT_POSITION, NSColor.mediumFont()));

      GridBagConstraints constraints = new GridBagConstraints();
      constraints.anchor = GridBagConstraints.NORTHWEST;
      constraints.fill   = GridBagConstraints.HORIZONTAL;
      constraints.insets = new Insets (0, 5, 5, 5);
      constraints.weightx = 1.0;
      // gridy 0 and the first insets are overwritten before anything is added, so the labels land
      // in rows 1 and 2 with 5-pixel insets on all sides.
      constraints.gridy = 0;
      constraints.gridx = 0;
      constraints.gridy = 1;
      constraints.insets = new Insets (5, 5, 5, 5);
      centerPanel.add(labelText1, constraints);
      constraints.gridy = 2;
      centerPanel.add(labelText2, constraints);
    }

    JScrollPane s = new JScrollPane(centerPanel);
    // Removing the scroll pane's own border leaves only the titled border of the panel.
    s.setBorder(null);

    return s;

  }

  private JPanel getBottomPanel() {
    if(Start.debugLevel > 0)
      Log.debugLogAlways (className, "getBottomPanel", "", "", "Method Starts.");

    // Each button getter creates a new button and reassigns its field, so building this panel once
    // keeps those fields pointing at the buttons actually shown, which setVisibleControls later
    // hides.
    if(bottomPanel == null) {
      JPanel buttonPanel = new JPanel ();
      buttonPanel.setBackground(NSColor.leftPanelcolor());
      buttonPanel.add(getStopImmediatelyButton());
      buttonPanel.add(getForceFullyButton());
      buttonPanel.add(getRunInBackGroundButton());

      JPanel emptyPanel = new JPanel ();
      emptyPanel.setBackground(NSColor.leftPanelcolor());

      bottomPanel = new JPanel();
      bottomPanel.setBackground(NSColor.leftPanelcolor());
      // Two equal rows: buttons on top and an empty panel below, which only adds space under them.
      bottomPanel.setLayout(new GridLayout (2, 1, 0, 0));
      bottomPanel.add(buttonPanel);
      bottomPanel.add(emptyPanel);
    }
    return bottomPanel;
  }

  private JButton getStopImmediatelyButton() {
    if(Start.debugLevel > 0)
      Log.debugLogAlways (className, "getStopImmediatelyButton", "", "", "Method Starts.");

    stopImmediatelyButton = new JButton ();
    Border buttonBorder = BorderFactory.createRaisedBevelBorder();
    Dimension buttonSize = new Dimension(120,22);

    stopImmediatelyButton.setText("Stop Immediately");
    stopImmediatelyButton.setFont(NSColor.mediumPlainFont());
    stopImmediatelyButton.setBorder(buttonBorder);
    stopImmediatelyButton.setBackground(NSColor.buttonBgColor());
    stopImmediatelyButton.setForeground(NSColor.buttonFgColor());
    stopImmediatelyButton.setPreferredSize(buttonSize);
    // Sends the -s stop and hides the dialog without stopping the timer; strStatus then holds
    // stopTestRunImmediately, which matches none of the timer's cases, so the next ticks poll
    // through chkTestRunStoped until the run is reported stopped.
    stopImmediatelyButton.addActionListener (new ActionListener () {
      public void actionPerformed (ActionEvent e) {
        try {
          if(Start.debugLevel > 0)
            Log.debugLogAlways (className, "actionPerformed", "", "", "Stop " + (Start.product.equals("NS")?"Test Run":"Session") + " immediately.");

          stopTestRunImmediately();
          Start.isButtonClickForStop      = "StopImmediately";
          if(Start.debugLevel > 0)
            Log.debugLogAlways (className, "actionPerformed", "", "", "Stoping timer.....");

          // Hidden rather than disposed, since the timer still runs and disposes the dialog once
          // the run has stopped.
          setVisible (false);         // close this window

        } catch (NumberFormatException ne) {
          Log.stackTraceLog (className, "getStopImmediatelyButton", "", "", "Exception : ", ne);
        }
      }
    });

    return stopImmediatelyButton;
  }

  private JButton getForceFullyButton() {
    if(Start.debugLevel > 0)
      Log.debugLogAlways (className, "getForceFullyButton", "", "", "Method Starts.");

    abortTestButton = new JButton ();
    Border buttonBorder = BorderFactory.createRaisedBevelBorder();
    Dimension buttonSize = new Dimension(120,22);

    if(Start.product.equals("NS"))
      abortTestButton.setText("Abort Test");
    else
      abortTestButton.setText("Abort Session");

    abortTestButton.setFont(NSColor.mediumPlainFont());
    abortTestButton.setBorder(buttonBorder);
    abortTestButton.setBackground(NSColor.buttonBgColor());
    abortTestButton.setForeground(NSColor.buttonFgColor());
    abortTestButton.setPreferredSize(buttonSize);
    // Marks the run stopped, stops the timer and reports success at once; stopTestRunFourcefully
    // does not return the command's reply, so no result is checked here.
    abortTestButton.addActionListener (new ActionListener () {
      public void actionPerformed (ActionEvent e) {
        try {
          if(Start.product.equals("NS")){
            if(Start.debugLevel > 0)
              Log.debugLogAlways (className, "actionPerformed", "", "", "Stop Test Run forcefully.");
          }else{
            if(Start.debugLevel > 0)
              Log.debugLogAlways (className, "actionPerformed", "", "", "Stop Session forcefully.");
          }

          stopTestRunFourcefully();
          Start.isButtonClickForStop      = "stopTestForcefully";
          if(Start.debugLevel > 0)
            Log.debugLogAlways (className, "actionPerformed", "", "", "Stoping timer.....");
          
          //Set the status of testrun
          Start.setTRStateStopped();
          
          // Stopping the timer keeps later ticks from polling after the dialog is gone; timer is
          // set because init ran startTimer before the dialog was shown.
          timer.stop();
          dispose ();

          if(Start.product.equals("NS"))
            JOptionPane.showMessageDialog(null, "Test Run is stopped successfully.", "Stop Test Run", JOptionPane.INFORMATION_MESSAGE);
          else
            JOptionPane.showMessageDialog(null, "Session is stopped successfully.", "Stop Session", JOptionPane.INFORMATION_MESSAGE);
        } catch (NumberFormatException ne) {
          Log.stackTraceLog (className, "getForceFullyButton", "", "", "Exception : ", ne);
        }
      }
    });

    return abortTestButton;
  }
  
  private JButton getRunInBackGroundButton() {
    if(Start.debugLevel > 1)
      Log.debugLogAlways (className, "getRunInBackGroundButton", "", "", "Method Starts.");

    runInBckGrndButton = new JButton ();
    Border buttonBorder = BorderFactory.createRaisedBevelBorder();
    Dimension buttonSize = new Dimension(120,22);

    runInBckGrndButton.setText("Run In Background");
    runInBckGrndButton.setFont(NSColor.mediumPlainFont());
    runInBckGrndButton.setBorder(buttonBorder);
    runInBckGrndButton.setBackground(NSColor.buttonBgColor());
    runInBckGrndButton.setForeground(NSColor.buttonFgColor());
    runInBckGrndButton.setPreferredSize(buttonSize);
    // Only hides the dialog; the timer keeps polling and still disposes it and shows the final
    // message when the run stops.
    runInBckGrndButton.addActionListener (new ActionListener () {
      public void actionPerformed (ActionEvent e) {
        try {
          Start.isButtonClickForStop      = "runInBackground";
          setVisible (false);         // close this window
        } catch (NumberFormatException ne) {
          Log.stackTraceLog (className, "getRunInBackGroundButton", "", "", "Exception : ", ne);
        }
      }
    });

    return runInBckGrndButton;
  }
  /**
   * Sets up the title, size and layout but does not make the dialog visible; empty north, east and
   * west panels together with the 15-pixel BorderLayout gaps give the margins.
   */
  private void showStopTestRunWin() {
    if(Start.product.equals("NS"))  setTitle("Stop Test is in progress...");
    else                            setTitle("Stop Session is in progress...");

    // Non-modal, so the rest of the GUI stays usable while the timer polls.
    setModal (false);
    setScreenSize (70, 33);


    Container contentPane = getContentPane();
    contentPane.setLayout (new BorderLayout(15,15));
    contentPane.setBackground(NSColor.leftPanelcolor());

    JPanel northPanel = new JPanel ();
    northPanel.setBackground(NSColor.leftPanelcolor());
    contentPane.add(northPanel, BorderLayout.NORTH);

    JPanel eastPanel = new JPanel ();
    eastPanel.setBackground(NSColor.leftPanelcolor());
    contentPane.add(eastPanel, BorderLayout.EAST);

    JPanel westPanel = new JPanel ();
    westPanel.setBackground(NSColor.leftPanelcolor());
    contentPane.add(westPanel, BorderLayout.WEST);

    contentPane.add(getCenterPanel (), BorderLayout.CENTER);
    contentPane.add(getBottomPanel (), BorderLayout.SOUTH);
  }

  /**
   * Returns true when a stop is under way with the timer running; false when the user declines,
   * the server gives no reply, the run is not running, or the stop request fails outside the NDE
   * case below.
   */
  public boolean init () {
    if(Start.debugLevel > 0)
      Log.debugLogAlways (className, "init", "", "", "Method Starts.");

    int ret = -1;
    // Any answer other than YES, closing the box included, cancels without contacting the server.
    if((ret = JOptionPane.showConfirmDialog (null, "Are you sure you want to stop the "+(Start.product.equals("NS")?"test run":"session")+"?", "Message", JOptionPane.YES_NO_OPTION)) != JOptionPane.YES_OPTION)
      return false;

    // chkStatusNetstorm returns false only when the server gives no reply, after it has shown its
    // own error dialog.
    if (!chkStatusNetstorm ()) {
      if(Start.debugLevel > 1)
        Log.debugLogAlways (className, "init", "", "", "chkStatusNetstorm method is returnning false, System error occurs.");
      return false;
    }

    // chkStatusNetstorm sets notRunning when the show command's last reply line starts with ERROR.
    if(strStatus.equals ("notRunning")) {
      if(Start.product.equals("NS")){
       if(Start.debugLevel > 0)
         Log.debugLogAlways (className, "init", "", "", "Test Run is not in progress.");
        JOptionPane.showMessageDialog(null, "Test Run is not running. It may be already stopped.", "Stop Test Run", JOptionPane.INFORMATION_MESSAGE);
      }else {
       if(Start.debugLevel > 0)
         Log.debugLogAlways (className, "init", "", "", "Session is not in progress.");
       JOptionPane.showMessageDialog(null, "Session is not running. It may be already stopped.", "Stop Session", JOptionPane.INFORMATION_MESSAGE);
      }

      //Set the status of testrun
      Start.setTRStateStopped();

      return false;
    }

    // stopTestRunNormaly also returns true when the server reports the run already stopped (exit
    // value 1); strStatus is then stopped and the first tick closes the dialog.
    if (!stopTestRunNormaly ()) {
      //In NDE with a test run number configured, just wait for it to stop
      if (!Config.getValue("nde.testRunNum").equals("-1") && Start.product.equals("NDE"))
      {
        // No dialog is built on this path; the timer's first tick acts on whatever strStatus
        // stopTestRunNormaly left, so errorInStop ends at once with an error dialog, while an
        // unchanged value after a missing reply goes on to polling.
        Start.setTRStateStopping();
        startTimer ();
        return true;
      }
      if(Start.debugLevel > 0)
        Log.debugLogAlways (className, "init", "", "", "stopTestRunNormaly method is returnning false.Error occurs");
      return false;
    }
    //Set the status of testrun
    Start.setTRStateStopping();
    // setVisibleControls uses the labels and buttons that showStopTestRunWin creates, so this
    // order is required.
    showStopTestRunWin();
    setVisibleControls();
    startTimer ();

    return true;
  }
  /**
   * Returns true only when the start command was accepted; the timer's first tick then sees
   * strStatus started, marks the run started and shows the success message.
   */
  public boolean initAndStartTestRun () {
    if(Start.debugLevel > 0)
      Log.debugLogAlways (className, "initAndStartTestRun", "", "", "Method Starts.");

    // After an error reply strStatus is "errorInStart": the timer still starts, and its first
    // tick disposes the dialog. When nothing was started the run stays stopped.
    if (startTestRun() != true) {
        // Declining the confirmation, a missing reply or an exception leaves strStatus as it was,
        // so these cases land here.
        if (!strStatus.equals ("errorInStart")) {
          //Nothing was started, so the run stays stopped
          Start.setTRStateStopped();
          return false;
        }
        startTimer();
        //Set the status of testrun
        Start.setTRStateStarted();

        return false;
    }

    //Set the status of testrun in start Timer.
    startTimer ();
    return true;

  }
  /**
   * Returns true only when the start reply's last line does not start with ERROR; every other path
   * returns false, and only the ERROR reply sets errorInStart.
   */
  private boolean startTestRun()
  {
    try {
        if(Start.debugLevel > 0)
          Log.debugLogAlways (className, "startTestRun", "", "", "Method Starts.");

        int ret = -1;
        if((ret = JOptionPane.showConfirmDialog (null, "Are you sure you want to start the "+(Start.product.equals("NS")?"test run":"session")+"?", "Message", JOptionPane.YES_NO_OPTION)) != JOptionPane.YES_OPTION)
          return false;
          if(Start.debugLevel > 0)
            Log.debugLogAlways (className, "startTestRun", "", "", "Method Starts.");

        StringBuffer cmdOut = new StringBuffer();

            // Unlike the other debug logs, this one is written whatever the debug level.
            Log.debugLogAlways (className, "startTestRun", "", "", "Set the status of netstorm = startInProgress");

        //set the status of the netstorm
        Start.setTRStateStarting();

        // Elapsed time is only logged when profileMode is above zero, as in the other command
        // methods.
        long stTime = System.currentTimeMillis();
        String scenName = Start.scenarioNameWithAbsolutePath;

      // Runs nsu_start_test with the scenario's absolute path after -n and the -S gui option; a
      // null result means the command could not be run at all.
      Vector vec = servletReport.runCmd (Start.urlCodeBase, "../../NetstormServlet", "nsu_start_test", " -n "+scenName + " -S gui " , "", 0, Start.userName, null, cmdOut);

      if(Start.profileMode > 0) {
        long endTime = System.currentTimeMillis();
        Start.logTimeTaken  (className, "startTestRun",  "start " + (Start.product.equals("NS")?"test run":"session") + "",  stTime, endTime);
      }

     if (vec == null) {
       Log.errorLog (className, "initAndStartTestRun", "", "",  "System Error, can not start the "+(Start.product.equals("NS")?"test run":"session")+". for Scenario = "+scenName);
       JOptionPane.showMessageDialog(null, "System error can not start "+(Start.product.equals("NS")?"test run":"session")+".", "Error in starting "+(Start.product.equals("NS")?"test run":"session")+"", JOptionPane.ERROR_MESSAGE);
       return false;
     }

     // The reply's last line decides the outcome; an empty vector makes lastElement throw, which
     // the catch below turns into false, so the run is then marked stopped.
     if (!((String) vec.lastElement()).startsWith("ERROR"))
        strStatus = "started";
      else {
        strStatus = "errorInStart";
        // The ERROR reply is treated as a run already running, whatever its text.
        JOptionPane.showMessageDialog(null, "Test Run already running ", (Start.product.equals("NS")?"Test":"Session"), JOptionPane.INFORMATION_MESSAGE);
        return false;
      }

    }catch (Exception ex) {
      Log.stackTraceLog (className, " startTestRun", "  ", " -- ", " exception = =", ex);
      return false;
    }
   return true;
  }
  /**
   * Reads the previous button choice from Start: after Stop Immediately (except in NDE with a
   * configured run number) it hides the first label and two buttons, leaving only the abort
   * option; after Run In Background it hides that button.
   */
  public void  setVisibleControls() {
      String isButtonClickForStop     = Start.isButtonClickForStop;
      String testRunNum = Config.getValue("nde.testRunNum");
      if(isButtonClickForStop.equals ("StopImmediately") && (testRunNum.equals("-1") || !Start.product.equals("NDE"))) {
        labelText1.setVisible(false);
        stopImmediatelyButton.setVisible(false);
        runInBckGrndButton.setVisible(false);

      }

      if(isButtonClickForStop.equals ("runInBackground")) {
        runInBckGrndButton.setVisible(false);
      }

  }
  /**
   * Each call makes a new listener and timer and replaces the field; the Swing timer fires on the
   * event dispatch thread, so the ticks can dispose the dialog and open message boxes directly.
   */
  private void startTimer () {
    if(Start.debugLevel > 0)
      Log.debugLogAlways (className, "startTimer", "", "", "Method Starts.");
    int delay = 2000; //milliseconds
    updateStopTestRunBox = new ActionListener () {
      public void actionPerformed (ActionEvent evt) {
        // End states are checked first; each one stops the timer before disposing, so no tick runs
        // after the dialog is gone.
        if(strStatus.equals ("stopped")) {
          if(Start.debugLevel > 0)
            Log.debugLogAlways (className, "startTimer", "", "", "Stoping timer.....");

          //Set the status of testrun
          Start.setTRStateStopped();

          timer.stop();
          dispose ();
          if(Start.product.equals("NS"))
            JOptionPane.showMessageDialog(null, "Test Run is stopped successfully.", "Stop Test Run", JOptionPane.INFORMATION_MESSAGE);
          else
            JOptionPane.showMessageDialog(null, "Session is stopped successfully.", "Stop Session", JOptionPane.INFORMATION_MESSAGE);
          return;
        }

        // errorInStop comes from a failed stop request or from a poll that got no reply.
        if(strStatus.equals ("errorInStop")) {
          if(Start.product.equals("NS")) {
            Log.errorLog (className, "startTimer", "", "",   "System Error, can not check the test run status. test run num = " + Start.testNum);
          }else {
            Log.errorLog (className, "startTimer", "", "",   "System Error, can not check the session status. test run num = " + Start.testNum);
          }
          timer.stop();
          dispose ();
          if(Start.product.equals("NS")) {
            JOptionPane.showMessageDialog(null, "System error can not stop test run.", "Error in stopping Test Run", JOptionPane.ERROR_MESSAGE);
          }else {
            JOptionPane.showMessageDialog(null, "System error can not stop session.", "Error in stopping Session", JOptionPane.ERROR_MESSAGE);
          }
          return;
        }
        // Only startTestRun sets started; the message always says Test Run, whatever the product.
        if(strStatus.equals ("started")) {
          if(Start.debugLevel > 0)
            Log.debugLogAlways (className, "startTimer", "", "", "starting timer.....");

          timer.stop();
          dispose ();

          //Set the status of testrun
          Start.setTRStateStarted();
          JOptionPane.showMessageDialog(null, "Test Run is started successfully.", "started Test Run", JOptionPane.INFORMATION_MESSAGE);
          return;
        }
        // Closes without a message because startTestRun has already shown one for the ERROR reply.
        if(strStatus.equals ("errorInStart")) {
          Log.errorLog (className, "startTimer", "", "",   "System Error, can not check the session status. test run num = " + Start.testNum);
          timer.stop();
          dispose ();
          return;
        }

        // Any other status polls once per tick; chkTestRunStoped sets the status that the next
        // tick, two seconds later, acts on.
        chkTestRunStoped (); // Check Scenario is running or not.
      }
    };
    if(Start.debugLevel > 0)
      Log.debugLogAlways (className, "startTimer", "", "", "Set the delay = " +delay);

    timer = new Timer (delay, updateStopTestRunBox);
    if(Start.debugLevel > 0)
      Log.debugLogAlways (className, "startTimer", "", "", "Starting timer.....");
    timer.start();
  }

  /**
   * Returns false only when there is no reply; an ERROR last line means the run is not running and
   * sets notRunning, and any other reply leaves strStatus unchanged, both returning true.
   */
  private boolean chkStatusNetstorm () {
    if(Start.debugLevel > 0)
      Log.debugLogAlways (className, "chkStatusNetstorm", "", "", "Method Starts.");
    StringBuffer cmdOut = new StringBuffer();

    long stTime = System.currentTimeMillis();
    Vector vec = servletReport.runCmd (Start.urlCodeBase, "../../NetstormServlet", "nsu_show_netstorm", Start.testNum, "", 0, Start.userName, null, cmdOut);

    if(Start.profileMode > 0) {
      long endTime = System.currentTimeMillis();
      Start.logTimeTaken  (className, "chkStatusNetstorm", "check the "+(Start.product.equals("NS")?"test":"session")+" run status",  stTime, endTime);
    }

    // The error dialog is shown here, so init only logs before returning false.
    if (vec == null) {
      if(Start.product.equals("NS")){
        Log.errorLog (className, "chkStatusNetstorm", "", "",   "System Error, can not check the test run status. test run num = " + Start.testNum);
        JOptionPane.showMessageDialog(null, "System error can not stop test run.", "Error in stopping Test Run", JOptionPane.ERROR_MESSAGE);
      }else {
        Log.errorLog (className, "chkStatusNetstorm", "", "",   "System Error, can not check the session status. test run num = " + Start.testNum);
        JOptionPane.showMessageDialog(null, "System error can not stop session.", "Error in stopping Session", JOptionPane.ERROR_MESSAGE);
      }
      return false;
    }


    if (((String) vec.lastElement()).startsWith("ERROR"))
      strStatus = "notRunning";
    else {
      return true;
    }
    return true;
  }
  /**
   * Sends nsu_stop_test for Start.testNum: a non-ERROR reply sets stopInProgress, an ERROR reply
   * with exit value 1 counts as already stopped, and any other ERROR shows the reply's error
   * message and sets errorInStop.
   */
  private boolean stopTestRunNormaly () {
    if(Start.debugLevel > 0)
      Log.debugLogAlways (className, "stopTestRunNormaly", "", "", "Method Starts.");

    StringBuffer cmdOut = new StringBuffer();

    if(Start.debugLevel > 0)
      Log.debugLogAlways (className, "stopTestRunNormaly", "", "", "Set the status of netstorm = stopInProgress");

    long stTime = System.currentTimeMillis();
    Vector vec = servletReport.runCmd (Start.urlCodeBase, "../../NetstormServlet", "nsu_stop_test", Start.testNum, "", 0, Start.userName, null, cmdOut);

    if(Start.profileMode > 0) {
      long endTime = System.currentTimeMillis();
      Start.logTimeTaken  (className, "stopTestRunNormaly",  "stop "+(Start.product.equals("NS")?"test run":"session")+"",  stTime, endTime);
    }

    if (vec == null) {
      Log.errorLog (className, "stopTestRunNormaly", "", "",   "System Error, can not stop the "+(Start.product.equals("NS")?"test run":"session")+". test run num = " + Start.testNum);
      JOptionPane.showMessageDialog(null, "System error can not stop "+(Start.product.equals("NS")?"test run":"session")+".", "Error in stopping "+(Start.product.equals("NS")?"test run":"session")+"", JOptionPane.ERROR_MESSAGE);
      return false;
    }

    if (!((String) vec.lastElement()).startsWith("ERROR"))
       strStatus = "stopInProgress";
    else {
      // Exit value 1 is treated as a run that has already stopped, so the stop counts as
      // successful.
      if(cmdExec.getExitValue(vec) == 1) {
        strStatus = "stopped";
        return true;
      }
      strStatus = "errorInStop";
      JOptionPane.showMessageDialog(null, cmdExec.getErrMsg(vec), "Error in stopping "+(Start.product.equals("NS")?"Test":"Session")+"", JOptionPane.ERROR_MESSAGE);
      return false;
    }
    return true;
  }
  /**
   * Called on each timer tick that holds no end state: sets stopInProgress, then asks the server
   * for the run; a success reply keeps stopInProgress so polling goes on, an ERROR reply means the
   * run is gone and sets stopped, and no reply sets errorInStop, which the next tick ends with an
   * error dialog.
   */
  private void chkTestRunStoped() {
    if(Start.debugLevel > 0)
      Log.debugLogAlways (className, "chkTestRunStoped", "", "", "Method Starts.");

    StringBuffer cmdOut = new StringBuffer();

    if(Start.debugLevel > 0)
      Log.debugLogAlways (className, "chkTestRunStoped", "", "", "Set the status of netstorm = stopInProgress");
    //set the status of the netstorm
    strStatus = "stopInProgress";


    long stTime = System.currentTimeMillis();
    Vector vec = servletReport.runCmd (Start.urlCodeBase, "../../NetstormServlet", "nsu_show_netstorm", Start.testNum, "", 0, Start.userName, null, cmdOut);

    if(Start.profileMode > 0) {
      long endTime = System.currentTimeMillis();
      Start.logTimeTaken  (className, "chkTestRunStoped", "check the " +(Start.product.equals("NS")?"test run":"Session") + " status",  stTime, endTime);
    }

    if (vec == null) {
      Log.errorLog (className, "chkTestRunStoped", "", "",   "System Error, can not check the "+(Start.product.equals("NS")?"test run":"Session")+" status. test run num = " + Start.testNum);
      strStatus = "errorInStop";
      return;
    }

    if (((String) vec.lastElement()).startsWith("ERROR")) {
      strStatus = "stopped";
    }
  }
  /**
   * Sends nsu_stop_test with the -s flag and discards the reply; the status it sets is no timer
   * case, so the timer keeps polling until the run is gone.
   */
  private void stopTestRunImmediately () {
    if(Start.debugLevel > 0)
      Log.debugLogAlways (className, "stopTestRunImmediately", "", "", "Method Starts.");

    StringBuffer cmdOut = new StringBuffer();

    if(Start.debugLevel > 0)
      Log.debugLogAlways (className, "stopTestRunImmediately", "", "", "Set the status of netstorm = stopTestRunImmediately");
    //set the status of the netstorm
    strStatus = "stopTestRunImmediately";


    long stTime = System.currentTimeMillis();

    servletReport.runCmd (Start.urlCodeBase, "../../NetstormServlet", "nsu_stop_test", "-s " + Start.testNum, "", 0, Start.userName, null, cmdOut);

    if(Start.profileMode > 0) {
      long endTime = System.currentTimeMillis();
      Start.logTimeTaken  (className, "stopTestRunImmediately", "stop Immediately",  stTime, endTime);
    }
  }
  /**
   * Sends nsu_stop_test with the -f flag and discards the reply; the abort listener closes the
   * dialog itself right after this returns.
   */
  private void stopTestRunFourcefully() {
    if(Start.debugLevel > 0)
      Log.debugLogAlways (className, "stopTestRunFourcefully", "", "", "Method Starts.");
    StringBuffer cmdOut = new StringBuffer();

    if(Start.debugLevel > 0)
      Log.debugLogAlways (className, "stopTestRunFourcefully", "", "", "Set the status of netstorm = stoppedForceFully");
    //set the status of the netstorm
    strStatus = "stoppedForceFully";
    long stTime = System.currentTimeMillis();
    servletReport.runCmd (Start.urlCodeBase, "../../NetstormServlet", "nsu_stop_test", "-f " + Start.testNum, "", 0, Start.userName, null, cmdOut);

    if(Start.profileMode > 0) {
      long endTime = System.currentTimeMillis();
      Start.logTimeTaken  (className, "stopTestRunFourcefully", "stop forcefully",  stTime, endTime);
    }
  }
  /**
   * Sizes the dialog as percentages of the screen and centres it, with integer division
   * truncating; for a 1920x1080 screen and (70, 33) the size is 1344x356 and the location is (288,
   * 362).
   */
  public void setScreenSize (int sWidth, int sHeight) {
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    int width  = (screenSize.width  * sWidth)  / 100;
    int height = (screenSize.height * sHeight) / 100;
    int sx     = (screenSize.width -  width)   / 2;
    int sy     = (screenSize.height - height)  / 2;
    setSize(width, height);
    setLocation(sx, sy);
  }
  public static void main (String[] args) {
  }
}
