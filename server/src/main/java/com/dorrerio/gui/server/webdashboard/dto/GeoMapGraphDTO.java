/*
 * Top of the geo map tree: a map from key to GeoMapCountryDataDTO plus a graph count. The map
 * starts null, unlike the child types whose maps start empty, and the count is a separate field,
 * not derived from the map size.
 */
package com.dorrerio.gui.server.webdashboard.dto;

import java.util.HashMap;

public class GeoMapGraphDTO{

	String className = "GeoMapGraphDTO";
	
	
	private HashMap<String,GeoMapCountryDataDTO> geoMapDataMap = null;
	private int geoMapGraphCount = 0;

	
	public HashMap<String, GeoMapCountryDataDTO> getGeoMapDataMap() {
		return geoMapDataMap;
	}

	public void setGeoMapDataMap(HashMap<String, GeoMapCountryDataDTO> geoMapDataMap) {
		this.geoMapDataMap = geoMapDataMap;
	}

	
	public int getGeoMapGraphCount() {
		return geoMapGraphCount;
	}

	public void setGeoMapGraphCount(int geoMapGraphCount) {
		this.geoMapGraphCount = geoMapGraphCount;
	}

	
	@Override
	public String toString() {
		return "GeoMapGraphDTO [className=" + className + ", geoMapDataMap="
				+ geoMapDataMap + ", geoMapGraphCount=" + geoMapGraphCount
				+ "]";
	}

	
}
