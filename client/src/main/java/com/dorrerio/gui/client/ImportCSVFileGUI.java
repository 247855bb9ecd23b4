/*
 * Collects the settings for importing CSV data files into a test run through a modal Swing dialog,
 * then passes them on to the next import screen. The constructor stores the test run start,
 * elapsed and completion times in a CSVFileDataSettings bean. showExternalMonitorGUI then builds
 * the dialog from a file-list panel, an options panel (date format, time zone, import range) and a
 * button panel. The class listens to every button, combo box and radio button itself and
 * dispatches on action command strings. Next runs validateData, which checks the inputs, copies
 * them into the bean and opens ImportExternalDataGUI. The create* methods create the component
 * fields, so they must run before actionPerformed or validateData touch them.
 */
package com.dorrerio.gui.client;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SpinnerDateModel;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.filechooser.FileNameExtensionFilter;

import pac1.Bean.CSVFileDataSettings;
import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.ProgressBar;

public class ImportCSVFileGUI implements ActionListener, ListSelectionListener
{
  /**
   * Passed as the class name to every Log call in this class.
   */
  public final String className = "ImportCSVFileGUI";
  /**
   * Settings bean shared between the panels and the next screen. The create*Panel methods read it
   * to preselect controls, and the constructor and validateData write it.
   */
  private CSVFileDataSettings ImportFileDataObj = new CSVFileDataSettings();
  /**
   * File list shown in the north panel; its contents live in listModelForAddedFiles.
   */
  private JList addedFileNameList = null;
  private static final long serialVersionUID = 1L;
  /**
   * Backing model for addedFileNameList. fileUpload adds full path strings, Remove deletes them,
   * and validateData copies them into the bean.
   */
  private DefaultListModel listModelForAddedFiles = null;
  private JButton Addfile,Removefile,Openfile,Next,Cancel;
  private JComboBox comboDateFormat,comboTimeZone,comboAddOrSubtract;
  /**
   * Option pane emptied of its default content and used as the dialog's content holder.
   */
  private JOptionPane optionPane;
  /**
   * Dialog created from optionPane. It is used for sizing, as the file chooser parent, for closing
   * on Close, and as the parent of the next import screen.
   */
  private JDialog parentDialog;
  /**
   * Assigned on the background thread started by openFile.
   */
  private Desktop desktop;
  /**
   * Three import-range choices with codes 0, 1 and 2. They are not in a ButtonGroup, so
   * actionPerformed keeps exactly one selected by hand.
   */
  private JRadioButton startIRadioButton,SpecificDurationRadioButton,ImportDataForTRDurationRadioButton;
  /**
   * Percentage of test run duration, used only with import option 1.
   */
  private JTextField txtForPercentOrDuration;
  /**
   * Time-of-day spinners: the offset for the "with offset" time zone choice, and the fixed import
   * duration for option 2.
   */
  private JSpinner spinnerUserDefinedTimeZone,spinnerForImportDataDuration;
  /**
   * Its text is read in H:M:S form and converted by getMiliSecondFromString.
   */
  private ElapsedTime elapsedTime;
  // progress bar reference
  ProgressBar progressBar = null;
  //Test run number
  int TestRunNumber = -1;
  
  //constructor of ImportCSVFileGUI which will initialize the elapsedTime, progressBar and test run number and compute the test run completion time
  public  ImportCSVFileGUI(ElapsedTime elapsedTime,ProgressBar progressBar,String testRunStartDate,int TestRunNumber) 
  {
    this.elapsedTime = elapsedTime;
    this.progressBar = progressBar;
    this.TestRunNumber =  TestRunNumber;
    // The start time string is kept as given. It must match MM/dd/yy HH:mm:ss for the completion
    // time below to be computed.
    ImportFileDataObj.setTRStartTime(testRunStartDate);
    
    // The elapsed text is stored trimmed, and the import option label later shows it to the user.
    ImportFileDataObj.setTRElapsedTime(this.elapsedTime.getText().trim());
    try 
    {
      // Completion time is start plus elapsed. For example, a start at 10:00:00 with elapsed
      // 01:30:00 gives 5,400,000 ms and a completion of 11:30:00 on the same day, formatted back
      // with the same pattern.
      DateFormat df = new SimpleDateFormat("MM/dd/yy HH:mm:ss", Locale.ENGLISH);
      Date AddedStartTimeWithTestRunDuration = df.parse(testRunStartDate);
      long etime =  getMiliSecondFromString(this.elapsedTime.getText().trim());
      AddedStartTimeWithTestRunDuration=new Date(AddedStartTimeWithTestRunDuration.getTime()+etime);
      String dateFormat = df.format(AddedStartTimeWithTestRunDuration).toString();
      
      ImportFileDataObj.setTRCompletionDateTime(dateFormat);
    } 
    catch (Exception e) 
    {
      // If parsing fails, the completion time is simply not set and the dialog still opens; the
      // failure is only logged.
      Log.stackTraceLog(className,"ImportCSVFileGUI","","","Exception in "+className+" constructor",e);
      e.printStackTrace();
    }
  }
  
  //Method return Milliseconds from Hours, Minute, Seconds 
  public long getMiliSecondFromString(String str) {
    if(Start.debugLevel > 1)
    Log.debugLogAlways(className,"getMiliSecondFromString","","","str= "+str);
    String[] arr = str.split(":");

    return Long.parseLong(arr[0])*60 * 60 * 1000 + Long.parseLong(arr[1]) * 60 * 1000 + Long.parseLong(arr[2])* 1000;
  }
  
