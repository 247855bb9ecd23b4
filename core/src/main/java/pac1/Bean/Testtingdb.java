package pac1.Bean;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

/**
 * Checks the database of the server management (the generator database, set by the settings
 * generatorDBUrl, generatorDBUser and generatorDBPassword; default: the PostgreSQL of this
 * machine, database test).
 */
public class Testtingdb
{
  private static final String className = "Testtingdb";

  /** True when a connection to the database can be made and answers a query. */
  public boolean dbstats()
  {
    try
    {
      Class.forName("org.postgresql.Driver");
    }
    catch(Exception e)
    {
      Log.errorLog(className, "dbstats", "", "", "PostgreSQL driver not found - " + e);
    }
    String url = Config.getIntValue("generatorDBUrl", "jdbc:postgresql://localhost:5432/test");
    try(Connection con = DriverManager.getConnection(url, Config.getIntValue("generatorDBUser", "postgres"), Config.getIntValue("generatorDBPassword", ""));
        Statement st = con.createStatement())
    {
      st.execute("select 1");
      return true;
    }
    catch(Exception e)
    {
      Log.errorLog(className, "dbstats", "", "", "Database " + url + " is not reachable - " + e);
      return false;
    }
  }
}
