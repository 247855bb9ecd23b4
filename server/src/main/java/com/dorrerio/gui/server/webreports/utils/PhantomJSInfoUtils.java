/*
 * Reads chart-generation settings from Config once at construction, works out how many worker
 * threads a given number of chart tasks needs, and then renders charts by handing one
 * ReportCallable per JSON file to a fixed thread pool. The constructor must run first, because
 * both chart methods size their pool from threadCount and use the version type and JSON-backup
 * flag it settled. Each chart method picks an image width and destination from the report type and
 * flags, submits tasks numbered 1 to task, waits on each future in turn, and shuts the pool down.
 * Unless backupJson is set, it then deletes the JSON inputs. The two chart methods differ in
 * default width, an extra images directory for one report variation, and the delete call they use.
 */
package com.dorrerio.gui.server.webreports.utils;

import com.dorrerio.gui.server.webMultiDcReports.utils.ReportHighChartGenerateAndSave;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import pac1.Bean.Config;
import pac1.Bean.Log;
import pac1.Bean.Reports.ReportUtils;

public class PhantomJSInfoUtils {

    /**
     * Label passed as the class argument of every Log call in this class.
     */
    private String className = "PhantomJSInfoUtils";

    /**
     * These defaults hold whenever the matching Config key is empty or fails to read. When
     * PhantomJS is disabled, the constructor reads none of the other keys, so they all keep these
     * values and threadCount stays 1.
     */
    private boolean phantomJSEnabled = true;
    /**
     * Number of chart tasks one thread is meant to handle; it is the divisor when threadCount is
     * derived.
     */
    private int requestPerThread = 500;
    private int threadCount = 1;
    /**
     * Upper bound applied to threadCount after it is derived.
     */
    private int maxThreadLimit = 10;
    /**
     * Minutes to wait on each future in turn; every future gets its own wait, so the total wait
     * can exceed this value.
     */
    private int threadTimeout = 20;
    /**
     * When false, the JSON inputs are deleted after the charts are made; when true, they are kept.
     */
    private boolean backupJson = false;
    /**
     * Script selector passed to ReportCallable: V1 chooses chartGeneration.sh, and any other value
     * is forced to V2 when a chart method runs.
     */
    private String phantomVersionType = "V2";
    /**
     * Built once at class load from the work path; it serves as both the image destination and the
     * delete target when isOnlyChart is set.
     */
    private static final String alertChartPath = Config.getWorkPath() + "/webapps/common/unifiedConfig/alert/charts";

