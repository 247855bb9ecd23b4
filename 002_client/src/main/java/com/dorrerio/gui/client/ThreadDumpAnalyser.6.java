package com.dorrerio.gui.client;

import com.dorrerio.dashboard.client.DashboardServerServletClient;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Log;
import pac1.Bean.ParamInitializerDTO;
import pac1.Bean.ThreadDumpSummary;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.rptUtilsBean;

import pacServletClient.ServletReport;

public class ThreadDumpAnalyser extends JFrame implements ActionListener {

    private JTable mainTable;
    private JTextField txtGnName;
    private ArrayList listOfThreadObj = new ArrayList();
    private HashMap hmThreadDumpData = new HashMap();
    static String className = "ThreadDumpAnalyser";
    public HashMap arrLogFilePath = new HashMap();
    private boolean isNDMode = false;

    private JTextField txtLastNMin;
    private JTextField txtStartDate;
    private JTextField txtStartTime;
    private JTextField txtEndDate;
    private JTextField txtEndTime;
    private int partitionMode;
    ThreadDumpSummary objTDSummary = null;
    /**
     * This DTO is static and shared by every instance. The servlet calls below replace it, so all
     * windows see the latest response.
     */
    public static ParamInitializerDTO paramInitializerDTO = new ParamInitializerDTO();
    //As We used Method getDataFromServlet in DashboardServerServletclient which takes this parameter
    DashboardServerServletClient dashboardServerServletClient = new DashboardServerServletClient(Start.debugLevel);

