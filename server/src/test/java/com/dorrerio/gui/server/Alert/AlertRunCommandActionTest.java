/*
 * Checks the threshold engine's run command action using shell scripts written to temp
 * directories. One test calls RunCommandExecutor directly with a 5 s timeout. The other lets
 * AlertActionManager decide from a custom policy which active alerts run the command. Each script
 * writes to out.txt, so a test passes only when that file, or the expected lines in it, appear.
 */
package com.dorrerio.gui.server.Alert;

import static org.junit.Assert.assertTrue;

import com.dorrerio.gui.server.TD.AlertTDModel;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import org.junit.Test;
import pac1.Bean.AlertEx.ActiveAlerts;
import pac1.Bean.AlertEx.AlertAction;
import pac1.Bean.AlertEx.AlertPolicy;
import pac1.Bean.AlertEx.AlertSetting;
import pac1.Bean.AlertEx.RunCommandAction;

/** The threshold engine's run command action on this host. */
public class AlertRunCommandActionTest
{
  /** A command that prints more than a pipe holds, on both streams, runs to its end within the timeout. */
  @Test
  public void runCommandActionWithLongOutputRunsToItsEnd() throws Exception
  {
    File dir = Files.createTempDirectory("alertCmd").toFile();
    File out = new File(dir, "out.txt");
    File script = new File(dir, "action.sh");
    // Each head/tr pair writes 300000 bytes, one pair to stdout and one to stderr, which is more
    // than a pipe holds. out.txt is written only if the script gets past both and reaches its last
    // line.
    Files.write(script.toPath(), ("#!/bin/sh\nhead -c 300000 /dev/zero | tr '\\0' o\nhead -c 300000 /dev/zero | tr '\\0' e >&2\necho done > " + out.getAbsolutePath() + "\n").getBytes());
    script.setExecutable(true);

    ActiveAlerts alert = startedMinor("CPUHigh").get(0);
    RunCommandAction action = new RunCommandAction();
    action.setScriptName(script.getAbsolutePath());
    // The command runs on this host, not on a server.
    action.setRunOnServer(false);
    AlertTDModel model = new AlertTDModel();
    model.setTimeout(5000);

    // run is called on this thread, so the check follows at once with no wait.
    new RunCommandExecutor(alert, action, null, null, null, model).run();

    assertTrue(out.exists());
  }

  /** A policy named by a custom alert runs its command for the custom alert as well as for the rule's alert beside it. */
  @Test
  public void customPolicyRunsCommandOfCustomAlertBesideRuleAlert() throws Exception
  {
    File dir = Files.createTempDirectory("alertPolicy").toFile();
    File out = new File(dir, "out.txt");
    File script = new File(dir, "action.sh");
    // Only the first argument is appended on each run, and the test expects the rule names to show
    // up there.
    Files.write(script.toPath(), ("#!/bin/sh\necho \"$1\" >> " + out.getAbsolutePath() + "\n").getBytes());
    script.setExecutable(true);

    AlertSetting setting = new AlertSetting();
    setting.setCapacityAlertOn(true);
    setting.setRunScriptOn(true);
    AlertAction action = new AlertAction();
    action.setActionType((byte) 5);
    RunCommandAction command = new RunCommandAction();
    command.setScriptName(script.getAbsolutePath());
    action.setRunCommandAction(command);
    AlertPolicy policy = new AlertPolicy();
    policy.setPolicyName("onStart");
    policy.setPolicyEnabled(true);
    policy.setAlertType((byte) 2);
    policy.setStartedMinorEnabled(true);
    // Marking this as a custom alert policy is what the test relies on for the custom alert to run
    // the command too.
    policy.setCustomAlertPolicy(true);
    ArrayList<AlertAction> actions = new ArrayList<AlertAction>();
    actions.add(action);
    policy.setPolicyActionList(actions);

    // Key 1 holds the rule's alert and key -2 the custom one, the same -2 that leads custom
    // history rows in the engine test.
    HashMap<Integer, ArrayList<ActiveAlerts>> capacity = new HashMap<Integer, ArrayList<ActiveAlerts>>();
    capacity.put(1, startedMinor("CpuHigh"));
    capacity.put(-2, startedMinor("diskCustom"));
    AlertActionManager manager = new AlertActionManager(setting, "NS");
    manager.setHmCapacityActiveAlert(capacity);
    ArrayList<AlertPolicy> policies = new ArrayList<AlertPolicy>();
    policies.add(policy);
    manager.manageAlertActions(policies);

    String lines = "";
    // Commands run apart from this thread, so the test polls up to about 10 s until both names
    // have been written.
    for (int wait = 0; wait < 100 && !(lines.contains("CpuHigh") && lines.contains("diskCustom")); wait++)
    {
      Thread.sleep(100);
      if (out.exists())
        lines = new String(Files.readAllBytes(out.toPath()));
    }
    assertTrue(lines, lines.contains("CpuHigh") && lines.contains("diskCustom"));
  }

  private static ArrayList<ActiveAlerts> startedMinor(String ruleName)
  {
    // Severity 1 is minor, as in the engine tests, and event status 1 makes it a started alert for
    // the started-minor policy.
    ActiveAlerts alert = new ActiveAlerts();
    alert.setRuleName(ruleName);
    alert.setSeverity((byte) 1);
    alert.setEventStatus((byte) 1);
    alert.setVectorName("AppTier>Server1");
    alert.setServer("Server1");
    alert.setAlertMsg("msg");
    ArrayList<ActiveAlerts> alerts = new ArrayList<ActiveAlerts>();
    alerts.add(alert);
    return alerts;
  }
}
