/*
 * Saves percentiles and the favorite-setting prompt through the /netstorm DashBoardServlet, then
 * asks the same servlet for the dashboard configuration and checks that the saved values come back
 * parsed. NetstormTestServer gives each test a fresh work path and points Start's code base at its
 * embedded server.
 */
package com.dorrerio.dashboard.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.dorrerio.gui.client.Start;

import pac1.Bean.DashboardConfig;
import pac1.Bean.DashboardSettingBean;

/**
 * The Configuration window's "save in config file" (percentiles, ask for favorite setting) posted
 * to the /netstorm DashBoardServlet, and the dashboard settings the client asks for afterwards.
 */
public class DashboardSettingsRoundTripTest
{
  private NetstormTestServer netstorm = new NetstormTestServer();

  @Before
  public void setUp() throws Exception
  {
    netstorm.start();
  }

  @After
  public void tearDown() throws Exception
  {
    netstorm.stop();
  }

  @Test
  public void savedPercentilesComeBackInTheDashboardSettings()
  {
    DashboardSettingBean settings = new DashboardSettingBean(0);
    settings.setPercentileNumberForDashboard("50,90,99");
    settings.setAskforfavoritesetting("off");
    StringBuffer err = new StringBuffer();
    // Only a non-null answer is required here; the settings' effect is checked by the read that
    // follows.
    assertNotNull(new DashBoardServletClient().getDataFromServlet(Start.urlCodeBase, "../../DashBoardServlet", settings, err));

    DashboardConfig config = (DashboardConfig) new DashBoardServletClient().getDataFromServlet(Start.urlCodeBase, "../../DashBoardServlet", new DashboardConfig(), err);
    // The comma list "50,90,99" is expected back as the ints 50, 90 and 99, and "off" as false.
    assertArrayEquals(new int[] {50, 90, 99}, config.getDashboardPercentileNumbers());
    assertFalse(config.isAskforfavoritesetting());
  }
}
