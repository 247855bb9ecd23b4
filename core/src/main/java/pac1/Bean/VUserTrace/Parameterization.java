/*
 * Wraps a page's Parameter list. The list starts empty, so a new object returns no entries rather
 * than null, but setParameter stores whatever list is passed.
 */
package pac1.Bean.VUserTrace;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Parameters used by a page.
 */
public class Parameterization implements Serializable
{
  private static final long serialVersionUID = 1L;

  private List<Parameter> parameter = new ArrayList<Parameter>();

  public List<Parameter> getParameter() { return parameter; }
  public void setParameter(List<Parameter> parameter) { this.parameter = parameter; }
}
