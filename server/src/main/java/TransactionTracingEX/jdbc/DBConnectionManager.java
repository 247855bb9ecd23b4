package TransactionTracingEX.jdbc;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import pac1.Bean.Config;
import pac1.Bean.Log;

/**
 * Connections to the test run database (PostgreSQL) by pool name: the settings <name>DBUrl,
 * <name>DBUser and <name>DBPassword of the work path's config.ini (for "jdbc": jdbcDBUrl, ...)
 * point at the database.
 */
public class DBConnectionManager
{
  private static String className = "DBConnectionManager";

  public static Connection getConnection(String name) throws SQLException
  {
    String url = Config.getValue(name + "DBUrl");
    if (url == null || url.trim().equals(""))
    {
      Log.errorLog(className, "getConnection", "", "", "No database set for " + name + " (" + name + "DBUrl in config.ini).");
      throw new SQLException("No database set for " + name);
    }
    return DriverManager.getConnection(url.trim(), Config.getValue(name + "DBUser"), Config.getValue(name + "DBPassword"));
  }
}