    /**
     * numOfTask is used only to size threadCount; a debugLevel above 3 turns on extra error
     * logging and a summary of the settings read.
     */
    public PhantomJSInfoUtils(byte debugLevel, int numOfTask) {
        try {
            // Boolean.parseBoolean never throws and returns false for anything but a
            // case-insensitive "true", so a value such as "yes" disables PhantomJS; only an
            // exception while reading the key falls back to enabled.
            if (Config.getValue("phantomJSEnabled").length() > 0) {
                phantomJSEnabled = Boolean.parseBoolean(Config.getValue("phantomJSEnabled"));
            } else {
                phantomJSEnabled = true;
            }
        } catch (Exception ex) {
            phantomJSEnabled = true;
            Log.errorLog(className, "PhantomJSInfoUtils", "", "", "error in reading PhantomJSEnabled keyword");
        }

        // The remaining keys are read only when PhantomJS is enabled, and each follows the same
        // pattern: an empty value or any exception, such as a non-numeric number, takes the
        // default.
        if (phantomJSEnabled) {
            try {
                if (Config.getValue("requestPerThread").length() > 0) {
                    requestPerThread = Integer.parseInt(Config.getValue("requestPerThread"));
                } else {
                    requestPerThread = 500;
                }
            } catch (Exception ex) {
                Log.errorLog(className, "PhantomJSInfoUtils", "", "", "error in reading requestPerThread keyword");
                requestPerThread = 500;

                if (debugLevel > 3)
                    Log.errorLog(className, "PhantomJSInfoUtils", "", "", "error in reading requestPerThread keyword");
            }

            try {
                if (Config.getValue("maxThreadLimit").length() > 0) {
                    maxThreadLimit = Integer.parseInt(Config.getValue("maxThreadLimit"));
                } else {
                    maxThreadLimit = 10;
                }
            } catch (Exception ex) {
                maxThreadLimit = 10;
                if (debugLevel > 3)
                    Log.errorLog(className, "PhantomJSInfoUtils", "", "", "error in reading maxThreadLimit keyword");
            }

            try {
                if (Config.getValue("threadTimeout").length() > 0) {
                    threadTimeout = Integer.parseInt(Config.getValue("threadTimeout"));
                } else {
                    threadTimeout = 20;
                }
            } catch (Exception ex) {
                threadTimeout = 20;
                if (debugLevel > 3)
                    Log.errorLog(className, "PhantomJSInfoUtils", "", "", "error in reading threadTimeout keyword");
            }

            try {
                if (Config.getValue("backupJson").length() > 0) {
                    backupJson = Boolean.parseBoolean(Config.getValue("backupJson"));
                } else {
                    backupJson = false;
                }
            } catch (Exception ex) {
                backupJson = false;
                if (debugLevel > 3)
                    Log.errorLog(className, "PhantomJSInfoUtils", "", "", "error in reading backupJson keyword");
            }

            try {
                // The value is kept as configured, without trimming; the chart methods normalize
                // it to V1 or V2 later.
                if (Config.getValue("phantomVerionType").length() > 0) {
                    phantomVersionType = Config.getValue("phantomVerionType");
                } else {
                    phantomVersionType = "V2";
                }
            } catch (Exception ex) {
                phantomVersionType = "V2";
                if (debugLevel > 3)
                    Log.errorLog(className, "PhantomJSInfoUtils", "", "", "error in reading phantomVerionType keyword");
            }
            if (phantomJSEnabled) {
                try {
                    // Ceiling division of tasks by requestPerThread, then capped. For example,
                    // 1200 tasks at 500 per thread gives 2 plus 1 for the remainder of 200, so 3
                    // threads; 1000 tasks gives exactly 2; 500 or fewer leaves the default of 1.
                    if (numOfTask > requestPerThread) {
                        threadCount = numOfTask / requestPerThread;
                        if (((numOfTask % requestPerThread) > 0))
                            threadCount = threadCount + 1;
                    }

                    // With the default cap of 10, 6000 tasks at 500 each would need 12 threads but
                    // gets 10, so each thread works through more than requestPerThread tasks.
                    if (threadCount > maxThreadLimit)
                        threadCount = maxThreadLimit;
                } catch (Exception ex) {
                    // A requestPerThread of 0 with any positive task count makes the division
                    // throw ArithmeticException, which lands here and resets the pool to a single
                    // thread.
                    Log.stackTraceLog(className, "PhantomJSInfoUtils", "", "", "Exception - ", ex);
                    threadCount = 1;
                }
            }

            if (debugLevel > 3) {
                Log.errorLog(className, "PhantomJSInfoUtils", "", "", "Phantom JS Executed with following attributes [requestPerThread=" + requestPerThread + "],[threadCount=" + threadCount + "],[maxThreadLimit=" + maxThreadLimit + "],[threadTimeout=" + threadTimeout + "],[backupJson=" + backupJson + "]");
            }
        } else {
            // Logged regardless of debugLevel.
            Log.debugLogAlways(className, "PhantomJSInfoUtils", "", "", "Phantom JS is disabled");
        }

    }

