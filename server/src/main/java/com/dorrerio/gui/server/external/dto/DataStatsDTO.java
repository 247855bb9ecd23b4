/*
 * Holds one sample's numbers together with the time and number of its packet. It has plain mutable
 * accessors and no checks, so unset doubles read 0.0, packetNumber reads 0 and packetTime reads
 * null.
 */
package com.dorrerio.gui.server.external.dto;

/**
 * One sample of a graph: its value (avg, min, max, count by the aggregate asked), time and number.
 */
public class DataStatsDTO
{
  private double graphValue;
  /**
   * Count is kept as a double, like the other values, rather than as an integer.
   */
  private double count;
  private double min;
  private double max;
  /**
   * The time is kept as text, and nothing here parses or checks its format.
   */
  private String packetTime;
  private int packetNumber;

  public double getGraphValue()
  {
    return graphValue;
  }

  public void setGraphValue(double graphValue)
  {
    this.graphValue = graphValue;
  }

  public double getCount()
  {
    return count;
  }

  public void setCount(double count)
  {
    this.count = count;
  }

  public double getMin()
  {
    return min;
  }

  public void setMin(double min)
  {
    this.min = min;
  }

  public double getMax()
  {
    return max;
  }

  public void setMax(double max)
  {
    this.max = max;
  }

  public String getPacketTime()
  {
    return packetTime;
  }

  public void setPacketTime(String packetTime)
  {
    this.packetTime = packetTime;
  }

  public int getPacketNumber()
  {
    return packetNumber;
  }

  public void setPacketNumber(int packetNumber)
  {
    this.packetNumber = packetNumber;
  }

  @Override
  public String toString()
  {
    // Every field is printed, including min, max and count, whatever the aggregate behind
    // graphValue was.
    return "DataStatsDTO [" + "graphValue=" + graphValue + ", " + "count=" + count + ", " + "min=" + min + ", " + "max=" + max + ", " + "packetTime=" + packetTime + ", " + "packetNumber=" + packetNumber + "]";
  }
}