  //Method to display external monitor GUI
  public void showExternalMonitorGUI()
  {
    if(Start.debugLevel > 0)
    Log.debugLogAlways(className,"showExternalMonitorGUI","","","Method called");
    
    try
    {	
      // Set before any component is created so the new components take the native look; a failure
      // only prints a stack trace and the default look stays.
      UIManager.setLookAndFeel( UIManager.getSystemLookAndFeelClassName() );	//This set, the look and feel to Native system	  
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
    
    optionPane = new JOptionPane();
    // Clears the default message and button area so only the panels added below are shown.
    optionPane.removeAll();
    // createDialog returns a modal dialog, so the setVisible call at the end blocks until the
    // dialog is disposed.
    parentDialog = optionPane.createDialog(null, Start.createTitle("Import data from CSV file"));    
    optionPane.setLayout(new BorderLayout (5,5));    
    // A fresh progress bar is created here and is the one later handed to ImportExternalDataGUI.
    progressBar = new ProgressBar(null, -1L, "");
    // Order matters: the north panel creates the Remove and Open buttons used by enableDisable,
    // the center panel creates the combos, radios and spinners, and the lower panel creates Next
    // and Close.
    optionPane.add(createNorthPanel(),BorderLayout.NORTH);
    optionPane.add(createCenterPanel(),BorderLayout.CENTER);
    optionPane.add(createLowerBtnPanel(),BorderLayout.SOUTH);
    optionPane.setBackground(NSColor.leftPanelcolor());
    parentDialog.setResizable(true);
    // Sizes the dialog to 60% of the screen in each direction and centers it; parentDialog must
    // already exist.
    setScreenSize(60,60);
    parentDialog.setVisible(true);
    
  }
  
  //Method to resize the ImportCSVFileGUI Dialog
  public void setScreenSize(int x, int y)
  {
    // Treats x and y as percentages of the screen size and centers the dialog. For example, on
    // 1920x1080 with 60 and 60, the size becomes 1152x648 at location (384, 216). Integer division
    // truncates any fraction.
    if(Start.debugLevel > 1)
    Log.debugLogAlways(className,"setScreenSize","","","Method called");
    Dimension size = Toolkit.getDefaultToolkit().getScreenSize();
    x = (size.width * x)/100;
    y = (size.height * y)/100;
    
    int extraW = (size.width - x)/2;
    int extraH = (size.height - y)/2;
    
    parentDialog.setSize(x, y);
    parentDialog.setLocation(extraW, extraH)  ;
  }
  
  
  //Method will add the details label, the file list and the Add, Remove and Open file buttons to panel
  public JPanel createNorthPanel()
  {
    // Builds the label, the scrollable file list spanning four rows in column 0, and the three
    // file buttons stacked in column 1.
    if(Start.debugLevel > 0)
    Log.debugLogAlways(className,"createNorthPanel","","","Method called");
    JPanel panel = new JPanel();
    GridBagLayout gridBagLayout = new GridBagLayout();
    gridBagLayout.rowHeights = new int[] {0,7};
    gridBagLayout.columnWidths = new int[] {0,7};
    panel.setLayout(gridBagLayout); 
    
    JLabel commentLable = new JLabel();
    commentLable.setText("Import data from the following files:");
    
    GridBagConstraints gbc_detailsLable = new GridBagConstraints();
    gbc_detailsLable.anchor = GridBagConstraints.WEST;
    gbc_detailsLable.insets = new Insets(0, 7, 10, 10);
    gbc_detailsLable.gridy = 0;
    gbc_detailsLable.gridx = 0;
    panel.add(commentLable,gbc_detailsLable); 
    
    listModelForAddedFiles = new DefaultListModel();
    addedFileNameList = new JList(listModelForAddedFiles);
    
    //To insert the data in List.
    if(ImportFileDataObj.getListOfImportedFiles().size() != 0)
    {
      for(int i=0; i < ImportFileDataObj.getListOfImportedFiles().size(); i++)
      {
        listModelForAddedFiles.add(listModelForAddedFiles.getSize(),ImportFileDataObj.getListOfImportedFiles().get(i).toString());
      }
    }
    // A double click opens the selected file through the same path as the Open File button.
    addedFileNameList.addMouseListener(new MouseAdapter() 
    {   
        public void mouseClicked(MouseEvent e) 
        {   
           if (e.getClickCount() == 2) 
           {
             openFile();
           }   
        }  
      });
    // A contiguous range can be selected, which Remove File deletes in one action.
    addedFileNameList.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);    
    addedFileNameList.addListSelectionListener(this);
    addedFileNameList.setName("addedGraphNameList");
    GridBagConstraints gbc_addedFileNames = new GridBagConstraints();
    gbc_addedFileNames.weightx = 0.1;
    gbc_addedFileNames.weighty = 1.0;
    // Spans rows 1 to 4 so the list sits beside all three buttons; weighty 1.0 and BOTH fill let
    // it take the dialog's spare height.
    gbc_addedFileNames.gridheight = 4;
    gbc_addedFileNames.anchor = GridBagConstraints.WEST;
    gbc_addedFileNames.fill = GridBagConstraints.BOTH;
    gbc_addedFileNames.insets = new Insets(0, 7, 0, 5);
    gbc_addedFileNames.gridy = 1;
    gbc_addedFileNames.gridx = 0;
    panel.add(new JScrollPane(addedFileNameList ),gbc_addedFileNames);
    
    Addfile = new JButton("Select File(s)...");
    Addfile.setToolTipText("Select csv file(s) to be imported");
    Addfile.addActionListener(this);
    Addfile.setActionCommand("AddFile");
    GridBagConstraints gbc_Addfile = new GridBagConstraints();
    gbc_Addfile.anchor = GridBagConstraints.WEST;
    gbc_Addfile.insets = new Insets(0, 5, 10, 10);
    gbc_Addfile.gridy = 1;
    gbc_Addfile.gridx = 1;
    panel.add(Addfile,gbc_Addfile);

    Removefile = new JButton("   Remove File   ");
    Removefile.setToolTipText("Remove selected file(s)");
    Removefile.addActionListener(this);
    Removefile.setActionCommand("RemoveFile");
    GridBagConstraints gbc_Removefile = new GridBagConstraints();
    gbc_Removefile.anchor = GridBagConstraints.WEST;
    gbc_Removefile.insets = new Insets(0, 5, 10, 10);
    gbc_Removefile.gridy = 2;
    gbc_Removefile.gridx = 1;
    panel.add(Removefile,gbc_Removefile);

    Openfile = new JButton("     Open File     ");
    Openfile.addActionListener(this);
    Openfile.setActionCommand("OpenFile");
    GridBagConstraints gbc_Openfile = new GridBagConstraints();
    gbc_Openfile.anchor = GridBagConstraints.WEST;
    gbc_Openfile.insets = new Insets(0, 5, 10, 10);
    gbc_Openfile.gridy =3;
    gbc_Openfile.gridx =1;
    panel.add(Openfile,gbc_Openfile);

    panel.setBackground(NSColor.leftPanelcolor());
    // Must be the last step, since it needs Removefile and Openfile created above; with an empty
    // list both start disabled.
    enableDisable();
    return panel;
  }
 
