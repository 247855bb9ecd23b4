/*
 * Drives the dashboard's web services end to end over real HTTP against the shipped test run 1234.
 * A Jetty server on a free port hosts the startup listener and the Jersey application, and each
 * test talks to it through `call` or `get`. Each test uses its own client_connection_key, so the
 * per-client state the server keeps stays apart between tests. Most tests first `open` a client
 * (init, tree, data) because the later services read what those calls set up. Tests that write
 * favorite files restore or delete them in finally blocks, so the shipped favorites stay as they
 * were.
 */
package com.dorrerio.gui.server.webdashboard.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.glassfish.jersey.servlet.ServletContainer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import pac1.Bean.Config;

/**
 * The main flow of the web dashboard through the /web application (ApplicationConfig) of the
 * started server web app, on the shipped test run 1234: a client opens the dashboard (init, the
 * metrics tree and the data of its favorite), reads and applies the favorite's graph time, shows
 * a panel's data in the lower pane, saves, loads and marks a favorite, creates a derived graph and
 * correlates graphs with a baseline.
 */
public class WebDashboardMainFlowTest
{
  private static Server jetty;
  private static String base;

  @BeforeClass
  public static void startServer() throws Exception
  {
    // Port 0 lets the OS choose a free port, and `startServer` reads the real one back from the
    // first connector to build `base`.
    jetty = new Server(0);
    ServletContextHandler context = new ServletContextHandler();
    context.setContextPath("/DashboardServer");
    context.addEventListener(new DashboardServerStartup());
    // Every request under /web/ goes to Jersey, which loads its resources from
    // `ApplicationConfig`. These are the service paths that `base` points at.
    context.addServlet(ServletContainer.class, "/web/*").setInitParameter("javax.ws.rs.Application", ApplicationConfig.class.getName());
    jetty.setHandler(context);
    jetty.start();
    base = "http://localhost:" + ((ServerConnector) jetty.getConnectors()[0]).getLocalPort() + "/DashboardServer/web/";
  }

  @AfterClass
  public static void stopServer() throws Exception
  {
    jetty.stop();
  }

  private static JsonElement call(String path, String jsonBody) throws Exception
  {
    HttpURLConnection con = (HttpURLConnection) new URL(base + path).openConnection();
    if(jsonBody != null)
    {
      con.setRequestMethod("POST");
      con.setDoOutput(true);
      con.setRequestProperty("Content-Type", "application/json");
      con.getOutputStream().write(jsonBody.getBytes("UTF-8"));
    }
    // Any status other than 200 fails here, with the path as the message, before the body is read.
    assertEquals(path, 200, con.getResponseCode());
    try (InputStream in = con.getInputStream())
    {
      return JsonParser.parseString(new String(in.readAllBytes(), "UTF-8"));
    }
  }

  private static JsonObject get(String path) throws Exception
  {
    return call(path, null).getAsJsonObject();
  }

  /** Opens the dashboard as its page does: init, the metrics tree, then the favorite's data. */
  private static JsonObject open(String key) throws Exception
  {
    // The init call is what makes the server know this key. The tree and data calls after it
    // depend on that, so the three must stay in this order.
    JsonObject init = get("initDashboard/init?testRun=1234&userName=tester&client_connection_key=" + key);
    assertEquals("the login favorite (the only one shipped)", "ED_GraphicalKPI", init.get("defaultFavName").getAsString());
    call("treeService/initTree?testRun=1234&productType=netstorm&client_connection_key=" + key, null);
    return get("DashboardDataService/data?testRun=1234&userName=tester&client_connection_key=" + key);
  }

  private static JsonArray graphs(JsonObject data, int panel)
  {
    return data.getAsJsonArray("panelData").get(panel).getAsJsonObject().getAsJsonArray("panelGraphs");
  }

  private static double sample(JsonArray graphs, int graph, int index)
  {
    // `graph` and `index` count from zero. For example, `sample(cpu, 1, 0)` is the first value of
    // the panel's second graph.
    return graphs.get(graph).getAsJsonObject().getAsJsonArray("graphData").get(index).getAsDouble();
  }

