/*
 * Builds a frame holding a collapsible task pane of report time options: a row of format combo
 * boxes above a grid of start/end date pickers and time fields. The constructor runs
 * generateReportSetPanel, which calls createFormat and createDateTime to create the widgets and
 * store them in fields. It then sets the initial enabled and visible state and fills the fields.
 * In continuous mode the format row is hidden and the fields show today from 00:00:00 to 23:59:59;
 * otherwise they show the test run's start and that start plus the elapsed time. actionPerformed
 * reacts to the Time and Selection Time Format combos by switching between that absolute range and
 * an elapsed range with "NA" dates.
 */
package com.dorrerio.gui.client.Reports;

import com.dorrerio.gui.client.Start;
import com.dorrerio.netstorm.gui.java.client.common.ClientUtils;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Calendar;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import net.sourceforge.jdatepicker.impl.JDatePanelImpl;
import net.sourceforge.jdatepicker.impl.JDatePickerImpl;
import net.sourceforge.jdatepicker.impl.UtilDateModel;

import org.jdesktop.swingx.JXTaskPane;
import org.jdesktop.swingx.JXTaskPaneContainer;

import pac1.Bean.ExecutionDateTime;
import pac1.Bean.NSColor;
import pac1.Bean.rptUtilsBean;

public class OverridePanel extends JFrame implements ActionListener {

  /**
   * The date fields are the date pickers' own text fields, taken from setDatePickerPanel; the time
   * fields are plain fields created in createDateTime.
   */
  JTextField txtStartDate, txtEndDate, txtStartTime, txtEndTime;

  /**
   * The action commands of CTime and CSelection decide which branch of actionPerformed runs.
   */
  JComboBox CXAxis, CTime, CSelection;
  JDatePickerImpl calender1, calender2;
  /**
   * This is a field initializer, so it runs before the constructor body. A null Start.rightPane
   * throws NullPointerException at construction, and the Boolean is unboxed wherever it is tested.
   */
  Boolean isCounterMonitor = Start.rightPane.testRunData.isnDE_Continuous_Mode();
  /**
   * Kept so the enable and visibility helpers can walk their direct children after construction.
   */
  JPanel panelFormat, panelDateTime;
  
  JLabel Selection;

  /**
   * The returned task pane is not kept here because generateReportSetPanel has already added its
   * container to this frame.
   */
  public OverridePanel() {
    generateReportSetPanel();

  }

