/*
 * Shows a window with two tables of run commands fetched from a servlet: a read-only
 * system-defined list and a user-defined list whose rows carry check boxes for Update, Delete and
 * Undo, plus export to PDF, Excel and Word. Each command arrives as a pipe-separated line of 17
 * fields, and the tables keep 12 of them. Saving rebuilds 17-field lines from the user table
 * before sending them back. The constructor builds the frame, createTabbedPane fetches the data
 * before either table exists, and createLowerPanel makes the buttons that the tab listener later
 * toggles. Add and Update pass the user table model and both lists to a separate data frame.
 */
package com.dorrerio.gui.client;

import com.dorrerio.netstorm.gui.java.client.common.TableSorter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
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
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import org.jfree.ui.ExtensionFileFilter;

import pac1.Bean.Excel;
import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.PDF;
import pac1.Bean.ProgressBar;
import pac1.Bean.WordDoc;

import pacServletClient.ServletReport;

/**
 * Serves as the action listener for every button, dispatched by action command in actionPerformed,
 * and as the key listener for F5 on the frame.
 */
public class RunCommandFileEditor extends KeyAdapter implements ActionListener{
  private  final static String className ="RunCommandFileEditor";

  /**
   * Header value of the check-box column. HeaderRenderer draws it as a ticked or empty box and
   * flips it on header clicks, and HeaderCheckBoxHandler sets it from the row values.
   */
  private static  enum Status {SELECTED, DESELECTED}; //Custom enum for check-box status
  //Array of column names for site command table
 private Object[] columns = new Object[]{Status.DESELECTED, "Group Name", "Command Display Name", "Actual Command", "Role",
                                            "Server Type", "Filter Keyword", "View Type","Is Header Contains", "Separator",
                                            "CommandUIArgs","Max Inline Arguments", "Description", "Invisble Coloumn"};

 //Array of columnNameType for site command table
 private String[] columnsType = new String[]{"String", "String", "String", "String", "String",
                                            "String", "String", "String", "String", "String",
                                            "String", "Integer", "String", "Integer"};

 /**
  * Twelve names for the system table, also used as the header row of every export. The user table
  * uses the same twelve names between its check-box column and its hidden index column. Source
  * fields 11 to 15 of each line have no column here.
  */
 private String[] columnsForRunCommand = {"Group Name", "Command Display Name", "Actual Command", "Role",
                                            "Server Type", "Filter Keyword", "View Type","Is Header Contains", "Separator", "CommandUIArgs","Max Inline Arguments","Description"};

  //Array of columnNameType for tableRuncommand table
  private String[] columnsTypeForRunCommand = {"String", "String","String", "String", "String", "String",
                                               "String","String", "String", "String","Integer", "String"};

/**
 * The single add/update frame. actionPerformed and eventUpdateCommand reuse it while it is open
 * and not disposed, and otherwise create a new one.
 */
private RunCommandDataFrame runCommandDataFrame=null;

private JFrame mainFrame;

private Color leftPanelColor;

/**
 * Raw pipe-separated lines for the system tab, taken from element 0 of the server reply. Each
 * fetch replaces the list, and removeInvalidLines trims it in place.
 */
public  ArrayList<String> vecRunCmdList = new ArrayList<String>();

/**
 * Raw lines for the user tab, taken from element 1 of the server reply. Each user-table row stores
 * its position in this list in the hidden last column, and undo uses that position to restore the
 * row. saveDataOnServer replaces the list with lines rebuilt from the table.
 */
public  ArrayList<String> vecSiteRunCmdList =new ArrayList<String>() ;

/**
 * Last reply of getCommandsList; elements 0 and 1 are the only ones read.
 */
private Object[] filesData;

private ServletReport servletReport;

private URL urlCodeBase;

/**
 * Servlet path joined to the code base for every fetch and save.
 */
private String relativePath;

private ProgressBar progressBar;

private String title;

private JTabbedPane tabbedPane;

/**
 * Model behind the user tab. Column 0 is a Boolean check box, columns 1 to 12 are command fields,
 * and column 13 is the line's list index as an Integer.
 */
private MyDefaultTableModel tableModelForSitecommandTable;

private JTable tableSiteCommand;

private JTable tableRunCommand;

private MyDefaultTableModelForRunCommandTable tableModelForRunCommandTable;

private TableSorter sorterForRunCommand;

/**
 * The user JTable reads its rows through this sorter, so JTable row numbers are view rows. The
 * check-box scans in this class walk the model's rows instead.
 */
private TableSorter tableSorterForSiteCommandTable;

private JButton btnAdd;

private JButton btnUpdate;

private JButton btnDelete;

private JButton btnSave;

private JButton btnUndo;

/**
 * Owner whose getDataFromServer is called after the window closes and after each save.
 */
private RunCommandUI runCommandUI;

/**
 * Creates the frame first, because the progress bar and every later panel hang off it. createGUI
 * then builds and shows everything, including the blocking first fetch. An exception while
 * building is logged, and the frame stays as far as it got.
 */
public RunCommandFileEditor(URL urlCodeBase,String name, String title,RunCommandUI runCommandUI)
{
  if(Start.debugLevel>0)
  Log.debugLogAlways(className, "RunCommandFileEditorGUI", "", "", "Constructor called");

  leftPanelColor = NSColor.leftPanelcolor();
  servletReport = new ServletReport();
  this.urlCodeBase = urlCodeBase;
  this.title= title;
  this.runCommandUI = runCommandUI;

  mainFrame = new JFrame(title);
 
  progressBar=new ProgressBar(mainFrame,-1,"");

  try
  {  
    relativePath="../../NetstormServlet";        

    // adding WindowListener for window closing operation
    WindowAdapter adapter = new WindowAdapter()
    {
      public void windowClosing(WindowEvent w)
      {
        closeOperation();// now Close button and DefaultCloseOperation will have same effect        
      }
    };
    // The window's own close button does nothing by itself, so the windowClosing handler can route
    // it through the same confirmation as the Close button.
    mainFrame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
    mainFrame.addWindowListener(adapter);
    mainFrame.addKeyListener(this);
    createGUI();
  }catch(Exception e)
  {
    Log.errorLogClient(className, "RunCommandFileEditor", "", "", "Couldn't create UI ");
  }
  
}
   
    private void closeOperation()
     {         
      if(Start.debugLevel >0)
      Log.debugLogAlways(className,"closeOperation","","","Method Called.");
      
      int response = 1;
      String[] options = {"Yes","No"};    
      // The options array puts Yes at index 0, so choosing it returns 0, the value of YES_OPTION;
      // No is the preselected default. Dismissing the dialog returns CLOSED_OPTION, which leaves
      // the window open.
      if(!isChangesAreSaved())response = JOptionPane.showOptionDialog(mainFrame,"Changes that are not saved will be lost. Do you want to proceed?",
                                              "Quit Run Command File Editor GUI",JOptionPane.DEFAULT_OPTION, 
                                               JOptionPane.QUESTION_MESSAGE,null,options,options[1]);
      else response = JOptionPane.showOptionDialog(mainFrame,"Do you want to quit Run Command File Editor GUI ?",
                                              "Quit Run Command File Editor GUI",JOptionPane.DEFAULT_OPTION, 
                                               JOptionPane.QUESTION_MESSAGE,null,options,options[1]);               
 
      if (response == JOptionPane.YES_OPTION)
      {
        // Setting the frame to null after dispose turns a second confirmation into a no-op, so the
        // owner's reload runs once.
        if(mainFrame != null)
        {  
          mainFrame.dispose();
          mainFrame=null;
          runCommandUI.getDataFromServer();
        }  
      }           
        
    }
    /**
     * A row counts as unsaved while its Group Name cell (model column 1) contains " * ".
     * getDataFromTable strips that text on save, and undo restores the stored value. An exception
     * during the scan is logged and the table is treated as saved.
     */
    private boolean isChangesAreSaved()
    {
      if(Start.debugLevel>0)
      Log.debugLogAlways(className, "isChangesAreSaved ","", "","Method Called.");  
              
      try
      {
       for(int i=0;i<tableModelForSitecommandTable.getRowCount();i++)
       {
         String temp= tableModelForSitecommandTable.getValueAt(i, 1).toString();

         if(temp.contains(" * "))return false;
       }
      return true;
      }catch(Exception e)
      {  
        Log.stackTraceLog(className, "tableModelForSitecommandTable", "", "", "Exception in checking changes are saved", e);      
      }
      return true;
    }
  /**
   * showMergePanel performs the first server fetch and builds both tables before the frame is
   * shown. setScreenSize then sizes the frame and recentres it, replacing the placement from
   * setLocationRelativeTo.
   */
  public void createGUI()
      {  
        if(Start.debugLevel>0)
        Log.debugLogAlways(className,"createGUI ","","","Method Called.");

        try
        {
         mainFrame.setLayout(new BorderLayout(5,5));
         mainFrame.add(showMergePanel(),BorderLayout.CENTER);
          
         
         mainFrame.setLocationRelativeTo(null);
         mainFrame.setState(Frame.NORMAL);
         // Lets the frame take keyboard focus, so the F5 key listener added in the constructor can
         // receive key events.
         mainFrame.setFocusable(true);
         setVisible(true);
          
         setScreenSize(90, 70);  //set screen size
        
         mainFrame.setIconImage(Toolkit.getDefaultToolkit().getImage(getURL("../../images/logo_TitleIcon.png")));
        }catch(Exception e)
        {
          Log.stackTraceLog(className, "createGUI", "","", "Exception in creating gui", e);
        }
      }

