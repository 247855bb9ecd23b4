/*
 * Points work.path at a scratch folder holding webapps/sys/config.ini and reloads Config. The
 * tests then check config parsing, debug and error log gating, the module loggers' levels, and
 * audit entries read back by period and module. Config, the logger levels and ModuleDebugLevel are
 * static, so tearDown puts work.path back, reloads Config and resets webDashboardLogs, letting
 * later tests start from the shipped settings.
 */
package pac1.Bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import pac1.Bean.AuditLog.dto.AuditLogDTO;
import pac1.Bean.AuditLog.dto.UserActivityLogs;
import pac1.Bean.AuditLog.main.AuditLogProcessor;
import pac1.Bean.AuditLog.main.CavAuditLogger;

/**
 * Settings read through the work path (Config, ModuleDebugLevel) and the gating of the logs.
 */
public class CoreBaseSettingsAndLogTest
{
  private String savedWorkPath;
  private File tmpWork;

  @Before
  public void setUp() throws Exception
  {
    // Saved before any change so tearDown can restore it; null means the property was unset.
    savedWorkPath = System.getProperty("work.path");
    tmpWork = Files.createTempDirectory("corebase-work").toFile();
    new File(tmpWork, "webapps/sys").mkdirs();
  }

  @After
  public void tearDown() throws Exception
  {
    if (savedWorkPath == null)
      System.clearProperty("work.path");
    else
      System.setProperty("work.path", savedWorkPath);
    // Reloaded after restoring work.path, otherwise Config would keep the scratch settings for
    // later tests.
    Config.loadConfigFile();
    // moduleLoggersGateByLevel raises this to 2; resetting it keeps other tests' CavLogger debug
    // lines gated.
    ModuleDebugLevel.webDashboardLogs = 0;
    System.clearProperty("auditLogFilePath");
    deleteAll(tmpWork);
  }

  private static void deleteAll(File f)
  {
    File[] children = f.listFiles();
    if (children != null)
      for (File c : children)
        deleteAll(c);
    f.delete();
  }

  private void useTmpWork(String configIni) throws Exception
  {
    Files.write(new File(tmpWork, "webapps/sys/config.ini").toPath(), configIni.getBytes(StandardCharsets.UTF_8));
    // A trailing slash is added here, yet settingsOfTheWorkPath expects getWorkPath to return the
    // path without it.
    System.setProperty("work.path", tmpWork.getAbsolutePath() + "/");
    // Must come after setProperty so that Config reads the new config.ini.
    Config.loadConfigFile();
  }

