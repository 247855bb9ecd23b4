/*
 * Runs CavWmon monitors through two entry points and checks what comes back. The first test builds
 * the nested map (run number, then group key, then monitor key) that
 * DBMonitorPropertiesHandler.CacheObjectwithHashMap takes, and reads the result through
 * MsSqlCacheDAO.getMapServerInfo under the same run number. The second test writes monitor.json
 * text to a temp file and parses it with CavWmonUtils.readJson_for_specificServer. The only shared
 * state is the static DashboardServerStartup.webDashboard, which the first test sets when it is
 * null.
 */
package com.dorrerio.gui.server.dbmonitoring;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import com.dorrerio.gui.server.dbmonitoring.caching.MsSqlCacheDAO;
import com.dorrerio.gui.server.dbmonitoring.model.CavWmon;
import com.dorrerio.gui.server.dbmonitoring.util.CavWmonUtils;
import com.dorrerio.gui.server.dbmonitoring.util.DBMonitorPropertiesHandler;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.main.WebDashboard;

/** The monitored databases of a test run (monitor.json's DB monitors) as DBMonitorPropertiesHandler caches them by data source. */
public class MonitorConfigDBMonTest
{
  /**
   * Serves as the outer key of the map passed in, as the run argument of the caching call, and as
   * the key for reading the cache back, so all three have to agree.
   */
  private static final int TR = 9901;

  /**
   * Puts the one monitor under "mssql" in both inner maps and under TR in the insertion-ordered
   * outer map.
   */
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

  /**
   * Every database field takes the caller's string as given, joined lists included; only the
   * CavWmon address is fixed at 127.0.0.1.
   */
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
    // The static is set only when nothing has set it yet, and it stays set for later tests in the
    // same JVM.
    if (DashboardServerStartup.webDashboard == null)
      DashboardServerStartup.webDashboard = new WebDashboard(null);
    String sep = "_@@##@@_";
    MsSqlCacheDAO dao = new MsSqlCacheDAO();
    // The same dao receives both calls, so the second call shows what happens to an entry that is
    // already cached.
    DBMonitorPropertiesHandler.CacheObjectwithHashMap(monitors(monitor("10.0.0.1" + sep + "10.0.0.2", "1433" + sep + "1433", "sa" + sep, "secret" + sep, "sqlA" + sep + "sqlB", "h1" + sep + "h2")), TR, dao);
    Map<String, CavWmon> cached = dao.getMapServerInfo().get(TR);
    // Comparing the keySet string also checks the order: sqlA first, then sqlB.
    assertEquals("[sqlA, sqlB]", cached.keySet().toString());
    assertEquals("", cached.get("sqlB").getDatabase_userName());

    // A reload with only sqlA on port 1444 must drop sqlB and change the port, so the run's entry
    // is replaced rather than merged.
    DBMonitorPropertiesHandler.CacheObjectwithHashMap(monitors(monitor("10.0.0.1", "1444", "sa", "secret", "sqlA", "h1")), TR, dao);
    cached = dao.getMapServerInfo().get(TR);
    assertEquals("[sqlA]", cached.keySet().toString());
    assertEquals("1444", cached.get("sqlA").getDatabase_port());
  }

  /** A MongoDB monitor of monitor.json, in the full and in the diff layout, is kept in its tier as a MONGODB source. */
  @Test
  public void mongoDBMonitorIsKeptInItsTier() throws Exception
  {
    // One enabled MongoDBSessionStats monitor whose options carry "-p 27017"; that value is
    // expected back as the database port.
    String gdf = "\"gdf\": [{\"std-mon-name\": \"MongoDBSessionStats\", \"actual-server-name\": \"Server1\", \"enabled\": true, \"app\": [{\"options\": \"-h db1 -p 27017\"}]}]";
    File json = File.createTempFile("monitor", ".json");
    json.deleteOnExit();
    // The first layout lists tiers at the top level. The second nests the same tier inside a
    // runtime entry of type "added". Both must give one MONGODB monitor for AppTier.
    for (String layout : new String[] { "{\"Tier\": [{\"name\": \"AppTier\", " + gdf + "}]}", "{\"runtime\": [{\"type\": \"added\", \"Tier\": [{\"name\": \"AppTier\", " + gdf + "}]}]}" })
    {
      // Each pass overwrites the same temp file, which deleteOnExit removes when the JVM exits.
      Files.write(json.toPath(), layout.getBytes("UTF-8"));
      List<CavWmon> monitors = CavWmonUtils.readJson_for_specificServer(json.getPath()).get("AppTier").getArrCavWmonList();
      assertEquals(1, monitors.size());
      assertEquals("MONGODB", monitors.get(0).getDatabaseType());
      assertEquals("27017", monitors.get(0).getDatabase_port());
    }
  }
}
