/*
 * Declares PostgresStats lookups by database name, plus two argument-free methods that return log
 * lines as a Vector of strings.
 */
package com.dorrerio.gui.server.dbmonitoring.dao;

import com.dorrerio.gui.server.dbmonitoring.model.PostgresStats;

import java.util.Vector;

public interface MsSqlPostgressInterface { 
    public PostgresStats getPostgressStats(String databaseName);
    public  Vector<String> getServicesLogs();
    public Vector<String> getQueriesLogs();
    public PostgresStats  getPostgressforALL(String databaseName);
}
