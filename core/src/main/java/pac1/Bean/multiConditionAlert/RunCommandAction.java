package pac1.Bean.multiConditionAlert;

import java.io.Serializable;
import pac1.Bean.AlertEx.AlertSetting;

/**
 * The run command action: a script run when the alert fires (on the server of the alert when
 * runOnServer), given the alert's details as arguments.
 */
public class RunCommandAction implements Serializable
{
  private static final long serialVersionUID = 1L;
  private byte commandType;
  private boolean runOnServer;
  private String scriptName;

  public byte getCommandType()
  {
    return commandType;
  }

  public void setCommandType(byte commandType)
  {
    this.commandType = commandType;
  }

  public boolean getRunOnServer()
  {
    return runOnServer;
  }

  public void setRunOnServer(boolean runOnServer)
  {
    this.runOnServer = runOnServer;
  }

  public String getScriptName()
  {
    return scriptName;
  }

  public void setScriptName(String scriptName)
  {
    this.scriptName = scriptName;
  }

  /** The command line, or null when no script is set. */
  public String getCommand(ActiveAlerts alert, AlertSetting alertSetting, String emailRecipients)
  {
    if (scriptName == null || scriptName.trim().equals(""))
      return null;
    StringBuilder cmd = new StringBuilder(scriptName.trim());
    cmd.append(" '").append(quoteArg(alert.getRuleName())).append("'");
    cmd.append(" ").append(pac1.Bean.AlertEx.AlertUtility.getAlertSeverity(alert.getSeverity()));
    cmd.append(" ").append(pac1.Bean.AlertEx.AlertUtility.getAlertStatus(alert.getEventType(), alert.getEventStatus()));
    cmd.append(" '").append(quoteArg(alert.getVectorName())).append("'");
    cmd.append(" '").append(quoteArg(alert.getAlertMsg())).append("'");
    if (emailRecipients != null && !emailRecipients.equals(""))
      cmd.append(" ").append(emailRecipients);
    return cmd.toString();
  }

  /** Makes a value safe to place inside a single-quoted shell argument. */
  private static String quoteArg(String value)
  {
    return String.valueOf(value).replace("'", "'\\''");
  }
}
