/*
 * Collects recording settings in a dialog and starts recording by running the
 * "nsi_flight_recorder" command through ServletReport.runCmd with arguments built from the fields
 * and the TakeThreadDump values. The constructor builds the dialog and shows it.
 * JOptionPane.createDialog returns a modal dialog, so the constructor does not return until the
 * dialog is disposed. Start reaches startFlightRecording through actionPerformed. That method
 * validates the fields in a fixed order, disables both buttons and starts a worker thread. The
 * worker thread shares progressBar, errMsg and the buttons with the dialog, reports the result,
 * and on success refreshes the status object and disposes the dialog.
 */
package com.dorrerio.gui.client;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.ProgressBar;
import pac1.Bean.TakeThreadDump;

import pacServletClient.ServletReport;

public class FlightRecorderStart implements ActionListener 
{ 
  private static final long serialVersionUID = 1L;  
  /**
   * Passed as the class tag to the Log calls in the dialog-building methods; the worker thread
   * passes its own literal tag instead.
   */
  public final static String className="FlightRecorderStart";
  /**
   * Supplies the test run number, server name, PID, instance, home path and command mode used in
   * the arguments, and receives the log file name that the success message later reads back.
   */
  TakeThreadDump takeThreadDump;  
  /**
   * May be null; when it is non-null, getRefreshData is called after a successful start only.
   */
  FightRecorderStatus fightRecorderStatus;  
  /**
   * Created with the dialog as owner in openDialogForStsrtFlightRecorder and kept hidden until the
   * worker thread shows it around the command call.
   */
  ProgressBar progressBar = null;
  /**
   * Shared between runs. The worker clears it first, runCmd receives it, and the failure branch
   * appends output lines to it before it is shown.
   */
  StringBuffer errMsg = new StringBuffer();  
  /**
   * Disposed on window close, on Cancel, or after a successful start, and disposing it lets the
   * blocked constructor return.
   */
  JDialog jDialogForStartFlightRec;
  
  /**
   * These input fields stay null until MainPanel and advanceSettingPanel run inside the
   * constructor; startFlightRecording reads them afterwards.
   */
  private JTextField txtForFilePath = null;
  private JCheckBox checkBoxRemoveRFile = null;
  private JTextField txtForDuration = null;
  private JComboBox  comboBoxForTime = null;
  private JTextField txtForExpSize = null;
  private JComboBox comboBoxForExpSize = null;
  
  /**
   * Both buttons are disabled while a command runs, so Start cannot be pressed again and Cancel
   * cannot be used until the worker thread finishes.
   */
  JButton btnStart,btnCancel;
  
  /**
   * Stores the collaborators before building the dialog, because the Start handler and the worker
   * thread read them while the dialog is showing.
   */
  public FlightRecorderStart(TakeThreadDump takeThreadDump, FightRecorderStatus fightRecorderStatus)
  {
    this.takeThreadDump = takeThreadDump;
    this.fightRecorderStatus = fightRecorderStatus;
    openDialogForStsrtFlightRecorder();
  }
  
