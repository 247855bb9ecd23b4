/*
 * Builds the transaction summary lines for one test run. The test run number comes from request
 * element 1, and its graph names supply the transaction names. For each transaction, the response
 * time and completed-per-second graph keys (plus failures-per-second when present) are requested
 * from ReportData as one time based data set. Each transaction's statistics from that data then
 * become one pipe-separated line after the header. On failure a message is added to errors and
 * null is returned instead of throwing.
 */
package pac1.Bean;

import java.util.ArrayList;
import java.util.Vector;

import pac1.Bean.GraphName.GraphNames;

/**
 * Transaction summary of a test run over its whole run (the controller's TRANS_SUMMARY_DATA): a
 * header line, then one line per transaction "name|min|avg|max|std dev|completed|success|failure
 * %|TPS" (times in seconds), from the test run's transaction graphs (group 102: 1 response time, 2
 * completed per second, 4 failures per second when the test run has it).
 */
public class TransSummaryData
{
  private static String className = "TransSummaryData";

  private static final int TRANSACTION_GROUP_ID = 102;
  private static final int RESPONSE_TIME_GRAPH_ID = 1;
  private static final int TPS_GRAPH_ID = 2;
  private static final int FAILURES_PER_SEC_GRAPH_ID = 4;

  /**
   * request: command, test run, host, port, online/offline, product. Errors are appended to
   * errors; null when the test run has no transactions.
   */
  public Vector getTransSummaryData(Vector request, StringBuffer errors)
  {
    try
    {
      int testRun = Integer.parseInt(request.get(1).toString().trim());
      GraphNames graphNames = new GraphNames(testRun);
      String[] transactions = graphNames.getVectorNamesArrByGroupId(TRANSACTION_GROUP_ID);
      if (transactions == null || transactions.length == 0)
      {
        errors.append("No transactions in test run " + testRun);
        return null;
      }
      // When graph 4 is absent, no failure keys are requested, failure % stays 0 and success
      // equals completed.
      boolean hasFailures = graphNames.getGraphNameByGroupIdGraphId(TRANSACTION_GROUP_ID, FAILURES_PER_SEC_GRAPH_ID) != null;
      ArrayList<GraphUniqueKeyDTO> keys = new ArrayList<GraphUniqueKeyDTO>();
      for (String transaction : transactions)
      {
        keys.add(new GraphUniqueKeyDTO(TRANSACTION_GROUP_ID, RESPONSE_TIME_GRAPH_ID, transaction, graphNames));
        keys.add(new GraphUniqueKeyDTO(TRANSACTION_GROUP_ID, TPS_GRAPH_ID, transaction, graphNames));
        if (hasFailures)
          keys.add(new GraphUniqueKeyDTO(TRANSACTION_GROUP_ID, FAILURES_PER_SEC_GRAPH_ID, transaction, graphNames));
      }
      TestRunDataType type = new TestRunDataType();
      // Online mode applies only when request element 4 equals the String "online". A null result
      // means the data could not be loaded.
      TimeBasedTestRunData data = new ReportData(testRun).getReqTimeBasedTestRunData(true, "NA", "NA", "NA", 0, type.getType(), "online".equals(request.get(4)), 0, 1, "", keys.toArray(new GraphUniqueKeyDTO[keys.size()]), type);
      if (data == null)
      {
        errors.append("Data of test run " + testRun + " is not available");
        return null;
      }
      Vector lines = new Vector();
      lines.add("Transaction Name|Min (Sec)|Avg (Sec)|Max (Sec)|Std Dev|Completed|Success|Failure (%)|TPS");
      for (String transaction : transactions)
      {
        // The lookup needs a freshly built key equal to the requested one. A transaction whose
        // response time graph is not held is skipped.
        GraphStats time = data.getGraphStatByGraphUniqueKeyDTO(new GraphUniqueKeyDTO(TRANSACTION_GROUP_ID, RESPONSE_TIME_GRAPH_ID, transaction, graphNames));
        GraphStats tps = data.getGraphStatByGraphUniqueKeyDTO(new GraphUniqueKeyDTO(TRANSACTION_GROUP_ID, TPS_GRAPH_ID, transaction, graphNames));
        GraphStats failures = hasFailures ? data.getGraphStatByGraphUniqueKeyDTO(new GraphUniqueKeyDTO(TRANSACTION_GROUP_ID, FAILURES_PER_SEC_GRAPH_ID, transaction, graphNames)) : null;
        if (time == null)
          continue;
        double tpsAvg = (tps == null) ? 0 : tps.getAvgData();
        // Failure percent is failures per second over completed per second: 0.5 / 10 × 100 = 5. It
        // is 0 when there are no failures or tpsAvg is not positive.
        double failurePct = (failures == null || tpsAvg <= 0) ? 0 : failures.getAvgData() / tpsAvg * 100;
        long completed = time.getCount();
        // Success is completed less the failure share, rounded: 200 completed at 5% gives 190.
        long success = Math.round(completed * (100 - failurePct) / 100);
        lines.add(transaction + "|" + time.getMinData() + "|" + time.getAvgData() + "|" + time.getMaxData() + "|" + time.getStdDev() + "|" + completed + "|" + success + "|" + failurePct + "|" + tpsAvg);
      }
      return lines;
    }
    catch (Exception e)
    {
      // Any exception, including a non-numeric test run, is logged and reported in errors.
      Log.stackTraceLog(className, "getTransSummaryData", "", "", "Exception - ", e);
      errors.append("Error in getting transaction summary: " + e);
      return null;
    }
  }
}
