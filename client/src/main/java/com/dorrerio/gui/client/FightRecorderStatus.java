/*
 * Shows a Swing window listing the flight recordings of one server process and lets the user
 * start, stop, remove and refresh them. Each listing comes from running the nsi_flight_recorder
 * command through ServletReport.runCmd; getFlightRecObjInfo parses the output into the shared
 * tableData array, and updateTableData copies that array into the sorted table's model. A check
 * box column, with a select-all box in its header, marks the rows that stop and remove act on.
 * Stop, remove and refresh do their command work on background threads while the progress bar
 * shows. errMsg, isProceddStop and checkBoxRemoveValue carry results between those threads, the
 * buttons and the confirmation dialog.
 */
package com.dorrerio.gui.client;

import com.dorrerio.netstorm.gui.java.client.common.TableSorter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.net.URL;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.ProgressBar;
import pac1.Bean.TakeThreadDump;
import pac1.Bean.rptUtilsBean;

import pacServletClient.ServletReport;

/**
 * One instance is the ActionListener for every button in the main window and in the stop dialog.
 * actionPerformed tells them apart by action command.
 */
public class FightRecorderStatus implements ActionListener {
  private static final long serialVersionUID = 1L;
  public static final String className = "FightRecorderStatus"; // This is used for logging
  /**
   * Holds -1 until the constructor sets it. It is passed as the -t argument of every command built
   * here.
   */
  int TestRunNumber = -1;
  /**
   * Shared result buffer for command errors. getFlightRecObjInfo empties it at the start and fills
   * it only on failure. Callers display its contents after a false return, so they must read it
   * before the next command runs.
   */
  StringBuffer errMsg = new StringBuffer();
  // Declare objects.
  private JTable tableInstance; // For table instance
  /**
   * Created in getTableWithData. Its rows are replaced wholesale by updateTableData, and the
   * header check box classes read its column 0 values.
   */
  public TableModel tableModel;
  public JFrame fRframe = null; // Create  a frame instance
  /**
   * Rebuilt on every stop request. Its window listener and the STOP_CONFIRMATION and CANCEL_STOP
   * commands dispose it.
   */
  private JDialog jDialogStop;
  private JCheckBox checkBoxRemove;
  /**
   * Set to true only by STOP_CONFIRMATION. Cancel and closing the dialog window set it to false.
   * stopRecording reads it after the modal dialog returns.
   */
  private boolean isProceddStop;
  /**
   * 1 when the remove box was ticked at confirmation, otherwise 0. It selects between the
   * stop_remove and stop options.
   */
  private int checkBoxRemoveValue = 0;
  /**
   * Values that the select-all state of column 0 can take; the state is stored as that column's
   * header value. The initial header value comes from columnName[0], which is DESELECTED.
   */
  enum Status {
    SELECTED, DESELECTED, INDETERMINATE
  }

  // For creating table
  private Object columnName[] = {Status.DESELECTED,"Recording ID", "Recording Name ", "Status", "Duration", "Recording File", "File Size", "Last Modification Time", "Compression", ""};
  /**
   * One type name per column, in the same order as columnName, handed to TableSorter together with
   * the model.
   */
  private String columnTypes[] = {"DoNotSort", "Numeric", "String", "String", "String", "String", "String", "Date", "String", "DoNotSort"};
  /**
   * Rows as built by getFlightRecObjInfo: a Boolean tick flag first, then the parsed fields, then
   * the row's zero-based index.
   */
  Object tableData[][] = new Object[0][0];
  /**
   * The "Cell details" area that MyMouseAdapter writes into. The instance created by
   * createTextArea is the one placed in the panel.
   */
  private JTextArea toolTipTextArea = null;
  TakeThreadDump takeTdump; 
  /**
   * Created in createScreen with fRframe as its owner. The stop, remove and refresh paths show it
   * while their commands run.
   */
  ProgressBar progressbar = null;
 /////////////////////////////////////////////////////////////////////////////////////////////////////////////////// 
  
 /**
 * Constructor  
 * @param progressbar
 * @param takeTdump
 * @param testRunNum
  */
  public FightRecorderStatus(ProgressBar progressbar ,TakeThreadDump takeTdump, int testRunNum) {
    // Both fields must be set before createScreen runs, because createScreen immediately runs the
    // show command, which reads them.
    this.takeTdump = takeTdump;
    this.TestRunNumber = testRunNum;
    createScreen();
  }//FightRecorderStatus
  
