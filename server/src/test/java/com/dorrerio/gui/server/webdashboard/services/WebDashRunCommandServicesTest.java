package com.dorrerio.gui.server.webdashboard.services;

import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.ws.rs.core.Response;

import org.junit.Test;

import com.dorrerio.gui.server.webdashboard.dto.params.RunCommandBeanParam;

/**
 * /web/RunCommand: runs a command on a server and lists the commands of the command files.
 */
public class WebDashRunCommandServicesTest
{
  /**
   * Fills the fields that every command here shares: name "Echo", an empty sub-output option,
   * filter keyword "NA" and the user-defined flag "true". Only the server, its display name, the
   * command and its arguments vary, and a test may still change a field on the returned bean.
   */
  private RunCommandBeanParam command(String serverName, String displayName, String actualCommand, String args)
  {
    RunCommandBeanParam param = new RunCommandBeanParam();
    param.setServerName(serverName);
    param.setServerDisplayName(displayName);
    param.setCommandName("Echo");
    param.setActualCommand(actualCommand);
    param.setActualCmdArgs(args);
    param.setSubOutputOption("");
    param.setFilerKeyword("NA");
    param.setUserDefindCommad("true");
    return param;
  }

  @Test
  public void runCommandOnServerGivesOutputOfLocalRunAndErrorOfFailedRemoteRun()
  {
    List<RunCommandBeanParam> commands = new ArrayList<RunCommandBeanParam>();
    // The expected "run-42" holds only if the argument goes through a shell that expands $((6*7));
    // without that expansion the body would carry the expression as written.
    commands.add(command("localhost", "Local", "echo", "run-$((6*7))"));
    // A path that does not exist makes ls fail, so the body must carry this entry's display name
    // "Remote" and an "ERROR:[" text holding ls's message.
    commands.add(command("Server2", "Remote", "ls", "/no/such/dir"));

    Response response = new RunCommandServices().runCommandOnServer(commands, "127.0.0.1", "tester");
    // The body is also passed as the assertion message, so a failed check shows the whole answer.
    String body = response.getEntity().toString();

    assertTrue(body, body.contains("run-42"));
    assertTrue(body, body.contains("Remote") && body.contains("ERROR:[ls: cannot access"));
  }

  @Test
  public void runCommandOnServerReportsAnErrorWhenItCannotCutTheOutput()
  {
    List<RunCommandBeanParam> commands = new ArrayList<RunCommandBeanParam>();
    commands.add(command("localhost", "Local", "echo", "run-$((6*7))"));
    // A null sub-output option, in place of the helper's empty string, is the case the service
    // answers with its filter error.
    commands.get(0).setSubOutputOption(null);

    Response response = new RunCommandServices().runCommandOnServer(commands, "127.0.0.1", "tester");
    String body = response.getEntity().toString();

    assertTrue(body, body.contains("ERROR:Not able to filter the command output."));
  }

  @Test
  public void runCommandInfoGroupsTheShippedCommands()
  {
    Response response = new RunCommandServices().getRunCommandInfo("127.0.0.1", "false", "tester", "1");
    String body = response.getEntity().toString();

    // The shipped command files must yield a "Select_View" entry, a "Disk Usage" group and its "df
    // -h" command.
    assertTrue(body, body.contains("Select_View") && body.contains("Disk Usage") && body.contains("df -h"));
  }
}