      public void setVisible(boolean b)
      {
        mainFrame.setVisible(b);
      }
       /*
       * Set screen size according to client screen size.
       * Parameters width & height are in percentage
       */
       public void setScreenSize(int width, int height)
       {
        if(Start.debugLevel>0)
        Log.debugLogAlways(className,"setScreenSize","","","Method Called."); 
            
         // The arguments are percentages of the current screen. On a 1920 by 1080 screen,
         // setScreenSize(90, 70) gives a 1728 by 756 frame at x 96, y 162, leaving equal margins
         // on each side. Integer division truncates any fraction.
         Dimension dimension = Toolkit.getDefaultToolkit().getScreenSize();
         int w = dimension.width;
         int h = dimension.height;

         w = (width * w) / 100;
         h = (height * h) / 100;
         int x = (dimension.width - w) / 2;
         int y = (dimension.height - h) / 2;

         //Set the frame at the center of screen
         mainFrame.setSize(w, h);
         mainFrame.setLocation(x, y);
       }

    // Makes the main panel, it contains the upper panel, the tabbed command tables and the lower panel
   private JPanel showMergePanel()
   {
    if(Start.debugLevel>0)Log.debugLogAlways(className,"showMergePanel","","","Method Called.");
    // Stacks three rows in one column: the upper panel, the tabbed tables and the lower buttons.
    // The tables get weighty 0.9 against 0.01 for the lower row, so nearly all extra height goes
    // to them. The upper row keeps weighty 0 and horizontal fill.
    JPanel mainPanel = new JPanel(new GridBagLayout());
    final GridBagConstraints gridBagConstraints = new GridBagConstraints();
    
    gridBagConstraints.fill=GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 1.0;   
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridx=0;

    mainPanel.add(createUpperPanel(),gridBagConstraints);
    gridBagConstraints.gridy++;    
    gridBagConstraints.weighty=0.9;
    gridBagConstraints.fill=GridBagConstraints.BOTH;   
    // The tab ChangeListener registered in createTabbedPane fires only on later tab changes. By
    // then createLowerPanel, called next, has made the buttons it toggles.
    mainPanel.add(createTabbedPane(), gridBagConstraints); 
    gridBagConstraints.gridy++;
    gridBagConstraints.weighty = 0.01;
    
    mainPanel.add(createLowerPanel(),gridBagConstraints);
    if(Start.debugLevel>0)Log.debugLogAlways(className,"showMergePanel","","","Method Ended.");
    return mainPanel;
  }

