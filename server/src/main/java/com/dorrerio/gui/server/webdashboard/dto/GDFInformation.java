/*
 * Plain bean naming a group, graph and vector as three independent strings, each null until set.
 * toString prints all three, and with no equals or hashCode, comparison is by identity.
 */
package com.dorrerio.gui.server.webdashboard.dto;

public class GDFInformation {
	private String groupName;
	private String graphName;
	private String vectorName;

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getGraphName() {
		return graphName;
	}

	public void setGraphName(String graphName) {
		this.graphName = graphName;
	}

	public String getVectorName() {
		return vectorName;
	}

	public void setVectorName(String vectorName) {
		this.vectorName = vectorName;
	}

	@Override
	public String toString() {
		return "GDFInformation [groupName=" + groupName + ", graphName=" + graphName
				+ ", vectorName=" + vectorName + "]";
	}
}
