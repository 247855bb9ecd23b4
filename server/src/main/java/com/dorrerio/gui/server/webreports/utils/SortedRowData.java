/*
 * Holds a row of numbers that sorts by its first value only, ascending or descending as its own
 * flag says.
 */
package com.dorrerio.gui.server.webreports.utils;

public class SortedRowData implements Comparable<SortedRowData> {
    public static String className = "SortedRowData";

    /*
     * 0 indexed Data Value. First data Value is the one on which sorted.
     */
    private double[] dataValues = null;
    public double[] getDataValues() {
        return dataValues;
    }
    public void setDataValues(double[] dataValues) {
        this.dataValues = dataValues;
    }

    private boolean isAscending = false;
    public boolean isAscending() {
        return isAscending;
    }
    public void setAscending(boolean isAscending) {
        this.isAscending = isAscending;
    }

    @Override
    public int compareTo(SortedRowData o) {

      // Only index 0 is compared, so both rows need a non-null array with at least one value.
      double val1 = this.dataValues[0];
      double val2 = o.getDataValues()[0];

      // The flag of the row running compareTo decides; with this at 5 and o at 3, ascending
      // returns 1 and descending -1.
      if(isAscending)
      {
        if (val2 < val1) 
          return 1; 
        else if(val2 > val1)
          return -1;
        else if(val2 == val1)
          return 0;
      }
      else
      {
        if (val2 > val1) 
        {
          return 1;
        } 
        else if(val2 < val1)
        {
          return -1;
        }
        else if(val2 == val1)
        {
          return 0;
        }
        
      } 
      
      // Reached when either value is NaN, since every comparison above is then false; such rows
      // compare equal.
      return 0;
    }
}
