package com.dorrerio.gui.server.webdashboard.dto;

/**
 * One entry of the rank and score configuration: the graph (group id, graph id) and its threshold.
 */
public class RankAndScoreStatsDTO
{
  private int groupId = -1;
  private int graphId = -1;
  private double thresholdValue = 0;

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

  public double getThresholdValue() {
    return thresholdValue;
  }

  public void setThresholdValue(double thresholdValue) {
    this.thresholdValue = thresholdValue;
  }

  @Override
  public String toString() {
    return "RankAndScoreStatsDTO [groupId=" + groupId + ", graphId=" + graphId + ", thresholdValue=" + thresholdValue + "]";
  }
}
