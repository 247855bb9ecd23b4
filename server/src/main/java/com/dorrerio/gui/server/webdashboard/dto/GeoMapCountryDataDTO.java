/*
 * Country-level node of a geo map tree: one GeoMapGraphInfoDTO summary for the country plus a map
 * of GeoMapStateDataDTO entries, each of which nests its own city map. The state map starts empty
 * while the summary starts null.
 */
package com.dorrerio.gui.server.webdashboard.dto;

import java.util.HashMap;

public class GeoMapCountryDataDTO {

	private String countryName = null;
	private double weightedAvg = 0.0;
	private GeoMapGraphInfoDTO geoMapGraphInfoDTO = null;
	/**
	 * Keys are chosen by the caller; a put with an existing key replaces that state's entry, and
	 * iteration follows HashMap order rather than insertion order.
	 */
	private HashMap<String,GeoMapStateDataDTO> geoMapStateDataMap = new HashMap<String,GeoMapStateDataDTO>();;
 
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
	public HashMap<String, GeoMapStateDataDTO> getGeoMapStateDataMap() {
		return geoMapStateDataMap;
	}
	public void setGeoMapStateDataMap(HashMap<String, GeoMapStateDataDTO> geoMapStateDataMap) {
		this.geoMapStateDataMap = geoMapStateDataMap;
	}
	public GeoMapGraphInfoDTO getGeoMapGraphInfoDTO() {
		return geoMapGraphInfoDTO;
	}
	public void setGeoMapGraphInfoDTO(GeoMapGraphInfoDTO geoMapGraphInfoDTO) {
		this.geoMapGraphInfoDTO = geoMapGraphInfoDTO;
	}
	
	@Override
	public String toString() {
		return "GeoMapCountryDataDTO [countryName=" + countryName
				+ ", weightedAvg=" + weightedAvg + ", geoMapGraphInfoDTO="
				+ geoMapGraphInfoDTO + ", geoMapStateDataMap="
				+ geoMapStateDataMap + "]";
	}
	
	
	
	
}
