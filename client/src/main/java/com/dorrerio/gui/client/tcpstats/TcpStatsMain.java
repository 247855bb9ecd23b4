/*
 * Builds and shows the TCP stats window: a frame whose tabbed pane holds a client and a server
 * TcpStatsDisplay, beside a left panel with Show Color and Show Rate check boxes and a
 * refresh-rate combo box. init calls showTcpStatsMainWindow, which builds each tab through
 * createComponentForTab from TcpStats.ini read off the code base URL, then adds the left panel.
 * This object listens to the check boxes and the combo and forwards each change to the displays,
 * using a null check for the client and the checkForServer flag for the server. Because the left
 * panel is built only after both tabs are tried, those guards are settled before any listener can
 * fire.
 */
package com.dorrerio.gui.client.tcpstats;

import com.dorrerio.gui.client.Start;
import com.dorrerio.netstorm.gui.java.client.common.ClientUtils;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.border.EtchedBorder;

import pac1.Bean.Log;
import pac1.Bean.NSColor;

public class TcpStatsMain extends JPanel implements ItemListener,ActionListener
{
    /**
     * Created in createCheckAndLabel; itemStateChanged reads both boxes on every change.
     */
    JCheckBox chkRate;
    JCheckBox chkColor;
    JComboBox refreshCombo;
    /**
     * Assigned before initTcpStats is checked, so it is non-null even when the client tab was not
     * added.
     */
    TcpStatsDisplay tcpStatsDisplayClient;
    TcpStatsDisplay tcpStatsDisplayServer;
    /**
     * Stream of the latest TcpStats.ini download; createComponentForTab closes it in its finally
     * block.
     */
    DataInputStream in;
    public JFrame frame;

    private final static String className = "TcpStatsMain";
    /**
     * True until the server tab fails to build; the listeners use it to decide whether to forward
     * changes to the server display.
     */
    boolean checkForServer = true;
    
