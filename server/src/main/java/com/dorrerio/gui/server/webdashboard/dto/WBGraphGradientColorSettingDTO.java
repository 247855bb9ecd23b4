/*
 * Holds a byte value for each of fifteen chart kinds: line, area, pie, donut, stacked bar, slab,
 * stacked area, bar, dual line bar, percentile, the two dial charts, dual axis line, line stacked
 * and min-max. Each value is reached through its own getter and setter, and toString lists all of
 * them in one line for logging.
 */
package com.dorrerio.gui.server.webdashboard.dto;

public class WBGraphGradientColorSettingDTO {
	
	/**
	 * Every setting starts at 0, so a new instance reports 0 for each chart until set. No setter
	 * limits the value beyond the byte range of -128 to 127, and a caller passing an int must cast
	 * it, which keeps only the low eight bits; for example, (byte) 200 stores -56.
	 */
	private byte lineChart = 0;
	private byte areaChart = 0;
	private byte pieChart = 0;
	private byte donutChart = 0;
	private byte stackedBarChart = 0;
	private byte slabChart = 0;
	private byte stackedAreaChart = 0;
	private byte barChart = 0;
	private byte dualLineBar = 0;
	private byte percentileGraph = 0;
	private byte dialChartAVG = 0;
	private byte dailChartLast = 0;
	private byte dualAxisLine = 0;
	private byte lineStacked = 0;
	private byte minMaxGraph = 0;

	public byte getLineChart() {
		return lineChart;
	}

	public void setLineChart(byte lineChart) {
		this.lineChart = lineChart;
	}

	public byte getAreaChart() {
		return areaChart;
	}

	public void setAreaChart(byte areaChart) {
		this.areaChart = areaChart;
	}

	public byte getPieChart() {
		return pieChart;
	}

	public void setPieChart(byte pieChart) {
		this.pieChart = pieChart;
	}

	public byte getDonutChart() {
		return donutChart;
	}

	public void setDonutChart(byte donutChart) {
		this.donutChart = donutChart;
	}

	public byte getStackedBarChart() {
		return stackedBarChart;
	}

	public void setStackedBarChart(byte stackedBarChart) {
		this.stackedBarChart = stackedBarChart;
	}

	public byte getSlabChart() {
		return slabChart;
	}

	public void setSlabChart(byte slabChart) {
		this.slabChart = slabChart;
	}

	public byte getStackedAreaChart() {
		return stackedAreaChart;
	}

	public void setStackedAreaChart(byte stackedAreaChart) {
		this.stackedAreaChart = stackedAreaChart;
	}

	/**
	 * No setter follows this getter here; setBarChart sits after setMinMaxGraph at the end of the
	 * accessors.
	 */
	public byte getBarChart() {
		return barChart;
	}

	public byte getDualLineBar() {
		return dualLineBar;
	}

	public void setDualLineBar(byte dualLineBar) {
		this.dualLineBar = dualLineBar;
	}

	public byte getPercentileGraph() {
		return percentileGraph;
	}

	public void setPercentileGraph(byte percentileGraph) {
		this.percentileGraph = percentileGraph;
	}

	public byte getDialChartAVG() {
		return dialChartAVG;
	}

	public void setDialChartAVG(byte dialChartAVG) {
		this.dialChartAVG = dialChartAVG;
	}

	public byte getDailChartLast() {
		return dailChartLast;
	}

	public void setDailChartLast(byte dailChartLast) {
		this.dailChartLast = dailChartLast;
	}

	public byte getDualAxisLine() {
		return dualAxisLine;
	}

	public void setDualAxisLine(byte dualAxisLine) {
		this.dualAxisLine = dualAxisLine;
	}

	public byte getLineStacked() {
		return lineStacked;
	}

	public void setLineStacked(byte lineStacked) {
		this.lineStacked = lineStacked;
	}

	public byte getMinMaxGraph() {
		return minMaxGraph;
	}

	public void setMinMaxGraph(byte minMaxGraph) {
		this.minMaxGraph = minMaxGraph;
	}

	public void setBarChart(byte barChart) {
		this.barChart = barChart;
	}

	@Override
	public String toString() {
		// Bytes are joined as signed decimal numbers, so a setting of -56 prints as -56, and the
		// whole output is wrapped in braces after the class name.
		return "WBGraphGradientColorSettingDTO{" + "lineChart=" + lineChart + ",+areaChart=" + areaChart + " "
				+ ",+pieChart=" + pieChart + ",+donutChart=" + donutChart + ",+stackedBarChart=" + stackedBarChart
				+ ",+slabChart=" + slabChart + ",+stackedAreaChart=" + stackedAreaChart + ",+barChart=" + barChart
				+ ",+dualLineBar=" + dualLineBar + ", +percentileGraph=" + percentileGraph + ", +dialChartAVG="
				+ dialChartAVG + ", +dailChartLast=" + dailChartLast + ", +dualAxisLine=" + dualAxisLine + ", +lineStacked=" + lineStacked  + ", minMaxGraph=" + minMaxGraph + "}";
	}

}
