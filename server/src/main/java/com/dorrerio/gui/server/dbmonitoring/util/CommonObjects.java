/*
 * Mutable holder for data shared across a request: the start/end times for the database query, the
 * graph and the display, a forward/rewind model and an epoch time. Setters store the passed
 * reference and getters return the internal array or object, so a caller who changes a returned
 * array changes this holder too.
 */
package com.dorrerio.gui.server.dbmonitoring.util;

import com.dorrerio.gui.server.dbmonitoring.model.ForwardRewindModel;

/**
 * PURPOSE: To Store common Data
 * 
 *
 */

public class CommonObjects {

    /**
     * Each starts as a two-element array whose entries are null (Long) or null (String) until set.
     */
    private Long[] startAndEndTimeForDB = new Long[2];
    private Long[] startAndEndTimeForGraph = new Long[2];
    private String[] startAndEndTimeForDisplay = new String[2];
    private ForwardRewindModel forwardRewindModel = new ForwardRewindModel();
    
    private long unixEpochTime = 0;

    public Long[] getStartAndEndTimeForDB() {
        return startAndEndTimeForDB;
    }

    public void setStartAndEndTimeForDB(Long[] startAndEndTimeForDB) {
        this.startAndEndTimeForDB = startAndEndTimeForDB;
    }

    public String[] getStartAndEndTimeForDisplay() {
        return startAndEndTimeForDisplay;
    }

    public void setStartAndEndTimeForDisplay(String[] startAndEndTimeForDisplay) {
        this.startAndEndTimeForDisplay = startAndEndTimeForDisplay;
    }

    public ForwardRewindModel getForwardRewindModel() {
        return forwardRewindModel;
    }

    public void setForwardRewindModel(ForwardRewindModel forwardRewindModel) {
        this.forwardRewindModel = forwardRewindModel;
    }

    public long getUnixEpochTime() {
        return unixEpochTime;
    }

    public void setUnixEpochTime(long unixEpochTime) {
        this.unixEpochTime = unixEpochTime;
    }

    public Long[] getStartAndEndTimeForGraph() {
        return startAndEndTimeForGraph;
    }

    public void setStartAndEndTimeForGraph(Long[] startAndEndTimeForGraph) {
        this.startAndEndTimeForGraph = startAndEndTimeForGraph;
    }

    
    
}