  private String read(String relPath) throws Exception
  {
    File f = new File(tmpWork, relPath);
    // A missing file reads as empty, so a contains check fails instead of throwing.
    return f.exists() ? new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8) : "";
  }

  @Test
  public void shippedSettingsAreReadThroughWorkPath()
  {
    // Maven sets work.path to the repo's work/ folder.
    Config.loadConfigFile();
    assertTrue(new File(Config.getConfigFileName()).exists());
    // The shipped percentile list must hold five values.
    assertEquals(5, rptUtilsBean.strToArrayOfInt(Config.getIntValue("netstorm.execution.percentiles", ""), ",").length);
    // Each parse throws if its shipped value is missing or not a number.
    Integer.parseInt(Config.getValue("portClient"));
    Long.parseLong(Config.getValue("maxLogSize"));
  }

  @Test
  public void settingsOfTheWorkPath() throws Exception
  {
    // Covers a comment line, padding around =, and a key separated from its value by a space only.
    useTmpWork("# comment\nserverPort = 9000 \nimageFlag on\n");
    assertEquals(tmpWork.getAbsolutePath(), Config.getWorkPath());
    assertEquals("9000", Config.getValue("serverPort"));
    assertEquals("on", Config.getValue("imageFlag"));
    // An unset key gives an empty string from getValue and null from getIntValue; the two-argument
    // form returns its default.
    assertEquals("", Config.getValue("notSet"));
    assertNull(Config.getIntValue("notSet"));
    assertEquals("7", Config.getIntValue("notSet", "7"));
    // The relative default is resolved under the work path.
    assertEquals(tmpWork.getAbsolutePath() + "/webapps/common", Config.getValueWithPath("commonFilePath", "webapps/common"));
  }

  @Test
  public void debugLogIsWrittenOnlyAboveLevelZero() throws Exception
  {
    useTmpWork("netstorm.execution.debugLevel = 0\n");
    // At level 0 only debugLogAlways and errorLog write. Their lines join the class, the method
    // and two empty fields with |.
    assertFalse(Log.isDebugEnabled());
    Log.debugLog("T", "m", "", "", "hidden line");
    Log.debugLogAlways("T", "m", "", "", "always line");
    Log.errorLog("T", "m", "", "", "error line");
    String debug = read("webapps/netstorm/logs/guiDebug.log");
    assertFalse(debug.contains("hidden line"));
    assertTrue(debug.contains("|T|m|||always line"));
    assertTrue(read("webapps/netstorm/logs/guiError.log").contains("error line"));

    // Changes the level in memory without a reload, and the next debugLog is written.
    Config.addConfigParam("netstorm.execution.debugLevel", "1");
    Log.debugLog("T", "m", "", "", "shown line");
    assertTrue(read("webapps/netstorm/logs/guiDebug.log").contains("shown line"));
  }

  @Test
  public void moduleLoggersGateByLevel() throws Exception
  {
    useTmpWork("");
    String file = "webapps/netstorm/logs/" + ModuleDebugLevel.SYNCPOINT_LOGGER_FILE_NAME;
    // At the starting level the 10000 call is dropped, while the 40000 call is written together
    // with its exception's message.
    SyncPointExtLogger.log(10000, "T", "m", "debug line");
    SyncPointExtLogger.log(40000, "T", "m", "error line", new Exception("boom"));
    assertFalse(read(file).contains("debug line"));
    assertTrue(read(file).contains("error line") && read(file).contains("boom"));

    SyncPointExtLogger.setLogLevel("debug");
    SyncPointExtLogger.log(10000, "T", "m", "debug line");
    assertTrue(read(file).contains("debug line"));
    // An unknown level name is refused with a message that starts with Invalid.
    assertTrue(SyncPointExtLogger.setLogLevel("verbose").startsWith("Invalid"));
    // Set back to info so the logger is not left at debug for later tests.
    SyncPointExtLogger.setLogLevel("info");

    // CavLogger's debug lines follow the web dashboard module level.
    String cavFile = "webapps/netstorm/logs/" + ModuleDebugLevel.DASHBOARD_SERVER_LOGGER_FILE_NAME;
    CavLogger.debugLog("T", "m", "cav debug");
    assertFalse(read(cavFile).contains("cav debug"));
    // An unknown module name in the file does not stop the known one from loading.
    Files.write(new File(tmpWork, "webapps/sys/moduleDebugLevel.properties").toPath(), "webDashboardLogs=2\nnoSuchModule=1\n".getBytes());
    ModuleDebugLevel.init();
    assertEquals(2, ModuleDebugLevel.webDashboardLogs);
    CavLogger.debugLog("T", "m", "cav debug");
    assertTrue(read(cavFile).contains("cav debug"));
  }

  @Test
  public void auditEntriesAreReadBackForTheirPeriod() throws Exception
  {
    useTmpWork("");
    // Entries are logged at t, one minute later and three hours later. The read window runs from
    // one minute before t to one hour after it.
    long t = ExecutionDateTime.convertFormattedDateToMilliscond("01-15-2025 10:00:00 000", UserActivityLogs.TIME_FORMAT, null);
    CavAuditLogger.logServerMessages(3, "System", "System:127.0.0.1", "Tomcat", "Starting tomcat.", "Starting tomcat.", t);
    CavAuditLogger.logServerMessages(3, "alice", "alice:10.0.0.1", "Dashboard-Login", "Login", "a|b", t + 60000);
    // Three hours after t falls outside the window, so this user's entry is not read back.
    CavAuditLogger.logServerMessages(3, "bob", "bob:10.0.0.2", "Dashboard-Login", "Login", "late", t + 3 * 3600000L);

    AuditLogProcessor processor = new AuditLogProcessor("01-15-2025 09:59", "01-15-2025 11:00");
    HashMap<String, AuditLogDTO> byUser = processor.fillAllUsersActivityLogs(new AuditLogDTO(), null, null);
    assertNotNull(byUser);
    ArrayList<UserActivityLogs> logs = processor.getUserActivitiesForUsers(byUser, new ArrayList<String>());
    assertEquals(2, logs.size());
    // Sorted with UserActivityLogs as the comparator, the Tomcat entry at t comes before the login
    // one minute later.
    java.util.Collections.sort(logs, new UserActivityLogs());
    assertEquals("Tomcat", logs.get(0).getModuleName());
    assertEquals("alice", logs.get(1).getUserName());
    // The | in the stored text comes back as a space.
    assertEquals("a b", logs.get(1).getDescription());
    assertTrue(processor.getModuleList().contains("Dashboard-Login"));

    // Filtering by module keeps only one user, because the other login falls outside the period.
    assertEquals(1, processor.fillAllUsersActivityLogs(new AuditLogDTO(), "Dashboard-Login", null).size());
  }
}