    /**
     * Generates one chart image per JSON file numbered 1 to task and blocks until every future has
     * finished or timed out. isOnlyChart reads numbered JSON from the chart-only location and
     * writes to alertChartPath. isHighChart overrides both paths with the high-chart locations,
     * and isAlert redirects only the image destination. Failures are logged, not thrown.
     */
    public void createChartsFromJson(int reportType, int testRun, String directoryName, int task, boolean isAlert, byte debugLevel, boolean isHighChart, boolean isOnlyChart) {
        // Default width for report types not matched below.
        int imgWidth = 1050;
        ExecutorService executor = null;
        List<Future<Object>> lst = null;
        Future<Object> future;
        String threadName = "Thread:";
        String imagesDestinationPath = null, jsonPath = null;
        try {
            if (reportType == ReportUtils.WORD_REPORT || reportType == ReportUtils.Cmp_WORD_Report) {
                imgWidth = 520;
            } else if (reportType == ReportUtils.STATS_REPORT) {
                imgWidth = 1333;
            } else if (reportType == ReportUtils.HIERARCHICAL_REPORT) {
                imgWidth = 600;
            } else if (reportType == ReportUtils.COMPARE_REPORT) {
                imgWidth = 1200;
            } else if (reportType == ReportUtils.COMPARE_TREND) {
                // Compare trend sends a width of 0 and is then treated as a compare report, so
                // every path below is built for COMPARE_REPORT.
                imgWidth = 0;
                reportType = ReportUtils.COMPARE_REPORT;
            }

            // Normalizes the shared field: anything other than V1, after trimming and ignoring
            // case, becomes V2. The change persists for later calls and for getPhantomVersionType.
            if (!phantomVersionType.trim().equalsIgnoreCase("V1")) {
                phantomVersionType = "V2";
            }

            // Pool size is the threadCount fixed in the constructor or by setThreadCount. A value
            // of 0 or less makes newFixedThreadPool throw IllegalArgumentException; the outer
            // catch logs it, and the finally block still deletes the JSON files.
            executor = Executors.newFixedThreadPool(threadCount);
            lst = new ArrayList<Future<Object>>();

            if (debugLevel > 3)
                Log.debugLogAlways(className, "createChartsFromJson", "--", "", "total numbers of task submitted " + task);

            if (isOnlyChart)
                imagesDestinationPath = alertChartPath;
            else
                imagesDestinationPath = ReportGraphUtils.getReportFilePath(testRun, directoryName, reportType);

            // High-chart paths take precedence over the isOnlyChart choice made just above.
            if (isHighChart)
                imagesDestinationPath = ReportHighChartGenerateAndSave.getReportFilePath(testRun, directoryName, reportType);


            // Tasks are numbered from 1, and count goes to the path builders so each task gets its
            // own JSON file and a label such as Thread:3 for timing logs.
            for (int count = 1; count <= task; count++) {
                //for getting Json file Path
                if (isOnlyChart)
                    jsonPath = ReportGraphUtils.getJsonFilePathOnlyChart(count);
                else
                    jsonPath = ReportGraphUtils.getJsonFilePath(testRun, directoryName, reportType, count, isAlert);

                if (isHighChart)
                    jsonPath = ReportHighChartGenerateAndSave.getJsonFilePath(testRun, directoryName, reportType, count);

                Callable<Object> worker = null;
                //alert charts are written to the alert report path
                if (isAlert) {
                    worker = new ReportCallable(jsonPath, ReportGraphUtils.getReportFilePathForAlert(testRun, directoryName, reportType), threadName + count, phantomVersionType, imgWidth);
                } else {
                    worker = new ReportCallable(jsonPath, imagesDestinationPath, threadName + count, phantomVersionType, imgWidth);
                }

                // All tasks are submitted before any wait, so with 3 threads and 1200 tasks the
                // pool queues the rest and runs them 3 at a time.
                future = executor.submit(worker);
                lst.add(future);
            }

            // Measures only the waiting phase, since submission has already finished.
            long startTime = System.currentTimeMillis();
            // Futures are awaited in submission order. A timeout, failure or interrupt is logged
            // and the loop moves on without cancelling that task.
            for (Future<Object> obj : lst) {
                try {
                    obj.get(threadTimeout, TimeUnit.MINUTES);
                } catch (Exception e) {
                    Log.stackTraceLog(className, "createChartsForReports", "", "", "Exception - ", e);
                }
            }
            long stopTime = System.currentTimeMillis();
            if (debugLevel > 3)
                Log.debugLogAlways(className, "createChartsFromJson", "", "--", "All THreads took " + (stopTime - startTime) + " ms.");

        } catch (Exception ex) {
            Log.stackTraceLog(className, "createChartsFromJson", "", "", "Exception - ", ex);
        } finally {

            // shutdown stops new submissions but neither waits for nor interrupts running tasks,
            // so tasks left running after a timeout go on after this method returns.
            if (executor != null && !executor.isTerminated()) {
                executor.shutdown();
            }
            jsonPath = null;
            imagesDestinationPath = null;
            threadName = null;
            Log.debugLogAlways(className, "createChartsFromJson", "", "--", "backupJson -- " + backupJson + " --isOnlyChart " + isOnlyChart);
            // This runs in finally, so the JSON inputs are removed even when chart generation
            // threw, unless backupJson is true. The path is built with -1 in place of a task
            // number and follows the same isOnlyChart and isHighChart precedence as the loop.
            if (!backupJson) {
                if (isOnlyChart) {
                    jsonPath = alertChartPath;
                } else {
                    jsonPath = ReportGraphUtils.getJsonFilePath(testRun, directoryName, reportType, -1, isAlert);
                }
                if (isHighChart)
                    jsonPath = ReportHighChartGenerateAndSave.getJsonFilePath(testRun, directoryName, reportType, -1);
                ReportGraphUtils.deleteJsonFiles(jsonPath, task, false);
            }
        }
    }

