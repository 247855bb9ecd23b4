package pac1.Bean.VUserTrace;

import java.io.Serializable;

/**
 * A value searched in a page response and stored in a parameter (ORD: which occurrence).
 */
public class SearchParameter implements Serializable
{
  private static final long serialVersionUID = 1L;

  private String name = null;
  private String value = null;
  private String ORD = null;

  public String getName() { return name; }
  public void setName(String name) { this.name = name; }
  public String getValue() { return value; }
  public void setValue(String value) { this.value = value; }
  public String getORD() { return ORD; }
  public void setORD(String ORD) { this.ORD = ORD; }
}