  /**
   * createFormat and createDateTime must run before the disabling steps below, since those steps
   * read the fields the two methods assign; reversing the order gives a NullPointerException.
   */
  public JXTaskPane generateReportSetPanel() {

    JPanel panel = new JPanel();
    panel.setLayout(new GridBagLayout());
    panel.setBackground(NSColor.rightPanelcolor());
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.anchor = GridBagConstraints.NORTHWEST;

    gbc.gridx = 0;
    gbc.gridy = 1;
    // weighty 10 here against 100 on the next row gives the date/time grid most of the extra
    // height.
    gbc.weighty = 10.0;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.insets = new Insets(0, 0, 0, 0);
    panel.add(createFormat(), gbc);

    gbc.gridx = 0;
    gbc.gridy = 2;
    gbc.weighty = 100.0;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.insets = new Insets(0, 5, 0, 0);
    panel.add(createDateTime(), gbc);

    // disabling all panel compnents

    txtStartDate.setEnabled(false);
    txtEndDate.setEnabled(false);

    Selection.setEnabled(false);
    CSelection.setEnabled(false);

    // Swing's setEnabled on a container does not reach its children, so the pickers' parts and the
    // grid's children are switched off one level at a time.
    EnableDisableComp(calender1, false);
    EnableDisableComp(calender2, false);
    EnableDisablePanel(panelDateTime, false);

    // With isCounterMonitor true, VisiblePanel hides the format row and re-enables the date
    // fields, pickers and grid children disabled just above. With false the row stays visible and
    // the date/time grid stays disabled.
    VisiblePanel(panelFormat, isCounterMonitor);
    // end disabeling section 
    gbc.anchor = GridBagConstraints.NORTHWEST;
    JXTaskPaneContainer container = new JXTaskPaneContainer();
    JXTaskPane jxPnl = new JXTaskPane();
    gbc.gridx = 0;
    gbc.gridy = 0;
    jxPnl.setTitle("Report Time Options");

    if (isCounterMonitor) {
      java.util.Calendar now = java.util.Calendar.getInstance();
      int year = now.get(java.util.Calendar.YEAR);
      int month = now.get(java.util.Calendar.MONTH) + 1; // Note: zero based!
      int day = now.get(java.util.Calendar.DAY_OF_MONTH);
      // No zero padding is added: the fourth day of the second month gives "2/4/" followed by the
      // four-digit year.
      String startDate = month + "/" + day + "/" + year;
      String startTime = "00:00:00";
      String endTime = "23:59:59";
      txtStartDate.setText(startDate);
      txtStartTime.setText(startTime);
      txtEndDate.setText(startDate);
      txtEndTime.setText(endTime);

    } else {
      String trStartTime = Start.rightPane.testRunData.trStartTime;
      // Piece 0 is used as the date and piece 1 as the time; a start string that splits into fewer
      // than two pieces throws ArrayIndexOutOfBoundsException.
      String[] tempDate = rptUtilsBean.split(trStartTime, "\t \t\b");

      txtStartDate.setText(tempDate[0]);
      txtStartTime.setText(tempDate[1]);

      String elapsedTime = "";
      // Without an elapsed-time label the end equals the start.
      if(Start.elapsedTime != null){
    	  elapsedTime =  Start.elapsedTime.getText();
      }else{
    	  elapsedTime = "00:00:00";
      }
      
      long endTimeLng = rptUtilsBean.convStrToMilliSec(elapsedTime);

      // The start is parsed with a two-digit year and the elapsed milliseconds are added, so the
      // end can roll into the next day: a start time of 23:30:00 with 01:00:00 elapsed gives an
      // end time of 00:30:00 on the following date.
      long endTimeInMillisec = ExecutionDateTime.convertFormattedDateToMilliscond(trStartTime, "MM/dd/yy HH:mm:ss", null) + endTimeLng;

      String endTimeString = ExecutionDateTime.convertDateTimeStampToFormattedString(endTimeInMillisec, "MM/dd/yy HH:mm:ss", null);

      tempDate = rptUtilsBean.split(endTimeString, "\t \t\b");
      txtEndDate.setText(tempDate[0]);
      txtEndTime.setText(tempDate[1]);
    }

    container.add(jxPnl);
    this.add(container);
    // The pane starts collapsed, so the options show only after the user expands it.
    jxPnl.setCollapsed(true);

    jxPnl.add(panel);
    return jxPnl;
  }
  
  

  /**
   * Shows the children when flag is false and hides them when it is true; only direct children are
   * touched.
   */
  public void VisiblePanel(JPanel pnl, boolean flag) {

    int count = pnl.getComponentCount();
    Component comp;
    for (int i = 0; i < count; i++) {
      comp = pnl.getComponent(i);

      comp.setVisible(flag ? false : true);
    }

    // Hiding the format row also unlocks the date and time inputs, since the combos that would
    // otherwise enable them are no longer visible.
    if (flag) {
      txtStartDate.setEnabled(true);
      txtEndDate.setEnabled(true);

      EnableDisableComp(calender1, true);
      EnableDisableComp(calender2, true);
      EnableDisablePanel(panelDateTime, true);
    }

  }

  /**
   * Switches each direct child of the picker, not the picker itself. By the time this runs,
   * setDatePickerPanel has moved the picker's text field into the wrapper panel, so that field is
   * not among these children and is switched separately.
   */
  public void EnableDisableComp(JDatePickerImpl comp, boolean type) {

    Component cl;
    int count = comp.getComponentCount();
    for (int i = 0; i < count; i++) {
      cl = comp.getComponent(i);
      cl.setEnabled(type);
    }
  }

  /**
   * Only direct children change. In panelDateTime these are the labels, the two wrapper panels and
   * the time fields, so the wrapped date fields and pickers need their own calls.
   */
  public void EnableDisablePanel(JPanel pnl, boolean flag) {

    int count = pnl.getComponentCount();
    Component comp;
    for (int i = 0; i < count; i++) {
      comp = pnl.getComponent(i);
      comp.setEnabled(flag);
    }

  }

