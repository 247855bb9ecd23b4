package com.dorrerio.gui.server.multiConditionAlert;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import pac1.Bean.multiConditionAlert.ActiveAlerts;

public class AlertExtensionActionTest
{
  /** The alert sent to an extension names its vector as it is, here a Windows drive. */
  @Test
  public void extensionAlertMessageKeepsVectorWithBackslash() throws Exception
  {
    ActiveAlerts alert = new ActiveAlerts();
    alert.setVectorName("AppTier>Server1>C:\\");
    alert.setAlertMsg("Disk full on $INDICES");

    String msg = new AlertExtensionManager().getAlertObject(alert, "", "ext").getAlertMsg();

    assertEquals("Disk full on AppTier>Server1>C:\\", msg);
  }
}
