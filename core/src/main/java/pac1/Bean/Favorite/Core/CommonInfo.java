/*
 * Holds the whole-view settings of a favorite as plain serializable state. One call to setAllArgs
 * fills all of it, and getters read it back; only the description has its own setter afterwards.
 * Until setAllArgs runs, the field defaults stand, so a new object reports zero panels, rows and
 * columns and a bread crumbs level of 5.
 */
package pac1.Bean.Favorite.Core;

import java.io.Serializable;

/**
 * Settings of a favorite that concern the whole dashboard view: who saved it and with what
 * description, the panel layout (visible panels, rows, columns), how many derived graphs and merge
 * groups it holds, the bread crumbs level, whether the detail panel was shown and the test run
 * phase.
 */
public class CommonInfo implements Serializable
{
  /**
   * Fixed stream id, so saved objects can be read back by Java serialization; changing it makes
   * earlier saved copies fail to deserialize.
   */
  private static final long serialVersionUID = 7710250180427470011L;

  private byte debugLevel = 0;
  private byte profileMode = 0;
  private String userName = "";
  private String favoriteDesc = "";
  private byte numOfVisiblePanels = 0;
  private byte numOfRows = 0;
  private byte numOfColumns = 0;
  private short numOfDerivedGraphs = 0;
  private short numOfMergeGroups = 0;
  /**
   * Starts at 5, the same level DefaultFavorite passes in for a blank favorite.
   */
  private int breadCrumbsLevel = 5;
  private boolean detailPanelOption = false;
  private byte testRunPhase = 0;

  /**
   * Overwrites every field as given, with no range or null checks; a null name or description is
   * stored as null.
   */
  public void setAllArgs(byte debugLevel, byte profileMode, String userName, String favoriteDesc, byte numOfVisiblePanels, byte numOfRows, byte numOfColumns, short numOfDerivedGraphs, short numOfMergeGroups, int breadCrumbsLevel, boolean detailPanelOption, byte testRunPhase)
  {
    this.debugLevel = debugLevel;
    this.profileMode = profileMode;
    this.userName = userName;
    this.favoriteDesc = favoriteDesc;
    this.numOfVisiblePanels = numOfVisiblePanels;
    this.numOfRows = numOfRows;
    this.numOfColumns = numOfColumns;
    this.numOfDerivedGraphs = numOfDerivedGraphs;
    this.numOfMergeGroups = numOfMergeGroups;
    this.breadCrumbsLevel = breadCrumbsLevel;
    this.detailPanelOption = detailPanelOption;
    this.testRunPhase = testRunPhase;
  }

  public String getUserName() { return userName; }
  public String getFavoriteDesc() { return favoriteDesc; }
  public void setFavoriteDesc(String favoriteDesc) { this.favoriteDesc = favoriteDesc; }
  public byte getNumOfVisiblePanels() { return numOfVisiblePanels; }
  public byte getNumOfRows() { return numOfRows; }
  public byte getNumOfColumns() { return numOfColumns; }
  public short getNumOfDerivedGraphs() { return numOfDerivedGraphs; }
  public short getNumOfMergeGroups() { return numOfMergeGroups; }
  public int getBreadCrumbsLevel() { return breadCrumbsLevel; }
  public boolean isDetailPanelOption() { return detailPanelOption; }
  public byte getTestRunPhase() { return testRunPhase; }

  public String toString()
  {
    // Leaves out the debug level, profile mode, bread crumbs level, detail panel option and test
    // run phase.
    return "userName = " + userName + ", favoriteDesc = " + favoriteDesc + ", panels = " + numOfVisiblePanels + ", rows = " + numOfRows + ", columns = " + numOfColumns + ", derivedGraphs = " + numOfDerivedGraphs + ", mergeGroups = " + numOfMergeGroups;
  }
}
