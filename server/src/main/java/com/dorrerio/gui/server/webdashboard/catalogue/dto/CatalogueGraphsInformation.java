/*
 * Mutable holder for the settings of one graph inside a catalogue, with unchecked getters and
 * setters and a toString. The constructor gives graphType, pattern, derivedFormula and vectorName
 * empty strings and sets groupId and graphId to -1. graphName and groupName get no value there, so
 * they read as null, and derivedNumber reads as 0 until set.
 */
package com.dorrerio.gui.server.webdashboard.catalogue.dto;

/**
 * Describes one graph within a catalogue. Strings start empty rather than null, and both ids start
 * at -1.
 */
public class CatalogueGraphsInformation 
{
  /**
   * The constructor leaves this at the int default of 0.
   */
  private int derivedNumber;
  private String graphName;
  private String groupName;
  private String graphType;
  private String pattern;
  private String derivedFormula;
  private int groupId;
  /**
   * Being a short, graphId can only hold values from -32768 to 32767.
   */
  private short graphId;
  private String vectorName;
    
  public CatalogueGraphsInformation ()
  {
    this.graphType = "";
    this.pattern = "";
    this.derivedFormula = "";
    this.groupId = -1;
    // The literal -1 needs no cast because it is a constant that fits in a short.
    this.graphId = -1;
    this.vectorName = "";
  }

  
public String getGraphType() {
    return graphType;
}


public void setGraphType(String graphType) {
    this.graphType = graphType;
}


public String getPattern() {
    return pattern;
}


public void setPattern(String pattern) {
    this.pattern = pattern;
}


public String getDerivedFormula() {
    return derivedFormula;
}


public void setDerivedFormula(String derivedFormula) {
    this.derivedFormula = derivedFormula;
}


public int getGroupId() {
    return groupId;
}


public void setGroupId(int groupId) {
    this.groupId = groupId;
}


public short getGraphId() {
    return graphId;
}


/**
 * A caller holding an int has to cast it to short, and out-of-range values wrap: (short) 40000
 * becomes -25536.
 */
public void setGraphId(short graphId) {
    this.graphId = graphId;
}


public String getVectorName() {
    return vectorName;
}


public void setVectorName(String vectorName) {
    this.vectorName = vectorName;
}


/**
 * graphName, groupName and derivedNumber do not appear in the text.
 */
@Override
public String toString() {
    return "CatalogueGraphsInformation [graphType=" + graphType + ", pattern=" + pattern + ", derivedFormula="
            + derivedFormula + ", groupId=" + groupId + ", graphId=" + graphId + ", vectorName=" + vectorName + "]";
}

      

  public String getGroupName()
  {
    return groupName;
  }

  public void setGroupName(String groupName)
  {
    this.groupName = groupName;
  }


  public String getGraphName()
  {
    return graphName;
  }

  public void setGraphName(String graphName)
  {
    this.graphName = graphName;
  }


  public int getDerivedNumber()
  {
    return derivedNumber;
  }

  public void setDerivedNumber(int derivedNumber)
  {
    this.derivedNumber = derivedNumber;
  }

}
