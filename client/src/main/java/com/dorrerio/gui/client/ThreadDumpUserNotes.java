/*
 * Shows a window where the user sees the tier, server and instance names of a thread dump and
 * edits a free-text note, then saves it. The constructor stores its arguments and at once builds
 * and shows the frame, so creating the object is enough to open it. showUserNotePanel calls
 * createMainScreen, which stacks the title, the name labels, the note area and the Save/Close
 * buttons. The note is held to 500 characters in two ways: a document filter trims every insert or
 * replace, and a key listener blocks typing and warns at the limit. Save runs on its own thread:
 * it sends the note text to the servlet under userNoteFileName, then asks the analyser to reload
 * and redraw.
 */
package com.dorrerio.gui.client;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.ProgressBar;

import pacServletClient.ServletReport;

public class ThreadDumpUserNotes implements ActionListener 
{
  /**
   * Tag passed to every Log call from this class.
   */
  private String className = "ThreadDumpUserNotes";
  private String tierName = null;
  private String serverName = null;
  private String instanceName = null;
  private String userNotesPresent = "No";
  private String userNotesStatus = "";
  /**
   * File name handed to the servlet on save; the constructor always overwrites this default.
   */
  private String userNoteFileName = "NA";
  /**
   * Text placed in the note area when it is built; later edits live only in toolTipTextArea.
   */
  private String userNoteContents = "";
  /**
   * Reloaded and redrawn after a successful save so it shows the new note.
   */
  ThreadDumpAnalyser dumpAnalyser = null;
  public JFrame mainFrame;
  /**
   * The note editor, shared by the document filter, the key listener and the save thread, which
   * reads its text.
   */
  private JTextArea toolTipTextArea = null;
  /**
   * Bar supplied by the caller; the save path creates its own bar, and this one is only hidden by
   * the outer catch in actionPerformed.
   */
  ProgressBar progressBar = null;

  /**
   * Side-effecting constructor: after the fields are set, showUserNotePanel builds and shows the
   * window, so every value the panels read must be assigned first.
   */
  public ThreadDumpUserNotes(ProgressBar progressBar, String tierName, String serverName, String instanceName, String userNotesPresent, String userNotesStatus, String userNoteFileName, ThreadDumpAnalyser dumpAnalyser, String userNoteContents)
  {
    
    this.tierName = tierName;
    this.serverName = serverName;
    this.instanceName = instanceName;
    this.userNotesPresent = userNotesPresent;
    this.userNotesStatus = userNotesStatus;
    this.userNoteFileName = userNoteFileName;
    this.userNoteContents = userNoteContents;
    this.dumpAnalyser = dumpAnalyser;
    this.progressBar = progressBar;
    showUserNotePanel();
  }


  /**
   * Builds the frame, wires closing, sets the icon, fills the content and only then sizes and
   * shows it, so the layout is complete before the window appears.
   */
  private void showUserNotePanel() 
  {

    mainFrame = new JFrame("User Notes");
    // Close window when close button is pressed

    WindowAdapter wndListener = new WindowAdapter() {
        // Disposes rather than exits, so closing this window leaves the rest of the client
        // running.
        public void windowClosing(WindowEvent wEvent) {
          if (mainFrame != null) {
            if(Start.debugLevel > 0)
              Log.debugLogAlways(className, "showUserNotePanel", "", "", "Disposing frame...");
            mainFrame.dispose();
          }
        }
        
      };

    mainFrame.addWindowListener(wndListener);
    URL logo = null;
    try {
      // The icon path is relative to the code base; any exception here is swallowed and logo stays
      // null.
      logo = new URL(Start.urlCodeBase + "../../images/logo_TitleIcon.png");
    }catch(Exception exc) {}

    mainFrame.setIconImage(Toolkit.getDefaultToolkit().getImage(logo));
    mainFrame.setBackground(NSColor.leftPanelcolor());

    createMainScreen();
    // Sizing follows createMainScreen so the frame is laid out with all panels added.
    setScreenSize(50, 50);
    mainFrame.setResizable(true);
    mainFrame.setVisible(true);
  }
  
