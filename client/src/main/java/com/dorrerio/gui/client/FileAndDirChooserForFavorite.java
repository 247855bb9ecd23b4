/*
 * Shows a modal dialog that browses a directory tree on the server under a favorites or profiles
 * root. It writes the chosen directory or file path into the caller's txtDirName field, with that
 * root stripped. Either constructor sizes the dialog, then getCenterPanel fetches the listing
 * through ServletReport, sorts it with getSortedDataForColumn and builds the table, path box and
 * buttons before the dialog is shown. Double-click, Enter, Backspace and a typed path all go
 * through updateTable, which fetches the listing again, re-sorts it, rebuilds the model and keeps
 * currentDir in its prefixed form. Header clicks flip ACENDING and re-sort through
 * sortTableDataOnHeaderClick, while actionPerformed handles Cancel, selection and folder creation,
 * including adding the new folder to a tree and rebuilding the favorites menu. The listing arrays,
 * the directory count and the sort state are fields shared by all of these paths.
 */
package com.dorrerio.gui.client;

import com.dorrerio.dashboard.client.DashBoardServletClient;
import com.dorrerio.gui.client.Favorite.FavoriteDialogBox;
import com.dorrerio.gui.client.Favorite.FavoriteSubMenu;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.regex.Pattern;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import pac1.Bean.Favorite.DAO.CreateDirectoryDTO;
import pac1.Bean.Log;
import pac1.Bean.ProfileNode;

import pacServletClient.ServletReport;

import sun.awt.shell.ShellFolder;

public class FileAndDirChooserForFavorite implements ListSelectionListener, ActionListener
{
  /**
   * Gates only the console output in MyTableModel.setValueAt and its debug dump.
   */
  private boolean DEBUG = false;
  String className = "FileAndDirChooserForFavorite";
    
  JTable table;
  MyTableModel tableModel;
  JTextField txtPathOfDir = null;
  JButton btnOK = null;
  JButton btnCancel = null;
  JButton btnCreateDir = null;
  /**
   * Rows as returned by the servlet for the current directory, six cells each: a kind marker ("D"
   * for a directory), the name, an icon name (the synthetic back row puts folder-closed.gif
   * there), size, type text and last-modified text. getSortedDataForColumn expects the first
   * noOdDir rows to be directories and drops row 0.
   */
  Object[][] listOfFileInfo = null;
  /**
   * Sorted copy of listOfFileInfo, with or without the synthetic "..." row; the visible rows are
   * built from it.
   */
  Object[][] tempListOfFileInfo = null;
  
  /**
   * Current sort direction. updateTable reuses it as is, while header clicks flip it before
   * sorting. When true, directories are placed before files.
   */
  boolean ACENDING = true;
  /**
   * Display rows with four cells each: a JLabel holding name and icon, then size, type and last
   * modified, taken from cells 1, 3, 4 and 5 of tempListOfFileInfo.
   */
  private Object[][] data = null;
  /**
   * Shared scratch field: every icon lookup, including the arrow images built during field
   * initialization, overwrites it.
   */
  private URL imageURL = null;
  /**
   * Directory being listed. After getCenterPanel and after each updateTable it carries the
   * getFavoritePath() prefix, while the path box shows it without that prefix.
   */
  String currentDir = "";
  /**
   * actionPerformed treats any value other than "D" as file mode, while double-click and Enter
   * pick a file only when the value is exactly "F".
   */
  String optionOfFileOrDir = "D"; // "D" for directory, "F" for file
  /**
   * Table column indices 0 to 3 map to row cells 1, 3, 4 and 5 in getSortedDataForColumn.
   */
  String[] columnNames = {"File Name", "File Size", "File Type", "Last Modified"};
    
  String []columnType = {"String", "Numeric", "String", "String"};
  
  TableCellRenderer renderer;
  TableColumnModel columnModel;
  TableColumn column;
  JComponentTableHeaderRenderer hedrenderer;
  /**
   * View column of the last header click, 0 (name) at first; updateTable keeps sorting by it after
   * navigation.
   */
  int lastSortedColumn = 0;
  JTableHeader header = null;
  /**
   * Root the user may not go above; an empty argument becomes "/". Back navigation and typed paths
   * are checked against it.
   */
  String permittedPath = "";
  RTGProfileDialogBox RTGProfileDialogBoxObj;
  /**
   * True when the listing is at permittedPath, with or without a trailing slash, and then no "..."
   * row is added. It starts true, so the first listing has no back row.
   */
  boolean flagOfNotShowingBackButton = true;
  
  Border headerBorder = UIManager.getBorder("TableHeader.cellBorder");
  /**
   * These icons are built during field initialization, before any constructor body runs, so
   * Start.urlCodeBase must already be set when this class is instantiated.
   */
  Icon upIcon =new ImageIcon(getUpArrowImage());
  Icon downIcon =new ImageIcon(getDownArrowImage());
  JLabel upLabel = null;
  JLabel downLabel = null;
  JLabel blankLbl = null;
  JDialog dialog;
  ImageIcon fileIcon= null;
  JLabel fileInfo = null;
  /**
   * Number of rows marked "D" in listOfFileInfo; getSortedDataForColumn uses it to split
   * directories from files.
   */
  int noOdDir = 0;
  /**
   * Set only by the second constructor. Which receiver gets the result is decided by
   * Start.rightPane.isDashboardLoadingWithObjFav, not by which constructor ran.
   */
  FavoriteDialogBox favoriteDialogBox;
  
