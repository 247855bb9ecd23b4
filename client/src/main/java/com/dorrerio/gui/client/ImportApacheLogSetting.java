package com.dorrerio.gui.client;

import com.dorrerio.netstorm.gui.java.client.common.FileAndDirChooser;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.TimeZone;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SpinnerDateModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import pac1.Bean.Config;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.ImportAccessLogData;
import pac1.Bean.ImportAccessLogUtils;
import pac1.Bean.ImportApacheLogSettingDTO;
import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.ProgressBar;
import pac1.Bean.TestRunData;
import pac1.Bean.TestRunDataType;

import pacServletClient.ServletCom;
import pacServletClient.ServletReport;

/**
 * This object is registered as the ActionListener of nearly every button, radio button, check box
 * and combo box, so all user commands meet in actionPerformed and are told apart by their
 * action-command strings. The window the user sees is the separate mainFrame field, not this
 * JFrame itself.
 */
public class ImportApacheLogSetting extends JFrame implements ActionListener, ListSelectionListener
{

  private JOptionPane optionPane;
  /**
   * The window actually shown. The progress bar, the file choosers and the status dialog use it as
   * their parent, and it is disposed by Close, by the window's close box, and after a successful
   * import.
   */
  JFrame mainFrame;

  /**
   * Shared preferred height and width for the buttons and the two aggregate check boxes, so they
   * line up in their grids.
   */
  private int BTN_HIGHT = 28;
  private int BTN_WIDTH = 120;

  private Font font = new Font("+Body", Font.PLAIN, 12);

  /**
   * Field-number table; it is built by createTableFields and backed by tableModelForField.
   */
  private JTable dataTableFiels;
  private JTable dataTableUrl;
  /**
   * Model of the URL pattern table. Column 0 holds a Boolean check, column 1 the URL pattern and
   * column 2 the vector name. Only checked rows are validated and sent on Import.
   */
  private MyTableModelForSrc tableModelForSrc;
  /**
   * Rows of this model have a fixed meaning by index: 0 request line, 1 response time, 2 status, 3
   * response size, 4 date time. openFile and the Import branch read them by these indices, so
   * reordering rows breaks both.
   */
  private MyTableModel tableModelForField;

  /**
   * The authoritative, ordered list of selected file paths. New paths are added only when contains
   * finds no equal string, and getAllFilesList reads this model to build the list of files to
   * import.
   */
  private DefaultListModel listModelForAddedFiles = null;
  private JList addedFileNameList = null;

  /**
   * Never assigned in the shown code; opening a file goes through ViewDataInPanel instead.
   */
  private Desktop desktop;
  private JButton btnOpenFile;
  private JButton btnRemoveFile;
  private JCheckBox chkForAllUrl;
  private JCheckBox chkForSpecificURL;
  private JCheckBox chkSelectFromServer;
  private JCheckBox chkUseReqLine;
  private JTextField sepratorTxtField;
  private JTextField txtForPercentOrDuration;
  private JTextField vectorTxtField;
  private JTable dataTable1;
  private JRadioButton rbtOtherSepratorField;
  private JRadioButton rbtSpaceSepratorField;
  private JRadioButton rbtTabSepratorField;

  private JRadioButton standardGraph;
  private JRadioButton extendedGraph;

  private JRadioButton startIRadioButton;
  private JRadioButton specificDurationRadioButton;
  private JRadioButton importDataForTRDurationRadioButton;

  private JSpinner spinnerForImportDataDuration;
  private JSpinner spinnerUserDefinedTimeZone;
  private JComboBox comboTimeZone;
  private JComboBox comboAddOrSubtract;
  /**
   * The five test-run strings given to the constructor are copied into the DTO on Import without
   * change; testRunDuration also appears in the label of the first time-selection radio button.
   */
  private String timeZoneForTestRun="";
  private String endTestRunTime="";
  private String startTestRunTime="";
  private String dateTimeFormatForTestRun="";
  private String testRunDuration="";

  private JDialog jDialogForFileStaus;

  private ImportApacheLogSettingDTO importApacheLogSettingData;

  /**
   * Header value of the URL table's check-box column. HeaderRenderer draws it, header clicks set
   * it to SELECTED or DESELECTED, and HeaderCheckBoxHandler sets it to INDETERMINATE after a
   * single cell edit until every row agrees again.
   */
  enum Status {
    SELECTED, DESELECTED, INDETERMINATE
  }

  /**
   * Created only after the window exists and replaced by a fresh instance inside refreshDashBoard.
   * The worker threads show and hide it around slow work.
   */
  public ProgressBar progressBar = null;
  private URL urlCodeBase;
  /**
   * Set to true by setMainPanelForFileStausInImportData whenever a status entry does not start
   * with ERROR. When it is true, closing the status dialog also disposes mainFrame and starts
   * refreshDashBoard.
   */
  boolean isErrorFound = false;
  private JScrollPane jScrollFileList;
  /**
   * File-details view that can stand in for the list inside jScrollFileList. Whenever it has rows,
   * its last row is the Grand Total row built by calculateAndGetGrandTotalRowValues, so every add
   * or remove first strips that row and then appends a fresh one.
   */
  private JTable table;
  private JCheckBox chkShowInTable;
  /**
   * Parallel to the file rows of table, so element j describes table row j. deleteSelectedRows
   * removes from both lists at the same index, and the total row sums elements [1] (size) and [2]
   * (request count).
   */
  private ArrayList<String[]> logFileDetailsList = new ArrayList<String[]>();

  /**
   * The order matters here: showApacheSettingWindow builds mainFrame first, and only then is the
   * progress bar created with mainFrame as its owner.
   */
  public ImportApacheLogSetting(URL urlCodeBase, String testRunDuration, String timeZoneForTestRun, String endTestRunTime, String startTestRunTime, String dateTimeFormatForTestRun)
  {
    this.testRunDuration = testRunDuration;
    this.timeZoneForTestRun = timeZoneForTestRun;
    this.endTestRunTime = endTestRunTime;
    this.startTestRunTime = startTestRunTime;
    this.dateTimeFormatForTestRun = dateTimeFormatForTestRun;
    this.urlCodeBase = urlCodeBase; 
    showApacheSettingWindow();
    progressBar = new ProgressBar(mainFrame, -1, "");
  }

  /**
   * Creates the top-level window, applies the system look and feel, centers it and then builds all
   * panels into it through createComponent.
   */
  public void showApacheSettingWindow() {
    mainFrame = new JFrame();
    mainFrame.setTitle(Start.createTitle("Import Data From Access Log File"));

    try {
        // The look and feel is set before any component is created so that the new components pick
        // it up. If this fails the stack trace is printed and the current look and feel stays.
        UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
    } catch (Exception e) {
      e.printStackTrace();
    }
    frameVisibleLocation(mainFrame, 850, 580);
    mainFrame.setLayout(new GridBagLayout());

    // Closing the window only disposes mainFrame. Worker threads that are already running are not
    // stopped here.
    mainFrame.addWindowListener(new WindowAdapter() {

      public void windowClosing(WindowEvent e) {
        mainFrame.dispose();
      }
    });

    createComponent(mainFrame);
  }

  // Set the size of the jframe with respect to screen size
  private void frameVisibleLocation(JFrame jFrame, int width, int height) {
    // The window is centered from the screen size. For a 1920x1080 screen and the 850x580 window
    // passed by showApacheSettingWindow, the location is ((1920-850)/2, (1080-580)/2) = (535,
    // 250).
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    jFrame.setPreferredSize(new Dimension(width, height));
    jFrame.setLocation((screenSize.width - width) / 2, (screenSize.height - height) / 2);
  }

