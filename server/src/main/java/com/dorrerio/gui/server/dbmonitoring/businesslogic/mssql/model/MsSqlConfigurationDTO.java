package com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model;

/**
 * Configuration of the MS SQL monitoring kept in the cache of a test run.
 */
public class MsSqlConfigurationDTO
{
}
