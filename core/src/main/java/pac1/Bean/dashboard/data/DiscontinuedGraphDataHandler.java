package pac1.Bean.dashboard.data;

import java.util.ArrayList;

import pac1.Bean.DataPacketInfo;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Log;
import pac1.Bean.SessionReportData;
import pac1.Bean.TestRunData;
import pac1.Bean.GraphName.GraphNameRequestHandler;
import pac1.Bean.GraphName.GraphNameUtils;
import pac1.Bean.GraphName.GraphNames;

/**
 * Graph names of a test run over a time range, with the graphs that were discontinued (deleted
 * from a later graph definition) in it: the graph names of the range's last partition and GDF
 * version, merged with those of its earlier partitions and versions.
 */
public class DiscontinuedGraphDataHandler
{
  private static String className = "DiscontinuedGraphDataHandler";

  private int testRun;
  private SessionReportData sessionReportData;
  private TestRunData testRunData;

  public DiscontinuedGraphDataHandler(int testRun)
  {
    this(testRun, null, null);
  }

  public DiscontinuedGraphDataHandler(int testRun, SessionReportData sessionReportData, TestRunData testRunData)
  {
    this.testRun = testRun;
    this.sessionReportData = sessionReportData == null ? new SessionReportData(testRun) : sessionReportData;
    this.testRunData = testRunData;
  }

  /** The graph names in use: those of the test run held in memory, else of its latest partition. */
  public GraphNames getCurrentGraphNames()
  {
    if(testRunData != null && testRunData.graphNames != null)
      return testRunData.graphNames;
    return getLastestPartitionGraphNamesObject();
  }

  public GraphNames getLastestPartitionGraphNamesObject()
  {
    return new GraphNames(testRun);
  }

  /** Partitions (or the test run, without partitions) whose start is in the range or before it. */
  private ArrayList<String> getPartitions(long startTime, long endTime)
  {
    ArrayList<String> list = new ArrayList<String>();
    ArrayList<Long> partitions = sessionReportData.getAvailableSessionList();
    if(partitions.isEmpty())
    {
      list.add(null);
      return list;
    }
    for(int i = 0; i < partitions.size(); i++)
    {
      long start = ExecutionDateTime.convertFormattedDateToMilliscond(partitions.get(i) + "", DataPacketInfo.PARTITION_FILE_START_DATE_FORMAT, null);
      long nextStart = i + 1 < partitions.size() ? ExecutionDateTime.convertFormattedDateToMilliscond(partitions.get(i + 1) + "", DataPacketInfo.PARTITION_FILE_START_DATE_FORMAT, null) : Long.MAX_VALUE;
      if((endTime <= 0 || start <= endTime) && (startTime <= 0 || nextStart > startTime))
        list.add(partitions.get(i) + "");
    }
    return list;
  }

  /**
   * Graph names of the range: those of its last partition's latest version with what each earlier
   * partition and version of the range had and it lacks (marked deleted). Null if the range has none.
   */
  public GraphNames getGraphNamesObject(long startTime, long endTime)
  {
    GraphNames merged = null;
    ArrayList<String> partitions = getPartitions(startTime, endTime);
    for(int p = partitions.size() - 1; p >= 0; p--)
    {
      ArrayList<Integer> versions = GraphNameUtils.getGDFVersions(testRun, partitions.get(p));
      for(int v = versions.size() - 1; v >= 0; v--)
      {
        GraphNames graphNames = new GraphNames(testRun, null, null, partitions.get(p), versions.get(v) + "", false);
        if(graphNames.getGroupGraphMap().isEmpty())
          continue;
        merged = merged == null ? graphNames : GraphNameRequestHandler.mergeDiscontinuedDataInGraphNames(0, merged, graphNames);
      }
    }
    if(merged == null)
      Log.errorLog(className, "getGraphNamesObject", "", "", "No graph definitions for test run " + testRun + " between " + startTime + " and " + endTime);
    return merged;
  }

  /** As getGraphNamesObject, with the deleted vectors shown as present. */
  public GraphNames getGraphNamesObjectForDeletedVectors(long startTime, long endTime)
  {
    GraphNames graphNames = getGraphNamesObject(startTime, endTime);
    if(graphNames != null)
      graphNames.showAllDeletedMetrics();
    return graphNames;
  }
}