    /**
     * Returns -1 both for "Whole Scenario" and on any exception, so callers cannot tell the two
     * apart. Labels are matched with startsWith, so text after the known prefix is allowed.
     */
    private long getStartTime(String strGraphTime) {
        if (Start.debugLevel > 0)
            Log.debugLogAlways(className, "getStartTime", "", "", " Graph Time - " + strGraphTime);

        try {
            //User Selects For Whole Test Duration
            if (strGraphTime.startsWith("Whole Scenario")) {
                return -1;
            } //User Selects For Start Time End Time
            else if (strGraphTime.startsWith("Specified Time")) {
                if (isNDMode) {
                    String strTempSTime = "";
                    String strStartTime = "";
                    String strCurrSeconds = "";

                    // The seconds of the test start (characters 16 to 17 of the start time string)
                    // are kept apart. A start typed at the test's own HH:mm (characters 10 to 14)
                    // then gets those seconds instead of :00. A start time string shorter than 18
                    // characters throws, and the method returns -1.
                    if ((null != paramInitializerDTO) && (null != paramInitializerDTO.getTrStartTime()))
                        strTempSTime = paramInitializerDTO.getTrStartTime().trim().substring(16, 18);
                    else
                        strTempSTime = Start.rightPane.testRunData.trStartTime.trim().substring(16, 18);

                    //checking entered time should be equal to TR_START_TIME using substring Method by Assigning
                    // index 10 to 15
                    if ((null != paramInitializerDTO) && (null != paramInitializerDTO.getTrStartTime())) {
                        if (txtStartTime.getText().equals(paramInitializerDTO.getTrStartTime().trim().substring(10, 15))) {
                            strStartTime = txtStartDate.getText().trim() + " " + txtStartTime.getText().trim() + ":" + strTempSTime;
                        } else {
                            strStartTime = txtStartDate.getText().trim() + " " + txtStartTime.getText().trim() + ":00";
                        }
                    } else if (txtStartTime.getText().equals(Start.rightPane.testRunData.trStartTime.trim().substring(10, 15))) {
                        strStartTime = txtStartDate.getText().trim() + " " + txtStartTime.getText().trim() + ":" + strTempSTime;
                    } else {
                        strStartTime = txtStartDate.getText().trim() + " " + txtStartTime.getText().trim() + ":00";
                    }


                    long startTimeInMillis = 0;

                    if ((null != paramInitializerDTO && (null != paramInitializerDTO.getTrTimeZone())))
                        startTimeInMillis = ExecutionDateTime.convertFormattedDateToMilliscond(strStartTime.trim() + " " + txtEndTime.getText().trim() + ":00", "MM/dd/yy HH:mm:ss", paramInitializerDTO.getTrTimeZone());
                    else
                        startTimeInMillis = ExecutionDateTime.convertFormattedDateToMilliscond(strStartTime.trim() + " " + txtEndTime.getText().trim() + ":00", "MM/dd/yy HH:mm:ss", Start.rightPane.testRunData.trTimeZone);

                    if (Start.debugLevel > 0)
                        Log.debugLogAlways(className, "getStartTime", "", "", "startTimeInMillis in NDE Mode -  " + startTimeInMillis);

                    objTDSummary.setStartTimeSpecified(startTimeInMillis);

                    return startTimeInMillis;

                } else {
                    // The entered start is converted with ':' as separator and added to the test
                    // start timestamp. It is therefore treated as time elapsed since the test
                    // started.
                    String strStartTime = txtStartTime.getText().trim();
                    long startTimeInMillis = 0;

                    startTimeInMillis = ExecutionDateTime.convertFormattedTimeToMillisecond(strStartTime, ":");
                    if ((null != paramInitializerDTO) && (null != paramInitializerDTO.getTrStartTime()))
                        startTimeInMillis += ExecutionDateTime.convertFormattedDateToMilliscond(paramInitializerDTO.getTrStartTime(), "MM/dd/yy HH:mm:ss", paramInitializerDTO.getTrTimeZone());
                    else
                        startTimeInMillis += Start.rightPane.testRunData.trStartTimeStamp;

                    if (Start.debugLevel > 0)
                        Log.debugLogAlways(className, "getStartTime", "", "", "startTimeInMillis in Non-NDE Mode -  " + startTimeInMillis);

                    objTDSummary.setStartTimeSpecified(startTimeInMillis);

                    return startTimeInMillis;
                }
            } else { //User Selects Other Than For Whole Test Duration and Specified Time
                long absoluteTestStartTimeInMillis = 0, startTimeInMillis = 0, testDuration = 0;

                //Get Test StartTime In Millis
                if ((null != paramInitializerDTO && null != paramInitializerDTO.getTrStartTime())) {
                    absoluteTestStartTimeInMillis = ExecutionDateTime.convertFormattedDateToMilliscond(paramInitializerDTO.getTrStartTime(), "MM/dd/yy HH:mm:ss", paramInitializerDTO.getTrTimeZone());
                    // The absolute test start is read from the current DTO before this call
                    // replaces the static DTO with the servlet's response. The duration below is
                    // then taken from the refreshed data.
                    paramInitializerDTO = (ParamInitializerDTO) dashboardServerServletClient.getDataFromServlet(Start.debugLevel, Start.urlCodeBase, "../../../DashboardServer/DashBoardServerServlet", paramInitializerDTO, new StringBuffer());
                    // The work directory duration is padded by 10,000 ms. For example, with a
                    // start T and a reported duration of 3,600,000 ms, the end is T + 3,610,000,
                    // and "Last 10 Minutes" then starts at T + 3,010,000.
                    long trDuration = getTestRunDurationForWD() + 10000;
                    Log.debugLogAlways(className, "getStartTime", "", "", " trDuration(WD)- " + trDuration);

                    startTimeInMillis = absoluteTestStartTimeInMillis + trDuration;
                    Log.debugLogAlways(className, "getStartTime", "", "", " endTimeInMillis(WD)- " + startTimeInMillis);
                } else {
                    Log.debugLogAlways(className, "getStartTime", "", "", " trDuration(Dashboard)- " + getTestRunDuration());

                    startTimeInMillis = getTestRunDuration() + Start.rightPane.testRunData.trStartTimeStamp;
                    Log.debugLogAlways(className, "getStartTime", "", "", " endTimeInMillis(Dashboard)- " + startTimeInMillis);
                }
                if (Start.debugLevel > 0)
                    Log.debugLogAlways(className, "getStartTime", "", "", "Test startTime In Millis -  " + startTimeInMillis);

                // For every "Last ..." choice the window counts back from the computed end of the
                // test, not from the current clock. A label that matches none of these keeps the
                // test end as its start.
                if (strGraphTime.startsWith("Last 10 Minutes")) {
                    startTimeInMillis = startTimeInMillis - 10 * 60 * 1000;
                } else if (strGraphTime.startsWith("Last 1 Hour")) {
                    startTimeInMillis = startTimeInMillis - 60 * 60 * 1000;
                } else if (strGraphTime.startsWith("Last 2 Hours")) {
                    startTimeInMillis = startTimeInMillis - 120 * 60 * 1000;
                } else if (strGraphTime.startsWith("Last 4 Hours")) {
                    startTimeInMillis = startTimeInMillis - 240 * 60 * 1000;
                } else if (strGraphTime.startsWith("Last 6 Hours")) {
                    startTimeInMillis = startTimeInMillis - 360 * 60 * 1000;
                } else if (strGraphTime.startsWith("Last 12 Hours")) {
                    startTimeInMillis = startTimeInMillis - 720 * 60 * 1000;
                } else if (strGraphTime.startsWith("Last 24 Hours")) {
                    startTimeInMillis = startTimeInMillis - 1440 * 60 * 1000;
                } else if (strGraphTime.startsWith("Last Specified Minutes")) {
                    // The minutes field is multiplied in int arithmetic before the subtraction, so
                    // entries above 35,791 minutes wrap around. Non-numeric text throws here, and
                    // the catch below turns that into -1.
                    startTimeInMillis = startTimeInMillis - Integer.parseInt(txtLastNMin.getText().trim()) * 60 * 1000;
                    // Only the user-entered window is stored in the summary. The fixed windows
                    // return their start without recording it.
                    objTDSummary.setStartTimeLastSpecified(startTimeInMillis);
                }

                if (Start.debugLevel > 0)
                    Log.debugLogAlways(className, "getStartTime", "", "", "startTimeInMillis after calculation -  " + startTimeInMillis);

                return startTimeInMillis;
            }
        } catch (Exception ex) {
            Log.stackTraceLog(className, "getStartTime", "", "", "Exception in getting start  time", ex);
            ex.printStackTrace();
            return -1;
        }
    }

