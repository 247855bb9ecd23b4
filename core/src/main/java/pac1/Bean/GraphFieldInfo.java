package pac1.Bean;

import java.io.Serializable;

/**
 * One name/value field (for example a store or terminal id) that narrows the data of a graph.
 */
public class GraphFieldInfo implements Serializable
{
  private static final long serialVersionUID = 1L;

  private String name;
  private String value;

  public GraphFieldInfo(String name, String value)
  {
    this.name = name;
    this.value = value;
  }

  public String getName()
  {
    return name;
  }

  public String getValue()
  {
    return value;
  }

  public String toString()
  {
    return name + "=" + value;
  }
}
