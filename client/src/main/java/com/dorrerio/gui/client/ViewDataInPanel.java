/*
 * Shows a log file page by page in a window, either as a table of parsed fields or as raw text.
 * createAndShowGUI must be called after the constructor: it reads the first page, locally through
 * ImportAccessLogUtils or from the server through ServletReport, and then builds the controls.
 * Paging and page-size changes run getData on a background thread, one at a time, which fills the
 * shared fields offset and fileData and records page start offsets in offsetList; updateData then
 * applies the page on the event thread. Each line is split into columns by
 * getSpecificRowInColumns, and parseAccessLogInTableFormat keeps only the positions listed in
 * arrFieldIndex, or every field once a row lacks one of them.
 */
package com.dorrerio.gui.client;

import com.dorrerio.netstorm.gui.java.client.common.ClientUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import pac1.Bean.ImportAccessLogUtils;
import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.ProgressBar;
import pac1.Bean.rptUtilsBean;

import pacServletClient.ServletReport;

/**
 * A frame that is its own listener: actionPerformed tells its controls apart by comparing the
 * event source with each field.
 */
public class ViewDataInPanel extends JFrame implements ActionListener
{
  private String className = "ViewDataInPanel";
  private JRadioButton radioTableView = null;
  private JRadioButton radioTxtAreaView = null;
  private JComboBox comboNumOfLines = null;
  private JButton btnNext = null;
  private JButton btnPrev = null;
  private JScrollPane scrollPane = null;
  private JTable table = null;
  /**
   * Created only on the first switch to text view; updateData writes to it only while the text
   * radio button is selected, so it exists by then.
   */
  private JTextArea txtArea = null;
  private JButton btnClose = null;
  private JLabel lblTotalPage = null;
  private JLabel lblPage = null;
  private final Font font = new Font("+Body", Font.BOLD, 12);;
  private final int  iconBtnWidth  = 18; 
  private final int  iconBtnHeight  = 15; 
  /**
   * Raw text of the current page, shared by the table parser and the text area.
   */
  private String fileData = null;
  /**
   * Lines per page. It is always one of lineNumList, so it is never zero in getTotalPage.
   */
  private int lineNum = 20;
  /**
   * Equals the size of offsetList after every completed page change.
   */
  private int pageNum = 1;
  private final String lineNumList[] = { "20", "50", "100", "250", "500", "1000", "5000" };
  private String filePath = null;
  private String separator = null;
  /**
   * Where the last successful read ended, so the next page starts here.
   */
  private long offset = 0;
  /**
   * Set only by the first read; getData does not refresh it, so page totals keep using this count.
   */
  private int totalNumLines = 0;
  private boolean isFromServer = false;
  private ImportAccessLogUtils importAccessLogUtils = null;
  /**
   * Start offset of every page from the first up to the current one; the last entry is where the
   * current page began. For example [0, 1800] means page 2 began at 1800.
   */
  private ArrayList<Long> offsetList = null;
  private ProgressBar progressBar = null;
  /**
   * The running background read; while it is alive, further page or page-size requests are
   * dropped.
   */
  private Thread thread = null;
  private MyTableModel tableModel = null;
  /**
   * 1-based column positions to show, in display order; the first five also decide the fixed
   * column names.
   */
  private int[] arrFieldIndex = null;
  private JCheckBox chkViewAllFields;
  private ArrayList<Integer> listFieldIndexes;
  /**
   * Starts true and is cleared by parseAccessLogInTableFormat once a row lacks a listed position;
   * it is never set back to true.
   */
  boolean isAllFieldsFound = true;
  
  /**
   * Only stores the arguments and prepares helpers; nothing is read or shown until
   * createAndShowGUI. arrFieldIndex must not be null, as its length is read here.
   */
  public ViewDataInPanel(String filePath, String separator, boolean isFromServer, int[] arrFieldIndex)
  {
    Log.debugLog(className, "ViewDataInPanel", "", "", "Constructor is created for filepath: " + filePath + ", separator: " + separator + ", isFromServer: " + isFromServer);
    this.filePath = filePath;
    this.separator = separator;
    this.isFromServer = isFromServer;
    offsetList = new ArrayList();
    importAccessLogUtils = new ImportAccessLogUtils();
    this.arrFieldIndex = arrFieldIndex;
    convertArrFieldIndexToArrayList();
    progressBar = new ProgressBar(this, -1, "");
  }
  
