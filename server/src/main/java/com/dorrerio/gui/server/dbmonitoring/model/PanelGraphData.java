/*
 * Holds one plotted series: its name, the sample values, summary statistics (min, max, avg,
 * stdDev, last sample, sample count), a colour string, slab names, a dial expression and an error
 * code. The statistics are stored as set and are not computed from graphData here, so they can
 * differ from the array if callers set them apart.
 */
package com.dorrerio.gui.server.dbmonitoring.model;

import java.util.Arrays;

public class PanelGraphData {

	private String graphName = "";
	/**
	 * Null until set, and the getter returns the same array, so edits made by a caller change this
	 * object's data.
	 */
	private double[] graphData = null;
	private double min = 0;
	private double max = 0;
	private double avg = 0;
	private double stdDev = 0;
	private double lastSample = 0;
	/**
	 * Typed double rather than an integer, so it prints with a decimal point; for example, a count
	 * of 5 appears as 5.0 in toString.
	 */
	private double sampleCount = 0;
	private String ggv = "NA";
	/**
	 * Package-private, so same-package code can set it without setGraphColor, and it starts as an
	 * empty string rather than null.
	 */
	String graphColor = "";
	private String[] slabName = null;
	private String dialGraphExp = null;
	/**
	 * Starts at -1, unlike the 0 used by PanelData and the other models here, so a fresh object
	 * never reports 0 until a setter stores it.
	 */
	private int errorCode = -1;
	
	
	
	public String getGraphName() {
		return graphName;
	}
	public void setGraphName(String graphName) {
		this.graphName = graphName;
	}
	
	public double[] getGraphData() {
		return graphData;
	}
	public void setGraphData(double[] graphData) {
		this.graphData = graphData;
	}
	public double getMin() {
		return min;
	}
	public void setMin(double min) {
		this.min = min;
	}
	public double getMax() {
		return max;
	}
	public void setMax(double max) {
		this.max = max;
	}
	public double getAvg() {
		return avg;
	}
	public void setAvg(double avg) {
		this.avg = avg;
	}
	public double getStdDev() {
		return stdDev;
	}
	public void setStdDev(double stdDev) {
		this.stdDev = stdDev;
	}
	public double getLastSample() {
		return lastSample;
	}
	public void setLastSample(double lastSample) {
		this.lastSample = lastSample;
	}
	public double getSampleCount() {
		return sampleCount;
	}
	public void setSampleCount(double sampleCount) {
		this.sampleCount = sampleCount;
	}
	public String getGgv() {
		return ggv;
	}
	public void setGgv(String ggv) {
		this.ggv = ggv;
	}
	public String getGraphColor() {
		return graphColor;
	}
	public void setGraphColor(String graphColor) {
		this.graphColor = graphColor;
	}
	
	public String[] getSlabName() {
		return slabName;
	}
	public void setSlabName(String[] slabName) {
		this.slabName = slabName;
	}
	public String getDialGraphExp() {
		return dialGraphExp;
	}
	public void setDialGraphExp(String dialGraphExp) {
		this.dialGraphExp = dialGraphExp;
	}
	public int getErrorCode() {
		return errorCode;
	}
	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}
	
	@Override
	public String toString() {
		return "PanelGraphData [graphName=" + graphName + ", graphData=" + Arrays.toString(graphData) + ", min=" + min
				+ ", max=" + max + ", avg=" + avg + ", stdDev=" + stdDev + ", lastSample=" + lastSample + ", sampleCount="
				+ sampleCount + ", ggv=" + ggv + ", graphColor=" + graphColor + ", slabName=" + Arrays.toString(slabName)
				+ ", dialGraphExp=" + dialGraphExp + ", errorCode=" + errorCode + "]";
	} 
	
	
	
}
