/*
 * Describes one chart panel: its index, caption, chart type, legend switches, display settings
 * held as strings, a timestamp array and an array of per-graph data objects. All members are plain
 * accessors over mutable fields. Nothing here keeps the graph count, the graph array and the
 * timestamp array in step; that is up to the code that fills a panel. toString expands both
 * arrays.
 */
package com.dorrerio.gui.server.dbmonitoring.model;

import java.util.Arrays;

public class PanelData {
	    
	        /**
	         * Starts at -1, which is never a valid array index, until setPanelIndex stores a real
	         * one.
	         */
	        private int panelIndex = -1;
		    private String panelCaption = null;
		    /**
		     * chartType and numOfGraphs have no initializer, so both start at 0.
		     */
		    private byte chartType;
		    /**
		     * Both legend flags start false.
		     */
		    private boolean isShowLegen = false; 
		    private int numOfGraphs;
		    /**
		     * Has no access modifier, so classes in the same package can read or replace it
		     * directly, bypassing the accessors.
		     */
		    PanelGraphData[] panelGraphArr = null;
		    private boolean showLegendOnWidget = false;
		    /**
		     * The display strings graphTime, viewBy, preset, graphTimeLabel and timeFormat all
		     * start null.
		     */
		    private String graphTime = null;
		    private String viewBy = null;
		    private String preset = null;
		    private String graphTimeLabel = null;
		    private boolean running = false;
		    private String timeFormat = null;
		    
		    
		    /**
		     * Starts at 0 and is kept apart from the graph objects' own error codes, which start
		     * at -1.
		     */
		    private int errorCode = 0; 
		    
		    //data for graph
		    private long []arrTimestamp = null;
			
		    /**
		     * Starts false, and only setRefreshPanelGraphs changes it.
		     */
		    private boolean refreshPanelGraphs = false;
		    
		    
		    public boolean isRefreshPanelGraphs() {
				return refreshPanelGraphs;
			}
			public void setRefreshPanelGraphs(boolean refreshPanelGraphs) {
				this.refreshPanelGraphs = refreshPanelGraphs;
			}
			/**
			 * Returns the stored array itself, not a copy, and returns null until setArrTimestamp
			 * runs.
			 */
			public long[] getArrTimestamp() {
				return arrTimestamp;
			}
			public void setArrTimestamp(long[] arrTimestamp) {
				this.arrTimestamp = arrTimestamp;
			}
			
			public int getErrorCode() {
				return errorCode;
			}
			public void setErrorCode(int errorCode) {
				this.errorCode = errorCode;
			}
			public int getPanelIndex() {
				return panelIndex;
			}
			public void setPanelIndex(int panelIndex) {
				this.panelIndex = panelIndex;
			}
			public String getPanelCaption() {
				return panelCaption;
			}
			public void setPanelCaption(String panelCaption) {
				this.panelCaption = panelCaption;
			}
			public byte getChartType() {
				return chartType;
			}
			public void setChartType(byte chartType) {
				this.chartType = chartType;
			}
			public boolean isShowLegen() {
				return isShowLegen;
			}
			public void setShowLegen(boolean isShowLegen) {
				this.isShowLegen = isShowLegen;
			}
			public int getNumOfGraphs() {
				return numOfGraphs;
			}
			/**
			 * Stores the count as given, without checking it against the length of panelGraphArr.
			 */
			public void setNumOfGraphs(int numOfGraphs) {
				this.numOfGraphs = numOfGraphs;
			}
			public PanelGraphData[] getPanelGraphArr() {
				return panelGraphArr;
			}
			public void setPanelGraphArr(PanelGraphData[] panelGraphArr) {
				this.panelGraphArr = panelGraphArr;
			}
			public boolean isShowLegendOnWidget() {
				return showLegendOnWidget;
			}
			public void setShowLegendOnWidget(boolean showLegendOnWidget) {
				this.showLegendOnWidget = showLegendOnWidget;
			}
			public String getGraphTime() {
				return graphTime;
			}
			public void setGraphTime(String graphTime) {
				this.graphTime = graphTime;
			}
			public String getViewBy() {
				return viewBy;
			}
			public void setViewBy(String viewBy) {
				this.viewBy = viewBy;
			}
			public String getPreset() {
				return preset;
			}
			public void setPreset(String preset) {
				this.preset = preset;
			}
			public String getGraphTimeLabel() {
				return graphTimeLabel;
			}
			public void setGraphTimeLabel(String graphTimeLabel) {
				this.graphTimeLabel = graphTimeLabel;
			}
			
			public boolean isRunning() {
				return running;
			}
			public void setRunning(boolean running) {
				this.running = running;
			}
			public String getTimeFormat() {
				return timeFormat;
			}
			public void setTimeFormat(String timeFormat) {
				this.timeFormat = timeFormat;
			}
			
			
			/**
			 * Arrays are printed element by element, so each PanelGraphData inside prints with its
			 * own full toString.
			 */
			@Override
			public String toString() {
				return "PanelData [panelIndex=" + panelIndex + ", panelCaption=" + panelCaption + ", chartType=" + chartType
						+ ", isShowLegen=" + isShowLegen + ", numOfGraphs=" + numOfGraphs + ", panelGraphArr="
						+ Arrays.toString(panelGraphArr) + ", showLegendOnWidget=" + showLegendOnWidget + ", graphTime="
						+ graphTime + ", viewBy=" + viewBy + ", preset=" + preset + ", graphTimeLabel=" + graphTimeLabel
						+ ", running=" + running + ", timeFormat=" + timeFormat + ", errorCode=" + errorCode + ", arrTimestamp="
						+ Arrays.toString(arrTimestamp) + ", refreshPanelGraphs=" + refreshPanelGraphs + "]";
			} 
		    
	
}