  /**
   * Lays out three label/combo pairs in one row across columns 0 to 5. Labels get weightx 0.1 and
   * combos 99, so extra width goes to the combos.
   */
  public JPanel createFormat() {
    panelFormat = new JPanel();
    panelFormat.setLayout(new GridBagLayout());
    panelFormat.setBackground(NSColor.rightPanelcolor());
    GridBagConstraints gbc = new GridBagConstraints();

    // Creating X Axis Time Format panel label
    JLabel xAxis = new JLabel("X Axis Time Format");
    xAxis.setBackground(NSColor.rightPanelcolor());
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.weightx = 0.1;
    gbc.insets = new Insets(0, 5, 0, 0);
    gbc.anchor = GridBagConstraints.EAST;
    panelFormat.add(xAxis, gbc);

    // Creating X Axis Time Format panel combo
    CXAxis = new JComboBox();
    CXAxis.setBackground(NSColor.rightPanelcolor());
    CXAxis.addItem("Elapsed");
    CXAxis.addItem("Absolute");
    gbc.gridx = 1;
    gbc.anchor = GridBagConstraints.WEST;
    gbc.insets = new Insets(5, 5, 5, 5);
    gbc.weightx = 99;
    CXAxis.setEnabled(true);
    CXAxis.addActionListener(this);
    CXAxis.setActionCommand("CXAxis");
    
    panelFormat.add(CXAxis, gbc);

    // Creating Time label 
    JLabel time = new JLabel("Time");
    time.setBackground(NSColor.rightPanelcolor());
    gbc.gridx = 2;
    gbc.weightx = 0.1;
    gbc.insets = new Insets(0, 5, 0, 0);
    gbc.anchor = GridBagConstraints.EAST;
    panelFormat.add(time, gbc);

    // Creating Time label combo
    CTime = new JComboBox();
    CTime.addItem("Total Run");
    CTime.addItem("Run Phase Only");
    CTime.addItem("Specified Time");
    gbc.gridx = 3;
    gbc.anchor = GridBagConstraints.WEST;
    gbc.insets = new Insets(5, 5, 5, 5);
    gbc.weightx = 99;
    CTime.addActionListener(this);
    CTime.setEnabled(true);
    // Because the combo is editable it can hold typed text; actionPerformed treats any value other
    // than "Specified Time" as a request for the run range.
    CTime.setEditable(true);
    CTime.setActionCommand("CTime");
    panelFormat.add(CTime, gbc);
    

    // Creating Selection Time Format panel label
    Selection = new JLabel("Selection Time Format");
    Selection.setBackground(NSColor.rightPanelcolor());
    gbc.gridx = 4;
    gbc.weightx = 0.1;
    gbc.insets = new Insets(0, 5, 0, 0);
    gbc.anchor = GridBagConstraints.EAST;
    panelFormat.add(Selection, gbc);

    // Creating Selection Time Format panel combo
    CSelection = new JComboBox();
    CSelection.setBackground(NSColor.rightPanelcolor());
    CSelection.addItem("Elapsed");
    CSelection.addItem("Absolute");
    gbc.gridx = 5;
    gbc.anchor = GridBagConstraints.WEST;
    gbc.insets = new Insets(5, 5, 5, 5);
    gbc.weightx = 99;
    CSelection.setActionCommand("CSelection");
    CSelection.addActionListener(this);
    panelFormat.add(CSelection, gbc);

    return panelFormat;
  }