    /**
     * Mirrors getStartTime. Returns -1 for "Whole Scenario" and on any exception. Every "Last ..."
     * choice ends at the computed test end.
     */
    private long getEndTime(String strGraphTime) {

        if (Start.debugLevel > 0)
            Log.debugLogAlways(className, "getEndTime", "", "", " Graph Time - " + strGraphTime);

        try {
            //User Selects For Whole Test Duration
            if (strGraphTime.startsWith("Whole Scenario")) {
                return -1;
            }
            //User Selects For Start Time End Time
            else if (strGraphTime.startsWith("Specified Time")) {

                if (isNDMode) {
                    long endTimeInMillis = 0;
                    String strEndTime = txtEndDate.getText().trim() + " " + txtEndTime.getText().trim() + ":00";

                    if ((null != paramInitializerDTO && (null != paramInitializerDTO.getTrTimeZone())))
                        endTimeInMillis = ExecutionDateTime.convertFormattedDateToMilliscond(strEndTime.trim() + " " + txtEndTime.getText().trim() + ":00", "MM/dd/yy HH:mm:ss", paramInitializerDTO.getTrTimeZone());
                    else
                        endTimeInMillis = ExecutionDateTime.convertFormattedDateToMilliscond(strEndTime.trim() + " " + txtEndTime.getText().trim() + ":00", "MM/dd/yy HH:mm:ss", Start.rightPane.testRunData.trTimeZone);

                    if (Start.debugLevel > 0)
                        Log.debugLogAlways(className, "getEndTime", "", "", "endTimeInMillis -  " + endTimeInMillis);

                    objTDSummary.setEndTimeSpecified(endTimeInMillis);

                    return endTimeInMillis;
                } else {
                    // Unlike the start field, the end field gets ":00" appended before conversion.
                    String strEndTime = txtEndTime.getText().trim() + ":00";
                    long endTimeInMillis = 0;

                    endTimeInMillis = ExecutionDateTime.convertFormattedTimeToMillisecond(strEndTime, ":");
                    if ((null != paramInitializerDTO) && (null != paramInitializerDTO.getTrStartTime())) {
                        endTimeInMillis += ExecutionDateTime.convertFormattedDateToMilliscond(paramInitializerDTO.getTrStartTime(), "MM/dd/yy HH:mm:ss", paramInitializerDTO.getTrTimeZone());
                    } else {
                        endTimeInMillis += Start.rightPane.testRunData.trStartTimeStamp;
                    }

                    if (Start.debugLevel > 0)
                        Log.debugLogAlways(className, "getStartTime", "", "", "endTimeInMillis in Non-NDE Mode -  " + endTimeInMillis);

                    objTDSummary.setEndTimeSpecified(endTimeInMillis);

                    return endTimeInMillis;
                }
            } else { //User Selects Other Than For Whole Test Duration and Specified Time
                long absoluteTestStartTimeInMillis = 0, absoluteTestEndTimeInMillis = 0, testDuration = 0;

                //Get Test EndTime In Millis
                if ((null != paramInitializerDTO && null != paramInitializerDTO.getTrStartTime())) {
                    absoluteTestStartTimeInMillis = ExecutionDateTime.convertFormattedDateToMilliscond(paramInitializerDTO.getTrStartTime(), "MM/dd/yy HH:mm:ss", paramInitializerDTO.getTrTimeZone());
                    paramInitializerDTO = (ParamInitializerDTO) dashboardServerServletClient.getDataFromServlet(Start.debugLevel, Start.urlCodeBase, "../../../DashboardServer/DashBoardServerServlet", paramInitializerDTO, new StringBuffer());
                    long trDuration = getTestRunDurationForWD() + 10000; //adding 10 sec extra for wd duration
                    Log.debugLogAlways(className, "getEndTime", "", "", " trDuration(WD) - " + trDuration);
                    absoluteTestEndTimeInMillis = absoluteTestStartTimeInMillis + trDuration;
                    Log.debugLogAlways(className, "getEndTime", "", "", " endTimeInMillis(WD) - " + absoluteTestEndTimeInMillis);
                } else {
                    Log.debugLogAlways(className, "getEndTime", "", "", " trDuration(Dashboard) - " + getTestRunDuration());
                    absoluteTestEndTimeInMillis = getTestRunDuration() + Start.rightPane.testRunData.trStartTimeStamp;
                    Log.debugLogAlways(className, "getEndTime", "", "", " endTimeInMillis(Dashboard) - " + absoluteTestEndTimeInMillis);
                }

                // The same test end is recorded for every "Last ..." choice, whichever window was
                // picked.
                objTDSummary.setEndTimeLastSpecified(absoluteTestEndTimeInMillis);
                return absoluteTestEndTimeInMillis;
            }
        } catch (Exception ex) {
            Log.stackTraceLog(className, "getEndTime", "", "", "Exception in getting end time", ex);
            ex.printStackTrace();
            return -1;
        }
    }

