/*
 * Holds, for one group id and graph id, a list of GraphUniqueKeyDTO entries, a map from String
 * keys to lists of integers, and an array of metadata strings. Each of these is null until set,
 * and the getters and setters pass references through without copying. The class defines no equals
 * or hashCode, so two instances are equal only if they are the same object.
 */
package pac1.Bean.multiConditionAlert;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import pac1.Bean.GraphUniqueKeyDTO;

public class ConditionInfoFromSatGGV implements Serializable
{
  private static final long serialVersionUID = 1L;
  private ArrayList<GraphUniqueKeyDTO> dericevGUKList;
  private int graphId;
  private int groupId;
  /**
   * A HashMap keeps no key order, so iterating it can return the keys in any order.
   */
  private HashMap<String,ArrayList<Integer>> indicesList;
  private String[] metaData;

  public ArrayList<GraphUniqueKeyDTO> getDericevGUKList()
  {
    return dericevGUKList;
  }

  public void setDericevGUKList(ArrayList<GraphUniqueKeyDTO> dericevGUKList)
  {
    this.dericevGUKList = dericevGUKList;
  }

  public int getGraphId()
  {
    return graphId;
  }

  public void setGraphId(int graphId)
  {
    this.graphId = graphId;
  }

  public int getGroupId()
  {
    return groupId;
  }

  public void setGroupId(int groupId)
  {
    this.groupId = groupId;
  }

  public HashMap<String,ArrayList<Integer>> getIndicesList()
  {
    return indicesList;
  }

  public void setIndicesList(HashMap<String,ArrayList<Integer>> indicesList)
  {
    this.indicesList = indicesList;
  }

  public String[] getMetaData()
  {
    return metaData;
  }

  public void setMetaData(String[] metaData)
  {
    this.metaData = metaData;
  }

}
