/*
 * Serializable holder that pairs one graph's key with arrays of sample times and values. Setters
 * store the arrays passed in and getters hand back those same arrays, so callers share them.
 */
package pac1.Bean;

import java.io.Serializable;

/**
 * Samples of one graph over time: timestamps (ms) and values.
 */
public class TimeBasedDataDTO implements Serializable
{
  private static final long serialVersionUID = 1L;

  private GraphUniqueKeyDTO graphUniqueKeyDTO;
  /**
   * Nothing here checks that this array and arrData are the same length. Callers that pair them by
   * index must keep them aligned.
   */
  private long[] arrTimeStamp;
  private double[] arrData;

  public TimeBasedDataDTO()
  {
  }

  public GraphUniqueKeyDTO getGraphUniqueKeyDTO()
  {
    return graphUniqueKeyDTO;
  }

  public void setGraphUniqueKeyDTO(GraphUniqueKeyDTO graphUniqueKeyDTO)
  {
    this.graphUniqueKeyDTO = graphUniqueKeyDTO;
  }

  public long[] getArrTimeStamp()
  {
    return arrTimeStamp;
  }

  public void setArrTimeStamp(long[] arrTimeStamp)
  {
    this.arrTimeStamp = arrTimeStamp;
  }

  public double[] getArrData()
  {
    return arrData;
  }

  public void setArrData(double[] arrData)
  {
    this.arrData = arrData;
  }
}
