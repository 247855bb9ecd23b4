/*
 * Hibernate naming strategy that suffixes table names with "_" and the test run number. With run
 * 42, class a.b.Foo maps to Foo_42 and table bar to bar_42. A failure in the class-name step
 * yields an empty name.
 */
package com.dorrerio.gui.server.dbmonitoring.sessionFactory;

import org.hibernate.cfg.DefaultNamingStrategy;

public class CorpStandardsNamingStrategy extends DefaultNamingStrategy {

	private int testRun = -1;

	public CorpStandardsNamingStrategy(int testRun) {
		this.testRun = testRun;
	}

	public String classToTableName(String className) {
		try {
			className = className.substring(className.lastIndexOf(".") + 1, className.length());

			className = className + "_" + testRun;

			return className;
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	public String tableName(String tableName) {
		return tableName + "_" + testRun;
	}

}
