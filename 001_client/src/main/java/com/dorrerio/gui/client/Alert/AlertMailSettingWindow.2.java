package com.dorrerio.gui.client.Alert;
import com.dorrerio.gui.client.Start;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.event.ChangeListener;
import pac1.Bean.Log;
import pac1.Bean.NSColor;

/**
 * Alert mail settings dialog.
 */
public class AlertMailSettingWindow extends JDialog implements ActionListener, ChangeListener {
    /**
     * Shared by createAdvancedTab and createMaintenanceTab. Each sets anchor, fill, insets,
     * weights and grid position before its first add, so values left by the other method don't
     * carry over.
     */
    private GridBagConstraints gb = new GridBagConstraints();//Set gb GridBagConstraints
    private String className = "AlertMailSettingWindow";
    private JPanel advancedTab;
    private JPanel maintenanceTab;
    private JTextField maintenanceMessageTxt;

    private JLabel sendMailToLbl, sendSMSToLbl;
    //Declare for Send Mail and send SMS 
    private JTextField sendMailToTxt, sendSMSToTxt;
    private JButton  sendMailBtn, sendSMSBtn, addBtnForExclude;

    private JCheckBox enableAlertChk;
    private JCheckBox enableCapacityAlertChk,enableBehaviorAlertChk; 
    private JCheckBox enableThreadDumpChk,enableSnmpTrapChk;//for enable/disable thread dump. 

    //Declare for combo hour List
    private JComboBox comboStartHour, comboEndHour;
    //declare for UrlCodeBase for Icons
    private String urlCodeBaseForIcons = Start.urlCodeBase.toString() + "../../images/Alert/";   
     

    private int debugLevel = 0;//to check debug level    
    /**
     * Set only by the Yes/No radio handlers below. It stays false until Yes is chosen, which
     * matches selecting No.
     */
    private boolean enableDisableAlert  =false;
    //alert 
    private JLabel labelForExtAlerts;
    /**
     * Both start hidden, and only the enableAlertChk handler can reveal them through
     * enableDisableExtAlert.
     */
    private JRadioButton noForExtAlerts, yesForExtAlerts;
    private Integer userPrivilagesvalue = 0;
    

