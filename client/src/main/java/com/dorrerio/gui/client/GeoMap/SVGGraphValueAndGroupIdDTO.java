/*
 * Plain data holder that pairs a graph value with its group id, graph name and vector name, with a
 * getter and setter for each. Defaults are 0, -1 and empty strings, so the name getters return
 * non-null until a caller sets null.
 */
package com.dorrerio.gui.client.GeoMap;

public class SVGGraphValueAndGroupIdDTO {

    private double graphValue = 0;
    private int groupId = -1;
    private String graphName = "";
    private String vecName = "";

    public double getGraphValue() {
        return graphValue;
    }

    public void setGraphValue(double graphValue) {
        this.graphValue = graphValue;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getGraphName() {
        return graphName;
    }

    public void setGraphName(String graphName) {
        this.graphName = graphName;
    }

    public String getVecName() {
        return vecName;
    }

    public void setVecName(String vecName) {
        this.vecName = vecName;
    }
}
