/*
 * Builds and drives a Swing window that lists thread hotspots for one tier, server and app over a
 * time window, and shows the stack trace of a chosen thread underneath. openThreadHotSpot sets the
 * window bounds and the mode, then fetches rows through a servlet command into
 * vectThreadHotSpotData. It then builds the panels, fills the upper table and loads the first
 * thread's trace. Filter, Refresh, Apply and the auto-refresh timer move startTime and endTime,
 * and RefreshData then fetches again and refills the table. Hidden column 8 maps a sorted view row
 * back to its stored row, and the static paramInitializerDTO, when set and successful, switches
 * every path to its own test run data.
 */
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
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.SimpleDateFormat;
import javax.swing.JComboBox;
import javax.swing.JSplitPane;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.ProgressBar;
import com.dorrerio.netstorm.gui.java.client.common.ClientUtils;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.ImageIcon;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedTestRunData;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.util.regex.Pattern;
import java.awt.Rectangle;
import java.util.Calendar;
import java.util.Date;
import javax.swing.table.DefaultTableModel;
import pacServletClient.ServletReport;
import java.net.URL;
import java.net.URLEncoder;
import javax.swing.SwingConstants;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableCellRenderer;
import java.awt.Cursor;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import javax.swing.JFileChooser;
import org.jfree.ui.ExtensionFileFilter;
import java.net.MalformedURLException;
import pac1.Bean.Excel;
import pac1.Bean.PDF;
import pac1.Bean.WordDoc;


/**
 * Acts as its own action, mouse, mouse-motion and table-model listener. The JFrame it extends is
 * never shown itself: setVisible is overridden to show mainFrame, which openThreadHotSpot creates.
 * The mouse listeners are attached only to the hotspot table, so the mouse callbacks always read
 * coordinates of dataTableForSrc.
 */
public class AutoSensorThreadHotSpotSettings extends JFrame implements ActionListener, MouseMotionListener, TableModelListener, MouseListener {
    /**
     * Shown beside the buttons only when an auto-refresh fetch returns no data rows.
     * getThreadHotSpotData hides it again when a later fetch succeeds.
     */
    private javax.swing.JLabel noDataMsg = null;
    /**
     * Built by viewThreadHotspot from the selected thread's id, name, entry time and duration. It
     * is used both in the stack trace panel title and as the first line of the copied text.
     */
    private String tmpmsgForTitle;
    /**
     * Raw stack trace line returned by the thread dump command for the last viewed thread.
     * getStringForClipBoard splits it on '|' into one frame per line.
     */
    private String threadStackTrace;
    /**
     * Model behind the lower stack trace table; its rows are replaced by
     * setTableDataForThreadHotspotDetails each time a thread is viewed.
     */
    public MyTableModel2 tableModelForSrc2;
    private JTable tableForThreadStackTrace = null;
    /**
     * Wraps tableModelForSrc so header clicks sort the upper table. Because the view order then
     * differs from the stored order, code reads hidden column 8 to find the stored row instead of
     * using the view row number.
     */
    private TableSorter sorter;
    private TableSorter sorter2;
    /**
     * Per-column sort kind handed to TableSorter, so "Numeric" columns sort by value rather than
     * as text. It must have one entry per header, nine for the upper table.
     */
    private String[] columnType;
    private String[] columnType2; 
    /**
     * Owns the auto-refresh Timer. The Timer exists from construction, so timer.cancel() in
     * closeOperation or in the checkbox listener works even if auto refresh never started.
     */
    private AutoRefresh AutoRefreshObj = new AutoRefresh();
    /**
     * Holds rows of fourteen strings built by getThreadHotSpotData. The first eight match the
     * visible columns, index 8 is the row's own position, and 9 to 13 carry app id, server id,
     * tier id, hotspot start in ms and flowpath instance.
     */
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
    /**
     * Set by openThreadHotSpot from Start.testViewMode. The refresh button and auto-refresh
     * controls appear only when it is 1 and the window is neither zoomed nor opened from group by.
     */
    private int mode = 0;                       //1 for auto mode, else 0
    /**
     * Suffix of the upper panel title giving start, end, tier, server and app; it is rebuilt
     * whenever the time window moves.
     */
    private String zoomTitle = null;
    private JLabel secondLabel = null; 
    /**
     * When true, the minutes combo is not added to the header row, duration checks in the Apply
     * path are skipped and startTime/endTime keep the values passed in.
     */
    private boolean isZoom = false;
    /*
     * Whether this window was opened from the group by GUI
     */
    private boolean isGBGui;
    /**
     * Static, so it is shared by every window of this class. When non-null and isSuccess() is
     * true, time zone, run start, test run number and time window come from it instead of
     * Start.rightPane.
     */
    public static ParamInitializerDTO paramInitializerDTO;
    //////////////////////////////////////////////////////////// Buttons Panel /////////////////////////////////////////////////////        
    private JPanel createButtonPanel() {
        // Lays out the bottom row of buttons in one GridBagLayout row, columns 0 to 8. Visibility
        // reads mode, isZoom and isGBGui, so this must run after openThreadHotSpot has set them.
        try{
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new GridBagLayout());
        
        btnCopy = new JButton("Copy Stack Trace");
        btnCopy.addActionListener(this);
        btnCopy.setActionCommand("Copy");
        btnCopy.setToolTipText("Copy Thread Stack Trace");
        // Stays disabled until setTableDataForThreadHotspot sees at least one row or a thread id
        // is clicked in the table.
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
        // Shown only in the group-by case, where eventBack returns to the previous screen.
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
        // Outside online, non-zoom, non-group-by use, the Refresh button is created but never
        // added to the panel, so it cannot be clicked.
        if(mode==1 && !isZoom && !isGBGui)
        buttonPanel.add(btnRefresh,c2);
        
        
        chkAutoRefresh = new JCheckBox("Auto Refresh");
        // Preselected in the auto case so that the later eventApply call in openThreadHotSpot
        // starts the timer straight away.
        if(mode==1 && !isZoom && !isGBGui)
           chkAutoRefresh.setSelected(true);
        else
           chkAutoRefresh.setSelected(false);
        chkAutoRefresh.setBackground(NSColor.leftPanelcolor());
        // Selecting the box clears the search keyword and shows the interval field reset to 60
        // seconds, along with its label and the Apply button; it does not start a timer, only
        // Apply does. Deselecting hides these controls and cancels the timer. The listener refers
        // to fields created further down, which works because it only runs after the panel is
        // built.
        ItemListener itemListener = new ItemListener(){
            public void itemStateChanged(ItemEvent e){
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
                    // A cancelled java.util.Timer cannot be scheduled again, which is why
                    // startAutoRefresh creates a fresh Timer each time.
                    AutoRefreshObj.timer.cancel();
                }
            }
        };
        chkAutoRefresh.addItemListener(itemListener);
        GridBagConstraints c3_2 = new GridBagConstraints();
        c3_2.anchor=GridBagConstraints.WEST;
        c3_2.insets=new Insets(0,0,10,10); 
        c3_2.gridy=0;c3_2.gridx=4;
        if(mode==1 && !isZoom && !isGBGui)
        buttonPanel.add(chkAutoRefresh, c3_2);
        
        
        // Always added to the panel; only its visibility follows the auto-refresh condition, so
        // the checkbox listener can show it later.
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
        // ipadx widens the field by 40 pixels beyond its preferred width of 20, leaving room for a
        // few digits of seconds.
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
        // Hidden until getThreadHotSpotData reports that an auto refresh found nothing new.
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
    
    private JPanel createControlBtnPanel() {
        try{
        // Places the download controls at column 0, the button panel at column 1 and an empty
        // label at column 2.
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
        // The blank label with weight 0.5 takes the spare width, keeping the real controls to the
        // left.
        c4.gridy=0;c4.gridx=2;c4.weightx=0.5;
            controlBtnPanel.add(new JLabel("  "),c4); 
        controlBtnPanel.setBackground(NSColor.leftPanelcolor());
        return controlBtnPanel;
        } catch (Exception e) {
            // On failure a blank panel with the same background stands in, so the frame layout
            // keeps its shape.
            JPanel controlBtnPanel = new JPanel();
            controlBtnPanel.setBackground(NSColor.leftPanelcolor());
            Log.errorLog(className, "createControlBtnPanel", "", "", "Exception - " + e);
            return controlBtnPanel;
        }
    }
    