    /**
     * The duration is the sequence number times the interval, used as milliseconds. For example,
     * 120 × 10,000 gives 1,200,000. There is no null check on the default time-based data, so a
     * missing one throws to the caller.
     */
    private long getTRDurationFromSeqNum() {
        long trDuration = 0;
        TimeBasedTestRunData timeBaseTRData = null;
        long seqNum = 0;
        long interval = 0;
        timeBaseTRData = Start.rightPane.testRunData.getDefaultTimeBasedTestRunData();
        seqNum = timeBaseTRData.getSeqNumber();
        interval = Start.rightPane.testRunData.interval;
        Log.debugLogAlways(className, "getTRDurationFromSeqNum", "", "", " Offline case seq and interval: " + seqNum + "," + interval);
        trDuration = seqNum * interval;

        return trDuration;
    }

    /**
     * Online partitioned runs use the latest absolute timestamp minus the test start. Other online
     * runs use the sequence number. Offline runs parse the stored test duration and clamp a
     * negative result to 0.
     */
    private long getTestRunDuration() {
        long trDuration = 0;
        TimeBasedTestRunData timeBaseTRData = null;

        timeBaseTRData = Start.rightPane.testRunData.getDefaultTimeBasedTestRunData();

        if (Start.testViewMode.equalsIgnoreCase("online")) {

            Log.debugLogAlways(className, "getTestRunDuration", "", "", " Online case"); //trduration Online case

            if (timeBaseTRData != null) {
                if (Start.rightPane.testRunData.getTestRun_Partition_Type() > 0) {
                    // TODO: In case of partition make sure about latest absolute time
                    // TODO: check for trDuration in case of more than one partition
                    Log.debugLogAlways(className, "getTestRunDuration", "", "", " partition and online case - absoulteTimeStamp:" + timeBaseTRData.getAbsTimeStamp());
                    // The absolute timestamp is cast to long before the start timestamp is taken
                    // from it.
                    trDuration = (long) timeBaseTRData.getAbsTimeStamp() - Start.rightPane.testRunData.trStartTimeStamp;
                    Log.debugLogAlways(className, "getTestRunDuration", "", "", " online case trduration:" + trDuration);
                } else
                    trDuration = getTRDurationFromSeqNum();
            }

        } else {
            Log.debugLogAlways(className, "getTestRunDuration", "", "", " Offline case");
            trDuration = ExecutionDateTime.convertFormattedTimeToMillisecond(Start.rightPane.testRunData.testDuration, ":");

            Log.debugLogAlways(className, "getTestRunDuration", "", "", " Offline case trDuration: " + trDuration);
            if (trDuration < 0)
                trDuration = 0;
        }

        // If no duration was found, take it from the sequence number
        if (trDuration == 0) {
            trDuration = getTRDurationFromSeqNum();
        }
        return trDuration;
    }

