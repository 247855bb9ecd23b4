/*
 * Opens a window that lists the current test run's reports, fetched from a servlet. Clicking a
 * report name opens it as a document, and rows checked in column 0 can be deleted through the same
 * servlet. The constructor runs createTable, then fillData, then createFrame; fillData adds rows
 * to the model that createTable builds, and createFrame wraps the finished table. The row click
 * handler, the header checkbox listener and the Delete button share checkedCount.
 * reportWithPathMap lets Delete turn a shown name back into the full path it sends.
 */
package com.dorrerio.gui.client.Reports;

import com.dorrerio.dashboard.client.DashBoardServletClient;
import com.dorrerio.gui.client.Start;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionAdapter;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.Reporting.ReportDTO;
import pac1.Bean.Reporting.ReportDeleteDTO;

public class ReportManagement{
  
  /**
   * Header checkbox of column 0; it is checked only when every row is checked, and toggling it
   * sets every row.
   */
  private CheckBoxHeader rendererComponent = null;
  /**
   * Toggles every row when the header checkbox changes; it is detached while code sets the header
   * state, so that syncing the header does not rewrite the rows.
   */
  private MyItemListener myItemListener;
  /**
   * Column 0 has an empty title because CheckBoxHeader paints a checkbox there instead.
   */
  private Object[] colNames = new Object[] {
      "", "Report Name", "Report Type"
  };
  private Object[][] data = null;
  private DefaultTableModel tableModel = null;
  private JTable table = null;
  /**
   * Maps each report name to the path the server sent; for a duplicate name the later put
   * overwrites the earlier one.
   */
  private HashMap<String, String> reportWithPathMap = new HashMap<String, String>();
  public static String className = "ReportManagement";
    private JFrame frameObj = null;
    /**
     * Number of checked rows as last counted by a column-0 click or set by a header toggle; Delete
     * resets it to 0.
     */
    int checkedCount;
    JButton btnDelete;

  public ReportManagement() {
    buildGUI();
  }

  private void createTable() {
    try {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "createTable", "", "", "Method Called.");
      // Only column 0 is editable, so checkboxes toggle while names and types stay read-only, and
      // a click on a name opens the report instead of starting an edit.
      tableModel = new DefaultTableModel(data, colNames) {
        public boolean isCellEditable(int row, int column) {
          if(column == 0)
            return true;
          else
            return false;
        }
      };

      table = new JTable(tableModel);
    
      // With a sorter, view row indices can differ from model indices, so Delete converts them
      // before removing rows.
      table.setAutoCreateRowSorter(true);

      // setTableProp sets single selection and AUTO_RESIZE_NEXT_COLUMN; the lines below override
      // both with multiple-interval selection and AUTO_RESIZE_ALL_COLUMNS.
      table = setTableProp(table);

      table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      table.getColumnModel().getColumn(0).setPreferredWidth(10);
      table.getColumnModel().getColumn(1).setPreferredWidth(600);
      table.getColumnModel().getColumn(2).setPreferredWidth(90);
      table.setRowSelectionAllowed(true);
      table.setColumnSelectionAllowed(true);
      table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
      table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);