  private static List<String> labels(JsonArray nodes)
  {
    List<String> labels = new ArrayList<String>();
    for(JsonElement node : nodes)
      labels.add(node.getAsJsonObject().get("label").getAsString());
    return labels;
  }

  @Test
  public void dashboardOpensWithTheLoginFavoriteAndDrawsItsGraphs() throws Exception
  {
    JsonObject data = open("flow");
    assertEquals(0, data.get("errorCode").getAsInt());
    assertEquals(30, data.getAsJsonArray("arrTimestamp").size());
    JsonArray cpu = graphs(data, 0);
    assertEquals("CPU Utilization (Pct) - AppTier>Server1", cpu.get(0).getAsJsonObject().get("graphName").getAsString());
    assertEquals(20.0, sample(cpu, 0, 0), 1e-9);
    assertEquals(32.0, sample(cpu, 0, 29), 1e-9);
    assertEquals(35.0, sample(cpu, 1, 0), 1e-9);

    // The same favorite is loaded through both services, and each must answer with errorCode 0.
    JsonObject loaded = get("favDataServices/loadFavData?testRun=1234&userName=tester&client_connection_key=flow&favName=ED_GraphicalKPI&favNameWithRelPath=/ED_GraphicalKPI");
    assertEquals(0, loaded.get("errorCode").getAsInt());
    assertEquals(2, graphs(loaded, 0).size());
    JsonObject reloaded = get("DashboardDataService/loadFavorite?testRun=1234&userName=tester&client_connection_key=flow&favName=ED_GraphicalKPI&favNameWithRelPath=/ED_GraphicalKPI");
    assertEquals(0, reloaded.get("errorCode").getAsInt());
    assertEquals("the favorite keeps its panel", 1, reloaded.get("numPanels").getAsInt());
  }

  @Test
  public void selectedPanelOfAClientWithoutFavoriteIsAnsweredAsNoFavorite() throws Exception
  {
    get("initDashboard/init?testRun=1234&userName=tester&client_connection_key=nofav&favNameWithRelPath=/NoSuchFavorite");
    // Init named a favorite that does not exist, so this client has no favorite loaded when a
    // panel is asked for.
    JsonObject data = get("DashboardDataService/loadFavorite?testRun=1234&userName=tester&client_connection_key=nofav&selPanelIndex=0");
    assertEquals("no favorite loaded for this client", 209, data.get("errorCode").getAsInt());
  }

  @Test
  public void panelDataWithoutBodyIsAnsweredAsMissingParameters() throws Exception
  {
    // The empty string still makes this a POST, but with no body. The service must answer 200 and
    // report the problem in errorCode.
    JsonObject data = call("DashboardDataService/getFavPanelData?update=true", "").getAsJsonObject();
    assertEquals(111, data.get("errorCode").getAsInt());
  }

  @Test
  public void graphTimeOfTheFavoriteSpansTheWholeTestRun() throws Exception
  {
    open("time");
    JsonObject window = get("graphTimeService/getStartAndEndDateTime?testRun=1234&client_connection_key=time&graphTimeKey=WholeScenario");
    assertEquals(0, window.get("errorCode").getAsInt());
    // Both the expected and the actual strings use the JVM's default time zone, so the check does
    // not depend on the machine's zone.
    SimpleDateFormat format = new SimpleDateFormat("MM/dd/yy HH:mm:ss");
    assertEquals(format.format(new Date(1704103200000L)), window.get("startTime").getAsString());
    // The two instants are 300000 ms apart, which is the 5 minutes of the run.
    assertEquals("start plus the run's 5 minutes", format.format(new Date(1704103500000L)), window.get("endTime").getAsString());
  }