    private JPanel createTablePanel() {
        try {
            // Called from openThreadHotSpot after the first fetch, so the count in the title
            // reflects rows already in vectThreadHotSpotData.
            Log.debugLog(className, "createTablePanel", "", "", "Method called.");
            dataTableForSrc = createTableForThreaddetails();
            // A null table means table creation or setTableProp failed. Null is then returned to
            // the split pane after the error dialog.
            if (dataTableForSrc==null){
                JOptionPane.showMessageDialog(null, "Can not create data table.", "Error", JOptionPane.ERROR_MESSAGE);
                return null;
            }

            String totalHotspots = rptUtilsBean.convertNumberToCommaSeparate ("" + vectThreadHotSpotData.size());
            hotspotDetailPanel = new JPanel();
            
            BorderLayout grid = new BorderLayout(5, 7);
            hotspotDetailPanel.setLayout(grid);
            hotspotDetailPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), " HotSpot Thread Details (Total HotSpot Threads = " + totalHotspots + ") "+zoomTitle));
            JPanel tablePanel = new JPanel(new BorderLayout());            
            // Only this table gets the mouse listeners, which load stack traces on column 0 and
            // open the flowpath report on column 4.
            dataTableForSrc.addMouseListener(this);
            dataTableForSrc.addMouseMotionListener(this);
            JScrollPane scrollPane = new JScrollPane(dataTableForSrc);
            // Height 30 is only a starting size; the split pane divider at 200 pixels decides the
            // visible height.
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
     * Builds the upper table: a MyTableModel with nine headers, the last blank one for the hidden
     * row index, wrapped by a TableSorter that the JTable displays. Returns the styled table, or
     * null if anything throws.
     */
    private JTable createTableForThreaddetails(){
        try{
            JTable sourceMethodDataTable = null;
            String tableHeaderSourceMethods[] = {"Thread ID", "Thread Name", "HotSpot Entry Time (Absolute)", "HotSpot Entry Time (Elapsed)", "HotSpot Duration (ss.ms)", "Thread State", "Thread Priority", "Stack Depth", ""};
            columnType = new String[]{"Numeric", "String", "String","String", "Numeric","String", "Numeric", "Numeric", "Numeric"};
            tableModelForSrc = new MyTableModel(tableHeaderSourceMethods);

            sorter = new TableSorter(tableModelForSrc, columnType);
            // The table shows the sorter, not the model, so view row numbers are sorted positions.
            dataTable = new JTable(sorter){

                @Override
                   public Component prepareRenderer(TableCellRenderer renderer,
                     int Index_row, int Index_col) {
                    Component comp;
                    // A renderer exception makes this cell return null instead of letting the
                    // exception escape painting.
                    try{
                      comp = super.prepareRenderer(renderer, Index_row, Index_col);
                    }catch(Exception e){
                    return null;}

                    return comp;
                  }
            };

            tableModelForSrc.addTableModelListener(this);

            // Passing false selects the hotspot column widths, hides column 8 and makes sorter the
            // header owner.
            sourceMethodDataTable = setTableProp(dataTable, false);

            return sourceMethodDataTable;
        }
        catch(Exception e){
            Log.stackTraceLog(className, "createTableForThreaddetails", "", "", "Exception - ", e);
            return null;
        }
    }
    
    /**
     * Builds the lower stack trace table with five columns, its own model and its own sorter.
     * Unlike the upper table it has no try block, so an exception reaches
     * createTablePanelForThreadHotSpotDetails, which catches it.
     */
    private JTable createTableForThreadHotSpotdetails(){
            Log.debugLog(className, "createTableForThreadHotSpotdetails", "", "", "Method called.");
            JTable sourceMethodDataTable = null;

            String  tableHeaderSourceMethods2[] = {"Frame", "Class", "Method", "Line", "Source File"};
            // Frame and Line sort numerically; the other three columns sort as text.
            columnType2 = new String[]{"Numeric", "String", "String", "Numeric", "String"};
            tableModelForSrc2 = new MyTableModel2(tableHeaderSourceMethods2);

            sorter2 = new TableSorter(tableModelForSrc2, columnType2);
            tableForThreadStackTrace= new JTable(sorter2){
                
                @Override
                   public Component prepareRenderer(TableCellRenderer renderer, int Index_row, int Index_col) {
	                 Component comp=null;
                    // Exceptions are logged and the cell gets null.
                    try{
                      comp = super.prepareRenderer(renderer, Index_row, Index_col);
                    }catch(Exception e){
                        Log.stackTraceLog(className, "prepareRenderer", "", "", "Exception", e);
                    }

                    return comp;
	        }
            };

            tableModelForSrc2.addTableModelListener(this);
            // True selects the stack trace widths and registers the header with sorter2.
            sourceMethodDataTable = setTableProp(tableForThreadStackTrace, true);
            return sourceMethodDataTable;
    }
    
    /**
     * Applies colours, fonts, header tooltips, spacing, selection mode, column widths and a
     * ColumnRenderer per column to either table. The flag decides which sorter owns the header and
     * which width rules apply. Returns the same table, or null on any failure.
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


                // Wraps the header's existing renderer and sets a tooltip from the header text.
                // Headers not listed, such as the stack trace columns or the blank column 8, use
                // their own text as tooltip.
                tableHeader.setDefaultRenderer(new TableCellRenderer()
                {
                    // Captured before setDefaultRenderer replaces it, so delegating to it here
                    // does not call back into this renderer.
                    private final TableCellRenderer defaultRenderer = tableHeader.getDefaultRenderer();

                    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,boolean hasFocus, int row, int col)
                    {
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
                // Adds 12 pixels to the horizontal gap between cells and keeps the vertical gap,
                // giving each column padding on both sides.
                sourceMethodsDataTable.setIntercellSpacing(new Dimension(tableLength+12,tableHeight));
                // With reordering off, columnAtPoint in the mouse handlers returns the same index
                // as the model column.
                tableHeader.setReorderingAllowed(false);
            
            // The header goes to the sorter of the table being styled, so clicking a header sorts
            // that table only.
            if(isStackTraceTable){
                sorter2.setTableHeader(tableHeader);
            }else{
                sorter.setTableHeader(tableHeader);
            }
            
            sourceMethodsDataTable.setTableHeader(tableHeader);
            // Both tables allow one selected row at a time.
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
                    // Preferred widths of the visible hotspot columns, in pixels.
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
                    // setPreferredWidth clamps to the column's maximum. After the hiding above,
                    // this 250 therefore stays 0 for a hidden column; otherwise it sets the normal
                    // width.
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
                    
                    // Caps the Frame column at 80 and the Line column at 140 pixels in the stack
                    // trace table.
                    if(isStackTraceTable){
                        if(i==0)
                          tcolumn.setMaxWidth(80);
                        if(i==3)    
                        tcolumn.setMaxWidth(140);
                    }
                    
                    // Each column gets its own renderer instance, so alignment set by one column's
                    // renderer does not carry over to another column.
                    tcolumn.setCellRenderer(new ColumnRenderer(isStackTraceTable));
                }          
            return sourceMethodsDataTable;
        }  catch (Exception e) {
            Log.stackTraceLog(className, "setTableProp", "", "", "Exception - ", e);
            return null;
        }
}
    
    /**
     * Re-fetches the hotspot rows for the current startTime/endTime and refills the upper table.
     * Synchronized because the Timer task, the Apply thread and eventRefresh can each call it.
     */
    public synchronized void RefreshData(StringBuffer responseString) {
        Log.debugLog(className, "RefreshData", "", "", "Method called.");
        try {
            // The selected view row is remembered and reselected by position after the reload; it
            // points to the same position, not necessarily the same thread.
            int selectedRow = dataTableForSrc.getSelectedRow();
            // isSingle true adds the Depth field filter to the command. When the fetch finds no
            // rows, vectThreadHotSpotData keeps its old rows, so the table is refilled with those
            // below.
            getThreadHotSpotData(true);
            // setThreadHotSpotData appends, so the model's vector must be cleared first or every
            // row would appear twice.
            tableModelForSrc.vector.clear();
            tableModelForSrc.fireTableDataChanged();
            // The caller's buffer is emptied and reused as the error buffer for the refill.
            responseString.setLength(0);
            setTableDataForThreadHotspot(responseString);
 
            // Example: if row 5 was selected and the refreshed table has 4 rows, nothing is
            // reselected.
            if(selectedRow != -1 && dataTableForSrc.getRowCount()>selectedRow)
             dataTableForSrc.setRowSelectionInterval(selectedRow,selectedRow);
            // The count in the title comes from the model, which matches vectThreadHotSpotData
            // after the refill.
            String totalHotspots = rptUtilsBean.convertNumberToCommaSeparate ("" + tableModelForSrc.vector.size());
            hotspotDetailPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), " HotSpot Thread Details (Total HotSpot Threads = " + totalHotspots + ") "+zoomTitle));
            hotspotDetailPanel.repaint();
            hotspotDetailPanel.revalidate();
            
        } catch (Exception e) {           
            Log.stackTraceLog(className, "RefreshData", "", "", "Error in refreshing the data.", e);
        }
    }
    
    /**
     * Builds the text for the Copy button: a title line naming the thread, then each '|'-separated
     * frame of threadStackTrace on its own line. Example: "a|b|c" gives "a", then "  b" and "  c",
     * each ending with a newline. On failure it shows an error and returns an empty string.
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
     * Opens the group-by window at a depth chosen by the user. With a successful
     * paramInitializerDTO, the depth prompt and the launch happen inside
     * startGroupByHotSpotDetailsGUIFromWD; otherwise the prompt is shown here.
     */
    private void applyGroupBy(){
        Log.debugLog(className, "applyGroupBy", "", "", "Method called.");
        if (null != paramInitializerDTO && paramInitializerDTO.isSuccess()) {
            startGroupByHotSpotDetailsGUIFromWD(paramInitializerDTO);
        } else {
            int depth = getCustomDepthFromUser();
            // Only depths from 0 to 64000 go on. Any other value ends the action with just a debug
            // log.
            if (depth > 64000 || depth < 0) {
                Log.debugLog(className, "actionPerformed", "", "", "Ignored due to invalid depth or cancellation. depth :" + depth);
                return;
            }
            startGroupByHotSpotDetailsGUI(depth, "");
        }
    }
	Vector vecCmdOutput = null;
	/**
	 * Set while the window opens so an empty first fetch returns false quietly; openThreadHotSpot
	 * then shows its own message.
	 */
	boolean flagForGUI = false;
	/**
	 * Set by the Refresh button so an empty fetch reports "No Hotspot data found"; the fetch
	 * clears it again.
	 */
	boolean flagForRefresh = false;
	/**
	 * Set by Apply when a search keyword is present, so an empty result is reported as unmatched
	 * filter criteria.
	 */
	boolean applyFlag = false;
	/**
	 * Set by the timer task when applyFlagAutoRefresh is on, so an empty fetch shows noDataMsg
	 * instead of a dialog.
	 */
	boolean boolAutoRefresh = false;
	/**
	 * Turned on by the auto-refresh Apply button; from then on each timer run shows the refresh
	 * progress bar.
	 */
	boolean applyFlagAutoRefresh = false;
	/**
	 * Marks that the previous fetch had no data rows when a keyword filter is applied. It makes an
	 * empty result show "No Hotspot data found" instead of "Filter Criteria Not matched".
	 */
	boolean boolVecCmdOutput = false;
	/**
	 * Stops a second Apply or Refresh run from starting its reload while one is in progress; it is
	 * cleared after the reload finishes.
	 */
	private boolean flagButtonClicked=false;
	private JTable dataTableForSrc2;
	private JPanel threadStackTracePanel;
	/**
	 * Stack trace rows for the viewed thread, each holding the parser's fields with a frame number
	 * in front; the stack trace downloads read from here.
	 */
	private Vector vectThreadHotSpotDetailsData = new Vector();
	// index of heading line
	private static int TIER_ID_INDEX = 0, SERVER_ID_INDEX = 1, APPID_INDEX = 2, THREAD_ID_INDEX = 3, THREAD_NAME_INDEX = 4, HOTSPOT_RELATIVE_TIMESTAMP_INDEX =5, 
		               HOTSPOT_DUARION_INDEX = 6, THREAD_STATE_INDEX = 7, THREAD_PRIORITY_INDEX = 8, THREAD_STACK_DEPTH_INDEX = 9, THREAD_FLOWPATHINSTANCE_INDEX = 10,
		                THREAD_HOTSPOT_IN_MS = 12;
	private JButton btnApplyFilter;
	private JButton btnResetFilter;
	private JButton btnGroupBy;
	public JFrame mainFrame = null;
	/**
	 * Its selection maps to intDownloadOption, which the PDF, Excel and Word listeners read when
	 * clicked.
	 */
	private JComboBox comboDownloadOption;
	private JComboBox comboShowingNMinuteData;
	private JTextField txtFilterDepth;
	private JLabel lblBackButton = null;
	private JTextField ediatbleGBField;
	/**
	 * 0 means stack trace data and 1 thread details; 2 is set only for an unexpected combo entry,
	 * which no download branch handles.
	 */
	private int intDownloadOption = 0;
	private String vectorName = null;
	/**
	 * Bounds of the hotspot window in ms. They are sent with every fetch and put into the report
	 * URLs, and setStartTimeEndTime or setStartTimeEndTimeForWD moves them.
	 */
	private long startTime = 0, endTime = 0;
	/**
	 * Test run start in ms, used by getElapedTime and getAbsoluteTimeToShowInTooltip.
	 */
	private long trSTartTimeStamp = 0;
	private long milliSecondInCaseOfZoom = 0;
	private String gbDisplayName;
	private int gbThreadCount;
	private int gbMatchDepth;
	private String gbCompareStackStr;
	private String gbStackTraceSignature;
	private String gbTierName;
	private String gbServerName;
	private String gbAppName;
	/**
	 * The group-by window last opened from here; the online non-zoom path disposes its frame
	 * before opening a new one.
	 */
	private ASGroupByHotSpotDetails objASGroupByHotSpots = null;
	private RightPane rightpane;
	private GraphUniqueKeyDTO currGraphUniqueKeyDTO;
	private JLabel displayNameLogo;
	private JFrame prevISDBGUIScreen;
	private String strTierName;
	private String strAppName;
	private String strServerName;
	private PanelProperties panelProperties;
	private PanelGraphProperties[] panelGraphProperties;
	
    private ProgressBar progressBar = null;
  /**
   * Created during field initialization, when mainFrame is still null, so this progress bar has no
   * owner frame.
   */
  ProgressBar refreshProgressBar =  new ProgressBar(mainFrame, -1L, "");
	/**
	 * Only keeps the caller's progress bar. Nothing is built until openThreadHotSpot, which hides
	 * that bar once the window is visible.
	 */
	public AutoSensorThreadHotSpotSettings(ProgressBar progressBar) {
		this.progressBar = progressBar;
	}
	
    /**
     * Opens the window using Start.rightPane data for run start and time zone. The order matters:
     * fields are stored, data is fetched, and the panels are created, the table panels before the
     * combo row and the button row. The table is then filled, and only after that are the combo
     * selection and eventApply done, since they need components from those panels. Any exception
     * is logged, and the window may be left partly built.
     */
    public void openThreadHotSpot(boolean isGBGui,String gbCompareStackStr, String gbStackTraceSignature, String gbDisplayName, String gbTierName, String gbServerName, String gbAppName, int gbThreadCount, int gbMatchDepth, String vectorName, long startTime, long endTime, boolean isZoom, GraphUniqueKeyDTO currGraphUniqueKeyDTO, RightPane rightpane, JFrame prevISDBGUIScreen, String strTierName, String strServerName, String strAppName, PanelProperties panelProperties, PanelGraphProperties[] panelGraphProperties)
	{
		try{
			Log.debugLogAlways(className,"openThreadHotSpot", "", "", "Method Start. vectorName = "+vectorName+", startTime = "+startTime+", endTime = "+endTime+", isZoom = "+isZoom);
			// Parsed with the JVM's default time zone, the same way getElapedTime parses entry
			// times, so the elapsed column is a difference taken in one zone.
			trSTartTimeStamp = new SimpleDateFormat("MM/dd/yy HH:mm:ss").parse(Start.rightPane.testRunData.trStartTime).getTime(); //get timestamp for start time of test run
			this.vectorName = vectorName;
			this.startTime = startTime;
			this.endTime = endTime;
			this.isZoom = isZoom;
			
			this.strTierName = strTierName;
			this.strAppName = strAppName;
			this.strServerName = strServerName;
			this.panelProperties = panelProperties;
			this.panelGraphProperties = panelGraphProperties;
			// mode is 0 offline and 1 otherwise. It decides whether the refresh controls appear
			// and whether eventApply runs at the end.
			if(Start.testViewMode.equals("offline"))
				mode = 0;
			else
				mode = 1;
			//grouping gui parameters
			if(isGBGui){
				this.isGBGui = isGBGui;
				this.gbDisplayName = gbDisplayName;
				this.gbThreadCount = gbThreadCount;
				this.gbMatchDepth = gbMatchDepth;
				this.gbCompareStackStr = gbCompareStackStr;
				this.gbStackTraceSignature = gbStackTraceSignature;
				this.gbTierName = gbTierName;
				this.gbServerName = gbServerName;
				this.gbAppName = gbAppName;
				this.prevISDBGUIScreen = prevISDBGUIScreen;
			}
			this.rightpane = rightpane;
			this.currGraphUniqueKeyDTO = currGraphUniqueKeyDTO;
			// Length of the window in ms, e.g. end 1,800,000 and start 600,000 give 1,200,000.
			milliSecondInCaseOfZoom = endTime - startTime;
	        Log.debugLogAlways(className,"openThreadHotSpot", "", "","HS :- Passed Start time : " + startTime+" Passed EndTime : " + endTime + " milliSecondCaseOfZoom " + milliSecondInCaseOfZoom);
	        Log.debugLogAlways(className,"openThreadHotSpot", "", "","HS :- Modified Start time : " + getAbsTitle1(startTime)+" Passed EndTime : " + getAbsTitle1(endTime) + " milliSecondCaseOfZoom " + milliSecondInCaseOfZoom);		  
	        Log.debugLogAlways(className,"openThreadHotSpot", "", "","HS :- FORMATTED Start time : " + ExecutionDateTime.convertDateTimeStampToFormattedString(startTime, "MM/dd/yy HH:mm:ss", panelProperties.getRightPane().testRunData.trTimeZone)+" FORMATED EndTime : " + ExecutionDateTime.convertDateTimeStampToFormattedString(endTime, "MM/dd/yy HH:mm:ss", panelProperties.getRightPane().testRunData.trTimeZone) + " milliSecondCaseOfZoom " + milliSecondInCaseOfZoom);	        
	        zoomTitle = "Start Time - "+getAbsTitle(startTime)+", End Time - "+getAbsTitle(endTime)+", Tier - "+strTierName+", Server - "+strServerName+", App - "+strAppName;
	        
			// Must be set before the fetch so getThreadHotSpotData treats an empty result as the
			// opening case.
			flagForGUI = true;
			 // Runs before txtSearchThreadStack and txtFilterDepth exist; getThreadHotSpotData
			 // checks them for null, so no filters are sent.
			 boolean threadHotSpotData = getThreadHotSpotData(false);
			String s = Start.createTitle("Thread HotSpot - " + vectorName);
			mainFrame = new JFrame(s);
			mainFrame.setLayout(new BorderLayout(5, 5));
			mainFrame.setLocationRelativeTo(null);
		    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		    // Centres a 1360x650 area, e.g. on a 1920x1080 screen x is 280 and y is 215. The frame
		    // itself is then sized 1350x660.
		    int xPos = (screenSize.width  - 1360) / 2;
		    int yPos = (screenSize.height - 650)  / 2;
		    mainFrame.setLocation(xPos, yPos);
		    mainFrame.setSize(1350, 660);
		    
			// The top part holds the hotspot table and the bottom part the stack trace table.
			// Resize weight 0.1 gives most extra height to the bottom.
			JSplitPane splitPaneVertical = new JSplitPane(JSplitPane.VERTICAL_SPLIT, true, createTablePanel(), createTablePanelForThreadHotSpotDetails());
		    splitPaneVertical.setOneTouchExpandable(true);
		    splitPaneVertical.setContinuousLayout(true);
		    splitPaneVertical.setResizeWeight(0.1);
		    splitPaneVertical.setDividerSize(9);
		    splitPaneVertical.setDividerLocation(200);
		    splitPaneVertical.setBorder(BorderFactory.createLineBorder(Color.black));
		    splitPaneVertical.setAutoscrolls(true);
		    mainFrame.add(createComboPane(),BorderLayout.PAGE_START);
			mainFrame.add(splitPaneVertical,BorderLayout.CENTER);
			mainFrame.add(createControlBtnPanel(),BorderLayout.SOUTH);
			mainFrame.setBackground(NSColor.leftPanelcolor());
	        // Loads vectThreadHotSpotData into the upper model and sets the Copy button. It comes
	        // after the panels are built because it touches btnCopy.
	        setTableDataForThreadHotspot(new StringBuffer());
			mainFrame.setIconImage(Start.cavLogoTitleImage);
			 WindowAdapter wAdaptor = new WindowAdapter(){ 
				 public void windowClosing(WindowEvent e){
					 closeOperation();
				 }
			 };
			 mainFrame.addWindowListener(wAdaptor);
			// Calls the overridden setVisible, which shows mainFrame.
			setVisible(true);
			if (progressBar != null) {
				progressBar.setVisible(false);
			}
			//select the opened interval in minutes when coming from grouping GUI
			if(this.isGBGui){
				// Selects the window length in whole minutes, e.g. 1,800,000 ms gives "30". The
				// combo is editable, so a value that is not in the list is still selected.
				long tempInterval = (endTime - startTime)/60000;
				comboShowingNMinuteData.setSelectedItem(Long.toString(tempInterval).toString());
			}
			long diff = endTime - startTime;
			// Windows under ten minutes select their own length, e.g. 300,000 ms gives "5";
			// integer division turns 90,000 ms into "1".
			if(diff < 10*(60*1000) && !this.isGBGui){
				long tempInterval = diff/60000;
				comboShowingNMinuteData.setSelectedItem(Long.toString(tempInterval).toString());
			}
			// When online and not zoomed, the auto-refresh checkbox is preselected, so eventApply
			// starts the timer now.
			if(mode == 1 && !isZoom){
					eventApply();
	        }
				
			// Loads the stack trace for the first row of the table, if there is one.
			viewThreadHotspot(0,0);
			if(!threadHotSpotData){
				Log.debugLog(className,"openThreadHotSpot", "", "", "GroupBy Thread hotspot details not available in test run. Please select another testrun.");
		    	JOptionPane.showMessageDialog(null, "No Hotspot data !!!");
			}
		}catch (Exception e){
			 Log.stackTraceLog(className,"openThreadHotSpot", "", "","Exception in opening thread hot spot - ", e);
		}
	}

	/**
	 * 
	 * @param isGBGui
	 * @param gbCompareStackStr
	 * @param gbStackTraceSignature
	 * @param gbDisplayName
	 * @param gbTierName
	 * @param gbServerName
	 * @param gbAppName
	 * @param gbThreadCount
	 * @param gbMatchDepth
	 * @param vectorName
	 * @param startTime in ms
	 * @param endTime in ms
	 * @param isZoom
	 * @param currGraphUniqueKeyDTO
	 * @param rightpane
	 * @param prevISDBGUIScreen
	 * @param strTierName
	 * @param strServerName
	 * @param strAppName
	 * @param panelProperties
	 * @param panelGraphProperties
	 * @param paramInitializerDTO
	 */
    public void openThreadHotSpot(boolean isGBGui,String gbCompareStackStr, String gbStackTraceSignature, String gbDisplayName, String gbTierName, String gbServerName, String gbAppName, int gbThreadCount, int gbMatchDepth, String vectorName, long startTime, long endTime, boolean isZoom, GraphUniqueKeyDTO currGraphUniqueKeyDTO, RightPane rightpane, JFrame prevISDBGUIScreen, String strTierName, String strServerName, String strAppName, PanelProperties panelProperties, PanelGraphProperties[] panelGraphProperties, ParamInitializerDTO paramInitializerDTO)
	{
		// Opens the window from a ParamInitializerDTO. It follows the other overload step for
		// step, except that it stores the DTO in the static field first and takes the run start
		// from the DTO's start time in the DTO's time zone.
		try{
			// Must come before anything else, because getDate2, getThreadHotSpotData,
			// createComboPane and the time setters all branch on this field.
			AutoSensorThreadHotSpotSettings.paramInitializerDTO = paramInitializerDTO;
			Log.debugLogAlways(className,"openThreadHotSpot", "", "", "Method Start from WD. vectorName = "+vectorName+", startTime = "+startTime+", endTime = "+endTime+", isZoom = "+isZoom);	
			SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yy HH:mm:ss");
			// Unlike the other overload, the run start is read in the run's own time zone.
			trSTartTimeStamp = ExecutionDateTime.convertFormattedDateToMilliscond(paramInitializerDTO.getTrStartTime(), "MM/dd/yy HH:mm:ss", paramInitializerDTO.getTrTimeZone()); //get timestamp for start time of test run
			this.vectorName = vectorName;
			this.startTime = startTime;
			this.endTime = endTime;
			this.isZoom = isZoom;
			this.strTierName = strTierName;
			this.strAppName = strAppName;
			this.strServerName = strServerName;
			this.panelProperties = panelProperties;
			this.panelGraphProperties = panelGraphProperties;
			if(Start.testViewMode.equals("offline"))
				mode = 0;
			else
				mode = 1;
			//grouping gui parameters
			if(isGBGui){
				this.isGBGui = isGBGui;
				this.gbDisplayName = gbDisplayName;
				this.gbThreadCount = gbThreadCount;
				this.gbMatchDepth = gbMatchDepth;
				this.gbCompareStackStr = gbCompareStackStr;
				this.gbStackTraceSignature = gbStackTraceSignature;
				this.gbTierName = gbTierName;
				this.gbServerName = gbServerName;
				this.gbAppName = gbAppName;
				this.prevISDBGUIScreen = prevISDBGUIScreen;
			}
			this.rightpane = rightpane;
			this.currGraphUniqueKeyDTO = currGraphUniqueKeyDTO;
			milliSecondInCaseOfZoom = endTime - startTime;
	        // getAbsTitle formats through the DTO time zone stored above.
	        zoomTitle = "Start Time - "+getAbsTitle(startTime)+", End Time - "+getAbsTitle(endTime)+", Tier - "+strTierName+", Server - "+strServerName+", App - "+strAppName;
	        
			flagForGUI = true;
			 boolean threadHotSpotData = getThreadHotSpotData(false);
			String s = Start.createTitle("Thread HotSpot - " + vectorName);
			mainFrame = new JFrame(s);
			mainFrame.setLayout(new BorderLayout(5, 5));
			mainFrame.setLocationRelativeTo(null);
		    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		    int xPos = (screenSize.width  - 1360) / 2;
		    int yPos = (screenSize.height - 650)  / 2;
		    mainFrame.setLocation(xPos, yPos);
		    mainFrame.setSize(1350, 660);
		    
			JSplitPane splitPaneVertical = new JSplitPane(JSplitPane.VERTICAL_SPLIT, true, createTablePanel(), createTablePanelForThreadHotSpotDetails());
		    splitPaneVertical.setOneTouchExpandable(true);
		    splitPaneVertical.setContinuousLayout(true);
		    splitPaneVertical.setResizeWeight(0.1);
		    splitPaneVertical.setDividerSize(9);
		    splitPaneVertical.setDividerLocation(200);
		    splitPaneVertical.setBorder(BorderFactory.createLineBorder(Color.black));
		    splitPaneVertical.setAutoscrolls(true);
		    mainFrame.add(createComboPane(),BorderLayout.PAGE_START);
			mainFrame.add(splitPaneVertical,BorderLayout.CENTER);
			mainFrame.add(createControlBtnPanel(),BorderLayout.SOUTH);
			mainFrame.setBackground(NSColor.leftPanelcolor());
	        setTableDataForThreadHotspot(new StringBuffer());
			mainFrame.setIconImage(Start.cavLogoTitleImage);
			 WindowAdapter wAdaptor = new WindowAdapter(){ 
				 public void windowClosing(WindowEvent e){
					 closeOperation();
				 }
			 };
			 mainFrame.addWindowListener(wAdaptor);
			setVisible(true);
			if (progressBar != null) {
				progressBar.setVisible(false);
			}
			//select the opened interval in minutes when coming from grouping GUI
			if(this.isGBGui){
				long tempInterval = (endTime - startTime)/60000;
				comboShowingNMinuteData.setSelectedItem(Long.toString(tempInterval).toString());
			}
			long diff = endTime - startTime;
			if(diff < 10*(60*1000) && !this.isGBGui){
				long tempInterval = diff/60000;
				comboShowingNMinuteData.setSelectedItem(Long.toString(tempInterval).toString());
			}
			if(mode == 1 && !isZoom){
					eventApply();
	        }
				
			viewThreadHotspot(0,0);
			if(!threadHotSpotData){
				Log.debugLog(className,"openThreadHotSpot", "", "", "GroupBy Thread hotspot details not available in test run. Please select another testrun.");
		    	JOptionPane.showMessageDialog(null, "No Hotspot data !!!");
			}
		}catch (Exception e){
			 Log.stackTraceLog(className,"openThreadHotSpot", "", "","Exception in opening thread hot spot - ", e);
		}
	}

	/**
	 * Key listener for the editable signature name field. It re-enables displayNameLogo when the
	 * field text equals the stored display name; nothing here disables it.
	 */
	public class PreDisplayNameListener implements KeyListener
	{
		@Override
		public void keyTyped(KeyEvent keyEvent)
		{
			if (ediatbleGBField.getText().equals(gbDisplayName))
			  displayNameLogo.setEnabled(true);
		}

		@Override
		public void keyPressed(KeyEvent keyEvent)
		{
			if (ediatbleGBField.getText().equals(gbDisplayName))
			  displayNameLogo.setEnabled(true);
		}

		@Override
		public void keyReleased(KeyEvent keyEvent)
		{
		}
	}

	/**
	 * Builds the top row: back icon, "last N minute(s)" label with the editable minutes combo,
	 * keyword field, optional depth field, Apply, Reset, GroupBy and, for group by, the signature
	 * name editor. Components created here are read by actionPerformed, eventApply and the timer,
	 * so this must run before any of them.
	 */
	private JPanel createComboPane()
	{
		Log.debugLog(className, "createComboPane", "", "", "method Starts");
		JPanel pane = new JPanel();
		pane.setBackground(NSColor.leftPanelcolor());

		Font f = new Font((NSColor.mediumPlainFont()).getName(), Font.BOLD, 12);

		pane.setLayout(new BorderLayout(5, 7));

		JPanel pane1 = new JPanel(new FlowLayout());
		try
		{
			ImageIcon icon = null;
			icon = ClientUtils.getImgIconFromJar("back-button.png");
			pane1.setBackground(NSColor.upperPanelcolor());
			lblBackButton = new JLabel();
			lblBackButton.setIcon(icon);
			lblBackButton.addMouseListener(new MouseAdapter()
			{
				// The back icon does the same as the Back button: it closes this window and shows
				// the previous group-by screen.
				public void mouseClicked(MouseEvent me)
				{
					eventBack();
				}
			});
			pane1.add(lblBackButton);
			
			// Shown only when the window was opened from group by.
			if (!isGBGui) 
				lblBackButton.setVisible(false);
			else
				lblBackButton.setVisible(true);
			
			String lable = "Showing hotspots for last ";
			if (isZoom)
			{
			  lable = "Showing thread hotspots";
			}
			JLabel lblLastNMinute = new JLabel(lable);
			lblLastNMinute.setFont(f);
			lblLastNMinute.setToolTipText("Showing thread hotspots.");
			lblLastNMinute.setBackground(NSColor.leftPanelcolor());
			pane.add(lblLastNMinute, BorderLayout.BEFORE_LINE_BEGINS);

			// Fixed choices in minutes. The combo is editable, so other values can be typed;
			// validateMinutesValue checks them later.
			Vector<String> vector = new Vector<String>();
			vector.add("10");
			vector.add("20");
			vector.add("30");
			vector.add("40");
			vector.add("50");
			vector.add("60");

			// prepend the selected time range (in minutes) when one is set
			if (paramInitializerDTO != null && paramInitializerDTO.isSuccess())
			{

				// With custom or zoom time, the current window length is inserted first, e.g.
				// 2,700,000 ms gives "45" at index 0. Reset returns to this entry because it
				// selects index 0.
				if (Start.isZoomOrCustomTime.contains("true") && endTime > startTime) 
				  vector.add(0, Long.toString((endTime - startTime) / 1000 / 60));	
			}
			else
			{				
				// Without a successful DTO, the same insert happens only for SPECIFIED_TIME data
				// on the active panel.
				TestRunDataType testRunDataTypeObj = Start.rightPane.graphPanel[Start.rightPane.activePanelNumber].getPanelProperties().getTestRunDataTypeObj();
				int basePartitionType = 0;
				
				basePartitionType = panelProperties.getRightPane().testRunData.getTestRun_Partition_Type()>0?1:0;
				  if (testRunDataTypeObj.getType() == TestRunDataType.SPECIFIED_TIME && endTime > startTime)
				     vector.add(0, Long.toString((endTime - startTime) / 1000 / 60));
			}

			comboShowingNMinuteData = new JComboBox(vector);
			comboShowingNMinuteData.setEditable(true);
			comboShowingNMinuteData.setPreferredSize(new Dimension(20, 20));
			// When zoomed, the combo is built but not shown; code that reads it still finds its
			// first entry selected.
			if (!isZoom)
			  pane.add(comboShowingNMinuteData, BorderLayout.CENTER);
			
			String lbl1 = " minute(s) having keyword";
			if (isZoom)
			  lbl1 = "having keyword";
			JLabel lblHavingKeyword = new JLabel(lbl1);
			lblHavingKeyword.setFont(f);
			lblHavingKeyword.setBackground(NSColor.leftPanelcolor());
			pane.add(lblHavingKeyword, BorderLayout.AFTER_LINE_ENDS);
		} catch (Exception e)
		{
			Log.stackTraceLog(className, "createComboPane", "", "", "Exception - ", e);
		}

		JPanel pane2 = new JPanel();
		pane2.setLayout(new GridBagLayout());
		GridBagConstraints gbc_lblBackButton = new GridBagConstraints();
		gbc_lblBackButton.anchor = GridBagConstraints.WEST;
		gbc_lblBackButton.gridx = 0;
		gbc_lblBackButton.gridy = 0;
		pane2.add(pane1, gbc_lblBackButton);

		GridBagConstraints gbc_lblColon = new GridBagConstraints();
		gbc_lblColon.anchor = GridBagConstraints.WEST;
		gbc_lblColon.gridx = 1;
		gbc_lblColon.ipadx = 40;
		gbc_lblColon.gridy = 0;
		gbc_lblColon.insets = new Insets(10, 0, 0, 0);
		pane2.add(pane, gbc_lblColon);

		// Keyword for --stackTraceFilter. getThreadHotSpotData reads it on each fetch, and several
		// actions clear it.
		txtSearchThreadStack = new JTextField("");
		txtSearchThreadStack.setPreferredSize(new Dimension(100, 20));
		txtSearchThreadStack.setToolTipText("Enter keyword for searching thread stack trace");
		GridBagConstraints gbc_txtSearchThreadStack = new GridBagConstraints();
		gbc_txtSearchThreadStack.anchor = GridBagConstraints.WEST;
		gbc_txtSearchThreadStack.ipadx = 70;
		gbc_txtSearchThreadStack.gridy = 0;
		gbc_txtSearchThreadStack.gridx = 2;
		gbc_txtSearchThreadStack.insets = new Insets(10, 10, 0, 0);
		pane2.add(txtSearchThreadStack, gbc_txtSearchThreadStack);

		// The depth controls exist only outside group by. In group by txtFilterDepth stays null,
		// so every use checks isGBGui first.
		if (!isGBGui)
		{
		  JLabel lblDepth = new JLabel(" Depth :");
		  lblDepth.setFont(f);
		  lblDepth.setBackground(NSColor.leftPanelcolor());
		  GridBagConstraints gbc_lblDepth = new GridBagConstraints();
		  gbc_lblDepth.anchor = GridBagConstraints.WEST;
		  gbc_lblDepth.gridy = 0;
		  gbc_lblDepth.gridx = 3;
		  gbc_lblDepth.insets = new Insets(10, 10, 0, 0);
		  pane2.add(lblDepth, gbc_lblDepth);
		  
		  txtFilterDepth = new JTextField("");
		  txtFilterDepth.setPreferredSize(new Dimension(40, 20));
		  txtFilterDepth.setToolTipText("Enter keyword for searching thread stack trace");
		  txtFilterDepth.addKeyListener(new KeyAdapter()
		  {
			public void keyTyped(KeyEvent ke)
			{
				// Drops every typed key except digits and backspace, so a depth typed here is a
				// plain non-negative number.
				if (!((ke.getKeyChar() >= '0' && ke.getKeyChar() <= '9') || (ke.getKeyChar() == '\b')))
				{
					ke.consume();
					return;
				}
			}
		  });
		  
		  GridBagConstraints gbc_txtFilterDepth = new GridBagConstraints();
		  gbc_txtFilterDepth.anchor = GridBagConstraints.WEST;
		  gbc_txtFilterDepth.ipadx = 20;
		  gbc_txtFilterDepth.gridy = 0;
		  gbc_txtFilterDepth.gridx = 4;
		  gbc_txtFilterDepth.insets = new Insets(10, 10, 0, 0);
		  pane2.add(txtFilterDepth, gbc_txtFilterDepth);
		}
		// To handle two columns in GBGUI
		int offSet = 0;
		if (isGBGui)
		  offSet = 2;
		JLabel lblstackTrace = new JLabel(" in stack trace. ");
		lblstackTrace.setFont(f);
		lblstackTrace.setBackground(NSColor.leftPanelcolor());
		GridBagConstraints gbc_lblstackTrace = new GridBagConstraints();
		gbc_lblstackTrace.anchor = GridBagConstraints.WEST;
		gbc_lblstackTrace.gridy = 0;
		if (isGBGui)
		  gbc_lblstackTrace.gridx = 5 - offSet;
		else
		  gbc_lblstackTrace.gridx = 5;
		gbc_lblstackTrace.insets = new Insets(10, 10, 0, 0);
		pane2.add(lblstackTrace, gbc_lblstackTrace);

		btnApplyFilter = new JButton("Apply");
		btnApplyFilter.setVisible(true);
		btnApplyFilter.addActionListener(this);
		// Handled in actionPerformed by the same branch as Reset and Refresh.
		btnApplyFilter.setActionCommand("Apply_LAST_N_MINUTES");
		GridBagConstraints gbc_btnApplyFilter = new GridBagConstraints();
		gbc_btnApplyFilter.anchor = GridBagConstraints.WEST;
		gbc_btnApplyFilter.gridy = 0;
		if (isGBGui)
		  gbc_btnApplyFilter.gridx = 6 - offSet;
		else
		  gbc_btnApplyFilter.gridx = 6;
		gbc_btnApplyFilter.insets = new Insets(10, 10, 0, 0);
		pane2.add(btnApplyFilter, gbc_btnApplyFilter);

		btnResetFilter = new JButton("Reset");
		btnResetFilter.setVisible(true);
		btnResetFilter.addActionListener(this);
		btnResetFilter.setActionCommand("RESET_FILTER");
		GridBagConstraints gbc_btnResetFilter = new GridBagConstraints();
		gbc_btnResetFilter.anchor = GridBagConstraints.WEST;
		gbc_btnResetFilter.gridy = 0;
		if (isGBGui)
		  gbc_btnResetFilter.gridx = 7 - offSet;
		else
		  gbc_btnResetFilter.gridx = 7;
		gbc_btnResetFilter.insets = new Insets(10, 10, 0, 0);
		pane2.add(btnResetFilter, gbc_btnResetFilter);

		btnGroupBy = new JButton("GroupBy");
		btnGroupBy.setToolTipText("Click to apply Number of Frames to open Group BY GUI.");
		btnGroupBy.setVisible(true);
		btnGroupBy.addActionListener(this);
		// Handled by applyGroupBy.
		btnGroupBy.setActionCommand("Apply_GroupBy");
		GridBagConstraints gbc_btnGroupBy = new GridBagConstraints();
		gbc_btnGroupBy.anchor = GridBagConstraints.WEST;
		gbc_btnGroupBy.gridy = 0;
		if (isGBGui)
		  gbc_btnGroupBy.gridx = 8 - offSet;
		else
		  gbc_btnGroupBy.gridx = 8;
		gbc_btnGroupBy.insets = new Insets(10, 10, 0, 0);
		pane2.add(btnGroupBy, gbc_btnGroupBy);

		if (isGBGui)
		{
		  JLabel lblSignatureName = new JLabel(" Signature Name:");
		  lblSignatureName.setFont(f);
		  lblSignatureName.setBackground(NSColor.leftPanelcolor());
		  GridBagConstraints gblblSignatureName = new GridBagConstraints();
		  gblblSignatureName.anchor = GridBagConstraints.WEST;
		  gblblSignatureName.gridy = 0;
		  gblblSignatureName.gridx = 7;
		  gblblSignatureName.insets = new Insets(10, 10, 0, 0);
		  pane2.add(lblSignatureName, gblblSignatureName);

		  // Starts with the current display name; DisplayNameListener compares the text against
		  // gbDisplayName to decide what to do.
		  ediatbleGBField = new JTextField(gbDisplayName);
		  ediatbleGBField.setPreferredSize(new Dimension(100, 20));
		  ediatbleGBField.setToolTipText(gbDisplayName);
		  ediatbleGBField.setEditable(true);
		  ediatbleGBField.addKeyListener(new PreDisplayNameListener());
		  GridBagConstraints gbcediatbleGBField = new GridBagConstraints();
		  gbcediatbleGBField.anchor = GridBagConstraints.WEST;
		  gbcediatbleGBField.gridy = 0;
		  gbcediatbleGBField.gridx = 8;
		  gbcediatbleGBField.ipadx = 100;
		  gbcediatbleGBField.fill = GridBagConstraints.HORIZONTAL;
		  gbcediatbleGBField.insets = new Insets(10, 10, 0, 0);
		  pane2.add(ediatbleGBField, gbcediatbleGBField);

		  displayNameLogo = new JLabel(Start.displayIcon);
		  displayNameLogo.setToolTipText("Update display name");
		  displayNameLogo.setBackground(NSColor.leftPanelcolor());
		  // Clicking the icon checks the new display name and saves it.
		  displayNameLogo.addMouseListener(new DisplayNameListener());
		  displayNameLogo.setVisible(true);
		  GridBagConstraints gbclblDisplayName = new GridBagConstraints();
		  gbclblDisplayName.anchor = GridBagConstraints.WEST;
		  gbclblDisplayName.gridy = 0;
		  gbclblDisplayName.gridx = 9;
		  gbclblDisplayName.insets = new Insets(10, 10, 0, 0);
		  pane2.add(displayNameLogo, gbclblDisplayName);
		}
		pane2.setBackground(NSColor.leftPanelcolor());

		return pane2;
	}

	/**
	 * Builds the lower panel holding the stack trace table. Returns null after an error dialog
	 * when the table could not be made, and an empty panel when an exception is thrown.
	 */
	private JPanel createTablePanelForThreadHotSpotDetails()
	{
		Log.debugLog(className, "createTablePanelForThreadHotSpotDetails", "", "", "method Starts");

		JPanel pnl;
		JScrollPane scrollPane;
		try
		{
			threadStackTracePanel = new JPanel();
			BorderLayout layMrg = new BorderLayout(5, 7);
			threadStackTracePanel.setLayout(layMrg);
			threadStackTracePanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(
					EtchedBorder.LOWERED), " Thread Stack Trace "));
			pnl = new JPanel(new BorderLayout());

			// Also assigns tableForThreadStackTrace, tableModelForSrc2 and sorter2, which later
			// loads of the lower table rely on.
			this.dataTableForSrc2 = createTableForThreadHotSpotdetails();

			if (this.dataTableForSrc2 == null){
				JOptionPane.showMessageDialog(null, "Can not create data table.", "Error", JOptionPane.ERROR_MESSAGE);
				return null;
			}else
			{
		          scrollPane = new JScrollPane(this.dataTableForSrc2);
		          // Height 70 is a starting size; the split pane sets the real one.
		          scrollPane.setPreferredSize(new Dimension(dataTableForSrc2.getPreferredSize().width,70));
		          pnl.add(scrollPane, BorderLayout.CENTER);
		          threadStackTracePanel.add(pnl, BorderLayout.CENTER);
		          threadStackTracePanel.setBackground(NSColor.leftPanelcolor());
			}
			return threadStackTracePanel;
		} catch (Exception e)
		{
			Log.errorLog(className, "createTablePanelForThreadStack", "", "", "Error in creating panel.");
			pnl = new JPanel();
			return pnl;
		}
	}

	/**
	 * Builds the download row: a combo choosing stack trace or thread details, then PDF, Excel and
	 * Word icons whose listeners read intDownloadOption at click time.
	 */
	private JPanel createDownPanel()
	{
		JPanel pnl = new JPanel();
		pnl.setLayout(new GridBagLayout());

		JLabel lblDownload = new JLabel("   Download ");
		lblDownload.setFont(NSColor.mediumPlainFont());
		lblDownload.setBackground(NSColor.leftPanelcolor());
		lblDownload.setForeground(Color.BLUE);
		GridBagConstraints gbclblDownload = new GridBagConstraints();
		gbclblDownload.gridy = 0;
		gbclblDownload.gridx = 0;
		gbclblDownload.anchor = GridBagConstraints.WEST;
		gbclblDownload.insets = new Insets(0, 0, 10, 10);
		pnl.add(lblDownload, gbclblDownload);

		Vector<String> vector = new Vector<String>();
		vector.add("Stack Trace Data");
		vector.add("Thread Detail(s) Data");
		comboDownloadOption = new JComboBox(vector);
		comboDownloadOption.addItemListener(new ItemListener()
		{
			@Override
			public void itemStateChanged(ItemEvent e)
			{
				// Maps the selected text to intDownloadOption: 0 for stack trace and 1 for thread
				// details.
				if (comboDownloadOption.getSelectedItem().toString().equals("Stack Trace Data"))
					intDownloadOption = 0;
				else if (comboDownloadOption.getSelectedItem().toString().equals("Thread Detail(s) Data"))
					intDownloadOption = 1;
				else
					intDownloadOption = 2;
			}
		});
		comboDownloadOption.addMouseListener(new MouseListener()
		{
			@Override
			public void mouseReleased(MouseEvent event)
			{
			}

			@Override
			public void mousePressed(MouseEvent event)
			{
			}

			@Override
			public void mouseExited(MouseEvent event)
			{
			}

			@Override
			public void mouseEntered(MouseEvent event)
			{
			}

			@Override
			public void mouseClicked(MouseEvent event)
			{
				// when user click on combo then the focus should be request.
				comboDownloadOption.setFocusable(true);
				comboDownloadOption.requestFocus();
			}
		});
		comboDownloadOption.setPreferredSize(new Dimension(150, 20));
		GridBagConstraints gbc_comboMetric = new GridBagConstraints();
		gbc_comboMetric.insets = new Insets(0, 0, 10, 10);
		gbc_comboMetric.anchor = GridBagConstraints.EAST;
		gbc_comboMetric.gridy = 0;
		gbc_comboMetric.gridx = 1;

		pnl.add(comboDownloadOption, gbc_comboMetric);

		JLabel lblAs = new JLabel("as : ");
		lblAs.setFont(NSColor.mediumPlainFont());
		lblAs.setBackground(NSColor.leftPanelcolor());
		lblAs.setForeground(Color.BLUE);
		GridBagConstraints gbc_lblAs = new GridBagConstraints();
		gbc_lblAs.gridy = 0;
		gbc_lblAs.gridx = 2;
		gbc_lblAs.anchor = GridBagConstraints.WEST;
		gbc_lblAs.insets = new Insets(0, 0, 10, 10);
		pnl.add(lblAs, gbc_lblAs);

		// Only prints a console line when the PDF icon is missing; the label is built either way.
		if (Start.pdfIcon == null)
			System.out.println("it is null ##############");
		JLabel lblPdf = new JLabel(Start.pdfIcon);
		lblPdf.setBackground(NSColor.leftPanelcolor());
		GridBagConstraints gbclblPdf = new GridBagConstraints();
		gbclblPdf.gridy = 0;
		gbclblPdf.gridx = 3;
		gbclblPdf.anchor = GridBagConstraints.WEST;
		gbclblPdf.insets = new Insets(0, 0, 10, 10);
		pnl.add(lblPdf, gbclblPdf);
		lblPdf.addMouseListener(new pdfListener());

		JLabel lblxls = new JLabel(Start.exlIcon);
		lblxls.setBackground(NSColor.leftPanelcolor());
		GridBagConstraints gbclblxls = new GridBagConstraints();
		gbclblxls.gridy = 0;
		gbclblxls.gridx = 4;
		gbclblxls.anchor = GridBagConstraints.WEST;
		gbclblxls.insets = new Insets(0, 0, 10, 10);
		pnl.add(lblxls, gbclblxls);
		lblxls.addMouseListener(new xlsListener());

		JLabel lblDocBackground = new JLabel(Start.wordIcon);
		lblDocBackground.setBackground(NSColor.leftPanelcolor());
		GridBagConstraints gblblDocBackground = new GridBagConstraints();
		gblblDocBackground.gridy = 0;
		gblblDocBackground.gridx = 5;
		gblblDocBackground.anchor = GridBagConstraints.WEST;
		gblblDocBackground.insets = new Insets(0, 0, 10, 10);
		pnl.add(lblDocBackground, gblblDocBackground);
		lblDocBackground.addMouseListener(new wordListener());

		pnl.setBackground(NSColor.leftPanelcolor());
		return pnl;
	}

	/**
	 * On a new thread, works out the window to analyse, hides this frame and opens
	 * ASGroupByHotSpotDetails with that window and the depth. It passes mainFrame so the group-by
	 * screen can show this frame again. It reads Start.rightPane data, so it serves the case
	 * without a successful paramInitializerDTO.
	 */
	private void startGroupByHotSpotDetailsGUI(final int depth, final String title) 
	{
		Log.debugLog(className, "startGroupByHotSpotDetailsGUI", "", "", "Method called.");
		final int customDepth =  depth;
		final String tableTitle = title;
		try
		{
	               Runnable r = new Runnable()
	               {
	                public void run() 
	                      {
	                	    Start.progressBar.setLabelMsg("Getting Group By Stack Trace detail(s)  upto specified Custom Depth. Please Wait.....");
               		        Start.progressBar.setVisible(true);
	                		
	                		// In online non-zoom mode only one group-by window is kept: the
	                		// previous one is disposed before a new one opens.
	                		if(Start.testViewMode.equals("online") && !isZoom)
	                		{
	                			if(objASGroupByHotSpots != null && objASGroupByHotSpots.mainFrame != null)
	                			{
	                                objASGroupByHotSpots.mainFrame.dispose();
	                			}
	                		}

	                		objASGroupByHotSpots = new ASGroupByHotSpotDetails();
	                		
	                		long clickEndTime = 0;
           					long clickStartTime = 0;
           					boolean testRunPartition = false;
            				long timeWindow;
            				
            				TestRunDataType testRunDataTypeObj = Start.rightPane.graphPanel[Start.rightPane.activePanelNumber].getPanelProperties().getTestRunDataTypeObj();
            				
            				if (AutoSensorThreadHotSpotSettings.this.panelProperties.getRightPane().testRunData.getTestRun_Partition_Type()> 0)
            				testRunPartition= true;
            				
            				int runType = testRunDataTypeObj.getType();
            				
            				// Zoomed or specified-time panels reuse this window's startTime and
            				// endTime. Both partition branches choose the same values and differ
            				// only in their logs.
            				if (AutoSensorThreadHotSpotSettings.this.panelProperties.isZoomed()|| runType == TestRunDataType.SPECIFIED_TIME )    //In zoom we get startTime and endTime
                        	{
            		          long zoomStartTime = AutoSensorThreadHotSpotSettings.this.startTime; 
            		          long zoomEndTime = AutoSensorThreadHotSpotSettings.this.endTime;
                                  
                            if (Start.rightPane.testRunData.getTestRun_Partition_Type()>0)
                				testRunPartition=false;
                            else
                				testRunPartition=true;
                            
                            if (testRunPartition)
                			{
                				clickStartTime=AutoSensorThreadHotSpotSettings.this.startTime;
                				clickEndTime=AutoSensorThreadHotSpotSettings.this.endTime;
                				Log.debugLog(className, "startGroupByHotSpotDetailsGUI", "", "", " ZOOM Without Partition clickEndTime AS - "+clickEndTime );
                				Log.debugLog(className, "startGroupByHotSpotDetailsGUI", "", "", "ZOOM Without Partition clickStartTime AS - "+clickStartTime );
                			}
                			else
                			{
                				clickStartTime=AutoSensorThreadHotSpotSettings.this.startTime;
                				clickEndTime=AutoSensorThreadHotSpotSettings.this.endTime;
                				Log.debugLog(className, "startGroupByHotSpotDetailsGUI", "", "", " ZOOM  Partition clickEndTime AS - "+clickEndTime );
                				Log.debugLog(className, "startGroupByHotSpotDetailsGUI", "", "", "ZOOM Partition clickStartTime AS - "+clickStartTime );
                			}
                       	    }
            				else
                        	{
                			    // Otherwise the window is the combo's minutes in ms, e.g. "20"
                			    // gives 1,200,000.
                			    timeWindow = Integer.parseInt(comboShowingNMinuteData.getSelectedItem().toString()) * 60 * 1000;
                				
                				// code to calculate offset of time based test run data 
                				if (Start.testViewMode.equals("offline"))
                				{
                					// Offline, the window ends at the default time-based data's
                					// absolute timestamp and starts timeWindow earlier.
                					long offset = Start.rightPane.testRunData.getDefaultTimeBasedTestRunData().getAbsTimeStamp() - Start.rightPane.testRunData.trStartTimeStamp;
                					
                					 long tempClickTime= 0;
                						tempClickTime = Start.rightPane.testRunData.getDefaultTimeBasedTestRunData().getAbsTimeStamp();
                	                    clickEndTime  = tempClickTime;
                	                    clickStartTime  = clickEndTime - timeWindow ;
                					Log.debugLog(className, "startGroupByHotSpotDetailsGUI", "", "", "clickEndTime offline AS - "+clickEndTime );
                					Log.debugLog(className, "startGroupByHotSpotDetailsGUI", "", "", "clickStartTime offline AS - "+clickStartTime );
                				}
                				else if (Start.testViewMode.equals("online"))
                				{

                					// Online with partitions, the window ends at the absolute
                					// timestamp of the panel's time-based data found by key.
                					if (Start.rightPane.testRunData.getTestRun_Partition_Type()>0)
                					{
                						String tbtrdKey = panelGraphProperties[0].getTbtrdKey(AutoSensorThreadHotSpotSettings.this.panelProperties);

                						clickEndTime = Start.rightPane.testRunData.getTimeBasedTestRunDataByKey(tbtrdKey).getAbsTimeStamp();
                						clickStartTime = clickEndTime - timeWindow;
                					    Log.debugLog(className, "startGroupByHotSpotDetailsGUI", "", "", "clickEndTime Partition online AS- "+clickEndTime );
                					    Log.debugLog(className, "startGroupByHotSpotDetailsGUI", "", "", "clickStartTime Partition online AS- "+clickStartTime );
                					}
                    				else
                    				{
            	                          // Online without partitions, the window ends at the last
            	                          // entry of arrTimeStamp, index getDataItemCount()-1, and
            	                          // starts timeWindow earlier; e.g. ten minutes gives end
            	                          // minus 600,000.
            	                          long performanceOnCurrTime = 0;
            	                          long endTime = 0;
            	                          long startTime = 0;
            	                          performanceOnCurrTime=performanceOnCurrTime+timeWindow;
            	                          
            	                          Object bean = null;
            	                          String tbtrdKey = panelGraphProperties[0].getTbtrdKey(AutoSensorThreadHotSpotSettings.this.panelProperties);
            	                          
            	                          TimeBasedTestRunData timeBasedTestRunDataByKey = AutoSensorThreadHotSpotSettings.this.panelProperties.getRightPane().testRunData.getTimeBasedTestRunDataByKey(tbtrdKey);              
            	                          
            	                          
            	                          endTime=timeBasedTestRunDataByKey.arrTimeStamp[timeBasedTestRunDataByKey.getDataItemCount()-1] ;
            	                          startTime=endTime-(performanceOnCurrTime); 

            	                          clickStartTime=startTime;
            	                          clickEndTime=endTime;
            	                          Log.debugLog(className, "startGroupByHotSpotDetailsGUI", "", "", "clickEndTime Without Partition online AS- "+clickEndTime );
            	                          Log.debugLog(className, "startGroupByHotSpotDetailsGUI", "", "", "clickStartTime Without Partition online AS- "+clickStartTime );
                    				}
                				}
            				}
                        
                        String selectedGraphName = rightpane.getGraphNames().getGroupNameByGraphUniqueKeyDTO(currGraphUniqueKeyDTO, true);
                		String vectorName = currGraphUniqueKeyDTO.getVectorName();
                		// The frame is hidden, not disposed, so the group-by screen can show it
                		// again through the frame passed to it.
                		mainFrame.setVisible(false);
                		objASGroupByHotSpots.openThreadHotSpot(true, currGraphUniqueKeyDTO, rightpane, vectorName, clickStartTime, clickEndTime, isZoom, customDepth, tableTitle, true, mainFrame,strTierName,strServerName, strAppName, panelProperties, panelGraphProperties);
                        Start.progressBar.setVisible(false);
	                      }    
	                   };
	               // Runs off the event thread so the progress bar can paint while data loads.
	               new Thread(r, "ThreadForGroupByHotSpotMonitorGUIProgressBar").start();
 
		}
		catch(Exception ex)
		{
			Log.stackTraceLog(className, "startGroupByHotSpotDetailsGUI", "", "", "Exception in opening thread hot spot for group by stackTrace - ", ex);
		}
		
	}

	/**
	 * DTO version of the group-by launch. It asks for the depth, then on a new thread takes tier,
	 * app, server and the window from Start.vectorNameWithTimeStamp and opens
	 * ASGroupByHotSpotDetails. A depth of -1, returned on cancel, stops here.
	 */
	protected void startGroupByHotSpotDetailsGUIFromWD(ParamInitializerDTO paramInitializerDTO)
	{
		AutoSensorThreadHotSpotSettings.paramInitializerDTO = paramInitializerDTO;
		int customDepthFromUser = getCustomDepthFromUser();
		
		if(customDepthFromUser == -1)
		{
			return;
		}
		else
		{
			if(0 > customDepthFromUser || customDepthFromUser >= 64000)
			{
				if(Start.debugLevel > 0)
				{
					Log.debugLogAlways(className, "actionPerformed", "", "", "Ignored due to invalid depth or cancellation. depth :" + customDepthFromUser);
				}
			}
		}
		final int customDepth = customDepthFromUser;
		
		try
		{
               Runnable r = new Runnable()
               {
                public void run() 
                      {
                           // The progress bar is owned by the previous group-by window, since
                           // objASGroupByHotSpots is replaced only on the next line.
                           progressBar=new ProgressBar(objASGroupByHotSpots, -1L, "");
                		   progressBar.setLabelMsg("Getting Group By Stack Trace detail(s)  upto specified Custom Depth. Please Wait.....");
                		   progressBar.setVisible(true);
                		   progressBar.setAlwaysOnTop (true);

                		   objASGroupByHotSpots = new ASGroupByHotSpotDetails();

                           String tierName = "";
                           String appName = "";
                           String serverName = "";

                           // Drop the last two '>'-separated parts of the vector name
                           String vectorNm = Start.vectorNameWithTimeStamp.substring(0, Start.vectorNameWithTimeStamp.lastIndexOf(">"));
                           vectorNm = vectorNm.substring(0, vectorNm.lastIndexOf(">"));
                           // The parts are read in the order tier, app, server, then two time
                           // values.
                           String [] str = Start.vectorNameWithTimeStamp.split(">");
                           tierName = str[0].trim();
                           appName = str[1].trim();
                           serverName = str[2].trim();
                           
                           long rightclickEnd = 0 ;
                           long rightclickStart = 0;
                           long timeWindow = 0;
                           // With custom or zoom time, the fourth part is passed as the start
                           // argument and the fifth as the end.
                           if (Start.isZoomOrCustomTime.contains("true"))
                           {
                        	   timeWindow = Long.parseLong(str[3].trim());
                        	   rightclickEnd = Long.parseLong(str[4].trim());
                           }
                           else 
                           {
                        	   if (null != paramInitializerDTO && paramInitializerDTO.isSuccess()) 
                        	   {
                        		   // Otherwise the end is run start plus run duration, and the
                        		   // start is ten minutes before it, or the run start for shorter
                        		   // runs. Example: a 25-minute run starts the window 600,000 ms
                        		   // before the end; a 6-minute run starts it at the run start.
                        		   long startTimeStamp = ExecutionDateTime.convertFormattedDateToMilliscond(paramInitializerDTO.getTrStartTime(), "MM/dd/yy HH:mm:ss", paramInitializerDTO.getTrTimeZone());
                        		   long trDuration = paramInitializerDTO.getTestRunDuration() ;
                        		   rightclickEnd = startTimeStamp + trDuration;
                        		   if( trDuration  > 10 * 60 * 1000)
                        		   {
                        			   timeWindow = rightclickEnd - ( 10 * 60 * 1000);
                        		   }
                        		   else
                        		   {
                        			   timeWindow = rightclickEnd - trDuration;
                        		   }
                        	   }
       	                   }
                           
                           // timeWindow holds the start time computed above, not a length, and it
                           // goes in as the start argument.
                           objASGroupByHotSpots.openThreadHotSpot(true, null, null, vectorNm, timeWindow, rightclickEnd, Boolean.parseBoolean(Start.isZoom), customDepth, "NA", false, null,tierName, appName, serverName, null, null, paramInitializerDTO);
	                   progressBar.setVisible(false);
                      }    
                   };
               new Thread(r, "ThreadForGroupByHotSpotMonitorGUIProgressBar").start();	 
		}
		catch(Exception ex)
		{
			Log.stackTraceLog(className, "actionPerformed", "", "", "Exception in opening thread hot spot for group by stackTrace - ", ex);
		}
	}
	
	/**
	 * Closes this window, which also cancels the auto-refresh timer, then shows the group-by
	 * screen it came from if one was given.
	 */
	private void eventBack()
	{
		Log.debugLog(className, "eventBack", "", "", "Method called.");
	    try
		{
			if(mainFrame!=null)
			{
				closeOperation();
				if(null != prevISDBGUIScreen)
					prevISDBGUIScreen.setVisible(true);
			}
		}
		catch(Exception e)
		{
     	Log.errorLog(className, "backOperation", "", "", "Exception - "+e);
		}
	}
	
	/**
	 * Prompts in a loop until the user gives a valid depth or cancels. Returns -1 on cancel, 0 for
	 * "ALL" or an empty field, and the number itself for 0 to 64000. Out-of-range or unparsable
	 * entries show a message, clear the field and ask again.
	 */
	private int getCustomDepthFromUser()
	{
		Log.debugLog(className, "getCustomDepthFromUser", "", "", "Method called.");
        boolean val = true;
        int depth = 0;
        
        do
        {
               JPanel inputPanel = new JPanel();
               inputPanel.setLayout(new GridBagLayout());
               JTextField txtDepth = new JTextField();
               txtDepth.setPreferredSize(new Dimension(50,20));
               txtDepth.setToolTipText(" Number of Top Frames for Grouping : 0 For All Or Any Number between 1-64000.");
               // Typed keys other than digits and backspace are dropped, so the field normally
               // holds only digits.
               txtDepth.addKeyListener(new KeyAdapter()
               {
                      public void keyTyped(KeyEvent ev)
                      {
                             if((ev.getKeyChar() >= '0' && ev.getKeyChar()<='9') || (ev.getKeyChar()=='\b'))
                             {
                                    //If the value is numeric or backspace character
                             }
                             else
                             {
                                    //Ignore a new event/character
                                    ev.consume();
                             }
                      }
               });
               
               inputPanel.add(new JLabel("Number of Top Frames for Grouping "));
               GridBagConstraints gr = new GridBagConstraints();
               gr.anchor = GridBagConstraints.WEST;
               gr.gridy = 0;
               gr.gridx = 1;
               gr.insets = new Insets(10, 10, 0, 0);
               inputPanel.add(txtDepth);   
               // Message type -1 is JOptionPane.PLAIN_MESSAGE, so no icon is shown.
               int result = JOptionPane.showConfirmDialog(null, inputPanel, "Custom Match Stack Depth",
                             JOptionPane.OK_CANCEL_OPTION,
                             -1);
               
               // 0 is OK_OPTION. Cancel or closing the dialog makes this method return -1.
               if(result==0)
               {
                      
                      try
                      {
                             int enteredNumber;
                             if(!txtDepth.getText().trim().equalsIgnoreCase("ALL"))
                             {       
                            	 enteredNumber = Integer.parseInt(txtDepth.getText());
                             }
                             else
                             {
                            	 enteredNumber = 0;
                             }
                             // Example: 70000 shows the over-limit message and the prompt appears
                             // again with an empty field.
                             if(enteredNumber < 0 ||  enteredNumber > 64000)
                             {
                                    if(enteredNumber < 0)
                                           JOptionPane.showMessageDialog(null, "Number of Top Frames for Grouping "+" cannot be -ve.");
                                    else if(enteredNumber > 64000)
                                           JOptionPane.showMessageDialog(null, "Number of Top Frames for Grouping"+" cannot be more than 64000.");
                                    txtDepth.setText("");
                             }
                             else
                             {
                                    val=false;
                                    depth=enteredNumber;
                             }
                      }
                      catch(Exception ex)
                      {
                    	 // Integer.parseInt fails on an empty field, which is taken as 0, meaning
                    	 // all frames. Any other failure, such as "99999999999" overflowing int,
                    	 // shows a message and loops.
                    	 if(txtDepth.getText().trim().equals(""))
                    	 {
                    		 return 0;
                    	 }
                    	 else
                    	 {
                             JOptionPane.showMessageDialog(null,"Invalid Number of Top Frames : "+ txtDepth.getText()+" .Enter 0 For All or Any Number between 1-64000 for Apply Custom Grouping.");
                             txtDepth.setText("");
                    	 }
                      }
               }
               else
                      return -1;
        } while(val);
        return depth;
	}

    /**
     * Dispatches on the action command; each check is separate, so only the branch matching the
     * command runs. Apply, Reset and Refresh from the header row share one path. It sets flags on
     * the event thread, then recomputes the window and reloads both tables on a background thread.
     */
    public void actionPerformed(ActionEvent ae) {
      Log.debugLog(className, "actionPerformed", "", "", "Method Called");
      try {
        String temp = ae.getActionCommand();
        // Copies the header line and the formatted stack trace of the last viewed thread to the
        // system clipboard.
        if (temp.equals("Copy")) {      //Matches the clipboard carry event.
          String selection = getStringForClipBoard();
          StringSelection ss = new StringSelection(selection);
          Toolkit.getDefaultToolkit().getSystemClipboard().setContents(ss, ss);
        }

        if (temp.equals("Close")) {   //Matches the close button event.
          closeOperation();
        }

        // The auto-refresh Apply, ignored in group by. Setting applyFlagAutoRefresh makes later
        // timer runs show the progress bar and report empty fetches through noDataMsg.
        if(temp.equals("Apply") && !isGBGui) {
          txtSearchThreadStack.setText("");
          applyFlagAutoRefresh = true;
          eventApply();
        }

        if (temp.equals("Apply_GroupBy")) {
          applyGroupBy();
        }

        if (temp.equals("Back_Command")) {
          eventBack();
        }

        if (temp.equals("Apply_LAST_N_MINUTES") || (temp.equals("RESET_FILTER")) || temp.equals("Refresh")) {
          try {
            // Reset returns to the first combo entry, which is the current window length if
            // createComboPane inserted one, and clears the keyword and depth fields. When zoomed,
            // only the fields are cleared.
            if(temp.equals("RESET_FILTER")) {
              if(!isZoom) {
                comboShowingNMinuteData.setSelectedIndex(0);
                txtSearchThreadStack.setText("");
                if(!isGBGui)
                  txtFilterDepth.setText("");
              } else {
                if(!isGBGui)
                txtFilterDepth.setText("");
                txtSearchThreadStack.setText("");
              }
            }

            // Refresh marks the fetch so an empty result gives a message. It also clears the
            // keyword and shows the progress bar, which the finally block below hides.
            if(temp.equals("Refresh")) {   //flag for refresh case is set and progress bar is set to visible
              flagForRefresh = true;
              txtSearchThreadStack.setText("");
              refreshProgressBar.setLabelMsg("Getting new thread detail(s). Please Wait.....");
              refreshProgressBar.setVisible(true);
            }

            if(temp.equals("Apply_LAST_N_MINUTES")) {
              // A keyword makes an empty result count as unmatched filter criteria. If the last
              // output already had no data rows, the message becomes "No Hotspot data found"
              // instead.
              if(!txtSearchThreadStack.getText().equals(null) && !txtSearchThreadStack.getText().equals("")) {
                if((vecCmdOutput == null) || (vecCmdOutput.size() == 1) || (vecCmdOutput.size() == 0)) {
                  boolVecCmdOutput = true;
                  applyFlag = true;
                } else {
                  applyFlag = true;
                }
              }
            }

            Runnable r1 = new Runnable() {
              public void run () {
                try {
                  boolean isValidDuration = true;
                  String selectedDuration = "";
                  // Duration checks apply only when not zoomed; zoomed windows keep their own
                  // bounds.
                  if (!isZoom) {
                    selectedDuration = comboShowingNMinuteData.getSelectedItem().toString(); // Used to Fetch the minute selected from the drop down.

                    if (comboShowingNMinuteData == null)
                      return;

                    String testRunDuration = "00:00:00";
                    boolean iswithoutPartition = false;
                    // Run duration comes as "hh:mm:ss" text, from the DTO or from
                    // Start.elapsedTime, and the partition type decides which check follows.
                    if (null != paramInitializerDTO && paramInitializerDTO.isSuccess()) {
                      testRunDuration = ExecutionDateTime.convertTimeToFormattedString(paramInitializerDTO.getTestRunDuration(), ":");
                      iswithoutPartition = paramInitializerDTO.getTestRun_Partition_Type() <= 0 ? true : false;
                    } else {
                      testRunDuration = Start.elapsedTime.getText();
                      iswithoutPartition = Start.rightPane.testRunData.getTestRun_Partition_Type() <= 0 ? true : false;
                    }

                    // Without partitions the minutes must not exceed the run length. Example:
                    // "01:10:05" is 4205 s, so "80" (4800 s) is rejected and "70" (4200 s) is
                    // accepted.
                    if (iswithoutPartition) {
                      isValidDuration = validateMinutesValue(selectedDuration);
                      if (!isValidDuration)
                        return;
                      int durationInSecond = getTimeInSec(testRunDuration);
                      int durationInMinute = durationInSecond / 60;
                      if (Integer.parseInt(selectedDuration) * 60 > durationInSecond) {
                        JOptionPane.showMessageDialog(null, "Invalid Duration : \nSpecified duration (" + selectedDuration + " mintues) should be less than Test run duration (" + durationInMinute + " minutes).", "Error", JOptionPane.ERROR_MESSAGE);
                        return;
                      }
                    } else {
                      // With partitions, only the format of the minutes is checked.
                      isValidDuration = validateMinutesValue(selectedDuration);
                    }
                  }

                  if (isValidDuration) {
                    StringBuffer auto_refresh_StringBuff = new StringBuffer();

                    // A second click while a reload runs skips its reload; the progress bar is
                    // still hidden by the finally block.
                    if (!flagButtonClicked) {
                      try {
                        flagButtonClicked = true;
                        int selected_Minute_Data = 0;
                        if (!isZoom) {
                          // Converts minutes to ms, e.g. 30 gives 1,800,000. The setter then moves
                          // startTime and endTime to a window of that length ending at the latest
                          // data.
                          selected_Minute_Data = Integer.parseInt(selectedDuration) * 60 * 1000;
                          if (null != paramInitializerDTO && paramInitializerDTO.isSuccess()) {
                            setStartTimeEndTimeForWD(selected_Minute_Data);
                          } else {
                            setStartTimeEndTime(selected_Minute_Data);
                          }
                        }
                        Log.debugLog(className, "actionPerformed", "", "", "Going to refresh the table data...");
                        // Refetches with the new window and keyword; the depth field applies too,
                        // because RefreshData fetches with isSingle true.
                        RefreshData(auto_refresh_StringBuff);
                        String tdCount = rptUtilsBean.convertNumberToCommaSeparate("" + vectThreadHotSpotData.size());
                        zoomTitle = "Start Time - " + getAbsTitle(startTime) + ", End Time - " + getAbsTitle(endTime) + ", Tier - " + strTierName + ", Server - " + strServerName + ", Instance - " + strAppName;
                        hotspotDetailPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), " HotSpot Thread Details (Total HotSpot Threads = " + tdCount + ") " + zoomTitle));
                        flagButtonClicked = false;
                        // The stack trace table is emptied first; viewThreadHotspot then reloads
                        // it for the first row of the new data.
                        vectThreadHotSpotDetailsData.clear();
                        setTableDataForThreadHotspotDetails(auto_refresh_StringBuff);
                        threadStackTracePanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), " Thread Stack Trace Details"));
                        threadStackTracePanel.repaint();
                        threadStackTracePanel.revalidate();
                        viewThreadHotspot(0, 0);
                      } catch (Exception e) {
                        Log.errorLog(className, "actionPerformed", "", "", "Exception - " + e);
                      }
                    }
                  }
                }catch (Exception e) {
                  Log.errorLog(className, "actionPerformed", "", "", "Exception - " + e);
                } finally{
                  // Runs on every path, including the early returns after a failed check.
                  refreshProgressBar.setVisible(false);   //Progress bar is hidden in every case
                }
              }
            };
            Thread t1 = new Thread(r1, "GetInstanceThread");
            t1.start();
          }catch (Exception e) {
            Log.errorLog(className, "actionPereformed", "", "", "Exception - " + e);
          }
        }
      } catch (Exception e) {
        Log.errorLog(className, "actionPerformed", "", "", "Exception - " + e);
      }
    }

   /** Method for converting time string format "00:00:00" to seconds */
  public int getTimeInSec(String timeDuration) {
    Log.debugLog(className, "getTimeInSec", "", "", "Method Starts");
    int value = 0;
    int hrs = 0;
    int minute = 0;
    int sec = 0;
    try {
      String durationValue[] = timeDuration.split(":");
      if (durationValue.length > 2) {
        hrs = Integer.parseInt(durationValue[0]);
        minute = Integer.parseInt(durationValue[1]);
        sec = Integer.parseInt(durationValue[2]);
      } else if (durationValue.length > 1) {
        minute = Integer.parseInt(durationValue[0]);
        sec = Integer.parseInt(durationValue[1]);
      } else if (durationValue.length > 0) {
        sec = Integer.parseInt(durationValue[0]);
      } else {
        Log.errorLog(className, "getTimeInSec", "", "", "In correct time format " + timeDuration);
      }
      value = (hrs * 3600) + (minute * 60) + sec;
    } catch (Exception e) {
      Log.stackTraceLog(className, "getTimeInSec", "", "", "Exception - ", e);
    }
    return value;
  }
    /**
     *  Set Start Time and End Time from the parameter initializer data for Online and Offline
     */
    private void  setStartTimeEndTimeForWD(long milliSec) {
      Log.debugLog(className, "setStartTimeEndTimeForWD", "", "", "Method Called");
      // Sets startTime and endTime for the DTO path. With custom or zoom time, the end is the
      // fifth '>' part of Start.vectorNameWithTimeStamp. Otherwise, offline and online alike, the
      // end is run start in the run's zone plus run duration; the start is always the end minus
      // milliSec. Example: run start S, duration 3,600,000 and 10 minutes give start S+3,000,000
      // and end S+3,600,000.
      try {
        long clickStartTime = 0;
        long clickEndTime = 0;
        long elapsedTime=0;
        long traceCurrTimeStamp = 0;
        String vectorNmTimestamp[]= Start.vectorNameWithTimeStamp.split(Pattern.quote(">"));
        if ((Start.isZoomOrCustomTime.contains("true"))) {   //isZoomOrCustomTime contain boolean flag whethet it is zoom or not.
          // The fourth part is read but only the fifth sets the window.
          traceCurrTimeStamp = Long.parseLong((vectorNmTimestamp[3]).trim());
          elapsedTime=Long.parseLong((vectorNmTimestamp[4]).trim());
            clickEndTime = elapsedTime;
            clickStartTime = clickEndTime - milliSec;
            startTime = clickStartTime;
            endTime = clickEndTime;
            Log.debugLog(className, "setStartTimeEndTimeForWD", "", "", " ZOOM Partition clickEndTime AS - " + clickEndTime);
            Log.debugLog(className, "setStartTimeEndTimeForWD", "", "", "ZOOM Partition clickStartTime AS - " + clickStartTime);
          
          } else if (Start.testViewMode.equals("offline")) {   //On Offline
            if (null != paramInitializerDTO && paramInitializerDTO.isSuccess()) {
              traceCurrTimeStamp = ExecutionDateTime.convertFormattedDateToMilliscond(paramInitializerDTO.getTrStartTime(), "MM/dd/yy HH:mm:ss", paramInitializerDTO.getTrTimeZone());
              clickEndTime = traceCurrTimeStamp + paramInitializerDTO.getTestRunDuration();
              clickStartTime = clickEndTime - milliSec;
            }
            // If the DTO is not usable here, both bounds become 0.
            startTime = clickStartTime;
            endTime = clickEndTime;
            Log.debugLog(className, "setStartTimeEndTimeForWD", "", "", "clickEndTime offline AS - " + clickEndTime);
            Log.debugLog(className, "setStartTimeEndTimeForWD", "", "", "clickStartTime offline AS - " + clickStartTime);
          } else if (Start.testViewMode.equals("online")) {
            // Both partition branches compute the window the same way; only the partitioned one
            // logs it.
            if (paramInitializerDTO.getTestRun_Partition_Type() <= 0) {
              if (null != paramInitializerDTO && paramInitializerDTO.isSuccess()) {
                traceCurrTimeStamp = ExecutionDateTime.convertFormattedDateToMilliscond(paramInitializerDTO.getTrStartTime(), "MM/dd/yy HH:mm:ss", paramInitializerDTO.getTrTimeZone());
                clickEndTime = traceCurrTimeStamp + paramInitializerDTO.getTestRunDuration();   //test run duration is added to the start time of test Run
                clickStartTime = clickEndTime - milliSec;
              }
              startTime = clickStartTime;
              endTime = clickEndTime;
            } else {
              if (null != paramInitializerDTO && paramInitializerDTO.isSuccess()) {
                traceCurrTimeStamp = ExecutionDateTime.convertFormattedDateToMilliscond(paramInitializerDTO.getTrStartTime(), "MM/dd/yy HH:mm:ss", paramInitializerDTO.getTrTimeZone());
                clickEndTime = traceCurrTimeStamp +paramInitializerDTO.getTestRunDuration();
                clickStartTime = clickEndTime - milliSec;
              }
              startTime = clickStartTime;
              endTime = clickEndTime;
              Log.debugLog(className, "setStartTimeEndTimeForWD", "", "", "clickEndTime AS Partition - " + clickEndTime);
              Log.debugLog(className, "setStartTimeEndTimeForWD", "", "", "clickStartTime AS Partition - " + clickStartTime);
            }
          }
        } catch (Exception e) {
          Log.stackTraceLog(className, "setStartTimeEndTimeForWD", "", "", "Exception - ", e);
        }
      }
    /**
     * Sets the start and end time of the hotspot window.
     * @param milliSec
     * Parameter milliSec will contain the current time span in milliseconds.
     */
    private void setStartTimeEndTime(long milliSec) {
      Log.debugLog(className, "setStartTimeEndTime", "", "", "Method Called");
      // Sets startTime and endTime for the Start.rightPane path, so the window spans milliSec and
      // ends at the latest data. Zoomed panels keep their own bounds; when the run is not
      // partitioned, those bounds are converted from elapsed to absolute time.
      try {
        long clickStartTime = 0;
        long clickEndTime = 0;
        if (panelProperties.isZoomed()) {   //whether the panel is zoomed or not.
          long clickStartTimeTemp;
          long clickEndTimeTemp;

          clickStartTimeTemp = startTime;
          clickEndTimeTemp = endTime;
          
          if (Start.rightPane.testRunData.getTestRun_Partition_Type() <= 0 ) {
            // Each bound becomes run start plus the stored value, e.g. 120,000 becomes run start +
            // 120,000.
            clickStartTime = getAbsoluteTimeStampByElapsedTime(clickStartTimeTemp);
            clickEndTime = getAbsoluteTimeStampByElapsedTime(clickEndTimeTemp);

            startTime = clickStartTime;
            endTime = clickEndTime;
            Log.debugLog(className, "setStartTimeEndTime", "", "", " ZOOM Without Partition clickEndTime AS - " + clickEndTime);
            Log.debugLog(className, "setStartTimeEndTime", "", "", "ZOOM Without Partition clickStartTime AS - " + clickStartTime);
          } else {
            clickStartTime = startTime;
            clickEndTime = endTime;
            Log.debugLog(className, "setStartTimeEndTime", "", "", " ZOOM Partition clickEndTime AS - " + clickEndTime);
            Log.debugLog(className, "setStartTimeEndTime", "", "", "ZOOM Partition clickStartTime AS - " + clickStartTime);
          }
        } else if (Start.testViewMode.equals("offline")) {   //On Offline

          // Offline, the window ends at the default time-based data's absolute timestamp.
          long traceStrtTmStmp = Start.rightPane.testRunData.getDefaultTimeBasedTestRunData().getAbsTimeStamp() - Start.rightPane.testRunData.trStartTimeStamp;
          clickEndTime = Start.rightPane.testRunData.getDefaultTimeBasedTestRunData().getAbsTimeStamp();
          clickStartTime = clickEndTime - milliSec;
          startTime = clickStartTime;
          endTime = clickEndTime;
          Log.debugLog(className, "setStartTimeEndTime", "", "", "clickEndTime offline AS - " + clickEndTime);
          Log.debugLog(className, "setStartTimeEndTime", "", "", "clickStartTime offline AS - " + clickStartTime);
        } else if (Start.testViewMode.equals("online")) {         //On Online
          // Online without partitions, the window ends at the last timestamp of the panel's
          // time-based data.
          if (Start.rightPane.testRunData.getTestRun_Partition_Type() <= 0) {
            String key = null;
            key = this.panelGraphProperties[0].getTbtrdKey(panelProperties);
            TimeBasedTestRunData cuurTBDTRD = this.panelProperties.getRightPane().testRunData.getTimeBasedTestRunDataByKey(key);
            clickEndTime = cuurTBDTRD.arrTimeStamp[cuurTBDTRD.getDataItemCount() - 1];
            clickStartTime = clickEndTime - milliSec;
            startTime = clickStartTime;
            endTime = clickEndTime;
            Log.debugLog(className, "openHotSpotGUI", "", "", "clickEndTime AS Without Partition - " + clickEndTime);
            Log.debugLog(className, "openHotSpotGUI", "", "", "clickStartTime AS Without Partition - " + clickStartTime);
          } else {

            // Online with partitions, the window ends at the absolute timestamp of the panel's
            // time-based data found by key.
            String key = null;
             key = this.panelGraphProperties[0].getTbtrdKey(panelProperties);
            clickEndTime = Start.rightPane.testRunData.getTimeBasedTestRunDataByKey(key).getAbsTimeStamp();
            clickStartTime = clickEndTime - milliSec;
            startTime = clickStartTime;
            endTime = clickEndTime;
            Log.debugLog(className, "setStartTimeEndTime", "", "", "clickEndTime AS Partition - " + clickEndTime);
            Log.debugLog(className, "setStartTimeEndTime", "", "", "clickStartTime AS Partition - " + clickStartTime);
          }
        }
      } catch (Exception e) {
        Log.stackTraceLog(className, "setStartTimeEndTime", "", "", "Exception - ", e);
      }
    }

  /**
   * Converts a time relative to run start into absolute ms by adding the run start, parsed in the
   * run's time zone. On failure it returns the stored run start without the elapsed part.
   */
  private long getAbsoluteTimeStampByElapsedTime(long elapsedtime) {
    Log.debugLog(className, "getAbsoluteTimeStampByElapsedTime", "", "", "Method Called");
    try {
        long absTs = ExecutionDateTime.convertFormattedDateToMilliscond(Start.rightPane.testRunData.trStartTime, "MM/dd/yy HH:mm:ss", Start.rightPane.testRunData.trTimeZone) + elapsedtime;
        return (absTs);
    } catch (Exception e) {
        Log.errorLog(className, "getAbsoluteTimeByElapsedTime", "", "", "Exception - " + e);
        return trSTartTimeStamp;
    }
  }

  /**
   * Checks the minutes text: it must not be empty, must be digits only (the pattern allows spaces
   * around them) and must not be zero. Each failure shows its own dialog and returns false.
   * Example: "15" passes, "0" and "1a" fail, and "99999999999" fails because Integer.parseInt
   * overflows.
   */
  private boolean validateMinutesValue(String autoRefreshMinutes) {
    
    Log.debugLog(className, "validateMinutesValue", "", "", "Method Called");
    
    try {    
    if (autoRefreshMinutes.equals("")) {
        JOptionPane.showMessageDialog(null, "Thread hotspot duration cannot be empty. Please enter valid time in minute(s).", "ERROR", JOptionPane.ERROR_MESSAGE);
        return false;
    }

    else if (!Pattern.compile("^[ ]*[0-9]+[ ]*$").matcher(autoRefreshMinutes).matches()) {
     JOptionPane.showMessageDialog(null, "Thread hotspot duration must be an integer. Please enter valid time in minute(s).", "ERROR", JOptionPane.ERROR_MESSAGE);
        return false;
    }
      try {
        if (Integer.parseInt(autoRefreshMinutes) == 0) {
           JOptionPane.showMessageDialog(null, "Thread hotspot duration cannot be zero. Please enter valid time in minute(s).", "ERROR", JOptionPane.ERROR_MESSAGE);
                    return false;
        }
      } catch (Exception e) {
          JOptionPane.showMessageDialog(null, "Thread hotspot duration is not valid. Please enter valid time in minute(s).", "ERROR", JOptionPane.ERROR_MESSAGE);
        return false;
        }
        return true;
    } catch (Exception e) {
          Log.errorLog(className, "validateMinutesValue", "", "", "Exception - " + e);
         JOptionPane.showMessageDialog(null, "Thread hotspot duration is not valid. Please enter valid time in minute(s).", "ERROR", JOptionPane.ERROR_MESSAGE);
         return false;
     }
}
    
    /**
     * Starts or restarts auto refresh. When the checkbox is on and the window is not in group by,
     * the interval text must be a positive whole number of seconds; the old timer is cancelled,
     * the window is recomputed and a new timer starts. When the Depth field is not empty, the
     * timer is cancelled and restarted again with the entered interval, or with 60 seconds if none
     * was parsed.
     */
    public void eventApply() {
      Log.debugLog(className, "eventApply", "", "", "Method Called");
      long rtime = 0;
      // In group by the whole checkbox part is skipped.
      if(chkAutoRefresh.isSelected() && !isGBGui) {
        if(txtAutoRefresh.getText().trim().equals("")) {
          JOptionPane.showMessageDialog(null, "Refresh time interval cannot be empty.", "ERROR", JOptionPane.ERROR_MESSAGE);
          return;
        }
        if (!Pattern.compile("^[ ]*[0-9]+[ ]*$").matcher(txtAutoRefresh.getText().toString().trim()).matches()) {
          JOptionPane.showMessageDialog(null, "Refresh time interval must be an integer.", "ERROR", JOptionPane.ERROR_MESSAGE);
          return;
        }

        try {
          // Example: "30" schedules a run every 30,000 ms, the first one immediately.
          rtime = Long.parseLong(txtAutoRefresh.getText().toString().trim());
          // Zero is refused because Timer.schedule rejects a period of 0.
          if(rtime == 0) {
             JOptionPane.showMessageDialog(null, "Refresh time interval cannot be zero.", "ERROR", JOptionPane.ERROR_MESSAGE);
            return;
          }

        AutoRefreshObj.timer.cancel();
          try {
              String autoRefreshHotspotMinutes;
              autoRefreshHotspotMinutes = comboShowingNMinuteData.getSelectedItem().toString();
              if (validateMinutesValue(autoRefreshHotspotMinutes)) {
                  int selected_Minute_Data = Integer.parseInt(autoRefreshHotspotMinutes) * 60 * 1000;
              if (null != paramInitializerDTO && paramInitializerDTO.isSuccess()) {
                  setStartTimeEndTimeForWD(selected_Minute_Data);
              } else {
                  setStartTimeEndTime(selected_Minute_Data);
              }
          }
          } catch (Exception e) {
            Log.stackTraceLog(className, "eventApply", "", "", "Exception - ", e);
          }
        AutoRefreshObj.startAutoRefresh((int)rtime);

        } catch(Exception e) {
          // Reached when the interval does not fit in a long, since the pattern already allowed
          // only digits.
          JOptionPane.showMessageDialog(null, "Refresh time interval must be an integer.", "ERROR", JOptionPane.ERROR_MESSAGE);
          return;
        }
      }
      // isGBGui is tested first, so txtFilterDepth, which is null in group by, is not read there.
      // This part restarts the timer even when the checkbox is off.
      if(!isGBGui && !txtFilterDepth.getText().trim().equals("")) {
        AutoRefreshObj.timer.cancel();
        try {
         String autoRefreshHotspotMinutes;
              autoRefreshHotspotMinutes = comboShowingNMinuteData.getSelectedItem().toString();
          if (validateMinutesValue(autoRefreshHotspotMinutes)) {
              int selected_Minute_Data = Integer.parseInt(autoRefreshHotspotMinutes) * 60 * 1000;
              if (null != paramInitializerDTO && paramInitializerDTO.isSuccess()) {
                  setStartTimeEndTimeForWD(selected_Minute_Data);
              } else {
                  setStartTimeEndTime(selected_Minute_Data);
              }
              }
        } catch (Exception e) {
          Log.stackTraceLog(className, "eventApply", "", "", "Exception - ", e);
        }
        if(rtime != 0)
          AutoRefreshObj.startAutoRefresh((int)rtime);
        else
          AutoRefreshObj.startAutoRefresh(60);
      }
    }//get all info from thread hotspot specific to auto-trace

  /**
   * Table model that keeps its rows in its own vector of string arrays instead of
   * DefaultTableModel's data. setThreadHotSpotData appends rows, and callers clear the vector
   * before refilling.
   */
  class MyTableModel extends DefaultTableModel {

    private String[] columnName = null;
    public Vector<String[]> vector = null;

    public MyTableModel(String[] columnName) {
      vector = new Vector();
      this.columnName = columnName;
    }

    public void fireTableDataChanged() {
      try {
        super.fireTableDataChanged();
      } catch (Exception e) {
        Log.errorLog(className, "fireTableDataChanged", "", "", "Exception - " + e);
      }
    }

    @Override
    public int getColumnCount() {
      // A null columnName is caught here and reported as 0 columns.
      try {
        return columnName.length;
      } catch (Exception e) {
        Log.errorLog(className, "getColumnCount", "", "", "columnName can not null.");
        return 0;
      }

    }

    @Override
    public int getRowCount() {
      // Can run from the DefaultTableModel constructor before vector is assigned; the null check
      // gives 0 rows then.
      return vector == null ? 0 : vector.size();
    }

    @Override
    public String getColumnName(int col) {
      return columnName[col];
    }

    @Override
    public Object getValueAt(int row, int column) {
      // A bad row or column index is logged and answered with a one-element String array instead
      // of a cell value.
      try {
        return vector.get(row)[column];
      } catch (Exception e) {
        Log.errorLog(className, "getValueAt", "", "", "Error in getting value from vector.");
        return new String[1];
      }

    }

    @Override
    public boolean isCellEditable(int row, int column) {
      return false;
    }

    /**
     * Appends, so rows are duplicated if this is called again without clearing the vector first.
     */
    public void setThreadHotSpotData(Vector<String[]> data) {
      try {
        if (this.vector != null) {
          this.vector.addAll(data);
        } else { //first time data set
          this.vector = new Vector<String[]>();// for initialization
          this.vector.addAll(data);//then add
        }
      } catch (Exception e) {
        Log.errorLog(className, "setThreadHotSpotData", "", "", "Error in setting data in vector.");
      }
    }

  }

  /**
   * Model for the stack trace table, kept in vector2. It follows the same pattern as MyTableModel,
   * but its column count has no guard.
   */
  class MyTableModel2 extends DefaultTableModel {

    private String[] columnName2 = null;
    public Vector<String[]> vector2 = null;

    public MyTableModel2(String[] columnName2) {
      vector2 = new Vector();
      this.columnName2 = columnName2;
    }

    public void fireTableDataChanged() {
      try {
        dataTableForSrc2.getSelectedRow();

        super.fireTableDataChanged();
      } catch (Exception e) {
        Log.errorLog(className, "fireTableDataChanged", "", "", "Exception - " + e);
      }
    }

    @Override
    public int getColumnCount() {
      return columnName2.length;
    }

    @Override
    public int getRowCount() {
      return vector2 == null ? 0 : vector2.size();

    }

    @Override
    public String getColumnName(int col) {
      return columnName2[col];
    }

    @Override
    public Object getValueAt(int row, int column) {
      try {
        return vector2.get(row)[column];
      } catch (Exception e) {
        Log.errorLog(className, "getValueAt", "", "", "Error in getting value.");
        return null;
      }
    }

    @Override
    public boolean isCellEditable(int row, int column) {
      return false;
    }

    /**
     * Appends to vector2; setTableDataForThreadHotspotDetails clears it first.
     */
    public void setThreadHotSpotDetailsData(Vector<String[]> data) {
      try {
        vector2.addAll(data);
      } catch (Exception e) {
        Log.errorLog(className, "setThreadHotSpotDetailsData", "", "", "Exception - " + e);
      }
    }

  }

  /**
   * Shows thread details at a particular hotspot by setting data to
   * tableModelForSrc2.
   */
  private boolean setTableDataForThreadHotspotDetails(StringBuffer errMsg) {
    // Replaces the stack trace table's rows with vectThreadHotSpotDetailsData, selects the first
    // row and scrolls to the top. On failure it shows the error and closes the whole window.
    Log.debugLog(className, "setTableDataForThreadHotspotDetails", "", "", "Method Called.");
    try {

      tableModelForSrc2.vector2.clear();
      // Firing after the clear lets the sorter and table drop the old rows before the new ones
      // arrive.
      tableModelForSrc2.fireTableDataChanged();
      tableModelForSrc2.setThreadHotSpotDetailsData(vectThreadHotSpotDetailsData);
      tableModelForSrc2.fireTableDataChanged();

      tableForThreadStackTrace.getSelectionModel().setSelectionInterval(0, 0);
      tableForThreadStackTrace.scrollRectToVisible(new Rectangle(tableForThreadStackTrace.getCellRect(0, 0, true)));
      tableForThreadStackTrace.repaint();
      tableForThreadStackTrace.revalidate();
      return true;
    } catch (Exception e) {
      Log.stackTraceLog(className, "setTableDataForThreadHotspotDetails", "", "", "Exception", e);
      errMsg.append("Error in setting table data.");
      JOptionPane.showMessageDialog(null, "Thread hotspot data is not available due to following error:\n" + errMsg);
      closeOperation();
      return false;
    }
  }

  /**
   * Appends vectThreadHotSpotData to the upper model and enables Copy only when there are rows.
   * Callers must clear the model's vector first when reloading. On failure it shows the error and
   * closes the window.
   */
  private boolean setTableDataForThreadHotspot(StringBuffer errMsg) {
    try {
      Log.debugLog(className, "setTableDataForThreadHotspot", "", "", "Method Called. vecSize = " + vectThreadHotSpotData.size());
      tableModelForSrc.setThreadHotSpotData(vectThreadHotSpotData);
      // Tells the sorter and table that the rows changed, so the new rows appear.
      tableModelForSrc.fireTableDataChanged();

      if (tableModelForSrc.getRowCount() > 0) {
        btnCopy.setEnabled(true);
      } else {
        btnCopy.setEnabled(false);
      }

      return true;
    } catch (Exception e) {
      Log.stackTraceLog(className, "setTableDataForThreadHotspot", "", "", "Exception", e);
      errMsg.append("Error in setting table data.");
      JOptionPane.showMessageDialog(null, "Thread hotspot data is not available due to following error:\n" + errMsg);
      closeOperation();
      return false;
    }

  }

  /**
   * Cancels auto refresh and disposes mainFrame, then sets it to null so a second call does
   * nothing.
   */
  private void closeOperation() {
    try {
      if (mainFrame != null) {
        Log.debugLog(className, "closeOperation", "", "", "Disposing frame...");
        AutoRefreshObj.timer.cancel();
        mainFrame.dispose();
        mainFrame = null;
      }
    } catch (Exception e) {
      Log.errorLog(className, "closeOperation", "", "", "Exception - " + e);
    }
  }

  /**
   * Runs RefreshData on a new thread named "refresh", so the caller returns at once.
   */
  public void eventRefresh() {
    Log.debugLog(className, "eventRefresh", "", "", "Method Called");
    try {
      Runnable runnableObj = new Runnable() {
        public void run() {
          StringBuffer errMsg = new StringBuffer();
          AutoSensorThreadHotSpotSettings.this.RefreshData(errMsg);
        }
      };
      Thread t = new Thread(runnableObj, "refresh");
      t.start();
    } catch (Exception e) {
      Log.errorLog(className, "eventRefresh", "", "", "Error in starting refresh thread.");
    }

  }

  /**
   * Sorts data in descending order and applies the same swaps to index.
   * Returns the reordered index array.
   */
  private static double[] getSortedIndex(double[] data, double[] index) {
    try {
      int i = 1, j = 0;
      while (i != 0) {
        i = 0;
        j++;
        for (int k = 0; k < data.length - j; k++) {
          if (data[k] < data[k + 1]) {
            double i1 = data[k];
            data[k] = data[k + 1];
            data[k + 1] = i1;
            i = 1;
            double t = index[k];
            index[k] = index[k + 1];
            index[k + 1] = t;
          }
        }
      }

      return index;
    } catch (Exception e) {
      Log.errorLog(className, "getSortedIndex", "", "", "Error in sorting data - " + e);
    }

    return index;
  }

  /*
   ------------------------------------------------------
   Method : getMillisec
   Purpose : convert time (HH:mm:ss) to milliseconds
   Parameters:
   date(String): time in HH:mm:ss
   Return Type: String (0 if parsing fails)
   -------------------------------------------------------
   */
  public String getMillisec(String date) {
    // Parses "HH:mm:ss" as a time on the epoch date in the JVM's default zone and returns its ms
    // as text; in a UTC zone "00:01:30" gives "90000". A parse failure returns "0".
    Log.debugLog(className, "getMillisec", "", "", "Method Called");

    SimpleDateFormat sdf = null;
    Date d = null;
    long time = 0;

    try {

      sdf = new SimpleDateFormat("HH:mm:ss");
      d = sdf.parse(date);
      time = d.getTime();
    } catch (Exception e) {
      return time + "";
    }
    return time + "";
  }

  /**
   * Fetches hotspot rows for startTime..endTime through the servlet command and, if data rows come
   * back, replaces vectThreadHotSpotData with them. Filters come from the keyword and depth fields
   * and, in group by, from the signature arguments. Returns true on new data. On no data the
   * vector is left as it was, and the flags that are set decide the message and the return value.
   */
  public boolean getThreadHotSpotData(boolean isSingle) {

    try {
      Log.debugLog(className, "getThreadHotSpotData", "", "", "Method Starts at = " + new Date());
      long currentTimeMillis = System.currentTimeMillis();
      String cmdName = "ndi_db_get_thread_hotspot_data_ex";
      ServletReport servletReport = new ServletReport();
      String searchStr = "";
      String depth = ""; //variable for depth
      String tierName;
      String serverName;
      String flowPathInstanceName;

      String filterArg = ""; //variable to store filter argument
      String cmdLineArgs;

      // The fields are null during the first fetch from openThreadHotSpot, so no filters are sent
      // then.
      if (txtSearchThreadStack != null) {
        searchStr = txtSearchThreadStack.getText(); // value of text field which decide filter here 
      }
      if (txtFilterDepth != null) {
        depth = txtFilterDepth.getText(); // value of text field which decide filter depth
      }

      if (vectorName != null) { //vector name from node navigation
        // vectorName is split on '>' into tier, server and app, in that order; it must have at
        // least three parts.
        String contents2[] = vectorName.split(">");//>
        tierName = contents2[0].trim();
        serverName = contents2[1].trim();
        flowPathInstanceName = contents2[2].trim();
      } else {
        tierName = "";
        serverName = "";
        flowPathInstanceName = "";
      }

      // The Depth field filter is sent only on reloads (isSingle true), never on the opening
      // fetch.
      if (!depth.trim().equals("") && isSingle) { //&& single thread stack trace 
        // filter stacktrace data
        filterArg = " --depth " + depth.trim();
        if (isGBGui) // Add following arguments for GB GUI Hotspot
        {
          filterArg += " --compst \"" + gbCompareStackStr + "\" --stsignature " + gbStackTraceSignature;
        }
      }

      if (!searchStr.trim().equals("")) {
        // Double quotes inside the keyword are escaped so it stays one quoted argument, e.g. ab"c
        // is sent as "ab\"c".
        filterArg += " --stackTraceFilter \"" + searchStr.trim().replace("\"", "\\\"") + "\""; //search thread stack trace 
      }

      // The opening fetch in group by always sends the group's stack, match depth and signature.
      if (isGBGui && !isSingle) { // Add following arguments for GB GUI Hotspot
        filterArg += " --compst \"" + gbCompareStackStr + "\" --depth " + gbMatchDepth + " --stsignature " + gbStackTraceSignature;
      }

      //if Auto trace then this if will be true
      if(null != paramInitializerDTO && paramInitializerDTO.isSuccess()){
        cmdLineArgs = filterArg + " --testrun " + paramInitializerDTO.getTestRunNum() + " --tiername " + tierName;
        // "Overall" means no server filter is sent; the same holds for the app below.
        if (!serverName.equals("Overall")) {
          cmdLineArgs += " --servername " + serverName;
        }
        if (!flowPathInstanceName.equals("Overall")) {
          cmdLineArgs += " --appname " + flowPathInstanceName;
        }
        // getDate2 formats the bounds as MM/dd/yy HH:mm:ss in the run's time zone.
        cmdLineArgs += " --StartTime  " + getDate2(startTime, "MM/dd/yy HH:mm:ss") + " --EndTime " + getDate2(endTime, "MM/dd/yy HH:mm:ss");
      }
      else {
        cmdLineArgs = filterArg + " --testrun " + Start.testNum + " --tiername " + tierName;
        if (!serverName.equals("Overall")) {
          cmdLineArgs += " --servername " + serverName;
        }
        if (!flowPathInstanceName.equals("Overall")) {
          cmdLineArgs += " --appname " + flowPathInstanceName;
        }
        cmdLineArgs += " --StartTime  " + getDate2(startTime, "MM/dd/yy HH:mm:ss") + " --EndTime " + getDate2(endTime, "MM/dd/yy HH:mm:ss");
      }
      Log.debugLog(className, "getThreadHotSpotData", "", "", "Passed Arguments = " + cmdLineArgs);

      StringBuffer errorMsg = new StringBuffer();
      Log.debugLog(className, "getThreadHotSpotData", "", "", "ndi_db_get_thread_hotspot_data called at = " + new Date());
      vecCmdOutput = servletReport.getAutoSensorData(Start.urlCodeBase, "../../NetstormServlet", cmdName, cmdLineArgs, "", 0, Start.userName, null, errorMsg, false);
        Log.debugLog(className, "getThreadHotSpotData", "", "", "ndi_db_get_thread_hotspot_data returned at = " + new Date());

      long currentTimeMillis1 = System.currentTimeMillis();
      Log.debugLogAlways(className, "getThreadHotSpotData", "", "", "Total Time Taken By Query "+cmdName+"= " + (currentTimeMillis1 - currentTimeMillis) + " miliseconds");

      if (vecCmdOutput != null && vecCmdOutput.size() != 1 && vecCmdOutput.size() != 0) {

        if (noDataMsg != null) {
          noDataMsg.setVisible(false);
        }
        flagForRefresh = false;
        boolAutoRefresh = false;

        Vector threadVector = new Vector();
        for (int vecIndex = 1; vecIndex < vecCmdOutput.size(); vecIndex++) {
          String outputLine = vecCmdOutput.get(vecIndex).toString();
          String[] arrData = rptUtilsBean.strToArrayData(outputLine, ",");
          // Adding this check as to handle the case when data is not coming correctly
          if (arrData != null && arrData.length >= 13) {
            try {
              // Builds one stored row: 0 thread id, 1 name, 2 absolute entry time, 3 elapsed entry
              // time, 4 duration, 5 state, 6 priority, 7 stack depth, 8 row index, 9 app id, 10
              // server id, 11 tier id, 12 hotspot start in ms and 13 flowpath instance. The first
              // eight are the visible columns.
              String[] strRowData = new String[14];
              strRowData[0] = arrData[THREAD_ID_INDEX]; //index of loop started from 1 as 0 index data not in use                     
              strRowData[1] = arrData[THREAD_NAME_INDEX];
              strRowData[2] = arrData[HOTSPOT_RELATIVE_TIMESTAMP_INDEX];
              strRowData[3] = getElapedTime(arrData[HOTSPOT_RELATIVE_TIMESTAMP_INDEX]);
              strRowData[4] = arrData[HOTSPOT_DUARION_INDEX];
              // Raw ms become ss.mmm, e.g. "65004" becomes "65.004", and the result is then
              // comma-grouped for display.
              strRowData[4] = rptUtilsBean.convertNumberToCommaSeparate(getHotSpotDurationInSpecifiedFormatTime(strRowData[4])); //divide Duration with 1000 so that actual duration should display at GUI
              strRowData[5] = arrData[THREAD_STATE_INDEX];
              strRowData[6] = arrData[THREAD_PRIORITY_INDEX];
              strRowData[7] = arrData[THREAD_STACK_DEPTH_INDEX];
              // The output line's position minus one, so the first data line gets "0". The
              // renderer and the click handlers use this value to index vectThreadHotSpotData.
              strRowData[8] = (vecIndex - 1) + ""; //this is to set serial numbering and display 0 as first value not 1
              strRowData[9] = arrData[APPID_INDEX];
              strRowData[10] = arrData[SERVER_ID_INDEX];
              strRowData[11] = arrData[TIER_ID_INDEX];
              strRowData[12] = arrData[THREAD_HOTSPOT_IN_MS]; //Hotspot Duration time in ms
              strRowData[13] = arrData[THREAD_FLOWPATHINSTANCE_INDEX]; //flowpath instance id
              threadVector.add(strRowData);
            } catch (Exception ne) {
              Log.stackTraceLog(className, "getThreadHotSpotData", "", "", "Exception - ", ne);
            } finally {
              // The progress bars are hidden after each line with enough fields, so they disappear
              // as soon as parsing begins.
              if (progressBar != null) //for progress bar
              {
                progressBar.setVisible(false);
              }

              if (refreshProgressBar != null) //progress bar for refresh
              {
                refreshProgressBar.setVisible(false);
              }
            }
          } else {
            Log.errorLog(className, "getThreadHotSpotData", "", "", "Data from shell = " + outputLine + " is not correct. It must length of 12.");
          }

        }

        // The vector is replaced only here, on success; the caller then refills the table from it.
        vectThreadHotSpotData.clear();
        vectThreadHotSpotData.addAll(threadVector); //set output to vector

        Log.debugLog(className, "getThreadHotSpotData", "", "", "Method finishes at = " + new Date());
        return true;
      } else {

        // The checks run in this order: keyword filter with earlier data, keyword filter without
        // earlier data, Refresh button, auto refresh, opening. Each clears its own flag. If none
        // applies, the method returns true with the old rows left in place.
        if (applyFlag && !flagForRefresh && !boolVecCmdOutput) {
          applyFlag = false;
          JOptionPane.showMessageDialog(null, "Filter Criteria Not matched !!!");
          Log.errorLog(className, "getThreadHotSpotData", "", "", "Filter Criteria Not matched ");
          txtSearchThreadStack.setText("");
          return false;
        } else if (applyFlag && !flagForRefresh && boolVecCmdOutput) {
          boolVecCmdOutput = false;
          JOptionPane.showMessageDialog(null, "No Hotspot data found !!!");
          txtSearchThreadStack.setText("");
          return false;
        } else if (flagForRefresh) {
          flagForRefresh = false;
          if (refreshProgressBar != null) {
            refreshProgressBar.setVisible(false);
          }

          JOptionPane.showMessageDialog(null, "No Hotspot data found !!!");
          Log.errorLog(className, "getThreadHotSpotData", "", "", "Thread Stacktrace data is not available in selected testrun.");
          return false;
        } else if (boolAutoRefresh) {
          if (refreshProgressBar != null) {
            refreshProgressBar.setVisible(false);
          }

          // Auto refresh shows no dialog; the note label appears instead, and the old rows stay in
          // the table.
          noDataMsg.setVisible(true);
          boolAutoRefresh = false;
          return false;
        } else if (flagForGUI) {
          flagForGUI = false;
          return false;
        }

        return true;
      }
    } catch (Exception e) {
      Log.errorLog(className, "getThreadHotSpotData", "", "", "Exception in getting hotspot data - " + e);
      return false;
    }
  }

  /**
   * Turns ms text into "ss.mmm": "5" gives "00.005", "1234" gives "01.234" and "65004" gives
   * "65.004". Seconds are not limited to two digits, and text that is not a number gives "00.00".
   */
  private String getHotSpotDurationInSpecifiedFormatTime(String durationInMiliSec) {
    String hotSpotDurationInSpecifiedFOrmat = "00.00";
    try {
      long actualDuration = Long.parseLong(durationInMiliSec);
      long ms = actualDuration % 1000;
      long sec = (actualDuration - ms) / 1000;

      String millisec = ms + "";
      String second = sec + "";

      if (ms < 10) {
        millisec = "00" + ms;
      } else if (ms < 100) {
        millisec = "0" + ms;
      }

      if (sec < 10) {
        second = "0" + sec;
      }

      hotSpotDurationInSpecifiedFOrmat = second + "." + millisec;
    } catch (Exception e) {
    }
    return hotSpotDurationInSpecifiedFOrmat;
  }

  /**
   * Parses "MM/dd/yy HH:mm:ss" in the JVM's default zone; returns 0 when parsing fails.
   */
  private static long convertStringDateTimeToMiliseconds(String date) {
    long time = 0;
    try {
      SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yy HH:mm:ss");
      Date d = null;
      d = sdf.parse(date);
      time = d.getTime();
    } catch (Exception e) {
      Log.stackTraceLog(className, "convertStringDateTimeToMiliseconds", "", "", "Exception - ", e);
    }
    return time;
  }

  /**
   * Formats the gap between an absolute entry time and the run start as HH:mm:ss, dropping
   * milliseconds. The gap is always taken as positive, so an entry before the run start shows how
   * long before. Example: 3,723,456 ms after the start gives "01:02:03"; hours can exceed two
   * digits.
   */
  private String getElapedTime(String dateInputString) {

    String elapedTime = "00:00:00";
    try {
      long enqueTime = convertStringDateTimeToMiliseconds(dateInputString);
      long millis = 0;
      if (enqueTime >= trSTartTimeStamp) {
        millis = enqueTime - trSTartTimeStamp;
      } else {
        millis = trSTartTimeStamp - enqueTime;
      }

      long temp = millis % 1000;
      long remainingSecond = millis - temp;

      long seconds = (remainingSecond) / 1000;
      long hour = seconds / 3600;
      long minute = (seconds % 3600) / 60;
      long second = (seconds % 3600) % 60;

      String hourString = hour + "";
      String minuteString = minute + "";
      String secondString = second + "";

      if (hour < 10) {
        hourString = "0" + hour;
      }
      if (minute < 10) {
        minuteString = "0" + minute;
      }
      if (second < 10) {
        secondString = "0" + second;
      }

      elapedTime = hourString + ":" + minuteString + ":" + secondString; //time = HH:mm:ss
    } catch (Exception e) {
      Log.stackTraceLog(className, "getElapedTime", "", "", "Exception - ", e);
    }
    return elapedTime;
  }

  /**
   * Turns a displayed duration like "3,725.040" into words. Commas are removed, the text is split
   * at '.', and the seconds are split into hours, minutes and seconds; zero parts are left out and
   * the last comma becomes " and ". Example: "Hotspot duration is 1 hour(s),2 minute(s),5
   * second(s) and 40 milisecond(s)". Text without exactly one '.' gives "".
   */
  private String generateTooltipForHotspotDuration(String duration) {
    String tooltip = "";
    try {
      duration = duration.replace(",", "");
      String[] contents = rptUtilsBean.strToArrayData(duration, ".");

      if (contents.length != 2) {
        return "";
      }

      long durationInSec = Long.parseLong(contents[0]);
      long remaingTimeInMilisec = Long.parseLong(contents[1]);

      long durationInHr = durationInSec / 3600;
      long durationInMin = (durationInSec % 3600) / 60;
      durationInSec = durationInSec % 60;

      String tooltipStr = "";

      if (durationInHr > 0) {
        if (tooltipStr.trim().equals("")) {
          tooltipStr = durationInHr + " hour(s)";
        } else {
          tooltipStr += "," + durationInHr + " hour(s)";
        }
      }

      if (durationInMin > 0) {
        if (tooltipStr.trim().equals("")) {
          tooltipStr = durationInMin + " minute(s)";
        } else {
          tooltipStr += "," + durationInMin + " minute(s)";
        }
      }

      if (durationInSec > 0) {
        if (tooltipStr.trim().equals("")) {
          tooltipStr = durationInSec + " second(s)";
        } else {
          tooltipStr += "," + durationInSec + " second(s)";
        }
      }
      if (remaingTimeInMilisec > 0) {
        if (tooltipStr.trim().equals("")) {
          tooltipStr = remaingTimeInMilisec + " milisecond(s)";
        } else {
          tooltipStr += "," + remaingTimeInMilisec + " milisecond(s)";
        }
      }

      tooltip = "Hotspot duration is " + tooltipStr;

      int idx = tooltip.lastIndexOf(",");
      if (idx != -1) {
        tooltip = tooltip.substring(0, idx) + " and " + tooltip.substring(idx + 1);
      }

    } catch (Exception e) {
      Log.errorLog(className, "generateTooltipForHotspotDuration", "", "", "Error in creating tooltip");
    }
    return tooltip;
  }

  /**
   * Formats a timestamp in the JVM's default zone; on failure it returns the all-zero date text.
   */
  public static String getDate(long timeStamp, String format) {
    Log.debugLog(className, "getDate", "", "", "Method called");
    try {
      SimpleDateFormat format1 = null;
      format1 = new SimpleDateFormat(format);
      Date date = null;
      Calendar cal = Calendar.getInstance();
      cal.setTimeInMillis(timeStamp);
      date = cal.getTime();
      return format1.format(date); //Convert timestamp to string with given format.
    } catch (Exception e) {
      Log.errorLog(className, "getDate", "", "", "Error in getting date - " + e);
    }
    return "00/00/00 00:00:00";
  }

  /**
   * Always formats as MM/dd/yy HH:mm:ss, whatever format is passed. It uses the DTO's time zone
   * when the DTO is set and successful, and the panel's test run time zone otherwise.
   */
  public String getDate2(long timeStamp, String format) {
    Log.debugLog(className, "getDate2", "", "", "Method called");
    try {
      if(null != paramInitializerDTO && paramInitializerDTO.isSuccess()){
        return pac1.Bean.ExecutionDateTime.convertDateTimeStampToFormattedString(timeStamp, "MM/dd/yy HH:mm:ss", paramInitializerDTO.getTrTimeZone());
      }
      return pac1.Bean.ExecutionDateTime.convertDateTimeStampToFormattedString(timeStamp, "MM/dd/yy HH:mm:ss", panelProperties.getRightPane().testRunData.trTimeZone);
    } catch (Exception e) {
      Log.errorLog(className, "getDate2", "", "", "Error in getting date - " + e);
    }
    return "00/00/00 00:00:00";
  }

	/**
	 * Default-zone formatting, used only in the opening debug logs.
	 */
	private String getAbsTitle1(long time) {
		Log.debugLog(className, "getAbsTitle1", "", "", "Method called");
		try {
			return getDate(time, "MM/dd/yy HH:mm:ss");
		} catch (Exception e) {
			Log.errorLog(className, "getAbsTitle", "", "", "Exception in converting time = " + time);
			return "00/00/00 00:00:00";
		}
	}

	/**
	 * Run-zone formatting, used for the panel titles.
	 */
	private String getAbsTitle(long time) {
		Log.debugLog(className, "getAbsTitle", "", "", "Method called");
		try {
			return getDate2(time, "MM/dd/yy HH:mm:ss");
		} catch (Exception e) {
			Log.errorLog(className, "getAbsTitle", "", "", "Exception in converting time = " + time);
			return "00/00/00 00:00:00";
		}
	}

	// Converts a relative time (HH:mm:ss.SSS) to absolute time based on test run start time stamp
	private String getAbsoluteTimeToShowInTooltip(String relativeTime) {
		Log.debugLog(className, "getAbsoluteTimeToShowInTooltip", "", "", "Method called");
		try {
			// Adds the relative time to the run start and formats the result in the run's zone.
			long relativeTimeInMS = getRelativeTimeInMS(relativeTime);
			return getDate2(trSTartTimeStamp + relativeTimeInMS, "MM/dd/yy HH:mm:ss");
		} catch (Exception e) {
			Log.errorLog(className, "getAbsoluteTimeToShowInTooltip", "", "", "Error in getting absolute time - " + e);
			return "00/00/00 00:00:00";
		}
	}

	// Converts a time of format HH:mm:ss.SSS to milliseconds
	private long getRelativeTimeInMS(String relativeTime) {
		Log.debugLog(className, "getRelativeTimeInMS", "", "", "Method called");
		// Example: "01:02:03.450" gives 3,600,000 + 120,000 + 3,000 + 450 = 3,723,450 ms. Text
		// without a ".SSS" part fails and returns 0.
		try {
			String[] timeArr = rptUtilsBean.strToArrayData(relativeTime, ":");
			long hours = Long.parseLong(timeArr[0].trim());
			long minutes = Long.parseLong(timeArr[1].trim());
			String[] secArr = rptUtilsBean.strToArrayData(timeArr[2].trim(), ".");
			return hours * 3600000L + minutes * 60000L + Long.parseLong(secArr[0].trim()) * 1000L
					+ Long.parseLong(secArr[1].trim());
		} catch (Exception e) {
			Log.errorLog(className, "getRelativeTimeInMS", "", "", "Exception in converting time " + relativeTime + " - " + e);
			return 0;
		}
	}
			
	//This inner class is used to set the cell renderer of thread hot spot table
	class ColumnRenderer extends DefaultTableCellRenderer {
		JCheckBox checkBox = new JCheckBox();
		boolean isCalledForThreadHotSpotDetail = false;
		/**
		 * One renderer class serves both tables; the flag switches from the hotspot rules to the
		 * stack trace rules.
		 */
		public ColumnRenderer(boolean isCalledForThreadHotSpotDetail) {
			this.isCalledForThreadHotSpotDetail = isCalledForThreadHotSpotDetail;
		}
		@Override
		public Component getTableCellRendererComponent(JTable table,
													   Object value, boolean isSelected, boolean hasFocus, int row,
													   int column) {
			Component cell = super.getTableCellRendererComponent(table, value,
																 isSelected, hasFocus, row, column);
			try {
				JLabel label = (JLabel) cell;
			
				// In the hotspot table, text columns 1, 2, 3 and 5 are left-aligned and the number
				// columns right-aligned.
				if(!isCalledForThreadHotSpotDetail) {
					//to set cell's alignment
					if(column == 1 || column == 2 || column == 3 || column == 5)
						label.setHorizontalAlignment(SwingConstants.LEFT);
					else
						label.setHorizontalAlignment(SwingConstants.RIGHT);

					//to set tooltip  
					if (column == 2) {
						label.setToolTipText(label.getText());
					} else if (column == 4){
					  
					  // Finds the stored row through hidden column 8 so the flowpath instance can
					  // be added to the tooltip, unless it is "0" or empty.
					  try {
					    int rowIndex = Integer.parseInt(dataTableForSrc.getValueAt(row, 8).toString());
					    String flowpathInstance = ((String[])vectThreadHotSpotData.get(rowIndex))[13];
					  
					    String preTag = "";
					   
					    if((!flowpathInstance.trim().equals("0")) && (!flowpathInstance.trim().equals(""))) 
					      preTag = "<br></br>Flowpath Instance = "+ flowpathInstance;
					   				    
				        // The tooltip is built from the plain text before that text is wrapped in
				        // HTML below, because generateTooltipForHotspotDuration needs the bare
				        // number.
				        label.setToolTipText("<HTML>"+generateTooltipForHotspotDuration(label.getText())+preTag+"</HTML>");
						
				        
				      // Blue underlined text marks the duration as clickable; mouseClicked opens
				      // the flowpath report for column 4.
				      label.setText("<HTML><b><u><a>" + label.getText() + "</a></u></b></HTML>");
						  label.setForeground(Color.blue);
						  
					  }catch(Exception e) {
					    Log.errorLog(className,"getTableCellRendererComponent","", "","Exception - "+e);
					  }
					} else {
						label.setToolTipText(label.getText());
					}
										
					// To set ForeColor of text
					if (column == 0) {
						// The thread id is shown as a link; clicking it loads that thread's stack
						// trace.
						label.setText("<HTML><b><u><a>" + label.getText() + "</u></b></HTML>");
						label.setForeground(Color.blue);
					} else if(column == 4) {
					  
					} else
						label.setForeground(Color.black);
				}
				else {
					// In the stack trace table, Frame and Line are right-aligned, and every cell
					// is black with its full text as tooltip.
					if(column == 0 || column == 3)
						label.setHorizontalAlignment(SwingConstants.RIGHT);

					label.setForeground(Color.black);
					label.setToolTipText(label.getText());
				}
			} catch (Exception e) {
				Log.errorLog(className, "getTableCellRendererComponent", "",
							"", "Exception - " + e);
			}
			return cell;

		}
	}
	/**
	 * Loads the stack trace for one row of the hotspot table. The stored row is found through
	 * hidden column 8, and its ids, start time and duration build the dump query. The second
	 * output line is parsed into frames, numbered from the frame count down to 1, and shown in the
	 * lower table under a title naming the thread. Callers pass column 0, whose value is taken as
	 * the thread id.
	 */
	private void viewThreadHotspot(int row, int col) {


		try {
			Log.debugLog(className, "viewThreadHotspot", "", "", "rowIndex = " + row + " , starts at = " + new Date());

			// Returns quietly when the table is missing or has no such row, e.g. row 0 of an empty
			// table.
			if (null == dataTableForSrc || dataTableForSrc.getRowCount() <= row) return;

			String threadID = dataTableForSrc.getValueAt(row, col).toString();
			int rowIndex = Integer.parseInt(dataTableForSrc.getValueAt(row, 8).toString());
			String appID = ((String[]) vectThreadHotSpotData.get(rowIndex))[9];
			String serverID = ((String[]) vectThreadHotSpotData.get(rowIndex))[10];
			String tierID = ((String[]) vectThreadHotSpotData.get(rowIndex))[11];
			String hotspotStartTime = ((String[]) vectThreadHotSpotData.get(rowIndex))[12];
			// The shown duration "ss.mmm" goes back to ms, e.g. "65.004" gives 65004; a result of
			// 0 leaves --hotspotDuration out.
			long hotspotDuration = convertSecMsToMsEx(((String[]) vectThreadHotSpotData.get(rowIndex))[4]);

			String key = "ndi_db_get_thread_hotspot_thread_dump";
			String query = "NA";

         // if paramInitializerDTO is set use its test run, else use the one from Start
   			if(null != paramInitializerDTO && paramInitializerDTO.isSuccess()) {
				  query = "--testrun "+paramInitializerDTO.getTestRunNum()+" --TierID "+tierID+" --ServerID  "+ serverID + " --AppID "+ appID + " --ThreadId " + threadID + " --hotspotStartTimestamp " + hotspotStartTime;
			    
			    if(0 != hotspotDuration)
					    query = query +" --hotspotDuration "+hotspotDuration;
               
	          // The window bounds are added only when both are set.
	          if (0 != startTime && 0 != endTime )
				        query = query + " --abs_startTime  "+startTime +" --abs_endTime "+endTime;  
          
			} else {
			  
			  	query = "--testrun "+Start.testNum+" --TierID "+tierID+" --ServerID  "+ serverID + " --AppID "+ appID + " --ThreadId " + threadID + " --hotspotStartTimestamp " + hotspotStartTime;
			    
			    if(0 != hotspotDuration)
					    query = query +" --hotspotDuration "+hotspotDuration;
               
	          if (0 != startTime && 0 != endTime )
				        query = query + " --abs_startTime  "+startTime +" --abs_endTime "+endTime;  
        
			}
			

			Log.debugLogAlways(className, "viewThreadHotspot", "", "", "Going to data from query = " + query);
			long startTime2 = System.currentTimeMillis();
			ServletReport servletReport = new ServletReport();
		    StringBuffer tmpErrStrBfr = new StringBuffer();
		    Log.debugLog(className, "viewThreadHotspot", "", "", "rowIndex = " + row + " ndi_db_get_thread_hotspot_thread_dump called at = " + new Date());
		    Vector vect = servletReport.runCmd(Start.urlCodeBase, "../../NetstormServlet", key, query, "", 0, Start.userName, null, tmpErrStrBfr);
		    Log.debugLog(className, "viewThreadHotspot", "", "", "rowIndex = " + row + " ndi_db_get_thread_hotspot_thread_dump returned at = " + new Date());
		    long endTime2 = System.currentTimeMillis();
			Log.debugLogAlways(className, "viewThreadHotspot", "", "", "Total Time Taken By Query ndi_db_get_thread_hotspot_thread_dump= " + (endTime2-startTime2) + " miliseconds");
			
			if(vect.size() > 1) 
      { 
					try { 
						threadStackTrace = (vect.get(1)).toString();
						Log.debugLog(className, "viewThreadHotspot", "", "", "StackTrace Data - " + threadStackTrace);

						ThreadStackTraceParser threadStackTraceParser = new ThreadStackTraceParser();

						Vector dataVect = threadStackTraceParser.getParsedData(threadStackTrace);

						//Insert SrNo column in tabular data
								int count = dataVect.size();
								Vector threadHotSpotDetailVect = new Vector();
								for(int i = 0; i < dataVect.size(); i++){
									String[] strArr =  (String[]) dataVect.get(i);
									String[] strArr1 = new String[strArr.length + 1];
									
									// Frames are numbered downward in the parser's order, e.g.
									// three frames get 3, 2 and 1.
									strArr1[0] = count + "";
									for(int j = 0; j < strArr.length; j++) {
										strArr1[j + 1] = strArr[j];
									}
									count--;

									threadHotSpotDetailVect.add(strArr1);
								}

            
						// remove all elements from vectThreadHotSpotDetailsData
							vectThreadHotSpotDetailsData.clear();
              
              // add threadHotSpotDetailVect data to vectThreadHotSpotDetailsData vector
							vectThreadHotSpotDetailsData.addAll(threadHotSpotDetailVect);
							//This method is used to set Thread HotSpot Details table's data
							setTableDataForThreadHotspotDetails(new StringBuffer());
						
						String threadName = dataTableForSrc.getValueAt(row, 1).toString();
						// Names longer than 32 characters are cut to 32 and followed by "...".
						if(threadName.length() > 32)
							threadName = threadName.substring(0, 32) + "...";

						String startTime1 = dataTableForSrc.getValueAt(row, 2).toString();
						String duration = dataTableForSrc.getValueAt(row, 4).toString() + " second(s)";

						// storing line contain thread id, name etc on tmpmsgForTitle variable
						tmpmsgForTitle = "( Thread Id = " + threadID + ", Thread Name = " + threadName + ", HotSpot Entry Time (Absolute) = " + startTime1 + ", HotSpot Duration = " + duration + ")";

						threadStackTracePanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), " Thread Stack Trace " + tmpmsgForTitle));	

						threadStackTracePanel.repaint();
                        threadStackTracePanel.revalidate();
						Log.debugLog(className, "viewThreadHotspot", "", "", "rowIndex = " + row + " , finishes at = " + new Date());
					
					} catch (Exception e) {
						Log.errorLog(className, "viewThreadHotspot", "", "", "Exception - " + e);
					} //end of catch block
				} else {
						Log.errorLog(className, "viewThreadHotspot", "", "", "Thread Stacktrace data is not available for selected thread id.");
				} //end of else block

		} catch(Exception e) {
			Log.errorLog(className, "viewThreadHotspot", "", "", "Error in getting data from shell - " + e);
		}//end of catch block
	}

	public void tableChanged(TableModelEvent arg0) {
	}
	
	/**
	 * A click in column 0 enables Copy and loads that thread's stack trace; a click in column 4
	 * opens the flowpath report for the row's stored index. Column reordering is off, so the view
	 * column equals the model column.
	 */
	public void mouseClicked(MouseEvent e) {
	  try {
		
		  // column at the clicked point
		  int col = dataTableForSrc.columnAtPoint(e.getPoint());

	    // row at the clicked point
		  int row = dataTableForSrc.rowAtPoint(e.getPoint());

		// set the selection background color of the table
		  dataTable.setSelectionBackground(NSColor.tableRowSelectionBackGroundColor());

		  // if it is the 1st column 
	    if (col == 0) {
				try {
					long startTime = System.currentTimeMillis();

					//Enable the copy button once a thread is selected
		            btnCopy.setEnabled(true);

					viewThreadHotspot(row, col);
					long endTime = System.currentTimeMillis();
					Log.debugLogAlways(className, "actionPerformed", "", "", "Total Time Taken Taken in refreshing thread stack trace data = " + (endTime-startTime) + " miliseconds");
				} catch (Exception e1) {
					Log.errorLog(className, "actionPerformed", "", "", "Exception - " + e1);
				}
			} else if(col == 4) {
			  
			  int rowIndex = Integer.parseInt(dataTableForSrc.getValueAt(row, 8).toString());
			  String flowpathInstance = ((String[])vectThreadHotSpotData.get(rowIndex))[13];
					
			  openFlowpathSignatureReport(rowIndex);
		  }

	  }catch(Exception ex) {
	    Log.errorLog(className, "mouseClicked", "", "", "Exception - "+ex);
	  }
	}

  /**
   * Drops commas and the '.', then joins the digits as written, e.g. "12.345" gives 12345, so the
   * fraction must have three digits to read as ms. Unparsable text throws.
   */
  private long convertSecMsToMs(String str) {
    String tmpStr = "";
    
    if(str.contains(",")) 
      str = str.replace(",", "");

    if(str.contains(".")) {
      
      tmpStr = str.substring(0, str.indexOf("."));
      tmpStr += str.substring(str.indexOf(".") + 1, str.length());

      return Long.parseLong(tmpStr);
    } else {
      return Long.parseLong(str);
    }
  }
  
  /**
   * Parses seconds with a fraction and multiplies by 1000, e.g. "1,234.567" gives 1234567.
   * Unparsable text gives 0.
   */
  private long convertSecMsToMsEx(String str) {
    try {
      str = str.replaceAll(",", "");
      
      return (long)(Double.parseDouble(str) * 1000);
    } catch (Exception ex) {
      
      Log.errorLog(className, "convertSecMsToMsEx", "", "", "Exception - "+ex);
      return 0;
    }
  }
  /**
   * Builds the flowpath comparison report URL for a stored row and shows it through
   * Start.basicService when present. The report's end is the hotspot start in ms plus its
   * duration, and its input window is this window's startTime and endTime. When not in partition
   * mode, the URL is rebuilt with times relative to the run start.
   */
  public void openFlowpathSignatureReport(int rowIndex){
	    
		
		Log.debugLog(className, "openFlowpathSignatureReport", "", "", "method called");
	    try{
		  
	      String strOprName = ""; // which operation is called
		  int splitRecord = 0;  // default set to no splitting of records.
		   String threadId;
		   String duration;
		   String startTime1;
		   String tierID;
		   String serverID;
		   String appID;
		   threadId = ((String[])vectThreadHotSpotData.get(rowIndex))[0];

		        duration = ((String[])vectThreadHotSpotData.get(rowIndex))[4];
		        startTime1 = ((String[])vectThreadHotSpotData.get(rowIndex))[12];
			
		        tierID = ((String[])vectThreadHotSpotData.get(rowIndex))[11];
				serverID = ((String[])vectThreadHotSpotData.get(rowIndex))[10];
		        appID = ((String[])vectThreadHotSpotData.get(rowIndex))[9];

          String vectorSeparator = "";
		  if(null != paramInitializerDTO && paramInitializerDTO.isSuccess())
		        vectorSeparator = paramInitializerDTO.getVectorSeparator();
		  else
		      vectorSeparator = Start.rightPane.testRunData.getVectorSeperator();

		  boolean isPartitionMode = false; // to know it's a partition mode or not
         if(null != paramInitializerDTO && paramInitializerDTO.isSuccess()) 
             isPartitionMode = (paramInitializerDTO.getTestRun_Partition_Type() == 0 ? false : true);
         else
             isPartitionMode = (panelProperties.getRightPane().testRunData.getTestRun_Partition_Type() > 0);
		  
		  long startTimeLong = 0, endTimeLong = 0;
		  
		  // find the end time of the flowpath from its start time and duration
		  			try {
		  				long durationTime = convertSecMsToMsEx(duration);
		  			// Example: start 1,000,000 and duration "2.500" give an end of 1,002,500.
		  			endTimeLong = Long.parseLong(startTime1) + durationTime;
		  			Log.debugLog(className,"openFlowpathSignatureReport","","","threadid = "+threadId+" starttime = "+startTime1+" endTime = "+endTimeLong+" isPartitionMode = "+isPartitionMode+" threadID "+threadId);

		  		}catch(Exception e) {
		  			e.printStackTrace();
		  		}

		  		String baseURL = Start.urlCodeBase + "";

		                
		        String relativeURL = "";
		       	String strURL     = "";
		        // Keeps the code base up to the character before "realTimeGraph/client", dropping
		        // that text and the one character in front of it. The code base must contain that
		        // text.
		        strURL = baseURL.substring(0, baseURL.indexOf("realTimeGraph/client")-1) ;

		        String graphKey;

		        if(null != paramInitializerDTO && paramInitializerDTO.isSuccess())  
				  graphKey = Start.graphKey;
				else
				  graphKey = panelProperties.getPanelDataType();	

		        if(null != paramInitializerDTO && paramInitializerDTO.isSuccess()) 
		   			
		     	    relativeURL = strURL + "/integration.jsp?strOprName=drillDownfromAs&testRun="+paramInitializerDTO.getTestRunNum() +
					"&sesLoginName="+URLEncoder.encode(String.valueOf(Start.userName)) +
					"&sessGroupName="+URLEncoder.encode(String.valueOf(Start.groupName)) + 
					"&sessUserType=" + Start.userType +
					"&threadId=" + threadId + 
				   	"&strStartTime="+startTime1 +  
	            	"&strEndTime="+endTime +
	                "&strDuration=" +duration + 
					"&tierId=" +tierID +  
				    "&serverId=" + serverID +
		            "&appId=" + appID +
			        "&vectorName="+URLEncoder.encode(vectorName) +
		            "&partitionType=" +
					"&vectorSeperator=" + URLEncoder.encode(vectorSeparator) + 
		            "&strInputStartTime="+startTime + 
		            "&strInputEndTime="+endTime +
		            "&isPartitionMode=" + isPartitionMode + 
		            "&flowpathStartTime=" + startTime1 + 
					"&flowpathEndTime=" + endTimeLong + 
		            "&openFileName=rptFlowPathCompReport.jsp" + 
		            "&graphKey=" + graphKey;
		        else		
				// Frame the url
				relativeURL = strURL + "/integration.jsp?strOprName=drillDownfromAs&testRun=" + Start.testNum +
				"&sesLoginName="+URLEncoder.encode(String.valueOf(Start.userName)) +
				"&sessGroupName="+URLEncoder.encode(String.valueOf(Start.groupName)) + 
				"&sessUserType=" + Start.userType +
				"&threadId=" + threadId + 
			   	"&strStartTime="+startTime1 +  
            	"&strEndTime="+endTime +
                "&strDuration=" +duration + 
				"&tierId=" +tierID +  
			    "&serverId=" + serverID +
	            "&appId=" + appID +
		        "&vectorName="+URLEncoder.encode(vectorName) +
	            "&partitionType="+panelProperties.getRightPane().testRunData.getTestRun_Partition_Type() +
				"&vectorSeperator=" + URLEncoder.encode(vectorSeparator) + 
	            "&strInputStartTime="+startTime + 
	            "&strInputEndTime="+endTime +
	            "&isPartitionMode=" + isPartitionMode + 
	            "&flowpathStartTime=" + startTime1 + 
				"&flowpathEndTime=" + endTimeLong + 
	            "&openFileName=rptFlowPathCompReport.jsp" + 
	            "&graphKey=" + graphKey;
		         
		        // Times become offsets from the run start, negative start offsets are raised to 0,
		        // and isFromAS=true is added. Example: a startTime 600,000 ms after the run start
		        // gives strInputStartTime 600000.
		        if(isPartitionMode == false ){
		          long testRunStartTime = ExecutionDateTime.convertFormattedDateToMilliscond(
		                                    Start.rightPane.testRunData.trStartTime, 
		                                    "MM/dd/yy HH:mm:ss", 
		                                    Start.rightPane.testRunData.trTimeZone);
		          long inputStartTime = Long.parseLong(startTime1) - testRunStartTime;
		          long inputEndTime = endTimeLong - testRunStartTime;
		              
		          // input start and end time relative to test run start time
		          long actualStTm = startTime - testRunStartTime;
		          long actualEndTm = endTime - testRunStartTime;
		              
		          if(actualStTm < 0) actualStTm = 0;
		               
		          if(inputStartTime < 0) inputStartTime = 0;
		              
		          Log.debugLog(className,"openFlowpathSignatureReport","","","threadid = "+threadId+" starttime = "+startTime+" endTime = "+endTime+" " +
		                       " testRunStartTime = "+testRunStartTime+" inputStartTime = "+actualStTm+" inputEndTime = "+actualEndTm);
		              
		          relativeURL = strURL + "/integration.jsp?strOprName=drillDownfromAs&testRun=" + Start.testNum +
		              "&sesLoginName="+URLEncoder.encode(String.valueOf(Start.userName)) +
		              "&sessGroupName="+URLEncoder.encode(String.valueOf(Start.groupName)) + 
		              "&sessUserType=" + Start.userType +
		              "&threadId=" + threadId + 
		              "&strStartTime="+startTime1 +  
		              "&strEndTime="+endTime +
		              "&strDuration=" +duration + 
		              "&tierId=" +tierID +  
		              "&serverId=" + serverID +
		              "&appId=" + appID +
			          "&vectorName="+URLEncoder.encode(vectorName) +
		              "&isFromAS=true" +
		              "&partitionType="+panelProperties.getRightPane().testRunData.getTestRun_Partition_Type() +
					  "&vectorSeperator=" + URLEncoder.encode(vectorSeparator) + 
		              "&strInputStartTime="+actualStTm + 
		              "&strInputEndTime="+actualEndTm +
		              "&isPartitionMode=" + isPartitionMode + 
		              "&flowpathStartTime=" + startTime1 + 
                      "&flowpathEndTime=" + endTimeLong + 
		              "&openFileName=rptFlowPathCompReport.jsp" + 
		              "&graphKey=" + graphKey;
		        }
		        // With no Start.basicService nothing is shown and no error is reported.
		        URL url = new URL(relativeURL);
		      //display the report in the java browser
		      if(Start.basicService != null)
		    	  Start.basicService.showDocument(url);
    	} catch (Exception err) {
    		Log.stackTraceLog(className, "openFlowpathSignatureReport", "", "", "Exception = ", err);
		}
	}

  // this will open NDV sequence diagram of selected Flowpath Instance
  public void openFlowpathSequenceDiagram(int row, String flowpathInstance)
  {
    // Builds a sequence diagram URL for a stored row and flowpath instance and shows it through
    // Start.basicService when present. The end time is the hotspot start plus its duration.
    // Outside partition mode both times become offsets from the run start, and a negative start
    // becomes 0.
    Log.debugLog(className, "openFlowpathSequenceDiagram", "", "", "Method Called.");

    try
    {
      String threadId = ((String[])vectThreadHotSpotData.get(row))[0];
      String duration = ((String[])vectThreadHotSpotData.get(row))[4];
      String startTimeInput = ((String[])vectThreadHotSpotData.get(row))[12];
      String locationClassSig = ((String[])vectThreadHotSpotData.get(row))[11];
      String locationMethodSig = ((String[])vectThreadHotSpotData.get(row))[10];
      String locationLine = ((String[])vectThreadHotSpotData.get(row))[9];
      Start.rightPane.testRunData.getVectorSeperator();
      boolean isPartitionMode = panelProperties.getRightPane().testRunData.getTestRun_Partition_Type() > 0;
      long absStartTime = 0;
      long absEndTime = 0;
      String url;

      try
      {
        long duration2 = convertSecMsToMsEx(duration);
        
        absEndTime = Long.parseLong(startTimeInput) + duration2;

        Log.debugLog(className, "openFlowpathSignatureReport", "", "", "threadid = " + threadId + " starttime = " + startTimeInput + " endTime = " + absEndTime + " isPartitionMode = " + isPartitionMode +" threadID "+threadId);
      }
      catch(Exception ex)
      {
        ex.printStackTrace();
      }
  
      url = (Start.urlCodeBase)+ "rtgRedirect.jsp?strOprName=showSequenceDiagram&testRun=" + Start.testNum + "&sesLoginName=" + URLEncoder.encode(String.valueOf(Start.userName)) + "&sessGroupName=" + URLEncoder.encode(String.valueOf(Start.groupName)) + "&sessUserType=" + Start.userType + "&flowpathInstance=" + flowpathInstance  + "&isFromAS=true&partitionType=" + panelProperties.getRightPane().testRunData.getTestRun_Partition_Type() +"&strInputStartTime=" + startTimeInput + "&strInputEndTime=" + absEndTime + "&isPartitionMode=" + isPartitionMode+"&threadId="+threadId;

      if(!isPartitionMode)
      {
        long detailTrStartTime = ExecutionDateTime.convertFormattedDateToMilliscond(Start.rightPane.testRunData.trStartTime, "MM/dd/yy HH:mm:ss", Start.rightPane.testRunData.trTimeZone);
        String strStartTimeInput = "" + (Long.parseLong(startTimeInput) - detailTrStartTime);
        String strEndTimeInput = "" + (absEndTime - detailTrStartTime);

        // Only the start offset is clamped; the end offset is sent as computed.
        if(Long.parseLong(strStartTimeInput) < 0)
          strStartTimeInput = "0";

        url = Start.urlCodeBase + "rtgRedirect.jsp?strOprName=showSequenceDiagram&testRun=" + Start.testNum + "&sesLoginName=" + URLEncoder.encode(String.valueOf(Start.userName)) + "&sessGroupName=" + URLEncoder.encode(String.valueOf(Start.groupName)) + "&sessUserType=" + Start.userType + "&flowpathInstance=" + flowpathInstance  + "&isFromAS=true&partitionType=" + panelProperties.getRightPane().testRunData.getTestRun_Partition_Type() +"&strInputStartTime=" + strStartTimeInput + "&strInputEndTime=" + strEndTimeInput + "&isPartitionMode=" + isPartitionMode+ "&threadId="+threadId;
      }

      Log.debugLog(className, "openFlowpathSequenceDiagram", "", "", "URL = " + url);

      URL showDocUrl = new URL(url);

      if(Start.basicService != null)
      {
        Start.basicService.showDocument(showDocUrl);
      }
    }
    catch(Exception e)
    {
      Log.errorLog(className, "openFlowpathSequenceDiagram", "", "", "Exception - " + e);
    }
  }

  @Override
  public void mouseEntered(MouseEvent e)
  {
  }

  @Override
  public void mouseExited(MouseEvent e)
  {
    try
    {
      // Repaints the table when the pointer leaves it.
      if(dataTableForSrc != null)
        dataTableForSrc.repaint();
    }
    catch(Exception e1)
    {
      Log.errorLog(className, "mouseExited", "", "", "Exception - " + e1);
    }
  }

  @Override
  public void mousePressed(MouseEvent e)
  {
  }

  @Override
  public void mouseReleased(MouseEvent e)
  {
  }

  /**
   * Shows or hides mainFrame instead of this frame. mainFrame must exist, so this works only after
   * openThreadHotSpot and before closeOperation.
   */
  @Override
  public void setVisible(boolean b)
  {
    mainFrame.setVisible(b);
  }

  @Override
  public void mouseDragged(MouseEvent arg0)
  {
  }

  /**
   * Shows a hand cursor over the clickable columns 0 and 4 and the default cursor elsewhere.
   */
  @Override
  public void mouseMoved(MouseEvent e)
  {
    try
    {
      int columnNo = dataTableForSrc.columnAtPoint(e.getPoint());
      if(columnNo == 0)
      {
        dataTableForSrc.setCursor(new Cursor(Cursor.HAND_CURSOR));
      }
      else if(columnNo == 4)
      {
        dataTableForSrc.setCursor(new Cursor(Cursor.HAND_CURSOR));
      }
      else
      {
        dataTableForSrc.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
      }
    }
    catch(Exception e1)
    {
      Log.errorLog(className, "mouseMoved", "", "", "Exception - " + e1);
    }
  }

  /**
   * Holds the auto-refresh timer and its task. The task runs on the Timer's own thread, not the
   * Swing event thread.
   */
  class AutoRefresh
  {
    Toolkit toolkit;
    Timer timer = new Timer();

    /**
     * Always replaces timer with a new one, so callers must cancel the old timer first or both
     * keep running. refreshTime is in seconds and must be positive; e.g. 60 runs immediately, then
     * every 60,000 ms.
     */
    public void startAutoRefresh(int refreshTime)
    {
      timer = new Timer();
      toolkit = Toolkit.getDefaultToolkit();
      timer.schedule(new RefreshIterate(), 0, refreshTime * 1000);
    }

    /**
     * Each run re-reads the minutes combo, moves the window to end at the latest data, reloads the
     * table and updates the title, so the view keeps following the newest data.
     */
    class RefreshIterate extends TimerTask
    {
      public void run()
      {
        try
        {
          Log.debugLog(className, "run", "", "", "Auto Refreshing is enabled. Please wait going to refresh table data...");

  				// The progress bar and the empty-result note appear only after the auto-refresh
  				// Apply button has been used.
  				if (applyFlagAutoRefresh)
          {
            boolAutoRefresh = true;
            refreshProgressBar.setLabelMsg("Getting new thread detail(s). Please Wait.....");
            refreshProgressBar.setVisible(true);
          }

          String timeSelected = comboShowingNMinuteData.getSelectedItem().toString();

          // An invalid minutes value shows its dialog again on every run until it is corrected.
          if(validateMinutesValue(timeSelected))
          {
            long minuteTime = Integer.parseInt(timeSelected) * 60 * 1000;
            if (paramInitializerDTO != null &&  paramInitializerDTO.isSuccess())
              setStartTimeEndTimeForWD(minuteTime);
            else
              setStartTimeEndTime(minuteTime);
            StringBuffer strBuff = new StringBuffer();
            RefreshData(strBuff);

            String count = rptUtilsBean.convertNumberToCommaSeparate("" + vectThreadHotSpotData.size());

            zoomTitle =  "Start Time - " + getAbsTitle(startTime) + ", End Time - " + getAbsTitle(endTime) + ", Tier - " + strTierName + ", Server - " + strServerName + ", Instance - " + strAppName;
            hotspotDetailPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED)," HotSpot Thread Details (Total HotSpot Threads = " + count + ") " + zoomTitle));
          }
        }
        catch(Exception e)
        {
          Log.errorLog(className, "run", "", "", "Exception in auto refreshing. Exception - " + e);
        }
      }
    }
  }

  /**
   * Asks for a save path. Returns "-1" on cancel, "" when no file was chosen, and otherwise the
   * path with the extension added when missing, e.g. "report" gives "report.pdf" while "r.pdf"
   * stays as is.
   */
  private String selectFileNameFromUser(String name, String ext)
  {
    JFileChooser fullwavFC;
    ExtensionFileFilter fullwavFilter;
    String fileName = "";

    fullwavFC = new JFileChooser();
    fullwavFilter = new ExtensionFileFilter(name, ext);
    fullwavFC.addChoosableFileFilter(fullwavFilter);

    int retVal = fullwavFC.showSaveDialog(mainFrame);

    if (retVal == JFileChooser.CANCEL_OPTION)
      return "-1";

    if (retVal == JFileChooser.APPROVE_OPTION)
      fileName = fullwavFC.getSelectedFile().getPath();

    if (ext.equals(new String("pdf")))
    {
      if (fileName.equals(""))
        return "";
      else if(!fileName.endsWith(".pdf"))
        fileName = fileName + ".pdf";
    }
    else if (ext.equals(new String("xls")))
    {
      if (fileName.equals(""))
        return "";

      if (!fileName.endsWith(".xls"))
      {
        if (fileName.equals(""))
          return "";
        else
          fileName = fileName + ".xls";
      }
    }

    else if (ext.equals(new String("rtf")))
    {
      if (fileName.equals(""))
        return "";

      else if (!fileName.endsWith(".rtf"))
      {
        if (fileName.equals(""))
          return "";
        else
          fileName = fileName + ".rtf";
      }
    }

    return fileName;
  }

  /**
   * Sets the hover tooltip for a download icon and shows the hand cursor.
   */
  private void setLabelStateChange(JLabel label, String msg)
  {
    label.setToolTipText(msg);
    label.setCursor(new Cursor(Cursor.HAND_CURSOR));
  }

  /**
   * Saves a new display name for the current stack trace signature through the signature table
   * command. The name must start with a letter followed by up to 1023 letters, digits, underscores
   * or spaces, e.g. "My Sig_2" passes and "2abc" fails. Empty text is reset, an unchanged name
   * only gets a message, and the user must confirm with Yes, No being the default.
   */
  public class DisplayNameListener extends MouseAdapter implements MouseListener
  {
    public void mouseClicked(MouseEvent me)
    {
      try
      {
        Object[] options = new Object[2];
        options[0]= "Yes";
        options[1]= "No";

        int option = -1;

        Pattern pattern = Pattern.compile("^[a-zA-Z][a-zA-Z0-9_ ]{0,1023}$");
        Matcher matcher = pattern.matcher(ediatbleGBField.getText());

        boolean bmatch = matcher.matches();

        if(ediatbleGBField.getText().equals(""))
        {
          JOptionPane.showMessageDialog(null,"Display Name Could not be empty.Resetting to last updated display name.");
          ediatbleGBField.setText(gbDisplayName);
        }
        else if(ediatbleGBField.getText().equals(gbDisplayName))
        {
          JOptionPane.showMessageDialog(null,"Not updated, already updated Same name.");
        }
        else if(bmatch)
        {
          option = JOptionPane.showOptionDialog(null, "Do you want to update the Display Name?", "Message", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[1]);

          if(option == 0)
          {
            String strOperationName = "ndi_manage_auto_sensor_signature_table";
            ServletReport servletReport = new ServletReport();
            String displayName = "";

            if(ediatbleGBField != null)
              displayName = ediatbleGBField.getText();

            String customArgumentStr = "";

            if(displayName.trim().equals(""))
            {
            }
            else
            {
              // "--new 1" is sent while the signature is still its own display name, and "--new 0"
              // once it has been renamed.
              if(gbStackTraceSignature.equals(gbDisplayName))
                customArgumentStr = "--stsignature " + gbStackTraceSignature + " --displayname \"" + displayName.trim() + "\" --stacktrace \"" + gbCompareStackStr + "\" --stdepth " + gbMatchDepth + " --new 1 --testrun " + Start.testNum;
              else
                customArgumentStr = "--stsignature " + gbStackTraceSignature + " --displayname \"" + displayName.trim() + "\" --stacktrace \"" + gbCompareStackStr + "\" --stdepth " + gbMatchDepth + " --new 0 --testrun " + Start.testNum;
            }

            Log.debugLog(className, "getThreadHotSpotData", "", "", "Passed Arguments = " + customArgumentStr);

            StringBuffer msg = new StringBuffer();

            Log.debugLog(className, "getThreadHotSpotData", "", "", "ndi_manage_auto_sensor_signature_table called at = " + new Date());

            Vector signatureData = servletReport.getAutoSensorData(Start.urlCodeBase, "../../NetstormServlet", strOperationName, customArgumentStr, "", 0, Start.userName, "root", msg, true);

            Log.debugLog(className, "getThreadHotSpotData", "", "", "ndi_manage_auto_sensor_signature_table returned at = " + new Date());

            // Any non-empty reply counts as success and null as failure; an empty reply is logged,
            // but the new name is still kept.
            if(signatureData != null && signatureData.size() != 0)
            {
              Log.debugLog(className, "getThreadHotSpotData", "", "", "Successfully updated for Unique signature : " + gbDisplayName);
              gbDisplayName = displayName.trim();
            }
            else if(null == signatureData)
            {
              JOptionPane.showMessageDialog(null,"Error in updating Stack Trace Signature Name. This may be already saved by another user. Close window and open again");
            }
            else
            {
              Log.errorLog(className, "getThreadHotSpotData", "", "", "No Data recieved from Shell ndi_manage_auto_sensor_signature_table.");
              gbDisplayName = displayName.trim();
            }
          }
        }
        else
        {
          JOptionPane.showMessageDialog(null,"Invalid display name.\r\n" +
                                "Allowed characters are alphanumeric, space and underscore also it cannot start from Numeric.",
                                "ERROR",
                                JOptionPane.ERROR_MESSAGE);
        }
      }
      catch(Exception e)
      {
        Log.errorLog(className, "mouseClicked", "", "", "Exception - " + e);
      }
    }

    public void mouseEntered(MouseEvent me)
    {
    }

    public void mouseExited(MouseEvent me)
    {
    }

    public void mousePressed(MouseEvent me)
    {
    }

    public void mouseReleased(MouseEvent me)
    {
    }
  }

  //class for PDF
  public class pdfListener extends MouseAdapter implements MouseListener
  {
    public void mouseClicked(MouseEvent e)
    {
      try
      {
        // Checks the table behind the selected option before asking for a file name.
        if(intDownloadOption == 0 && tableModelForSrc2.getRowCount() == 0)    //if table for stack trace details is empty then this block of code will be executed
        {
          JOptionPane.showMessageDialog(null,"Stack trace data is not available, So you cannot perorm this operation.", "Error", JOptionPane.ERROR_MESSAGE);
          return;
        }
        if(intDownloadOption == 1 && tableModelForSrc.getRowCount() == 0)     //if table for Thread hot spot details is empty then this block of code will be executed
        {
          JOptionPane.showMessageDialog(null,"Hot Spot Thread detail(s) are not available, So you cannot perform this operation.", "Error", JOptionPane.ERROR_MESSAGE);   
          return;
        }
        
        final String filename = selectFileNameFromUser ("pdf", "pdf");
        if (filename.equals("-1")) 
         return;
        
        // With a DTO, a fresh progress bar is built for each download and disposed afterwards;
        // otherwise Start.progressBar is reused.
        if(null != paramInitializerDTO && paramInitializerDTO.isSuccess()){
         progressBar = new ProgressBar(objASGroupByHotSpots, -1L, "");
     }
        
        Runnable downloadData= new Runnable()
        {
          public void run()
          {
            if(null != paramInitializerDTO && paramInitializerDTO.isSuccess()){
            progressBar.setLabelMsg("Saving thread hotspot data in pdf file. Please Wait.....");
            progressBar.setVisible(true);
            }else {
            Start.progressBar.setLabelMsg("Saving thread hotspot data in pdf file. Please Wait.....");
            Start.progressBar.setVisible(true);
            }
        
            String reportTitle = "";
            String strFrom[][] = null;
            int intHeaderSize = 0;
            if(intDownloadOption == 0)
            {
              reportTitle = "Stack Trace Data";
              // Row 0 is the header, so the array holds one more row than there are data rows.
              strFrom = new String[vectThreadHotSpotDetailsData.size()+1][];  // row count of 2D string array, header row included
              String strHeader[] = {"Frame", "Class", "Method", "Line", "Source File"}; //header strings of file
              strFrom[0] = strHeader;
              intHeaderSize = strHeader.length;
              
              if(vectThreadHotSpotDetailsData.size() == 0)
              {
                if(null != paramInitializerDTO && paramInitializerDTO.isSuccess()){
                  progressBar.setVisible(false);
                }else {
                  Start.progressBar.setVisible(false);
                }
                JOptionPane.showMessageDialog(null,"Stack trace data is not present in table. Please click any thread id from hotspot detail(s) to download stack trace data.", "Error", JOptionPane.ERROR_MESSAGE);
                return;
              }

              for(int i=0; i<vectThreadHotSpotDetailsData.size(); i++) //save data from vector to 2d string array for saving report in pdf.
      {
                strFrom[i+1] = (String[])vectThreadHotSpotDetailsData.get(i);
      }
            }
            else if(intDownloadOption == 1)
            {
              reportTitle = "Thread Detail(s) Data";
              // Eight header names are used, while each stored row still carries all fourteen
              // fields; intHeaderSize passes 8 to the writer.
              String strHeader[] = {"Thread ID", "Thread Name", "HotSpot Entry Time (Absolute)", "HotSpot Entry Time (Elapsed)", "HotSpot Duration (ss.ms)", "Thread State", "Thread Priority", "Stack Depth"}; //header strings of file
              intHeaderSize = strHeader.length;
              strFrom = new String[vectThreadHotSpotData.size()+1][];
              strFrom[0] = strHeader;
      
              if(vectThreadHotSpotData.size() == 0)
              { 
                if(null != paramInitializerDTO && paramInitializerDTO.isSuccess()){
                  progressBar.setVisible(false);
                }else {
                  Start.progressBar.setVisible(false);
                }
                JOptionPane.showMessageDialog(null,"Thread hotspot data is not present in test run. Please select another test run or another hotspot graph.", "Error", JOptionPane.ERROR_MESSAGE);
                return;
              }

              for(int i=0; i<vectThreadHotSpotData.size(); i++) //save data from vector to 2d string array for saving report in pdf.
              {
                strFrom[i+1] = (String[])vectThreadHotSpotData.get(i);
              }
            }
            String strTopLabels[][] = null; // 2D Array to store Title
      int intNbrOfLines = 0;  // number of lines in front of successive rows in from file
            if(null != paramInitializerDTO && paramInitializerDTO.isSuccess()){
             // The DTO path takes its logo from images/logo.png under the code base root.
             String logoPath =  getURL ("images/logo.png").toString();
             PDF.generatePDF(reportTitle + " - TestRun : " + paramInitializerDTO.getTestRunNum(), "", filename, null, "" , strFrom, intHeaderSize, "", null, "", strTopLabels, intNbrOfLines, "", logoPath);
             progressBar.setVisible(false);
             progressBar.dispose();
            }else {
            PDF.generatePDF(reportTitle + " - TestRun : " + Start.testNum, "", filename, null, "" , strFrom, intHeaderSize, "", null, "", strTopLabels, intNbrOfLines, "", Start.CavlogoPath);
            Start.progressBar.setVisible(false);
            }
            JOptionPane.showMessageDialog(null, "PDF file saved successfully.", "File Status", JOptionPane.INFORMATION_MESSAGE);
          }
        };

        Thread thread = new Thread(downloadData, "ThreadSavingDataInPDFProgressBar");
        thread.start();
      }
      catch(Exception ee)
      {
        Log.errorLog(className,"mouseClicked","","","Exception - "+ee);
      }
    }

    /**
     * The tooltip follows the current download choice each time the pointer enters.
     */
    public void mouseEntered(MouseEvent e)      //this will set text on label when mouse will be entered.
    {
      JLabel lbl = (JLabel)e.getSource();
      if(intDownloadOption == 0)
      {
        setLabelStateChange(lbl, "Download Stack Trace Data as PDF");
      }
      else if(intDownloadOption == 1)
      {
        setLabelStateChange(lbl, "Download Thread Hotspot Detail(s) as PDF");
      }
    }

    public void mouseExited(MouseEvent e){}
    public void mousePressed(MouseEvent e){}
    public void mouseReleased(MouseEvent e){}
  }

  //Static method to get URL for the given path, relative to the part of the code base before "realTimeGraph".
  public static URL getURL(String sRelativePath) {
    URL urlCodeBase = Start.urlCodeBase;
    URL url = null;
    try {
      
      String fullPath = urlCodeBase.toString();
      String baseURL = fullPath.substring(0, fullPath.lastIndexOf("realTimeGraph")); // this will trim the string from last index of realTimeGraph
      String relativePath = baseURL + sRelativePath;

      url = new URL(relativePath);
      return url;
    } catch (MalformedURLException urlE) {
      Log.errorLogClient(className, "getURL", "", "", "Couldn't create URL:  badly specified URL" + url);
      return null;
    }
  }
  
  //class for Excel
  public class xlsListener extends MouseAdapter implements MouseListener
  {
    public void mouseClicked(MouseEvent e)
    {
      try
      {
        if(intDownloadOption == 0 && tableModelForSrc2.getRowCount() == 0)    //if table for stack trace details is empty then this block of code will be executed
        {
          JOptionPane.showMessageDialog(null,"Stack trace data is not available, So you cannot perorm this operation.", "Error", JOptionPane.ERROR_MESSAGE);
          return;
        }
        if(intDownloadOption == 1 && tableModelForSrc.getRowCount() == 0)     //if table for Thread hot spot details is empty then this block of code will be executed
        {
          JOptionPane.showMessageDialog(null,"Hot Spot Thread detail(s) are not available, So you cannot perform this operation.", "Error", JOptionPane.ERROR_MESSAGE);
          return;
        }
        final String filename = selectFileNameFromUser("xls", "xls");
        if (filename.equals("-1")) 
         return;
       // The progress bar is built only after the cancel check.
       if(null != paramInitializerDTO && paramInitializerDTO.isSuccess()){
         progressBar = new ProgressBar(objASGroupByHotSpots, -1L, "");
       }
        
        Runnable downloadData= new Runnable()
        {
          public void run()
          {
            if(null != paramInitializerDTO && paramInitializerDTO.isSuccess()){
            progressBar.setLabelMsg("Saving thread hotspot data in xls file. Please Wait.....");
            progressBar.setVisible(true);
            }else {
            Start.progressBar.setLabelMsg("Saving thread hotspot data in xls file. Please Wait.....");
            Start.progressBar.setVisible(true);
            }
        
            String reportTitle = "";
            String strFrom[][] = null;
            int intHeaderSize = 0;
            if(intDownloadOption == 0)
            {
              reportTitle = "Stack Trace Data";
              strFrom = new String[vectThreadHotSpotDetailsData.size()+1][];  // row count of 2D string array, header row included
              String strHeader[] = {"Frame", "Class", "Method", "Line", "Source File"}; //header strings of file
              strFrom[0] = strHeader;
              intHeaderSize = strHeader.length;
              
              if(vectThreadHotSpotDetailsData.size() == 0)
              {
                if(null != paramInitializerDTO && paramInitializerDTO.isSuccess()){
                  progressBar.setVisible(false);
                }else {
                  Start.progressBar.setVisible(false);
                }
                JOptionPane.showMessageDialog(null,"Stack trace data is not present in table. Please click any thread id from hotspot detail(s) to download stack trace data.", "Error", JOptionPane.ERROR_MESSAGE);
                return;
              }
              for(int i=0; i<vectThreadHotSpotDetailsData.size(); i++) //save data from vector to 2d string array for saving report in xls.
              {
                strFrom[i+1] = (String[])vectThreadHotSpotDetailsData.get(i);
              }
            }
            else if(intDownloadOption == 1)
            {
              reportTitle = "Thread Detail(s) Data";
              String strHeader[] = {"Thread ID", "Thread Name", "HotSpot Entry Time (Absolute)", "HotSpot Entry Time (Elapsed)", "HotSpot Duration (ss.ms)", "Thread State", "Thread Priority", "Stack Depth"}; //header strings of file
              intHeaderSize = strHeader.length;
              strFrom = new String[vectThreadHotSpotData.size()+1][];
              strFrom[0] = strHeader;
              if(vectThreadHotSpotData.size() == 0)
              {
                if(null != paramInitializerDTO && paramInitializerDTO.isSuccess()){
                  progressBar.setVisible(false);
                }else {
                  Start.progressBar.setVisible(false);
                }
                JOptionPane.showMessageDialog(null,"Thread hotspot data is not present in test run. Please select another test run or another hotspot graph.", "Error", JOptionPane.ERROR_MESSAGE);
                return;
              }
              for(int i=0; i<vectThreadHotSpotData.size(); i++) //save data from vector to 2d string array for saving report in xls.
              {
                strFrom[i+1] = (String[])vectThreadHotSpotData.get(i);
              }
            }
            
      // No top labels are passed, as in the PDF path.
      String strTopLabels[][] = null; // 2D Array to store header table labels
            if(null != paramInitializerDTO && paramInitializerDTO.isSuccess()){
              Excel.generateExcel(reportTitle +" - TestRun :" +  paramInitializerDTO.getTestRunNum(), "", filename, null, strFrom, intHeaderSize, "", null, strTopLabels, 0, "", "");
              progressBar.setVisible(false);
              progressBar.dispose();
            }else {
            Excel.generateExcel(reportTitle + " - TestRun :" + Start.testNum, "", filename, null, strFrom, intHeaderSize, "", null, strTopLabels, 0, "", "");
            Start.progressBar.setVisible(false);
            }
            JOptionPane.showMessageDialog(null, "XLS file saved successfully.", "File Status", JOptionPane.INFORMATION_MESSAGE);
          }
         };

        Thread thread = new Thread(downloadData, "ThreadSavingDataInXLSProgressBar");
        thread.start();
      }
      catch(Exception ee)
      {
        Log.stackTraceLog(className,"xlsListener","","","Exception",ee);
      }
    }

    public void mouseEntered(MouseEvent e)      //this will set text on label when mouse will be entered.
    {
      JLabel lbl = (JLabel)e.getSource();
      if(intDownloadOption == 0)
      {
        setLabelStateChange(lbl, "Download Stack Trace Data as Excel");
      }
      else if(intDownloadOption == 1)
      {
        setLabelStateChange(lbl, "Download Thread Hotspot Detail(s) as Excel");
      }
    }
  }

  //class for word document
  class wordListener extends MouseAdapter
  {
    public void mouseClicked(MouseEvent e)
    {
      try
      {
         if(intDownloadOption == 0 && tableModelForSrc2.getRowCount() == 0)    //if table for stack trace details is empty then this block of code will be executed
        {
          JOptionPane.showMessageDialog(null,"Stack trace data is not available, So you cannot perorm this operation.", "Error", JOptionPane.ERROR_MESSAGE);
          return;
        }
        if(intDownloadOption == 1 && tableModelForSrc.getRowCount() == 0)     //if table for Thread hot spot details is empty then this block of code will be executed
        {
          JOptionPane.showMessageDialog(null,"Hot Spot Thread detail(s) are not available, So you cannot perform this operation.", "Error", JOptionPane.ERROR_MESSAGE);
          return;
        }
        
        // The chooser appends ".rtf" when the name lacks it.
        final String filename = selectFileNameFromUser("rtf", "rtf");
        
        if (filename.equals("-1"))
         return;
        
         if(null != paramInitializerDTO && paramInitializerDTO.isSuccess()){
           progressBar = new ProgressBar(objASGroupByHotSpots, -1L, "");
         }

         Runnable downloadData= new Runnable()
        {
          public void run()
          {
            if(null != paramInitializerDTO && paramInitializerDTO.isSuccess()){
            progressBar.setLabelMsg("Saving thread hotspot data in word file. Please Wait.....");
            progressBar.setVisible(true);
            }else {
            Start.progressBar.setLabelMsg("Saving thread hotspot data in word file. Please Wait.....");
            Start.progressBar.setVisible(true);
            }
        
            String reportTitle = "";
            String strFrom[][] = null;
            int intHeaderSize = 0;
            if(intDownloadOption == 0)
            {
              reportTitle = "Stack Trace Data";
              strFrom = new String[vectThreadHotSpotDetailsData.size()+1][];  // row count of 2D string array, header row included
              String strHeader[] = {"Frame", "Class", "Method", "Line", "Source File"}; //header strings of file
              strFrom[0] = strHeader;
              intHeaderSize = strHeader.length;
              
              if(vectThreadHotSpotDetailsData.size() == 0)
              {
                Start.progressBar.setVisible(false);
                JOptionPane.showMessageDialog(null,"Stack trace data is not present in table. Please click any thread id from hotspot detail(s) to download stack trace data.", "Error", JOptionPane.ERROR_MESSAGE);
                return;
              }
              for(int i=0; i<vectThreadHotSpotDetailsData.size(); i++) //save data from vector to 2d string array for saving report in word.
              {
                strFrom[i+1] = (String[])vectThreadHotSpotDetailsData.get(i);
              }
            }
            else if(intDownloadOption == 1)
            {
              reportTitle = "Thread Detail(s) Data";
              String strHeader[] = {"Thread ID", "Thread Name", "HotSpot Entry Time (Absolute)", "HotSpot Entry Time (Elapsed)","HotSpot Duration (ss.ms)", "Thread State", "Thread Priority", "Stack Depth"}; //header strings of file
              intHeaderSize = strHeader.length;
              strFrom = new String[vectThreadHotSpotData.size()+1][];
              strFrom[0] = strHeader;
              if(vectThreadHotSpotData.size() == 0)
              {
                Start.progressBar.setVisible(false);
                JOptionPane.showMessageDialog(null,"Thread hotspot data is not present in test run. Please select another test run or another hotspot graph.", "Error", JOptionPane.ERROR_MESSAGE);
                return;
              }
              for(int i=0; i<vectThreadHotSpotData.size(); i++) //save data from vector to 2d string array for saving report in word.
              {
                strFrom[i+1] = (String[])vectThreadHotSpotData.get(i);
              }
            }
           String strTopLabels[][] = null; // 2D Array to store header table labels
           int intNbrOfLines = 0;  // number of lines in front of successive rows in from file
            
            if(null != paramInitializerDTO && paramInitializerDTO.isSuccess()){
             String logoPath =  getURL ("images/logo.png").toString();
             WordDoc.generateWordDoc(reportTitle + " - TestRun : " + paramInitializerDTO.getTestRunNum(), "", filename, null, "" , strFrom, intHeaderSize, "", null, "", strTopLabels, intNbrOfLines, "", logoPath);
             progressBar.setVisible(false);
             progressBar.dispose();
            }else {
            WordDoc.generateWordDoc(reportTitle + " - TestRun : " + Start.testNum, "", filename, null, "" , strFrom, intHeaderSize, "", null, "", strTopLabels, intNbrOfLines, "", Start.CavlogoPath);
            Start.progressBar.setVisible(false);
            }
            JOptionPane.showMessageDialog(null, "Word file saved successfully.", "File Status", JOptionPane.INFORMATION_MESSAGE);
          }
        };

        Thread thread = new Thread(downloadData, "ThreadSavingDataInWordProgressBar");
        thread.start();
      }
      catch(Exception ee)
      {
        Log.stackTraceLog(className,"wordListener(mouseClicked)","","","Exception",ee);
      }
    }

    public void mouseEntered(MouseEvent e)      //this will set text on label when mouse will be entered.
    {
      JLabel lbl = (JLabel)e.getSource();
      if(intDownloadOption == 0)
      {
        setLabelStateChange(lbl, "Download Stack Trace Data as Word Document.");
      }
      else if(intDownloadOption == 1)
      {
        setLabelStateChange(lbl, "Download Thread Hotspot Detail(s) as Word Document.");
      }
    }
  }

  public static void main(String args[]) {
  }
}
