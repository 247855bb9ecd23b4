/*
 * Holds six int arrays, one for each state: running, completed, configured, stopped, scheduled and
 * failed. Each getter and setter passes its array by reference. No array lengths are checked here.
 */
package com.dorrerio.gui.server.nethavoc.model;

public class GraphData {
    /**
     * Every array starts null, so a getter returns null until its setter has been called.
     */
    private int[]Running;
    private int[]Completed;
    private int[]Configured;
    private int[]Stopped;
    private int[]Scheduled;
    private int[]Failed;

    public int[] getConfigured() {
        return Configured;
    }

    public void setConfigured(int[] configured) {
        Configured = configured;
    }

    public int[] getFailed() {
        return Failed;
    }

    public void setFailed(int[] failed) {
        Failed = failed;
    }

    public int[] getRunning() {
        return Running;
    }

    public void setRunning(int[] running) {
        Running = running;
    }

    public int[] getCompleted() {
        return Completed;
    }

    public void setCompleted(int[] completed) {
        Completed = completed;
    }

    public int[] getStopped() {
        return Stopped;
    }

    public void setStopped(int[] stopped) {
        Stopped = stopped;
    }

    public int[] getScheduled() {
        return Scheduled;
    }

    public void setScheduled(int[] scheduled) {
        Scheduled = scheduled;
    }
}
