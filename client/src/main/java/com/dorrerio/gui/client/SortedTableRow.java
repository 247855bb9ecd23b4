/*
 * Holds one named row of double values and orders rows by the value at sortingIndex, ascending or
 * descending. compareTo reads sortingIndex and isAscending from the row it is called on, so every
 * row in a sort needs the same settings.
 */
package com.dorrerio.gui.client;

public class SortedTableRow implements Comparable<SortedTableRow> {

  public static String className = "SortedTableRow";

  private String  vecName       = null;
  private double[]  dataValues = null;

  private int     sortingIndex  = 0;
  private boolean isAscending   = false;

  public String getVecName() {
    return vecName;
  }

  public void setVecName(String vecName) {
    this.vecName = vecName;
  }

  public double[] getDataValues() {
    return dataValues;
  }

  public void setDataValues(double[] dataValues) {
    this.dataValues = dataValues;
  }

  public int getSortingIndex() {
    return sortingIndex;
  }

  public void setSortingIndex(int sortingIndex) {
    this.sortingIndex = sortingIndex;
  }

  public boolean isAscending() {
    return isAscending;
  }

  public void setAscending(boolean isAscending) {
    this.isAscending = isAscending;
  }
  
  /**
   * Compares the values at this row's sortingIndex. NaN on either side makes both tests false, so
   * it returns 0. For example, ascending with 2.0 against 5.0 gives -1, and descending gives 1.
   */
  @Override
	public int compareTo(SortedTableRow o) {
  	double dObjectValue = this.dataValues[sortingIndex];
  	double dParamValue = o.getDataValues()[sortingIndex];
  	
  	if (isAscending == true) {
    	if (dParamValue < dObjectValue) {
  			return 1;
  		} else if (dParamValue > dObjectValue) {
  			return -1;
  		} else {
  			return 0;
  		}
  	} else {
  		if (dParamValue > dObjectValue) {
  			return 1;
  		} else if (dParamValue < dObjectValue) {
  			return -1;
  		} else {
  			return 0;
  		}
		}
	}
}
