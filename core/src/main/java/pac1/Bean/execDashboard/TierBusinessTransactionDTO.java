/*
 * Carries one page of a tier's business transactions. The constructor fixes the tier, the category
 * and the paging window (offset, limit, lastIndex), and rows are added through the live list that
 * getRows returns. total is set apart from the rows and is not derived from them. Each BTRow holds
 * a transaction's response time, calls/sec and health, plus the compare window's figures once
 * setCompare is called.
 */
package pac1.Bean.execDashboard;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A page of the business transactions of a tier (with their response time, calls/sec and health)
 * and, when compared, the same figures of the compare window.
 */
public class TierBusinessTransactionDTO implements Serializable
{
  private static final long serialVersionUID = 1L;
  private String tierName;
  private String btCategory;
  private int total;
  private int offset;
  private int limit;
  private String lastIndex;
  private ArrayList<BTRow> rows = new ArrayList<BTRow>();

  public TierBusinessTransactionDTO(String tierName, String btCategory, int offset, int limit, String lastIndex)
  {
    this.tierName = tierName;
    this.btCategory = btCategory;
    this.offset = offset;
    this.limit = limit;
    this.lastIndex = lastIndex;
  }

  public String getTierName()
  {
    return tierName;
  }

  public int getTotal()
  {
    return total;
  }

  public void setTotal(int total)
  {
    this.total = total;
  }

  public ArrayList<BTRow> getRows()
  {
    return rows;
  }

  /** One business transaction. */
  public static class BTRow implements Serializable
  {
    private static final long serialVersionUID = 1L;
    private String name;
    private double resTime;
    private double tps;
    private String health;
    /**
     * Both stay NaN until setCompare runs, which marks a row that has no compare window figures.
     */
    private double compareResTime = Double.NaN;
    private double compareTps = Double.NaN;

    public BTRow(String name, double resTime, double tps, String health)
    {
      this.name = name;
      this.resTime = resTime;
      this.tps = tps;
      this.health = health;
    }

    public String getName()
    {
      return name;
    }

    public double getResTime()
    {
      return resTime;
    }

    public double getTps()
    {
      return tps;
    }

    public String getHealth()
    {
      return health;
    }

    /**
     * Sets both compare figures together; the row's own figures stay as the constructor set them.
     */
    public void setCompare(double compareResTime, double compareTps)
    {
      this.compareResTime = compareResTime;
      this.compareTps = compareTps;
    }
  }
}
