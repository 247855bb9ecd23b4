/*
 * Describes one column of a table widget as a set of strings: field, widths, data attribute, CSS
 * classes, type, display name, tooltip and filter. Each accessor reads or writes one field without
 * checks. Most fields start as empty strings, the two class fields start null, and type starts as
 * "number", so an unfilled column still has a type.
 */
package com.dorrerio.gui.server.webdashboard.dto;

public class TableWidgetColumnDefDTO {

	/**
	 * Static, so this one value is shared by every instance.
	 */
	private static String className = "TableWidgetColumnDefDTO";
	private String field = "";
	private String width = "";
	private String minWidth = "";
	private String dataAttrName = "";
	/**
	 * This field and cellClass start null rather than empty, so callers that read them must handle
	 * null.
	 */
	private String headerCellClass;
	private String cellClass;
	/**
	 * Set to "number" at creation, so only non-numeric columns need setType.
	 */
	private String type = "number";
	private String displayName = "";
	private String headerTooltip = "";
	private String cellFilter = "";

	/**
	 * Accepts null, which replaces the empty default.
	 */
	public void setCellFilter(String cellFilter){
		this.cellFilter = cellFilter;	
	}

	public String getCellFilter(){
		return this.cellFilter;
	}

	public void setHeaderTooltip(String headerTooltip){
		this.headerTooltip = headerTooltip;	
	}

	public String getHeaderTooltip(){
		return this.headerTooltip;	
	}

	public void setDisplayName(String displayName){
	   this.displayName = displayName;
	}

	public String getDisplayName(){
	   return this.displayName;
	}
	
	public String getField() {
		return field;
	}
	
	public void setField(String field) {
		this.field = field;
	}
	
	public String getWidth() {
		return width;
	}
	
	public void setWidth(String width) {
		this.width = width;
	}
	
	public String getMinWidth() {
		return minWidth;
	}
	
	public void setMinWidth(String minWidth) {
		this.minWidth = minWidth;
	}

	public String getDataAttrName() {
		return dataAttrName;
	}

	public void setDataAttrName(String dataAttrName) {
		this.dataAttrName = dataAttrName;
	}

	public String getHeaderCellClass() {
		return headerCellClass;
	}

	public void setHeaderCellClass(String headerCellClass) {
		this.headerCellClass = headerCellClass;
	}

	public String getCellClass() {
		return cellClass;
	}

	public void setCellClass(String cellClass) {
		this.cellClass = cellClass;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Prints eight of the string fields; headerTooltip and cellFilter do not appear in the output.
	 */
	@Override
	public String toString() {
		return "TableWidgetColumnDefDTO [field=" + field + ", width=" + width + ", minWidth="
				+ minWidth + ", dataAttrName=" + dataAttrName + ", headerCellClass=" + headerCellClass
				+ ", cellClass=" + cellClass + ", type = " + type +  ",displayName=" + displayName + "]";
	}
	
}
