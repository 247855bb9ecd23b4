package pac1.Bean.Favorite.Core;

import java.awt.Color;
import java.io.Serializable;

import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;

/**
 * A plain graph of a favorite's panel: the graph it shows (group, graph, vector), its name as shown
 * in the tree, and its color. The graph's position in the data is worked out again for each test run
 * (getGraphUniqueKeyDTO(graphNames)).
 */
public class NormalGraphInfo implements Serializable
{
  private static final long serialVersionUID = -1956221063384727502L;

  private byte panelType = 0;
  private String graphName = "";
  private int groupId = -1;
  private int graphId = -1;
  private String vectorName = GraphUniqueKeyDTO.SCALAR_VECTOR_NAME;
  private byte graphStatsType = 0;
  private int colorIndex = 0;
  private Color color = null;

  public void setAllArgs(byte panelType, String graphName, GraphUniqueKeyDTO graphUniqueKeyDTO, int colorIndex)
  {
    this.panelType = panelType;
    this.graphName = graphName;
    this.colorIndex = colorIndex;
    if(graphUniqueKeyDTO != null)
    {
      this.groupId = graphUniqueKeyDTO.getGroupId();
      this.graphId = graphUniqueKeyDTO.getGraphId();
      this.vectorName = graphUniqueKeyDTO.getVectorName();
      this.graphStatsType = graphUniqueKeyDTO.getGraphStatsType();
    }
  }

  public byte getPanelType() { return panelType; }
  public String getGraphName() { return graphName; }
  public int getColorIndex() { return colorIndex; }
  public Color getColor() { return color; }
  public void setColor(Color color) { this.color = color; }

  /**
   * The graph's key as saved, without its position in a test run's data.
   */
  public GraphUniqueKeyDTO getGraphUniqueKeyDTO()
  {
    GraphUniqueKeyDTO graphUniqueKeyDTO = new GraphUniqueKeyDTO();
    graphUniqueKeyDTO.setGroupId(groupId);
    graphUniqueKeyDTO.setGraphId(graphId);
    graphUniqueKeyDTO.setVectorName(vectorName);
    graphUniqueKeyDTO.setGraphStatsType(graphStatsType);
    return graphUniqueKeyDTO;
  }

  /**
   * The graph's key with its position in the data of the test run these graph names belong to.
   */
  public GraphUniqueKeyDTO getGraphUniqueKeyDTO(GraphNames graphNames)
  {
    return new GraphUniqueKeyDTO(groupId, graphId, vectorName, graphStatsType, graphNames);
  }

  public String toString()
  {
    return "graphName = " + graphName + ", groupId = " + groupId + ", graphId = " + graphId + ", vectorName = " + vectorName;
  }
}