   // Making Upper panel of jFrame, Upper panel includes Logo, Details
 private JPanel createUpperPanel()
  {
    if (Start.debugLevel > 1)Log.debugLogAlways(className,"createUpperPanel", "", "","Method Called.");
    JPanel upperPanel;
    upperPanel =new JPanel(new BorderLayout(5,0));
    
    upperPanel.add(createDorrerioLogoPanel(),BorderLayout.WEST);
    upperPanel.add(createInfoPanel(),BorderLayout.CENTER);
    upperPanel.add(setDividerLinePanel(),BorderLayout.SOUTH);
          
    upperPanel.setBackground(leftPanelColor);
    return upperPanel;
  }
   /**
    * Builds the read-only system tab. setTableData turns the system lines into 12-column rows, the
    * sorter wraps the model, and the JTable reads through the sorter. Any failure is logged and
    * null is returned.
    */
   private JScrollPane createRunCommandFileTable()
  {
    if (Start.debugLevel > 0)Log.debugLogAlways(className,"createRunCommandFileTable", "", "","Method Started");
    try
    {
      tableModelForRunCommandTable = new MyDefaultTableModelForRunCommandTable();
      //We added columns names  and data to tableModelForRunCommandTable 
      tableModelForRunCommandTable.setDataVector(setTableData(vecRunCmdList, true), columnsForRunCommand);
      
      //Now we called constructor of TableSorter and pass tableModelForRunCommandTable and its column type as parameters
      sorterForRunCommand = new TableSorter(tableModelForRunCommandTable,columnsTypeForRunCommand);
      sorterForRunCommand.setTransDetTable();
      //Now we created JTable tableRunCommand on sorterForRunCommand
      tableRunCommand = new JTable(sorterForRunCommand);    

      // Added table on scroll pane
      JScrollPane commandFileScroll = new JScrollPane(tableRunCommand);
      // Called after the JTable exists, because it also hands the table's header to
      // sorterForRunCommand.
      setTablePropertiesForRunCommandTable(tableRunCommand);
    
     return commandFileScroll;
    }catch(Exception e)
    {
     Log.stackTraceLog(className, "createRunCommandFileTable","", "", "", e);
    }
    return null;
  }
/**
 * Builds the user tab. Its model has 14 columns: the check box, the 12 fields and the hidden
 * index. setTableProperties must follow the creation of the sorter, because it uses
 * tableSorterForSiteCommandTable.
 */
private JScrollPane createSiteRunCommandFileTable()
  {
    if (Start.debugLevel > 0)Log.debugLogAlways(className,"createSiteRunCommandFileTable", "", "","Method Started");
    try
    {
      tableModelForSitecommandTable = new MyDefaultTableModel();
      //We added columns names  and data to tableModelForSitecommandTable 
      tableModelForSitecommandTable.setDataVector(setTableData(vecSiteRunCmdList,false), columns);
      
      //Now we called constructor of TableSorter and pass tableModelForSitecommandTable and its column type as parameters
      tableSorterForSiteCommandTable = new TableSorter(tableModelForSitecommandTable,columnsType);  
      // Passes column 0, the check-box column, to setNonApplicableColumns. Header clicks on that
      // column are handled by HeaderRenderer's own listener.
      tableSorterForSiteCommandTable.setNonApplicableColumns(new int[]{0});
      //Now we created JTable tableSiteCommand on tableSorterForSiteCommandTable
      tableSiteCommand = new JTable(tableSorterForSiteCommandTable);    

      // Added table on scroll pane
      JScrollPane commandFileScroll = new JScrollPane(tableSiteCommand);
      setTableProperties(tableSiteCommand);
    
     return commandFileScroll;
    }catch(Exception e)
    {
     Log.stackTraceLog(className, "createRunCommandFileTable","", "", "", e);
    }
    return null;
  }
 /**
  * Performs the same fetch as getAndSetDataFromServer, but on the calling thread. When the reply
  * is null, both lists keep their old contents, so the refresh that follows redraws the old data.
  * The progress bar is hidden in finally, even after a failure.
  */
 private void getAndSetDataFromServerAfterSaving()
 {
    
  if(Start.debugLevel>0)
  Log.debugLogAlways(className,"getAndSetDataFromServerAfterSaving","","","Method Started");  
    
  try
    {
    progressBar.setLabelMsg("Getting Data From Server...............");
    progressBar.setVisible(true);
    if(Start.debugLevel>0)
    Log.debugLogAlways(className,"getAndSetDataFromServerAfterSaving","","","going to get data fromserver.");      
    StringBuffer bf= new StringBuffer();
    filesData= servletReport.getCommandsList(urlCodeBase,relativePath,bf);
    if(Start.debugLevel>0)
    Log.debugLogAlways(className,"getAndSetDataFromServerAfterSaving","","","data fetched from server");
    if(filesData!=null)
    {  
    // Element 0 of the reply holds the system lines and element 1 the user lines; both are cast
    // unchecked to string lists.
    vecRunCmdList=(ArrayList<String>)filesData[0];
    vecSiteRunCmdList=(ArrayList<String>)filesData[1];
    }
    
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "getAndSetDataFromServerAfterSaving", "", "", "", e);    
    }
  finally
  {
    progressBar.setVisible(false);
  }
 }  
   /**
   * Fetches the command lists from the server in a separate thread and waits for it to finish
   */
  private void getAndSetDataFromServer()
  {
    if(Start.debugLevel>0)
    Log.debugLogAlways(className,"getAndSetDataFromServerForRunCommandFile","","","Method Started");
    
  try
    {
    Runnable runnable = new Runnable()
      {
        public void run()
        {         
        try
          {
          progressBar.setLabelMsg("Getting Data From Server...............");
          progressBar.setVisible(true);
          if(Start.debugLevel>0)
          Log.debugLogAlways(className,"getAndSetDataFromServerForRunCommandFile","","","going to get data fromserver.");      
          StringBuffer bf= new StringBuffer();
          filesData= servletReport.getCommandsList(urlCodeBase,relativePath,bf);
          if(Start.debugLevel>0)
          Log.debugLogAlways(className,"getAndSetDataFromServerForRunCommandFile","","","data fetched from server");  
            
          if(filesData!=null)
          {  
          vecRunCmdList=(ArrayList<String>)filesData[0];
          vecSiteRunCmdList=(ArrayList<String>)filesData[1];
            
          }
          
          }
          catch(Exception e)
          {
            Log.stackTraceLog(className, "getAndSetDataFromServerForRunCommandFile", "", "", "", e);    
          }
        finally
        {
          progressBar.setVisible(false);
        }
        }
      };

      // The worker is joined at once, so the caller still waits for the fetch to finish.
      // createTabbedPane relies on this, because it builds both tables from the lists right after
      // this call returns.
      Thread thread = new Thread(runnable);
      thread.setName("Data Fetching Thread");
      thread.start();
      thread.join();
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "createTabbedPane", "", "", "Exception ", e);
    }        
  }
    /**
     * Builds the row array for one table, after dropping lines that do not split into exactly 17
     * fields. For the system table, a line's fields 0 to 10 and 16 fill columns 0 to 11. For the
     * user table, they fill columns 1 to 12, column 0 starts as false, and the last column holds
     * the line's list position. Example: the third valid user line becomes {false, f0 to f10, f16,
     * 2}.
     */
    private Object[][] setTableData(ArrayList<String> vec,boolean isForRunCommand)
    {
      if(Start.debugLevel>0)
      Log.debugLogAlways(className,"setTabledata","","","Method Started");
      
      removeInvalidLines(vec);
      Object[][] tableData = null; //table data is our  2D array and now we taken it empty
      // The row count comes from the list after removeInvalidLines has shortened it, so every row
      // has a line behind it.
      if(isForRunCommand)tableData =new Object[vec.size()][columnsForRunCommand.length];
      else  tableData =new Object[vec.size()][columns.length];
      try
      {
        for(int i=0;i<vec.size();i++)
        {
         String[] tempArray=vec.get(i).split("\\|");  
         if(tempArray.length==17)
         {  
          int temp=0;
          if(!isForRunCommand)
          {  
            tableData[i][0]=new Boolean(false);
            temp=1;
            tableData[i][columns.length-1]=i;
          }  
          for(int cols=0;cols < tempArray.length ;cols++)
          {
            // Skips fields 11 to 15, leaving 17 - 5 = 12 kept fields to match the 12 named
            // columns.
            if(cols == 11 || cols == 12 || cols == 13 || cols == 14 || cols == 15)continue;
            tableData[i][temp]=tempArray[cols];
            temp++; 
          }
          
         }
        }
      }catch(Exception e)
      {
        Log.stackTraceLog(className, "setTableData", "", "", "Exception in setting table data ", e);
      }
      return tableData;
    }
    /**
     * Removes lines from the caller's list in place, so the field passed in shrinks too. The index
     * steps back after each removal, because the next line slides into the current slot.
     * String.split drops trailing empty strings, so a line ending in empty fields splits into
     * fewer than 17 parts and is removed.
     */
    private void removeInvalidLines(ArrayList<String> vec)
    {
      if(Start.debugLevel>0)
      Log.debugLogAlways(className,"removeInvalidLines","","","Method Started");      
      try
      {
        for(int i=0;i<vec.size();i++)
        {
          String[] temp=vec.get(i).split("\\|");
          if(temp.length!=17){vec.remove(i); i--;}
        }
      }catch(Exception e)
      {
       Log.stackTraceLog(className, "removeInvalidLines", "", "", "Exception in removing invalid line ", e); 
      }

    }
   /**
    * Styles and lays out the user table only. It attaches the check-box header renderer, hides the
    * index column and hands the header to tableSorterForSiteCommandTable.
    */
   private void setTableProperties(JTable jtable)
   {
     if(Start.debugLevel>2)
     Log.debugLogAlways(className,"setting the table property","","","Method Started");
     Dimension d = null;

     d = jtable.getIntercellSpacing();
     int xSpacing = d.width;
     int ySpacing = d.height;

     // Adds 12 pixels of horizontal gap between cells and keeps the vertical gap.
     jtable.setIntercellSpacing(new Dimension(xSpacing+12, ySpacing));
     JTableHeader colheader = jtable.getTableHeader();
     colheader.setBackground(NSColor.tableHeaderColor());
     colheader.setForeground(NSColor.tableHeaderFgColor());
     // With reordering off, view column 0 is always the check-box column. ColumnRenderer reads a
     // row's check state from view column 0 and relies on this.
     colheader.setReorderingAllowed(false);
     colheader.setFont(NSColor.largeFont());
     DefaultTableCellRenderer dtcr = (DefaultTableCellRenderer) jtable.getTableHeader().getDefaultRenderer();
     dtcr.setHorizontalAlignment(SwingConstants.CENTER);
     jtable.setBackground(NSColor.tabelBackGroundColor());
     jtable.setSelectionForeground(NSColor.tableRowSelectionForeGroundColor());
     jtable.setSelectionBackground(NSColor.tableRowSelectionBackGroundColor());
     jtable.setBorder(BorderFactory.createLineBorder(Color.black));
     jtable.setFont(NSColor.mediumPlainFont());
     jtable.setGridColor(NSColor.rightPanelcolor());

     // AUTO_RESIZE_OFF keeps the preferred widths set below, and the scroll pane scrolls sideways
     // when they exceed the window.
     jtable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
     jtable.setCellSelectionEnabled(false);
     HeaderRenderer headerRenderer = new HeaderRenderer(jtable.getTableHeader(), 0);
     jtable.getColumnModel().getColumn(0).setHeaderRenderer(headerRenderer);
     // Takes the index column out of the view only. The model still holds it in column 13, where
     // undo and update read it. The view then has 13 columns, which the width loop below indexes.
     jtable.removeColumn(jtable.getColumnModel().getColumn(13));
     // Registers the listener on jtable.getModel(), which is the sorter, so check-box changes made
     // through the table update the header state.
     jtable.getModel().addTableModelListener(new HeaderCheckBoxHandler(jtable, 0));

     tableSorterForSiteCommandTable.setTableHeader(jtable.getTableHeader());
     for(int col=0;col<jtable.getColumnCount();col++)
     {
       TableColumn column = jtable.getColumnModel().getColumn(col);
       
         // View columns after hiding the index: 1 Group Name, 2 Command Display Name, 3 Actual
         // Command and 5 Server Type get 200. Column 10 CommandUIArgs gets 500 and column 12
         // Description gets 400. Column 0 holds only the check box.
         if(col == 0)column.setPreferredWidth(50);
         else if(col == 1 || col == 2 || col == 3|| col == 5 )column.setPreferredWidth(200);
         else if(col == 10)column.setPreferredWidth(500);  
         else if(col == 12)column.setPreferredWidth(400);
         else column.setPreferredWidth(100);

        column.setCellRenderer(new ColumnRenderer());
     }
   }  
    /**
     * Applies the same styling to the system table, without the check-box header, the hidden
     * column or the cell-selection setting. With no check-box column, indexes are one lower than
     * in the user table: 1, 2 and 4 are the display name, actual command and server type, 9 is
     * CommandUIArgs and 11 is Description.
     */
    private void setTablePropertiesForRunCommandTable(JTable jtable)
   {
     if(Start.debugLevel>2)
     Log.debugLogAlways(className,"setting the table property","","","Method Started");
     Dimension d = null;

     d = jtable.getIntercellSpacing();
     int xSpacing = d.width;
     int ySpacing = d.height;

     jtable.setIntercellSpacing(new Dimension(xSpacing+12, ySpacing));
     JTableHeader colheader = jtable.getTableHeader();
     colheader.setBackground(NSColor.tableHeaderColor());
     colheader.setForeground(NSColor.tableHeaderFgColor());
     colheader.setReorderingAllowed(false);
     colheader.setFont(NSColor.largeFont());
     DefaultTableCellRenderer dtcr = (DefaultTableCellRenderer) jtable.getTableHeader().getDefaultRenderer();
     dtcr.setHorizontalAlignment(SwingConstants.CENTER);
     jtable.setBackground(NSColor.tabelBackGroundColor());
     jtable.setSelectionForeground(NSColor.tableRowSelectionForeGroundColor());
     jtable.setSelectionBackground(NSColor.tableRowSelectionBackGroundColor());
     jtable.setBorder(BorderFactory.createLineBorder(Color.black));

     sorterForRunCommand.setTableHeader(jtable.getTableHeader());
     jtable.setFont(NSColor.mediumPlainFont());
     jtable.setGridColor(NSColor.rightPanelcolor());

     jtable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

     for(int col=0;col<jtable.getColumnCount();col++)
     {
       TableColumn column = jtable.getColumnModel().getColumn(col);

        if(col == 1 || col == 2 || col == 4 )column.setPreferredWidth(200);
        else if(col == 9)column.setPreferredWidth(500);
        else if(col == 11)column.setPreferredWidth(400);
        else column.setPreferredWidth(100);

        column.setCellRenderer(new ColumnRendererForRunCommandTable());
     }
   }
 /**
  * The fetch happens here, before the tables are created, so both tables start with server data.
  * Tab 0 holds system commands and tab 1 user commands. The listener enables the editing buttons
  * only on tab 1, matching the read-only system model.
  */
 private JPanel createTabbedPane()
  {
    if(Start.debugLevel>1)
    Log.debugLogAlways(className,"createTabbedpane","","","Method Started");
    
    try
    {
    JPanel bottomPanel = new JPanel(new GridBagLayout());
    GridBagConstraints gridBagConstraints = new GridBagConstraints();

    
    bottomPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), "Commands"));
    tabbedPane = new JTabbedPane();

    getAndSetDataFromServer();
    tabbedPane.addTab("System Defined commands", createRunCommandFileTable());
    tabbedPane.addTab("User Defined commands",createSiteRunCommandFileTable());
    tabbedPane.addChangeListener(new ChangeListener(){
      public void stateChanged(ChangeEvent changeEvent)
      {
        if(tabbedPane.getSelectedIndex()==0)enableOrDisableButtons(false);
        else enableOrDisableButtons(true);
      }
    });
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.gridy=0;
    gridBagConstraints.gridx=0;
    gridBagConstraints.weightx=1;
    gridBagConstraints.weighty=1;

    bottomPanel.add(tabbedPane,gridBagConstraints);
    bottomPanel.setBackground(leftPanelColor);
    return bottomPanel;
    }catch(Exception e)
    {
     Log.stackTraceLog(className, "createTabbedPane", "", "","Exception ",e); 
    }
    return null;
  }
    // This method returns jpanel which contain lower part of jframe
  private JPanel createLowerPanel()
  {
    if (Start.debugLevel>1)
    	Log.debugLogAlways(className,"createlowerJpanel", "", "","Method Started");

    // The export icons go on the left, the button row in the centre, and a blank label on the
    // right for spacing.
    JPanel lowerPanel = new JPanel(new BorderLayout());
    lowerPanel.setBackground(leftPanelColor);
    JPanel panelIcons;    
   
    panelIcons=new JPanel();
    panelIcons.setBackground(Color.black);    
    
    ImageIcon pdf = new ImageIcon(getURL("../../images/iconPDF.gif"));
    ImageIcon xls = new ImageIcon(getURL("../../images/iconExcel.gif"));
    ImageIcon word =new ImageIcon(getURL("../../images/iconWord.gif"));   
    
        
    JLabel downloadAs =  new JLabel("   Download as :");    
    downloadAs.setFont(NSColor.mediumPlainFont());
    downloadAs.setBackground(NSColor.leftPanelcolor());
    downloadAs.setForeground(Color.BLUE);
    
    JLabel pdfL = new JLabel(pdf);
    pdfL.setBackground(NSColor.leftPanelcolor());
    JLabel xlsL = new JLabel(xls);
    xlsL.setBackground(NSColor.leftPanelcolor());
    JLabel wordL = new JLabel(word);
    wordL.setBackground(NSColor.leftPanelcolor());

    // Each icon gets its own mouse listener. Hovering sets a tooltip and a hand cursor, and
    // clicking runs that export for the selected tab.
    pdfL.addMouseListener(new pdfListener());
    xlsL.addMouseListener(new xlsListener());
    wordL.addMouseListener(new wordListener());   

    panelIcons.setBackground(NSColor.leftPanelcolor());
    
    panelIcons.add(downloadAs);
    panelIcons.add(pdfL);
    panelIcons.add(xlsL);
    panelIcons.add(wordL);
    
    
    lowerPanel.add(panelIcons, BorderLayout.WEST);

    JPanel panelButtons = new JPanel(new GridBagLayout()); 
    panelButtons.setBackground(leftPanelColor);
    final GridBagConstraints constraints = new GridBagConstraints();
    final JButton btnRefresh = new JButton("Refresh");
    btnRefresh.setActionCommand("REFRESH");
    btnRefresh.setToolTipText("Click to refresh details from server");
    btnRefresh.addActionListener(this);
    constraints.anchor = GridBagConstraints.CENTER;
    // GridBagConstraints starts with gridx RELATIVE (-1), so the first increment puts Refresh in
    // column 0. Each later button takes the next column: Add 1, Update 2, Delete 3, Save 4, Undo
    // 5, Close 6.
    constraints.gridx++;    
    constraints.weightx= 0;
    constraints.fill = GridBagConstraints.NONE;
    constraints.insets = new Insets(0,10,10,10);
    panelButtons.add(btnRefresh,constraints);
    
   
    btnAdd = new JButton("Add");
    btnAdd.setActionCommand("ADD");    
    btnAdd.addActionListener(this);
    btnAdd.setToolTipText("Click to add command details.");
    
    constraints.anchor = GridBagConstraints.CENTER;
    constraints.gridx++;   
    constraints.insets = new Insets(0,10,10,10);
    panelButtons.add(btnAdd,constraints);
   
    
    btnUpdate = new JButton("Update");
    btnUpdate.setToolTipText("Click to update selected command details.");
    
    constraints.gridx++;   
    btnUpdate.setActionCommand("UPDATE");    
    btnUpdate.addActionListener(this);
    panelButtons.add(btnUpdate,constraints);
    
    
    btnDelete = new JButton("Delete");
    btnDelete.setToolTipText("Click to delete selected command(s) details");
    constraints.gridx++;
    btnDelete.addActionListener(this);
    btnDelete.setActionCommand("DELETE");
    panelButtons.add(btnDelete,constraints);        
    
    btnSave = new JButton("Save");
    btnSave.setToolTipText("Click to save command list.");
    constraints.gridx++;
    btnSave.addActionListener(this);
    btnSave.setActionCommand("SAVE");
    panelButtons.add(btnSave,constraints);      

    btnUndo = new JButton("Undo");
    btnUndo.setToolTipText("Click to undo changes in command list.");
    constraints.gridx++;
    btnUndo.addActionListener(this);
    btnUndo.setActionCommand("UNDO");
    panelButtons.add(btnUndo,constraints); 
    
    // Tab 0 is selected at start and its table is read-only, so the editing buttons begin
    // disabled. Refresh and Close are never touched by enableOrDisableButtons.
    enableOrDisableButtons(false);
    
    final JButton btnClose = new JButton("Close");
    btnClose.setToolTipText("Click to close Run command file editor GUI");
    btnClose.addActionListener(this);
    btnClose.setActionCommand("CLOSE");
    constraints.gridx++;
    panelButtons.add(btnClose,constraints);  
  
    lowerPanel.add(panelButtons, BorderLayout.CENTER);     

    JLabel label = new JLabel("                                             ");
    label.setBackground(leftPanelColor);
    lowerPanel.add(label, BorderLayout.EAST);    
    return lowerPanel;
  }

   /**
    * Switches together the five buttons that change the user table. It is driven by the tab
    * selection and by the initial state of tab 0.
    */
   private void enableOrDisableButtons(boolean b)
    {
      btnAdd.setEnabled(b);
      btnDelete.setEnabled(b);
      btnSave.setEnabled(b);
      btnUpdate.setEnabled(b);
      btnUndo.setEnabled(b);
    }

    /**
     * Dispatches on the action command. The ticked rows are collected first as model row indices,
     * so Update and Undo work on model rows whatever the sort order. An exception from any branch
     * is logged.
     */
    public void actionPerformed(ActionEvent event)
    {
      if(Start.debugLevel>0)
      Log.debugLogAlways(className, "actionPerformed", "", "", "Method called for action " + event.getActionCommand());
      String action=event.getActionCommand();
      ArrayList<Integer> rows=getSelectedCheckBoxes();       
      try
      {  
        if(action.equals("UPDATE")) eventUpdateCommand(tableModelForSitecommandTable,rows);
        else if(action.equals("ADD"))
        {
          // Add always ends with a fresh data frame built with no data and index -1. An open frame
          // is disposed first, so only one edit frame is up at a time.
          if(runCommandDataFrame!=null && !runCommandDataFrame.isDisposeCalled())
          {  
            runCommandDataFrame.dispose();
            runCommandDataFrame= new  RunCommandDataFrame(urlCodeBase,null,mainFrame,-1,tableModelForSitecommandTable,vecSiteRunCmdList,title,vecRunCmdList);
          }
           else 
           {  
            runCommandDataFrame= new  RunCommandDataFrame(urlCodeBase,null,mainFrame,-1,tableModelForSitecommandTable,vecSiteRunCmdList,title,vecRunCmdList);                       
           }
        }

        else if(action.equals("DELETE"))
        {  
          if(rows.size()==0)
          {  
            JOptionPane.showMessageDialog(mainFrame,"Please select atleast one row","Error Message",JOptionPane.ERROR_MESSAGE);
          }
          else
          {
           int response = 1;
           String[] options = {"Yes","No"};    
           response = JOptionPane.showOptionDialog(mainFrame,"Are you sure you want to delete selected row(s)?","Delete Selected Rows",
                               JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE,null,options,options[1]);

           // 0 is the index of "Yes" in options.
           if(response == 0) deleteRows();                                  
          }  
        }
        else if(action.equals("CLOSE"))
        {  
           closeOperation();
        }
        else if(action.equals("SAVE"))
        {
            // Save stays disabled while the save thread runs. The thread's invokeLater step
            // re-enables it.
            JButton btn=(JButton)event.getSource();
            btn.setEnabled(false);
            saveDataOnServer();
        }

        else if(action.equals("REFRESH"))
        {
           // Refresh runs on the event thread, so the button is disabled and re-enabled around one
           // blocking fetch and redraw.
           JButton btn =(JButton)event.getSource();
           btn.setEnabled(false);
           refreshTableData();
           btn.setEnabled(true);
        }
       else if(action.equals("UNDO"))
        {
           if(rows.size()==0)
           {
             JOptionPane.showMessageDialog(mainFrame,"Please select atleast one row to undo changes","Error Message",JOptionPane.ERROR_MESSAGE);
           }
           else undoChangesForSelectedRows(rows);
        }


        }catch(Exception e)
        {
          Log.stackTraceLog(className,"actionPerformed", "", "","Exception occured in action performed", e);
        }


    }
    /**
     * Rescans every model row with a ticked box; the list passed in only decides whether anything
     * is ticked. A row whose stored index points inside vecSiteRunCmdList gets columns 1 to 12
     * rewritten from that line, which also clears the unsaved marker. Every other ticked row is
     * reported by its view row from the sorter.
     */
    private void undoChangesForSelectedRows(ArrayList<Integer> rows)
    {
      if(Start.debugLevel>1)
      Log.debugLogAlways(className,"undoChangesForSelectedRows","","","method started");  
      ArrayList<Integer> newlyAdded=new ArrayList<Integer>();  
      try
      {
        for(int i=0;i<tableModelForSitecommandTable.getRowCount();i++)
        {
         if((Boolean)tableModelForSitecommandTable.getValueAt(i, 0))
         {
           int index=(Integer)tableModelForSitecommandTable.getValueAt(i, columns.length-1);
           if(index < vecSiteRunCmdList.size())
           {
             // j runs from 1 to 12, skipping the check box (0) and the index column (13), so the
             // tick and the index survive the undo.
             for(int j=1;j< columns.length-1;j++)
             {
               String value=getValueFromListAtRow(index,j);
               tableModelForSitecommandTable.setValueAt(value,i,j);  
             }

           }else
            {
            int viewRow=tableSorterForSiteCommandTable.viewIndex(i);
            newlyAdded.add(viewRow);
            }
         }

        }  
        if(newlyAdded.size()==1)JOptionPane.showMessageDialog(mainFrame,"Selected Row: "+newlyAdded.toString()+" is newly added, it's changes cannot be undone","Warning Message",JOptionPane.WARNING_MESSAGE);
        else if(newlyAdded.size()>1)JOptionPane.showMessageDialog(mainFrame,"Rows: "+newlyAdded.toString()+" are newly added, their changes cannot be undone","Warning Message",JOptionPane.WARNING_MESSAGE);
      }catch(Exception e)
      {
        Log.stackTraceLog(className,"undoChangesForSelectedRows", "", "","Exception occured in action performed", e);  
      }

    }

    /**
     * Maps a user-table model column back to a field of the stored line. Columns 1 to 11 are
     * fields 0 to 10, and column 12 (Description) is field 16, since fields 11 to 15 are not
     * shown. Example: column 12 becomes 17, so temp[16] is returned.
     */
    private String getValueFromListAtRow(int index, int column)
   {
     if(Start.debugLevel>2)Log.debugLogAlways(className,"getValueFromListAtRow","","","method started");
     String[] temp=vecSiteRunCmdList.get(index).split("\\|");
     if(column==12)column=17;
     return temp[column-1];

   }

   /**
    * Requires exactly one ticked row, then builds that row's 12-field line and reads its list
    * index. If the open data frame already shows the same line, it just comes forward. If it shows
    * another line, it is given the new line and index. With no open frame, a new one is created.
    */
   private void eventUpdateCommand(MyDefaultTableModel model, ArrayList<Integer> rows)
   {
     if(Start.debugLevel>0)
     Log.debugLogAlways(className,"refreshTableData","","","Method called ");
   try
   {
     if(rows.size()==0)
     {
       JOptionPane.showMessageDialog(mainFrame,"Please select one row","Error Message",JOptionPane.ERROR_MESSAGE);
     }
     else if(rows.size() > 1)
     {
        JOptionPane.showMessageDialog(mainFrame,"Please select only one row","Error Message",JOptionPane.ERROR_MESSAGE);
     }
     else if(rows.size()==1)
     {
      String priorData=getColumnLineForSelectedRow(rows.get(0));
      int index=(Integer)tableModelForSitecommandTable.getValueAt(rows.get(0),columns.length-1);
      if(runCommandDataFrame !=null && !runCommandDataFrame.isDisposeCalled() && priorData.equals(runCommandDataFrame.getData()))
      {
        runCommandDataFrame.setVisible(true);
        runCommandDataFrame.toFront();
      }
      else if(runCommandDataFrame!=null && !runCommandDataFrame.isDisposeCalled() && !priorData.equals(runCommandDataFrame.getData()))
      {

        runCommandDataFrame.setData(priorData);
        runCommandDataFrame.setSelectedIndex(index);
        runCommandDataFrame.toFront();
      }
     else
      {
     runCommandDataFrame=new RunCommandDataFrame(urlCodeBase,priorData,mainFrame,index,tableModelForSitecommandTable,vecSiteRunCmdList,title,vecRunCmdList);
      }
     }

    }catch(Exception e)
    {
      Log.stackTraceLog(className,"eventUpdateCommand", "", "","Exception ", e);
    }

   }
   /**
    * Joins model columns 1 to 12 of the given row with "|", leaving out the check box and the
    * index column. A row with cells a to l yields "a|b|...|l". eventUpdateCommand compares this
    * 12-field result with the data frame's current data.
    */
   private String getColumnLineForSelectedRow(Integer i)
   {
    String row="";
     for(int j=1;j<tableModelForSitecommandTable.getColumnCount()-1;j++)
     {
      if(j==1)row=tableModelForSitecommandTable.getValueAt(i, j).toString();
      else
      {
       Object temp=tableModelForSitecommandTable.getValueAt(i, j);
       row=row+"|"+temp;
      }
     }
    return row;
   }

   /**
    * Returns, in ascending order, the model row indices whose column 0 holds Boolean true. If a
    * failure occurs part way, the rows collected so far are returned.
    */
   private ArrayList<Integer> getSelectedCheckBoxes()
   {
    if(Start.debugLevel>1)
    Log.debugLogAlways(className,"getSelectedCheckBoxes","","","Method called ");
    ArrayList<Integer> list=new ArrayList<Integer>();
    try
     {
     for(int i=0;i<tableModelForSitecommandTable.getRowCount();i++)
        if((tableModelForSitecommandTable.getValueAt(i, 0) instanceof Boolean) &&(Boolean)tableModelForSitecommandTable.getValueAt(i, 0))list.add(i);
      }catch(Exception e)
      {
        Log.stackTraceLog(className, "refreshTableData", "", "", "Exception in refreshing table", e);
      }
    return list;
   }

    private void refreshTableData()
    {
      if(Start.debugLevel>0)
      Log.debugLogAlways(className,"refreshTableData","","","Method called ");
      try
      {  
        // Runs on the calling thread without a worker, so the caller blocks until the fetch ends.
        // This is the Refresh button, F5 or a finished save.
        getAndSetDataFromServerAfterSaving();
        // After the fetch the lists hold the new reply, or the old lines when the reply was null,
        // and both tables are rebuilt from them.
        refreshRunCommandTable(vecRunCmdList,tableRunCommand);
        refreshSiteRunCommandTable();
      }catch(Exception e)
      {
        Log.stackTraceLog(className, "refreshTableData", "", "", "Exception in refreshing table", e);
      }
    }
 
    /**
     * Clears the user model from the last row backwards, so each remaining index stays valid while
     * rows are removed. Each valid line then becomes a 14-slot row: slot 0 false, slots 1 to 12
     * the kept fields, slot 13 the line's list position. The header is reset to DESELECTED to
     * match the freshly unticked rows.
     */
    private void refreshSiteRunCommandTable()
    {
     if(Start.debugLevel>0)
     Log.debugLogAlways(className,"refreshSiteRunCommandTable","","","Method called ");
     //We need to remove all rows from selected table  to clear the data in it  
     for(int rows=tableModelForSitecommandTable.getRowCount()-1;rows>-1;rows--)
       tableModelForSitecommandTable.removeRow(rows);   
    
    try
    {
      removeInvalidLines(vecSiteRunCmdList);
      for(int rows=0;rows<vecSiteRunCmdList.size();rows++)
      {
       String[] temp=vecSiteRunCmdList.get(rows).split("\\|");
       // 17 - 3 = 14 slots: the check box, 12 kept fields and the index.
       Object[] object=new Object[temp.length-3];
       int col=1;
       object[0]=new Boolean(false);
       object[object.length -1]=rows;
       for(int i=0;i<temp.length;i++)
       {  
         if(i == 11||i == 12 ||i ==13 || i== 14 || i== 15)continue; 
         object[col]=temp[i];
         col++;
       }
       tableModelForSitecommandTable.addRow(object);
      }  
     tableSiteCommand.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(Status.DESELECTED);
      }catch(Exception e)
      {
        Log.stackTraceLog(className, "refreshEachTable", "", "", "Exception in refreshing table", e);
      }

    }

    /**
     * Clears tableModelForRunCommandTable from the last row backwards, then refills it from vec.
     * Each line gives 17 - 5 = 12 values, with fields 11 to 15 left out.
     */
    private void refreshRunCommandTable(ArrayList<String> vec, JTable jtabel)
    {
     if(Start.debugLevel>0)
     Log.debugLogAlways(className,"refreshRunCommandTable","","","Method called ");
     //We need to remove all rows from selected table  to clear the data in it  
     for(int rows=tableModelForRunCommandTable.getRowCount()-1;rows>-1;rows--)
       tableModelForRunCommandTable.removeRow(rows);

    try
    {
      removeInvalidLines(vec);
      for(int rows=0;rows<vec.size();rows++)
      {
       String[] temp=vec.get(rows).split("\\|");
       Object[] object=new Object[temp.length-5];
       int col=0;
       for(int i=0;i<temp.length;i++)
       {
         if(i == 11||i == 12 ||i ==13 || i== 14 || i== 15)continue;
         object[col]=temp[i];
         col++;
       }
       tableModelForRunCommandTable.addRow(object);
      }
      }catch(Exception e)
      {
        Log.stackTraceLog(className, "refreshEachTable", "", "", "Exception in refreshing table", e);
      }

    }

    /**
     * Each call removes the first ticked model row and then calls itself, stopping when a pass
     * finds none. Breaking right after removeRow avoids walking rows whose indexes just shifted.
     * Example: with rows 2 and 5 ticked, call one removes 2, call two removes the old row 5 (now
     * 4), and call three finds nothing. Only the table changes; the list keeps its lines until a
     * save rebuilds it, and the remaining rows keep their index values.
     */
    private void deleteRows()
    {
      if(Start.debugLevel>1)
      Log.debugLogAlways(className,"deleteRows","","","Method called");
      try
      {
        boolean status=false;
        int rows=tableModelForSitecommandTable.getRowCount();
        for(int i=0;i<rows;i++)
        {
         if((Boolean)tableModelForSitecommandTable.getValueAt(i, 0))
         {
             tableModelForSitecommandTable.removeRow(i);
             status=true;
             break;
         }

        }
        if(status)deleteRows();
      }catch(Exception e)
      {
        Log.stackTraceLog(className, "deleteRows", "", "", "Exception in deleteing rows ", e);
      }
     
    }
 
    private void saveDataOnServer()
    {
     if(Start.debugLevel>0)
     Log.debugLogAlways(className,"saveDataOnServer","","","Method Started");   
    
    try
    {
      // The list is rebuilt from the table on the UI thread before sending, so it holds 17-field
      // lines in table row order, including rows added in this session.
      vecSiteRunCmdList=getDataFromTable(); 
      // The worker sends this local final reference. The anonymous class needs a final variable,
      // and the reference stays fixed to this list even if a later fetch replaces the field.
      final ArrayList<String> data=vecSiteRunCmdList;
      Runnable runnable = new Runnable()
      {
        public void run()
        {         
        final StringBuffer bf= new StringBuffer();
        try
          {
          progressBar.setLabelMsg("Saving Data To Server .............");
          progressBar.setVisible(true);
          if(Start.debugLevel>0)
          Log.debugLogAlways(className,"saveDataOnServer","","","saving data to server");      
          // When the call reports failure without writing any error text, a generic text is added.
          // The dialog below then appears and the table refresh is skipped.
          if(!servletReport.saveCommandslist(urlCodeBase,relativePath,bf,data) && bf.length()==0)bf.append("the server did not save the command list");
          if(Start.debugLevel>0)
          Log.debugLogAlways(className,"saveDataOnServer","","","data saved to server");
          }
          catch(Exception e)
          {
            Log.stackTraceLog(className, "saveDataOnServer", "", "", "Exceptions ", e);
          }    
        finally
        {
          progressBar.setVisible(false);
          SwingUtilities.invokeLater(new Runnable()
          {
            public void run()
            {
              // A non-empty buffer carries the server's error text. The UI reload below still runs
              // either way; the table refresh only after a save, so a failed one keeps the edits.
              if(bf.toString().length()>0)JOptionPane.showMessageDialog(mainFrame,"Error in saving data in server due to : "+bf.toString(),"Error Message",JOptionPane.ERROR_MESSAGE);
              runCommandUI.getDataFromServer();
              if(bf.length()==0)refreshTableData();
              // Save is re-enabled only while the user tab is selected, matching
              // enableOrDisableButtons.
              btnSave.setEnabled(tabbedPane.getSelectedIndex()!=0);
            }
          });
        }
        }
      };
    Thread thread=new Thread(runnable);
    thread.setName("Saving data thread");
    // The thread is not joined, so saveDataOnServer returns while the save is still running. The
    // Save button is re-enabled once the save ends, and the refresh runs later on the UI thread.
    thread.start();
    }catch(Exception e)
    {
      // Reached only when work before the thread starts throws. Save is turned back on here,
      // because no invokeLater step will do it.
      JOptionPane.showMessageDialog(mainFrame,"Error in saving data in server","ERROR",JOptionPane.ERROR_MESSAGE);
      btnSave.setEnabled(true);
      Log.stackTraceLog(className, "saveDataOnServer", "", "", "Exceptions ", e);   
    }

    }

    /**
     * Rebuilds one 17-field line per model row, in model order, from columns 1 to 12. Columns 1 to
     * 11 become fields 0 to 10, five "NA" fields fill fields 11 to 15 (the table does not keep
     * them), and column 12 becomes field 16. Example: Group "Disk * " with Description "d" gives
     * "Disk|f1|...|f10|NA|NA|NA|NA|NA|d". The tick and the index are not written.
     */
    private ArrayList<String> getDataFromTable()
    {
      if(Start.debugLevel>0)
      Log.debugLogAlways(className,"getDataFromTable","","","Method started");

      ArrayList<String> vec= new ArrayList<String>();
      try
      {  
       int rows = tableModelForSitecommandTable.getRowCount();
       int col =tableModelForSitecommandTable.getColumnCount();
       for(int i=0;i<rows;i++)
       {
        String line="";
        for(int j=1;j<col-1;j++)
        {  
         String temp=tableModelForSitecommandTable.getValueAt(i, j).toString();
         // Everything from the first " * " onward is cut from the Group Name cell only. The
         // stripped value is also written back into the model, so after a save isChangesAreSaved
         // reports no pending changes.
         if(j==1 && temp.indexOf(" * ")>-1)
         {
          temp=temp.substring(0,temp.indexOf(" * "));
          tableModelForSitecommandTable.setValueAt(temp,i,j);  
         }
         if(j==1)line=temp;
         else
         {
          if(j==12)line=line+"|"+"NA"+"|"+"NA"+"|"+"NA"+"|"+"NA"+"|"+"NA"+"|"+temp;
          else line=line+"|"+temp;
         }

        }
        vec.add(line);
       }
      }catch(Exception e)
      {
        Log.stackTraceLog(className, "getDataFromTable", "", "", "Exception in getting data from table ", e);
      }

      return vec;
    }

  /**
   * Shows the logo image, loaded through getURL from the images folder relative to the code base.
   */
  private JPanel createDorrerioLogoPanel()
  {
    if (Start.debugLevel> 0)Log.debugLogAlways(className,"createCavissionLogoPanel", "", "","Method Started");

    JLabel image;
    ImageIcon icon;

    icon = new ImageIcon(getURL("../../images/logo.png"));
    final JPanel logoPanel = new JPanel();
    
    image = new JLabel();
    image.setIcon(icon);

    logoPanel.add(image);
    logoPanel.setBackground(NSColor.upperPanelcolor());
    return logoPanel;
  }
  
  /**
   * Joins the code base string and the relative name by plain concatenation, without resolving the
   * path. For example, a code base ending in "/client/" plus "../../images/logo.png" gives
   * ".../client/../../images/logo.png". A malformed result is logged and null is returned. The
   * export listeners call toString on the result inside their try blocks, so a null ends that
   * export with a logged exception.
   */
  private URL getURL(String filename)
    {
      if(Start.debugLevel>0)
      Log.debugLogAlways(className, "getURL", "", "", "Method Called.");
      
      URL u = null;
      try 
      {      
        String codeBase=urlCodeBase.toString();
        String completeName = codeBase + filename;
        u = new URL(completeName);
      } 
      catch (MalformedURLException e)
      {
        Log.errorLogClient("RunCommandFileEditor", "getURL", "", "","Couldn't create URL:  badly specified URL" + u);
        return null;
      }
      return u;
    }   
   /**
    * The title is wrapped in HTML so it can be centred. The panel is capped at 23 pixels high and
    * at the screen width.
    */
   private JPanel createInfoPanel()
  {
    if (Start.debugLevel > 1)Log.debugLogAlways(className,"createRunCommandPanel", "", "","Method called.");
    String infoDialog;    
    infoDialog = new StringBuilder().append("<Html><center>").append("Run Command File Editor").append("</center></Html>").toString();

    final JPanel panelForInfo = new JPanel(new FlowLayout());
    panelForInfo.setBackground(leftPanelColor);

    JLabel info = new JLabel(infoDialog);
    info.setFont(new Font("Verdana",Font.BOLD, 14));
    info.setForeground(NSColor.tableHeaderFgColor());
    panelForInfo.add(info);    
    Dimension dim  = Toolkit.getDefaultToolkit().getScreenSize();
    panelForInfo.setMaximumSize(new Dimension(dim.width, 23));
    return panelForInfo;
  }
  
  /**
   * Makes a light gray strip 1 pixel high that separates the logo and title from the tables.
   */
  private JPanel setDividerLinePanel()
  {
    if (Start.debugLevel> 1)Log.debugLogAlways(className,"setDividerLinePanel", "", "","Method Started");

    JPanel dividerPanel;
    dividerPanel = new JPanel(new BorderLayout());
    dividerPanel.setBackground(Color.lightGray);
    dividerPanel.add(new JLabel(""), BorderLayout.WEST);

    Dimension dim  = Toolkit.getDefaultToolkit().getScreenSize();
    dividerPanel.setPreferredSize(new Dimension(dim.width, 1));
    return dividerPanel;
  }
