/*
 * Plain holder of one tree node's fields, filled through setters and read back through getters.
 * Only children is loosely typed: it holds either a nested list of nodes or a Boolean flag, so a
 * reader of getChildren must test which one it got. toString and logData show only some of the
 * fields, so a field that must appear in the debug log also needs adding to toString.
 */
package com.dorrerio.webdashboard.tree.dto;

import java.util.ArrayList;

import pac1.Bean.Log;

/**
 * A node of the custom metrics (derived and merged) tree sent to the client: its text and type,
 * its children (a list of nodes, or true/false when they are loaded later), and the group, report
 * or derived graph it stands for.
 */
public class CustomTreeDTO
{
  private String text;
  private String type;
  /**
   * Declared as Object so that one field can carry both shapes the two setChildren overloads
   * accept: an ArrayList of child nodes or a boxed Boolean. It stays null until either setter is
   * called.
   */
  private Object children;
  private String groupName;
  private String groupDesc;
  private int groupId;
  private byte chartType;
  private boolean isDerived;
  private String origRptName;
  private String origFormula;
  private String derivedGraphName;
  private String derivedGraphDesc;
  private String derivedFormula;
  private int derivedGraphId;
  private int derivedNumber;
  private String pattern;
  private String patternFormula;

  public String getText()
  {
    return text;
  }

  public void setText(String text)
  {
    this.text = text;
  }

  public String getType()
  {
    return type;
  }

  public void setType(String type)
  {
    this.type = type;
  }

  /**
   * Returns whatever was set last, so callers must check for ArrayList, Boolean or null before
   * casting.
   */
  public Object getChildren()
  {
    return children;
  }

  /**
   * The boolean is autoboxed to Boolean, and it replaces any list set earlier, just as a later
   * list replaces this flag.
   */
  public void setChildren(boolean children)
  {
    this.children = children;
  }

  /**
   * Keeps the caller's list itself rather than a copy, so later changes to that list show in this
   * node.
   */
  public void setChildren(ArrayList<CustomTreeDTO> children)
  {
    this.children = children;
  }

  public String getGroupName()
  {
    return groupName;
  }

  public void setGroupName(String groupName)
  {
    this.groupName = groupName;
  }

  public String getGroupDesc()
  {
    return groupDesc;
  }

  public void setGroupDesc(String groupDesc)
  {
    this.groupDesc = groupDesc;
  }

  public int getGroupId()
  {
    return groupId;
  }

  public void setGroupId(int groupId)
  {
    this.groupId = groupId;
  }

  public byte getChartType()
  {
    return chartType;
  }

  public void setChartType(byte chartType)
  {
    this.chartType = chartType;
  }

  public boolean getIsDerived()
  {
    return isDerived;
  }

  public void setIsDerived(boolean isDerived)
  {
    this.isDerived = isDerived;
  }

  public String getOrigRptName()
  {
    return origRptName;
  }

  public void setOrigRptName(String origRptName)
  {
    this.origRptName = origRptName;
  }

  public String getOrigFormula()
  {
    return origFormula;
  }

  public void setOrigFormula(String origFormula)
  {
    this.origFormula = origFormula;
  }

  public String getDerivedGraphName()
  {
    return derivedGraphName;
  }

  public void setDerivedGraphName(String derivedGraphName)
  {
    this.derivedGraphName = derivedGraphName;
  }

  public String getDerivedGraphDesc()
  {
    return derivedGraphDesc;
  }

  public void setDerivedGraphDesc(String derivedGraphDesc)
  {
    this.derivedGraphDesc = derivedGraphDesc;
  }

  public String getDerivedFormula()
  {
    return derivedFormula;
  }

  public void setDerivedFormula(String derivedFormula)
  {
    this.derivedFormula = derivedFormula;
  }

  public int getDerivedGraphId()
  {
    return derivedGraphId;
  }

  public void setDerivedGraphId(int derivedGraphId)
  {
    this.derivedGraphId = derivedGraphId;
  }

  public int getDerivedNumber()
  {
    return derivedNumber;
  }

  public void setDerivedNumber(int derivedNumber)
  {
    this.derivedNumber = derivedNumber;
  }

  public String getPattern()
  {
    return pattern;
  }

  public void setPattern(String pattern)
  {
    this.pattern = pattern;
  }

  public String getPatternFormula()
  {
    return patternFormula;
  }

  public void setPatternFormula(String patternFormula)
  {
    this.patternFormula = patternFormula;
  }

  /**
   * Writes the node to the debug log.
   */
  public void logData()
  {
    // Logs the text built by toString, so fields left out of it, such as children, groupDesc,
    // chartType and the pattern fields, never appear here.
    Log.debugLogAlways("CustomTreeDTO", "logData", "", "", toString());
  }

  @Override
  public String toString()
  {
    // Covers eight fields only. Children is left out, which also keeps a whole subtree out of the
    // log line.
    return "CustomTreeDTO [text=" + text + ", type=" + type + ", groupName=" + groupName + ", groupId=" + groupId + ", origRptName=" + origRptName + ", derivedGraphName=" + derivedGraphName + ", derivedFormula=" + derivedFormula + ", isDerived=" + isDerived + "]";
  }
}
