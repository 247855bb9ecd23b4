package com.dorrerio.gui.server.webreports.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;
import java.util.regex.Pattern;
import pac1.Bean.DashboardConfigProperties;
import pac1.Bean.GraphName.GraphNameUtils;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.Reports.ReportUtils;
import pac1.Bean.rptUtilsBean;

/**
 * Static helpers that turn comma-separated report statistics into string tables for the web
 * reports.
 */
public class ReportGraphUtils {

    public static String className = "ReportGraphUtils";

    private static int debugLevel = ModuleDebugLevel.reportLogs;
    /**
     * Overwritten from the numberOfDecimal setting on every call to
     * getPagesDataForPerformanceSummary, so 3 holds only until the first call.
     */
    private static int decimalValFormKeyword = 3;

    /**
     * Builds the per-page performance summary tables from comma-separated rows,
     * converting times and accumulating totals, averages and percentiles for
     * each column group. The last row of each table holds the totals.
     */
    public static ArrayList<String[][]> getPagesDataForPerformanceSummary(Vector<String> statsData, int additionalColumnCnt, String tab, boolean useDMTM) {

        ArrayList<String[][]> modifiedData = new ArrayList<String[][]>();

        try {

            // Times are converted with getSecval using this unit, which defaults to Milliseconds
            // when the setting is missing.
            String timeUnit = DashboardConfigProperties.getKeyWordValue("transactionTimeUnit", "Milliseconds");
            // This is a static field overwritten on every call from configuration. A non-integer
            // setting throws, and the method returns null.
            decimalValFormKeyword = Integer.parseInt(DashboardConfigProperties.getKeyWordValue("numberOfDecimal", "0"));

            if (debugLevel > 1) 
                Log.debugLogAlways(className, "getPagesDataForPerformanceSummary", "", "", "Method Called with shellOutput  " + statsData.size());

            // The output widths are larger than the input spans because the rate columns and the
            // second RUNTIME_SEGMENTATION column take no input column. With useDMTM the 8 extra
            // pages columns are dropped.
            String[][] pagesData = new String[statsData.size()][12 + additionalColumnCnt + 8];
            if (useDMTM) {
                pagesData = new String[statsData.size()][12 + additionalColumnCnt];
            }

            // The sizes and timings tables have fixed widths of 18 and 23, whatever
            // additionalColumnCnt is.
            String[][] sizesData = new String[statsData.size()][18];

            String[][] timingsData = new String[statsData.size()][23];

            String start[] = null;
            // The tab duration must parse as a number, or the method returns null. "0" makes every
            // derived rate Infinity or NaN.
            double secondMeasure = Double.parseDouble(tab);
            // Needed to refer the values of performance summary table
            int pagesDataEndIndex = 9 + additionalColumnCnt + 4;
            // The end indices are input column positions. With additionalColumnCnt = 0, pages read
            // input columns 1 to 12 (end 13), sizes read 13 to 20 (end 21), and timings read from
            // 21 on. With useDMTM, pages read only 1 to 8 (end 9).
            if (useDMTM) {
                pagesDataEndIndex = 9 + additionalColumnCnt;
            }
            int sizesDataEndIndex = pagesDataEndIndex + 8;

            double totCountForPages = 0;
            double totAvgRateForPages = 0.0;
            double totAvgRateHrForPages = 0.0;
            double totAvgRateDayForPages = 0.0;
            double totErrorsForPages = 0;
            double totalResponseTimeForPages = 0;
            // These are sentinels for running minima and maxima. A column that no row supplies
            // leaves its sentinel in the totals row.
            double minResponseTimeForPages = Double.MAX_VALUE;
            double maxResponseTimeForPages = Double.MIN_VALUE;
            // One slot per data row, indexed by i - 1.
            String[] stdDevforTable = new String[statsData.size() - 1];
            HashMap<String, double[]> percentileDataforTable = new HashMap<String, double[]>();
            HashMap<String, Double> rangeDataforTable = new HashMap<String, Double>();

            double totalResponseSizeForPages = 0;
            double tot_Avg_Rate_ForPages = 0.0;
            double minutes_Avg_Rate_ForPages = 0.0;
            double hours_Avg_Rate_ForPages = 0.0;
            double days_Avg_Rate_ForPages = 0.0;
            double totByteSentForPages = 0;
            double minResponseSizeForPages = Double.MAX_VALUE;
            double maxResponseSizeForPages = Double.MIN_VALUE;
            double totalResponseSizeRecForPages = 0;
            double tot_Avg_RateRec_ForPages = 0.0;
            double minutes_Avg_RateRec_ForPages = 0.0;
            double hours_Avg_RateRec_ForPages = 0.0;
            double days_Avg_RateRec_ForPages = 0.0;
            double totByteRecForPages = 0;
            double minResponseSizeRecForPages = Double.MAX_VALUE;
            double maxResponseSizeRecForPages = Double.MIN_VALUE;

            double avgDnsDurForPagesDMTM = 0;
            double minDnsDurForPagesDMTM = Double.MAX_VALUE;
            double maxDnsDurForPagesDMTM = Double.MIN_VALUE;
            double avgConnDurForPagesDMTM = 0;
            double minConnDurForPagesDMTM = Double.MAX_VALUE;
            double maxConnDurForPagesDMTM = Double.MIN_VALUE;
            double avgSendTimeForPagesDMTM = 0;
            double minSendTimeForPagesDMTM = Double.MAX_VALUE;
            double maxSendTimeForPagesDMTM = Double.MIN_VALUE;
            double avgServerBusyTimeForPagesDMTM = 0;
            double minServerBusyTimeForPagesDMTM = Double.MAX_VALUE;
            double maxServerBusyTimeForPagesDMTM = Double.MIN_VALUE;
            double avgRCVTimeForPagesDMTM = 0;
            double minRCVTimeForPagesDMTM = Double.MAX_VALUE;
            double maxRCVTimeForPagesDMTM = Double.MIN_VALUE;
            double avgFirstBytesTimeForPagesDMTM = 0;
            double minFirstBytesTimeForPagesDMTM = Double.MAX_VALUE;
            double maxFirstBytesTimeForPagesDMTM = Double.MIN_VALUE;
            double avgLastBytesTimeForPagesDMTM = 0;
            double minLastBytesTimeForPagesDMTM = Double.MAX_VALUE;
            double maxLastBytesTimeForPagesDMTM = Double.MIN_VALUE;

            double totDnsDurForPagesDMTM = 0;
            double totConnDurForPagesDMTM = 0;
            double totSendTimeForPagesDMTM = 0;
            double totServerBusyTimeForPagesDMTM = 0;
            double totRCVTimeForPagesDMTM = 0;
            double totFirstByteTimeForPagesDMTM = 0;
            double totLastBytesTimeForPagesDMTM = 0;

            // An empty list never gets this far: stdDevforTable is sized size - 1, and -1 throws,
            // so the catch returns null. A header-only list returns null here.
            if (statsData == null || statsData.size() <= 1)
                return null;



            // The loop runs one pass past the last data row (i == statsData.size()). That extra
            // pass writes the totals into the final row, index size - 1. Data rows fill indices 0
            // to size - 2, because row 0 of statsData is the header and takes no output row.
            for (int i = 0; i <= statsData.size(); i++) {

                String tempData = null;
                String[] shellOutput = null;
                double avgRatePerSec = -1.0;
                double avgRatePerMin = -1.0;
                double avgRatePerHr = -1.0;
                double pageCount = -1.0;
                String pagesColumns = "";
                double dnsDur = 0.0;
                double connDur = 0.0;
                double sendTime = 0.0;
                double serverBusyTime = 0.0;
                double rcvTime = 0.0;
                double firstByteTime = 0.0;
                double lastBytesTime = 0.0;

                // pageColCnt is the output column and j is the input column; they differ. A branch
                // that writes a derived value does j = j - 1, so the same input column is read
                // again on the next pass while pageColCnt moves on. This lets one input column
                // yield several output columns.
                int pageColCnt = 0;
                if (i == 0) {
                    start = rptUtilsBean.split(statsData.get(i), ",");
                    // return when the header row has no data columns
                    if (start.length <= 1)
                        return null;
                } else {
                    for (int j = 0; j < start.length; j++) {
                        pagesColumns = start[j].trim();

                        // The totals pass reads only the header names and the accumulators;
                        // statsData has no row at this index.
                        if (i == statsData.size()) { // Total values calculation
                            if (pagesColumns.equals("pagename")) { // 0th column
                                // The label counts data rows only. Five lines in statsData give
                                // "Total (4 entries)", and two give "Total (1 entry)".
                                String pageName = "Total (" + (statsData.size() - 1);
                                if (statsData.size() == 2)
                                    pageName = pageName + " entry)";
                                else
                                    pageName = pageName + " entries)";
                                // Set pagename
                                pagesData[i - 1][0] = pageName;
                                sizesData[i - 1][0] = pageName;
                                timingsData[i - 1][0] = pageName;
                            } else if (j > 0 && j < pagesDataEndIndex) {
                                // The totals rate columns are the sums of the per-row rates, not a
                                // rate recomputed from total hits.
                                if (pageColCnt == 3) {
                                    pagesData[i - 1][pageColCnt] = totAvgRateForPages + "";
                                    j = j - 1; // since need to make entries in 3 columns
                                } else if (pageColCnt == 4) {
                                    pagesData[i - 1][pageColCnt] = totAvgRateHrForPages + "";
                                    j = j - 1; // since need to make entries in 3 columns
                                } else if (pageColCnt == 5) {
                                    pagesData[i - 1][pageColCnt] = totAvgRateDayForPages + "";
                                    j = j - 1; // since need to make entries in 3 columns
                                } else{
                                    // top_url_lists gets no "-" placeholder in the totals row. It
                                    // reaches the final else below and gets "-" there.
                                    if(!pagesColumns.equals("top_url_lists")){
                                       pagesData[i - 1][pageColCnt] = "-"; 
                                    }
                                    if (pagesColumns.equals("urlhits")) {
                                        pagesData[i - 1][pageColCnt] = totCountForPages + "";
                                    } else if (pagesColumns.equals("errorcounts")) {
                                        pagesData[i - 1][pageColCnt] = totErrorsForPages + "";
                                    } else if (pagesColumns.equals("error_percentage")) {
                                        // This is the error share of all hits in percent. Example:
                                        // 8 errors over 400 hits gives 2.0. A zero hit total gives
                                        // NaN, not an exception.
                                        pagesData[i - 1][pageColCnt] = (totErrorsForPages / totCountForPages) * 100 + "";
                                    } else if (pagesColumns.equals("run_time_mean")) {
                                        // Dividing the weighted sum by totCountForPages gives the
                                        // overall mean. With a zero total the double division
                                        // yields NaN or Infinity instead of throwing.
                                        pagesData[i - 1][pageColCnt] = totalResponseTimeForPages / totCountForPages + "";
                                    } else if (pagesColumns.equals("run_time_min")) {
                                        pagesData[i - 1][pageColCnt] = minResponseTimeForPages + "";
                                    } else if (pagesColumns.equals("run_time_max")) {
                                        pagesData[i - 1][pageColCnt] = maxResponseTimeForPages + "";
                                    } else if (pagesColumns.equals("run_time_stddev")) {
                                        // The totals row combines the per-row standard deviation
                                        // strings collected in stdDevforTable.
                                        pagesData[i - 1][pageColCnt] = ReportUtils.calculateStdDev(stdDevforTable) + "";
                                    } else if (pagesColumns.startsWith("RUNTIME_PERCENTILES")) {
                                        // The percentile rank is parsed from the column name
                                        // itself. "RUNTIME_PERCENTILES_P95" is computed at 95 over
                                        // the per-row values collected above.
                                        pagesData[i - 1][pageColCnt] = ReportUtils.calculatePercentile((double[]) percentileDataforTable.get(pagesColumns), Double.parseDouble(pagesColumns.replace("RUNTIME_PERCENTILES_P", ""))) + "";
                                    } else if (pagesColumns.startsWith("RUNTIME_SEGMENTATION")) {
                                        // The totals row first writes the summed counts over total
                                        // hits as a percentage, then as a fraction. Example: 30 +
                                        // 10 over 400 hits gives 10.0, then 0.1. A column name
                                        // missing from the map makes the unboxing throw, and the
                                        // method returns null.
                                        double rangePer = (double) rangeDataforTable.get(pagesColumns) / totCountForPages;
                                        pagesData[i - 1][pageColCnt] = rangePer * 100 + "";
                                        pageColCnt++;
                                        pagesData[i - 1][pageColCnt] = rangePer + "";
                                    }
                                    else {
                                        pagesData[i - 1][pageColCnt] = "-";
                                    }
                                }
                                // Resetting to 0 at the last pages input column, followed by the
                                // pageColCnt++ at the end of the loop body, makes the sizes table
                                // start at output column 1. Column 0 in every table keeps the page
                                // name.
                                if (j == pagesDataEndIndex - 1)
                                    pageColCnt = 0;
                            } else if (j >= pagesDataEndIndex && j < sizesDataEndIndex) {

                                // As for the data rows, the sizes totals are only written without
                                // useDMTM. Output columns 2 to 6 and 11 to 14 take no input
                                // column.
                                if (!useDMTM) {
                                    if (pageColCnt == 2) {
                                        sizesData[i - 1][pageColCnt] = "-";
                                        j = j - 1; // since need to make entries in 2 columns
                                    } else if (pageColCnt == 3) {
                                        sizesData[i - 1][pageColCnt] = tot_Avg_Rate_ForPages + "";
                                        j = j - 1; // since need to make entries in 3 columns
                                    } else if (pageColCnt == 4) {
                                        sizesData[i - 1][pageColCnt] = minutes_Avg_Rate_ForPages + "";
                                        j = j - 1; // since need to make entries in 3 columns
                                    } else if (pageColCnt == 5) {
                                        sizesData[i - 1][pageColCnt] = hours_Avg_Rate_ForPages + "";
                                        j = j - 1; // since need to make entries in 3 columns
                                    } else if (pageColCnt == 6) {
                                        sizesData[i - 1][pageColCnt] = days_Avg_Rate_ForPages + "";
                                        j = j - 1; // since need to make entries in 3 columns
                                    } else if (pageColCnt == 11) {
                                        sizesData[i - 1][pageColCnt] = tot_Avg_RateRec_ForPages + "";
                                        j = j - 1; // since need to make entries in 3 columns
                                    } else if (pageColCnt == 12) {
                                        sizesData[i - 1][pageColCnt] = minutes_Avg_RateRec_ForPages + "";
                                        j = j - 1; // since need to make entries in 3 columns
                                    } else if (pageColCnt == 13) {
                                        sizesData[i - 1][pageColCnt] = hours_Avg_RateRec_ForPages + "";
                                        j = j - 1; // since need to make entries in 3 columns
                                    } else if (pageColCnt == 14) {
                                        sizesData[i - 1][pageColCnt] = days_Avg_RateRec_ForPages + "";
                                        j = j - 1; // since need to make entries in 3 columns
                                    } else if (pagesColumns.equals("tot_bytes_sent")) {
                                        sizesData[i - 1][pageColCnt] = totalResponseSizeForPages + "";
                                    } else if (pagesColumns.equals("avg_bytes_sent")) {
                                        // Weighted sum over the summed tot_bytes_sent column. A
                                        // zero denominator gives NaN or Infinity.
                                        sizesData[i - 1][pageColCnt] = totByteSentForPages / totalResponseSizeForPages + "";
                                    } else if (pagesColumns.equals("min_bytes_sent")) {
                                        sizesData[i - 1][pageColCnt] = minResponseSizeForPages + "";
                                    } else if (pagesColumns.equals("max_bytes_sent")) {
                                        sizesData[i - 1][pageColCnt] = maxResponseSizeForPages + "";
                                    } else if (pagesColumns.equals("tot_bytes_rcd")) {
                                        sizesData[i - 1][pageColCnt] = totalResponseSizeRecForPages + "";
                                    } else if (pagesColumns.equals("avg_bytes_rcd")) {
                                        sizesData[i - 1][pageColCnt] = totByteRecForPages / totalResponseSizeRecForPages + "";
                                    } else if (pagesColumns.equals("min_bytes_rcd")) {
                                        sizesData[i - 1][pageColCnt] = minResponseSizeRecForPages + "";
                                    } else if (pagesColumns.equals("max_bytes_rcd")) {
                                        sizesData[i - 1][pageColCnt] = maxResponseSizeRecForPages + "";
                                    }if (j == sizesDataEndIndex - 1)
                                        pageColCnt = 0;
                                }
                            } else if (j >= sizesDataEndIndex) {
                                if (!useDMTM) {
                                    if (pageColCnt == 2) {// Not to sum up 
                                        timingsData[i - 1][pageColCnt] = "-";
                                        j = j - 1; // since need to make entries in 2 columns
                                    } else if (pagesColumns.equals("avg_dns_dur")) {
                                        // Weighted mean of the per-row averages. Example: avg 2
                                        // with tot 10 and avg 4 with tot 30 gives (20 + 120) / 40
                                        // = 3.5.
                                        timingsData[i - 1][pageColCnt] = avgDnsDurForPagesDMTM / totDnsDurForPagesDMTM + "";
                                    } else if (pagesColumns.equals("min_dns_dur")) {
                                        timingsData[i - 1][pageColCnt] = minDnsDurForPagesDMTM + "";
                                    } else if (pagesColumns.equals("max_dns_dur")) {
                                        timingsData[i - 1][pageColCnt] = maxDnsDurForPagesDMTM + "";
                                    } else if (pagesColumns.equals("avg_conn_dur")) {
                                        timingsData[i - 1][pageColCnt] = avgConnDurForPagesDMTM / totConnDurForPagesDMTM + "";
                                    } else if (pagesColumns.equals("min_conn_dur")) {
                                        timingsData[i - 1][pageColCnt] = minConnDurForPagesDMTM + "";
                                    } else if (pagesColumns.equals("max_conn_dur")) {
                                        timingsData[i - 1][pageColCnt] = maxConnDurForPagesDMTM + "";
                                    } else if (pagesColumns.equals("avg_send_time")) {
                                        timingsData[i - 1][pageColCnt] = avgSendTimeForPagesDMTM / totSendTimeForPagesDMTM + "";
                                    } else if (pagesColumns.equals("min_send_time")) {
                                        timingsData[i - 1][pageColCnt] = minSendTimeForPagesDMTM + "";
                                    } else if (pagesColumns.equals("max_send_time")) {
                                        timingsData[i - 1][pageColCnt] = maxSendTimeForPagesDMTM + "";
                                    } else if (pagesColumns.equals("avg_server_busy_time")) {
                                        timingsData[i - 1][pageColCnt] = avgServerBusyTimeForPagesDMTM / totServerBusyTimeForPagesDMTM + "";
                                    } else if (pagesColumns.equals("min_server_busy_time")) {
                                        timingsData[i - 1][pageColCnt] = minServerBusyTimeForPagesDMTM + "";
                                    } else if (pagesColumns.equals("max_server_busy_time")) {
                                        timingsData[i - 1][pageColCnt] = maxServerBusyTimeForPagesDMTM + "";
                                    } else if (pagesColumns.equals("avg_rcv_time")) {
                                        timingsData[i - 1][pageColCnt] = avgRCVTimeForPagesDMTM / totRCVTimeForPagesDMTM + "";
                                    } else if (pagesColumns.equals("min_rcv_time")) {
                                        timingsData[i - 1][pageColCnt] = minRCVTimeForPagesDMTM + "";
                                    } else if (pagesColumns.equals("max_rcv_time")) {
                                        timingsData[i - 1][pageColCnt] = maxRCVTimeForPagesDMTM + "";
                                    } else if (pagesColumns.equals("avg_time_to_first_bytes")) {
                                        timingsData[i - 1][pageColCnt] = avgFirstBytesTimeForPagesDMTM / totFirstByteTimeForPagesDMTM + "";
                                    } else if (pagesColumns.equals("min_time_to_first_bytes")) {
                                        timingsData[i - 1][pageColCnt] = minFirstBytesTimeForPagesDMTM + "";
                                    } else if (pagesColumns.equals("max_time_to_first_bytes")) {
                                        timingsData[i - 1][pageColCnt] = maxFirstBytesTimeForPagesDMTM + "";
                                    } else if (pagesColumns.equals("avg_time_to_last_bytes")) {
                                        timingsData[i - 1][pageColCnt] = avgLastBytesTimeForPagesDMTM / totLastBytesTimeForPagesDMTM + "";
                                    } else if (pagesColumns.equals("min_time_to_last_bytes")) {
                                        timingsData[i - 1][pageColCnt] = minLastBytesTimeForPagesDMTM + "";
                                    } else if (pagesColumns.equals("max_time_to_last_bytes")) {
                                        timingsData[i - 1][pageColCnt] = maxLastBytesTimeForPagesDMTM + "";
                                    } else {
                                        // other columns take no output column
                                        continue;
                                    }
                                }
                            }
                        } else {
                            // Each row is split once, on first use. It must have at least as many
                            // fields as the header. A shorter row throws on shellOutput[j], and
                            // the whole method then returns null through the catch block.
                            if (shellOutput == null) {
                                shellOutput = rptUtilsBean.split(statsData.get(i), ",");
                            }
                            
                            if(shellOutput[j] != null){
                                // A value matching this pattern is logged and replaced by "0"
                                // before any parsing. The sums, minima and weighted averages below
                                // therefore never see it.
                                if (Pattern.matches("^-[0-9]*(.[0-9]+)?$", shellOutput[j])) {
                                    Log.errorLog(className, "getPagesDataForPerformanceSummary", "", "", "column value is "+shellOutput[j] +" for column "+pagesColumns+" where page name is "+shellOutput[0]);
                                    shellOutput[j] = "0";
                                }
                            }
                            // The header names decide the branch, so columns can appear in any
                            // order, subject to the weighting dependencies noted below.
                            if (pagesColumns.equals("pagename")) {
                                // Set pagename
                                pagesData[i - 1][j] = shellOutput[j];
                                sizesData[i - 1][j] = shellOutput[j];
                                timingsData[i - 1][j] = shellOutput[j];
                            } else if (j > 0 && j < pagesDataEndIndex) {
                                if (pageColCnt == 3) {
                                    // The per-second rate is the row's output column 1 divided by
                                    // the tab duration, so column 1 must be filled earlier in the
                                    // same row. Example: 600 in column 1 with tab "300" gives
                                    // 2.0/sec, then 7200.0/hr and 172800.0/day in the next two
                                    // columns.
                                    avgRatePerSec = Double.parseDouble(pagesData[i - 1][1]) / secondMeasure;

                                    // Used in calculations of summary report after the loops are ended
                                    totAvgRateForPages += avgRatePerSec;

                                    pagesData[i - 1][pageColCnt] = avgRatePerSec + "";
                                    j = j - 1; // since need to make entries in 3 columns
                                } else if (pageColCnt == 4) {
                                    // This derives from avgRatePerSec set by the previous pass of
                                    // the same row; it only has a meaning when column 3 was
                                    // written just before it.
                                    avgRatePerHr = avgRatePerSec * 60 * 60;

                                    // Used in calculations of summary report after the loops are ended
                                    totAvgRateHrForPages += avgRatePerHr;

                                    pagesData[i - 1][pageColCnt] = avgRatePerHr + "";
                                    j = j - 1; // since need to make entries in 3 columns
                                } else if (pageColCnt == 5) {

                                    // Used in calculations of summary report after the loops are ended
                                    totAvgRateDayForPages += avgRatePerHr * 24;

                                    // The day rate reuses avgRatePerHr from column 4, so columns
                                    // 3, 4 and 5 must stay in this order.
                                    pagesData[i - 1][pageColCnt] = avgRatePerHr * 24 + "";
                                    j = j - 1; // since need to make entries in 3 columns
                                } else{
                                    double pagesDataCol = 0.0;
                                    // top_url_lists is not numeric, so it is not parsed. It falls
                                    // through to the final else and is copied as text.
                                    if(!pagesColumns.equals("top_url_lists")){
                                       pagesDataCol = Double.parseDouble(shellOutput[j].trim()); 
                                    }
                                    if (pagesColumns.equals("urlhits")) {
                                        totCountForPages += pagesDataCol;
                                        pageCount = pagesDataCol;
                                        pagesData[i - 1][pageColCnt] = shellOutput[j].trim();
                                    } else if (pagesColumns.equals("errorcounts")) {
                                        totErrorsForPages += pagesDataCol;
                                        pagesData[i - 1][pageColCnt] = shellOutput[j].trim();
                                    } else if (pagesColumns.equals("run_time_mean")) {
                                        // Mean, min, max and percentile times are converted before
                                        // they are stored or accumulated, so each page row and the
                                        // totals use the same unit.
                                        pagesDataCol = GraphNameUtils.getSecval(pagesDataCol, timeUnit);
                                        // The mean is weighted by input column 1 before summing,
                                        // so the totals row gets a hit-weighted mean. Example: 0.2
                                        // over 100 hits and 0.5 over 300 hits gives (20 + 150) /
                                        // 400 = 0.425.
                                        totalResponseTimeForPages += pagesDataCol * Double.parseDouble(shellOutput[1].trim());
                                        pagesData[i - 1][pageColCnt] = String.valueOf(pagesDataCol);
                                    } else if (pagesColumns.equals("run_time_min")) {
                                        pagesDataCol = GraphNameUtils.getSecval(pagesDataCol, timeUnit);
                                        pagesData[i - 1][pageColCnt] = String.valueOf(pagesDataCol);
                                        // The running minimum is compared after conversion, so it
                                        // shares the unit of the stored values.
                                        minResponseTimeForPages = minResponseTimeForPages > pagesDataCol ? pagesDataCol : minResponseTimeForPages;
                                    } else if (pagesColumns.equals("run_time_max")) {
                                        pagesDataCol = GraphNameUtils.getSecval(pagesDataCol, timeUnit);
                                        maxResponseTimeForPages = maxResponseTimeForPages > pagesDataCol ? maxResponseTimeForPages : pagesDataCol;
                                        pagesData[i - 1][pageColCnt] = String.valueOf(pagesDataCol);
                                    } else if (pagesColumns.equals("run_time_stddev")) {
                                        
                                        // Standard deviations are kept as raw text with one slot
                                        // per data row; unlike the times, they get no getSecval
                                        // conversion. A row lacking the column leaves its slot
                                        // null.
                                        stdDevforTable[i - 1] = shellOutput[j].trim();
                                        pagesData[i - 1][pageColCnt] = shellOutput[j].trim();
                                    } else if (pagesColumns.startsWith("RUNTIME_PERCENTILES")) {
                                        if (percentileDataforTable.get(pagesColumns) != null) {
                                            pagesDataCol = GraphNameUtils.getSecval(pagesDataCol, timeUnit);
                                            double percentileArr[] = percentileDataforTable.get(pagesColumns);
                                            percentileArr[i - 1] = pagesDataCol;
                                            percentileDataforTable.put(pagesColumns, percentileArr);
                                        } else {
                                            pagesDataCol = GraphNameUtils.getSecval(pagesDataCol, timeUnit);
                                            // Each percentile column gets one array with a slot
                                            // per data row, indexed by i - 1. A row without that
                                            // column leaves its slot at 0.0.
                                            double percentileArr[] = new double[statsData.size() - 1];
                                            percentileArr[i - 1] = pagesDataCol;
                                            percentileDataforTable.put(pagesColumns, percentileArr);
                                        }
                                        pagesData[i - 1][pageColCnt] = String.valueOf(pagesDataCol);
                                    } else if (pagesColumns.startsWith("RUNTIME_SEGMENTATION")) {
                                        pagesData[i - 1][pageColCnt] = shellOutput[j].trim();
                                        pageColCnt++;
                                        // Each RUNTIME_SEGMENTATION column fills two output
                                        // columns: the raw percentage, and the count it stands for
                                        // (hits * percent / 100). Example: 200 hits at 15 gives
                                        // 30.0. pageCount comes from urlhits in the same row; if
                                        // urlhits comes later or is absent, it is still -1.
                                        double rangeCntPer = (pageCount * pagesDataCol) / 100;
                                        pagesData[i - 1][pageColCnt] = rangeCntPer + "";
                                        if (rangeDataforTable.get(pagesColumns) != null) {
                                            rangeDataforTable.put(pagesColumns, (double) rangeDataforTable.get(pagesColumns) + rangeCntPer);
                                        } else {
                                            rangeDataforTable.put(pagesColumns, rangeCntPer);
                                        }
                                    } 
                                    else {
                                        pagesData[i - 1][pageColCnt] = shellOutput[j].trim();
                                    }
                                }

                                if (j == pagesDataEndIndex - 1)
                                    pageColCnt = 0;
                            } else if (j >= pagesDataEndIndex && j < sizesDataEndIndex) {
                                // With useDMTM the sizes and timings tables get nothing here, so
                                // their rows hold only the page name and nulls.
                                if (!useDMTM) {
                                    // Sizes output column 2 copies input column 2 of the row, not
                                    // the current column. The current column is then read again
                                    // for the next output column.
                                    if (pageColCnt == 2) {
                                        sizesData[i - 1][pageColCnt] = shellOutput[2].trim();
                                        j = j - 1; // since need to make entries in 2 columns
                                    } else if (pageColCnt == 3) {
                                        // The sent-rate chain reads sizes output column 1 and
                                        // fills columns 3 to 6 as per second, minute, hour and
                                        // day. Example: 600 over "300" gives 2.0, 120.0, 7200.0
                                        // and 172800.0.
                                        avgRatePerSec = Double.parseDouble(sizesData[i - 1][1]) / secondMeasure;
                                        // Used in calculations of summary report after the loops are ended
                                        tot_Avg_Rate_ForPages += avgRatePerSec;
                                        sizesData[i - 1][pageColCnt] = avgRatePerSec + "";
                                        j = j - 1; // since need to make entries in 3 columns
                                    }
                                    //for minute
                                    else if (pageColCnt == 4) {
                                        avgRatePerMin = avgRatePerSec * 60;
                                        // Used in calculations of summary report after the loops are ended
                                        minutes_Avg_Rate_ForPages += avgRatePerMin;
                                        sizesData[i - 1][pageColCnt] = avgRatePerMin + "";
                                        j = j - 1; // since need to make entries in 3 columns                                                
                                    } //for hour
                                    else if (pageColCnt == 5) {
                                        avgRatePerHr = avgRatePerMin * 60;
                                        // Used in calculations of summary report after the loops are ended
                                        hours_Avg_Rate_ForPages += avgRatePerHr;
                                        sizesData[i - 1][pageColCnt] = avgRatePerHr + "";
                                        j = j - 1; // since need to make entries in 3 columns                                                
                                    } //for day
                                    else if (pageColCnt == 6) {
                                        // Used in calculations of summary report after the loops are ended
                                        days_Avg_Rate_ForPages += avgRatePerHr * 24;
                                        sizesData[i - 1][pageColCnt] = avgRatePerHr * 24 + "";
                                        j = j - 1; // since need to make entries in 3 columns                                                
                                    } else if (pageColCnt == 11) {
                                        // The received rate uses the raw text of output column 9
                                        // captured in tempData. If that text was not captured, it
                                        // falls back to the stored column 9 value. tempData is
                                        // declared per row, so it never carries over between rows.
                                        if (tempData != null) {
                                            avgRatePerSec = Double.parseDouble(tempData) / secondMeasure;
                                        } else {
                                            avgRatePerSec = Double.parseDouble(sizesData[i - 1][9]) / secondMeasure;
                                        }
                                        // Used in calculations of summary report after the loops are ended
                                        tot_Avg_RateRec_ForPages += avgRatePerSec;
                                        sizesData[i - 1][pageColCnt] = avgRatePerSec + "";
                                        j = j - 1; // since need to make entries in 3 columns
                                    } else if (pageColCnt == 12) {
                                        avgRatePerMin = avgRatePerSec * 60;
                                        // Used in calculations of summary report after the loops are ended
                                        minutes_Avg_RateRec_ForPages += avgRatePerMin;
                                        sizesData[i - 1][pageColCnt] = avgRatePerMin + "";
                                        j = j - 1; // since need to make entries in 3 columns                                                
                                    } else if (pageColCnt == 13) {
                                        avgRatePerHr = avgRatePerMin * 60;
                                        // Used in calculations of summary report after the loops are ended
                                        hours_Avg_RateRec_ForPages += avgRatePerHr;
                                        sizesData[i - 1][pageColCnt] = avgRatePerHr + "";
                                        j = j - 1;// since need to make entries in 3 columns                                                
                                    } else if (pageColCnt == 14) {
                                        // Used in calculations of summary report after the loops are ended
                                        days_Avg_RateRec_ForPages += avgRatePerHr * 24;
                                        sizesData[i - 1][pageColCnt] = avgRatePerHr * 24 + "";
                                        j = j - 1;// since need to make entries in 3 columns                                                
                                    } else {
                                        double sizesDataCol = 0.0;
                                        sizesDataCol = Double.parseDouble(shellOutput[j].trim());
                                        if (pagesColumns.equals("tot_bytes_sent")) {
                                            totalResponseSizeForPages += sizesDataCol;
                                        } else if (pagesColumns.equals("avg_bytes_sent")) {
                                            // The sizes avg, min and max columns go through the
                                            // same getSecval conversion as the times.
                                            sizesDataCol = GraphNameUtils.getSecval(sizesDataCol, timeUnit);
                                            // avg_bytes_sent is weighted by sizes output column 1.
                                            // The totals row divides this sum by the summed
                                            // tot_bytes_sent, not by a hit count.
                                            totByteSentForPages += Double.parseDouble(sizesData[i - 1][1]) * sizesDataCol;
                                        } else if (pagesColumns.equals("min_bytes_sent")) {
                                            sizesDataCol = GraphNameUtils.getSecval(sizesDataCol, timeUnit);
                                            minResponseSizeForPages = minResponseSizeForPages > sizesDataCol ? sizesDataCol : minResponseSizeForPages;
                                        } else if (pagesColumns.equals("max_bytes_sent")) {
                                            sizesDataCol = GraphNameUtils.getSecval(sizesDataCol, timeUnit);
                                            maxResponseSizeForPages = maxResponseSizeForPages > sizesDataCol ? maxResponseSizeForPages : sizesDataCol;
                                        } else if (pagesColumns.equals("tot_bytes_rcd")) {
                                            totalResponseSizeRecForPages += sizesDataCol;
                                        } else if (pagesColumns.equals("avg_bytes_rcd")) {
                                            sizesDataCol = GraphNameUtils.getSecval(sizesDataCol, timeUnit);
                                            totByteRecForPages += Double.parseDouble(sizesData[i - 1][9].trim()) * sizesDataCol;
                                        } else if (pagesColumns.equals("min_bytes_rcd")) {
                                            sizesDataCol = GraphNameUtils.getSecval(sizesDataCol, timeUnit);
                                            minResponseSizeRecForPages = minResponseSizeRecForPages > sizesDataCol ? sizesDataCol : minResponseSizeRecForPages;
                                        } else if (pagesColumns.equals("max_bytes_rcd")) {
                                            sizesDataCol = GraphNameUtils.getSecval(sizesDataCol, timeUnit);
                                            maxResponseSizeRecForPages = maxResponseSizeRecForPages > sizesDataCol ? maxResponseSizeRecForPages : sizesDataCol;
                                        }
                                        // tempData keeps the trimmed input text. sizesData[9] may
                                        // instead hold the getSecval-converted value.
                                        if (pageColCnt == 9)
                                            tempData = shellOutput[j].trim();
                                        sizesData[i - 1][pageColCnt] = String.valueOf(sizesDataCol);
                                    }
                                    if (j == sizesDataEndIndex - 1)
                                        pageColCnt = 0;
                                }
                            } else {
                                // tot_* columns only feed the weighted averages and take no output column
                                if (pagesColumns.equals("tot_dns_dur") && !useDMTM) {
                                    // A tot_* value never takes an output column: continue skips
                                    // the pageColCnt++. It also becomes the weight for the
                                    // matching avg_* column later in the same row, so tot_* must
                                    // come before its avg_* in the input.
                                    dnsDur = Double.parseDouble(shellOutput[j].trim());
                                    totDnsDurForPagesDMTM += dnsDur;
                                    continue;
                                } else if (pagesColumns.equals("tot_conn_dur") && !useDMTM) {
                                    connDur = Double.parseDouble(shellOutput[j].trim());
                                    totConnDurForPagesDMTM += connDur;
                                    continue;
                                } else if (pagesColumns.equals("tot_send_time") && !useDMTM) {
                                    sendTime = Double.parseDouble(shellOutput[j].trim());
                                    totSendTimeForPagesDMTM += sendTime;
                                    continue;
                                } else if (pagesColumns.equals("tot_server_busy_time") && !useDMTM) {
                                    serverBusyTime = Double.parseDouble(shellOutput[j].trim());
                                    totServerBusyTimeForPagesDMTM += serverBusyTime;
                                    continue;
                                } else if (pagesColumns.equals("tot_rcv_time") && !useDMTM) {
                                    rcvTime = Double.parseDouble(shellOutput[j].trim());
                                    totRCVTimeForPagesDMTM += rcvTime;
                                    continue;
                                } else if (pagesColumns.equals("total_time_to_first_bytes") && !useDMTM) {
                                    firstByteTime = Double.parseDouble(shellOutput[j].trim());
                                    totFirstByteTimeForPagesDMTM += firstByteTime;
                                    continue;
                                } else if (pagesColumns.equals("total_time_to_last_bytes") && !useDMTM) {
                                    lastBytesTime = Double.parseDouble(shellOutput[j].trim());
                                    totLastBytesTimeForPagesDMTM += lastBytesTime;
                                    continue;
                                } else if (j >= sizesDataEndIndex && !useDMTM) {
                                    double timingsDataCol = Double.parseDouble(shellOutput[j].trim());
                                    if (pagesColumns.equals("avg_dns_dur")) {
                                        timingsDataCol = GraphNameUtils.getSecval(timingsDataCol, timeUnit);
                                        // Each average is multiplied by the row's tot_* value and
                                        // summed. The totals row divides this sum by the summed
                                        // tot_* values to get a weighted mean.
                                        avgDnsDurForPagesDMTM += timingsDataCol * dnsDur;
                                    } else if (pagesColumns.equals("min_dns_dur")) {
                                        timingsDataCol = GraphNameUtils.getSecval(timingsDataCol, timeUnit);
                                        minDnsDurForPagesDMTM = minDnsDurForPagesDMTM > timingsDataCol ? timingsDataCol : minDnsDurForPagesDMTM;
                                    } else if (pagesColumns.equals("max_dns_dur")) {
                                        timingsDataCol = GraphNameUtils.getSecval(timingsDataCol, timeUnit);
                                        maxDnsDurForPagesDMTM = maxDnsDurForPagesDMTM > timingsDataCol ? maxDnsDurForPagesDMTM : timingsDataCol;
                                    } else if (pagesColumns.equals("avg_conn_dur")) {
                                        timingsDataCol = GraphNameUtils.getSecval(timingsDataCol, timeUnit);
                                        avgConnDurForPagesDMTM += timingsDataCol * connDur;
                                    } else if (pagesColumns.equals("min_conn_dur")) {
                                        timingsDataCol = GraphNameUtils.getSecval(timingsDataCol, timeUnit);
                                        minConnDurForPagesDMTM = minConnDurForPagesDMTM > timingsDataCol ? timingsDataCol : minConnDurForPagesDMTM;
                                    } else if (pagesColumns.equals("max_conn_dur")) {
                                        timingsDataCol = GraphNameUtils.getSecval(timingsDataCol, timeUnit);
                                        maxConnDurForPagesDMTM = maxConnDurForPagesDMTM > timingsDataCol ? maxConnDurForPagesDMTM : timingsDataCol;
                                    } else if (pagesColumns.equals("avg_send_time")) {
                                        timingsDataCol = GraphNameUtils.getSecval(timingsDataCol, timeUnit);
                                        avgSendTimeForPagesDMTM += timingsDataCol * sendTime;
                                    } else if (pagesColumns.equals("min_send_time")) {
                                        timingsDataCol = GraphNameUtils.getSecval(timingsDataCol, timeUnit);
                                        minSendTimeForPagesDMTM = minSendTimeForPagesDMTM > timingsDataCol ? timingsDataCol : minSendTimeForPagesDMTM;
                                    } else if (pagesColumns.equals("max_send_time")) {
                                        timingsDataCol = GraphNameUtils.getSecval(timingsDataCol, timeUnit);
                                        maxSendTimeForPagesDMTM = maxSendTimeForPagesDMTM > timingsDataCol ? maxSendTimeForPagesDMTM : timingsDataCol;
                                    } else if (pagesColumns.equals("avg_server_busy_time")) {
                                        timingsDataCol = GraphNameUtils.getSecval(timingsDataCol, timeUnit);
                                        avgServerBusyTimeForPagesDMTM += timingsDataCol * serverBusyTime;
                                    } else if (pagesColumns.equals("min_server_busy_time")) {
                                        timingsDataCol = GraphNameUtils.getSecval(timingsDataCol, timeUnit);
                                        minServerBusyTimeForPagesDMTM = minServerBusyTimeForPagesDMTM > timingsDataCol ? timingsDataCol : minServerBusyTimeForPagesDMTM;
                                    } else if (pagesColumns.equals("max_server_busy_time")) {
                                        timingsDataCol = GraphNameUtils.getSecval(timingsDataCol, timeUnit);
                                        maxServerBusyTimeForPagesDMTM = maxServerBusyTimeForPagesDMTM > timingsDataCol ? maxServerBusyTimeForPagesDMTM : timingsDataCol;
                                    } else if (pagesColumns.equals("avg_rcv_time")) {
                                        timingsDataCol = GraphNameUtils.getSecval(timingsDataCol, timeUnit);
                                        avgRCVTimeForPagesDMTM += timingsDataCol * rcvTime;
                                    } else if (pagesColumns.equals("min_rcv_time")) {
                                        timingsDataCol = GraphNameUtils.getSecval(timingsDataCol, timeUnit);
                                        minRCVTimeForPagesDMTM = minRCVTimeForPagesDMTM > timingsDataCol ? timingsDataCol : minRCVTimeForPagesDMTM;
                                    } else if (pagesColumns.equals("max_rcv_time")) {
                                        timingsDataCol = GraphNameUtils.getSecval(timingsDataCol, timeUnit);
                                        maxRCVTimeForPagesDMTM = maxRCVTimeForPagesDMTM > timingsDataCol ? maxRCVTimeForPagesDMTM : timingsDataCol;
                                    } else if (pagesColumns.equals("avg_time_to_first_bytes")) {
                                        timingsDataCol = GraphNameUtils.getSecval(timingsDataCol, timeUnit);
                                        avgFirstBytesTimeForPagesDMTM += timingsDataCol * firstByteTime;
                                    } else if (pagesColumns.equals("min_time_to_first_bytes")) {
                                        timingsDataCol = GraphNameUtils.getSecval(timingsDataCol, timeUnit);
                                        minFirstBytesTimeForPagesDMTM = minFirstBytesTimeForPagesDMTM > timingsDataCol ? timingsDataCol : minFirstBytesTimeForPagesDMTM;
                                    } else if (pagesColumns.equals("max_time_to_first_bytes")) {
                                        timingsDataCol = GraphNameUtils.getSecval(timingsDataCol, timeUnit);
                                        maxFirstBytesTimeForPagesDMTM = maxFirstBytesTimeForPagesDMTM > timingsDataCol ? maxFirstBytesTimeForPagesDMTM : timingsDataCol;
                                    } else if (pagesColumns.equals("avg_time_to_last_bytes")) {
                                        timingsDataCol = GraphNameUtils.getSecval(timingsDataCol, timeUnit);
                                        avgLastBytesTimeForPagesDMTM += timingsDataCol * lastBytesTime;
                                    } else if (pagesColumns.equals("min_time_to_last_bytes")) {
                                        timingsDataCol = GraphNameUtils.getSecval(timingsDataCol, timeUnit);
                                        minLastBytesTimeForPagesDMTM = minLastBytesTimeForPagesDMTM > timingsDataCol ? timingsDataCol : minLastBytesTimeForPagesDMTM;
                                    } else if (pagesColumns.equals("max_time_to_last_bytes")) {
                                        timingsDataCol = GraphNameUtils.getSecval(timingsDataCol, timeUnit);
                                        maxLastBytesTimeForPagesDMTM = maxLastBytesTimeForPagesDMTM > timingsDataCol ? maxLastBytesTimeForPagesDMTM : timingsDataCol;
                                    }
                                    // Output column 2 of the timings table copies input column 2,
                                    // as in the sizes table, and the current input column is read
                                    // again.
                                    if (pageColCnt == 2) {
                                        timingsData[i - 1][pageColCnt] = shellOutput[2].trim();
                                        j = j - 1;// since need to make entries in 2 columns  
                                    } else {
                                        timingsData[i - 1][pageColCnt] = String.valueOf(timingsDataCol);
                                    }
                                }
                            }
                        }
                        // Every branch that consumes or derives a column reaches this increment.
                        // Only the continue branches skip it, and they take no output column.
                        pageColCnt++;
                    }

                }
            }

            // Callers receive the three tables in this order: pages, sizes, timings. Each has the
            // totals as its last row.
            modifiedData.add(pagesData);
            modifiedData.add(sizesData);
            modifiedData.add(timingsData);

            return modifiedData;
        } catch (Exception e) {
            // Any failure while parsing or indexing is logged here, and the method returns null
            // instead of partial tables.
            Log.stackTraceLog(className, "getPagesDataForPerformanceSummary", "", "", "Exception - ", e);
        }
        return null;
    }

}
