/*
 * Output bean pairing an alias string with a list of GraphSamples. The list is stored and returned
 * by reference, not copied.
 */
package com.dorrerio.gui.server.webdashboard.dto.graphquery.output;

import java.util.List;

public class GraphQueryData {
  private List<GraphSamples> data;
  private String alias;

  public String getAlias() {
    return alias;
  }

  public void setAlias(String alias) {
    this.alias = alias;
  }

  public List<GraphSamples> getData() {
    return data;
  }

  public void setData(List<GraphSamples> data) {
    this.data = data;
  }

  @Override
  public String toString() {
    return "GraphQueryData [data=" + data + ", alias=" + alias + "]";
  }
}