  /**
   * Builds the dialog and shows it. Any exception during construction is logged, and the dialog
   * may then never appear.
   */
  private void openDialogForStsrtFlightRecorder()
  {
    Log.debugLog(className,"openDialogForFlightRecorder","","","Method Called.");
    try
    {
      Color colr = NSColor.leftPanelcolor();
      JOptionPane jOptionPane = new JOptionPane();
      // Removes the option pane's default message and button components, so the pane holds only
      // the custom panels added below.
      jOptionPane.removeAll();
      jOptionPane.setLayout(new BorderLayout(5, 5));
      // A null parent gives a modal dialog not tied to any frame; the blank title is replaced
      // further down.
      jDialogForStartFlightRec = jOptionPane.createDialog(null, "");
      // Created before the dialog is shown so the worker thread can later reuse the same instance.
      progressBar = new ProgressBar(jDialogForStartFlightRec, -1, "","");  
      jOptionPane.add(MainPanel(), BorderLayout.CENTER);
      jOptionPane.add(createLowerBtnPanel(), BorderLayout.SOUTH);
      jOptionPane.setBackground(colr);
      jDialogForStartFlightRec.setResizable(true);
      jDialogForStartFlightRec.setBackground(colr);
      Dimension d1 = Toolkit.getDefaultToolkit().getScreenSize();
      jDialogForStartFlightRec.setSize(new Dimension(720,270));
      // Centres on a 500x300 box. For example, a 1920x1080 screen gives x = (1920-500)/2 = 710 and
      // y = (1080-300)/2 = 390.
      int x1 = (d1.width - 500) / 2;
      int y1 = (d1.height - 300) / 2;
      jDialogForStartFlightRec.setLocation(x1, y1);     
      jDialogForStartFlightRec.setTitle(" Start Flight Recording");
      // Only windowClosing acts, disposing the dialog; the other callbacks are empty.
      jDialogForStartFlightRec.addWindowListener(new WindowListener()
      {
        public void windowActivated(WindowEvent e)
        {}
        public void windowClosed(WindowEvent e)
        {}
        public void windowClosing(WindowEvent e)
        {
          jDialogForStartFlightRec.dispose();
        }
        public void windowDeactivated(WindowEvent e)
        {}
        public void windowDeiconified(WindowEvent e)
        {}
        public void windowIconified(WindowEvent e)
        {}
        public void windowOpened(WindowEvent e)
        {}
      });
      progressBar.setVisible(false);
      // Blocks here, because the dialog is modal, until the dialog is disposed.
      jDialogForStartFlightRec.setVisible(true);    
    }
    catch(Exception exce)
    {
      Log.stackTraceLog(className,"openDialogForFlightRecorder","","","Exception - ",exce);
    }
  }
  
  /**
   * Places Start and Cancel in one GridBag row. Both route to actionPerformed through their action
   * commands, and blank labels pad the south, west and east edges.
   */
  private JPanel createLowerBtnPanel()
  {
    JPanel lowerBtnPanel = new JPanel(new BorderLayout(1, 1));
    lowerBtnPanel.setBackground(NSColor.leftPanelcolor());
    
    JPanel externalBtnPanel = new JPanel();
    lowerBtnPanel.add(externalBtnPanel);
    GridBagLayout gridBagLayoutForBtnPanel = new GridBagLayout();
    // Sets minimum widths for the first two grid columns: 0 for Start's column and 7 pixels for
    // Cancel's.
    gridBagLayoutForBtnPanel.columnWidths = new int[]{0,7};
    externalBtnPanel.setLayout(gridBagLayoutForBtnPanel);
    externalBtnPanel.setBackground(NSColor.leftPanelcolor());
    
    btnStart = new JButton("Start");
    btnStart.setToolTipText("Start Flight Recording");
    btnStart.setFont(NSColor.mediumPlainFont());
    btnStart.setBackground(NSColor.buttonBgColor());
    btnStart.setForeground(NSColor.buttonFgColor());
    //Action listnr
    btnStart.addActionListener(this);
    // Must match the string compared in actionPerformed, or Start does nothing.
    btnStart.setActionCommand("START_RECORDING");
    
    GridBagConstraints gridBagConstraintStart = new GridBagConstraints();
    // A negative internal padding makes the button shorter than its preferred height: Start by 5
    // pixels, Cancel (below) by 10.
    gridBagConstraintStart.ipady = -5;
    gridBagConstraintStart.fill = GridBagConstraints.BOTH;
    gridBagConstraintStart.insets = new Insets(0,0,0,10);
    externalBtnPanel.add(btnStart,gridBagConstraintStart);
    
    btnCancel = new JButton("Cancel");
    btnCancel.setToolTipText("Cancel Flight Recording");
    btnCancel.setFont(NSColor.mediumPlainFont());
    btnCancel.setBackground(NSColor.buttonBgColor());
    btnCancel.setForeground(NSColor.buttonFgColor());
    
    GridBagConstraints gridBagConstraintCancel = new GridBagConstraints();
    btnCancel.setActionCommand("CANCEL_CMD");
    gridBagConstraintCancel.fill = GridBagConstraints.BOTH;
    btnCancel.addActionListener(this);
    
    gridBagConstraintCancel.insets = new Insets(0,0,0,10);
    gridBagConstraintCancel.ipady = -10;
    gridBagConstraintCancel.gridy = 0;
    // Start keeps the default relative grid position and lands in column 0, so Cancel sits to its
    // right in column 1.
    gridBagConstraintCancel.gridx =1;
    externalBtnPanel.add(btnCancel,gridBagConstraintCancel);
    
    lowerBtnPanel.add(new JLabel(" "), BorderLayout.SOUTH);
    lowerBtnPanel.add(new JLabel(" "), BorderLayout.WEST);
    lowerBtnPanel.add(new JLabel(" "), BorderLayout.EAST);
    return lowerBtnPanel;
  }