  /**
   * Sizes the frame to a percentage of the screen and places it two thirds of the way into the
   * free space; on 1920x1080 at 50/50 it is 960x540 at (640, 360), so below and right of centre.
   */
  public void setScreenSize(int percentX, int percentY) {
    if (Start.debugLevel > 1) 
      Log.debugLogAlways(className, "setScreenSize", "", "", "Method called");
    
    Dimension d = Toolkit.getDefaultToolkit().getScreenSize();   
    int width = (d.width * percentX) / 100; 
    int height = (d.height * percentY) / 100;
    // Integer arithmetic: 2*(1920-960)/3 gives 640, with any remainder dropped.
    int x = (2*(d.width - width))/3;
    int y = (2*(d.height - height))/3;
    mainFrame.setSize(width, height);
    mainFrame.setLocation(x, y);
  }
  
  /**************************************************************************************************
   * Create Main Window
   * 
   *************************************************************************************************/
  private void createMainScreen()
  {
    if (Start.debugLevel > 1) 
      Log.debugLogAlways(className, "createScreen", "", "", "method called");
    // Creating main panel
    mainFrame.add(createImageAndTitlePanel(),BorderLayout.NORTH);
    // Inner panel keeps the name labels at their natural height on top while the note area in
    // CENTER takes the remaining space.
    JPanel pnl = new JPanel(new BorderLayout());
    pnl.add(createCenterPanelThreadDump(), BorderLayout.NORTH);
    pnl.add(createPanelUserNoteThreadDump(), BorderLayout.CENTER);
    mainFrame.add(pnl, BorderLayout.CENTER);
    mainFrame.add(createButtonPanel(), BorderLayout.SOUTH);
  }
  
  /**
   * Puts the logo and the title side by side, sharing extra width 0.3 to 0.7.
   */
  private JPanel createImageAndTitlePanel()
  {
    JPanel mainSUBpanel = new JPanel( new GridBagLayout());  
    mainSUBpanel.setBorder(BorderFactory.createTitledBorder(
                       BorderFactory.createEtchedBorder(EtchedBorder.LOWERED),
                       ""));
    mainSUBpanel.setBackground(NSColor.leftPanelcolor());
    JPanel panelForImage = createLogoPanel();    
    GridBagConstraints gridBagConstraints = new GridBagConstraints();     
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.weightx = 0.3;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.insets = new Insets(0, 0, 0, 0);
    mainSUBpanel.add(panelForImage, gridBagConstraints); 
    JPanel titlePanel = createTitlePanel();         
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.weightx = 0.7;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.insets = new Insets(0, 0, 0, 0);
    mainSUBpanel.add(titlePanel, gridBagConstraints);
    mainSUBpanel.setVisible(true);
    return mainSUBpanel;
  }
  
