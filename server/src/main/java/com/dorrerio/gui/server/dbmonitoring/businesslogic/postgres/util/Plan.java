package com.dorrerio.gui.server.dbmonitoring.businesslogic.postgres.util;

import java.util.ArrayList;
import java.util.List;

/**
 * One node of a displayable plan tree, filled for Postgres plans and also by
 * ParserForOracleExecutionPlan for Oracle rows. Subnodes are held in children.
 */
public class Plan implements ConstIfcForPostgres {

	private String label;
	private String data;
	private String imgName;
	private int nodeId;
	private String nodeType;
	private double startupCost;
	private double totalCost;
	private int planRows;
	private int planWidth;
	private String parentRelationShip;
	private String joinType;
	private String joinFilter;
	private String functionName;
	private String alias;
	private String filter;
	private String strategy;

	private String cost;
	private String costVal;
	/**
	 * "NA" and -123 mark values that were never set. The Oracle parser overwrites them, using
	 * empty strings or 0 when data is missing.
	 */
	private String physicalOp = "NA";
	private String logicalOp = "NA";
	private double estimateRows = -123;
	private double estimateIO = -123;
	private double estimateCPU = -123;
	/**
	 * The capitalized name is kept in the JSON written with Gson's default naming as the key
	 * "AvgRowSize", so renaming the field changes the output.
	 */
	private int AvgRowSize = -123;
	private double estimatedTotalSubtreeCost = -123;

	/**
	 * Starts empty so callers can add nodes directly. Passing null to setChildren removes that
	 * guarantee.
	 */
	private List<Plan> children = new ArrayList<Plan>();

	/**
	 * @return the label
	 */
	public String getLabel() {
		return label;
	}

	/**
	 * @param label sets the label
	 */
	public void setLabel(String label) {
		this.label = label;
	}

	/**
	 * @return the data
	 */
	public String getData() {
		return data;
	}

	/**
	 * @param data sets the data
	 */
	public void setData(String data) {
		this.data = data;
	}


	/**
	 * @return the imgName
	 */
	public String getImgName() {
		return imgName;
	}

	/**
	 * @param imgName sets the imgName
	 */
	public void setImgName(String imgName) {
		this.imgName = imgName;
	}

	/**
	 * @return the nodeType
	 */
	public String getNodeType() {
		return nodeType;
	}

	/**
	 * @param nodeType the nodeType to set; also picks the matching image
	 */
	public void setNodeType(String nodeType) {
		this.nodeType = nodeType;
		// Names are matched case-sensitively against Postgres node names, so the uppercase names
		// from the Oracle parser, such as "SORT", fall to postgresDefault.png. A null nodeType
		// throws before the image is set.
		switch (nodeType) {

		case "Materialize":
			this.imgName = "ex_materialize.png";
			break;

		case "Nested Loop":
			this.imgName = "ex_nested.png";
			break;

		case "Hash Join":
			this.imgName = "ex_hash_semi_join.png";
			break;

		case "Hash":
			this.imgName = "ex_hash.png";
			break;

		case "Filter":
			this.imgName = "filter.png";
			break;

		case "Seq Scan":
			this.imgName = "ex_scan.png";
			break;

		case "Function Scan":
			this.imgName = "ex_result.png";
			break;

		case "Index Only Scan":
			this.imgName = "ex_index_only_scan.png";
			break;

		case "Aggregate":
			this.imgName = "ex_aggregate.png";
			break;

		case "Sort":
			this.imgName = "ex_sort.png";
			break;

		case "Index Scan":
			this.imgName = "ex_index_scan.png";
			break;

		case "Append":
			this.imgName = "ex_append.png";
			break;

		case "Sub Query":
			this.imgName = "ex_subplan.png";
			break;

		case "Limit":
			this.imgName = "ex_limit.png";
			break;
		default:
			this.imgName = "postgresDefault.png";

		}
	}

	/**
	 * @return the nodeId
	 */
	public int getNodeId() {
		return nodeId;
	}

	/**
	 * @param nodeId the nodeId to set
	 */
	public void setNodeId(int nodeId) {
		this.nodeId = nodeId;
	}

	/**
	 * @return the physicalOp
	 */
	public String getPhysicalOp() {
		return physicalOp;
	}

	/**
	 * @param physicalOp the physicalOp to set
	 */
	public void setPhysicalOp(String physicalOp) {
		this.physicalOp = physicalOp;
	}

	/**
	 * @return the logicalOp
	 */
	public String getLogicalOp() {
		return logicalOp;
	}

	/**
	 * @param logicalOp the logicalOp to set
	 */
	public void setLogicalOp(String logicalOp) {
		this.logicalOp = logicalOp;
	}