  /**
   * Returns the server-relative root that paths are shown relative to: webapps/.favorites when
   * Start.rightPane.isDashboardLoadingWithObjFav is set, otherwise webapps/profiles. The same flag
   * picks the dialog that receives the selection and the tree and menu refreshed after a folder is
   * created.
   */
  public String getFavoritePath()
  {
    String tempPath = null;
    if(Start.rightPane.isDashboardLoadingWithObjFav)
     tempPath = "webapps/.favorites";
    else
     tempPath = "webapps/profiles";
   
    return tempPath;
  }
  /**
   * as path is selected with the help of table cell, updating in table is required
   * @param path : to be update in table
   */
  public void updateTable(String path)
  {
    StringBuffer strError = new StringBuffer();
    // Lists path on the server. A null result means it could not be listed, and then the table,
    // currentDir and path box are left as they were.
    Object[][] newListOfFileInfo = new ServletReport().getListOfFileAndDir(Start.urlCodeBase, "../../NetstormServlet", path, true, strError);
    if (newListOfFileInfo == null)
    {
      JOptionPane.showMessageDialog(dialog, "Path does not exist. ");
      return ;
    }
    listOfFileInfo = newListOfFileInfo;

    // Reset before counting because sortTableDataOnHeaderClick later reuses this count together
    // with listOfFileInfo.
    noOdDir = 0;
    for (int i = 0; i < listOfFileInfo.length; i++)
    {
      if (listOfFileInfo[i][0].equals("D"))
      {
        noOdDir++;
      }
    }  
    
    // Example: with permittedPath webapps/.favorites, both webapps/.favorites and
    // webapps/.favorites/ hide the "..." row, while webapps/.favorites/a shows it.
    if(permittedPath.equals(path) || (permittedPath+"/").equals(path)){
     flagOfNotShowingBackButton = true; 
    }
    else{
      flagOfNotShowingBackButton = false;
    }
    
    // Sorts with the last column and direction without flipping them, so navigating keeps the
    // user's current ordering.
    tempListOfFileInfo = getSortedDataForColumn(listOfFileInfo, noOdDir, lastSortedColumn, ACENDING ,flagOfNotShowingBackButton);
    data = new Object[tempListOfFileInfo.length][4];
    String fileTypeFromServlet = "";
    for (int i = 0; i < tempListOfFileInfo.length; i++)
    {
      String fileName = tempListOfFileInfo[i][1].toString();
      // The text after the first dot is treated as the extension: report.tar.gz gives tar.gz, and
      // a name without a dot gives the whole name because indexOf returns -1. Directory rows get
      // the folder icon whatever this value is.
      fileTypeFromServlet = fileName.substring(tempListOfFileInfo[i][1].toString().indexOf(".") + 1, tempListOfFileInfo[i][1].toString().length());
      
      fileIcon = getIconOfFileType(tempListOfFileInfo[i][0].toString(), fileTypeFromServlet.trim());
      fileInfo = new JLabel(tempListOfFileInfo[i][1].toString(), fileIcon, JLabel.LEFT);
      data[i][0] = fileInfo;
      data[i][1] = tempListOfFileInfo[i][3];
      data[i][2] = tempListOfFileInfo[i][4];
      data[i][3] = tempListOfFileInfo[i][5];
    }

    // With JTable's default auto-create behavior, setModel rebuilds the columns from the new
    // model, so the cell renderer, width and header labels below have to be set again on every
    // refresh.
    tableModel = new MyTableModel(columnNames, data);
    table.setModel(tableModel);
    
    renderer = new JComponentTableCellRenderer(true);
    columnModel = table.getColumnModel();
    column = columnModel.getColumn(0);
    // Column 0 holds JLabels, so it needs JComponentTableCellRenderer to draw the label with its
    // icon rather than its toString text.
    column.setCellRenderer(renderer);

    column = columnModel.getColumn(1);
    column.setPreferredWidth(10);
    
    hedrenderer =new JComponentTableHeaderRenderer();
    
    for (int i=0;i<columnNames.length;i++)
    {
      column = columnModel.getColumn(i);
      column.setHeaderRenderer(hedrenderer);
      
      // Only the last sorted column gets an arrow, up for ascending and down for descending; the
      // others get a plain centered label with the table header border.
      if(i == lastSortedColumn)
       {
         if(ACENDING)//Asending order sorting
         {
           upLabel = new JLabel(columnNames[lastSortedColumn],upIcon,JLabel.CENTER);
           upLabel.setHorizontalTextPosition(JLabel.LEFT);
           upLabel.setBorder(headerBorder);
           column.setHeaderValue(upLabel);
         }else
         {
           JLabel downLabel = new JLabel(columnNames[lastSortedColumn],downIcon,JLabel.CENTER);
            downLabel.setHorizontalTextPosition(JLabel.LEFT);
            downLabel.setBorder(headerBorder);
            column.setHeaderValue(downLabel);
         }///descending order sorting
       }
       else
       {
         blankLbl= new JLabel(columnNames[i],JLabel.CENTER);
         blankLbl.setBorder(headerBorder);
         column.setHeaderValue(blankLbl);
       }
    }
    
    // Example: webapps/.favorites/a/b is shown as /a/b. currentDir is then rebuilt from the box so
    // it always carries the prefix, even when the incoming path lacked it.
    String stringToSet = path;
    if(stringToSet.startsWith(getFavoritePath()))
     stringToSet = stringToSet.replaceFirst(getFavoritePath(), ""); //updating text box present at top
  
    txtPathOfDir.setText(stringToSet);
    this.currentDir = txtPathOfDir.getText();    
    
    if(!this.currentDir.startsWith(getFavoritePath())){
     this.currentDir = getFavoritePath() + this.currentDir; 
    }
  }  
  
  //constructor that caller is RtgProfile Dialog Box
  public FileAndDirChooserForFavorite(RTGProfileDialogBox RTGProfileDialogBoxObj,String permittedPath,String optionOfFileOrDir)
  {
    // JOptionPane.createDialog returns a modal dialog, so setVisible(true) at the end blocks and
    // this constructor returns only after the dialog is disposed. currentDir keeps the argument as
    // given, even when permittedPath is replaced by "/" below.
    this.RTGProfileDialogBoxObj = RTGProfileDialogBoxObj;
    this.optionOfFileOrDir = optionOfFileOrDir;
    this.permittedPath = permittedPath;
    this.currentDir = permittedPath;
    
    if(this.permittedPath.equals(""))
      this.permittedPath = "/";
    
    // The option pane's default contents are removed so the panel from getCenterPanel is its only
    // content. dialog is still null at this point, so the new dialog has no owner, and its
    // placeholder title is replaced below.
    JOptionPane  f = new JOptionPane();
    f.removeAll();
    dialog = f.createDialog(dialog, "hello");
    f.setBackground(new Color(243, 251, 254));
    int widthPercent = 53;
    int heightPercent = 59;
    // Must follow createDialog, because setScreenSize sizes and centers the dialog field.
    setScreenSize(widthPercent, heightPercent);
    dialog.setResizable(true);
    if (optionOfFileOrDir.equals("F"))
      dialog.setTitle(Start.createTitle("Select Favorite File"));
    else
      dialog.setTitle(Start.createTitle("Select Favorite Directory"));
    
    try {
      imageURL = new URL(Start.urlCodeBase + "../../images/logo_TitleIcon.png");
    } catch (MalformedURLException ex)
    {
      ex.printStackTrace();
    }

    dialog.setIconImage(new ImageIcon(imageURL).getImage());
    // getCenterPanel must run before setVisible: it creates table and txtPathOfDir, which
    // updateTable and every listener use.
    f.add(getCenterPanel());
    dialog.setVisible(true);
    dialog.setFocusable(true);
  }
  
