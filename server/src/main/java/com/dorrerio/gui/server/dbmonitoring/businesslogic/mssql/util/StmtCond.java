/*
 * Condition node of the plan tree with type 2; the parser fills its children list with the
 * statements nested in the condition by pushing that list onto its statement stack.
 */
package com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.util;

import java.util.ArrayList;
import java.util.List;

class StmtCond extends StmtBase {
	private List<StmtBase> children;
	private int nodeId;
	public StmtCond() {
	  type = 2;
	  children = new ArrayList<StmtBase>();
	}
	
	public List<StmtBase> getChildren() {
	  return children;
	}

	public void setChildren(List<StmtBase> children) {
		this.children = children;
	}

	public int getNodeId() {
		return nodeId;
	}

	public void setNodeId(int nodeId) {
		this.nodeId = nodeId;
	}



	@Override
  public String toString() {
    
      StringBuffer strBuff = new StringBuffer(super.toString());
      // Each child follows on its own line, through the child's own toString.
      for (StmtBase stmtBase : children) {
        strBuff.append("\n").append(stmtBase);
      }
      
      return strBuff.toString();
  } 
}
