/*
 * Runs one chart-generation shell script for a single JSON file as a Callable, so
 * PhantomJSInfoUtils can submit many of them to a thread pool. The constructor single-quotes the
 * source and destination paths. call() picks the script by version type, passes the image width
 * only to the V2 script, logs the elapsed time and returns the command output.
 */
package com.dorrerio.gui.server.webreports.utils;

import java.util.Vector;
import java.util.concurrent.Callable;

import pac1.Bean.CmdExec;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;

public class ReportCallable implements Callable<Object> {

    private String threadname = "";
    private String jsonSource;
    private String imgesDestination;
    private String phantomVerionType;
    private int imageWidth = -1;
    /**
     * Captured from ModuleDebugLevel.reportLogs when the object is built.
     */
    private byte debugLevel = (byte) ModuleDebugLevel.reportLogs;

    public String getJsonSource() {
        return jsonSource;
    }

    public String getThreadname() {
        return threadname;
    }

    public void setThreadname(String threadname) {
        this.threadname = threadname;
    }

    public ReportCallable(String source, String destination, String name, String typeOfPhantom, int requestType) {
        threadname = name;
        jsonSource = shellQuote(source);
        imgesDestination = shellQuote(destination);
        phantomVerionType = typeOfPhantom;
        imageWidth = requestType;
    }

    /**
     * Wraps the value in single quotes and turns each embedded quote into '\'' so the shell keeps
     * it as one literal word: a'b becomes 'a'\''b'. A null value becomes the quoted word null.
     */
    private static String shellQuote(String value) {
        return "'" + String.valueOf(value).replace("'", "'\\''") + "'";
    }

    /**
     * Stored as given, without the quoting the constructor applies.
     */
    public void setJsonSource(String jsonSource) {
        this.jsonSource = jsonSource;
    }

    public String getImgesDestination() {
        return imgesDestination;
    }

    public void setImgesDestination(String imgesDestination) {
        this.imgesDestination = imgesDestination;
    }

    /**
     * Returns null after printing the stack trace if the command throws; envp is left null and
     * root is passed as the user.
     */
    public static Vector<String> runCommands(String scriptName, String arg) {
        Vector<String> result = null;
        String[] envp = null;

        try {
            result = new CmdExec().getResultByCommand(scriptName, arg, 0, envp, "root");
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }

        return result;
    }

    @Override
    public Object call() throws Exception {
        long start = System.currentTimeMillis();
        String script;
        String scriptArg;
        Vector<String> result = null;

        // Exact match on V2 after trimming, so any other value, such as v1, runs the V1 script.
        if (phantomVerionType.trim().equals("V2")) {
            script = "chartGenerationV2.sh";
            scriptArg = jsonSource + " " + imgesDestination + " " + imageWidth;
            result = runCommands(script, scriptArg);
        } else {
            script = "chartGeneration.sh";
            scriptArg = jsonSource + " " + imgesDestination;
            result = runCommands(script, scriptArg);
        }

        long end = System.currentTimeMillis();
        if (debugLevel > 3)
            System.out.println(threadname + " took " + (end - start) + " ms.");
        // Always logged, while the stdout line above needs a debugLevel above 3.
        Log.debugLogAlways("ReportCallable", " call()  ", "--", "", threadname + " took " + (end - start) + " ms.");

        return result;

    }

}
