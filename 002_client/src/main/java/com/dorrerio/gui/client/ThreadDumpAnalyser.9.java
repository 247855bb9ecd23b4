package com.dorrerio.gui.client;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.border.EtchedBorder;
import javax.swing.table.DefaultTableModel;
import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.ParamInitializerDTO;
import pac1.Bean.ProgressBar;

public class ThreadDumpAnalyser extends JFrame implements ActionListener {
    private String msgForTableHeader = null;

    enum Status {
        SELECTED,
        DESELECTED,
        INDETERMINATE
    }

    private JFrame mainFrame;
    static String className = ThreadDumpAnalyser.class.getSimpleName();
    ProgressBar analyzeProgreeBar = null;
    private Object[][] tableData = null;
    private Object[][] arrNewTableData = null;
    private Object[][] originalData = null;
    private JFrame scheduleFrame = null;
    public static ParamInitializerDTO paramInitializerDTO = new ParamInitializerDTO();

    /**
     * Only the width is clamped to the screen. A height taller than the screen gives a negative y,
     * so the frame's top goes off-screen.
     */
    public static void calculateLocation(JFrame frame, int width, int height) {
        try {
            Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
            if (width > dim.width) {
                width = dim.width;
            }
            frame.setSize(new Dimension(width, height));
            frame.setLocation((dim.width - width) / 2, (dim.height - height) / 2);
        } catch (Exception ex) {
            Log.errorLog(className, "calculateLocation", "", "", "Exception in calculation of frame location - " + ex);
        }
    }

    private Object[] getTableColumnNames() {
        try {
            Object[] colname = null;
            // Column 0's header is the Status enum. The model reports Boolean for that column, so
            // it renders as a check box column.
            colname = new Object[]{Status.DESELECTED, "Thread Dump Time", "Thread Dump Time (ago)", "Tier Name", "Server Name", "Instance Name", "User Notes", "User Note contents", "User Note File Name"};
            return colname;
        } catch (Exception e) {
            Log.errorLog(className, "getTableColumnNames", "", "", "Error in getting table column names - " + e);
        }
        return null;
    }

    private Object[] getColumnNamesForThreadStateGUI() {
        try {
            Object[] colname = null;
            colname = new Object[]{"State", "Top N Method", "Count"};
            return colname;
        } catch (Exception e) {
            Log.errorLog(className, "getColumnNamesForThreadStateGUI", "", "", "Exception in getting table column - " + e);
        }
        return null;
    }

