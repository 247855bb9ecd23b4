/*
 * Serializable holder of how a traced session began: its start time, session ID and script name.
 * Each is stored as unparsed text and is null until set. Together with Pages and EndSession it
 * makes up one UserTrace.
 */
package pac1.Bean.VUserTrace;

import java.io.Serializable;

/**
 * Start of a traced virtual user session.
 */
public class StartSession implements Serializable
{
  private static final long serialVersionUID = 1L;

  private String startSessionTime = null;
  private String sessionID = null;
  private String scriptName = null;

  public String getStartSessionTime() { return startSessionTime; }
  public void setStartSessionTime(String startSessionTime) { this.startSessionTime = startSessionTime; }
  public String getSessionID() { return sessionID; }
  public void setSessionID(String sessionID) { this.sessionID = sessionID; }
  public String getScriptName() { return scriptName; }
  public void setScriptName(String scriptName) { this.scriptName = scriptName; }
}