  /**
   * Methode to get recording object information
   * @param strRecNo
   * @param strCmdArgs
   * @return
   */
  public boolean getFlightRecObjInfo(String strRecNo, String strCmdArgs) {
    // Runs one nsi_flight_recorder command and, on success, replaces tableData with the parsed
    // output. It returns false when the command reports an error or parsing throws; tableData is
    // then left empty. Stop and remove pass their own arguments, and the output of those commands
    // is parsed as the new listing.
    String[][] retParamFlds = null;
    try {
      errMsg.setLength(0);
      ServletReport report = new ServletReport();
      Vector<String> vecCmdOut = null;
      String strCmdName = "nsi_flight_recorder"; //-o option needed
      
      // Blank arguments mean a listing request. For example, test run 1234, server srv1, PID 77
      // and instance 77 give " -o show  -t 1234 -s srv1 -p 77 -i 77".
      if(strCmdArgs.trim().equals("")){
        strCmdArgs = " -o show "+" -t "+TestRunNumber+" -s "+takeTdump.getServerName()+" -p "+takeTdump.getPID()+" -i "+takeTdump.getInstance();
      }
       
      Log.debugLog(className, "Take Thread Dump", "", "", "***** Cavmon Home : " + takeTdump.getCavMonHome());
      // The extra -R and -h arguments are appended only when getTDUUsingCMD, trimmed, equals
      // "yesUsingSudo" ignoring case.
      if(takeTdump.getTDUUsingCMD().trim().equalsIgnoreCase("yesUsingSudo"))
       strCmdArgs += " -R -h "+ takeTdump.getCavMonHome();
      
      if(Start.debugLevel > 0)
        Log.debugLogAlways( className, "getFlightRecObjInfo", "", "", "strCmdName = " +strCmdName+ ", strCmdArgs = "+strCmdArgs);
      
      // Each output line becomes one element of vecCmdOut. A null result is handled below as a
      // failure.
      vecCmdOut = report.runCmd(Start.urlCodeBase, "../../NetstormServlet", strCmdName, strCmdArgs, "", 0, Start.userName, null, errMsg);
      // Discards anything runCmd put into errMsg, so any error text built below comes only from
      // the command's output lines.
      errMsg.setLength(0);
      
      // A failure is a null result, or a last line starting with "ERROR". A non-null empty vector
      // is not a failure; it parses to an empty table.
      if (vecCmdOut == null || (vecCmdOut.size() > 0 && vecCmdOut.lastElement().startsWith("ERROR")))
      {
        tableData = new Object[0][0];
        // Stops one short of the last line, so the ERROR line itself is left out of the message.
        // If no other lines exist, the PID fallback text is used.
        for (int i = 0; vecCmdOut != null && i < vecCmdOut.size() - 1; i++)
        {
          errMsg.append(vecCmdOut.get(i).toString() + "\n");
        }
        if(errMsg.length() == 0)
          errMsg.append("Error in execution of command for PID "+takeTdump.getPID());
        
        if(Start.debugLevel > 0)
          Log.debugLogAlways( className, "getFlightRecObjInfo", "", "", "Command output : "+ errMsg.toString());
        return false;
      }
        
      // Splits the output lines into rows of fields. Row 0 is skipped by the copy loop below, so
      // it acts as a heading row.
      retParamFlds = rptUtilsBean.getRecFlds(vecCmdOut, "", "", "", 0, 0, 1, 0);
      if (retParamFlds == null) retParamFlds = new String[0][0];
      // Rows are one fewer than parsed rows, and columns are row 0's field count plus one for the
      // index cell. For example, 4 parsed rows of 9 fields give a 3 by 10 array, which matches the
      // 10 headers.
      if(retParamFlds.length > 0)  
        tableData = new Object[retParamFlds.length - 1][retParamFlds[0].length+1];
      else
        tableData = new Object[0][0];
      int i;
      for (i = 1; i < retParamFlds.length; i++)
      {
        int j;
        // The field in column 0 is discarded and replaced by an unticked Boolean. Column 4 is
        // converted to a clock string, and the other fields are copied unchanged.
        for (j = 0; j < retParamFlds[i].length; j++) {
          if(j == 0)
            tableData[i - 1][0] = new Boolean(false);
          else if(j == 4)
            tableData[i - 1][j] = showDurationInHHMMSSFormat(retParamFlds[i][j]);
          else
            tableData[i - 1][j] = retParamFlds[i][j];
        }
        // After the inner loop j equals the row's field count, so this fills the trailing cell
        // with the zero-based row index. A row with more fields than row 0 overruns the array; the
        // catch then returns false with an empty table.
        tableData[i - 1][j] =  ((i-1));
      }
    } catch (Exception e) {
      // On any exception the table data is emptied and false is returned, so callers take their
      // error path.
      e.printStackTrace();
      tableData = new String[0][0];
      Log.stackTraceLog(className, "getFlightRecObjInfo", "", "", "Exception - ", e);
      return false;
    }
    return true;
  }
  /**
   * A class to hold column rendering logic
   */
  class ColumnRenderer extends DefaultTableCellRenderer {
    /**
     * One check box is shared by every Boolean cell. It is reconfigured on each call before being
     * returned for painting.
     */
    JCheckBox checkBox = new JCheckBox();

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
      // The superclass returns a JLabel that already holds the cell text. That text is also used
      // as the cell's tooltip.
      Component cell = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
      JLabel label = (JLabel)cell;
      label.setHorizontalAlignment(SwingConstants.CENTER);
      label.setToolTipText(label.getText());

