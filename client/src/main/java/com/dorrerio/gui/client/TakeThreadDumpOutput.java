/*
 * Shows the outcome of thread or heap dump requests as a read-only, sortable table in its own
 * window. The constructor takes two maps of per-server results. getListOutput and
 * validateThreadDump turn each TakeThreadDump command result into five-column rows (server, PID,
 * instance, status, result text). setTableData merges the rows of both maps, and createScreen then
 * builds the window. Raw command output is rewritten into readable messages, and some heap and
 * thread errors also pop up a modal dialog while the rows are being built. Clicking a cell copies
 * its text into a text area under the table, and the Close button disposes the window.
 */
package com.dorrerio.gui.client;

import com.dorrerio.netstorm.gui.java.client.common.TableSorter;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.border.Border;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.TakeThreadDump;

public class TakeThreadDumpOutput extends JFrame implements ActionListener
{
  private static final long serialVersionUID = 1L;
  public static final String className = "TakeThreadDumpOutput";
  LinkedHashMap<String, ArrayList<TakeThreadDump>> mapTakeThreadDump = null;
  /**
   * Rows built from mapTakeThreadDump; after setTableData it holds the merged rows of both maps
   * and is the array the table model shows.
   */
  Object[][] objTableData = null;
  /**
   * Rows built from mapTakeThreadDumpND, appended after objTableData's own rows during the merge.
   */
  Object[][] objTableDataND = null;
  String[] objColumnName = {"Server Name", "PID", "Instance", "Status", "Result"};
  /**
   * Per-column sort types handed to TableSorter, index-aligned with objColumnName.
   */
  String[] objcolumnTypes = {"String", "Numeric", "String", "String", "String"};
  private JTextArea toolTipTextArea = null;
  private String strDumpOperation = "Thread";
  private LinkedHashMap<String, ArrayList<TakeThreadDump>> mapTakeThreadDumpND;
  
  private String[] arrResult;
  /**
   * Shared by every row: getListOutput switches it to "Fail" when it meets an error result, and
   * validateThreadDump copies its current value into each row's Status column before its own
   * checks override it.
   */
  String status = "Pass";
    
  public TakeThreadDumpOutput(LinkedHashMap<String, ArrayList<TakeThreadDump>> mapTakeThreadDumpND, LinkedHashMap<String, ArrayList<TakeThreadDump>> mapTakeThreadDump, String strDumpOperation)
  {
    this.mapTakeThreadDump = mapTakeThreadDump;
    this.mapTakeThreadDumpND = mapTakeThreadDumpND;
    this.strDumpOperation = strDumpOperation;
    
    // With both maps null the frame is left unbuilt and is never shown.
    if(mapTakeThreadDump == null && mapTakeThreadDumpND == null)
      return;
    
    // The table data must exist before createScreen runs, since getTableWithData wraps
    // objTableData in the model.
    setTableData(mapTakeThreadDumpND, mapTakeThreadDump);
    createScreen();
  }
 
  /**
   * Converts every TakeThreadDump in the map, in the map's insertion order, into one or more row
   * arrays.
   */
  private ArrayList getListOutput(LinkedHashMap<String, ArrayList<TakeThreadDump>> mapData)
  {  
    ArrayList listOutput = new ArrayList();
    int resultSize = 0;
    String cmdResult = null;
    for (Map.Entry<String, ArrayList<TakeThreadDump>> entry : mapData.entrySet())
    {
      String key = entry.getKey();
      ArrayList value = entry.getValue();
      for(int i =0; i < value.size(); i++)
      {
        StringBuffer strResult = new StringBuffer();
        TakeThreadDump takeDump = (TakeThreadDump)value.get(i);
        resultSize = takeDump.getVecCmdResult().size();
        cmdResult = null;

        // With several results, each result string becomes its own row, so one dump entry can
        // yield several rows.
        if(resultSize > 1)
        {
          //for multiple thread dump
          for(int k=0;k<takeDump.getVecCmdResult().size();k++)
          {
            cmdResult = (String)takeDump.getVecCmdResult().get(k);
            // A result counts as an error when the part after its last ';' contains "ERROR"; for
            // example "x;ERROR timeout" sets status to Fail.
            arrResult = cmdResult.split(";");
            if((cmdResult.length()>0 && arrResult[arrResult.length-1].contains("ERROR")))
            {
              status="Fail";
              resultSize--;
            }
            listOutput.add(validateThreadDump(cmdResult, takeDump));
          }
        } 
        else
        {
          // A lone result starting with "ERROR" is dropped from the text by lowering resultSize.
          // So ["ERROR ..."] gives an empty string, which validateThreadDump reports as a time
          // out; an empty result vector also gives an empty string.
          if(resultSize>0 && (((String)takeDump.getVecCmdResult().lastElement()).startsWith("ERROR")))
          {
            status="Fail";
            resultSize--;
          }
          
          for(int k=0; k<resultSize;k++)
          {
            // Joins the remaining results, one per line, into a single row's text.
            strResult.append(takeDump.getVecCmdResult().get(k).toString()+"\n");
          }
          listOutput.add(validateThreadDump(strResult.toString(), takeDump));
        } 
      } 
    }
    
    return listOutput;
  }
  
