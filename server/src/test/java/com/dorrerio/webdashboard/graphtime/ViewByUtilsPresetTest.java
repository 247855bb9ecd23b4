/*
 * Checks ViewByUtils. isMovingTestRunDataType accepts "this week" and rejects "Last 10 Minutes".
 * For Today, This Week, This Month and This Year, getStartAndEndDateByPreset returns start and end
 * strings in MM/dd/yyyy HH:mm:ss that span the current moment and run from 00:00:00 to 23:59:59.
 * This Week's start must fall on a Sunday, and This Year must run from 01/01 to 12/31.
 */
package com.dorrerio.webdashboard.graphtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;

/**
 * Moving presets of the graph time (Today, This Week, This Month, This Year) and their window.
 */
public class ViewByUtilsPresetTest
{
  @Test
  public void movingPresetWindowsCoverTheCurrentPeriod() throws Exception
  {
    assertTrue(ViewByUtils.isMovingTestRunDataType("this week"));
    assertFalse(ViewByUtils.isMovingTestRunDataType("Last 10 Minutes"));

    SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
    // now is read before the windows are built; each preset's window must contain it.
    long now = System.currentTimeMillis();
    for(String preset : new String[] { "Today", "This Week", "This Month", "This Year" })
    {
      String[] window = new ViewByUtils().getStartAndEndDateByPreset(preset);
      long start = format.parse(window[0]).getTime();
      long end = format.parse(window[1]).getTime();
      assertTrue(preset, start <= now && now <= end);
      assertTrue(preset, window[0].endsWith(" 00:00:00") && window[1].endsWith(" 23:59:59"));
    }
    Calendar weekStart = Calendar.getInstance();
    weekStart.setTime(format.parse(new ViewByUtils().getStartAndEndDateByPreset("This Week")[0]));
    assertEquals(Calendar.SUNDAY, weekStart.get(Calendar.DAY_OF_WEEK));
    String[] year = new ViewByUtils().getStartAndEndDateByPreset("This Year");
    assertTrue(year[0].startsWith("01/01/") && year[1].startsWith("12/31/"));
  }
}
