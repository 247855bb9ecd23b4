/*
 * State-level node between a country and its cities: one GeoMapGraphInfoDTO summary for the state
 * and a map of GeoMapGraphInfoDTO entries keyed per city. It also holds the owning country's name
 * and a weighted average.
 */
package com.dorrerio.gui.server.webdashboard.dto;

import java.util.HashMap;

public class GeoMapStateDataDTO {

	private String stateName = null;
	private String countryName = null;
	/**
	 * Stored, not computed from the city map, so callers set it after filling geoMapCityDataMap if
	 * the two should agree.
	 */
	private double weightedAvg = 0.0;
	private GeoMapGraphInfoDTO geoMapGraphInfoDTO = null;
	/**
	 * Starts empty so cities can be put without a null check; the getter returns this same map, so
	 * changes made through it affect this object.
	 */
	private HashMap<String,GeoMapGraphInfoDTO> geoMapCityDataMap = new HashMap<String, GeoMapGraphInfoDTO>();
	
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
	public double getWeightedAvg() {
		return weightedAvg;
	}
	public void setWeightedAvg(double weightedAvg) {
		this.weightedAvg = weightedAvg;
	}
	public GeoMapGraphInfoDTO getGeoMapGraphInfoDTO() {
		return geoMapGraphInfoDTO;
	}
	public void setGeoMapGraphInfoDTO(GeoMapGraphInfoDTO geoMapGraphInfoDTO) {
		this.geoMapGraphInfoDTO = geoMapGraphInfoDTO;
	}
	public HashMap<String, GeoMapGraphInfoDTO> getGeoMapCityDataMap() {
		return geoMapCityDataMap;
	}
	public void setGeoMapCityDataMap(
			HashMap<String, GeoMapGraphInfoDTO> geoMapCityDataMap) {
		this.geoMapCityDataMap = geoMapCityDataMap;
	}
	
	@Override
	public String toString() {
		return "GeoMapStateDataDTO [stateName=" + stateName + ", countryName="
				+ countryName + ", weightedAvg=" + weightedAvg
				+ ", geoMapGraphInfoDTO=" + geoMapGraphInfoDTO
				+ ", geoMapCityDataMap=" + geoMapCityDataMap + "]";
	}
	
	
	
	
	
	
}
