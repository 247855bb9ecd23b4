/*
 * Leaf record of the geo map tree, used as the summary in country and state nodes and as the value
 * in a state's city map. It carries a location (store, city, state and country names, plus
 * longitude and latitude), the graph's statistics and percentiles, alert fields and failure
 * figures. Every field is set independently through its setter after the no-argument constructor.
 * Nothing here computes one field from another, so consistency between related fields depends on
 * the caller.
 */
package com.dorrerio.gui.server.webdashboard.dto;

public class GeoMapGraphInfoDTO {
	
	/**
	 * Location names start null, unlike GeoMapDataDTO, where names default to "NA".
	 */
	private String storeName = null;
	private String cityName = null;
	private String stateName = null;
	private String countryName = null;
	private String graphName = null;
	private double min = 0.0;
	private double max = 0.0;
	private double avg = 0.0;
	private double stdDev = 0.0;
	private double lastSample = 0.0;
	private long sampleCount = 0;
	private double dataValue = 0.0;
	/**
	 * Same default color string as GeoMapDataDTO.
	 */
	private String graphColor = "#00008f";
	/**
	 * The four percentile fields are stored values, not computed, and nothing enforces that eighty
	 * <= ninety <= ninety-five <= ninety-nine.
	 */
	private double eightyPercentile = 0.0;
	private double nintyPercentile = 0.0;
	private double nintyFivePercentile = 0.0;
	private double nintyNinePercentile = 0.0;
	/**
	 * Defaults to "NA" while description and ggv default to null, so readers test for different
	 * empty markers.
	 */
	private String metaData = "NA";
	/**
	 * An int, 0 by default; this class gives no meaning to other values.
	 */
	private int success = 0;
	/**
	 * No initializer, so an unset position reads as 0.0, 0.0.
	 */
	private double lon;
	private double lat;
	private String description = null;
	private String ggv = null;
	/**
	 * Alert state is held in four separate fields: the flag, a numeric value, a count, and a
	 * string form whose "-" default stands for no value. None of them is updated when another
	 * changes.
	 */
	private boolean alertFlag = false;
	private double alertValue = 0.0;
	private int alertCount = 0;
	private String alertValueStr = "-";
	/**
	 * Both are stored as given; percentFailure is not worked out here from failure and
	 * sampleCount.
	 */
	private double failure = 0.0;
	private double percentFailure = 0.0;
	
	
	/**
	 * The getters and setters below are plain field access with no validation, so nulls, NaN and
	 * negative counts pass through unchanged.
	 */
	public String getCityName() {
		return cityName;
	}
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	public String getStateName() {
		return stateName;
	}
	public void setStateName(String stateName) {
		this.stateName = stateName;
	}
	public String getCountryName() {
		return countryName;
	}
	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}
	public String getGraphName() {
		return graphName;
	}
	public void setGraphName(String graphName) {
		this.graphName = graphName;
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
	public long getSampleCount() {
		return sampleCount;
	}
	public void setSampleCount(long sampleCount) {
		this.sampleCount = sampleCount;
	}
	public String getGraphColor() {
		return graphColor;
	}
	public void setGraphColor(String graphColor) {
		this.graphColor = graphColor;
	}

	public double getEightyPercentile() {
		return eightyPercentile;
	}
	public void setEightyPercentile(double eightyPercentile) {
		this.eightyPercentile = eightyPercentile;
	}
	public double getNintyPercentile() {
		return nintyPercentile;
	}
	public void setNintyPercentile(double nintyPercentile) {
		this.nintyPercentile = nintyPercentile;
	}
	public double getNintyFivePercentile() {
		return nintyFivePercentile;
	}
	public void setNintyFivePercentile(double nintyFivePercentile) {
		this.nintyFivePercentile = nintyFivePercentile;
	}
	public double getNintyNinePercentile() {
		return nintyNinePercentile;
	}
	public void setNintyNinePercentile(double nintyNinePercentile) {
		this.nintyNinePercentile = nintyNinePercentile;
	}
	/**
	 * A single value stored alongside the statistics; which statistic it mirrors, if any, is left
	 * to the caller.
	 */
	public double getDataValue() {
		return dataValue;
	}
	public void setDataValue(double dataValue) {
		this.dataValue = dataValue;
	}
	
	public int getSuccess() {
		return success;
	}
	public void setSuccess(int success) {
		this.success = success;
	}
	
	
	public String getMetaData() {
		return metaData;
	}
	public void setMetaData(String metaData) {
		this.metaData = metaData;
	}
	
	public String getStoreName() {
		return storeName;
	}
	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}
	public double getLon() {
		return lon;
	}
	public void setLon(double lon) {
		this.lon = lon;
	}
	public double getLat() {
		return lat;
	}
	public void setLat(double lat) {
		this.lat = lat;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getGgv() {
		return ggv;
	}
	public void setGgv(String ggv) {
		this.ggv = ggv;
	}
	
	
	
	public boolean isAlertFlag() {
		return alertFlag;
	}
	public void setAlertFlag(boolean alertFlag) {
		this.alertFlag = alertFlag;
	}
	public double getAlertValue() {
		return alertValue;
	}
	public void setAlertValue(double alertValue) {
		this.alertValue = alertValue;
	}
	public int getAlertCount() {
		return alertCount;
	}
	public void setAlertCount(int alertCount) {
		this.alertCount = alertCount;
	}
	public double getFailure() {
		return failure;
	}
	public void setFailure(double failure) {
		this.failure = failure;
	}
	public double getPercentFailure() {
		return percentFailure;
	}
	public void setPercentFailure(double percentFailure) {
		this.percentFailure = percentFailure;
	}
	public String getAlertValueStr() {
		return alertValueStr;
	}
	public void setAlertValueStr(String alertValueStr) {
		this.alertValueStr = alertValueStr;
	}
	
	/**
	 * Explicit no-argument constructor that adds nothing beyond the field initializers above.
	 */
	public GeoMapGraphInfoDTO() {
		super();
	}
	
	@Override
	public String toString() {
		// Prints every field, including the raw lon and lat and all alert fields.
		return "GeoMapGraphInfoDTO [storeName=" + storeName + ", cityName="
				+ cityName + ", stateName=" + stateName + ", countryName="
				+ countryName + ", graphName=" + graphName + ", min=" + min
				+ ", max=" + max + ", avg=" + avg + ", stdDev=" + stdDev
				+ ", lastSample=" + lastSample + ", sampleCount=" + sampleCount
				+ ", dataValue=" + dataValue + ", graphColor=" + graphColor
				+ ", eightyPercentile=" + eightyPercentile
				+ ", nintyPercentile=" + nintyPercentile
				+ ", nintyFivePercentile=" + nintyFivePercentile
				+ ", nintyNinePercentile=" + nintyNinePercentile
				+ ", metaData=" + metaData + ", success=" + success + ", lon="
				+ lon + ", lat=" + lat + ", description=" + description
				+ ", ggv=" + ggv + ", alertFlag="
				+ alertFlag + ", alertValue=" + alertValue
				+ ", alertCount=" + alertCount + ", alertValueStr=" + alertValueStr
				+ ", failure=" + failure + ", percentFailure=" + percentFailure
				+ "]";
	}
	

	
}
