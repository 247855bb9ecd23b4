/*
 * Carries a list of catalogue layout strings, starting empty, together with a flag defaulting to
 * false, and prints both in toString.
 */
package com.dorrerio.gui.server.webdashboard.dto;

import java.util.ArrayList;

public class CorrelationConfigurationDataDTO {

	private ArrayList<String> arrCatalogueLayout = new ArrayList<String>();
	private boolean isAllOptionVisible = false;
	
	
	/**
	 * Returns the stored list itself, so a caller that adds entries through it changes this DTO.
	 */
	public ArrayList<String> getArrCatalogueLayout() {
		return arrCatalogueLayout;
	}
	public void setArrCatalogueLayout(ArrayList<String> arrCatalogueLayout) {
		this.arrCatalogueLayout = arrCatalogueLayout;
	}
	public boolean isAllOptionVisible() {
		return isAllOptionVisible;
	}
	public void setAllOptionVisible(boolean isAllOptionVisible) {
		this.isAllOptionVisible = isAllOptionVisible;
	}
	@Override
	public String toString() {
		return "CorrelationConfigurationDataDTO [arrCatalogueLayout=" + arrCatalogueLayout + ", isAllOptionVisible="
				+ isAllOptionVisible + "]";
	}
	
}
