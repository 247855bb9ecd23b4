package pac1.Bean;

import pac1.Bean.GraphName.GraphNames;

/**
 * The derived formula of a graph key: {groupName}{graphName}[vectorName].
 */
public class GraphDerivedFormulaParser
{
  private GraphNames graphNames;

  public GraphDerivedFormulaParser(GraphNames graphNames)
  {
    this.graphNames = graphNames;
  }

  /** Formula naming the graph of the key, null if the graph is not in the graph names. */
  public String getParsedFormulaFromGraphUniqueDTO(GraphUniqueKeyDTO graphUniqueKeyDTO)
  {
    String groupName = graphNames.getGroupNameByGroupId(graphUniqueKeyDTO.getGroupId());
    String graphName = graphNames.getGraphNameByGroupIdGraphId(graphUniqueKeyDTO.getGroupId(), graphUniqueKeyDTO.getGraphId());
    if(groupName == null || graphName == null)
      return null;
    String vector = graphUniqueKeyDTO.getVectorName() == null ? GraphUniqueKeyDTO.SCALAR_VECTOR_NAME : graphUniqueKeyDTO.getVectorName();
    return "{" + groupName + "}{" + graphName + "}[" + vector + "]";
  }
}