  //constructor that caller is  Favorite Dialog Box
  public FileAndDirChooserForFavorite(FavoriteDialogBox favoriteDialogBox,String permittedPath,String optionOfFileOrDir)
  {
    // Same setup as the other constructor, except that URL failures are logged through Log and any
    // exception during setup is caught and logged, so the constructor still returns.
    final String methodName = "FileAndDirChooserForFavorite";
    try
    {
      this.favoriteDialogBox = favoriteDialogBox;
      
      this.optionOfFileOrDir = optionOfFileOrDir;
      this.permittedPath = permittedPath;
      this.currentDir = permittedPath;
      
      if(this.permittedPath.equals(""))
        this.permittedPath = "/";
      
      JOptionPane  f = new JOptionPane();
      f.removeAll();
      dialog = f.createDialog(dialog, "hello");
      f.setBackground(new Color(243, 251, 254));
      int widthPercent = 53;
      int heightPercent = 59;
      setScreenSize(widthPercent, heightPercent);
      dialog.setResizable(true);
      if (optionOfFileOrDir.equals("F"))
        dialog.setTitle(Start.createTitle("Select Favorite File"));
      else
        dialog.setTitle(Start.createTitle("Select Favorite Directory"));
      
      try {
        imageURL = new URL(Start.urlCodeBase + "../../images/logo_TitleIcon.png");
      } catch (MalformedURLException ex)
      {
        Log.stackTraceLog(className, methodName, "", "", "MalformedURLException - ", ex);
      }

      dialog.setIconImage(new ImageIcon(imageURL).getImage());
      f.add(getCenterPanel());
      dialog.setVisible(true);
      dialog.setFocusable(true);
    }
    catch (Exception ex)
    {
      Log.stackTraceLog(className, methodName, "", "", "HeadlessException - ", ex);
    }
  }
  /**
   * Builds the whole dialog content: it fetches and sorts the listing for currentDir, creates the
   * table with its mouse and key listeners, then the path box and three buttons, and lays them
   * out. It also normalizes currentDir to carry the getFavoritePath() prefix. Both constructors
   * call it once; later refreshes go through updateTable.
   */
  public JPanel getCenterPanel()
  {
    StringBuffer strError = new StringBuffer();
    ServletReport report = new ServletReport();  
    listOfFileInfo = report.getListOfFileAndDir(Start.urlCodeBase, "../../NetstormServlet", currentDir, true, strError);
    if (listOfFileInfo == null)
    {
      // Favorite directory is missing, create it and list again
      DashBoardServletClient dashBoardServletClient = new DashBoardServletClient();
      StringBuffer strBufError = new StringBuffer("Going to create .favorite directory");
      // Asks DashBoardServlet to create the .favorites directory, then lists currentDir a second
      // time; the creation outcome is only logged.
      if(dashBoardServletClient.getDataFromServlet(Start.urlCodeBase, "../../DashBoardServlet",new CreateDirectoryDTO((byte)Start.debugLevel, ".favorites"), strBufError) != null)
        Log.debugLogAlways(className, "getCenterPanel",  "", "", ".favorite directory is successfully created");
      else
        Log.errorLog(className, "getCenterPanel",  "", "", "Error in .favorite directory creation.");    
      
      listOfFileInfo = report.getListOfFileAndDir(Start.urlCodeBase, "../../NetstormServlet", currentDir, true, strError);
    }

    // noOdDir starts at 0 in a new instance, so this counts the "D" rows of the first listing.
    for (int i = 0; i < listOfFileInfo.length; i++)
    {
      if (listOfFileInfo[i][0].equals("D"))
      {
        noOdDir++;
      }
    }

    // flagOfNotShowingBackButton still holds its initial true here, so the first view has no "..."
    // row.
    tempListOfFileInfo = getSortedDataForColumn(listOfFileInfo, noOdDir, lastSortedColumn, ACENDING,flagOfNotShowingBackButton );

    data = new Object[tempListOfFileInfo.length][4];
    String fileTypeFromServlet = "";
    for (int i = 0; i < tempListOfFileInfo.length; i++)
    {
      String fileName = tempListOfFileInfo[i][1].toString();
      fileTypeFromServlet = fileName.substring(tempListOfFileInfo[i][1].toString().indexOf(".") + 1, tempListOfFileInfo[i][1].toString().length());
      
      fileIcon = getIconOfFileType(tempListOfFileInfo[i][0].toString(), fileTypeFromServlet.trim());
      fileInfo = new JLabel(tempListOfFileInfo[i][1].toString(), fileIcon, JLabel.LEFT);
      data[i][0] = fileInfo;
      data[i][1] = tempListOfFileInfo[i][3];
      data[i][2] = tempListOfFileInfo[i][4];
      data[i][3] = tempListOfFileInfo[i][5];
    }
    
    tableModel = new MyTableModel(columnNames, data);
    table = new JTable(tableModel)
    {
      // Every cell is drawn in black whether or not it is selected, against the light blue
      // selection background set below; an exception from the default renderer yields null.
      public Component prepareRenderer(TableCellRenderer renderer,int rowIndex, int vColIndex) 
      {
        try
        {
          Component c = super.prepareRenderer(renderer, rowIndex, vColIndex);
          c.setForeground(Color.black);
          return c;
        }
        catch (Exception e)
        {
          return null;
        }
      }
    };
    table.setPreferredScrollableViewportSize(new Dimension(500, 70));
    table.setFillsViewportHeight(true);
    table.setRowHeight(22);
    table.setSelectionBackground(new Color(209, 232, 246));
    // A vertical cell spacing of 4 pixels with the grid hidden leaves visible gaps between rows of
    // height 22.
    table.setIntercellSpacing(new Dimension(0, 4));
    table.setShowGrid(false);
    
    //changing TabelColumn Header In MouseClicked Event
    header = table.getTableHeader();
    header.addMouseListener(new MouseAdapter()
    {
      public void mouseClicked(MouseEvent evt)
      {
        JTable table = ((JTableHeader)evt.getSource()).getTable();                       
        TableColumnModel colModel = table.getColumnModel();

        //The index of the column whose header was clicked
        int vColIndex = colModel.getColumnIndexAtX(evt.getX());
        table.convertColumnIndexToModel(vColIndex);

        // -1 means the click fell outside every column. Column reordering is disabled below, so
        // this view index equals the model index used for sorting.
        if (vColIndex == -1)
          return;
      
        // Stored so updateTable keeps sorting by this column after navigation.
        lastSortedColumn = vColIndex;

        // This flips ACENDING before sorting, so a click on a different column also reverses the
        // direction. The loop below reads the new ACENDING to choose the arrow.
        sortTableDataOnHeaderClick(vColIndex);//user click on Header cell then this will be called
        
        // Header labels are rebuilt after the sort because sortTableDataOnHeaderClick calls
        // setModel, which recreates the columns in the same column model.
        hedrenderer =new JComponentTableHeaderRenderer();
        for (int i =0 ;i<columnNames.length;i++)
        {
          TableColumn column = colModel.getColumn(i);
          column.setHeaderRenderer(hedrenderer);
          if(i == vColIndex)
           {
             if(ACENDING) //Asending order sorting
             {
               upLabel = new JLabel(columnNames[i],upIcon,JLabel.CENTER);
               upLabel.setHorizontalTextPosition(JLabel.LEFT);
               upLabel.setBorder(headerBorder);
               column.setHeaderValue(upLabel);
             }else
             {
               downLabel = new JLabel(columnNames[i],downIcon,JLabel.CENTER);
                downLabel.setHorizontalTextPosition(JLabel.LEFT);
                downLabel.setBorder(headerBorder);
                column.setHeaderValue(downLabel);
             }///descending order sorting
           }
           else
           {
             blankLbl= new JLabel(columnNames[i],JLabel.CENTER);
             blankLbl.setBorder(headerBorder);
             column.setHeaderValue(blankLbl);
           }
        }
      }
    });//end of sorting
    
    header.setPreferredSize(new Dimension(20, 20));
    header.setBackground(new Color(209, 232, 246));
    header.setReorderingAllowed(false);   
    
    /**
     * listening double-click on table at that time we will update table on the basis of path
     */
    table.addMouseListener(new MouseAdapter()
    {
      public void mouseClicked(MouseEvent e)
      {
      // A double-click on the "..." row goes up one level, and on a row whose type cell reads File
      // Folder it goes into that folder. On any other row it picks that file, but only in "F"
      // mode.
      if (e.getClickCount() == 2)
      {
        if (table.getSelectedRow() != -1)
        {
          JLabel l = (JLabel)table.getValueAt(table.getSelectedRow(), 0);
          if (l.getText().equals("..."))//if form double-click user come backward
          {
            // Example: currentDir webapps/.favorites/a lists webapps/.favorites. When currentDir
            // equals permittedPath the move is refused with a message.
            if (!currentDir.endsWith("/"))
            {
              if( currentDir.equals(permittedPath) )
              {
                JOptionPane.showMessageDialog(dialog,"Path should start with \" / \"");
                return;
              }
              updateTable(currentDir.substring(0, currentDir.lastIndexOf("/")));
            }
            else
            {
              // With a trailing slash, webapps/.favorites/a/ first loses the slash to give
              // webapps/.favorites/a, and its parent is then listed; the refusal is checked
              // against the path without the slash.
              String temp = currentDir.substring(0, currentDir.lastIndexOf("/"));
              if( temp.equals(permittedPath) )
              {
                JOptionPane.showMessageDialog(dialog,"Path should start with \" / \"");
                return;
              }
              updateTable(temp.substring(0, temp.lastIndexOf("/")));
            }
          }
          else if (table.getValueAt(table.getSelectedRow(), 2).toString().trim().equals("File Folder"))//if cell step one step forward
          {
            // A separator is added only when currentDir lacks one, so webapps/.favorites plus b
            // gives webapps/.favorites/b.
            if (currentDir.endsWith("/"))
              updateTable(currentDir + "" + l.getText());
            else
              updateTable(currentDir + "/" + l.getText());

          }
          else
          {
            if (optionOfFileOrDir.equals("F"))
            {
              String path = currentDir;
              String directoryName="";
              if (table.getSelectedRow() != -1)
              {//if selected File
                if (!table.getValueAt(table.getSelectedRow(), 2).toString().trim().equals("File Folder"))
                {
                  JLabel selectedFileOrDir = (JLabel)table.getValueAt(table.getSelectedRow(), 0);
                  // The prefix is removed with replace, which removes every literal occurrence.
                  // Example: webapps/.favorites/a/x.txt becomes /a/x.txt.
                  directoryName = path+ "/" + selectedFileOrDir.getText();
               
                   //removing Favorite from Path
               
                   if(directoryName.startsWith(getFavoritePath()))
                    directoryName=directoryName.replace(getFavoritePath(), "");
                   
                   if(directoryName.equals(""))
                     directoryName = "/";
                   
                   // The target field is chosen by the global dashboard flag, and the dialog
                   // closes only after a file has been picked.
                   if(Start.rightPane.isDashboardLoadingWithObjFav)
                    favoriteDialogBox.txtDirName.setText(directoryName);
                   else
                    RTGProfileDialogBoxObj.txtDirName.setText(directoryName);
                   dialog.dispose();
                }
              }
            }
          }
        }
      }
     }
    });

    /**
     * Enter opens the selected entry, Backspace goes up, other keys jump to the next row starting with that character
     */
    table.addKeyListener(new KeyAdapter()
    {
      public void keyPressed(KeyEvent ke)
      {
        // Key code 10 is Enter. This branch repeats the double-click handler step by step, so a
        // change to one usually needs the same change in the other.
        if (ke.getKeyCode() == 10) //10 is ENTER
        {
          if (table.getSelectedRow() != -1)
          {
            JLabel l = (JLabel)table.getValueAt(table.getSelectedRow(), 0);
            if (l.getText().equals("..."))
            {
              if (!currentDir.endsWith("/"))
              {
                if(currentDir.equals(permittedPath)){
                  JOptionPane.showMessageDialog(dialog,"Path should start with \" / \"");
                  return;
                }
                updateTable(currentDir.substring(0, currentDir.lastIndexOf("/")));
              }
              else
              {
                String temp = currentDir.substring(0, currentDir.lastIndexOf("/"));
                if(temp.equals(permittedPath))
                {
                  JOptionPane.showMessageDialog(dialog,"Path should start with \" / \"");
                  return;
                }
                updateTable(temp.substring(0, temp.lastIndexOf("/")));
              }
            }
            else if (table.getValueAt(table.getSelectedRow(), 2).toString().trim().equals("File Folder"))
            {
              if (currentDir.endsWith("/"))
                updateTable(currentDir + "" + l.getText());
              else
                updateTable(currentDir + "/" + l.getText());
            }
            else
            {
             if (optionOfFileOrDir.equals("F"))
              {
                String path = currentDir;
                String selectedD="";
                if (table.getSelectedRow() != -1)
                {
                  if (!table.getValueAt(table.getSelectedRow(), 2).toString().trim().equals("File Folder"))
                  {
                    JLabel selectedFileOrDir = (JLabel)table.getValueAt(table.getSelectedRow(), 0);
                    selectedD = path + "/"+ selectedFileOrDir.getText();
                    
                   //removing Favorite from Path
                    if(selectedD.startsWith(getFavoritePath()))
                        selectedD=selectedD.replace(getFavoritePath(), ""); 
                   
                    if(selectedD.equals(""))
                      selectedD = "/";
                    if(Start.rightPane.isDashboardLoadingWithObjFav)
                     favoriteDialogBox.txtDirName.setText(selectedD);
                    else
                     RTGProfileDialogBoxObj.txtDirName.setText(selectedD);
                    dialog.dispose();
                  }
                }
              }
            }
          }
        }
        else if (ke.getKeyCode() == 8) // 8 is Backspace
        {
          // Backspace uses the same parent computation and permittedPath check as the "..." row,
          // but needs no selected row.
          if (!currentDir.endsWith("/"))
          {
            if(currentDir.equals(permittedPath)){
              JOptionPane.showMessageDialog(dialog,"Path should start with \" / \"");
              return;
            }
            updateTable(currentDir.substring(0, currentDir.lastIndexOf("/")));
          }
          else
          {
            String temp = currentDir.substring(0, currentDir.lastIndexOf("/"));
            if( temp.equals(permittedPath))
            {
              JOptionPane.showMessageDialog(dialog,"Path should start with \" / \"");
              return;
            }
            updateTable(temp.substring(0, temp.lastIndexOf("/")));
          }
        }
        else
        {

          // Searches for the next row whose name starts with the typed character, ignoring case,
          // beginning just after the selection and wrapping around. Setting row to -1 on the last
          // row makes the loop continue at 0, and i limits the scan to one pass. Example: with 5
          // rows and row 3 selected, rows 4, 0, 1, 2 and 3 are checked in that order.
          int i = 0;
          int nextIndex = table.getSelectedRow() + 1;

          // With no selection, nextIndex is 0; with the last row selected, the search also starts
          // at row 0.
          if (nextIndex == table.getRowCount())
            nextIndex = 0;

          for (int row = nextIndex; row < table.getRowCount(); row++)
          {
            if (i == table.getRowCount())
            {
              return;
            }
            else if(i!= table.getRowCount())
            {
              JLabel l = (JLabel)table.getValueAt(row, 0);
              if (l.getText().substring(0, 1).equalsIgnoreCase(ke.getKeyChar()+ "") )
                {
                  table.changeSelection(row, row, false, false);
                  break;
                }
            }

            if (row == table.getRowCount() - 1)
            {
              row = -1;
            }
            i++;
          }
        }
      }
    });
    
    //Render Custom Component on the particular position
    renderer = new JComponentTableCellRenderer(true);
    columnModel = table.getColumnModel();
    column = columnModel.getColumn(0);
    column.setCellRenderer(renderer);

    //changing TabelColumnHeader with renderer

    hedrenderer =new JComponentTableHeaderRenderer();
   
    // The first view is sorted by name ascending, so only column 0 gets the up arrow here,
    // matching the initial lastSortedColumn 0 and ACENDING true.
    for (int i=0;i<columnNames.length;i++)
    {
      column = columnModel.getColumn(i);
      column.setHeaderRenderer(hedrenderer);
      if(i == 0)
       {
         upLabel = new JLabel(columnNames[i],upIcon,JLabel.CENTER);
         upLabel.setHorizontalTextPosition(JLabel.LEFT);
         upLabel.setBorder(headerBorder);
         column.setHeaderValue(upLabel);
       }else
       {
         blankLbl= new JLabel(columnNames[i],JLabel.CENTER);
         blankLbl.setBorder(headerBorder);
         column.setHeaderValue(blankLbl);
       }
    }
    column = columnModel.getColumn(1);
    column.setPreferredWidth(10);

    ListSelectionModel lsm1 = table.getSelectionModel();
    // Single selection keeps every handler's getSelectedRow to one row.
    lsm1.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

    // Listen for when the selection changes.
    lsm1.addListSelectionListener(this);
    

    JScrollPane scrollPane = new JScrollPane(table);
    scrollPane.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
    scrollPane.setAlignmentX(Component.RIGHT_ALIGNMENT);
    scrollPane.setBackground(new Color(209, 232, 246));
    txtPathOfDir = new JTextField(33);
    txtPathOfDir.setPreferredSize(new Dimension(53, 25));
    // The box shows the path without the getFavoritePath() prefix. It must exist before
    // updateTable is first called, because updateTable writes to it.
    String stringToSet = currentDir;
    if(stringToSet.startsWith(getFavoritePath()))
     stringToSet = stringToSet.replaceFirst(getFavoritePath(), ""); //key removed from path
    txtPathOfDir.setText(stringToSet);
    
    txtPathOfDir.addKeyListener(new KeyAdapter()
    {
      public void keyPressed(KeyEvent ke)
      {
        // Enter in the path box lists the typed path. The prefix is added when it is missing, and
        // a result that does not start with permittedPath is refused. Example: typing /a lists
        // webapps/.favorites/a.
        if (ke.getKeyCode() == 10)
        {
        	String stringToSet = txtPathOfDir.getText();
        	 if(!stringToSet.startsWith(getFavoritePath()))
               stringToSet = getFavoritePath() + stringToSet; 
        	 
        	 if(!stringToSet.startsWith(permittedPath))
        	 {
                 JOptionPane.showMessageDialog(dialog,"Path should start with \" / \"");
                 return;
        	 }
        	 
        	updateTable(stringToSet);
        }
      }
    });
    
    // From here on currentDir carries the prefix: an argument of / becomes webapps/.favorites/,
    // and webapps/.favorites stays as it is.
    currentDir = txtPathOfDir.getText();
    
    if(!currentDir.startsWith(getFavoritePath())){
    	currentDir = getFavoritePath() + currentDir; 
    }
    
    // actionPerformed dispatches on these button texts, so renaming a button here also requires
    // the matching change there.
    btnOK = new JButton("Select Directory");
    btnOK.addActionListener(this);
    btnCancel = new JButton("Cancel");
    btnCancel.addActionListener(this);
    btnCreateDir = new JButton("New Folder");
    btnCreateDir.addActionListener(this);

    JPanel jPanel1 = new JPanel();
    jPanel1.add(btnOK);
    jPanel1.add(btnCreateDir);
    jPanel1.add(btnCancel);   
    jPanel1.setBackground(new Color(243, 251, 254));

    JPanel jp = new JPanel();
    jp.setLayout(new BorderLayout(5, 5));

    JPanel jp2 = new JPanel();
    jp2.setLayout(new BorderLayout(5, 5));
    jp2.add(new JLabel("Favorite Path "), BorderLayout.WEST);
    // A component can have only one parent, so each add of l moves it, and it ends up in the SOUTH
    // slot as an empty spacer.
    JLabel l = new JLabel();
    jp2.add(txtPathOfDir, BorderLayout.CENTER);
    jp2.setBackground(new Color(243, 251, 254));
    jp2.add(l, BorderLayout.NORTH);
    jp2.add(l, BorderLayout.EAST);
    jp2.add(l, BorderLayout.SOUTH);

    jp.add(jp2, BorderLayout.NORTH);
    jp.add(scrollPane, BorderLayout.CENTER);
    jp.add(jPanel1, BorderLayout.SOUTH);
    jp.setBackground(new Color(243, 251, 254));

    return jp;
  }
  
