/*
 * Holds the data for one dashboard panel's widget update: the panel number, a page-info list, an
 * array of widgets, a fit-to-screen flag, the row height, the maximum column count, and start and
 * end indices. All of these are package-private fields with getters and setters, and no logic
 * beyond the default values.
 */
package com.dorrerio.gui.server.webdashboard.dto;

import com.dorrerio.webdashboard.favorite.core.DashboardWidget;

import java.util.ArrayList;

public class WidgetDataUpdate 
{
	/**
	 * -1 until a panel number is set.
	 */
	int panelNumber = -1;
	ArrayList<Integer> pageInfo = new ArrayList<Integer>();
	DashboardWidget widget[] = null;
	boolean fitToScreen = false;
	/**
	 * Default row height when no other value is set.
	 */
	int rowHeight = 48;
	int maxCol = 0;

	int startIndex = 0;
	int endIndex = 0;

	public int getPanelNumber()
	{
		return panelNumber;
	}
	public void setPanelNumber(int panelNumber)
	{
		this.panelNumber = panelNumber;
	}
	public ArrayList<Integer> getPageInfo()
	{
		return pageInfo;
	}
	public void setPageInfo(ArrayList<Integer> pageInfo)
	{
		this.pageInfo = pageInfo;
	}
	public DashboardWidget[] getWidget()
	{
		return widget;
	}
	public void setWidget(DashboardWidget widget[])
	{
		this.widget = widget;
	}
	public boolean isFitToScreen()
	{
		return fitToScreen;
	}
	public void setFitToScreen(boolean fitToScreen)
	{
		this.fitToScreen = fitToScreen;
	}
	public int getRowHeight()
	{
		return rowHeight;
	}
	public void setRowHeight(int rowHeight)
	{
		this.rowHeight = rowHeight;
	}
	public int getMaxCol()
	{
		return maxCol;
	}
	public void setMaxCol(int maxCol)
	{
		this.maxCol = maxCol;
	}
	public int getStartIndex()
	{
		return startIndex;
	}
	public void setStartIndex(int startIndex)
	{
		this.startIndex = startIndex;
	}
	public int getEndIndex()
	{
		return endIndex;
	}
	public void setEndIndex(int endIndex)
	{
		this.endIndex = endIndex;
	}
}