  /**
   * Reads the first page and then builds the window: controls on top, the table in the centre, and
   * the close button with page labels at the bottom. Any read error shows a message and returns
   * before any component is added, so the frame is never shown.
   */
  public void createAndShowGUI()
  {
    Log.debugLog(className, "createAndShowGUI", "", "", "method called");
    
    ArrayList result = null;
    
    if(isFromServer)
    {
      StringBuffer errMsgStrBuffer = new StringBuffer();
      ServletReport servletReport = new ServletReport();
      // The true flag marks this as the first read; only here is the total line count taken from
      // the result.
      result = servletReport.readFileContentByOffsetOrLineNum(Start.urlCodeBase, "../../NetstormServlet", filePath, offset, lineNum, true, isFromServer, errMsgStrBuffer);
      if(!errMsgStrBuffer.toString().equals(""))
      {
        JOptionPane.showMessageDialog(this, result.get(0));
        return;
      }
    }
    else
      result = importAccessLogUtils.readFileContentByOffsetOrLineNum(filePath, offset, lineNum, true, isFromServer);
    
    if(result != null)
    {
      if(result.get(0).toString().startsWith("ERROR"))
      {
        Log.debugLog(className, "createAndShoGUI", "", "", result.get(0).toString());
        JOptionPane.showMessageDialog(this, result.get(0));
        return;
      }
      
      // The result holds, in order, a status or error text, the offset just past this page, the
      // page text and the total line count.
      offset = Long.parseLong(result.get(1).toString());
      // Page 1 starts at offset 0; later pages push their start offsets after it.
      offsetList.add(new Long(0L));//add first offset=0
      fileData = result.get(2).toString();
      totalNumLines = Integer.parseInt(result.get(3).toString());
      Log.debugLog(className, "createAndShowGUI", "", "", "Fileds retrived--> offset: " + offset + ", fileData: " + fileData + ", totalNumLines: " + totalNumLines);
    }
    else
    {
      Log.debugLog(className, "createAndShoGUI", "", "", "Error in getting data.");
      JOptionPane.showMessageDialog(this, "Error in getting data. Please check error log.");
      return;
    }
    
    JPanel panelTop = new JPanel();
    panelTop.setLayout(new GridBagLayout());
    panelTop.setBackground(NSColor.leftPanelcolor());
    
    //Radio Btn
    radioTableView = new JRadioButton("View in table", true);
    radioTableView.setFont(font);
    radioTableView.setBackground(NSColor.leftPanelcolor());
    radioTableView.addActionListener(this);
    GridBagConstraints gridBagCons = new GridBagConstraints();
    gridBagCons.anchor = GridBagConstraints.WEST;
    gridBagCons.gridx = 0;
    gridBagCons.gridy = 0;
    gridBagCons.weightx = 0.1;
    gridBagCons.insets = new Insets(5, 0, 5, 0);
    panelTop.add(radioTableView, gridBagCons);
    
    chkViewAllFields = new JCheckBox("View all fields");
    chkViewAllFields.setFont(font);
    chkViewAllFields.setBackground(NSColor.leftPanelcolor());
    chkViewAllFields.addActionListener(this);
    gridBagCons = new GridBagConstraints();
    gridBagCons.anchor = GridBagConstraints.WEST;
    gridBagCons.gridx = 1;
    gridBagCons.gridy = 0;
    gridBagCons.weightx = 0.1;
    gridBagCons.insets = new Insets(5, 0, 5, 0);
    panelTop.add(chkViewAllFields, gridBagCons);
    
    
    // The two radio buttons share no ButtonGroup, so actionPerformed selects one and clears the
    // other by hand.
    radioTxtAreaView = new JRadioButton("View in text area", false);
    radioTxtAreaView.setFont(font);
    radioTxtAreaView.setBackground(NSColor.leftPanelcolor());
    radioTxtAreaView.addActionListener(this);
    gridBagCons = new GridBagConstraints();
    gridBagCons.anchor = GridBagConstraints.WEST;
    gridBagCons.gridx = 2;
    gridBagCons.gridy = 0;
    gridBagCons.weightx = 0.9;
    gridBagCons.insets = new Insets(5, 0, 5, 0);
    panelTop.add(radioTxtAreaView, gridBagCons);
    
    JLabel lblNumOfLines = new JLabel("Number of lines");
    lblNumOfLines.setFont(font);
    gridBagCons = new GridBagConstraints();
    gridBagCons.gridx = 3;
    gridBagCons.gridy = 0;
    gridBagCons.insets = new Insets(5, 0, 5, 0);
    panelTop.add(lblNumOfLines, gridBagCons);
    
    comboNumOfLines = new JComboBox(lineNumList);
    comboNumOfLines.setFont(font);
    comboNumOfLines.setBackground(Color.white);
    comboNumOfLines.setPreferredSize(new Dimension(60, 20));
    comboNumOfLines.addActionListener(this);
    gridBagCons = new GridBagConstraints();
    gridBagCons.gridx = 4;
    gridBagCons.gridy = 0;
    gridBagCons.insets = new Insets(5, 10, 5, 0);
    panelTop.add(comboNumOfLines, gridBagCons);
    
    ImageIcon img = ClientUtils.getImgIconFromJar("arrow_prev.png");
    btnPrev = new JButton(img);
    btnPrev.setPreferredSize(new Dimension(iconBtnWidth, iconBtnHeight));
    btnPrev.addActionListener(this);
    // Paging starts on page 1, so there is nothing before it.
    btnPrev.setEnabled(false);
    gridBagCons = new GridBagConstraints();
    gridBagCons.gridx = 5;
    gridBagCons.gridy = 0;
    gridBagCons.insets = new Insets(5, 10, 5, 0);
    panelTop.add(btnPrev, gridBagCons);
    
    img = ClientUtils.getImgIconFromJar("arrow_next.png");
    btnNext = new JButton(img);
    btnNext.setPreferredSize(new Dimension(iconBtnWidth, iconBtnHeight));
    btnNext.addActionListener(this);
    gridBagCons = new GridBagConstraints();
    gridBagCons.gridx = 6;
    gridBagCons.gridy = 0;
    gridBagCons.insets = new Insets(5, 10, 5, 5);
    panelTop.add(btnNext, gridBagCons);
    // With one page or fewer lines than lineNum there is no next page to read.
    if(getTotalPage() == pageNum)
      btnNext.setEnabled(false);
    
    add(panelTop, BorderLayout.NORTH);
    
    scrollPane = new JScrollPane(createTable());
    scrollPane.setBackground(new Color(190, 232, 246));
    add(scrollPane, BorderLayout.CENTER);
    
    btnClose = new JButton("Close");
    btnClose.setFont(font);
    btnClose.addActionListener(this);
    
    JPanel panelBottom = new JPanel();
    panelBottom.setBackground(NSColor.leftPanelcolor());
    panelBottom.setLayout(new GridBagLayout());
    gridBagCons = new GridBagConstraints();
    gridBagCons.gridx = 0;
    gridBagCons.gridy = 0;
    gridBagCons.weightx = 0.4;
    gridBagCons.anchor = GridBagConstraints.CENTER;
    gridBagCons.insets = new Insets(5, 200, 5, 10);
    panelBottom.add(btnClose, gridBagCons);
    
    lblPage = new JLabel("Current Page: " + pageNum);
    lblPage.setFont(font);
    gridBagCons = new GridBagConstraints();
    gridBagCons.gridx = 1;
    gridBagCons.gridy = 0;
    gridBagCons.anchor = GridBagConstraints.EAST;
    gridBagCons.fill = GridBagConstraints.HORIZONTAL;
    gridBagCons.insets = new Insets(5, 0, 5, 10);
    panelBottom.add(lblPage, gridBagCons);
    
    lblTotalPage = new JLabel("Total page: " + getTotalPage());
    lblTotalPage.setFont(font);
    gridBagCons = new GridBagConstraints();
    gridBagCons.gridx = 2;
    gridBagCons.gridy = 0;
    gridBagCons.insets = new Insets(5, 0, 5, 10);
    panelBottom.add(lblTotalPage, gridBagCons);
    
    add(panelBottom, BorderLayout.SOUTH);
    
    setBackground(NSColor.leftPanelcolor());
    // Sizes the frame to these percentages of the screen and centres it.
    setScreenSize(70, 68);//(widthInPer, heightInPer)
    setTitle("File: " + filePath);
    img = ClientUtils.getImgIconFromJar("logo_TitleIcon.png");
    setIconImage(img.getImage());
    setVisible(true);
    setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
  }
  
