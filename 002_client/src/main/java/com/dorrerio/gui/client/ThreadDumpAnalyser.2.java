package com.dorrerio.gui.client;

import com.dorrerio.dashboard.client.DashboardServerServletClient;
import com.dorrerio.netstorm.gui.java.client.common.ClientUtils;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import net.sourceforge.jdatepicker.impl.JDatePanelImpl;
import net.sourceforge.jdatepicker.impl.JDatePickerImpl;
import net.sourceforge.jdatepicker.impl.UtilDateModel;

import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.ParamInitializerDTO;
import pac1.Bean.rptUtilsBean;

/* Frame for analysing thread dumps, with filter options for tier, server,
 * instance and time period.
 */
public class ThreadDumpAnalyser extends JFrame implements ActionListener {

  static String className = "ThreadDumpAnalyser";
  JComboBox comboBoxTierName, comboBoxServerName, comboBoxInstanceName;
  JTextField txtTimeFrom, txtTimeTo;
  private boolean fromShowAll = false;
  private boolean flagShowAll = false;
  //Model for tier, server and instance
  protected DefaultComboBoxModel modelComboTier = new DefaultComboBoxModel();
  protected DefaultComboBoxModel modelComboServer = new DefaultComboBoxModel();
  protected DefaultComboBoxModel modelComboInstance = new DefaultComboBoxModel();
  private Object [][] tableData = null;
  private Object [][] arrNewTableData = null;
  private Object [][] originalData = null;
 
  /**
   * Both default to 0, which sends the time period preselection to its default branch.
   */
  int hour;
  int minutes;
  /**
   * Maps tier to server to instance list. LinkedHashMap keeps the tiers in insertion order.
   */
  LinkedHashMap<String, HashMap<String, Vector<String>>> hmTierServerInstanceName = new LinkedHashMap<String, HashMap<String, Vector<String>>> ();
  /**
   * These start equal to the combo placeholders, and Show All reselects them.
   */
  private String sessTierName = "--Select Tier--";
  private String sessServerName = "--Select Server--";
  private String sessInstanceName = "--Select Instance--";
  private boolean isNDMode = false;
  
  private JComboBox comboGraphTime;
  private JPanel jPanel;
 
  private JPanel lastNMinutesPanel; 
  private JPanel specifiedTimePanel;
   
  private JTextField txtLastNMin;
  
  private JLabel lblStartTime; 
  private JLabel lblEndTime; 
  private JTextField txtStartDate;
  private JTextField txtStartTime;
  private JTextField txtEndDate;
  private JTextField txtEndTime;
  
  /**
   * This is static, so every instance shares one DTO. The time listener replaces it with each
   * servlet response.
   */
  public static ParamInitializerDTO paramInitializerDTO = new ParamInitializerDTO();
  DashboardServerServletClient dashboardServerServletClient = new DashboardServerServletClient(Start.debugLevel);