    /**
     * Same flow as createChartsFromJson, but with a default width of 900, the reportVariationType
     * check, and deleteJsonFile taking directoryName where the other method passes a boolean.
     */
    public void createChartsFromJsonReport(int reportType, int testRun, String directoryName, int task, boolean isAlert, byte debugLevel, boolean isHighChart, boolean isOnlyChart, int reportVariationType) {
        int imgWidth = 900;
        ExecutorService executor = null;
        List<Future<Object>> lst = null;
        Future<Object> future;
        String threadName = "Thread:";
        String jsonPath = null;
        String imagesDestinationPath = null;

        try {

            if (reportType == ReportUtils.WORD_REPORT || reportType == ReportUtils.Cmp_WORD_Report) {
                imgWidth = 520;
            } else if (reportType == ReportUtils.STATS_REPORT) {
                imgWidth = 1333;
            } else if (reportType == ReportUtils.HIERARCHICAL_REPORT) {
                imgWidth = 600;
            } else if (reportType == ReportUtils.COMPARE_REPORT) {
                imgWidth = 1200;
            } else if (reportType == ReportUtils.COMPARE_TREND) {
                // As above, compare trend sends a width of 0 and builds its paths as a compare
                // report.
                imgWidth = 0;
                reportType = ReportUtils.COMPARE_REPORT;
            }

            // Same normalization of the shared version field as in createChartsFromJson.
            if (!phantomVersionType.trim().equalsIgnoreCase("V1")) {
                phantomVersionType = "V2";
            }

            executor = Executors.newFixedThreadPool(threadCount);
            lst = new ArrayList<Future<Object>>();

            if (debugLevel > 3)
                Log.debugLogAlways(className, "createChartsFromJson", "--", "", "total numbers of task submitted " + task);

            if (isOnlyChart) {
                imagesDestinationPath = alertChartPath;
            } else {
                imagesDestinationPath = ReportGraphUtils.getReportFilePath(testRun, directoryName, reportType);
            }

            if (isHighChart) {
                imagesDestinationPath = ReportHighChartGenerateAndSave.getReportFilePath(testRun, directoryName, reportType);
            }
            // variation 14 keeps its charts in an images sub directory
            if (reportVariationType == 14) {
                // This is appended after the high-chart override, so it applies to high-chart
                // destinations too, but not to alert destinations, which are built separately in
                // the loop.
                imagesDestinationPath = imagesDestinationPath + "/images/";
            }

            for (int count = 1; count <= task; count++) {
                //for getting Json file Path
                if (isOnlyChart) {
                    jsonPath = ReportGraphUtils.getJsonFilePathOnlyChart(count);
                } else {

                    jsonPath = ReportGraphUtils.getJsonFilePath(testRun, directoryName, reportType, count, isAlert);
                }

                if (isHighChart) {
                    jsonPath = ReportHighChartGenerateAndSave.getJsonFilePath(testRun, directoryName, reportType, count);
                }

                Callable<Object> worker = null;
                //alert charts are written to the alert report path
                if (isAlert) {
                    worker = new ReportCallable(jsonPath, ReportGraphUtils.getReportFilePathForAlert(testRun, directoryName, reportType), threadName + count, phantomVersionType, imgWidth);
                } else {
                    worker = new ReportCallable(jsonPath, imagesDestinationPath, threadName + count, phantomVersionType, imgWidth);
                }

                future = executor.submit(worker);
                lst.add(future);
            }

            long startTime = System.currentTimeMillis();
            // Sequential waits, each up to threadTimeout minutes, with errors logged per future.
            for (Future<Object> obj : lst) {
                try {
                    obj.get(threadTimeout, TimeUnit.MINUTES);
                } catch (Exception e) {
                    Log.stackTraceLog(className, "createChartsForReports", "", "", "Exception - ", e);
                }
            }
            long stopTime = System.currentTimeMillis();
            if (debugLevel > 3)
                Log.debugLogAlways(className, "createChartsFromJson", "", "--", "All THreads took " + (stopTime - startTime) + " ms.");

        } catch (Exception ex) {
            Log.stackTraceLog(className, "createChartsFromJson", "", "", "Exception - ", ex);
        } finally {
            // Does not wait for running tasks, as in createChartsFromJson.
            if (executor != null && !executor.isTerminated()) {
                executor.shutdown();
            }
            jsonPath = null;
            imagesDestinationPath = null;
            threadName = null;
            // Deletes through deleteJsonFile with directoryName, not the deleteJsonFiles call used
            // by createChartsFromJson.
            if (!backupJson) {
                if (isOnlyChart) {
                    jsonPath = alertChartPath;
                } else {
                    jsonPath = ReportGraphUtils.getJsonFilePath(testRun, directoryName, reportType, -1, isAlert);
                }
                if (isHighChart) {
                    jsonPath = ReportHighChartGenerateAndSave.getJsonFilePath(testRun, directoryName, reportType, -1);
                }
                ReportGraphUtils.deleteJsonFile(jsonPath, task, directoryName);
            }
        }
    }

