/*
 * Serializable bean holding an interval, an execution count and a timeout for a thread dump
 * action, read and set through plain accessors.
 */
package pac1.Bean.multiConditionAlert;

import java.io.Serializable;

public class AlertThreadDumpDTO implements Serializable
{
  private static final long serialVersionUID = 1L;
  /**
   * Unlike the int fields, interval is a long.
   */
  private long interval;
  private int numExecute;
  private int timeout;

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

  public int getTimeout()
  {
    return timeout;
  }

  public void setTimeout(int timeout)
  {
    this.timeout = timeout;
  }

}
