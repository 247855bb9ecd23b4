package com.dorrerio.webdashboard.color.dto;

/**
 * Colour rule of a favorite: a metadata path such as "Tier1>Server1>Any" whose graphs get their
 * colour together. includeGraph tells whether all graphs of the path share one colour (shown
 * together); autoSuggest marks a rule that the dashboard added itself.
 */
public class WDColorRules implements java.io.Serializable
{
  private static final long serialVersionUID = 1L;

  private String rule = "";
  private boolean includeGraph = false;
  private boolean autoSuggest = false;

  public WDColorRules()
  {
  }

  public WDColorRules(String rule, boolean includeGraph, boolean autoSuggest)
  {
    this.rule = rule;
    this.includeGraph = includeGraph;
    this.autoSuggest = autoSuggest;
  }

  public String getRule()
  {
    return rule;
  }

  public void setRule(String rule)
  {
    this.rule = rule;
  }

  public boolean isIncludeGraph()
  {
    return includeGraph;
  }

  public void setIncludeGraph(boolean includeGraph)
  {
    this.includeGraph = includeGraph;
  }

  public boolean isAutoSuggest()
  {
    return autoSuggest;
  }

  public void setAutoSuggest(boolean autoSuggest)
  {
    this.autoSuggest = autoSuggest;
  }

  @Override
  public String toString()
  {
    return "WDColorRules [rule=" + rule + ", includeGraph=" + includeGraph + ", autoSuggest=" + autoSuggest + "]";
  }
}
