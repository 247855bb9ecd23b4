package com.dorrerio.gui.server.webdashboard.dto;

import com.dorrerio.webdashboard.favorite.core.DashboardWidget;

import java.util.ArrayList;

/**
 * Panel change data made of widgets, page info, a fit-to-screen flag and a column count.
 */
public class ModifyPanel {

	/**
	 * widgets starts null while pageInfo starts as an empty list. columns is 0 until set. toString
	 * leaves out widgets.
	 */
	DashboardWidget widgets[] = null;
	ArrayList<Integer> pageInfo = new ArrayList<Integer>();
	boolean fitToScreen = false;
	int columns = 0;
    /**
	 * @return the widgets
	 */

	  public DashboardWidget[] getWidgets() {
	    return widgets;
	  }
	  /**
	 * @param widgets the widgets to set
	 */
	public void setWidgets(DashboardWidget[] widgets) {
	    this.widgets = widgets;
	  }

	/**
	 * @return the pageInfo
	 */
	public ArrayList<Integer> getPageInfo() {
		// Returns the stored list itself, so changes made by the caller show up here.
		return pageInfo;
	}

	/**
	 * @return the fitToScreen
	 */
	public boolean isFitToScreen() {
		return fitToScreen;
	}
	/**
	 * @param fitToScreen the fitToScreen to set
	 */
	public void setFitToScreen(boolean fitToScreen) {
		this.fitToScreen = fitToScreen;
	}
	/**
	 * @return the columns
	 */
	public int getColumns() {
		return columns;
	}
	/**
	 * @param columns the columns to set
	 */
	public void setColumns(int columns) {
		this.columns = columns;
	}
	/**
	 * @param pageInfo the pageInfo to set
	 */
	public void setPageInfo(ArrayList<Integer> pageInfo) {
		this.pageInfo = pageInfo;
	}
	@Override
	public String toString() {
		return "ModifyPanel [pageInfo=" + pageInfo + ", fitToScreen=" + fitToScreen + ", columns=" + columns + "]";
	}


}
