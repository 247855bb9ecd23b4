/*
 * Groups six status buckets: running, failed, completed, scheduled, ready to apply and stopped.
 * Each bucket is a wrapper around a list of Results. Every field starts null, so a caller must set
 * a bucket, or handle null, before reading its records.
 */
package com.dorrerio.gui.server.nethavoc.model;

public class NhOverallRes {
    private Running running;
    private Failed failed;
    private Completed completed;
    private Scheduled scheduled;

    /**
     * The field name is readToApply, so its accessors are getReadToApply and setReadToApply.
     */
    private ReadyToApply readToApply;
    private Stopped stopped;

    public Running getRunning() {
        return running;
    }

    public void setRunning(Running running) {
        this.running = running;
    }

    public Failed getFailed() {
        return failed;
    }

    public void setFailed(Failed failed) {
        this.failed = failed;
    }

    public Completed getCompleted() {
        return completed;
    }

    public void setCompleted(Completed completed) {
        this.completed = completed;
    }

    public Scheduled getScheduled() {
        return scheduled;
    }

    public void setScheduled(Scheduled scheduled) {
        this.scheduled = scheduled;
    }

    public ReadyToApply getReadToApply() {
        return readToApply;
    }

    public void setReadToApply(ReadyToApply readToApply) {
        this.readToApply = readToApply;
    }

    public Stopped getStopped() {
        return stopped;
    }

    public void setStopped(Stopped stopped) {
        this.stopped = stopped;
    }
}