  //Copies the field indexes into an array list
  private void convertArrFieldIndexToArrayList()
  {
    Log.debugLog(className, "convertArrFieldIndexToArrayList", "", "", "Method Started");
    // Sized to the array so no growth is needed while copying.
    listFieldIndexes = new ArrayList(arrFieldIndex.length);
    for(int i = 0; i < arrFieldIndex.length; i++)
      listFieldIndexes.add(arrFieldIndex[i]);
  } 
  public void setScreenSize(int widthPer, int heightPer)
  {
    // Example on a 1920x1080 screen at 70 and 68: width 1344, height 734, placed at x 288 and y
    // 173, so the margins are equal on both sides.
    Dimension scrSize = Toolkit.getDefaultToolkit().getScreenSize();
    int width = 0;
    int height = 0;
    width = scrSize.width * widthPer / 100;
    height = scrSize.height * heightPer / 100;
    
    int widthRem = (scrSize.width - width);
    int heightRem = (scrSize.height - height);
    
    int x = widthRem / 2;
    int y = heightRem / 2;
    setSize(width, height);
    setLocation(x, y);
  }
  
  /**
   * Ceiling division of the total line count by the page size. With 45 lines and 20 per page, 45 %
   * 20 is 5, so the result is 2 + 1 = 3; with 40 lines it is exactly 2; with no lines it is 0.
   */
  private int getTotalPage()
  {
    if(totalNumLines % lineNum > 0)
      return (totalNumLines / lineNum) + 1;
    
    return totalNumLines / lineNum;
  }
  
