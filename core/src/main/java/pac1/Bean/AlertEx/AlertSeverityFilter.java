/*
 * Serializable pair of the current severity and the one before it, held as plain ints with no
 * logic, range check or default beyond 0.
 */
package pac1.Bean.AlertEx;

import java.io.Serializable;

public class AlertSeverityFilter implements Serializable
{
  private static final long serialVersionUID = 1L;
  private int prevSeverity;
  private int severity;

  public int getPrevSeverity()
  {
    return prevSeverity;
  }

  public void setPrevSeverity(int prevSeverity)
  {
    this.prevSeverity = prevSeverity;
  }

  public int getSeverity()
  {
    return severity;
  }

  public void setSeverity(int severity)
  {
    this.severity = severity;
  }

}
