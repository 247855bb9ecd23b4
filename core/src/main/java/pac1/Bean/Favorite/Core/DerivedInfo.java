/*
 * Serializable record of one derived graph. setAllArgs fills nine fields; the graph name, both
 * alternative formulas, pattern, derived number, group and graph ids, vector flag and color are
 * set only through their own setters. Until those setters run, those fields keep their defaults:
 * empty strings, "NA", -1, false or null. The color is kept two ways, as an index set by
 * setAllArgs and as a Color object set separately, so both must be updated together to stay in
 * step.
 */
package pac1.Bean.Favorite.Core;

import java.awt.Color;
import java.io.Serializable;

/**
 * A derived graph of a favorite: a graph computed by a formula over other graphs, with the derived
 * group it belongs to, its names and description, its formula (and the pattern form of it for
 * vector graphs), the report it came from and its color.
 */
public class DerivedInfo implements Serializable
{
  /**
   * Fixed stream id; changing it stops earlier saved favorites holding this object from
   * deserializing.
   */
  private static final long serialVersionUID = 3339182046221700435L;

  private String derivedGroupName = "";
  private int derivedGroupID = -1;
  private String derivedGroupDesc = "";
  private String originalReportName = "";
  /**
   * An int defaulting to -1, not a boolean; only setAllArgs can change it, since it has no setter.
   */
  private int isPeriod = -1;
  private int derivedGraphId = -1;
  private String derivedGraphName = "";
  private String derivedGraphDesc = "";
  private String derivedFormula = "";
  private String originalformula = "";
  private String patternFormula = "";
  /**
   * Defaults to "NA" rather than an empty string, so a test for an unset pattern has to compare
   * with "NA".
   */
  private String pattern = "NA";
  private int derivedNumber = -1;
  private int groupId = -1;
  private int graphId = -1;
  private boolean vector = false;
  private int colorIndex = 0;
  /**
   * Stays null until setColor is called, even after setAllArgs has set the color index.
   */
  private Color color = null;

  /**
   * The derived graph name is not among these arguments, so it keeps whatever value it had; set it
   * with setDerivedGraphName.
   */
  public void setAllArgs(String derivedGroupName, int derivedGroupID, String derivedGroupDesc, String originalReportName, int isPeriod, int derivedGraphId, String derivedGraphDesc, String derivedFormula, int colorIndex)
  {
    this.derivedGroupName = derivedGroupName;
    this.derivedGroupID = derivedGroupID;
    this.derivedGroupDesc = derivedGroupDesc;
    this.originalReportName = originalReportName;
    this.isPeriod = isPeriod;
    this.derivedGraphId = derivedGraphId;
    this.derivedGraphDesc = derivedGraphDesc;
    this.derivedFormula = derivedFormula;
    this.colorIndex = colorIndex;
  }

  public String getDerivedGroupName() { return derivedGroupName; }
  public void setDerivedGroupName(String derivedGroupName) { this.derivedGroupName = derivedGroupName; }
  public int getDerivedGroupID() { return derivedGroupID; }
  public void setDerivedGroupID(int derivedGroupID) { this.derivedGroupID = derivedGroupID; }
  public String getDerivedGroupDesc() { return derivedGroupDesc; }
  public void setDerivedGroupDesc(String derivedGroupDesc) { this.derivedGroupDesc = derivedGroupDesc; }
  public String getOriginalReportName() { return originalReportName; }
  public void setOriginalReportName(String originalReportName) { this.originalReportName = originalReportName; }
  public int getIsPeriod() { return isPeriod; }
  /**
   * Neither this id nor isPeriod has a setter; setAllArgs is the only way to change them after
   * construction.
   */
  public int getDerivedGraphId() { return derivedGraphId; }
  public String getDerivedGraphName() { return derivedGraphName; }
  public void setDerivedGraphName(String derivedGraphName) { this.derivedGraphName = derivedGraphName; }
  public String getDerivedGraphDesc() { return derivedGraphDesc; }
  public void setDerivedGraphDesc(String derivedGraphDesc) { this.derivedGraphDesc = derivedGraphDesc; }
  public String getDerivedFormula() { return derivedFormula; }
  public void setDerivedFormula(String derivedFormula) { this.derivedFormula = derivedFormula; }
  public String getOriginalformula() { return originalformula; }
  public void setOriginalformula(String originalformula) { this.originalformula = originalformula; }
  public String getPatternFormula() { return patternFormula; }
  public void setPatternFormula(String patternFormula) { this.patternFormula = patternFormula; }
  public String getPattern() { return pattern; }
  public void setPattern(String pattern) { this.pattern = pattern; }
  public int getDerivedNumber() { return derivedNumber; }
  public void setDerivedNumber(int derivedNumber) { this.derivedNumber = derivedNumber; }
  public int getGroupId() { return groupId; }
  public void setGroupId(int groupId) { this.groupId = groupId; }
  public int getGraphId() { return graphId; }
  public void setGraphId(int graphId) { this.graphId = graphId; }
  public boolean isVector() { return vector; }
  public void setVector(boolean vector) { this.vector = vector; }
  public int getColorIndex() { return colorIndex; }
  public void setColorIndex(int colorIndex) { this.colorIndex = colorIndex; }
  public Color getColor() { return color; }
  public void setColor(Color color) { this.color = color; }

  public String toString()
  {
    // Prints only the group and graph identity, the formula and the pattern, which is enough to
    // tell derived graphs apart in logs.
    return "derivedGroupName = " + derivedGroupName + ", derivedGroupID = " + derivedGroupID + ", derivedGraphId = " + derivedGraphId + ", derivedGraphName = " + derivedGraphName + ", derivedFormula = " + derivedFormula + ", pattern = " + pattern;
  }
}
