package com.dorrerio.netstorm.gui.java.client.common;

/**
 * Date format of the graphs' elapsed-time axis: the time passed since the test run start, e.g.
 * "2h 05m 10s". It is JFreeChart's relative date format, made from the start time in ms.
 */
public class RelativeDateFormat extends org.jfree.chart.util.RelativeDateFormat
{
  private static final long serialVersionUID = 1L;

  public RelativeDateFormat(long baseMillis)
  {
    super(baseMillis);
  }
}
