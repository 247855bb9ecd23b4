/*
 * Wraps a list of ScenarioReportDescription entries that starts as an empty ArrayList, so the
 * getter returns an empty list, not null, until a setter replaces it.
 */
package com.dorrerio.gui.server.nethavoc.model;

import java.util.ArrayList;
import java.util.List;

public class ScenarioReportsData {
    List<ScenarioReportDescription> scenarioReportsData = new ArrayList<>();

    public List<ScenarioReportDescription> getScenarioReportsData() {
        return scenarioReportsData;
    }

    public void setScenarioReportsData(List<ScenarioReportDescription> scenarioReportsData) {
        this.scenarioReportsData = scenarioReportsData;
    }
    
}
