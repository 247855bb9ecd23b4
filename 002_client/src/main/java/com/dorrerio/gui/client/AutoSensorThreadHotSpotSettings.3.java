package com.dorrerio.gui.client;
import com.dorrerio.netstorm.gui.java.client.common.TableSorter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.EtchedBorder;
import javax.swing.event.TableModelListener;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.ParamInitializerDTO;
import pac1.Bean.rptUtilsBean;

/**
 * Window listing hotspot threads in a sortable table, with buttons for copying a stack trace,
 * going back, closing, refreshing, and auto refresh. It is also the mouse and table model listener
 * for its own tables.
 */
public class AutoSensorThreadHotSpotSettings extends JFrame implements ActionListener, MouseMotionListener, TableModelListener, MouseListener {
    private JLabel noDataMsg = null;
    private String tmpmsgForTitle;
    private String threadStackTrace;
    public MyTableModel2 tableModelForSrc2;
    private JTable tableForThreadStackTrace = null;
    private TableSorter sorter;
    private TableSorter sorter2;
    private String[] columnType;
    private String[] columnType2; 
    private AutoRefresh AutoRefreshObj = new AutoRefresh();
    private Vector vectThreadHotSpotData = new Vector();
    private static String className = "AutoSensorThreadHotSpotSettings";
    private JButton btnRefresh;
    private JButton btnCopy;
    private JButton btnClose;
    private JButton btnApply;
    private JButton btnBack;
    private JCheckBox chkAutoRefresh;
    private JTextField txtAutoRefresh;
    private JTable dataTableForSrc;
    private JPanel hotspotDetailPanel;
    private MyTableModel tableModelForSrc;
    private JTable dataTable;
    private JTextField txtSearchThreadStack;
    private int mode = 0;                       //1 for auto mode, else 0
    private String zoomTitle = null;
    private JLabel secondLabel = null; 
    private boolean isZoom = false;
    /*
     * Whether this window was opened from the group by GUI
     */
    private boolean isGBGui;
    /**
     * This field is static, so every window of this class shares one value. When it is set and
     * reports success, column hiding and group-by take the other branch.
     */
    public static ParamInitializerDTO paramInitializerDTO;
    //////////////////////////////////////////////////////////// Buttons Panel /////////////////////////////////////////////////////        
    private JPanel createButtonPanel() {
        try{
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new GridBagLayout());
        
        btnCopy = new JButton("Copy Stack Trace");
        btnCopy.addActionListener(this);
        btnCopy.setActionCommand("Copy");
        btnCopy.setToolTipText("Copy Thread Stack Trace");
        btnCopy.setEnabled(false);
        GridBagConstraints c = new GridBagConstraints();
        c.gridy=0;
        c.gridx=0;
        c.anchor=GridBagConstraints.WEST;
        c.insets=new Insets(0,0,10,10); 
        buttonPanel.add(btnCopy,c);
        
        /*
         * Back button is shown only when opened from the group by GUI
         */
        btnBack = new JButton("Back");
        btnBack.addActionListener(this);
        if (!isGBGui)
            btnBack.setVisible(false);
        else
            btnBack.setVisible(true);
        btnBack.setActionCommand("Back_Command");
        GridBagConstraints c3 = new GridBagConstraints();
        c3.gridy=0;
        c3.gridx=1;
        c3.anchor=GridBagConstraints.WEST;
        c3.insets=new Insets(0,0,10,10); 
        buttonPanel.add(btnBack,c3);
        
        btnClose = new JButton("Close");
        btnClose.addActionListener(this);
        btnClose.setActionCommand("Close");
        GridBagConstraints c1 = new GridBagConstraints();
        c1.gridy=0;
        c1.gridx=2;
        c1.anchor=GridBagConstraints.WEST;
        c1.insets=new Insets(0,0,10,10); 
        buttonPanel.add(btnClose,c1);
        
        btnRefresh = new JButton("Refresh");
        btnRefresh.addActionListener(this);
        btnRefresh.setActionCommand("Refresh");
        GridBagConstraints c2 = new GridBagConstraints();
        c2.gridy=0;
        c2.gridx=3;
        c2.anchor=GridBagConstraints.WEST;
        c2.insets=new Insets(0,0,10,10); 
        // Refresh is added to the panel only under this condition. In other modes the button
        // exists but is never shown.
        if(mode==1 && !isZoom && !isGBGui)
        buttonPanel.add(btnRefresh,c2);
        
        
        chkAutoRefresh = new JCheckBox("Auto Refresh");
        if(mode==1 && !isZoom && !isGBGui)
           chkAutoRefresh.setSelected(true);
        else
           chkAutoRefresh.setSelected(false);
        chkAutoRefresh.setBackground(NSColor.leftPanelcolor());
        ItemListener itemListener = new ItemListener(){
            public void itemStateChanged(ItemEvent e){
                // Selecting clears the search text and resets the interval to 60 seconds.
                // Deselecting hides the interval controls and cancels the auto refresh timer.
                if(e.getStateChange()==ItemEvent.SELECTED){
                    txtSearchThreadStack.setText("");
                    txtAutoRefresh.setVisible(true);
                    secondLabel.setVisible(true);
                    txtAutoRefresh.setText("60");
                    btnApply.setVisible(true);
                }else{
                    txtAutoRefresh.setVisible(false);
                    btnApply.setVisible(false);
                    secondLabel.setVisible(false);
                    AutoRefreshObj.timer.cancel();
                }
            }
        };
        chkAutoRefresh.addItemListener(itemListener);
        GridBagConstraints c3_2 = new GridBagConstraints();
        c3_2.anchor=GridBagConstraints.WEST;
        c3_2.insets=new Insets(0,0,10,10); 
        c3_2.gridy=0;c3_2.gridx=4;
        // The checkbox is added only in auto mode. Elsewhere it stays out of the panel, so the
        // listener above can never fire.
        if(mode==1 && !isZoom && !isGBGui)
        buttonPanel.add(chkAutoRefresh, c3_2);
        
        
        // The interval field, label and Apply button are always added but start hidden outside
        // auto mode. The checkbox listener toggles them later.
        txtAutoRefresh = new JTextField();
        txtAutoRefresh.setPreferredSize(new Dimension(20, 22));
        txtAutoRefresh.setText("60");
        if(mode==1 && !isZoom && !isGBGui)
        txtAutoRefresh.setVisible(true);
        else
        txtAutoRefresh.setVisible(false);
        txtAutoRefresh.setToolTipText("Enter time interval (in sec.) to refresh data");
        GridBagConstraints c4 = new GridBagConstraints();
        c4.anchor=GridBagConstraints.WEST;
        c4.insets=new Insets(0,0,10,10); 
        c4.gridy=0;c4.gridx=5;c4.fill=GridBagConstraints.HORIZONTAL;
        // The field keeps its 20 pixel preferred width and gets 40 pixels of internal padding,
        // which makes it about 60 pixels wide.
        c4.ipadx = 40;
        buttonPanel.add(txtAutoRefresh, c4);
        
        secondLabel = new JLabel(" second(s)"); secondLabel.setFont(NSColor.mediumPlainFont()); 
        secondLabel.setBackground(NSColor.leftPanelcolor()); secondLabel.setForeground(Color.BLUE); 
        if(mode==1 && !isZoom && !isGBGui)
            secondLabel.setVisible(true);
        else
            secondLabel.setVisible(false);
          GridBagConstraints c5 = new GridBagConstraints();
        c5.anchor=GridBagConstraints.WEST;
        c5.insets=new Insets(0,0,10,10); 
        c5.gridy=0;c5.gridx=6;c5.fill=GridBagConstraints.HORIZONTAL;
        c5.ipadx = 40;
        buttonPanel.add(secondLabel, c5);
        
        btnApply = new JButton("Apply");
        btnApply.addActionListener(this);
        if(mode==1 && !isZoom && !isGBGui)
            btnApply.setVisible(true);
        else
            btnApply.setVisible(false);
        btnApply.setActionCommand("Apply");
        GridBagConstraints c6 = new GridBagConstraints();
        c6.anchor=GridBagConstraints.WEST;
        c6.insets=new Insets(0,0,10,0); 
        c6.gridy=0;c6.gridx=7;c6.fill=GridBagConstraints.BOTH;
        buttonPanel.add(btnApply, c6);
        // Stays hidden here. It sits at the end of the row, ready to be shown when there is no new
        // data.
        noDataMsg = new JLabel("    Note : No new Hotspot Data !!! ");
        noDataMsg.setVisible(false);
        GridBagConstraints c7 = new GridBagConstraints();
        c7.anchor=GridBagConstraints.WEST;
        c7.insets=new Insets(0,0,10,0); 
        c7.gridy=0;c7.gridx=8;c7.fill=GridBagConstraints.BOTH;
        buttonPanel.add(noDataMsg, c7);
        buttonPanel.setBackground(NSColor.leftPanelcolor());
        return buttonPanel;
        } catch (Exception e) {
            Log.stackTraceLog(className, "createControlBtnPanel", "", "", "Exception - ", e);
            return new JPanel();
        }
    }  
    
    /**
     * Lays out the down panel on the left and the buttons in the middle. The blank label takes
     * extra width (weight 0.5) and pushes both to the left.
     */
    private JPanel createControlBtnPanel() {
        try{
        JPanel controlBtnPanel = new JPanel();
        controlBtnPanel.setLayout(new GridBagLayout());
            
        GridBagConstraints c2 = new GridBagConstraints();
        c2.anchor=GridBagConstraints.WEST;
        c2.insets=new Insets(0,0,10,0); 
        c2.gridy=0;c2.gridx=0;c2.weightx=0.2;c2.fill=GridBagConstraints.VERTICAL;
        controlBtnPanel.add(createDownPanel(),c2);
        
        GridBagConstraints c5 = new GridBagConstraints();
        c5.anchor=GridBagConstraints.CENTER;
        c5.insets=new Insets(0,0,10,0); 
        c5.gridy=0;c5.gridx=1;c5.fill=GridBagConstraints.VERTICAL;
        controlBtnPanel.add(createButtonPanel(),c5);
        
        GridBagConstraints c4 = new GridBagConstraints();
        c4.anchor=GridBagConstraints.EAST;
        c4.insets=new Insets(0,0,10,0); 
        c4.gridy=0;c4.gridx=2;c4.weightx=0.5;
            controlBtnPanel.add(new JLabel("  "),c4); 
        controlBtnPanel.setBackground(NSColor.leftPanelcolor());
        return controlBtnPanel;
        } catch (Exception e) {
            JPanel controlBtnPanel = new JPanel();
            controlBtnPanel.setBackground(NSColor.leftPanelcolor());
            Log.errorLog(className, "createControlBtnPanel", "", "", "Exception - " + e);
            return controlBtnPanel;
        }
    }
    
    /**
     * Returns null after showing an error dialog if the table cannot be built. It returns an empty
     * panel on an exception. Callers must handle both results.
     */
    private JPanel createTablePanel() {
        try {
            Log.debugLog(className, "createTablePanel", "", "", "Method called.");
            dataTableForSrc = createTableForThreaddetails();
            if (dataTableForSrc==null){
                JOptionPane.showMessageDialog(null, "Can not create data table.", "Error", JOptionPane.ERROR_MESSAGE);
                return null;
            }

            // The count comes from vectThreadHotSpotData and is shown with thousands separators,
            // e.g. 12345 becomes "12,345".
            String totalHotspots = rptUtilsBean.convertNumberToCommaSeparate ("" + vectThreadHotSpotData.size());
            hotspotDetailPanel = new JPanel();
            
            BorderLayout grid = new BorderLayout(5, 7);
            hotspotDetailPanel.setLayout(grid);
            hotspotDetailPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), " HotSpot Thread Details (Total HotSpot Threads = " + totalHotspots + ") "+zoomTitle));
            JPanel tablePanel = new JPanel(new BorderLayout());            
            dataTableForSrc.addMouseListener(this);
            dataTableForSrc.addMouseMotionListener(this);
            JScrollPane scrollPane = new JScrollPane(dataTableForSrc);
            // The preferred height is only 30, so the panel asks for little room. BorderLayout's
            // center gives the table whatever space is left.
            scrollPane.setPreferredSize(new Dimension(dataTableForSrc.getPreferredSize().width, 30));
            tablePanel.add(scrollPane, BorderLayout.CENTER);
            hotspotDetailPanel.add(tablePanel, BorderLayout.CENTER);
            hotspotDetailPanel.setBackground(NSColor.leftPanelcolor());
            return hotspotDetailPanel;
        }catch(Exception e){
            Log.stackTraceLog(className, "createTablePanel", "", "", "Exception - ", e);
            return new JPanel();
        }
    }
    
    /**
     * Builds the nine column thread table behind a TableSorter. columnType must match the headers
     * index for index. The ninth, untitled column is hidden in setTableProp.
     */
    private JTable createTableForThreaddetails(){
        try{
            JTable sourceMethodDataTable = null;
            String tableHeaderSourceMethods[] = {"Thread ID", "Thread Name", "HotSpot Entry Time (Absolute)", "HotSpot Entry Time (Elapsed)", "HotSpot Duration (ss.ms)", "Thread State", "Thread Priority", "Stack Depth", ""};
            columnType = new String[]{"Numeric", "String", "String","String", "Numeric","String", "Numeric", "Numeric", "Numeric"};
            tableModelForSrc = new MyTableModel(tableHeaderSourceMethods);

            sorter = new TableSorter(tableModelForSrc, columnType);
            dataTable = new JTable(sorter){

                @Override
                   public Component prepareRenderer(TableCellRenderer renderer,
                     int Index_row, int Index_col) {
                    Component comp;
                    try{
                      comp = super.prepareRenderer(renderer, Index_row, Index_col);
                    }catch(Exception e){
                    return null;}

                    return comp;
                  }
            };

            // This window receives tableChanged events from the model.
            tableModelForSrc.addTableModelListener(this);

            sourceMethodDataTable = setTableProp(dataTable, false);

            return sourceMethodDataTable;
        }
        catch(Exception e){
            Log.stackTraceLog(className, "createTableForThreaddetails", "", "", "Exception - ", e);
            return null;
        }
    }
    
    /**
     * Builds the five column stack frame table. columnType2 must match these headers index for
     * index.
     */
    private JTable createTableForThreadHotSpotdetails(){
            Log.debugLog(className, "createTableForThreadHotSpotdetails", "", "", "Method called.");
            JTable sourceMethodDataTable = null;

            String  tableHeaderSourceMethods2[] = {"Frame", "Class", "Method", "Line", "Source File"};
            columnType2 = new String[]{"Numeric", "String", "String", "Numeric", "String"};
            tableModelForSrc2 = new MyTableModel2(tableHeaderSourceMethods2);

            sorter2 = new TableSorter(tableModelForSrc2, columnType2);
            tableForThreadStackTrace= new JTable(sorter2){
                
                @Override
                   public Component prepareRenderer(TableCellRenderer renderer, int Index_row, int Index_col) {
	                 Component comp=null;
                    try{
                      comp = super.prepareRenderer(renderer, Index_row, Index_col);
                    }catch(Exception e){
                        Log.stackTraceLog(className, "prepareRenderer", "", "", "Exception", e);
                    }

                    return comp;
	        }
            };

            tableModelForSrc2.addTableModelListener(this);
            sourceMethodDataTable = setTableProp(tableForThreadStackTrace, true);
            return sourceMethodDataTable;
    }
    
    /**
     * Styles a table and sets its column widths. The flag picks the sorter, so sorter or sorter2
     * must already be created before this call. Returns null on an exception.
     */
    private JTable setTableProp(JTable sourceMethodsDataTable, boolean isStackTraceTable) {
        
        Log.debugLog(className, "setTableProp", "", "", "Method called.");
        
        try {
                sourceMethodsDataTable.setBackground(NSColor.tabelBackGroundColor());

                sourceMethodsDataTable.setSelectionForeground(NSColor.tableRowSelectionForeGroundColor());
                sourceMethodsDataTable.setSelectionBackground(NSColor.tableRowSelectionBackGroundColor());
                
                sourceMethodsDataTable.setBorder(BorderFactory.createLineBorder(Color.black));
                sourceMethodsDataTable.setFont(NSColor.mediumPlainFont());
                sourceMethodsDataTable.setGridColor(NSColor.rightPanelcolor());
                JTable.createScrollPaneForTable(sourceMethodsDataTable);

                final JTableHeader tableHeader = sourceMethodsDataTable.getTableHeader();


                tableHeader.setDefaultRenderer(new TableCellRenderer()
                {
                    // This is read when the renderer object is built, before setDefaultRenderer
                    // replaces it. It therefore holds the previous renderer, and delegating to it
                    // does not recurse into this one.
                    private final TableCellRenderer defaultRenderer = tableHeader.getDefaultRenderer();

                    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,boolean hasFocus, int row, int col)
                    {
                        // The cast assumes the wrapped header renderer is a JLabel.
                        JComponent c = (JComponent)defaultRenderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
                        JLabel label=(JLabel)c;
                        String DefaultToolTip = "";
                        if(label.getText().equals("Thread ID"))
                            label.setToolTipText("Id of thread");
                        else if(label.getText().equals("Thread Name"))
                            label.setToolTipText("Name of thread");
                        else if(label.getText().equals("HotSpot Entry Time (Absolute)"))
                            label.setToolTipText("Absolute time when thread entered hotspot in MM/dd/yy HH:MM:SS format");
                        else if(label.getText().equals("HotSpot Entry Time (Elapsed)"))
                            label.setToolTipText("Elapsed time when thread entered hotspot in HH:MM:SS format");
                        else if(label.getText().equals("HotSpot Duration (ss.ms)"))
                            label.setToolTipText("HotSpot duration in seconds.miliseconds");
                        else if(label.getText().equals("Thread State"))
                            label.setToolTipText("State of thread");
                        else if(label.getText().equals("Thread Priority"))
                            label.setToolTipText("Priority of thread");
                        else if(label.getText().equals("Stack Depth"))
                            label.setToolTipText("Total number of frames in thread stack");
                        else
                            label.setToolTipText(label.getText());

                        return c;
                    }
                });
                tableHeader.setBackground(NSColor.tableHeaderColor());
                tableHeader.setForeground(NSColor.tableHeaderFgColor());

                JTable.createScrollPaneForTable(sourceMethodsDataTable);

                Dimension tableDimension= sourceMethodsDataTable.getIntercellSpacing();
                int tableLength=tableDimension.width;
                int tableHeight=tableDimension.height;
                // Widens the gap between cells by 12 pixels, e.g. a spacing of 1 becomes 13.
                sourceMethodsDataTable.setIntercellSpacing(new Dimension(tableLength+12,tableHeight));
                tableHeader.setReorderingAllowed(false);
            
            if(isStackTraceTable){
                sorter2.setTableHeader(tableHeader);
            }else{
                sorter.setTableHeader(tableHeader);
            }
            
            sourceMethodsDataTable.setTableHeader(tableHeader);
            if(isStackTraceTable)
                sourceMethodsDataTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            else    
                sourceMethodsDataTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            
            sourceMethodsDataTable.setAutoResizeMode(JTable.AUTO_RESIZE_NEXT_COLUMN);
            
                TableColumn tcolumn = null;
                int cols = sourceMethodsDataTable.getColumnCount();
                
                for(int i=0;i<cols;i++)
                {
                    tcolumn = sourceMethodsDataTable.getColumnModel().getColumn(i);
                    if(!isStackTraceTable){
                    if(i==0){
                        tcolumn.setPreferredWidth(80);
                    }
                    if(i==1){
                        tcolumn.setPreferredWidth(300);
                    }
                    if(i==2){
                        tcolumn.setPreferredWidth(250);
                    }
                    //hide the elapsed entry time column for NDE
                    if (null != paramInitializerDTO && paramInitializerDTO.isSuccess()) {
                        if (i == 3 && Start.product.equals("NDE")) {
                            tcolumn.setMinWidth(0);
                            tcolumn.setPreferredWidth(0);
                            tcolumn.setResizable(false);
                            tcolumn.setWidth(0);
                            tcolumn.setMaxWidth(0);
                        }
                    } else if (i == 3 && (Start.product.equals("NDE") || Start.rightPane.testRunData.isnDE_Continuous_Mode())) {
                        tcolumn.setMinWidth(0);
                        tcolumn.setPreferredWidth(0);
                        tcolumn.setResizable(false);
                        tcolumn.setWidth(0);
                        tcolumn.setMaxWidth(0);
                    }
                    // When the column was hidden above, its max width is 0. TableColumn clamps
                    // this preferred width to 0, so the column stays hidden.
                    if(i==3){
                        tcolumn.setPreferredWidth(250);
                    }
                    if(i==4){
                        tcolumn.setPreferredWidth(200);
                    }
                    if(i==5){    
                        tcolumn.setPreferredWidth(200);
                    }
                    if(i==6){
                        tcolumn.setPreferredWidth(150);
                    }
                    if(i==7){
                        tcolumn.setPreferredWidth(100);
                    }
                    //last column is hidden
                    if(i==8){
                        tcolumn.setMinWidth(0);
                        tcolumn.setMaxWidth(0);
                        tcolumn.setResizable(false);
                    }
                    }
                    
                    // Caps the Frame column at 80 and the Line column at 140 in the stack frame
                    // table.
                    if(isStackTraceTable){
                        if(i==0)
                          tcolumn.setMaxWidth(80);
                        if(i==3)    
                        tcolumn.setMaxWidth(140);
                    }
                    
                    tcolumn.setCellRenderer(new ColumnRenderer(isStackTraceTable));
                }          
            return sourceMethodsDataTable;
        }  catch (Exception e) {
            Log.stackTraceLog(className, "setTableProp", "", "", "Exception - ", e);
            return null;
        }
}
    
    /**
     * Reloads the thread table in place. It is synchronized, so two refreshes cannot interleave
     * their clear and refill.
     */
    public synchronized void RefreshData(StringBuffer responseString) {
        Log.debugLog(className, "RefreshData", "", "", "Method called.");
        try {
            // The selection is restored by row position, not by thread. If rows move, a different
            // thread may end up selected.
            int selectedRow = dataTableForSrc.getSelectedRow();
            getThreadHotSpotData(true);
            // Old rows are cleared and the view is notified before refilling, so stale rows are
            // not shown next to new ones.
            tableModelForSrc.vector.clear();
            tableModelForSrc.fireTableDataChanged();
            // The caller's buffer is emptied before it is handed on. Any text it held is
            // discarded.
            responseString.setLength(0);
            setTableDataForThreadHotspot(responseString);
 
            // Restored only if that row still exists after the refresh.
            if(selectedRow != -1 && dataTableForSrc.getRowCount()>selectedRow)
             dataTableForSrc.setRowSelectionInterval(selectedRow,selectedRow);
            // The title counts the rows now in the model, not vectThreadHotSpotData.
            String totalHotspots = rptUtilsBean.convertNumberToCommaSeparate ("" + tableModelForSrc.vector.size());
            hotspotDetailPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), " HotSpot Thread Details (Total HotSpot Threads = " + totalHotspots + ") "+zoomTitle));
            hotspotDetailPanel.repaint();
            hotspotDetailPanel.revalidate();
            
        } catch (Exception e) {           
            Log.stackTraceLog(className, "RefreshData", "", "", "Error in refreshing the data.", e);
        }
    }
    
    /**
     * Builds clipboard text from threadStackTrace split on "|". With frames "a|b|c" and title X it
     * gives "Thread Stack Trace for X", then "a", then "  b", then "  c", each on its own line.
     * Returns an empty string after an error dialog.
     */
    private String getStringForClipBoard() {
        Log.debugLog(className, "getStringForClipBoard", "", "", "Method called.");
        try{
        StringBuilder thdStackTrace = new StringBuilder("");
        thdStackTrace.append("Thread Stack Trace for " + tmpmsgForTitle + "\n"); 
        
        String[] arrayTrcData = rptUtilsBean.strToArrayData(threadStackTrace, "|");
        for (int methodLoopCount = 0; methodLoopCount < arrayTrcData.length; methodLoopCount++) {
        String methodToDis = arrayTrcData[methodLoopCount];

        String space = "";
        //indent every frame after the first one
        if (methodLoopCount != 0) {
            space += "  ";
        }
        thdStackTrace.append(space + methodToDis + "\n");
        }
        return thdStackTrace.toString();
        }catch(Exception e){
            JOptionPane.showMessageDialog(null, "Error in copy thread stack trace.", "Stack Trace Detail(s)", JOptionPane.ERROR_MESSAGE);
            Log.stackTraceLog(className, "getStringForClipBoard", "", "", "Exception in thread stack trace.", e);
            return "";
        }
    }
    
    /**
     * With a successful paramInitializerDTO, group-by starts from it directly. Otherwise the user
     * is asked for a depth first.
     */
    private void applyGroupBy(){
        Log.debugLog(className, "applyGroupBy", "", "", "Method called.");
        if (null != paramInitializerDTO && paramInitializerDTO.isSuccess()) {
            startGroupByHotSpotDetailsGUIFromWD(paramInitializerDTO);
        } else {
            int depth = getCustomDepthFromUser();
            // Only depths from 0 to 63999 go on. Any other value ends the action with just a debug
            // log.
            if (depth >= 64000 || depth < 0) {
                Log.debugLog(className, "actionPerformed", "", "", "Ignored due to invalid depth or cancellation. depth :" + depth);
                return;
            }
            startGroupByHotSpotDetailsGUI(depth, "");
        }
    }
}