      table.addMouseListener(new MouseAdapter(){
        public void mouseClicked(MouseEvent event) {
          // Column selection is allowed, so the selected column is the one just clicked.
          if (table.getSelectedColumn() == 0) {
            try {
              checkedCount =0;
              // Detached so the setSelected calls below do not fire MyItemListener and reset every
              // row.
              rendererComponent.removeItemListener(myItemListener);
              int numRows = table.getRowCount();
              for (int i = 0; i < numRows; i++) {
                // Reads the model, so the count does not depend on sort order; the cast relies on
                // column 0 holding the Booleans that fillData adds.
                Boolean b = (Boolean) table.getModel().getValueAt(i, 0);
                if (b) {
                  checkedCount++;
                }
              }
              // With 3 rows all checked the header becomes checked; with 2 of 3 checked it becomes
              // unchecked.
              if (checkedCount == table.getRowCount())
                rendererComponent.setSelected(true);
              if (checkedCount != table.getRowCount())
                rendererComponent.setSelected(false);

              rendererComponent.addItemListener(myItemListener);
              table.getTableHeader().repaint();
            } catch (Exception e) {
              Log.stackTraceLog(className, "mouseClicked", "", "", "Exception - ", e);
            }
          } else if(table.getSelectedColumn() == 1) {
              // A view row is used with table.getValueAt, which also takes view indices, so the
              // right row is read when sorted.
              int rowNum = table.getSelectedRow();
              String reportName = table.getValueAt(rowNum, 1).toString();

              // Html reports open htmlReports/<name>/index.html and all others open
              // wordReports/<name>/<name>.rtf; for test 12 and report Weekly the latter is
              // logs/TR12/reports/wordReports/Weekly/Weekly.rtf relative to urlCodeBase.
              if(table.getValueAt(rowNum, 2).toString().trim().equalsIgnoreCase("Html")){
                try {
                  URL doc = new URL(Start.urlCodeBase  + "../../../logs/TR" + Start.testNum + "/reports/htmlReports/" + reportName + "/index.html");
                  Start.basicService.showDocument(doc);
                } catch(MalformedURLException mue) {
                  Log.stackTraceLog(className, "createTable", "", "", "MalformedURLException - ", mue);
                }
              }else{
                try {
                  URL doc = new URL(Start.urlCodeBase  + "../../../logs/TR" + Start.testNum + "/reports/wordReports/" + reportName + "/" + reportName + ".rtf");
                  Start.basicService.showDocument(doc);
                } catch(MalformedURLException mue) {
                  Log.stackTraceLog(className, "createTable", "", "", "MalformedURLException - ", mue);
                }
              }
            }
        }
      });

