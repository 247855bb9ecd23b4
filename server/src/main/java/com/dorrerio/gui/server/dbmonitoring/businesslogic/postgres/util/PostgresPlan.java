package com.dorrerio.gui.server.dbmonitoring.businesslogic.postgres.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Root wrapper for Explain statements. The list starts empty, so statements can be added right
 * after construction.
 */
class PostgresPlan implements ConstIfcForPostgres {

	List<Explain> statements = null;

	public PostgresPlan() {

		statements = new ArrayList<Explain>();
	}

	/**
	 * getter method
	 * @return the statements
	 */
	public List<Explain> getStatements() {

		return statements;
	}

	/**
	 * setter method
	 * @param statements the statements to set
	 */
	public void setStatements(List<Explain> statements) {

		this.statements = statements;
	}

	@Override
	public String toString() {
		return "PostgresPlan [statements=" + statements + "]";
	}

}
