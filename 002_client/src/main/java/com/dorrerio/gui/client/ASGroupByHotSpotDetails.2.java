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

/**
 * Builds and shows a separate JFrame, mainFrame, with the main table above a thread stack trace
 * table and controls for a minute window, search text and auto refresh.
 */
public class ASGroupByHotSpotDetails extends JFrame implements ActionListener, MouseMotionListener, MouseListener, TableModelListener{
    private static String className = "ASGroupByHotSpotDetails";
    private JTable dataTableForSrc2;
    private JPanel threadStackTracePanel;
    public MyTableModel2 tableModelForSrc2;
    private JTable tableForThreadStackTrace = null;

    /**
     * Base for turning elapsed zoom offsets into absolute times.
     */
    private long trSTartTimeStamp =0;
    private long startTime=0, endTime=0;
    private int mode=0;
// zoom value
	private long milliSecondInCaseOfZoom=0;
    public JFrame mainFrame = null;
        
    private String[] columnType2;
    private TableSorter sorter2;
    
     private JComboBox comboShowingNMinuteData;
    private JTextField txtSearchGroupBy;
    private JCheckBox chkAutoRefresh;
    private JTextField txtAutoRefresh;
    private AutoRefresh AutoRefreshObj = new AutoRefresh();
    private PanelProperties panelProperties;
    private PanelGraphProperties[] panelGraphProperties;
    ProgressBar progressBar = null;
    /**
     * Static, so shared by all instances. When set and successful, eventApply computes the window
     * from it instead of from the panel data.
     */
    public static ParamInitializerDTO paramInitializerDTO;

    
	/**
	 * Opens the thread hotspot window for the given vector and time range.
	 */
	public void openThreadHotSpot(boolean groupBy, GraphUniqueKeyDTO graphKeyDTO, RightPane rightPane, String vectorName, long startTime, long endTime, boolean isZoom, int method, String pageInstance, boolean isChart, JFrame owner, String sesionName, String ParmGroupName, String parentDir, PanelProperties panelProperties, PanelGraphProperties[] panelGraphProperties)
	{
            Log.debugLogAlways(className, "openThreadHotSpot", "", "", "Method Start. vectorName = " + vectorName + ", startTime = " + startTime + ", endTime = " + endTime + ", isZoom = " + isZoom);
            
            this.panelProperties = panelProperties;
            this.panelGraphProperties = panelGraphProperties;
            
            Log.debugLogAlways(className, "openThreadHotSpot", "", "", "GB :- Passed Start time : "+startTime+" Passed EndTime : "+endTime+" milliSecondCaseOfZoom "+milliSecondInCaseOfZoom);
            Log.debugLogAlways(className, "openThreadHotSpot", "", "", "GB :- Modified Start time : "+getAbsTitle1(startTime)+" Passed EndTime : "+getAbsTitle1(endTime)+" milliSecondCaseOfZoom "+milliSecondInCaseOfZoom);
            Log.debugLogAlways(className, "openThreadHotSpot", "", "", "GB :- FORMATTED Start time : "+ExecutionDateTime.convertDateTimeStampToFormattedString(startTime,"MM/dd/yy HH:mm:ss", panelProperties.getRightPane().testRunData.trTimeZone)+" FORMATED EndTime : "+ExecutionDateTime.convertDateTimeStampToFormattedString(endTime,"MM/dd/yy HH:mm:ss",panelProperties.getRightPane().testRunData.trTimeZone)+" milliSecondCaseOfZoom "+milliSecondInCaseOfZoom);
                
                collectPreInfo(graphKeyDTO, rightPane, vectorName, startTime, endTime, isZoom, method, pageInstance, isChart, owner, sesionName, ParmGroupName, parentDir);
		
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
                // Centres the frame. A 1920x1080 screen gives x = (1920 - 1360) / 2 = 280 and y =
                // (1080 - 650) / 2 = 215. The size set below is 10 px taller than the height used
                // here.
                int x = (screenWidth - (frmWidth + 10)) / 2;
                int y = (screenHeight - frmHeight) / 2;
                mainFrame.setLocation(x, y);
                mainFrame.setSize(frmWidth, frmHeight+10);

                // Create the split pane object and stored it in the scrollPane Object variable
                JSplitPane scrollPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, true, createTablePanel(), createTablePanelForThreadHotSpotDetails());
                scrollPane.setOneTouchExpandable(true);
                scrollPane.setContinuousLayout(true);
                scrollPane.setResizeWeight(0.1000);

