/*
 * Holds the figures gathered for one object class in a memory leak sample: heap percentage, total
 * size as text and in bytes, instance count, size, their deltas, growth rate and server time. Heap
 * percentage and total size are stored as the strings given, while count and growth rate are
 * parsed from strings in their setters. clone gives a field-by-field copy; since every field is a
 * primitive or a String, the copy shares nothing mutable with the original.
 */
package com.dorrerio.gui.client;

import pac1.Bean.Log;

public class MemLeakObjectInfo  implements Cloneable {

  /**
   * Kept as text exactly as set; defaults to "0".
   */
  private String heapPct = "0";
  private String totalSizeOfObject = "0";
  private double totalSizeOfObjectInBytes = 0;
  private int count = 0;
  private int deltaCount = 0;
  private double size = 0;
  private double sizeInUnit = 0;
  private double deltaSize = 0;
  private double deltaSizeInUnit = 0;
  private String objectNameChanged = "";
  private String objectName = "";
  private double growthRate = 0;
  /**
   * Milliseconds; 0 until set.
   */
  private long executeTimeOnServerMS;

  public void setHeapPCT(String heapPCT) {
    this.heapPct = heapPCT;
  }

  public String getHeapPCT() {
    return heapPct;
  }

  public void setTotalSizeOfObject(String strValue) {
    this.totalSizeOfObject = strValue;
  }

  public String getTotalSizeOfObject() {
    return totalSizeOfObject;
  }

  public void setTotalSizeOfObjectInBytes(double value) {
    this.totalSizeOfObjectInBytes = value;
  }

  public double getTotalSizeOfObjectInBytes() {
    return totalSizeOfObjectInBytes;
  }


  /**
   * Parsed with Integer.parseInt, so "12" is accepted, while "12.0", blank text or null throw
   * NumberFormatException before the field changes.
   */
  public void setCount(String count) {
    this.count = Integer.parseInt(count);
  }

  public int getCount() {
    return count;
  }
  public void setSize(double size) {

    this.size = size;
  }

  public double getSize() {
    return size;
  }
  public void setSizeInUnit(double sizeInUnit) {
    this.sizeInUnit = sizeInUnit;
  }

  public double getSizeInUnit() {
    return sizeInUnit;
  }
  public void setObjectName(String objectName) {
    this.objectName = objectName;
  }

  public String getObjectName() { return objectName; }
  public void setObjectNameChanged(String objectName) {
    this.objectNameChanged = objectName;
  }

  public String getObjectNameChanged() { return objectNameChanged; }
  /**
   * Parsed with Double.parseDouble, so "1.5" stores 1.5. Null throws NullPointerException and
   * non-numeric text throws NumberFormatException, leaving the old value in place.
   */
  public void setGrowthRate(String growthRate) {
    this.growthRate = Double.parseDouble(growthRate);
  }

  public double getGrowthRate() {
    return growthRate;
  }
  public void setDeltaCount(int deltaCount) {
    this.deltaCount = deltaCount;
  }

  public int getDeltaCount() {
    return deltaCount;
  }
  public void setDeltaSize(double deltaSize) {
    this.deltaSize = deltaSize;
  }

  public double getDeltaSize() {
    return deltaSize;
  }
  public void setDeltaSizeInUnit(double deltaSizeInUnit) {
    this.deltaSizeInUnit = deltaSizeInUnit;
  }

  public double getDeltaSizeInUnit() {
    return deltaSizeInUnit;
  }

  public long getExecuteTimeOnServer() {
    return executeTimeOnServerMS;
  }

  public void setExecuteTimeOnServer(long executeTimeOnServerMS) {
    this.executeTimeOnServerMS = executeTimeOnServerMS;
  }

  /**
   * The class implements Cloneable, so super.clone succeeds. The catch branch logs and returns
   * this same instance rather than a copy.
   */
  public MemLeakObjectInfo clone() {
    try {
      return (MemLeakObjectInfo)super.clone();
    }catch(java.lang.CloneNotSupportedException exp)
    {
      Log.errorLog("DerivedDataDTO", "clone", "", "", "Error in Cloning MemLeakObjectInfo object" + exp );
      return this;
    }
  }
   /**
    * Covers only the name, growth rate, heap percentage, total size, counts and sizes. The unit
    * sizes, changed name, byte total and time are left out.
    */
   public String toString(){
     return "objectName = " + objectName + ", growthRate = " + growthRate + ", heapPct = " + heapPct + ", totalSizeOfObject = " + totalSizeOfObject +
            ", count = " + count + ", deltaCount = " + deltaCount + ", size = " + size + ", deltaSize = " + deltaSize;
   }

}