       //To create Test Configuration
    private JPanel createTestPanel() {
        Log.debugLogAlways(className, "createTestPanel", "", "", "Method Called. ");

        JPanel dTestPanel = new JPanel();
        dTestPanel.setLayout(new GridBagLayout());    
        dTestPanel.setBorder(BorderFactory.createLineBorder(NSColor.currentLineColor()));
        dTestPanel.setBackground(NSColor.rightPanelcolor());

        GridBagConstraints gBTestLbl = new GridBagConstraints();
        gBTestLbl.insets = new Insets(5, 5, 5, 65);//top,left,bottom,right

        gBTestLbl.gridy = 0;

        JLabel testLbl = new JLabel("Test Configuration");
        testLbl.setBackground(NSColor.rightPanelcolor());
        testLbl.setFont(new Font("serif",Font.PLAIN,13 ));

        gBTestLbl.gridx = 0;

        dTestPanel.add(testLbl, gBTestLbl);

        //Create SendMailTo  Label and its Text Field
        gBTestLbl.gridy = 1;
        // Columns 0 and 2 get a weight of 0.01 and the text field gets 99.0. Nearly all extra
        // width goes to the field, while the label and button stay at their preferred widths.
        gBTestLbl.weightx = 0.01;
        gBTestLbl.insets = new Insets(0, 5, 0, 5);
        gBTestLbl.anchor = GridBagConstraints.EAST;//Anchors components to east side of the cell
        sendMailToLbl = new JLabel("Send Mail To");
        sendMailToLbl.setBackground(NSColor.rightPanelcolor());
        sendMailToLbl.setFont(new Font("serif",Font.PLAIN,12 ));
        dTestPanel.add(sendMailToLbl, gBTestLbl);//Add Send Mail To Label to Test Panel

        sendMailToTxt = new JTextField(15);
        sendMailToTxt.setFont(new Font("serif",Font.PLAIN,12 ));
        gBTestLbl.gridx = 1;
        gBTestLbl.weightx = 99.0;
        gBTestLbl.insets = new Insets(0, 5, 0, 5);
        gBTestLbl.anchor = GridBagConstraints.EAST;//Anchors components to east side of the cell
        gBTestLbl.fill = GridBagConstraints.HORIZONTAL;//fill in only horizontally direction of the GUI
        dTestPanel.add(sendMailToTxt, gBTestLbl);//Add Send Mail TO Text Field

        //Add Button for Send mail Btn
        sendMailBtn = new JButton("send");        
        sendMailBtn.setFont(new Font("serif",Font.PLAIN,12 ));
        sendMailBtn.setSize(36, 19);
        sendMailBtn.setIcon(new ImageIcon(getUrl(urlCodeBaseForIcons + "send.png")));
        sendMailBtn.setBorder(BorderFactory.createBevelBorder(0));// raised
        sendMailBtn.setOpaque(false);
        // actionPerformed tells the two send buttons apart by this command, because both show the
        // same "send" text.
        sendMailBtn.setActionCommand("sendMail");
        sendMailBtn.addActionListener(this);
        
        
        //Formatting for sendMailbtn for mouseListener
        sendMailBtn.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseExited(MouseEvent e) {
               
                sendMailBtn.setIcon(new ImageIcon(getUrl(urlCodeBaseForIcons + "send.png")));
            }

            @Override
            public void mouseEntered(MouseEvent e) {
              
                sendMailBtn.setIcon(new ImageIcon(getUrl(urlCodeBaseForIcons + "send_mouseover.png")));
            }
        });      


        gBTestLbl.gridx = 2;
        gBTestLbl.weightx = 0.01;
        gBTestLbl.fill = GridBagConstraints.HORIZONTAL;//fill in only horizontally direction of the GUI
        gBTestLbl.anchor = GridBagConstraints.WEST;
        dTestPanel.add(sendMailBtn, gBTestLbl);

        //Create SendSMSTo Label and its TextField
        gBTestLbl.gridy = 2;
        gBTestLbl.gridx = 0;
        gBTestLbl.weightx = 0.01;
        // The SMS label has a 105 px left inset, while the mail label above has 5 px. Column 0
        // takes the larger of the two widths.
        gBTestLbl.insets = new Insets(5, 105, 5, 5);//top,left,bottom,right
        gBTestLbl.anchor = GridBagConstraints.EAST;//Anchors components to east side of the cell
        sendSMSToLbl = new JLabel("Send SMS To");
        sendSMSToLbl.setBackground(NSColor.rightPanelcolor());
        sendSMSToLbl.setFont(new Font("serif",Font.PLAIN,12 ));
        dTestPanel.add(sendSMSToLbl, gBTestLbl);//Add SendSMSTo Label to Test Panel

        sendSMSToTxt = new JTextField(15);
        sendSMSToTxt.setFont(new Font("serif",Font.PLAIN,12 ));
        gBTestLbl.gridx = 1;
        gBTestLbl.weightx = 99.0;
        gBTestLbl.insets = new Insets(5, 5, 5, 5);
        gBTestLbl.anchor = GridBagConstraints.EAST;//Anchors components to east side of the cell
        gBTestLbl.fill = GridBagConstraints.HORIZONTAL;//fill in only horizontally direction of the GUI        
        dTestPanel.add(sendSMSToTxt, gBTestLbl);

        //Add Button for Send SMS Btn
        sendSMSBtn = new JButton("send");
        sendSMSBtn.setFont(new Font("serif",Font.PLAIN,12 ));
        sendSMSBtn.setSize(36, 19);
        sendSMSBtn.setIcon(new ImageIcon(getUrl(urlCodeBaseForIcons + "send.png")));
        sendSMSBtn.setBorder(BorderFactory.createBevelBorder(0));// raised
        sendSMSBtn.setOpaque(false);
        // The listener is added before the command is set. That is harmless because no event can
        // arrive until the panel is shown.
        sendSMSBtn.addActionListener(this);
        sendSMSBtn.setActionCommand("sendSMS");
        
        //Formatting for sendSMSBtn for mouseListener
        sendSMSBtn.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseExited(MouseEvent e) {
                
                sendSMSBtn.setIcon(new ImageIcon(getUrl(urlCodeBaseForIcons + "send.png")));
            }

            @Override
            public void mouseEntered(MouseEvent e) {
              
                sendSMSBtn.setIcon(new ImageIcon(getUrl(urlCodeBaseForIcons + "send_mouseover.png")));
            }
        });        

        gBTestLbl.gridx = 2;
        gBTestLbl.weightx = 0.01;
        gBTestLbl.fill = GridBagConstraints.HORIZONTAL;//fill in only horizontally direction of the GUI
        gBTestLbl.anchor = GridBagConstraints.WEST;
        dTestPanel.add(sendSMSBtn, gBTestLbl);

        return dTestPanel;
    }
    //To create Button Panel having Save and Close Btn 
    public JPanel createButtonPanel() {
         // Logged only when debugLevel exceeds 2. It starts at 0, so by default nothing is logged.
         if (debugLevel > 2) 
             Log.debugLogAlways(className, "createButtonPanel", "", "", "Method Called. ");

        JPanel dTestPanel = new JPanel();
        dTestPanel.setLayout(new GridBagLayout());    
        dTestPanel.setBackground(NSColor.rightPanelcolor());

        GridBagConstraints gBTestLbl = new GridBagConstraints();
        gBTestLbl.insets = new Insets(5, 5, 5, 5);//top,left,bottom,right
        gBTestLbl.weightx = 1;
        //Apply GUI for Save Btn.
        JButton saveBtn = new JButton("Apply ");
        saveBtn.setFont(new Font("serif",Font.PLAIN,11 ));
        saveBtn.setPreferredSize(new Dimension(70, 25));
        saveBtn.setIcon(new ImageIcon(getUrl(urlCodeBaseForIcons + "apply_.png")));
        saveBtn.setBorder(BorderFactory.createBevelBorder(0));// raised
        // No action command is set. Events from this button carry its text, "Apply " with the
        // trailing space, so any string match on it must include that space.
        saveBtn.addActionListener(this);
        saveBtn.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseExited(MouseEvent e) {
                saveBtn.setIcon(new ImageIcon(getUrl(urlCodeBaseForIcons + "apply_.png")));
            }

            @Override
            public void mouseEntered(MouseEvent e) {               
                saveBtn.setIcon(new ImageIcon(getUrl(urlCodeBaseForIcons + "apply_.png")));
            }
        });

        gBTestLbl.gridx = 0;

        gBTestLbl.anchor = GridBagConstraints.NORTHEAST;
        dTestPanel.add(saveBtn, gBTestLbl);
        //Apply GUI for Cancel Button 

        JButton cancelBtn = new JButton("Close ");
        cancelBtn.setFont(new Font("serif",Font.PLAIN,11 ));
        cancelBtn.setPreferredSize(new Dimension(70, 25));
        cancelBtn.setIcon(new ImageIcon(getUrl(urlCodeBaseForIcons + "erase.png")));
        // With no action command, events carry "Close " with the trailing space, and it shares
        // this class as its listener with the Apply button.
        cancelBtn.addActionListener(this);

        //Formating for Cancel Btn
        cancelBtn.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseExited(MouseEvent e) {
                cancelBtn.setIcon(new ImageIcon(getUrl(urlCodeBaseForIcons + "erase.png")));
            }

            @Override
            public void mouseEntered(MouseEvent e) {
                cancelBtn.setIcon(new ImageIcon(getUrl(urlCodeBaseForIcons + "erase-copy.png")));
            }
        });
        
        cancelBtn.setBorder(BorderFactory.createBevelBorder(0));
        // Apply sits in column 0 anchored NORTHEAST and Close in column 1 anchored NORTHWEST. With
        // equal weights, the two buttons meet in the middle of the panel.
        gBTestLbl.gridx = 1;
        gBTestLbl.anchor = GridBagConstraints.NORTHWEST;
        dTestPanel.add(cancelBtn, gBTestLbl);

        return dTestPanel;
    }
            
    //a private method to Create Advanced Tab 
    private void createAdvancedTab() {
      
         if (debugLevel > 2) 
             Log.debugLogAlways(className, "createAdvancedTab", "", "", "Method Called. ");


        // Each call makes a new panel and, through panelFordeb, new checkbox objects. The fields
        // then point at the newest components.
        advancedTab = new JPanel();
        advancedTab.setLayout(new GridBagLayout());
        advancedTab.setBackground(NSColor.rightPanelcolor());
        gb.anchor = GridBagConstraints.NORTHWEST;
        gb.fill = GridBagConstraints.HORIZONTAL;
        gb.insets = new Insets(10, 0, 10, 0);//top,left,bottom,right
        gb.weightx = 1;
        gb.weighty = 0.0;
        gb.gridx = 0;
        gb.gridy = 0;
        
      
        advancedTab.add(panelFordeb(), gb);
     
        gb.gridy = 1;
        gb.weighty = 0.0;
        gb.insets = new Insets(10, 10, 10, 10);//top,left,bottom,right
        gb.fill = GridBagConstraints.BOTH;
        advancedTab.add(createButtonPanel(), gb);

        gb.gridy = 2;
        // This empty filler row is the only one with vertical weight. It takes all extra height,
        // so the rows above stay pinned to the top.
        gb.weighty = 1.0;
        gb.fill = GridBagConstraints.BOTH;
        gb.insets = new Insets(10, 10, 10, 10);//top,left,bottom,right

        JPanel dPanel = new JPanel();
        dPanel.setBackground(NSColor.rightPanelcolor());
        advancedTab.add(dPanel , gb);



    }
    
    //Create MAintenance Tab 
    private void createMaintenanceTab() {

         if (debugLevel > 2) 
             Log.debugLogAlways(className, "createAdvancedTab", "", "", "Method Called. ");

        maintenanceTab = new JPanel();
        maintenanceTab.setLayout(new GridBagLayout());
        maintenanceTab.setBackground(NSColor.rightPanelcolor());
        // fill is NONE here because the header panel keeps its preferred size. The rows below
        // switch to HORIZONTAL or BOTH.
        gb.anchor = GridBagConstraints.NORTHWEST;
        gb.fill = GridBagConstraints.NONE;
        gb.insets = new Insets(10, 0, 10, 0);//top,left,bottom,right
        gb.weightx = 1;
        gb.weighty = 0.0;
        gb.gridx = 0;
        gb.gridy = 0;
        maintenanceTab.add(createMaintenanceTabPanel(), gb);

        gb.gridy = 1;
        gb.weighty = 0;
        gb.insets = new Insets(0, 0, 0, 0);
        gb.fill = GridBagConstraints.HORIZONTAL;//fill in only horizontally direction of the GUI
        maintenanceTab.add(createMaintenanceVectorPanel(), gb);

        gb.gridy = 2;
        gb.weighty = 0.0;
        gb.fill = GridBagConstraints.HORIZONTAL;
        maintenanceTab.add(createMaintenanceMessagePanel(), gb);

        gb.gridy = 3;
        // The table row takes the spare height, at weight 0.9 against 0 for the rows above.
        gb.weighty = 0.9;
        gb.insets = new Insets(10, 10, 10, 10);//top,left,bottom,right
        gb.fill = GridBagConstraints.BOTH;
        maintenanceTab.add(createAdvancedTablePanel(), gb);

    }

    private JPanel createMaintenanceMessagePanel() {
        JPanel dMaintenancePanel = new JPanel();
        dMaintenancePanel.setLayout(new GridBagLayout());
        dMaintenancePanel.setBackground(NSColor.rightPanelcolor());

        GridBagConstraints gBMaintenanceLbl = new GridBagConstraints();
        gBMaintenanceLbl.anchor = GridBagConstraints.NORTHWEST;
        gBMaintenanceLbl.fill = GridBagConstraints.HORIZONTAL;

        gBMaintenanceLbl.gridx = 0;
        gBMaintenanceLbl.gridy = 0;
        gBMaintenanceLbl.weightx = 0;
        gBMaintenanceLbl.insets = new Insets(5, 5, 0, 5);//top,left,bottom,right
        JLabel maintenanceSpecifyPeriodLbl = new JLabel("Description");
        maintenanceSpecifyPeriodLbl.setFont(new Font("serif",Font.PLAIN,14 ));
        dMaintenancePanel.add(maintenanceSpecifyPeriodLbl, gBMaintenanceLbl);
       
        gBMaintenanceLbl.gridx = 1;
        gBMaintenanceLbl.weightx = 1;
        gBMaintenanceLbl.insets = new Insets(5, 5, 0, 5);//top,left,bottom,right
        maintenanceMessageTxt = new JTextField();
        maintenanceSpecifyPeriodLbl.setFont(new Font("serif",Font.PLAIN,14 ));        
        dMaintenancePanel.add(maintenanceMessageTxt, gBMaintenanceLbl);

        gBMaintenanceLbl.gridx = 2;
        gBMaintenanceLbl.weightx = 0;
         gBMaintenanceLbl.insets = new Insets(5, 5, 0, 5);//top,left,bottom,right
        addBtnForExclude = new JButton("Add ");
        addBtnForExclude.setFont(new Font("serif",Font.PLAIN,12 ));
        addBtnForExclude.setPreferredSize(new Dimension(70, 22));
        addBtnForExclude.setIcon(new ImageIcon(getUrl(urlCodeBaseForIcons + "add.png")));
        addBtnForExclude.setBorder(BorderFactory.createBevelBorder(0));// raised
        // No action command is set, so events from this button carry "Add ".
        addBtnForExclude.addActionListener(this);
        dMaintenancePanel.add(addBtnForExclude, gBMaintenanceLbl);


        return dMaintenancePanel;

    }
    
        //Enable/Disable for the alert window
    private JPanel panelFordeb() {        
        JPanel dMainPanel = new JPanel();
        dMainPanel.setLayout(new GridBagLayout());
        dMainPanel.setBorder(BorderFactory.createLineBorder(Color.BLACK));
        enableAlertChk = new JCheckBox ("Enable Alert");
        enableAlertChk.setFont(new Font("serif",Font.PLAIN,14 ));        
        GridBagConstraints grdb1 = new GridBagConstraints();
        grdb1.gridx = 0;
        grdb1.gridy = 0;
        grdb1.anchor = GridBagConstraints.WEST;
        grdb1.insets = new Insets(0, 0, 0, 0);//top,left,bottom,right
        grdb1.weightx = 0.1;
        dMainPanel.add(enableAlertChk, grdb1);
        labelForExtAlerts = new JLabel("Do you want to remove all existing alert(s)");
        labelForExtAlerts.setFont(new Font("serif",Font.PLAIN,14 ));        
        grdb1.gridx = 1;
        grdb1.gridy = 0;    
        // The label is hidden at start but still takes part in layout once enableDisableExtAlert
        // shows it.
        labelForExtAlerts.setVisible(false);
        grdb1.anchor = GridBagConstraints.WEST;
        // Admins, or a privilege value of 7, get no left indent on this label. Everyone else gets
        // 20 px.
        if(Start.userRole.equalsIgnoreCase("admin") || userPrivilagesvalue == 7)
          grdb1.insets = new Insets(0,0, 0, 0); 
        else
          grdb1.insets = new Insets(0, 20, 0, 0);//top,left,bottom,right
        grdb1.weightx = 0.1;
        dMainPanel.add(labelForExtAlerts, grdb1);
        yesForExtAlerts = new JRadioButton ("Yes");
        yesForExtAlerts.setFont(new Font("serif",Font.PLAIN,14 ));        
        grdb1.gridx = 2;
        grdb1.gridy = 0;
        grdb1.anchor = GridBagConstraints.WEST;
        grdb1.insets = new Insets(7, 0, 5, 0);
        grdb1.weightx = 0.1;
        yesForExtAlerts.setVisible(false); 
        yesForExtAlerts.addActionListener(new ActionListener() {
            public void actionPerformed (ActionEvent e) {
                enableDisableAlert =true;
            }
        });  
        dMainPanel.add(yesForExtAlerts, grdb1);
        noForExtAlerts = new JRadioButton ("No");
        noForExtAlerts.setFont(new Font("serif",Font.PLAIN,14 ));        
        grdb1.gridx = 3;
        grdb1.gridy = 0;
        grdb1.anchor = GridBagConstraints.WEST;
        grdb1.insets = new Insets(7, 0, 5, 0);
        // This weight of 100 against 0.1 for the other columns gives the last column almost all
        // spare width, which keeps the row packed to the left.
        grdb1.weightx = 100;
        noForExtAlerts.setVisible(false);
        noForExtAlerts.addActionListener(new ActionListener() {
            public void actionPerformed (ActionEvent e) {
                enableDisableAlert =false;
            }
        }); 
        dMainPanel.add(noForExtAlerts, grdb1);
        // The group makes Yes and No mutually exclusive. Neither is selected at first, so
        // enableDisableAlert keeps its initial false.
        ButtonGroup alertGroup = new ButtonGroup();
        alertGroup.add(yesForExtAlerts);
        alertGroup.add(noForExtAlerts);
        grdb1.gridx = 0;
        grdb1.gridy = 1;
        // gridwidth is never reset after this, so rows 1 to 5 each span two columns, the debug
        // panel included.
        grdb1.gridwidth = 2;
        grdb1.insets = new Insets(5,50, 0, 10);
        enableCapacityAlertChk = new JCheckBox ("Enable Capacity Alert");
        enableCapacityAlertChk.setFont(new Font("serif",Font.PLAIN,14 ));        
        enableCapacityAlertChk.addChangeListener(this);
        // This box and the two below send both change and action events to this class.
        enableCapacityAlertChk.addActionListener(this);          
        dMainPanel.add (enableCapacityAlertChk,grdb1);
        
        grdb1.gridy = 2;
        enableBehaviorAlertChk = new JCheckBox("Enable Behavior Alert");
        enableBehaviorAlertChk.setFont(new Font("serif",Font.PLAIN,14 ));        
        enableBehaviorAlertChk.addChangeListener(this);
        enableBehaviorAlertChk.addActionListener(this);        
        dMainPanel.add (enableBehaviorAlertChk,grdb1);
       
        grdb1.gridy = 3;
        enableThreadDumpChk = new JCheckBox("Enable ThreadDump");
        enableThreadDumpChk.setFont(new Font("serif",Font.PLAIN,14 ));        
        enableThreadDumpChk.addChangeListener(this);
        enableThreadDumpChk.addActionListener(this);
        dMainPanel.add(enableThreadDumpChk, grdb1);
        
        enableSnmpTrapChk = new JCheckBox("Enable SNMP Traps");
        enableSnmpTrapChk.setFont(new Font("serif",Font.PLAIN,14 ));        
        grdb1.gridy = 4;
        // Unlike the three boxes above, this one sends only action events. It has no change
        // listener.
        enableSnmpTrapChk.addActionListener(this);
        dMainPanel.add(enableSnmpTrapChk, grdb1);
        
        grdb1.gridx = 0;
        grdb1.gridy = 5;
        grdb1.insets = new Insets(0,0,5,0);//top,left,bottom,right
        grdb1.weightx = 0;
        dMainPanel.add(createDebugLebelPanel(), grdb1);
        // The handler is registered last, after all four sub-checkboxes exist, so it never sees
        // them as null.
        enableAlertChk.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
             if(enableAlertChk.isSelected( )){
                enableDisableExtAlert(false); 
                enableDisableChkForAlerts(true);
                // setSelected fires stateChanged on this class for the first three boxes, but it
                // never fires actionPerformed. Code that reacts only to actions will miss these
                // changes.
                enableCapacityAlertChk.setSelected(true);
                enableBehaviorAlertChk.setSelected(true);
                enableThreadDumpChk.setSelected(true);
                enableSnmpTrapChk.setSelected(true);
            }
            else {
                enableDisableExtAlert(true);
                enableDisableChkForAlerts(false);
                // Unchecking hides the four boxes but leaves them selected. The next check
                // therefore shows them already ticked, the same as the branch above.
                enableCapacityAlertChk.setSelected(true);
                enableBehaviorAlertChk.setSelected(true);
                enableThreadDumpChk.setSelected(true);
                enableSnmpTrapChk.setSelected(true);
            }
            }
        });       
        return  dMainPanel;
    }
 
     /**
      * true shows the four sub-alert checkboxes and false hides them. Their selected state is not
      * changed.
      */
     private void enableDisableChkForAlerts(boolean objAction) {
        enableCapacityAlertChk.setVisible(objAction);
        enableBehaviorAlertChk.setVisible(objAction);
        enableThreadDumpChk.setVisible(objAction);
        enableSnmpTrapChk.setVisible(objAction);
    }

    //Create the start/end hour range panel
    private JPanel createHourPanel() {

        String methodName = "createDOMPanel";
        if (debugLevel > 3) {
            Log.debugLogAlways(className, methodName, "", "", "method called.");
        }
        JPanel comboAlertHourPanel = new JPanel(new GridBagLayout());
        comboAlertHourPanel.setBackground(NSColor.leftPanelcolor());
        GridBagConstraints gridBagConst = new GridBagConstraints();
        
        GridBagConstraints gridBagConst1 = new GridBagConstraints();
        gridBagConst.anchor = GridBagConstraints.NORTH;

        gridBagConst1 = gridBagConstNoWeightY(gridBagConst, 0, 0, 1); // first row
        gridBagConst1.ipady = 3;
        gridBagConst1.insets = new Insets(3, 5, 0, 5);
        JLabel label = new JLabel("from");
        label.setFont(new Font("Gorgia", Font.PLAIN, 12));
        comboAlertHourPanel.add(label, gridBagConst1);


        // There are 25 slots. Slot 0 holds a placeholder, and slots 1 to 24 hold the entries for
        // hours 1 to 24, so a selected index equals its hour and index 0 means no hour was picked.
        String str[] = new String[25];
        for (int i = 0; i <= 24; i++) {
            if (i == 0) {
                str[i] = "--Start--";
            } else {
                str[i] = getOrdinalSuffixOf(i);
            }
        }
        comboStartHour = new JComboBox(str);      
        comboStartHour.setFont(new Font("Gorgia", Font.PLAIN, 12));
        gridBagConst1 = gridBagConstNoWeightY(gridBagConst1, 1, 0, 1);
        gridBagConst1.ipady = 3;
        gridBagConst1.insets = new Insets(0, 0, 0, 0);
        comboAlertHourPanel.add(comboStartHour, gridBagConst1);



        gridBagConst1 = gridBagConstNoWeightY(gridBagConst1, 2, 0, 1); // first row
        gridBagConst1.ipady = 3;
        gridBagConst1.insets = new Insets(3, 5, 0, 5);
        JLabel label2 = new JLabel("hour to");
        label2.setFont(new Font("Gorgia", Font.PLAIN, 12));
        comboAlertHourPanel.add(label2, gridBagConst1);

        // The same array is reused with only slot 0 replaced. comboStartHour was built before this
        // line, and both combos list the same 24 hour entries after their own placeholder.
        str[0]= "--End--";
        comboEndHour = new JComboBox(str);
        comboEndHour.setFont(new Font("Gorgia", Font.PLAIN, 12));
        gridBagConst1 = gridBagConstNoWeightY(gridBagConst1, 3, 0, 1);
        gridBagConst1.ipady = 3;
        gridBagConst1.insets = new Insets(0, 0, 0, 0);
        comboAlertHourPanel.add(comboEndHour, gridBagConst1);



        gridBagConst1 = gridBagConstNoWeightY(gridBagConst1, 4, 0, 1);
        gridBagConst1.ipady = 3;
        gridBagConst1.insets = new Insets(3, 5, 0, 0);
        JLabel label3 = new JLabel("hour");
        label3.setFont(new Font("Gorgia", Font.PLAIN, 12));
        comboAlertHourPanel.add(label3, gridBagConst1);

        return comboAlertHourPanel;
    }
}
