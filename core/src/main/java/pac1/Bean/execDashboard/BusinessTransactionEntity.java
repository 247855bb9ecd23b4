/*
 * Serializable holder of two collections that are only set and read as a whole: a two-level map
 * from string keys to string lists, and a list of strings; neither starts out created, so each
 * getter returns null until its setter runs.
 */
package pac1.Bean.execDashboard;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class BusinessTransactionEntity implements Serializable
{
  private static final long serialVersionUID = 1L;
  private HashMap<String,HashMap<String,ArrayList<String>>> serverInstanceList;
  private ArrayList<String> tierVectorList;

  public HashMap<String,HashMap<String,ArrayList<String>>> getServerInstanceList()
  {
    return serverInstanceList;
  }

  /**
   * Stores the caller's map itself, so later changes by the caller show through the getter.
   */
  public void setServerInstanceList(HashMap<String,HashMap<String,ArrayList<String>>> serverInstanceList)
  {
    this.serverInstanceList = serverInstanceList;
  }

  public ArrayList<String> getTierVectorList()
  {
    return tierVectorList;
  }

  public void setTierVectorList(ArrayList<String> tierVectorList)
  {
    this.tierVectorList = tierVectorList;
  }

}
