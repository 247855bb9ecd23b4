/*
 * A named node in a tree of severity counters. It holds its name, an AlertPerVectorSeverityCounter
 * with the counts, and a list of child nodes of the same type. The child list stays null until it
 * is set.
 */
package pac1.Bean.multiConditionAlert;

import java.io.Serializable;
import java.util.ArrayList;

public class AlertLastIndicesSeverityCouter implements Serializable
{
  private static final long serialVersionUID = 1L;
  private ArrayList<AlertLastIndicesSeverityCouter> child;
  private AlertPerVectorSeverityCounter data;
  private String name;

  public ArrayList<AlertLastIndicesSeverityCouter> getChild()
  {
    return child;
  }

  public void setChild(ArrayList<AlertLastIndicesSeverityCouter> child)
  {
    this.child = child;
  }

  public AlertPerVectorSeverityCounter getData()
  {
    return data;
  }

  public void setData(AlertPerVectorSeverityCounter data)
  {
    this.data = data;
  }

  public String getName()
  {
    return name;
  }

  public void setName(String name)
  {
    this.name = name;
  }

}
