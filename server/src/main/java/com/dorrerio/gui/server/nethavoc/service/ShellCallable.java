/*
 * Runs one external command through CmdExec on a worker thread and hands back its output lines. A
 * caller sets the eight inputs through the constructor or the setters, submits the instance to an
 * executor, and reads the result from the Future or, once call has finished, from getList. The
 * setters and call share the same fields with no locking, so any change should be made before the
 * instance is submitted.
 */
package com.dorrerio.gui.server.nethavoc.service;

import java.util.Vector;
import java.util.concurrent.Callable;

import pac1.Bean.CmdExec;

/**
 * Wraps one CmdExec call so it can be submitted to an executor. The Future yields the output
 * vector.
 */
public class ShellCallable implements Callable<Vector<String>> {
    /**
     * Holds the caller's vector until call runs, then whatever vector CmdExec returned.
     */
    private Vector<String> list = null;
    private String cmd = null;
    private String args = null;
    private int cmdType;
    private String userName = null;
    private String runAsUser = null;
    private String procName = null;
    private String eof = null;

    /**
     * All arguments are passed unchanged to CmdExec. The list may already hold entries when it is
     * handed over.
     */
    public ShellCallable(Vector<String> list, String cmd, String args, int cmdType, String userName, String runAsUser, String procName, String eof) {
        this.list = list;
        this.cmd = cmd;
        this.args = args;
        this.cmdType = cmdType;
        this.userName = userName;
        this.runAsUser = runAsUser;
        this.procName = procName;
        this.eof = eof;
    }

    public String getEof() {
        return eof;
    }

    public void setEof(String eof) {
        this.eof = eof;
    }

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public String getArgs() {
        return args;
    }

    public void setArgs(String args) {
        this.args = args;
    }

    public int getCmdType() {
        return cmdType;
    }

    public void setCmdType(int cmdType) {
        this.cmdType = cmdType;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getRunAsUser() {
        return runAsUser;
    }

    public void setRunAsUser(String runAsUser) {
        this.runAsUser = runAsUser;
    }

    public String getProcName() {
        return procName;
    }

    public void setProcName(String procName) {
        this.procName = procName;
    }

    public Vector<String> getList() {
        return list;
    }

    public void setList(Vector<String> list) {
        this.list = list;
    }
    
    

    /**
     * Each run passes the current list back in as input, so calling this a second time feeds it
     * the previous run's output.
     */
    @Override
    public Vector<String> call() throws Exception {
        CmdExec tsdb = null;

        try {
            tsdb = new CmdExec();
            // Replaces the field with CmdExec's result, so getList returns the output after call
            // completes.
            list = tsdb.getResultByCommandExtendedVersion(list, cmd, args, cmdType, userName, runAsUser, procName, eof);
        } catch (Exception ex) {
            // The exception is printed and then rethrown unchanged, so a Future reports it as the
            // cause of an ExecutionException.
            ex.printStackTrace();
            throw ex;
        } finally {
            tsdb = null;
        }

        // Reached only on success, and returns the same value that getList reports afterwards.
        return list;
    }
}
