/*
 * Holds one statement of a parsed SQL Server plan: the attributes read from its StmtSimple
 * element, the cost and costVal display strings filled in by the cost pass, and the list of
 * top-level RelOp operators that form its tree. The parser adds RelOps straight into the list
 * returned by getChildren, so that list must stay the same object while a statement is being
 * parsed.
 */
package com.dorrerio.gui.server.webdashboard.main;

import com.owlike.genson.annotation.JsonIgnore;

import java.util.ArrayList;
import java.util.List;

class StmtSimple implements ConstIfc {

    private String label;
    private String data;
    private long statementId;
    private long statementCompId;
    private String statementType;
    /**
     * Basis for every percentage in this statement's tree. It stays 0 for statement types other
     * than INSERT, SELECT, DELETE and UPDATE.
     */
    private double statementSubTreeCost;
    private String queryHash;
    private String queryPlanHash;
    private String statementText;
    /**
     * Percentage of the statement's subtree cost that is not accounted for by its top-level
     * RelOps, stored as a formatted string.
     */
    private String cost;
    /**
     * The same leftover cost, with a ms or sec suffix.
     */
    private String costVal;
    /**
     * Created empty in the constructor so the parser can push it onto its stack right away.
     */
    private List<RelOp> children;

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

    public StmtSimple() {

        children = new ArrayList<>();
    }

    public long getStatementId() {
        return statementId;
    }

    public long getStatementCompId() {
        return statementCompId;
    }

    public String getStatementType() {
        return statementType;
    }

    public double getStatementSubTreeCost() {
        return statementSubTreeCost;
    }

    /**
     * The Genson JsonIgnore hides this property from Genson output. Gson, which the parser uses,
     * reads fields and does not look at this annotation.
     */
    @JsonIgnore
    public String getQueryHash() {
        return queryHash;
    }

    @JsonIgnore
    public String getQueryPlanHash() {
        return queryPlanHash;
    }

    public String getStatementText() {
        return statementText;
    }

    
    public List<RelOp> getChildren() {
        return children;
    }

    public void setStatementId(long statementId) {
        this.statementId = statementId;
    }

    public void setStatementCompId(long statementCompId) {
        this.statementCompId = statementCompId;
    }

    public void setStatementType(String statementType) {
        this.statementType = statementType;
    }

    public void setStatementSubTreeCost(double statementSubTreeCost) {
        this.statementSubTreeCost = statementSubTreeCost;
    }

    public void setQueryHash(String queryHash) {
        this.queryHash = queryHash;
    }

    public void setQueryPlanHash(String queryPlanHash) {
        this.queryPlanHash = queryPlanHash;
    }

    public void setStatementText(String statementText) {
        this.statementText = statementText;
    }

    /**
     * Replacing the list after parsing has started detaches the RelOps already added through the
     * parser's stack.
     */
    public void setChildren(List<RelOp> children) {
        this.children = children;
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

    @Override
    public String toString() {

        // Writes the statement line first, then each RelOp on its own line through RelOp.toString.
        StringBuffer sb = new StringBuffer();
        sb.append(label).append("(").append("cost:").append(cost).append("costVal:").append(costVal).append(",").append("Query Hash:").append(queryHash).append(",").append("Statement ID:").append(statementId).append(",").append("Statement Subtree Cost:").append(statementSubTreeCost).append(",").append("Statement Text:").append(statementText).append(",").append("Statement Type:").append(statementType);
        for (RelOp op : children) {

            sb.append("\n").append(op);
        }

        return sb.toString();
    }

}