  /**
   * Builds a new model and table from fileData each time it is called and stores both in fields;
   * the caller places the result in a scroll pane. Any exception is logged and null is returned.
   */
  private JTable createTable()
  {
    try
    {
      String data[][] = null;
      String columnNames[] = null;
      
      // Null here means the page could not be parsed; it is shown as an empty single-column table.
      data = parseAccessLogInTableFormat(fileData, separator);//Create Data to be displayed
      if(data != null)
      {
        // The five fixed names line up with rows cut to arrFieldIndex order. Otherwise each column
        // is named by its 1-based position, and the column count is the widest row's width. With
        // arrFieldIndex {6, 5, 7, 8, 4}, column 4 is "Date Time", 5 is "Request Time", 6 is
        // "Request Line", 7 is "Status" and 8 is "Response Size"; the others are "FieldN".
        // arrFieldIndex needs at least five entries. A shorter array throws here, which is logged,
        // and null is returned.
        if( !chkViewAllFields.isSelected() && isAllFieldsFound)
        {
          columnNames = new String[]{"Request Line", "Request Time", "Status", "Response Size", "Date Time"};
        }
        else 
        {
          //create column name dynamically
        int maxLength = 0;
        // Rows may differ in length, so the header must be as wide as the longest row.
        for(int i = 0; i < data.length; i++)
          maxLength = Math.max(maxLength, data[i].length);
        columnNames = new String[maxLength];
        
        for (int j = 0; j < columnNames.length; j++) 
        {
            // Names are tried in order, so if the same position appears twice in arrFieldIndex it
            // takes the earlier name.
            if(arrFieldIndex[0] == j + 1)
              columnNames[j] = "Request Line";
            
            else if(arrFieldIndex[1] == j + 1)
              columnNames[j] = "Request Time";
            
            else if(arrFieldIndex[2] == j + 1)
              columnNames[j] = "Status";
            
            else if(arrFieldIndex[3] == j + 1)
              columnNames[j] = "Response Size";
            
            else if(arrFieldIndex[4] == j + 1)
              columnNames[j] = "Date Time";
            else
              columnNames[j] = "Field" + (j + 1);
          }
        }
      }
      else
      {
        columnNames = new String[1];
        columnNames[0] = "Field";
        data = new String[0][0];
      }
      
      // The tableModel field always refers to the model of the table most recently built.
      tableModel = new MyTableModel(columnNames, data);
      
      table = new JTable(tableModel)
      {
        //odd-even row view
        public Component prepareRenderer(TableCellRenderer t, int row, int column)
        {
          try
          {
            // Every cell gets black text on alternating white and light-blue rows, and a tooltip
            // with its full text, so values cut off by the column width can still be read.
            Component c = super.prepareRenderer(t, row, column);
            JLabel jl = (JLabel)c;
            jl.setToolTipText(jl.getText());
            c.setForeground(Color.black);
            if(row % 2 == 1)
              c.setBackground(new Color(224, 239, 255));
            else
              c.setBackground(Color.white);
            return c;
          }
          catch(Exception e)
          {
            return null;
          }
        }
      };
      table.setBackground(NSColor.leftPanelcolor());
      // Lets the table fill the viewport, so its background also shows below the last row.
      table.setFillsViewportHeight(true);
      table.setSelectionBackground(new Color(217, 239, 255));
      table.setRowHeight(18);
      
      JTableHeader tableHeader = table.getTableHeader();
      tableHeader.setPreferredSize(new Dimension(20, 25));//header height
      tableHeader.setBackground(new Color(190, 232, 246));
      tableHeader.setReorderingAllowed(false);//disble dragable
      tableHeader.setFont(font);
      
      // To align data right allign in row
      int columnCount = table.getColumnModel().getColumnCount();
      // One right-aligned renderer is shared by every column except "Request Line" and "Date
      // Time", which keep the default left alignment.
      DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
      renderer.setHorizontalAlignment(SwingConstants.RIGHT);
      
      TableColumnModel tabColumnModel = table.getColumnModel();
      for(int i = 0; i < columnCount; i++)
      {
        TableColumn tabCol = tabColumnModel.getColumn(i);
        String allignString = tabCol.getHeaderValue().toString();
        if(allignString.equals("Request Line"))
        {
          tabCol.setPreferredWidth(300);
        }
        else if(allignString.equals("Date Time"))
        {
          tabCol.setPreferredWidth(100);
        }
        else if(allignString.equals("Status"))
        {
          tabCol.setCellRenderer(renderer);
          tabCol.setPreferredWidth(50);
        }
        else
        {
          tabCol.setCellRenderer(renderer);
        }
      }
      
      return table;
    }
    catch (Exception e)
    {
      Log.errorLog(className, "createTable", "", "", e.getMessage());
    }
    return null;
  }
  
  /**
   * Replaces txtArea with a new read-only area holding the current page's raw text.
   */
  private JTextArea createTxtArea()
  {
    txtArea = new JTextArea(20, 20);
    txtArea.setText(fileData);
    txtArea.setEditable(false);
    return txtArea;
  }

  /**
   * Read-only model over rows that may differ in length; a cell past the end of its row reads as
   * an empty string rather than failing.
   */
  class MyTableModel extends AbstractTableModel 
  {
    String columnNames[] = null;
    Object data[][];

    public MyTableModel(String columnName[], Object data[][])
    {
      columnNames = columnName;
      this.data = data;
    }
    
