/*
 * Shows a window that lists the thread hotspots of one tier>server>app vector, grouped by
 * stack-trace signature, and the frames of one thread for the selected group. openThreadHotSpot
 * stores its inputs through collectPreInfo, fetches rows with getThreadHotSpotData, builds the
 * combo bar, a split pane holding both tables and the control bar, and then loads the first row's
 * stack with viewThreadHotspot. Raw server rows and display rows sit in two parallel vectors,
 * linked by hidden column 10. Button workers and the AutoRefresh timer recompute startTime/endTime
 * and end in the synchronized RefreshData. A successful static paramInitializerDTO switches
 * lookups to the WD branches.
 */
package com.dorrerio.gui.client;
import com.dorrerio.netstorm.gui.java.client.common.TableSorter;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;
import java.util.regex.Pattern;
import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.ParamInitializerDTO;
import pac1.Bean.ProgressBar;
import pac1.Bean.TimeBasedTestRunData;
import com.dorrerio.netstorm.gui.java.client.common.ClientUtils;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Timer;
import java.util.TimerTask;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import pac1.Bean.TestRunDataType;
import pac1.Bean.rptUtilsBean;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.regex.Matcher;
import javax.swing.AbstractAction;
import javax.swing.event.TableModelEvent;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import javax.swing.JComponent;
import javax.swing.ListSelectionModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import pacServletClient.ServletReport;
import javax.swing.table.DefaultTableCellRenderer;
import java.awt.Cursor;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import javax.swing.JFileChooser;
import org.jfree.ui.ExtensionFileFilter;
import java.net.MalformedURLException;
import java.net.URL;
import pac1.Bean.Excel;
import pac1.Bean.PDF;
import pac1.Bean.WordDoc;


/**
 * Extends JFrame and registers itself as a listener, but the window the user sees is mainFrame,
 * which each openThreadHotSpot call builds fresh; setVisible further down is routed to it. Button
 * actions reach actionPerformed, and summary-table mouse events reach mouseClicked and mouseMoved.
 */
public class ASGroupByHotSpotDetails extends JFrame implements ActionListener, MouseMotionListener, MouseListener, TableModelListener{
    private static String className = ASGroupByHotSpotDetails.class.getSimpleName();
    /**
     * Stack trace details table, assigned in createTablePanelForThreadHotSpotDetails.
     * MyTableModel2.fireTableDataChanged reads its selection, so an event fired before this
     * assignment throws there and is only logged.
     */
    private JTable dataTableForSrc2;
    private JPanel threadStackTracePanel;
    public MyTableModel2 tableModelForSrc2;
    /**
     * After creation succeeds this is the same JTable object as dataTableForSrc2, because
     * setTableProp returns the table it was given; on a styling failure dataTableForSrc2 is null
     * instead.
     */
    private JTable tableForThreadStackTrace = null;

    /**
     * Test run start in epoch milliseconds. collectPreInfo sets it from the DTO or from the right
     * pane's start string, and the zoomed, unpartitioned window case adds it to elapsed times.
     */
    private long trSTartTimeStamp =0;
    /**
     * Current query window in epoch milliseconds. It is sent to the hotspot and thread-dump
     * queries and shown in border titles, and setStartTimeEndTime or setStartTimeEndTimeForWD
     * rewrites it before each refresh.
     */
    private long startTime=0, endTime=0;
    /**
     * collectPreInfo sets this to 0 when Start.testViewMode is offline and to 1 otherwise. A value
     * of 1 with no zoom shows the Refresh and auto-refresh controls and, in the first overload,
     * starts auto refresh on open.
     */
    private int mode=0;
// zoom value
	private long milliSecondInCaseOfZoom=0;
    /**
     * The visible window. closeOperation sets it to null, so a second close finds nothing to
     * dispose.
     */
    public JFrame mainFrame = null;
        
    /**
     * Sort types for the five stack-table columns, matched to the titles by index; the TableSorter
     * receives them together with the model.
     */
    private String[] columnType2;
    private TableSorter sorter2;
    
     /**
      * Editable minutes combo. Its text sets the window length for Apply, Refresh, auto-refresh
      * ticks and non-zoomed drill-downs.
      */
     private JComboBox comboShowingNMinuteData;
    /**
     * Group-by depth field holding 'All' or digits; getThreadHotSpotData reads 'All' as depth 0.
     */
    private JTextField txtSearchGroupBy;
    /**
     * The checkbox and the seconds field are created in createButtonPanel. eventApply reads both,
     * so that panel must exist before eventApply runs.
     */
    private JCheckBox chkAutoRefresh;
    private JTextField txtAutoRefresh;
    /**
     * Holds the auto-refresh Timer. closeOperation, the checkbox and eventApply cancel it before
     * it is replaced or dropped.
     */
    private AutoRefresh AutoRefreshObj = new AutoRefresh();
    /**
     * Panel state used for zoom checks, the test run time zone and the time-based data key; both
     * openThreadHotSpot overloads set it before anything reads it.
     */
    private PanelProperties panelProperties;
    private PanelGraphProperties[] panelGraphProperties;
    /**
     * Loader passed to the constructor and hidden once the window shows and again while rows are
     * parsed; the WD drill-down and WD export paths replace it with a new loader.
     */
    ProgressBar progressBar = null;
    /**
     * Static, so every instance shares it. When it is non-null and isSuccess() is true, time
     * windows, test run numbers and time zones all come from it instead of Start.rightPane.
     */
    public static ParamInitializerDTO paramInitializerDTO;

    
	/**
	 * Opens the thread hotspot window for the given vector and time range.
	 */
	public void openThreadHotSpot(boolean groupBy, GraphUniqueKeyDTO graphKeyDTO, RightPane rightPane, String vectorName, long startTime, long endTime, boolean isZoom, int method, String pageInstance, boolean isChart, JFrame owner, String sesionName, String ParmGroupName, String parentDir, PanelProperties panelProperties, PanelGraphProperties[] panelGraphProperties)
	{
            // Unlike the overload further down, this entry point does not assign the static
            // paramInitializerDTO, so whatever DTO an earlier call stored still decides the WD
            // branches. Otherwise it runs the same steps in order: gather inputs, fetch data,
            // build and show the frame, preset the minute combo, start auto refresh when online
            // and not zoomed, and load the first stack.
            Log.debugLogAlways(className, "openThreadHotSpot", "", "", "Method Start. vectorName = " + vectorName + ", startTime = " + startTime + ", endTime = " + endTime + ", isZoom = " + isZoom);
            
            this.panelProperties = panelProperties;
            this.panelGraphProperties = panelGraphProperties;
            
            Log.debugLogAlways(className, "openThreadHotSpot", "", "", "GB :- Passed Start time : "+startTime+" Passed EndTime : "+endTime+" milliSecondCaseOfZoom "+milliSecondInCaseOfZoom);
            Log.debugLogAlways(className, "openThreadHotSpot", "", "", "GB :- Modified Start time : "+getAbsTitle1(startTime)+" Passed EndTime : "+getAbsTitle1(endTime)+" milliSecondCaseOfZoom "+milliSecondInCaseOfZoom);
            // Dereferences panelProperties and its right pane's test run data, so callers must
            // pass a panel whose right pane is set.
            Log.debugLogAlways(className, "openThreadHotSpot", "", "", "GB :- FORMATTED Start time : "+ExecutionDateTime.convertDateTimeStampToFormattedString(startTime,"MM/dd/yy HH:mm:ss", panelProperties.getRightPane().testRunData.trTimeZone)+" FORMATED EndTime : "+ExecutionDateTime.convertDateTimeStampToFormattedString(endTime,"MM/dd/yy HH:mm:ss",panelProperties.getRightPane().testRunData.trTimeZone)+" milliSecondCaseOfZoom "+milliSecondInCaseOfZoom);
                
                // Arguments map onto collectPreInfo by position. method becomes the group-by
                // depth, pageInstance the table title, isChart the old-GUI flag and owner the
                // frame that Back shows again. sesionName, ParmGroupName and parentDir become the
                // tier, server and app names used in titles.
                collectPreInfo(graphKeyDTO, rightPane, vectorName, startTime, endTime, isZoom, method, pageInstance, isChart, owner, sesionName, ParmGroupName, parentDir);
		
                // Runs before any widget exists. On a fresh instance txtSearchThreadStack and
                // txtSearchGroupBy are still null, so the query has no keyword filter and keeps
                // the depth stored by collectPreInfo. A false result is only reported after the
                // window is shown.
                boolean isHotSpotDataAvailable = getThreadHotSpotData();
            
                String title = Start.createTitle("Thread HotSpot - " + vectorName ); 
                mainFrame = new JFrame(title);
                mainFrame.setLayout(new BorderLayout(5, 5));
                mainFrame.setLocationRelativeTo(null);

                Toolkit kit = Toolkit.getDefaultToolkit();
                Dimension screenSize = kit.getScreenSize();

                // Get the height and width
                int screenHeight = screenSize.height;
                int screenWidth = screenSize.width;
                int frmWidth = 1350;
                int frmHeight = 650;
                // Centres the frame and allows 10 extra pixels of width. On a 1920x1080 screen x =
                // (1920 - 1360) / 2 = 280 and y = (1080 - 650) / 2 = 215; the height is then set
                // to 660.
                int x = (screenWidth - (frmWidth + 10)) / 2;
                int y = (screenHeight - frmHeight) / 2;
                mainFrame.setLocation(x, y);
                mainFrame.setSize(frmWidth, frmHeight+10);

                // Create the split pane object and stored it in the scrollPane Object variable
                JSplitPane scrollPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, true, createTablePanel(), createTablePanelForThreadHotSpotDetails());
                // The split pane's arguments are evaluated left to right. createTablePanel
                // therefore builds tableModelForSrc and hotspotDetailPanel first, then the stack
                // table and its model are built; the table fill and refresh code further on needs
                // both.
                scrollPane.setOneTouchExpandable(true);
                scrollPane.setContinuousLayout(true);
                // A resize weight of 0.1 gives the summary table a tenth of any extra height, and
                // the divider starts 200 pixels from the top.
                scrollPane.setResizeWeight(0.1000);

                scrollPane.setDividerSize(9);
                scrollPane.setDividerLocation(200);
                scrollPane.setBorder(BorderFactory.createLineBorder(Color.black));
                scrollPane.setAutoscrolls(true);

                // Add Split Pane object reference to the mainframe
                mainFrame.add(createComboPane(), BorderLayout.PAGE_START);
                mainFrame.add(scrollPane, BorderLayout.CENTER);
				// createControlBtnPanel creates chkAutoRefresh, txtAutoRefresh, btnCopy and
				// noDataMsg. eventApply and setTableDataForThreadHotspotDetails dereference them,
				// so this panel must be built before either one runs.
				mainFrame.add(createControlBtnPanel(),BorderLayout.SOUTH);

                mainFrame.setBackground(NSColor.leftPanelcolor());

                // Call method for setting Hot spot data in tables
                setTableDataForThreadHotspot(new StringBuffer());
				// The line above filled the summary table from vectThreadHotSpotDataToShowInTable,
				// which getThreadHotSpotData loaded before the frame was built.
				mainFrame.setIconImage(Start.cavLogoTitleImage);

                //Define a adapter class for window operations and register the listner to the main frame
                WindowAdapter windowListener = new WindowAdapter(){
                    @Override
                    public void windowClosing(WindowEvent we)
                    {
                        // Closing from the title bar goes through closeOperation, so the
                        // auto-refresh timer is cancelled along with the frame.
                        closeOperation();    
                    }
                };

                mainFrame.addWindowListener(windowListener);
                mainFrame.setVisible(true);

                // Hides the loader passed to the constructor now that the window is on screen.
                if(progressBar != null)
                    progressBar.setVisible(false);
                
                if(groupBy)       
                {
                  long tempEndTime = endTime;
                  long tempStartTime = startTime;
                  // When the caller requests the exact range, the minute combo shows it: 1,800,000
                  // ms gives '30'. The combo is editable, so a value missing from its list still
                  // becomes the selection.
                  long mins = (tempEndTime - tempStartTime)/(60*1000);
                  comboShowingNMinuteData.setSelectedItem(Long.toString(mins).toString());
                }
                long corrMin = endTime - startTime;
                // Without that request, ranges under ten minutes (600,000 ms) are shown as whole
                // minutes, so 240,000 ms gives '4'. Longer ranges keep the first combo entry,
                // which createComboPane may already have set to the range.
                if(corrMin < 600000 && !groupBy)
                {
                    long mins = corrMin/(60*1000);
                    comboShowingNMinuteData.setSelectedItem(Long.toString(mins).toString());
                }
                // When online and not zoomed, eventApply validates the seconds field and starts
                // the timer. createButtonPanel preset that field to 60 with the checkbox ticked,
                // and the first tick runs immediately.
                if(mode == 1 && !isZoom)
                {
                     eventApply();
                }
                
                // Loads the stack of the first visible summary row into the lower table; if the
                // table is empty it returns without loading anything.
                viewThreadHotspot(0, 0);

