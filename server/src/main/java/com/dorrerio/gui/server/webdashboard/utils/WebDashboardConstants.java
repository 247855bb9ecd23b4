/*
 * Shared constants for the web dashboard: a missing-value marker, a derived graph index base,
 * graph type labels, favorite name suffixes and trend type numbers.
 */
package com.dorrerio.gui.server.webdashboard.utils;

public class WebDashboardConstants
{

  /**
   * A plain negative number, not Double.NaN, so it can be matched with ==, which never holds for
   * Double.NaN.
   */
  public static final double WEB_DASHBOARD_NAN_VAL = -123456789;
  public static final int DERIVED_GRAPH_START_INDEX = 2500000;
  public static final int CORRELATION_DEFAULT_GRAPH_SELECTION_MODE = 2;
  public static final String NORMAL_GRAPH = "Normal";
  public static final String DERIVED_GRAPH = "Derived";
  public static final String MIX_GRAPHS = "Mixed";
  public static final String OPEN_MERGE_DEFAULT_LAYOUT_NAME = "3X3_GRAPHWIDGET";                                        //Name of the Default Open Merge Report Layout
  public static final byte OPEN_MERGE_DEFAULT_LAYOUT_ID = 1;                                                            //Default Layout ID
  /**
   * This and the favorite names below all start with an underscore.
   */
  public static final String OPEN_MERGE_FAV_NAME = "_OpenMerge";                                                        //Name used for saving Open Merge Report Custom Favorites
  public static final String RELATED_METRICS_FAV_NAME = "_RelatedMetrics";
  public static final String OPEN_ACTIVE_ALERT_FAV_NAME = "_ActiveAlerts";
  public static final String PATTERN_MATCH_FAV_NAME = "_PatternMatch";
  public static final String HEALTH_WIDGET_FAV_NAME = "_HealthWidget";
  
  /**
   * DAILY, WEEKLY and FIXED take 0, 1 and 2 in that order.
   */
  public static final int DAILY_TREND = 0;                                                                              //Daily Type
  public static final int WEEKLY_TREND = 1;                                                                             //Weekly Type
  public static final int FIXED_TREND = 2;                                                                             
}
