/*
 * Holds one category threshold entry: a type, a numeric range, and a name and color for the graph,
 * all set through plain accessors with no checks.
 */
package com.dorrerio.gui.server.webdashboard.dto;

public class CategoryGraphThresholdInfoDTO {

	/**
	 * None of these fields has an initializer, so the three strings start as null and range starts
	 * at 0.0 until set.
	 */
	private String categoryType;
	private double range;
	private String categoryGraphName;
	private String categoryGraphColor;
	public String getCategoryType() {
		return categoryType;
	}
	public void setCategoryType(String categoryType) {
		this.categoryType = categoryType;
	}
	public double getRange() {
		return range;
	}
	public void setRange(double range) {
		this.range = range;
	}
	
	public String getCategoryGraphName() {
		return categoryGraphName;
	}
	public void setCategoryGraphName(String categoryGraphName) {
		this.categoryGraphName = categoryGraphName;
	}
	public String getCategoryGraphColor() {
		return categoryGraphColor;
	}
	public void setCategoryGraphColor(String categoryGraphColor) {
		this.categoryGraphColor = categoryGraphColor;
	}
	/**
	 * Builds its text by concatenation, so an unset string appears as "null".
	 * CategoryGraphInfoDTO.toString calls this method for each element of its array.
	 */
	@Override
	public String toString() {
		return "CategoryGraphThresholdInfoDTO [categoryType=" + categoryType + ", range=" + range
				+ ", categoryGraphName=" + categoryGraphName + ", categoryGraphColor=" + categoryGraphColor + "]";
	}
	
	
	
}