  /**
   * Builds a row of server name, PID, instance, status and a user-facing message derived from the
   * raw result. Each later check sees the text as already rewritten by the earlier ones.
   */
  private Object[] validateThreadDump(String strCmdResult, TakeThreadDump takeDump) 
  { 
    Object[] objData = new Object[5];
    objData[0]= takeDump.getServerName();
    objData[1]= takeDump.getPID();
    objData[2]= takeDump.getInstance();
    objData[3]= status;
    
    //Blank output is treated as a time out
     if(strCmdResult.length() == 0)
     {
       strCmdResult = "Unable to take Thread dump.Time out occured.";
       objData[3] ="Fail";
     }

    // The exception test ignores case but the "Error" prefix test does not; the raw text goes to
    // the error log and the row shows a generic message instead.
    if(strCmdResult.toUpperCase().contains("Exception".toUpperCase()) && strCmdResult.startsWith("Error"))
    {
      Log.errorLog(className, "setTableData", "", "", strCmdResult);
      //if exception then print error in log file and display general error message to user
      strCmdResult = "An Error occurred in the execution of command. Please see error log for details.";
      objData[3] ="Fail";
    }
    else if(strCmdResult.contains("Error"))
    {
      // Any other text containing "Error" fails the row; the dump type then picks a more specific
      // message, and several of these cases also show a modal dialog right away.
      objData[3] ="Fail";
      if(takeDump.getDumpType().equals("Heap"))
      {
        if(strCmdResult.contains("Invalid Path"))
        {
          JOptionPane.showMessageDialog(null,"Unable to take heapDump Because Of Invalid Path for storing heapdump." , "Error Message", JOptionPane.ERROR_MESSAGE);
          strCmdResult = "Unable to take heapDump because Of Invalid Path for storing heapdump.";
        }
        if(strCmdResult.contains("BCI is already busy"))
        {
          JOptionPane.showMessageDialog(null,"Unable to take heapDump Because Of BCI is already busy for previous request." , "Error Message", JOptionPane.ERROR_MESSAGE);
          strCmdResult = "Unable to take heapDump because Of BCI is already busy for previous request.";
        }
        if(strCmdResult.contains("file path specified"))
        {
          JOptionPane.showMessageDialog(null,"<html><body><p style='width: 360px;'>Error in taking heap dump as file " + takeDump.getLogFileName() + " with same name<br>already exists on server " + takeDump.getStrServerDisplayName()+"<br> Either delete this file or specify another file.", "Error Message", JOptionPane.ERROR_MESSAGE);
          strCmdResult = "Error in taking heap dump as file " + takeDump.getLogFileName() + " with same name already exists on server " + takeDump.getStrServerDisplayName()+" Either delete this file or specify another file.";  
        }
        if(strCmdResult.contains("Timer expire"))
        {
          strCmdResult = "Unable to take HeapDump.Time out occured.";
        }
      }
      if(takeDump.getDumpType().equals("Thread"))
      {
        if(strCmdResult.contains("Control connection"))
        {
          JOptionPane.showMessageDialog(null,"Unable to take ThreadDump. Control connection does not exist." , "Error Message", JOptionPane.ERROR_MESSAGE);
          strCmdResult = "Unable to take ThreadDump. Control connection does not exists for Tier " +takeDump.getStrTierName() +" server " + takeDump.getStrServerDisplayName()+ " and Instance "+ takeDump.getInstance();
        }
        if(strCmdResult.contains("Timer expire"))
        {
          strCmdResult = "Unable to take ThreadDump.Time out occured.";
        }
      } 
    }
    // On thread success the text is split on ';' after "//" is collapsed to "/", and the file name
    // is whatever follows the last '=' of the piece starting with "File". For example
    // "result=Ok;File=/a//t.log" gives "/a/t.log". The row's status is not changed here.
    if(strCmdResult.trim().contains("result=Ok;") && takeDump.getDumpType().trim().equals("Thread"))
    {
      String[] arrStatus = strCmdResult.replace("//","/").split(";");

        String strThreadDumpFileName = "";
        
        ArrayList listExistingDumps = new ArrayList();
        
        for (int i = 0; i < arrStatus.length; i++)
        {
          if(arrStatus[i].startsWith("File"))
          {
            strThreadDumpFileName = arrStatus[i].substring(arrStatus[i].lastIndexOf("=") + 1, arrStatus[i].length());
          }
        }
      strCmdResult = "Thread dump taken successfully.Thread dump is saved in "+ strThreadDumpFileName + " in Dorrerio Server (IP) "+ Start.serverHost;
    }
    // A heap dump reported as started is marked Pass and named by the log file name from the
    // request itself, not from the result text.
    if(strCmdResult.trim().contains("result=Ok:<Started") && takeDump.getDumpType().trim().equals("Heap"))
    {
      objData[3] ="Pass";
      strCmdResult = "Heap dump taken successfully.Heap dump is saved in file " + takeDump.getLogFileName() + " on server  "+ takeDump.getStrServerDisplayName();
    }
    // contains is case-sensitive, so this "OK" form and the "Ok" forms above are separate results;
    // here the file name is parsed from the "File" piece, as in the thread branch.
    if(strCmdResult.trim().contains("result=OK;File=") && takeDump.getDumpType().trim().equals("Heap"))
    {
      objData[3] ="Pass";
      String[] arrStatus = strCmdResult.trim().split(";");
      String strThreadDumpFileName = "";
        
      ArrayList listExistingDumps = new ArrayList();
        
      for (int i = 0; i < arrStatus.length; i++)
      {
        if(arrStatus[i].startsWith("File"))
        {
          strThreadDumpFileName = arrStatus[i].substring(arrStatus[i].lastIndexOf("=") + 1, arrStatus[i].length());
        }
      }
      strCmdResult = "Heap dump taken successfully.Heap dump is saved in file "+ strThreadDumpFileName + " on server  "+ takeDump.getStrServerDisplayName();
    }
      // Column 4 always carries the final, possibly rewritten, message.
      objData[4] = strCmdResult;
      
      return objData;
    }