  private JPanel createCenterPanelThreadDump()
  {
    if (Start.debugLevel > 1) 
      Log.debugLogAlways(className, "createCenterPanelThreadDump", "", "", "Method called");

    GridBagLayout gridBagLayout40 = new GridBagLayout();
    // Minimum sizes for the first two rows and columns; later rows and columns size to their
    // content.
    gridBagLayout40.rowHeights = new int[] {0,7};
    gridBagLayout40.columnWidths = new int[] {0, 7};   
    JPanel dumpToolTipPanel0 = new JPanel();
    dumpToolTipPanel0.setBackground(NSColor.leftPanelcolor());
    dumpToolTipPanel0.setLayout(gridBagLayout40);
    
    // Show tier name
    JLabel tierNameHeaderLabel = new JLabel("Tier Name");
    tierNameHeaderLabel.setBackground(NSColor.leftPanelcolor());
    GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
    gridBagConstraints10.insets = new Insets(10, 10, 5, 0);
    gridBagConstraints10.anchor = GridBagConstraints.WEST;
    gridBagConstraints10.gridy = 0;
    gridBagConstraints10.gridx = 0;
    dumpToolTipPanel0.add(tierNameHeaderLabel, gridBagConstraints10);	
  
    JLabel tierNameValLabel = new JLabel(tierName);
    tierNameValLabel.setBackground(NSColor.leftPanelcolor());
    tierNameValLabel.setFont(NSColor.mediumFont());
    GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
    gridBagConstraints11.insets = new Insets(10, 10, 5, 10);
    gridBagConstraints11.anchor = GridBagConstraints.WEST;
    gridBagConstraints11.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints11.gridy = 0;
    gridBagConstraints11.gridx = 1;
    dumpToolTipPanel0.add(tierNameValLabel, gridBagConstraints11);  
    
    JLabel serverNameHeaderLabel = new JLabel("Server Name");
    serverNameHeaderLabel.setBackground(NSColor.leftPanelcolor());
    GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
    gridBagConstraints20.insets = new Insets(10, 10, 5, 0);
    gridBagConstraints20.anchor = GridBagConstraints.WEST;
    gridBagConstraints20.gridy = 1;
    gridBagConstraints20.gridx = 0;
    dumpToolTipPanel0.add(serverNameHeaderLabel, gridBagConstraints20);	
  
    JLabel serverNameValLabel = new JLabel(serverName);
    serverNameValLabel.setBackground(NSColor.leftPanelcolor());
    serverNameValLabel.setFont(NSColor.mediumFont());
    GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
    gridBagConstraints21.insets = new Insets(10, 10, 5, 10);
    gridBagConstraints21.anchor = GridBagConstraints.WEST;
    gridBagConstraints21.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints21.gridy = 1;
    gridBagConstraints21.gridx = 1;
    dumpToolTipPanel0.add(serverNameValLabel, gridBagConstraints21);
    
   //Add instance name
    JLabel instanceNameHeaderLabel = new JLabel("Instance Name");
    GridBagConstraints gridBagConstraints30 = new GridBagConstraints();
    gridBagConstraints30.insets = new Insets(5, 10, 0, 0);
    gridBagConstraints30.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints30.gridy = 2;
    gridBagConstraints30.gridx = 0;
    dumpToolTipPanel0.add(instanceNameHeaderLabel, gridBagConstraints30); 
    
    JLabel instanceNameValue = new JLabel(instanceName);
    instanceNameValue.setBackground(NSColor.leftPanelcolor());
    instanceNameValue.setFont(NSColor.mediumFont());
    GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
    gridBagConstraints3.insets = new Insets(5, 10, 0, 10);
    gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
    // Only cell with a horizontal weight, so column 1 (the values) gets all extra width while the
    // header column stays at label width.
    gridBagConstraints3.weightx = .1;
    gridBagConstraints3.gridy = 2;
    gridBagConstraints3.gridx = 1;
    dumpToolTipPanel0.add(instanceNameValue, gridBagConstraints3);
   
    return dumpToolTipPanel0;
  }
  
  /**
   * Builds the editable note area inside a scroll pane, with the 500-character limits attached.
   */
  private JPanel createPanelUserNoteThreadDump()
  {
    if (Start.debugLevel > 1) 
      Log.debugLogAlways(className, "createPanelUserNoteThreadDump", "", "", "method called");
    
    JPanel dumpToolTipPanel0 = new JPanel();
    dumpToolTipPanel0.setBackground(NSColor.leftPanelcolor());
    dumpToolTipPanel0.setLayout(new GridBagLayout());
    GridBagConstraints gridBagConstraints30 = new GridBagConstraints();
    gridBagConstraints30.anchor = GridBagConstraints.NORTH;
    gridBagConstraints30.insets = new Insets(10, 5, 0, 0);  
    gridBagConstraints30.gridy = 0;
    gridBagConstraints30.gridx = 0;
    // Spans four columns and two rows with full weights so the scroll pane fills the panel across;
    // fill is HORIZONTAL only.
    gridBagConstraints30.gridwidth = 4;
    gridBagConstraints30.gridheight = 2;  
    gridBagConstraints30.weightx = 1.0;
    gridBagConstraints30.weighty = 1.0;
    gridBagConstraints30.fill = GridBagConstraints.HORIZONTAL;
    
    toolTipTextArea = new JTextArea(8,10);
    // The contents are set before the filter below is attached, so they are not cut to 500 here.
    toolTipTextArea.setText(userNoteContents);
    ((AbstractDocument) toolTipTextArea.getDocument()).setDocumentFilter(new DocumentFilter() {
      @Override
      public void insertString(FilterBypass fb, int offset, String text, AttributeSet attr) throws BadLocationException {
        // Inserts go through replace with a removal length of 0, so one rule covers typing,
        // pasting and replacing a selection.
        replace(fb, offset, 0, text, attr);
      }

      @Override
      public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs) throws BadLocationException {
        // Room left after the replaced span is removed: with 495 chars and a 3-char selection
        // replaced by 10 chars, room is 500 - 492 = 8, so only the first 8 are kept and the result
        // is exactly 500.
        int room = 500 - (fb.getDocument().getLength() - length);
        if (text != null && text.length() > room)
          text = text.substring(0, Math.max(room, 0));
        super.replace(fb, offset, length, text, attrs);
      }
    });
    toolTipTextArea.setEditable(true);

