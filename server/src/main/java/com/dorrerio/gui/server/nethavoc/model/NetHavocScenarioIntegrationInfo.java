/*
 * Carries two string lists, scenarios and topologies, plus a keyword flag. Both lists start empty.
 * Each setter stores the caller's list itself, so later changes the caller makes to that list show
 * up here.
 */
package com.dorrerio.gui.server.nethavoc.model;

import java.util.ArrayList;

public class NetHavocScenarioIntegrationInfo {
    /**
     * These fields are not private, so code in the same package can read or replace the lists
     * directly.
     */
    ArrayList<String> NHScenario = new ArrayList<String>();
    ArrayList<String> topology = new ArrayList<String>();


    /**
     * Starts false until setScenarioKeywordConfigured is called.
     */
    private boolean scenarioKeywordConfigured;
    public boolean isScenarioKeywordConfigured() {
        return scenarioKeywordConfigured;
    }
    public void setScenarioKeywordConfigured(boolean scenarioKeywordConfigured) {
        this.scenarioKeywordConfigured = scenarioKeywordConfigured;
    }
    public ArrayList<String> getNHScenario() {
        return NHScenario;
    }





    public void setNHScenario(ArrayList<String> nHScenario) {
        NHScenario = nHScenario;
    }
    public ArrayList<String> getTopology() {
        return topology;
    }
    public void setTopology(ArrayList<String> topology) {
        this.topology = topology;
    }




}