  /**
   * This class holds the table model for a table component.
   */
  class MyTableModel extends AbstractTableModel
  {
    /**
     * Shadows the outer columnNames and holds whatever array is passed in, which here is the outer
     * one.
     */
    String[] columnNames = null;
    Object[][] data;

    public MyTableModel(String[] columName, Object[][] tdata)
    {
      this.columnNames = columName;
      data = tdata;
    }

    /*
     * JTable uses this method to determine the default renderer/ editor for
     * each cell.
     */
    
    public Class getColumnClass(int c)
    {
      // The class of the row 0 value decides JTable's default renderer for the column. Column 0
      // holds JLabel, which is why an explicit renderer is set for it.
      if (c >= 0 && c <= this.getColumnCount())
     return getValueAt(0, c).getClass();
      
      return Object.class;
    }

    public int getColumnCount()
    {
      return columnNames.length;
    }

    public int getRowCount()
    {
      return data.length;
    }

    public String getColumnName(int col)
    {
      return columnNames[col];
    }

    public Object getValueAt(int row, int col)
    {
      return data[row][col];
    }

    /**
     * Cells are never editable
     */
    public boolean isCellEditable(int row, int col)
    {
      return false;
    }

    public void setValueAt(Object value, int row, int col)
    {
      // Cells are never editable, so JTable's editing never calls this method; it runs only when
      // code calls it directly.
      if (DEBUG)
      {
        System.out.println("Setting value at " + row + "," + col + " to "+ value+ " (an instance of " + value.getClass() + ")");
      }

      data[row][col] = value;
      fireTableCellUpdated(row, col);

      if (DEBUG)
      {
        System.out.println("New value of data:");
        printDebugData();
      }
    }