  private JScrollPane createFileterPanel() {
    try {
      JPanel panel = new JPanel();
      panel.setLayout(new GridBagLayout());
      panel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), " Filter Options ", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, Color.BLACK));
     
      panel.setBackground(NSColor.leftPanelcolor());
      GridBagConstraints gbc = new GridBagConstraints();
      gbc.anchor = GridBagConstraints.WEST;
      gbc.insets = new Insets(0, 0, 10, 0);
      gbc.gridy = 0;
      gbc.gridx = 0;
      panel.add(getGraphTimePanel(), gbc);
      JLabel jlb_TierTitle = new JLabel();
      jlb_TierTitle.setText("Tier");
      gbc.insets = new Insets(0, 0, 10, 10);
      gbc.gridy = 0;
      gbc.gridx = 1;
     
      // The placeholder is added before the combo is built, so it is the initial selection.
      modelComboTier.addElement("--Select Tier--");
      comboBoxTierName = new JComboBox(modelComboTier);
      // The fixed preferred size keeps long tier names from widening the single filter row.
      comboBoxTierName.setPreferredSize(new Dimension(150, 22));
      comboBoxTierName.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent event) {
          String strTierName = comboBoxTierName.getSelectedItem().toString();
          if(!strTierName.equals("--Select Tier--")) {
            HashMap<String, Vector<String>> hsTSI = hmTierServerInstanceName.get(strTierName);
            modelComboServer.removeAllElements();
            modelComboServer.addElement("--Select Server--");
            // The HashSet drops instances shared by several servers of the tier, and its iteration
            // order is not defined.
            Set<String> setInstance = new HashSet<String>();
            if(null != hsTSI) {
              Set<String> setKey = hsTSI.keySet();
              for(String key : setKey) {
                // When fromShowAll is true, the server list keeps only its placeholder and no
                // instances are collected.
                if(!fromShowAll) {
                  modelComboServer.addElement(key);
                  Vector<String> tmp = hsTSI.get(key);
                  for(Object v : tmp) {
                    // Only the entries before the first null are used. Anything after a null in
                    // the vector is ignored.
                    if(v == null) break;
                    setInstance.add((String)v);
                  }
                }
              }
            }
            // setSelectedItem fires the server combo's listener even when the selection is
            // unchanged. That listener resets the instance list to just its placeholder, and the
            // loop below then appends every instance of the tier.
            comboBoxServerName.setSelectedItem("--Select Server--");
            Iterator<String> iter = setInstance.iterator() ;
           
            while(iter.hasNext()) {
              modelComboInstance.addElement(iter.next());
            }
           
          } else {
            // Choosing the tier placeholder clears all three lists back to their placeholders,
            // then reloads the tiers.
            modelComboTier.removeAllElements();
            modelComboTier.addElement("--Select Tier--");
            modelComboServer.removeAllElements();
            modelComboServer.addElement("--Select Server--");
            modelComboInstance.removeAllElements();
            modelComboInstance.addElement("--Select Instance--");
            getTierServerInstanceList(hmTierServerInstanceName);
          }

        }
      });

      gbc.insets = new Insets(0, 0, 10, 10);
      gbc.anchor = GridBagConstraints.WEST;
      gbc.gridy = 0;
      gbc.gridx = 2;
      panel.add(comboBoxTierName, gbc);

      JLabel jlb_ServerTitle = new JLabel();
      jlb_ServerTitle.setText("Server");
      gbc.insets = new Insets(0, 0, 10, 10);
      gbc.gridy = 0;
      gbc.gridx = 3;
 
      modelComboServer.addElement("--Select Server--");
      comboBoxServerName = new JComboBox(modelComboServer);
      comboBoxServerName.setPreferredSize(new Dimension(150, 22));
      comboBoxServerName.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent event) {
          String strTierName = comboBoxTierName.getSelectedItem().toString();
          if(!strTierName.equals("--Select Tier--")) {
            HashMap<String, Vector<String>> hsServerInstance = hmTierServerInstanceName.get(strTierName);
            Set<String> setInstance = new HashSet<String>();
            Object strServerName = comboBoxServerName.getSelectedItem();
            // The containsKey check skips the server placeholder, which is not a key, and leaves
            // the instance list empty.
            if(null != strServerName && hsServerInstance.containsKey(strServerName.toString())) {
              Vector<String> tmp = hsServerInstance.get(strServerName.toString());
              for(Object v : tmp) {
                if(v == null) break;
                setInstance.add((String)v);
              }
            }
            
            modelComboInstance.removeAllElements();
            modelComboInstance.addElement("--Select Instance--");
            Iterator<String> iter = setInstance.iterator() ;
           
            while(iter.hasNext()) {
              modelComboInstance.addElement(iter.next());
            }
          }
          //Reset the instance selection whenever the server selection changes
          comboBoxInstanceName.setSelectedItem("--Select Instance--");
        }
      });

      // A fresh GridBagConstraints here avoids carrying over settings such as ipadx from earlier
      // cells.
      gbc = new GridBagConstraints();
      gbc.insets = new Insets(0, 0, 10, 10);
      gbc.anchor = GridBagConstraints.WEST;
      gbc.gridy = 0;
      gbc.gridx = 4;
      panel.add(comboBoxServerName, gbc);

      JLabel jlb_InstanceTitle = new JLabel();
      jlb_InstanceTitle.setText("Instance");
      gbc = new GridBagConstraints();
      gbc.anchor = GridBagConstraints.WEST;
      gbc.insets = new Insets(0, 0, 10, 10);
      gbc.gridy = 0;
      gbc.gridx = 5;
      
      modelComboInstance.addElement("--Select Instance--");
      comboBoxInstanceName = new JComboBox(modelComboInstance);
      comboBoxInstanceName.setPreferredSize(new Dimension(150, 22));
      gbc = new GridBagConstraints();
      gbc.insets = new Insets(0, 0, 10, 10);
      gbc.anchor = GridBagConstraints.WEST;
      gbc.gridy = 0;
      gbc.gridx = 6;
      panel.add(comboBoxInstanceName, gbc);
      
      // The tier and server listeners dereference all three combo fields, so this must run only
      // after every combo has been created.
      createMapForTierServerInstance();
      JLabel jlb_TimeFrom = new JLabel();
      jlb_TimeFrom.setText("Time From");
      gbc = new GridBagConstraints();
      gbc.anchor = GridBagConstraints.WEST;
      gbc.insets = new Insets(0, 0, 10, 10);
      gbc.gridy = 0;
      gbc.gridx = 7;
     
      txtTimeFrom = new JTextField();
      txtTimeFrom.setPreferredSize(new Dimension(20, 22));
      txtTimeFrom.setToolTipText("Enter time in HH:MM:SS format");
      gbc = new GridBagConstraints();
      gbc.anchor = GridBagConstraints.WEST;
      gbc.insets = new Insets(0, 0, 10, 10);
      gbc.ipadx = 70;
      gbc.gridy = 0;
      gbc.gridx = 8;
     
      JLabel jlb_TimeTo = new JLabel();
      jlb_TimeTo.setText("Time To");
      gbc = new GridBagConstraints();
      gbc.anchor = GridBagConstraints.WEST;
      gbc.insets = new Insets(0, 0, 10, 10);
      gbc.gridy = 0;
      gbc.gridx = 6;
     
      txtTimeTo = new JTextField();
      txtTimeTo.setPreferredSize(new Dimension(20, 22));
      txtTimeTo.setToolTipText("Enter time in HH:MM:SS format");
      gbc = new GridBagConstraints();
      gbc.anchor = GridBagConstraints.WEST;
      gbc.insets = new Insets(0, 0, 10, 5);
      gbc.ipadx =70;
      gbc.gridy = 0;
      gbc.gridx = 7;

      JButton btnApplyFilter = new JButton("Apply");
      btnApplyFilter.setActionCommand("Cmd_Apply");
      btnApplyFilter.addActionListener(this);

      gbc = new GridBagConstraints();
      gbc.gridy = 0;
      gbc.gridx = 8;
      gbc.anchor = GridBagConstraints.WEST;
      gbc.insets = new Insets(0, 0, 10, 10);
      panel.add(btnApplyFilter, gbc);
      
      JButton btnShowAll = new JButton("Show All");
      btnShowAll.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          
          // Each setSelectedItem fires that combo's listener, so the server and instance lists are
          // rebuilt before the table data is reloaded.
          comboBoxTierName.setSelectedItem(sessTierName);
          comboBoxServerName.setSelectedItem(sessServerName);
          comboBoxInstanceName.setSelectedItem(sessInstanceName);
          
          flagShowAll = true;
          tableData = arrGetTableData(false);
          arrNewTableData = tableData;
          // All three arrays now refer to the same object, so changing a cell through any of them
          // changes all three.
          originalData = arrNewTableData;
          
          showChangedData(originalData);
        }
      });

      gbc = new GridBagConstraints();
      gbc.gridy = 0;
      gbc.gridx = 9;
      gbc.anchor = GridBagConstraints.WEST;
      gbc.insets = new Insets(0, 0, 10, 10);
      panel.add(btnShowAll, gbc);
      // Every control sits in row 0, so the panel can grow wider than the frame. The horizontal
      // scrollbar appears as needed.
      return new JScrollPane(panel, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    } catch (Exception e) {
      Log.errorLog(className, "createFileterPanel", "", "", "Error in creating panel - " + e);
    }
    // This is reached only after an exception has been logged, and returns an empty scroll pane.
    return new JScrollPane();
  }

  private JPanel getGraphTimePanel(){
    try{
      String graphTimes[] = getGraphTimesArray();
      jPanel = new JPanel();
      jPanel.setBackground(NSColor.leftPanelcolor());
      JLabel label = new JLabel("Time Period");
      JLabel label1 = new JLabel(" ");
 
      comboGraphTime = new JComboBox();
      for (int i = 0; i < graphTimes.length; i++)
        comboGraphTime.addItem(graphTimes[i]);
      jPanel.add(label);
      jPanel.add(label1);        //Added to provide a blank space between label and combobox
      jPanel.add(comboGraphTime);


      //Select the item matching the configured time period
      if(minutes == 10)
        comboGraphTime.setSelectedItem("Last 10 Minutes");
      else if(hour == 1)
        comboGraphTime.setSelectedItem("Last 1 Hour");
      else if(hour > 1)
        comboGraphTime.setSelectedItem("Last "+ hour +" Hours");
      else
      {
        if(isNDMode)
          comboGraphTime.setSelectedItem("Last 4 Hours");
        else
         comboGraphTime.setSelectedItem("WholeScenario");
      }


      // The time panels are created only once and reused on later calls.
      if(lastNMinutesPanel == null)
        lastNMinutesPanel = getLastNMinutesTimePanel();
       
      if(specifiedTimePanel == null)
        specifiedTimePanel = getSpecifiedTimePanel();
       
      // The listener is attached only after the preselection above, so the initial setSelectedItem
      // does not open the time panels. Both panels are then hidden explicitly.
      comboGraphTime.addActionListener(new GraphTimeActionListener() );

      lastNMinutesPanel.setVisible(false);
      specifiedTimePanel.setVisible(false);

      jPanel.add(lastNMinutesPanel);
      jPanel.add(specifiedTimePanel);

    }catch(Exception e){
       
    }
    return jPanel;
    
  }
  
  //Shows or hides the time input panels according to the selected time period
  class GraphTimeActionListener implements ActionListener {
     
      public void actionPerformed(ActionEvent e) { 
        
          if(e.getSource() instanceof JComboBox )  { 
              String selectedItem = ((JComboBox)e.getSource()).getSelectedItem().toString(); 
              if(Start.debugLevel >1)
                Log.debugLogAlways(className, "GraphTimeActionListener", "", "","selectedItem = " + selectedItem); 
              // trim and equalsIgnoreCase make the match tolerant of spacing and case in the time
              // period labels.
              if((selectedItem.trim()).equalsIgnoreCase("WholeScenario") ) {
                lastNMinutesPanel.setVisible(false);  
                specifiedTimePanel.setVisible(false);  
              }
              else if((selectedItem.trim()).equalsIgnoreCase("Last Specified Minutes")){
                lastNMinutesPanel.setVisible(true);
                // The minutes field is cleared every time this option is chosen.
                txtLastNMin.setText("");
                specifiedTimePanel.setVisible(false);
              } 
              else if(selectedItem.trim().equalsIgnoreCase("Specified Time")) {
                specifiedTimePanel.setVisible(true); 
                lastNMinutesPanel.setVisible(false);
                long startTimeMilli = 0;
                String strStartTime = "";
                long trTimeStamp = 0;
                long theoraticalRampUpMilli = 0;
                if(null != paramInitializerDTO && null != paramInitializerDTO.getTrStartTime()){
                  // The start time is read from the DTO held before the refresh. The duration
                  // added to it comes from the refreshed DTO.
                  startTimeMilli = ExecutionDateTime.convertFormattedDateToMilliscond(paramInitializerDTO.getTrStartTime(), "MM/dd/yy HH:mm:ss", paramInitializerDTO.getTrTimeZone());
                  paramInitializerDTO = (ParamInitializerDTO) dashboardServerServletClient.
                            getDataFromServlet(Start.debugLevel, Start.urlCodeBase,
                            "../../../DashboardServer/DashBoardServerServlet", paramInitializerDTO,new StringBuffer());
                  theoraticalRampUpMilli = getTestRunDurationForWD();
                }
               
                
                String strTrStartTime[] = null;
                if(null != paramInitializerDTO && null != paramInitializerDTO.getTrStartTime()){
                   strTrStartTime = rptUtilsBean.split(paramInitializerDTO.getTrStartTime(), "\t \t\b");
                }else {
                   strTrStartTime = rptUtilsBean.split(Start.rightPane.testRunData.trStartTime, "\t \t\b");
                }
                
                // This drops the seconds, for example "10:15:30" becomes "10:15". It needs the
                // split to give at least two parts, with a ':' in the second.
                strTrStartTime[1] = strTrStartTime[1].substring(0,strTrStartTime[1].lastIndexOf(":"));
                if(null != paramInitializerDTO && null != paramInitializerDTO.getTrStartTime()){
                 // End timestamp = test start + test duration. For example, a start of 1,000,000
                 // ms plus 600,000 ms gives 1,600,000 ms, formatted in the test's time zone.
                 trTimeStamp = startTimeMilli + theoraticalRampUpMilli;
                }else {
                  trTimeStamp = (long) Start.rightPane.testRunData.getDefaultTimeBasedTestRunData().getAbsTimeStamp();
                }
       
                strStartTime = ExecutionDateTime.convertDateTimeStampToFormattedString(trTimeStamp, "MM/dd/yy HH:mm:ss", null != paramInitializerDTO && null != paramInitializerDTO.getTrStartTime() ? 
                        paramInitializerDTO.getTrTimeZone() : Start.rightPane.testRunData.trTimeZone);
                  
                String[] strEndTime = rptUtilsBean.split(strStartTime, "\t \t\b");  
                strEndTime[1] = strEndTime[1].substring(0,strEndTime[1].lastIndexOf(":"));
                
                // The date fields exist only in ND mode, so outside it both are null and this
                // block is skipped.
                if(txtStartDate != null || txtEndDate != null){
                   txtStartDate.setText(strTrStartTime[0]);
                   txtEndDate.setText(strEndTime[0]);
                }
                if(txtStartTime != null || txtEndTime != null){
                    if(isNDMode){
                      txtStartTime.setText(strTrStartTime[1]);
                      txtEndTime.setText(strEndTime[1]);
                    } 
                    else{
                       // Outside ND mode the times are offsets from test start, so the start is
                       // always "00:00".
                       txtStartTime.setText("00:00");
                       long testDurationMS = 0;
                       // When the view mode is not offline, testDurationMS stays 0 and the end
                       // field shows the zero duration.
                       if(Start.testViewMode.equalsIgnoreCase("offline")){
                          if(null != paramInitializerDTO && paramInitializerDTO.isSuccess()){
                            paramInitializerDTO = (ParamInitializerDTO) dashboardServerServletClient.
                                getDataFromServlet(Start.debugLevel, Start.urlCodeBase,
                                "../../../DashboardServer/DashBoardServerServlet", paramInitializerDTO,new StringBuffer());
                            testDurationMS = getTestRunDurationForWD();
                          }else {
                            testDurationMS = ExecutionDateTime.convertFormattedTimeToMillisecond(Start.rightPane.testRunData.testDuration, ":");
                          }
                       }
                       // This takes the first five characters of the duration string, so the
                       // string must be at least five long.
                       String spTestDuration = rptUtilsBean.convMilliSecToStr(testDurationMS).substring(0, 5);
                       txtEndTime.setText(spTestDuration);
                    }
                }
              }
              else{
                specifiedTimePanel.setVisible(false); 
                lastNMinutesPanel.setVisible(false);
              }
          }           
      }
  } 
  
  /**
   * In ND mode this panel has a date picker plus a time field for each end. Otherwise it has only
   * the two time fields.
   */
  private JPanel getSpecifiedTimePanel() {
    JPanel panel = new JPanel();
    try{
      JButton buttonStart = null;
      JButton buttonEnd = null; 
      if(isNDMode) {
        lblStartTime = new JLabel("Start ");
        lblEndTime = new JLabel("End ");
        JDatePickerImpl startDatePicker = getDatePicker();
        JDatePickerImpl endDatePicker = getDatePicker();
        txtStartDate = startDatePicker.formattedTextField;
        txtStartTime = new JTextField("",6);
        txtEndDate = endDatePicker.formattedTextField;
        txtEndTime = new JTextField("",6);
        txtStartDate.setPreferredSize(new Dimension(60,20));
        txtEndDate.setPreferredSize(new Dimension(60,20));
        panel.add(lblStartTime);
        panel.add(startDatePicker);
        panel.add(txtStartTime);
        panel.add(lblEndTime);
        panel.add(endDatePicker);
        panel.add(txtEndTime);
      }
      else
      {
        lblStartTime = new JLabel("Start ");
        lblEndTime = new JLabel("End ");
        txtStartTime = new JTextField("",6);
        txtEndTime = new JTextField("",6);
        panel.add(lblStartTime);
        panel.add(txtStartTime);
        panel.add(lblEndTime);
        panel.add(txtEndTime);
      }
       
      panel.setBackground(NSColor.leftPanelcolor());
    }catch(Exception e){
      
    }
    return panel; 
  }

  /**
   * Formats dates as MM/dd/yy. valueToString expects a Calendar and returns "" for null.
   */
  class CustomDateFormatter extends JFormattedTextField.AbstractFormatter {

    private String datePattern = "MM/dd/yy";
    private SimpleDateFormat dateFormatter = new SimpleDateFormat(datePattern);

    @Override
    public Object stringToValue(String text) throws ParseException {
      return dateFormatter.parseObject(text);
    }

    @Override
    public String valueToString(Object value) throws ParseException {
      if (value != null) {
        Calendar cal = (Calendar) value;
        return dateFormatter.format(cal.getTime());
      }
      return "";
    }
  }
  
  /**
   * Each picker gets its own model and formatter, so the start and end dates change independently.
   */
  private JDatePickerImpl getDatePicker(){
    UtilDateModel model = new UtilDateModel();
    JDatePanelImpl datePanel = new JDatePanelImpl(model);
    URL r = ClientUtils.getURL("../images/calendarIcon.png", Start.urlCodeBase);
    ImageIcon iq = new ImageIcon(r);
    // The button is sized to the calendar icon.
    datePanel.jbuttonHeight = iq.getIconHeight();
    datePanel.jbuttonWidth = iq.getIconWidth();
    datePanel.jtxtWidth = 20;
    datePanel.isTextFieldEditable = true;
    datePanel.buttonImage = iq; 
    JDatePickerImpl datePicker = new JDatePickerImpl(datePanel,new CustomDateFormatter());
     
    return datePicker;
  }

}
