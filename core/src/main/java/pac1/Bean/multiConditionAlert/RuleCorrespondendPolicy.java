package pac1.Bean.multiConditionAlert;

import java.io.Serializable;

public class RuleCorrespondendPolicy implements Serializable
{
  private static final long serialVersionUID = 1L;
  private int id;
  private String name;

  public int getId()
  {
    return id;
  }

  public void setId(int id)
  {
    this.id = id;
  }

  public String getName()
  {
    return name;
  }

  public void setName(String name)
  {
    this.name = name;
  }

  /** The same policy (by id): a rule's list of policies drops a policy by it. */
  @Override
  public boolean equals(Object obj)
  {
    return obj instanceof RuleCorrespondendPolicy && ((RuleCorrespondendPolicy) obj).id == id;
  }

  @Override
  public int hashCode()
  {
    return id;
  }
}
