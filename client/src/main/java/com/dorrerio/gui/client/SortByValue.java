package com.dorrerio.gui.client;

/**
 * A graph of a pie chart and its value, sorted by value: descending when sortOrderDescend (the top
 * N graphs), otherwise ascending (the bottom N).
 */
public class SortByValue implements Comparable<SortByValue>
{
  public boolean sortOrderDescend = false;
  private String key = null;
  private Double value = null;
  private int count = 0;

  public String getKey() { return key; }
  public void setKey(String key) { this.key = key; }
  public Double getValue() { return value; }
  public void setValue(Double value) { this.value = value; }
  public int getCount() { return count; }
  public void setCount(int count) { this.count = count; }

  public int compareTo(SortByValue other)
  {
    int result = Double.compare(value, other.value);
    return sortOrderDescend ? -result : result;
  }

  public String toString()
  {
    return key + "=" + value;
  }
}