  /**
   * Builds three rows. Row 0 holds the path field and the overwrite box, row 1 the duration field
   * and unit combo, and row 2 the advanced panel spanning all three columns. The weightx values
   * share any extra width among the columns.
   */
  private JPanel MainPanel()
  {
    Log.debugLog(className,"setMainPanelForFileStausInImportData","","","Method Called.");
    JPanel mainPanelForFileStausInImportData = new JPanel();
    mainPanelForFileStausInImportData.setBackground(NSColor.leftPanelcolor());
    mainPanelForFileStausInImportData.setLayout(new GridBagLayout());
 
    JLabel lblForFilePath = new JLabel("Recording Filename:");
    lblForFilePath.setToolTipText("Enter Flight Recording Filename");
    GridBagConstraints gridBagConstraintLblFilePath = new GridBagConstraints();
    gridBagConstraintLblFilePath.insets = new Insets(5,5,10, 0);
    gridBagConstraintLblFilePath.anchor = GridBagConstraints.WEST;
    gridBagConstraintLblFilePath.weightx = 0.1;
    gridBagConstraintLblFilePath.gridy = 0;
    gridBagConstraintLblFilePath.gridx = 0;
    mainPanelForFileStausInImportData.add(lblForFilePath, gridBagConstraintLblFilePath);
    
    txtForFilePath = new JTextField();
    txtForFilePath.setToolTipText("Enter absolute file Path");
    // Consumes typed spaces, so a space key never inserts into the path field.
    txtForFilePath.addKeyListener(new KeyListener()
    {
      public void keyPressed(KeyEvent arg0)
      {}
      public void keyReleased(KeyEvent arg0)
      {}
      public void keyTyped(KeyEvent arg0)
      {
        if(arg0.getKeyChar() == ' ')
          arg0.consume();
      }
    });
    GridBagConstraints gridBagConstraintFilePath = new GridBagConstraints();
    gridBagConstraintFilePath .insets = new Insets(10,0,10,5);
    gridBagConstraintFilePath .fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraintFilePath .anchor = GridBagConstraints.WEST;
    gridBagConstraintFilePath .gridy = 0;
    gridBagConstraintFilePath .gridx = 1;
    gridBagConstraintFilePath .weightx = 0.9;
    mainPanelForFileStausInImportData.add(txtForFilePath, gridBagConstraintFilePath);
    
    // Unchecked by default; its state becomes " -O 1" or " -O 0" in the command arguments.
    checkBoxRemoveRFile = new JCheckBox("Overwrite existing File (if present)",false);
    checkBoxRemoveRFile.setToolTipText("Overwrite existing File (if present)");
    checkBoxRemoveRFile.setBackground(NSColor.leftPanelcolor());

    GridBagConstraints gridBagConstraintRemRFile = new GridBagConstraints();
    gridBagConstraintRemRFile .insets = new Insets(10,0,10,5);
    gridBagConstraintRemRFile .fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraintRemRFile .anchor = GridBagConstraints.WEST;
    gridBagConstraintRemRFile .gridy = 0;
    gridBagConstraintRemRFile .gridx = 2;
    gridBagConstraintRemRFile .weightx = 0.9;
    mainPanelForFileStausInImportData.add(checkBoxRemoveRFile, gridBagConstraintRemRFile);

    
    JLabel lblForDuration = new JLabel("Duration:");
    lblForDuration.setToolTipText("Duration");
    GridBagConstraints gridBagConstraintLblDur = new GridBagConstraints();
    gridBagConstraintLblDur.insets = new Insets(5,5,10, 0);
    gridBagConstraintLblDur.anchor = GridBagConstraints.WEST;
    gridBagConstraintLblDur.weightx = 0.1;
    gridBagConstraintLblDur.gridy = 1;
    gridBagConstraintLblDur.gridx = 0;
    mainPanelForFileStausInImportData.add(lblForDuration, gridBagConstraintLblDur);
    
    
    txtForDuration = new JTextField();
    txtForDuration.setToolTipText("Duration");
    GridBagConstraints gridBagConstraintTxtForDur = new GridBagConstraints();
    gridBagConstraintTxtForDur .insets = new Insets(10,2,10,5);
    gridBagConstraintTxtForDur .fill = GridBagConstraints.BOTH;
    gridBagConstraintTxtForDur .anchor = GridBagConstraints.WEST;
    gridBagConstraintTxtForDur .gridy = 1;
    gridBagConstraintTxtForDur .gridx = 1;
    gridBagConstraintTxtForDur .weightx = 0.6;
    // Adds 150 pixels to the field's minimum width so an empty field stays wide enough to type
    // into.
    gridBagConstraintTxtForDur.ipadx = 150;
    mainPanelForFileStausInImportData.add(txtForDuration,gridBagConstraintTxtForDur);
    //restriction for Duration field
   txtForDuration.addKeyListener(new KeyListener()
    {
      public void keyPressed(KeyEvent arg0)
      {}
      public void keyReleased(KeyEvent arg0)
      {}
      public void keyTyped(KeyEvent arg0)
      {
        if((arg0.getKeyChar() == '*') ||
            (arg0.getKeyChar() == '?') ||
            (arg0.getKeyChar() == '<') ||
            (arg0.getKeyChar() == '>') ||
            (arg0.getKeyChar() == ':') ||
            (arg0.getKeyChar() == '"') ||
            (arg0.getKeyChar() == ';') ||
            (arg0.getKeyChar() == '.') ||
            (arg0.getKeyChar() == '=') ||
            (arg0.getKeyChar() == '/') ||
            (arg0.getKeyChar() == ';') ||
            (arg0.getKeyChar() == '$') ||
            (arg0.getKeyChar() == '@') ||
            (arg0.getKeyChar() == '^') ||
            (arg0.getKeyChar() == 'a') ||
            (arg0.getKeyChar() == 'b') ||
            (arg0.getKeyChar() == 'c') ||
            (arg0.getKeyChar() == 'd') ||
            (arg0.getKeyChar() == 'e') ||
            (arg0.getKeyChar() == 'f') ||
            (arg0.getKeyChar() == 'g') ||
            (arg0.getKeyChar() == 'h') ||
            (arg0.getKeyChar() == 'i') ||
            (arg0.getKeyChar() == 'j') ||
            (arg0.getKeyChar() == 'k') ||
            (arg0.getKeyChar() == 'l') ||
            (arg0.getKeyChar() == 'm') ||
            (arg0.getKeyChar() == 'n') ||
            (arg0.getKeyChar() == 'o') ||
            (arg0.getKeyChar() == 'n') ||
            (arg0.getKeyChar() == 'o') ||
            (arg0.getKeyChar() == 'p') ||
            (arg0.getKeyChar() == 'q') ||
            (arg0.getKeyChar() == 'r') ||
            (arg0.getKeyChar() == 's') ||
            (arg0.getKeyChar() == 't') ||
            (arg0.getKeyChar() == 'u') ||
            (arg0.getKeyChar() == 'v') ||
            (arg0.getKeyChar() == 'w') ||
            (arg0.getKeyChar() == 'x') ||
            (arg0.getKeyChar() == 'y') ||
            (arg0.getKeyChar() == 'z'))
          arg0.consume();
      }
    });
    
    // Defaults to minutes; startFlightRecording maps the selected text to an "s", "m" or "h"
    // suffix.
    Object mintuesArr[]={"Second(s)","Minute(s)","Hour(s)"};
    comboBoxForTime = new JComboBox(mintuesArr);
    comboBoxForTime.setSelectedItem("Minute(s)");
    GridBagConstraints gridBagConstraintBoxForTime= new GridBagConstraints();
    gridBagConstraintBoxForTime.insets = new Insets(0,5,0,0);
    gridBagConstraintBoxForTime.anchor = GridBagConstraints.WEST;
    gridBagConstraintBoxForTime.gridy = 1;
    gridBagConstraintBoxForTime.gridx = 2;
    gridBagConstraintBoxForTime.weightx = 0.3;
    mainPanelForFileStausInImportData.add(comboBoxForTime, gridBagConstraintBoxForTime);
    
    // Lets the advanced panel span all three columns and fill its row in both directions.
    GridBagConstraints gridBagConstraintAdvanceSet = new GridBagConstraints();
    gridBagConstraintAdvanceSet.insets = new Insets(0,5,0, 0);
    gridBagConstraintAdvanceSet.anchor = GridBagConstraints.WEST;
    gridBagConstraintAdvanceSet.gridy = 2;
    gridBagConstraintAdvanceSet.gridx = 0;
    gridBagConstraintAdvanceSet.weightx = 1;
    gridBagConstraintAdvanceSet.weightx = 1;
    gridBagConstraintAdvanceSet.gridwidth=3;
    gridBagConstraintAdvanceSet.fill = GridBagConstraints.BOTH;
    mainPanelForFileStausInImportData.add(advanceSettingPanel(),gridBagConstraintAdvanceSet);
    
    return mainPanelForFileStausInImportData;
  }
  
