package pac1.Bean.GraphName;

import java.io.Serializable;

/**
 * What the graphs of one group share: the graph ids in order, the vector names (one "NA" for a
 * scalar group), each vector's index in the vector mapping of GraphNames, and whether each vector
 * is present (true) or deleted (false) in the current graph definition.
 */
public class GraphNameCommonInfo implements Serializable
{
  private static final long serialVersionUID = 1L;

  private short[] arrGraphId;
  private String[] arrVectorNames;
  private int[] arrVectorNamesIndex;
  private boolean[] arrVectorStatus;

  public GraphNameCommonInfo(short[] arrGraphId, String[] arrVectorNames, int[] arrVectorNamesIndex, boolean[] arrVectorStatus)
  {
    this.arrGraphId = arrGraphId;
    this.arrVectorNames = arrVectorNames;
    this.arrVectorNamesIndex = arrVectorNamesIndex;
    this.arrVectorStatus = arrVectorStatus;
  }

  public short[] getArrGraphId()
  {
    return arrGraphId;
  }

  /** Names of the vectors. */
  public String[] getVectorNames()
  {
    return arrVectorNames;
  }

  /** The vectors as their indexes in the vector mapping of the graph names (as getArrVectorNamesIndex). */
  public int[] getArrVectorNames()
  {
    return arrVectorNamesIndex;
  }

  public int[] getArrVectorNamesIndex()
  {
    return arrVectorNamesIndex;
  }

  public boolean[] getArrVectorStatus()
  {
    return arrVectorStatus;
  }

  public void setArrVectorStatus(boolean[] arrVectorStatus)
  {
    this.arrVectorStatus = arrVectorStatus;
  }
}