    //This Method is used for Work directory mode in Thread Dump Analyser
    private long getTestRunDurationForWD() {
        long trDuration = 0;
        long seqNum = 0;

        if (Start.testViewMode.equalsIgnoreCase("online")) {

            Log.debugLogAlways(className, "getTestRunDurationForWD", "", "", " Online case");

            //To fetch Absolute TimeStamp
            paramInitializerDTO = (ParamInitializerDTO) dashboardServerServletClient.getDataFromServlet(Start.debugLevel, Start.urlCodeBase, "../../../DashboardServer/DashBoardServerServlet", paramInitializerDTO, new StringBuffer());
            // An absolute timestamp of 0 skips both online calculations and leaves the duration to
            // the fallback below.
            if (paramInitializerDTO.getAbsTimeStamp() != 0) {
                if (paramInitializerDTO.getTestRun_Partition_Type() > 0) {
                    // This is the test start converted to milliseconds. It is subtracted from the
                    // latest absolute timestamp to get the elapsed duration.
                    long absoulteTimeStamp = ExecutionDateTime.convertFormattedDateToMilliscond(paramInitializerDTO.getTrStartTime(), "MM/dd/yy HH:mm:ss", paramInitializerDTO.getTrTimeZone());
                    Log.debugLogAlways(className, "getTestRunDurationForWD", "", "", " absoulteTimeStamp:" + paramInitializerDTO.getAbsTimeStamp());
                    trDuration = paramInitializerDTO.getAbsTimeStamp() - absoulteTimeStamp;

                    Log.debugLogAlways(className, "getTestRunDurationForWD", "", "", " Online and partion case trDuration: " + trDuration);
                } else
                    trDuration = getTRDurationFromSeqNumForWD();
            }
        } else {
            Log.debugLogAlways(className, "getTestRunDurationForWD", "", "", " Offline case");
            paramInitializerDTO = (ParamInitializerDTO) dashboardServerServletClient.getDataFromServlet(Start.debugLevel, Start.urlCodeBase, "../../../DashboardServer/DashBoardServerServlet", paramInitializerDTO, new StringBuffer());
            trDuration = ExecutionDateTime.convertFormattedTimeToMillisecond(paramInitializerDTO.getTrDuration(), ":");
            Log.debugLogAlways(className, "getTestRunDurationForWD", "", "", " Offline case trDuration is: " + trDuration);
            // A negative parsed duration is clamped to 0, which then triggers the sequence number
            // fallback.
            if (trDuration < 0)
                trDuration = 0;
        }

        if (trDuration == 0) {
            trDuration = getTRDurationFromSeqNumForWD();
        }
        return trDuration;
    }

