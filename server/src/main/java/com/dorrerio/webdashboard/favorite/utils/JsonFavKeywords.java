package com.dorrerio.webdashboard.favorite.utils;

/**
 * Keywords of the favorites of the web dashboard: the chart types of a panel that are pie charts
 * and bar charts (each list sorted, as it is searched with Arrays.binarySearch). Pie charts:
 * last/avg (24, 25), top 5 (13, 14), top 10 (22, 23), bottom 10 (26, 27), bottom 5 (34, 35); bar
 * charts: avg (28), top 5 (29), top 10 (30), bottom 10 (31).
 */
public interface JsonFavKeywords
{
  public static final int[] PIE_CHART = { 13, 14, 22, 23, 24, 25, 26, 27, 34, 35 };
  public static final int[] BAR_CHART = { 28, 29, 30, 31 };
}