    /**
     * Takes the class of the value in row 0. With no rows getValueAt falls back to "", so the
     * class is String.
     */
    public Class getColumnClass(int column)
    {
      if ( (column >= 0) && (column <= getColumnCount()) )
      {
        return getValueAt(0, column).getClass();
      }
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

    public String getColumnName(int column)
    {
      return columnNames[column];
    }

    public Object getValueAt(int row, int column)
    {
      try
      {
        return data[row][column];
      }
      catch(Exception e)
      {
        return "";
      }
    }

    public boolean isCellEditable(int row, int col)
    {
      return false; 
    }

    /**
     * JTable calls this only for editable cells, and isCellEditable always returns false, so edits
     * from the table never reach it.
     */
    public void setValueAt(Object value, int row, int col)
    {
      data[row][col] = value;
      fireTableCellUpdated(row, col); 
    }
    
    public void valueChanged(ListSelectionEvent e)
    {
    }
    
    public void setData(Object o[][])
    {
      this.data = o;
      // For repainting jtable after updating m/o data from backend
      fireTableDataChanged();  
    }
  }

  /**
   * The two radio buttons and the checkbox rebuild the centre on the event thread at once. The
   * page-size combo and the previous and next buttons read on a new background thread and apply
   * the result through runOnEventThread; only one such thread runs at a time.
   */
  public void actionPerformed(final ActionEvent ae)
  {
    if(ae.getSource() == radioTxtAreaView)
    {
      radioTableView.setSelected(false);
      radioTxtAreaView.setSelected(true);
      // The text view has no columns, so the field choice does not apply there.
      chkViewAllFields.setEnabled(false);
      remove(scrollPane);
      scrollPane = new JScrollPane(createTxtArea());
      add(scrollPane, BorderLayout.CENTER);
      validate();
    }
    else if(ae.getSource() == radioTableView)
    {
      radioTxtAreaView.setSelected(false);
      radioTableView.setSelected(true);
      // After a row lacked a listed position, the checkbox stays disabled and forced on.
      if(isAllFieldsFound)
      chkViewAllFields.setEnabled(true);
      remove(scrollPane);
      scrollPane = new JScrollPane(createTable());
      add(scrollPane, BorderLayout.CENTER);
      validate();
    }
    else if(ae.getSource() == chkViewAllFields)
    {
      // The checkbox affects only the table, so ticking it also switches to table view.
      radioTxtAreaView.setSelected(false);
      radioTableView.setSelected(true);
      remove(scrollPane);
      scrollPane = new JScrollPane(createTable());
      add(scrollPane, BorderLayout.CENTER);
      validate();
    }
    else if(ae.getSource() == comboNumOfLines)
    {
      try
      {
        // A request made while a read is still running is dropped, not queued.
        if(thread == null || !thread.isAlive())
        {
          Runnable runnable = new Runnable()
          {
            public void run()
            {
              final int numOfLines = Integer.parseInt(comboNumOfLines.getSelectedItem().toString());
              // A page size change restarts at offset 0, and a successful read resets offsetList
              // to [0]. lineNum is updated only after a successful read, so a failed read keeps
              // the old page size.
              final boolean isDataRead = getData(0, numOfLines);
              runOnEventThread(new Runnable()
              {
                public void run()
                {
                  if(isDataRead)
                  {
                    lineNum = numOfLines;
                    pageNum = 1;
                    btnPrev.setEnabled(false);
                    updateData();
                    if(pageNum == getTotalPage())
                      btnNext.setEnabled(false);
                    else
                      btnNext.setEnabled(true);
                  }
                  // Puts the combo back to lineNum, which after a failed read undoes the user's
                  // choice. If this fires another action event, that event arrives while the read
                  // thread is still alive, so the combo branch skips it.
                  comboNumOfLines.setSelectedItem(lineNum + "");
                }
              });
            }
          };
          thread = new Thread(runnable);
          thread.start();
        }
      }
      catch(Exception e)
      {
        Log.errorLog(className, "actionPerformed", "", "", e.getMessage());
      }
    }
    else if(ae.getSource() == btnPrev)
    {
      try
      {
        if(thread == null || !thread.isAlive())
        {
          Runnable runnable = new Runnable()
          {
            public void run()
            {
              // Drops the current page's start and reads from the new last entry. For example on
              // page 3 with [0, 1800, 3600], 3600 is removed and the read starts at 1800, leaving
              // [0, 1800] for page 2.
              Long removedOffset = offsetList.remove(offsetList.size() - 1);
              if(getData(offsetList.get(offsetList.size() - 1), lineNum))
              {
                runOnEventThread(new Runnable()
                {
                  public void run()
                  {
                    pageNum--;
                    if(pageNum == 1)
                      btnPrev.setEnabled(false);
                    updateData();
                    if(pageNum == getTotalPage())
                      btnNext.setEnabled(false);
                    else
                      btnNext.setEnabled(true);
                    comboNumOfLines.setSelectedItem(lineNum + "");
                  }
                });
              }
              else
                offsetList.add(removedOffset);
            }
          };
          thread = new Thread(runnable);
          thread.start();
        }
      }
      catch(Exception e)
      {
        Log.errorLog(className, "actionPerformed", "", "", e.getMessage());
      }
    }
    else if(ae.getSource() == btnNext)
    {
      try
      {
        if(thread == null || !thread.isAlive())
        {
          Runnable runnable = new Runnable()
          {
            public void run()
            {
              // offset is where the current page ended and is where the next page begins; it is
              // saved because getData overwrites the field. For example with [0] and offset 1800,
              // a successful read gives [0, 1800] and page 2.
              long prvOffset = offset;
              if(getData(offset, lineNum))
              {
                offsetList.add(prvOffset);
                runOnEventThread(new Runnable()
                {
                  public void run()
                  {
                    btnPrev.setEnabled(true);
                    pageNum++;
                    updateData();
                    if(pageNum == getTotalPage())
                      btnNext.setEnabled(false);
                    else
                      btnNext.setEnabled(true);
                    comboNumOfLines.setSelectedItem(lineNum + "");
                  }
                });
              }
            }
          };
          thread = new Thread(runnable);
          thread.start();
        }
      }
      catch(Exception e)
      {
        Log.errorLog(className, "actionPerformed", "", "", e.getMessage());
      }
    }
    else if(ae.getSource() == btnClose)
    {
      dispose();
    }
  }
  