//Refreshes the data when F5 is pressed, other keys are ignored
  public void keyPressed(KeyEvent ke)
  {
    // F5 runs the same blocking refresh as the Refresh button.
    if (ke.getKeyCode() == KeyEvent.VK_F5)
    {
      if(Start.debugLevel>1)
      Log.debugLogAlways(className,"keyPressed","","","F5 key is pressed going to refresh data");    
      refreshTableData();
    }
  }
   /**
    * Draws the target column's header as a check box, and makes a header click tick or untick
    * every row. The header's current Status decides the direction: DESELECTED ticks all rows and
    * sets SELECTED, and any other value unticks all rows and sets DESELECTED. The mouse listener
    * is added to the header once per renderer.
    */
   class HeaderRenderer extends JCheckBox implements TableCellRenderer
{
  private static final long serialVersionUID = -4764593770215675945L;
  private final JLabel label = new JLabel("");
  private int targetColumnIndex;
  
    public HeaderRenderer(JTableHeader jtableHeader, int index)
    {
      // Passes a null label so only the box shows; getTableCellRendererComponent also clears the
      // header text.
      super((String)null);
      targetColumnIndex = index;
      setOpaque(false);
      setFont(jtableHeader.getFont());
    
      jtableHeader.addMouseListener(new MouseAdapter()
       {
         public void mouseClicked(MouseEvent mouseEvent)
         {
           JTable jtable=((JTableHeader)mouseEvent.getSource()).getTable();
           TableColumnModel tablecolumnmodel = jtable.getColumnModel();
           // Maps the click's x position to a view column and then to a model column, so the
           // target column is matched even when view and model order differ.
           int columnIndex = tablecolumnmodel.getColumnIndexAtX(mouseEvent.getX());
           int newColIndex = jtable.convertColumnIndexToModel(columnIndex);//Return the index of the column in the model which corresponds to the column at viewColumnIndex. Returns viewColumnIndex if no such index exists in the model.
           if(newColIndex==targetColumnIndex)
           {
             TableColumn tablecolumn = tablecolumnmodel.getColumn(columnIndex);
             boolean flag = "DESELECTED".equals(tablecolumn.getHeaderValue().toString());
             TableModel tablemodel = jtable.getModel();
             for(int j=0;j<tablemodel.getRowCount();j++)
             {
               // After this loop every row holds the same value, so the header value set just
               // below matches all rows.
               tablemodel.setValueAt(Boolean.valueOf(flag), j, newColIndex);
             }
             tablecolumn.setHeaderValue(flag?Status.SELECTED: Status.DESELECTED);
             
           }
         }
       });

    }