    toolTipTextArea.setLineWrap(true);
    toolTipTextArea.setWrapStyleWord(true);
    toolTipTextArea.addKeyListener(new KeyListener() {
      
      // Counts the text minus the selected span, so at 500 chars with nothing selected a printable
      // key is consumed and a dialog shown, while with 5 chars selected the count is 495 and the
      // key goes through; control keys such as backspace and delete are never blocked.
      @Override
      public void keyTyped(KeyEvent e) {
        // Reject further typing once the note reaches 500 characters
        if (toolTipTextArea.getText().length() - (toolTipTextArea.getSelectionEnd() - toolTipTextArea.getSelectionStart()) >= 500 && !Character.isISOControl(e.getKeyChar())) 
        {
          e.consume();
          JOptionPane.showMessageDialog(null, "Maximum  limit is 500 characters.");
          return;
        }
      }
      
      @Override
      public void keyReleased(KeyEvent e) {
      }
      
      @Override
      public void keyPressed(KeyEvent e) {
      }
    });
    
    // Title on the area itself repeats the 500-character limit so the user sees it before hitting
    // it.
    TitledBorder title = BorderFactory.createTitledBorder(null, "<html><color=black> User Notes </font><font color=red>&nbsp(max 500 chars)** </font>", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("", Font.PLAIN, 10), Color.BLACK);
    toolTipTextArea.setBorder(title);
    
    // The scroll pane lets notes longer than the eight visible rows scroll; its own border is
    // removed so only the titled border shows.
    JScrollPane scrollPane = new JScrollPane(toolTipTextArea);
    scrollPane.setBackground(NSColor.leftPanelcolor());
    scrollPane.setSize(toolTipTextArea.getSize());
    scrollPane.setBorder(BorderFactory.createEmptyBorder());
    dumpToolTipPanel0.add(scrollPane, gridBagConstraints30);	

