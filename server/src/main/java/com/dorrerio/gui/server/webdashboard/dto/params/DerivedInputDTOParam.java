/*
 * Holds the inputs for defining or editing a derived graph and its group as a plain mutable bean:
 * test run and client connection key, target panel, group and graph names, IDs and descriptions,
 * the formula, pattern and group-by settings, and legend options for the widget. Nothing here
 * validates or links fields. Each setter stores its argument as given, and toString renders the
 * whole state as one string.
 */
package com.dorrerio.gui.server.webdashboard.dto.params;

public class DerivedInputDTOParam {
  private String testRun;
  private String client_connection_key;
  private int selectedPanelNum;
  /**
   * Object fields start as null and the int IDs and graph number as -1, so null or -1 means the
   * value was never set; no code in this class checks these sentinels, so readers must test for
   * them themselves.
   */
  private String derivedGroupName = null;
  private int derivedGroupID = -1;
  private String derivedGroupDesc = null;
  private String derivedGraphName = null;
  private int derivedGraphId = -1;
  private String derivedGraphDesc = null;
  private String derivedFormula = null;
  private int derivedGraphNumber = -1;
  /**
   * patternFormula and pattern default to the text NA rather than null, so a null test will not
   * detect an unset pattern; passing null to their setters replaces NA with null.
   */
  private String patternFormula = "NA";
  /**
   * groupBy defaults to false and groupByLevel to null, and nothing ties them together, so a level
   * can be set while groupBy stays false.
   */
  private boolean groupBy;
  private String groupByLevel;
  private String pattern = "NA";
  private String originalformula = null;
  private String originalReportName = null;
  /**
   * These three flags have no private modifier, so other classes in this package can read and
   * write them directly without going through the accessors.
   */
  boolean isDerived;
  boolean isEdit;
  boolean isForIncludeAllVectors;
  private String legendAlignmentOnWidget;
  private boolean showLegendOnWidget;

  public boolean isGroupBy() {
  return groupBy;
  }

  public void setGroupBy( boolean groupBy ) {
  this.groupBy = groupBy;
  }

  public String getGroupByLevel() {
  return groupByLevel;
  }

  public void setGroupByLevel( String groupByLevel ) {
  this.groupByLevel = groupByLevel;
  }

  /**
   * Under JavaBeans naming these accessors expose the property forIncludeAllVectors, not
   * isForIncludeAllVectors.
   */
  public boolean isForIncludeAllVectors() {
    return isForIncludeAllVectors;
  }

  public void setForIncludeAllVectors( boolean isForIncludeAllVectors ) {
    this.isForIncludeAllVectors = isForIncludeAllVectors;
  }

  public String getLegendAlignmentOnWidget() {
    return legendAlignmentOnWidget;
  }

  public void setLegendAlignmentOnWidget( String legendAlignmentOnWidget ) {
    this.legendAlignmentOnWidget = legendAlignmentOnWidget;
  }

  public boolean getShowLegendOnWidget() {
    return showLegendOnWidget;
  }

  public void setShowLegendOnWidget( boolean showLegendOnWidget ) {
    this.showLegendOnWidget = showLegendOnWidget;
  }

  /**
   * The accessors for isEdit are named getEditMode and setEditMode, so under JavaBeans naming the
   * property is editMode; code that maps values by property name must use that name.
   */
  public boolean getEditMode() {
    return isEdit;
  }

  public void setEditMode( boolean isEdit ) {
    this.isEdit = isEdit;
  }

  public int getSelectedPanelNum() {
	  return selectedPanelNum;
}

  public void setSelectedPanelNum( int selectedPanelNum ) {
	  this.selectedPanelNum = selectedPanelNum;
}

  public String getTestRun() {
    return testRun;
  }

  public void setTestRun( String testRun ) {
    this.testRun = testRun;
  }

  public String getClient_connection_key() {
    return client_connection_key;
  }

