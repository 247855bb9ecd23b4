/*
 * Bundles a layout as a mutable serializable bean. The widgets are held as an array of
 * DashboardWidget, and the id and name are set and read independently.
 */
package com.dorrerio.gui.server.webdashboard.dto;

import com.dorrerio.webdashboard.favorite.core.DashboardWidget;

/**
 * A dashboard layout: its id, name and the widgets it places.
 */
public class PanelLayoutDTO implements java.io.Serializable
{
  private static final long serialVersionUID = 1L;

  /**
   * The array is stored as passed, not copied. Serializing this object writes the array, so each
   * non-null DashboardWidget in it must be Serializable or writing fails with
   * NotSerializableException.
   */
  private DashboardWidget[] dashboardWidgetDTO;
  private int layoutId;
  private String layoutName;

  public DashboardWidget[] getDashboardWidgetDTO()
  {
    return dashboardWidgetDTO;
  }

  public void setDashboardWidgetDTO(DashboardWidget[] dashboardWidgetDTO)
  {
    this.dashboardWidgetDTO = dashboardWidgetDTO;
  }

  public int getLayoutId()
  {
    return layoutId;
  }

  public void setLayoutId(int layoutId)
  {
    this.layoutId = layoutId;
  }

  public String getLayoutName()
  {
    return layoutName;
  }

  public void setLayoutName(String layoutName)
  {
    this.layoutName = layoutName;
  }

  @Override
  public String toString()
  {
    // Prints the array's type and identity hash, not the widgets.
    return "PanelLayoutDTO [dashboardWidgetDTO=" + dashboardWidgetDTO + ", layoutId=" + layoutId + ", layoutName=" + layoutName + "]";
  }
}
