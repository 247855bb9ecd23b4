/*
 * Runs ReportWebServices end to end on a copy of test run 1234. generateReport builds a data
 * center's report data from a request that embeds a saved favorite, and generationOfReport writes
 * the PDF or RTF report from that data. setUp copies only the sys, webapps/sys, test run and image
 * folders into a temporary work path. It then puts fresh listener, dashboard and access control
 * list objects on DashboardServerStartup and points Hibernate at a new PostgreSQL schema. tearDown
 * puts all of these back, drops the schema and deletes the copy. A PostgreSQL server on localhost
 * with a test database must be reachable.
 */
package com.dorrerio.gui.server.webMultiDcReports.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Comparator;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import javax.ws.rs.core.MultivaluedHashMap;
import javax.ws.rs.core.UriInfo;

import org.json.simple.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dorrerio.acl.utils.ACLHibernateUtils;
import com.dorrerio.gui.server.NetstormListener;
import com.dorrerio.gui.server.acl.main.AccessControlList;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.main.WebDashboard;
import com.google.gson.Gson;
import com.lowagie.text.pdf.PdfReader;

/**
 * The multi data center report services on the shipped test run 1234 (copied with the shipped
 * settings and favorites into a work path of its own; the users' privileges in a PostgreSQL
 * schema of their own): a data center's report data is made, then the report written from it.
 */
public class ReportWebServicesReportsTest
{
  private static final String URL = "jdbc:postgresql://localhost:5432/test";
  /**
   * The time-based suffix gives each run a schema of its own, so runs do not share ACL tables.
   */
  private static final String SCHEMA = "mdc_reports_test_" + System.currentTimeMillis();
  private static String savedWorkPath;
  private static String savedSchema;
  /**
   * These hold the static DashboardServerStartup fields from before the tests; tearDown restores
   * them so the replacements do not outlive this class.
   */
  private static NetstormListener savedListener;
  private static WebDashboard savedWebDashboard;
  private static AccessControlList savedAcl;
  private static Path work;

  private static void sql(String sql) throws Exception
  {
    // Each call opens its own connection and closes it together with the statement.
    try (Connection con = DriverManager.getConnection(URL, "postgres", ""); Statement st = con.createStatement())
    {
      st.execute(sql);
    }
  }

  @BeforeClass
  public static void setUp() throws Exception
  {
    savedWorkPath = System.getProperty("work.path");
    savedSchema = System.getProperty("hibernate.default_schema");
    savedListener = DashboardServerStartup.nsListener;
    savedWebDashboard = DashboardServerStartup.webDashboard;
    savedAcl = DashboardServerStartup.accessControlList;
    work = Files.createTempDirectory("multiDcReportsWork");
    // The path is relative to the process's working directory, so the tests must start from a
    // folder beside work.
    Path shipped = new File("../work").toPath();
    for (String part : new String[] {"sys", "webapps/sys", "webapps/logs/TR1234", "webapps/netstorm/images"})
      try (Stream<Path> files = Files.walk(shipped.resolve(part)))
      {
        for (Path p : (Iterable<Path>) files::iterator)
          if (!Files.isDirectory(p))
          {
            // Relativizing and then resolving keeps each file at the same place below the copy.
            Path to = work.resolve(shipped.relativize(p).toString());
            Files.createDirectories(to.getParent());
            Files.copy(p, to);
          }
      }
    // Set before the objects below are created, so any settings they load come from the copy.
    System.setProperty("work.path", work.toString());
    // what the server's start sets up: the test runs' data, the web dashboard and the access control list
    DashboardServerStartup.nsListener = new NetstormListener();
    DashboardServerStartup.webDashboard = new WebDashboard(DashboardServerStartup.nsListener);
    sql("create schema " + SCHEMA);
    System.setProperty("hibernate.default_schema", SCHEMA);
    // The factory is closed after the schema property changes, before the new AccessControlList is
    // built.
    ACLHibernateUtils.getSessionFactory().close();
    DashboardServerStartup.accessControlList = new AccessControlList();
  }

  @AfterClass
  public static void tearDown() throws Exception
  {
    DashboardServerStartup.accessControlList = savedAcl;
    DashboardServerStartup.nsListener = savedListener;
    DashboardServerStartup.webDashboard = savedWebDashboard;
    // Closed again before the schema is dropped, so no factory tied to the test schema is left
    // open.
    ACLHibernateUtils.getSessionFactory().close();
    if (savedSchema == null)
      System.clearProperty("hibernate.default_schema");
    else
      System.setProperty("hibernate.default_schema", savedSchema);
    sql("drop schema " + SCHEMA + " cascade");
    if (savedWorkPath == null)
      System.clearProperty("work.path");
    else
      System.setProperty("work.path", savedWorkPath);
    try (Stream<Path> files = Files.walk(work))
    {
      // Reverse order puts children before their parents, so each folder is empty by the time it
      // is deleted.
      files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
    }
  }