    private void printDebugData()
    {
      int numRows = getRowCount();
      int numCols = getColumnCount();

      for (int i = 0; i < numRows; i++)
      {
        System.out.print("    row " + i + ":");
        for (int j = 0; j < numCols; j++)
        {
          System.out.print("  " + data[i][j]);
        }
        System.out.println();
      }
      System.out.println("--------------------------");
    }
  }
  
  /**
   * this will select a file or directory  on the basis of list row selection
   */
  public void valueChanged(ListSelectionEvent e)
  {

    // Ignore extra messages.
    if (e.getValueIsAdjusting())
      return;
    
    // Single selection mode is set in getCenterPanel, so at most one row index comes back.
    int[] selectedRow = table.getSelectedRows();

    if (selectedRow.length > 0)
    {
      for(int s = 0; s < 3 ; s++)
       table.getModel().getValueAt(selectedRow[0], s);
    }
  }
  
  /**
   * Set the dialog size as a percentage of the screen size.
   */
  public void setScreenSize(int widthPercent, int heightPercent) {
      // Determine the screen size
      Toolkit toolkit = Toolkit.getDefaultToolkit();
      // Example: on a 1920x1080 screen with 53 and 59 percent, the dialog is 1017x637, placed at
      // 451,221 to center it.
      Dimension screenSize = toolkit.getScreenSize();
      // Determine the new location of the window
      int width = screenSize.width * widthPercent / 100;
      int height = screenSize.height * heightPercent / 100;
      int x = (screenSize.width - width) / 2;
      int y = (screenSize.height - height) / 2;
      dialog.setSize(width,height);
      dialog.setLocation(x,y);
      
  }

