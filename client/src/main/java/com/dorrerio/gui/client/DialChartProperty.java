/*
 * Shows a non-modal dialog where the user sets a dial or meter chart's range, its warning and
 * critical thresholds, and whether alerts fire above or below them, then writes those values into
 * the test run's parallel alert lists and onto graph panels. The two form-building constructors
 * close dialogs held by other displayed panels, build the form through getCenterPanel, show it,
 * and prefill it from the first stored row whose group and graph ids match. Save runs
 * validateMinMaxAndThrehold, which parses the fields into static values shared by every instance.
 * It then runs setDataInAdfInfoArrayList, which replaces or appends the row and pushes the values
 * to the active panel, and finally redraws the dial. Cancel clears the active panel's dial flags
 * and closes the dialog.
 */
package com.dorrerio.gui.client;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.TestRunAdfInfo;

public class DialChartProperty extends JDialog implements ActionListener {
    private static String className = "DialChartProperty";
    private JPanel centrePanel = null;
    JLabel min = null; 
    JLabel max = null;
    JLabel thershold = null;
    JLabel crtl = null;
    JLabel wrng = null;
    JTextArea txtMetricName = null;
    JTextArea txtMetricDesc = null;
    JTextField txtMin = null;
    JTextField txtMax = null;
    JTextField txtThresholdC = null; 
    JTextField txtWrng = null;
    JComboBox opt = null;
    JButton okBtn = null;
    JButton cancelBtn = null;
    GraphTimeDialog graphTimeDialog = null;
    RightPane rightPane =null;
    GraphPanel graphPanel=null;
    /**
     * Index 0 (" > ") stands for alert type "+" and index 1 (" < ") for "-", both in the prefill
     * and in the sign check during validation. The spaces are part of the strings compared, so " >
     * " never equals ">".
     */
    String options[] = {" > " , " < "};
    /**
     * These fields are static, so one sign, name, description and set of four values is shared by
     * all instances. The value-only constructor and validateMinMaxAndThrehold both write them, and
     * setDataInAdfInfoArrayList reads whatever was written last.
     */
    static String positiveOrNegative=" > ";
    /**
     * The constructors set these before getCenterPanel runs, and it copies them into the read-only
     * name and description areas.
     */
    public static String mtrName="";
    public static String mtrDesc="";
    static float minimum = 0.0f;
    static float maximum = 0.0f;
    static float thresC  = 0.0f;
    static float thresW  = 0.0f;
    /**
     * This is the key used to find the stored row to prefill. It stays -1 until a constructor sets
     * it.
     */
    int groupId=-1;int graphID=-1;
    
    String graphName = "";
    String graphDesc = "";
    
    /**
     * A value of 1 gives the dial title and any other value the meter title. The value is also
     * passed to applyDialChart on Save.
     */
    private int dialGraphType = 0;
    
  
    /**
     * Builds no form and sets no panel or key. The static values keep whatever an earlier instance
     * left in them.
     */
    public DialChartProperty(){ }
    /**
     * Stores the key and values without building a form. Minimum, maximum and both thresholds go
     * into the shared static fields, so a later setDataInAdfInfoArrayList from any instance writes
     * these numbers.
     */
    public DialChartProperty(GraphPanel graphPanel,RightPane rightPane,int groupId, int graphID, float minimum,  float maximum, float thresW, float thresC, String sign){
        this.graphPanel = graphPanel;
        this.rightPane=rightPane;
        this.groupId = groupId;
        this.graphID = graphID;
        DialChartProperty.minimum = minimum;
        DialChartProperty.maximum = maximum;
        DialChartProperty.thresC = thresC;
        DialChartProperty.thresW = thresW;
        
        // "+" selects " > ", and any other sign, including "-", selects " < ". A null sign throws
        // a NullPointerException here.
        if(sign.equals("+"))
           positiveOrNegative = " > ";
        else 
          positiveOrNegative = " < "; 
    }
    