  /**
   * Builds a two-row grid with dates in row 0 and times in row 1, each as a label followed by an
   * input across columns 0 to 3.
   */
  public JPanel createDateTime() {

    panelDateTime = new JPanel();
    panelDateTime.setLayout(new GridBagLayout());
    panelDateTime.setBackground(NSColor.rightPanelcolor());
    GridBagConstraints gbc = new GridBagConstraints();

    // Creating Start Date label
    JLabel stdDate = new JLabel("Start Date(MM/DD/YYYY)");
    stdDate.setBackground(NSColor.rightPanelcolor());
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.weightx = 0.1;
    gbc.weighty = 0.1;
    gbc.anchor = GridBagConstraints.EAST;
    panelDateTime.add(stdDate, gbc);

    // Creating Start Date panel
    Object[] dtList = setDatePickerPanel();
    txtStartDate = (JTextField) dtList[0];
    txtStartDate.setBackground(NSColor.rightPanelcolor());
    // Read-only, so typing into the field is blocked and the digit filter from setDatePickerPanel
    // has no effect; the code sets the text directly.
    txtStartDate.setEditable(false);
    calender1 = (JDatePickerImpl) dtList[2];
    gbc.gridx = 1;
    gbc.insets = new Insets(5, 5, 5, 5);
    gbc.anchor = GridBagConstraints.WEST;
    gbc.weightx = 99;
    panelDateTime.add((JPanel) dtList[1], gbc);

    // Creating End Date label
    JLabel endDate = new JLabel("End Date(MM/DD/YYYY)");
    gbc.gridx = 2;
    gbc.gridy = 0;
    gbc.weightx = 0.1;
    gbc.anchor = GridBagConstraints.EAST;
    panelDateTime.add(endDate, gbc);

    // Creating End Date panel
    Object[] dtEndList = setDatePickerPanel();
    txtEndDate = (JTextField) dtEndList[0];
    txtEndDate.setBackground(NSColor.rightPanelcolor());
    txtEndDate.setEditable(false);
    calender2 = (JDatePickerImpl) dtEndList[2];
    gbc.gridx = 3;
    gbc.anchor = GridBagConstraints.WEST;
    gbc.weightx = 99;
    panelDateTime.add((JPanel) dtEndList[1], gbc);

    // Creating Start Time label
    JLabel stdTime = new JLabel("Start Time(HH:MM:SS)");
    stdTime.setBackground(NSColor.rightPanelcolor());

    gbc.gridx = 0;
    gbc.gridy = 1;
    gbc.weightx = 0.1;
    gbc.insets = new Insets(0, 0, 0, 0);
    gbc.anchor = GridBagConstraints.WEST;
    panelDateTime.add(stdTime, gbc);

    // Creating Start Time field
    txtStartTime = new JTextField(8);
    txtStartTime.addKeyListener(new KeyAdapter() {

      public void keyTyped(KeyEvent evt) {

        JTextField txt1 = (JTextField) evt.getSource();
        String newString = "";
        // Any typed character from this set is dropped, and so is any key once the text exceeds 63
        // characters, which caps typed text at 64 characters.
        String hdnTest = "$'[]{}@`~!&*%\" #^()+;";

        newString = "" + evt.getKeyChar();
        if (hdnTest.indexOf(newString) >= 0) {
          evt.consume();
        } else if (txt1.getText().length() > 63) {
          evt.consume();
        }
      }
    });
    gbc.gridx = 1;
    gbc.insets = new Insets(0, 5, 0, 0);
    gbc.anchor = GridBagConstraints.WEST;
    gbc.weightx = 99;
    panelDateTime.add(txtStartTime, gbc);

    // Creating End Time label
    JLabel endTime = new JLabel("End Time(HH:MM:SS)");
    gbc.gridx = 2;
    gbc.gridy = 1;
    gbc.weightx = 0.1;
    gbc.anchor = GridBagConstraints.WEST;
    panelDateTime.add(endTime, gbc);

    // Creating End Time field
    txtEndTime = new JTextField(8);
    txtEndTime.setBackground(NSColor.rightPanelcolor());
    txtEndTime.addKeyListener(new KeyAdapter() {

      public void keyTyped(KeyEvent evt) {

        JTextField txt1 = (JTextField) evt.getSource();
        String newString = "";
        // The bracket text is matched character by character, which adds '-' to the rejected set;
        // letters are rejected by the regex on the next line.
        String hdnTest = "$'[]{}@`~!&*%\" #^()+;[a - z][A - Z]";

        newString = "" + evt.getKeyChar();
        if (hdnTest.indexOf(newString) >= 0 || newString.matches("[a-zA-Z]")) {
          evt.consume();
        } else if (txt1.getText().length() > 63) {
          evt.consume();
        }
      }
    });
    gbc.gridx = 3;
    gbc.insets = new Insets(5, 5, 5, 5);
    gbc.anchor = GridBagConstraints.WEST;
    gbc.weightx = 99;
    panelDateTime.add(txtEndTime, gbc);

    return panelDateTime;
  }

