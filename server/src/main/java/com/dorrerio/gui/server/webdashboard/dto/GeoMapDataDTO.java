/*
 * Self-nesting record of geo map statistics for one place and graph: a data value, min, max,
 * average, standard deviation, last sample, sample count, four percentile values and a color. Two
 * lists hold further GeoMapDataDTO instances, one for states and one for per-channel country
 * entries, so a tree of any depth can be built from this single type. Objects come from either the
 * empty constructor, which keeps the defaults, or the full constructor, which sets every scalar
 * field but leaves both lists empty.
 */
package com.dorrerio.gui.server.webdashboard.dto;

import java.util.ArrayList;

public class GeoMapDataDTO {

	/**
	 * "NA" rather than null marks a name that was never supplied, here and for graphName below.
	 */
	private String countryName = "NA";
	private double DataValue = 0.0;
	private String graphName = "NA";
	private double min = 0.0;
	private double max = 0.0;
	private double avg = 0.0;
	private double stdDev = 0.0;
	private double lastSample = 0.0;
	private long sampleCount = 0;
	/**
	 * Hex color string used unless the constructor or setGraphColor replaces it.
	 */
	private String graphColor = "#00008f";
	private double eigthtyPercentile = 0.0;
	private double nintyPercentile = 0.0;
	private double nintyFivePercentile = 0.0;
	private double nintyNinePercentile = 0.0;
	/**
	 * Both lists start empty and are handed out by reference through their getters, so a caller
	 * that adds to a returned list changes this object.
	 */
	private ArrayList<GeoMapDataDTO> statesList = new ArrayList<GeoMapDataDTO>();
	private ArrayList<GeoMapDataDTO> channelWiseCountryList = new ArrayList<GeoMapDataDTO>(); 
	
	/**
	 * Leaves every field at its declared default: "NA" names, zero statistics, the default color
	 * and empty lists.
	 */
	public GeoMapDataDTO(){}
	
	/**
	 * Parameter order differs from field order: graphColor comes third, before graphName, so
	 * positional calls must follow this signature rather than the field list.
	 */
	public GeoMapDataDTO(String countryName,double DataValue, String graphColor, String graphName, double min,double max, double avg,
						 double stdDev, double lastSample,long sampleCount, double eigthtyPercentile, double nintyPercentile,
						 double nintyFivePercentile, double nintyNinePercentile) {
		super();
		this.countryName = countryName;
		this.DataValue = DataValue;
		this.graphName = graphName;
		this.min = min;
		this.max = max;
		this.avg = avg;
		this.stdDev = stdDev;
		this.lastSample = lastSample;
		this.sampleCount = sampleCount;
		this.graphColor = graphColor;
		this.eigthtyPercentile = eigthtyPercentile;
		this.nintyPercentile = nintyPercentile;
		this.nintyFivePercentile = nintyFivePercentile;
		this.nintyNinePercentile = nintyNinePercentile;
   }
	public String getCountryName() {
		return countryName;
	}
	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}
	public double getDataValue() {
		return DataValue;
	}
	public void setDataValue(double DataValue) {
		this.DataValue = DataValue;
	}
	public String getGraphName() {
		return graphName;
	}
	public void setGraphName(String graphName) {
		this.graphName = graphName;
	}
	public ArrayList<GeoMapDataDTO> getStatesList() {
		return statesList;
	}
	public void setStatesList(ArrayList<GeoMapDataDTO> statesList) {
		this.statesList = statesList;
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

	public void setSampleCount(long sampleCount) {
		this.sampleCount = sampleCount;
	}

	public String getGraphColor() {
		return graphColor;
	}

	public void setGraphColor(String graphColor) {
		this.graphColor = graphColor;
	}

	public ArrayList<GeoMapDataDTO> getChannelWiseCountryList() {
		return channelWiseCountryList;
	}
	public void setChannelWiseCountryList(
			ArrayList<GeoMapDataDTO> channelWiseCountryList) {
		this.channelWiseCountryList = channelWiseCountryList;
	}

	public double getEigthtyPercentile() {
		return eigthtyPercentile;
	}

	public void setEigthtyPercentile(double eigthtyPercentile) {
		this.eigthtyPercentile = eigthtyPercentile;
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
	
	@Override
	public String toString() {
		// Recurses into statesList and channelWiseCountryList, so the output grows with every
		// nested entry in the tree.
		return "GeoMapDataDTO [countryName=" + countryName + ", DataValue="
				+ DataValue + ", graphName=" + graphName + ", min=" + min
				+ ", max=" + max + ", avg=" + avg + ", stdDev=" + stdDev
				+ ", lastSample=" + lastSample + ", sampleCount=" + sampleCount
				+ ", graphColor=" + graphColor + ", eigthtyPercentile="
				+ eigthtyPercentile + ", nintyPercentile=" + nintyPercentile
				+ ", nintyFivePercentile=" + nintyFivePercentile
				+ ", nintyNinePercentile=" + nintyNinePercentile
				+ ", statesList=" + statesList + ", channelWiseCountryList="
				+ channelWiseCountryList + "]";
	} 
	
}