  public TcpStatsMain()
  {
    if(Start.debugLevel > 0)
        Log.debugLog(className,"TcpStatsMain", "", "","Method Starts");
  }
 public JPanel createCheckAndLabel()
 {
  // Both boxes start unchecked and report to this object through itemStateChanged.
  chkRate = new JCheckBox();
  chkColor = new JCheckBox();
  chkRate.addItemListener(this);
  chkColor.addItemListener(this);
  
  JPanel checkPanel = new JPanel(new BorderLayout());
  checkPanel.setBackground(NSColor.rightPanelcolor());
  
  JPanel rightx = new JPanel(new BorderLayout());
  JPanel leftx = new JPanel(new BorderLayout());
  rightx.setBackground(NSColor.rightPanelcolor());
  leftx.setBackground(NSColor.rightPanelcolor());
  
  JPanel left = new JPanel(new BorderLayout());
  JPanel right = new JPanel(new BorderLayout());
  left.setBackground(NSColor.rightPanelcolor());
  right.setBackground(NSColor.rightPanelcolor());
  
  JLabel label1 = new JLabel("Show Color");
  label1.setFont(new Font("Andalus", Font.PLAIN, 13));
  label1.setBackground(NSColor.rightPanelcolor());
  
  JLabel label = new JLabel("Show Rate");
  label.setFont(new Font("Andalus", Font.PLAIN, 13));
  
  // Blank labels act as spacers for indentation inside the BorderLayout panels.
  leftx.add(new JLabel("     "), BorderLayout.WEST);
  leftx.add(chkColor, BorderLayout.CENTER);
  left.add(leftx, BorderLayout.WEST);
  left.add(label1, BorderLayout.CENTER);
  rightx.add(new JLabel("     "), BorderLayout.WEST);
  rightx.add(chkRate, BorderLayout.CENTER);
  right.add(rightx, BorderLayout.WEST);
  right.add(label, BorderLayout.CENTER);
  
  checkPanel.add(left, BorderLayout.NORTH);
  checkPanel.add(right, BorderLayout.CENTER);
 
  label.setBackground(NSColor.rightPanelcolor());
  chkRate.setBackground(NSColor.rightPanelcolor());
  chkColor.setBackground(NSColor.rightPanelcolor());
  
  JLabel OptionLabel = new JLabel("Options");
  OptionLabel.setFont(new Font("Andalus", Font.PLAIN, 13));
  checkPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), OptionLabel.getText()));
 
  // Two blank rows push the Options box down from the top edge.
  JPanel grid = new JPanel(new GridLayout(2,1));
  grid.setBackground(NSColor.rightPanelcolor());
  grid.add(new JLabel("  "));
  grid.add(new JLabel("  "));
 
  JPanel gridpanel = new JPanel(new BorderLayout());
  gridpanel.add(grid, BorderLayout.NORTH);
  gridpanel.add(checkPanel, BorderLayout.CENTER);
  JPanel checkPanel1 = new JPanel(new BorderLayout());
  checkPanel1.setBackground(NSColor.rightPanelcolor());
  checkPanel1.add(new JLabel("     "), BorderLayout.WEST);
  checkPanel1.add(gridpanel, BorderLayout.CENTER);
  checkPanel1.add(new JLabel("     "), BorderLayout.EAST);
 
  return checkPanel1;
 }
 public JPanel createComboAndLabel(){

  JPanel refreshPanel = new JPanel(new BorderLayout());
  refreshPanel.setBackground(NSColor.rightPanelcolor());
  // Each item is "<seconds> <unit>", and actionPerformed reads only the number before the space,
  // so the lower-case "15 sec" works the same as the others.
  refreshCombo = new JComboBox(new Object[] {"1 Sec", "2 Sec","3 Sec", "4 Sec","5 Sec","10 Sec","15 sec","20 Sec","25 Sec","30 Sec","60 Sec","120 Sec","240 Sec"});
  refreshCombo.setPreferredSize(new Dimension(72, 20));
  // Index 5 selects "10 Sec". The listener is added afterwards, so this initial choice sends no
  // refresh rate to the displays.
  refreshCombo.setSelectedIndex(5);
  refreshCombo.addActionListener(this);
  
  JLabel refreshLabel = new JLabel("Refresh Rate");// creating a label
  refreshLabel.setFont(new Font("Andalus", Font.PLAIN, 13));
  
  refreshPanel.add(new JLabel(" "), BorderLayout.WEST);
  refreshPanel.add(refreshLabel, BorderLayout.CENTER);
  refreshPanel.add(refreshCombo, BorderLayout.EAST);

  return refreshPanel;
 }

 //creates a panel containing the options and refresh combo box
 public JPanel createLeftPanel(){
  JPanel firstPanel = new JPanel(new BorderLayout());
  firstPanel.setBackground(NSColor.rightPanelcolor());

  JPanel leftPanel = new JPanel(new BorderLayout());
  leftPanel.setBackground(NSColor.rightPanelcolor());
  
  JPanel grid = new JPanel(new GridLayout(2,1));
  grid.setBackground(NSColor.rightPanelcolor());
  grid.add(new JLabel("  "));
  grid.add(new JLabel("  "));

  leftPanel.add(createCheckAndLabel(), BorderLayout.NORTH);//creting panel for options
  leftPanel.add(grid, BorderLayout.CENTER);
  leftPanel.add(createComboAndLabel(), BorderLayout.SOUTH);//creating Panel for Refresh Combo

  JPanel rightPanel = new JPanel();
  rightPanel.setBackground(NSColor.rightPanelcolor());

  firstPanel.add(leftPanel,BorderLayout.NORTH);
  firstPanel.add(rightPanel,BorderLayout.WEST);
  // A preferred width of 150 keeps the options column narrow beside the tabs.
  firstPanel.setPreferredSize(new Dimension(150,100));
  return firstPanel;
 }

 public JComponent createComponentForTab(String str)//will create TcpStatsDisplay for client and server using this function
 {
  JComponent component = null;
  try
  {
   // Each call downloads and parses the ini again, so the client and server displays get separate
   // component lists.
   URLConnection urlConnection = new URL(Start.urlCodeBase+"/com/dorrerio/gui/client/tcpstats/TcpStats.ini").openConnection();
   in = new DataInputStream(urlConnection.getInputStream());
   ArrayList temp_arr = TcpStatsParse.Parse(in);
   // "-c" builds the client display; any other value builds the server display and passes "-s" to
   // initTcpStats.
   if("-c".equals(str))//if for client
   {
    tcpStatsDisplayClient = new TcpStatsDisplay();
    tcpStatsDisplayClient.setComponents(temp_arr);
    tcpStatsDisplayClient.setTcpStatsMain(this);
    // startProcess runs only when initTcpStats succeeds. A false result returns null, which the
    // caller treats as a failed tab.
    if(tcpStatsDisplayClient.initTcpStats("-c"))//checks if the display of the client TCP stats is ready
    {
    tcpStatsDisplayClient.startProcess();
    JScrollPane scrollpane = new JScrollPane(tcpStatsDisplayClient);
    scrollpane.getViewport().setBackground(NSColor.leftPanelcolor());
    component = scrollpane;
    }
    else
    {
     component = null;
    }
   }else{//else for server
    tcpStatsDisplayServer = new TcpStatsDisplay();
    tcpStatsDisplayServer.setComponents(temp_arr);
    tcpStatsDisplayServer.setTcpStatsMain(this);
    if(tcpStatsDisplayServer.initTcpStats("-s"))//checks if the display of the server TCP stats is ready
    {
    tcpStatsDisplayServer.startProcess();
    JScrollPane scrollpane = new JScrollPane(tcpStatsDisplayServer);
    scrollpane.getViewport().setBackground(NSColor.leftPanelcolor());
    component = scrollpane;
    }
    else
    {
     component = null;
    }
   }
  }
  catch(Exception e)
  {
   Log.errorLog(className,"showTcpStatsMainWindow", "", "","Exception in  showTcpStatsMainWindow()-"+e);
   e.printStackTrace();
   component = null;
  }finally{
 	 // Closes the stream whether or not parsing succeeded; a failure to close is only printed.
 	 if(in != null){
 		 try {
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		} 
 	 }
  }
  return component;
 }


 public boolean showTcpStatsMainWindow()
 {
  try
  { 
   if(Start.debugLevel > 0)
    Log.debugLog(className,"showTcpStatsMainWindow", "", "","Method Starts");
   frame = new JFrame();
   BorderLayout fileLayout = new BorderLayout();
   frame.getContentPane().setLayout(fileLayout);

   JTabbedPane tabbedPane = new JTabbedPane();
   ImageIcon icon_Client = ClientUtils.getImgIconFromJar("clientIcon.jpg");
   ImageIcon icon_Server = ClientUtils.getImgIconFromJar("serverIcon.jpg");
   
   JLabel labelClient = new JLabel("    Client    ");
   labelClient.setFont(new Font("Andalus", Font.PLAIN, 13));
   JLabel labelServer = new JLabel("    Server    ");
   labelServer.setFont(new Font("Andalus", Font.PLAIN, 13));
   JComponent component;
   boolean failClient = false,failServer=false;
   //For Client
   component = createComponentForTab("-c");
   if(component == null){
    failClient = true;
   }else{
   tabbedPane.addTab(labelClient.getText(), icon_Client, component,"Client TCP Stats");
   }
   //For Server
   component = createComponentForTab("-s");
   if(component == null){
   checkForServer=false;
    failServer = true;
   }else{
   tabbedPane.addTab(labelServer.getText(), icon_Server, component,"Server TCP Stats");
   }
   
   // If both tabs fail, the frame is never shown and false is returned. If only one fails, a
   // message names it and the window opens with the other tab.
   if(failClient && failServer){
    JOptionPane.showMessageDialog(null, "Not able to get Client and Server TCP Stats so window will not open." , "ERROR", JOptionPane.ERROR_MESSAGE);
    return false;
   }else if(failClient){
    JOptionPane.showMessageDialog(null, "Not able to get Client TCP Stats so it will only show Server TCP Stats" , "ERROR", JOptionPane.ERROR_MESSAGE);  
   }
   else if(failServer){
    JOptionPane.showMessageDialog(null, "Not able to get Server TCP Stats so it will only show Client TCP Stats" , "ERROR", JOptionPane.ERROR_MESSAGE);  
   }
   tabbedPane.setBackground(NSColor.rightPanelcolor());
   tabbedPane.setOpaque(true);
   frame.getContentPane().add(tabbedPane, BorderLayout.CENTER);
   // Built after both tabs are tried, so the check boxes and combo exist only once the display
   // fields and checkForServer are final.
   frame.getContentPane().add(createLeftPanel(), BorderLayout.WEST);
   frame.getContentPane().setLocation(100, 100);
   frame.setResizable(false);
   // The window has a fixed 810 by 560 size and cannot be resized; the scroll panes inside the
   // tabs show any larger diagram.
   frame.setSize(810, 560);
   frame.setVisible(true);
   frame.setTitle(Start.createTitle("TCP Stats"));
   frame.setIconImage(ClientUtils.getImgIconFromJar("logo_TitleIcon.png").getImage());
   return true;
  }
  catch(Exception e)
  {
   Log.errorLog(className,"showTcpStatsMainWindow", "", "","Exception in  showTcpStatsMainWindow()-"+e);
   e.printStackTrace();
   return false;
  }
 }
 
 public void closeWindow(){
 // Does nothing if showTcpStatsMainWindow has not yet created a frame.
 if(frame != null){
	 frame.dispose();
 }
 }

 public void itemStateChanged(ItemEvent arg0)
 {
    // Sends both settings on every change to either box, then repaints so the new settings show at
    // once.
    if(tcpStatsDisplayClient != null){
    tcpStatsDisplayClient.setRateBox(chkRate.isSelected());
    tcpStatsDisplayClient.setColorBox(chkColor.isSelected());
    tcpStatsDisplayClient.repaint();
    }
    if(checkForServer){
    tcpStatsDisplayServer.setRateBox(chkRate.isSelected());
    tcpStatsDisplayServer.setColorBox(chkColor.isSelected());
    tcpStatsDisplayServer.repaint();
   }
 }
 
 //when there is change in selection on combo box the action will change the rate for the two display panels
 public void actionPerformed(ActionEvent e) 
 {
 // Splits the selected text on the space and multiplies the seconds by 1000; for example, "10 Sec"
 // gives "10", which is sent as 10000.
 String[] temp = ClientUtils.strToArrayData((String)((JComboBox)e.getSource()).getSelectedItem()," ");
 if(tcpStatsDisplayClient != null)
  tcpStatsDisplayClient.setRefreshRate(Integer.parseInt(temp[0])*1000);
 if(checkForServer)
  tcpStatsDisplayServer.setRefreshRate(Integer.parseInt(temp[0])*1000);
 }


 //initializes the object
 public boolean init()
 {
  if(Start.debugLevel > 0)
   Log.debugLog(className,"init", "", "","Method Starts");
  boolean returnVal;
  // False when neither tab could be built or window setup threw an exception; true otherwise.
  returnVal = showTcpStatsMainWindow();
  setOpaque(true);
  return returnVal;
 }
}
