package pac1.Bean;

/**
 * Runs the queries of the drill down reports. The web dashboard's settings set the query time out
 * (seconds, as the dashboard setting "queryTimeout" holds it) that these queries use.
 */
public class RunJavaQueryForDDR
{
  public static String queryTimeOut = null;
}