    return dumpToolTipPanel0;
  }
  
  /**
   * Save and Close share this object as listener; actionPerformed tells them apart by the action
   * commands set here.
   */
  private JPanel createButtonPanel()
  {	
    JPanel dumpToolTipPanel0 = new JPanel();
    GridBagLayout gridBagLayout40 = new GridBagLayout();
    gridBagLayout40.columnWidths = new int[] {0, 8};
    dumpToolTipPanel0.setLayout(gridBagLayout40);
    
    GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
    gridBagConstraints10.insets = new Insets(0, 0, 5, 5);
    gridBagConstraints10.anchor = GridBagConstraints.WEST;
    gridBagConstraints10.gridy = 0;
    gridBagConstraints10.gridx = 0;
    JButton saveJButton = new JButton("Save");
    saveJButton.setActionCommand("SAVE_BTN");
    saveJButton.addActionListener(this);
    saveJButton.setEnabled(true);
    saveJButton.setToolTipText("Save user note thread dump");
    dumpToolTipPanel0.add(saveJButton, gridBagConstraints10);	
    
    GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
    gridBagConstraints11.insets = new Insets(0, 5, 5, 5);
    gridBagConstraints11.anchor = GridBagConstraints.WEST;
    gridBagConstraints11.gridy = 0;
    gridBagConstraints11.gridx = 1;	
    JButton close = new JButton("Close");	
    close.setActionCommand("CLOSE_BTN");
    close.addActionListener(this);
    close.setEnabled(true);
    close.setToolTipText("Close thread dump window");
    dumpToolTipPanel0.add(close, gridBagConstraints11);
    dumpToolTipPanel0.setBackground(NSColor.leftPanelcolor());
    return dumpToolTipPanel0;
  }
  
  /**
   * A bad URL only prints the stack trace; the label is added without an icon.
   */
  private JPanel createLogoPanel()
  {
    JPanel panelForImageUp = new JPanel( new GridBagLayout());  
    panelForImageUp.setBackground(NSColor.leftPanelcolor());
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.insets = new Insets(5, 0, 0, 0);
    JLabel lbl = new JLabel();
    try 
    { 
      lbl.setIcon(new ImageIcon(new URL(Start.urlCodeBase + "../../images/logo.png")));
    }
    catch (MalformedURLException e) 
    { e.printStackTrace(); } 
    panelForImageUp.add(lbl, gridBagConstraints);
    
    return panelForImageUp;
    
  }

  /**
   * Title label in a fixed bold 20-point font.
   */
  private JPanel createTitlePanel()
  {
    JPanel mainSUBpanelUP = new JPanel( new GridBagLayout());  
    mainSUBpanelUP.setBackground(NSColor.leftPanelcolor());
    GridBagConstraints gridBagConstraints = new GridBagConstraints();     
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.insets = new Insets(0, 0, 0, 0);
    JLabel lbl = new JLabel("Thread Dump User Note");
    lbl.setFont(new Font("Verdana", Font.BOLD, 20));
    lbl.setForeground(Color.BLACK);
    mainSUBpanelUP.add(lbl, gridBagConstraints);
    return mainSUBpanelUP;
  }
  

  /**
   * Handles both buttons; Save shows a progress bar and hands the work to a background thread so
   * the event thread is not held during the servlet call.
   */
  @Override
  public void actionPerformed(ActionEvent ae) {
    
    // Commands come from createButtonPanel; trim allows surrounding spaces.
    String btnName = ae.getActionCommand().trim();  
    
    if(btnName.equals("SAVE_BTN"))
    {
      try
      {
        // New bar attached to mainFrame, separate from the field of the same name; the runnable
        // hides it on success and on failure.
        final ProgressBar progressBar = new ProgressBar(mainFrame, -1L, "");
        progressBar.setLabelMsg("Saving user notes...");
        progressBar.setVisible(true);
        
        // Order matters: the note is written first, then the analyser reloads from the server, so
        // the refresh picks up the saved note.
        Runnable saveUserNotesRunnable = new Runnable() {
          public void run() 
          {
            try
            {
              ServletReport sr = new ServletReport();
              StringBuffer userNoteFilePath = new StringBuffer();
              // Sends the current text of the note area, read on the background thread, with the
              // servlet path relative to the code base.
              sr.createFileAndUpdateContents(Start.urlCodeBase, "../../NetstormServlet", toolTipTextArea.getText(), userNoteFileName, userNoteFilePath);
              dumpAnalyser.getDataFromServer();
              dumpAnalyser.setData();
              progressBar.setVisible(false);
            }
            catch (Exception ex)
            {
              // The bar is also hidden on failure, so it does not stay on screen after an error.
              progressBar.setVisible(false);
              Log.stackTraceLog(className, "actionPerformed", "", "", "Exception in saving user note - ", ex);
              JOptionPane.showMessageDialog(mainFrame, "Error in saving user note.");
            }
          }
        };  
        
        // Named thread runs the runnable; actionPerformed returns as soon as it starts.
        Thread saveUserNotesThread = new Thread(saveUserNotesRunnable, "SaveUserNotes");
        saveUserNotesThread.start();
      }
      catch (Exception ex) 
      {
        // Reached only if creating the bar or starting the thread fails; errors inside the
        // runnable are handled there.
        Log.stackTraceLog(className, "actionPerformed", "", "", "Exception in saving user note - ", ex); 
        progressBar.setVisible(false);
      }
    }
    else if(btnName.equals("CLOSE_BTN"))
    {
      // Close disposes like the window's close button, without saving.
      mainFrame.dispose();
    }
  }

  public static void main(String[] args)
  {
  }

}