    /**
     * groupId and graphID are taken from the panel's first graph, the key the stored rows are
     * looked up with, as in the constructor taking them.
     */
    public DialChartProperty(GraphPanel graphPanel,RightPane rightPane, String graphName, String graphDesc, int dialGraphType) {  
       
        //It is for checking if any other Dial chart is display or not
        for(int i = 0; i < rightPane.numDisplayGraphPanels; i++){
            // Disposes any dialog held by a displayed panel and unticks that panel's dial menu
            // item. The panel's reference to the disposed dialog is left set.
            if(rightPane.graphPanel[i].dialChartPropertyObj != null){
                rightPane.graphPanel[i].dialChartPropertyObj.dispose(); //Closes the dialChartPropertyObj
                rightPane.graphPanel[i].graphPanelMenu.dialChart.setSelected(false); //dial chart is set false
            }
        }
        this.graphPanel = graphPanel;
        this.rightPane = rightPane;
        this.groupId = graphPanel.getFirstGraphUniqueKeyDTO().getGroupId();
        this.graphID = graphPanel.getFirstGraphUniqueKeyDTO().getGraphId();
        
        this.graphName = graphName;
        this.graphDesc = graphDesc;
        this.dialGraphType = dialGraphType;
        // 1 gives "Dial Chart Properties" and every other type gives "Meter Chart Properties".
        if(dialGraphType == 1)
            setTitle("Dial Chart Properties"); 
        else
            setTitle("Meter Chart Properties");
        // The dialog is non-modal, so setVisible returns at once. The prefill below therefore runs
        // with the dialog already on screen.
        setModal(false); 
        // Sizes the dialog to 49% of the screen width and 55% of its height, centred.
        setScreenSize(49,55);
        setResizable(false); 
        String mName = graphName; 
        String mDesc = graphDesc;
        // The statics must be set before getCenterPanel, which copies them into the text areas.
        // Here the description is the supplied graphDesc.
        mtrName = mName;
        mtrDesc = mDesc;
        Container cont = getContentPane();
        cont.setBackground(NSColor.leftPanelcolor());
        cont.setLayout(new BorderLayout());
        JPanel northPanel = new JPanel();
        northPanel.setBackground(NSColor.leftPanelcolor());
        cont.add(northPanel,BorderLayout.NORTH);
        JPanel eastPanel = new JPanel();
        eastPanel.setBackground(NSColor.leftPanelcolor());
        cont.add(eastPanel,BorderLayout.EAST);
        JPanel westPanel = new JPanel();
        westPanel.setBackground(NSColor.leftPanelcolor());
        cont.add(westPanel, BorderLayout.WEST);
        // getCenterPanel also registers the listener that focuses txtMin, so it must run before
        // setVisible for windowOpened to reach that listener.
        cont.add(getCenterPanel(),BorderLayout.CENTER);    
        setVisible(true);
        
        // Must follow getCenterPanel because it writes into txtMin, txtMax, opt and the threshold
        // fields, which exist only once the form is built. With no matching row the fields stay
        // empty.
        setDataForExistingGroupIdGraphId();  
      
        // Closing through the window frame only disposes the dialog. Unlike Cancel, it leaves the
        // panel's dial flags as they were.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);

    }
    
   
   public DialChartProperty(GraphPanel graphPanel,RightPane rightPane,int groupId, int graphID, int dialGraphType) {  
       
        //It is for checking if any other Dial chart is display or not
        for(int i = 0; i < rightPane.numDisplayGraphPanels; i++){
            // Closes other panels' dialogs in the same way as the name-and-description
            // constructor.
            if(rightPane.graphPanel[i].dialChartPropertyObj != null){
                rightPane.graphPanel[i].dialChartPropertyObj.dispose(); //Closes the dialChartPropertyObj
                rightPane.graphPanel[i].graphPanelMenu.dialChart.setSelected(false); //dial chart is set false
            }
        }
        this.graphPanel = graphPanel;
        this.rightPane = rightPane;
        this.groupId = groupId;
        this.graphID = graphID;
        this.dialGraphType = dialGraphType;
        if(dialGraphType == 1)
            setTitle("Dial Chart Properties"); 
        else
            setTitle("Meter Chart Properties");
        setModal(false); 
        setScreenSize(49,55);
        setResizable(false); 
        // The name is looked up from the panel's first graph key, and the description repeats the
        // name.
        String mName = rightPane.getGraphNames().getGraphNameByGraphUniqueKeyDTO(graphPanel.getFirstGraphUniqueKeyDTO(), true);
        String mDesc = mName;
        mtrName = mName;
        mtrDesc = mDesc;
        Container cont = getContentPane();
        cont.setBackground(NSColor.leftPanelcolor());
        cont.setLayout(new BorderLayout());
        JPanel northPanel = new JPanel();
        northPanel.setBackground(NSColor.leftPanelcolor());
        cont.add(northPanel,BorderLayout.NORTH);
        JPanel eastPanel = new JPanel();
        eastPanel.setBackground(NSColor.leftPanelcolor());
        cont.add(eastPanel,BorderLayout.EAST);
        JPanel westPanel = new JPanel();
        westPanel.setBackground(NSColor.leftPanelcolor());
        cont.add(westPanel, BorderLayout.WEST);
        cont.add(getCenterPanel(),BorderLayout.CENTER);    
        setVisible(true);
        
        setDataForExistingGroupIdGraphId();  
      
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);

    }
 
   /**
    * This method initialize Center Panel
    */
   public JPanel getCenterPanel() {
       // The panel is built once and cached, so later calls return it without adding the listeners
       // again.
       if(centrePanel == null) {
         
           min = new JLabel("Minimum     ");
           min.setFont(new Font("Verdana", Font.PLAIN, 12));
           max = new JLabel("    Maximum   ");
            max.setFont(new Font("Verdana", Font.PLAIN, 12));
            crtl = new JLabel("    Critical       ");
           crtl.setFont(new Font("Verdana", Font.PLAIN, 12));
           wrng = new JLabel("         Warning    ");
           wrng.setFont(new Font("Verdana", Font.PLAIN, 12));
           
           // The name area is read-only, borderless and transparent, so it reads as a label. The
           // description area wraps lines and scrolls only vertically.
           txtMetricName = new JTextArea(2,40);
           txtMetricName.setBorder(null);
           txtMetricName.setText(mtrName);
           txtMetricName.setEditable(false);
           txtMetricName.setOpaque(false);
           
           txtMetricDesc = new JTextArea(4,40);
           txtMetricDesc.setBorder(BorderFactory.createEmptyBorder());
           txtMetricDesc.setLineWrap(true);
           txtMetricDesc.setText(mtrDesc);
           txtMetricDesc.setEditable(false);
           txtMetricDesc.setBackground(NSColor.leftPanelcolor());
           
           txtMin = new JTextField(5);
           txtMin.addKeyListener(new KeyAdapter()  {
                  public void keyTyped(KeyEvent e)  {
                      // The typed character is turned into a one-character string and consumed
                      // unless it is a digit or '.'. A minus sign cannot be typed, but several
                      // dots can, and Float.valueOf rejects those during validation.
                      if("0123456789.".indexOf(""+e.getKeyChar())<0)
                          e.consume();
                  }
              });  
            // This field and the two threshold fields below use the same digit-and-dot filter as
            // txtMin.
            txtMax = new JTextField(5);
            txtMax.addKeyListener(new KeyAdapter(){
                public void keyTyped(KeyEvent e){
                    if("0123456789.".indexOf(""+e.getKeyChar())<0)
                    e.consume();
                }
            });
           txtThresholdC = new JTextField(5);
           txtThresholdC.addKeyListener(new KeyAdapter()  {
                   public void keyTyped(KeyEvent e)  {
                       if("0123456789.".indexOf(""+e.getKeyChar())<0)
                           e.consume();
                   }
               }); 
           txtWrng = new JTextField(5);
           txtWrng.addKeyListener(new KeyAdapter()  {
                    public void keyTyped(KeyEvent e)  {
                        if("0123456789.".indexOf(""+e.getKeyChar())<0)
                            e.consume();
                    }
            });
           
           // The label has surrounding spaces, and actionPerformed trims it before comparing it
           // with "Save".
           okBtn = new JButton("  Save  ");
           cancelBtn = new JButton("Cancel");
           
           // Both buttons report to this dialog's actionPerformed, which tells them apart by their
           // trimmed text.
           okBtn.addActionListener(this);
           cancelBtn.addActionListener(this);
           
           
         
           JPanel pNName = new JPanel();
           pNName.add(txtMetricName);
           pNName.setBackground(NSColor.leftPanelcolor());
           pNName.setBorder(BorderFactory.createTitledBorder("Metric Name"));
          
           JPanel pDesc = new JPanel(true);
           pDesc.setLayout(new FlowLayout(FlowLayout.LEFT));
           JScrollPane scrollDesc = new JScrollPane(txtMetricDesc);
           scrollDesc.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
           scrollDesc.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
           pDesc.add(scrollDesc);
           pDesc.setBackground(NSColor.leftPanelcolor());
           pDesc.setBorder(BorderFactory.createTitledBorder("Description"));
           // A fixed preferred height of 100 keeps the description box from growing with its text;
           // the scroll pane takes any overflow.
           pDesc.setPreferredSize( new Dimension( 50, 100 ) );
                  
           JPanel panelNameAndDesc = new JPanel();
           panelNameAndDesc.setLayout(new BoxLayout(panelNameAndDesc, BoxLayout.Y_AXIS));
           panelNameAndDesc.add(pNName);
           panelNameAndDesc.add(pDesc);
           panelNameAndDesc.add(new JLabel(""));
           panelNameAndDesc.setBackground(NSColor.leftPanelcolor());
           
           JPanel panelProperties = new JPanel();
           panelProperties.setLayout(new BoxLayout(panelProperties, BoxLayout.Y_AXIS));
           
           
               JPanel pRange = new JPanel();
               pRange.setLayout(new FlowLayout(FlowLayout.LEFT));
               pRange.add(min);
               pRange.add(txtMin);
               // Focuses the minimum field when the window first opens.
               addWindowListener(
                   new WindowAdapter(){
               public void windowOpened(WindowEvent e){
                   txtMin.requestFocus();
               }
             }
             );
               pRange.setBackground(NSColor.leftPanelcolor());
               pRange.add(max);
               pRange.add(txtMax);
               
               JPanel pThreshold = new JPanel();
               pThreshold.setLayout(new FlowLayout(FlowLayout.LEFT));
               // This label is a local variable; the field of the same name is not assigned here.
               JLabel thershold = new JLabel("Threshold   ");
               thershold.setFont(new Font("Verdana", Font.PLAIN, 12));
              
               // The order of the options array ties the selected index to the alert type used by
               // the prefill and by validation.
               opt = new JComboBox(options);
               opt.setBackground(Color.white);
               opt.setPreferredSize(new Dimension(40,20));
               
               pThreshold.add(thershold);
               pThreshold.add(opt);
               
               pThreshold.add(wrng);
               pThreshold.add(txtWrng);
               pThreshold.add(crtl);
               pThreshold.add(txtThresholdC);
               pThreshold.setBackground(NSColor.leftPanelcolor());

          
            panelProperties.add(pRange);
            panelProperties.add(pThreshold);
            panelProperties.setBackground(NSColor.leftPanelcolor());
            panelProperties.setBorder(BorderFactory.createTitledBorder("Properties"));
    
            JPanel pButton=new JPanel();
                pButton.setLayout(new FlowLayout(FlowLayout.CENTER));
                pButton.add(okBtn);
                pButton.add(cancelBtn);
                pButton.setBackground(NSColor.leftPanelcolor());
            
            txtMin.setToolTipText("This value defines starting value on the dial chart.");
            txtMax.setToolTipText("This value defines the maximum value on the dial chart.");
            txtThresholdC.setToolTipText("This defines the range of the red zone in the dial chart.");          
         
            // The grid has three rows in one column: name and description, then properties, then
            // buttons. Internal padding rises from 3 to 5 to 10, and the button row spans two
            // columns.
            centrePanel = new JPanel();   
            centrePanel.setBackground(NSColor.leftPanelcolor());
            centrePanel.setLayout(new GridBagLayout());
            GridBagConstraints gbc = new GridBagConstraints();

            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.ipady = 3;
            gbc.gridx = 0;
            gbc.gridy = 0;
            centrePanel.add(panelNameAndDesc, gbc);
            
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.ipady = 5;
            gbc.gridx = 0;
            gbc.gridy = 1;
            centrePanel.add(panelProperties, gbc);

            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.ipady = 10;
            gbc.gridx = 0;
            gbc.gridy = 2;
            gbc.gridwidth = 2;
            centrePanel.add(pButton, gbc);
       }
       return centrePanel;
   }
      
   /**
    * This method set screen size coordinates and location
    * @param wPercentWanted
    * @param hPercentWanted 
    */
   public void setScreenSize(int wPercentWanted, int hPercentWanted) {
       // Example: a 1920x1080 screen gives w = 1920*49/100 = 940 and h = 1080*55/100 = 594. That
       // places the dialog at x = (1920-940)/2 = 490 and y = (1080-594)/2 = 243. Integer division
       // drops any fraction.
       Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
       int w = (screenSize.width  * wPercentWanted) / 100;
       int h = (screenSize.height * hPercentWanted) / 100;
       int x = (screenSize.width  - w) / 2;
       int y = (screenSize.height - h) / 2;
       setSize(w, h);
       setLocation(x, y);
    }
       
   public void actionPerformed(ActionEvent e) {
       // Matches only when the source's exact runtime class is JButton, so an event from a JButton
       // subclass falls through with no action.
       if(e.getSource().getClass().toString().equals("class javax.swing.JButton")) {  
           JButton buttonPressed = (JButton)e.getSource();
           if(buttonPressed.getText().trim().equals("Cancel"))  {
               // Cancel works on the panel at rightPane.activePanelNumber, not on the graphPanel
               // field. It clears the dial, meter, dial-graph and derived-dial flags and sets the
               // type to -1.
               rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties().setDial(false);
               rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties().setMeter(false);
               rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties().setDialGraph(false);
               rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties().setDialFromDerived(false);
               rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties().setDialGraphType(-1);    
               dispose();
           } else if(buttonPressed.getText().trim().equals("Save"))  {
               // Validation also stores the parsed numbers in the static fields that the write
               // below reads.
               if(validateMinMaxAndThrehold()) {
                   // The sign is read from the combo before the write, because
                   // setDataInAdfInfoArrayList derives the "+" or "-" alert type from
                   // positiveOrNegative.
                   positiveOrNegative = (String)opt.getSelectedItem();
                   dispose();
                   // Passing true selects the branch that writes one row keyed from the active
                   // panel and sets values only on that panel.
                   setDataInAdfInfoArrayList(true);
                   // The redraw runs last, after the active panel already holds the new range,
                   // thresholds and sign.
                   rightPane.graphPanel[rightPane.activePanelNumber].dialGraphObj.applyDialChart(false, dialGraphType); //When Save button is clicked.
               }
           }
       }
   }
  //set data for existing group id and graph id
  private void setDataForExistingGroupIdGraphId() {
    // Prefills the form from the first row whose group and graph ids match this dialog's groupId
    // and graphID. Rows are read by index across parallel lists, and the alert type list gives the
    // row count.
    if(Start.debugLevel >1) Log.debugLog(className,"setDataForExistingGroupIdGraphId","","","Method Start.");
    try {
      if(rightPane.testRunData.testRunAdfInfo != null) {
        for (int i = 0; i < rightPane.testRunData.testRunAdfInfo.getAlertTypeInfo().size(); i++) {
          String tempGroupId = rightPane.testRunData.testRunAdfInfo.getGroupIdInfo().get(i).toString();
          String tempGraphId = rightPane.testRunData.testRunAdfInfo.getGraphIdInfo().get(i).toString();
          // Ids are compared as strings: group 5 matches a stored "5" but not "05".
          if (tempGroupId.equals((groupId + "")) && tempGraphId.equals(graphID + "")) {
            txtMin.setText(rightPane.testRunData.testRunAdfInfo.getMinimumInfo().get(i).toString());
            txtMax.setText(rightPane.testRunData.testRunAdfInfo.getMaximumInfo().get(i).toString());
            // "+" selects " > " at index 0, and any other stored type selects " < ".
            if (rightPane.testRunData.testRunAdfInfo.getAlertTypeInfo().get(i).equals("+")) {
              opt.setSelectedIndex(0);
            } else {
              opt.setSelectedIndex(1);
            }

            txtWrng.setText(rightPane.testRunData.testRunAdfInfo.getWarningInfo().get(i).toString());
            txtThresholdC.setText(rightPane.testRunData.testRunAdfInfo.getCriticalInfo().get(i).toString());

            // The loop stops at the first match, so a later row with the same key is never shown.
            break;
          }
        }
      }
    }
    catch (Exception e) {
      // Any failure is logged and leaves the form as far as it was filled, for example a list
      // shorter than the alert type list throwing on get(i).
      Log.stackTraceLog(className, "setDataForExistingGroupIdGraphId", "", "", "ADF file not exist",e);
    }
     if(Start.debugLevel >1) Log.debugLog(className,"setDataForExistingGroupIdGraphId","","","Method End.");
  }
  //set data in ADF
  public void setDataInAdfInfoArrayList(boolean isSave) {
    // Stores the static values as alert rows in testRunAdfInfo's parallel lists and sets them on
    // panels. With isSave true only the active panel is handled; with false every displayed
    // non-blank panel gets the same values. A row is replaced by removing index i from each list
    // and appending a new row, so the updated key moves to the end.
    String alertType = "+";
       // " > " maps to "+", and anything else, including " < ", maps to "-".
       if (positiveOrNegative.equals(" > ")) {
         alertType = "+";
       } else {
         alertType = "-";
       }
    if(rightPane.testRunData.testRunAdfInfo != null) 
    {
      
      if(isSave)
      {
          int derGraphID=0;
          int derGrpID=groupId;
          String derCaption="";
          // If the active panel's first graph is derived, the key is the derived group id and
          // derived graph number, and the panel caption is kept. Otherwise the first graph's key
          // is used and derCaption stays "", which is the caption set at the end.
          if(rightPane.graphPanel[rightPane.activePanelNumber].getPanelGraphProperties()[0].isDerived())
          {
              DerivedGraphProperties derivedGraphProp=rightPane.graphPanel[rightPane.activePanelNumber].getPanelGraphProperties()[0].getDerivedGraphProperties();
               derGraphID=derivedGraphProp.getDerivedGraphNumber();
               derCaption=rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties().getRightPane().rtgProfile.panelInfo[rightPane.activePanelNumber].getPanelCaption();
               derGrpID=derivedGraphProp.getDerivedGroupId();
          }
          else
          {
              GraphUniqueKeyDTO graphUniqueKeyDTO=  rightPane.graphPanel[rightPane.activePanelNumber].getFirstGraphUniqueKeyDTO();
              derGraphID=graphUniqueKeyDTO.getGraphId();
              derGrpID=graphUniqueKeyDTO.getGroupId();
          }
            
          // Example: with empty lists this appends the row before the loop. The loop then sees
          // size 1, matches that same row, removes it and appends it again, leaving exactly one
          // row.
          if(rightPane.testRunData.testRunAdfInfo.getAlertTypeInfo().size() == 0)
            rightPane.testRunData.testRunAdfInfo.setADFArrayListInfo(
            String.valueOf(derGrpID), String.valueOf(derGraphID), "ALL",alertType, String.valueOf(minimum), String.valueOf(maximum),
            String.valueOf(thresW), String.valueOf(thresW), String.valueOf(thresC));
          for (int i = 0; i < rightPane.testRunData.testRunAdfInfo.getAlertTypeInfo().size(); i++) {
            
            String tempGroupId = rightPane.testRunData.testRunAdfInfo.getGroupIdInfo().get(i).toString();
            String tempGraphId = rightPane.testRunData.testRunAdfInfo.getGraphIdInfo().get(i).toString();

            if (tempGroupId.equals((derGrpID + "")) && tempGraphId.equals(derGraphID + ""))
            {
                // Index i is removed from all nine lists so they stay aligned; the toString
                // results are discarded.
                rightPane.testRunData.testRunAdfInfo.getGraphIdInfo().remove(i).toString();      
                rightPane.testRunData.testRunAdfInfo.getGroupIdInfo().remove(i).toString();
                rightPane.testRunData.testRunAdfInfo.getVecNameInfo().remove(i).toString();
                rightPane.testRunData.testRunAdfInfo.getAlertTypeInfo().remove(i).toString();
                rightPane.testRunData.testRunAdfInfo.getMinimumInfo().remove(i).toString();
                rightPane.testRunData.testRunAdfInfo.getMaximumInfo().remove(i).toString();
                
                rightPane.testRunData.testRunAdfInfo.getWarningInfo().remove(i).toString() ;
                rightPane.testRunData.testRunAdfInfo.getMajorInfo().remove(i).toString();
                rightPane.testRunData.testRunAdfInfo.getCriticalInfo().remove(i).toString();

                // The arguments are group, graph, vector name "ALL", alert type, minimum, maximum,
                // then thresW twice and thresC. Numbers are stored as strings through
                // String.valueOf, so 70f becomes "70.0".
                rightPane.testRunData.testRunAdfInfo.setADFArrayListInfo(
                String.valueOf(derGrpID), String.valueOf(derGraphID), "ALL",alertType, String.valueOf(minimum), String.valueOf(maximum),
                String.valueOf(thresW), String.valueOf(thresW), String.valueOf(thresC));
                // The break stops after one replacement, so the last-index append in the else
                // branch cannot also run for this key.
                break;
            }
            else  {            
                // Appends a new row only after the last row has been checked without a match. Empty
                // lists are handled before the loop.
                if(i == (rightPane.testRunData.testRunAdfInfo.getAlertTypeInfo().size() - 1)) {            
                  rightPane.testRunData.testRunAdfInfo.setADFArrayListInfo(
                  String.valueOf(derGrpID), String.valueOf(derGraphID), "ALL",alertType, String.valueOf(minimum), String.valueOf(maximum),
                  String.valueOf(thresW), String.valueOf(thresW), String.valueOf(thresC)); 
                }
              }
        }
            // These setters run once after the row loop.
            rightPane.graphPanel[rightPane.activePanelNumber].setMinimumDialRange(minimum);
            rightPane.graphPanel[rightPane.activePanelNumber].setMaximumDialRange(maximum);
            rightPane.graphPanel[rightPane.activePanelNumber].setThresholdWarning(thresW);
            rightPane.graphPanel[rightPane.activePanelNumber].setThresholdCritical(thresC);
            rightPane.graphPanel[rightPane.activePanelNumber].setdrawDialPositiveOrNegative(positiveOrNegative); 
            // For a non-derived graph derCaption is "", so the active panel's caption is set to
            // the empty string.
            rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties().getRightPane().rtgProfile.panelInfo[rightPane.activePanelNumber].setPanelCaption(derCaption); 
      }
      else{
          
          // Every displayed panel receives the same shared values, but each non-blank panel gets
          // its own key and its own replaced or appended row.
          for(int i=0; i<rightPane.numDisplayGraphPanels; i++){
          
              String derCaption="";
              // A blank panel is skipped.
              if(rightPane.graphPanel[i].getPanelProperties().isBlankPanel())
                 continue;
              int derGraphID=0;
              int derGrpID=0;
              // The key is chosen as in the save branch, with derGrpID starting at 0 instead of
              // groupId.
              if(rightPane.graphPanel[i].getPanelGraphProperties()[0].isDerived())
              {
                  DerivedGraphProperties derivedGraphProp=rightPane.graphPanel[i].getPanelGraphProperties()[0].getDerivedGraphProperties();
                   derGraphID=derivedGraphProp.getDerivedGraphNumber();
                   derCaption=rightPane.graphPanel[i].getPanelProperties().getRightPane().rtgProfile.panelInfo[i].getPanelCaption();
                   derGrpID=derivedGraphProp.getDerivedGroupId();
              }
              else
              {
                  GraphUniqueKeyDTO graphUniqueKeyDTO=  rightPane.graphPanel[i].getFirstGraphUniqueKeyDTO();
                  derGraphID=graphUniqueKeyDTO.getGraphId();
                  derGrpID=graphUniqueKeyDTO.getGroupId();
              }
               boolean flag=false;
              // This checks the dialog's own graphPanel, not panel i. When that panel is blank,
              // the method returns at the first non-blank panel before writing any row or value.
              if(graphPanel.getPanelProperties().isBlankPanel())
                  return;
              // Looks for this panel's key among existing rows, matching group and graph ids as
              // strings.
              for(int ii=0; ii<rightPane.testRunData.testRunAdfInfo.getAlertTypeInfo().size(); ii++){
                  String tempGroupId = rightPane.testRunData.testRunAdfInfo.getGroupIdInfo().get(ii).toString();
                  String tempGraphId = rightPane.testRunData.testRunAdfInfo.getGraphIdInfo().get(ii).toString();

                if (tempGroupId.equals((derGrpID + "")) && tempGraphId.equals(derGraphID + "")){
                
                  rightPane.testRunData.testRunAdfInfo.getGraphIdInfo().remove(ii).toString();      
                  rightPane.testRunData.testRunAdfInfo.getGroupIdInfo().remove(ii).toString();
                  rightPane.testRunData.testRunAdfInfo.getVecNameInfo().remove(ii).toString();
                  rightPane.testRunData.testRunAdfInfo.getAlertTypeInfo().remove(ii).toString();
                  rightPane.testRunData.testRunAdfInfo.getMinimumInfo().remove(ii).toString();
                  rightPane.testRunData.testRunAdfInfo.getMaximumInfo().remove(ii).toString();

                  rightPane.testRunData.testRunAdfInfo.getWarningInfo().remove(ii).toString() ;
                  rightPane.testRunData.testRunAdfInfo.getMajorInfo().remove(ii).toString();
                  rightPane.testRunData.testRunAdfInfo.getCriticalInfo().remove(ii).toString();
                  // flag records that a row was replaced, so the append below is skipped for this
                  // panel.
                  flag=true;
                rightPane.testRunData.testRunAdfInfo.setADFArrayListInfo(
                  String.valueOf(derGrpID), String.valueOf(derGraphID), "ALL",alertType, String.valueOf(minimum), String.valueOf(maximum),
                  String.valueOf(thresW), String.valueOf(thresW), String.valueOf(thresC));
                  break;
                }          

                }
               // No row matched, so a new row is appended at the end.
               if(!flag) {
                   rightPane.testRunData.testRunAdfInfo.setADFArrayListInfo(
                    String.valueOf(derGrpID), String.valueOf(derGraphID), "ALL",alertType, String.valueOf(minimum), String.valueOf(maximum),
                    String.valueOf(thresW), String.valueOf(thresW), String.valueOf(thresC));
               }
                // Unlike the save branch, panel i's caption is set before its range and
                // thresholds.
                rightPane.graphPanel[i].getPanelProperties().getRightPane().rtgProfile.panelInfo[i].setPanelCaption(derCaption);
                rightPane.graphPanel[i].setMinimumDialRange(minimum);
                rightPane.graphPanel[i].setMaximumDialRange(maximum);
                rightPane.graphPanel[i].setThresholdWarning(thresW);
                rightPane.graphPanel[i].setThresholdCritical(thresC);
                rightPane.graphPanel[i].setdrawDialPositiveOrNegative(positiveOrNegative);  
              }
          }
    }
    else  {
      // With no list object yet, a fresh one is created. Saving then goes through the branch
      // above with the new, empty list, keyed by the derived or first-graph key.
      rightPane.testRunData.testRunAdfInfo = new TestRunAdfInfo(); //creating new object of TestRunAdfInfo class 
      // The recursion happens once: the list object now exists, so the call goes through the first
      // branch.
      if(isSave)
      setDataInAdfInfoArrayList(isSave);
      else {
          // Each non-blank panel gets a row appended without a search and keyed by its first graph
          // key, with no derived-graph check in this path.
          for(int i=0; i<rightPane.numDisplayGraphPanels; i++){
          // A blank panel is skipped.
          if(rightPane.graphPanel[i].getPanelProperties().isBlankPanel())
            continue;
            GraphUniqueKeyDTO graphUniqueKeyDTO=  rightPane.graphPanel[i].getFirstGraphUniqueKeyDTO();
            // getGraphId is held in a short here, but String.valueOf renders it as the same digits
            // as an int would.
            short graphId = graphUniqueKeyDTO.getGraphId();
            int grpId=graphUniqueKeyDTO.getGroupId();
            rightPane.testRunData.testRunAdfInfo.setADFArrayListInfo(
              String.valueOf(grpId), String.valueOf(graphId), "ALL",alertType, String.valueOf(minimum), String.valueOf(maximum),
             String.valueOf(thresW), String.valueOf(thresW), String.valueOf(thresC));
             rightPane.graphPanel[i].setMinimumDialRange(minimum);
             rightPane.graphPanel[i].setMaximumDialRange(maximum);
             rightPane.graphPanel[i].setThresholdWarning(thresW);
             rightPane.graphPanel[i].setThresholdCritical(thresC);
             rightPane.graphPanel[i].setdrawDialPositiveOrNegative(positiveOrNegative); 
          }
      
      }
    
    }
  
   
  }
  /**
   * This method validates Min,Max and Warning and Critical data
   */
  public boolean validateMinMaxAndThrehold() {
    
    // Parses the four fields into the static minimum, maximum, thresW and thresC and checks their
    // order. It shows a message and returns false at the first rule that fails.
    if(Start.debugLevel >1) Log.debugLog(className,"validateMinMaxAndThrehold","","","Method Start.");
    try
    {
        // The values are stored before any check, so after a rejected entry the statics hold the
        // rejected numbers. Empty text or text like "1.2.3" throws NumberFormatException and goes
        // to the catch.
        minimum = Float.valueOf(txtMin.getText().trim()).floatValue();
        maximum = Float.valueOf(txtMax.getText().trim()).floatValue();
        thresW  = Float.valueOf(txtWrng.getText().trim()).floatValue();
        thresC  = Float.valueOf(txtThresholdC.getText().trim()).floatValue();
       
        // The range must be strictly increasing: minimum 10 with maximum 10 fails.
        if(minimum >= maximum) {
            JOptionPane.showMessageDialog(this, "Minimum should be less than Maximum ");
            return false;
        }

        // Both thresholds must lie strictly inside the range. With minimum 0 and maximum 100, a
        // warning of 0 or 100 fails and 70 passes.
        if(thresW <= minimum || thresW >= maximum) {
           JOptionPane.showMessageDialog(this, "Warning Threshold should be greater than Minimum and less than Maximum ");
           return false;
        } 
       
        if(thresC <= minimum || thresC >= maximum) {
            JOptionPane.showMessageDialog(this,"Critical Threshold should be greater than Minimum and less than Maximum ");
            return false;
        }
        // For " > ", critical must not be below warning. Warning 70 with critical 90 passes,
        // warning 90 with critical 70 fails, and equal values pass.
        if(opt.getSelectedItem().toString().equals(options[0])) {
            if(thresC < thresW) {
                JOptionPane.showMessageDialog(this, "Critical Threshold should be greater than Warning");
            return false;
            }
        }
        // For " < " the rule is reversed: warning 30 with critical 10 passes and warning 10 with
        // critical 30 fails.
        if(opt.getSelectedItem().toString().equals(options[1])) {
            if(thresC > thresW) {
                JOptionPane.showMessageDialog(this, "Critical Threshold should be less than Warning");
                return false;
            }
        } 
    }
    catch(Exception e)
    {
           // Any exception in parsing or in the checks ends here, including a null selected item
           // on opt.
           JOptionPane.showMessageDialog(this, "Please Enter numeric value");
           return false;
    }
     // Reached only on success; every failed check returns before this end log.
     if(Start.debugLevel >1) Log.debugLog(className,"validateMinMaxAndThrehold","","","Method End.");
      return true;
  }
}
