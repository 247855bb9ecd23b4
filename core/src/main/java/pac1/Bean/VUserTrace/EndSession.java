/*
 * Serializable holder of how a traced session ended. Both the time and the status are kept as
 * unparsed text and stay null until set, so readers must test for null.
 */
package pac1.Bean.VUserTrace;

import java.io.Serializable;

/**
 * End of a traced virtual user session.
 */
public class EndSession implements Serializable
{
  private static final long serialVersionUID = 1L;

  private String sessionTime = null;
  private String sessionStatus = null;

  public String getSessionTime() { return sessionTime; }
  public void setSessionTime(String sessionTime) { this.sessionTime = sessionTime; }
  public String getSessionStatus() { return sessionStatus; }
  public void setSessionStatus(String sessionStatus) { this.sessionStatus = sessionStatus; }
}
