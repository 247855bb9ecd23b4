/*
 * Holds the ordered statements of one plan. toString puts each statement's own text on a new line,
 * so any non-empty result begins with a newline.
 */
package com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.util;

import java.util.ArrayList;
import java.util.List;

class SqlPlanExt implements ConstIfc {
	List<StmtBase> statements = null;

	/**
	 * The list starts empty; passing null to setStatements would make toString throw.
	 */
	public SqlPlanExt() {
		this.statements = new ArrayList<>();
	}

	public List<StmtBase> getStatements() {
		return statements;
	}

	public void setStatements(List<StmtBase> statements) {
		this.statements = statements;
	}

	@Override
	public String toString() {
		StringBuffer result = new StringBuffer();
		for (StmtBase s : statements) {
			result.append("\n").append(s);
		}

		return result.toString();
	}
}
