/*
 * Pairs a rule name with an untyped list of data; callers choose the element type, so casts happen
 * wherever elements are read.
 */
package pac1.Bean.multiConditionAlert;

import java.io.Serializable;
import java.util.ArrayList;

public class AlertOnRuleSeverityCounter implements Serializable
{
  private static final long serialVersionUID = 1L;
  private ArrayList data;
  private String ruleName;

  public ArrayList getData()
  {
    return data;
  }

  public void setData(ArrayList data)
  {
    this.data = data;
  }

  public String getRuleName()
  {
    return ruleName;
  }

  public void setRuleName(String ruleName)
  {
    this.ruleName = ruleName;
  }

}
