/*
 * A serializable bean that ties one graph key to an int index and a parsed derived expression. It
 * only stores and returns them, with no check that they belong together.
 */
package pac1.Bean.multiConditionAlert;

import java.io.Serializable;
import pac1.Bean.GraphUniqueKeyDTO;

public class AlertConditionPerVector implements Serializable
{
  private static final long serialVersionUID = 1L;
  /**
   * Serializing this object also writes this key, which fails unless the key's class is
   * Serializable or the field is null.
   */
  private GraphUniqueKeyDTO graphUniqueKeyDTO;
  private int movingIndex;
  private String parsedDerivedExpression;

  public GraphUniqueKeyDTO getGraphUniqueKeyDTO()
  {
    return graphUniqueKeyDTO;
  }

  public void setGraphUniqueKeyDTO(GraphUniqueKeyDTO graphUniqueKeyDTO)
  {
    this.graphUniqueKeyDTO = graphUniqueKeyDTO;
  }

  public int getMovingIndex()
  {
    return movingIndex;
  }

  public void setMovingIndex(int movingIndex)
  {
    this.movingIndex = movingIndex;
  }

  public String getParsedDerivedExpression()
  {
    return parsedDerivedExpression;
  }

  public void setParsedDerivedExpression(String parsedDerivedExpression)
  {
    this.parsedDerivedExpression = parsedDerivedExpression;
  }

}
