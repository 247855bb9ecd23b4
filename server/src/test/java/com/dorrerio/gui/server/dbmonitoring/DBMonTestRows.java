package com.dorrerio.gui.server.dbmonitoring;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import com.dorrerio.gui.server.dbmonitoring.model.CommonParams;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.main.WebDashboard;

import pac1.Bean.Config;

/** Creates the shipped DB monitoring schema of test run 1234 in PostgreSQL and writes the monitored rows of a test. */
class DBMonTestRows
{
  static final String TR = "1234";

  /** Runs dbMonitoringSchema.sql and hands the server its web dashboard, as DashboardServerStartup does. */
  static void createSchema() throws Exception
  {
    if (DashboardServerStartup.webDashboard == null)
      DashboardServerStartup.webDashboard = new WebDashboard(null);
    String schema = new String(Files.readAllBytes(Paths.get(Config.pathToSys() + "dbMonitoringSchema.sql")), "UTF-8");
    exec(schema.replaceAll("(?m)^--.*$", "").split(";"));
  }

  /** Deletes the rows of the global id from each table, then runs the inserts. */
  static void rows(long globalId, String[] tables, String... inserts) throws Exception
  {
    String[] deletes = new String[tables.length];
    for (int i = 0; i < tables.length; i++)
      deletes[i] = "delete from " + tables[i] + "_" + TR + " where globalid = " + globalId;
    exec(deletes);
    exec(inserts);
  }

  static void exec(String... sqls) throws Exception
  {
    try (Connection con = DriverManager.getConnection("jdbc:postgresql://127.0.0.1:5432/test", "postgres", "");
         Statement st = con.createStatement())
    {
      for (String sql : sqls)
        if (!sql.trim().isEmpty())
          st.execute(sql);
    }
  }

  /** The parameters a client sends for the stored data of a source (not real time, no drill down). */
  static CommonParams params(long globalId)
  {
    CommonParams p = new CommonParams();
    p.setTestRun(TR);
    p.setGlobalId(globalId);
    p.setDataSourceName("sql1");
    p.setDbType("MSSQL");
    p.setDrilldownSessionId(-1L);
    p.setDrilldownWaitType("NA");
    p.setDrilldownWaitCategory("NA");
    return p;
  }
}
