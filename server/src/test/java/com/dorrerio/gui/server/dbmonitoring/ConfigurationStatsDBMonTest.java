/*
 * Reads the connection statistics of the PostgreSQL server named by the Hibernate configuration
 * for test run "1234". It checks that the maximum equals used plus available plus
 * superuser-reserved connections. Among the per-application rows it also looks for the read's own
 * session, under the application name "postgresStats".
 */
package com.dorrerio.gui.server.dbmonitoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.dorrerio.gui.server.dbmonitoring.dao.impl.MsSqlPostgressImpl;
import com.dorrerio.gui.server.dbmonitoring.model.PostgresApplicationStats;
import com.dorrerio.gui.server.dbmonitoring.model.PostgresStats;

/** /dbMonitoring/ConfigurationStats/postgresDetail: the connections of the PostgreSQL that sqlHibernate.cfg.xml names. */
public class ConfigurationStatsDBMonTest
{
  @Test
  public void postgresDetailCountsItsOwnConnection()
  {
    PostgresStats stats = new MsSqlPostgressImpl().getPostgressforALL("1234");
    assertNotNull(stats);
    assertTrue(stats.getMaxConnection() > 0);
    assertEquals(stats.getMaxConnection(), stats.getUsedConnections() + stats.getAvailableConnection() + stats.getSuperUserReservedConnection());
    PostgresApplicationStats own = null;
    // If several rows carry that name, the last one is kept.
    for (PostgresApplicationStats app : stats.getApplicationStats())
      if (app.getApplicationName().equals("postgresStats"))
        own = app;
    assertNotNull(own);
    // Exactly one active connection under that name: the one the statistics query itself runs on.
    assertEquals(1, own.getActiveConnections());
  }
}
