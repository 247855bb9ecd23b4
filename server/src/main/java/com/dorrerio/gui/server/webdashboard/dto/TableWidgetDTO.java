/*
 * Holds display settings for one table widget: sorting, resizing, filtering, grid menu, footers,
 * fastWatch, row and table height, a table type code and an array of column definitions. Each
 * setting is read and written through a plain getter and setter pair, and toString joins them into
 * one line for logging. No method checks or links one setting to another, so callers must supply
 * consistent values themselves.
 */
package com.dorrerio.gui.server.webdashboard.dto;

import java.util.Arrays;

public class TableWidgetDTO {

	private static String className = "TableWidgetDTO";

	/**
	 * Sorting and column resizing start switched on, while filtering, the grid menu, both footers
	 * and fastWatch start off, so a new instance with nothing set describes a sortable, resizable
	 * table with no extras.
	 */
	private boolean enableSorting = true;
	private boolean enableColumnResizing = true;
	private boolean enableFiltering = false;
	private boolean enableGridMenu = false;
	private boolean showGridFooter = false;
	private boolean showColumnFooter = false;
	private boolean fastWatch = false;
	/**
	 * Heights start at 16 and 100, and the setters accept any int, including zero or negative,
	 * since they do no range check.
	 */
	private int rowHeight = 16;
	private int tableHeight = 100;
	/**
	 * The table type is kept as a string code that defaults to "0" rather than null.
	 */
	private String tableType= "0";

	/**
	 * Column definitions are null until set, and the setter stores the caller's array reference
	 * itself, so later edits to that array show up here.
	 */
	private TableWidgetColumnDefDTO[] arrTableWidgetColumnDefDTO = null;

	public boolean isEnableSorting() {
		return enableSorting;
	}

	public void setEnableSorting(boolean enableSorting) {
		this.enableSorting = enableSorting;
	}

	public boolean isEnableColumnResizing() {
		return enableColumnResizing;
	}

	public void setEnableColumnResizing(boolean enableColumnResizing) {
		this.enableColumnResizing = enableColumnResizing;
	}

	public boolean isEnableFiltering() {

		return enableFiltering;
	}

	public void setEnableFiltering(boolean enableFiltering) {

		this.enableFiltering = enableFiltering;
	}

	public boolean isEnableGridMenu() {

		return enableGridMenu;
	}

	/**
	 * Is enable gridMenu
	 * 
	 * @param enableGridMenu
	 */
	public void setEnableGridMenu(boolean enableGridMenu) {

		this.enableGridMenu = enableGridMenu;
	}

	public boolean isShowGridFooter() {

		return showGridFooter;
	}

	/**
	 * Is to show grid Footer
	 * 
	 * @param showGridFooter
	 */
	public void setShowGridFooter(boolean showGridFooter) {

		this.showGridFooter = showGridFooter;
	}

	/**
	 * This method returns is show column footer
	 * 
	 * @return
	 */
	public boolean isShowColumnFooter() {
		return showColumnFooter;
	}

	/**
	 * This method sets showColumnFooter
	 * 
	 * @param showColumnFooter
	 */
	public void setShowColumnFooter(boolean showColumnFooter) {
		this.showColumnFooter = showColumnFooter;
	}

	public boolean isFastWatch() {
		return fastWatch;
	}

	public void setFastWatch(boolean fastWatch) {
		this.fastWatch = fastWatch;
	}

	/**
	 * Returns the stored array as is, possibly null; its name differs from the setter's, which
	 * keeps the field name.
	 */
	public TableWidgetColumnDefDTO[] getColumnDefs() {

		return arrTableWidgetColumnDefDTO;
	}

	public void setArrTableWidgetColumnDefDTO(TableWidgetColumnDefDTO[] arrTableWidgetColumnDefDTO) {
		this.arrTableWidgetColumnDefDTO = arrTableWidgetColumnDefDTO;
	}

	/**
	 * This method returns rowHeight
	 * 
	 * @return the rowHeight
	 */
	public int getRowHeight() {
		return rowHeight;
	}

	/**
	 * This method sets rowHeight
	 * 
	 * @param rowHeight
	 *            the rowHeight to set
	 */
	public void setRowHeight(int rowHeight) {
		this.rowHeight = rowHeight;
	}

	public int getTableHeight() {
		return tableHeight;
	}

	public void setTableHeight(int tableHeight) {
		this.tableHeight = tableHeight;
	}

	public String getTableType() {
		return tableType;
	}

	public void setTableType(String tableType) {
		this.tableType = tableType;
	}

	@Override
	public String toString() {
		// Arrays.toString prints "null" for an unset array and otherwise calls toString on each
		// column definition, so with defaults the line ends in "arrTableWidgetColumnDefDTO = null
		// , tableType = 0".
		return "enableSorting = " + enableSorting + ", enableColumnResizing = " + enableColumnResizing + ", enableFiltering = " + enableFiltering + ", enableGridMenu = " + enableGridMenu +
				", showGridFooter = " + showGridFooter + ", showColumnFooter = " + showColumnFooter + ", fastWatch = " + fastWatch + ", rowHeight = " + rowHeight + ", tableHeight=" + tableHeight + ", arrTableWidgetColumnDefDTO = " + Arrays.toString(arrTableWidgetColumnDefDTO) + " , tableType = "+tableType;
	}
}