  /**
   * Returns {formatted text field, panel holding the field and the picker, picker}; callers cast
   * by these indexes, so the order must not change.
   */
  public Object[] setDatePickerPanel() {

    Object dtList[] = new Object[3];
    JPanel pnlDateTime = new JPanel();
    pnlDateTime.setLayout(new GridBagLayout());
    GridBagConstraints gbc = new GridBagConstraints();

    // Field used only to size the date picker's text box
    JTextField txtField = new JTextField(10);

    // setSize fixes the width at 70, so the getWidth call below yields 70 for jtxtWidth; this
    // field itself is never added to any panel.
    txtField.setSize(new Dimension(70, 20));

    // Declaration of DatePanel variables
    UtilDateModel model = new UtilDateModel();

    ImageIcon icon = ClientUtils.getImgIconFromJar("imgo.jpg");
    JDatePanelImpl datePanel = new JDatePanelImpl(model);
    datePanel.setBackground(NSColor.rightPanelcolor());
    datePanel.jbuttonHeight = icon.getIconHeight();
    datePanel.jbuttonWidth = icon.getIconWidth();
    datePanel.jtxtWidth = txtField.getWidth();
    datePanel.setTxtPrefferdSize = true;
    datePanel.isTextFieldEditable = true;
    datePanel.buttonImage = icon;

    JDatePickerImpl datePicker = new JDatePickerImpl(datePanel, new CustomDateFormatter());

    datePicker.setBackground(NSColor.rightPanelcolor());

    JTextField txtFld = datePicker.formattedTextField;
    txtFld.setToolTipText("Date must be in mm/dd/yyyy formate");
    txtFld.addKeyListener(new KeyAdapter() {

      public void keyTyped(KeyEvent evt) {

        String newString = "";
        // Only digits and '/' get through, matching the mm/dd/yyyy form.
        String hdnTest = "0123456789/";

        newString = "" + evt.getKeyChar();
        if (hdnTest.indexOf(newString) < 0) {
          evt.consume();
        }
      }
    });

    gbc.gridx = 0;
    gbc.gridy = 0;
    // Adding the picker's text field here detaches it from any earlier parent, since a Swing
    // component has only one parent at a time.
    pnlDateTime.add(txtFld, gbc);

    gbc.gridy = 0;
    gbc.gridx = 1;

    // The -70 left inset shifts the picker back by 70 pixels, the same width set on the sizing
    // field above.
    gbc.insets = new Insets(2, -70, 0, 0);
    pnlDateTime.add(datePicker, gbc);

    dtList[0] = txtFld;
    dtList[1] = pnlDateTime;
    dtList[2] = datePicker;

    return dtList;
  }

  /**
   * Standalone launch; it still needs Start.rightPane to be set, because the field initializer
   * reads it.
   */
  public static void main(String ar[]) {

    OverridePanel ob = new OverridePanel();

    ob.setSize(700, 400);
    ob.setVisible(true);

  }