  //this method is used to set the proper value for each cell for table
  private void setTableData(LinkedHashMap<String, ArrayList<TakeThreadDump>> mapTakeThreadDumpND, LinkedHashMap<String, ArrayList<TakeThreadDump>> mapTakeThreadDump)
  {
    if (Start.debugLevel > 1) 
      Log.debugLogAlways(className, "setTableData", "", "", "Method called");
    try
    {
      // Each map's rows are first copied into their own array; a null map leaves its array null,
      // and it then counts as zero rows.
      ArrayList listOutput = new ArrayList();
      if(mapTakeThreadDumpND != null) 
      {
        listOutput = getListOutput(mapTakeThreadDumpND);
        if(listOutput != null)
        {
          objTableDataND = new Object[listOutput.size()][5];

          for (int i = 0; i < listOutput.size(); i++)
          {
            Object[] objData = (Object[])listOutput.get(i);
            objTableDataND[i] = objData;
          }
        }  
      }
      if(mapTakeThreadDump != null) 
      {
        listOutput = getListOutput(mapTakeThreadDump);
        if(listOutput != null)
        {
          objTableData = new Object[listOutput.size()][5];

          for (int i = 0; i < listOutput.size(); i++)
          {
            Object[] objData = (Object[])listOutput.get(i);
            objTableData[i] = objData;
          }
        } 
      }
      
      int mapThreadDumpSize =0;
      int mapThreadDumpNDSize =0;
      
      if(objTableData == null)
      {
        mapThreadDumpSize = 0;
      }
      else
      {
        mapThreadDumpSize = objTableData.length;
      }
      
      if(objTableDataND == null)
      {
        mapThreadDumpNDSize = 0;
      }
      else
      {
        mapThreadDumpNDSize = objTableDataND.length;
      }
      // The merged layout puts objTableData rows first, then objTableDataND rows. For example, 2
      // and 3 rows give 5 rows, with the ND rows at indexes 2 to 4, read through z starting at 0.
      int Size = mapThreadDumpSize + mapThreadDumpNDSize;
      Object[][] objStatusTableData;
      objStatusTableData = new Object[Size][5];
      
      for (int i = 0; i < mapThreadDumpSize ; i++)
      {   
        for(int j = 0; j < 5 ; j++)
        {
          objStatusTableData[i][j] = objTableData[i][j];
        }
      }
      int z = 0;
      for (int i = mapThreadDumpSize; i < objStatusTableData.length ; i++)
      {
      
        for(int j = 0; j < 5 ; j++)
        {
          
          objStatusTableData[i][j] = objTableDataND[z][j];
         
        }
        z = z + 1;
      }
      // The merged array replaces objTableData, which is the array the table model reads.
      objTableData = objStatusTableData;
    }
    catch(Exception ex)
    {
      // A failure while building is only logged, leaving objTableData as it stood at that point.
      Log.errorLog(className, "setTableData", "", "", "Error - " + ex);
    }
  }
  
