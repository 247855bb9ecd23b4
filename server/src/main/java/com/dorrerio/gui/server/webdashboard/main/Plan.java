/*
 * Holds one node of a query execution plan tree for display. Each node carries a label, a data
 * string for a data-params attribute, an icon file name, cost text and estimate figures, with
 * child nodes in a mutable list. setNodeType maps a node-type string to an icon name, so a later
 * setImgName overrides that icon and a later setNodeType replaces any icon set before. Two groups
 * of numeric fields coexist: the estimate fields start at -123, while startupCost, totalCost,
 * planRows and planWidth start at Java's default 0.
 */
package com.dorrerio.gui.server.webdashboard.main;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain mutable bean. Child lists are shared by reference, since setChildren stores the given
 * list and getChildren returns the stored one.
 */
public class Plan implements ConstIfc {

	private String label;
	/**
	 * data will key=value pair against data-params attribute 
	 */
	
	private String data;
	
	/**
	 * Normally filled by setNodeType and null until either setter runs.
	 */
	private String imgName;
	
	private int nodeId;
	// EstimateRows
	private double estimateRows = -123;
	// EstimateIO
	private double estimateIO = -123;
	// EstimateCPU
	private double estimateCPU = -123;
	// AvgRowSize
	private int AvgRowSize = -123;
	// EstimateTotalSubtreeCost
	private double estimatedTotalSubtreeCost = -123;

	/**
	 * cost contains the html to be displayed with cost value at each node
	 */
	private String cost;

	/**
	 * Kept separately from the HTML in cost; toString prints both.
	 */
	private String costVal;

	/**
	 * physicalOp and logicalOp start as NA, so readers and toString see text rather than null when
	 * they are never set.
	 */
	private String physicalOp="NA";

	private String logicalOp="NA";
	
	/**
	 * Starts as an empty list, so a leaf has no children rather than null; because getChildren
	 * returns this same list, adding to the returned list changes the node.
	 */
	private List<Plan> children = new ArrayList<Plan>();
	
	/**
	 * Unlike the estimate fields above, these start at 0; of this group only startupCost and
	 * nodeType appear in toString.
	 */
	private double startupCost;
	private double totalCost;
	private int planRows;
	private int planWidth;
	/**
	 * Written only through setNodeType, which also chooses imgName.
	 */
	private String nodeType;
	private String parentRelationShip;
	private String joinType;
	private String joinFilter;
	private String functionName;
	private String alias;
	private String filter;
	private String strategy;


	public Plan() 
	{
		
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}
	
	public String getData() {
		return data;
	}

	public void setData(String data) {
		 this.data = data;
		
	}

	public String getImgName() {
		return imgName;
	}

	public void setImgName(String imgName) {
		this.imgName = imgName;
	}


	public String getNodeType() {
		return nodeType;
	}

	/**
	 * nodeType is assigned before the switch, so a null argument is stored and then the String
	 * switch throws NullPointerException. Matching is exact and case-sensitive: "Seq Scan" gets
	 * ex_scan.png, while "seq scan" or any unlisted type such as "Gather" falls to
	 * postgresDefault.png.
	 */
	public void setNodeType(String nodeType) 
	{
		this.nodeType = nodeType;
		// Every branch assigns imgName, overwriting any value from an earlier setImgName call.
		switch(nodeType)
		{
		 case "Materialize":			
			 imgName = "ex_materialize.png";
			 break;
		 case "Nested Loop":			
			 imgName = "ex_nested.png";
			 break;
		 // "Hash Join" and "Hash" are separate exact cases, so a "Hash Join" node never takes the
		 // plain hash icon.
		 case "Hash Join":			
			 imgName = "ex_hash_semi_join.png";
			 break;
		 case "Hash":			
			 imgName = "ex_hash.png";
			 break;
		 case "Filter":			
			 imgName = "filter.png";
			 break;
		 case "Seq Scan":			
			 imgName = "ex_scan.png";
			 break;
		 case "Function Scan":			
			 imgName = "ex_result.png";
			 break;
		 case "Index Only Scan":			
			 imgName = "ex_index_only_scan.png";
			 break;
		 case "Aggregate":			
			 imgName = "ex_aggregate.png";
			 break;
		 case "Sort":			
			 imgName = "ex_sort.png";
			 break;
		 case "Index Scan":			
			 imgName = "ex_index_scan.png";
			 break;
		 case "Append":			
			 imgName = "ex_append.png";
			 break;
		 case "Sub Query":			
			 imgName = "ex_subplan.png";
			 break;
		 case "Limit":			
			 imgName = "ex_limit.png";
			 break;
		 default:
			 imgName = "postgresDefault.png";
			 break;

		}
			
	}

	public int getNodeId() {
		return nodeId;
	}

	public void setNodeId(int nodeId) {
		this.nodeId = nodeId;
	}

	public String getPhysicalOp() {
		return physicalOp;
	}

	public void setPhysicalOp(String physicalOp) {
		this.physicalOp = physicalOp;
	}

	public String getLogicalOp() {
		return logicalOp;
	}

	public void setLogicalOp(String logicalOp) {
		this.logicalOp = logicalOp;
	}