  @Test
  public void customPdfReportOfAFavoriteFromADataCentersData() throws Exception
  {
    MultivaluedHashMap<String, String> query = new MultivaluedHashMap<String, String>();
    query.add("productKey", "pk1");
    UriInfo info = (UriInfo) Proxy.newProxyInstance(UriInfo.class.getClassLoader(), new Class[] {UriInfo.class}, (proxy, method, args) -> method.getName().equals("getQueryParameters") ? query : null);
    ReportWebServices services = new ReportWebServices();
    Field field = ReportWebServices.class.getDeclaredField("info");
    field.setAccessible(true);
    field.set(services, info);

    // Reads the saved favorite reportPdf*Fav. Its favoriteJsonDTOObj is embedded in the request so
    // the report uses that favorite's widgets.
    JSONObject favorite = services.getFavJsonDto("{\"favname\":\"reportPdf*Fav\",\"isMultiDc\":false}");
    // A five-minute absolute window on 01/01/24 for data center DC1. The name md1 also names the
    // output folder and file read below.
    String request = "{\"reportType\":11,\"testRun\":1234,\"rptName\":\"md1\",\"timeFmt\":\"Absolute\",\"sDate\":\"01/01/24\",\"sTime\":\"10:00:00\",\"eDate\":\"01/01/24\",\"eTime\":\"10:05:00\","
        + "\"preset\":\"Custom\",\"viewBy\":\"Auto\",\"reportOption\":3,\"includeChart\":true,\"userName\":\"admin\",\"dcName\":\"DC1\",\"favoriteJsonDTOObj\":" + new Gson().toJson(favorite.get("favoriteJsonDTOObj")) + "}";
    // generateReport returns the report data as a JSON string; generationOfReport writes the
    // report from it and puts "true" in status on success.
    HashMap<String, String> result = services.generationOfReport(services.generateReport(request));
    assertEquals("true", result.get("status"));

    PdfReader pdf = new PdfReader(work.resolve("webapps/logs/TR1234/reportsMD/customPdfReport/md1/md1.pdf").toString());
    StringBuilder shown = new StringBuilder();
    // Pulls the text drawn with Tj from the first page's content stream; ISO-8859-1 maps each byte
    // to one char.
    Matcher text = Pattern.compile("\\((.*?)\\)Tj").matcher(new String(pdf.getPageContent(1), "ISO-8859-1"));
    // The Tj strings are joined with |. Literal parentheses keep their backslash escapes in the
    // stream, which is why the expected text contains \\( and \\).
    while (text.find())
      shown.append(text.group(1)).append('|');
    // the favorite's table widget, each vector named with its data center: min, max, avg
    assertTrue(shown.toString(), shown.toString().contains("CPU Utilization \\(Pct\\) -DC1>|AppTier>Server1|20|32|26|"));
  }

  @Test
  public void continuousWordReportPutsItsSummaryTextsUnderTheirNumberedHeadings() throws Exception
  {
    MultivaluedHashMap<String, String> query = new MultivaluedHashMap<String, String>();
    query.add("productKey", "pk1");
    ReportWebServices services = new ReportWebServices();
    Field field = ReportWebServices.class.getDeclaredField("info");
    field.setAccessible(true);
    field.set(services, Proxy.newProxyInstance(UriInfo.class.getClassLoader(), new Class[] {UriInfo.class}, (proxy, method, args) -> method.getName().equals("getQueryParameters") ? query : null));

    JSONObject favorite = services.getFavJsonDto("{\"favname\":\"reportPdf*Fav\",\"isMultiDc\":false}");
    String request = "{\"reportType\":1,\"testRun\":1234,\"rptName\":\"cw1\",\"timeFmt\":\"Absolute\",\"sDate\":\"01/01/24\",\"sTime\":\"10:00:00\",\"eDate\":\"01/01/24\",\"eTime\":\"10:05:00\","
        + "\"preset\":\"Custom\",\"viewBy\":\"Auto\",\"reportOption\":3,\"includeChart\":true,\"userName\":\"admin\",\"dcName\":\"DC1\",\"favoriteJsonDTOObj\":" + new Gson().toJson(favorite.get("favoriteJsonDTOObj")) + "}";
    // the report data of a continuous run, with the executive summary and the conclusions the user wrote
    com.google.gson.JsonObject data = new com.google.gson.JsonParser().parse(services.generateReport(request)).getAsJsonObject();
    // Sets cM to true and puts into eS and cC the texts that must appear under headings 1.1 and
    // 1.2.
    data.addProperty("cM", true);
    data.addProperty("eS", "Exec text");
    data.addProperty("cC", "Conclusion text");
    assertEquals("true", services.generationOfReport(data.toString()).get("status"));

    String rtf = new String(Files.readAllBytes(work.resolve("webapps/logs/TR1234/reportsMD/wordReports/cw1/cw1.rtf")), "ISO-8859-1");
    // Strips RTF control words (a backslash, letters, an optional signed number and an optional
    // space) and braces, then collapses whitespace. What remains is the visible text in order.
    String shown = rtf.replaceAll("\\\\[a-zA-Z]+-?\\d* ?|[{}]", "").replaceAll("\\s+", " ");
    // The numbered headings must appear in this order, each followed directly by its text.
    assertTrue(shown, shown.matches(".*1 Summary 1\\.1 Executive Summary Exec text 1\\.2 Conclusions Conclusion text 1\\.3 Test Run Summary .*"));
  }
}
