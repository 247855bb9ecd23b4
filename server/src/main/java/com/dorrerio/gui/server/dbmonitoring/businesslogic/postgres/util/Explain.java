/*
 * Setters fill the descriptive fields of a statement's start node. getChildren exposes the child
 * list to which callers add the top-level Plan nodes. Only toString reads the other fields back.
 */
package com.dorrerio.gui.server.dbmonitoring.businesslogic.postgres.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Start node of one statement of a PostgreSQL EXPLAIN plan: the statement text and the top-level Plan
 * nodes under it (see StaxParserForPostgresServerPlan).
 */
class Explain implements ConstIfcForPostgres {

	private String label;
	private String data;
	private String statementType;
	private String statementText;
	/**
	 * An int, so it is 0 until setNodeId is called.
	 */
	private int nodeId;
	private String imgName;
	/**
	 * The list is created with the object, is never null, and is returned as is by getChildren.
	 * Adding through the returned list therefore changes this node directly.
	 */
	private List<Plan> children = new ArrayList<Plan>();

	public void setLabel(String label) {
		this.label = label;
	}

	public void setData(String data) {
		this.data = data;
	}

	public void setStatementType(String statementType) {
		this.statementType = statementType;
	}

	public void setStatementText(String statementText) {
		this.statementText = statementText;
	}

	public void setNodeId(int nodeId) {
		this.nodeId = nodeId;
	}

	public void setImgName(String imgName) {
		this.imgName = imgName;
	}

	public List<Plan> getChildren() {
		return children;
	}

	@Override
	public String toString() {
		// Includes the children list, so each child Plan is printed through its own toString.
		return "Explain [label=" + label + ", data=" + data + ", statementType=" + statementType + ", statementText=" + statementText + ", nodeId=" + nodeId + ", imgName=" + imgName + ", children=" + children + "]";
	}
}
