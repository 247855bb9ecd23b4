/*
 * Holds one max or min baseline value together with the vector, group id, graph id and time key it
 * belongs to, plus a flag for derived vectors and a separate derived vector name. It is a plain
 * value holder with no checks in its setters.
 */
package com.dorrerio.gui.server.multiConditionAlert;

//////////////////This class is use to store max min value for derived and composite derived vector####
class ConditionWiseBaseline
{
  /**
   * -1 means no value has been set yet; vector and timeKey start as empty strings, while
   * derivedVector starts as null.
   */
  private double max_min_value = -1;
  private String vector = ""; 
  private int groupId = -1;
  private int graphId = -1;
  private String timeKey = "";
  private String derivedVector = null;
  private boolean isDerived = false;

  public double getMax_min_value() {
    return max_min_value;
  }

  public void setMax_min_value(double max_min_value) {
    this.max_min_value = max_min_value;
  }

  public String getVector() {
    return vector;
  }

  public void setVector(String vector) {
    this.vector = vector;
  }

  public int getGroupId() {
    return groupId;
  }

  public void setGroupId(int groupId) {
    this.groupId = groupId;
  }

  public int getGraphId() {
    return graphId;
  }

  public void setGraphId(int graphId) {
    this.graphId = graphId;
  }

  public String getTimeKey() {
    return timeKey;
  }

  public void setTimeKey(String timeKey) {
    this.timeKey = timeKey;
  }

  //Applicable for composite derived only
  public String getDerivedVector() {
    return derivedVector;
  }

  public void setDerivedVector(String derivedVector) {
    this.derivedVector = derivedVector;
  }

  public boolean isDerived() {
    return isDerived;
  }

  public void setDerived(boolean isDerived) {
    this.isDerived = isDerived;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("ConditionWiseBaseline [max_min_value=");
    builder.append(max_min_value);
    builder.append(", vector=");
    builder.append(vector);
    builder.append(", groupId=");
    builder.append(groupId);
    builder.append(", graphId=");
    builder.append(graphId);
    builder.append(", timeKey=");
    builder.append(timeKey);
    builder.append(", derivedVector=");
    builder.append(derivedVector);
    builder.append("]");
    return builder.toString();
  }
}
