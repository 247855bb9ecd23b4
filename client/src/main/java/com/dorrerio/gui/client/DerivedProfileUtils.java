/*
 * Public static int positions for derived group and graph fields. One set is for node lines, using
 * positions 1 to 7 of at most eight elements, and another is for panel entries, using positions 3
 * to 6.
 */
package com.dorrerio.gui.client;

public class DerivedProfileUtils 
{
	public static int MAXIMUM_ELEMENTS_IN_NODE_LINE = 8;

	public static int DERIVED_GROUP_NAME_INDEX_FOR_NODE = 1;

	public static int DERIVED_GROUP_ID_INDEX_FOR_NODE = 2;

	public static int DERIVED_GROUP_INDICES_INDEX_FOR_NODE = 3;

	public static int DERIVED_GRAPH_NAME_INDEX_FOR_NODE = 4;

	public static int DERIVED_GRAPH_NUMBER_INDEX_FOR_NODE = 5;

	public static int DERIVED_GROUP_DESC_INDEX_FOR_NODE = 6;

	public static int DERIVED_GRAPH_FORMULA_INDEX_FOR_NODE = 7;
	
	/**
	 * Panel positions reuse values that mean other fields in the node set, so each value only
	 * makes sense within its own set.
	 */
	public static int DERIVED_GRAPH_NAME_INDEX_FOR_PANEL = 3;
	
	public static int DERIVED_GRAPH_NUMBER_INDEX_FOR_PANEL = 4;
	
	public static int DERIVED_GROUP_NAME_INDEX_FOR_PANEL = 5;
	
	public static int DERIVED_GRAPH_FORMULA_INDEX_FOR_PANEL = 6;

	public static void main(String args[]) {

	}
}