	/**
	 * @return the estimateRows
	 */
	public double getEstimateRows() {
		return estimateRows;
	}

	/**
	 * @param estimateRows the estimateRows to set
	 */
	public void setEstimateRows(double estimateRows) {
		this.estimateRows = estimateRows;
	}

	/**
	 * @return the estimateIO
	 */
	public double getEstimateIO() {
		return estimateIO;
	}

	/**
	 * @param estimateIO the estimateIO to set
	 */
	public void setEstimateIO(double estimateIO) {
		this.estimateIO = estimateIO;
	}

	/**
	 * @return the estimateCPU
	 */
	public double getEstimateCPU() {
		return estimateCPU;
	}

	/**
	 * @param estimateCPU the estimateCPU to set
	 */
	public void setEstimateCPU(double estimateCPU) {
		this.estimateCPU = estimateCPU;
	}

	/**
	 * @return the avgRowSize
	 */
	public int getAvgRowSize() {
		return AvgRowSize;
	}

	/**
	 * @param avgRowSize the avgRowSize to set
	 */
	public void setAvgRowSize(int avgRowSize) {
		AvgRowSize = avgRowSize;
	}

	/**
	 * @return the estimatedTotalSubtreeCost
	 */
	public double getEstimatedTotalSubtreeCost() {
		return estimatedTotalSubtreeCost;
	}

	/**
	 * @param estimatedTotalSubtreeCost the estimatedTotalSubtreeCost to set
	 */
	public void setEstimatedTotalSubtreeCost(double estimatedTotalSubtreeCost) {
		this.estimatedTotalSubtreeCost = estimatedTotalSubtreeCost;
	}

	/**
	 * @return the cost
	 */
	public String getCost() {
		return cost;
	}

	/**
	 * @param cost the cost to set
	 */
	public void setCost(String cost) {
		this.cost = cost;
	}

	/**
	 * @return the costVal
	 */
	public String getCostVal() {
		return costVal;
	}

	/**
	 * @param costVal the costVal to set
	 */
	public void setCostVal(String costVal) {
		this.costVal = costVal;
	}

	/**
	 * @return the children
	 */
	public List<Plan> getChildren() {
		return children;
	}

	/**
	 * @param children the children to set
	 */
	public void setChildren(List<Plan> children) {
		this.children = children;
	}


	public double getStartupCost() {

		return startupCost;
	}

	public void setStartupCost(double startupcost) {

		this.startupCost = startupcost;
	}

	public double getTotalCost() {

		return totalCost;
	}

	public void setTotalCost(double totalCost) {

		this.totalCost = totalCost;
	}

	public int getPlanRows() {

		return planRows;
	}

	public void setPlanRows(int planRows) {

		this.planRows = planRows;
	}

	public int getPlanWidth() {

		return planWidth;
	}

	public void setPlanWidth(int planWidth) {

		this.planWidth = planWidth;
	}

	public String getParentRelationShip() {

		return parentRelationShip;
	}

	public void setParentRelationShip(String parentRelationShip) {

		this.parentRelationShip = parentRelationShip;
	}

	public String getJoinType() {

		return joinType;
	}

	public void setJoinType(String joinType) {

		this.joinType = joinType;
	}

	public String getJoinFilter() {

		return joinFilter;
	}

	public void setJoinFilter(String joinFilter) {

		this.joinFilter = joinFilter;
	}
	
	public String getFunctionName() {

		return functionName;
	}

	public void setFunctionName(String functionName) {

		this.functionName = functionName;
	}

	public String getAlias() {

		return alias;
	}

	public void setAlias(String alias) {

		this.alias = alias;
	}

	public String getFilter() {

		return filter;
	}

	public void setFilter(String filter) {

		this.filter = filter;
	}
	
	public String getStrategy() {

		return strategy;
	}

	public void setStrategy(String strategy) {

		this.strategy = strategy;
	}

	/**
	 * totalCost, planRows, planWidth and several string fields are left out. Children are printed
	 * recursively.
	 */
	@Override
	public String toString() {
		return "Plan [label=" + this.label + ", data=" + data + ", imgName=" + this.imgName + ", startupCost=" + this.startupCost + ", nodeType="
				+ this.nodeType + ", nodeId=" + this.nodeId + ", physicalOp=" + this.physicalOp + ", logicalOp=" + this.logicalOp + ", estimateRows="
				+ this.estimateRows + ", estimateIO=" + this.estimateIO + ", estimateCPU=" + this.estimateCPU + ", AvgRowSize=" + this.AvgRowSize
				+ ", estimatedTotalSubtreeCost=" + this.estimatedTotalSubtreeCost + ", cost=" + this.cost + ", costVal=" + this.costVal + ", children="
				+ this.children + "]";
	}

}
