/*
 * Holds the values for a fault pie chart. These are a map from name to count, four int counters
 * (resource, state, network, application), three String totals and one int total. Nothing here
 * derives the totals from the counts; each value is stored exactly as set.
 */
package com.dorrerio.gui.server.nethavoc.model;

import java.util.LinkedHashMap;

public class PieChart {
    /**
     * A LinkedHashMap keeps keys in insertion order, so reading the map returns entries in the
     * order they were put. It starts null.
     */
    private LinkedHashMap<String,Integer>fault;

         public LinkedHashMap<String, Integer> getFault() {
        return fault;
    }

    public void setFault(LinkedHashMap<String, Integer> fault) {
        this.fault = fault;
    }
             
             /**
              * These counts start at zero, so a category that was never set reads as 0, not null.
              */
             private int resource = 0;
             private int state = 0;
             private int network = 0;
    
             public int getApplication() {
        return application;
    }

    public void setApplication(int application) {
        this.application = application;
    }
             private int application = 0;
             /**
              * These totals are Strings that default to empty, unlike the int counts.
              */
             private String resourceTotal = "";
             private String stateTotal ="";
             private String networkTotal = "";
             /**
              * Because the field is named getTotal, its accessors become getGetTotal and
              * setGetTotal.
              */
             private int getTotal = 0;

             
    public int getGetTotal() {
        return getTotal;
    }

    public void setGetTotal(int getTotal) {
        this.getTotal = getTotal;
    }
             public String getResourceTotal() {
        return resourceTotal;
    }

    public void setResourceTotal(String resourceTotal) {
        this.resourceTotal = resourceTotal;
    }

    public String getStateTotal() {
        return stateTotal;
    }

    public void setStateTotal(String stateTotal) {
        this.stateTotal = stateTotal;
    }

    public String getNetworkTotal() {
        return networkTotal;
    }

    public void setNetworkTotal(String networkTotal) {
        this.networkTotal = networkTotal;
    }

 
    
    public int getResource() {
        return resource;
    }

    public void setResource(int resource) {
        this.resource = resource;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getNetwork() {
        return network;
    }

    public void setNetwork(int network) {
        this.network = network;
    }
}