  // Runs the given code on the event thread and waits for it to finish.
  private void runOnEventThread(Runnable runnable)
  {
    try
    {
      SwingUtilities.invokeAndWait(runnable);
    }
    catch(Exception e)
    {
      Log.errorLog(className, "runOnEventThread", "", "", e.getMessage());
    }
  }
  
  /**
   * Reads lineNum lines starting at offset and returns true only on success, with the offset and
   * fileData fields updated; totalNumLines is left as it is. On every failure the progress bar is
   * hidden, and most failures show a message.
   */
  private boolean getData(long offset, int lineNum)
  {
    try
    {
      Log.debugLog(className, "getData", "", "", "method called for offset: " + offset + ", lineNum: " + lineNum);
      progressBar.setVisible(true);
      progressBar.setLabelMsg("Reading file data please wait...");
      
      ArrayList result = null;
      
      // A read from offset 0 starts paging over, so once it succeeds offsetList is reset to its
      // single first-page entry.
      
      if(isFromServer)
      {
        StringBuffer errMsgStrBuffer = new StringBuffer();
        ServletReport servletReport = new ServletReport();
        result = servletReport.readFileContentByOffsetOrLineNum(Start.urlCodeBase, "../../NetstormServlet", filePath, offset, lineNum, false, isFromServer, errMsgStrBuffer);
        if(!errMsgStrBuffer.toString().equals(""))
        {
          progressBar.setVisible(false);
          JOptionPane.showMessageDialog(this, result.get(0));
          return false;
        }
      }
      else
        result = importAccessLogUtils.readFileContentByOffsetOrLineNum(filePath, offset, lineNum, false, isFromServer);
      
      
      if(result != null)
      {
        if(result.get(0).toString().startsWith("ERROR"))
        {
          progressBar.setVisible(false);
          JOptionPane.showMessageDialog(this, result.get(0));
          return false;
        }
        
        // The parameter offset hides the field, so the field is set through this and the following
        // test checks the requested start.
        this.offset = Long.parseLong(result.get(1).toString());
        if(offset == 0)
        {
          offsetList.clear();
          offsetList.add(new Long(0L));
        }
        fileData = result.get(2).toString();
        progressBar.setVisible(false);
        return true;
      }
      else
      {
        Log.debugLog(className, "getData", "", "", "Error in getting data.");
        progressBar.setVisible(false);
        JOptionPane.showMessageDialog(this, "Error in getting data. Please check error log.");
        return false;
      }
    }
    catch(Exception e)
    {
      Log.errorLog(className, "getData", "", "", e.getMessage());
      progressBar.setVisible(false);
    }
    return false;
  }
  
  /**
   * Shows the current page in whichever view is selected and refreshes both page labels. In table
   * view the existing model gets the new rows, and the centre is then replaced by a new table from
   * createTable, which parses fileData again.
   */
  private void updateData()
  {
    try
    {
      if(radioTableView.isSelected())
      {
        String data[][] = null;
        String columnNames[] = null;
        
        data = parseAccessLogInTableFormat(fileData, separator);
        if(data != null)
        {
          // Sized from the first row only; later rows that are longer get no name of their own
          // here.
          columnNames = new String[data[0].length];
          //create column name dynamically
          for (int j = 0; j < data[0].length; j++) 
          {
            if(arrFieldIndex[0] == j + 1)
              columnNames[j] = "Request Line";
            
            else if(arrFieldIndex[1] == j + 1)
              columnNames[j] = "Request Time";
            
            else if(arrFieldIndex[2] == j + 1)
              columnNames[j] = "Status";
            
            else if(arrFieldIndex[3] == j + 1)
              columnNames[j] = "Response Size";
            
            else if(arrFieldIndex[4] == j + 1)
              columnNames[j] = "Date Time";
            else
              columnNames[j] = "Filed" + (j + 1);  
          }
        }
        else
        {
          columnNames = new String[1];
          columnNames[0] = "Field";
          data = new String[0][0];
        }
        
        // Must come before createTable, which replaces the tableModel field with a new model.
        tableModel.setData(data);   //For setting new updated data
        remove(scrollPane);
        scrollPane = new JScrollPane(createTable());
        add(scrollPane, BorderLayout.CENTER);
        validate();
      }
      else
        txtArea.setText(fileData);
      lblPage.setText("Current Page: " + pageNum);
      lblTotalPage.setText("Total page: " + getTotalPage());
    }
    catch(Exception e)
    {
      Log.errorLog(className, "updateData", "", "", e.getMessage());
    }
  }
  
