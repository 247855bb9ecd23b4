/*
 * Holds one list that starts empty, so an object built by its constructor gives an empty list, not
 * null. setMappedGraphs can still put null in.
 */
package pac1.Bean.KPI.dto;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The content of TierGroupGraphMapping.JSON: the list of mapped graphs.
 */
public class GroupGraphJsonDto implements Serializable
{
  private static final long serialVersionUID = 1L;

  private ArrayList<MappedGraphsInfo> mappedGraphs = new ArrayList<MappedGraphsInfo>();

  public ArrayList<MappedGraphsInfo> getMappedGraphs()
  {
    return mappedGraphs;
  }

  public void setMappedGraphs(ArrayList<MappedGraphsInfo> mappedGraphs)
  {
    this.mappedGraphs = mappedGraphs;
  }
}
