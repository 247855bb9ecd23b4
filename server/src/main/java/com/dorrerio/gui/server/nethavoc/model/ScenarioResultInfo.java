/*
 * Mutable holder for one run's result: a list of Results records, who ran it and when, a status,
 * an end time, count and percentage maps, a duration string and a class name. Accessors only store
 * and return references, with no copying or checks.
 */
package com.dorrerio.gui.server.nethavoc.model;

import java.util.ArrayList;
import java.util.HashMap;

public class ScenarioResultInfo {

    /**
     * Starts null; getRunInfo returns null until setRunInfo stores a list, and the stored list is
     * the caller's own instance.
     */
    private ArrayList<Results> runInfo;
    private String lastRunBy;
    private String lastRunTime;
    private String status;
    /**
     * endDateTime is the only field given a default, an empty string; every other field is null
     * until its setter runs.
     */
    private String endDateTime = "";
    /**
     * These field names begin with "get", so the accessors double it as getGetStatusCount and
     * getGetStatusPerc, and JavaBeans property binding sees the properties as getStatusCount and
     * getStatusPerc.
     */
    private HashMap<String, Integer> getStatusCount;
    private HashMap<String, Double> getStatusPerc;
    private String utiliseDuration;
    private String classname;

    public HashMap<String, Double> getGetStatusPerc() {
        return getStatusPerc;
    }

    public void setGetStatusPerc(HashMap<String, Double> getStatusPerc) {
        this.getStatusPerc = getStatusPerc;
    }

    public String getUtiliseDuration() {
        return utiliseDuration;
    }

    public void setUtiliseDuration(String utiliseDuration) {
        this.utiliseDuration = utiliseDuration;
    }

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public HashMap<String, Integer> getGetStatusCount() {
        return getStatusCount;
    }

    public void setGetStatusCount(HashMap<String, Integer> getStatusCount) {
        this.getStatusCount = getStatusCount;
    }

    public String getEndDateTime() {
        return endDateTime;
    }

    public void setEndDateTime(String endDateTime) {
        this.endDateTime = endDateTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ArrayList<Results> getRunInfo() {
        return runInfo;
    }

    public void setRunInfo(ArrayList<Results> runInfo) {
        this.runInfo = runInfo;
    }

    public String getLastRunBy() {
        return lastRunBy;
    }

    public void setLastRunBy(String lastRunBy) {
        this.lastRunBy = lastRunBy;
    }

    public String getLastRunTime() {
        return lastRunTime;
    }

    public void setLastRunTime(String lastRunTime) {
        this.lastRunTime = lastRunTime;
    }
}