  /**
   * Places the result table on row 0 and the message area with the Close button on row 1 of the
   * content pane, then sizes, centres and shows the frame.
   */
  public void createScreen() 
  {
    if (Start.debugLevel > 1) 
      Log.debugLogAlways(className, "createScreen", "", "", "method called");
    
    // Only the exact operation "HEAP_DUMP_OPR" gets heap titles; any other value is shown as
    // thread dump results.
    if(strDumpOperation.equals("HEAP_DUMP_OPR"))
      setTitle(Start.createTitle("Heap Dump Result(s)")); 
    else
      setTitle(Start.createTitle("Thread Dump Result(s)"));
    
    Container contPane = getContentPane();
    contPane.setLayout(new GridBagLayout());
    GridBagConstraints gc = new GridBagConstraints();
    gc.insets = new Insets(0, 0, 0, 0); // top, left, bottom, right
    gc.gridx = 0;
    gc.gridy = 0;
    gc.weightx = 1;
    gc.weighty = 0.05;
    gc.anchor = GridBagConstraints.WEST;
    gc.fill = GridBagConstraints.BOTH; 

    JPanel panelTop = new JPanel(new GridBagLayout());
    
    if(strDumpOperation.equals("HEAP_DUMP_OPR"))
      panelTop.setBorder(BorderFactory.createTitledBorder("Heap Dump Result(s)"));
    else
      panelTop.setBorder(BorderFactory.createTitledBorder("Thread Dump Result(s)"));
    
      
    JTable tableStatus = getTableWithData();
    JScrollPane scrollPane = new JScrollPane(tableStatus);
    JScrollBar vertical = scrollPane.getVerticalScrollBar();
    // Asks for the vertical scroll bar to sit at its maximum, that is, the end of the rows.
    vertical.setValue( vertical.getMaximum() );
      
    panelTop.add(scrollPane, gc);
    contPane.add(panelTop, gc);
    
    gc.insets = new Insets(0, 0, 0, 0); // top, left, bottom, right
    gc.gridx = 0;
    gc.gridy = 1;
    gc.weightx = 1;
    gc.weighty = 0.05;
    gc.anchor = GridBagConstraints.WEST;
    gc.fill = GridBagConstraints.BOTH; 
    
    JPanel panelbottom = createLowerPanel();
    contPane.add(panelbottom, gc);
    
    //icon
    URL url = null;
    try 
    {
      // The icon URL is relative to the client code base; a malformed URL is silently ignored.
      url = new URL(Start.urlCodeBase + "../../images/logo_TitleIcon.png");
    } 
    catch (Exception e) {}
    setIconImage(Toolkit.getDefaultToolkit().getImage(url));

    // 80 percent of the screen in each direction, centred.
    setScreenSize(80, 80); 
    setVisible(true);
  }
  
