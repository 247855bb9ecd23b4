/*
 * Sorts ScenarioListDescription entries into four lists: overall, available, archive and drafts.
 * It also carries a keyword flag. Each list starts empty, and each setter replaces its list with
 * the caller's list rather than a copy. Nothing here keeps an entry in only one list.
 */
package com.dorrerio.gui.server.nethavoc.model;

import java.util.ArrayList;
import java.util.List;

public class ScenarioListInfo
{
  /**
   * These lists are not private and have capitalized names, so code in the same package can reach
   * them directly.
   */
  List<ScenarioListDescription> Overall = new ArrayList<ScenarioListDescription>();
  List<ScenarioListDescription> Available = new ArrayList<ScenarioListDescription>();
  List<ScenarioListDescription> Archive = new ArrayList<ScenarioListDescription>();
  List<ScenarioListDescription> Drafts = new ArrayList<ScenarioListDescription>();

  
  /**
   * Defaults to false until its setter is called.
   */
  private boolean scenarioKeywordConfigured;

  public boolean isScenarioKeywordConfigured() {
    return scenarioKeywordConfigured;
}

public void setScenarioKeywordConfigured(boolean scenarioKeywordConfigured) {
    this.scenarioKeywordConfigured = scenarioKeywordConfigured;
}


public List<ScenarioListDescription> getDrafts()
  {
    return Drafts;
  }

  /**
   * The parameter has the same name as the field, so this. is needed to assign to the field.
   */
  public void setDrafts(List<ScenarioListDescription> Drafts)
  {
    this.Drafts = Drafts;
  }

  public List<ScenarioListDescription> getAvailable() {
    return Available;
  }

  public void setAvailable(List<ScenarioListDescription> available) {
    Available = available;
  }

  public List<ScenarioListDescription> getArchive() {
    return Archive;
  }

  public void setArchive(List<ScenarioListDescription> archive) {
    Archive = archive;
  }

  public List<ScenarioListDescription> getOverall() {
    return Overall;
  }

  public void setOverall(List<ScenarioListDescription> overall) {
    Overall = overall;
  }

}
