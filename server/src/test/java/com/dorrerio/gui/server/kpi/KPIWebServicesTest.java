/*
 * Starts one embedded Jetty server for the class, with the startup listener and the Jersey REST
 * servlet, then calls KPI endpoints over HTTP. It checks the JSON, text and files they produce.
 * All tests share that server, its startup state and the work directory, so state stored by one
 * call, such as the generator's offline data, can be read by later calls. get asserts a 200 status
 * and returns the body; tests that expect another status or need POST open their own connections.
 */
package com.dorrerio.gui.server.kpi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.glassfish.jersey.servlet.ServletContainer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dorrerio.gui.server.KPIDataGenerator;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * The KPI services of the started server web app (DashboardServerStartup as web.xml registers it, the
 * resources of the kpi.webservice package under /RestService as the program's own links call them, with
 * the package's Gson writer), answered for the shipped test run 1234 from the KPI data generator
 * the startup creates.
 */
public class KPIWebServicesTest
{
  /**
   * Static, so the server started once before all tests serves every test and can be stopped after
   * them.
   */
  private static Server jetty;
  private static String base;

  @BeforeClass
  public static void startServer() throws Exception
  {
    // Port 0 lets the system pick a free port; the real port is read from the connector after
    // start.
    jetty = new Server(0);
    ServletContextHandler context = new ServletContextHandler();
    context.setContextPath("/DashboardServer");
    // Registered as a listener, the startup runs when the context starts and creates the state the
    // tests reach through DashboardServerStartup.nsListener.
    context.addEventListener(new DashboardServerStartup());
    ServletHolder rest = context.addServlet(ServletContainer.class, "/RestService/*");
    // Jersey scans only the kpi.webservice package for resources, with auto-discovery of other
    // features turned off.
    rest.setInitParameter("jersey.config.server.provider.packages", "com.dorrerio.gui.server.kpi.webservice");
    rest.setInitParameter("jersey.config.server.disableAutoDiscovery", "true");
    jetty.setHandler(context);
    jetty.start();
    base = "http://localhost:" + ((ServerConnector) jetty.getConnectors()[0]).getLocalPort() + "/DashboardServer/RestService/";
  }

  @AfterClass
  public static void stopServer() throws Exception
  {
    jetty.stop();
  }

  private static String get(String path) throws Exception
  {
    HttpURLConnection con = (HttpURLConnection) new URL(base + path).openConnection();
    // The path is the failure message, so a wrong status shows which call failed.
    assertEquals(path, 200, con.getResponseCode());
    try (InputStream in = con.getInputStream())
    {
      return new String(in.readAllBytes(), "UTF-8");
    }
  }

  @Test
  public void tierInfoIsBuiltByTheStartupsGenerator() throws Exception
  {
    KPIDataGenerator generator = DashboardServerStartup.nsListener.getKpiDataGenerator();
    assertNotNull("netstorm.dashboard.enableKPI = 1 makes the startup create the generator", generator);
    JsonObject answer = JsonParser.parseString(get("KPIWebService/tierInfo?reqTestRunNum=1234&GRAPH_KEY=WholeScenario&serverType=1&dcName=DC1")).getAsJsonObject();
    // The tier data comes back as a JSON string inside the answer, so it is parsed a second time.
    JsonObject tierJson = JsonParser.parseString(answer.get("extTierJSONData").getAsString()).getAsJsonObject();
    assertEquals(30, tierJson.get("sampleCount").getAsInt());
    JsonObject tier = tierJson.getAsJsonArray("tiers").get(0).getAsJsonObject();
    assertEquals("AppTier", tier.get("name").getAsString());
    assertEquals(2, tier.getAsJsonArray("servers").size());
    // The offline map key joins run number and graph key with an underscore: 1234 and
    // WholeScenario give 1234_WholeScenario.
    assertTrue(generator.gethMapOfflineTBTRD().containsKey("1234_WholeScenario"));
    // storeInfo answers text that names the run as TRNum 1234.
    assertTrue(get("KPIWebService/storeInfo?reqTestRunNum=1234&serverType=1&dcName=DC1").contains("\"TRNum\":\"1234\""));
  }

  @Test
  public void kpiInfoGivesLastAndAverageOfEachServerWithTheDaysData() throws Exception
  {
    JsonObject kpi = JsonParser.parseString(get("KPIWebService/kpiInfo?reqTestRunNum=1234&serverType=1&dcName=DC1")).getAsJsonObject().getAsJsonObject("kpiDataDTO");
    assertEquals("Whole Scenario", kpi.get("graphTimeLbl").getAsString());
    assertEquals(30, kpi.get("sampleCount").getAsInt());
    JsonObject server1 = kpi.getAsJsonArray("graphs").get(0).getAsJsonObject();
    assertEquals("AppTier>Server1", server1.get("vectorName").getAsString());
    // For AppTier>Server1 the average over 30 samples is expected to be 26 and the last sample 32.
    // The graphical panel shows the same 32 at index 29.
    assertEquals(26.0, server1.get("avgValue").getAsDouble(), 1e-9);
    assertEquals(32.0, server1.get("lastValue").getAsDouble(), 1e-9);
    // serverType 0 answers an array rather than one object, and the first graph of its first entry
    // is read.
    JsonObject edServer1 = JsonParser.parseString(get("KPIWebService/kpiInfo?reqTestRunNum=1234&serverType=0&dcName=DC1")).getAsJsonArray().get(0).getAsJsonObject()
        .getAsJsonObject("kpiDataDTO").getAsJsonArray("graphs").get(0).getAsJsonObject();
    // The day's average is expected to equal the whole-run average of 26.
    assertEquals("average of the day (last_day)", 26.0, edServer1.get("todayAvgValue").getAsDouble(), 1e-9);
  }

  @Test
  public void graphicalKPIDrawsThePanelsOfTheShippedFavorite() throws Exception
  {
    // The dashboard is expected with error code 0 and one timestamp per sample, 30 in all.
    JsonObject dashboard = JsonParser.parseString(get("KPIWebService/graphicalKPIInfo?reqTestRunNum=1234&serverType=1&dcName=DC1&lastSampleTime=0&avgCount=1&graphAxis=0")).getAsJsonObject().getAsJsonObject("dashboardDataDTO");
    assertEquals(0, dashboard.get("errorCode").getAsInt());
    assertEquals(30, dashboard.getAsJsonArray("arrTimestamp").size());
    JsonArray graphs = dashboard.getAsJsonArray("panelData").get(0).getAsJsonObject().getAsJsonArray("panelGraphs");
    // The first panel holds two graphs. The first graph's series runs from 20 at index 0 to 32 at
    // index 29.
    assertEquals(2, graphs.size());
    JsonArray server1 = graphs.get(0).getAsJsonObject().getAsJsonArray("graphData");
    assertEquals(20.0, server1.get(0).getAsDouble(), 1e-9);
    assertEquals(32.0, server1.get(29).getAsDouble(), 1e-9);
  }

  @Test
  public void debugFormFieldsReachTheGeneratorsData() throws Exception
  {
    get("KPIWebService/tierInfo?reqTestRunNum=1234&GRAPH_KEY=WholeScenario&serverType=1&dcName=DC1");
    String page = get("services/getnormaldata?reqTestRunNum=1234&GRAPH_KEY=WholeScenario&isonline=false");
    assertTrue(page, page.contains("GraphName = 10001.1.[AppTier>Server1]"));
    // The first three samples 20, 23 and 26 are listed; 20 is also the first value of the
    // graphical series.
    assertTrue(page, page.contains("Data:20.0, 23.0, 26.0"));
  }

  @Test
  public void flowMapGroupsAreKeptInTheFlowMapDirectory() throws Exception
  {
    // A fresh temporary directory keeps the flow-map files out of the work directory.
    File dir = Files.createTempDirectory("flowmaps").toFile();
    try
    {
      String query = "flowMapDir=" + dir.getAbsolutePath() + "&flowMapName=fm1";
      // The first create of group Front answers true and the repeat with the same name answers
      // false, leaving one group in the list.
      assertEquals("true", get("KPINgWebService/CreateNewGroup?" + query + "&selectedGroupName=Front&tiersName=AppTier"));
      assertEquals("false", get("KPINgWebService/CreateNewGroup?" + query + "&selectedGroupName=Front&tiersName=AppTier"));
      assertEquals("[\"Front\"]", get("KPINgWebService/TierGroupList?" + query));
    }
    finally
    {
      // Only the directory's direct entries are deleted before the directory itself.
      for (File f : dir.listFiles())
        f.delete();
      dir.delete();
    }
  }

  @Test
  public void defaultFlowMapThatCannotBeSavedAnswersAnError() throws Exception
  {
    // A regular file is passed as flowMapDir, so the flow map cannot be written inside it.
    File notAFolder = File.createTempFile("flowmaps", ".txt");
    try
    {
      // Opened directly because get would assert status 200, while 500 is expected here.
      HttpURLConnection con = (HttpURLConnection) new URL(base + "KPINgWebService/DefaultFlowMap?flowMapDir=" + notAFolder.getAbsolutePath() + "&sessLoginName=admin&defaultFM=fm1&dcName=DC1").openConnection();
      assertEquals(500, con.getResponseCode());
    }
    finally
    {
      notAFolder.delete();
    }
  }

  @Test
  public void changedIconHoldsTheUploadedImageNotTheFormsFields() throws Exception
  {
    // Both services write the same file under the work path. It is deleted after each round so
    // each service's write is checked on its own.
    File icon = new File(pac1.Bean.Config.getWorkPath() + "/webapps/dashboard/images/AppTier_1.png");
    for (String service : new String[]{"IconService", "KPIWebService"})
    {
      // sourceFile, tierName and fileName go in the query string, while the body carries the
      // upload.
      HttpURLConnection con = (HttpURLConnection) new URL(base + service + "/changeIcon?sourceFile=icon.png&tierName=AppTier&fileName=AppTier_1.png").openConnection();
      con.setRequestMethod("POST");
      con.setDoOutput(true);
      con.setRequestProperty("Content-Type", "multipart/form-data; boundary=XB");
      // The multipart body holds a file part with content PNGDATA and a text field named caption.
      // Lines end in CRLF, and the last boundary carries the closing --.
      con.getOutputStream().write(("--XB\r\nContent-Disposition: form-data; name=\"file\"; filename=\"icon.png\"\r\nContent-Type: image/png\r\n\r\nPNGDATA\r\n"
          + "--XB\r\nContent-Disposition: form-data; name=\"caption\"\r\n\r\nmy tier\r\n--XB--\r\n").getBytes("UTF-8"));
      try (InputStream in = con.getInputStream())
      {
        assertTrue(service, new String(in.readAllBytes(), "UTF-8").contains("/webapps/dashboard/images/AppTier_1.png"));
      }
      // The file must hold exactly PNGDATA, with no form-field text or boundary lines.
      assertEquals(service, "PNGDATA", new String(Files.readAllBytes(icon.toPath()), "UTF-8"));
      icon.delete();
    }
  }

  @Test
  public void systemStatusAnswersTheTopologyOfThisMachine() throws Exception
  {
    // An empty JSON array is the expected topology here.
    assertEquals("[]", get("KPIWebService/systemStatusInfo?strOperName=getTopologyMap&strDebugLevel=0"));
  }

  @Test
  public void systemStatusConfigIsWrittenAsTheConfigurationFileHoldsIt() throws Exception
  {
    File conf = new File(pac1.Bean.Config.getWorkPath() + "/webapps/sys/systemStatConf.json");
    // The test writes its own config file and deletes it afterwards.
    Files.write(conf.toPath(), "{\"refreshInterval\":60,\"tiers\":[\"AppTier\"]}".getBytes("UTF-8"));
    try
    {
      // Both KPIWebService and KPIWebServiceTemp must answer the file text unchanged.
      assertEquals("{\"refreshInterval\":60,\"tiers\":[\"AppTier\"]}", get("KPIWebService/systemStatusConfig"));
      assertEquals("{\"refreshInterval\":60,\"tiers\":[\"AppTier\"]}", get("KPIWebServiceTemp/systemStatusConfig"));
    }
    finally
    {
      conf.delete();
    }
  }

  @Test
  public void shippedKPISettingsGiveTheViewsDataCentresAndFileList() throws Exception
  {
    // The shipped settings map data centre DC1 to localhost and test run 1234.
    JsonObject dc1 = JsonParser.parseString(get("KPIWebService/KPIViewInfo")).getAsJsonObject().getAsJsonObject("dataCenterMap").getAsJsonObject("DC1");
    assertEquals("localhost", dc1.get("dataCenterIP").getAsString());
    assertEquals("1234", dc1.get("testRunNo").getAsString());
    JsonObject graphical = JsonParser.parseString(get("KPIWebService/GraphicalKPIInfo")).getAsJsonObject();
    assertEquals(2, graphical.get("ordersPanel").getAsInt());
    assertTrue(graphical.getAsJsonObject("dataCenterMap").has("DC1"));
    // DCInfo answers an object keyed by data-centre name, and DC1's port is expected to be 8080.
    assertEquals(8080, JsonParser.parseString(get("KPIWebService/DCInfo")).getAsJsonObject().getAsJsonObject("DC1").get("dataCenterPort").getAsInt());
    HttpURLConnection con = (HttpURLConnection) new URL(base + "KPIWebService/addFileToConfigurationList").openConnection();
    con.setRequestMethod("POST");
    con.setDoOutput(true);
    con.setRequestProperty("Content-Type", "application/json");
    // The body is a JSON array of file name, path and description.
    con.getOutputStream().write("[\"config.ini\",\"/sys\",\"server settings\"]".getBytes("UTF-8"));
    try (InputStream in = con.getInputStream())
    {
      assertEquals("SUCCESS", new String(in.readAllBytes(), "UTF-8"));
    }
    // The list's first entry is expected to be the file just added, with its name and description;
    // the path is not checked.
    JsonObject listed = JsonParser.parseString(get("KPIWebService/kpiConfigurationFilesList")).getAsJsonArray().get(0).getAsJsonObject();
    assertEquals("config.ini", listed.get("File").getAsString());
    assertEquals("server settings", listed.get("Description").getAsString());
  }
}