  //Time zone panel
  public JPanel createTimeZonePanel()
  {   
    // Builds the time zone combo plus the offset direction combo and the offset spinner. The last
    // two are shown only for the "with offset" choice.
    if(Start.debugLevel > 0)
    Log.debugLogAlways(className,"createTimeZonePanel","","","Method called");
    JPanel panel = new JPanel();
    GridBagLayout gridBagLayout = new GridBagLayout();
    gridBagLayout.columnWidths = new int[] {0,8};
    panel.setLayout(gridBagLayout);
    
    JLabel timeZoneLabel = new JLabel();
    timeZoneLabel.setText("Time Zone/Adjustment ");
    GridBagConstraints gbc_timeZoneLable = new GridBagConstraints();
    gbc_timeZoneLable.anchor = GridBagConstraints.NORTHWEST;
    gbc_timeZoneLable.insets = new Insets(10, 5, 5, 10);
    gbc_timeZoneLable.gridy = 0;
    gbc_timeZoneLable.gridx = 0;
    panel.add(timeZoneLabel,gbc_timeZoneLable); 
    Date date = new Date();
    Vector<String> v = new Vector<String>();
    // The first four entries have fixed indices that validateData relies on: 0 is the placeholder
    // (rejected), 2 is the offset option, and 3 is the default.
    v.add("--Select Time Zone--");
    v.add("Synchronize with test start time");
    v.add("Synchronize with test start time (With offset)");
    v.add("Same time Zone");
    
    String[] ids = TimeZone.getAvailableIDs();
    
    // Adds one entry per distinct label built from the short zone name (daylight or standard as of
    // now), the raw UTC offset and the long name. The contains check drops IDs that produce the
    // same label.
    for (int i = 0; i < ids.length; i++) 
    {
      TimeZone gmtDiff = TimeZone.getTimeZone(ids[i]);
      String hname = gmtDiff.getDisplayName(gmtDiff.inDaylightTime(date),TimeZone.SHORT);
      // Hours truncate toward zero and minutes take the absolute remainder. For example, +5:30
      // (19,800,000 ms) gives ig 5 and imin 30, so "05:30", while -3:30 gives ig -3, so "-3:30".
      // Only hours 1 to 9 get a leading zero.
      int ig  = (gmtDiff.getRawOffset())/ (1000 * 60*60);
      int imin  = Math.abs((gmtDiff.getRawOffset())/(1000*60))%60;
      String name=gmtDiff.getDisplayName();
      String hour="";
      
      if((ig<10) && (ig>0)){
    	  hour="0"+ig;
      }else{
    	  hour=ig+"";
      } 
      String min="";
      if(imin<10){
    	  min="0"+imin;
      }else{
    	  min=imin+"";
      }
      String str ="("+hname+" "+hour+":"+min+")"+" "+name.toString();

      if(!v.contains(str)) 
        v.add(str);
    }
    comboTimeZone = new JComboBox<String>(v);
    // A stored time zone is reselected by its exact label. Otherwise "Same time Zone" at index 3
    // is the default.
    if(!ImportFileDataObj.getTimeZone().equals(""))
    {
      comboTimeZone.setSelectedItem(ImportFileDataObj.getTimeZone().toString());
    } 
    else
    {
      comboTimeZone.setSelectedIndex(3);
    }
    comboTimeZone.setPreferredSize(new Dimension(370, 22));
    comboTimeZone.addActionListener(this);
    // Clicking makes the combo focusable again after disableFocus turned focus off, then moves
    // focus to it.
    comboTimeZone.addMouseListener(new MouseListener()
    {
      @Override
      public void mouseReleased(MouseEvent event) {}
      @Override
      public void mousePressed(MouseEvent event) {}
      @Override
      public void mouseExited(MouseEvent event) {}
      @Override
      public void mouseEntered(MouseEvent event) {}
      @Override
      public void mouseClicked(MouseEvent event) 
      {
        comboTimeZone.setFocusable(true);
        comboTimeZone.requestFocus();
      }
    });
    
    // actionPerformed uses this command to show or hide the offset controls whenever the selection
    // changes.
    comboTimeZone.setActionCommand("timeZone");
    GridBagConstraints gbc_comboTimeZone = new GridBagConstraints();
    gbc_comboTimeZone.insets = new Insets(5, 5, 5, 10);
    gbc_comboTimeZone.anchor = GridBagConstraints.NORTHWEST;
    gbc_comboTimeZone.weightx = 1.0;
    gbc_comboTimeZone.gridy = 0;
    gbc_comboTimeZone.gridx = 1;
    panel.add(comboTimeZone,gbc_comboTimeZone);
    
    Vector<String> timeZoneVector = new Vector<String>();
    timeZoneVector.add(" Import data ahead by ");
    timeZoneVector.add(" Import data behind by ");
    
    // Index 0 means ahead and index 1 means behind; validateData stores the selected index in the
    // bean as the add-or-subtract flag.
    comboAddOrSubtract = new JComboBox<String>(timeZoneVector);
    
    if(ImportFileDataObj.getUserDefinedTimeZoneAddorUpdate() == 1)
    {
      comboAddOrSubtract.setSelectedIndex(1);
    }
    else
    {
      comboAddOrSubtract.setSelectedIndex(0);
    }
    // Initial visibility follows the preselected time zone. After that, actionPerformed keeps it
    // in step.
    if(comboTimeZone.getSelectedItem().toString().equals("Synchronize with test start time (With offset)"))
    {
      comboAddOrSubtract.setVisible(true);
    }
    else
    {
      comboAddOrSubtract.setVisible(false);
    }
    
    GridBagConstraints gbc_comboAddOrSubtract = new GridBagConstraints();
    gbc_comboAddOrSubtract.insets = new Insets(5, 5, 5, 10);
    gbc_comboAddOrSubtract.anchor = GridBagConstraints.NORTHWEST;
    gbc_comboAddOrSubtract.gridy = 0;
    gbc_comboAddOrSubtract.gridx = 2;
    panel.add(comboAddOrSubtract,gbc_comboAddOrSubtract);
    
    // The Date(0) day with its local time fields zeroed serves as 00:00:00. The model steps by
    // hour, and the editor shows only HH:mm:ss, so only the time of day is meaningful.
    Date userDefinedTime = new Date(0);
    userDefinedTime.setHours(0);
    userDefinedTime.setMinutes(0);
    userDefinedTime.setSeconds(0);
    SpinnerDateModel sm = new SpinnerDateModel(userDefinedTime, null, null, Calendar.HOUR_OF_DAY);
    spinnerUserDefinedTimeZone = new JSpinner(sm);
    JSpinner.DateEditor de = new JSpinner.DateEditor(spinnerUserDefinedTimeZone, "HH:mm:ss");
    spinnerUserDefinedTimeZone.setEditor(de);
    // The spinner takes the bean's stored offset, replacing the midnight start value.
    spinnerUserDefinedTimeZone.setValue(ImportFileDataObj.getUserDefinedTime());
    if(comboTimeZone.getSelectedItem().toString().equals("Synchronize with test start time (With offset)"))
    {
      spinnerUserDefinedTimeZone.setVisible(true);
    }
    else
    {
      spinnerUserDefinedTimeZone.setVisible(false);
    }
    
    GridBagConstraints gbc_spinnerUserDefinedTimeZone = new GridBagConstraints();
    gbc_spinnerUserDefinedTimeZone.insets = new Insets(5, 5, 5, 10);
    gbc_spinnerUserDefinedTimeZone.anchor = GridBagConstraints.NORTHWEST;
    gbc_spinnerUserDefinedTimeZone.weightx = 1.0;
    gbc_spinnerUserDefinedTimeZone.gridy = 0;
    gbc_spinnerUserDefinedTimeZone.gridx = 3;
    panel.add(spinnerUserDefinedTimeZone,gbc_spinnerUserDefinedTimeZone);
    
    panel.setBackground(NSColor.leftPanelcolor());
    return panel;
    
  }
  
