/*
 * Runs RunCommandExecutor directly on the test thread with a shell script written to a temporary
 * directory, then reads what the script left behind. Each script writes to out.txt beside itself,
 * so the file's content or existence shows whether and how the script ran. The first and third
 * tests check the arguments that reach the script. The second checks that a script with large
 * output on both streams gets to its last line.
 */
package com.dorrerio.gui.server.multiConditionAlert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorrerio.gui.server.TD.AlertTDModel;
import com.dorrerio.topology.bean.Server;
import com.dorrerio.topology.bean.Tier;
import com.dorrerio.topology.bean.TopologyDTO;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import pac1.Bean.multiConditionAlert.ActiveAlerts;
import pac1.Bean.multiConditionAlert.RunCommandAction;

public class AlertRunCommandActionTest
{
  /** A run command action on this host runs its script with the alert's rule, severity and status. */
  @Test
  public void runCommandActionRunsScriptWithAlertDetails() throws Exception
  {
    File dir = Files.createTempDirectory("alertCmd").toFile();
    File out = new File(dir, "out.txt");
    File script = new File(dir, "action.sh");
    // The script echoes all its arguments into out.txt, whose absolute path is written into the
    // script.
    Files.write(script.toPath(), ("#!/bin/sh\necho \"$@\" > " + out.getAbsolutePath() + "\n").getBytes());
    // setExecutable lets the script be run directly by its path.
    script.setExecutable(true);

    ActiveAlerts alert = new ActiveAlerts();
    alert.setRuleName("CPUHigh");
    // The test expects severity 3 and event status 1 to reach the script as the words Critical and
    // Started.
    alert.setSeverity((byte) 3);
    alert.setEventStatus((byte) 1);
    alert.setVectorName("Tier1");
    alert.setAlertMsg("cpu");
    RunCommandAction action = new RunCommandAction();
    action.setScriptName(script.getAbsolutePath());
    // With runOnServer false the script runs on this host, so no topology is given.
    action.setRunOnServer(false);
    AlertTDModel model = new AlertTDModel();
    model.setTimeout(10000);

    // run is called on the test thread, and out.txt is read right after it returns.
    new RunCommandExecutor(alert, action, null, null, null, model, true).run();

    String line = new String(Files.readAllBytes(out.toPath()));
    assertTrue(line, line.contains("CPUHigh") && line.contains("Critical") && line.contains("Started"));
  }

  /** A command that prints more than a pipe holds, on both streams, runs to its end within the timeout. */
  @Test
  public void runCommandActionWithLongOutputRunsToItsEnd() throws Exception
  {
    File dir = Files.createTempDirectory("alertCmd").toFile();
    File out = new File(dir, "out.txt");
    File script = new File(dir, "action.sh");
    // Each head piped into tr writes 300000 bytes: the first of o to stdout, the second of e to
    // stderr. echo done runs only after both.
    Files.write(script.toPath(), ("#!/bin/sh\nhead -c 300000 /dev/zero | tr '\\0' o\nhead -c 300000 /dev/zero | tr '\\0' e >&2\necho done > " + out.getAbsolutePath() + "\n").getBytes());
    script.setExecutable(true);

    ActiveAlerts alert = new ActiveAlerts();
    alert.setRuleName("CPUHigh");
    alert.setSeverity((byte) 3);
    alert.setEventStatus((byte) 1);
    alert.setVectorName("Tier1");
    alert.setAlertMsg("cpu");
    RunCommandAction action = new RunCommandAction();
    action.setScriptName(script.getAbsolutePath());
    action.setRunOnServer(false);
    AlertTDModel model = new AlertTDModel();
    // Timeout 5000, half the first test's value; out.txt must exist once run returns.
    model.setTimeout(5000);

    new RunCommandExecutor(alert, action, null, null, null, model, true).run();

    assertTrue(out.exists());
  }

  /** A message with an apostrophe reaches the script run on the alert's server as one argument. */
  @Test
  public void runCommandOnServerGetsMessageWithApostrophe() throws Exception
  {
    File dir = Files.createTempDirectory("alertCmd").toFile();
    File out = new File(dir, "out.txt");
    File script = new File(dir, "action.sh");
    // $5 is the script's fifth argument, the one the test expects to hold the alert message.
    Files.write(script.toPath(), ("#!/bin/sh\necho \"$5\" > " + out.getAbsolutePath() + "\n").getBytes());
    script.setExecutable(true);

    ActiveAlerts alert = new ActiveAlerts();
    alert.setRuleName("CPUHigh");
    alert.setSeverity((byte) 3);
    alert.setEventStatus((byte) 1);
    alert.setVectorName("AppTier>Server1");
    alert.setAlertMsg("Server1's CPU is high");
    alert.setTier("AppTier");
    alert.setServer("Server1");
    RunCommandAction action = new RunCommandAction();
    action.setScriptName(script.getAbsolutePath());
    // With runOnServer true the executor resolves the alert's tier and server in the topology
    // built below.
    action.setRunOnServer(true);
    TopologyDTO topology = new TopologyDTO();
    Tier tier = new Tier(1, "AppTier");
    // Tier AppTier holds Server1 with host localhost, so the run-on-server path targets this
    // machine.
    tier.getServerMap().put(1, new Server(1, 1, "localhost", "Server1", "Linux", "NA"));
    topology.getTierHashMap().put(1, tier);

    new RunCommandExecutor(alert, action, null, null, topology, new AlertTDModel(), true).run();

    assertTrue(out.exists());
    // Trimmed to drop echo's newline. The message must arrive whole, apostrophe included.
    assertEquals("Server1's CPU is high", new String(Files.readAllBytes(out.toPath())).trim());
  }
}
