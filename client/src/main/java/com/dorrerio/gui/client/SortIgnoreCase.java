package com.dorrerio.gui.client;

import java.util.Comparator;

/**
 * Orders names alphabetically without regard to case.
 */
public class SortIgnoreCase implements Comparator<Object>
{
  public int compare(Object o1, Object o2)
  {
    return o1.toString().compareToIgnoreCase(o2.toString());
  }
}
