package pac1.Bean.GeoMap;

import java.awt.Color;
import java.io.Serializable;

/**
 * The value of one graph at a geo map location (its average or last sample), the number of
 * samples behind it and the color of the graph's series.
 */
public class GeoMapColorAndDataDTO implements Serializable
{
  private static final long serialVersionUID = 1L;

  private double graphData = 0;
  private Color color = null;
  private double sampleCounts = 0;
  private int groupId = -1;
  private String graphName = null;
  private String vecName = null;

  public GeoMapColorAndDataDTO(double graphData, Color color, long sampleCounts, int groupId, String graphName)
  {
    this.graphData = graphData;
    this.color = color;
    this.sampleCounts = sampleCounts;
    this.groupId = groupId;
    this.graphName = graphName;
  }

  public double getGraphData() { return graphData; }
  public Color getColor() { return color; }
  public double getSampleCounts() { return sampleCounts; }
  public void setSampleCounts(double sampleCounts) { this.sampleCounts = sampleCounts; }
  public int getGroupId() { return groupId; }
  public String getGraphName() { return graphName; }
  public String getVecName() { return vecName; }
  public void setVecName(String vecName) { this.vecName = vecName; }

  public String toString()
  {
    return "graphName = " + graphName + ", vecName = " + vecName + ", data = " + graphData + ", samples = " + sampleCounts;
  }
}