    private long getTRDurationFromSeqNumForWD() {
        long trDuration = 0;
        long trSeqNum = 0;
        long interval = 0;
        paramInitializerDTO = (ParamInitializerDTO) dashboardServerServletClient.getDataFromServlet(Start.debugLevel, Start.urlCodeBase, "../../../DashboardServer/DashBoardServerServlet", paramInitializerDTO, new StringBuffer());
        // On a null or unsuccessful response, the sequence number and interval stay 0, so the
        // duration returned is 0.
        if (null != paramInitializerDTO && paramInitializerDTO.isSuccess()) {
            trSeqNum = paramInitializerDTO.getSeqNum();
            interval = paramInitializerDTO.getInterval();
            Log.debugLogAlways(className, "getTRDurationFromSeqNumForWD", "", "", " Offline case seq and interval: " + trSeqNum + "," + interval);
        }
        trDuration = trSeqNum * interval;

        return trDuration;
    }


    /**
     * Reads the thread dump of the given table row and builds rows of thread group, state and count.
     *
     * @param currrent_row row of the main table
     * @return table data sorted by count, or null on error
     */
    private Object[][] arrGetTableDataForThreadStateWindow(int currrent_row) {

        try {

            if (Start.debugLevel > 0) {
                Log.debugLogAlways(className, "arrGetTableDataForThreadStateWindow", "", "", "Method Called.");
            }
            // Columns 1, 3, 4 and 5 hold the test run, server, instance and snapshot handle. A
            // null cell throws, and the method returns null.
            String testRunNum = ((Object) mainTable.getValueAt(currrent_row, 1)).toString();
            String serverName = ((Object) mainTable.getValueAt(currrent_row, 3)).toString();
            String instaceNum = ((Object) mainTable.getValueAt(currrent_row, 4)).toString();
            String snapshotInitHandle = ((Object) mainTable.getValueAt(currrent_row, 5)).toString();

            ServletReport sRep = new ServletReport();
            StringBuffer strResponse = new StringBuffer();
            String dirPathTillTestRun = "";
            String absoulteLogFileName = "";
            String partitionName = "";
            if (partitionMode > 0) {
                absoulteLogFileName = "";
                partitionName = "";
                for (int i = 0; i < objTDSummary.getArrPartitionList().size(); i++) {
                    // The lookup key is partition_server_instance_handle_testrun, for example
                    // "3_srv1_0_5_1234". When several partitions match, the last one in the list
                    // wins.
                    String strSrnpLog = objTDSummary.getArrPartitionList().get(i) + "_" + serverName + "_" + instaceNum + "_" + snapshotInitHandle + "_" + testRunNum;

                    if (arrLogFilePath.containsKey(strSrnpLog)) {
                        absoulteLogFileName = (arrLogFilePath.get(strSrnpLog).toString());
                        // The partition list entries must be Long. Any other type throws
                        // ClassCastException, and the method returns null.
                        partitionName = ((Long) objTDSummary.getArrPartitionList().get(i)).toString();
                    }
                }
            } else {
                String strSrnpLog = serverName + "_" + instaceNum + "_" + snapshotInitHandle + "_" + testRunNum;
                if (arrLogFilePath.containsKey(strSrnpLog))
                    absoulteLogFileName = (arrLogFilePath.get(strSrnpLog).toString());
            }

            String absoulteLogFileNameUrl = "";

            if (partitionMode > 0)
                absoulteLogFileNameUrl = "/webapps/logs/TR" + Start.testNum + "/" + partitionName + "/server_logs/thread_dumps/" + serverName + "/" + instaceNum + "/" + snapshotInitHandle + "/" + absoulteLogFileName; //file path that will be used to get the file
            else
                absoulteLogFileNameUrl = "/webapps/logs/TR" + Start.testNum + "/server_logs/thread_dumps/" + serverName + "/" + instaceNum + "/" + snapshotInitHandle + "/" + absoulteLogFileName; //file path that will be used to get the file


            StringBuffer finalResponse = new StringBuffer();
            // Only names ending in .txt or .gz are fetched. Any other name, including the empty
            // name left when no key matched, leaves an empty buffer for the parser.
            if (absoulteLogFileName.endsWith(".txt")) {
                finalResponse = sRep.readFile(Start.urlCodeBase, "../../NetstormServlet", absoulteLogFileNameUrl, strResponse);
            }

            if (absoulteLogFileName.endsWith(".gz")) {
                finalResponse = sRep.readFileAndGzFile(Start.urlCodeBase, "../../NetstormServlet", absoulteLogFileNameUrl, strResponse);
            }


            // Falls back to 3 when the field does not hold an integer. The value is passed to the
            // parser as its record limit.
            int maxRecord = 3;
            try {
                maxRecord = Integer.parseInt(txtGnName.getText());
            } catch (Exception ex) {
                maxRecord = 3;
            }
            ArrayList<String> li = new ArrayList<String>();
            if (finalResponse != null) {
                ThreadDumpParser objTDParser = new ThreadDumpParser();
                hmThreadDumpData = objTDParser.getThreadInfoMap(finalResponse.toString(), maxRecord);
                // A null map from the parser marks an unreadable dump. The user is told and the
                // caller gets null instead of table data.
                if (hmThreadDumpData == null) {
                    JOptionPane.showMessageDialog(ThreadDumpAnalyser.this, "Thread dump file format is not valid. Please check error log for details.");
                    return null;
                }
                listOfThreadObj = objTDParser.getList();
                Iterator itr = hmThreadDumpData.keySet().iterator();
                while (itr.hasNext()) {
                    String tmpTG = itr.next().toString();
                    HashMap<String, ThreadCountInfo> tmpHm = (HashMap) hmThreadDumpData.get(tmpTG);
                    Iterator itr1 = tmpHm.keySet().iterator();
                    while (itr1.hasNext()) {
                        String tmpState = itr1.next().toString();
                        int tmpCount = tmpHm.get(tmpState).getCount();
                        // Each entry is encoded as group|state|count, for example
                        // "main|RUNNABLE|12". A '|' inside a group or state name breaks the
                        // three-part split below.
                        li.add(tmpTG + "|" + tmpState + "|" + tmpCount);
                    }
                }
            }

            // The list is sorted in place and returned, so sortmerge and li are the same list.
            ArrayList<String> sortmerge = new CustomCountComparator().sortList(li);
            // One table row is made per entry. Rows that fail to split into three parts stay
            // all-null, and the fourth column is never filled.
            Object[][] dataArr = new Object[sortmerge.size()][4];

            if (Start.debugLevel > 0) {
                Log.debugLogAlways(className, "arrGetTableDataForThreadStateWindow", "", "", "Total row in table = " + li.size());
            }


            for (int i = 0; i < sortmerge.size(); i++) {
                String data = sortmerge.get(i).toString().trim();
                String[] dataArray = rptUtilsBean.strToArrayData(data, "|");

                if (dataArray.length == 3) {
                    dataArr[i][0] = dataArray[0];
                    dataArr[i][1] = dataArray[1];
                    dataArr[i][2] = dataArray[2];
                } else {
                    Log.errorLog(className, "arrGetTableDataForThreadStateWindow", "", "", "Error in parsing line - " + data);
                }
            }

            return dataArr;

        } catch (Exception ex) {
            Log.errorLog(className, "arrGetTableDataForThreadStateWindow", "", "", "Exception comes while getting data - " + ex);
            return null;
        }
    }