  /**
   * Splits on whitespace but keeps a double- or single-quoted run as one token, quotes included.
   * For example a "b c" 'd' gives three tokens: a, "b c" and 'd'. A null input is caught, logged
   * and yields null.
   */
  private String[] getAllFields(String s)
  {
    try
    {
      List<String> strList = new ArrayList<String>();
      Matcher m = Pattern.compile("[^\\s\"']+|\"[^\"]*\"|'[^']*'").matcher(s);
      while(m.find())
        strList.add(m.group());
      
      String tmpString[] = new String[strList.size()];
      
      for (int i = 0; i < tmpString.length; i++)
        tmpString[i] = strList.get(i);
      
      return tmpString;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "getAllFeilds", "", "", "Exception - ", e);
    }
    return null;
  }
  
  /**
   * Splits one log line into columns, keeping bracketed and quoted values together.
   */
  private String[] getSpecificRowInColumns(String readData, String separator)
  {
    try 
    {
      String aRow[] = null;
      String[] chkString1 = {"[", "{", "\"", "<", "(", "-", "'"};
      String[] chkString2 = {"]", "}", "\"", ">", ")", "-", "'"};
      String commaString = "tab";
      String spaceString = "space";
      String tmpSep = "";
      int isString = 0;
      int isOpenbracket = 0;
      ArrayList<String> tmpArr = new ArrayList<String>();
      String tmpString[] = null;
      
      // The "tab" setting uses the quote-aware tokenizer, "space" splits on each single space, and
      // any other value is passed to rptUtilsBean.split with the separator as given; both names
      // are compared without regard to case.
      if(separator.equalsIgnoreCase(commaString))
      {
        tmpString = getAllFields(readData);
      }
      
      else if(separator.equalsIgnoreCase(spaceString))
      {
        tmpString = readData.split(" ");
      }
      else
      {
        tmpString = rptUtilsBean.split(readData, separator);
        
      }
      
      // Tokens are joined into one column from one that starts with [ up to one that ends with ],
      // or from one that starts with a quote up to one that ends with an unescaped quote. For
      // example with the space separator, a [x y] "p q" b gives four columns: a, [x y], "p q" and
      // b.
      for (int i = 0; i < tmpString.length; i++) 
      {  
        if((tmpString[i].trim().startsWith("["))&&(tmpString[i].trim().endsWith("]")))
        {
          // A token that is already a whole bracketed value becomes its own column only outside an
          // open group; inside one it joins that group.
          if(isOpenbracket == 0 && isString == 0)
            tmpArr.add(tmpSep + " " + tmpString[i]);
          else
            tmpSep = tmpSep + " " + tmpString[i];
        }
        
        else if((tmpString[i].trim().startsWith("\""))&&(tmpString[i].trim().endsWith("\""))&&(!tmpString[i].trim().endsWith("\\\"")))
        {
          if(isOpenbracket == 0 && isString == 0)
            tmpArr.add(tmpSep + " " + tmpString[i]);
          else
            tmpSep = tmpSep + " " + tmpString[i];
        }
        
        else if(tmpString[i].trim().startsWith("["))
        {
          // Opens a bracket group; the group's tokens build up in tmpSep until a token ending in ]
          // closes it.
          isOpenbracket = 1;
          tmpSep = tmpSep + " " + tmpString[i];
        }
        
        else if(tmpString[i].trim().startsWith("\""))
        {
          isString = 1;
          tmpSep = tmpSep + " " + tmpString[i];
        }
        
        else if((isString != 0)&&(tmpString[i].trim().endsWith("\""))&&(!tmpString[i].trim().endsWith("\\\"")))
        {
          // A token ending in \" is an escaped quote and does not close the string group.
          isString = 0;
          tmpArr.add(tmpSep + " " + tmpString[i]);
          tmpSep = "";
        }
        
        else if((isOpenbracket != 0)&&(tmpString[i].trim().endsWith("]")))
        {
          isOpenbracket = 0;
          tmpArr.add(tmpSep + " " + tmpString[i]);
          tmpSep = "";
        }      
        
        else if(isOpenbracket != 0)
        {
          tmpSep = tmpSep + " " + tmpString[i];
        }
        
        else if(isString != 0)
        {
          tmpSep = tmpSep + " " + tmpString[i];
        } 
        
        else
        {
          tmpArr.add(tmpString[i]);
        }
      }
      
      // A group still open at the end of the line exists only in tmpSep, so it is added as the
      // last column.
      if(isOpenbracket != 0 || isString != 0)
        tmpArr.add(tmpSep);
      // Each group was built with a leading space, which the trim removes.
      String tmpData[] = new String[tmpArr.size()];
      
      for (int i = 0; i < tmpArr.size(); i++)
        tmpData[i] = tmpArr.get(i).toString().trim();
      
      aRow = tmpData;
      return aRow;
    }
    catch (Exception ex) 
    {
      Log.errorLog(className, "getSpecificRowInColumns", "", "", ex.getMessage());
      ex.printStackTrace();
    }
    return null;
  }