  @Test
  public void graphTimeWholeScenarioByMinuteRedrawsTheFavorite() throws Exception
  {
    open("apply");
    JsonObject applied = get("graphTimeService/graphData?testRun=1234&userName=tester&client_connection_key=apply&selectedPreset=WholeScenario&viewBy=60&viewByValue=60&isOnline=false&product=netstorm&selPanelIndex=0");
    assertEquals(0, applied.get("errorCode").getAsInt());
    // The stored graph time combines the preset and the view-by seconds: WholeScenario plus 60
    // gives WholeScenario_60.
    assertEquals("WholeScenario_60", applied.get("graphTime").getAsString());
    JsonObject data = get("DashboardDataService/data?testRun=1234&userName=tester&client_connection_key=apply");
    assertEquals("the run's 5 minutes by minute", 5, data.getAsJsonArray("arrTimestamp").size());
    // Six 10-second samples fall into the first minute: (20+23+26+29+32+20)/6 = 150/6 = 25.
    assertEquals("the first minute's 20, 23, 26, 29, 32, 20", 25.0, sample(graphs(data, 0), 0, 0), 1e-9);
    JsonObject window = get("graphTimeService/remPresetWinData?testRun=1234&userName=tester&client_connection_key=apply&selectedPreset=WholeScenario&isOnline=false&product=netstorm&selPanelIndex=0");
    // The same preset key comes back in its display form.
    assertEquals("Whole Scenario", window.get("selectedPreset").getAsString());
  }

  @Test
  public void onlineWholeScenarioBeforeTheFirstSampleSpansTheWholeTestRun() throws Exception
  {
    open("online");
    // The preset is sent URL-encoded as "Whole Scenario" with isOnline=true, so the window comes
    // from the online branch rather than from the offline run data.
    JsonObject window = get("graphTimeService/presetWinData?testRun=1234&userName=tester&client_connection_key=online&selectedPreset=Whole%20Scenario&isOnline=true&product=netstorm");
    SimpleDateFormat format = new SimpleDateFormat("MM/dd/yy HH:mm:ss");
    // Date and time arrive in separate fields. They are joined with a space so one pattern can
    // parse them to milliseconds.
    long start = format.parse(window.get("startDate").getAsString() + " " + window.get("startTime").getAsString()).getTime();
    long end = format.parse(window.get("endDate").getAsString() + " " + window.get("endTime").getAsString()).getTime();
    assertEquals("the run's 5 minutes, though no sample was received yet", 300000, end - start);
  }

  @Test
  public void lowerPaneShowsTheSamplesOfTheLoginFavoritesPanel() throws Exception
  {
    open("lower");
    JsonObject shown = get("DashboardDataService/showGraphData?testRun=1234&userName=tester&client_connection_key=lower&selectedPanelNum=0");
    assertEquals(0, shown.get("errorCode").getAsInt());
    JsonArray rows = shown.getAsJsonArray("arrGraphDataMapArray");
    assertEquals(30, rows.size());
    // Lower-pane rows are keyed by a form of the graph name without parentheses and with "-" as
    // the separator. Values are text with three decimals.
    assertEquals("20.000", rows.get(0).getAsJsonObject().get("CPU Utilization Pct-AppTier>Server1").getAsString());
    assertEquals("37.000", rows.get(29).getAsJsonObject().get("CPU Utilization Pct-AppTier>Server2").getAsString());
  }

  @Test
  public void deleteOfAPanelThatDoesNotExistKeepsThePageCount() throws Exception
  {
    open("delete");
    // The panel index 5 is out of range and the index abc is not a number, and each must give its
    // own status code.
    assertEquals(115, get("DashboardDataService/deleteAndUpdateWidgetPanel?testRun=1234&userName=tester&client_connection_key=delete&selectedPanelNum=5&currentPage=0").get("statusCode").getAsInt());
    assertEquals(103, get("DashboardDataService/deleteAndUpdateWidgetPanel?testRun=1234&userName=tester&client_connection_key=delete&selectedPanelNum=abc&currentPage=0").get("statusCode").getAsInt());
    // This reads the server's own state for the client. The favorite's page info must still be [1]
    // after both rejected deletes.
    assertEquals(List.of(1), DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient("delete").getFavoriteJsonDTO().getPageInfo());
  }

