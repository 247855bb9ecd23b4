/*
 * Bundles what one response needs to show session usage both as a table and as a graph. It holds
 * the row list, a sample timestamp, panel data for the chart, an error code, a time zone, start
 * and end time pairs, and paging and averaging counters. It holds state only: whatever builds the
 * response fills it through the setters and reads it back through the getters. No method here
 * derives one field from another.
 */
package com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model;

import com.dorrerio.gui.server.dbmonitoring.model.PanelData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;

public class MsSqlTempDBTableWithGraphData 
{
    private ArrayList<MsSqlTempDBDataDTO> sqlDBStatusDataDTO;
    private long timeStampForTempDBStat = 0;
    private PanelData[] panelData = null;
    private int errorCode = 0;
    /**
     * Defaults to the Asia/Calcutta zone ID until a caller sets another; the value is kept as text
     * and not checked here.
     */
    private String timeZoneId="Asia/Calcutta";
    /**
     * Each array starts with two null slots for a start and an end time. The setters replace the
     * array without checking its length, and the getters return this same array, so writing into a
     * returned array changes this object.
     */
    private String arrStartAndEndTimeForTable[] = new String[2];
    private String arrStartAndEndTimeForGraph[] = new String[2];
    /**
     * Stays null until set; LinkedHashMap keeps insertion order, so anyone iterating it sees
     * entries in the order they were added.
     */
    private LinkedHashMap<String, Object> tempDBDataWithTimestamp;
    
    private long lastSampleTime = 0;
    /**
     * avgCount and avgCounter both start at 1, while lastSampleTime and lastAvgSampleTime start at
     * 0.
     */
    private long avgCount = 1;
    private long avgCounter = 1;
    private long lastAvgSampleTime = 0;
    private String graphTime = null;
    /**
     * Rewind starts enabled and forward disabled until a caller changes them.
     */
    private boolean enableRewind = true;
    private boolean enableForward = false;
    
    public ArrayList<MsSqlTempDBDataDTO> getSqlDBStatusDataDTO() {
        return sqlDBStatusDataDTO;
    }

    public void setSqlDBStatusDataDTO(ArrayList<MsSqlTempDBDataDTO> sqlDBStatusDataDTO) {
        this.sqlDBStatusDataDTO = sqlDBStatusDataDTO;
    }

    public long getTimeStampForTempDBStat() {
        return timeStampForTempDBStat;
    }

    public void setTimeStampForTempDBStat(long timeStampForTempDBStat) {
        this.timeStampForTempDBStat = timeStampForTempDBStat;
    }

    public PanelData[] getPanelData() {
        return panelData;
    }

    public void setPanelData(PanelData[] panelData) {
        this.panelData = panelData;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getTimeZoneId() {
        return timeZoneId;
    }

    public void setTimeZoneId(String timeZoneId) {
        this.timeZoneId = timeZoneId;
    }

    public String[] getArrStartAndEndTimeForTable() {
        return arrStartAndEndTimeForTable;
    }

    public void setArrStartAndEndTimeForTable(String[] arrStartAndEndTimeForTable) {
        this.arrStartAndEndTimeForTable = arrStartAndEndTimeForTable;
    }

    public String[] getArrStartAndEndTimeForGraph() {
        return arrStartAndEndTimeForGraph;
    }

    public void setArrStartAndEndTimeForGraph(String[] arrStartAndEndTimeForGraph) {
        this.arrStartAndEndTimeForGraph = arrStartAndEndTimeForGraph;
    }

    public LinkedHashMap<String, Object> geTempDBDataWithTimestamp() 
    {
        return tempDBDataWithTimestamp;
    }

    public void setTempDBDataWithTimestamp(LinkedHashMap<String, Object> tempDBDataWithTimestamp) 
    {
        this.tempDBDataWithTimestamp = tempDBDataWithTimestamp;
    }

    public long getLastSampleTime() 
    {
        return lastSampleTime;
    }

    public void setLastSampleTime(long lastSampleTime) 
    {
        this.lastSampleTime = lastSampleTime;
    }

    public long getAvgCount() 
    {
        return avgCount;
    }

    public void setAvgCount(long avgCount) 
    {
        this.avgCount = avgCount;
    }

    public long getAvgCounter() 
    {
        return avgCounter;
    }

    public void setAvgCounter(long avgCounter) 
    {
        this.avgCounter = avgCounter;
    }

    public long getLastAvgSampleTime() 
    {
        return lastAvgSampleTime;
    }

    public void setLastAvgSampleTime(long lastAvgSampleTime) 
    {
        this.lastAvgSampleTime = lastAvgSampleTime;
    }

    public String getGraphTime() 
    {
        return graphTime;
    }

    public void setGraphTime(String graphTime) 
    {
        this.graphTime = graphTime;
    }

    public boolean isEnableRewind() 
    {
        return enableRewind;
    }

    public void setEnableRewind(boolean enableRewind) 
    {
        this.enableRewind = enableRewind;
    }

    public boolean isEnableForward() 
    {
        return enableForward;
    }

    public void setEnableForward(boolean enableForward) 
    {
        this.enableForward = enableForward;
    }

    /**
     * Arrays.toString lists each array's elements, or prints null for a null array; the output
     * ends at graphTime, so the two enable flags are not shown.
     */
    @Override
    public String toString() 
    {
        return "MsSqlTempDBTableWithGraphData [sqlDBStatusDataDTO=" + sqlDBStatusDataDTO + ", timeStampForTempDBStat=" + timeStampForTempDBStat + ", panelData=" + Arrays.toString(panelData) + ", errorCode=" + errorCode + ", timeZoneId=" + timeZoneId + ", arrStartAndEndTimeForTable=" + Arrays.toString(arrStartAndEndTimeForTable) + ", arrStartAndEndTimeForGraph=" + Arrays.toString(arrStartAndEndTimeForGraph) + ", tempDBDataWithTimestamp=" + tempDBDataWithTimestamp + ", lastSampleTime=" + lastSampleTime + ", avgCount=" + avgCount + ", avgCounter=" + avgCounter + ", lastAvgSampleTime=" + lastAvgSampleTime + ", graphTime=" + graphTime + "]";
    }
}
