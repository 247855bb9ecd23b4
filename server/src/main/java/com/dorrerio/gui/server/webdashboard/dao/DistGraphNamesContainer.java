/*
 * Bundles two graph-name objects, one for discontinued graphs and one for merged graphs, with a
 * last-access timestamp in milliseconds.
 */
package com.dorrerio.gui.server.webdashboard.dao;

import pac1.Bean.GraphName.GraphNames;

public class DistGraphNamesContainer {
  
  private GraphNames discontinueGraphNameObj = null;
  private GraphNames mergedGraphNameObj = null;
  /**
   * Starts at construction time and is changed only through setLastAccessTime, since nothing else
   * in this class updates it.
   */
  private long lastAccessTime = System.currentTimeMillis();

  public GraphNames getDiscontinueGraphNameObj() {
    return discontinueGraphNameObj;
  }

  public void setDiscontinueGraphNameObj(GraphNames discontinueGraphNameObj) {
    this.discontinueGraphNameObj = discontinueGraphNameObj;
  }

  public GraphNames getMergedGraphNameObj() {
    return mergedGraphNameObj;
  }

  public void setMergedGraphNameObj(GraphNames mergedGraphNameObj) {
    this.mergedGraphNameObj = mergedGraphNameObj;
  }

  public long getLastAccessTime() {
    return lastAccessTime;
  }

  public void setLastAccessTime(long lastAccessTime) {
    this.lastAccessTime = lastAccessTime;
  }
  
   
}