  /**
   * The CTime and CSelection blocks each run only for their own command, while the check at the
   * end runs on every event.
   */
  @Override
  public void actionPerformed(ActionEvent evt) {
	  
  // Specified Time switches to an elapsed range: 00:00:00 up to the current elapsed time, with
  // "NA" dates and hidden pickers. Without an elapsed-time label the end is 00:00:00.
  if (evt.getActionCommand().equals("CTime")){ 
	  
	  if(CTime.getSelectedItem().equals("Specified Time")){
		  EnableDisablePanel(panelDateTime, true);
		  CSelection.setEnabled(true);
		  EnableDisableComp(calender1, true);
		  EnableDisableComp(calender2, true);
		  Selection.setEnabled(true);
		  txtStartDate.setEnabled(false);
		  txtEndDate.setEnabled(false);
		  txtStartTime.setText("00:00:00");
		  txtEndTime.setText((Start.elapsedTime != null) ? Start.elapsedTime.getText() : "00:00:00");
		  txtStartDate.setText("NA");
		  txtEndDate.setText("NA");
		  calender1.setVisible(false);
		  calender2.setVisible(false);
	  }
	  else{
		  // Any other Time choice disables the selection controls and restores the absolute run
		  // range: the start comes from the run start string, the end is the start plus the
		  // elapsed time, and the pickers are shown.
		  EnableDisablePanel(panelDateTime, false);
		  EnableDisableComp(calender1, false);
		  EnableDisableComp(calender2, false);
		  Selection.setEnabled(false);
		  CSelection.setEnabled(false);
		  txtStartDate.setEnabled(false);
		  txtEndDate.setEnabled(false);
		  String trStartTime = Start.rightPane.testRunData.trStartTime;
		  String[] tempDate = rptUtilsBean.split(trStartTime, "\t \t\b");
		  txtStartDate.setText(tempDate[0]);
		  txtStartTime.setText(tempDate[1]);
		  String elapsedTime = (Start.elapsedTime != null) ? Start.elapsedTime.getText() : "00:00:00";
		  long endTimeInMillisec = ExecutionDateTime.convertFormattedDateToMilliscond(trStartTime, "MM/dd/yy HH:mm:ss", null) + rptUtilsBean.convStrToMilliSec(elapsedTime);
		  tempDate = rptUtilsBean.split(ExecutionDateTime.convertDateTimeStampToFormattedString(endTimeInMillisec, "MM/dd/yy HH:mm:ss", null), "\t \t\b");
		  txtEndDate.setText(tempDate[0]);
		  txtEndTime.setText(tempDate[1]);
		  calender1.setVisible(true);
		  calender2.setVisible(true);
	  }
  
  
  }
  	// Absolute recomputes the same run range as the constructor and shows the pickers. Elapsed
  	// switches to "NA" dates and an elapsed range, and leaves the selection controls enabled.
  	if (evt.getActionCommand().equals("CSelection")){
  		if(CSelection.getSelectedItem().equals("Absolute")){
  			
  			txtStartDate.setEnabled(true);
  		    txtEndDate.setEnabled(true);
  			
  			String trStartTime = Start.rightPane.testRunData.trStartTime;
  		    String[] tempDate = rptUtilsBean.split(trStartTime, "\t \t\b");

  		    txtStartDate.setText(tempDate[0]);
  		    txtStartTime.setText(tempDate[1]);

  		    String elapsedTime = "";
  		    if(Start.elapsedTime != null){
  		  	  elapsedTime =  Start.elapsedTime.getText();
  		    }else{
  		  	  elapsedTime = "00:00:00";
  		    }
  		    long endTimeLng = rptUtilsBean.convStrToMilliSec(elapsedTime);

  		    long endTimeInMillisec = ExecutionDateTime.convertFormattedDateToMilliscond(trStartTime, "MM/dd/yy HH:mm:ss", null) + endTimeLng;

  		    String endTimeString = ExecutionDateTime.convertDateTimeStampToFormattedString(endTimeInMillisec, "MM/dd/yy HH:mm:ss", null);

  		    tempDate = rptUtilsBean.split(endTimeString, "\t \t\b");
  		    
  		    txtEndDate.setText(tempDate[0]);
  		    txtEndTime.setText(tempDate[1]);
  		    calender1.setVisible(true);
  			calender2.setVisible(true);
  		}else{
  			txtStartDate.setText("NA");
  		    txtEndDate.setText("NA");
  		    
  			txtStartDate.setEnabled(false);
  			txtEndDate.setEnabled(false);
  			txtStartTime.setText("00:00:00");
  			txtEndTime.setText((Start.elapsedTime != null) ? Start.elapsedTime.getText() : "00:00:00");
  			calender1.setVisible(false);
  			calender2.setVisible(false);
  		}
  	}
  	// While Time is "Specified Time", the format row's children are re-enabled after either
  	// branch; calling equals on the literal also copes with a null selection.
  	if ("Specified Time".equals(CTime.getSelectedItem())) {
  		EnableDisablePanel(panelFormat, true);
  	}

  }

}