  /**
   * Method to Parse logFileContent of Access Log into tableform.
   *
   * @param logFileContent : Content of the access log file
   * @param separator : Field separator
   * @return : Table Data of access log as string format
   */
  private String[][] parseAccessLogInTableFormat(String logFileContent, String separator)
  {
    String aRow[] = null;
    String tmpRow[] = null;
    String[][] dataArr = null;
    try 
    {
      // Each line is one row; rows are cut to arrFieldIndex order unless the checkbox is ticked.
      String logFileData[] = logFileContent.split("\n");
      for (int indx = 0; indx < logFileData.length; indx ++) 
      {  
        if(indx == 0)
        {
          // adds each row of column to aRow string array
          aRow = getSpecificRowInColumns(logFileData[indx], separator);
          // initialize a 2d array with the first row's length
          dataArr = new String[logFileData.length][aRow.length];
          // adding first columns row
          dataArr[indx] = aRow;
        }
        else 
        {
          // A failed split gives a null row, and reading its length throws, so the whole page is
          // treated as unparsable and null is returned.
          aRow = getSpecificRowInColumns(logFileData[indx], separator);
          // if aRow length is greater than previous row then code will merge all array data with new Max length  
          if(aRow.length > dataArr[indx - 1].length)
          {
            // Only the previous row's width is compared, so rows before this one are padded out to
            // the new width with empty strings.
            dataArr = mergeArrayDataWithMaxLength(dataArr, indx, aRow.length);
         }
          dataArr[indx] = aRow;
        }
        if(!chkViewAllFields.isSelected())
        {
          // Picks the listed positions in arrFieldIndex order. With {6, 5, 7, 8, 4} and an 8-field
          // row, the row becomes fields 6, 5, 7, 8 and 4; with a 7-field row, position 8 is
          // missing and isAllFieldsFound is cleared.
          tmpRow = new String[arrFieldIndex.length];
          int k = 0;
          for(int i = 0; i < arrFieldIndex.length; i++)
          {
            boolean found = false;
            for(int j = 0; j < aRow.length; j++)
            {
              if(j + 1 == arrFieldIndex[i]) 
              {
                tmpRow[k++] = aRow[j].trim();
                found = true;
                break;
              }
            }
            if(!found) // One index is not found. So we should display all
              isAllFieldsFound = false;
          }
          // isAllFieldsFound is only ever set to false after its initial true. Once one row lacks
          // a selected field, every row of this page (parsed again below) and of later pages keeps
          // all its fields.
          if(isAllFieldsFound)
          {
            dataArr[indx] = new String[tmpRow.length]; 
            dataArr[indx] = tmpRow;
          }
        }
      }
      // Forcing the checkbox on and disabling it makes createTable use position-based names that
      // match the full rows; the page is parsed again so that rows cut before keep all their fields
      // too. The box is not re-enabled when switching back to the table view.
      if(!chkViewAllFields.isSelected() && !isAllFieldsFound)
      {
        chkViewAllFields.setSelected(true);
        chkViewAllFields.setEnabled(false);
        dataArr = parseAccessLogInTableFormat(logFileContent, separator);
      }
    } 
    catch (Exception ex) 
    {
      Log.errorLog(className, "parseAccessLogInTableFormat", "", "", ex.getMessage());
      return null;
    }
    return dataArr;
  }
  
  /* Method to merge old array data with New length <br>
   * If there are n number of rows in 2D_array and number of columns are not same. So, this function will max number of columns in per row and copy data in new array
   */
  private String[][] mergeArrayDataWithMaxLength(String oldArr[][], int totalRow, int newLength)
  {
    try
    {
      // Rows at totalRow and beyond stay as empty placeholders of the new width; the caller fills
      // them as it parses each line.
      String[][] tmpArr = new String[oldArr.length][newLength];
      for(int row = 0; row < totalRow; row++)
      {
        // Math.max keeps a row that is already wider than newLength. For example with rows of 7
        // and 5 fields followed by one of 6, the first row stays at 7, the second is padded to 6,
        // and the new third row is then stored.
        tmpArr[row] = new String[Math.max(newLength, oldArr[row].length)];
        for(int column = 0; column < tmpArr[row].length; column++)
        {
          if(column < oldArr[row].length)
            tmpArr[row][column] = oldArr[row][column];
          else
            tmpArr[row][column] = "";
        }
      }
      return tmpArr;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "mergeArrayDataWithMaxLength", "", "", "Exception - ",e );
    }
    return null;
  }
  
  public static void main(String args[])
  {
    // Opens a viewer on a local file with space-separated fields, showing positions 6, 5, 7, 8 and
    // 4.
    ViewDataInPanel viewDataInPanel = new ViewDataInPanel("C:\\Users\\user\\Desktop\\6mint.log", " ", false, new int[]{6, 5, 7, 8, 4});
    viewDataInPanel.createAndShowGUI();
  }
}
