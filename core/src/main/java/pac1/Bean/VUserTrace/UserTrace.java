package pac1.Bean.VUserTrace;

import java.io.Serializable;

/**
 * One virtual user session of a user trace XML file: its start, its pages and its end.
 */
public class UserTrace implements Serializable
{
  private static final long serialVersionUID = 1L;

  private StartSession startSession = null;
  private Pages pages = null;
  private EndSession endSession = null;

  public StartSession getStartSession() { return startSession; }
  public void setStartSession(StartSession startSession) { this.startSession = startSession; }
  public Pages getPages() { return pages; }
  public void setPages(Pages pages) { this.pages = pages; }
  public EndSession getEndSession() { return endSession; }
  public void setEndSession(EndSession endSession) { this.endSession = endSession; }
}
