package com.dorrerio.gui.server.dbmonitoring;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

import com.dorrerio.gui.server.dbmonitoring.caching.MsSqlCacheDAO;
import com.dorrerio.gui.server.dbmonitoring.model.CavWmon;
import com.dorrerio.gui.server.dbmonitoring.util.DBMonitorPropertiesHandler;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.main.WebDashboard;

/** The monitored databases of a test run (monitor.json's DB monitors) as DBMonitorPropertiesHandler caches them by data source. */
public class MonitorConfigDBMonTest
{
  private static final int TR = 9901;

  private static LinkedHashMap<Integer, HashMap<String, HashMap<String, CavWmon>>> monitors(CavWmon cwm)
  {
    HashMap<String, CavWmon> group = new HashMap<String, CavWmon>();
    group.put("mssql", cwm);
    HashMap<String, HashMap<String, CavWmon>> groups = new HashMap<String, HashMap<String, CavWmon>>();
    groups.put("mssql", group);
    LinkedHashMap<Integer, HashMap<String, HashMap<String, CavWmon>>> byRun = new LinkedHashMap<Integer, HashMap<String, HashMap<String, CavWmon>>>();
    byRun.put(TR, groups);
    return byRun;
  }

  private static CavWmon monitor(String ip, String port, String user, String password, String dataSource, String host)
  {
    CavWmon cwm = new CavWmon();
    cwm.setCavWmon_ipAddress("127.0.0.1");
    cwm.setDatabase_ipAddress(ip);
    cwm.setDatabase_port(port);
    cwm.setDatabase_userName(user);
    cwm.setDatabase_password(password);
    cwm.setDataSource(dataSource);
    cwm.setHostname(host);
    return cwm;
  }

  /**
   * One monitor entry for two servers, the second with Windows authentication (no user, no password), caches both;
   * the monitors read again after a change replace the cached ones.
   */
  @Test
  public void monitoredServersAreCachedAndReplacedOnReload()
  {
    if (DashboardServerStartup.webDashboard == null)
      DashboardServerStartup.webDashboard = new WebDashboard(null);
    String sep = "_@@##@@_";
    MsSqlCacheDAO dao = new MsSqlCacheDAO();
    DBMonitorPropertiesHandler.CacheObjectwithHashMap(monitors(monitor("10.0.0.1" + sep + "10.0.0.2", "1433" + sep + "1433", "sa" + sep, "secret" + sep, "sqlA" + sep + "sqlB", "h1" + sep + "h2")), TR, dao);
    Map<String, CavWmon> cached = dao.getMapServerInfo().get(TR);
    assertEquals("[sqlA, sqlB]", cached.keySet().toString());
    assertEquals("", cached.get("sqlB").getDatabase_userName());

    DBMonitorPropertiesHandler.CacheObjectwithHashMap(monitors(monitor("10.0.0.1", "1444", "sa", "secret", "sqlA", "h1")), TR, dao);
    cached = dao.getMapServerInfo().get(TR);
    assertEquals("[sqlA]", cached.keySet().toString());
    assertEquals("1444", cached.get("sqlA").getDatabase_port());
  }
}
