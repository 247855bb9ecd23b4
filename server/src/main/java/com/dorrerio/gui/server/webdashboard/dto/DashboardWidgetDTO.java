package com.dorrerio.gui.server.webdashboard.dto;

/**
 * Kinds of widget of a dashboard layout, as kept in the widgetType of each widget. The values are
 * those of the widget sections of the reports.
 */
public class DashboardWidgetDTO
{
  public static final byte GRAPH_TYPE_WIDGET = 0;
  public static final byte DATA_ONLY_TYPE_WIDGET = 1;
  public static final byte TABULER_TYPE_WIDGET = 2;
  public static final byte HEALTH_WIDGET = 3;
  public static final byte TEXT_WIDGET = 4;
  public static final byte IMAGE_WIDGET = 5;
  public static final byte FILE_IMPORT_WIDGET = 7;
}
