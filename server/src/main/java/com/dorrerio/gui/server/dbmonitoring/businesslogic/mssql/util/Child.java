/*
 * Plain holder of a child's first name and age.
 */
package com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.util;

class Child {
	String firstName;
	int age;

	@Override
	public String toString() {
		// For firstName "Ann" and age 7 this yields "Child: AnnAge7".
		return "Child: " + firstName + "Age" + age;
	}
}
