package pac1.Bean.GraphName;

import java.io.Serializable;

/**
 * One graph of a group of the graph definition file (testrun.gdf): name, id, type (scalar or
 * vector), data type, formula, percentile definition id, state, data source and description.
 * elementOffset is where the graph's values start inside one vector's row of the group, and
 * elementSize how many values (doubles) it takes there.
 */
public class GraphInfoBean implements Serializable
{
  private static final long serialVersionUID = 1L;

  private String graphName;
  private short graphId;
  private boolean graphTypeVector;
  private byte dataType;
  private byte formula;
  private int pdfId;
  private byte graphState;
  private byte dataSource;
  private String graphDescription;
  private int elementOffset;

  public GraphInfoBean(String graphName, short graphId, boolean graphTypeVector, byte dataType, byte formula, int pdfId, byte graphState, byte dataSource, String graphDescription)
  {
    this.graphName = graphName;
    this.graphId = graphId;
    this.graphTypeVector = graphTypeVector;
    this.dataType = dataType;
    this.formula = formula;
    this.pdfId = pdfId;
    this.graphState = graphState;
    this.dataSource = dataSource;
    this.graphDescription = graphDescription;
  }

  public String getGraphName()
  {
    return graphName;
  }

  public short getGraphId()
  {
    return graphId;
  }

  public boolean isGraphTypeVector()
  {
    return graphTypeVector;
  }

  public byte getDataType()
  {
    return dataType;
  }

  public byte getFormula()
  {
    return formula;
  }

  public int getPdfId()
  {
    return pdfId;
  }

  public byte getGraphState()
  {
    return graphState;
  }

  public byte getDataSource()
  {
    return dataSource;
  }

  public String getGraphDescription()
  {
    return graphDescription;
  }

  public int getElementOffset()
  {
    return elementOffset;
  }

  public void setElementOffset(int elementOffset)
  {
    this.elementOffset = elementOffset;
  }

  /** Number of doubles a graph of this data type takes in a data packet. */
  public int getElementSize()
  {
    return GraphNames.getElementSizeByDataType(dataType);
  }
}