  /**
   * Lays out five rows in a GridBagLayout. Row 0 is the file list panel across both columns; row 1
   * holds the field table on the left and the separator and time-selection panel on the right; row
   * 2 holds the time-zone and vector settings; row 3 holds the URL table; row 4 holds the Import
   * and Close buttons.
   */
  private void createComponent(JFrame frame) {
    GridBagConstraints gridBagConstraints;

    // file list panel
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.insets = new Insets(0, 2, 0, 0);
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridx = 0;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 0.4;
    gridBagConstraints.gridwidth = 2;
    frame.add(createUpperPanel(), gridBagConstraints);

    // field table
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.insets = new Insets(5, 2, 0, 0);
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.gridx = 0;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 0.1;
    frame.add(createMiddlePanel(), gridBagConstraints);

    // Control panel
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.insets = new Insets(5, 2, 0, 0);
     gridBagConstraints.anchor = GridBagConstraints.CENTER;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.gridx = 1;
    gridBagConstraints.weighty = 0.1;
    frame.add(createSeperatorAndImportDataPanel(), gridBagConstraints);

    // time zone and vector settings
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.insets = new Insets(5, 2, 0, 0);
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.gridx = 0;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 0.1;
    gridBagConstraints.gridwidth = 2;
    frame.add(createVectorSettingPanel(), gridBagConstraints);

    
    // URL pattern table
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.insets = new Insets(5, 2, 0, 0);
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.gridx = 0;
    gridBagConstraints.weightx = 1.0;
    // Only the URL table row has weighty 1.0, so it takes most of the extra height when the window
    // grows. The other rows use 0.1, and the file list row uses 0.4.
    gridBagConstraints.weighty = 1.0; 
    gridBagConstraints.gridwidth = 2;
    frame.add(createBottomPanel(), gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.insets = new Insets(5, 2, 0, 0);
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.gridx = 0;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 0.1;
    gridBagConstraints.gridwidth = 2;
    frame.add(createBottomButtonPanel(), gridBagConstraints);

    // pack sizes the frame from the preferred size set in frameVisibleLocation, and only then is
    // the frame made visible.
    frame.pack();
    frame.setVisible(true);
  }

  /**
   * Builds the file-selection area: the view toggle and server-source check boxes, the scroll pane
   * that shows either the list or the details table, and four buttons whose action commands are
   * handled in actionPerformed.
   */
  private JPanel createUpperPanel() {
    JPanel main_panel;
    GridBagConstraints gridBagConstraints;
    GridBagLayout layout;
    main_panel = new JPanel();
    main_panel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), ""));
    layout = new GridBagLayout();
    layout.rowHeights = new int[] {
        0, 7
    };
    layout.columnWidths = new int[] {
        0, 7
    };
    main_panel.setLayout(layout);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
    chkShowInTable = new JCheckBox("Show access log details", false);
    chkShowInTable.setFont(font);
    // SHOW_IN_TABLE swaps the scroll pane's view between the list and the details table; see
    // showFilesListInTableorList.
    chkShowInTable.addActionListener(this);
    chkShowInTable.setActionCommand("SHOW_IN_TABLE");
    main_panel.add(chkShowInTable, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
    // When checked, the Add buttons open the server-side chooser instead of a local JFileChooser.
    // enableDisable locks this box while any file is listed, so all listed files come from a
    // single source.
    chkSelectFromServer = new JCheckBox("Select file / folder from server", false);
    chkSelectFromServer.setFont(font);
    main_panel.add(chkSelectFromServer, gridBagConstraints);
    
    // to add logListFiles in main panel
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.weightx = 0.1;
    gridBagConstraints.weighty = 1;
    gridBagConstraints.gridheight = 4;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.insets = new Insets(0, 0, 0, 5);
    gridBagConstraints.gridy = 1;
    gridBagConstraints.gridx = 0;
    listModelForAddedFiles = new DefaultListModel();
    addedFileNameList = new JList(listModelForAddedFiles);
    // double click opens the selected file
    addedFileNameList.addMouseListener(new MouseAdapter()
        {
          public void mouseClicked(MouseEvent e) {
            if (e.getClickCount() == 2) {
              // openFile is only attempted when the list has entries; otherwise an error dialog is
              // shown.
              if (!listModelForAddedFiles.isEmpty()) {
                openFile();
              } else {
                JOptionPane.showMessageDialog(null, "No File present in list", "ERROR", JOptionPane.ERROR_MESSAGE);
              }
            }
          }
        });
    // SINGLE_INTERVAL_SELECTION allows one contiguous range. Because the table adopts this same
    // selection model, selecting list index i also selects table row i.
    addedFileNameList.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
    // The registered valueChanged handler does nothing, so selection changes by themselves enable
    // no buttons.
    addedFileNameList.addListSelectionListener(this);
    addedFileNameList.setName("addedGraphNameList");
    jScrollFileList = new JScrollPane(addedFileNameList);
    // Must run after addedFileNameList exists, because createFileListTable gives the table the
    // list's selection model. The scroll pane starts out showing the list.
    createFileListTable();
    main_panel.add(jScrollFileList, gridBagConstraints);

    // folder selection button
    JButton btnSelectedFile = new JButton();
    btnSelectedFile.addActionListener(this);
    // AddFolder reads a whole directory, either locally through eventReadDirectory or through the
    // server chooser.
    btnSelectedFile.setActionCommand("AddFolder");
    btnSelectedFile.setPreferredSize(new Dimension(BTN_WIDTH, BTN_HIGHT));
    btnSelectedFile.setFont(font);
    btnSelectedFile.setText("Select Folder...");
    btnSelectedFile.setToolTipText("Select folder containing access log file(s) to be imported");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.insets = new Insets(0, 5, 0, 0);
    gridBagConstraints.fill = GridBagConstraints.NORTH;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.gridx = 1;
    main_panel.add(btnSelectedFile, gridBagConstraints);

    // file selection button
    JButton btnSelectedSingleFile = new JButton("Select File(s)...");
    btnSelectedSingleFile.setToolTipText("Select access log file(s) to be imported");
    btnSelectedSingleFile.setPreferredSize(new Dimension(BTN_WIDTH, BTN_HIGHT));
    btnSelectedSingleFile.setFont(font);
    btnSelectedSingleFile.addActionListener(this);
    btnSelectedSingleFile.setActionCommand("AddFile");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.NORTH;
    gridBagConstraints.insets = new Insets(5, 5, 0, 0);
    gridBagConstraints.gridy = 2;
    gridBagConstraints.gridx = 1;
    main_panel.add(btnSelectedSingleFile, gridBagConstraints);

    // remove button for the file
    btnRemoveFile = new JButton("Remove File(s)");
    btnRemoveFile.setToolTipText("Remove file(s) from listbox");
    btnRemoveFile.setPreferredSize(new Dimension(BTN_WIDTH, BTN_HIGHT));
    btnRemoveFile.setFont(font);
    btnRemoveFile.addActionListener(this);
    btnRemoveFile.setActionCommand("RemoveFile");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.NORTH;
    gridBagConstraints.insets = new Insets(5, 5, 0, 0);
    gridBagConstraints.gridy = 3;
    gridBagConstraints.gridx = 1;
    main_panel.add(btnRemoveFile, gridBagConstraints);

    // open file button for the file
    btnOpenFile = new JButton("View File");
    btnOpenFile.setPreferredSize(new Dimension(BTN_WIDTH, BTN_HIGHT));
    btnOpenFile.setFont(font);
    btnOpenFile.addActionListener(this);
    btnOpenFile.setActionCommand("OpenFile");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.NORTH;
    gridBagConstraints.insets = new Insets(0, 5, 0, 0);
    gridBagConstraints.gridy = 4;
    gridBagConstraints.gridx = 1;
    main_panel.add(btnOpenFile, gridBagConstraints);

    // Called last because it touches btnOpenFile, btnRemoveFile and chkSelectFromServer, which
    // must already exist. With the list still empty, View and Remove start out disabled.
    enableDisable();
    return main_panel;
  }

  /**
   * Builds the read-only details table with columns for path, size and request count. Rows are
   * added later as [path, size, count] arrays from ImportAccessLogUtils.getEachFileInfo or from
   * the server's file-info map.
   */
  private void createFileListTable()
  {

    DefaultTableModel defaultTableModel = new DefaultTableModel() {

      // No cell can be edited, so the only way rows change is through the add and remove methods,
      // which keep the Grand Total row last.
      public boolean isCellEditable(int iRowIndex, int iColumnIndex) {
        return false;
      }

    };

    defaultTableModel.addColumn("Access Log File");
    defaultTableModel.addColumn("Size");
    defaultTableModel.addColumn("Request Count");
    table = new JTable(defaultTableModel);
    // double left click opens the selected file
    table.addMouseListener(new MouseAdapter()
        {
          public void mouseClicked(MouseEvent e) {
            // Only a left-button double click opens the file; right-button and single clicks do
            // nothing here.
            if (SwingUtilities.isLeftMouseButton(e)) {
              if (e.getClickCount() == 2) {
                if (!listModelForAddedFiles.isEmpty()) {
                  openFile();
                }else
                {
                  JOptionPane.showMessageDialog(null, "No File present in list", "ERROR", JOptionPane.ERROR_MESSAGE);
                }
              }
            }

          }
        });

    // This also gives the table the list's selection model and the renderer that formats sizes and
    // the total row.
    setTablePropForLogFileTable(table);

  }

  /**
   * Wraps the field-number table in a scroll pane so its header stays fixed while rows scroll.
   */
  private JScrollPane createMiddlePanel() {
    JScrollPane scrollPane;

    // Create a table with fix header
    dataTableFiels = createTableFields();
	if(dataTableFiels == null)
	{
	    return null;
	}
    scrollPane = new JScrollPane(dataTableFiels);
    return scrollPane;
  }

  /**
   * Stacks the separator choice above the time-window choice; both share the grid cell to the
   * right of the field table.
   */
  private JPanel createSeperatorAndImportDataPanel() {
    JPanel panelSeperatorAndImportData = new JPanel(new BorderLayout());
    panelSeperatorAndImportData.add(createSeparatorPanel(), BorderLayout.NORTH);
    panelSeperatorAndImportData.add(createInportDataSelectionPanel(), BorderLayout.CENTER);
    return panelSeperatorAndImportData;
  }

  // radio buttons for space, tab and other separators
  private JPanel createSeparatorPanel() {
    JPanel panelSeperator = new JPanel(new BorderLayout());
    JPanel panelLeft = new JPanel(new GridBagLayout());
    GridBagConstraints gridBagConstraints;

    JLabel lableSeprator = new JLabel();
    lableSeprator.setText("Separator");
    lableSeprator.setFont(font);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.insets = new Insets(0, 5, 0, 0);
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridx = 0;
    panelLeft.add(lableSeprator, gridBagConstraints);

    rbtSpaceSepratorField = new JRadioButton();
    rbtSpaceSepratorField.setSelected(true);
    rbtSpaceSepratorField.setText("Space");
    rbtSpaceSepratorField.addActionListener(this);
    rbtSpaceSepratorField.setActionCommand("Space");
    rbtSpaceSepratorField.setFont(font);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.insets = new Insets(0, 2, 0, 0);
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridx = 1;
    panelLeft.add(rbtSpaceSepratorField, gridBagConstraints);

    rbtTabSepratorField = new JRadioButton();
    rbtTabSepratorField.setText("Tab");
    rbtTabSepratorField.addActionListener(this);
    rbtTabSepratorField.setActionCommand("Tab");
    rbtTabSepratorField.setFont(font);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.insets = new Insets(0, 2, 0, 0);
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridx = 2;
    panelLeft.add(rbtTabSepratorField, gridBagConstraints);

    rbtOtherSepratorField = new JRadioButton();
    rbtOtherSepratorField.setText("Other(s)");
    rbtOtherSepratorField.addActionListener(this);
    rbtOtherSepratorField.setActionCommand("Other(s)");
    rbtOtherSepratorField.setFont(font);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.insets = new Insets(0, 2, 0, 0);
    gridBagConstraints.fill = GridBagConstraints.WEST;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridx = 3;
    panelLeft.add(rbtOtherSepratorField, gridBagConstraints);

    // text box for otherSepratorTxtBox
    sepratorTxtField = new JTextField();
    // Starts out disabled and is enabled only while Other(s) is chosen; the Space, Tab and
    // Other(s) commands in actionPerformed toggle it.
    sepratorTxtField.setEnabled(false);
    sepratorTxtField.setFont(font);
    sepratorTxtField.setToolTipText("Enter seperator");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.insets = new Insets(0, 0, 0, 0);
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridx = 4;
    gridBagConstraints.ipadx = 20;
    panelLeft.add(sepratorTxtField, gridBagConstraints);

    // Grouping makes the three separator choices exclusive, with Space selected by default.
    ButtonGroup buttonGroupSeperator = new ButtonGroup();
    buttonGroupSeperator.add(rbtSpaceSepratorField);
    buttonGroupSeperator.add(rbtTabSepratorField);
    buttonGroupSeperator.add(rbtOtherSepratorField);
    panelSeperator.add(panelLeft, BorderLayout.WEST);

    return panelSeperator;
  }

  /**
   * Builds three exclusive time-window modes. On Import they become flag 0 for test-run duration
   * only, flag 1 for a percentage of the test run read from the text field, and flag 2 for a fixed
   * HH:mm:ss span read from the spinner.
   */
  private JPanel createInportDataSelectionPanel() {
    JPanel panelImportData = new JPanel();
    GridBagLayout layout;
    layout = new GridBagLayout();
    layout.columnWidths = new int[] {
        0, 8
    };
    panelImportData.setLayout(layout);

    GridBagConstraints gridBagConstraints;
    JLabel lblAccessLogDateTime = new JLabel("Access Log date time selection");
    lblAccessLogDateTime.setFont(font);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.insets = new Insets(5, 5, 3, 0);
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridwidth = 3;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    panelImportData.add(lblAccessLogDateTime, gridBagConstraints);

    startIRadioButton = new JRadioButton("Import data for test run duration only (" + testRunDuration + ")");
    startIRadioButton.setFont(font);
    startIRadioButton.setSelected(true);
    startIRadioButton.setActionCommand("TR Time");
    startIRadioButton.addActionListener(this);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.insets = new Insets(0, 15, 0, 0);
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridwidth = 3;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    panelImportData.add(startIRadioButton, gridBagConstraints);

    txtForPercentOrDuration = new JTextField();
    // The default percentage is 50. The field stays disabled until its radio button is selected.
    txtForPercentOrDuration.setText("50");
    // The key filter drops any typed character other than a digit or backspace. Import still
    // parses the text and checks that it lies between 1 and 2147483647.
    txtForPercentOrDuration.addKeyListener(new KeyAdapter() {
      public void keyTyped(KeyEvent e) {
        char c = e.getKeyChar();
        if (!((c >= '0') && (c <= '9') || (c == KeyEvent.VK_BACK_SPACE))) {
          e.consume(); // ignore event
        }
      }

    });

    specificDurationRadioButton = new JRadioButton("Import data for ");
    specificDurationRadioButton.setFont(font);
    // The item listener enables the percentage field when its radio button is selected and
    // disables it when another button in the group takes the selection.
    specificDurationRadioButton.addItemListener(new ItemListener() {

      public void itemStateChanged(ItemEvent itemEvent) {
        if (itemEvent.getStateChange() == ItemEvent.SELECTED) {
          txtForPercentOrDuration.setEnabled(true);
        } else {
          txtForPercentOrDuration.setEnabled(false);
        }
      }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.insets = new Insets(0, 15, 0, 0);
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.gridx = 0;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    panelImportData.add(specificDurationRadioButton, gridBagConstraints);

    txtForPercentOrDuration.setEnabled(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.insets = new Insets(0, 10, 0, 5);
    gridBagConstraints.ipadx = 60;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.gridx = 1;
    panelImportData.add(txtForPercentOrDuration, gridBagConstraints);

    JLabel lblPercentOfTr = new JLabel();
    lblPercentOfTr.setFont(font);
    lblPercentOfTr.setText("% of test run duration.");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.insets = new Insets(0, 0, 0, 5);
    gridBagConstraints.gridy = 2;
    gridBagConstraints.gridx = 2;
    panelImportData.add(lblPercentOfTr, gridBagConstraints);

    // The spinner's base date is today with the time cleared to 00:00:00, so the spinner starts at
    // zero duration. Only the time of day is read later, through Date.toString.
    Date dateType = new Date();
    dateType.setHours(0);
    dateType.setMinutes(0);
    dateType.setSeconds(0);

    // Null start and end mean the value is unbounded, and HOUR_OF_DAY is the model's default step
    // field.
    SpinnerDateModel spinnerDateModelImportDataForTRDuration = new SpinnerDateModel(dateType, null, null, Calendar.HOUR_OF_DAY);
    spinnerForImportDataDuration = new JSpinner(spinnerDateModelImportDataForTRDuration);
    JSpinner.DateEditor timeEditor = new JSpinner.DateEditor(spinnerForImportDataDuration, "HH:mm:ss");
    spinnerForImportDataDuration.setEditor(timeEditor);
    spinnerForImportDataDuration.setEnabled(false);


    importDataForTRDurationRadioButton = new JRadioButton("Import data for ");
    importDataForTRDurationRadioButton.setFont(font);
    importDataForTRDurationRadioButton.setActionCommand("Time Import");
    importDataForTRDurationRadioButton.addActionListener(this);
    // The same pattern as above: the spinner is enabled only while this radio button is selected.
    importDataForTRDurationRadioButton.addItemListener(new ItemListener() {

      public void itemStateChanged(ItemEvent itemEvent) {
        if (itemEvent.getStateChange() == ItemEvent.SELECTED) {
          spinnerForImportDataDuration.setEnabled(true);
        } else {
          spinnerForImportDataDuration.setEnabled(false);
        }
      }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.insets = new Insets(0, 15, 0, 0);
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.gridx = 0;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    panelImportData.add(importDataForTRDurationRadioButton, gridBagConstraints);

    ButtonGroup buttonGroupForImportData = new ButtonGroup();
    buttonGroupForImportData.add(importDataForTRDurationRadioButton);
    buttonGroupForImportData.add(specificDurationRadioButton);
    buttonGroupForImportData.add(startIRadioButton);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.insets = new Insets(0, 10, 0, 0);
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.gridx = 1;
    panelImportData.add(spinnerForImportDataDuration, gridBagConstraints);

    JLabel formate = new JLabel("(HH:MM:SS)");
    formate.setFont(font);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(1, 0, 0, 0);
    gridBagConstraints.gridy = 3;
    gridBagConstraints.gridx = 2;
    panelImportData.add(formate, gridBagConstraints);

    return panelImportData;

  }

  /**
   * Wraps the URL pattern table in a scroll pane so its check-box header stays visible.
   */
  private JScrollPane createBottomPanel() {
    JScrollPane scrollPane;

    // Create a table with fix header
    dataTableUrl = createTableURL();
    if(dataTableUrl == null)
	{
		return null;
	}
    scrollPane = new JScrollPane(dataTableUrl);

    return scrollPane;
  }

  /**
   * Builds two rows of settings. The top row holds the time-zone or alignment combo with its
   * hidden offset controls, the graph-type choice, and the all-URLs aggregate with its vector
   * name. The second row holds the specified-URLs aggregate, the request-line option and the plus
   * and minus buttons for the URL table.
   */
  private JPanel createVectorSettingPanel() {
    JPanel panelPath = new JPanel(new BorderLayout());
    JPanel panelOuterOuterLeft;
    GridBagConstraints gridBagConstraints;

    panelPath.setPreferredSize(new Dimension(50, 50));
    panelPath.setLayout(new GridBagLayout());
    panelPath.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), ""));

    panelOuterOuterLeft = new JPanel(new GridBagLayout());

    Date date = new Date();
    
    // The first five entries are fixed options that the Import branch recognizes by exact text.
    // Changing any of these strings here requires the same change in actionPerformed, or the entry
    // falls through to flag 0 and is sent as a time-zone name.
    Vector listForTimeZone=new Vector();
    listForTimeZone.add("--Select Time Zone--");
    listForTimeZone.add("Synchronize all log files with test start time");
    listForTimeZone.add("Synchronize all log files with test start time(With offset)");
    listForTimeZone.add("Synchronize with minimum start time from all log files");
    listForTimeZone.add("Same time Zone");
    
    String TimeZoneArr[] = TimeZone.getAvailableIDs();
    // Each available zone gets a label of the form "(short name HH:MM) long name". For a raw
    // offset of 19800000 ms, hours = 19800000/3600000 = 5 and minutes = |330 % 60| = 30, giving
    // "05:30". For -12600000 ms, hours = -3, which is not padded, and minutes = |-210 % 60| = 30,
    // giving "-3:30".
    for (int i = 0; i < TimeZoneArr.length; i++) {
      TimeZone tm = TimeZone.getTimeZone(TimeZoneArr[i]);
      String tzShortName = tm.getDisplayName(tm.inDaylightTime(date), TimeZone.SHORT);
      int rawOffset = tm.getRawOffset();

      int hours = rawOffset / (60 * 60 * 1000);
      int minutes = Math.abs((rawOffset / (60 * 1000) % 60));
      
      String tempString = "";
      String tempString1 = "";
      if (hours < 10 && hours > 0)
    	  tempString = "0"+hours;
      else
    	  tempString = hours+"";
      if (minutes < 10)
    	  tempString1 = "0"+minutes;
      else
    	  tempString1 = minutes+"";
      String timeZone = "("+tzShortName + " " + tempString + ":" + tempString1+")" + " " + tm.getDisplayName().toString();

      // Many zone IDs produce the same label, so a label is added only once, using Vector.contains
      // on the full string.
      if(!listForTimeZone.contains(timeZone))
      	listForTimeZone.add(timeZone);
    }
    
    comboTimeZone = new JComboBox(listForTimeZone);
    // Index 3 makes "Synchronize with minimum start time from all log files" the default choice.
    comboTimeZone.setSelectedIndex(3);
    comboTimeZone.addActionListener(this);
    comboTimeZone.setActionCommand("timeZone");

    JLabel timeZoneLable = new JLabel("Time Zone/Adjustment");
    timeZoneLable.setFont(font);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.insets = new Insets(0, 2, 0, 0);
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridx = 0;
    panelOuterOuterLeft.add(timeZoneLable, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.insets = new Insets(5, 10, 0, 0);
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridwidth = 2;
    panelOuterOuterLeft.add(comboTimeZone, gridBagConstraints);
 
    // Hidden until the with-offset option is chosen. On Import, index 0 becomes a "+" sign and any
    // other index becomes "-", prefixed to the spinner's HH:mm:ss value.
    comboAddOrSubtract = new JComboBox(new Object[]{"Import data ahead by", "Import data behind by"});
    comboAddOrSubtract.setVisible(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.insets = new Insets(5, 10, 5, 5);
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridx = 3;
    panelOuterOuterLeft.add(comboAddOrSubtract, gridBagConstraints);
    
    Date dateTimeType = new Date();
    dateTimeType.setHours(0);
    dateTimeType.setMinutes(0);
    dateTimeType.setSeconds(0);
    // The offset spinner uses the same midnight-based date, so 00:00:00 means no offset, which
    // isValidDate rejects on Import.
    SpinnerDateModel spinnerDateModelForUserDefinedTimeZone = new SpinnerDateModel(dateTimeType, null, null, Calendar.HOUR_OF_DAY);
    spinnerUserDefinedTimeZone = new JSpinner(spinnerDateModelForUserDefinedTimeZone);
    spinnerUserDefinedTimeZone.setVisible(false);
    JSpinner.DateEditor timeEditorForUserDefinedTimeZone = new JSpinner.DateEditor(spinnerUserDefinedTimeZone, "HH:mm:ss");
    spinnerUserDefinedTimeZone.setEditor(timeEditorForUserDefinedTimeZone);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.insets = new Insets(5, 5, 5, 0);
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridx = 4;
    panelOuterOuterLeft.add(spinnerUserDefinedTimeZone, gridBagConstraints);
    
    // The graph-type choice selects which group's vector names are checked for duplicates before
    // import, and it is sent to the DTO through setStanderd.
    standardGraph = new JRadioButton();
    standardGraph.setSelected(true);
    standardGraph.setText("Standard Graphs");
    standardGraph.setToolTipText("Request rate and service time graphs");
    standardGraph.setFont(font);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.insets = new Insets(0, 2, 0, 0);
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.gridx = 0;
    panelOuterOuterLeft.add(standardGraph, gridBagConstraints);

    extendedGraph = new JRadioButton();
    extendedGraph.setText("Extended Graphs");
    extendedGraph.setToolTipText("Request rate, service time and receive throughput graphs (overall and per HTTP status codes)");
    extendedGraph.setFont(font);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.insets = new Insets(0, 10, 0, 0);
    gridBagConstraints.fill = GridBagConstraints.WEST;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.gridx = 1;
    panelOuterOuterLeft.add(extendedGraph, gridBagConstraints);

    ButtonGroup buttonGroupGraphType = new ButtonGroup();
    buttonGroupGraphType.add(standardGraph);
    buttonGroupGraphType.add(extendedGraph);

    
    // Checked by default with the vector name "overall". Unchecking it disables the name field and
    // resets it to "overall"; see the ChkUseAll branch.
    chkForAllUrl = new JCheckBox();
    chkForAllUrl.setSelected(true);
    chkForAllUrl.setPreferredSize(new Dimension(BTN_WIDTH, BTN_HIGHT));
    chkForAllUrl.setFont(font);
    chkForAllUrl.setText("Aggregate for All URLs");
    chkForAllUrl.addActionListener(this);
    chkForAllUrl.setActionCommand("ChkUseAll");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.insets = new Insets(0, 2, 0, 0);
    gridBagConstraints.gridy = 2;
    gridBagConstraints.gridx = 0;
    panelOuterOuterLeft.add(chkForAllUrl, gridBagConstraints);

    JLabel jLabelForPrefixLog = new JLabel();
    jLabelForPrefixLog.setText("Vector Name");
    jLabelForPrefixLog.setFont(font);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.insets = new Insets(0, 0, 0, 0);
    gridBagConstraints.gridy = 2;
    gridBagConstraints.gridx = 1;
    panelOuterOuterLeft.add(jLabelForPrefixLog, gridBagConstraints);

    vectorTxtField = new JTextField();
    vectorTxtField.setText("overall");
    vectorTxtField.setFont(font);
    vectorTxtField.setToolTipText("Enter Vector Name");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 2, 0, 0);
    gridBagConstraints.gridy = 2;
    gridBagConstraints.gridx = 2;
    gridBagConstraints.ipadx = 70;
    panelOuterOuterLeft.add(vectorTxtField, gridBagConstraints);
    
    
    JLabel lable = new JLabel();
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.insets = new Insets(0, 2, 0, 0);
    gridBagConstraints.fill = GridBagConstraints.EAST;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.gridx = 3;
    gridBagConstraints.weightx = 0.5;
    panelOuterOuterLeft.add(lable, gridBagConstraints);
    
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.insets = new Insets(0, 2, 0, 0);
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridx = 0;
    panelPath.add(panelOuterOuterLeft, gridBagConstraints);

    // panel for the specified URL options
    panelOuterOuterLeft = new JPanel(new GridBagLayout());

    // Has no listener. Its state is only read on Import, where it requires at least one checked,
    // non-blank row in the URL table.
    chkForSpecificURL = new JCheckBox();
    chkForSpecificURL.setPreferredSize(new Dimension(BTN_WIDTH, BTN_HIGHT));
    chkForSpecificURL.setFont(font);
    chkForSpecificURL.setText("Aggregate for Specified URLs");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.insets = new Insets(0, 2, 0, 0);
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridx = 0;
    panelOuterOuterLeft.add(chkForSpecificURL, gridBagConstraints);

    // Sent to the DTO through isRequestLineUsed.
    chkUseReqLine = new JCheckBox("Use request line",true);
    chkUseReqLine.setFont(font);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.insets = new Insets(0, 10, 0, 0);
    panelOuterOuterLeft.add(chkUseReqLine, gridBagConstraints);

    JLabel lable1 = new JLabel();
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.insets = new Insets(0, 2, 0, 0);
    gridBagConstraints.fill = GridBagConstraints.WEST;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridx = 6;
    gridBagConstraints.weightx = 0.8;
    panelOuterOuterLeft.add(lable1, gridBagConstraints);

    // plus and minus buttons to add and remove rows of the URL table
    JButton addRow = new JButton();
    addRow.setPreferredSize(new Dimension(16, 16));
    ImageIcon icon1 = null;
    try {
      // The icon is loaded relative to urlCodeBase. Any failure is swallowed and leaves icon1
      // null, so the button shows no picture but still works.
      icon1 = new ImageIcon(new URL(urlCodeBase.toString() + "../../images/plus.gif"));
    } catch (MalformedURLException e) {

    } catch (Exception e) {

    }
    addRow.setIcon(icon1);
    addRow.addActionListener(this);
    addRow.setToolTipText("Add Row In Table");
    addRow.setActionCommand("AddRow");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    gridBagConstraints.insets = new Insets(0, 0, 0, 5);
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridx = 8;
    panelOuterOuterLeft.add(addRow, gridBagConstraints);

    JButton remove = new JButton();
    remove.setPreferredSize(new Dimension(16, 16));
    ImageIcon icon2 = null;
    try {
      icon2 = new ImageIcon(new URL(urlCodeBase.toString() + "../../images/minus.gif"));
    } catch (MalformedURLException e) {

    } catch (Exception e) {

    }
    remove.setIcon(icon2);
    remove.addActionListener(this);
    remove.setToolTipText("Remove Row From Table");
    remove.setActionCommand("RemoveRow");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    gridBagConstraints.insets = new Insets(0, 2, 0, 5);
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridx = 9;
    panelOuterOuterLeft.add(remove, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.insets = new Insets(0, 2, 0, 0);
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.gridx = 0;
    gridBagConstraints.weightx = 1;
    panelPath.add(panelOuterOuterLeft, gridBagConstraints);

    return panelPath;
  }

  // panel with the Import and Close buttons
  private JPanel createBottomButtonPanel() {
    JPanel bottomButtonPanel = new JPanel();
    bottomButtonPanel.setPreferredSize(new Dimension(25, 10));
    bottomButtonPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), ""));

    GridBagLayout layout;
    GridBagConstraints gridBagConstraints;
    layout = new GridBagLayout();
    layout.columnWidths = new int[] {
        0, 8
    };
    bottomButtonPanel.setLayout(layout);

    // Import runs the validation and the import, and Close disposes mainFrame; both commands are
    // handled in actionPerformed.
    JButton btnImport = new JButton("Import");
    btnImport.setPreferredSize(new Dimension(90, BTN_HIGHT));
    btnImport.setFont(font);
    btnImport.addActionListener(this);
    btnImport.setActionCommand("Import");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.anchor = GridBagConstraints.SOUTHEAST;
    gridBagConstraints.insets = new Insets(5, 5, 5, 5);
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridx = 0;
    bottomButtonPanel.add(btnImport, gridBagConstraints);

    JButton btnCancel = new JButton("Close");
    btnCancel.setPreferredSize(new Dimension(90, BTN_HIGHT));
    btnCancel.setFont(font);
    btnCancel.addActionListener(this);
    btnCancel.setActionCommand("Close");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.anchor = GridBagConstraints.SOUTHEAST;
    gridBagConstraints.insets = new Insets(5, 5, 5, 5);
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridx = 1;
    bottomButtonPanel.add(btnCancel, gridBagConstraints);

    return bottomButtonPanel;
  }

  /**
   * Opens the currently selected file in a ViewDataInPanel, using the current separator and field
   * numbers, on a background thread.
   */
  public void openFile() {

    // Rejects the request when neither the list nor the table has a selection. It also rejects it
    // when the first selected table row is the table's last row, which is the Grand Total row;
    // because the selection model is shared, this also covers a list selection at that index.
    if ((addedFileNameList.isSelectionEmpty() && table.getSelectedRowCount() == 0) || table.getSelectedRow() == table.getRowCount() - 1) {
      JOptionPane.showMessageDialog(null, "Please select atleast one File to Open from the list.", "ERROR", JOptionPane.ERROR_MESSAGE);
    } else {
      try {
        // The file is read off the event thread so the progress bar can stay visible while
        // ViewDataInPanel loads it.
        Runnable r = new Runnable() {

          public void run() {
            try {
              progressBar.setVisible(true);
              progressBar.setLabelMsg("Reading file data please wait ...");
              // The separator is encoded here as a single space, the word "tab" or the custom
              // text. This differs from the "Space" and "Tab" strings that Import puts into the
              // DTO.
              String fileNameSeprator = "";
              if (rbtSpaceSepratorField.isSelected()) {
                fileNameSeprator = " ";
              } else if (rbtTabSepratorField.isSelected()) {
                fileNameSeprator = "tab";
              } else if (rbtOtherSepratorField.isSelected()) {
                if (sepratorTxtField.getText().equals("")) {
                  progressBar.setVisible(false);
                  JOptionPane.showMessageDialog(null, "Please specify separator.", "ERROR", JOptionPane.ERROR_MESSAGE);
                  return;
                } else {
                  fileNameSeprator = sepratorTxtField.getText();
                }
              }

              // The five field numbers are taken in the table's fixed row order: request line,
              // response time, status, response size, date time.
              int[] fieldNumbers = new int[5];

              fieldNumbers[0] = Integer.parseInt(tableModelForField.getValueAt(0, 1).toString());// urlField
              fieldNumbers[1] = Integer.parseInt(tableModelForField.getValueAt(1, 1).toString());// timeTakenField
              fieldNumbers[2] = Integer.parseInt(tableModelForField.getValueAt(2, 1).toString());// statusField
              fieldNumbers[3] = Integer.parseInt(tableModelForField.getValueAt(3, 1).toString());// rcvdSizeField
              fieldNumbers[4] = Integer.parseInt(tableModelForField.getValueAt(4, 1).toString());// dateTimeField

              String fileSelected = null;
              // The file name comes from whichever view is showing. Both views index the same
              // selection, so the table row and the list entry name the same file.
              if (chkShowInTable.isSelected()) {
                fileSelected = table.getValueAt(table.getSelectedRow(), 0).toString();
              } else {
                fileSelected = addedFileNameList.getSelectedValue().toString();
              }

              // The server flag tells the viewer whether the path refers to a server file or a
              // local one.
              ViewDataInPanel iP = new ViewDataInPanel(fileSelected, fileNameSeprator, chkSelectFromServer.isSelected(),fieldNumbers);
              iP.createAndShowGUI();
              
              progressBar.setVisible(false);

            } catch (Exception e) {
              e.printStackTrace();
              progressBar.setVisible(false);
            }
          }

        };
        Thread t = new Thread(r);
        t.start();

      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * View and Remove are enabled, and the server-source box is locked, exactly when the list has
   * entries. Every method that adds or removes files calls this afterwards.
   */
  private void enableDisable() {
    btnOpenFile.setEnabled(false);
    btnRemoveFile.setEnabled(false);
    chkSelectFromServer.setEnabled(true);
    if (!listModelForAddedFiles.isEmpty()) {
      btnOpenFile.setEnabled(true);
      btnRemoveFile.setEnabled(true);
      chkSelectFromServer.setEnabled(false);
    }
  }

  private JTable createTableFields() {
    String[] columnName = {
        "Field Name", "Field Number", "Unit/Format"
    };

    Object[][] records = new Object[5][3];
    records[0][0] = "  Request Line";
    records[0][1] = "6";
    records[0][2] = "";
    records[1][0] = "  Response Time";
    records[1][1] = "5";
    records[1][2] = "Microseconds";
    records[2][0] = "  Status";
    records[2][1] = "7";
    records[2][2] = "";
    records[3][0] = "  Response Size";
    records[3][1] = "8";
    records[3][2] = "";
    records[4][0] = "  Date Time";
    records[4][1] = "4";
    records[4][2] = "dd/MMM/yyyy:HH:mm:ss";
    tableModelForField = new MyTableModel(records, columnName);
    final JTable dataTable = new JTable(tableModelForField) {

      // Stripes unselected cells with alternating even and odd row colors, leaving column 0 at its
      // default. If rendering throws, null is returned for that cell.
      public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {

        try {
          Component c = super.prepareRenderer(renderer, row, column);
          if ((row % 2) == 0) {

            if (!isCellSelected(row, column) && (column != 0)) {
              c.setBackground(NSColor.ltableEvenrowcolor());
            }
          }
          if ((row % 2) != 0) {
            if (!isCellSelected(row, column) && (column != 0)) {
              c.setBackground(NSColor.ltableOddrowcolor());
            }
          }
          return c;
        } catch (Exception e) {
          return null;
        }
      }

      // Only two cells get combo editors. Row 1 column 2 offers a fixed choice of time units. Row
      // 4 column 2 offers an editable list of date formats, so a custom pattern can be typed. All
      // other cells use the default editor.
      public TableCellEditor getCellEditor(int row, int column) {
        int modelColumn = convertColumnIndexToModel(column);
        if (modelColumn == 2 && row == 1) {
          JComboBox cellBox = new JComboBox();
          cellBox.addItem("Seconds");
          cellBox.addItem("Milliseconds");
          cellBox.addItem("Microseconds");
          return new DefaultCellEditor(cellBox);
        } else if (modelColumn == 2 && row == 4) {
          JComboBox cellBox = new JComboBox();
          cellBox.setEditable(true);
          cellBox.addItem("MM/dd/yy:HH:mm:ss");
          cellBox.addItem("dd/MM/yy:HH:mm:ss");
          cellBox.addItem("MM/dd/yyyy:HH:mm:ss");
          cellBox.addItem("dd/MM/yyyy:HH:mm:ss");
          cellBox.addItem("yy/MM/dd:HH:mm:ss");
          cellBox.addItem("yyyy/MM/dd:HH:mm:ss");
          cellBox.addItem("dd/MMM/yyyy:HH:mm:ss");
          return new DefaultCellEditor(cellBox);
        }
        return super.getCellEditor(row, column);
      }

    };

    // The action receives the TableCellListener as its event source and reads the edited cell's
    // row, column, old value and new value from it. For column 1, a non-numeric value is reverted,
    // and so is a value equal to another row's number: setting row 0 to "5" while row 1 holds "5"
    // restores row 0's old value.
    AbstractAction rowListenerForTableUrl = new AbstractAction() {

      public void actionPerformed(ActionEvent e) {
        TableCellListener tableCellListener = (TableCellListener) e.getSource();

        if (tableCellListener.getColumn() == 1) {
          if (!isValidateRowData(tableCellListener.getNewValue().toString())) {
            JOptionPane.showMessageDialog(null, "Field number cannot be blank and should be Numeric.", "Error", JOptionPane.ERROR_MESSAGE);
            dataTable.setValueAt(tableCellListener.getOldValue(), tableCellListener.getRow(), tableCellListener.getColumn());
          }

          int currentRow = tableCellListener.getRow();
          for (int i = 0; i < tableModelForField.getRowCount(); i++) {
            if (i != currentRow) {
              if (tableCellListener.getNewValue().toString().equals(tableModelForField.getValueAt(i, 1).toString())) {
                JOptionPane.showMessageDialog(null, "Given field number already defind.", "Error", JOptionPane.ERROR_MESSAGE);
                dataTable.setValueAt(tableCellListener.getOldValue(), tableCellListener.getRow(), tableCellListener.getColumn());
              }
            }
          }
        }
      }
    };

    // The listener is wired up when it is constructed; the local reference is never used again.
    TableCellListener tcl = new TableCellListener(dataTable, rowListenerForTableUrl);

    return setTableProp(dataTable);
  }

  /**
   * Accepts only a non-empty string of digits: "12" passes, "" and "1a" fail. The empty check is
   * needed because the pattern's * also matches an empty string.
   */
  private boolean isValidateRowData(String value) {
    boolean flag = true;
    Pattern pattern = Pattern.compile("^[0-9]*$");
    Matcher matcher = pattern.matcher(value);

    if (value.equals("")) {
      return false;
    }
    if (!matcher.matches()) {
      return false;
    }
    return flag;
  }

  /**
   * Draws the URL table's column-0 header as a check box that follows the column's Status header
   * value. Clicking the header checks or unchecks every row at once.
   */
  class HeaderRenderer extends JCheckBox implements TableCellRenderer {
    private final JLabel label;
    private int targetColumnIndex;

    public HeaderRenderer(JTableHeader header, final int targetColumnIndex) {
      super((String) null);
      label = new JLabel("");
      this.targetColumnIndex = targetColumnIndex;
      setOpaque(false);
      setFont(header.getFont());
      header.addMouseListener(new MouseAdapter() {
        public void mouseClicked(MouseEvent e) {
          JTable table = ((JTableHeader) e.getSource()).getTable();
          TableColumnModel columnModel = table.getColumnModel();
          // The click's x position is mapped to a view column and then to a model column, so the
          // toggle works even if the columns were reordered.
          int vci = columnModel.getColumnIndexAtX(e.getX());
          int mci = table.convertColumnIndexToModel(vci);
          if (mci == HeaderRenderer.this.targetColumnIndex) {
            TableColumn tc = columnModel.getColumn(vci);
            Object v = tc.getHeaderValue();
            // If the header is DESELECTED, every row is set to true and the header to SELECTED.
            // From SELECTED or INDETERMINATE, every row is set to false and the header to
            // DESELECTED.
            boolean b = Status.DESELECTED.equals(v);
            TableModel m = table.getModel();
            for (int i = 0; i < m.getRowCount(); i++) {
              m.setValueAt(b, i, mci);
            }
            // Each setValueAt above fires HeaderCheckBoxHandler, which may have set the header to
            // INDETERMINATE along the way. This final assignment overrides that.
            tc.setHeaderValue(b ? Status.SELECTED : Status.DESELECTED);
          }
        }
      });
    }

    /**
     * Starts from the header's default renderer label so the column keeps the header look, then
     * swaps the label's text for a picture of this check box wrapped in a second label.
     */
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
      JLabel l = (JLabel) table.getTableHeader().getDefaultRenderer().getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
      if (targetColumnIndex == table.convertColumnIndexToModel(column)) {
        if (value instanceof Status) {
          switch ((Status) value) {
            case SELECTED:
              setSelected(true);
              setEnabled(true);
              break;
            case DESELECTED:
              setSelected(false);
              setEnabled(true);
              break;
            case INDETERMINATE:
              setSelected(false);
              setEnabled(true);
              break;
          }
        } else {
          setSelected(false);
          setEnabled(true);
        }

        // The check box is painted as an icon through ComponentIcon, because a header cell draws a
        // component once and does not host a live check box.
        label.setIcon(new ComponentIcon(this));
        l.setIcon(new ComponentIcon(label));
        l.setText(null);
      }
      return l;
    }
  }

  /**
   * Keeps the header check box in step with single-cell edits in the target column. Other event
   * types and other columns are ignored.
   */
  class HeaderCheckBoxHandler implements TableModelListener {
    private final JTable table;
    private final int targetColumnIndex;

    public HeaderCheckBoxHandler(JTable table, int targetColumnIndex) {
      this.table = table;
      this.targetColumnIndex = targetColumnIndex;
    }

    @Override
    public void tableChanged(TableModelEvent e) {
      if (e.getType() == TableModelEvent.UPDATE && e.getColumn() == targetColumnIndex) {
        int mci = targetColumnIndex;
        int vci = table.convertColumnIndexToView(mci);
        TableColumn tc = table.getColumnModel().getColumn(vci);
        // The first edit only marks the header INDETERMINATE and repaints it. While the header is
        // already INDETERMINATE, the rows are scanned: all true sets SELECTED, all false sets
        // DESELECTED, and anything mixed leaves the header unchanged.
        if (!Status.INDETERMINATE.equals(tc.getHeaderValue())) {
          tc.setHeaderValue(Status.INDETERMINATE);
        } else {
          boolean b1 = true;
          boolean b2 = true;
          TableModel m = table.getModel();
          // b1 stays true while every row is checked and b2 while every row is unchecked. As soon
          // as both are false the values are mixed, so the scan stops early. For rows true, false:
          // after row 1, b1 = b2 = false, so the method returns.
          for (int i = 0; i < m.getRowCount(); i++) {
            Boolean b = (Boolean) m.getValueAt(i, mci);
            b1 = b1 && b.booleanValue();
            b2 = b2 && !b.booleanValue();
            if (b1 == b2) {
              return;
            }
          }
          if (b1) {
            tc.setHeaderValue(Status.SELECTED);
          } else if (b2) {
            tc.setHeaderValue(Status.DESELECTED);
          } else {
            return;
          }
        }
        // Only the header rectangle of the target column is repainted, because the header value
        // changed without any model event that would repaint the header.
        JTableHeader h = table.getTableHeader();
        Rectangle r = h.getHeaderRect(vci);
        h.repaint(r);
      }
    }
  }

  /**
   * Wraps a component so it can be painted wherever an Icon is expected. Its size is the
   * component's preferred size, and it is drawn with SwingUtilities.paintComponent into the host
   * container.
   */
  class ComponentIcon implements Icon {
    private final JComponent component;

    public ComponentIcon(JComponent component) {
      this.component = component;
    }

    public int getIconWidth() {
      return component.getPreferredSize().width;
    }

    public int getIconHeight() {
      return component.getPreferredSize().height;
    }

    public void paintIcon(Component c, Graphics g, int x, int y) {
      SwingUtilities.paintComponent(g, component, (Container) c, x, y, getIconWidth(), getIconHeight());
    }
  }

  /**
   * Builds the URL pattern table empty, with a check-box header in column 0 that starts
   * DESELECTED. The plus button adds rows, and an edit listener rejects blank patterns and invalid
   * vector names.
   */
  private JTable createTableURL() {
    Object[] cName = new Object[] {
        Status.DESELECTED, "URL Pattern", "Vector Name"
    };

    Object[][] records = new Object[0][3];

    tableModelForSrc = new MyTableModelForSrc(records, cName);

    dataTable1 = new JTable(tableModelForSrc) {

      public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {

        try {
          Component c = super.prepareRenderer(renderer, row, column);
          if ((row % 2) == 0) {
            if (!isCellSelected(row, column) && (column != 0)) {
              c.setBackground(NSColor.ltableEvenrowcolor());
            }
          }
          if ((row % 2) != 0) {
            if (!isCellSelected(row, column) && (column != 0)) {
              c.setBackground(NSColor.ltableOddrowcolor());
            }
          }
          return c;
        } catch (Exception e) {
          return null;
        }
      }
    };
    // The header renderer, the header mouse listener it installs, and the model listener all
    // target model column 0, which holds the row check boxes.
    HeaderRenderer rendHeader = new HeaderRenderer(dataTable1.getTableHeader(), 0);
    dataTable1.getColumnModel().getColumn(0).setHeaderRenderer(rendHeader);
    tableModelForSrc.addTableModelListener(new HeaderCheckBoxHandler(dataTable1, 0));

    // A blank URL pattern in column 1 is reverted to its old value. A vector name in column 2 that
    // fails isValidVariable is reverted too, for example "1abc".
    AbstractAction rowListenerForTableUrl = new AbstractAction() {

      public void actionPerformed(ActionEvent e) {
        TableCellListener tableCellListener = (TableCellListener) e.getSource();

        if (tableCellListener.getColumn() == 1) {
          if (tableCellListener.getNewValue().toString().equals("")) {
            JOptionPane.showMessageDialog(null, "URL pattern cannot be blank", "ERROR", JOptionPane.ERROR_MESSAGE);
            dataTable1.setValueAt(tableCellListener.getOldValue(), tableCellListener.getRow(), tableCellListener.getColumn());
          }
        }

        if (tableCellListener.getColumn() == 2) {
          if (!isValidVariable(tableCellListener.getNewValue().toString())) {
            JOptionPane.showMessageDialog(null, "Please enter valid Vector name.\r\nFirst character must be Alpha or Underscore.\r\nOther characters are Alpha, Numeric or Underscore", "ERROR",
                JOptionPane.ERROR_MESSAGE);
            dataTable1.setValueAt(tableCellListener.getOldValue(), tableCellListener.getRow(), tableCellListener.getColumn());
          }
        }

      }
    };

    TableCellListener tcl = new TableCellListener(dataTable1, rowListenerForTableUrl);

    return setTablePropForURLTable(dataTable1);

  }

  /**
   * Styles the URL table and fixes the check-box column at 25 pixels. The pattern and vector
   * columns get ColumnRenderer, which adds a tooltip and a border to each cell.
   */
  private JTable setTablePropForURLTable(JTable dataTable) {
    JTableHeader tableHeader = dataTable.getTableHeader();

    dataTable.setBackground(NSColor.leftPanelcolor());
    dataTable.setFont(NSColor.mediumPlainFont());
    dataTable.setGridColor(NSColor.rightPanelcolor());
    dataTable.setSelectionForeground(Color.white);

    dataTable.setBorder(BorderFactory.createLineBorder(NSColor.tableHeaderFgColor()));
    tableHeader.setOpaque(false);
    tableHeader.setBackground(NSColor.tableHeaderColor());
    tableHeader.setForeground(NSColor.tableHeaderFgColor());
    tableHeader.setPreferredSize(new Dimension(100, 20));
    ((DefaultTableCellRenderer) dataTable.getTableHeader().getDefaultRenderer()).setHorizontalAlignment(JLabel.CENTER);
    tableHeader.setReorderingAllowed(false);
    dataTable.setTableHeader(tableHeader);

    TableColumn column = null;
    for (int i = 0; i < dataTable.getColumnCount(); i++) {
      column = dataTable.getColumnModel().getColumn(i);
      if (i == 0) {
        column.setMaxWidth(25);
        column.setMinWidth(25);
      } else if (i == 1) {
        column.setCellRenderer(new ColumnRenderer());
      } else if (i == 2) {
        column.setCellRenderer(new ColumnRenderer());
      }
    }
    return dataTable;
  }

  /**
   * Renders a text cell with its own text as tooltip and an etched border. When column 0 of the
   * row holds a Boolean, a checked row is shown with the selection background and an unchecked row
   * without a border.
   */
  class ColumnRenderer extends DefaultTableCellRenderer {

    JTextField checkBox = new JTextField();

    public ColumnRenderer() {
    }

    TableColumn tc = null;

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

      Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
      JLabel l = (JLabel) c;
      l.setToolTipText(l.getText());

      l.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), ""));

      if (column != 1 && column != 2) {
        l.setHorizontalAlignment(JLabel.LEFT);
      } else {
        l.setHorizontalAlignment(JLabel.LEFT);
      }
      // The check state of the row is read from column 0 through the table's view index.
      if (table.getValueAt(row, 0) instanceof Boolean) {
        boolean checked = ((Boolean) table.getValueAt(row, 0)).booleanValue();
        if (checked) {

          l.setBackground(table.getSelectionBackground());
        } else {
          l.setForeground(table.getForeground());
          l.setBorder(null);
        }
        // Reached only when the rendered value is itself Boolean. Rendering then also adds the row
        // to the table's selection, or removes it, to match the check.
        if (value instanceof Boolean) {

          checkBox.setHorizontalAlignment(CENTER);
          if (checked) {
            checkBox.setBackground(table.getSelectionBackground());
            table.setRowSelectionInterval(row, row);
          } else {
            checkBox.setForeground(table.getForeground());
            table.removeRowSelectionInterval(row, row);
          }
          return checkBox;
        }
      }
      return c;
    }
  }

  // sets the display properties of the table
  private JTable setTableProp(JTable table) {
    JTableHeader header;

    table.setBackground(NSColor.leftPanelcolor());
    table.setBorder(BorderFactory.createLineBorder(Color.black));
    
    table.setFont(NSColor.mediumPlainFont());
    table.setGridColor(NSColor.rightPanelcolor());
    table.setSelectionForeground(Color.white);

    // Later calls replace earlier ones: the selection colors that stay in effect are
    // tableRowSelectionForeGroundColor and tableRowSelectionBackGroundColor.
    table.setSelectionForeground(NSColor.tableRowSelectionForeGroundColor());
    table.setSelectionBackground(NSColor.leftPaneGroupTitleColor());
    table.setSelectionBackground(NSColor.tableRowSelectionBackGroundColor());
    JTable.createScrollPaneForTable(table);

    header = table.getTableHeader();

    header.setFont(NSColor.mediumFont());
    
    header.setBackground(NSColor.tableHeaderColor());
    header.setForeground(NSColor.tableHeaderFgColor());
    header.setReorderingAllowed(false);
    
    DefaultTableCellRenderer dtcrt = new DefaultTableCellRenderer();
    dtcrt.setHorizontalAlignment(SwingConstants.CENTER);
    dtcrt.setBackground(NSColor.tableHeaderColor());
    dtcrt.setForeground(NSColor.tableHeaderFgColor());
    dtcrt.setFont(NSColor.mediumFont());
    header.setDefaultRenderer(dtcrt);
    table.setTableHeader(header);
    
    table.setRowHeight(20);
    header.setPreferredSize(new Dimension(100, 16));
    TableColumn column = null;
    for (int i = 0; i < table.getColumnCount(); i++) {
      column = table.getColumnModel().getColumn(i);
      if (i == 0) {
        column.setMaxWidth(120);
        column.setMinWidth(120);

      } else if (i == 1) {
        column.setMaxWidth(120);
        column.setMinWidth(120);
        column.setCellRenderer(new ColumnRenderer());
      } else if (i == 2) {
        column.setCellRenderer(new ColumnRenderer());
      }
    }
    return table;
  }

  /**
   * Backs the field table with editing limited by column. Names are read-only, field numbers can
   * always be edited, and unit or format can be edited only in the response time and date time
   * rows.
   */
  class MyTableModel extends DefaultTableModel {
    private String[] columnName = null;
    private Object[][] data = null;

    // Constructors
    public MyTableModel(Object[][] records, String[] columnName) {
      super(records, columnName);
      this.data = records;
      this.columnName = columnName;
    }

    public boolean isCellEditable(int row, int col) {
      switch (col) {
        case 0:
          return false;
        case 1:
          return true;

        case 2:
          if (row == 4 || row == 1) // unit/format is editable only for response time and date time
          {
            return true;
          }
          return false;
        default:
          return false;
      }
    }

    /**
     * The column class is taken from the value in row 0, so the renderer and editor chosen follow
     * that value's type.
     */
    public Class getColumnClass(int col) {
      return getValueAt(0, col).getClass();
    }
  }

  /**
   * Backs the URL table. Every cell is editable, and because getColumnClass reads row 0's value,
   * column 0's Boolean values get the check-box renderer and editor.
   */
  class MyTableModelForSrc extends DefaultTableModel {
    private Object[] columnName = null;
    private Object[][] data = null;

    // Constructors
    public MyTableModelForSrc(Object[][] records, Object[] columnName) {
      super(records, columnName);
      this.data = records;
      this.columnName = columnName;

    }

    public boolean isCellEditable(int row, int col) {
      return true;
    }

    public Class getColumnClass(int col) {
      return getValueAt(0, col).getClass();
    }
  }

  // Check the order of the string, it must start with a letter or '_' and the other characters can be letters, digits, '_' or '>'
  public boolean isValidVariable(String value) {
    boolean flag = true;
    // For example "url_1" and "_a>b" match, while "1url" and "a-b" do not.
    Pattern pattern = Pattern.compile("^[a-zA-Z_][a-zA-Z0-9_>]*$");
    Matcher matcher = pattern.matcher(value);

    if (!matcher.matches()) {
      return false;
    }

    return flag;
  }

  // file Upload on the basis of chooser
  public void fileUpload() {
    final JFileChooser fileChooser = new JFileChooser();
    fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
    fileChooser.setMultiSelectionEnabled(true);

    int result = fileChooser.showOpenDialog(mainFrame);
    if (result == JFileChooser.APPROVE_OPTION) {
      // The trailing Grand Total row is removed before new rows are added, so file rows stay
      // contiguous and stay in step with logFileDetailsList.
      DefaultTableModel defaultTableModel = (DefaultTableModel) table.getModel();
      if (table.getRowCount() > 0) {
        defaultTableModel.removeRow(table.getRowCount() - 1);
      }

      File listFiles[] = fileChooser.getSelectedFiles();
      if (listFiles.length != 0) {
        for (int i = 0; i < listFiles.length; i++) {
          // A path already in the list is skipped, so choosing the same file twice adds one row
          // and one details entry.
          if (!listModelForAddedFiles.contains(listFiles[i].toString())) {
            listModelForAddedFiles.add(listModelForAddedFiles.size(), listFiles[i].toString());
            table.clearSelection();
            String row[] = ImportAccessLogUtils.getEachFileInfo(listFiles[i].toString());
            logFileDetailsList.add(row);
            defaultTableModel.addRow(row);
          }
        }
      }
      // The last file row is selected before the new Grand Total row is appended, so the new total
      // row itself is not selected. The list follows the selection because the model is shared.
      if (table.getRowCount() > 0) {
        table.addRowSelectionInterval(table.getRowCount() - 1, table.getRowCount() - 1);
        defaultTableModel.addRow(calculateAndGetGrandTotalRowValues());
        table.scrollRectToVisible(table.getCellRect(table.getRowCount() - 1, 0, true));

      }
      // When the chooser is approved with files, the list model is non-empty, so lastElement
      // returns the most recently added path and the list scrolls to it.
      addedFileNameList.setSelectedValue(listModelForAddedFiles.lastElement().toString(), true);

    }
    enableDisable();
  }

  /**
   * Sums size (index 1) and request count (index 2) over logFileDetailsList. Values that do not
   * parse as long are skipped. For rows {.., "1024", "10"} and {.., "NA", "5"} the result is
   * {"Grand Total", "1024", "15"}.
   */
  private String[] calculateAndGetGrandTotalRowValues() {

    String[] grandTotalRowStr = new String[3];
    long size = 0;
    long rqstCnt = 0;
    for (int i = 0; i < logFileDetailsList.size(); i++) {
      String[] rows = logFileDetailsList.get(i);
      try {
        size += Long.parseLong(rows[1]);
      } catch (Exception e) {
        // a non-numeric value such as NA is left out of the total
      }
      try {
        rqstCnt += Long.parseLong(rows[2]);
      } catch (Exception e) {
        // a non-numeric value such as NA is left out of the total
      }
    }

    grandTotalRowStr[0] = "Grand Total";
    grandTotalRowStr[1] = String.valueOf(size);
    grandTotalRowStr[2] = String.valueOf(rqstCnt);

    return grandTotalRowStr;
  }

  // choose the directory files
  public void eventReadDirectory() {

    try {
      String directoryString = null;
      final JFileChooser fc = new JFileChooser();
      fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
      int option = fc.showOpenDialog(mainFrame);
      if (option == JFileChooser.APPROVE_OPTION) {
        directoryString = fc.getSelectedFile().getAbsolutePath();
      }
      if (directoryString == null) {
        return;
      }

      final String selectedFolder = directoryString;
      Runnable r = new Runnable() {

        public void run() {
          try {
            progressBar.setVisible(true);
            progressBar.setLabelMsg("Reading file data please wait ...");
            DefaultTableModel defaultTableModel = (DefaultTableModel) table.getModel();
            // The Grand Total row is dropped first so new rows append directly after the existing
            // file rows.
            if (table.getRowCount() > 0) {
              defaultTableModel.removeRow(table.getRowCount() - 1);
            }

            ArrayList<String> listDirectoryFiles = new ArrayList<String>();

            File dir = new File(selectedFolder);
            // Only the direct children of the folder are looked at, and subdirectories are
            // skipped, so nested folders are not scanned.
            File f[] = dir.listFiles();
            for (int i = 0; i < f.length; i++) {
              if (f[i].isFile()) {
                listDirectoryFiles.add(f[i].getName());
              }
            }

            if (!listDirectoryFiles.isEmpty()) {
              for (int i = 0; i < listDirectoryFiles.size(); i++) {
                // Full paths are built as folder + separator + name, and a path already listed is
                // skipped. The list model, the table row and logFileDetailsList are extended
                // together.
                if (!listModelForAddedFiles.contains(selectedFolder + File.separator + listDirectoryFiles.get(i).toString())) {
                  listModelForAddedFiles.add(listModelForAddedFiles.size(), selectedFolder + File.separator + listDirectoryFiles.get(i).toString());
                  table.clearSelection();
                  String row[] = ImportAccessLogUtils.getEachFileInfo(selectedFolder + File.separator + listDirectoryFiles.get(i).toString());
                  logFileDetailsList.add(row);
                  defaultTableModel.addRow(ImportAccessLogUtils.getEachFileInfo(selectedFolder + File.separator + listDirectoryFiles.get(i).toString()));
                }
              }
              addedFileNameList.setSelectedValue(listModelForAddedFiles.lastElement().toString(), true);
            }
            // As in fileUpload, the last file row is selected and then a fresh total row is
            // appended and scrolled into view.
            if (table.getRowCount() > 0) {
              table.addRowSelectionInterval(table.getRowCount() - 1, table.getRowCount() - 1);
              defaultTableModel.addRow(calculateAndGetGrandTotalRowValues());
              table.scrollRectToVisible(table.getCellRect(table.getRowCount() - 1, 0, true));
            }
            progressBar.setVisible(false);
            enableDisable();
          } catch (Exception e) {
            progressBar.setVisible(false);
            e.printStackTrace();
          }
        }

      };
      Thread t = new Thread(r);
      t.start();

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  // Add row for the table
  private void eventAddRow() {

    JTable source = null;
    Object[] obj = null;
    int modelColumn = dataTableUrl.convertColumnIndexToView(0);
    TableColumn tableColumn = dataTableUrl.getColumnModel().getColumn(modelColumn);
    source = dataTableUrl;
    if (Status.SELECTED.equals(tableColumn.getHeaderValue())) {
      obj = new Object[] {
          true, "", "", ""
      };
    } else {
      obj = new Object[] {
          false, "", "", ""
      };
    }

    tableModelForSrc.addRow(obj);
    source.repaint();
  }

  // Remove the checked rows from the table, one per call
  private void eventRemoveRow(JTable source) {
    boolean flag = false;
    DefaultTableModel tableModel = (DefaultTableModel) dataTableUrl.getModel();
    int rowCount = dataTableUrl.getRowCount();
    int i = 0;
    while (i < rowCount) {

      if ((Boolean) dataTableUrl.getValueAt(i, 0)) {
        tableModel.removeRow(i);
        flag = true;
        break;
      }
      i++;
    }

    if (flag) {
      eventRemoveRow(dataTableUrl);
    }
  }

  /**
   * Counts checked rows in the URL table. With none checked it shows a prompt and returns false,
   * which stops RemoveRow before eventRemoveRow runs.
   */
  private boolean isParamSelectedInTable() {

    boolean flag = false;
    int count = 0;

    for (int i = 0; i < tableModelForSrc.getRowCount(); i++) {
      if ((Boolean) tableModelForSrc.getValueAt(i, 0)) {

        flag = true;
        count = count + 1;
      }
    }
    if (count == 0) {
      JOptionPane.showMessageDialog(this, "Please select row(s) to delete.");
      return false;
    }
    return flag;

  }

  /**
   * Routes every command string from the buttons and combos. Separator and AddRow commands are
   * tested independently; the rest form one else-if chain.
   */
  @Override
  public void actionPerformed(ActionEvent ae) {
    String action = ae.getActionCommand();

    // The three separator commands only enable or disable the custom separator field; the
    // separator itself is read from the radio buttons when it is needed.
    if (action.equals("Space")) {
      sepratorTxtField.setEnabled(false);
    }
    if (action.equals("Tab")) {
      sepratorTxtField.setEnabled(false);
    }
    if (action.equals("Other(s)")) {
      sepratorTxtField.setEnabled(true);
    }
    if (action.equals("AddRow")) {
      eventAddRow();
    }
    
    if (action.equals("SHOW_IN_TABLE")) {
    	showFilesListInTableorList();
    }
    else if (action.equals("RemoveRow")) {
      if (isParamSelectedInTable()) {
        eventRemoveRow(dataTableUrl);
      }
    } else if (action.equals("AddFolder")) {
      // Server-side folder choice: the chooser is given the shared list and list model, so any
      // paths it picks appear directly in listModelForAddedFiles.
      if (chkSelectFromServer.isSelected()) {
        FileAndDirChooser fileAndDirChooser = new FileAndDirChooser("", "Linux", "D");
        try {
        	 // A copy of the list taken before the chooser runs. After createAndShowGui returns,
        	 // entries not found in this copy are the newly picked paths, and only those go to
        	 // updateFilesInLogTable.
        	 DefaultListModel listNotUpdated = new DefaultListModel();
        	 for(int i=0;i<listModelForAddedFiles.size();i++)
             {
               listNotUpdated.addElement(listModelForAddedFiles.get(i));
             }
        	 
        	 DefaultListModel tempListModelForAddedFiles = new DefaultListModel();
        	// create list of files which are added and list of which are not added.
        	fileAndDirChooser.setUrlCodeBase(Start.urlCodeBase);
        	fileAndDirChooser.setPathOfNetstorm("../../NetstormServlet");
        	fileAndDirChooser.setImagePath(urlCodeBase + "/../../images/");
        	fileAndDirChooser.setList(addedFileNameList);
        	fileAndDirChooser.setListModel(listModelForAddedFiles);
        	fileAndDirChooser.setChkSelection(chkSelectFromServer);
        	fileAndDirChooser.createAndShowGui();
        	
        	 // Entries already collected are skipped, so a path the chooser added twice is fetched
        	 // only once.
        	 for(int i=0;i<listModelForAddedFiles.size();i++)
             {
               Object tempObj = listModelForAddedFiles.get(i); 
               if(!listNotUpdated.contains(tempObj) && !tempListModelForAddedFiles.contains(tempObj))
                 tempListModelForAddedFiles.addElement(tempObj);
             }
        	 updateFilesInLogTable(tempListModelForAddedFiles);
        	
        } catch (Exception e1) {
          e1.printStackTrace();
        }
      } else {

        eventReadDirectory();
      }

    } else if (action.equals("AddFile")) {
      if (chkSelectFromServer.isSelected()) {
        // Same flow as the folder branch, but the chooser is built with "F", and the new entries
        // again go to updateFilesInLogTable.
        FileAndDirChooser fileAndDirChooser = new FileAndDirChooser("", "Linux", "F");
        try {

          DefaultListModel listNotUpdated = new DefaultListModel();
          DefaultListModel tempListModelForAddedFiles = new DefaultListModel();
          
          for(int i=0;i<listModelForAddedFiles.size();i++)
          {
            listNotUpdated.addElement(listModelForAddedFiles.get(i));
          }
          
          
          fileAndDirChooser.setUrlCodeBase(Start.urlCodeBase);
          fileAndDirChooser.setPathOfNetstorm("../../NetstormServlet");
          fileAndDirChooser.setImagePath(urlCodeBase + "/../../images/");
          fileAndDirChooser.setList(addedFileNameList);
          fileAndDirChooser.setListModel(listModelForAddedFiles);
          fileAndDirChooser.setChkSelection(chkSelectFromServer);
          fileAndDirChooser.createAndShowGui();
          
          
          for(int i=0;i<listModelForAddedFiles.size();i++)
          {
            Object tempObj = listModelForAddedFiles.get(i); 
            if(!listNotUpdated.contains(tempObj) && !tempListModelForAddedFiles.contains(tempObj))
              tempListModelForAddedFiles.addElement(tempObj);
          }
          updateFilesInLogTable(tempListModelForAddedFiles);
        } catch (Exception e1) {
          e1.printStackTrace();
        }
      } else {
        fileUpload();
      }
    } else if (action.equals("Close")) {
      mainFrame.dispose();
    } else if (action.equals("timeZone")) {
    	// The ahead-or-behind combo and the offset spinner are shown only for the with-offset
    	// option and hidden for every other choice.
    	if (comboTimeZone.getSelectedItem().toString().equals("Synchronize all log files with test start time(With offset)"))
    	{
    		comboAddOrSubtract.setVisible(true);
    		spinnerUserDefinedTimeZone.setVisible(true);
    	}
    	else
    	{
    		comboAddOrSubtract.setVisible(false);
    		spinnerUserDefinedTimeZone.setVisible(false);
    	}	
    }else if (action.equals("RemoveFile")) {
    	removeFile();
    }else if (action.equals("OpenFile")) {
      if (!listModelForAddedFiles.isEmpty()) {
        openFile();
      } else {
        JOptionPane.showMessageDialog(null, "No File present in list", "ERROR", JOptionPane.ERROR_MESSAGE);
      }
    }else if (action.equals("ChkUseAll")) {
 		   // Re-checking trims the kept name. Unchecking resets the name to "overall" and disables
 		   // the field, so a disabled field always holds the default.
 		   if(chkForAllUrl.isSelected())
 		   {
 			  vectorTxtField.setEnabled(true);
 			  vectorTxtField.setText(vectorTxtField.getText().trim());
 		   }
 		   else
 		   {
 			  vectorTxtField.setEnabled(false);
 			  vectorTxtField.setText("overall");
 		   }
 	} else if (action.equals("Import")) {

 	  // Runs before any other check: if the vector name already exists in the group chosen by the
 	  // graph type, the import stops with a message naming that group.
 	  if(validateVectorNamePresentInTestRun(vectorTxtField.getText()))
 	  {
 	    if(standardGraph.isSelected())
 	      JOptionPane.showMessageDialog(null, "Vector name already present in Access Log Stats group.", "ERROR", JOptionPane.ERROR_MESSAGE);
 	    else
 	      JOptionPane.showMessageDialog(null, "Vector name already present in Access Log Stats Extended group.", "ERROR", JOptionPane.ERROR_MESSAGE);
 	  
 	    return;
 	  }
 	  
 	  
      if (listModelForAddedFiles.size() == 0) {
        JOptionPane.showMessageDialog(null, "No file(s) present to Import", "ERROR", JOptionPane.ERROR_MESSAGE);
        return;
      }
      importApacheLogSettingData = new ImportApacheLogSettingDTO();
      // At least one aggregation must be chosen. The all-URLs name is then checked by
      // isValidVariable, and an invalid name is cleared from the field.
      if (!chkForAllUrl.isSelected() && !chkForSpecificURL.isSelected()) {
        JOptionPane.showMessageDialog(null, "Please select atleast one of the available option to aggregate URLs", "ERROR", JOptionPane.ERROR_MESSAGE);
        return;
      }
      if (chkForAllUrl.isSelected() && !isValidVariable(vectorTxtField.getText())) {
        JOptionPane.showMessageDialog(null, "Please enter valid Vector name.\r\nFirst character must be Alpha or Underscore.\r\nOther characters are Alpha, Numeric or Underscore", "ERROR",
            JOptionPane.ERROR_MESSAGE);
        vectorTxtField.setText("");
        return;
      }
      // For specified URLs: the table must have rows, at least one row must be checked, and every
      // checked row needs a non-blank pattern and vector name after trimming.
      if (chkForSpecificURL.isSelected()) {
        if (tableModelForSrc.getRowCount() == 0) {
          JOptionPane.showMessageDialog(null, "Please add a valid URL and a vector name.", "ERROR", JOptionPane.ERROR_MESSAGE);
          return;
        } else if((tableModelForSrc.getRowCount() > 0))
        {
          int cnt=0;
          for(int i=0;i<tableModelForSrc.getRowCount();i++)
          {
            if((Boolean)tableModelForSrc.getValueAt(i, 0))
             cnt++;
          }
          if(cnt==0) 
          {
            JOptionPane.showMessageDialog(null, "Please select a URL pattern with vector name.", "ERROR", JOptionPane.ERROR_MESSAGE);
            return;
          }
        }
        for (int i = 0; i < tableModelForSrc.getRowCount(); i++) {
          if ((Boolean) tableModelForSrc.getValueAt(i, 0)) {
            String urlPattern = tableModelForSrc.getValueAt(i, 1).toString().trim();
            String vectorName = tableModelForSrc.getValueAt(i, 2).toString().trim();
            if (urlPattern.equals("") || vectorName.equals("")) {
              JOptionPane.showMessageDialog(null, "URL pattern and vector name cannot be blank.", "ERROR", JOptionPane.ERROR_MESSAGE);
              return;
            }
          }
        }
      }
      // A custom separator must be non-empty and consist only of commas, whitespace or non-word
      // characters; see isValidateSeprator.
      if (rbtOtherSepratorField.isSelected()) {

        if (sepratorTxtField.getText().equals("")) {
          JOptionPane.showMessageDialog(null, "Separator field cannot be blank.", "ERROR", JOptionPane.ERROR_MESSAGE);
          return;
        } else if (!isValidateSeprator(sepratorTxtField.getText())) {
          JOptionPane.showMessageDialog(null, "Please enter a valid Seprator. i.e pipe or asterisk", "ERROR", JOptionPane.ERROR_MESSAGE);
          sepratorTxtField.setText("");
          return;
        }

      }
      
      // The date-time format in row 4 column 2 may have been typed into the editable combo, so a
      // blank value is rejected here.
      if(tableModelForField.getValueAt(4, 2).toString().trim().equals(""))
      {
        JOptionPane.showMessageDialog(null, "Date format cannot be blank. Please enter a valid date format", "ERROR", JOptionPane.ERROR_MESSAGE);
        return;
      }
      
      // The separator goes to the DTO as "Space", "Tab" or the raw custom text.
      if (rbtSpaceSepratorField.isSelected()) {
        importApacheLogSettingData.setSepratorField("Space");
      } else if (rbtTabSepratorField.isSelected()) {
        importApacheLogSettingData.setSepratorField("Tab");
      } else {
        importApacheLogSettingData.setSepratorField(sepratorTxtField.getText());

      }
      // The time-window flags are 0 for the test-run duration with an empty selection value, 1 for
      // a percentage with its text, and 2 for a duration with its HH:mm:ss text.
      if (startIRadioButton.isSelected()) {
        importApacheLogSettingData.setImportDataTimeSelection("");
        importApacheLogSettingData.setImportDataTimeSelectionFlag(0);
      } else if (specificDurationRadioButton.isSelected()) {
        if (txtForPercentOrDuration.getText().trim().equals("")) {
          JOptionPane.showMessageDialog(null, "Percentage cannot be blank.", "ERROR", JOptionPane.ERROR_MESSAGE);
          return;
        }
  
        try {
          double var = Double.parseDouble(txtForPercentOrDuration.getText().trim());
          // The accepted percentage range is 1 through 2147483647. Text such as "1e3" parses as a
          // double and passes, while text that does not parse shows the invalid-number message.
          if (var > 2147483647) {
            JOptionPane.showMessageDialog(null, "Percentage cannot be more than 2147483647.", "ERROR", JOptionPane.ERROR_MESSAGE);
            return;
          }
          else if(var < 1)
          {
              JOptionPane.showMessageDialog(null, "Percentage cannot be less than 0.", "ERROR", JOptionPane.ERROR_MESSAGE);
              return;
           }
        } catch (Exception numberFormate) {
           JOptionPane.showMessageDialog(null, "Please enter valid number.", "ERROR", JOptionPane.ERROR_MESSAGE);
          return;
        }

        importApacheLogSettingData.setImportDataTimeSelection(txtForPercentOrDuration.getText().trim());
        importApacheLogSettingData.setImportDataTimeSelectionFlag(1);
        
      } else if (importDataForTRDurationRadioButton.isSelected()) {
        
        if (!isValidDate((Date) spinnerForImportDataDuration.getValue()))  
          return;
        // Date.toString gives day, month, day number, time, zone and year separated by spaces, so
        // index 3 is the HH:mm:ss part. A spinner set to one and a half hours gives "01:30:00".
        importApacheLogSettingData.setImportDataTimeSelection(spinnerForImportDataDuration.getValue().toString().split(" ")[3]);
        importApacheLogSettingData.setImportDataTimeSelectionFlag(2);
      }
      importApacheLogSettingData.setSelectedFileList(getAllFilesList());

      // The field numbers and formats are read again from the field table's fixed rows, using the
      // same indices that openFile uses.
      importApacheLogSettingData.setUrlField(Integer.parseInt(tableModelForField.getValueAt(0, 1).toString()));
      importApacheLogSettingData.setResponseTimeField(Integer.parseInt(tableModelForField.getValueAt(1, 1).toString()));
      importApacheLogSettingData.setStatusField(Integer.parseInt(tableModelForField.getValueAt(2, 1).toString()));
      importApacheLogSettingData.setDataSizeField(Integer.parseInt(tableModelForField.getValueAt(3, 1).toString()));
      importApacheLogSettingData.setDateTimeFormat(tableModelForField.getValueAt(4, 2).toString());
      importApacheLogSettingData.setDateTimeField(Integer.parseInt(tableModelForField.getValueAt(4, 1).toString()));
      importApacheLogSettingData.setResponseTimeUnit(tableModelForField.getValueAt(1, 2).toString());

      importApacheLogSettingData.setForAllUrl(chkForAllUrl.isSelected());

      importApacheLogSettingData.setVectorName(vectorTxtField.getText());
      importApacheLogSettingData.setForSpecificUrl(chkForSpecificURL.isSelected());

      // Element 0 is the list of checked URL patterns and element 1 the list of their vector
      // names, in matching positions.
      Object urlVectorMap[] = getUrlVectorNameMap();
      importApacheLogSettingData.setUrlName((ArrayList) urlVectorMap[0]);
      importApacheLogSettingData.setUrlVectorName((ArrayList) urlVectorMap[1]);

      // The alignment flags are 2 for Same time Zone, 1 for the signed offset such as "+01:30:00",
      // 3 for test start time and 4 for the minimum start over all files. Any real time zone label
      // gets flag 0 and is sent as the whole label text.
      String selectedTimeZone = comboTimeZone.getSelectedItem().toString();
      if (selectedTimeZone.equals("--Select Time Zone--"))
      {
    	  JOptionPane.showMessageDialog(null, "Please select time zone.", "ERROR", JOptionPane.ERROR_MESSAGE);
    	  return;
      }
      if (selectedTimeZone.equals("Same time Zone"))
      {
    	  importApacheLogSettingData.setDateTimeSelectionZoneFlag(2);
    	  importApacheLogSettingData.setDateTimeSelectionZone("");
      }
      else if (selectedTimeZone.equals("Synchronize all log files with test start time(With offset)"))
      {
    	   if (!isValidDate((Date) spinnerUserDefinedTimeZone.getValue()))  
    		   return;
    	  importApacheLogSettingData.setDateTimeSelectionZoneFlag(1);
    	  String sign="";
    	  if(comboAddOrSubtract.getSelectedIndex()==0)
    		  sign="+";
    	  else
    		  sign="-";
    	  
    	  importApacheLogSettingData.setDateTimeSelectionZone(sign+spinnerUserDefinedTimeZone.getValue().toString().split(" ")[3]);
      }
      else if (selectedTimeZone.equals("Synchronize all log files with test start time"))
      {
    	  importApacheLogSettingData.setDateTimeSelectionZoneFlag(3);
    	  importApacheLogSettingData.setDateTimeSelectionZone("");
      }
      else if(selectedTimeZone.equals("Synchronize with minimum start time from all log files"))
      {
        importApacheLogSettingData.setDateTimeSelectionZoneFlag(4);
        importApacheLogSettingData.setDateTimeSelectionZone("");
      }
      else
      {
    	  importApacheLogSettingData.setDateTimeSelectionZoneFlag(0);
    	  importApacheLogSettingData.setDateTimeSelectionZone(selectedTimeZone);
      }
      

      importApacheLogSettingData.setStanderd(standardGraph.isSelected());
      importApacheLogSettingData.setTimeZoneForTestRun(timeZoneForTestRun);
      importApacheLogSettingData.setEndTestRunTime(endTestRunTime);
      importApacheLogSettingData.setStartTestRunTime(startTestRunTime);
      importApacheLogSettingData.setDateTimeFormatForTestRun(dateTimeFormatForTestRun);
      // The graph interval is read from Start's shared right pane at the moment Import is pressed.
      importApacheLogSettingData.setInterval(Start.rightPane.getGraphNames().getInterval());
      // True when the files were chosen locally; the worker uses this to choose between local
      // parsing and server processing.
      importApacheLogSettingData.isFormClientUsed(!chkSelectFromServer.isSelected());
      importApacheLogSettingData.isRequestLineUsed(chkUseReqLine.isSelected());
      setImportApacheLogSettingData(importApacheLogSettingData);
      // Parsing and uploading run on a named worker thread so the progress bar can update. Any
      // exception just hides the progress bar, and no status dialog is shown.
      Runnable r = new Runnable() {

        @Override
        public void run() {
          progressBar.setVisible(true);
          progressBar.setLabelMsg("processing Import data ...");
          try {
            ImportAccessLogData apache = new ImportAccessLogData(importApacheLogSettingData,progressBar,Start.testNum);
            StringBuffer errMsg=new StringBuffer();
            ArrayList fileStausList=null;
            // For local files, processFilesToParse fills errMsg on failure. Only when errMsg is
            // empty are the results sent through ServletReport for this test run.
            if(importApacheLogSettingData.isFormClientUsed()){
            fileStausList=apache.processFilesToParse(errMsg);
            if(errMsg.toString().equals("")){
              // The tail of the returned list is peeled off in order: the last element is the
              // double matrix to upload, the next is dropped, and the one before is an ArrayList
              // passed to the servlet. What stays in the list are the per-file status entries
              // shown afterwards.
              double resultToCsv[][] =(double[][])fileStausList.get(fileStausList.size()-1);
              fileStausList.remove(fileStausList.size()-1);
              boolean isStandard=importApacheLogSettingData.getStanderd();
              fileStausList.remove(fileStausList.size()-1);
              ArrayList tempInterList= (ArrayList)fileStausList.get(fileStausList.size()-1);
              fileStausList.remove(fileStausList.size()-1);
              ServletReport servletReport=new ServletReport();
              StringBuffer errMsg1=new StringBuffer();
              servletReport.ImportApacheAccessLogData(Start.urlCodeBase, "../../NetstormServlet", resultToCsv, errMsg1,tempInterList,Integer.parseInt(Start.testNum),isStandard);
            }
            }
            else{
              ServletReport servletReport=new ServletReport();
              StringBuffer errMsg1=new StringBuffer();
              // For server files, the server does the processing and returns the per-file status
              // list directly.
              fileStausList=servletReport.apacheAccessProcessOnServer(Start.urlCodeBase, "../../NetstormServlet", importApacheLogSettingData, progressBar,String.valueOf(Integer.parseInt(Start.testNum)),errMsg1);
            }
            progressBar.setVisible(false);
            if (fileStausList!= null)
              showFileStausMessage(fileStausList);

          } catch (Exception e) {
            e.printStackTrace();
            progressBar.setVisible(false);
          }
        }
      };

      Thread t = new Thread(r, "ThreadForPrcocessImportData");
      t.start();
    }
  }
  
  /**
   * Returns true when the vector name field's text equals, ignoring case, a vector already present
   * in the group chosen by the graph-type radio button. The parameter is not read; the field text
   * is. No group data, an empty group or any exception counts as no match.
   */
  private boolean validateVectorNamePresentInTestRun(String vectorName){
    try{
    GraphNames graphNames = Start.rightPane.getGraphNames();
    String vectorNameFromUI = vectorTxtField.getText();
    String[] vectors = null;
    if(standardGraph.isSelected()) // standard is selected.
    {
      vectors = graphNames.getVectorNamesArrByGroupId(10031); 
    }else{//extended is selected
      vectors = graphNames.getVectorNamesArrByGroupId(10134); 
    }
    if((vectors!= null) && (vectors.length != 0))
    {
      for(int i=0;i<vectors.length;i++)
      {
        if(vectorNameFromUI.equalsIgnoreCase(vectors[i]))
          return true;
      }
    return false;
    }else
      return false;
    }catch(Exception e)
    {
      Log.stackTraceLog("", "validateVectorNamePresentInTestRun", "", "", "Exception - ", e);
      return false;
    }
    
  }

  /**
   * Removes the selected files from the list model, the table and logFileDetailsList together,
   * taking the selection from whichever view is showing, and rebuilds the Grand Total row.
   */
  private void removeFile() {
    enableDisable();
    if (!listModelForAddedFiles.isEmpty()) {
      if ((addedFileNameList.isSelectionEmpty() && table.getSelectedRowCount() == 0)) {
        JOptionPane.showMessageDialog(null, "Please select atleast one File to remove from the list.", "ERROR", JOptionPane.ERROR_MESSAGE);
        return;
      } else {
        DefaultTableModel defaultTableModel = (DefaultTableModel) table.getModel();
        Object[] fileName = null;
        if (chkShowInTable.isSelected()) {
          // In table view, the request is refused when nothing is selected or when the first
          // selected row is the Grand Total row.
          if (table.getSelectedRowCount() == 0 || table.getSelectedRow() == table.getRowCount() - 1) {
            JOptionPane.showMessageDialog(null, "Please select atleast one File to remove from the list.", "ERROR", JOptionPane.ERROR_MESSAGE);
            return;
          } else {
            // remove the grand total row before deleting
            if (table.getRowCount() > 0) {
              defaultTableModel.removeRow(table.getRowCount() - 1);
            }
            // The selected indices are read after the total row is gone, so each index points at a
            // file row and its name is taken from column 0.
            int index[] = table.getSelectedRows();
            fileName = new Object[index.length];

            for (int i = 0; i < index.length; i++) {
              fileName[i] = table.getValueAt(index[i], 0);
            }

            // The table and logFileDetailsList drop the matching entries here; the list model is
            // trimmed after both branches.
            deleteSelectedRows(fileName, defaultTableModel);

            if (table.getRowCount() > 0) {
              defaultTableModel.addRow(calculateAndGetGrandTotalRowValues());
            }

          }
        } else {
          if (addedFileNameList.isSelectionEmpty()) {
            JOptionPane.showMessageDialog(null, "Please select atleast one File to remove from the list.", "ERROR", JOptionPane.ERROR_MESSAGE);
            return;
          } else {
            if (table.getRowCount() > 0) {
              defaultTableModel.removeRow(table.getRowCount() - 1);
            }

            // In list view, the selected paths come straight from the list and are matched against
            // the table's column-0 values.
            fileName = addedFileNameList.getSelectedValues();
            deleteSelectedRows(fileName, defaultTableModel);
            if (table.getRowCount() > 0) {
              defaultTableModel.addRow(calculateAndGetGrandTotalRowValues());

            }
          }
        }
        // The list model is trimmed last, by value, so it ends up with the same files as the table
        // rows.
        for (int i = 0; i < fileName.length; i++) {
          listModelForAddedFiles.removeElement(fileName[i]);

        }
      }
    } else {
      JOptionPane.showMessageDialog(null, "Add File in list", "ERROR", JOptionPane.ERROR_MESSAGE);
    }
    enableDisable();
  }

  /**
   * For each name, the first table row whose column 0 equals it is removed, together with the
   * logFileDetailsList element at the same index. This relies on the two being parallel and on the
   * total row having been removed already.
   */
  private void deleteSelectedRows(Object[] fileName, DefaultTableModel defaultTableModel) {
    for (int i = 0; i < fileName.length; i++) {
      for (int j = 0; j < defaultTableModel.getRowCount(); j++) {
        if (fileName[i].equals(table.getValueAt(j, 0))) {
          defaultTableModel.removeRow(j);
          logFileDetailsList.remove(j);
          break;
        }

      }
    }
  }
  
  
 
  /**
   * Fetches size and request count for newly picked server files on a worker thread, then appends
   * their rows and rebuilds the Grand Total row.
   */
  private void updateFilesInLogTable(final DefaultListModel newlistModelForAddedFiles)
  {
	    try {
	      
	      Runnable r = new Runnable() {
	        
	        public void run() {
	          try {
	            progressBar.setVisible(true);
	            progressBar.setLabelMsg("Reading file data please wait ...");
	            ArrayList<String> listFilesToBeAdded = new ArrayList<String>();
	            
	            DefaultTableModel defaultTableModel = (DefaultTableModel) table.getModel();
	            
	            for(int i=0;i<newlistModelForAddedFiles.size();i++)
	              {
	                listFilesToBeAdded.add(newlistModelForAddedFiles.get(i).toString());
	              }
	              
	              
	              // One server round trip returns a map keyed by file name, in request order, with
	              // each value's [1] and [2] used as size and count.
	              LinkedHashMap<String, String[]> fileInfoMap = getFileInfoFromServer(urlCodeBase, "../../NetstormServlet", listFilesToBeAdded, new StringBuffer());
	              
	              // If the server gives nothing back, the paths the chooser added are taken out of
	              // the list model again, so the list never holds files that have no table row.
	              if (fileInfoMap == null) {
	                for (int i = 0; i < listFilesToBeAdded.size(); i++) {
	                  listModelForAddedFiles.removeElement(listFilesToBeAdded.get(i));
	                }
	                progressBar.setVisible(false);
	                enableDisable();
	                JOptionPane.showMessageDialog(null, "Unable to get file information from server.", "ERROR", JOptionPane.ERROR_MESSAGE);
	                return;
	              }
	              
	              if (table.getRowCount() > 0) {
	                defaultTableModel.removeRow(table.getRowCount() - 1);
	              }
	              
	              
	                //Adding files to Table
	              Iterator<Entry<String, String[]>> it = fileInfoMap.entrySet().iterator();
	              
	              while(it.hasNext())
	              {
	                Map.Entry<String, String[]> fileInfoEntrySet = it.next();
	                String fileName = fileInfoEntrySet.getKey();
	                String[] fileDetails = fileInfoEntrySet.getValue();
	                // The table row is built from the map key and two detail fields, while the
	                // full detail array is stored, so logFileDetailsList gets its [1] and [2] at
	                // the same indices the total uses.
	                defaultTableModel.addRow(new String[]{fileName,fileDetails[1],fileDetails[2]});
	                logFileDetailsList.add(fileDetails);
	              }
	              
	              // The last file row is selected before the total row is appended, which is the
	              // same final state that fileUpload and eventReadDirectory leave.
	              if (table.getRowCount() > 0) {
	                table.addRowSelectionInterval(table.getRowCount() - 1, table.getRowCount() - 1);
	                table.scrollRectToVisible(table.getCellRect(table.getRowCount() - 1, 0, true));
	                defaultTableModel.addRow(calculateAndGetGrandTotalRowValues());
	              }
	              
	                progressBar.setVisible(false);
	            enableDisable();
	          } catch (Exception e) {
	            progressBar.setVisible(false);
	          }
	        }
	        
	      };
	      Thread t = new Thread(r);
	      t.start();
	      
	    } catch (Exception e) {
	      e.printStackTrace();
	    }
	  
	  
  }
  
  
  
  /**
   * Swaps which component the single scroll pane displays. Because both views share the selection
   * model, the selected item carries over and is scrolled into view.
   */
  private void showFilesListInTableorList()
  {
	  if(chkShowInTable.isSelected())
	  {
		  jScrollFileList.setViewportView(table);
		  if(table.getSelectedRow()>-1)
		  {
			table.scrollRectToVisible(table.getCellRect(table.getSelectedRow(), 0, true));
		  }
		  
	 }
	 else
	 {
		 jScrollFileList.setViewportView(addedFileNameList);
		 if(addedFileNameList.getSelectedIndex()>-1)
			 addedFileNameList.ensureIndexIsVisible(addedFileNameList.getSelectedIndex());
	 }
	  
  }
  
  
  
  /**
   * Styles the details table, widens the path column to 300, and gives every column
   * MyColumnRender.
   */
  private void setTablePropForLogFileTable(JTable table) {
    JTableHeader header;

    table.setBackground(NSColor.tabelBackGroundColor());
    table.setSelectionForeground(NSColor.tableRowSelectionForeGroundColor());
    table.setSelectionBackground(NSColor.tableRowSelectionBackGroundColor());
    table.setBorder(BorderFactory.createLineBorder(Color.black));
    
    table.setFont(NSColor.mediumPlainFont());
    table.setGridColor(NSColor.rightPanelcolor());
    JTable.createScrollPaneForTable(table);
    // table and list share one selection model
    table.setSelectionModel(addedFileNameList.getSelectionModel());
    
    header = table.getTableHeader();

    header.setFont(NSColor.mediumFont());
    header.setBackground(NSColor.tableHeaderColor());
    header.setForeground(NSColor.tableHeaderFgColor());
    header.setReorderingAllowed(false);

    DefaultTableCellRenderer dtcrt = new DefaultTableCellRenderer();
    dtcrt.setHorizontalAlignment(SwingConstants.CENTER);
    dtcrt.setBackground(NSColor.tableHeaderColor());
    dtcrt.setForeground(NSColor.tableHeaderFgColor());
    dtcrt.setFont(NSColor.mediumFont());
    header.setDefaultRenderer(dtcrt);
    table.setTableHeader(header);

    TableColumn column = null;

    for (int i = 0; i < table.getColumnCount(); i++) {
      column = table.getColumnModel().getColumn(i);
      if (i == 0) {
        column.setPreferredWidth(300);
      } 
      column.setCellRenderer(new MyColumnRender());
    }
  }
  
  /**
   * Accepts a spinner time with any non-zero hour, minute or second. An all-zero duration shows an
   * error and returns false, and an exception returns false without a dialog. Callers return when
   * it is false.
   */
  public boolean isValidDate(Date d)
  {
	  try
	  {
		  int hours = d.getHours();
		  int minutes = d.getMinutes();
		  int seconds = d.getSeconds();
		  if (hours!=0 || minutes!=0 || seconds!=0)
		  {
			  return true;
		  }
	  }catch(Exception e)
	  {
		  return false;
	  }
	  JOptionPane.showMessageDialog(null, "Duration can not be zero.", "ERROR", JOptionPane.ERROR_MESSAGE);
	  return false;
  }
  
  /**
   * Formats the details table. The path is left-aligned with leading spaces, the other columns are
   * right-aligned with trailing spaces, the size column is converted with getSizeWithUnit unless
   * it is "NA", and the last row, which is the Grand Total, is drawn in bold through HTML.
   */
  class MyColumnRender  extends DefaultTableCellRenderer 
  {
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) 
	{
		Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		JLabel l = (JLabel) c;
        if(column != 0)
        {
        	l.setHorizontalAlignment(JLabel.RIGHT);
        	if(column == 1 && !l.getText().equals("NA"))
        	{
        		l.setText(ImportAccessLogUtils.getSizeWithUnit(l.getText())+"  "); 
        	}
        	else
        		l.setText(l.getText()+"  ");
        }
        else
        {
        	l.setText("  " + l.getText());
        	l.setHorizontalAlignment(JLabel.LEFT);
        }
        // last row is the grand total
        if(row == table.getRowCount()-1)
        {
        	// Only in the last row is the path column right-aligned, so the "Grand Total" text
        	// sits beside the numbers.
        	if(column == 0)
            	l.setHorizontalAlignment(JLabel.RIGHT);
           l.setText("<HTML><b>"+l.getText()+"&nbsp;&nbsp;</b></HTML>");
        }
        // The tooltip is set after all formatting, so it shows the formatted text, including the
        // HTML on the total row.
        l.setToolTipText(l.getText());
		return c;
	}
	
}
 
  /**
   * Reloads graph names and test-run data from the server after an import and rebuilds the
   * dashboard held in Start's static panes, all on a worker thread with its own new progress bar.
   */
  public void refreshDashBoard() {
    try {
      Runnable r ;
      r = new Runnable() {
        public void run() {
          progressBar = new ProgressBar(null, -1, "");
          progressBar.setLabelMsg("Refreshing Graphs. Please wait...");
          progressBar.setVisible(true);
          ServletReport servletReport = new ServletReport();
          int refreshFlag = -1;
          int ipResolution = 1;
          // Graph names are fetched first and stored, because the test-run request below reads the
          // interval from them.
          GraphNames contentChangeNames = servletReport.getGraphNames(Start.urlCodeBase, Start.rightPane.testRunData.getTestRun(), "../../NetstormServlet", new StringBuffer());
          Start.rightPane.setGraphNames(contentChangeNames);

          boolean offline = false;
          if (Start.testViewMode.equals("offline")) {
            offline = true;
          }
          
          TestRunDataType testRunDataType = new TestRunDataType(offline, Start.product);
         
          TestRunData obj2 = servletReport.getRequestedTestRunData(Start.urlCodeBase, "../../NetstormServlet", Start.rightPane.testRunData.getTestRun(), 
                                Start.rightPane.testRunData.getDefaultTimeBasedTestRunData().getAvgCount(), 
                                ipResolution, false, Start.rightPane.numDisplayGraphPanels, Start.userName, 
                                Start.selectedPhaseStartTime, Start.selectedPhaseEndTime,Start.selectedPhaseName,Start.rightPane.getGraphNames().getInterval()+"",true, testRunDataType, null, new StringBuffer());
          Start.rightPane.testRunData =  obj2;
          
          
          // The baseline tracker is created on first use; after that it is only given the new
          // data.
          if (Start.rightPane.baselineTracking == null)
          {
            Start.rightPane.baselineTracking = new BaselineTracking(Start.rightPane);
          }
          else
          {
            Start.rightPane.baselineTracking.setTestRunData(obj2);
          }
          Start.rightPane.createGraphTimeSeries();

          String profile = "";
         
          // If saving the current view yields profile data, the selected profile name is used;
          // otherwise the login profile from Config is used to update the left tree.
          Vector profileInfo = Start.rightPane.rtgProfile.saveCurrentView();
          if (profileInfo != null) {
            profile = Start.rightPane.rtgProfile.selectedProfileName;
          } else {
            profile = Start.rightPane.getLoginProfile(Config.getValue("login"));
          }
          Start.leftPane.updateNode(obj2, profile, profileInfo);
          // Check for zoom if graph is zoomed (refresh correctly)
          
          for (int i = 0; i < Start.rightPane.numDisplayGraphPanels; i++) {
            if (Start.rightPane.graphPanel[i].getPanelProperties().isZoomed()) {
              Start.rightPane.graphPanel[i].undoZoomMethod();
              Start.rightPane.graphPanel[i].repaint();
            }
          }
          
          Start.rightPane.repaint();
          Start.rightPane.repaintLowerAndRightPanels();
          progressBar.setVisible(false);
        }
      };

      Thread t = new Thread(r);
      t.start();
    }

    catch (Exception e) {
    }
  }

  /**
   * Shows one dialog that lists every file's import result. Closing it by the close box or by OK
   * behaves the same.
   */
  private void showFileStausMessage(ArrayList messageList) {

    JOptionPane optnPane1 = new JOptionPane();
    // The option pane's default contents are removed so that only the status panel fills it.
    optnPane1.removeAll();
    optnPane1.setLayout(new BorderLayout(5, 5));
    jDialogForFileStaus = optnPane1.createDialog(mainFrame, "");
    optnPane1.add(new JScrollPane(setMainPanelForFileStausInImportData(messageList)), BorderLayout.CENTER);

    jDialogForFileStaus.setResizable(true);

    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    jDialogForFileStaus.setSize(new Dimension(500, 400));
    int x1 = (screenSize.width - 500) / 2;
    int y1 = (screenSize.height - 400) / 2;
    jDialogForFileStaus.setLocation(x1, y1);
    jDialogForFileStaus.addWindowListener(new WindowListener() {

      @Override
      public void windowActivated(WindowEvent windowEvent) {

      }

      @Override
      public void windowClosed(WindowEvent windowEvent) {

      }

      @Override
      public void windowClosing(WindowEvent windowEvent) {

        // mainFrame is disposed before the status dialog and before the dashboard refresh starts,
        // so the settings window is gone once a result was reported without ERROR.
        if (isErrorFound) {
          mainFrame.dispose();
        }
        jDialogForFileStaus.dispose();
        if (isErrorFound) {
          refreshDashBoard();
        }
      }

      @Override
      public void windowDeactivated(WindowEvent windowEvent) {

      }

      @Override
      public void windowDeiconified(WindowEvent windowEvent) {

      }

      @Override
      public void windowIconified(WindowEvent windowEvent) {

      }

      @Override
      public void windowOpened(WindowEvent windowEvent) {

      }
    });

    jDialogForFileStaus.setTitle(Start.createTitle("Import Status "));
    jDialogForFileStaus.setVisible(true);
  }

  /**
   * Each entry is a String array of file name and message. A message starting with ERROR has that
   * prefix cut off and gets the remove icon, and any other message sets isErrorFound and gets the
   * tick icon.
   */
  private JPanel setMainPanelForFileStausInImportData(ArrayList listStausInfo) {
    JPanel panelMainForFileStaus = new JPanel(new BorderLayout());
    panelMainForFileStaus.setBackground(NSColor.leftPanelcolor());

    JPanel panelForFileStausDetails = new JPanel();
    panelForFileStausDetails.setBackground(NSColor.leftPanelcolor());
    panelForFileStausDetails.setLayout(new GridBagLayout());

    int count = 0;
    for (Object string : listStausInfo) {

    	String[] temp = (String[]) string;
    	JLabel imageStausJlb=null;
      try {
        if (temp[1].startsWith("ERROR")) {

          // indexOf("ERROR") + 5 skips the five letters of the prefix. For "ERROR: bad format" the
          // label shows ": bad format".
          temp[1] = temp[1].substring(temp[1].indexOf("ERROR") + 5, temp[1].length());
          imageStausJlb = new JLabel(new ImageIcon(new URL(urlCodeBase.toString() + "../../images/remove16pix.png")));
        }
        else
        {
          isErrorFound=true;
          imageStausJlb = new JLabel(new ImageIcon(new URL(urlCodeBase.toString()+"../../images/tick.jpg" )));
        }

      } catch (MalformedURLException e) {

      } catch (Exception e) {

      }
      GridBagConstraints gridBagConstrain1 = new GridBagConstraints();
      gridBagConstrain1.insets = new Insets(0, 2, 0, 0);
      gridBagConstrain1.anchor = GridBagConstraints.NORTHWEST;
      // Each entry takes two grid rows: row count holds the icon and the name, and row count+1
      // holds the message. The first entry uses rows 0 and 1, the second rows 2 and 3.
      gridBagConstrain1.gridy = count;
      gridBagConstrain1.gridx = 0;
      panelForFileStausDetails.add(imageStausJlb, gridBagConstrain1);
      
      JLabel fileName = new JLabel(temp[0]);
      fileName.setFont(font);
      fileName.setOpaque(true);
      fileName.setBackground(Color.lightGray);

      gridBagConstrain1 = new GridBagConstraints();
      gridBagConstrain1.insets = new Insets(0, 10, 0, 0);
      gridBagConstrain1.anchor = GridBagConstraints.NORTHWEST;
      gridBagConstrain1.gridy = count;
      gridBagConstrain1.gridx = 1;
      panelForFileStausDetails.add(fileName, gridBagConstrain1);
      JLabel errorOrSuccessMessage = new JLabel(temp[1]);
      errorOrSuccessMessage.setFont(font);
      
      GridBagConstraints gridBagConstrain3=new GridBagConstraints();
      gridBagConstrain3.insets = new Insets(5, 10, 5, 0);
      gridBagConstrain3.anchor = GridBagConstraints.NORTHWEST;
      count++;
      gridBagConstrain3.gridy = count;
      gridBagConstrain3.gridx = 1;
      panelForFileStausDetails.add(errorOrSuccessMessage, gridBagConstrain3);

      count++;
    }

    JPanel panelButton = new JPanel();
    panelButton.setBackground(NSColor.leftPanelcolor());

    JButton okButton = new JButton();

    okButton.setPreferredSize(new Dimension(BTN_WIDTH, BTN_HIGHT));
    okButton.setFont(font);
    okButton.setText("OK");
         
    // The OK button repeats the window-closing steps, so both ways of closing lead to the same
    // result.
    okButton.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent actionEvent) {
        if (isErrorFound) {
          mainFrame.dispose();
        }
        jDialogForFileStaus.dispose();
        if (isErrorFound) {
          refreshDashBoard();
        }

      }
    });
    panelButton.add(okButton);

    panelMainForFileStaus.add(panelForFileStausDetails, BorderLayout.NORTH);
    panelMainForFileStaus.add(panelButton, BorderLayout.SOUTH);

    return panelMainForFileStaus;
  }

  /**
   * Accepts text made only of commas, whitespace and non-word characters, that is, anything except
   * letters, digits and underscore. "|" and "* " pass, "|a" fails. Callers reject empty text
   * first, because the pattern also matches an empty string.
   */
  private boolean isValidateSeprator(String value) {
    Pattern pattern = Pattern.compile("^[,\\s\\W]*$");
    Matcher matcher = pattern.matcher(value);
    if (!matcher.matches()) {
      return false;
    }
    return true;
  }

  private ImportApacheLogSettingDTO getImportApacheLogSettingData() {
    return importApacheLogSettingData;
  }

  private void setImportApacheLogSettingData(ImportApacheLogSettingDTO importApacheLogSettingData) {
    this.importApacheLogSettingData = importApacheLogSettingData;
  }
  
  /**
   * Collects the checked URL table rows into two lists with matching positions: element 0 holds
   * the patterns and element 1 the vector names. Values are not trimmed here.
   */
  private Object[] getUrlVectorNameMap()
  {
	Object[] returnObject = new Object[2];  
    ArrayList<String> urlList = new ArrayList<String>();
    ArrayList<String> vectorNameList = new ArrayList<String>();
    
    for(int i=0;i<tableModelForSrc.getRowCount();i++)
    {
      if((Boolean)tableModelForSrc.getValueAt(i, 0))
      {
        urlList.add(tableModelForSrc.getValueAt(i, 1).toString());
        vectorNameList.add(tableModelForSrc.getValueAt(i, 2).toString());
      }
    }
    returnObject[0] = urlList;
    returnObject[1] = vectorNameList;
    return returnObject;
  }
  
  /**
   * Lists every path in the list model in display order; the result becomes the DTO's selected
   * file list.
   */
  private ArrayList getAllFilesList()
  {
	  ArrayList<String> listFiles = new ArrayList<String>();
	  for(int i=0;i<addedFileNameList.getModel().getSize();i++)
	  {
		  listFiles.add(addedFileNameList.getModel().getElementAt(i).toString());
	  }
	  return listFiles;
  }

  /**
   * Sends a GET_FILE_INFO request with the paths to the servlet and casts the reply to a map from
   * file name to detail array. A null reply or any exception returns null, which the caller treats
   * as a failure.
   */
  public LinkedHashMap<String,String[]> getFileInfoFromServer(URL urlCodeBase, String pathOfNetstorm, ArrayList<String> listFiles, StringBuffer errMsg) {
	    try {

	      ServletCom theReportServlet;

	      Vector servletParametersData = new Vector();
	      servletParametersData.add("GET_FILE_INFO"); // request handled by the servlet
	      servletParametersData.add(listFiles);

	      theReportServlet = new ServletCom();

	      Object obj = theReportServlet.getDataFromServlet(urlCodeBase, pathOfNetstorm, servletParametersData, errMsg);
	      if (obj == null) {
	        return null;
	      }
	      
	      LinkedHashMap<String, String[]> fileMap = (LinkedHashMap<String, String[]>)obj;
	      
	      return fileMap;

	    } catch (Exception e) {
	      e.printStackTrace();
	    }
	    return null;
	  }

  /**
   * Registered on the file list but intentionally empty; button state is updated by enableDisable
   * after each list change instead.
   */
  public void valueChanged(ListSelectionEvent e) {
	    
	  }

  /**
   * Opens the window on its own with a fixed code-base URL and placeholder test-run strings,
   * without the rest of the client.
   */
  public static void main(String args[])
  {
	  URL url = null;
	try {
		url = new URL("http://203.0.113.10:8010/netstorm/realTimeGraph/client/");
	} catch (MalformedURLException e) {
	}
	new ImportApacheLogSetting(url,"05:17:45", "05:17:45","05:17:45","05:17:45","mm:dd:yyyy");
  }
}