      // Column 0 holds Booleans, so those cells are drawn by the shared check box instead of the
      // label.
      if (value instanceof Boolean) {
        boolean selected = value != null ? ((Boolean)value).booleanValue() : false;

        checkBox.setSelected(selected);
        checkBox.setHorizontalAlignment(JCheckBox.CENTER);

        return checkBox;
      }
      else if (column==1||column==4||column==6||column==7)
        label.setHorizontalAlignment(SwingConstants.RIGHT);  
     else if (column==2||column==3||column==5||column==8)
         label.setHorizontalAlignment(SwingConstants.LEFT);  
      return cell;
    }
  }
  
  /**
   * Method createScreen
   */
  public void createScreen() {
    // Builds the whole window. The listing must be loaded before getTableWithData runs, because
    // the table is created from tableData at that moment.
    Log.debugLog(className, "createScreen", "", "", "method called");
    fRframe = new JFrame(); 
    // Closing the frame only disposes it. Any running background command thread is not affected.
    WindowAdapter windowAdapter = new WindowAdapter() {
      // Set close button action to close normally
      @Override
      public void windowClosing(WindowEvent e)
      {
        if (fRframe != null) {
          Log.debugLog(className, "createScreen", "", "", "Disposing frame...");
          fRframe.dispose();
        }                      
      }
    };
    fRframe.addWindowListener(windowAdapter);
    fRframe.setLayout(new GridBagLayout());
    progressbar = new ProgressBar(fRframe,-1L,"");
   
    try {
      new URL(Start.urlCodeBase + "../../images/logo_TitleIcon.png");
    } catch (Exception e) {
    }
    
    GridBagConstraints gbc = new GridBagConstraints();
    JScrollPane jScrollPane;
    
    // Loaded synchronously before the table is built. On failure tableData is empty, the window
    // opens with no rows, and the error is shown.
    if (!getFlightRecObjInfo("show", ""))
      JOptionPane.showMessageDialog(null, errMsg.toString() , "ERROR" ,JOptionPane.ERROR_MESSAGE);
 
    // On a failed load tableData is empty, so the table starts with headers only. Refresh can fill
    // it later.
    tableInstance = getTableWithData(tableData); // Add table with data
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.weightx = 1;
    // This weighty is replaced by 0.90 below, before the constraints are used for the scroll pane.
    gbc.weighty = 0.01;

     String tableTitle = "Available Flight Recordings for Instance '"+takeTdump.getInstance()+"' on server '"+takeTdump.getServerName()+"'" ;
    // When the instance string equals the PID, the title labels it as a process ID instead of an
    // instance.
    if(takeTdump.getInstance().equals(takeTdump.getPID()))
      tableTitle = "Available Flight Recordings for Process ID '"+takeTdump.getInstance()+"' on server '"+takeTdump.getServerName()+"'" ;
    
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.weighty = 0.90;
    jScrollPane = new JScrollPane(tableInstance); // Scroll to table
    jScrollPane.setBorder(BorderFactory.createTitledBorder(tableTitle));
    
    JScrollBar bar = jScrollPane.getVerticalScrollBar();
    // Sets the bar to its maximum as it is when the scroll pane is built.
    bar.setValue(bar.getMaximum());
    
    fRframe.add(jScrollPane,  gbc);
    
    gbc.gridx = 0;
    gbc.gridy = 1;
    // Vertical space is split by weight: 0.90 for the table row against 0.09 here, so the table
    // receives about 91 percent of any extra height.
    gbc.weighty = 0.09;
    
    JPanel panelInstance = createLowerPanel();
    fRframe.add(panelInstance,  gbc);
    
    // 90 percent of the screen width and 60 percent of its height, centred by setScreenSize.
    setScreenSize(90, 60);// Set screen size
    fRframe.setResizable(true); // To resize
    fRframe.setTitle(Start.createTitle(tableTitle));  // Set title
    fRframe.setVisible(true);
  } // createScreen

  /**
   * Sizes the frame to w and h percent of the screen and centres it, with integer division. For
   * example, a 1920 by 1080 screen with 90 and 60 gives a 1728 by 648 frame placed at 96, 216.
   */
  public void setScreenSize(int w, int h) {
    Log.debugLog(className, "setScreenSize", "", "", "Method called");
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    int frameWidth = screenSize.width * w / 100;
    int frameHeight = screenSize.height * h / 100;
    int frameXPos = (screenSize.width - frameWidth) / 2;
    int frameYPos = (screenSize.height - frameHeight) / 2;

    fRframe.setSize(frameWidth, frameHeight);
    fRframe.setLocation(frameXPos, frameYPos);
  }//setScreenSize 

  public JScrollPane createTablePanel(JTable tableInstance) {
    Log.debugLog(className, "createTablePanel", "", "", "Method called");
   
    // Sizes the viewport to the table's full preferred size, so the scroll pane initially asks for
    // room for every row and column.
    tableInstance.setPreferredScrollableViewportSize(tableInstance.getPreferredSize());
   
    return new JScrollPane(tableInstance); // Scroll to table
  }
  
  /**
   * A class to hold table model logic
   */
  class TableModel extends DefaultTableModel {
    
    private static final long serialVersionUID = 1L;    
    Object columnNames[] = null;
    /**
     * These copies sit beside the DefaultTableModel's own row vectors. addRow and removeRow change
     * only those vectors, not these arrays.
     */
    Object data[][] = null;
   
    // Constructor
    TableModel(Object[] columnNames, Object data[][]) {
      super(data, columnNames);
      this.columnNames = columnNames;
      this.data = data;
    }
    
    //To sort numeric column
    @Override
    public Class getColumnClass(int col){ 
    // Reporting Boolean for column 0 lets JTable use its check box renderer and editor for that
    // column, so a click toggles the tick.
    switch (col) {
    case  0:  return Boolean.class;
    case  1: return Integer.class;
    default:
      return String.class;
    }
    }

    // Only the checkbox column is editable
    @Override
    public boolean isCellEditable(int row, int col) { 
      // Only the tick column accepts edits. Every other cell is read-only.
      if(col == 0)
          return true;
      return false;
    } 
 
  } // End TableModel
  

  /**
   * Method  getTableWithData
   * @param dataOfTable
   * @return
   */
  private JTable getTableWithData(Object[][] dataOfTable) {
    Log.debugLog(className, "getTableWithData", "", "", "method called");
    JTable table = null;
    try {
      tableModel = new TableModel(columnName, dataOfTable);
      // The table shows the sorter, not the model directly. Row indices used through tableInstance
      // are therefore view rows, while tableModel calls use model rows.
      TableSorter sorter = new TableSorter(tableModel,columnTypes);
      table = new JTable(sorter) {
        
        @Override
        public String getToolTipText(MouseEvent e) {
          // A cell tooltip appears only over view column 5, the recording file. When view column
          // 6, the file size, reads "NA", a note is added saying the file does not exist.
          String tip = null;
          Point p = e.getPoint();
          int rowIndex = rowAtPoint(p);
          int colIndex = columnAtPoint(p);
          int realColumnIndex = convertColumnIndexToModel(colIndex);
          if (realColumnIndex != 0 && colIndex == 5)
          {
            if (getValueAt(rowIndex, 6).toString().equals("NA")) {
              tip = (String) getValueAt(rowIndex, colIndex) + " (Recording file doesn't exist).";
            } else {
              tip = (String) getValueAt(rowIndex, colIndex);
            }
          }
          return tip;
        }
        
        @Override
        protected JTableHeader createDefaultTableHeader() {
          // The header tooltip is looked up by model column. Column 4 and column 7 give format
          // hints, and other columns show their header name. Column 0's header is a Status value,
          // so the String cast throws and the catch returns an empty tip.
          return new JTableHeader(columnModel) {
            
            @Override
            public  String getToolTipText(MouseEvent e) {
           
              try {
                Point p = e.getPoint();
                int index =  columnModel.getColumnIndexAtX(p.x);
                int realIndex = columnModel.getColumn(index).getModelIndex();
                if(realIndex == 4)
                  return "Duration in hh:mm:ss format";
                else if(realIndex == 7)
                  return  "Last modification in mm/dd/yyyy hh:mm:ss format";
                else
                  return (String) columnName[realIndex];
              } catch(Exception ex) {
                return "";
              } } }; }
      
      
      };
      // Connects the sorter to the header so header clicks drive the sort.
      sorter.setTableHeader(table.getTableHeader());
      table.addMouseListener(new MyMouseAdapter());
      // Header check box drawing and header-click handling for column 0. The model listener below
      // keeps the header state in step with row edits.
      HeaderRenderer renderer = new HeaderRenderer(table.getTableHeader(), 0);
      table.getColumnModel().getColumn(0).setHeaderRenderer(renderer);
      tableModel.addTableModelListener(new HeaderCheckBoxHandler(table, 0));
      
      setTableProp(table);
    } catch (Exception e) {
      // On failure the stack trace is printed, and the method may return null, which createScreen
      // then places in its scroll pane.
      e.printStackTrace();
    }

    return table;

  }// getTableWithData 
  
  /**
   * Methode to set table property
   * @param table
   */
  private JTable setTableProp(JTable table)
  {
    // To set table properties
    table.setBackground(NSColor.tabelBackGroundColor());
    table.setSelectionForeground(NSColor.tableRowSelectionForeGroundColor());
    table.setSelectionBackground(NSColor.tableRowSelectionBackGroundColor());
    table.setBorder(BorderFactory.createLineBorder(Color.black));
    table.setFont(NSColor.mediumPlainFont());
    table.setGridColor(NSColor.rightPanelcolor());
    Dimension size = table.getIntercellSpacing(); // Adds gaps between columns and rows
    int width = size.width;
    int height = size.height;
    // Adds 12 pixels of horizontal gap between cells and keeps the vertical gap unchanged.
    table.setIntercellSpacing(new Dimension(width + 12, height)); // Setting the gap
    // To set header table property
    JTableHeader header = table.getTableHeader();
    header.setBackground(NSColor.tableHeaderColor());
    header.setForeground(NSColor.tableHeaderFgColor());
    // Fixed column order keeps view and model indices equal. ColumnRenderer and the lookups of
    // view columns 1, 3, 5 and 6 rely on that.
    header.setReorderingAllowed(false);// Can shuffle columns if true
    header.setFont(NSColor.largeFont());
    table.setTableHeader(header);
    TableColumnModel columnModel = table.getColumnModel();
    // Header height is fixed at 16 pixels. The width of 100 is then adjusted by the table's column
    // layout.
    header.setPreferredSize(new Dimension(100,16));          
    TableColumn column = null;
    for(int i = 0;i< table.getColumnCount();i++) {
      column = table.getColumnModel().getColumn(i);
      column.setCellRenderer(new ColumnRenderer()); // To set the column alignment
      column.setCellRenderer(new ColumnRenderer()); // To set the column alignment
      // Width rules per view column. Column 0 is fixed at 28 pixels to fit the check box. Column
      // 9, the index column, falls to the final branch and is forced to zero width with resizing
      // disabled, so it stays hidden.
      if(i == 0)
      {
        column.setMaxWidth(28);
        column.setMinWidth(28);
      }
      else if(i == 1 || i == 3 || i == 4 || i==6 || i == 8 ) {
            column.setMaxWidth(150);
            column.setMinWidth(100);
      }
      else if(i == 2) {
        column.setPreferredWidth(250);
        column.setMinWidth(100);
      }
      else if(i == 7) {
        column.setPreferredWidth(200);
        column.setMinWidth(100);
      }
      else if(i == 5)
      {
        column.setMaxWidth(250);
        column.setMinWidth(150);
      }
      else
      {
        column.setMinWidth(0);
        column.setPreferredWidth(0);        
        column.setResizable(false);
        column.setWidth(0);
        column.setMaxWidth(0);
      }
    }    
    
    return table;
  }//setTableProp
  
  /**
   * Methode to create Text Area
   * @return
   */
  private JScrollPane createTextArea()
  {
    // A read-only, two-row area that wraps long cell values such as file paths. Setting the caret
    // to 0 keeps the view at the start of the text.
    toolTipTextArea = new JTextArea(2,6);
    toolTipTextArea.setBorder(BorderFactory.createTitledBorder("Cell details"));
    toolTipTextArea.setText("Select cell to view details");
    toolTipTextArea.setEditable(false);
    toolTipTextArea.setLineWrap(true);

    JScrollPane scrollPane = new JScrollPane(toolTipTextArea);
    scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
    JScrollBar bar = scrollPane.getVerticalScrollBar();
    bar.setValue(0);
    toolTipTextArea.setCaretPosition(0);
    return scrollPane;
  }

  /**
   * Methode to create Lower Panel
   * @return
   */
  private JPanel createLowerPanel()
  {
    // Row 0 holds the details area spanning six grid columns. Row 2 holds the five buttons in grid
    // columns 1 to 5, and the first button's 380-pixel left inset pushes the button row to the
    // right.
    Log.debugLog(className, "createLowerPanel", "", "", "method called");
    JPanel jPanel = new JPanel(new GridBagLayout());  
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.anchor = GridBagConstraints.NORTH; 
    gbc.insets = new Insets(5, 5, 5, 0);
    gbc.gridy = 0;
    gbc.gridx = 0;
    gbc.gridwidth = 6;
    gbc.gridheight = 2;
    gbc.weightx = 1;
    gbc.weighty = 1;
    gbc.fill = GridBagConstraints.BOTH;
    toolTipTextArea = new JTextArea(2,6);
    toolTipTextArea.setBorder(BorderFactory.createTitledBorder("Cell details"));
    toolTipTextArea.setText("Select cell to view details");
    toolTipTextArea.setEditable(false);
    toolTipTextArea.setLineWrap(true);
    jPanel.add(createTextArea(),gbc);
    gbc.gridy = 2;
    gbc.gridx = 1;
    gbc.ipadx = 40;
    gbc.ipady = 8;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    gbc.weightx = 0;
    gbc.weighty = 0;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.NONE;
    gbc.insets = new Insets(5, 380, 5, 0);
    // Each button's action command is routed through actionPerformed on this same instance.
    JButton jbStartFly = new JButton("Start Flight "+"Recording..."); // To start a new recording
    jbStartFly.setActionCommand("START_RECORDING");
    jbStartFly.addActionListener(this);
    Border  raisedBevelBorder = BorderFactory.createRaisedBevelBorder();
    jbStartFly.setBorder(raisedBevelBorder);
    jbStartFly.setFont(NSColor.mediumPlainFont());
    jbStartFly.setBackground(NSColor.buttonBgColor());
    jbStartFly.setForeground(NSColor.buttonFgColor());
    jPanel.add(jbStartFly, gbc);
    
    gbc.gridy = 2;
    gbc.gridx = 2;
    gbc.insets = new Insets(5, 10, 5, 0);
    JButton jbRemoveRec = new JButton("Remove Recording File..."); // To remove the recording file
    jbRemoveRec.setActionCommand("REMOVE_RECORDING");
    jbRemoveRec.addActionListener(this);
    jbRemoveRec.setBorder(raisedBevelBorder);
    jbRemoveRec.setFont(NSColor.mediumPlainFont());
    jbRemoveRec.setBackground(NSColor.buttonBgColor());
    jbRemoveRec.setForeground(NSColor.buttonFgColor());
    jPanel.add(jbRemoveRec, gbc);
    
    gbc.gridy = 2;
    gbc.gridx = 3;
    gbc.insets = new Insets(5, 10, 5, 0);
    JButton jbStopRec = new JButton("Stop Recording..."); // To stop the recording
    jbStopRec.setActionCommand("STOP_RECORDING");
    jbStopRec.addActionListener(this);
    jbStopRec.setBorder(raisedBevelBorder);
    jbStopRec.setFont(NSColor.mediumPlainFont());
    jbStopRec.setBackground(NSColor.buttonBgColor());
    jbStopRec.setForeground(NSColor.buttonFgColor());
    jPanel.add(jbStopRec, gbc);
    
    gbc.gridy = 2;
    gbc.gridx = 4;
    gbc.insets = new Insets(5, 10, 5, 0);
    JButton jbRefresh = new JButton("Refresh"); // To reload the recordings
    jbRefresh.setActionCommand("REFRESH");
    jbRefresh.addActionListener(this);
    jbRefresh.setBorder(raisedBevelBorder);
    jbRefresh.setFont(NSColor.mediumPlainFont());
    jbRefresh.setBackground(NSColor.buttonBgColor());
    jbRefresh.setForeground(NSColor.buttonFgColor());
    jPanel.add(jbRefresh, gbc);
    
    gbc.gridy = 2;
    gbc.gridx = 5;
    gbc.insets = new Insets(5, 10, 5, 0);     
    JButton jbClose = new JButton("Close"); // To close the window
    jbClose.setActionCommand("CLOSE");
    jbClose.addActionListener(this);
    jbClose.setBorder(raisedBevelBorder);
    jbClose.setFont(NSColor.mediumPlainFont());
    jbClose.setBackground(NSColor.buttonBgColor());
    jbClose.setForeground(NSColor.buttonFgColor());
    jPanel.add(jbClose, gbc);
  
    return jPanel;
  }// End  createLowerPanel
    
  /**
   * A custom renderer for placing a check box in the header row
   */
  class HeaderRenderer extends JCheckBox implements TableCellRenderer {
    /**
     * Holds the check box so it can be drawn as an icon inside the header's default label.
     */
    private final JLabel label = new JLabel("");
    private int targetColumnIndex;
    
    // Constructor
    public HeaderRenderer(JTableHeader header, int targetColumnIndex) {
      super((String) null);
      this.targetColumnIndex = targetColumnIndex;
      
      // Non-opaque, so only the box is painted and the header background shows around it.
      setOpaque(false);
      setFont(header.getFont());
      // The header click listener is added in the constructor. Select-all therefore works only for
      // a header that has been given a HeaderRenderer.
      header.addMouseListener(new MouseAdapter() {  
        @Override
        public void mouseClicked(MouseEvent e) {
          JTableHeader header = (JTableHeader)e.getSource();
          JTable table = header.getTable();
          TableColumnModel columnModel = table.getColumnModel();
          int vci = columnModel.getColumnIndexAtX(e.getX());
          // The click position yields a view column, which is converted to a model column before
          // being compared with the target.
          int mci = table.convertColumnIndexToModel(vci);
          if(mci == HeaderRenderer.this.targetColumnIndex) {// If the checkbox column header was clicked
            TableColumn column = columnModel.getColumn(vci);
            Object v = column.getHeaderValue();
            // The header value is the select-all state. A click while it is DESELECTED, or still
            // the initial column name, checks every row; a click while it is SELECTED or
            // INDETERMINATE clears every row.
            boolean b = (Status.DESELECTED.equals(v) || !(v instanceof Status)) ? true : false;
            // Each setValueAt fires an UPDATE event on column 0, which HeaderCheckBoxHandler
            // receives. The header value set just after the loop then overrides whatever those
            // events left.
            for(int i=0; i<tableModel.getRowCount(); i++){
              tableModel.setValueAt(Boolean.valueOf(b), i, mci);
            }
            column.setHeaderValue((b) ? Status.SELECTED : Status.DESELECTED);
          }
        }
      });
    }
    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) {
      // Starts from the header's default renderer, so the check box cell matches the other headers
      // in look and size.
      Component c = table.getTableHeader().getDefaultRenderer().getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
      JLabel l = (JLabel)c;
      if (targetColumnIndex ==  table.convertColumnIndexToModel(col)) {
      
        if(value instanceof Status) {// Check for instance
          // INDETERMINATE is drawn the same as DESELECTED, as an unticked enabled box. Any other
          // header value is drawn unticked too.
          switch ((Status)value) {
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
        }else{
          setSelected(false);
          setEnabled(true);
        }
        // The check box is painted as the icon of a plain label, and that label becomes the icon
        // of the header label. Clearing the text leaves only the box visible in the header.
        label.setIcon(new ComponentIcon(this));
        l.setIcon(new ComponentIcon(label));
        l.setText(null);
      }
      return l;
    }
  }
  
  /** 
   * A TableModelListener that controls the state of a CheckBox in a Column Header based on the selection state of all checks in the column 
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
      // Only UPDATE events on the target column matter. The INSERT and DELETE events from
      // updateTableData's addRow and removeRow leave the header state unchanged.
      if (e.getType() == TableModelEvent.UPDATE) {
        if (e.getColumn() == targetColumnIndex) {
          int vci = table.convertColumnIndexToView(targetColumnIndex);
          TableColumn column = table.getColumnModel().getColumn(vci);
          // Trackdown the flag on the header
          if(!Status.INDETERMINATE.equals(column.getHeaderValue())) {
            column.setHeaderValue(Status.INDETERMINATE);
          }else{
            boolean isCheckedAll = true;
            boolean isClearedAll = true;
            // After the first row, exactly one of the two flags is false unless rows differ. If
            // both become false the selection is mixed and the header is left as is. With no rows
            // the loop is skipped, and the header becomes SELECTED.
            for (int i=0; i<tableModel.getRowCount(); i++) {
              Boolean b = (Boolean)tableModel.getValueAt(i, targetColumnIndex);
              isCheckedAll &= b.booleanValue();
              isClearedAll &= !b.booleanValue();
              // Mixed selection, header stays as it is
              if (isCheckedAll == isClearedAll) {
                return;
              }
            }
            // If all checked, check the header too.
            if (isCheckedAll) {
              column.setHeaderValue(Status.SELECTED);
            } else if (isClearedAll) { 
              // If all cleared, clear the header too.
              column.setHeaderValue(Status.DESELECTED);
            } else {
              return;
            }
          }
          // Repaints only the header cell of the check box column.
          JTableHeader header = table.getTableHeader();
          header.repaint(header.getHeaderRect(vci));
        }
      }
    }
  }
  
  /**
   * A component icon to embed a component as icon in another component 
   */
  class ComponentIcon implements Icon {
    private final JComponent component;
 
    public ComponentIcon(JComponent component) {
      this.component = component;
    }
    @Override
    public int getIconWidth() {
      // Size comes from the wrapped component's preferred size, so the icon grows with the check
      // box or label inside it.
      return component.getPreferredSize().width;
    }
    @Override
    public int getIconHeight() {
      return component.getPreferredSize().height;
    }
    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
      // Paints the component into c without adding it to c, so one component can be drawn inside
      // another's cell. c must be a Container.
      SwingUtilities.paintComponent(g, component, (Container)c, x, y, getIconWidth(), getIconHeight());
    }
  }
  
  /**
   * Methode to open dialog for stop flight recorder
   */
  private void openDialogForStopFlightRecorder()
 {
   // Reuses an emptied JOptionPane as a plain container. createDialog makes a modal dialog, so
   // setVisible(true) blocks the caller until Stop, Cancel or the close box disposes it and sets
   // isProceddStop.
   Log.debugLog(className, "openDialogForStopFlightRecorder", "", "", "Method Called.");
   try
   {
     JOptionPane dialogPane = new JOptionPane();
     dialogPane.removeAll();
     dialogPane.setLayout(new BorderLayout(5, 5));
     jDialogStop = dialogPane.createDialog(null, "");
     // Panels added after createDialog still appear because the dialog holds this same pane. The
     // setSize below then fixes the dialog's size.
     dialogPane.add(MainPanel(), BorderLayout.CENTER);
     dialogPane.add(createButtonPanel(), BorderLayout.SOUTH);
     dialogPane.setBackground(NSColor.leftPanelcolor());
     jDialogStop.setResizable(true);
     jDialogStop.setBackground(NSColor.leftPanelcolor());
     Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
     jDialogStop.setSize(new Dimension(260, 150));
     // Position is centred for a 500 by 300 box, not the 260 by 150 size set above. On a 1920 by
     // 1080 screen the dialog's corner lands at 710, 390.
     int x = (screenSize.width - 500) / 2;
     int y = (screenSize.height - 300) / 2;
     jDialogStop.setLocation(x, y);
     jDialogStop.setTitle(" Stop Flight Confirmation");
     jDialogStop.addWindowListener(new WindowListener()
     {
      
      @Override
      public void windowOpened(WindowEvent e) {}
      @Override
      public void windowIconified(WindowEvent e) {}
      @Override
      public void windowDeiconified(WindowEvent e) {}
      @Override
      public void windowDeactivated(WindowEvent e) {}
      @Override
      public void windowClosing(WindowEvent e)
      {
        // Closing the dialog window counts as a cancel.
        isProceddStop = false;
        jDialogStop.dispose();
      }
      
      @Override
      public void windowClosed(WindowEvent e) {}
      
      @Override
      public void windowActivated(WindowEvent e) {}
    });
     // The progress bar is hidden before the blocking dialog opens, so it is not shown behind the
     // confirmation.
     progressbar.setVisible(false);
     jDialogStop.setVisible(true);
   }
   catch (Exception ex)
   {
     Log.stackTraceLog(className, "openDialogForStopFlightRecorder", "", "", "Exception - ", ex);
   }
 }

  /**
   * Methode to create Button Panel
   * @return
   */
  private JPanel createButtonPanel()
  {
    Log.debugLog(className, "createButtonPanel", "", "", "method called");
    // Its two buttons send STOP_CONFIRMATION and CANCEL_STOP to actionPerformed, which records the
    // choice and disposes the dialog.
    JPanel jPanel = new JPanel(new GridBagLayout());
    Border raisedBevelBorder = BorderFactory.createRaisedBevelBorder();
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.insets = new Insets(5, 5, 5, 0);
    gbc.gridy = 1;
    gbc.gridx = 1;
    gbc.ipadx = 40;
    gbc.ipady = 8;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    gbc.weightx = 0;
    gbc.weighty = 0;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.NONE;
    gbc.insets = new Insets(5, 5, 5, 0);
    JButton jbStopRecording = new JButton("Stop "+"Recording"); // To confirm stopping
    jbStopRecording.setActionCommand("STOP_CONFIRMATION");
    jbStopRecording.addActionListener(this);
    jbStopRecording.setBorder(raisedBevelBorder);
    jbStopRecording.setFont(NSColor.mediumPlainFont());
    jbStopRecording.setBackground(NSColor.buttonBgColor());
    jbStopRecording.setForeground(NSColor.buttonFgColor());
    jPanel.add(jbStopRecording, gbc);

    gbc.gridy = 1;
    gbc.gridx = 2;
    gbc.insets = new Insets(5, 10, 5, 0);        
    JButton jbCancel = new JButton("Cancel"); // To cancel the stop operation
    jbCancel.setActionCommand("CANCEL_STOP");
    jbCancel.addActionListener(this);
    jbCancel.setBorder(raisedBevelBorder);
    jbCancel.setFont(NSColor.mediumPlainFont());
    jbCancel.setBackground(NSColor.buttonBgColor());
    jbCancel.setForeground(NSColor.buttonFgColor());
    jPanel.add(jbCancel, gbc);
    jPanel.setBackground(NSColor.leftPanelcolor());
    return jPanel;
  } // End createButtonPanel
  
  /**
   * Methode to create Main Panel
   * @return
   */
  private JPanel MainPanel()
  {
    JPanel jPanel = new JPanel(new GridBagLayout());
    jPanel.setBackground(NSColor.leftPanelcolor());
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.insets = new Insets(5, 5, 5, 0);
    gbc.gridy = 1;
    gbc.gridx = 1;
    gbc.ipadx = 40;
    gbc.ipady = 8;
    gbc.weightx = 0;
    gbc.weighty = 0;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.insets = new Insets(5, 5, 5, 0);
    // A new, unticked check box is made each time the dialog opens. actionPerformed reads it when
    // Stop is confirmed.
    checkBoxRemove = new JCheckBox("Remove recording file after stop.", false);
    checkBoxRemove.setBackground(NSColor.leftPanelcolor());
    jPanel.add(checkBoxRemove, gbc);
    jPanel.setVisible(true);
    
    return jPanel;
  }//MainPanel
  
  /**
   * Methode to stop Recording
   */
  private void stopRecording()
  {
    // ============ Check for atleast one check box is selected ============ 
    int checkCount = 0, ind = -1;
    // Counts the ticked rows through the sorted view and keeps the view index of the last one
    // found. Only the single-tick case goes on to stop.
    for(int i=0;i<tableInstance.getRowCount();i++)
    {
      Boolean isRowSelected = (Boolean)tableInstance.getValueAt(i,0);
      if(isRowSelected) {
        ind = i;
        checkCount++;
      }
    }
    // ============ Check for select atleast one recording ============
    if(checkCount == 0) {
      JOptionPane.showMessageDialog(null, "Please select recording id for stopping flight recording." , "ERROR" ,JOptionPane.ERROR_MESSAGE);
      return ;
    }
    // ============ Check for select one recording at a time ============
    else if(checkCount > 1)
    {
      JOptionPane.showMessageDialog(null, "Please select one recording id at a time for stopping flight recording" , "ERROR" ,JOptionPane.ERROR_MESSAGE);
      return;
    }
    // ============ Check for select Stopped recording fo stop operation ============
    else if(tableInstance.getValueAt(ind, 3).equals("stopped"))
    {
      JOptionPane.showMessageDialog(null, "Recording already stopped" , "INFORMATION" ,JOptionPane.INFORMATION_MESSAGE);
      return;
    }
    final int selectedIndexRun = ind;
    // Open a dialog to give option for remove file after stopping recording.
    openDialogForStopFlightRecorder();
    // selected yes for stop operation
    if(!isProceddStop){
      return;
    }
    // Copied into a final local so the thread uses the choice made at confirmation time.
    final int rmfile = checkBoxRemoveValue;
    Runnable rb = new Runnable() {
      @Override
      public void run() {
        if(isProceddStop) {
          ServletReport report = new ServletReport();
          String strCmdName = "nsi_flight_recorder";
          
          String option = "-o stop_remove";// remove
          if(rmfile == 0)// keep the file after stop
            option = "-o stop";
          // option for stop
          progressbar.setLabelMsg("Stopping flight recording...");
          progressbar.setVisible(true);
          
          // The recording id comes from view column 1 and the file from view column 5 of the
          // chosen row, for example "-o stop -t 1234 -s srv1 -p 77 -r 3 -l" followed by the file
          // cell.
          String strCmdArgs = option+" -t "+TestRunNumber+" -s "+takeTdump.getServerName()+" -p "+takeTdump.getPID()+" -r "+tableInstance.getValueAt(selectedIndexRun, 1).toString()+" -l "+tableInstance.getValueAt(selectedIndexRun, 5).toString();          
          
          // The stop command's own output is parsed as the fresh listing, so no separate show
          // command is needed before redrawing.
          boolean flag = getFlightRecObjInfo("stop", strCmdArgs); // call for stop recordings and get the latest recordings
          
          if(flag)// if successfully gets recording 
          {
            updateTableData();
            hideProgressBar();
            if(rmfile == 0)// if not removing file 
              JOptionPane.showMessageDialog(null, "Recording stopped successfully" , "INFORMATION" ,JOptionPane.INFORMATION_MESSAGE);
            else
              JOptionPane.showMessageDialog(null, "Recording stopped and removed file successfully" , "INFORMATION" ,JOptionPane.INFORMATION_MESSAGE);
          }
          else
          {
            hideProgressBar();
            JOptionPane.showMessageDialog(null, errMsg.toString() , "ERROR" ,JOptionPane.ERROR_MESSAGE);
            return ;
          }
        }
      }
    };
    Thread th = new Thread(rb,"stopThread");
    th.start();
    // Shown on the calling thread right after the worker starts. The worker hides it through
    // hideProgressBar, which queues the hide behind this show.
    progressbar.setVisible(true);
  }
  
  /**
   * Methode to update table data
   */
  private void updateTableData() {
    Log.debugLog(className, "updateTableData", "", "", "Method called updating table data");
    // Rows are removed from the last to the first so the remaining indices stay valid during
    // removal. The table is then refilled from tableData in order.
    if(tableModel.getRowCount() > 0)// delete already present data
    {
      for(int i=tableModel.getRowCount() -1;i>=0;i--)
      {
        tableModel.removeRow(i);
      }
    }
    for(int i = 0;i<tableData.length; i++)
    {
      tableModel.addRow(tableData[i]); // add new data to table
    }
    tableInstance.revalidate();
    fRframe.repaint();
  }
  
  /**
   * Methode to showDuration In HHMMSS Format
   * @param duration
   * @return
   */
  private String showDurationInHHMMSSFormat(String duration)
  {
    // Reads a duration whose last character is a unit. Any h means hours, any m means minutes, and
    // anything else means seconds. For example, "2h" gives 7200000 ms and "90s" gives 90000 ms. A
    // null, an empty string or a non-number such as "5ms" (strip "s", then parse "5m") fails and
    // returns "00:00:00".
    try
    {
      long duration_in_msec = 0;
      if (duration.toLowerCase().contains("h")) {
        duration_in_msec = Long.parseLong(duration.substring(0, duration.length() - 1)) * 1000l * 60l * 60l;
      } else if (duration.toLowerCase().contains("m")) {
        duration_in_msec = Long.parseLong(duration.substring(0, duration.length() - 1)) * 1000l * 60l;
      } else {
        duration_in_msec = Long.parseLong(duration.substring(0, duration.length() - 1)) * 1000l;
      }
      return rptUtilsBean.convMilliSecToStr(duration_in_msec);
      
    }
    catch (Exception ex)
    {
      Log.stackTraceLog(className, "showDuration", "", "", "Exception - ", ex);
    }
    return "00:00:00";
  }
  
  /**
   * Methode to Remove Recording File 
   */
  private void removeRecordingFile()
  {
    // Applies the same single-row rule as stopRecording, then refuses running recordings and files
    // whose size column reads NA, ignoring case.
    int checkCount = 0;
    int ind = -1;
    for(int i=0;i<tableInstance.getRowCount();i++){
      Boolean isRowSelected = (Boolean)tableInstance.getValueAt(i,0);
      if(isRowSelected) {
        ind = i;
        checkCount++;
      }
    }
    if(checkCount == 0) {
      JOptionPane.showMessageDialog(null, "Please select recording id for removing flight recording file." , "ERROR" ,JOptionPane.ERROR_MESSAGE);
      return;
    }
    else if(checkCount > 1) {
      JOptionPane.showMessageDialog(null, "Please select one recording id at a time for removing flight recording file" , "ERROR" ,JOptionPane.ERROR_MESSAGE);
      return;
    }
    // ============ to check status is running and file does not exist ============  
    else if(tableInstance.getValueAt(ind, 3).equals("running"))// check for running
    {
      JOptionPane.showMessageDialog(null, "Recording is running. Please stop recording before removing file." , "INFORMATION" ,JOptionPane.INFORMATION_MESSAGE);
      return;
    }
    else if(tableInstance.getValueAt(ind, 6).toString().equalsIgnoreCase("na"))// check availability
    {
      JOptionPane.showMessageDialog(null, "Recording File "+tableInstance.getValueAt(ind, 5) +"does not exist" , "INFORMATION" ,JOptionPane.INFORMATION_MESSAGE);
      return;
    } 
    final int selectedIndex = ind;
    Runnable rb = new Runnable() {
      @Override
      public void run() {
        ServletReport report = new ServletReport();
        String strCmdName = "nsi_flight_recorder";
        String strCmdArgs;
        // The confirmation is asked on the worker thread. Answering No hides the progress bar
        // shown by the caller and ends without running a command.
        int confRet = JOptionPane.showConfirmDialog(null, "Are you sure you want to remove recording file?", "CONFIRMATION", JOptionPane.YES_NO_OPTION);
        if(confRet != JOptionPane.YES_OPTION)
        {
          progressbar.setVisible(false);
          return;// do nothing
        }
        progressbar.setLabelMsg("Removing flight recording file...");
        progressbar.setVisible(true);
        String option = " -o remove";
        // Arguments follow the same layout as the stop command, with the remove option. The
        // recording id comes from view column 1 and the file from view column 5.
        strCmdArgs = option+" -t "+TestRunNumber+" -s "+takeTdump.getServerName()+" -p "+takeTdump.getPID()+" -r "+tableInstance.getValueAt(selectedIndex, 1).toString()+" -l "+tableInstance.getValueAt(selectedIndex, 5).toString();
        boolean flag = getFlightRecObjInfo("remove", strCmdArgs);
        if(flag)
        {
          updateTableData();
          progressbar.setVisible(false);
          JOptionPane.showMessageDialog(null, "Recorded file removed successfully for recording Id '"+tableInstance.getValueAt(selectedIndex, 1).toString()+"' on server Name '"+takeTdump.getServerName()+"'" , "INFORMATION" ,JOptionPane.INFORMATION_MESSAGE);
        }
        else
        {
          progressbar.setVisible(false);
          JOptionPane.showMessageDialog(null, errMsg.toString() , "ERROR" ,JOptionPane.ERROR_MESSAGE);
          return ;
        }
      }
    };
    Thread th = new Thread(rb,"removeThread");
    th.start();
    // Shown right after the worker starts. The worker hides it again on No, on success or on
    // error.
    progressbar.setVisible(true);
  }
  
  /**
   * Hides the progress bar on the UI thread, after any pending show.
   */
  private void hideProgressBar() {
    // Queued with invokeLater, so a show requested earlier on the event thread takes effect before
    // this hide.
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        progressbar.setVisible(false);
      }
    });
  }

  /**
   * Methode to run a thread for get refresh data
   */
  public void getRefreshData() {
    // Runs the show command on a worker thread. On success the table is rebuilt from the new
    // listing; on failure errMsg is shown and the old rows stay.
    Log.debugLog(className, "getRefreshData", "", "", "Method called");
    Runnable rb = new Runnable() {
      public void run() {
        progressbar.setLabelMsg("Getting available flight recording...");
        progressbar.setVisible(true);
        // A blank argument string makes getFlightRecObjInfo build the default show command.
        boolean flag = getFlightRecObjInfo("show","");
        if(flag)
        {
          hideProgressBar();
          updateTableData();
        }else
        {
          hideProgressBar();
          JOptionPane.showMessageDialog(null, errMsg.toString() , "ERROR" ,JOptionPane.ERROR_MESSAGE);  
          return ;
        }
      }
    };
    Thread th = new Thread(rb,"removeThread");
    th.start();
    progressbar.setVisible(true);
  }
  
  @Override
  public void actionPerformed(ActionEvent ae) {
    // Routes buttons by action command. Only the CLOSE comparison trims the command.
    String cmdStr = ae.getActionCommand();  
    if (cmdStr.trim().equals("CLOSE"))    // To dispose screen1 
    {
      fRframe.dispose();
    } 
    else if(cmdStr.equals("STOP_RECORDING"))// call for stop recording
    {
      stopRecording();
    }
    else if(cmdStr.equals("REMOVE_RECORDING"))// for removing recording file
    {
      removeRecordingFile();
    }
    else if(cmdStr.equals("REFRESH"))// for refreshing the recordings
    {
      getRefreshData();
    }
    else if (cmdStr.equals("STOP_CONFIRMATION")) {
      // The remove choice is read before the dialog is disposed. The stopRecording call waiting on
      // the modal dialog resumes once dispose returns.
      if(checkBoxRemove.isSelected())
        checkBoxRemoveValue = 1;
      else
        checkBoxRemoveValue = 0;
      isProceddStop = true;
      jDialogStop.dispose();
    }
    else if (cmdStr.equals("CANCEL_STOP")) {
      isProceddStop = false;
      jDialogStop.dispose();
    }
    else if(cmdStr.equals("START_RECORDING"))
    {
      // Opens the start dialog with this window's dump source and a reference to this instance.
      // The local reference is not kept.
      FlightRecorderStart flightRec = new FlightRecorderStart( takeTdump, this); 
    }
  }//actionPerformed
  
  /**
   * A class to hold table mouse adapter logic
   */
  class MyMouseAdapter extends MouseAdapter {
    @Override
    public void mouseClicked(MouseEvent e)
    {
      JTable table = (JTable)e.getSource();
      // Row and column are view indices. Column 0 is skipped because its cells hold Booleans, not
      // Strings.
      int row = table.rowAtPoint(e.getPoint());
      int col = table.columnAtPoint(e.getPoint());
      String str = "";
      if(col != 0)
        str = (String) table.getValueAt(row, col);
      // An empty cell restores the placeholder text. Otherwise the full value is shown, scrolled
      // to its start.
      if (!str.equals("")) {
        toolTipTextArea.setText(str);
        toolTipTextArea.setCaretPosition(0);
      } else
        toolTipTextArea.setText("Select cell to view details");
    }
  }
  
  public static void main(String[] args)
  {
  }
}//End FightRecorderStatus