  /**
   * to handle create directory and also select path rest different work is
   * handle by JComponentTableCellRenderer class
   */
  public void actionPerformed(ActionEvent ae)
  {
    JButton clickedButton = null;
    // Only sources whose class is exactly JButton are handled. The check compares class-name text,
    // so a subclass of JButton is ignored.
    if (ae.getSource().getClass().toString().equals("class javax.swing.JButton"))
      clickedButton = (JButton)ae.getSource();
    else
      return;
  
    String buttonText = clickedButton.getText().trim();
    
    if (Start.debugLevel > 0)
      Log.debugLogAlways(className, "actionPerformed", "", "", "optionOfFileOrDir = " + optionOfFileOrDir + ", buttonText = " + buttonText );
    
    // Dispatches on the trimmed button text: Cancel closes, Select Directory picks, and any other
    // text is handled as New Folder.
    if (buttonText.equals("Cancel"))
    {
     dialog.dispose();
    }
    else if (buttonText.equals("Select Directory"))
    {
      String path = currentDir;
      String selectedD = path;
      // In directory mode with no selection, currentDir itself is the result. A selected folder is
      // appended to it, and a selected file is rejected.
      if (optionOfFileOrDir.equals("D"))
      {
        if (table.getSelectedRow() != -1)
        {
          if (!table.getValueAt(table.getSelectedRow(), 2).toString().trim().equals("File Folder"))
          {
            JOptionPane.showMessageDialog(dialog,"Please select a folder ");
            return;
          }   
          JLabel selectedFileOrDir = (JLabel)table.getValueAt(table.getSelectedRow(), 0);
        
          selectedD = path + "/"+ selectedFileOrDir.getText();
       }
      }
      else
      {
        // Any mode other than "D" requires a selected file; a selected folder or an empty
        // selection is rejected with a message.
        if (table.getSelectedRow() != -1)
        {
          if (table.getValueAt(table.getSelectedRow(), 2).toString().trim().equals("File Folder"))
          {
            JOptionPane.showMessageDialog(dialog,"Please select a file ");
            return;
          }   
          JLabel selectedFileOrDir = (JLabel)table.getValueAt(table.getSelectedRow(), 0);
          selectedD = path + "/"+ selectedFileOrDir.getText();
        }
        else
        {
          JOptionPane.showMessageDialog(dialog,"Please select a file ");
          return;
        }   
      }

      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "actionPerformed",  "", "", "path = " + selectedD);
      
      //Removing Favorite text from Path
      if(selectedD.startsWith(getFavoritePath()))
        selectedD = selectedD.replace(getFavoritePath(),"");
      
      if(selectedD.equals(""))
        selectedD = "/";
      if(Start.rightPane.isDashboardLoadingWithObjFav)
        favoriteDialogBox.txtDirName.setText(selectedD);
      else
        RTGProfileDialogBoxObj.txtDirName.setText(selectedD);
      
      dialog.dispose();
    }
    else
    {
      String path = currentDir;
      String folderName = null;
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "actionPerformed", "", "", "tempPath = " + path + ", optionOfFileOrDir = " + optionOfFileOrDir);
      
