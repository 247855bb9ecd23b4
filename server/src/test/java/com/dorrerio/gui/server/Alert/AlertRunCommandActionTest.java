package com.dorrerio.gui.server.Alert;

import static org.junit.Assert.assertTrue;

import com.dorrerio.gui.server.TD.AlertTDModel;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import pac1.Bean.AlertEx.ActiveAlerts;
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
    model.setTimeout(5000);

    new RunCommandExecutor(alert, action, null, null, null, model).run();

    assertTrue(out.exists());
  }
}