    /**
     * The chart methods do not check this flag; it only controls which settings the constructor
     * reads.
     */
    public boolean isPhantomJSEnabled() {
        return phantomJSEnabled;
    }

    public void setPhantomJSEnabled(boolean phantomJSEnabled) {
        this.phantomJSEnabled = phantomJSEnabled;
    }

    public int getRequestPerThread() {
        return requestPerThread;
    }

    /**
     * Changing this after construction does not recompute threadCount.
     */
    public void setRequestPerThread(int requestPerThread) {
        this.requestPerThread = requestPerThread;
    }

    public int getThreadCount() {
        return threadCount;
    }

    /**
     * Takes effect at the next chart call, which sizes its pool from this value.
     */
    public void setThreadCount(int threadCount) {
        this.threadCount = threadCount;
    }

    public int getMaxThreadLimit() {
        return maxThreadLimit;
    }

    /**
     * Does not re-cap a threadCount that is already set.
     */
    public void setMaxThreadLimit(int maxThreadLimit) {
        this.maxThreadLimit = maxThreadLimit;
    }

    public int getThreadTimeout() {
        return threadTimeout;
    }

    /**
     * Read at wait time, so a new value applies to the next chart call.
     */
    public void setThreadTimeout(int threadTimeout) {
        this.threadTimeout = threadTimeout;
    }

    public boolean isBackupJson() {
        return backupJson;
    }

    public void setBackupJson(boolean backupJson) {
        this.backupJson = backupJson;
    }

    public String getPhantomVersionType() {
        return phantomVersionType;
    }

    /**
     * Any value other than V1 is rewritten to V2 at the next chart call.
     */
    public void setPhantomVersionType(String phantomVersionType) {
        this.phantomVersionType = phantomVersionType;
    }

}