      // Folder creation happens only in "D" mode; in any other mode this branch does nothing.
      if (optionOfFileOrDir.equals("D"))
      {
        int n = -1;
        // The parent is the selected folder, or currentDir when the user agrees to create the
        // folder beside a selected file, or the path box when nothing is selected.
        if (table.getSelectedRow() != -1)
        {
          if (table.getValueAt(table.getSelectedRow(), 2).toString().trim().equals("File Folder"))
          {
            JLabel selectedFileOrDir = (JLabel)table.getValueAt(table.getSelectedRow(), 0);
            path = path + "/" + selectedFileOrDir.getText();
          }
          else
          {
            Object[] options =  {"Yes", "No"};
            n = JOptionPane.showOptionDialog(null, "Cannot create a Folder in the File.\nDo you want to create a folder at same level of the file?", "Message", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[1]);
            if (n != JOptionPane.YES_OPTION)
              return;
          }
        }
        else
        {
          // Example: a box holding /a gives webapps/.favorites/a.
          path = txtPathOfDir.getText();
          if(!path.startsWith(getFavoritePath()))
           path = getFavoritePath() + path; 
        }
        folderName = JOptionPane.showInputDialog(null, "Folder Name:", "Create Folder", JOptionPane.INFORMATION_MESSAGE);
        if (Start.debugLevel > 0)
          Log.debugLogAlways(className, "actionPerformed",  "", "", "tempPath = " + path + ", folderName = " + folderName);
        
        // A null name means the input dialog was cancelled, and it falls through without any
        // action or message.
        if ((folderName != null) && (!folderName.trim().equals("")))
        {
          if (!isValidFolderName(folderName))
          {
            JOptionPane.showMessageDialog(null, "Invalid folder name.\r\nAllowed characters are alphanumeric and underscore also it cannot start from Numeric.","ERROR", JOptionPane.ERROR_MESSAGE);
            return;
          }
          ServletReport report = new ServletReport();
          StringBuffer strErrorBuf= new StringBuffer();
          
          // Example: path webapps/.favorites/a and name new1 give /webapps/.favorites/a/new1; this
          // string is both checked for existence and created.
          String tempPath = "/"+path + "/" + folderName;
          //creating folder is not permitted for WEB-INF folder
          if (tempPath.contains("WEB-INF")) 
          {
            JOptionPane.showMessageDialog(null, "Cannot create a folder in 'WEB-INF' directory as it is an application folder.","ERROR", JOptionPane.ERROR_MESSAGE);
            return;
          }
          
          if(report.isFileAvailOnServer(Start.urlCodeBase, "../../NetstormServlet", tempPath, strErrorBuf))
          {
            JOptionPane.showMessageDialog(dialog,"A folder with the same name already present in this directory."+
            "Please use different name to create folder.");    
            return;  
          }
          	  
          // Creates the folder with Start.userName and Start.groupName. The table is then
          // refreshed from the path box rather than from path, so the listing stays on the
          // directory being shown even when the folder went into a selected subfolder.
          report.createDirs(Start.urlCodeBase, "../../NetstormServlet", tempPath, Start.userName, Start.groupName);
          
          /**
           * To Update , after created folder
           */
          String textOfPath = txtPathOfDir.getText();
          if(!textOfPath.startsWith(getFavoritePath()))
              textOfPath = getFavoritePath() + textOfPath; 
          updateTable(textOfPath);
          
          // For updating Tree also
          String userInput = path;
          // Example: webapps/.favorites/a gives .favorites/a, split into [.favorites, a]. The last
          // element names the tree node to look for, and the search starts at index 1 of the
          // array. A one-element path leaves openedMainSubNode empty.
          if(userInput.startsWith(getFavoritePath()))
           userInput = userInput.replaceFirst("webapps/", "");
          Object nodeFound = null;
		  TreePath path1 = null;
          String pathArray[] = null;
          String openedMainSubNode = "";
          String str1[] = userInput.split("/");
          if (str1 != null)
          {
            pathArray = new String[str1.length];
            for(int i=0; i<str1.length; i++)
              pathArray[i] = str1[i];
           	  if(pathArray.length>1){
           		 openedMainSubNode = pathArray[pathArray.length-1];                         
               } 
            nodeFound = null;
            if(Start.rightPane.isDashboardLoadingWithObjFav)
                path1 = FavoriteSubMenu.findPathOfFileOrFolderInTree(FavoriteSubMenu.favoriteNode,openedMainSubNode, pathArray, 1);
            else
                path1 =Start.findPathOfFileOrFolderInTree(Start.profileNode,openedMainSubNode, pathArray, 1);
            // When no matching tree node is found, only the tree update is skipped; the menu below
            // is still rebuilt.
            if (path1 == null)
            {
              if (Start.debugLevel > 1)
                Log.debugLog(className, "actionPerformed", "", "", "Tree path is coming null for = " + openedMainSubNode);
            }
            else
            {
              nodeFound = path1.getLastPathComponent();
              ProfileNode nodeToNodeToBeSelected = (ProfileNode)nodeFound;
              // The new node is appended as the last child with type 1, and the tree model is
              // reloaded from its parent. The tree selection is saved before the reload and
              // restored after it so the user's selection survives.
              ProfileNode newNode = new ProfileNode(folderName);
              newNode.setType(1);//for directory
              nodeToNodeToBeSelected.insert(newNode, nodeToNodeToBeSelected.getChildCount());
              
              if(Start.rightPane.isDashboardLoadingWithObjFav)
              {
                if(Start.favoriteManagement.jTree!=null)
                {
                	TreePath treePath = Start.favoriteManagement.jTree.getSelectionPath();//saving selected path
                	
                	strErrorBuf.setLength(0);//cleaning buffer 
                	((DefaultTreeModel)Start.favoriteManagement.jTree.getModel()).reload(nodeToNodeToBeSelected); //reload the menu
                	Start.favoriteManagement.jTree.repaint();
                	Start.favoriteManagement.jTree.revalidate();
                	Start.favoriteManagement.jTree.setSelectionPath(treePath);//setting the selected path
                }
              }//end of if
              else
              {
                if(Start.rtgProfileWindow.jTree!=null)
                {
                	TreePath treePath = Start.rtgProfileWindow.jTree.getSelectionPath();//saving selected path
                	
                	strErrorBuf.setLength(0);//cleaning buffer 
                	// In the profiles branch loadAllEGP runs first, using the just-cleared error
                	// buffer, and the reload follows.
                	Start.rtgProfileWindow.loadAllEGP(strErrorBuf);
                	((DefaultTreeModel)Start.rtgProfileWindow.jTree.getModel()).reload(nodeToNodeToBeSelected); //reload the menu
                	Start.rtgProfileWindow.jTree.repaint();
                	Start.rtgProfileWindow.jTree.revalidate();
                	Start.rtgProfileWindow.jTree.setSelectionPath(treePath);//setting the selected path
                }
              }
           }
            
          }  
           
          // The favorites menu is rebuilt in both modes; for profiles the name list is sorted
          // first so the menu is built in name order.
          if(Start.rightPane.isDashboardLoadingWithObjFav)
            FavoriteSubMenu.createAvailableFavorite();
          else
          {
            
            Collections.sort(Start.profilesName);//sorted and then set in menu (contains Name)
          
            Start.createAvailableFavorite(Start.profilesName.size());
          }
        }
        else if((folderName != null) && (folderName.trim().equals("")))
        {
          JOptionPane.showMessageDialog(dialog,"Folder name cannot be blank.","Error Message", JOptionPane.ERROR_MESSAGE);    
          return;  
        }
      }
    }
  }

  /*
   * Check for alphanumeric and also using underscore special characters.
   */
  public boolean isValidFolderName(String folderName)
  {
    final String methodName = "isValidFolderName";
    try
    {
      if (Start.debugLevel > 1)
      {
        Log.debugLog(className, "isValidFolderName",  "", "", "Method called foldername = " + folderName);
      }
  
      // The name must start with an ASCII letter, followed only by letters, digits or underscores.
      // Examples: data_1 passes; 1data, _data, my-dir and the empty string fail.
      Pattern pattern = Pattern.compile("^[a-zA-Z][a-zA-Z0-9_]*$");
  
      return pattern.matcher(folderName).matches();
    }
    catch (Exception ex)
    {
      Log.stackTraceLog(className, methodName, "", "", "Exception caught ex - ", ex);
    }
    // Returns false if anything throws, so an unexpected error rejects the name.
    return false;
  }
  
  
  /**
   * Returns the folder image when FileType is "D"; otherwise it asks the platform shell for the
   * icon of a file ending in nameOfFile. Callers pass the row's kind marker as FileType and the
   * extension text as nameOfFile. It runs for every row on every refresh.
   */
  public ImageIcon getIconOfFileType(String FileType , String nameOfFile)
  {
    File image = null;
    ImageIcon imageIcon = null;
    if(FileType.equals("D"))//working with folder
    {
      try {
        imageURL = new URL(Start.urlCodeBase + "../../images/folder-closed.gif");
      } catch (MalformedURLException ex) 
      {
        ex.printStackTrace();
      }
      imageIcon = new ImageIcon(imageURL);
    }
    else //working with File
    {
      try
      {
        // Ask the shell for the system icon of a temporary file with this extension
        image = File.createTempFile("icon", "." + nameOfFile.trim());
        // Any exception while creating the temporary file or asking ShellFolder for its icon falls
        // back to the txtFile.png image from the code base.
        ShellFolder shellFolder = ShellFolder.getShellFolder(image);
        imageIcon = new ImageIcon(shellFolder.getIcon(false)); 
      }
      catch (Exception e)
      {
        try {
          imageURL = new URL(Start.urlCodeBase + "../../images/txtFile.png");
        } catch (MalformedURLException ex) {
          ex.printStackTrace();
        }
        imageIcon = new ImageIcon(imageURL);
      }
      finally
      {
        // The temporary file exists only to obtain the icon and is deleted whether or not the
        // lookup succeeded.
        if (image != null)
          image.delete();
      }
    }
    return imageIcon;
  }
  
  /**
   * Builds the up-arrow URL from Start.urlCodeBase and also stores it in the shared imageURL
   * field. On a malformed URL the value imageURL already held is returned.
   */
  private URL getUpArrowImage()
  {
    try {
      imageURL = new URL(Start.urlCodeBase + "../../images/upArrow.gif");
    } catch (MalformedURLException ex) {
      ex.printStackTrace();
    }
    return imageURL;
  }
  
  /**
   * Same as getUpArrowImage but for the down arrow; it runs during field initialization right
   * after it, so imageURL ends up holding this URL.
   */
  private URL getDownArrowImage()
  {
    try {
      imageURL = new URL(Start.urlCodeBase + "../../images/downArrow.gif");
    } catch (MalformedURLException ex) {
      ex.printStackTrace();
    }
    return imageURL;
  }
  
  /**
   * For sorting purpose
   */
  public Object[][] getSortedDataForColumn(Object[][] listOfFileInfoTmp,int noofDir,int columnNumber,boolean Acending,boolean flagOfNotShowingBackButton)
  { //to sort data
    // Rows 0 to noofDir-1 are taken as directories and the rest as files. Row 0 is left out, so
    // only noofDir-1 directories are sorted, and noofDir must be at least 1 for this array size to
    // be valid.
    String[][] dirData = new String[noofDir - 1][6];//first directory entry is not sorted
    String[][] fileData = new String[listOfFileInfoTmp.length - noofDir][6];
    // Maps the table column to the row cell it sorts on: 0 to 1 (name), 1 to 3 (size), 2 to 4
    // (type), 3 to 5 (last modified); any other value sorts by name.
    int columnNoFromUser = 1;
    if(columnNumber == 0)//fileName
    {
      columnNoFromUser = 1;
    }
    else if(columnNumber == 1)//FileSize
    {
      columnNoFromUser = 3;
    }
    else if(columnNumber == 2)//FileType
    {
      columnNoFromUser = 4;
    }
    else if(columnNumber == 3)
    {
      columnNoFromUser = 5;
    }
    
    for (int i =1; i<noofDir ; i++)
    {
      for (int j =0; j<6; j++)
      {
        dirData[(i-1)][j] = listOfFileInfoTmp[i][j].toString();
      }
    }
    Arrays.sort(dirData, new ColumnComparator(columnNoFromUser,Acending));
    int k = 0;
    for (int i =noofDir; i<listOfFileInfoTmp.length ; i++)
    {
      for (int j =0; j<6; j++)
      {
        fileData[k][j] = listOfFileInfoTmp[i][j].toString();
      }
      k++;
    }

    // y is how many rows the result has fewer than the input, and increaseY is where copying
    // starts. With the back row hidden, row 0's slot is dropped (y=1, start 0); otherwise slot 0
    // holds the synthetic "..." entry (y=0, start 1).
    int y = 0;
    int increaseY = 1;
    if (flagOfNotShowingBackButton)
    {
      y = 1;increaseY = 0;
    }
    Arrays.sort(fileData, new ColumnComparator(columnNoFromUser,Acending));
    // Example: 4 input rows with noofDir 3 give 2 sorted directories and 1 file. With the back row
    // hidden the result has 3 rows (directories at 0 and 1, file at 2); with it shown there are 4,
    // with "..." at 0.
    Object[][] temList = new Object[listOfFileInfoTmp.length-y][6];
    
    int i = 0;
    if(!flagOfNotShowingBackButton){
      temList[0][0]="D";temList[0][1]="...";temList[0][2]="folder-closed.gif";temList[0][3]="";temList[0][4]="";temList[0][5]="";
    }
    
    // Ascending puts the directory group before the file group and descending puts files first.
    // Each group has already been sorted by ColumnComparator with the same direction flag.
    if(Acending == true)//directories first
    {
      for (int i1 =0; i1<dirData.length ; i1++)
      {
        for (int j =0; j<6; j++)
        {
          temList[i+increaseY][j] = dirData[i1][j].toString();
        }
        i++;
      }
       
      for (int i2 =0; i2<fileData.length ; i2++)
      {
        for (int j =0; j<6; j++)
        {
          temList[i+increaseY][j] = fileData[i2][j].toString();
        }
        i++;
      }
    }
    else
    {
      for (int i2 =0; i2<fileData.length ; i2++)
      {
        for (int j =0; j<6; j++)
        {
          temList[i+increaseY][j] = fileData[i2][j].toString();
        }
        i++;
      }
      for (int i1 =0; i1<dirData.length ; i1++)
      {
        for (int j =0; j<6; j++)
        {
          temList[i+increaseY][j] = dirData[i1][j].toString();
        }
        i++;
      }
    }
    return temList;
  }
  
  /**
   * Used when a header cell is clicked.
   */
  public void sortTableDataOnHeaderClick(int column)
  {
    // Flips the shared ACENDING field and then uses the new value, so every call reverses the
    // order. listOfFileInfo and noOdDir from the last successful listing are reused without asking
    // the server again.
    boolean Acending = false;
    if(ACENDING == true)//toggle the sort order
    {
      Acending = false;
      ACENDING = false;
    }
    else
    {
      Acending = true;
      ACENDING = true;
    }
    
    Object[][] temList = getSortedDataForColumn(listOfFileInfo,noOdDir,column,Acending,flagOfNotShowingBackButton);
    if (temList == null)
    {
      JOptionPane.showMessageDialog(dialog, "Path does not exist. ");
      return ;
    }
    
    data = new Object[temList.length][4];
    String fileTypeFromServlet = "";

    for (int i = 0; i < temList.length; i++)
    {
      String fileName = temList[i][1].toString();
      fileTypeFromServlet = fileName.substring(temList[i][1].toString().indexOf(".") + 1, temList[i][1].toString().length());
      fileIcon = getIconOfFileType(temList[i][0].toString(), fileTypeFromServlet.trim());
      fileInfo = new JLabel(temList[i][1].toString(), fileIcon, JLabel.LEFT);
      data[i][0] = fileInfo;
      data[i][1] = temList[i][3];
      data[i][2] = temList[i][4];
      data[i][3] = temList[i][5];
    }

    // Only the column 0 renderer and the column 1 width are restored here; the header click
    // listener sets the header labels after this returns.
    tableModel = new MyTableModel(columnNames, data);
    table.setModel(tableModel);
   
    JComponentTableCellRenderer renderer = new JComponentTableCellRenderer(true);
    TableColumnModel columnModel = table.getColumnModel();
    TableColumn column1 = columnModel.getColumn(0);
    column1.setCellRenderer(renderer);// Set the renderer.

    column1 = columnModel.getColumn(1);
    column1.setPreferredWidth(10);
  }

  public static void main(String[] args)
  {
  }
  



}