	public double getEstimateRows() {
		return estimateRows;
	}

	public void setEstimateRows(double estimateRows) {
		this.estimateRows = estimateRows;
	}

	public double getEstimateIO() {
		return estimateIO;
	}

	public void setEstimateIO(double estimateIO) {
		this.estimateIO = estimateIO;
	}

	public double getEstimateCPU() {
		return estimateCPU;
	}

	public void setEstimateCPU(double estimateCPU) {
		this.estimateCPU = estimateCPU;
	}

	public int getAvgRowSize() {
		return AvgRowSize;
	}

	public void setAvgRowSize(int avgRowSize) {
		// Assigns the capitalised field AvgRowSize; the parameter differs from it only in case.
		AvgRowSize = avgRowSize;
	}

	public double getEstimatedTotalSubtreeCost() {
		return estimatedTotalSubtreeCost;
	}

	public void setEstimatedTotalSubtreeCost(double estimatedTotalSubtreeCost) {
		this.estimatedTotalSubtreeCost = estimatedTotalSubtreeCost;
	}

	public String getCost() {
		return cost;
	}

	public void setCost(String cost) {
		this.cost = cost;
	}

	public String getCostVal() {
		return costVal;
	}

	public void setCostVal(String costVal) {
		this.costVal = costVal;
	}

	public List<Plan> getChildren() {
		return children;
	}

	/**
	 * Stores the caller's list by reference; passing null makes getChildren return null and
	 * toString print children=null.
	 */
	public void setChildren(List<Plan> children) {
		this.children = children;
	}

	/**
	 * @return the startupCost
	 */
	public double getStartupCost() {
		return startupCost;
	}

	/**
	 * @param startupCost the startupCost to set
	 */
	public void setStartupCost(double startupCost) {
		this.startupCost = startupCost;
	}

	/**
	 * @return the totalCost
	 */
	public double getTotalCost() {
		return totalCost;
	}

	/**
	 * @param totalCost the totalCost to set
	 */
	public void setTotalCost(double totalCost) {
		this.totalCost = totalCost;
	}

	/**
	 * @return the planRows
	 */
	public int getPlanRows() {
		return planRows;
	}

	/**
	 * @param planRows the planRows to set
	 */
	public void setPlanRows(int planRows) {
		this.planRows = planRows;
	}

	/**
	 * @return the planWidth
	 */
	public int getPlanWidth() {
		return planWidth;
	}

	/**
	 * @param planWidth the planWidth to set
	 */
	public void setPlanWidth(int planWidth) {
		this.planWidth = planWidth;
	}

	

	/**
	 * @return the parentRelationShip
	 */
	public String getParentRelationShip() {
		return parentRelationShip;
	}

	/**
	 * @param parentRelationShip the parentRelationShip to set
	 */
	public void setParentRelationShip(String parentRelationShip) {
		this.parentRelationShip = parentRelationShip;
	}

	/**
	 * @return the joinType
	 */
	public String getJoinType() {
		return joinType;
	}

	/**
	 * @param joinType the joinType to set
	 */
	public void setJoinType(String joinType) {
		this.joinType = joinType;
	}

	/**
	 * @return the joinFilter
	 */
	public String getJoinFilter() {
		return joinFilter;
	}

	/**
	 * @param joinFilter the joinFilter to set
	 */
	public void setJoinFilter(String joinFilter) {
		this.joinFilter = joinFilter;
	}

	/**
	 * @return the functionName
	 */
	public String getFunctionName() {
		return functionName;
	}

	/**
	 * @param functionName the functionName to set
	 */
	public void setFunctionName(String functionName) {
		this.functionName = functionName;
	}

	/**
	 * @return the alias
	 */
	public String getAlias() {
		return alias;
	}

	/**
	 * @param alias the alias to set
	 */
	public void setAlias(String alias) {
		this.alias = alias;
	}

	/**
	 * @return the filter
	 */
	public String getFilter() {
		return filter;
	}

	/**
	 * @param filter the filter to set
	 */
	public void setFilter(String filter) {
		this.filter = filter;
	}
	
	/**
	 * @return the strategy
	 */
	public String getStrategy() {
		return strategy;
	}

	/**
	 * @param strategy the strategy to set
	 */
	public void setStrategy(String strategy) {
		this.strategy = strategy;
	}

	@Override
	public String toString() {
		// Children print through their own toString, so a deep tree becomes one nested string.
		// totalCost, planRows, planWidth and the join, filter, alias, function, strategy and
		// parent-relationship fields are left out.
		return "Plan [label=" + label + ", data=" + data + ", imgName=" + imgName + ", startupCost=" + startupCost + 
				", nodeType=" + nodeType + ", nodeId=" + nodeId + ", physicalOp=" + physicalOp + ", logicalOp=" + logicalOp + 
				", estimateRows=" + estimateRows + ", estimateIO=" + estimateIO + ", estimateCPU=" + estimateCPU +
				", AvgRowSize=" + AvgRowSize + ", estimatedTotalSubtreeCost=" + estimatedTotalSubtreeCost +
				", cost=" + cost + ", costVal=" + costVal + ", children=" + children + "]";

	}
	
}