                // The no-data dialog appears after the window is shown, and the window stays open
                // behind it.
                if(!isHotSpotDataAvailable)
                {
                        Log.debugLog(className, "openThreadHotSpot", "", "", "Thread hotspot details not available in test run. Please select another testrun.");
                        JOptionPane.showMessageDialog(null, "No Hotspot data !!!");
                        return;
                }
	}
        
    /**
     * Read-only model for the stack trace details table. It is backed by vector2, whose rows are
     * the numbered frame arrays built in viewThreadHotspot.
     */
    class MyTableModel2 extends DefaultTableModel
    {
        private String[] columnName2 = null;
        public Vector<String[]> vector2 = null;
        public MyTableModel2(String[] columnName2)
        {
            super();
            vector2 = new Vector<String[]>();
            this.columnName2 = columnName2;
        }

        /**
         * Failures while listeners repaint are logged instead of reaching the caller. The
         * selected-row read comes first, so if the details table is not assigned yet it throws,
         * and the event is not fired at all.
         */
        public void fireTableDataChanged()
        {
            try{
                dataTableForSrc2.getSelectedRow();
                super.fireTableDataChanged();
            }catch(Exception ex){
                Log.errorLog(className, "fireTableDataChanged", "", "", "Exception - " + ex);
            }
        }

        @Override
        public int getColumnCount()
        {
            return columnName2.length;
        }

        @Override
        public int getRowCount()
        {

            return vector2 == null ? 0 : vector2.size();
        }

        @Override
        public String getColumnName(int column)
        {
            return columnName2[column];
        }

        @Override
        public Object getValueAt(int row, int column)
        {
            try
            {
                // An out-of-range row or column is logged and the cell shows as empty (null).
                return vector2.get(row)[column];
            }
            catch (Exception e)
            {
                Log.errorLog(className, "getValueAt", "", "", "Error in getting value.");
            }
            return null;
        }

        @Override
        public boolean isCellEditable(int row, int column)
        {
            return false;
        }

        /**
         * Appends without clearing. setTableDataForThreadHotspotDetails clears vector2 beforehand
         * so a new stack does not pile onto the previous one.
         */
        public void setThreadHotSpotDetailsData(Vector<String []> v)
        {
            try
            {
                vector2.addAll(v);
            }
            catch(Exception e)
            {
                Log.errorLog(className, "setThreadHotSpotDetailsData", "", "", "Exception - " + e);
            }
        }
    } //End of MyTableModel2
    
        
    /**
     * Builds the five-column stack table on a TableSorter over a new MyTableModel2, registers this
     * class on the model and styles the table through setTableProp with the stack-table layout.
     * Returns null if styling fails.
     */
    private JTable createTableForThreadHotSpotdetails()
    {
        JTable table = null;

        final String[] tableColumns = {"Frame", "Class", "Method", "Line", "Source File"};
        // Types match the titles by index: the sorter compares Frame and Line as numbers and the
        // other three columns as text.
        columnType2 = new String[]{"Numeric", "String", "String", "Numeric", "String"};

        tableModelForSrc2 = new MyTableModel2(tableColumns);
        sorter2 = new TableSorter(tableModelForSrc2, columnType2);
        tableForThreadStackTrace = new JTable(sorter2)
        {

            @Override
            public Component prepareRenderer(
                    TableCellRenderer renderer, int rowIndex, int vColIndex)
            {

                // When the renderer throws for a cell, the exception is logged and prepareRenderer
                // returns null for that cell.
                Component c = null;
                try
                {
                    c = super.prepareRenderer(renderer, rowIndex, vColIndex);
                }
                catch (Exception ex)
                {
                    Log.stackTraceLog(className, "prepareRenderer", "", "", "Exception", ex);
                    return null;
                }

                return c;
            }
        };

        // Registers this class for model events; its tableChanged body is empty.
        tableModelForSrc2.addTableModelListener(this);

        // Passing true selects sorter2 for the header and applies the stack-table column widths.
        table = setTableProp(tableForThreadStackTrace, true);

        return table;

    }
    
    /**
     * Wraps the stack table in a titled, scrollable panel kept in threadStackTracePanel, whose
     * border the refresh code retitles later. If the table cannot be created it shows an error and
     * returns null; any other failure returns an empty panel.
     */
    private JPanel createTablePanelForThreadHotSpotDetails()
    {
        try
        {
            threadStackTracePanel = new JPanel();
            BorderLayout borderLayout = new BorderLayout(5, 7);
            threadStackTracePanel.setLayout(borderLayout);

            threadStackTracePanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), " Thread Stack Trace "));

            JPanel panelDataTable = new JPanel(new BorderLayout());

            dataTableForSrc2 = createTableForThreadHotSpotdetails();

            if (dataTableForSrc2 == null)
            {
                JOptionPane.showMessageDialog(null, "Can not create data table.", "Error", JOptionPane.ERROR_MESSAGE);
                return null;
            }

            JScrollPane scrollPaneDataTable = new JScrollPane(dataTableForSrc2);


            // A preferred height of 50 leaves the lower area's height to the split pane; the width
            // follows the table.
            scrollPaneDataTable.setPreferredSize(new Dimension(dataTableForSrc2.getPreferredSize().width, 50));
            panelDataTable.add(scrollPaneDataTable, BorderLayout.CENTER);
            threadStackTracePanel.add(panelDataTable, BorderLayout.CENTER);
            threadStackTracePanel.setBackground(NSColor.leftPanelcolor());

            return threadStackTracePanel;
        }
        catch (Exception ex)
        {
            Log.errorLog(className, "createTablePanelForThreadStack", "", "", "Error in creating panel.");
            return new JPanel();
        }
    }

    /**
     * Re-reads the refresh settings. When Auto Refresh is ticked it validates the seconds field;
     * it then recomputes the window from the minute combo and restarts the timer. Validation
     * failures of the seconds field show a dialog and return before the timer is touched. Called
     * from the auto-refresh Apply button and on open in online mode.
     */
    public void eventApply()
    {
        Log.debugLog(className, "eventApply", "", "", "Method Start.");
        
        long autoRefreshTime = 0;
        int minutes;

        if (chkAutoRefresh.isSelected())
        {
            if (txtAutoRefresh.getText().trim().equals(""))
            {
                JOptionPane.showMessageDialog(null, "Refresh time interval cannot be empty.", "ERROR", JOptionPane.ERROR_MESSAGE);
                return;
            }

            // trim() has already removed any spaces, so the pattern needs digits only: '30'
            // passes, while '3a' and '-5' are rejected.
            if (!Pattern.compile("^[ ]*[0-9]+[ ]*$").matcher(txtAutoRefresh.getText().toString().trim()).matches())
            {
                JOptionPane.showMessageDialog(null, "Refresh time interval must be an integer.", "ERROR", JOptionPane.ERROR_MESSAGE);
                return;
            }
            try
            {
                // Long.parseLong still throws on digit strings beyond the long range; that reaches
                // the catch below, which shows the same 'must be an integer' message.
                autoRefreshTime = Long.parseLong(txtAutoRefresh.getText().toString().trim());
                if (autoRefreshTime == 0)
                {
                    JOptionPane.showMessageDialog(null, "Refresh time interval cannot be zero.", "ERROR", JOptionPane.ERROR_MESSAGE);
                    return;
                }
                // The current Timer is cancelled before startAutoRefresh replaces it, so the old
                // schedule does not keep firing next to the new one.
                AutoRefreshObj.timer.cancel();
                try
                {
                    String minuteData = comboShowingNMinuteData.getSelectedItem().toString();
                    // A bad minute value shows its own dialog and skips the window update, but the
                    // timer still restarts with the window from before.
                    if(validateMinutesValue(minuteData))
                    {
                        
                        minutes = Integer.parseInt(minuteData);
                        // Window length in ms from the combo: 30 minutes gives 30 * 60 * 1000 =
                        // 1,800,000. The WD variant takes its times from the DTO or the vector
                        // string, the other one from the right pane.
                        if (null != paramInitializerDTO && paramInitializerDTO.isSuccess())
                        {
                            setStartTimeEndTimeForWD(minutes * 60 * 1000);
                        }
                        else
                        {
                            setStartTimeEndTime(minutes * 60 * 1000);
                        }
                    }
                }
                catch (Exception ex)
                {
                    Log.stackTraceLog(className, "eventApply", "", "", "Exception - ", ex);
                }
                    // The seconds count is passed on, and startAutoRefresh multiplies it by 1000,
                    // so 60 schedules a tick every 60,000 ms starting immediately.
                    AutoRefreshObj.startAutoRefresh((int) autoRefreshTime);
         }catch (Exception ex){
             JOptionPane.showMessageDialog(null, "Refresh time interval must be an integer.", "ERROR", JOptionPane.ERROR_MESSAGE);
             return;
         }
        }
        // The group-by field normally holds 'All' or digits, so this block usually runs as well.
        // It cancels and restarts the timer once more, recomputing the window the same way.
        if(!txtSearchGroupBy.getText().trim().equals(""))
        {
            AutoRefreshObj.timer.cancel();
            
             try
             {
                 String minuteData = comboShowingNMinuteData.getSelectedItem().toString();
                 if(validateMinutesValue(minuteData))
                 {
                     
                     minutes = Integer.parseInt(minuteData);
                     if (null != paramInitializerDTO && paramInitializerDTO.isSuccess())
                     {
                         setStartTimeEndTimeForWD(minutes * 60 * 1000);
                     }
                     else
                     {
                         setStartTimeEndTime(minutes * 60 * 1000);
                     }
                }
             }
             catch (Exception ex)
             {
                 Log.stackTraceLog(className, "eventApply", "", "", "Exception - ", ex);
             }
            // autoRefreshTime is still 0 when the checkbox is off, and the timer then runs every
            // 60 seconds; otherwise it uses the validated seconds.
            if(autoRefreshTime != 0)
                AutoRefreshObj.startAutoRefresh((int) autoRefreshTime);
           else
               AutoRefreshObj.startAutoRefresh(60);
        }
       
    }
    
    /**
     * Recomputes startTime and endTime for the WD case, with the test-run data coming from
     * paramInitializerDTO. With zoom or a custom time, the end is the fifth '>'-separated field of
     * Start.vectorNameWithTimeStamp; otherwise it is the run start plus the run duration. In every
     * branch the start is the end minus minuteMilliSec. Exceptions are logged.
     */
    private void setStartTimeEndTimeForWD(long minuteMilliSec)
    {
        Log.debugLog(className, "setStartTimeEndTimeForWD", "", "", "Method Called");
        
        try
        {
            long clickEndTime = 0, clickStartTime = 0, testDuration = 0;
            
            String vectorNameWithTimeStamp = Start.vectorNameWithTimeStamp;
            // Fields 0 to 2 are tier, server and app, and fields 3 and 4 are the zoom start and
            // end in epoch ms; openHotSpotGUIForWD reads the string the same way.
            String _txt[] = vectorNameWithTimeStamp.split(">");
            if(Start.isZoomOrCustomTime.contains("true"))
            {
                clickStartTime = Long.parseLong(_txt[3].trim());
                clickEndTime = Long.parseLong(_txt[4].trim());
                
                // The parsed start is replaced so the window keeps the combo's length: an end of
                // 9,000,000 with 10 minutes gives a start of 9,000,000 - 600,000 = 8,400,000.
                clickStartTime = clickEndTime - minuteMilliSec;
                
                startTime = clickStartTime;
                endTime = clickEndTime;
                
                Log.debugLog(className, "setStartTimeEndTimeForWD", "", "", " ZOOM Partition clickEndTime AS - " + clickEndTime);
                Log.debugLog(className, "setStartTimeEndTimeForWD", "", "", "ZOOM Partition clickStartTime AS - " + clickStartTime);
            }
            else if(Start.testViewMode.equals("offline"))
            {
                if (null != paramInitializerDTO && paramInitializerDTO.isSuccess())
                {
                    // The run start string is parsed in the run's own time zone, and adding the
                    // duration gives the end. For example, a start of 1,000,000 and a duration of
                    // 3,600,000 give an end of 4,600,000.
                    clickEndTime = ExecutionDateTime.convertFormattedDateToMilliscond(paramInitializerDTO.getTrStartTime(), "MM/dd/yy HH:mm:ss", paramInitializerDTO.getTrTimeZone());

                    long testDurationMSec = paramInitializerDTO.getTestRunDuration();
                    clickEndTime = clickEndTime + testDurationMSec;
                    clickStartTime = clickEndTime - minuteMilliSec;
                }
                // If the DTO check fails, both click values are still 0, so the window becomes 0
                // to 0.
                startTime = clickStartTime;
                endTime = clickEndTime;
                Log.debugLog(className, "setStartTimeEndTimeForWD", "", "", "clickEndTime offline AS - " + clickEndTime);
                Log.debugLog(className, "setStartTimeEndTimeForWD", "", "", "clickStartTime offline AS - " + clickStartTime);
            }
            else if(Start.testViewMode.equals("online"))
            {
                // Both partition branches compute the same window; only the partitioned one writes
                // the log lines.
                if(paramInitializerDTO.getTestRun_Partition_Type() <= 0)
                {
                    if (null != paramInitializerDTO && paramInitializerDTO.isSuccess())
                    {
                        clickEndTime = ExecutionDateTime.convertFormattedDateToMilliscond(paramInitializerDTO.getTrStartTime(), "MM/dd/yy HH:mm:ss", paramInitializerDTO.getTrTimeZone());

                        long testDurationMSec = paramInitializerDTO.getTestRunDuration();
                        clickEndTime = clickEndTime + testDurationMSec;
                        clickStartTime = clickEndTime - minuteMilliSec;
                    }

                    startTime = clickStartTime;
                    endTime = clickEndTime;
                }
                else
                {
                    if (null != paramInitializerDTO && paramInitializerDTO.isSuccess())
                    {
                        clickEndTime = ExecutionDateTime.convertFormattedDateToMilliscond(paramInitializerDTO.getTrStartTime(), "MM/dd/yy HH:mm:ss", paramInitializerDTO.getTrTimeZone());

                        long testDurationMSec = paramInitializerDTO.getTestRunDuration();
                        clickEndTime = clickEndTime + testDurationMSec;
                        clickStartTime = clickEndTime - minuteMilliSec;
                    }

                    startTime = clickStartTime;
                    endTime = clickEndTime;
                    
                    Log.debugLog(className, "setStartTimeEndTimeForWD", "", "", "clickEndTime AS Partition - " + clickEndTime);
                    Log.debugLog(className, "setStartTimeEndTimeForWD", "", "", "clickStartTime AS Partition - " + clickStartTime);
                }
            }
        }
        catch (Exception e)
        {
            Log.stackTraceLog(className, "setStartTimeEndTimeForWD", "", "", "Exception - ", e);
        }
    }
    
    /**
     * Recomputes startTime and endTime from the right pane's live test-run data when no WD DTO is
     * in use. A zoomed panel keeps its window, converted from elapsed to absolute time for
     * unpartitioned runs. An offline run ends at the default data's latest timestamp, an online
     * run at the latest timestamp of the panel's time-based data, and in those cases the start is
     * the end minus minuteMilliSec.
     */
    private void setStartTimeEndTime(long minuteMilliSec)
    {
        Log.debugLog(className, "setStartTimeEndTime", "", "", "Method Start.");
        
        try
        {
            long clickEndTime = 0, clickStartTime = 0, testDuration = 0;
            if (panelProperties.isZoomed())
            {
                clickStartTime = startTime;
                clickEndTime = endTime;                
                
                // For a zoomed, unpartitioned run the fields are treated as elapsed times and
                // become absolute by adding trSTartTimeStamp: with a run start of 5,000,000, an
                // elapsed 300,000 becomes 5,300,000.
                if(Start.rightPane.testRunData.getTestRun_Partition_Type() <= 0)
                {
                    clickStartTime = getAbsoluteTimeStampByElapsedTime(clickStartTime);
                    clickEndTime = getAbsoluteTimeStampByElapsedTime(clickEndTime);//for zoom case
                    
                    startTime = clickStartTime;
                    endTime = clickEndTime;
                
                    Log.debugLog(className, "setStartTimeEndTime", "", "", " ZOOM Without Partition clickEndTime ASG - " + clickEndTime);
                    Log.debugLog(className, "setStartTimeEndTime", "", "", "ZOOM Without Partition clickStartTime ASG - " + clickStartTime);
                }
                else
                {
                    // For a zoomed, partitioned run the current window is kept unchanged.
                    clickStartTime = startTime;
                    clickEndTime = endTime;                
                }
            }
                
            else if(Start.testViewMode.equals("offline"))
            {
                // testDuration is only written to the log; the window is anchored on the default
                // data's absolute timestamp.
                testDuration = Start.rightPane.testRunData.getDefaultTimeBasedTestRunData().getAbsTimeStamp() - Start.rightPane.testRunData.trStartTimeStamp;
                Log.debugLog(className, "setStartTimeEndTime", "", "", "testDuration - " + testDuration);
                clickEndTime = Start.rightPane.testRunData.getDefaultTimeBasedTestRunData().getAbsTimeStamp();
                Log.debugLog(className, "setStartTimeEndTime", "", "", "endtime - " + clickEndTime);
                clickStartTime = clickEndTime - minuteMilliSec;                

                startTime = clickStartTime;
                endTime = clickEndTime;

                Log.debugLog(className, "setStartTimeEndTime", "", "", "clickEndTime ASG - " + clickEndTime);
                Log.debugLog(className, "setStartTimeEndTime", "", "", "clickStartTime ASG - " + clickStartTime);
            }
            else if(Start.testViewMode.equals("online"))
            {
                if(Start.rightPane.testRunData.getTestRun_Partition_Type() > 0)
                {
                    // The key of the panel's first graph selects the time-based data set that
                    // supplies the end time.
                    String tbtrdKey = panelGraphProperties[0].getTbtrdKey(panelProperties);
                    clickEndTime = Start.rightPane.testRunData.getTimeBasedTestRunDataByKey(tbtrdKey).getAbsTimeStamp();
                    clickStartTime = clickEndTime - minuteMilliSec;

                    startTime = clickStartTime;
                    endTime = clickEndTime;

                    Log.debugLog(className, "setStartTimeEndTime", "", "", "clickEndTime ASG Partition - " + clickEndTime);
                    Log.debugLog(className, "setStartTimeEndTime", "", "", "clickStartTime ASG Partition - " + clickStartTime);
                }
                else
                {
                    TimeBasedTestRunData tbtrd;
                    String tbtrdKey = panelGraphProperties[0].getTbtrdKey(panelProperties); 
                    tbtrd = panelProperties.getRightPane().testRunData.getTimeBasedTestRunDataByKey(tbtrdKey);
                    // An unpartitioned online run uses the last sample in arrTimeStamp, at index
                    // getDataItemCount() - 1, so with 120 samples that is index 119.
                    clickEndTime = tbtrd.arrTimeStamp[tbtrd.getDataItemCount()-1];
                    clickStartTime = clickEndTime - minuteMilliSec;

                    startTime = clickStartTime;
                    endTime = clickEndTime;                    
                    
                    Log.debugLog(className, "setStartTimeEndTime", "", "", "clickEndTime ASG Without Partition - " + clickEndTime);
                    Log.debugLog(className, "setStartTimeEndTime", "", "", "clickStartTime ASG Without Partition - " + clickStartTime);
                }
            }
        }
        catch (Exception e)
        {
            Log.stackTraceLog(className, "setStartTimeEndTime", "", "", "Exception - ", e);
        }
    }

    /**
     * This method return absolute time by getting elapsed time 
     * @param elapsedTime
     * @return 
     */
    private long getAbsoluteTimeStampByElapsedTime(long elapsedTime)
    {
        Log.debugLog(className, "getAbsoluteTimeStampByElapsedTime", "", "", "Method Start.");
        try{
            // Elapsed ms plus the run start: 300,000 elapsed after a start of 5,000,000 gives
            // 5,300,000.
            return (trSTartTimeStamp+elapsedTime);

        }catch(Exception ex){
            Log.errorLog(className, "getAbsoluteTimeByElapsedTime", "", "", "Exception - "+ex);
            return trSTartTimeStamp;
        }
    }

    
    /**
     * Checks a minute string and shows a dialog for each rejection: empty, not digits, zero, or
     * not parseable. The pattern accepts surrounding spaces but Integer.parseInt does not, so ' 5
     * ' ends in the 'not valid' dialog, as does a digit string past the int range. A null argument
     * reaches the outer catch.
     */
    private boolean validateMinutesValue(String minuteData)
    {
        try
        {
            if(minuteData.equals(""))
            {
                JOptionPane.showMessageDialog(null, "Thread hotspot duration cannot be empty. Please enter valid time in minute(s).","ERROR",JOptionPane.ERROR_MESSAGE);
                return false;
            }
            else if(!Pattern.compile("^[ ]*[0-9]+[ ]*$").matcher(minuteData).matches())
            {
                JOptionPane.showMessageDialog(null, "Thread hotspot duration must be an integer. Please enter valid time in minute(s).","ERROR",JOptionPane.ERROR_MESSAGE);
                return false;
            }
            else
            {
                try{
                    // Non-zero values pass: '15' returns true, and '0' shows the zero dialog and
                    // returns false.
                    int minuteValue = Integer.parseInt(minuteData);
                    if(minuteValue!=0)
                        return true;
                    else
                    {
                        JOptionPane.showMessageDialog(null, "Thread hotspot duration cannot be zero. Please enter valid time in minute(s).","ERROR",JOptionPane.ERROR_MESSAGE);
                        return false;
                    }
                }
                catch(Exception ex)
                {
                    JOptionPane.showMessageDialog(null, "Thread hotspot duration is not valid. Please enter valid time in minute(s).","ERROR",JOptionPane.ERROR_MESSAGE);
                    return false;
                }
            }
        }
        catch (Exception ex)
        {
            Log.errorLog(className, "validateMinutesValue", "", "", "Exception - " + ex);
            JOptionPane.showMessageDialog(null, "Thread hotspot duration is not valid. Please enter valid time in minute(s).","ERROR",JOptionPane.ERROR_MESSAGE);
            return false;
        }
    }
   
    /**
     * The keyword branch of Apply checks this to choose which empty-result dialog
     * getThreadHotSpotData shows.
     */
    Vector vecCmdOutput = null;
    
    /**
     * Read and cleared in the last no-data branch of getThreadHotSpotData.
     */
    boolean flagForGUI=false;
    /**
     * Set by the Refresh button. An empty result while it is set shows 'No Hotspot data found' and
     * clears it, and a successful fetch clears it too.
     */
    boolean flagForRefresh=false;
    /**
     * Set when Apply is pressed with a keyword. An empty result then reports that the filter did
     * not match and clears both the flag and the keyword.
     */
    boolean applyFlag=false;
    
    
    /**
     * Set by an auto-refresh tick once the auto-refresh Apply has been used. An empty result then
     * shows noDataMsg instead of a dialog, and a successful fetch clears it.
     */
    boolean boolAutoRefresh = false;
    /**
     * Set by the auto-refresh Apply button; from then on each tick shows the refresh loader and
     * sets boolAutoRefresh.
     */
    boolean applyFlagAutoRefresh = false;
    /**
     * Makes an empty keyword search show 'No Hotspot data found' instead of 'Filter Criteria Not
     * matched'; cleared once used.
     */
    boolean boolVecCmdOutput = false;
    
    
    /**
     * 'No new Hotspot Data' note in the control bar. getThreadHotSpotData shows it on an empty
     * auto-refresh result and hides it on the next successful fetch.
     */
    private JLabel noDataMsg = null;
    /**
     * Rows of the stack table: the parsed frames from viewThreadHotspot, each prefixed with its
     * frame number. Also the source for stack-trace exports.
     */
    private Vector vectThreadHotSpotDetailsData  = new Vector();
    @SuppressWarnings({ "unchecked", "rawtypes" })
    private Vector vectThreadHotSpotData = new Vector();
    /**
     * Heading line for the clipboard copy, naming the display name of the row whose stack was
     * loaded last.
     */
    private String tmpmsgForTitle;
    /**
     * Raw '|'-separated stack returned by the thread-dump query; getStringForClipBoard splits it
     * into lines.
     */
    private String threadStackTrace;
    private String vectorName = null;
    private boolean isZoom = false;
    /**
     * Suffix of the summary border title: the window start and end in the run's time zone, plus
     * tier, server and app.
     */
    private String zoomTitle = null;
    private JLabel lblBackButton = null;
    private JTable dataTableForSrc;
    private String[] columnType;
    private MyTableModel tableModelForSrc;
    private TableSorter sorter;
    private JPanel hotspotDetailPanel;
    /**
     * Created while fields are initialized, when mainFrame is still null, so its constructor
     * receives a null frame. Refresh and auto-refresh ticks show it, and row parsing and the
     * worker's finally block hide it.
     */
    ProgressBar refreshProgressBar = new ProgressBar(mainFrame, -1L, "");
    /**
     * Positions of the fields in each 16-field comma-separated row returned by the hotspot query,
     * with the thread count last at 15. mouseClicked and mouseMoved also compare COMPARE_ST_INDEX
     * (0) and ST_SIGNATURE_INDEX (1) with table column numbers.
     */
    private  static int COMPARE_ST_INDEX = 0;
    private  static int ST_SIGNATURE_INDEX = 1;
    private  static int COMPARAE_DEPTH_INDEX = 2;
    private  static int DISPLAY_NAME_INDEX = 3;
    private  static int TOP_METHODS_INDEX = 4;
    private  static int EXTRA_TIME_INDEX = 5;
    private  static int THRD_COUNT_INDEX = 15;
    private  static int MIN_DUR_INDEX = 6;
    private  static int MAX_DUR_INDEX = 7;
    private  static int AVG_DUR_INDEX = 8;
    private  static int VARIANCE_INDEX = 9;
    private  static int TIER_INDEX = 10;
    private  static int SERVER_INDEX = 11;
    private  static int APP_INDEX = 12;
    private  static int MIN_DEPTH_INDEX = 13;
    private  static int MAX_DEPTH_INDEX = 14;
    /**
     * Display rows of the summary table, with 17 filled slots each, built in getThreadHotSpotData.
     * Index i here and index i in vectThreadHotSpotOrigData describe the same group.
     */
    private Vector vectThreadHotSpotDataToShowInTable = new Vector();
    /**
     * Raw 16-field rows in query order. Drill-downs, renames and the signature lookup read the
     * server fields from here.
     */
    private Vector vectThreadHotSpotOrigData = new Vector();
    private JComboBox comboDownloadOption;
    private JTextField txtSearchThreadStack;
    private JButton btnApplyFilter;
    private JButton btnResetFilter;
    private JButton btnGroupBy;
    /**
     * Number of top frames used to group stacks, with 0 meaning all. It is sent as --depth, and a
     * drill-down overwrites it with the clicked row's compare depth.
     */
    private int groupByStackMatchDepth = 0;
    private String tableTitle;
    private JButton btnRefresh;
    private JButton btnCopy;
    private JButton btnClose;
    private JButton btnApply;
    private JButton btnBack;
    private JLabel secondLabel = null;
    /**
     * 0 exports the stack table and 1 the summary table; the download combo sets it.
     */
    private int intDownloadOption = 0;
    /**
     * Set by the worker during a fetch. Another Apply, Reset or Refresh worker that starts
     * meanwhile sees it and skips its fetch.
     */
    private boolean flagButtonClicked = false;
    /**
     * The drill-down window opened most recently from this one. Online non-zoomed drill-downs
     * dispose it before creating the next.
     */
    private AutoSensorThreadHotSpotSettings objAutoSensorThreadHotSpotSettings = null;
    private RightPane rightpane;
    private GraphUniqueKeyDTO currGraphUniqueKeyDTO;
    /**
     * True when this window was opened from another one: the Back controls are shown and
     * oldGUIFrame is kept so it can be shown again.
     */
    private boolean isOldGUI;
    /**
     * Set by a display-name rename. While it is true, drill-downs take the name from the table
     * instead of from the raw server row.
     */
    private boolean displaySuccess;
    private JFrame oldGUIFrame;
    private String strTierName;
    private String strAppName;
    private String strServerName;
    
    
    // constructor
    public ASGroupByHotSpotDetails()
    {
    }
    
    /**
     * Keeps the caller's loader so openThreadHotSpot can hide it once the window is visible.
     */
    public ASGroupByHotSpotDetails(ProgressBar progressBar) {
      this.progressBar = progressBar;  
    }

 public static void main(String args[]) 
 {
 }

  /**
    * This method initializes jPanel

  */
 private JPanel createComboPane() {

  // Builds the top bar: back icon, the 'last N minutes' label and minute combo, keyword field,
  // group-by depth field, and the Apply and Reset buttons. It must run after collectPreInfo,
  // because isOldGUI, isZoom, the window and groupByStackMatchDepth decide what is shown. A
  // failure in the first part is logged and the rest of the bar is still built.
  JPanel jPanel = new JPanel();
  jPanel.setBackground(NSColor.leftPanelcolor());
  
  Font leftboldArial = new Font(NSColor.mediumPlainFont().getName(),Font.BOLD,12);
  int i=0;
  String strStateChanged = null;

  JPanel panel1 = new JPanel(new FlowLayout());
  
  try
  {
    ImageIcon readImageIcon = null;
    // The back icon calls eventBack to return to the calling window and is only visible on the
    // old-GUI path.
    readImageIcon = ClientUtils.getImgIconFromJar("back-button.png");
    
    panel1.setBackground(NSColor.upperPanelcolor());
    lblBackButton = new JLabel();
    lblBackButton.setIcon(readImageIcon);
    lblBackButton.addMouseListener(new MouseAdapter() 
    {
      public void mouseClicked(MouseEvent e) 
      {
        eventBack();
      }
    });
    
    if(!isOldGUI)
      lblBackButton.setVisible(false);
    else
      lblBackButton.setVisible(true);
    
    panel1.add(lblBackButton);
    
    String leftLabelStr = "Showing hotspots for last ";
    // Zoomed views show a fixed window, so the label drops 'last' and the combo is left out
    // further down.
    if(isZoom)
      leftLabelStr = "Showing thread hotspots :";
    
    jPanel.setLayout(new BorderLayout(5, 7));
    
    // Left Label
    JLabel leftLabel = new JLabel(leftLabelStr);
    leftLabel.setFont(leftboldArial);
    leftLabel.setBackground(NSColor.leftPanelcolor());
    jPanel.add(leftLabel,BorderLayout.BEFORE_LINE_BEGINS);
    
    // Fixed choices of 10 to 60 minutes; a custom range may be inserted ahead of them below.
    Vector vectStateTimeChanged = new Vector();
    
    // add data to be shown in the combo.
    vectStateTimeChanged.add("10");
    vectStateTimeChanged.add("20");
    vectStateTimeChanged.add("30");
    vectStateTimeChanged.add("40");
    vectStateTimeChanged.add("50");
    vectStateTimeChanged.add("60");
    
    if (null != paramInitializerDTO && paramInitializerDTO.isSuccess()) // check for WD
    {
      // For zoomed or custom WD views the current range goes first: a range of 2,700,000 ms
      // inserts '45' at index 0, so Reset later selects it.
      if(Start.isZoomOrCustomTime.contains("true") && endTime > startTime){
        vectStateTimeChanged.add(0,Long.toString((endTime - startTime) / 1000 / 60));
      }
            
    } 
    else 
    {
      // In the non-WD case a specified-time view also puts its range first, so 1,200,000 ms gives
      // '20'. This reads the active graph panel from Start.rightPane and needs panelProperties to
      // be set.
      TestRunDataType testRunDataType = Start.rightPane.graphPanel[Start.rightPane.activePanelNumber].getPanelProperties().getTestRunDataTypeObj();
      boolean isPartition = false;
      if(panelProperties.getRightPane().testRunData.getTestRun_Partition_Type() > 0)
      {  isPartition = true;}
      if (testRunDataType.getType() == TestRunDataType.SPECIFIED_TIME && endTime > startTime) {
        vectStateTimeChanged.add(0, Long.toString((endTime - startTime) / 1000 / 60));
      }
    }
        
    comboShowingNMinuteData = new JComboBox<String>(vectStateTimeChanged);
    comboShowingNMinuteData.setEditable(true);
    comboShowingNMinuteData.setPreferredSize(new Dimension(20, 20));
    // The combo is always created, because refresh and drill-down code read it, but it is only
    // placed in the bar when not zoomed.
    if(!isZoom)
      jPanel.add(comboShowingNMinuteData,BorderLayout.CENTER);
    
    String rightLableStr = " minute(s) having keyword";
    if(isZoom)
      rightLableStr = "having keyword";
    
    // Right Label
    JLabel rigthLabel = new JLabel(rightLableStr);
    rigthLabel.setFont(leftboldArial);
    rigthLabel.setBackground(NSColor.leftPanelcolor());
    jPanel.add(rigthLabel,BorderLayout.AFTER_LINE_ENDS);

  } 
  catch (Exception e) 
  {
    Log.stackTraceLog(className, "createComboPane", "", "", "Exception - ", e);
  }
  
  // Row 0 of a GridBagLayout holds, from left to right: the back icon, the label and combo panel,
  // the keyword field, the group-by label and field, the ' Frames. ' label, and the two buttons.
  JPanel jPanel1 = new JPanel();
  jPanel1.setLayout(new GridBagLayout());
  
  int hgnt = 20;
  GridBagConstraints c5 = new GridBagConstraints();
  c5.anchor = GridBagConstraints.WEST;
  c5.gridx = 0;
  c5.insets = new Insets(0, 0, 0, 0);
  jPanel1.add(panel1, c5);
  
  GridBagConstraints c7 = new GridBagConstraints();
  c7.anchor = GridBagConstraints.WEST;
  c7.gridx = 1;
  c7.ipadx = 40;
  c7.gridy = 0;
  c7.insets = new Insets(10, 0, 0, 0);
  jPanel1.add(jPanel, c7);
  
  // Keyword filter, sent by getThreadHotSpotData as --stackTraceFilter when it is not blank.
  txtSearchThreadStack = new JTextField("");
  txtSearchThreadStack.setPreferredSize(new Dimension(150, hgnt));
  txtSearchThreadStack.setToolTipText("Enter keyword for searching thread stack trace");
  GridBagConstraints c8 = new GridBagConstraints();
  c8.anchor = GridBagConstraints.WEST;
  c8.ipadx = 70;
  c8.gridy = 0;
  c8.gridx = 2;
  c8.insets = new Insets(10, 10, 0, 0);
  jPanel1.add(txtSearchThreadStack, c8);
  
  JLabel lblGroupByStackTrace = new JLabel(" in stack trace. Group By Top  ");
  lblGroupByStackTrace.setFont(leftboldArial);
  lblGroupByStackTrace.setBackground(NSColor.leftPanelcolor());
  GridBagConstraints c8a = new GridBagConstraints();
  c8a.anchor = GridBagConstraints.WEST;
  c8a.gridy = 0;
  c8a.gridx = 3;
  c8a.insets = new Insets(10, 10, 0, 0);
  jPanel1.add(lblGroupByStackTrace, c8a);
 
  // A depth of 0 shows as 'All'; any other preset depth is shown as its number.
  if( 0 == groupByStackMatchDepth)
  {
    txtSearchGroupBy = new JTextField("All");
  }   
  else
  {
    txtSearchGroupBy = new JTextField(""+groupByStackMatchDepth);
  }

  txtSearchGroupBy.setPreferredSize(new Dimension(30, hgnt));
  txtSearchGroupBy.setToolTipText("Enter Number of Top Frames for Applying Group By stack trace signature.");
  
  // accept only digits and backspace
  txtSearchGroupBy.addKeyListener(new KeyAdapter() {
    // Drops every typed character except 0-9 and backspace, so typed input is digits only; 'All'
    // only appears through setText.
    @Override
    public void keyTyped(KeyEvent keyEvent) {
    if (((keyEvent.getKeyChar() < '0')
        || (keyEvent.getKeyChar() > '9'))
        && (keyEvent.getKeyChar() != '\b')) 
    {
      keyEvent.consume();
    }
    }
  });
  
  
  // A click empties the field so a depth can be typed over 'All'. Apply turns an empty field back
  // into 'All'.
  txtSearchGroupBy.addMouseListener(new MouseAdapter()
  { 
   public void mouseClicked(MouseEvent e)
   {
     txtSearchGroupBy.setText("");
   }
  });

  GridBagConstraints c8g = new GridBagConstraints();
  c8g.anchor = GridBagConstraints.WEST;
  c8g.gridy = 0;
  c8g.gridx = 4;
  c8g.insets = new Insets(10, 10, 0, 0);
  jPanel1.add(txtSearchGroupBy, c8g);
 
  JLabel lblGroupByStackTraceFrame = new JLabel(" Frames. ");
  lblGroupByStackTraceFrame.setFont(leftboldArial);
  lblGroupByStackTraceFrame.setBackground(NSColor.leftPanelcolor());
  GridBagConstraints c8f = new GridBagConstraints();
  c8f.anchor = GridBagConstraints.WEST;
  c8f.gridy = 0;
  c8f.gridx = 5;
  c8f.insets = new Insets(10, 10, 0, 0);
  jPanel1.add(lblGroupByStackTraceFrame, c8f);
  

 
  btnApplyFilter = new JButton("Apply");
  btnApplyFilter.setVisible(true);
  btnApplyFilter.addActionListener(this);
  // The command string routes this button to the shared filter path in actionPerformed, which does
  // the fetch on a worker thread.
  btnApplyFilter.setActionCommand("Apply_LAST_N_MINUTES");
  GridBagConstraints c9a = new GridBagConstraints();
  c9a.anchor = GridBagConstraints.WEST;
  c9a.gridy = 0;
  c9a.gridx = 6;
  c9a.insets = new Insets(10, 10, 0, 0);
  jPanel1.add(btnApplyFilter, c9a);
  
  btnResetFilter = new JButton("Reset");
  btnResetFilter.setVisible(true);
  btnResetFilter.addActionListener(this);
  // Reset restores the first combo entry, clears the keyword and sets 'All', then runs the same
  // fetch.
  btnResetFilter.setActionCommand("RESET_FILTER");
  GridBagConstraints c9b = new GridBagConstraints();
  c9b.anchor = GridBagConstraints.WEST;
  c9b.gridy = 0;
  c9b.gridx = 7;
  c9b.insets = new Insets(10, 10, 0, 0);
  jPanel1.add(btnResetFilter, c9b);

  jPanel1.setBackground(NSColor.leftPanelcolor());
  return jPanel1;
 }

 /**
  * Main entry point. It stores the DTO, gathers the inputs, fetches the grouped hotspots, builds
  * and shows the frame and presets the minute combo. Then, depending on mode and isZoom, it runs
  * eventApply, and it loads the first row's stack.
  */
 public void openThreadHotSpot(boolean isCustomDuration, GraphUniqueKeyDTO graphUniqueKeyDTO, RightPane rightPane, String vectorName, long startTime, long endTime,
     boolean isZoom, int mode, String extraInfo, boolean isOldGUI, JFrame oldGUIFrame, String tierName, String serverName, String appName,
     PanelProperties panelProperties, PanelGraphProperties[] panelGraphProperties,
     ParamInitializerDTO paramInitializerDTO)
 {
   Log.debugLogAlways(className, "openThreadHotSpot", "", "", "Method Start. vectorName = " + vectorName + ", startTime = " + startTime + ", endTime = " + endTime + ", isZoom = " + isZoom);
   // Static, so every instance, including windows opened earlier, now sees this DTO; when
   // isSuccess() is true the WD branches run everywhere.
   ASGroupByHotSpotDetails.paramInitializerDTO = paramInitializerDTO;
   this.panelProperties = panelProperties;
   this.panelGraphProperties = panelGraphProperties;
   // Arguments map by position: mode becomes the group-by depth, extraInfo the table title, and
   // the three name strings the tier, server and app shown in titles.
   collectPreInfo(graphUniqueKeyDTO, rightPane, vectorName, startTime, endTime, isZoom, mode, extraInfo, isOldGUI, oldGUIFrame, tierName, serverName, appName);
   boolean hotSpotStat = getThreadHotSpotData();

   String title = Start.createTitle("Thread HotSpot - " + vectorName);
   mainFrame = new JFrame(title);
   mainFrame.setLayout(new BorderLayout(5, 5));
   mainFrame.setLocationRelativeTo(null);

   // center the frame on the screen
   Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
   // Same centring as the other overload: a 1920x1080 screen puts the frame at (280, 215).
   int x = (screenSize.width - 1360) / 2;
   int y = (screenSize.height - 650) / 2;
   mainFrame.setLocation(x, y);
   mainFrame.setSize(1350, 660);

   JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, true, createTablePanel(), createTablePanelForThreadHotSpotDetails());
   splitPane.setOneTouchExpandable(true);
   splitPane.setContinuousLayout(true);
   splitPane.setResizeWeight(0.1);
   splitPane.setDividerSize(9);
   splitPane.setDividerLocation(200);
   splitPane.setBorder(BorderFactory.createLineBorder(Color.black));
   splitPane.setAutoscrolls(true);

   mainFrame.add(createComboPane(), BorderLayout.PAGE_START);
   mainFrame.add(splitPane, BorderLayout.CENTER);
   mainFrame.add(createControlBtnPanel(), BorderLayout.SOUTH);
   mainFrame.setBackground(NSColor.leftPanelcolor());
   setTableDataForThreadHotspot(new StringBuffer());
   mainFrame.setIconImage(Start.cavLogoTitleImage);

   WindowAdapter windowAdapter = new WindowAdapter()
   {
     public void windowClosing(WindowEvent e)
     {
       closeOperation();
     }
   };
   mainFrame.addWindowListener(windowAdapter);
   mainFrame.setVisible(true);

   if(progressBar != null)
     progressBar.setVisible(false);

   // For a custom duration the combo shows the exact range, so 3,000,000 ms appears as '50'.
   if(isCustomDuration)
   {
     long minutes = (endTime - startTime) / 60000;
     comboShowingNMinuteData.setSelectedItem(Long.toString(minutes));
   }

   // Otherwise a range under ten minutes is shown as whole minutes, so 90,000 ms becomes '1'.
   long duration = endTime - startTime;
   // durations shorter than ten minutes are shown as they are
   if(duration < 600000 && !isCustomDuration)
   {
     long minutes = duration / 60000;
     comboShowingNMinuteData.setSelectedItem(Long.toString(minutes));
   }

   if(mode == 1 && !isZoom)
     eventApply();

   viewThreadHotspot(0, 0);

   if(!hotSpotStat)
   {
     Log.debugLog(className, "openThreadHotSpot", "", "", "Thread hotspot details not available in test run. Please select another testrun.");
     JOptionPane.showMessageDialog(null, "No Hotspot data !!!");
     return;
   }
 }
 
 /**
  * Owns the auto-refresh Timer. startAutoRefresh replaces the Timer and schedules RefreshIterate,
  * which runs on the Timer's background thread, recomputes the window from the combo and calls the
  * outer RefreshData. Callers cancel the current Timer before starting a new one.
  */
 class AutoRefresh {
   Toolkit toolkit;
   /**
    * Created up front so that cancel() has a Timer to act on before any refresh has been started.
    */
   Timer timer = new Timer();;
   public void startAutoRefresh(int intRefreshSec) {
     timer = new Timer();
     toolkit = Toolkit.getDefaultToolkit();
     // Converts seconds to ms, so 60 gives 60,000. The first run happens immediately (delay 0) and
     // then once per period.
     long milliseconds = intRefreshSec * 1000;
     timer.schedule(new RefreshIterate(), 0, milliseconds);
   }
  
   private long getAbsoluteTimeStampByElapsedTime(long elapsedTime){
     String methodName = "getAbsoluteTimeStampByElapsedTime";
     Log.debugLog(className, methodName, "", "", "Method called");
     try {
       return (trSTartTimeStamp + elapsedTime);
     } catch (Exception e) {
       Log.errorLog(className, "getAbsoluteTimeByElapsedTime", "", "", "Exception - "+ e);
       return trSTartTimeStamp;
     }
   }
  
   /**
    * One auto-refresh tick: it recomputes the window, refetches, and retitles the summary border
    * with the new count and times.
    */
   class RefreshIterate extends TimerTask {
     public void run() {
       try {
         Log.debugLog(className, "run", "", "", "Auto Refreshing is enabled. Please wait going to refresh table data...");
         // applyFlagAutoRefresh is set by the auto-refresh Apply button. From then on each tick
         // sets boolAutoRefresh, so an empty result shows the inline note rather than a dialog,
         // and shows the refresh loader.
         if (applyFlagAutoRefresh){
           boolAutoRefresh = true;
           refreshProgressBar.setLabelMsg("Getting new thread detail(s). Please Wait.....");
           refreshProgressBar.setVisible(true);
           
         }
         // Validated again on every tick because the combo is editable; a bad value shows a dialog
         // on each tick and skips that refresh.
         String minutes = comboShowingNMinuteData.getSelectedItem().toString();
        
         if (validateMinutesValue(minutes)) {  
             // Window length in ms, so '20' gives 1,200,000. The WD or right-pane variant then
             // moves startTime and endTime.
             long timeDifferenceInMilliSec = Integer.parseInt(minutes) * 60 * 1000;
             if(null != paramInitializerDTO && paramInitializerDTO.isSuccess())
               setStartTimeEndTimeForWD(timeDifferenceInMilliSec);
             else
               setStartTimeEndTime(timeDifferenceInMilliSec);

             StringBuffer threadStackTrace = new StringBuffer();
             // Calls the outer RefreshData, which is synchronized on the window object, so ticks
             // and button refreshes do not run together.
             ASGroupByHotSpotDetails.this.RefreshData(threadStackTrace);
            
             String threadCount = rptUtilsBean.convertNumberToCommaSeparate(""+vectThreadHotSpotDataToShowInTable.size());
             // The title is rebuilt from the new window; here the app is labelled 'Instance',
             // while collectPreInfo labels it 'App'.
             zoomTitle = "Start Time - "+getAbsTitle(startTime) + ", End Time - "+getAbsTitle(endTime)+", Tier - "+ strTierName +", Server - "+ strServerName+", Instance - "+strAppName;
             hotspotDetailPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), "(Total Unique Signatures = " + threadCount + " ) "+zoomTitle));
         }
       } catch (Exception e) {
         Log.errorLog(className, "run", "", "", "Exception in auto refreshing. Exception - "+e);
       }
     }
   }

   /**
    * Same checks and dialogs as the outer validateMinutesValue: empty, non-digit, zero or
    * unparseable values are rejected.
    */
   public boolean validateMinutesValue(String value) {
     try {
       if(value.equals("")) {
         JOptionPane.showMessageDialog(null, "Thread hotspot duration cannot be empty. Please enter valid time in minute(s).", "ERROR", JOptionPane.ERROR_MESSAGE);
         return false;
       }
       Pattern timePattern = Pattern.compile("^[ ]*[0-9]+[ ]*$");
       boolean status = timePattern.matcher(value).matches();
       if (!status) {
         JOptionPane.showMessageDialog(null, "Thread hotspot duration must be an integer. Please enter valid time in minute(s).", "ERROR", JOptionPane.ERROR_MESSAGE);
         return false;
       } else {
         try {
           int intTime = Integer.parseInt(value);
           if(intTime == 0) {
             JOptionPane.showMessageDialog(null, "Thread hotspot duration cannot be zero. Please enter valid time in minute(s).", "ERROR", JOptionPane.ERROR_MESSAGE);
             return false;
           }
           return true;
         } catch (Exception e) {
           JOptionPane.showMessageDialog(null, "Thread hotspot duration is not valid. Please enter valid time in minute(s).", "ERROR", JOptionPane.ERROR_MESSAGE);
           return false;
         }
       }
     } catch (Exception e) {
       Log.errorLog(className, "validateMinutesValue", "", "", "Exception - "+e);
       JOptionPane.showMessageDialog(null, "Thread hotspot duration is not valid. Please enter valid time in minute(s).", "ERROR", JOptionPane.ERROR_MESSAGE);
       return false;
     }
   }
  /**
   * Same steps as the outer RefreshData, but synchronized on the AutoRefresh object.
   */
  public synchronized void RefreshData(StringBuffer str) {
  
    try {
      // The selection is remembered before the fetch and restored if the refreshed table still has
      // that many rows.
      int selectedRow = dataTableForSrc.getSelectedRow();
      boolean hotSpotStat = getThreadHotSpotData();
      if(hotSpotStat) {
        // Cleared first because setThreadHotSpotData appends.
        tableModelForSrc.vector.clear();
        tableModelForSrc.fireTableDataChanged();
        str.setLength(0);
        setTableDataForThreadHotspot(str);
      
        // restore the previous row selection if it still exists
        if(selectedRow != -1) {
          if(dataTableForSrc.getRowCount() > selectedRow) {
            dataTableForSrc.setRowSelectionInterval(selectedRow, selectedRow);
          }  
        }
        
        String threadCount = rptUtilsBean.convertNumberToCommaSeparate(""+tableModelForSrc.vector.size());
        
        hotspotDetailPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), "(Total Unique Signatures = " + threadCount + " ) "+zoomTitle));
        hotspotDetailPanel.repaint();
        hotspotDetailPanel.revalidate();
      }
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "RefreshData", "", "", "Error in refreshing the data.", e);
    }
  }
}
  
  /**
   * Builds the middle of the control bar: Copy, Back and Close, plus Refresh, the auto-refresh
   * checkbox, seconds field, label and Apply when online without zoom. It also creates the hidden
   * 'No new Hotspot Data' note. If it fails part-way, the fields created after the failure stay
   * null and the fallback empty panel is returned.
   */
  private JPanel createButtonPanel() {
      try {
          JPanel btnPanel = new JPanel();
          btnPanel.setLayout(new GridBagLayout());
          // Copy Button
          btnCopy = new JButton("Copy Stack Trace");
          btnCopy.addActionListener(this);
          btnCopy.setActionCommand("Copy");
          btnCopy.setToolTipText("Copy Thread Stack Trace");
          // Enabled once a stack has loaded while the summary table has rows, or when a Top
          // Methods cell is clicked.
          btnCopy.setEnabled(false);
          GridBagConstraints gbc_btnCopy = new GridBagConstraints();// set button objects constraints
          gbc_btnCopy.gridy = 0;
          gbc_btnCopy.gridx = 0;
          gbc_btnCopy.anchor = GridBagConstraints.WEST;
          gbc_btnCopy.insets = new Insets(0, 0, 10, 10);
          btnPanel.add(btnCopy, gbc_btnCopy);
          // Back Button
          btnBack = new JButton("Back");
          btnBack.addActionListener(this);
          // Back is shown only on the old-GUI path; eventBack reshows the calling frame.
          if (!isOldGUI) {
              btnBack.setVisible(false);
          } else {
              btnBack.setVisible(true);
          }
          btnBack.setActionCommand("Back_Command");
          GridBagConstraints gbc_btnBack = new GridBagConstraints();// set button objects constraints
          gbc_btnBack.gridy = 0;
          gbc_btnBack.gridx = 1;
          gbc_btnBack.anchor = GridBagConstraints.WEST;
          gbc_btnBack.insets = new Insets(0, 0, 10, 10);
          btnPanel.add(btnBack, gbc_btnBack);
          // Close Button
          btnClose = new JButton("Close");
          btnClose.addActionListener(this);
          btnClose.setActionCommand("Close");
          GridBagConstraints gbc_btnClose = new GridBagConstraints();// set button objects constraints
          gbc_btnClose.gridy = 0;
          gbc_btnClose.gridx = 2;
          gbc_btnClose.anchor = GridBagConstraints.WEST;
          gbc_btnClose.insets = new Insets(0, 0, 10, 10);
          btnPanel.add(btnClose, gbc_btnClose);
          // Refresh Button
          btnRefresh = new JButton("Refresh");
          btnRefresh.addActionListener(this);
          btnRefresh.setActionCommand("Refresh");
          GridBagConstraints gbc_btnrefresh = new GridBagConstraints();// set button objects constraints
          gbc_btnrefresh.gridy = 0;
          gbc_btnrefresh.gridx = 3;
          gbc_btnrefresh.anchor = GridBagConstraints.WEST;
          gbc_btnrefresh.insets = new Insets(0, 0, 10, 10);
          
          // Refresh and the auto-refresh checkbox are only added to the panel when online without
          // zoom.
          if (mode == 1 && !isZoom) {
              btnPanel.add(btnRefresh, gbc_btnrefresh);
          }
          
          //add auto refresh checkBox
          chkAutoRefresh = new JCheckBox ("Auto Refresh");
          if (mode == 1 && !isZoom) {
              chkAutoRefresh.setSelected(true);
          } else {
              chkAutoRefresh.setSelected(false);
          }
          chkAutoRefresh.setBackground(NSColor.leftPanelcolor());
          // Ticking shows the interval controls, resets the interval to 60 and clears the keyword;
          // the timer only starts when Apply is pressed. Unticking hides the controls and cancels
          // the timer.
          chkAutoRefresh.addItemListener(new ItemListener() {

              public void itemStateChanged(ItemEvent event) {
                  if (event.getStateChange() == ItemEvent.SELECTED) {
                      txtSearchThreadStack.setText("");
                      txtAutoRefresh.setVisible(true);
                      secondLabel.setVisible(true);
                      txtAutoRefresh.setText("60");
                      btnApply.setVisible(true);
                  } else {
                      txtAutoRefresh.setVisible(false);
                      btnApply.setVisible(false);
                      secondLabel.setVisible(false);
                      AutoRefreshObj.timer.cancel();
                  }
              }
          });
          GridBagConstraints gbc_chkAutoRefresh = new GridBagConstraints();// set check box constraints
          gbc_chkAutoRefresh.anchor = GridBagConstraints.WEST;
          gbc_chkAutoRefresh.insets = new Insets(0, 0, 10, 10);
          gbc_chkAutoRefresh.gridy = 0;
          gbc_chkAutoRefresh.gridx = 4;
          if (mode == 1  && !isZoom) {
              btnPanel.add(chkAutoRefresh, gbc_chkAutoRefresh);
          }
          
          // Field for auto refresh
          txtAutoRefresh = new JTextField();
          txtAutoRefresh.setPreferredSize(new Dimension(20, 22));
          txtAutoRefresh.setText("60");
          // txtAutoRefresh, secondLabel and btnApply are always added to the panel; in other modes
          // only their visibility hides them.
          if (mode == 1 && !isZoom) {
              txtAutoRefresh.setVisible(true);
          } else {
              txtAutoRefresh.setVisible(false);
          }
          txtAutoRefresh.setToolTipText("Enter time interval (in sec.) to refresh data");
          GridBagConstraints gbc_txtAutoRefresh = new GridBagConstraints();// set text field constraints
          gbc_txtAutoRefresh.anchor = GridBagConstraints.WEST;
          gbc_txtAutoRefresh.insets = new Insets(0, 0, 10, 10);
          gbc_txtAutoRefresh.gridy = 0;
          gbc_txtAutoRefresh.gridx = 5;
          gbc_txtAutoRefresh.fill = GridBagConstraints.HORIZONTAL;
          gbc_txtAutoRefresh.ipadx = 40;
          btnPanel.add(txtAutoRefresh, gbc_txtAutoRefresh);
          
          //add label for seconds
          secondLabel = new JLabel(" second(s)");
          secondLabel.setFont(NSColor.mediumPlainFont());
          secondLabel.setBackground(NSColor.leftPanelcolor());
          secondLabel.setForeground(Color.BLUE);
          
          if (mode == 1  && !isZoom) {
              secondLabel.setVisible(true);
          } else {
              secondLabel.setVisible(false);
          }
          GridBagConstraints gbc_secondlabel = new GridBagConstraints();// set label objects constraints
          gbc_secondlabel.anchor = GridBagConstraints.WEST;
          gbc_secondlabel.insets = new Insets(0, 0, 10, 10);
          gbc_secondlabel.gridy = 0;
          gbc_secondlabel.gridx = 6;
          gbc_secondlabel.fill = GridBagConstraints.HORIZONTAL;
          gbc_secondlabel.ipadx = 40;
          btnPanel.add(secondLabel, gbc_secondlabel);
          
          // Apply Button
          btnApply = new JButton("Apply");
          btnApply.addActionListener(this);
          if (mode == 1 && !isZoom) {
              btnApply.setVisible(true);
          } else {
              btnApply.setVisible(false);
          }
          btnApply.setActionCommand("Apply");
          GridBagConstraints gbc_btnApply = new GridBagConstraints();// set button objects constraints
          gbc_btnApply.anchor = GridBagConstraints.WEST;
          gbc_btnApply.insets = new Insets(0, 0, 10, 0);
          gbc_btnApply.gridy = 0;
          gbc_btnApply.gridx = 7;
          gbc_btnApply.fill = GridBagConstraints.BOTH;
          btnPanel.add(btnApply, gbc_btnApply);
          
          // Hidden until an auto-refresh tick returns no rows; getThreadHotSpotData switches it.
          noDataMsg = new JLabel("    Note : No new Hotspot Data !!! ");
          noDataMsg.setVisible(false);
          GridBagConstraints gbc_noDataMessage = new GridBagConstraints();// set label objects constraints
          gbc_noDataMessage.anchor = GridBagConstraints.WEST;
          gbc_noDataMessage.insets = new Insets(0, 0, 10, 0);
          gbc_noDataMessage.gridy = 0;
          gbc_noDataMessage.gridx = 8;
          gbc_noDataMessage.fill = GridBagConstraints.BOTH;
          btnPanel.add(noDataMsg, gbc_noDataMessage);
          
          btnPanel.setBackground(NSColor.leftPanelcolor());
          return btnPanel;
      } catch (Exception ex) {
          Log.stackTraceLog(className, "createControlBtnPanel", "", "", "Exception - ", ex);
          return new JPanel();
      }
  }
  
  /**
   * Lays out the export controls, the buttons and an empty filler in one GridBag row. The export
   * panel's weight of 0.2 and the filler's 0.5 share out the extra width.
   */
  private JPanel createControlBtnPanel() {
      try {
          JPanel panelControlBtn = new JPanel();
          panelControlBtn.setLayout(new GridBagLayout());
          
           JPanel pnlDown = createDownPanel();
           // Down Panel
           GridBagConstraints downPnlGrid = new GridBagConstraints();
           downPnlGrid.anchor = GridBagConstraints.WEST;
           downPnlGrid.insets = new Insets(0, 0, 10, 0);
           downPnlGrid.gridy = 0;
           downPnlGrid.gridx = 0;
           downPnlGrid.weightx = 0.2;
           downPnlGrid.fill = GridBagConstraints.VERTICAL;
           panelControlBtn.add(pnlDown, downPnlGrid);
           
           JPanel pnlButton = createButtonPanel();
           // Button Panel
           GridBagConstraints btnPnlGrid = new GridBagConstraints();
           btnPnlGrid.anchor = GridBagConstraints.CENTER;
           btnPnlGrid.insets = new Insets(0, 0, 10, 0);
           btnPnlGrid.gridy = 0;
           btnPnlGrid.gridx = 1;
           btnPnlGrid.fill = GridBagConstraints.VERTICAL;
           panelControlBtn.add(pnlButton, btnPnlGrid);
           
           // Empty filler label
           JLabel lblEmpty = new JLabel("  ");
           GridBagConstraints emptyPnlGrid = new GridBagConstraints();
           emptyPnlGrid.anchor = GridBagConstraints.EAST;
           emptyPnlGrid.insets = new Insets(0, 0, 10, 0);
           emptyPnlGrid.gridy = 0;
           emptyPnlGrid.gridx = 2;
           emptyPnlGrid.weightx = .50;
           panelControlBtn.add(lblEmpty, emptyPnlGrid);
           
           panelControlBtn.setBackground(NSColor.leftPanelcolor());
           return panelControlBtn;
      } catch (Exception ex) {
          JPanel p1=new JPanel();
          p1.setBackground(NSColor.leftPanelcolor());
          Log.errorLog(className, "createControlBtnPanel", "", "", "Exception - " + ex);
          return p1;
      }
  }
  
  
  /**
   * Export controls: a combo that chooses which table to export, and PDF, XLS and RTF icons whose
   * listener classes perform the export.
   */
  private JPanel createDownPanel(){
    JPanel downLoadPanel=new JPanel();
    downLoadPanel.setLayout(new GridBagLayout());
    
    //set Download label Constraints
    JLabel jlabel=new JLabel("   Download ");
    jlabel.setFont(NSColor.mediumPlainFont());
    jlabel.setBackground(NSColor.leftPanelcolor());
    jlabel.setForeground(Color.BLUE);
    GridBagConstraints gbc_jlabel = new GridBagConstraints();
    gbc_jlabel.gridy = 0;
    gbc_jlabel.gridx = 0;
    gbc_jlabel.anchor = GridBagConstraints.WEST;
    gbc_jlabel.insets = new Insets(0, 0, 10, 10);
    downLoadPanel.add(jlabel, gbc_jlabel);
    
    //set comBox constraints
    Vector comBoxData = new Vector();
    comBoxData.add("Stack Trace Details(s) Data");
    comBoxData.add("Unique Signature Detail(s) Data");
    comboDownloadOption = new JComboBox(comBoxData);
    comboDownloadOption.addItemListener(new ItemListener() {
        @Override
        public void itemStateChanged(ItemEvent ie){
            // Maps the choice to intDownloadOption: the stack table is 0 and the summary table 1;
            // any other text gives 2.
            if(comboDownloadOption.getSelectedItem().toString().equals("Stack Trace Details(s) Data"))
                intDownloadOption = 0;
            else if(comboDownloadOption.getSelectedItem().toString().equals("Unique Signature Detail(s) Data"))
                intDownloadOption = 1;
            else
                intDownloadOption = 2;
        }
    });
   
    // A click gives the combo keyboard focus; the other mouse events do nothing.
    comboDownloadOption.addMouseListener(new MouseListener() {
      public void mouseReleased(MouseEvent event) {
      }         
      public void mousePressed(MouseEvent event) {
      }          
      public void mouseExited(MouseEvent event) {
      }              
      public void mouseEntered(MouseEvent event) {
      }
      
      public void mouseClicked(MouseEvent event) { 
        comboDownloadOption.setFocusable(true); 
        comboDownloadOption.requestFocus();
      }
    });
     
    GridBagConstraints gbc_comboDownloadOption = new GridBagConstraints();
    gbc_comboDownloadOption.insets = new Insets(0, 0, 10, 10);
    gbc_comboDownloadOption.anchor = GridBagConstraints.EAST;
    gbc_comboDownloadOption.gridy = 0;
    gbc_comboDownloadOption.gridx = 1;
    downLoadPanel.add(comboDownloadOption,gbc_comboDownloadOption);
    comboDownloadOption.setPreferredSize(new Dimension(210, 20));
    
    JLabel jlabelAs=new JLabel("as : ");
        jlabelAs.setFont(NSColor.mediumPlainFont());
        jlabelAs.setBackground(NSColor.leftPanelcolor());
        jlabelAs.setForeground(Color.BLUE);
        GridBagConstraints as = new GridBagConstraints();
        as.gridy = 0;
        as.gridx = 2;
        as.anchor = GridBagConstraints.WEST;
        as.insets = new Insets(0, 0, 10, 10);
        downLoadPanel.add(jlabelAs, as);
    
    //Add pdf Icon
    JLabel pdfLabel= new JLabel(Start.pdfIcon);
    pdfLabel.setBackground(NSColor.leftPanelcolor());
    GridBagConstraints gbc_pdf = new GridBagConstraints();
    gbc_pdf.gridy = 0;
    gbc_pdf.gridx = 3;
    gbc_pdf.anchor = GridBagConstraints.WEST;
    gbc_pdf.insets = new Insets(0, 0, 10, 10);
    downLoadPanel.add(pdfLabel, gbc_pdf);
    pdfLabel.addMouseListener(new pdfListener());
    
    //Add xls Icon
    JLabel exlLabel= new JLabel(Start.exlIcon);
    exlLabel.setBackground(NSColor.leftPanelcolor());
    GridBagConstraints gbc_exl = new GridBagConstraints();
    gbc_exl.gridy = 0;
    gbc_exl.gridx = 4;
    gbc_exl.anchor = GridBagConstraints.WEST;
    gbc_exl.insets = new Insets(0, 0, 10, 10);
    downLoadPanel.add(exlLabel, gbc_exl);
    exlLabel.addMouseListener(new xlsListener());
    
    //Add word Icon
    JLabel wordLabel= new JLabel(Start.wordIcon);
    wordLabel.setBackground(NSColor.leftPanelcolor());
    GridBagConstraints gbc_word = new GridBagConstraints();
    gbc_word.gridy = 0;
    gbc_word.gridx = 5;
    gbc_word.anchor = GridBagConstraints.WEST;
    gbc_word.insets = new Insets(0, 0, 10, 10);
    downLoadPanel.add(wordLabel, gbc_word);
    wordLabel.addMouseListener(new wordListener());
    
    downLoadPanel.setBackground(NSColor.leftPanelcolor());
    return downLoadPanel;
  }
  
  /**
   * Required by TableModelListener; the stack-table model registers this, and its events need no
   * handling here.
   */
  @Override
  public void tableChanged(TableModelEvent tme) {
  }

   /**
   * Set data to table for Thread Hotspot
   * 
   * @param : sb - StringBuffer
   * @return : boolean - true if success, false otherwise
   */
   private boolean setTableDataForThreadHotspot(StringBuffer sb) {
      try {
            // Appends the display rows to the summary model and repaints. The model is not cleared
            // here, so RefreshData clears it first. On failure it shows the error, closes the
            // window and returns false; sb only carries that error text.
            Log.debugLog(className, "setTableDataForThreadHotspot", "", "", "Method Called. vecSize = " + vectThreadHotSpotDataToShowInTable.size());
            tableModelForSrc.setThreadHotSpotData(vectThreadHotSpotDataToShowInTable);
            tableModelForSrc.fireTableDataChanged();

      } catch (Exception e) {
          Log.stackTraceLog(className, "setTableDataForThreadHotspot", "", "", "Exception", e);
          sb.append("Error in setting table data.");
          JOptionPane.showMessageDialog(null, "Thread hotspot data is not available due to following error:\n" + sb);

          closeOperation();
          return false;
      }
      return true;
  }
   /**
    * Set table data for Thread Stack trace details
    * 
    * @param : sb - StringBuffer
    * @return : boolean- true if success, false otherwise
    */
   private boolean setTableDataForThreadHotspotDetails(StringBuffer sb) {
       Log.debugLog(className, "setTableDataForThreadHotspotDetails", "", "", "Method Called.");
       try {
           // Cleared before filling because setThreadHotSpotDetailsData appends; the first fire
           // empties the view.
           tableModelForSrc2.vector2.clear();
           tableModelForSrc2.fireTableDataChanged();
           tableModelForSrc2.setThreadHotSpotDetailsData(vectThreadHotSpotDetailsData);
           tableModelForSrc2.fireTableDataChanged();
           
           // Copy is enabled according to the summary table's row count, not the stack table's.
           if(tableModelForSrc.getRowCount()>0)
            btnCopy.setEnabled(true);
           else
            btnCopy.setEnabled(false);
         // Selects the first frame and scrolls to it so the top of the new stack is in view.
         tableForThreadStackTrace.getSelectionModel().setSelectionInterval(0, 0);
         tableForThreadStackTrace.scrollRectToVisible(new Rectangle(tableForThreadStackTrace.getCellRect(0, 0, true)));
         tableForThreadStackTrace.repaint();
         tableForThreadStackTrace.revalidate();

       } catch (Exception e) {
           Log.stackTraceLog(className, "setTableDataForThreadHotspotDetails", "", "", "Exception", e);
           sb.append("Error in setting table data.");
           JOptionPane.showMessageDialog(null, "Thread hotspot data is not available due to following error:\n" + sb);
           closeOperation();
           return false;
       }

       return true;
   }
   /**
    * Creating table for Thread Details i.e Stack Trace Signature, Stack Trace(Top Methods) etc.
    * 
    * @return : JTable- table
    */
   private JTable createTableForThreaddetails() {
       // Builds the summary table: 16 model columns on a TableSorter, with setTableProp hiding
       // those from 10 on. Only column 0 is editable, and an edit there is validated and sent to
       // the server by the action below. Returns null on failure, which createTablePanel reports.
       try {
           JTable table;
           Object row = null;
           // Columns 10 to 15 hold hidden values. Column 10 holds the row position from
           // getThreadHotSpotData, and 11 to 15 hold the raw compare string, signature, extra
           // time, tier and server. The app value in display slot 16 has no model column.
           String[] title = new String[] { " Stack Trace Signature ", " Stack Trace(Top Methods) ", " Compare Depth ", " Min Depth ", " Max Depth ", 
                                  " Thread Count ", " Min Duration ", " Max Duration ", " Average Duration ", " VMR ", " Compare String ",
                                  " StackTrace Signature ", " Extra Time ", " Tier ", " Server ", " Instance "};
           // One type per title; the sorter uses these to compare the depth, count and duration
           // columns as numbers.
           columnType = new String[] { "String", "String", "Numeric", "Numeric", "Numeric", "Numeric",
                   "Numeric", "Numeric", "Numeric", "Numeric", "String", "String", "String", "String", "String", "String" };
           tableModelForSrc = new MyTableModel(title);
           sorter = new TableSorter(tableModelForSrc, columnType);
           table = new JTable(sorter) {
               @Override
               public Component prepareRenderer(TableCellRenderer renderer, int row, int col) {
                   try {
                       return super.prepareRenderer(renderer, row, col);
                   } catch (Exception ex) {
                       return null;
                   }

               }
           };
           // The TableCellListener passed as the event source supplies the edited row and column
           // and the old and new values.
           AbstractAction action = new AbstractAction() {
                   public void actionPerformed(ActionEvent e) {
                       TableCellListener tcl = (TableCellListener) e.getSource();
                       if (tcl.getColumn() == 0) {
                            // A name that fails isValidSignatureName is set back to the old value;
                            // that method has already shown its dialog.
                            if(!isValidSignatureName(tcl.getNewValue().toString()))
                            {
                                //error shown in isValidSignatureName function. Reset old values
                                table.setValueAt(tcl.getOldValue(), tcl.getRow(), tcl.getColumn());
                                return;
                            }
                            
                            // Hidden column 10 gives the raw-row index, so the rename reaches the
                            // right server row even when the table is sorted.
                            applyEditableCellForDisplayName(Integer.parseInt(table.getValueAt(tcl.getRow(), 10).toString()), tcl.getColumn(), tcl.getNewValue().toString());
                       } else
                           return;
                   }
               };
           TableCellListener tcl = new TableCellListener(table, action);
           return setTableProp(table, false);
       } catch (Exception ex) {
           Log.stackTraceLog(className, "createTableForThreaddetails", "", "", "Exception - ", ex);
           return null;
       }
   }
   /**
    * Check error if any in display name.
    * 
    * @param newSignature- String
    * @return boolean -true on success, false otherwise
    */
    private boolean isValidSignatureName(String newSignature) {
        // Accepts a display name made of a letter followed by up to 1023 letters, digits,
        // underscores or spaces: 'Db wait_2' passes, while '2slow' and 'a-b' fail. Blank names get
        // their own dialog. Because quotes are excluded, the name fits inside the quoted
        // --displayname argument.
        Log.debugLog(className, "isValidSignatureName", "", "", "Method called. newSignature = " + newSignature);

        try {

            if (newSignature.trim().equals("")) {
                JOptionPane.showMessageDialog(null, "Display name cannot be blank.", "ERROR", javax.swing.JOptionPane.ERROR_MESSAGE);
                return false;
            }

            Pattern pattern = Pattern.compile("^[a-zA-Z][a-zA-Z0-9_ ]{0,1023}$");
            Matcher matcher = pattern.matcher(newSignature);
            if (matcher.matches()) {
                return true;
            } else {
                JOptionPane.showMessageDialog(null,
                        "Invalid display name.\r\n" + "Allowed characters are alphanumeric, space and underscore also it cannot start from Numeric.",
                        "ERROR", javax.swing.JOptionPane.ERROR_MESSAGE);
                return false;
            }
        } catch (Exception ex) {
            Log.stackTraceLog(className, "isValidSignatureName", "", "", "Exception caught - ", ex);
            return false;
        }
    }
   /**
    * Creating Table Panel for Thread Details
    * 
    * @param : void
    * @return : JPanel 
    */
     private JPanel createTablePanel() {
     // Builds the summary table panel and keeps it in hotspotDetailPanel for later border updates.
     // It also attaches this class as mouse and motion listener, so clicks and hovers reach
     // mouseClicked and mouseMoved.
     try {
         Log.debugLog(className, "createTablePanel", "", "", "Method called.");
         dataTableForSrc=createTableForThreaddetails();
         if(dataTableForSrc == null) 
         {
             JOptionPane.showMessageDialog(null, "Can not create data table.", "Error", JOptionPane.ERROR_MESSAGE);
             return null;
         }
         
         String vectSizeString = rptUtilsBean.convertNumberToCommaSeparate(vectThreadHotSpotDataToShowInTable.size() + "");
    		
         hotspotDetailPanel = new JPanel();
         BorderLayout bol = new BorderLayout(5, 7);
         hotspotDetailPanel.setLayout(bol);
         // The title shows the comma-formatted row count and zoomTitle, for example '(Total Unique
         // Signatures = 1,250 ) Start Time - ...'.
         hotspotDetailPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(
                         javax.swing.BorderFactory.createEtchedBorder(javax.swing.border.EtchedBorder.LOWERED),
                         "(Total Unique Signatures = " + vectSizeString + " ) " + zoomTitle));
         JPanel jpnl = new JPanel(new BorderLayout());
         dataTableForSrc.addMouseListener(this);
         dataTableForSrc.addMouseMotionListener(this);      
         JScrollPane jsp = new JScrollPane(dataTableForSrc);
         // A preferred height of 30 leaves the sizing to the split pane.
         jsp.setPreferredSize(new Dimension(dataTableForSrc.getPreferredSize().width, 30));
         jpnl.add(jsp, BorderLayout.CENTER);
         hotspotDetailPanel.add(jpnl, BorderLayout.CENTER);   
         hotspotDetailPanel.setBackground(NSColor.leftPanelcolor());
         return hotspotDetailPanel;
      } catch (Exception ex) {
             Log.stackTraceLog(className, "createTablePanel", "", "", "Exception - ", ex);
             return new JPanel();
     }    
   }

    
    /**
     * Styles either table: colours and font, a header renderer that adds tooltips, wider cell
     * spacing, the sorter on the header, single-row selection, and per-column widths and
     * renderers. isTableTwo picks sorter2 and the stack-table widths; otherwise it uses sorter and
     * the summary widths and hides columns 10 and up. The matching sorter field must already be
     * set. Returns tableX, or null on failure.
     */
    private JTable setTableProp(JTable tableX, boolean isTableTwo) {
        try{
          // Set various table properties like background color, foreground color, font, etc
          tableX.setBackground(NSColor.tabelBackGroundColor());
          tableX.setSelectionForeground(NSColor.tableRowSelectionForeGroundColor());
          tableX.setSelectionBackground(NSColor.tableRowSelectionBackGroundColor());
          tableX.setBorder(BorderFactory.createLineBorder(Color.black));
          tableX.setFont(NSColor.mediumPlainFont());
          tableX.setGridColor(NSColor.rightPanelcolor());
          JTable.createScrollPaneForTable(tableX);
          // Set properties of header of table
          final JTableHeader tableHeader = tableX.getTableHeader();
          // Wraps the header's default renderer and only adds a tooltip chosen from the header
          // text. The first matching phrase wins, and headers that match nothing get their own
          // text as tooltip.
          tableHeader.setDefaultRenderer(new TableCellRenderer() {
                  final TableCellRenderer defaultRenderer = tableHeader.getDefaultRenderer();

                  @Override
                  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
                    JComponent comp = (JComponent)defaultRenderer.  getTableCellRendererComponent(table, value, isSelected,hasFocus, row, column);
                    JLabel label = (JLabel) comp;
                    String  tip = "";
                  if (label.getText().contains("Compare Stack Trace")) {
                      label.setToolTipText("Targeted Number of Frames for group by signature.");         
                  }else if (label.getText().contains("Stack Trace Signature")) {
                      label.setToolTipText("Display Name for Every "+label.getText());         
                  }else if (label.getText().contains("Compare Depth")) {
                      label.setToolTipText("Number of Frames targeted for comparing stack of each threads.");         
                  }else if (label.getText().contains("Display Name")) {
                      label.setToolTipText("Name of Unique Signature (Editable by User) : "+label.getText());         
                  }else if (label.getText().contains("Stack Trace(Top Methods)")) {
                      label.setToolTipText("Top  methods for all threads matching  grouped by signature : "+label.getText());         
                  }else if (label.getText().contains("Thread Count")) {
                      label.setToolTipText("Number of Hotspot threads grouped by specified signature : "+label.getText());         
                  }else if (label.getText().contains("Min Duration")) {
                      label.setToolTipText("Minimum HotSpot Duration (ss.ms) : "+label.getText());         
                  }else if (label.getText().contains("Max Duration")) {
                      label.setToolTipText("Maximum HotSpot Duration (ss.ms) : "+label.getText());         
                  }else if (label.getText().contains("Average Duration")) {
                      label.setToolTipText("Average HotSpot Duration (ss.ms) : "+label.getText());         
                  }else if (label.getText().contains("Max Depth")) {
                      label.setToolTipText("Maximum HotSpot Thread Stack Depth : "+label.getText());         
                  }else if (label.getText().contains("Min Depth")) {
                      label.setToolTipText("Mimimum HotSpot Thread Stack Depth : "+label.getText());         
                  }else if (label.getText().contains("Compare Depth")) {
                      label.setToolTipText("Number of Top Frames for Comparing hotspot thread stacks : "+label.getText());         
                  }else if (label.getText().contains("Variance")) {
                      label.setToolTipText("Total Variance (ss.ms) : "+label.getText());         
                  }else {
                      label.setToolTipText(label.getText()); //tooltip for column names
                  }
                  
                    return comp;
                  }
                });
                tableHeader.setBackground(NSColor.tableHeaderColor());
                tableHeader.setForeground(NSColor.tableHeaderFgColor());
                JTable.createScrollPaneForTable(tableX);
            
                //set the spacings horizontall and vertically
                Dimension d = tableX.getIntercellSpacing();
                int horizontal_spacings = d.width;
                int vertical_spacings = d.height;
                //increase spacings between cells
                int inc = 12;
                // Adds 12 pixels of horizontal spacing between cells, so the default width of 1
                // becomes 13.
                tableX.setIntercellSpacing(new Dimension(horizontal_spacings + inc, vertical_spacings));
            
                //add headers from decorated sorter class
                tableHeader.setReorderingAllowed(false);  // Dont allow columns be moved       
                // The sorter that owns the table receives the header. Reordering is off, so view
                // and model column numbers stay equal, which mouseClicked and mouseMoved rely on.
                if(isTableTwo){
                    sorter2.setTableHeader(tableHeader);
                }else {
                    sorter.setTableHeader(tableHeader);
                }
                tableX.setTableHeader(tableHeader);
            
            
                // One row at a time, so getSelectedRow names the only selected row.
                tableX.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
                tableX.setAutoResizeMode(JTable.AUTO_RESIZE_NEXT_COLUMN);
                TableColumn tc = null;
                Object obj = null;
                for (int col = 0; col < tableX.getColumnCount(); col++) {
                    tc = tableX.getColumnModel().getColumn(col);
                    if(!isTableTwo){
                        if(col==0 )
                        {
                            tc.setPreferredWidth(270);
                        }
                        if (col == 1)
                        {
                            tc.setPreferredWidth(400);
                        }
                        if(col==2 )
                        {
                            tc.setPreferredWidth(150);
                        }
                        if (col==3)
                        {
                            tc.setPreferredWidth(100);
                        }
                        if (col==4)
                        {
                            tc.setPreferredWidth(100);
                        }
                        if (col==5)
                        {
                            tc.setPreferredWidth(100);
                        }
                        if(col==6)
                        {
                            tc.setPreferredWidth(130);
                        }
                        if (col == 7)
                        {
                            tc.setPreferredWidth(130);
                        }
                        if(col==8 )
                        {
                            tc.setPreferredWidth(130);
                        }
                        if (col==9)
                        {
                            tc.setPreferredWidth(100);
                        }
                        // hidden columns
                        if(col >= 10)
                        {
                            // A fixed width of 0 hides columns 10 to 15, while their values stay
                            // readable through getValueAt.
                            tc.setMinWidth(0);
                            tc.setMaxWidth(0);
                            tc.setResizable(false);
                        }
                      
                    }
                    // In the stack table the Frame column is capped at 80 pixels and Line at 140.
                    if(isTableTwo){
                        if(col==0 )
                        {
                            tc.setMaxWidth(80);
                        }
                        if (col==3)
                        {
                            tc.setMaxWidth(140);
                        }
                    }
                    //set the renderer now...
                    tc.setCellRenderer(new ColumnRenderer(isTableTwo));
                }
                return tableX;
        }catch(Exception e){
            Log.stackTraceLog(className,"setTableProp","","","Exception - ",e);
            return null;
        }
  } 

  // time is in milliseconds; returned as seconds.milliseconds
  private String getDurationsInSpecifiedFormatTime(String time)
  {
      // Turns a millisecond count into 'seconds.milliseconds' with three millisecond digits:
      // '120007' gives '120.007' and '5' gives '0.005'. Input that cannot be parsed gives '00.00'.
      Log.debugLog(className,"getDurationsInSpecifiedFormatTime", "","", "time = "+time);
      try{
          String[] timeArr = new String[2];
          // For a decimal input only one part is kept: the integer part, unless it is '0', in
          // which case the fraction digits are used. '1234.56' becomes 1234 ms ('1.234') and
          // '0.045' becomes 45 ms ('0.045').
          if ((time.indexOf(".")) != -1)
          {
            String[] temp = rptUtilsBean.strToArrayData(time,".");
            if (!temp[0].toString().trim().equals("0"))
              time = temp[0].toString();
            else
              time = temp[1].toString();
          }
          long milliseconds = Long.parseLong(time);
          
          // The remainder and whole seconds: 3,725,040 ms gives a remainder of 40 and 3725
          // seconds.
          long remainder = milliseconds % 1000;
          long seconds = (milliseconds - remainder) / 1000;
 
          String msStr = remainder + "";
          String sStr = seconds + "";
          // Pads the milliseconds to three digits, so 7 becomes '007' and 45 becomes '045'.
          if (remainder < 10)
            msStr = "00" + remainder;
          else if (remainder < 100)
            msStr = "0" + remainder;
          return sStr+"."+msStr;
          
      }catch(Exception e){
      }
      return "00.00";
  }
 
    /**
     * Runs the grouped-hotspot query for the current window, keyword and depth, and on success
     * replaces the raw and display vectors. With no data it chooses a dialog or the inline note
     * from the flag fields and leaves the previous rows in place. Returns whether new rows were
     * loaded. Used on open and by every refresh path.
     */
    private boolean getThreadHotSpotData()
    {
     
        boolean isDataReadSuccessFully = false;
        try{
        Log.debugLog(className,"getThreadHotSpotData", "","", "Method Starts at = "+ new Date());
        long startTimeOfCmd = System.currentTimeMillis();

        String cmdName = "ndi_db_get_thread_hotspot_data_ex"; //Short form of command 
        ServletReport myServletReport = new ServletReport();
        String strInputFromUser = "";
        String strInputFromUser2 = "";
        String tier = "";
        String server = "";
        String app = "";        

        // The null checks cover a first call made before createComboPane has built these fields.
        if (txtSearchThreadStack != null) {
            strInputFromUser = txtSearchThreadStack.getText();
        }

       if (txtSearchGroupBy != null) {
            strInputFromUser2 = txtSearchGroupBy.getText();
        }     

        // vectorName is 'tier>server>app'. Fewer than three parts throws, and the method returns
        // false through the outer catch.
        if(vectorName!=null)
        {          
          String[] name = vectorName.split(">");  
          tier = name[0].trim();
          server = name[1].trim();
          app = name[2].trim();
        }   
  
       

        //Filter for thread-stack
        String tempStr = "";
        if(!strInputFromUser.trim().equals("")){
            // Each double quote in the keyword is escaped with a backslash so the whole keyword
            // stays a single quoted argument.
            tempStr = " --stackTraceFilter \""+strInputFromUser.trim().replace("\"", "\\\"")+"\"";
        }
        
         //group for specific depth 
        
        if(strInputFromUser2.trim().equalsIgnoreCase("All")){
            // 'All' in any letter case means depth 0; a blank field keeps the previous depth.
            groupByStackMatchDepth = 0;
        }else if (!strInputFromUser2.trim().equals("")) {
            // Typing only allows digits, but a number past the int range throws and ends in the
            // outer catch.
            groupByStackMatchDepth = Integer.parseInt(strInputFromUser2.trim());
        }
        
        
        //Arguments passed to the hotspot query
        String cmdArgs = tempStr + " --group stsignature --depth "+groupByStackMatchDepth;
        // Both branches build the same arguments and differ only in where the test run number
        // comes from. A server or app of 'Overall' leaves that filter out, and the times are sent
        // in the run's time zone as MM/dd/yy HH:mm:ss.
        if (null != paramInitializerDTO && paramInitializerDTO.isSuccess())
        {
          cmdArgs = cmdArgs+ " --testrun " +paramInitializerDTO.getTestRunNum() + " --tiername " + tier;
          if(!server.equals("Overall"))
          {
            cmdArgs = cmdArgs+ " --servername " +server;
          }
          if(!app.equals("Overall"))
          {
            cmdArgs = cmdArgs+ " --appname " +app;
          }
          cmdArgs = cmdArgs + " --StartTime  " +getDate2(startTime,"MM/dd/yy HH:mm:ss")+ " --EndTime " + getDate2(endTime,"MM/dd/yy HH:mm:ss");    
        }
        else
        {
          cmdArgs = cmdArgs+ " --testrun " +Start.testNum + " --tiername " + tier;
          if(!server.equals("Overall"))
          {
            cmdArgs = cmdArgs + " --servername " +server;
          }
          if(!app.equals("Overall"))
          {
            cmdArgs = cmdArgs + " --appname " +app;
          }
          cmdArgs = cmdArgs + " --StartTime  " +getDate2(startTime,"MM/dd/yy HH:mm:ss")+ " --EndTime " + getDate2(endTime,"MM/dd/yy HH:mm:ss") ;    
        }
        
        Log.debugLogAlways(className,"getThreadHotSpotData","","", "Passed Arguments = "+ cmdArgs);

        StringBuffer Result = new StringBuffer();

        Log.debugLog(className,"getThreadHotSpotData", "","", "ndi_db_get_thread_hotspot_data_ex called at = "+ new Date());
       // Calls the server through ServletReport and waits on the caller's thread, which for
       // refreshes is a worker or the Timer thread.
       Vector vTable = myServletReport.getAutoSensorData(Start.urlCodeBase, "../../NetstormServlet",cmdName,cmdArgs,
             "",0, Start.userName, null, Result, false);
       
       Log.debugLog(className,"getThreadHotSpotData", "","", "ndi_db_get_thread_hotspot_data returned at = "+ new Date());
       long endTimeOfCmd = System.currentTimeMillis();         
       Log.debugLogAlways(className, "getThreadHotSpotData", "","","Total Time Taken By Query ndi_db_get_thread_hotspot_data_ex = "+ (endTimeOfCmd - startTimeOfCmd) + " miliseconds");         

        // Row 0 is a header, so fewer than two rows means no data; a null result also falls
        // through to the no-data branches.
        if (vTable != null && vTable.size() != 1 && vTable.size() != 0)
        {
            if (noDataMsg != null) {
              
                noDataMsg.setVisible(false);
            }
          // A successful fetch clears the refresh markers, so the next empty result is judged on
          // its own.
          flagForRefresh = false;
          boolAutoRefresh = false;
          Vector vTemp = new Vector();
          Vector tableData  = new Vector();
          int numRows = vTable.size();
          

          String str;
          String[] arr = null;
          //starting from index 1, as index 0 holds the header
          for (int index = 1; index < numRows; index++)
          {
            str = vTable.get(index).toString();
            // Trick to get list of comma separated items as Array.          
             arr = rptUtilsBean.strToArrayData (str, ",");
            Log.debugLog(className,"getThreadHotSpotData", "","", "Data collected from shell with length = " + arr.length);
            // Rows that do not split into exactly 16 fields are logged and skipped, and they do
            // not advance the position in slot 10.
            if (arr == null || arr.length != 16)
            {
                Log.errorLog(className,"getThreadHotSpotData", "","", "Data from shell = "+str+" is not correct. It must length of 16.");
              continue;
            }

            try{
                Log.debugLog(className,"getThreadHotSpotData", "","", "Setting inside tableData vector = "+arr.toString());
                // Display row of 20 slots with 17 in use: 0 to 9 are the visible columns, 10 is
                // the position and 11 to 16 are hidden server fields.
                String[] vtemp = new String[20];
                //Hide These columns at index 10 onwards;         
                vtemp[0] = 	arr[DISPLAY_NAME_INDEX];	//display name
                vtemp[1] = arr[TOP_METHODS_INDEX].toString().trim();  		 //stack trace  
                vtemp[2] = arr[COMPARAE_DEPTH_INDEX].toString().trim();  		 //Compare Stack Trace Depth 
                vtemp[3] = arr[MIN_DEPTH_INDEX].toString().trim();  		 //min dept count 
                vtemp[4] = arr[MAX_DEPTH_INDEX].toString().trim();  		 //max dept count 
                vtemp[5] = arr[THRD_COUNT_INDEX];	//thread count
                vtemp[6] = getDurationsInSpecifiedFormatTime(arr[MIN_DUR_INDEX].toString().trim());
                vtemp[7] = getDurationsInSpecifiedFormatTime(arr[MAX_DUR_INDEX].toString().trim());
                vtemp[8] = getDurationsInSpecifiedFormatTime(arr[AVG_DUR_INDEX].toString().trim());
                // rows with a non-numeric thread count are skipped
                Double.parseDouble(vtemp[5].toString().trim());
                vtemp[9] = getDurationsInSpecifiedFormatTime(arr[VARIANCE_INDEX].toString().trim());  		//Variance
                // Position of this row among the rows kept, counted from 0. Rows dropped for a
                // wrong length do not advance it.
                vtemp[10] = ""+vTemp.size();  		//row as integer

                //Hidden in this fields
                vtemp[11] = arr[COMPARE_ST_INDEX].toString().trim();
                vtemp[12] = arr[ST_SIGNATURE_INDEX].toString().trim();
                vtemp[13] = arr[EXTRA_TIME_INDEX].toString().trim();
                vtemp[14] = arr[TIER_INDEX].toString().trim();
                vtemp[15] = arr[SERVER_INDEX].toString().trim();
                vtemp[16] = arr[APP_INDEX].toString().trim();

                // Both vectors are appended only after every step for this row has succeeded, so
                // they stay aligned by index.
                vTemp.addElement(vtemp);
                tableData.add(arr); // Store data received from shell into local vector(array after converting it).
            }catch(Exception e){
                Log.stackTraceLog(className,"getThreadHotSpotData", "","", "Exception - ",e);
            }finally{
              
                // Runs after each row that reaches the try, so the loaders close as soon as
                // parsing starts.
                if(progressBar!=null){
                    progressBar.setVisible(false);
                }
                if (refreshProgressBar != null) {
                   refreshProgressBar.setVisible(false);
                }
            }
          }
          // Old rows are replaced only here, after a successful parse; every no-data outcome keeps
          // the previous contents.
          vectThreadHotSpotOrigData.clear();
          vectThreadHotSpotOrigData.addAll(tableData);  //Added in field vector         
          vectThreadHotSpotDataToShowInTable.clear();
          vectThreadHotSpotDataToShowInTable.addAll(vTemp);
         
          isDataReadSuccessFully = true;
          Log.debugLog(className,"getThreadHotSpotData", "","", "Method finishes at = " + new Date());
          return isDataReadSuccessFully; 
        }
        else if (applyFlag && !flagForRefresh && !boolVecCmdOutput)
        {
            // After apply Filter
            applyFlag = false;
             // A keyword search with no match clears the keyword, so the next refresh is
             // unfiltered.
             JOptionPane.showMessageDialog(null, "Filter Criteria Not matched !!!");
            Log.errorLog(className,"getThreadHotSpotData","","","Filter Criteria Not matched ");
            txtSearchThreadStack.setText("");
            return isDataReadSuccessFully;
        }
        else if(applyFlag && !flagForRefresh && boolVecCmdOutput){                 
             applyFlag = false;
             boolVecCmdOutput = false;
            // Same outcome, but worded as no data when the Apply path set boolVecCmdOutput.
            JOptionPane.showMessageDialog(null, "No Hotspot data found !!!");
            txtSearchThreadStack.setText("");
            return isDataReadSuccessFully;
        }else if(flagForRefresh)
        {       
            // An explicit Refresh with no data reports it and hides the loader.
            flagForRefresh = false;
            if (refreshProgressBar != null) {
              refreshProgressBar.setVisible(false);
            }
            JOptionPane.showMessageDialog(null, "No Hotspot data found !!!");
            Log.errorLog(className,"getThreadHotSpotData","","", "Thread Stacktrace data is not available in selected testrun.");
            return isDataReadSuccessFully;
        }else if(boolAutoRefresh){
        	if (refreshProgressBar != null) {
                refreshProgressBar.setVisible(false);
            }           
        	// An auto-refresh tick with no data shows the inline note instead of a dialog, so
        	// repeated ticks raise no dialogs.
        	noDataMsg.setVisible(true);
            boolAutoRefresh=false;          
            return isDataReadSuccessFully;
        }
        else if(!flagForGUI){
            // Opening with no data and every remaining case return false without a message;
            // openThreadHotSpot shows its own.
            return isDataReadSuccessFully;
        }
        else
        {
          flagForGUI = false;
          return isDataReadSuccessFully;
        }
        
        }catch(Exception e){
            Log.errorLog(className, "getThreadHotSpotData", "","","Exception in getting hotspot data - " + e);
        }
        return isDataReadSuccessFully;
    }

 
  
    /**
     * Stores the caller's inputs in fields and derives the rest: the run start in epoch ms, mode
     * from Start.testViewMode, the window length and the first zoomTitle. It must run before
     * getThreadHotSpotData and the frame builders, which read these fields.
     */
    private void collectPreInfo(GraphUniqueKeyDTO currGraphUniqueKeyDTO, RightPane rightpane, String vectorName, long startTime, long endTime, boolean isZoom, int groupByStackMatchDepth, String tableTitle, boolean isOldGUI, JFrame oldGUIFrame, String tierName, String serverName, String appName)
    
    {
      Log.debugLog(className,"collectPreInfo", "","", "Method Start.");
      SimpleDateFormat calCurrentToMilliSec = new SimpleDateFormat("MM/dd/yy HH:mm:ss");
      try
      {
        // With a WD DTO the start is parsed in the run's time zone; otherwise SimpleDateFormat
        // uses the JVM's default zone. A parse error leaves the previous value and only prints the
        // stack trace.
        if (null != paramInitializerDTO && paramInitializerDTO.isSuccess())
        {
          trSTartTimeStamp =  ExecutionDateTime.convertFormattedDateToMilliscond(paramInitializerDTO.getTrStartTime(),"MM/dd/yy HH:mm:ss",paramInitializerDTO.getTrTimeZone());
        }
        else
        {
          trSTartTimeStamp = calCurrentToMilliSec.parse((Start.rightPane.testRunData.trStartTime)).getTime();
        }
      }
      catch (ParseException e)
      {
        e.printStackTrace();
      }
      this.vectorName = vectorName;
      this.startTime = startTime;
      this.endTime = endTime;
      this.isZoom = isZoom;        
      this.isOldGUI = isOldGUI;
      // The return frame is kept only on the old-GUI path; eventBack shows it again.
      if(this.isOldGUI)
        this.oldGUIFrame = oldGUIFrame;
      this.groupByStackMatchDepth = groupByStackMatchDepth;
      this.tableTitle = tableTitle;
      this.rightpane = rightpane;
      this.currGraphUniqueKeyDTO = currGraphUniqueKeyDTO;
      this.strTierName = tierName;
      this.strAppName = appName;
      this.strServerName = serverName;
      
      // Any view mode other than 'offline' counts as live (1).
      if(Start.testViewMode.equals("offline")){
          mode = 0;
      }else{
          mode = 1;
      }
      milliSecondInCaseOfZoom = endTime - startTime;
      String sTime = getAbsTitle(startTime);
      String eTime = getAbsTitle(endTime);
      
      // First border suffix, with the times shown in the run's time zone by getAbsTitle.
      zoomTitle = "Start Time - " + sTime+ ", End Time - " + eTime + ", Tier - "+tierName+", Server - "+serverName+", App - "+appName;
  }
    
  /**
   * Formats through getDate, which uses the JVM's default time zone.
   */
  private String getAbsTitle1(long time)
  {
    Log.debugLog(className,"getAbsTitle1", "","", "absoluteTime = " + time);
    try{
      return getDate(time, "MM/dd/yy HH:mm:ss");
    }catch(Exception e){
      Log.errorLog(className, "getAbsTitle", "","","Exception in converting time = " + time);
    }
    return "00/00/00 00:00:00";
  }
  
  /**
   * Formats in the run's time zone through getDate2, for titles; '00/00/00 00:00:00' marks a
   * failure.
   */
  private String getAbsTitle(long time)
  {
    Log.debugLog(className,"getAbsTitle", "","", "absoluteTime = " + time);
    try{
      return getDate2(time, "MM/dd/yy HH:mm:ss");
    }catch(Exception e){
      Log.errorLog(className, "getAbsTitle", "","","Exception in converting time = " + time);
    }
    return "00/00/00 00:00:00";
  }
  
  /**
   * Formats epoch ms with the given pattern in the JVM's default zone.
   */
  public static String getDate(long timeStampInMilliSec, String format)
  {
    Log.debugLog(className,"getDate", "","", "milliSeconds = " + timeStampInMilliSec);
    try{
      SimpleDateFormat rsltFormat = new SimpleDateFormat(format);
      Calendar c = Calendar.getInstance();
      c.setTimeInMillis(timeStampInMilliSec);
      return rsltFormat.format(c.getTime());
    }catch(Exception e){
      Log.errorLog(className, "getDate", "","","Error in getting date - " + e);
    }
    return "00/00/00 00:00:00";
  }

  /**
   * Formats epoch ms as MM/dd/yy HH:mm:ss in the run's time zone, taken from the WD DTO when it is
   * present and successful and otherwise from the right pane's test run data.
   */
  public String getDate2(long timeStampInMilliSec, String format)
  {
    Log.debugLog(className,"getDate2", "","", "milliSeconds = " + timeStampInMilliSec);
    try{
      if (null != paramInitializerDTO && paramInitializerDTO.isSuccess())
      {
        return ExecutionDateTime.convertDateTimeStampToFormattedString(timeStampInMilliSec, "MM/dd/yy HH:mm:ss",paramInitializerDTO.getTrTimeZone());
      }
      else
      {
        return ExecutionDateTime.convertDateTimeStampToFormattedString(timeStampInMilliSec, "MM/dd/yy HH:mm:ss", panelProperties.getRightPane().testRunData.trTimeZone);
      }
    }catch(Exception e){
      Log.errorLog(className, "getDate2", "","","Error in getting date - " + e);
    }
    return "00/00/00 00:00:00";
  }
  
  /**
   * Cancels the auto-refresh timer before disposing, so no tick works on a disposed window.
   * Setting mainFrame to null makes later calls do nothing.
   */
  private void closeOperation()
  {
    
    try
    {
      if(mainFrame != null){
        Log.debugLog(className,"closeOperation", "","", "Disposing frame...");
        AutoRefreshObj.timer.cancel();
        mainFrame.dispose();
        mainFrame = null;
      }
    }
    catch (Exception e)
    {
      Log.errorLog(className, "closeOperation", "","","Exception - " + e);
    }
  }

  /**
   * Model behind the summary table, backed by vector of display rows. Only column 0, the display
   * name, can be edited, and setValueAt writes into the stored row array.
   */
  class MyTableModel extends DefaultTableModel {
    private String[] columnName = null;
    public Vector <String[]> vector = null;

    public MyTableModel(String[] columnName) {
      this.vector = new Vector<String[]>();

      this.columnName = columnName;
    }

    /**
     * Writes the new value into the stored array; the remove and add put that same array back at
     * the same index. A cell update is fired, then a full data change.
     */
    public void setValueAt( Object aValue, int row, int column) {
      String[] temp = vector.get( row );
      temp[column] = (String)aValue;
      vector.remove( row );
      vector.add( row, temp);
      fireTableCellUpdated(row, column);
      try
      {
        super.fireTableDataChanged();
      } catch(Exception ex)
      {
        Log.errorLog(className, "fireTableDataChanged","","","Exception - " + ex );
      }
    }

    public void fireTableDataChanged()
    {
      try
      {
        super.fireTableDataChanged();
      } catch(Exception ex)
      {
        Log.errorLog(className, "fireTableDataChanged","","","Exception - " + ex );
      }
    }

    public int getColumnCount() 
    {
      int columnCount = 0;
      try
      {
        columnCount = columnName.length;
      } catch(Exception e)
      {
        Log.errorLog(className, "getColumnCount", "", "", "columnName can not null.");   
      }
      return columnCount;
    }

    public int getRowCount() {
      return vector == null ? 0 : vector.size();
    }


    public String getColumnName(int index) { return columnName[index]; }


    public Object getValueAt(int row, int column)
    {
      String dataRow[] = null;
      try
      {
        dataRow = vector.get(row);
        return dataRow[column];
      } catch(Exception e)
      { 
        Log.errorLog(className, "getValueAt", "", "", "Error in getting value from vector.");
        // A bad index is logged and returns a one-element array instead of null.
        return new String[1];
      }
    }


    /**
     * Only the display-name column accepts edits; the action in createTableForThreaddetails
     * validates them and saves them on the server.
     */
    public boolean isCellEditable(int row, int column) {
      if (column == 0)
        return true;
      else
        return false;
    }

    /**
     * Appends to the existing rows, creating the vector first if it is null.
     */
    public void setThreadHotSpotData(Vector<String[]> threadHotSpotVector)
    {
      try
      {
        if(vector != null)
        {
          vector.addAll(threadHotSpotVector);
        }else
        {
          vector = new Vector<String[]>();
          vector.addAll(threadHotSpotVector);
        }    
      }catch(Exception ex)
      {
        Log.errorLog(className, "setThreadHotSpotData", "", "", "Error in setting data in vector.");
      }
    }
  }

  /**
   * Per-column renderer. For the summary table (false) it right-aligns numbers, sets tooltips and
   * colours, draws Thread Count as bold underlined blue text, and turns '|' in Top Methods into
   * tooltip line breaks. For the stack table (true) it keeps the default rendering.
   */
  class ColumnRenderer extends DefaultTableCellRenderer {
    JCheckBox checkBox = new JCheckBox();
    boolean isCalledForThreadHotSpotDetail = false;
    public ColumnRenderer(boolean isCalledForThreadHotSpotDetail) {
      super();
      this.isCalledForThreadHotSpotDetail = isCalledForThreadHotSpotDetail;
    }

    public Component getTableCellRendererComponent(JTable table, Object value,
        boolean isSelected, boolean hasFocus, int rowNum, int colNum) {

      Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, rowNum, colNum);
      try 
      {
        JLabel l = (JLabel)comp;
        if(!isCalledForThreadHotSpotDetail)
        {
          // Columns 0 and 1 hold text and are left-aligned; the depth, count and duration columns
          // are right-aligned.
          if (colNum != 0 && colNum != 1 )
            l.setHorizontalAlignment(l.RIGHT);
          else
            l.setHorizontalAlignment(l.LEFT);
          if(colNum == 0)
          {
            l.setToolTipText("Name of Unique GroupBy Signature" + " : " + l.getText());
            l.setForeground(Color.black);
          }
          if(colNum == 1)
          {
            // Top Methods text is '|'-separated, so the tooltip shows one method per line.
            String modifiedCellText = l.getText().replace("|", "<br>");
            l.setToolTipText("<HTML>" + "<b><u><a>" + modifiedCellText + "</u></b></HTML>");
            l.setForeground(Color.blue);
          }
          else if(colNum == 2)
          {
            l.setToolTipText("Compare Depth : " + l.getText());
            l.setForeground(Color.black);
          }
          else if(colNum == 3)
          {
            l.setToolTipText("Minimum Depth" + " : " + l.getText());
            l.setForeground(Color.black);
          }
          else if(colNum == 4)
          {
            l.setToolTipText("Maximum Depth" + " : " + l.getText());
            l.setForeground(Color.black);
          }
          else if(colNum == 5)
          {
            String cellText = l.getText();
            // Column 5 is the click target for drill-downs in mouseClicked, so it is styled like a
            // link.
            l.setText("<HTML><b><u><a>" + cellText + "</u></b></HTML>");
            l.setToolTipText("Number of Threads matching top methods in their stack trace : " + cellText);
            l.setForeground(Color.blue);
          }
          else if(colNum == 6)
          {
            // Duration cells read 'sec.ms', and the tooltip spells them out: '3725.040' becomes '1
            // hour(s),2 minute(s),5 second(s) and 40 milisecond(s)'.
            l.setToolTipText("Minimum HotSpot Duration (sec.ms) :" + generateTooltipForHotspotDuration(l.getText()));
            l.setForeground(Color.black);
          }
          else if(colNum == 7)
          {
            l.setToolTipText("Maximum HotSpot Duration (sec.ms) :" + generateTooltipForHotspotDuration(l.getText()));
            l.setForeground(Color.black);
          }
          else if(colNum == 8)
          {
            l.setToolTipText("Avg. HotSpot Duration (sec.ms) : "+ generateTooltipForHotspotDuration(l.getText()));
            l.setForeground(Color.black);
          }
          else if(colNum == 9)
          {
            l.setToolTipText("Variance (sec.ms) : "+ generateTooltipForHotspotDuration(l.getText()));
            l.setForeground(Color.black);
          }
          else
          {
            l.setToolTipText(l.getText());
            l.setForeground(Color.black);
          }
        }
      }catch(Exception e)
      {
        Log.errorLog(className, "getTableCellRendererComponent", "", "", "Exception - " + e );
      }
      return comp;
    }
  }

  /**
   * Turns 'sec.ms' text into words, leaving out zero parts and joining the last two with ' and ':
   * '61.000' gives '1 minute(s) and 1 second(s)'. '0.000' gives an empty string, as does text
   * without exactly one dot or text that does not parse.
   */
  private String generateTooltipForHotspotDuration(String cellText)
  {
    Log.debugLog(className, "generateTooltipForHotspotDuration", "", "", "cellText = " + cellText);

    try
    {
      // cell text is in "sec.ms" form, possibly with thousands separators
      cellText = cellText.replace(",", "");
      String[] duration = rptUtilsBean.strToArrayData(cellText, ".");
      if(duration.length != 2)
        return "";

      long sec = Long.parseLong(duration[0]);
      long mSec = Long.parseLong(duration[1]);

      // 3725 seconds splits into 3725 / 3600 = 1 hour, (3725 % 3600) / 60 = 2 minutes and 3725 %
      // 60 = 5 seconds.
      long hoursInSec = sec / 3600;
      long minInSec = (sec % 3600) / 60;
      long secInSec = sec % 60;

      int lastComma;
      String strHotSpotDuration = "";
      if(hoursInSec > 0)
      {
        if(strHotSpotDuration.trim().equals(""))
          strHotSpotDuration = hoursInSec + " hour(s)";
        else
          strHotSpotDuration = strHotSpotDuration + "," + hoursInSec + " hour(s)";
      }
      if(minInSec > 0)
      {
        if(strHotSpotDuration.trim().equals(""))
          strHotSpotDuration = minInSec + " minute(s)";
        else
          strHotSpotDuration = strHotSpotDuration + "," + minInSec + " minute(s)" ;
      }
      if(secInSec > 0)
      {
        if(strHotSpotDuration.trim().equals(""))
          strHotSpotDuration = secInSec + " second(s)";
        else
          strHotSpotDuration = strHotSpotDuration + "," + secInSec + " second(s)";
      }
      if(mSec > 0)
      {
        if(strHotSpotDuration.trim().equals(""))
          strHotSpotDuration = mSec + " milisecond(s)";
        else
          strHotSpotDuration = strHotSpotDuration + "," + mSec + " milisecond(s)";
      }
      // replace the last separator with " and "
      lastComma = strHotSpotDuration.lastIndexOf(",");
      // Only the last comma becomes ' and '; any earlier ones stay as commas.
      if(lastComma != -1)
        strHotSpotDuration = strHotSpotDuration.substring(0, lastComma) + " and " + strHotSpotDuration.substring(lastComma + 1);

      return strHotSpotDuration;

    }catch(Exception e)
    {
      Log.errorLog(className, "generateTooltipForHotspotDuration", "", "", "Error in creating tooltip");
      return "";
    }
  }

  @Override
  public void setVisible(boolean b)
  {
    // Routed to mainFrame, because that is the window the user sees rather than this JFrame.
    mainFrame.setVisible(b);
  }

  /**
   * Opens the drill-down for one raw row. It reads the signature, display name, thread count,
   * depth, compare string and tier, server and app from vectThreadHotSpotOrigData. Then, on a new
   * thread, it shows Start.progressBar, works out the window, hides this window and passes
   * everything to a new AutoSensorThreadHotSpotSettings.
   */
  private void openHotSpotGUI(boolean isFromGB, int rowIndex, int colIndex)
  {
    Log.debugLog(className, "openHotSpotGUI", "", "", "b = " + isFromGB + ", rowIndex = " + rowIndex + ", colIndex = " + colIndex);

    final boolean b = isFromGB;
    final String stackTarceSignature = ((String[])vectThreadHotSpotOrigData.get(rowIndex))[ST_SIGNATURE_INDEX].toString();
    String displayNameTemp = null;

    // After a successful rename the raw row still holds the old name, so the table's column 0 is
    // read instead.
    if(displaySuccess )
    {
      displayNameTemp = (String)tableModelForSrc.getValueAt(rowIndex, 0);
    }
    else
    {
      displayNameTemp = ((String[])vectThreadHotSpotOrigData.get(rowIndex))[DISPLAY_NAME_INDEX].toString();
    }
    final String displayName = displayNameTemp;
    final int thrdCount = Integer.parseInt(((String[])vectThreadHotSpotOrigData.get(rowIndex))[THRD_COUNT_INDEX].toString());
    // Also written to the field, so later queries from this window use the clicked row's depth.
    final int groupByStackMatchDepth = this.groupByStackMatchDepth = Integer.parseInt(((String[])vectThreadHotSpotOrigData.get(rowIndex))[COMPARAE_DEPTH_INDEX].toString());
    final String compareString = ((String[])vectThreadHotSpotOrigData.get(rowIndex))[COMPARE_ST_INDEX].toString();

    final String tierName = ((String[])vectThreadHotSpotOrigData.get(rowIndex))[TIER_INDEX].toString();
    final String serverName = ((String[])vectThreadHotSpotOrigData.get(rowIndex))[SERVER_INDEX].toString();
    final String appName = ((String[])vectThreadHotSpotOrigData.get(rowIndex))[APP_INDEX].toString();

    try
    {
      Runnable r = new Runnable()
      {
        public void run()
        {
          Start.progressBar.setLabelMsg("Getting thread detail(s). Please Wait.....");
          Start.progressBar.setVisible(true);

          if(Start.testViewMode.equals("online"))
          {
            // Online without zoom, the previous drill-down window is disposed before a new one is
            // created.
            if(!isZoom && objAutoSensorThreadHotSpotSettings != null && objAutoSensorThreadHotSpotSettings.mainFrame != null)
              objAutoSensorThreadHotSpotSettings.mainFrame.dispose();
          }

          objAutoSensorThreadHotSpotSettings = new  AutoSensorThreadHotSpotSettings(Start.progressBar);

          long clickStartTime = 0;
          long clickEndTime = 0 ;

          TestRunDataType testRunDataTypeObj = Start.rightPane.graphPanel[Start.rightPane.activePanelNumber].getPanelProperties().getTestRunDataTypeObj();
          boolean testRunPartition = panelProperties.getRightPane().testRunData.getTestRun_Partition_Type() > 0;
          int type = testRunDataTypeObj.getType();
          
          
          // A zoomed panel or data type 2 keeps the current window. Otherwise the window is the
          // last N combo minutes, ending at the latest data point and computed as in
          // setStartTimeEndTime, but without writing the fields.
          if(panelProperties.isZoomed() || type == 2)
          {
            clickStartTime = startTime;
            clickEndTime = endTime;
            // if testrun has no partitions
            if(Start.rightPane.testRunData.getTestRun_Partition_Type() <= 0) {
              Log.debugLog(className, "openHotSpotGUI", "", "", " ZOOM Without Partition clickEndTime ASG- " + clickEndTime);
              Log.debugLog(className, "openHotSpotGUI", "", "", "ZOOM Without Partition clickStartTime ASG- " + clickStartTime);
            }
            else { // if testrun has partitions
              Log.debugLog(className, "openHotSpotGUI", "", "", " ZOOM Partition clickEndTime ASG- " + clickEndTime);
              Log.debugLog(className, "openHotSpotGUI", "", "", "ZOOM Partition clickStartTime ASG- " + clickStartTime);
            }
          }
          
          else {
            // 30 in the combo gives 1,800,000 ms; a non-integer entry throws here and ends this
            // thread.
            long timeGap = Integer.parseInt(comboShowingNMinuteData.getSelectedItem().toString())*60*1000;

            if(Start.testViewMode.equals("offline"))
            {
              long clickStartTimeOffset = Start.rightPane.testRunData.getDefaultTimeBasedTestRunData().getAbsTimeStamp() - Start.rightPane.testRunData.trStartTimeStamp;
              // click end time
              clickEndTime = Start.rightPane.testRunData.getDefaultTimeBasedTestRunData().getAbsTimeStamp();
              // subtract the selected time gap
              clickStartTime = clickEndTime - timeGap;
              Log.debugLog(className, "openHotSpotGUI", "", "", "clickEndTime offline ASG - " + clickEndTime);
              Log.debugLog(className, "openHotSpotGUI", "", "", "clickStartTime offline ASG - " + clickStartTime);

            }
            else if(Start.testViewMode.equals("online"))
            {
              // if testrun has partitions
              if(Start.rightPane.testRunData.getTestRun_Partition_Type() > 0) {
                String tbtrdKey = panelGraphProperties[0].getTbtrdKey(panelProperties);
                clickEndTime = Start.rightPane.testRunData.getTimeBasedTestRunDataByKey(tbtrdKey).getAbsTimeStamp();
                clickStartTime = clickEndTime - timeGap;
                Log.debugLog(className, "openHotSpotGUI", "", "", "clickEndTime ASG Partition online case- " + clickEndTime);
                Log.debugLog(className, "openHotSpotGUI", "", "", "clickStartTime ASG Partition online case- " + clickStartTime);
              }
              else{ // If testrun has no partition, use the last time stamp of the panel's test run data.
                String tbtrdKey = panelGraphProperties[0].getTbtrdKey(panelProperties);
                TimeBasedTestRunData timeBasedTestRunDataByKey = 
                  panelProperties.getRightPane().testRunData.getTimeBasedTestRunDataByKey(tbtrdKey);

                // An unpartitioned online run ends at its last sample: with 50 samples,
                // arrTimeStamp[49].
                clickEndTime = timeBasedTestRunDataByKey.arrTimeStamp[timeBasedTestRunDataByKey.getDataItemCount() - 1];
                clickStartTime = clickEndTime - timeGap;
                Log.debugLog(className, "openHotSpotGUI", "", "", "clickEndTime ASG Partition online case- " + clickEndTime);
                Log.debugLog(className, "openHotSpotGUI", "", "", "clickStartTime ASG Partition online case- " + clickStartTime); 
              }
            }
          }
          
          String vectorName = currGraphUniqueKeyDTO.getVectorName();
          final long x1 = clickStartTime ;
          final long x2 = clickEndTime ;

          // This window is hidden, not disposed, and mainFrame is passed on below.
          mainFrame.setVisible(false);

          objAutoSensorThreadHotSpotSettings.openThreadHotSpot(b, compareString, stackTarceSignature, displayName,
              tierName, serverName, appName,
              thrdCount, groupByStackMatchDepth, vectorName, x1, x2, isZoom, currGraphUniqueKeyDTO, rightpane, mainFrame, strTierName, strServerName, strAppName, panelProperties, panelGraphProperties) ;
          Start.progressBar.setVisible(false);
        }
      };
      new Thread(r, "ThreadForHotSpotMonitorGUIProgressBar").start();
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "actionPerformed", "", "", "Exception in opening thread hot spot - ", e);
    }
  }
	
	/**
	 * WD version of openHotSpotGUI. It reads the same raw-row fields, then on a new thread builds
	 * the drill-down. With zoom or a custom time, the window comes from
	 * Start.vectorNameWithTimeStamp; otherwise it is the last ten minutes of the run, or the whole
	 * run if shorter, taken from the DTO.
	 */
	private void openHotSpotGUIForWD(boolean b, int rowIndex, int colIndex)
	{
		Log.debugLog(className,"openHotSpotGUIForWD","","","b = " + b + ", rowIndex = " + rowIndex + ", colIndex = " + colIndex);
		// A new loader owned by this object is used for the drill-down instead of
		// Start.progressBar.
		progressBar = new ProgressBar(this, -1L, "");		
		
	    boolean isFromGB = b;
	    String stackTarceSignature = (((String[])vectThreadHotSpotOrigData.get(rowIndex))[ST_SIGNATURE_INDEX]).toString();
	    // After a successful rename the name comes from the table, otherwise from the raw row, as
	    // in openHotSpotGUI.
	    String displayName = (displaySuccess == true)?(String)tableModelForSrc.getValueAt(rowIndex, 0):((String[])(vectThreadHotSpotOrigData.get(rowIndex)))[DISPLAY_NAME_INDEX].toString();
	    int thrdCount =  Integer.parseInt((((String[])vectThreadHotSpotOrigData.get(rowIndex))[THRD_COUNT_INDEX]).toString());
	    int stackMatchDepth = groupByStackMatchDepth =  Integer.parseInt((((String[])vectThreadHotSpotOrigData.get(rowIndex))[COMPARAE_DEPTH_INDEX]).toString());
	    String compareString  = (((String[])vectThreadHotSpotOrigData.get(rowIndex))[COMPARE_ST_INDEX]).toString();
	    
	    
	    String tier = (((String[])vectThreadHotSpotOrigData.get(rowIndex))[TIER_INDEX]).toString();
	    String server = (((String[])vectThreadHotSpotOrigData.get(rowIndex))[SERVER_INDEX]).toString();
	    String app = (((String[])vectThreadHotSpotOrigData.get(rowIndex))[APP_INDEX]).toString();

	    
	    try
	    {
			Runnable runnable = new Runnable() 
			{
				public void run() 
				{               
					progressBar.setLabelMsg("Getting thread detail(s). Please Wait.....");
					progressBar.setVisible(true);
		
					// Start.isZoom is a string compared with 'true'; for any other value the
					// previous drill-down window is disposed.
					if (!Start.isZoom.equals("true") && (objAutoSensorThreadHotSpotSettings != null) && (objAutoSensorThreadHotSpotSettings.mainFrame != null))                                    
					{	                                                                                             
						objAutoSensorThreadHotSpotSettings.mainFrame.dispose();  
					}
					
					objAutoSensorThreadHotSpotSettings = new AutoSensorThreadHotSpotSettings(progressBar);
					String tierName = "";
					String serverName = "";
					String instanceName = "";
					
					long startTime= 0;
					long endTime= 0;
					long customDiffTime =0;
					String vName = "";
					// Drops the last two '>' fields, which hold the timestamps: 'T>S>A>100>200'
					// becomes 'T>S>A'.
					vName = Start.vectorNameWithTimeStamp.substring(0,Start.vectorNameWithTimeStamp.lastIndexOf(">"));
					vName = vName.substring(0,vName.lastIndexOf(">"));
					String str[] = Start.vectorNameWithTimeStamp.split(">");
					tierName = str[0].trim();
					serverName = str[1].trim();
					instanceName = str[2].trim();
					if(Start.isZoomOrCustomTime.contains("true"))	
					{
						startTime = Long.parseLong(str[3].trim());
						endTime = Long.parseLong(str[4].trim());
					}
					else if(null != paramInitializerDTO && paramInitializerDTO.isSuccess())
					{
						//fetch data from param intializer
						long testStratTime = ExecutionDateTime.convertFormattedDateToMilliscond(paramInitializerDTO.getTrStartTime(), "MM/dd/yy HH:mm:ss", paramInitializerDTO.getTrTimeZone());
						long trDuration = paramInitializerDTO.getTestRunDuration();
						endTime = testStratTime + trDuration;
						
						// At most the last ten minutes (600,000 ms): for a 3,600,000 ms run ending
						// at E the start is E - 600,000, while a 300,000 ms run starts at the run
						// start. When neither case applies, both times stay 0.
						if(trDuration > 600000L)
							startTime = endTime - 600000L;
						else
							startTime = endTime - trDuration;					
					}
					
					mainFrame.setVisible(false);
					objAutoSensorThreadHotSpotSettings.openThreadHotSpot(isFromGB,compareString, stackTarceSignature, displayName, tierName, serverName, instanceName, thrdCount, stackMatchDepth , vName, startTime, endTime, Boolean.parseBoolean(Start.isZoom), currGraphUniqueKeyDTO, rightpane, mainFrame, tierName, serverName, instanceName, panelProperties, panelGraphProperties, paramInitializerDTO);
					progressBar.setVisible(false);
				}	    	
			};
			Thread t = new Thread(runnable,"ThreadForHotSpotMonitorGUIProgressBar");        		
			t.start();
	    }catch(Exception ex)
	    {
	    	Log.stackTraceLog(className,"actionPerformed","","","Exception in opening thread hot spot - ", ex);	    	
	    }

	}	
	
	/**
	 * Handles clicks on the summary table. Column 5 (Thread Count) opens a drill-down, and column
	 * 1 (Top Methods) loads that row's stack. Header reordering is off, so these view column
	 * numbers are also model column numbers.
	 */
	public void mouseClicked(MouseEvent e) 
	{
		try
		{
			int column = dataTableForSrc.columnAtPoint(e.getPoint());
			int row = dataTableForSrc.rowAtPoint(e.getPoint());

			dataTableForSrc.setSelectionBackground(NSColor.tableRowSelectionBackGroundColor());
			try
			{
				// An edit still in progress is committed when the table loses focus.
				dataTableForSrc.putClientProperty("terminateEditOnFocusLost", true);
			}
			catch(Exception ex)
			{
				Log.errorLog(className,"mouseClicked","","","Exception - "+ ex);
			}

			if (column == 5) 
			{
				// Model column 12 holds the signature and column 1 the top methods; both are
				// matched against the raw rows, and if nothing matches the clicked row number is
				// used instead.
				Object sigObj = dataTableForSrc.getModel().getValueAt(row, column);
				Object tierObj = dataTableForSrc.getModel().getValueAt(row, 12);
				Object serverObj = dataTableForSrc.getModel().getValueAt(row, 1);

				int vectRow = getRowIndexInVectorData(sigObj.toString(),tierObj.toString() ,serverObj.toString());

				if (-1 != vectRow) 
				{
					if(null != paramInitializerDTO && paramInitializerDTO.isSuccess())
						openHotSpotGUIForWD(true, vectRow, column);
					else
						openHotSpotGUI(true, vectRow, column);
				} 
				else if(null != paramInitializerDTO && paramInitializerDTO.isSuccess())
					openHotSpotGUIForWD(true, row, column);
				else
					openHotSpotGUI(true, row, column);
			}

			// ST_SIGNATURE_INDEX is 1, which as a table column is Top Methods.
			if (column == ST_SIGNATURE_INDEX) 
			{
				btnCopy.setEnabled(true);
				viewThreadHotspot(row, column);
			}
		} 
		catch (Exception ex)
		{
			Log.errorLog(className,"mouseClicked","","","Exception - "+ ex);
		}
	}
	
	
	
	/**
	 * Builds the clipboard text: a heading line, then the stack split on '|', with every frame
	 * after the first on its own line indented by two spaces, so 'A|B' gives 'A', then '  B'. On
	 * failure it shows an error and returns an empty string.
	 */
	private String getStringForClipBoard() {

		try {
			StringBuilder clipBoardText = new StringBuilder("");

			clipBoardText.append("Thread Stack Trace for "	+ tmpmsgForTitle + "\n");

			String[] s = rptUtilsBean.strToArrayData(threadStackTrace, "|");

			String str;
			for (int i = 0; i < s.length; i++) {
				str = "";
				if(i != 0)
					str = "  "+ s[i] ;
				else
					str= s[i];
				clipBoardText.append(str + "\n");
			}
			return clipBoardText.toString();
		} catch (Exception ex) {
			JOptionPane
					.showMessageDialog(null,
							"Error in copy thread stack trace.",
							"Stack Trace Detail(s)", JOptionPane.ERROR_MESSAGE);

			Log.stackTraceLog(className, "getStringForClipBoard", "", "",
					"Exception in thread stack trace.", ex);

			return "";
		}
	}


	/**
	 * Returns the index of the first raw row whose signature equals displayNameValue and whose top
	 * methods equal topMethodValue, or -1 when none matches.
	 */
	private int getRowIndexInVectorData(String signatureValue, String displayNameValue, String topMethodValue) 
	{
		for (int i = 0; i < vectThreadHotSpotOrigData.size(); i++) 
		{
			String[] s = (String[]) vectThreadHotSpotOrigData.get(i);

			if (s[ST_SIGNATURE_INDEX].equals(displayNameValue) && s[TOP_METHODS_INDEX].equals(topMethodValue))
				return i;		
		}
		return -1;
	}
		
	public void mousePressed(MouseEvent e) 
	{}
	
	public void mouseReleased(MouseEvent e) 
	{}
	
	public void mouseEntered(MouseEvent e) 
	{}
	
	public void mouseExited(MouseEvent e)
	{
		try
		{
			if(dataTableForSrc != null)
				dataTableForSrc.repaint();
		}
		catch(Exception ex)
		{
			Log.errorLog(className,"mouseExited","","","Exception - "+ ex);
		}
	}
	
	/**
	 * Saves a new display name for one raw row through the signature-table command. It sends --new
	 * 1 while the row's display name still equals its signature, and --new 0 otherwise. The
	 * outcome sets displaySuccess, which makes drill-downs read the name from the table.
	 */
	private void applyEditableCellForDisplayName(int vectRow, int column, String displayNameNew)
	{
		String sigName = (((String[])vectThreadHotSpotOrigData.get(vectRow))[ST_SIGNATURE_INDEX]).toString().trim();
		String displayName = (((String[])vectThreadHotSpotOrigData.get(vectRow))[DISPLAY_NAME_INDEX]).toString().trim();
		int thrdCnt =  Integer.parseInt((((String[])vectThreadHotSpotOrigData.get(vectRow))[THRD_COUNT_INDEX]).toString().trim());
		String stackTrace =  (((String[])vectThreadHotSpotOrigData.get(vectRow))[COMPARE_ST_INDEX]).toString().trim();
		
		String tier = (((String[])vectThreadHotSpotOrigData.get(vectRow))[TIER_INDEX]).toString().trim();
	    String server = (((String[])vectThreadHotSpotOrigData.get(vectRow))[SERVER_INDEX]).toString().trim();
	    String inst = (((String[])vectThreadHotSpotOrigData.get(vectRow))[APP_INDEX]).toString().trim();       

		String command = "ndi_manage_auto_sensor_signature_table";
		ServletReport servletReport = new ServletReport();
		String keywordsString = "";
			
		// For example, signature S12 with display name S12 sends --new 1, and the same signature
		// with display name Login sends --new 0.
		if (sigName.equals(displayName))
			keywordsString = "--stsignature "+ sigName +" --displayname \""+ displayNameNew +"\" --stacktrace \""+ stackTrace +"\" --stdepth "+ groupByStackMatchDepth +" --new 1 --testrun "+ Start.testNum;
		else
			keywordsString = "--stsignature "+ sigName +" --displayname \""+ displayNameNew +"\" --stacktrace \""+ stackTrace +"\" --stdepth "+ groupByStackMatchDepth +" --new 0 --testrun "+ Start.testNum;
		
		Log.debugLog(className, "getThreadHotSpotData", "", "", "Passed Arguments = "+keywordsString);
		StringBuffer sbCSReturndata = new StringBuffer();
		Log.debugLog(className, "getThreadHotSpotData", "", "", "ndi_manage_auto_sensor_signature_table called at = "+(new Date()));
		// Waits for the server reply on the thread that finished the cell edit.
		Vector vector = servletReport.getAutoSensorData(Start.urlCodeBase, "../../NetstormServlet", command, keywordsString, "", 0, Start.userName, "root", sbCSReturndata, true);
		Log.debugLog(className, "getThreadHotSpotData", "", "", "ndi_manage_auto_sensor_signature_table returned at = "+(new Date()));
			
		// A non-empty reply and an empty non-null reply both count as success; only null shows the
		// 'already saved' dialog and clears displaySuccess.
		if(vector != null && vector.size() != 0)
		{
			Log.debugLog(className,"applyEditableCellForDisplayName","","","Successfully updated for Unique signature : "+displayNameNew);
			displaySuccess = true;
		}
		else
		{
			if(null == vector)
			{
				//can not change 
				JOptionPane.showMessageDialog(null,"Error in updating Stack Trace Signature Name. This may be already saved by another user. Close window and open again");
				displaySuccess = false;
				return;
			}
			else
			{
				Log.errorLog(className, "getThreadHotSpotData","","","No Data recieved from Shell ndi_manage_auto_sensor_signature_table.");
				displaySuccess = true;
			}
		}
	}

	public void mouseDragged(MouseEvent e)
	{}
	
	/**
	 * Cursor feedback over the summary table: a text cursor on column 0 (the editable name), a
	 * hand on columns 5 and 1 (clickable), and the default cursor elsewhere.
	 */
	public void mouseMoved(MouseEvent e) 
	{
		try
		{
			int column = dataTableForSrc.columnAtPoint(e.getPoint());
			
			if (column == COMPARE_ST_INDEX)
				dataTableForSrc.setCursor(new Cursor(Cursor.TEXT_CURSOR));
			else if (column == 5 || column == ST_SIGNATURE_INDEX)
				dataTableForSrc.setCursor(new Cursor(Cursor.HAND_CURSOR));
			else
				dataTableForSrc.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
		catch(Exception ex)
		{
			Log.errorLog(className,"mouseMoved","","","Exception - "+ ex);
		}
	}

	/**
	 * Refetches and repaints the summary table, keeping the selected row index if it still exists.
	 * It is synchronized on this window, so the Timer thread and button workers refresh one at a
	 * time. When the fetch returns no data the table does not change.
	 */
	public synchronized void RefreshData(StringBuffer sbCSReturndata) 
	{
		try 
		{
			int rowSelected = dataTableForSrc.getSelectedRow();
			if (getThreadHotSpotData()) 
			{
				// Cleared before refilling because setThreadHotSpotData appends. The selection is
				// restored by position, not by signature.
				tableModelForSrc.vector.clear();
				tableModelForSrc.fireTableDataChanged();
				sbCSReturndata.setLength(0);
				
				setTableDataForThreadHotspot(sbCSReturndata);
				if (rowSelected != -1 && dataTableForSrc.getRowCount() > rowSelected)
					dataTableForSrc.setRowSelectionInterval(rowSelected,rowSelected);
				
				String totalCount = rptUtilsBean.convertNumberToCommaSeparate(tableModelForSrc.vector.size()+"");
				
				hotspotDetailPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), "(Total Unique Signatures = " + totalCount + " ) "+zoomTitle));
				hotspotDetailPanel.repaint();
				hotspotDetailPanel.revalidate();
			}
		}
		catch (Exception ex) 
		{
			Log.stackTraceLog(className,"RefreshData","","","Error in refreshing the data.",ex);
		}
	}
	
	/**
	 * Runs RefreshData off the calling thread with a new buffer.
	 */
	public void eventRefresh()
	{
		try
		{
			Runnable runnable = new Runnable()
			{
				public void run() 
				{
					StringBuffer sbCSReturndata = new StringBuffer();
					RefreshData(sbCSReturndata);
				}	
			};
			Thread th = new Thread(runnable,"refresh");
			th.start();
		}
		catch(Exception ex)
		{
			Log.errorLog(className,"eventRefresh","","","Error in starting refresh thread.");
		}
	}
  
  /**
   * Dispatches the button commands. Copy, Close, the auto-refresh Apply and Back act immediately.
   * Apply_LAST_N_MINUTES, RESET_FILTER and Refresh first update fields on this thread, then fetch
   * and redraw on a worker thread.
   */
  @Override
  public void actionPerformed(ActionEvent aEvent) {
     Log.debugLog(className, "actionPerformed", "", "", "Method Called");
    int minutes = 0;
    try {
      String command = aEvent.getActionCommand();
      // Copies the stack loaded most recently; the selection object serves as both contents and
      // owner.
      if (command.equals("Copy")) {
       String strClipboardData = getStringForClipBoard();
        StringSelection stringSelection = new StringSelection(strClipboardData);
        Clipboard clpbrd = Toolkit.getDefaultToolkit().getSystemClipboard();
        clpbrd.setContents(stringSelection, stringSelection);
      }
      if (command.equals("Close")) {
        closeOperation();
      }
      // The auto-refresh Apply clears the keyword and sets applyFlagAutoRefresh before eventApply
      // restarts the timer.
      if (command.equals("Apply")) {
        txtSearchThreadStack.setText("");
        applyFlagAutoRefresh = true;
        eventApply();
      }
      if (command.equals("Back_Command")) {
        eventBack();
      }

      if (command.equals("Apply_LAST_N_MINUTES") || command.equals("RESET_FILTER") || command.equals("Refresh")) {
        try {
          if (command.equals("RESET_FILTER")) {
            if (!isZoom) {
              // Index 0 is the custom range if createComboPane inserted one, otherwise '10'.
              comboShowingNMinuteData.setSelectedIndex(0);
              txtSearchThreadStack.setText("");
              txtSearchGroupBy.setText("All");
            } else {
              txtSearchThreadStack.setText("");
              txtSearchGroupBy.setText("All");
            }
            groupByStackMatchDepth = 0;
          }

          if (command.equals("Apply_LAST_N_MINUTES")) {
            try {
              // A keyword sets applyFlag, and boolVecCmdOutput decides the wording of the
              // empty-result dialog.
              if (!txtSearchThreadStack.getText().equals(null) && !txtSearchThreadStack.getText().equals("")) {
                if (vecCmdOutput != null && vecCmdOutput.size() != 1 && vecCmdOutput.size() != 0) {
                  applyFlag = true;
                } else {
                  boolVecCmdOutput = true;
                  applyFlag = true;
                }
              }
              // Depth text: '0' and 'All' mean all frames, and 1 to 64000 are used as given.
              // Values outside that range show a dialog and fall back to 'All', so '12' sets depth
              // 12 and '70000' resets to All.
              if (txtSearchGroupBy.getText().equals("0"))
                txtSearchGroupBy.setText("All");
              int intGroupByFieldText = 0;

              if (!txtSearchGroupBy.getText().trim().equalsIgnoreCase("All")) {
                intGroupByFieldText = Integer.parseInt(txtSearchGroupBy.getText());
              }
              if (intGroupByFieldText < 0 || intGroupByFieldText > 64000) {
                if (intGroupByFieldText < 0)
                  JOptionPane.showMessageDialog(null, "Number of Top Frames for Grouping  cannot be -ve.");
                else if (intGroupByFieldText > 64000)
                  JOptionPane.showMessageDialog(null,
                      "Number of Top Frames for Grouping cannot be more than 64000.");

                txtSearchGroupBy.setText("All");
                groupByStackMatchDepth = 0;
              } else {
                if (0 == intGroupByFieldText)
                  txtSearchGroupBy.setText("All");
                groupByStackMatchDepth = intGroupByFieldText;
              }
            } catch (Exception e) {
              // Text that does not parse, such as a blank field or a number past the int range,
              // resets to 'All'; only non-blank text gets a dialog.
              int intGroupByFieldTxt;
              if (txtSearchGroupBy.getText().trim().equals("")) {
                intGroupByFieldTxt = 0;
              } else {
                JOptionPane.showMessageDialog(null,
                    "Number of Group By Top Frames Can be 0 For All or Any Number between 1-64000 for Apply Custom Grouping.");
              }
              txtSearchGroupBy.setText("All");
              groupByStackMatchDepth = 0;
            }
          }

          // Refresh sets flagForRefresh so an empty result gets a dialog, clears the keyword, and
          // shows the loader before the worker starts.
          if (command.equals("Refresh")) {
            flagForRefresh = true;
            txtSearchThreadStack.setText("");
            refreshProgressBar.setLabelMsg("Getting new thread detail(s). Please Wait.....");
            refreshProgressBar.setVisible(true);
          }

          Runnable refreshRunnable = new Runnable() {
            public void run() {
              try {
                boolean validInput = true;
                String comboContent = "";
                // When zoomed, the combo is skipped and the current window is kept.
                if (!isZoom) {
                  if (comboShowingNMinuteData == null)
                    return;
                  comboContent = comboShowingNMinuteData.getSelectedItem().toString();
                  String testRunDuration = "00:00:00";
                  // Run length as text: formatted with ':' separators from the DTO duration, or
                  // read from Start.elapsedTime.
                  if (null != paramInitializerDTO && paramInitializerDTO.isSuccess()) {
                    testRunDuration = ExecutionDateTime.convertTimeToFormattedString(paramInitializerDTO.getTestRunDuration(), ":");
                  } else
                    testRunDuration = Start.elapsedTime.getText();
                  boolean bIsNormalTest = false;
                  if (null != paramInitializerDTO && paramInitializerDTO.isSuccess()) {
                    bIsNormalTest = (paramInitializerDTO.getTestRun_Partition_Type() <= 0);
                  } else {
                    bIsNormalTest = (Start.rightPane.testRunData.getTestRun_Partition_Type() <= 0);
                  }
                  // For a run without partitions the length must fit inside the run: 30 minutes
                  // (1800 s) against a run shown as '00:20:00' (1200 s) is rejected.
                  if (bIsNormalTest) {
                    validInput = validateMinutesValue(comboContent);
                    if (!validInput)
                      return;
                    int totalDurationInSec = getTimeInSec(testRunDuration);
                    int totalDuration = totalDurationInSec / 60;

                    if ((Integer.parseInt(comboContent) * 60) > totalDurationInSec) {
                      JOptionPane.showMessageDialog(null, "Invalid Duration : \n" + "Specified duration "
                          + "(" + comboContent + " mintues)" + " should be less than"
                          + " Test run duration " + "(" + totalDuration + " minutes).", "Error",
                          JOptionPane.ERROR_MESSAGE);
                      return;
                    }

                  } else {
                    validInput = validateMinutesValue(comboContent);
                  }
                }

                if (validInput) {
                  StringBuffer retMsg = new StringBuffer();
                  // Skips the fetch while another worker has one in progress; the flag is cleared
                  // again after the title update.
                  if (!flagButtonClicked) {
                    try {
                       
                      flagButtonClicked = true;
                      long durationOnGUIMilSc = 0;
                      // Zoomed views keep the window they were opened with; otherwise the combo
                      // minutes move it.
                      if (!isZoom) {
                        durationOnGUIMilSc = Integer.parseInt(comboContent) * 60 * 1000;
                        if (null != paramInitializerDTO && paramInitializerDTO.isSuccess())
                          setStartTimeEndTimeForWD(durationOnGUIMilSc);
                        else
                          setStartTimeEndTime(durationOnGUIMilSc);
                      }
                       
                       Log.debugLog(className, "actionPerformed", "", "","Going to refresh the table data...");
                      // Fetch and redraw, after which the border title is rebuilt from the new
                      // window and count.
                      RefreshData(retMsg);
                      String totalUniqueSt =
                          rptUtilsBean.convertNumberToCommaSeparate("" + vectThreadHotSpotDataToShowInTable.size()); 
                        zoomTitle =
                            "Start Time - " + getAbsTitle(startTime) + ", End Time - " + getAbsTitle(endTime)
                                + ", Tier - " + strTierName + ", Server - " + strServerName + ", Instance - "
                                + strAppName;
                        hotspotDetailPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(
                            EtchedBorder.LOWERED), "(Total Unique Signatures = " + totalUniqueSt + ") " + zoomTitle));
                      flagButtonClicked = false;

                      // Create Table
                      vectThreadHotSpotDetailsData.clear();
                      // Loads the cleared vector, which empties the stack table before the first
                      // row's stack is fetched again below.
                      setTableDataForThreadHotspotDetails(retMsg);
                      threadStackTracePanel.setBorder(BorderFactory.createTitledBorder(
                          BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), " Thread Stack Trace Details"));
                      threadStackTracePanel.repaint();
                      threadStackTracePanel.revalidate();
                      
                        // Reloads the stack of whatever row is now first in the sorted table.
                        viewThreadHotspot(0,0);
                      
                    } catch (Exception ex) {
                       Log.errorLog(className, "actionPerformed", "", "","Exception - "+ex);
                    }
                  }
                }
              } catch (Exception e) {
                 Log.errorLog(className, "actionPerformed", "", "", "Exception - "+e);
              } finally {
                // Hides the refresh loader on every exit path, including validation failures.
                refreshProgressBar.setVisible(false);
              }
            }
          };
          Thread refreshThread = new Thread(refreshRunnable, "GetInstanceThread");
          refreshThread.start();
        } catch (Exception ex) {
          Log.errorLog(className, "actionPereformed", "", "", "Exception - "+ex);
        }
      }
    } catch (Exception ex) {
       Log.errorLog(className, "actionPerformed", "", "", "Exception - "+ex);
    }
  }
  
  /**
   * Parses 'H:M:S', 'M:S' or 'S' into seconds: '01:02:03' gives 3723, '05:30' gives 330 and '45'
   * gives 45. Any parse failure returns 0.
   */
  public int getTimeInSec(String testruntime) {
     Log.debugLog(className, "getTimeInSec", "", "", "Method Starts");
    int hr = 0, min = 0, sec = 0, sTime = 0;
    try {
      String splitTestRunTime[] = testruntime.split(":");

      if (splitTestRunTime.length > 2) {
        hr = Integer.parseInt(splitTestRunTime[0]);
        min = Integer.parseInt(splitTestRunTime[1]);
        sec = Integer.parseInt(splitTestRunTime[2]);
      } else if (splitTestRunTime.length > 1) {
        min = Integer.parseInt(splitTestRunTime[0]);
        sec = Integer.parseInt(splitTestRunTime[1]);
      } else if (splitTestRunTime.length > 0) {
        sec = Integer.parseInt(splitTestRunTime[0]);
      } else {
        Log.errorLog(className, "getTimeInSec", "", "", "In correct time format " + testruntime);
      }
      sTime = 3600 * hr + 60 * min + sec;

    } catch (Exception ex) {
      Log.stackTraceLog(className, "getTimeInSec", "", "", "Exception - ",ex);
    }

    return sTime;
  }

  //Get selected thread stack trace
  private void viewThreadHotspot(int selectRow,int rowIndex) {
    // Loads the stack of one summary row into the lower table. selectRow is a view row, and its
    // hidden column 10 gives the index into vectThreadHotSpotDataToShowInTable, so sorting does
    // not change the result. It fetches a thread dump for that group's tier, server, app,
    // signature and depths within the window, parses it, and numbers the frames.
    try {
      Log.debugLog(className, "viewThreadHotspot", "", "", "rowIndex = "+selectRow + " , starts at = "+ new Date());
      
      // When there is no row at that position, including an empty table, there is nothing to load.
      if (dataTableForSrc == null || dataTableForSrc.getRowCount() <= selectRow) {
        return;
      }
      // Get details of group data
      int selectedRow = Integer.parseInt(dataTableForSrc.getValueAt(selectRow, 10).toString());

      String strTstHotSpotServerId = "0";
      String strTstHotSpotTierId = "0";
      String strTstHotSpotSignature = "";
      String strTstHotSpotAppId = "";
      String strTstHotSpotDepth = "";
      String strTstHotSpotMinDepth = "";
      String strTstHotSpotMaxDepth = "";

      // Display slots: 15 is the server, 14 the tier, 12 the signature, 16 the app, 2 the compare
      // depth, and 3 and 4 the min and max depth.
      strTstHotSpotServerId = ((String[])vectThreadHotSpotDataToShowInTable.get(selectedRow))[15] ;              strTstHotSpotTierId = ((String[])vectThreadHotSpotDataToShowInTable.get(selectedRow))[14];              strTstHotSpotSignature = ((String[])vectThreadHotSpotDataToShowInTable.get(selectedRow))[12];              strTstHotSpotAppId = ((String[])vectThreadHotSpotDataToShowInTable.get(selectedRow))[16];              strTstHotSpotDepth = ((String[])vectThreadHotSpotDataToShowInTable.get(selectedRow))[2];              strTstHotSpotMinDepth = ((String[])vectThreadHotSpotDataToShowInTable.get(selectedRow))[3];              strTstHotSpotMaxDepth = ((String[])vectThreadHotSpotDataToShowInTable.get(selectedRow))[4];

      //Set command name and command args.
      String strThreadStcakCmdName = "ndi_db_get_thread_hotspot_thread_dump";
      String strThreadStcakcmdArgs = "";

      if (null != paramInitializerDTO && paramInitializerDTO.isSuccess()) {
        strThreadStcakcmdArgs =
            "--testrun " + paramInitializerDTO.getTestRunNum() + " --TierID " + strTstHotSpotTierId + " --ServerID  "
                + strTstHotSpotServerId + " --AppID " + strTstHotSpotAppId + " --stsignature " +strTstHotSpotSignature + " --depth " + strTstHotSpotDepth;
        // Min and max depth are only sent when they hold a value; blank, 'NA' and 'undefined' are
        // left out.
        if (null != strTstHotSpotMinDepth && !strTstHotSpotMinDepth.equals("") && !strTstHotSpotMinDepth.equals("NA") && !strTstHotSpotMinDepth.equals("undefined")) {
          strThreadStcakcmdArgs = strThreadStcakcmdArgs +  " --min_depth " + strTstHotSpotMinDepth;
        }
        if (null != strTstHotSpotMaxDepth && !strTstHotSpotMaxDepth.equals("") && !strTstHotSpotMaxDepth.equals("NA") && !strTstHotSpotMaxDepth.equals("undefined")) {
          strThreadStcakcmdArgs = strThreadStcakcmdArgs +  " --max_depth " + strTstHotSpotMaxDepth;
        }
        // The times are only sent when both ends are set, formatted in the run's time zone.
        if (0 != startTime && 0 != endTime)
          strThreadStcakcmdArgs += " --abs_startTime  " + getDate2(startTime, "MM/dd/yy HH:mm:ss") + " --abs_endTime "
                                   + getDate2(endTime, "MM/dd/yy HH:mm:ss");
      } else {
        strThreadStcakcmdArgs =
            "--testrun " + Start.testNum + " --TierID " + strTstHotSpotTierId + " --ServerID  "
                + strTstHotSpotServerId + " --AppID " + strTstHotSpotAppId + " --stsignature " +strTstHotSpotSignature + " --depth " + strTstHotSpotDepth;
        if (null != strTstHotSpotMinDepth && !strTstHotSpotMinDepth.equals("") && !strTstHotSpotMinDepth.equals("NA") && !strTstHotSpotMinDepth.equals("undefined")) {
          strThreadStcakcmdArgs = strThreadStcakcmdArgs +  " --min_depth " + strTstHotSpotMinDepth;
        }
        if (null != strTstHotSpotMaxDepth && !strTstHotSpotMaxDepth.equals("") && !strTstHotSpotMaxDepth.equals("NA") && !strTstHotSpotMaxDepth.equals("undefined")) {
          strThreadStcakcmdArgs = strThreadStcakcmdArgs +  " --max_depth " + strTstHotSpotMaxDepth;
        }
        if (0 != startTime && 0 != endTime)
          strThreadStcakcmdArgs += " --abs_startTime  " + getDate2(startTime, "MM/dd/yy HH:mm:ss") + " --abs_endTime "
                                   + getDate2(endTime, "MM/dd/yy HH:mm:ss");
      }

      Log.debugLog(className, "viewThreadHotspot", "", "", "Going to get data from query strCmdName = "+ strThreadStcakCmdName + " strCmdArgs ="+strThreadStcakcmdArgs);
      
      long start = System.currentTimeMillis();
      
      ServletReport servletReport = new ServletReport();

      StringBuffer retBuffer = new StringBuffer();
       
      Log.debugLog(className, "viewThreadHotspot", "", "", "rowIndex = "+selectRow + " ndi_db_get_thread_hotspot_thread_dump called at = "+ new Date());
      Vector threadStackTraceData =
          servletReport.getAutoSensorData(Start.urlCodeBase,
              "../../NetstormServlet", strThreadStcakCmdName, strThreadStcakcmdArgs, "", 0, Start.userName, "root",
              retBuffer, false);
       Log.debugLog(className, "viewThreadHotspot", "", "", "rowIndex = "+selectRow + " ndi_db_get_thread_hotspot_thread_dump returned at = "+ new Date());
      long end = System.currentTimeMillis();

         Log.debugLogAlways(className, "viewThreadHotspot", "", "", "Total Time Taken By Query ndi_db_get_thread_hotspot_thread_dump= "  + (end-start) + " miliseconds");
      
      // Row 0 is a header and row 1 the stack text; a null reply throws and is logged by the outer
      // catch.
      if (threadStackTraceData.size() > 1) {
        try {
           // Kept in the field so Copy can rebuild the text without asking the server again.
           threadStackTrace = threadStackTraceData.get(1).toString();
           Log.debugLog(className, "viewThreadHotspot", "", "", "StackTrace Data - "+ threadStackTrace);
          ThreadStackTraceParser threadStackTraceParser = new ThreadStackTraceParser();
          Vector parsedData = threadStackTraceParser.getParsedData(threadStackTrace);
          // Prefix each parsed row with a depth value counting down from the number of rows
          int depthToSet = parsedData.size();
          // Frames are numbered from the count down to 1, so three parsed rows get 3, 2 and 1 in
          // the first column.
          Vector updatedParsedData = new Vector();
          for (int i = 0; i < parsedData.size(); i++) {
            String data[] = (String[]) parsedData.get(i);
            String tempData[] = new String[data.length + 1];

            // Here we are setting depth value
            tempData[0] = depthToSet + "";
            for (int j = 0; j < data.length; j++) {
              tempData[j + 1] = data[j];
            }
            depthToSet--;
            updatedParsedData.add(tempData);
          }

          vectThreadHotSpotDetailsData.clear();
          vectThreadHotSpotDetailsData.addAll(updatedParsedData);
          
          // The stack table is cleared and refilled from the new rows, and its first frame is
          // selected.
          setTableDataForThreadHotspotDetails(new StringBuffer());
          String msgForTitle = dataTableForSrc.getValueAt(selectRow, 1).toString();
          if (msgForTitle.length() > 32) {
            msgForTitle = msgForTitle.substring(0, 32) + "...";
          }
          String strTmp = dataTableForSrc.getValueAt(selectRow, 0).toString(); 
          // The Copy heading names the display name from column 0 of this row.
          tmpmsgForTitle = "First Thread of Unique Signature = " + strTmp;
          threadStackTracePanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(
              EtchedBorder.LOWERED), " Thread Stack Trace "));
          threadStackTracePanel.repaint();
          threadStackTracePanel.revalidate();
          Log.debugLog(className, "viewThreadHotspot", "", "", "rowIndex = "+selectRow + " , finishes at = "+ new Date());
        } catch (Exception e) {
           Log.errorLog(className, "viewThreadHotspot",  "", "", "Exception - "+ e);
        }
      } else {
        Log.errorLog(className, "viewThreadHotspot",  "", "", "Thread Stacktrace data is not available for selected thread id.");
      }
    } catch (Exception e) {
       Log.errorLog(className, "viewThreadHotspot", "", "", "Error in getting data from shell - "+ e);
    }
  }
  
  /**
   * Closes this window and shows the caller's frame again on the old-GUI path.
   */
  private void eventBack() {
    try {
      if (mainFrame != null) {
        closeOperation();
        if (null != oldGUIFrame)
          oldGUIFrame.setVisible(true);
      }
    } catch (Exception ex) {
       Log.errorLog(className, "backOperation", "", "", "Exception - "+ ex);
    }
  }

  // Opens a 'Save' dialog filtered by the given description and file type and returns the path selected by the user,
  // with the file type's extension appended if missing
  private String selectFileNameFromUser(String fileName, String fileType) {
    // Returns '-1' on Cancel. On Approve it returns the chosen path with '.pdf', '.xls' or '.rtf'
    // appended when missing; the check is case-sensitive, so 'report' becomes 'report.pdf'. Any
    // other dialog result returns an empty string.
    JFileChooser jfc = new JFileChooser();
    jfc.addChoosableFileFilter(new ExtensionFileFilter(fileName, fileType));
    String fileNameForPdf = "";
    int returnVal = jfc.showSaveDialog(mainFrame);
    if (returnVal == JFileChooser.CANCEL_OPTION) {
      return "-1"; // Cancel
    } else if (returnVal == JFileChooser.APPROVE_OPTION) {
      fileNameForPdf = jfc.getSelectedFile().getPath();
     if (fileType.equals(new String("pdf"))) { 
      if (fileNameForPdf.equals(""))
        return "";
      if (!fileNameForPdf.endsWith(".pdf"))
        fileNameForPdf += ".pdf";
     }
     else if (fileType.equals(new String("xls"))) {
        if (fileNameForPdf.equals("")) return ""; 
        if (fileNameForPdf.endsWith(".xls")== false)
          {
            if (fileNameForPdf.equals("")) return ""; 
            fileNameForPdf += ".xls";
            
          }
       }
     else if (fileType.equals(new String("rtf"))) {
        if (fileNameForPdf.equals("")) return ""; 
        if (fileNameForPdf.endsWith(".rtf")== false)
          {
            if (fileNameForPdf.equals("")) return ""; 
            fileNameForPdf += ".rtf";
            
          }
       }
     
      
    }
    return fileNameForPdf;
  }
  /**
   * Exports the chosen table to PDF. It checks that the table is not empty and asks for a path.
   * Then, on a new thread, it builds a header row plus data rows and calls PDF.generatePDF with
   * the WD or standard title and logo, showing a loader during the export and hiding it
   * afterwards.
   */
  public class pdfListener extends MouseAdapter implements MouseListener {
    public void mouseClicked(MouseEvent me){
      try {
        // Nothing to export when the selected table is empty
        if(intDownloadOption == 0 && tableModelForSrc2.getRowCount() == 0) {
          JOptionPane.showMessageDialog(null, "Stack trace data is not available, So you cannot perorm this operation.", "Error", 0);
          return;
        } 
        if(intDownloadOption == 1 && tableModelForSrc.getRowCount() == 0) {
          JOptionPane.showMessageDialog(null, "Hot Spot Thread detail(s) are not available, So you cannot perform this operation.", "Error", 0);
          return;
        }  
        // '-1' means the dialog was cancelled.
        String strFilePath = selectFileNameFromUser("pdf","pdf");  
        if(strFilePath.equals("-1")){
          return ;
        }
        // WD exports use a new loader given objAutoSensorThreadHotSpotSettings, which stays null
        // until a drill-down has been opened.
        if(null != paramInitializerDTO && paramInitializerDTO.isSuccess())  {
          progressBar = new ProgressBar(objAutoSensorThreadHotSpotSettings, -1, "");
        }
        
        Runnable thread = new Runnable() {
        public void run() {
            String strTitle = "";
            String [][] dataOfPDF = (String[][])null;
            int intColNum = 0;
            if(null != paramInitializerDTO && paramInitializerDTO.isSuccess())  { 
            progressBar.setLabelMsg("Saving thread hotspot data in pdf file. Please Wait.....");
              progressBar.setVisible(true);
            } else {
              Start.progressBar.setLabelMsg("Saving thread hotspot data in pdf file. Please Wait.....");
              Start.progressBar.setVisible(true); // Displayng loader
            }
            if(intDownloadOption == 0) {
              strTitle = "Stack Trace Detail(s) Data";

              // Row 0 is the header, so the array has one more row than the data.
              dataOfPDF = new String[vectThreadHotSpotDetailsData.size()+1][];
              String [] tempArray = new String[]{"Frame", "Class", "Method", "Line", "Source File"};
              dataOfPDF[0] = tempArray; 
              intColNum =  tempArray.length;  
              if(vectThreadHotSpotDetailsData.size() == 0) {
                if(null != paramInitializerDTO && paramInitializerDTO.isSuccess())  { 
                  progressBar.setVisible(false);
                } else {
                  Start.progressBar.setVisible(false);  // to remove loader
                }

                JOptionPane.showMessageDialog(null, "Stack trace data is not present in table. Please click any thread id " +
                    "from hotspot detail(s) to download stack trace data.", "Error", 0);
                return;  
              }

              for (int c = 0; c < vectThreadHotSpotDetailsData.size(); c++) {
                // Stack rows are used as they are, starting with the frame number, to match the
                // Frame header.
                dataOfPDF[c + 1] = ((String [])vectThreadHotSpotDetailsData.get(c));
              }
            } else if(intDownloadOption == 1) {
              strTitle = "Unique Signature Detail(s) Data";

              // Summary exports name the ten visible columns. intColNum of 10 is passed together
              // with rows that also carry the hidden slots from 10 on.
              String[] threadHotSpotColName1 = {" Stack Trace Signature "," Stack Trace(Top Methods) "," Compare Depth "," Min Depth "," Max Depth "," Thread Count "," Min Duration "," Max Duration "," Average Duration "," VMR "};
              intColNum = threadHotSpotColName1.length;
              dataOfPDF = new String[vectThreadHotSpotDataToShowInTable.size()+1][];
              dataOfPDF[0] = threadHotSpotColName1;

              if(vectThreadHotSpotDataToShowInTable.size() == 0) {
                if(null != paramInitializerDTO && paramInitializerDTO.isSuccess())  { 
                  progressBar.setVisible(false);
                } else {
                  Start.progressBar.setVisible(false);  // to remove loader
                }

                JOptionPane.showMessageDialog(null, "Thread hotspot data is not present in test run. Please select another test run or another hotspot graph.", "Error", 0);
                return;
              }

              for (int c = 0; c < vectThreadHotSpotDataToShowInTable.size(); c++) {
                dataOfPDF[c + 1] = ((String [])vectThreadHotSpotDataToShowInTable.get(c));
              }
            }
            
            if(null != paramInitializerDTO && paramInitializerDTO.isSuccess()) { 
              // The WD logo is images/logo.png next to the code base, resolved through getURL.
              String logoPath = getURL("images/logo.png").toString();
              PDF.generatePDF(strTitle + " - TestRun : " + paramInitializerDTO.getTestRunNum(), "", strFilePath, null, "", dataOfPDF, intColNum, "", null, "", (String[][])null, 0, "", logoPath); 

              // The WD loader is disposed after use; the shared Start.progressBar is only hidden.
              progressBar.setVisible(false);
              progressBar.dispose();
            } else {
              PDF.generatePDF(strTitle + " - TestRun : " + Start.testNum, "", strFilePath, null, "", dataOfPDF, intColNum, "", null, "", (String[][])null, 0, "", Start.CavlogoPath); 

              Start.progressBar.setVisible(false);  // to remove loader
            }                 
            JOptionPane.showMessageDialog(null, "PDF file saved successfully.", "File Status", JOptionPane.INFORMATION_MESSAGE);
          }
        };
        new Thread(thread,"ThreadSavingDataInPDFProgressBar").start();
      }catch(Exception e) {
        Log.errorLog(className, "mouseClicked","", "", "Exception - "+e);
      }
    }
    /**
     * The hover tooltip follows the table chosen in the download combo.
     */
    public void mouseEntered(MouseEvent me){
      JLabel label = (JLabel) me.getSource();

      if(intDownloadOption == 0) {
        setLabelStateChange(label, "Download Stack Trace Data as PDF");
      } else if(intDownloadOption == 1) {
        setLabelStateChange(label, "Download Thread Hotspot Detail(s) as PDF");
      }
    }
    public void mouseExited(MouseEvent me){
      
    }
    public void mousePressed(MouseEvent me){}
    public void mouseReleased(MouseEvent me){}
  }
  
  /**
   * Get URL for the given path relative to the code base.
   */
  public static URL getURL (String imgName) {
    // Cuts the code base URL at its last 'realTimeGraph' and appends imgName. A malformed result
    // is logged and returns null.
    URL urlCodeBase = Start.urlCodeBase;
    URL url = null;
    try {
      String url1 = urlCodeBase.toString();
      String host = url1.substring(0, url1.lastIndexOf("realTimeGraph"));
      host = host + imgName;
      url = new URL(host);
      return url;
    } catch(MalformedURLException e) {
      Log.errorLogClient(className, "getURL","", "", "Couldn't create URL: " +" badly specified URL" + url);
      return null;
    }
  }
  
  /**
   * XLS export: the same steps as pdfListener, through Excel.generateExcel and with no logo.
   */
  public class xlsListener extends MouseAdapter implements MouseListener {
    public void mouseClicked(MouseEvent me) {
      try {
        // Nothing to export when the selected table is empty
        if(intDownloadOption == 0 && tableModelForSrc2.getRowCount() == 0) {
          JOptionPane.showMessageDialog(null, "Stack trace data is not available, So you cannot perorm this operation.", "Error", 0);
          return;
        } 
        if(intDownloadOption == 1 && tableModelForSrc.getRowCount() == 0) {
          JOptionPane.showMessageDialog(null, "Hot Spot Thread detail(s) are not available, So you cannot perform this operation.", "Error", 0);
          return;
        }  
        String strFilePath = selectFileNameFromUser("xls","xls");  
        
        if(strFilePath.equals("-1")){
          return ;
        }
        // As in the PDF path, a WD export gets its own loader, which is disposed after writing.
        if(null != paramInitializerDTO && paramInitializerDTO.isSuccess())  {
          progressBar = new ProgressBar(objAutoSensorThreadHotSpotSettings, -1, "");
        }

        Runnable thread = new Runnable() {
          public void run() {
            String strTitle = "";
            String [][] dataOfXLS = (String[][])null;
            int intColNum = 0;  
            if(null != paramInitializerDTO && paramInitializerDTO.isSuccess())  { 
              progressBar.setLabelMsg("Saving GroupBy hotspot details in xls file. Please Wait.....");
              progressBar.setVisible(true);
            } else {
              Start.progressBar.setLabelMsg("Saving GroupBy hotspot details in xls file. Please Wait.....");
              Start.progressBar.setVisible(true); // Displayng loader
            }
            if(intDownloadOption == 0) {
              strTitle = "Stack Trace Detail(s) Data";

              dataOfXLS = new String[vectThreadHotSpotDetailsData.size()+1][];
              String [] tempArray = new String[]{"Frame", "Class", "Method", "Line", "Source File"};
              dataOfXLS[0] = tempArray; 
              intColNum =  tempArray.length;  
              if(vectThreadHotSpotDetailsData.size() == 0) {
                if(null != paramInitializerDTO && paramInitializerDTO.isSuccess())  { 
                  progressBar.setVisible(false);
                } else {
                  Start.progressBar.setVisible(false);
                }

                JOptionPane.showMessageDialog(null, "Stack trace data is not present in table. Please click any thread id " +
                    "from hotspot detail(s) to download stack trace data.", "Error", 0);
                return;  
              }

              for (int c = 0; c < vectThreadHotSpotDetailsData.size(); c++) {
                dataOfXLS[c + 1] = ((String [])vectThreadHotSpotDetailsData.get(c));
              }
            } else if(intDownloadOption == 1) {
              strTitle = "Unique Signature Detail(s) Data";

              String[] threadHotSpotColName1 = {" Stack Trace Signature "," Stack Trace(Top Methods) "," Compare Depth "," Min Depth "," Max Depth "," Thread Count "," Min Duration "," Max Duration "," Average Duration "," VMR "};
              intColNum = threadHotSpotColName1.length;
              dataOfXLS = new String[vectThreadHotSpotDataToShowInTable.size()+1][];
              dataOfXLS[0] = threadHotSpotColName1;

              if(vectThreadHotSpotDataToShowInTable.size() == 0) {
                if(null != paramInitializerDTO && paramInitializerDTO.isSuccess())  { 
                  progressBar.setVisible(false);
                } else {
                  Start.progressBar.setVisible(false);
                }

                JOptionPane.showMessageDialog(null, "Thread hotspot data is not present in test run. Please select another test run or another hotspot graph.", "Error", 0);
                return;
              }

              for (int c = 0; c < vectThreadHotSpotDataToShowInTable.size(); c++) {
                dataOfXLS[c + 1] = ((String [])vectThreadHotSpotDataToShowInTable.get(c));
              }
            }

            // Title carries the test run number from the DTO in WD mode, otherwise Start.testNum.
            if(null != paramInitializerDTO && paramInitializerDTO.isSuccess())  { 
               Excel.generateExcel(strTitle + " - TestRun :" + paramInitializerDTO.getTestRunNum(), "", strFilePath, null, 
                  dataOfXLS, intColNum, "", null, (String[][])null, 0, "", "");
              progressBar.setVisible(false);
              progressBar.dispose();
            } else {
              Excel.generateExcel(strTitle + " - TestRun :" + Start.testNum, "", strFilePath, null, 
                  dataOfXLS, intColNum, "", null, (String[][])null, 0, "", "");
              Start.progressBar.setVisible(false);
            }                     
            JOptionPane.showMessageDialog(null, "XLS file saved successfully.", "File Status", JOptionPane.INFORMATION_MESSAGE);
          }
        };
        new Thread(thread,"ThreadSavingDataInXLSProgressBar").start();
      }catch(Exception e) {
        Log.stackTraceLog(className, "xlsListener","", "", "Exception", e);
      }
    }
    public void mouseEntered(MouseEvent me) {
      JLabel label = (JLabel) me.getSource();
      
      if(intDownloadOption == 0) {
        setLabelStateChange(label, "Download Stack Trace Data as Excel");
      } else if(intDownloadOption == 1) {
        setLabelStateChange(label, "Download Thread Hotspot Detail(s) as Excel");
      }
    }
  }
  
  /**
   * RTF export: the same steps as pdfListener, through WordDoc.generateWordDoc with the WD or
   * standard logo.
   */
  class wordListener extends MouseAdapter {
    public void mouseClicked(MouseEvent me) {
      try {
        // Nothing to export when the selected table is empty
        if(intDownloadOption == 0 && tableModelForSrc2.getRowCount() == 0) {
          JOptionPane.showMessageDialog(null, "Stack trace data is not available, So you cannot perorm this operation.", "Error", 0);
          return;
        } 
        if(intDownloadOption == 1 && tableModelForSrc.getRowCount() == 0) {
          JOptionPane.showMessageDialog(null, "GroupBy Hot Spot detail(s) are not available, So you cannot perform this operation.", "Error", 0);
          return;
        }  
        String strFilePath = selectFileNameFromUser("rtf","rtf");  
        if(strFilePath.equals("-1")){
          return ;
        }
        if(null != paramInitializerDTO && paramInitializerDTO.isSuccess())  {
          progressBar = new ProgressBar(objAutoSensorThreadHotSpotSettings, -1, "");
        }
        
        Runnable thread = new Runnable() {
        public void run() {
            String strTitle = "";
            String [][] dataOfWord = (String[][])null;
            int intColNum = 0;
            if(null != paramInitializerDTO && paramInitializerDTO.isSuccess())  { 
            progressBar.setLabelMsg("Saving thread hotspot data in word file. Please Wait.....");
            } else {
              Start.progressBar.setLabelMsg("Saving thread hotspot data in word file. Please Wait.....");
            }
            if(intDownloadOption == 0) {
              strTitle = "Stack Trace Detail(s) Data";

              dataOfWord = new String[vectThreadHotSpotDetailsData.size()+1][];
              String [] tempArray = new String[]{"Frame", "Class", "Method", "Line", "Source File"};
              dataOfWord[0] = tempArray; 
              intColNum =  tempArray.length;  
              if(vectThreadHotSpotDetailsData.size() == 0) {
                if(null != paramInitializerDTO && paramInitializerDTO.isSuccess())  { 
                  progressBar.setVisible(false);
                } else {
                  Start.progressBar.setVisible(false);
                }

                JOptionPane.showMessageDialog(null, "Stack trace data is not present in table. Please click any thread id " +
                    "from hotspot detail(s) to download stack trace data.", "Error", 0);
                return;  
              }

              for (int c = 0; c < vectThreadHotSpotDetailsData.size(); c++) {
                dataOfWord[c + 1] = ((String [])vectThreadHotSpotDetailsData.get(c));
              }
            } else if(intDownloadOption == 1) {
              strTitle = "Unique Signature Detail(s) Data";

              String[] threadHotSpotColName1 = {" Stack Trace Signature "," Stack Trace(Top Methods) "," Compare Depth "," Min Depth "," Max Depth "," Thread Count "," Min Duration "," Max Duration "," Average Duration "," VMR "};
              intColNum = threadHotSpotColName1.length;
              dataOfWord = new String[vectThreadHotSpotDataToShowInTable.size()+1][];
              dataOfWord[0] = threadHotSpotColName1;

              if(vectThreadHotSpotDataToShowInTable.size() == 0) {
                if(null != paramInitializerDTO && paramInitializerDTO.isSuccess())  { 
                  progressBar.setVisible(false);
                } else {
                  Start.progressBar.setVisible(false);
                }

                JOptionPane.showMessageDialog(null, "Thread hotspot data is not present in test run. Please select another test run or another hotspot graph.", "Error", 0);
                return;
              }

              for (int c = 0; c < vectThreadHotSpotDataToShowInTable.size(); c++) {
                dataOfWord[c + 1] = ((String [])vectThreadHotSpotDataToShowInTable.get(c));
              }
            }

            // The WD logo is resolved through getURL as in the PDF export; the standard path uses
            // the logo path from Start.
            if(null != paramInitializerDTO && paramInitializerDTO.isSuccess())  { 
              String logoPath = getURL("images/logo.png").toString();
              WordDoc.generateWordDoc(strTitle + " - TestRun : " + paramInitializerDTO.getTestRunNum(), "", strFilePath, null, "", dataOfWord, intColNum, "", null, "", (String[][])null,0, "", logoPath); 
              progressBar.setVisible(false);
              progressBar.dispose();
            } else {
              WordDoc.generateWordDoc(strTitle + " - TestRun : " + Start.testNum, "", strFilePath, null, "", dataOfWord, intColNum, "", null, "", (String[][])null,0, "", Start.CavlogoPath); 
              Start.progressBar.setVisible(false);
            }           
            JOptionPane.showMessageDialog(null, "Word file saved successfully.", "File Status", JOptionPane.INFORMATION_MESSAGE);
          }
        };
        new Thread(thread,"ThreadSavingDataInWordProgressBar").start();
      }catch(Exception e){
        Log.stackTraceLog(className, "wordListener(mouseClicked)","", "", "Exception", e);
      }
    }
    public void mouseEntered(MouseEvent me) {
      JLabel label = (JLabel) me.getSource();
      
      if(intDownloadOption == 0) {
        setLabelStateChange(label, "Download Stack Trace Data as Word Document.");
      }
      if(intDownloadOption == 1) {
        setLabelStateChange(label, "Download Thread Hotspot Detail(s) as Word Document.");
      }
    }
  }
  
  /**
   * Setting label appearance when mouse enters into image label
   */
  private void setLabelStateChange(JLabel label, String message) {
    // Hover styling for the export icons: a tooltip and a hand cursor.
    label.setToolTipText(message);
    label.setCursor(new Cursor(Cursor.HAND_CURSOR));
  }
}
