/*
 * Keeps one node's name, its critical, major and minor counts, and two child lists: chield,
 * holding elements of any type, and child, holding nodes of this type. Both lists are null until
 * set, so readers must check before iterating.
 */
package pac1.Bean.multiConditionAlert;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Counts of active alerts by severity for a node of the tier/server/instance tree.
 */
public class AlertPerVectorSeverityCounter implements Serializable
{
  private static final long serialVersionUID = 1L;
  private ArrayList<Object> chield;
  private ArrayList<AlertPerVectorSeverityCounter> child;
  private String name;

  public ArrayList<Object> getChield()
  {
    return chield;
  }

  public void setChield(ArrayList<Object> chield)
  {
    this.chield = chield;
  }

  public ArrayList<AlertPerVectorSeverityCounter> getChild()
  {
    return child;
  }

  public void setChild(ArrayList<AlertPerVectorSeverityCounter> child)
  {
    this.child = child;
  }

  public String getName()
  {
    return name;
  }

  public void setName(String name)
  {
    this.name = name;
  }

  /**
   * Counts start at zero and only grow through the inc methods; there is no setter or reset, so
   * fresh counts need a new object.
   */
  private int critical = 0;
  private int major = 0;
  private int minor = 0;

  public void incCritical()
  {
    critical++;
  }

  public void incMajor()
  {
    major++;
  }

  public void incMinor()
  {
    minor++;
  }

  public int getCritical()
  {
    return critical;
  }

  public int getMajor()
  {
    return major;
  }

  public int getMinor()
  {
    return minor;
  }
}
