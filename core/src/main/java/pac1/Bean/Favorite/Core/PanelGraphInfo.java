/*
 * Holds one graph of a panel as either a derived graph or a plain graph. The derivedGraph flag
 * decides which of the two references is meant, and toString follows it.
 */
package pac1.Bean.Favorite.Core;

import java.io.Serializable;

/**
 * One graph of a favorite's panel: a derived graph (derivedInfo) or a plain one (normalGraphInfo).
 */
public class PanelGraphInfo implements Serializable
{
  private static final long serialVersionUID = -6013329473950246178L;

  private boolean derivedGraph = false;
  private DerivedInfo derivedInfo = null;
  private NormalGraphInfo normalGraphInfo = null;

  /**
   * Stores all three values as given; it does not check that the flag matches which reference is
   * non-null.
   */
  public void setAllArgs(boolean derivedGraph, DerivedInfo derivedInfo, NormalGraphInfo normalGraphInfo)
  {
    this.derivedGraph = derivedGraph;
    this.derivedInfo = derivedInfo;
    this.normalGraphInfo = normalGraphInfo;
  }

  public boolean isDerivedGraph() { return derivedGraph; }
  public void setDerivedGraph(boolean derivedGraph) { this.derivedGraph = derivedGraph; }
  public DerivedInfo getDerivedInfo() { return derivedInfo; }
  public void setDerivedInfo(DerivedInfo derivedInfo) { this.derivedInfo = derivedInfo; }
  public NormalGraphInfo getNormalGraphInfo() { return normalGraphInfo; }
  public void setNormalGraphInfo(NormalGraphInfo normalGraphInfo) { this.normalGraphInfo = normalGraphInfo; }

  public String toString()
  {
    // Prints only the object the flag selects. If the flag is true and derivedInfo is null, the
    // result is "derived: null".
    return derivedGraph ? "derived: " + derivedInfo : "normal: " + normalGraphInfo;
  }
}