  @Test
  public void loginFavoriteMarkedPublicIsSavedInPlace() throws Exception
  {
    File favorites = new File(Config.getWorkPath() + "/webapps/sys/webdashboard/favorites");
    File login = new File(favorites, "ED_GraphicalKPI.json");
    // The shipped login favorite is saved byte for byte and written back in finally, because the
    // call below rewrites it and other tests load it.
    byte[] shipped = java.nio.file.Files.readAllBytes(login.toPath());
    try
    {
      open("access");
      JsonObject marked = get("favDataServices/updateFavoriteAccessibility?testRun=1234&userName=tester&client_connection_key=access&isPublic=false");
      // The service reports success through the presence of the "sucess" key, spelled exactly as
      // written here.
      assertTrue(marked.toString(), marked.has("sucess"));
      assertTrue(new String(java.nio.file.Files.readAllBytes(login.toPath()), "UTF-8").contains("\"isPublic\": false"));
      // The update must write the favorite it loaded, not a new file named "null".
      assertFalse(new File(favorites, "null").exists());
    }
    finally
    {
      java.nio.file.Files.write(login.toPath(), shipped);
    }
  }

  @Test
  public void readOnlyFavoriteOfAnotherUserKeepsItsAccessibility() throws Exception
  {
    File saved = new File(Config.getWorkPath() + "/webapps/sys/webdashboard/favorites/WdReadOnlyFav.json");
    try
    {
      open("owner");
      call("favDataServices/saveFavData?testRun=1234&userName=tester&client_connection_key=owner&favName=WdReadOnlyFav&favDesc=mine&product=netstorm&isReadWrite=false", null);
      get("initDashboard/init?testRun=1234&userName=other&client_connection_key=other");
      call("treeService/initTree?testRun=1234&productType=netstorm&client_connection_key=other", null);
      get("favDataServices/loadFavData?testRun=1234&userName=other&client_connection_key=other&favName=WdReadOnlyFav&favNameWithRelPath=/WdReadOnlyFav");
      JsonObject marked = get("favDataServices/updateFavoriteAccessibility?testRun=1234&userName=other&client_connection_key=other&isPublic=false");
      assertEquals(225, marked.get("errorCode").getAsInt());
      // The file still says public, so the rejected request (errorCode 225) left it unchanged.
      assertTrue(new String(java.nio.file.Files.readAllBytes(saved.toPath()), "UTF-8").contains("\"isPublic\": true"));
    }
    finally
    {
      saved.delete();
    }
  }

  @Test
  public void savedFavoriteIsInTheTreeAndLoadsBack() throws Exception
  {
    File saved = new File(Config.getWorkPath() + "/webapps/sys/webdashboard/favorites/WdTestFav.json");
    try
    {
      open("fav");
      // `saveFavData` answers with the tree array, not an object, which is why `call` is used here
      // instead of `get`.
      JsonArray tree = call("favDataServices/saveFavData?testRun=1234&userName=tester&client_connection_key=fav&favName=WdTestFav&favDesc=mine&product=netstorm", null).getAsJsonArray();
      assertTrue(labels(tree).contains("WdTestFav"));
      JsonArray favTree = get("favDataServices/favTree?testRun=1234&userName=tester&client_connection_key=fav").getAsJsonArray("favTree");
      assertTrue(labels(favTree).containsAll(List.of("ED_GraphicalKPI", "WdTestFav")));

      JsonObject loaded = get("favDataServices/loadFavData?testRun=1234&userName=tester&client_connection_key=fav&favName=WdTestFav&favNameWithRelPath=/WdTestFav");
      assertEquals(0, loaded.get("errorCode").getAsInt());
      assertEquals("tester", loaded.get("updateBy").getAsString());
      assertEquals(20.0, sample(graphs(loaded, 0), 0, 0), 1e-9);
    }
    finally
    {
      saved.delete();
    }
  }