    /**
     * Starts from the header's default renderer label, so font and borders match the other
     * headers. For the target column, the box's state follows the Status value; a non-Status value
     * shows an empty box. The box is wrapped in a ComponentIcon on a plain label, that label
     * becomes the header's icon, and the header text is removed.
     */
    public Component getTableCellRendererComponent(JTable jtable, Object obj, boolean flag, boolean flag1, int row, int column)
    {
    JLabel jlabel = (JLabel)jtable.getTableHeader().getDefaultRenderer()
                         .getTableCellRendererComponent(jtable, obj, flag,flag1, row, column);
    if(targetColumnIndex ==jtable.convertColumnIndexToModel(column))
    {
      if(obj instanceof Status)
      {
        switch ((Status)obj)
        {
         case SELECTED:
          setSelected(true);
          setEnabled(true);
         break;
         case DESELECTED:
          setSelected(false);
          setEnabled(true);
         break;
         default:
          setSelected(false);
          setEnabled(true);
         }
      } else
      {
        setSelected(false);
        setEnabled(true);
      }
      label.setIcon(new ComponentIcon(this));
      jlabel.setIcon(new ComponentIcon(label));
      jlabel.setText(null);
     }

   return jlabel;
  }

}
  /**
   * Keeps the header box in step with the rows. On UPDATE (0) or DELETE (-1) events that touch the
   * target column or all columns (-1), it sets SELECTED only when every row is ticked. With no
   * rows the loop does not run and the header becomes SELECTED. INSERT events (1) are ignored.
   */
  class HeaderCheckBoxHandler implements TableModelListener
{
    private final JTable table;
    private final int targetColumnIndex;