  /**
   * Sizes the frame to the given percentages of the screen and centres it; for example 80, 80 on a
   * 1920x1080 screen gives 1536x864 at (192, 108).
   */
  public void setScreenSize(int per_x, int per_y) 
  {
    if (Start.debugLevel > 1) 
      Log.debugLogAlways(className, "setScreenSize", "", "", "Method called");
		
    Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
    int w = d.width * per_x / 100;
    int h = d.height * per_y / 100;
    int x = (d.width - w) / 2;
    int y = (d.height - h) / 2;
    setSize(w, h);
    setLocation(x, y);
  }
  
  /**
   * Wraps the rows in TableModel and then TableSorter, and the JTable shows the sorter rather than
   * the model directly.
   */
  private JTable getTableWithData() 
  {
    if (Start.debugLevel > 1) 
      Log.debugLogAlways(className, "getTableWithData", "", "", "method called");
    
    JTable table;
    TableModel model = new TableModel(objColumnName, objTableData);
    TableSorter sorter = new TableSorter(model, objcolumnTypes);
    
    table = new JTable(sorter)
    {
      // Cell tooltips show the cell text for every column except the server name column (model
      // index 0).
      public String getToolTipText(MouseEvent e) 
      {
        String tip = null;
        java.awt.Point p = e.getPoint();
        int rowIndex = rowAtPoint(p);
        int colIndex = columnAtPoint(p);
        int realColumnIndex = convertColumnIndexToModel(colIndex);

        if(realColumnIndex != 0)
          tip = (String)getValueAt(rowIndex, colIndex);

        return tip;
      }

      protected JTableHeader createDefaultTableHeader()
      {
        return new JTableHeader(columnModel) 
        {
          // The header tooltip is the name of the column under the pointer, looked up through its
          // model index.
          public String getToolTipText(MouseEvent e) 
          {
            String tip = null;
            java.awt.Point p = e.getPoint();
            int index = columnModel.getColumnIndexAtX(p.x);
            int realIndex = columnModel.getColumn(index).getModelIndex();
            return objColumnName[realIndex];
          }
        };
      }
    };
    // Clicks on cells fill the text area below the table.
    table.addMouseListener(new MyMouseAdapter());
    sorter.setTableHeader(table.getTableHeader());
    table = setTableProp(table);

    return table; 
  }
  
  private JTable setTableProp(JTable table) 
  {
    table.setBackground(NSColor.tabelBackGroundColor());
    table.setSelectionForeground(NSColor.tableRowSelectionForeGroundColor());
    table.setSelectionBackground(NSColor.tableRowSelectionBackGroundColor());
    table.setBorder(BorderFactory.createLineBorder(Color.black));
    table.setFont(NSColor.mediumPlainFont());
    table.setGridColor(NSColor.rightPanelcolor());

    JTableHeader header = table.getTableHeader();
    header.setBackground(NSColor.tableHeaderColor());
    header.setForeground(NSColor.tableHeaderFgColor());
    // Reordering is disabled, which keeps view column indexes equal to model indexes; the width
    // loop and MyMouseAdapter's column-0 check depend on this.
    header.setReorderingAllowed(false);
    header.setFont(NSColor.largeFont());
    table.setTableHeader(header);

    table.getColumnModel();

    //setting header dimension
    header.setPreferredSize(new Dimension(100, 16));

    TableColumn col = null;

    // Widths are set by column position: 0 is the server name, 1 (PID) and 3 (status) are narrow,
    // 2 is the instance, and 4, the result, is widest.
    for (int i = 0; i < table.getColumnCount(); i++) 
    {
      col = table.getColumnModel().getColumn(i);
      if (i == 0) 
      {
        col.setPreferredWidth(150);
        col.setMinWidth(60);
      } 
      else if ((i == 1) || (i == 3)) 
      {
        col.setPreferredWidth(80);
        col.setMinWidth(60);
      } 
      else if (i == 2) 
      {
        col.setPreferredWidth(140);
        col.setMinWidth(100);
      } 
      else 
      {
        col.setPreferredWidth(180);
      }   
    }
    return table;
  }

