/*
 * One node of a query execution plan tree. It holds the operator's estimates, its actual runtime
 * figures, label and data text, and its child nodes. Setting the physical operator also picks the
 * node's image name. The average row size is stored as text formatted by
 * StaxParserJSplumb.unitConvertor. toString prints the node and then, through each child's own
 * toString, the whole subtree.
 */
package com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ConstIfc to use its image names unqualified in setPhysicalOp.
 */
class RelOp implements ConstIfc {
	public String getImgName() {
		return imgName;
	}

	public void setImgName(String imgName) {
		this.imgName = imgName;
	}

	public String getCostVal() {
		return costVal;
	}

	public void setCostVal(String costVal) {
		this.costVal = costVal;
	}

	public ObjectTableDetails getObjectTableDetails() {
		return objectTableDetails;
	}

	public void setObjectTableDetails(ObjectTableDetails objectTableDetails) {
		this.objectTableDetails = objectTableDetails;
	}

	private int nodeId;
	private String imgName;
	private String physicalOp;
	private String logicalOp;
	private double estimateRows;
	private double estimateIO;
	private double estimateCPU;
	private String AvgRowSize;
	private double estimatedTotalSubtreeCost;
	private String cost;
	private ObjectTableDetails objectTableDetails;
	private String costVal;
	private String actualRows;
	private String actualElapsedms;
	private String actualCPUms;
	
	public String getActualRows() {
		return actualRows;
	}

	public String getActualElapsedms() {
		return actualElapsedms;
	}

	public String getActualCPUms() {
		return actualCPUms;
	}

	public void setActualRows(String actualRows) {
		this.actualRows = actualRows;
	}

	public void setActualElapsedms(String actualElapsedms) {
		this.actualElapsedms = actualElapsedms;
	}

	public void setActualCPUms(String actualCPUms) {
		this.actualCPUms = actualCPUms;
	}

	/**
	 * Starts as an empty list, so getChildren and toString work before setChildren is called.
	 * setChildren must not be given null, or toString throws when it iterates.
	 */
	private List<RelOp> children = new ArrayList<>();

	public RelOp() {
		super();
	}

	private String label;
	private String data;

	public void setLabel(String label) {
		this.label = label;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getLabel() {
		return label;
	}

	public String getData() {
		return data;
	}

	public int getNodeId() {
		return nodeId;
	}

	public String getPhysicalOp() {
		return physicalOp;
	}

	public String getLogicalOp() {
		return logicalOp;
	}

	public double getEstimateRows() {
		return estimateRows;
	}

	public double getEstimateIO() {
		return estimateIO;
	}

	public double getEstimateCPU() {
		return estimateCPU;
	}

	public String getAvgRowSize() {
		return AvgRowSize;
	}

	public double getEstimatedTotalSubtreeCost() {
		return estimatedTotalSubtreeCost;
	}

	/**
	 * Returns the stored list itself, so children added through it become part of this node.
	 */
	public List<RelOp> getChildren() {
		return children;
	}

	public void setNodeId(int nodeId) {
		this.nodeId = nodeId;
	}

	/**
	 * imgName follows the operator by exact, case-sensitive match; for example, "Hash Match" gives
	 * "Hash_Match.png" and "Sort" gives "Assert.png". Calling this after setImgName overwrites
	 * that image. A null operator makes the string switch throw NullPointerException.
	 */
	public void setPhysicalOp(String physicalOp) {
		this.physicalOp = physicalOp;
		switch (physicalOp) {
			case "Compute Scalar":
				 this.imgName = IMG_CMP_SCALER;
				 break;
			case "Nested Loops":
				this.imgName = IMG_NESTED_LOOP;
				break;
			case "Hash Match":
				this.imgName = IMG_HASH_MATCH;
				break;
			case "Filter":
				this.imgName = IMG_FILTER;
				break;
			case "Clustered Index Seek":
				this.imgName = IMG_CLUSTERED_INDEX_SEEK;
				break;
			case "Clustered Index Scan":
				this.imgName = IMG_CLUSTERED_INDEX_SCAN;
				break;
			case "Table-valued function":
				this.imgName = IMG_TABLE;
				break;
			default:
				 this.imgName = IMG_DEFAULT;
				 break;
		}
	}


	public void setLogicalOp(String logicalOp) {
		this.logicalOp = logicalOp;
	}

	public void setEstimateRows(double estimateRows) {
		this.estimateRows = estimateRows;
	}

	public void setEstimateIO(double estimateIO) {
		this.estimateIO = estimateIO;
	}

	public void setEstimateCPU(double estimateCPU) {
		this.estimateCPU = estimateCPU;
	}

	/**
	 * Accepts a raw long but stores only the converted text, so getAvgRowSize returns the
	 * formatted string, not the number.
	 */
	public void setAvgRowSize(long rowSize) {
		this.AvgRowSize = StaxParserJSplumb.unitConvertor(rowSize);
	}

	public void setEstimatedTotalSubtreeCost(double estimatedTotalSubtreeCost) {
		this.estimatedTotalSubtreeCost = estimatedTotalSubtreeCost;
	}

	public void setChildren(List<RelOp> children) {
		this.children = children;
	}

	public String getCost() {
		return cost;
	}

	public void setCost(String cost) {
		this.cost = cost;
	}

	/**
	 * Null fields print as "null". costVal, the actual figures, the data text and the image name
	 * are not included.
	 */
	@Override
	public String toString() {
		StringBuffer result = new StringBuffer();
		result.append(label).append("(")
				.append("cost:").append(cost).append(",")
				.append("Avg Row Size:").append(AvgRowSize).append(",")
				.append("Estimate CPU:").append(estimateCPU).append(",")
				.append("Estimate Total Subtree Cost:").append(estimatedTotalSubtreeCost).append(",")
				.append("Estimate IO:").append(estimateIO).append(",")
				.append("Estimate Rows:").append(estimateRows).append(",")
				.append("Logical Op:").append(logicalOp).append(",")
				.append("Node Id:").append(nodeId).append(",")
				.append("Physical Op:").append(physicalOp);

		// Recurses through each child's toString, one node per line with no indentation, so the
		// output does not show nesting depth.
		for (RelOp r : children) {
			result.append("\n").append(r);
		}

		return result.toString();
	}
}