  public void setClient_connection_key( String client_connection_key ) {
    this.client_connection_key = client_connection_key;
  }

  public String getDerivedGroupName() {
    return derivedGroupName;
  }

  public void setDerivedGroupName( String derivedGroupName ) {
    this.derivedGroupName = derivedGroupName;
  }
  
  public int getDerivedGroupID() {
    return derivedGroupID;
  }

  public void setDerivedGroupID( int derivedGroupID ) {
    this.derivedGroupID = derivedGroupID;
  }

  public String getDerivedGroupDesc() {
    return derivedGroupDesc;
  }

  public void setDerivedGroupDesc( String derivedGroupDesc ) {
    this.derivedGroupDesc = derivedGroupDesc;
  }

  public String getDerivedGraphName() {
    return derivedGraphName;
  }

  public void setDerivedGraphName( String derivedGraphName ) {
    this.derivedGraphName = derivedGraphName;
  }

  public int getDerivedGraphId() {
    return derivedGraphId;
  }

  public void setDerivedGraphId( int derivedGraphId ) {
    this.derivedGraphId = derivedGraphId;
  }

  public String getDerivedGraphDesc() {
    return derivedGraphDesc;
  }

  public void setDerivedGraphDesc( String derivedGraphDesc ) {
    this.derivedGraphDesc = derivedGraphDesc;
  }

  public String getDerivedFormula() {
    return derivedFormula;
  }

  public void setDerivedFormula( String derivedFormula ) {
    this.derivedFormula = derivedFormula;
  }

  public int getDerivedGraphNumber() {
    return derivedGraphNumber;
  }

  public void setDerivedGraphNumber( int derivedGraphNumber ) {
    this.derivedGraphNumber = derivedGraphNumber;
  }

  public String getPatternFormula() {
    return patternFormula;
  }

  public void setPatternFormula( String patternFormula ) {
    this.patternFormula = patternFormula;
  }

  public String getPattern() {
    return pattern;
  }

  public void setPattern( String pattern ) {
    this.pattern = pattern;
  }
  public String getOriginalformula() {
    return originalformula;
  }

  public void setOriginalformula( String originalformula ) {
    this.originalformula = originalformula;
  }

  public String getOriginalReportName() {
    return originalReportName;
  }

  public void setOriginalReportName( String originalReportName ) {
    this.originalReportName = originalReportName;
  }

  /**
   * Under JavaBeans naming this pair exposes the property derived, not isDerived.
   */
  public boolean isDerived() {
    return isDerived;
  }

  public void setDerived( boolean isDerived ) {
    this.isDerived = isDerived;
  }

  @Override
  public String toString() {
    // Lists all 22 fields in declaration order; a freshly built instance prints derivedGroupID=-1,
    // derivedGraphId=-1, derivedGraphNumber=-1, patternFormula=NA, pattern=NA and groupBy=false.
    return "DerivedInputDTOParam [testRun=" + testRun + ", client_connection_key=" + client_connection_key + ", selectedPanelNum=" + selectedPanelNum + ", derivedGroupName=" + derivedGroupName + ", derivedGroupID=" + derivedGroupID + ", derivedGroupDesc=" + derivedGroupDesc + ", derivedGraphName=" + derivedGraphName + ", derivedGraphId=" + derivedGraphId + ", derivedGraphDesc=" + derivedGraphDesc + ", derivedFormula=" + derivedFormula + ", derivedGraphNumber=" + derivedGraphNumber + ", patternFormula=" + patternFormula + ", groupBy=" + groupBy + ", groupByLevel=" + groupByLevel + ", pattern=" + pattern + ", originalformula=" + originalformula + ", originalReportName=" + originalReportName + ", isDerived=" + isDerived + ", isEdit=" + isEdit + ", isForIncludeAllVectors=" + isForIncludeAllVectors + ", legendAlignmentOnWidget=" + legendAlignmentOnWidget + ", showLegendOnWidget=" + showLegendOnWidget + "]";
  }
}