    /**
     * Orders the "group|state|count" rows by count, highest first. A row whose count cannot be
     * read gets -1 and so sorts after every real count.
     */
    class CustomCountComparator implements Comparator<String> {
        private int getCountFromStr(String data) {
            try {

                StringTokenizer st = new StringTokenizer(data, "|");
                String[] dataArr = new String[st.countTokens()];
                int i = 0;
                while (st.hasMoreTokens()) {
                    dataArr[i] = st.nextToken();
                    i++;
                }

                // StringTokenizer drops empty tokens, so "main||5" yields two parts and counts as
                // -1.
                if (dataArr.length != 3)
                    return -1;
                return Integer.parseInt(dataArr[2]);
            } catch (Exception ex) {
                return -1;
            }
        }

        @Override
        public int compare(String if1, String if2) {
            int count1 = getCountFromStr(if1);
            int count2 = getCountFromStr(if2);
            if (count1 > count2)
                return -1;
            else if (count1 < count2)
                return 1;
            else if (count1 == count2)
                return 0;

            return 0;
        }

        public ArrayList sortList(ArrayList<String> li) {
            // Collections.sort is stable, so rows with equal counts keep the order they were added
            // in. That order follows HashMap iteration.
            Collections.sort(li, new CustomCountComparator());
            return li;
        }
    }


}