  /**
   * Builds the date format row. Index 0 is a placeholder that validateData rejects, and the full
   * display text, including the sample in parentheses, is what gets stored in the bean.
   */
  public JPanel createDateFormatPanel()
  {
    if(Start.debugLevel > 0)
    Log.debugLogAlways(className,"createDateFormatPanel","","","Method called");
    JPanel panel = new JPanel();
    GridBagLayout gridBagLayout = new GridBagLayout();
    gridBagLayout.columnWidths = new int[] {0,8};
    panel.setLayout(gridBagLayout);
    
    JLabel dateFormatLable = new JLabel();
    dateFormatLable.setText("Date format");
    dateFormatLable.setPreferredSize(new Dimension(120, 22));
    GridBagConstraints gbc_dateFormatLable = new GridBagConstraints();
    gbc_dateFormatLable.anchor = GridBagConstraints.NORTHWEST;
    gbc_dateFormatLable.insets = new Insets(10, 7, 0, 0);
    gbc_dateFormatLable.gridy = 0;
    gbc_dateFormatLable.gridx = 0;
    panel.add(dateFormatLable,gbc_dateFormatLable); 
    
    Vector<String> v = new Vector<String>();
    v.add("--Select Date format--");
    v.add("MM/dd/yyyy (02/10/2013)");
    v.add("MM/dd/yy (02/10/13)");
    v.add("yyyy/MM/dd (2013/02/10)");
    v.add("dd/MM/yyyy (10/02/2013)");
    v.add("dd/MM/yy (10/02/13)");
    v.add("yy/dd/MM (13/10/02)");
    v.add("MM-dd-yyyy (02-10-2013)");
    v.add("MM-dd-yy (02-10-13)");
    v.add("yyyy-MM-dd (2013-02-10)");
    v.add("dd-MM-yyyy (10-02-2013)");
    v.add("dd-MM-yy (10-02-13)");
    v.add("yy-dd-MM (13-10-02)");
    
    comboDateFormat = new JComboBox<String>(v);
    // A stored format is reselected by its exact text. Otherwise index 2, "MM/dd/yy", is
    // preselected.
    if(!ImportFileDataObj.getDateFormat().equals(""))
    {
      comboDateFormat.setSelectedItem(ImportFileDataObj.getDateFormat().toString());
    } 
    else
    {
      comboDateFormat.setSelectedIndex(2);
    }
    
    // Restores focusability that disableFocus removes, the same way as on the time zone combo.
    comboDateFormat.addMouseListener(new MouseListener()
    {
      @Override
      public void mouseReleased(MouseEvent event) {}
      @Override
      public void mousePressed(MouseEvent event) {}
      @Override
      public void mouseExited(MouseEvent event) {}
      @Override
      public void mouseEntered(MouseEvent event) {}
      @Override
      public void mouseClicked(MouseEvent event)
      {
        comboDateFormat.setFocusable(true);
        comboDateFormat.requestFocus();
      }
    });
    comboDateFormat.setPreferredSize(new Dimension(370, 22));
    GridBagConstraints gbc_comboDateFormat = new GridBagConstraints();
    gbc_comboDateFormat.insets = new Insets(7, 5, 0, 10);
    gbc_comboDateFormat.anchor = GridBagConstraints.EAST;
    gbc_comboDateFormat.gridy = 0;
    gbc_comboDateFormat.gridx = 1;
    panel.add(comboDateFormat,gbc_comboDateFormat);
    
    panel.setBackground(NSColor.leftPanelcolor());
    return panel;
  }
  
