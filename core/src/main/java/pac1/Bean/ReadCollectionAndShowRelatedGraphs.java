package pac1.Bean;

import java.util.ArrayList;

import pac1.Bean.GraphName.GraphNames;

/**
 * Related graphs of a collection for correlation: a graph of the baseline graph's group is taken
 * for the baseline's member (its vector replaced by the baseline's vector), the others as they are;
 * graphs not in the test run are left out. The result is in finalistDTO.
 */
public class ReadCollectionAndShowRelatedGraphs
{
  private static String className = "ReadCollectionAndShowRelatedGraphs";
  private int debugLevel = 0;

  public ArrayList finalistDTO = new ArrayList();

  public ReadCollectionAndShowRelatedGraphs()
  {
  }

  public ReadCollectionAndShowRelatedGraphs(int debugLevel)
  {
    this.debugLevel = debugLevel;
  }

  public void filterGraphs(ArrayList<GraphUniqueKeyDTO> graphs, GraphNames graphNames, String baselineVectorName, int baselineGroupId)
  {
    finalistDTO.clear();
    for(GraphUniqueKeyDTO graph : graphs)
    {
      GraphUniqueKeyDTO key = graph;
      if(graph.getGroupId() == baselineGroupId)
        key = new GraphUniqueKeyDTO(graph.getGroupId(), graph.getGraphId(), baselineVectorName, graphNames);
      if(graphNames.getGraphDataIndexByGraphUniqueKeyDTO(key) < 0)
      {
        if(debugLevel > 0)
          Log.debugLogAlways(className, "filterGraphs", "", "", "Graph " + key + " is not in the test run.");
        continue;
      }
      if(!finalistDTO.contains(key))
        finalistDTO.add(key);
    }
  }
}
