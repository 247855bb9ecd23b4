package pac1.Bean;

import java.io.Serializable;

/**
 * One graph compared by Pearson correlation: its ggv (groupId-graphId-vector), name, samples and the
 * correlation value found (a percentage, as text).
 */
public class CorrelationDataDTOForPearson implements Serializable
{
  private static final long serialVersionUID = 1L;

  private String gGV;
  private String graphName;
  private double[] graphData;
  private String pearsonValue;

  public CorrelationDataDTOForPearson()
  {
  }

  public String getgGV()
  {
    return gGV;
  }

  public void setgGV(String gGV)
  {
    this.gGV = gGV;
  }

  public String getGraphName()
  {
    return graphName;
  }

  public void setGraphName(String graphName)
  {
    this.graphName = graphName;
  }

  public double[] getGraphData()
  {
    return graphData;
  }

  public void setGraphData(double[] graphData)
  {
    this.graphData = graphData;
  }

  public String getPearsonValue()
  {
    return pearsonValue;
  }

  public void setPearsonValue(String pearsonValue)
  {
    this.pearsonValue = pearsonValue;
  }
}