                scrollPane.setDividerSize(9);
                scrollPane.setDividerLocation(200);
                scrollPane.setBorder(BorderFactory.createLineBorder(Color.black));
                scrollPane.setAutoscrolls(true);

                // Add Split Pane object reference to the mainframe
                mainFrame.add(createComboPane(), BorderLayout.PAGE_START);
                mainFrame.add(scrollPane, BorderLayout.CENTER);
				mainFrame.add(createControlBtnPanel(),BorderLayout.SOUTH);

                mainFrame.setBackground(NSColor.leftPanelcolor());

                // Call method for setting Hot spot data in tables
                setTableDataForThreadHotspot(new StringBuffer());
				mainFrame.setIconImage(Start.cavLogoTitleImage);

                //Define a adapter class for window operations and register the listner to the main frame
                WindowAdapter windowListener = new WindowAdapter(){
                    @Override
                    public void windowClosing(WindowEvent we)
                    {
                        closeOperation();    
                    }
                };

                mainFrame.addWindowListener(windowListener);
                mainFrame.setVisible(true);

                // Hidden only after the window is visible.
                if(progressBar != null)
                    progressBar.setVisible(false);
                
                if(groupBy)       
                {
                  long tempEndTime = endTime;
                  long tempStartTime = startTime;
                  // Integer division drops the remainder, so a 15.5-minute range preselects "15".
                  long mins = (tempEndTime - tempStartTime)/(60*1000);
                  comboShowingNMinuteData.setSelectedItem(Long.toString(mins).toString());
                }
                long corrMin = endTime - startTime;
                // Only ranges under 10 minutes (600,000 ms) preselect their length. A range under
                // one minute gives "0", which validateMinutesValue rejects when applied.
                if(corrMin < 600000 && !groupBy)
                {
                    long mins = corrMin/(60*1000);
                    comboShowingNMinuteData.setSelectedItem(Long.toString(mins).toString());
                }
                // At open, the selected window and auto refresh are applied only when mode is 1
                // and the view is not zoomed.
                if(mode == 1 && !isZoom)
                {
                     eventApply();
                }
                
                viewThreadHotspot(0, 0);