    public HeaderCheckBoxHandler(JTable jtable, int targetColumnIndex)
    {
      table = jtable;
      this.targetColumnIndex = targetColumnIndex;
    }

    public void tableChanged(TableModelEvent tableModelEvent)
    {
    if((tableModelEvent.getType()==0||tableModelEvent.getType()==-1)&&(tableModelEvent.getColumn() == targetColumnIndex||tableModelEvent.getColumn()==-1))
     {
       int viewColumn=table.convertColumnIndexToView(targetColumnIndex);
       TableColumn tablecolumn = table.getColumnModel().getColumn(viewColumn);
       boolean flag = true;
       TableModel tablemodel = table.getModel();
       for(int j=0;j<tablemodel.getRowCount();j++)
       {
         Boolean dst = (Boolean)tablemodel.getValueAt(j, targetColumnIndex);
         flag = flag && dst.booleanValue();
         if(!flag)
         break;
       }
       
       if(flag)
       tablecolumn.setHeaderValue(Status.SELECTED);
       else
       tablecolumn.setHeaderValue(Status.DESELECTED);
       // Repaints only the target header cell, so the new state appears without redrawing the
       // whole header.
       JTableHeader jtableheader = table.getTableHeader();
       jtableheader.repaint(jtableheader.getHeaderRect(viewColumn));
     }
  }
  
 }
 /**
  * Lets a Swing component be painted wherever an Icon is accepted, sized to the component's
  * preferred size. paintIcon casts the target component to Container, because
  * SwingUtilities.paintComponent uses it as the parent while painting.
  */
 class ComponentIcon implements Icon{
  private final JComponent component;

  public ComponentIcon(JComponent jcomponent)
  {
    component = jcomponent;
  }

  public int getIconWidth()
  {
    return component.getPreferredSize().width;
  }
  public int getIconHeight()
  {
    return component.getPreferredSize().height;
  }
  public void paintIcon(Component component1, Graphics g, int i, int j)
  {
    SwingUtilities.paintComponent(g, component, (Container)component1, i, j, getIconWidth(), getIconHeight());
  }

 }
 /**
  * Renders every user-table cell. The tooltip repeats the cell text, view column 11 (Max Inline
  * Arguments) is right-aligned, and a row whose column 0 is ticked gets the selection background.
  * For Boolean cells it returns a shared check box instead of the label.
  */
 class ColumnRenderer extends DefaultTableCellRenderer
 {
    private static final long serialVersionUID = -7042391037018392550L;
    JCheckBox checkBox = new JCheckBox();


    public ColumnRenderer() {}
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) 
    {
    JLabel jlabel = (JLabel)super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
    jlabel.setToolTipText(jlabel.getText());
    jlabel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), ""));
    jlabel.setBorder(null);
    if(col ==11 ) jlabel.setHorizontalAlignment(4);
    checkBox.setBackground(table.getBackground());
    // table.getValueAt uses view coordinates. View column 0 is always the check box, because
    // header reordering is off.
    if((Boolean)table.getValueAt(row, 0))jlabel.setBackground(table.getSelectionBackground());
    else jlabel.setBackground(table.getBackground());//set Back ground color of other rows
    if(table.getValueAt(row, col) instanceof Boolean)
    {
      boolean flag = (Boolean)table.getValueAt(row, col);
      if(flag)
      jlabel.setBackground(table.getSelectionBackground());
      else
      {
       jlabel.setForeground(table.getForeground());
       jlabel.setBorder(null);
       
      } 
      
      if(value instanceof Boolean) 
      {
       checkBox.setHorizontalAlignment(0);
       if(flag)
       {
        checkBox.setBackground(table.getSelectionBackground());
        checkBox.setSelected(true);
        // Adding or removing the row here keeps the JTable's selection equal to the set of ticked
        // rows each time the check box is painted.
        if(!table.isRowSelected(row)) table.addRowSelectionInterval(row, row);
       }
       else
       {
        checkBox.setForeground(table.getForeground());
        checkBox.setSelected(false);
        if(table.isRowSelected(row)) table.removeRowSelectionInterval(row,row);
       }
       return checkBox;
      }
    }
    return jlabel;
  }
 }
 /**
  * Renders system-table cells with a tooltip of the cell text and right-aligns view column 10 (Max
  * Inline Arguments). The table has no check-box handling.
  */
 class ColumnRendererForRunCommandTable extends DefaultTableCellRenderer
 {
    private static final long serialVersionUID = -7042391037018392550L;



    public ColumnRendererForRunCommandTable() {}
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col)
    {
    JLabel jlabel = (JLabel)super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
    jlabel.setToolTipText(jlabel.getText());
    jlabel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), ""));
    jlabel.setBorder(null);
    if(col ==10) jlabel.setHorizontalAlignment(4);

    return jlabel;
  }
 }