  /**
   * Builds the optional expected-size row (text field plus unit combo) inside a titled border. An
   * empty size means no size flag is sent.
   */
  private JPanel advanceSettingPanel()
  {
    JPanel advanceSettingPanel = new JPanel();
    advanceSettingPanel.setBorder(BorderFactory.createTitledBorder("Advance Settings"));    
    advanceSettingPanel.setBackground(NSColor.leftPanelcolor());
    
    
    
    
    advanceSettingPanel.setLayout(new GridBagLayout());
    
    JLabel lblForExpSize= new JLabel("Expected Size of Recording (if known):");
    lblForExpSize.setToolTipText("It is used to check if enough space is present in recording path");
    GridBagConstraints gridBagConstraintLblExpSize = new GridBagConstraints();
    gridBagConstraintLblExpSize.insets = new Insets(10,5,10, 0);
    gridBagConstraintLblExpSize.anchor = GridBagConstraints.WEST;
    gridBagConstraintLblExpSize.weightx = 0.1;
    gridBagConstraintLblExpSize.gridy = 0;
    gridBagConstraintLblExpSize.gridx = 0;
    advanceSettingPanel.add(lblForExpSize, gridBagConstraintLblExpSize);
    
    txtForExpSize = new JTextField();
    // Applies the same typed-character filter as the duration field.
    txtForExpSize.addKeyListener(new KeyListener()
    {
      public void keyPressed(KeyEvent arg0)
      {}
      public void keyReleased(KeyEvent arg0)
      {}
      public void keyTyped(KeyEvent arg0)
      {
        if((arg0.getKeyChar() == '*') ||
            (arg0.getKeyChar() == '?') ||
            (arg0.getKeyChar() == '<') ||
            (arg0.getKeyChar() == '>') ||
            (arg0.getKeyChar() == ':') ||
            (arg0.getKeyChar() == '"') ||
            (arg0.getKeyChar() == ';') ||
            (arg0.getKeyChar() == '.') ||
            (arg0.getKeyChar() == '=') ||
            (arg0.getKeyChar() == '/') ||
            (arg0.getKeyChar() == ';') ||
            (arg0.getKeyChar() == '$') ||
            (arg0.getKeyChar() == '@') ||
            (arg0.getKeyChar() == '^') ||
            (arg0.getKeyChar() == 'a') ||
            (arg0.getKeyChar() == 'b') ||
            (arg0.getKeyChar() == 'c') ||
            (arg0.getKeyChar() == 'd') ||
            (arg0.getKeyChar() == 'e') ||
            (arg0.getKeyChar() == 'f') ||
            (arg0.getKeyChar() == 'g') ||
            (arg0.getKeyChar() == 'h') ||
            (arg0.getKeyChar() == 'i') ||
            (arg0.getKeyChar() == 'j') ||
            (arg0.getKeyChar() == 'k') ||
            (arg0.getKeyChar() == 'l') ||
            (arg0.getKeyChar() == 'm') ||
            (arg0.getKeyChar() == 'n') ||
            (arg0.getKeyChar() == 'o') ||
            (arg0.getKeyChar() == 'n') ||
            (arg0.getKeyChar() == 'o') ||
            (arg0.getKeyChar() == 'p') ||
            (arg0.getKeyChar() == 'q') ||
            (arg0.getKeyChar() == 'r') ||
            (arg0.getKeyChar() == 's') ||
            (arg0.getKeyChar() == 't') ||
            (arg0.getKeyChar() == 'u') ||
            (arg0.getKeyChar() == 'v') ||
            (arg0.getKeyChar() == 'w') ||
            (arg0.getKeyChar() == 'x') ||
            (arg0.getKeyChar() == 'y') ||
            (arg0.getKeyChar() == 'z'))
          arg0.consume();
      }
    });
    txtForExpSize.setToolTipText("It is used to check if enough space is present in recording path");
    GridBagConstraints gridBagConstraintTxtForExpSize = new GridBagConstraints();
    gridBagConstraintTxtForExpSize.insets = new Insets(10,2,10,5);
    gridBagConstraintTxtForExpSize.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraintTxtForExpSize.anchor = GridBagConstraints.WEST;
    gridBagConstraintTxtForExpSize.gridy = 0;
    gridBagConstraintTxtForExpSize.gridx = 1;
    gridBagConstraintTxtForExpSize.weightx = 0.6;
    // Adds 60 pixels to the field's minimum width.
    gridBagConstraintTxtForExpSize.ipadx = 60;
 
    advanceSettingPanel.add(txtForExpSize, gridBagConstraintTxtForExpSize);
    
    // A combo built from an array selects its first item, so "MB" is the default unit.
    Object expSizeArr[]={"MB","KB","GB"};
    comboBoxForExpSize = new JComboBox(expSizeArr);
    GridBagConstraints gridBagConstraintExpSize = new GridBagConstraints();
    gridBagConstraintExpSize.insets = new Insets(0,5,0,0);
    gridBagConstraintExpSize.anchor = GridBagConstraints.WEST;
    gridBagConstraintExpSize.gridy = 0;
    gridBagConstraintExpSize.gridx = 2;
    gridBagConstraintExpSize.weightx = 0.3;
    advanceSettingPanel.add(comboBoxForExpSize, gridBagConstraintExpSize);
    
    return advanceSettingPanel;
  }
  
