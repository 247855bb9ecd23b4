/*
 * Serializable pair of a long interval and a run count for a thread dump action, with unchecked
 * setters; no unit for the interval is fixed here.
 */
package pac1.Bean.AlertEx;

import java.io.Serializable;

public class AlertThreadDumpDTO implements Serializable
{
  private static final long serialVersionUID = 1L;
  private long interval;
  private int numExecute;

  public long getInterval()
  {
    return interval;
  }

  public void setInterval(long interval)
  {
    this.interval = interval;
  }

  public int getNumExecute()
  {
    return numExecute;
  }

  public void setNumExecute(int numExecute)
  {
    this.numExecute = numExecute;
  }

}