  @Test
  public void derivedGraphAddsUpItsSourceGraphs() throws Exception
  {
    open("derived");
    // The formula refers to group 10001 graph 1 for both Server1 and Server2, so the derived graph
    // is their sum at each sample.
    JsonObject derived = call("DerivedDataService/generateDerivedGraph?userName=tester", "{\"testRun\":\"1234\",\"client_connection_key\":\"derived\",\"selectedPanelNum\":1,"
        + "\"derivedGroupName\":\"Derived Metrics\",\"derivedGraphName\":\"TotalCPU\",\"originalReportName\":\"TotalCPU\",\"derived\":true,"
        + "\"originalformula\":\"{10001}{1}[AppTier>Server1] + {10001}{1}[AppTier>Server2]\"}").getAsJsonObject();
    assertEquals(0, derived.get("errorCode").getAsInt());
    JsonObject graph = graphs(derived, 0).get(0).getAsJsonObject();
    assertEquals("TotalCPU", graph.get("graphName").getAsString());
    assertEquals(30, graph.getAsJsonArray("graphData").size());
    assertEquals("20 + 35", 55.0, graph.getAsJsonArray("graphData").get(0).getAsDouble(), 1e-9);
  }

  @Test
  public void graphsChosenForTheTabularViewKeepTheirSamples() throws Exception
  {
    open("tabular");
    // A single graph (group 10001, graph 1, Server1) is posted for panel 0. Its 30 samples must
    // come back unchanged.
    JsonObject tabular = call("dbDataSource/convertGraphToTabular?testRun=1234&client_connection_key=tabular&panelNum=0",
        "{\"data\":[{\"groupId\":10001,\"graphId\":1,\"vectorName\":\"AppTier>Server1\"}]}").getAsJsonObject();
    assertEquals(0, tabular.get("errorCode").getAsInt());
    assertEquals(30, tabular.getAsJsonArray("arrTimestamp").size());
    assertEquals(20.0, sample(graphs(tabular, 0), 0, 0), 1e-9);
  }

  @Test
  public void correlationListsTheGraphsThatFollowTheBaseline() throws Exception
  {
    get("initDashboard/init?testRun=1234&userName=tester&client_connection_key=corr");
    // The time range is the run's 300000 ms. The baseline is group 1 graph 1 with vector NA. The
    // threshold is 50, and includeInverse also allows graphs that move against the baseline.
    JsonObject result = call("CorrelationDataService/correlatedData?testRun=1234&userName=tester&client_connection_key=corr&startTime=1704103200000&endTime=1704103500000&thresholdVal=50&includeInverse=true",
        "{\"baselineGraph\":{\"groupId\":1,\"graphId\":1,\"vectorName\":\"NA\"},\"arrCorrelatedGraphDTO\":[],\"correlationMode\":0}").getAsJsonObject();
    assertEquals(0, result.get("errorCode").getAsInt());
    JsonArray panels = result.getAsJsonObject("correlatedGraphsDataDTO").getAsJsonArray("panelData");
    // The baseline's own panel comes first, with "( Baseline )" added to its caption.
    assertEquals("Vusers Info-Running Vusers ( Baseline )", panels.get(0).getAsJsonObject().get("panelCaption").getAsString());
    List<String> captions = new ArrayList<String>();
    for(JsonElement panel : panels)
      captions.add(panel.getAsJsonObject().get("panelCaption").getAsString());
    assertTrue(captions.toString(), captions.stream().anyMatch(c -> c.contains("Disk Used (MB) - AppTier>Server1>/")));
    JsonObject alert = get("CorrelationDataService/analysisAlert?testRun=1234&startTimeInHHmmss=01%2F01%2F24%2010%3A00%3A00&endTimeInHHmmss=01%2F01%2F24%2010%3A05%3A00");
    // The alert analysis receives its window as URL-encoded date and time text. It must return the
    // same number of panels as the correlation above.
    assertEquals(panels.size(), alert.getAsJsonObject("correlatedGraphsDataDTO").getAsJsonArray("panelData").size());
  }
}