  /**
   * Builds the lower panel: a wrapping, read-only text area across the top and a Close button
   * below it.
   */
  private JPanel createLowerPanel() 
  {
    if (Start.debugLevel > 1) 
      Log.debugLogAlways(className, "createLowerPanel", "", "", "method called");
       
    JPanel panelBottom = new JPanel();
    panelBottom.setLayout(new GridBagLayout());
    GridBagConstraints gc = new GridBagConstraints();
    gc.anchor = GridBagConstraints.NORTH;
    gc.insets = new Insets(5, 5, 0, 0); 
    gc.gridy = 0; 
    gc.gridx = 0; 
    gc.gridwidth = 4;
    gc.gridheight = 2; 
    gc.weightx = 1; 
    gc.weighty = 1; 
    gc.fill = GridBagConstraints.HORIZONTAL;
    
    toolTipTextArea = new JTextArea(3, 8);
    toolTipTextArea.setEditable(false);
    toolTipTextArea.setLineWrap(true);
    panelBottom.add(toolTipTextArea,gc);
//size of it can be height= 3 , width=8
    gc.insets = new Insets(5, 500, 5, 0);
    gc.anchor = GridBagConstraints.EAST;
    gc.gridwidth = 2; 
    gc.gridheight = 2; 
    gc.weightx = 0; 
    gc.weighty = 0; 
    gc.gridy = 2; 
    gc.gridx = 0; 
    gc.fill = GridBagConstraints.NONE;
    
    Border raisedBorder = BorderFactory.createRaisedBevelBorder();
    
    gc.gridx = 0; 
    gc.ipadx = 40;
    gc.ipady = 8;
    JButton closeButton = new JButton("Close");
    closeButton.setActionCommand("Close");
    closeButton.addActionListener(this);
    closeButton.setBorder(raisedBorder);
    closeButton.setFont(NSColor.mediumPlainFont());
    closeButton.setBackground(NSColor.buttonBgColor());
    closeButton.setForeground(NSColor.buttonFgColor());
    panelBottom.add(closeButton, gc);
    return panelBottom;
  }

  /**
   * Only the "Close" command is handled, and it disposes this frame.
   */
  public void actionPerformed(ActionEvent e) 
  {
    if (e.getActionCommand().trim().equals("Close")) 
    {
      dispose();
    }
  }
  
  /**
   * Read-only model over a fixed row array; getColumnClass takes each column's class from its
   * value in row 0.
   */
  class TableModel extends AbstractTableModel 
  {
    private static final long serialVersionUID = 1L;
    String[] columnNames = null;
    Object[][] data = null;

    TableModel(String[] names, Object[][] obj) 
    {
      this.columnNames = names;
      this.data = obj;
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

    public Class getColumnClass(int c) 
    {
      return getValueAt(0, c).getClass();
    }

    public boolean isCellEditable(int row, int col) 
    {
      return false;
    }

    /**
     * Writes into the shared row array and notifies listeners, although isCellEditable keeps the
     * table from starting edits.
     */
    public void setValueAt(Object value, int row, int col) 
    {
      data[row][col] = value;
      fireTableCellUpdated(row, col);
    }
  }

  /**
   * Copies the clicked cell's text into the text area, or clears the area when column 0 is
   * clicked.
   */
  class MyMouseAdapter extends MouseAdapter 
  {
    public void mouseClicked(MouseEvent e) 
    {
      JTable table = (JTable) e.getSource();
      int row = table.rowAtPoint(e.getPoint());
      int col = table.columnAtPoint(e.getPoint());

      String tip = "";
      if(col != 0)
        tip = (String) table.getValueAt(row, col);
      
      toolTipTextArea.setText(tip);
    }
  }
  
  public static void main (String args[])
  {
  
  }
}