      TableColumn tcl = table.getColumnModel().getColumn(0);
      // The model gives column 0 no Boolean class, so the Boolean editor and renderer are set
      // directly; they make it show checkboxes and take precedence over the ColumnRenderer set for
      // Object.
      tcl.setCellEditor(table.getDefaultEditor(Boolean.class));
      tcl.setCellRenderer(table.getDefaultRenderer(Boolean.class));
      // Created first because the CheckBoxHeader constructor registers it.
      myItemListener = new MyItemListener();
      rendererComponent = new CheckBoxHeader(myItemListener);
      tcl.setHeaderRenderer(rendererComponent);


      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "createTable", "", "", "Method End.");
    } catch (Exception e) {
      Log.stackTraceLog(className, "createTable", "", "", "Exception - ", e);
    }
  }

  private void fillData() {
    try {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "fillData", "", "", "Method Called.");
      
      ArrayList <ReportDTO> reportDTOArrList = saveReport();
      // Sorts by ReportDTO's natural ordering before rows are added, so the initial order comes
      // from the DTO.
      Collections.sort(reportDTOArrList);
      
      for(int i = 0; i < reportDTOArrList.size(); i++) {
        ReportDTO reportDTOObj = reportDTOArrList.get(i);
        String reportName = reportDTOObj.getReportName();
        reportWithPathMap.put(reportName, reportDTOObj.getReportPath()); 
        String reportType = "Word";
        // Report type byte 1 is shown as Html; any other value is shown as Word.
        if (reportDTOObj.getReportType()== 1)
          reportType = "Html";
        tableModel.addRow(new Object[] {
            new Boolean(false), reportName, reportType, "", ""
        });

      }

      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "fillData", "", "", "Method End.");
    } catch (Exception e) {
      Log.stackTraceLog(className, "fillData", "", "", "Exception - ", e);
    }
  }

  private void buildGUI() {
    try {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "buildGUI", "", "", "Method Called.");
      
      // Order matters: fillData needs tableModel from createTable, and createFrame reads the row
      // count to enable Delete.
      createTable();
      fillData();
      createFrame();

      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "buildGUI", "", "", "Method End.");
    } catch (Exception e) {
      Log.stackTraceLog(className, "buildGUI", "", "", "Exception - ", e);
    }
  }

  private void createFrame() {
    try {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "createFrame", "", "", "Method Called.");

      frameObj = new JFrame();    
      frameObj.setLayout(new BorderLayout());
      frameObj.setTitle(Start.createTitle("Report Management"));
      
      JLabel label = new JLabel("Report Management");
      label.setFont(new Font("Georgia",Font.BOLD,15));

      JPanel main = new JPanel();    
      main.setBackground(NSColor.leftPanelcolor());
      
      main.setLayout(new GridBagLayout());
      GridBagConstraints gridBagConstraintLabel = new GridBagConstraints();
      gridBagConstraintLabel.anchor = GridBagConstraints.NORTH;
      gridBagConstraintLabel.gridx = 0;
      gridBagConstraintLabel.gridy = 0;
      gridBagConstraintLabel.fill = GridBagConstraints.BOTH;      
      gridBagConstraintLabel.insets = new Insets(10,0,10,0);            

      main.add(label, gridBagConstraintLabel);      
      frameObj.getContentPane().add(main, BorderLayout.NORTH);
                  
      JScrollPane scroll = new JScrollPane(table);
      frameObj.getContentPane().add(scroll,BorderLayout.CENTER);

      // pack sizes the frame, then setSize(800,295) replaces that size, and the frame is moved to
      // a third of the free width and a quarter of the free height.
      frameObj.pack();
      frameObj.setLocationRelativeTo(null);      
      frameObj.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
      frameObj.setVisible(true);
      frameObj.setSize(800,295);
      
      Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();        
      // On a 1920x1080 screen: x = (1920-800)/3 = 373 and y = (1080-295)/4 = 196.
      int xPos=(int)((dim.getWidth()-frameObj.getWidth())/3);
      int yPos = (int) ((dim.getHeight()-frameObj.getHeight())/4);
      frameObj.setLocation(xPos, yPos);
   
       JPanel panel1 = new JPanel(); 

      btnDelete = new JButton("Delete");
      JButton btnClose = new JButton("Close");
      panel1.setBackground(NSColor.leftPanelcolor());
      
      // Delete starts disabled when the server returned no reports.
      if(table.getRowCount() == 0)
        btnDelete.setEnabled(false);

      panel1.add(btnDelete);
      panel1.add(btnClose);


      frameObj.add(panel1, BorderLayout.SOUTH);
      
      btnDelete.addActionListener(new ActionListener() {
        // Recomputed on every click from the first row's checkbox and checkedCount.
        boolean rowsAreSelected = false;
        
        public void actionPerformed(ActionEvent e) {
            
            // Checking or unchecking all rows from the header also sets checkedCount; a checked
            // first row is also taken as a selection.
            if ((Boolean) table.getModel().getValueAt(0, 0))
                rowsAreSelected = true;
            else if(checkedCount > 0)
              rowsAreSelected = true;
            else
              rowsAreSelected = false;
            
            // Cleared on every press; the next column-0 click or header toggle counts again.
            checkedCount = 0;
            
            if (!rowsAreSelected) {
                JOptionPane.showMessageDialog(null, "Please select at least one report for deletion", "Error", JOptionPane.ERROR_MESSAGE);
                return;
            }
            
            String reportFullName;
            ArrayList<String> reportNameList = new ArrayList<String>();
            // Walks backwards so removing a row does not shift the view indices of rows still to
            // be visited.
            for (int i = table.getRowCount() - 1; i >= 0; i--) {
                if (Boolean.valueOf(table.getValueAt(i, 0).toString())) {
                  String rowNum =  table.getValueAt(i, 1).toString();
                  String reportPath = reportWithPathMap.get(rowNum);
                  // Path and name are joined with no separator added, so path "/a/b/" and name
                  // "R1" give "/a/b/R1".
                  reportFullName = reportPath + rowNum;
                  reportNameList.add(reportFullName);
                  // i is a view index; the table may be sorted
                  tableModel.removeRow(table.convertRowIndexToModel(i));
                }
            }
            
            // Rows are removed from the table before the servlet is called; deletereport reloads
            // them if the call fails.
            deletereport(reportNameList);
            
          }
      });
      
      btnClose.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          frameObj.dispose();
        }
      });

      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "createFrame", "", "", "Method End.");
    } catch (Exception e) {
      Log.stackTraceLog(className, "createFrame", "", "", "Exception - ", e);
    }
  }
  
  /**
   * Sends the full report names to DashBoardServlet in a ReportDeleteDTO; a null answer counts as
   * failure, and res then holds text added to the error message.
   */
  private void deletereport(ArrayList<String> reportNameList){
    if (Start.debugLevel > 0)
      Log.debugLogAlways(className, "deletereport", "", "", "reportNameList = " + reportNameList);
    
    ReportDeleteDTO reportDeleteDTOObj = new ReportDeleteDTO();
    reportDeleteDTOObj.setWordWithPath(reportNameList);
    
    DashBoardServletClient dbClient = new DashBoardServletClient();
    StringBuffer res = new StringBuffer();
    Object answer = dbClient.getDataFromServlet(Start.urlCodeBase, "../../DashBoardServlet", reportDeleteDTOObj, res);
    // A failed request (null answer) may have deleted none of the removed rows: the list is read
    // again from the server.
    if(answer == null){
      // Empties the table and reads the list again from the server so it shows what still exists;
      // entries with the same names are overwritten in reportWithPathMap.
      tableModel.setRowCount(0);
      fillData();
    }
    
    // Once no rows remain, the header is unchecked, its listener detached, and Delete disabled.
    if(table.getRowCount() == 0){
      rendererComponent.setSelected(false);
      rendererComponent.removeItemListener(myItemListener);
      table.getTableHeader().repaint();
      btnDelete.setEnabled(false);
    }
      
    // A failed request gives the error; else one name gives the singular text.
    if(answer == null)
      JOptionPane.showMessageDialog(null, "Selected report(s) could not be deleted. " + res, "Error", JOptionPane.ERROR_MESSAGE);
    else if(reportNameList != null && reportNameList.size() != 0){
      // One name gives the singular message and several give the plural; an empty list gives no
      // message.
      if(reportNameList.size() == 1)
        JOptionPane.showMessageDialog(null, "Selected report is deleted successfully.", "Report Management",JOptionPane.INFORMATION_MESSAGE); 
      else
        JOptionPane.showMessageDialog(null, "Selected reports are deleted successfully.", "Report Management",JOptionPane.INFORMATION_MESSAGE);
    }
  }

  /**
   * Styles the header and cells and adds the hover handler; it returns the same table it was
   * given.
   */
  private JTable setTableProp(JTable table) {
    try {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "setTableProp", "", "", "Method Called.");
      table.setBackground(NSColor.tabelBackGroundColor());
      table.setSelectionForeground(NSColor.tableRowSelectionForeGroundColor());
      table.setSelectionBackground(NSColor.tableRowSelectionBackGroundColor());
      table.setBorder(BorderFactory.createLineBorder(Color.black));
      table.setFont(NSColor.mediumPlainFont());
      table.setGridColor(NSColor.rightPanelcolor());
      JTable.createScrollPaneForTable(table);

      JTableHeader tableHeader = table.getTableHeader();
      tableHeader.setBackground(NSColor.tableHeaderColor());
      tableHeader.setForeground(NSColor.tableHeaderFgColor());
      tableHeader.setReorderingAllowed(false);
      table.setTableHeader(tableHeader);
      // Overridden later in createTable by multiple-interval selection.
      table.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      table.setAutoResizeMode(JTable.AUTO_RESIZE_NEXT_COLUMN);
      table.setDefaultRenderer(Object.class, new ColumnRenderer());

      // Over the name column the cursor becomes a hand and the tooltip names the report type,
      // marking names as links.
      table.addMouseMotionListener(new MouseMotionAdapter(){
        public void mouseMoved(MouseEvent e) {
          JTable table =(JTable) e.getSource();
          int col = table.columnAtPoint(new Point(e.getX(), e.getY()));
          int row = table.rowAtPoint(new Point(e.getX(), e.getY()));
          
          if(col == 1){
            table.setCursor(new Cursor(Cursor.HAND_CURSOR));
            
          // The row comes from rowAtPoint, so the tooltip follows the row under the mouse.
          if(table.getValueAt(row, 2).toString().trim().equalsIgnoreCase("Html"))
            table.setToolTipText("Html Report");
          else
            table.setToolTipText("Word Report");
            
          }else{
            table.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
          }
        }
      });

      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "setTableProp", "", "", "Method End.");
    } catch (Exception e) {
      Log.stackTraceLog(className, "setTableProp", "", "", "Exception - ", e);
    }

    return table;
  }

  /**
   * On a header toggle, sets every row to the new state and checkedCount to the row count or 0;
   * with 4 rows, checking gives 4.
   */
  class MyItemListener implements ItemListener {
    public void itemStateChanged(ItemEvent e) {

      try {

        boolean change = (e.getStateChange() == ItemEvent.SELECTED);
        int numRows = table.getRowCount();
        checkedCount = change ? numRows : 0;
        for (int i = 0; i < numRows; i++) {
          table.setValueAt(new Boolean(change), i, 0);
        }

      } catch (Exception ex) {
        Log.stackTraceLog(className, "itemStateChanged", "", "", "Exception - ", ex);
      }

    }
  }

  /**
   * JCheckBox used as the column-0 header renderer. Renderers only paint, so it registers itself
   * as a mouse listener on the header, and a click there calls doClick, which flips its state and
   * fires MyItemListener.
   */
  class CheckBoxHeader extends JCheckBox implements TableCellRenderer, MouseListener {
    /**
     * Stays 0 unless setColumn is called, so only clicks on view column 0 toggle the checkbox.
     */
    protected int column;
    protected boolean mousePressed = false;

    public CheckBoxHeader(ItemListener itemListener) {
      // Assigns the outer field during construction; createTable then assigns the same object
      // again.
      rendererComponent = this;
      rendererComponent.addItemListener(itemListener);
      rendererComponent.setHorizontalAlignment(JLabel.CENTER);
    }

    public Component getTableCellRendererComponent(JTable table, Object value,
        boolean isSelected, boolean hasFocus, int row, int column) {

      if (table != null) {
        JTableHeader header = table.getTableHeader();
        if (header != null) {
          rendererComponent.setForeground(header.getForeground());
          rendererComponent.setBackground(header.getBackground());
          rendererComponent.setFont(header.getFont());
          // Removed before being added so that repeated painting keeps only one registration on
          // the header.
          header.removeMouseListener(rendererComponent);
          header.addMouseListener(rendererComponent);
        }
      }
      setBorder(UIManager.getBorder("TableHeader.cellBorder"));

      return rendererComponent;
    }

    protected void setColumn(int column) {
      this.column = column;
    }

    public int getColumn() {
      return column;
    }

    /**
     * A click counts only after a press on the header, as a single click on this checkbox's view
     * column with a valid model column.
     */
    protected void handleClickEvent(MouseEvent e) {
      if (mousePressed) {
        mousePressed = false;
        JTableHeader header = (JTableHeader) (e.getSource());
        JTable tableView = header.getTable();
        TableColumnModel columnModel = tableView.getColumnModel();
        int viewColumn = columnModel.getColumnIndexAtX(e.getX());
        int column = tableView.convertColumnIndexToModel(viewColumn);

        if (viewColumn == this.column && e.getClickCount() == 1 && column != -1) {
          // doClick toggles the checkbox and fires an ItemEvent to MyItemListener.
          doClick();
        }
      }
    }

    public void mouseClicked(MouseEvent e) {
      handleClickEvent(e);
      ((JTableHeader) e.getSource()).repaint();
    }

    public void mousePressed(MouseEvent e) {
      mousePressed = true;
    }

    public void mouseReleased(MouseEvent e) {
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }
  }
  
  /**
   * Builds a request ReportDTO with the test number, and type 1 when
   * SaveWordReportFromTemplateWindow.isFromHtml is set, sends it to DashBoardServlet and returns
   * the list in the reply. Any exception, for example from parsing testNum, is logged and null is
   * returned.
   */
  private ArrayList <ReportDTO> saveReport(){
    try{
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "saveReport", "", "", "method called");
      ReportDTO reportDTOObj = new ReportDTO();      
      
      if(SaveWordReportFromTemplateWindow.isFromHtml)
        reportDTOObj.setReportType((byte) 1);
      
      reportDTOObj.setTestNumber(Integer.parseInt(Start.testNum));
      DashBoardServletClient dbClient = new DashBoardServletClient();
      StringBuffer res = new StringBuffer();
      ReportDTO reportDTOObjFromServer =  (ReportDTO)dbClient.getDataFromServlet(Start.urlCodeBase, "../../DashBoardServlet", reportDTOObj, res); 
      return reportDTOObjFromServer.getReportDTOList();
    }catch(Exception e){
      Log.stackTraceLog(className, "saveReport", "", "", "Exception -", e);
      return null;
    }
  }
  
  /**
   * Wraps name-column text in an HTML anchor so names look like links; the href does nothing, and
   * opening is done by the table's mouse listener.
   */
  class ColumnRenderer extends DefaultTableCellRenderer{
    public Component getTableCellRendererComponent(JTable table, Object value,boolean isSelected, boolean hasFocus, int row, int column) {
      Component cellComponent= super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
      JLabel labelObj=(JLabel)cellComponent;
      
      // Column is a view index; header reordering is disabled, so view column 1 is always the name
      // column.
      if(column == 1){
        labelObj.setText("<HTML><a href=\"url\">" +labelObj.getText() +"</a></HTML>");
      }
      return cellComponent;
    }
  }

  /**
   * Builds and shows the window directly.
   */
  public static void main(String args[]) {
    new ReportManagement();
  }
}
