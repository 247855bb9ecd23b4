/*
 * Bundles table data, a timestamp array, GraphData series, a PieChart and a set of ids into one
 * response object. All fields start null. Each is exposed by reference through a plain getter and
 * setter.
 */
package com.dorrerio.gui.server.nethavoc.model;

import java.util.HashSet;

public class OverallResponse {

    private TableInfo tableInfo;

    /**
     * A primitive long array, passed in and out without copying.
     */
    private long[] timestamp;

    private GraphData graphData;
    
    private PieChart pieChart;
    /**
     * A HashSet keeps no order and holds each id only once. The accessors use the paraentIds
     * spelling.
     */
    private HashSet<String> paraentIds;
    
    public PieChart getPieChart() {
        return pieChart;
    }

    public void setPieChart(PieChart pieChart) {
        this.pieChart = pieChart;
    }

    

    public GraphData getGraphData() {
        return graphData;
    }

    public void setGraphData(GraphData graphData) {
        this.graphData = graphData;
    }

    public TableInfo getTableInfo() {
        return tableInfo;
    }

    public void setTableInfo(TableInfo tableInfo) {
        this.tableInfo = tableInfo;
    }

    public long[] getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long[] timestamp) {
        this.timestamp = timestamp;
    }

    public HashSet<String> getParaentIds() {
        return paraentIds;
    }

    public void setParaentIds(HashSet<String> paraentIds) {
        this.paraentIds = paraentIds;
    }

    
}