    private JPanel createTablePanel(JTable mainTable) {
        JPanel tablePanel;
        try {
            tablePanel = new JPanel();
            tablePanel.setLayout(new BorderLayout(5, 7));
            // msgForTableHeader must be set before this call. If it is null, the
            // NullPointerException is caught below and the method returns null. The default
            // "Available Thread Dump(s)" header gets no titled border.
            if (!msgForTableHeader.equals("Available Thread Dump(s)")) {
                tablePanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), msgForTableHeader));
            }
            //**Adding Table to parent Panel
            JPanel container = new JPanel(new BorderLayout());
            // A null table shows an error dialog and yields no panel.
            if (mainTable == null) {
                JOptionPane.showMessageDialog(null, "Can not create data table.", "Error", JOptionPane.ERROR_MESSAGE);
                return null;
            }
            container.add(new JScrollPane(mainTable), BorderLayout.CENTER);
            container.setBackground(NSColor.leftPanelcolor());
            tablePanel.add(container, BorderLayout.CENTER);
            tablePanel.setBackground(NSColor.leftPanelcolor());
            return tablePanel;

        } catch (Exception e) {
            Log.errorLog(className, "createTablePanel", "", "", "Error in creating jpanel for table.");
        }
        return null;
    }

    public static Color tableRowSelectionBackGroundColor() {
        return new Color(214, 214, 216);
    }

    class MyTableModelForSrc extends DefaultTableModel {

        private Object[] columnName = null;
        private boolean isCalledForAnalyzeThread = false;
        private Object[][] data = null;

        public MyTableModelForSrc(Object[][] data, Object[] columnName, boolean isCalledForAnalyzeThread) {
            super(data, columnName);
            this.data         = data;
            this.columnName   = columnName;
            this.isCalledForAnalyzeThread = isCalledForAnalyzeThread;
        }

        public void setData(Object[][] data){
            this.data = data;
        }

        /**
         * Only the check box column is editable, and only in the thread dump list. The
         * analyze-thread table is fully read-only.
         */
        public boolean isCellEditable(int r, int c) {
            if (!isCalledForAnalyzeThread) {
                if (c == 0) {
                    return true;
                }
                return false;
            } else {
                return false;
            }
        }

        public Class getColumnClass(int c) {
            if (!isCalledForAnalyzeThread) {
                switch (c) {
                    case (0):
                        return Boolean.class;
                    default:
                        return String.class;
                }
            }

            return String.class;
        }
    }
    
    public static void main(String[] args){}

    public JPanel createScheduleThreadAnalyzerPanel(JFrame scheduleFrame, ParamInitializerDTO paramInitializerDTO) {
        this.scheduleFrame = scheduleFrame;
        // This replaces the static DTO, so every instance of the class sees the new value.
        ThreadDumpAnalyser.paramInitializerDTO = paramInitializerDTO;
        //**Adding all existing thread dump file to table
        tableData = arrGetTableData(true);
        // All three fields share one array reference, so changes to one array's rows show in the
        // others.
        arrNewTableData = tableData;
        originalData = arrNewTableData;
        // A null result from arrGetTableData aborts panel creation. Callers must handle a null
        // panel.
        if (originalData == null) {
            Log.errorLog(className, "createMainWindow", "", "", "originalData = null");
            return null;
        }
        // Must be set before mergePanel builds the table panel, which reads this header.
        msgForTableHeader = "Available Thread Dump(s)";
        JPanel mainPanel = new JPanel(new BorderLayout());
        mainPanel.add(createFileterPanel(), BorderLayout.NORTH);
        mainPanel.add(mergePanel(), BorderLayout.CENTER);
        return mainPanel;
    }

    public JPanel createScheduleThreadAnalyzerPanel(JFrame scheduleFrame) {
        this.scheduleFrame = scheduleFrame;

        //**Adding all existing thread dump file to table
        tableData = arrGetTableData(true);
        arrNewTableData = tableData;
        originalData = arrNewTableData;
        if (originalData == null) {
            Log.errorLog(className, "createMainWindow", "", "", "originalData = null");
            return null;
        }
        msgForTableHeader = "Available Thread Dump(s)";
        JPanel mainPanel = new JPanel(new BorderLayout());
        mainPanel.add(createFileterPanel(), BorderLayout.NORTH);
        mainPanel.add(mergePanel(), BorderLayout.CENTER);
        return mainPanel;
    }

    class AutoRefresh {

        Toolkit toolkit;
        Timer timer = new Timer();

        public void startAutoRefresh(int interval) {
            // Each start creates a fresh Timer and replaces the field's previous one.
            timer = new Timer();
            toolkit = Toolkit.getDefaultToolkit();
            // The interval is in seconds, and the first run starts immediately. interval * 1000 is
            // int arithmetic, so 30 gives a 30000 ms period. Timer rejects a zero or negative
            // period, and intervals above 2147483 seconds overflow.
            timer.schedule(new RefreshIterate(), 0L, interval * 1000);
        }

        class RefreshIterate extends TimerTask {

            public void run() {
                try {
                    analyzeProgreeBar = new ProgressBar(mainFrame, -1L, "");
                    analyzeProgreeBar.setLabelMsg("Refreshing thread dump data. Please wait....");
                    analyzeProgreeBar.setVisible(true);
                    StringBuffer sb = new StringBuffer();
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            // The outer runnable already runs on the event thread, but this one is
                            // queued again. The data fetch therefore runs only after any events
                            // queued in between.
                            SwingUtilities.invokeLater(new Runnable() {
                                public void run() {
                                    //**GET THREAD DUMP DATA AND SET TABLE
                                    getDataFromServer();
                                    setData();

                                }
                            });
                        }
                    });
                } catch (Exception e) {
                    // This catch only covers creating the progress bar and queueing work.
                    // Exceptions thrown later inside the queued runnables never reach it.
                    if (analyzeProgreeBar != null) {
                        analyzeProgreeBar.setVisible(false);
                    }
                    Log.errorLog(className, "RefreshIterate", "", "", "Exception - " + e);
                }
            }
        }
    }
}
