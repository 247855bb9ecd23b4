/*
 * Mutable JavaBean-style holder for one scenario's report: string fields with plain getters and
 * setters, two maps of counts and percentages keyed by string, and an ordered map of
 * ScenarioResultInfo entries keyed by string. The getters return the stored map references
 * themselves, so a caller who edits a returned map changes this object. No method validates or
 * derives anything, and toString is the only method that is not an accessor.
 */
package com.dorrerio.gui.server.nethavoc.model;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class ScenarioReportDescription {
    private String scenarioName;
    private String status ;
    private String scenarioType;
    private String lastCountVal;
    private String topology;
    /**
     * havocId, lastRunBy, lastRunTime, lastRunDate, classname and classVal start as empty strings,
     * while the other string fields stay null until their setter runs, so an unset field may read
     * as either value.
     */
    private String havocId = "";
    private String lastRunBy = "";
    private String lastRunTime = "";
    /**
     * Both maps start null, so their getters return null until a setter stores a map; the setter
     * keeps the caller's map rather than a copy.
     */
    private HashMap<String, Integer> havocStatusCount;
    private HashMap<String, Double> havocStatusPerc;
    private String overallDuration;
    private String durationUnit;
    private String utiliseDuration;
    private String setClass;

    public HashMap<String, Double> getHavocStatusPerc() {
        return havocStatusPerc;
    }

    public void setHavocStatusPerc(HashMap<String, Double> havocStatusPerc) {
        this.havocStatusPerc = havocStatusPerc;
    }
    private String lastRunDate = "";
    private String classname="";
    private String classVal="";

    public String getClassVal() {
        return classVal;
    }

    public void setClassVal(String classVal) {
        this.classVal = classVal;
    }

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public String getLastRunTime() {
        return lastRunTime;
    }

    public void setLastRunTime(String lastRunTime) {
        this.lastRunTime = lastRunTime;
    }

    public String getLastRunDate() {
        return lastRunDate;
    }

    public void setLastRunDate(String lastRunDate) {
        this.lastRunDate = lastRunDate;
    }

    public String getSetClass() {
        return setClass;
    }

    public void setSetClass(String setClass) {
        this.setClass = setClass;
    }

    public String getUtiliseDuration() {
        return utiliseDuration;
    }

    public void setUtiliseDuration(String utiliseDuration) {
        this.utiliseDuration = utiliseDuration;
    }

    public String getOverallDuration() {
        return overallDuration;
    }

    public void setOverallDuration(String overallDuration) {
        this.overallDuration = overallDuration;
    }

    public String getDurationUnit() {
        return durationUnit;
    }

    public void setDurationUnit(String durationUnit) {
        this.durationUnit = durationUnit;
    }

    public HashMap<String, Integer> getHavocStatusCount() {
        return havocStatusCount;
    }

    public void setHavocStatusCount(HashMap<String, Integer> havocStatusCount) {
        this.havocStatusCount = havocStatusCount;
    }

    public String getLastRunBy() {
        return lastRunBy;
    }

    public void setLastRunBy(String lastRunBy) {
        this.lastRunBy = lastRunBy;
    }
    
    /**
     * Package-private and starts as an empty map; LinkedHashMap keeps keys in the order they were
     * put, so iteration follows insertion order. setLastRunDetails can replace it with any map,
     * including null.
     */
    LinkedHashMap <String, ScenarioResultInfo> lastRunDetails = new LinkedHashMap<>();

    public String getHavocId() {
        return havocId;
    }

    public void setHavocId(String havocId) {
        this.havocId = havocId;
    }
    
    public String getTopology() {
        return topology;
    }

    public void setTopology(String topology) {
        this.topology = topology;
    }    
    
    public String getLastCountVal() {
        return lastCountVal;
    }

    public void setLastCountVal(String lastCountVal) {
        this.lastCountVal = lastCountVal;
    }	
    
    public String getScenarioName() {
        return scenarioName;
    }

    public void setScenarioName(String scenarioName) {
        this.scenarioName = scenarioName;
    }
    
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
    
    public String getScenarioType() {
        return scenarioType;
    }

    public void setScenarioType(String scenarioType) {
        this.scenarioType = scenarioType;
    }	
    
    public LinkedHashMap<String, ScenarioResultInfo> getLastRunDetails() {
        return lastRunDetails;
    }

    public void setLastRunDetails(LinkedHashMap<String, ScenarioResultInfo> lastRunDetails) {
        this.lastRunDetails = lastRunDetails;
    }

    @Override
    public String toString() {
        // Prints only scenarioName through lastRunBy, lastRunTime and lastRunDetails; the maps,
        // durations, class fields, lastRunDate and setClass are left out. ScenarioResultInfo
        // declares no toString, so its entries print as a class name and hash code.
        return "ScenarioReportDescription{" + "scenarioName=" + scenarioName + ", status=" + status + ", scenarioType=" + scenarioType + ", lastCountVal=" + lastCountVal + ", topology=" + topology + ", havocId=" + havocId + ", lastRunBy=" + lastRunBy + ", lastRunTime=" + lastRunTime + ", lastRunDetails=" + lastRunDetails + '}';
    }
    
}
