package pac1.Bean.Har;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;

import pac1.Bean.Config;
import pac1.Bean.Log;

/**
 * The connection to the test run database (PostgreSQL) that the page, session and error queries use:
 * the settings jdbcDBUrl, jdbcDBUser and jdbcDBPassword of the work path's config.ini point at it.
 * One connection is kept and opened again when it was closed.
 */
public class DBConnection
{
  private static String className = "DBConnection";
  private static DBConnection instance = null;
  private Connection connection = null;

  private DBConnection()
  {
  }

  public static synchronized DBConnection getInstance()
  {
    if(instance == null)
      instance = new DBConnection();
    return instance;
  }

  private synchronized Connection getConnection() throws SQLException
  {
    if(connection == null || connection.isClosed())
    {
      String url = Config.getValue("jdbcDBUrl");
      if(url == null || url.trim().equals(""))
      {
        Log.errorLog(className, "getConnection", "", "", "No database set (jdbcDBUrl in config.ini).");
        throw new SQLException("No database set (jdbcDBUrl)");
      }
      connection = DriverManager.getConnection(url.trim(), Config.getValue("jdbcDBUser"), Config.getValue("jdbcDBPassword"));
    }
    return connection;
  }

  /** Runs the query; the result set is closed with its statement when the caller is done. */
  public ResultSet getResultSet(String query) throws SQLException
  {
    return getResultSet(query, new Object[0]);
  }

  /** Runs the query with its '?' values, in order; closed as getResultSet. */
  public ResultSet getResultSet(String query, Object... values) throws SQLException
  {
    Log.debugLog(className, "getResultSet", "", "", "query = " + query);
    java.sql.PreparedStatement statement = getConnection().prepareStatement(query);
    try
    {
      for(int i = 0; i < values.length; i++)
        statement.setObject(i + 1, values[i]);
      statement.closeOnCompletion();
      return statement.executeQuery();
    }
    catch(SQLException | RuntimeException e)
    {
      try
      {
        statement.close();
      }
      catch(SQLException ce)
      {
        e.addSuppressed(ce);
      }
      throw e;
    }
  }
}