  //Method will add the date format, time zone and import data option panels to a panel
  public JPanel createCenterPanel()
  {
    // Stacks the date format panel in row 0 and the time zone panel in row 1, then a label and the
    // import option panel spanning three columns, all inside a titled etched border.
    if(Start.debugLevel > 1)
    Log.debugLogAlways(className,"createCenterPanel","","","Method called");
    JPanel panel = new JPanel();
    GridBagLayout gridBagLayout = new GridBagLayout();
    gridBagLayout.columnWidths = new int[] {0,8};
    panel.setLayout(gridBagLayout);
    
    TitledBorder title = BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED)," Import Options ", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null,Color.BLACK);
    panel.setBorder(title);
        
    GridBagConstraints gbc_TimeZone = new GridBagConstraints();
    gbc_TimeZone.insets = new Insets(0, 5, 5, 10);
    gbc_TimeZone.anchor = GridBagConstraints.NORTHWEST;
    gbc_TimeZone.weightx = 1.0;
    gbc_TimeZone.gridy = 0;
    gbc_TimeZone.gridx = 0;
    // Row 0 holds the date format panel, whatever these constraint names suggest.
    panel.add(createDateFormatPanel(),gbc_TimeZone);
    
    GridBagConstraints gbc_dateFormat = new GridBagConstraints();
    gbc_dateFormat.insets = new Insets(0, 5, 5, 10);
    gbc_dateFormat.anchor = GridBagConstraints.NORTHWEST;
    gbc_dateFormat.weightx = 1;
    gbc_dateFormat.gridy = 1;
    gbc_dateFormat.gridx = 0;
    panel.add(createTimeZonePanel(),gbc_dateFormat);
    
    JLabel importDataLabel = new JLabel();
    importDataLabel.setText("CSV date time selection:");
    
    GridBagConstraints gbc_importDataLabel = new GridBagConstraints();
    gbc_importDataLabel.anchor = GridBagConstraints.NORTHWEST;
    gbc_importDataLabel.insets = new Insets(5, 10, 10, 0);
    gbc_importDataLabel.gridy = 2;
    gbc_importDataLabel.gridx = 0;
    gbc_importDataLabel.gridwidth = 2;
    panel.add(importDataLabel,gbc_importDataLabel);
    
    GridBagConstraints gbc_importData = new GridBagConstraints();
    gbc_importData.anchor = GridBagConstraints.NORTHWEST;
    gbc_importData.insets = new Insets(0, 5, 0, 0);
    gbc_importData.gridy = 3;
    gbc_importData.gridx = 0;
    gbc_importData.gridwidth = 3;
    panel.add(createImportDataOptionPanel(),gbc_importData);
    
    panel.setBackground(NSColor.leftPanelcolor());
    
    return panel;
  }
  
  public JPanel createImportDataOptionPanel()
  {
    // Builds the three import range choices. Option 0 covers the whole test run, option 1 a
    // percentage of it, and option 2 a fixed HH:mm:ss duration.
    if(Start.debugLevel > 1)
    Log.debugLogAlways(className,"createImportDataOptionPanel","","","Method called");
    JPanel panel = new JPanel();
    GridBagLayout gridBagLayout = new GridBagLayout();
    gridBagLayout.columnWidths = new int[] {0,8};
    panel.setLayout(gridBagLayout);
    
    startIRadioButton = new JRadioButton("Import data for test run duration only (Test run duration is "+ImportFileDataObj.getTRElapsedTime()+")");
    startIRadioButton.setBackground(NSColor.leftPanelcolor());
    startIRadioButton.setActionCommand("Option1");
    startIRadioButton.addActionListener(this);
    
    // Option 0 is selected when the stored code is 0 or -1. With any code other than 0, -1, 1 or
    // 2, no radio starts selected and validateData later asks the user to pick one.
    if((ImportFileDataObj.getImportOption() != 0) && (ImportFileDataObj.getImportOption() != -1))
    {
      startIRadioButton.setSelected(false);
    }
    else
    {
      startIRadioButton.setSelected(true);
    }
    GridBagConstraints gbc_startIRadioButton = new GridBagConstraints();
    gbc_startIRadioButton.insets = new Insets(0, 10, 0, 0);
    gbc_startIRadioButton.fill = GridBagConstraints.HORIZONTAL;
    gbc_startIRadioButton.gridy = 0;
    gbc_startIRadioButton.gridx = 0;
    gbc_startIRadioButton.gridwidth = 3;
    gbc_startIRadioButton.anchor = GridBagConstraints.WEST;
    panel.add(startIRadioButton,gbc_startIRadioButton);
    
    SpecificDurationRadioButton = new JRadioButton("Import data for ");
    SpecificDurationRadioButton.setBackground(NSColor.leftPanelcolor());
    SpecificDurationRadioButton.setActionCommand("Option2");
    SpecificDurationRadioButton.addActionListener(this);
    
    if(ImportFileDataObj.getImportOption() == 1)
    {
      SpecificDurationRadioButton.setSelected(true);
    }
    else
    {
      SpecificDurationRadioButton.setSelected(false);
    }
    
    GridBagConstraints gbc_SpecificDurationRadioButton = new GridBagConstraints();
    gbc_SpecificDurationRadioButton.insets = new Insets(0, 10, 0, 0);
    gbc_SpecificDurationRadioButton.fill = GridBagConstraints.HORIZONTAL;
    gbc_SpecificDurationRadioButton.gridy = 1;
    gbc_SpecificDurationRadioButton.gridx = 0;
    gbc_SpecificDurationRadioButton.anchor = GridBagConstraints.WEST;
    panel.add(SpecificDurationRadioButton,gbc_SpecificDurationRadioButton);
    
    txtForPercentOrDuration = new JTextField();
    // Only digits and backspace get through when typed. Pasted text is not filtered, so
    // validateData still parses and range-checks the value.
    txtForPercentOrDuration.addKeyListener(new KeyAdapter() 
    {
      public void keyTyped(KeyEvent e) 
      {
        if (((e.getKeyChar() < '0') || (e.getKeyChar() > '9')) && (e.getKeyChar() != '\b'))
        {
            e.consume();
        }
      }
  });
    // The text field is editable only for option 1. Otherwise it shows the default 50 and stays
    // disabled until Option2 enables it.
    if(ImportFileDataObj.getImportOption() == 1)
    {
      txtForPercentOrDuration.setEnabled(true);
      txtForPercentOrDuration.setText(ImportFileDataObj.getImportPercentage().toString());
    }
    else
    {
      txtForPercentOrDuration.setEnabled(false);
      txtForPercentOrDuration.setText("50");
    }
   
    GridBagConstraints gbc_TxtForPercentOrDuration = new GridBagConstraints();
    gbc_TxtForPercentOrDuration.anchor = GridBagConstraints.NORTHWEST;
    gbc_TxtForPercentOrDuration.insets = new Insets(0, 10, 0, 5);
    gbc_TxtForPercentOrDuration.ipadx = 70;
    gbc_TxtForPercentOrDuration.gridy = 1;
    gbc_TxtForPercentOrDuration.gridx = 1;
    panel.add(txtForPercentOrDuration,gbc_TxtForPercentOrDuration);
    
    JLabel percentageLabel = new JLabel();
    percentageLabel.setText("% of test run duration.");
    
    GridBagConstraints gbc_percentageLabel = new GridBagConstraints();
    gbc_percentageLabel.anchor = GridBagConstraints.NORTHWEST;
    gbc_percentageLabel.insets = new Insets(0, 0, 0, 5);
    gbc_percentageLabel.gridy = 1;
    gbc_percentageLabel.gridx = 2;
    panel.add(percentageLabel,gbc_percentageLabel);
    
    ImportDataForTRDurationRadioButton = new JRadioButton("Import data for ");
    ImportDataForTRDurationRadioButton.setBackground(NSColor.leftPanelcolor());
    ImportDataForTRDurationRadioButton.setActionCommand("Option3");
    ImportDataForTRDurationRadioButton.addActionListener(this);
    
    if(ImportFileDataObj.getImportOption() == 2)
    {
      ImportDataForTRDurationRadioButton.setSelected(true);
    }
    else
    {
      ImportDataForTRDurationRadioButton.setSelected(false);
    }
    GridBagConstraints gbc_ImportDataForTRDurationRadioButton = new GridBagConstraints();
    gbc_ImportDataForTRDurationRadioButton.insets = new Insets(0, 10, 0, 0);
    gbc_ImportDataForTRDurationRadioButton.fill = GridBagConstraints.HORIZONTAL;
    gbc_ImportDataForTRDurationRadioButton.gridy = 2;
    gbc_ImportDataForTRDurationRadioButton.gridx = 0;
    gbc_ImportDataForTRDurationRadioButton.anchor = GridBagConstraints.WEST;
    panel.add(ImportDataForTRDurationRadioButton,gbc_ImportDataForTRDurationRadioButton);
    
    // Same midnight-based time-of-day spinner as the offset spinner, here holding the import
    // duration for option 2.
    Date importDataDuration = new Date(0);
    importDataDuration.setHours(0);
    importDataDuration.setMinutes(0);
    importDataDuration.setSeconds(0);
    SpinnerDateModel sm = new SpinnerDateModel(importDataDuration, null, null, Calendar.HOUR_OF_DAY);
    spinnerForImportDataDuration = new JSpinner(sm);
    JSpinner.DateEditor de = new JSpinner.DateEditor(spinnerForImportDataDuration, "HH:mm:ss");
    spinnerForImportDataDuration.setEditor(de);
    spinnerForImportDataDuration.setValue(ImportFileDataObj.getImportDuration());
    // Enabled only for option 2; actionPerformed toggles it on each radio change.
    if(ImportFileDataObj.getImportOption() == 2)
    {
      spinnerForImportDataDuration.setEnabled(true);
    }
    else
    {
      spinnerForImportDataDuration.setEnabled(false);
    }
    
    GridBagConstraints gbc_spinnerImportDataDuration = new GridBagConstraints();
    gbc_spinnerImportDataDuration.insets = new Insets(0, 10, 0, 0);
    gbc_spinnerImportDataDuration.anchor = GridBagConstraints.NORTHWEST;
    gbc_spinnerImportDataDuration.gridy = 2;
    gbc_spinnerImportDataDuration.gridx = 1;
    panel.add(spinnerForImportDataDuration,gbc_spinnerImportDataDuration);
    
    JLabel testRunTimeFormatLabel = new JLabel("(HH:MM:SS)");
    
    GridBagConstraints gbc_testRunTimeFormatLabel = new GridBagConstraints();
    gbc_testRunTimeFormatLabel.anchor = GridBagConstraints.WEST;
    gbc_testRunTimeFormatLabel.insets = new Insets(1, 0, 0, 0);
    gbc_testRunTimeFormatLabel.gridy = 2;
    gbc_testRunTimeFormatLabel.gridx = 2;
    panel.add(testRunTimeFormatLabel,gbc_testRunTimeFormatLabel);
    
    panel.setBackground(NSColor.leftPanelcolor());
    return panel;
    
  }
 
  //Method will add the panel with the Next and Close buttons to the right side of a panel
  public JPanel createLowerBtnPanel()
  {
    // Empty labels fill the WEST and CENTER areas so the Next and Close buttons end up
    // right-aligned in EAST.
    if(Start.debugLevel > 1)
    Log.debugLogAlways(className,"createLowerBtnPanel","","","Method called");
    
    JPanel panel = new JPanel();
    panel.setLayout(new BorderLayout(1,1));
    panel.add(new JLabel(""),BorderLayout.WEST);
    panel.add(new JLabel(""),BorderLayout.CENTER);
    panel.add(createSouthPanel(),BorderLayout.EAST);
    panel.setBackground(NSColor.leftPanelcolor());
    return panel;
  }
  
  //Method will add the Next and Close buttons to a panel
  public JPanel createSouthPanel() 
  { 
    if(Start.debugLevel > 1)
    Log.debugLogAlways(className,"createSouthPanel","","","Method called");
    
    // Next triggers validateData and Close disposes the dialog without saving anything to the
    // bean.
    JPanel panel = new JPanel();
    GridBagLayout gridBagLayout = new GridBagLayout();
    gridBagLayout.columnWidths = new int[] {0,8};
    panel.setLayout(gridBagLayout);    
    
    Next = new JButton(" Next >> ");
    Next.addActionListener(this);
    Next.setActionCommand("Next"); 
    GridBagConstraints gbc_Next = new GridBagConstraints();
    gbc_Next.anchor = GridBagConstraints.SOUTHEAST;
    gbc_Next.insets = new Insets(0,5, 5, 5);
    gbc_Next.gridy = 0;
    gbc_Next.gridx = 0;
    panel.add(Next,gbc_Next);
    
    Cancel = new JButton(" Close ");    
    Cancel.addActionListener(this);
    Cancel.setActionCommand("Cancel");    
    GridBagConstraints gbc_Cancel = new GridBagConstraints();
    gbc_Cancel.anchor = GridBagConstraints.SOUTHEAST;
    gbc_Cancel.insets = new Insets(0,5, 5, 5);
    gbc_Cancel.gridy = 0;
    gbc_Cancel.gridx = 1;
    panel.add(Cancel,gbc_Cancel);
    
    panel.setBackground(NSColor.leftPanelcolor());
    return panel;
  }
  
  //This method enable or disable remove, open file button
  private void enableDisable()
  {
    // Remove and Open are enabled only while the list has at least one file. This is rerun after
    // every add, remove and open.
    if(Start.debugLevel > 1)
    Log.debugLogAlways(className,"enableDisable","","","Method called");
    
    Removefile.setEnabled(false);
    Openfile.setEnabled(false);
    if(!listModelForAddedFiles.isEmpty())
    {
      Removefile.setEnabled(true);
      Openfile.setEnabled(true);
    }
  }
  
  //Method to disable combo box and radio Buttons focus
  public void disableFocus()
  {
    // Makes the combos and radios non-focusable so the pressed button keeps focus. The combos'
    // mouse listeners make them focusable again when clicked.
    if(Start.debugLevel > 1)
    Log.debugLogAlways(className,"enableDisable","","","Method called");
    
    comboTimeZone.setFocusable(false);
    startIRadioButton.setFocusable(false);
    SpecificDurationRadioButton.setFocusable(false);
    ImportDataForTRDurationRadioButton.setFocusable(false);
    comboDateFormat.setFocusable(false);
  }
  
  //Regarding the action is to be take place which is passed to this method as String
  @Override
  public void actionPerformed(ActionEvent ae) 
  {
    // Dispatches on the command strings set when each component was created; an unmatched command
    // does nothing.
    String ActionCmd =  ae.getActionCommand();
    
    if((ActionCmd.equals("AddFile")))
    {
      Addfile.requestFocus();
      fileUpload(); //Will be opening file chooser to upload files
    }
    
    else if(ActionCmd.equals("RemoveFile"))
    {
      disableFocus();
      Removefile.requestFocus();
      // Nothing is removed without a selection. removeElement drops the first equal path, and
      // fileUpload never adds duplicates.
      if (addedFileNameList.isSelectionEmpty())
      {
        JOptionPane.showMessageDialog(null, "Please select atleast one File to remove from the list.", "ERROR", JOptionPane.ERROR_MESSAGE);
        return;
      }
      Object object[] = addedFileNameList.getSelectedValues();
      for(int i=0;i<object.length;i++)
      {
        listModelForAddedFiles.removeElement(object[i]);
      }
      enableDisable();
    }
    else if(ActionCmd.equals("OpenFile"))
    {
      disableFocus();
      Openfile.requestFocus();
      openFile();
    }
    else if(ActionCmd.equals("Next"))
    {
      // validateData either shows one error and returns, or stores the settings and opens the next
      // screen.
      validateData(); 
    }
    else if(ActionCmd.equals("Cancel"))
    {
      parentDialog.dispose();
    }
    else if(ActionCmd.equals("timeZone"))
    {
      // Shows the offset spinner and direction combo only for the "with offset" time zone.
      if(comboTimeZone.getSelectedItem().toString().equals("Synchronize with test start time (With offset)"))
      {
        spinnerUserDefinedTimeZone.setVisible(true);
        comboAddOrSubtract.setVisible(true);
      }
      else
      {
        spinnerUserDefinedTimeZone.setVisible(false);
        comboAddOrSubtract.setVisible(false);
      }
    }
    else if (ActionCmd.equals("Option1"))
    {
      // Each option branch selects its own radio, clears the other two, and enables only the input
      // that option uses: none for option 1, the percentage field for option 2, and the duration
      // spinner for option 3.
      startIRadioButton.setSelected(true);
      SpecificDurationRadioButton.setSelected(false);
      ImportDataForTRDurationRadioButton.setSelected(false);
      txtForPercentOrDuration.setEnabled(false);
      spinnerForImportDataDuration.setEnabled(false);
      
    }
    else if (ActionCmd.equals("Option2"))
    {
      SpecificDurationRadioButton.setSelected(true);
      startIRadioButton.setSelected(false);
      ImportDataForTRDurationRadioButton.setSelected(false);
      txtForPercentOrDuration.setEnabled(true);
      spinnerForImportDataDuration.setEnabled(false);
      
    }
    else if (ActionCmd.equals("Option3"))
    {
      ImportDataForTRDurationRadioButton.setSelected(true);
      startIRadioButton.setSelected(false);
      SpecificDurationRadioButton.setSelected(false);
      txtForPercentOrDuration.setEnabled(false);
      spinnerForImportDataDuration.setEnabled(true);
    }
  }
  
  //Method to add file in List
  
  public void fileUpload()
  {
    if(Start.debugLevel > 0)
    Log.debugLogAlways(className,"enableDisable","","","Method called");
   
    // Opens in the Desktop folder under the user's home directory. Several files can be chosen;
    // the CSV filter is preselected, but the all-files filter is also offered.
    JFileChooser fc = new JFileChooser();
    fc.setDialogTitle("Import file..");
    fc.setCurrentDirectory(new File(System.getProperty("user.home")+"/Desktop"));
    fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
    FileNameExtensionFilter filter = new FileNameExtensionFilter("Comma separated files (*.csv)", "csv","csv");
    fc.setFileFilter(filter);       
    fc.setMultiSelectionEnabled(true);
    fc.setAcceptAllFileFilterUsed(true);
    int uploadFileStatus = fc.showOpenDialog(parentDialog);
    if (uploadFileStatus == JFileChooser.APPROVE_OPTION) 
    {
      File files[] = fc.getSelectedFiles();
      if(files.length!=0)
      {
        for(int i = 0;i<files.length;i++)
        {
          // Files are compared by full path string, so choosing an already listed file again adds
          // nothing.
          if(!listModelForAddedFiles.contains(files[i].toString()))
          {
            listModelForAddedFiles.add(listModelForAddedFiles.size(),files[i].toString());
          }
        }
      }
      // Selects the last entry in the list and scrolls to it.
      addedFileNameList.setSelectedValue(listModelForAddedFiles.lastElement().toString(),true);
    }
    enableDisable();
  }
  
  
  //Method to open files which is inserted in List only
  public void openFile()
  {
    if(Start.debugLevel > 0)
    Log.debugLogAlways(className,"openFile","","","Method called");
    // Refreshes the buttons before checking for a selection. Only the first selected path is
    // opened, even when a range is selected.
    enableDisable();
    if (addedFileNameList.isSelectionEmpty())
    {
      JOptionPane.showMessageDialog(null, "Please select atleast one File to Open from the list.", "ERROR", JOptionPane.ERROR_MESSAGE);
      return;
    }
    try
    {
      final File file = new File(addedFileNameList.getSelectedValue().toString());
      // The file is opened on a separate thread so the Swing event thread is not held while the
      // system application starts. When Desktop is unsupported, nothing happens and no message is
      // shown.
      Runnable r = new Runnable()
      {
        public void run()
        {
          try
          {
            if (Desktop.isDesktopSupported())
            {
              desktop = Desktop.getDesktop();
              desktop.open(file);
            }
          }
          catch (IOException e)
          {
            e.printStackTrace();
          }
        }
      };
      new Thread(r).start();
      enableDisable();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
    
  }

  //Method checks that the given duration is not zero
  public boolean isValidDate(Date utilDate) 
  {
    // Only the time-of-day fields are checked, so 00:00:00 is rejected with a message. Any
    // exception, such as a null value, returns false without a message.
    try 
    {
      int hour = utilDate.getHours();
      int min = utilDate.getMinutes();
      int sec = utilDate.getSeconds();
      if(hour == 0 && min == 0 && sec == 0)
      {
        JOptionPane.showMessageDialog(null, "Duration can not be zero.", "ERROR", JOptionPane.ERROR_MESSAGE);
        return false;
      }
      return true;
    } 
    catch (Exception e) 
    {
      return false;
    }
  }
  
  //Method will validate input data before saving to Bean
  public void validateData() 
  {
    if(Start.debugLevel > 0)
    Log.debugLogAlways(className,"validateData","","","Method called");
    
    // Checks run in order and the first failure shows one error and returns: empty file list, then
    // date format placeholder, then time zone placeholder, then a zero offset when index 2 is
    // chosen, then the percentage for option 2.
    if(listModelForAddedFiles.size() == 0)
    {
      JOptionPane.showMessageDialog(null, "No file(s) present to Import", "ERROR", JOptionPane.ERROR_MESSAGE);
      return;
    }
    else if(comboDateFormat.getSelectedIndex() == 0)
    {
      JOptionPane.showMessageDialog(null, "Please select atleast one Date format from the list.", "ERROR", JOptionPane.ERROR_MESSAGE);
      return;
    }
    else if(comboTimeZone.getSelectedIndex() == 0)
    {
      JOptionPane.showMessageDialog(null, "Please select atleast one Time Zone from the list.", "ERROR", JOptionPane.ERROR_MESSAGE);
      return;
    }
    else if(((comboTimeZone.getSelectedIndex() == 2)) && (!isValidDate((Date)spinnerUserDefinedTimeZone.getValue())))
    {
      return;
    }
    else if(SpecificDurationRadioButton.isSelected())
    {
      // A blank field is reported before parsing. The field may still hold pasted non-digits, so
      // parse failure is handled separately below.
      if(txtForPercentOrDuration.getText().trim().equals(""))
      {
        JOptionPane.showMessageDialog(null, "Percentage cannot be blank.", "ERROR", JOptionPane.ERROR_MESSAGE);
        return;
      }
      double txtValue = 0.0;
      try
      {
        txtValue = Double.parseDouble(txtForPercentOrDuration.getText().trim());
      }
      catch(Exception e)
      {
        JOptionPane.showMessageDialog(null, "Please enter valid number.", "ERROR", JOptionPane.ERROR_MESSAGE);
        return;
      }
      // The percentage must lie between 1 and Integer.MAX_VALUE. For example, "0" or "0.5" stops
      // here, while "150" passes.
      if(txtValue > Integer.MAX_VALUE)
      {
        JOptionPane.showMessageDialog(null, "Percentage cannot be more than "+ Integer.MAX_VALUE +".", "ERROR", JOptionPane.ERROR_MESSAGE);
        return;
      }
      if(txtValue < 1)
      {
        JOptionPane.showMessageDialog(null, "Percentage cannot be less than 0.", "ERROR", JOptionPane.ERROR_MESSAGE);
        return;
      }
    }
    // A separate check rather than part of the chain above: option 3 with a 00:00:00 duration
    // stops here.
    if(ImportDataForTRDurationRadioButton.isSelected() && (!isValidDate((Date)spinnerForImportDataDuration.getValue())))
    {
      return;
    }
    // The list's paths are copied in display order into a new list for the bean.
    ArrayList<String> listOfImportedFiles = new ArrayList<String>();
    for(int i=0; i<addedFileNameList.getModel().getSize(); i++)
    {
      listOfImportedFiles.add(addedFileNameList.getModel().getElementAt(i).toString());
    }
    ImportFileDataObj.setListOfImportedFiles(listOfImportedFiles);
    
    // The file list, date format and time zone are written before the radio check below. They stay
    // stored in the bean even if that check stops the flow.
    ImportFileDataObj.setDateFormat(comboDateFormat.getSelectedItem().toString());
    ImportFileDataObj.setTimeZone(comboTimeZone.getSelectedItem().toString());
    
    // The offset is saved only for the offset time zone; with other choices the bean keeps its
    // earlier offset values.
    if(comboTimeZone.getSelectedItem().toString().equals("Synchronize with test start time (With offset)"))
    {
      Date value = (Date)spinnerUserDefinedTimeZone.getValue();
      // Date.toString gives day name, month, day, time, zone and year separated by spaces. Token 3
      // is therefore the HH:mm:ss text.
      ImportFileDataObj.setUserDefinedTimeInString(spinnerUserDefinedTimeZone.getValue().toString().split("\\s+")[3]);
      ImportFileDataObj.setUserDefinedTime(value);
      ImportFileDataObj.setUserDefinedTimeZoneAddorUpdate(comboAddOrSubtract.getSelectedIndex());
    }
    
    
    // This only triggers when no radio is selected, which can happen when the stored import option
    // code was outside 0, -1, 1 and 2.
    if(!(startIRadioButton.isSelected()||SpecificDurationRadioButton.isSelected()||ImportDataForTRDurationRadioButton.isSelected()))
    {
      JOptionPane.showMessageDialog(null, "Please select one of the available Import data options", "ERROR", JOptionPane.ERROR_MESSAGE);
      return;
    }
    else if(startIRadioButton.isSelected())
    {
      ImportFileDataObj.setImportOption(0);
    }
    else if(SpecificDurationRadioButton.isSelected())
    {
      ImportFileDataObj.setImportOption(1);
      ImportFileDataObj.setImportPercentage(txtForPercentOrDuration.getText().trim().toString());
    }
    else if(ImportDataForTRDurationRadioButton.isSelected())
    {
      ImportFileDataObj.setImportOption(2);
      Date importTime = (Date)spinnerForImportDataDuration.getValue();
      // Stores both the HH:mm:ss text, taken the same way as the offset, and the Date itself. The
      // percentage is reset to 50 for this option.
      ImportFileDataObj.setImportTimeInString(spinnerForImportDataDuration.getValue().toString().split("\\s+")[3]);
      ImportFileDataObj.setImportDuration(importTime);
      ImportFileDataObj.setImportPercentage("50");
    }    
    // Hands the filled bean, the progress bar and the test run number to the next screen, parented
    // to this dialog, which stays open underneath.
    new ImportExternalDataGUI(parentDialog, ImportFileDataObj,progressBar,TestRunNumber).showImportDataGUI();
  }

  /**
   * Receives selection changes from the file list, where it is registered, but does nothing.
   * Button state is refreshed through enableDisable instead.
   */
  @Override
  public void valueChanged(ListSelectionEvent event) {
  }
}
