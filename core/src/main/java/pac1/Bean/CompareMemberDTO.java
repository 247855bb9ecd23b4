package pac1.Bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Graphs to compare member by member: the graphs of each panel, and the operators that combine
 * them.
 */
public class CompareMemberDTO implements Serializable
{
  private static final long serialVersionUID = 1L;
  private ArrayList<ArrayList<GraphUniqueKeyDTO>> listOfGraphPanels = null;
  private String operators = null;

  public ArrayList<ArrayList<GraphUniqueKeyDTO>> getListOfGraphPanels() { return listOfGraphPanels; }
  public void setListOfGraphPanels(ArrayList<ArrayList<GraphUniqueKeyDTO>> listOfGraphPanels) { this.listOfGraphPanels = listOfGraphPanels; }
  public String getOperators() { return operators; }
  public void setOperators(String operators) { this.operators = operators; }
}
