/*
 * Serializable holder of one parameter: its type, name and value, all text and null until set,
 * with nothing checked. A Parameterization gathers these for one page in list order.
 */
package pac1.Bean.VUserTrace;

import java.io.Serializable;

/**
 * A parameter of a page with its type and the value used.
 */
public class Parameter implements Serializable
{
  private static final long serialVersionUID = 1L;

  private String parameterType = null;
  private String name = null;
  private String value = null;

  public String getParameterType() { return parameterType; }
  public void setParameterType(String parameterType) { this.parameterType = parameterType; }
  public String getName() { return name; }
  public void setName(String name) { this.name = name; }
  public String getValue() { return value; }
  public void setValue(String value) { this.value = value; }
}