                // Checked only after the window is shown, so with no data the window stays open
                // behind the message.
                if(!isHotSpotDataAvailable)
                {
                        Log.debugLog(className, "openThreadHotSpot", "", "", "Thread hotspot details not available in test run. Please select another testrun.");
                        JOptionPane.showMessageDialog(null, "No Hotspot data !!!");
                        return;
                }
	}
        
    /**
     * Model for the stack trace table. Rows live in vector2 as String arrays indexed like
     * columnName2, not in DefaultTableModel's own data, so its row add and remove methods do not
     * change what is shown.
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

        public void fireTableDataChanged()
        {
            try{
                // The result is discarded. While dataTableForSrc2 is still null this throws, the
                // catch logs it, and no change event reaches listeners.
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

            // The DefaultTableModel constructor can call this override before vector2 is assigned,
            // so the null check returns 0 during construction.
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
                // A short row or bad index is logged and yields null, shown as an empty cell.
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

        public void setThreadHotSpotDetailsData(Vector<String []> v)
        {
            try
            {
                // Appends to the rows already held and fires no event. To replace rows, vector2
                // has to be cleared first and a change event fired afterwards. A null vector
                // throws and is only logged.
                vector2.addAll(v);
            }
            catch(Exception e)
            {
                Log.errorLog(className, "setThreadHotSpotDetailsData", "", "", "Exception - " + e);
            }
        }
    } //End of MyTableModel2
    
        
    private JTable createTableForThreadHotSpotdetails()
    {
        JTable table = null;

        // columnType2 must match tableColumns in length and order, since both are given to
        // TableSorter together.
        final String[] tableColumns = {"Frame", "Class", "Method", "Line", "Source File"};
        columnType2 = new String[]{"Numeric", "String", "String", "Numeric", "String"};

        tableModelForSrc2 = new MyTableModel2(tableColumns);
        sorter2 = new TableSorter(tableModelForSrc2, columnType2);
        tableForThreadStackTrace = new JTable(sorter2)
        {

            @Override
            public Component prepareRenderer(
                    TableCellRenderer renderer, int rowIndex, int vColIndex)
            {

                Component c = null;
                try
                {
                    // A renderer failure is logged and null is returned for that cell.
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

        // Model changes reach this frame's tableChanged.
        tableModelForSrc2.addTableModelListener(this);

        table = setTableProp(tableForThreadStackTrace, true);

        return table;

    }
    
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


            // A preferred height of 50 lets the split pane shrink this pane, while the width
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
            // Any failure yields an empty panel so the window still opens.
            return new JPanel();
        }
    }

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

            // Digits only, so signs and decimals are rejected. A digit string too long for a long
            // passes here but fails in parseLong, reaching the outer catch with the same message.
            if (!Pattern.compile("^[ ]*[0-9]+[ ]*$").matcher(txtAutoRefresh.getText().toString().trim()).matches())
            {
                JOptionPane.showMessageDialog(null, "Refresh time interval must be an integer.", "ERROR", JOptionPane.ERROR_MESSAGE);
                return;
            }
            try
            {
                autoRefreshTime = Long.parseLong(txtAutoRefresh.getText().toString().trim());
                if (autoRefreshTime == 0)
                {
                    JOptionPane.showMessageDialog(null, "Refresh time interval cannot be zero.", "ERROR", JOptionPane.ERROR_MESSAGE);
                    return;
                }
                // All interval checks run before the running timer is cancelled, so a rejected
                // entry leaves the current refresh going.
                AutoRefreshObj.timer.cancel();
                try
                {
                    String minuteData = comboShowingNMinuteData.getSelectedItem().toString();
                    if(validateMinutesValue(minuteData))
                    {
                        
                        minutes = Integer.parseInt(minuteData);
                        if (null != paramInitializerDTO && paramInitializerDTO.isSuccess())
                        {
                            // minutes * 60 * 1000 is computed as int and only then widened, so
                            // minute values above 35,791 wrap before reaching the long parameter.
                            // For example, 15 gives 900,000 ms.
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
                    // Auto refresh restarts even when the minute value was rejected, and startTime
                    // and endTime then keep their old values. The (int) cast keeps only the low 32
                    // bits of the interval.
                    AutoRefreshObj.startAutoRefresh((int) autoRefreshTime);
         }catch (Exception ex){
             JOptionPane.showMessageDialog(null, "Refresh time interval must be an integer.", "ERROR", JOptionPane.ERROR_MESSAGE);
             return;
         }
        }
        // Non-empty search text recomputes the window a second time and restarts auto refresh. It
        // uses the interval accepted above if there was one, and otherwise falls back to 60.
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
            if(autoRefreshTime != 0)
                AutoRefreshObj.startAutoRefresh((int) autoRefreshTime);
           else
               AutoRefreshObj.startAutoRefresh((int) 60);
        }
       
    }
    
    private void setStartTimeEndTimeForWD(long minuteMilliSec)
    {
        Log.debugLog(className, "setStartTimeEndTimeForWD", "", "", "Method Called");
        
        try
        {
            long clickEndTime = 0, clickStartTime = 0, testDuration = 0;
            
            String vectorNameWithTimeStamp = Start.vectorNameWithTimeStamp;
            // The vector key is split on '>'. The zoom branch reads fields 3 and 4, so fewer than
            // five fields or a non-numeric field ends in the catch with startTime and endTime
            // unchanged. Field 3 must parse even though its value is then replaced.
            String _txt[] = vectorNameWithTimeStamp.split(">");
            if(Start.isZoomOrCustomTime.contains("true"))
            {
                clickStartTime = Long.parseLong(_txt[3].trim());
                clickEndTime = Long.parseLong(_txt[4].trim());
                
                // Only the zoom end is kept, and the start is end minus the window. For example,
                // an end of 1,700,000,900,000 with 15 minutes gives 1,700,000,000,000.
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
                    // The window ends at test-run start plus run duration. The start text is
                    // parsed as MM/dd/yy HH:mm:ss in the run's time zone, and the duration is
                    // added as milliseconds.
                    clickEndTime = ExecutionDateTime.convertFormattedDateToMilliscond(paramInitializerDTO.getTrStartTime(), "MM/dd/yy HH:mm:ss", paramInitializerDTO.getTrTimeZone());

                    long testDurationMSec = paramInitializerDTO.getTestRunDuration();
                    clickEndTime = clickEndTime + testDurationMSec;
                    clickStartTime = clickEndTime - minuteMilliSec;
                }
                // If the DTO check fails, both times become 0. eventApply calls this method only
                // after the same check has passed.
                startTime = clickStartTime;
                endTime = clickEndTime;
                Log.debugLog(className, "setStartTimeEndTimeForWD", "", "", "clickEndTime offline AS - " + clickEndTime);
                Log.debugLog(className, "setStartTimeEndTimeForWD", "", "", "clickStartTime offline AS - " + clickStartTime);
            }
            else if(Start.testViewMode.equals("online"))
            {
                // Both partition branches compute the same window, and only the partitioned one
                // logs it. The partition type is read before the null check below, so a null DTO
                // ends in the catch.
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
    
    private void setStartTimeEndTime(long minuteMilliSec)
    {
        Log.debugLog(className, "setStartTimeEndTime", "", "", "Method Start.");
        
        try
        {
            long clickEndTime = 0, clickStartTime = 0, testDuration = 0;
            if (panelProperties.isZoomed())
            {
                // When zoomed, the selected minutes are ignored and the zoom range is kept.
                // Without partitions, startTime and endTime are taken as elapsed offsets and made
                // absolute here. For example, 300,000 with a run start of 1,700,000,000,000
                // becomes 1,700,000,300,000.
                clickStartTime = startTime;
                clickEndTime = endTime;                
                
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
                    // With partitions, the zoomed startTime and endTime are left as they are.
                    clickStartTime = startTime;
                    clickEndTime = endTime;                
                }
            }
                
            else if(Start.testViewMode.equals("offline"))
            {
                // testDuration is only logged. The window hangs off the default data's latest
                // absolute timestamp.
                testDuration = ((long)Start.rightPane.testRunData.getDefaultTimeBasedTestRunData().getAbsTimeStamp()) - Start.rightPane.testRunData.trStartTimeStamp;
                Log.debugLog(className, "setStartTimeEndTime", "", "", "testDuration - " + testDuration);
                clickEndTime = (long)Start.rightPane.testRunData.getDefaultTimeBasedTestRunData().getAbsTimeStamp();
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
                    // Needs at least one PanelGraphProperties, whose key picks the time-based data
                    // that ends the window. An empty array ends in the catch with the times
                    // unchanged.
                    String tbtrdKey = panelGraphProperties[0].getTbtrdKey(panelProperties);
                    clickEndTime = (long)Start.rightPane.testRunData.getTimeBasedTestRunDataByKey(tbtrdKey).getAbsTimeStamp();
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
                    // The window ends at the newest sample time. With no samples the index is -1,
                    // the exception is caught below, and startTime and endTime keep their previous
                    // values.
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
            return (trSTartTimeStamp+elapsedTime);

        }catch(Exception ex){
            Log.errorLog(className, "getAbsoluteTimeByElapsedTime", "", "", "Exception - "+ex);
            return trSTartTimeStamp;
        }
    }

    
    /**
     * Shows its own error dialog for each rejection, so callers only check the result. Returns
     * true only for a non-zero integer within int range with no surrounding spaces.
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
                    // The pattern allows surrounding spaces but parseInt does not, so " 5" ends at
                    // the "not valid" message. Digits beyond int range do the same.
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
}