  /**
   * Returns the parsed int, or -1 for any text Integer.parseInt rejects, including empty, null,
   * decimal or out-of-range text. For example, "12" gives 12, "1.5" gives -1 and "-7" gives -7.
   * Callers only test for non-positive or negative results, so -1 always counts as invalid.
   */
  private static int parseIntOrNegative(String value)
  {
    try
    {
      return Integer.parseInt(value);
    }
    catch(NumberFormatException e)
    {
      return -1;
    }
  }
  
  /**
   * Runs the checks in order and returns after the first failing one, before the buttons are
   * touched. Only when every check passes are the buttons disabled and the worker thread started.
   */
  private void startFlightRecording()
  {
    String filePath = txtForFilePath.getText().trim();
    String duration = txtForDuration.getText().trim();
    String time = comboBoxForTime.getSelectedItem().toString();
    String expSize = txtForExpSize.getText().trim();    
    String expSizeUnit = comboBoxForExpSize.getSelectedItem().toString();
    // Used only for the length checks on the expected size.
    char arrForExpSize[] = expSize.toCharArray();  
  
    // The path must be non-empty after trimming and begin with "/"; otherwise the else branch at
    // the end shows the absolute-path error.
    if((filePath != null)&&(!filePath.equals(""))&& filePath.startsWith("/"))
    {
      // A lone "/" passes the first test but names no file, so it is rejected here.
      if(filePath.equals("/"))
      {
        JOptionPane.showMessageDialog(null, "Please enter file name to start flight recording", "Error Message", JOptionPane.ERROR_MESSAGE);
        return;
      }
      if(!(duration != null) || duration.equals(""))//In case of empty field only
      {
        JOptionPane.showMessageDialog(null, "Please enter duration to start flight recording", "Error Message", JOptionPane.ERROR_MESSAGE);
        return;
      }

      // "0" parses to 0 and "abc" or "99999999999" give -1, so all three are rejected.
      if(parseIntOrNegative(duration) <= 0)//In case of zero, negative or invalid
      {
        JOptionPane.showMessageDialog(null, "Duration should be greater than zero to start flight recording", "Error Message", JOptionPane.ERROR_MESSAGE);
        return;
      }
      
      // Checked after the numeric test, so "12345" is positive yet rejected; the largest accepted
      // value is therefore 9999.
      if(duration.length() > 4)//  Restrict duration value to at most 4 digits
      {
        JOptionPane.showMessageDialog(null, "Please enter Duration upto 4 digits", "Error Message", JOptionPane.ERROR_MESSAGE);
        return;
      }
      
      // Any selection other than seconds or hours falls through to the minutes suffix.
      String timeFlag;
      if(time.equalsIgnoreCase("Second(s)"))
        timeFlag = "s";
      else if(time.equalsIgnoreCase("Hour(s)"))
        timeFlag = "h";
      else
        timeFlag = "m";
      
      // Counts characters, so "123456789" is rejected here, while an empty field passes.
      if(arrForExpSize.length > 8)
      {
        JOptionPane.showMessageDialog(null, "Please enter Expected file size upto 8 digits", "Error Message", JOptionPane.ERROR_MESSAGE);
        return;
      }
      
      // Skipped for an empty field. A non-empty value is rejected when it does not parse as an int
      // or is negative.
      if(arrForExpSize.length > 0 && parseIntOrNegative(expSize) < 0 )//In case of Negative or invalid
      {
        JOptionPane.showMessageDialog(null, "Expected file size should be greater than zero to start flight recording", "Error Message", JOptionPane.ERROR_MESSAGE);
        return;
      }

      // Disabled only after all checks pass; the worker thread re-enables them once runCmd
      // returns.
      btnStart.setEnabled(false);
      btnCancel.setEnabled(false);
      
      String expSizeUnitFlag = "";
      // Builds the size flag only when a size was typed. For example, "500" with GB gives " -S
      // 500G", and KB falls back to the default "K".
      if(!expSize.trim().equals(""))
      {
        String expSizeUnitStatus = "K" ;
        if(expSizeUnit.equals("MB"))
          expSizeUnitStatus = "M";
        else if(expSizeUnit.equals("GB"))
          expSizeUnitStatus = "G";
        
        expSizeUnitFlag = " -S "+expSize+expSizeUnitStatus;
      }
      // Stored before the command runs because the success message reads the name back from
      // takeThreadDump.
      takeThreadDump.setLogFileName(txtForFilePath.getText().trim());
           
      //Here set flag 1 for Overwrite Existing FileName
      String overWriteFileStatus = " -O 1";
      if(!checkBoxRemoveRFile.isSelected())
        overWriteFileStatus = " -O 0";
      
      // Adds " -i <instance>" only when the instance is non-empty and differs from the PID; the
      // success message later uses the same test.
      String instanceNameTR = "";
      if((!takeThreadDump.getPID().equals(takeThreadDump.getInstance()))&&(!takeThreadDump.getInstance().equals("")))
        instanceNameTR = " -i " + takeThreadDump.getInstance(); 
      
      // For example, run 5, server "srv", path "/tmp/rec", PID 4321, duration 10 minutes, no size,
      // no instance and overwrite unchecked gives "-o start -t 5 -s srv -l /tmp/rec -p 4321 -d 10m
      // -O 0".
      String strCmdArgsTh = "-o start -t "+ takeThreadDump.getTestRunNum() + " -s "+ takeThreadDump.getServerName() + " -l "+filePath+ " -p " + takeThreadDump.getPID()+" -d "+duration+timeFlag+expSizeUnitFlag+instanceNameTR+overWriteFileStatus;
      Log.debugLog(className,"Take Thread Dump","","","***** Cavmon Home : "+takeThreadDump.getCavMonHome());
      // When the trimmed mode equals "yesUsingSudo", ignoring case, " -R -h <home>" is appended
      // after the overwrite flag.
      if(takeThreadDump.getTDUUsingCMD().trim().equalsIgnoreCase("yesUsingSudo"))
      {
        strCmdArgsTh += " -R -h "+takeThreadDump.getCavMonHome();
      }
     // Final copies are needed because the anonymous Runnable can only capture final locals, and
     // strCmdArgsTh is reassigned above.
     final String  strCmdArgsTh1 = strCmdArgsTh;
     final String  instanceNameTR1 = instanceNameTR;
      
     // Runs the command on a separate thread, so the button's action handler returns at once while
     // the worker waits for the result.
     Runnable runnable = new Runnable() 
     {
       public void run() 
       {  
         ServletReport report = new ServletReport();
       
         // Cleared first so text left by an earlier failed attempt does not appear in this run's
         // message.
         errMsg.setLength(0);
         progressBar.setLabelMsg("Starting flight recording...");
         progressBar.setVisible(true);

         String strCmdNameTh = "nsi_flight_recorder";
         if(Start.debugLevel > 0)
           Log.debugLogAlways("FlightRecorderStart", "getDumpOutput", "", "", "strCmdName = "+strCmdNameTh + ", strCmdArgs = " + strCmdArgsTh1);
         // Sends the command name, the argument string and the user name through Start.urlCodeBase
         // and the relative servlet path; output lines come back in the Vector, and errMsg is
         // passed in as well.
         Vector fDumpOut = report.runCmd(Start.urlCodeBase, "../../NetstormServlet", strCmdNameTh, strCmdArgsTh1, "", 0, Start.userName, null, errMsg);
         progressBar.setVisible(false);
         btnStart.setEnabled(true);
         btnCancel.setEnabled(true);
         // Counts as failure only when no Vector came back or its last line begins with "ERROR";
         // an empty Vector is treated as success.
         if((fDumpOut == null) || ((fDumpOut.size() > 0) && (((String)fDumpOut.lastElement()).startsWith("ERROR"))))
         {
           if(fDumpOut != null)
           {
             // Appends every line except the last. For example, three lines ending in an ERROR
             // line add the first two to the message.
             for(int i = 0; i < (fDumpOut.size() - 1) ; i ++)
               errMsg.append((fDumpOut.get(i)).toString()+"\n");
           }
           JOptionPane.showMessageDialog(null, errMsg.toString(), "ERROR", JOptionPane.ERROR_MESSAGE);
           if(Start.debugLevel > 0)
             Log.debugLogAlways("FlightRecorderStart", "getDumpOutput", "", "", "Command output : "+errMsg.toString());
         }
         else
         {
           // Names the instance when the instance flag was sent, otherwise the process ID, along
           // with the server and the stored file name.
           if(!instanceNameTR1.equals(""))
             errMsg.append("Recording started successfully for instance '"+takeThreadDump.getInstance() +"' on server '"+takeThreadDump.getServerName()+"' in the file "+takeThreadDump.getLogFileName());
           else
             errMsg.append("Recording started successfully for process ID '"+takeThreadDump.getPID() +"' on server '"+takeThreadDump.getServerName()+"' in the file "+takeThreadDump.getLogFileName());
           JOptionPane.showMessageDialog(null, errMsg.toString(), "SUCCESS", JOptionPane.INFORMATION_MESSAGE);
           // Refreshes the status object before disposing the dialog; disposing ends the modal
           // wait in the constructor.
           if(fightRecorderStatus != null)
             fightRecorderStatus.getRefreshData();
           jDialogForStartFlightRec.dispose();
         }
       }
     };    
     // The thread is named "takeThreadDump" and is not kept anywhere, so nothing waits for it or
     // stops it.
     Thread t = new Thread(runnable,"takeThreadDump") ;
     t.start();
    }
    else
    {
      JOptionPane.showMessageDialog(null, "Please enter file name with absolute path to start flight recording", "Error Message", JOptionPane.ERROR_MESSAGE);
      return;
    }
  }
  
  /**
   * Compares the trimmed action command against both button commands in turn. Cancel only disposes
   * the dialog, and it is disabled while a start is running.
   */
  public void actionPerformed(ActionEvent ae)
  {
    String strBtnName = ae.getActionCommand();
    if(strBtnName.trim().equals("START_RECORDING"))
      startFlightRecording();
    
    if(strBtnName.trim().equals("CANCEL_CMD"))
    {
      jDialogForStartFlightRec.dispose();
    }
  }
  
}