/**
 * Only column 0 is editable, so the user can tick boxes in place while field changes go through
 * the data frame.
 */
class MyDefaultTableModel extends DefaultTableModel 
  {
    private static final long serialVersionUID = -6831945933298430734L;

    public boolean isCellEditable(int row, int column) 
    { 
     if(column==0)return true;
     else return false; 
    }

    // return the class of the column's values so that check-boxes get rendered
    public Class getColumnClass(int column) 
    {
      // Takes the column class from the value in row 0. Boolean in column 0 makes the JTable use
      // its check-box editor; the other columns report the class of their first value.
      return getValueAt(0, column).getClass();
    }
  }
 /**
  * Read-only model for the system commands, matching the disabled editing buttons on tab 0.
  */
 class MyDefaultTableModelForRunCommandTable extends DefaultTableModel
  {
    private static final long serialVersionUID = -6831945933298430734L;

    public boolean isCellEditable(int row, int column)
    {
      return false;
    }

  }
/**
 * @return the mainFrame
 */
public JFrame getMainFrame() {
  return mainFrame;
}
/**
 * @param mainFrame the mainFrame to set
 */
public void setMainFrame(JFrame mainFrame) {
  this.mainFrame = mainFrame;
}
   /**
    * On click, asks for a file name and exports the selected tab's table with the logo; cancelling
    * the chooser stops the export. Column widths come from the system table's view columns
    * multiplied by 30, whichever tab is shown. Column 10, Max Inline Arguments among the export's
    * 12 columns, is right-aligned.
    */
   class pdfListener extends MouseAdapter
  {
    public void mouseEntered(MouseEvent me)
    {
      JLabel label = (JLabel) me.getSource();
     
      setLabelStateChange(label, "Download Command Detail as PDF");
    }
    public void mouseClicked(MouseEvent me)
    {
      try
      {
        String logoUrlString;
        logoUrlString = getURL("../../images/logo.png").toString();
        String fileName = selectFileNameFromUser("pdf", "pdf");
        if(fileName.equals("-1"))return ;
        String[][] data=null;
        String title="";
        int index=tabbedPane.getSelectedIndex();
        String type="Run Command Details";
        if(index==0)
        {  
         title ="System Defined "+type;
         data =convertDataInTo2DArray(tableRunCommand,true);
        }  
        else
        {  
         title ="User Defined "+type;
         data =convertDataInTo2DArray(tableSiteCommand,false);
        }  
        // data[0] is the header row, so its length of 12 sets how many widths and alignments are
        // passed.
        int[] colWidth=new int[data[0].length];
        String[] align=new String[data[0].length];
      
        for(int i=0;i<colWidth.length;i++)
        {
         colWidth[i]= tableRunCommand.getColumnModel().getColumn(i).getWidth()*30;  
         if(i ==10) align[i]="right";
         else align[i]="left";
        }
        PDF.setColWidth(colWidth, null);
        PDF.setTableCellAlignment(align, null);

        String pdfTitle=title;
        String pdfType="";
        String pageSubTitle1= pdfType;
        String[][] pageSubData1 = null;
        String pageSubTitle2= "";
        int pageSubData2= 0;
        String pageSubTitle3= "";
        String[][] pageSubData3;
        pageSubData3= null;

        PDF.generatePDF(pdfTitle,pageSubTitle1,fileName, pageSubData1,pageSubTitle2,data, columnsForRunCommand.length,pageSubTitle3,pageSubData3,"",pageSubData3,pageSubData2,"",logoUrlString);
      }
      catch (Exception ex)
      {
        Log.stackTraceLog(className, "pdfListener(mouseClicked)", "", "", "Exception", ex);
      }
    }
  }
  // This function will change the mouse following and setting tool tip
  private void setLabelStateChange(JLabel label, String msg)
  {
    label.setToolTipText(msg);
    label.setCursor(new Cursor(Cursor.HAND_CURSOR));
  }

  /**
   * Returns "-1" on Cancel and "" on any other non-approve result, such as ERROR_OPTION. On
   * Approve it returns the chosen path, adding the extension when it is missing for pdf, xls or
   * rtf; other extensions leave the path as chosen. Example: "report" with ext "pdf" gives
   * "report.pdf", and "report.pdf" is kept as is.
   */
  public String selectFileNameFromUser(String desc,String ext)
 {
  JFileChooser jfc;
  jfc = new JFileChooser();
  //filter for the file extension
  jfc.addChoosableFileFilter(new ExtensionFileFilter(desc, ext));
  String strFile="";
  int retValue=0; 
 
    retValue = jfc.showSaveDialog(mainFrame);
    if (retValue == JFileChooser.CANCEL_OPTION)
    {
     return "-1";
    }
  
  if (retValue == JFileChooser.APPROVE_OPTION)
  {
    strFile = jfc.getSelectedFile().getPath();
    if(ext.equals(new String("pdf")))
    {
      if(strFile.equals(""))
		    return "";
	   if(!strFile.endsWith(".pdf"))
		    strFile = strFile + ".pdf";
	    }
    else if(ext.equals(new String("xls")))
    {
     if(strFile.equals(""))
	      return "";
     if(!strFile.endsWith(".xls"))
     {
       if(strFile.equals(""))
	        return "";
       strFile = strFile + ".xls";
      }
    }
    else if(ext.equals(new String("rtf"))) // for rtf files
    {
      if(strFile.equals(""))
      return "";
      if(!strFile.endsWith(".rtf"))
      {
       if(strFile.equals(""))
       return "";
       strFile = strFile + ".rtf";
      }
    }
  }
    return strFile;
  }
  /**
   * Runs the same flow as the PDF export, but writes an RTF document. The first column is fixed at
   * 200, the other widths are taken unscaled from the system table, and the OS name is passed to
   * WordDoc before generating.
   */
  class wordListener extends MouseAdapter
  { 
    public void mouseEntered(MouseEvent me)
    {
      JLabel label = (JLabel) me.getSource();
      setLabelStateChange(label, "Download Command Details as Word Document.");
    }
    public void mouseClicked(MouseEvent me)
    {
      try
      {
        int index=tabbedPane.getSelectedIndex();
        String logoUrlString;
        logoUrlString = getURL("../../images/logo.png").toString();
        String fileName = selectFileNameFromUser("rtf", "rtf");
        if(fileName.equals("-1"))return;
        String[][] data=null;
        String title="";
        String type="Run Command Details";
        if(index==0)
         {    
            title="System Defined "+type;
            data =convertDataInTo2DArray(tableRunCommand,true);
         }
        else
        {   
            title="User Defined "+type;
            data =convertDataInTo2DArray(tableSiteCommand,false);
        }
      
      int[] colWidth=new int[data[0].length];
      String[] align=new String[data[0].length];
      colWidth[0]=200;
      for(int i=1;i<colWidth.length;i++)
      {
         colWidth[i]= tableRunCommand.getColumnModel().getColumn(i).getWidth();
         if(i ==10) align[i]="right";
         else align[i]="left";           
      }
      WordDoc.setColWidth(colWidth, null);
      WordDoc.setTableCellAlignment(align, null);
      String osName= System.getProperty("os.name");
      WordDoc.setOSName(osName);
      String pdfTitle=title;
      String pdfType="";
      String pageSubTitle1= pdfType;
      String[][] pageSubData1 = null;
      String pageSubTitle2= "";
      int pageSubData2= 0;
      String pageSubTitle3= "";
      String[][] pageSubData3;
      pageSubData3= null;

      WordDoc.generateWordDoc(pdfTitle,pageSubTitle1,fileName,pageSubData1,pageSubTitle2,data,columnsForRunCommand.length,pageSubTitle3,pageSubData3,"",pageSubData3,pageSubData2,"",logoUrlString);
      }
      catch (Exception ex)
      {
        Log.stackTraceLog(className, "wordListener(mouseClicked)","", "", "Exception", ex);
      }
    }
  }
  /**
   * Runs the same flow as the PDF export, but writes an Excel file, with widths taken from the
   * system table multiplied by 40.
   */
  class xlsListener extends MouseAdapter
  {
    public void mouseEntered(MouseEvent me)
    {
      JLabel label = (JLabel) me.getSource();
      setLabelStateChange(label, "Download Command Details as Excel");
    }

    public void mouseClicked(MouseEvent me)
    {
    try
    {    
       int index=tabbedPane.getSelectedIndex();
       String fileName = selectFileNameFromUser("xls", "xls");
       if(fileName.equals("-1"))return ;
       if(!fileName.equals("-1"))
       {
         String[][] data=null;
         String title="";
         String type="Run Command Details";
         if(index==0)
         {  
           title ="System Defined "+type;
           data =convertDataInTo2DArray(tableRunCommand,true);
         }  
         else
         {  
           title ="User Defined "+type;
           data =convertDataInTo2DArray(tableSiteCommand,false);
         }  
       

       int[] colWidth=new int[data[0].length];
       String[] align=new String[data[0].length];

       for(int i=0;i<colWidth.length;i++)
       {
         colWidth[i]= tableRunCommand.getColumnModel().getColumn(i).getWidth()*40;
         if(i ==10) align[i]="right";
         else align[i]="left";
       }
       Excel.setColWidth(colWidth, null);
       Excel.setTableCellAlignment(align, null);

       String pageTitle =title;
       String pageSubTitle1="";
       String[][] pageSubData1= null;
       String pageSubTitle2="";
       String pageSubTitle3="";
       String[][] pageSubData3= null;
       Excel.generateExcel(pageTitle, pageSubTitle1, fileName, pageSubData1, data,columnsForRunCommand.length, pageSubTitle2, pageSubData1, pageSubData3,0, pageSubTitle3, "");
       }    
       }
       catch (Exception ex)
       {
         Log.stackTraceLog(className, "xlsListener", "", "", "Exception", ex);
       }    
       
    }
  }
   /**
    * Builds the export data. Row 0 holds the 12 column names, and rows 1 onward are read through
    * the JTable, so they follow the sorter's current order. For the user table it reads view
    * columns 1 to 12, skipping the check box; the hidden index column is not in the view. Example:
    * 3 rows give a 4 by 12 array.
    */
   private String[][] convertDataInTo2DArray(JTable table,boolean isForRunCommand)
  {
    if(Start.debugLevel>0)
    Log.debugLogAlways(className, "convertDataInTo2DArray", "", "", "Method started");

    String[][] data = new String[table.getRowCount()+1][columnsForRunCommand.length];
    try
    {
      data[0] = columnsForRunCommand;
      int j;
      for(int i=0;i<table.getRowCount();i++)
      {
        for(j=0;j<columnsForRunCommand.length;j++)
        {  
         if(isForRunCommand)data[i+1][j] = table.getValueAt(i, j).toString();
         else
         data[i+1][j] = table.getValueAt(i, j+1).toString();
        }
      }
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className,"convertDataInTo2DArray","","","Exception ocuurred in convertDataInto2DArray method",e);
    }
    return data;
  }

  /**
   * Standalone start that builds the editor against a fixed code base, passing null as the
   * runCommandUI argument.
   */
  public static void main(String aa[]) throws MalformedURLException
    {
    URL url=new URL("http://203.0.113.11:8011/netstorm/realTimeGraph/client/");
    ProgressBar probar=new ProgressBar(null, -1,"");
    RunCommandFileEditor frame=new RunCommandFileEditor(url,"Admin","jdoe",null);
          
    }
}
