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

  /**
   * Graphs of a saved collection (webapps/sys/collections/<name>.rcg under the work path): line 1
   * is the member index path, each next line a graph "groupId.graphId.NA" or
   * "groupId.graphId.[i1,i2]" (indices of the group's vectors). A vector group's graph is taken
   * for the given vector when the group has it; graphs not in the test run are left out.
   */
  public ArrayList getCollectionGraphList(GraphNames graphNames, String vectorName, String collectionName)
  {
    ArrayList<GraphUniqueKeyDTO> graphs = new ArrayList<GraphUniqueKeyDTO>();
    String fileName = collectionName.endsWith(".rcg") ? collectionName : collectionName + ".rcg";
    java.io.File file = new java.io.File(Config.getWorkPath() + "/webapps/sys/collections/" + fileName);
    if(!file.exists())
    {
      Log.errorLog(className, "getCollectionGraphList", "", "", "Collection file not found = " + file);
      return graphs;
    }
    try
    {
      java.util.List<String> lines = java.nio.file.Files.readAllLines(file.toPath());
      for(int i = 1; i < lines.size(); i++)
      {
        String line = lines.get(i).trim();
        String[] fields = line.split("\\.", 3);
        if(fields.length < 3 || !fields[0].matches("\\d+") || !fields[1].matches("\\d+"))
          continue;
        int groupId = Integer.parseInt(fields[0]);
        int graphId = Integer.parseInt(fields[1]);
        String[] groupVectors = graphNames.isGroupTypeVector(groupId) ? graphNames.getVectorNamesArrByGroupId(groupId) : null;
        if(groupVectors == null || fields[2].equals("NA"))
          graphs.add(new GraphUniqueKeyDTO(groupId, graphId, "NA", graphNames));
        else if(java.util.Arrays.asList(groupVectors).contains(vectorName))
          graphs.add(new GraphUniqueKeyDTO(groupId, graphId, vectorName, graphNames));
        else
          for(String index : fields[2].replace("[", "").replace("]", "").split(","))
            if(index.trim().matches("\\d+") && Integer.parseInt(index.trim()) < groupVectors.length)
              graphs.add(new GraphUniqueKeyDTO(groupId, graphId, groupVectors[Integer.parseInt(index.trim())], graphNames));
      }
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "getCollectionGraphList", "", "", "Exception - ", e);
    }
    ArrayList<GraphUniqueKeyDTO> available = new ArrayList<GraphUniqueKeyDTO>();
    for(GraphUniqueKeyDTO graph : graphs)
      if(graphNames.getGraphDataIndexByGraphUniqueKeyDTO(graph) >= 0 && !available.contains(graph))
        available.add(graph);
    return available;
  }
}
