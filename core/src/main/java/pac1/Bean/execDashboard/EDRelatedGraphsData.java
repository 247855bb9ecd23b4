/*
 * genCorrelatedJSON fills this object from a processed correlation request and returns it, so a
 * call can be chained into getJSONObject. Gson then writes every field that is neither static nor
 * transient, which includes the status, error message, baseline and the related graph list with
 * each graph's fields.
 */
package pac1.Bean.execDashboard;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.Gson;

import pac1.Bean.CorrelationRequestDTO;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphStats;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.TimeBasedTestRunData;

/**
 * Graphs related to a baseline graph for the executive dashboard: the graphs a processed
 * correlation request found correlated, each with its name and, when asked, its average, minimum,
 * maximum and sample count over the request's data.
 */
public class EDRelatedGraphsData implements Serializable
{
  private static final long serialVersionUID = 1L;
  private static String className = "EDRelatedGraphsData";

  private String baselineGraph = "";
  private boolean successful = false;
  private String errorMsg = null;
  private ArrayList<RelatedGraph> relatedGraphs = new ArrayList<RelatedGraph>();

  public EDRelatedGraphsData()
  {
  }

  /**
   * Adds to relatedGraphs without clearing it, so a second call on the same object lists the
   * graphs of both requests.
   */
  public EDRelatedGraphsData genCorrelatedJSON(CorrelationRequestDTO correlationRequest, boolean withStats)
  {
    successful = correlationRequest.isSuccessful();
    errorMsg = correlationRequest.getErrorMsg();
    baselineGraph = correlationRequest.getCorrRequestedGraphDetail();
    TimeBasedTestRunData tbtrd = correlationRequest.getTimeBasedTestRunDataObj();
    GraphNames graphNames = tbtrd == null ? null : tbtrd.getGraphNamesObj();
    ArrayList<GraphUniqueKeyDTO> correlated = correlationRequest.getArrProcessedGraphDTOList();
    // With no processed graph list, the related graph list stays empty, yet the status, error and
    // baseline set above are still kept.
    if(correlated == null)
      return this;

    for(GraphUniqueKeyDTO dto : correlated)
    {
      RelatedGraph graph = new RelatedGraph();
      graph.groupId = dto.getGroupId();
      graph.graphId = dto.getGraphId();
      graph.vectorName = dto.getVectorName();
      // Without test run data or its graph names, the name is the empty string.
      graph.graphName = graphNames == null ? "" : graphNames.getGraphNameByGraphUniqueKeyDTO(dto, true);
      // Figures are looked up only when withStats is true and test run data exists; otherwise, or
      // when no stats come back, avg, min, max and count stay 0.
      GraphStats stats = (withStats && tbtrd != null) ? tbtrd.getGraphStatByGraphUniqueKeyDTO(dto) : null;
      if(stats != null)
      {
        graph.avg = stats.getAvgData();
        graph.min = stats.getMinData();
        graph.max = stats.getMaxData();
        graph.count = stats.getCount();
      }
      relatedGraphs.add(graph);
    }
    Log.debugLog(className, "genCorrelatedJSON", "", "", "Related graphs = " + relatedGraphs.size());
    return this;
  }

  public ArrayList<RelatedGraph> getRelatedGraphs()
  {
    return relatedGraphs;
  }

  public String getJSONObject()
  {
    return new Gson().toJson(this);
  }

  /** A correlated graph with its figures. */
  public static class RelatedGraph implements Serializable
  {
    private static final long serialVersionUID = 1L;

    /**
     * These fields have no getters; callers reach them through the JSON, since Gson reads fields
     * directly.
     */
    private int groupId;
    private int graphId;
    private String vectorName;
    private String graphName;
    private double avg;
    private double min;
    private double max;
    private long count;
  }
}
