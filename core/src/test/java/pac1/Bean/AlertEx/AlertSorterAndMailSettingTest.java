/*
 * Checks three things. AlertSorter orders alerts by descending severity, and its equality lets a
 * set keep one entry per repeated alert. AlertSetting takes mail settings from a MailSmsConfigDTO
 * but keeps its stored password when the masked placeholder is passed.
 */
package pac1.Bean.AlertEx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import pac1.Bean.MailSmsConfigDTO;
import org.junit.Test;

public class AlertSorterAndMailSettingTest
{
  private static AlertSorter sorter(long alertId, byte severity)
  {
    AlertSorter sorter = new AlertSorter();
    sorter.setAlert_id(alertId);
    // Every sorter gets the same time, so only severity can decide the order.
    sorter.setAlert_time(1000L);
    sorter.setSeverity(severity);
    return sorter;
  }

  @Test
  public void alertsSortMostSevereFirstAndRepeatsOfOneAlertCollapse()
  {
    ArrayList<AlertSorter> list = new ArrayList<AlertSorter>();
    list.add(sorter(1, (byte) 1));
    list.add(sorter(2, (byte) 3));
    list.add(sorter(3, (byte) 2));
    Collections.sort(list);
    assertEquals(3, list.get(0).getSeverity());
    assertEquals(1, list.get(2).getSeverity());

    HashSet<AlertSorter> set = new HashSet<AlertSorter>(list);
    // Same id and severity as an entry already in the set, so the size stays 3.
    set.add(sorter(2, (byte) 3));
    assertEquals(3, set.size());
  }

  @Test
  public void mailSettingsApplyAndMaskedPasswordKeepsTheOneInForce()
  {
    AlertSetting setting = new AlertSetting();
    setting.setPwdAuthenticate("secret");
    MailSmsConfigDTO dto = new MailSmsConfigDTO();
    dto.setHost("smtp.example");
    dto.setPort(465);
    dto.setUser("a@b");
    dto.setPwd("$*$*$*$");
    dto.setSecConn("SSL");
    assertEquals(true, setting.setAlertSetting(dto));
    assertEquals("smtp.example", setting.getSMTPHost());
    // The masked value left the earlier password in place.
    assertEquals("secret", setting.getPwdAuthenticate());
    // SSL maps to secure connection type 1.
    assertEquals(1, setting.getUseSecureConType());
    // A null DTO is refused with false and changes nothing that the test checks.
    assertFalse(setting.setAlertSetting(null));
  }
}
