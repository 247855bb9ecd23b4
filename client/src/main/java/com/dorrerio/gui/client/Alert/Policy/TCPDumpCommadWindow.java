/*
 * Shows a block of text, passed in as a StringBuffer, in a dialog as one italic label inside a
 * scroll pane. The constructor only stores its arguments. createSummaryWindow must be called
 * afterwards: it builds the content through drawComponent and createSummaryTab, sizes the dialog
 * by its title, centers it and shows it.
 */
package com.dorrerio.gui.client.Alert.Policy;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;

import pac1.Bean.Log;
import pac1.Bean.NSColor;

public class TCPDumpCommadWindow extends JDialog
{
  //Label for Summery Tab
  private JLabel labelForExtAlertsMail, labelForExtAlertsSMS;
  private JLabel hostLbl, portLbl, severityLabel, severityLabelValue, labelType, typeText;
  private JLabel ruleNameLabel, ruleNameLabelVal,labelTier, tierValue, labelServer, labelServerVal, labelInstance, labelInstanceVal;
  private JLabel labelMessge, labelMessgeVal, labelTimeVal, labelTime;
  
  private JPanel summaryPanel;
  private JOptionPane optionPane;
  
  private int debugLevel = 0;
  
  private ImageIcon iconCritical, iconMajor, iconMinor, icoCapacity, icoNormal, icoBehavioral, icoBothActive;

  private StringBuffer commandToDisplay = new StringBuffer();
  
  private String title = "";
  private String tabbedPaneTitle ="";

  private final String className = "TCPDumpCommadWindow";

  /**
   * Nothing is built here. The text is read once, when the label is created, so changes made to
   * the buffer after createSummaryWindow are not shown.
   */
  public TCPDumpCommadWindow(StringBuffer commandToDisplay, String title, String tabbedPaneTitle, int debugLogLevel) {
    this.commandToDisplay = commandToDisplay;
    this.title = title;
    this.debugLevel = debugLogLevel;
    this.tabbedPaneTitle = tabbedPaneTitle;
  }
  
  public void createSummaryWindow() {
    // The content is drawn before sizing, and sizing comes before centering, because the location
    // is computed from getSize.
    setTitle(title);
    drawComponent();
    this.setBackground(NSColor.rightPanelcolor());

    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

   // Only the exact title "TCP Dump Command" gets the wide, short 620x200 window. Any other title,
   // null included, gets 550x500, since equals is called on the literal.
   if("TCP Dump Command".equals(title))
    setSize(620, 200);
    else
    {
      setSize(550, 500);
      this.setMaximumSize(new Dimension(570,550));
    }
    // Example: on a 1920x1080 screen a 620x200 dialog goes to x = 960 - 310 = 650 and y = 540 -
    // 100 = 440.
    setLocation(((screenSize.width / 2) - (this.getSize().width / 2)), (screenSize.height / 2) - (this.getSize().height / 2));
    setVisible(true);
  }

  private void drawComponent() {

    if(debugLevel > 2)
      Log.debugLogAlways(className, "drawComponent", "", "", "Method Called. ");

    optionPane = new JOptionPane();
    // removeAll drops the default message and buttons that a new JOptionPane holds, so only the
    // scroll pane is left in it.
    optionPane.removeAll();
    optionPane.setBackground(NSColor.rightPanelcolor());
    // The scroll pane lets long text scroll inside the fixed window size.
    JScrollPane scr = new JScrollPane(createSummaryTab());
    scr.setBackground(NSColor.rightPanelcolor());
    optionPane.add(scr, BorderLayout.CENTER);
    setContentPane(optionPane);
  }
  
  //Draw component for Summery tab 
  private JPanel createSummaryTab(){
    if(debugLevel > 2)
      Log.debugLogAlways(className, "createSummeryTab", "", "", " Method Called. ");
    
    // create the middle panel components
    summaryPanel = new JPanel();
    summaryPanel.setLayout(new GridBagLayout());
    summaryPanel.setBackground(NSColor.rightPanelcolor());
    // A single cell at 0,0 with weights of 1 and fill BOTH lets the label take all of the panel,
    // anchored top left.
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.gridy=0;
    gbc.gridx = 0;
    gbc.weightx = 1;
    gbc.weighty = 1;
    gbc.insets = new Insets(0,0,0,0);

    severityLabelValue = new JLabel();
    severityLabelValue.setText(commandToDisplay.toString());
    severityLabelValue.setFont(new Font("serif", Font.ITALIC, 16));
    summaryPanel.add(severityLabelValue, gbc);

    return summaryPanel;
   }

  /**
   * The title "Test" takes the 550x500 branch, and a level of 3 turns on the debug logs above 2.
   */
  public static void main(String[] args) {
	new TCPDumpCommadWindow(new StringBuffer("command to display"), "Test", "Test", 3).createSummaryWindow(); 
  }
}
