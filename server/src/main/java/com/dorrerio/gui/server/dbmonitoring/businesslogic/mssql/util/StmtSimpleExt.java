/*
 * Simple statement node of the plan tree with type 1, holding its query hashes, its subtree cost
 * and the top-level RelOps beneath it; the cost pass later fills cost and costVal.
 */
package com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.util;

import java.util.ArrayList;
import java.util.List;

class StmtSimpleExt extends StmtBase {

  /**
   * Parsed from StatementSubTreeCost only for INSERT, SELECT, DELETE, UPDATE or untyped
   * statements; otherwise it stays 0.0, and the cost pass then gives its operators a cost of
   * "0.0".
   */
  public double statementSubTreeCost;
  public String queryHash;
  public String queryPlanHash;
  /**
   * Percentage of the statement total left over after its top-level RelOps, held as a string;
   * costVal holds the same amount in ms or sec.
   */
  public String cost;
	public int nodeId;
	public String costVal;
  
  /**
   * The parser pushes this very list onto its RelOp stack, so RelOps are added to it in place
   * while the StmtSimple element is open.
   */
  private List<RelOp> children = new ArrayList<RelOp>();

	public int getNodeId() {
		return nodeId;
	}

	public void setNodeId(int nodeId) {
		this.nodeId = nodeId;
	}
	
  public String getCostVal() {
	  return costVal;
  }

  public void setCostVal(String costVal) {
	  this.costVal = costVal;
  }


  public StmtSimpleExt() {
    type = 1;
  }

  public double getStatementSubTreeCost() {
    return statementSubTreeCost;
  }

  public String getQueryHash() {
    return queryHash;
  }

  public String getQueryPlanHash() {
    return queryPlanHash;
  }

  public List<RelOp> getChildren() {
    return children;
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


  
  public void setChildren(List<RelOp> relOpChildren) {
  
    children = relOpChildren;
  }


  public String getCost() {
    return cost;
  }

  public void setCost(String cost) {
    this.cost = cost;
  }


    @Override
  public String toString() {
    
      StringBuffer strBuff = new StringBuffer();
       
      strBuff.append(label).append("(")
        .append("cost:").append(cost).append(",")
        .append("Query Hash:").append(queryHash).append(",")
        .append("Statement ID:").append(statementId).append(",")
        .append("Statement Subtree Cost:").append(statementSubTreeCost).append(",")
        .append("Statement Text:").append(statementText).append(",")
        .append("Statement Type:").append(statementType);
       
      for (RelOp relOp : children) {
        strBuff.append("\n").append(relOp);
      }
      
      return strBuff.toString();
  } 

}
