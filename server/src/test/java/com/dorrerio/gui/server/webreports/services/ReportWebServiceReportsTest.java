/*
 * Copies the shipped settings, templates, images and test run 1234 into a temporary work path once
 * for the whole class, points work.path and the static listener and dashboard of
 * DashboardServerStartup at it, and restores all three afterwards. Each test drives a report
 * processor from ReportFactory or a ReportWebService method and reads back what was written under
 * webapps/logs/TR1234/reports: HTML with its tags stripped, RTF text, Excel cells, the JSON rows
 * of compare.report, or the strings on a PDF page. Because every test shares this one work path,
 * each uses a report name of its own, and the tests that add runs, signatures, favorites or
 * templates remove them in finally blocks.
 */
package com.dorrerio.gui.server.webreports.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;
import javax.ws.rs.core.MultivaluedHashMap;
import javax.ws.rs.core.UriInfo;

import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import com.lowagie.text.pdf.PdfReader;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dorrerio.gui.server.NetstormListener;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.main.WebDashboard;
import com.dorrerio.gui.server.webreports.dto.ReportDataDTO;
import com.dorrerio.gui.server.webreports.main.ReportFactory;

import pac1.Bean.Reports.ReportUtils;

/**
 * Reports of the shipped test run 1234 (copied with the shipped settings and templates into a work
 * path of its own): each processor writes its report file from the run's data, which is read back;
 * the report service creates, lists, opens and deletes a report.
 */
public class ReportWebServiceReportsTest
{
  /**
   * Used both as numTestRun of each request and in the TR1234 folder names the tests read.
   */
  private static final int TR = 1234;
  private static final long START = 1704103200000L; // 01/01/24 10:00:00 (local time of the run's files)
  /**
   * Saved values that tearDown puts back, so later test classes see the same work path and startup
   * objects.
   */
  private static String savedWorkPath;
  private static NetstormListener savedListener;
  private static WebDashboard savedWebDashboard;
  private static Path work;

  @BeforeClass
  public static void setUp() throws Exception
  {
    savedWorkPath = System.getProperty("work.path");
    savedListener = DashboardServerStartup.nsListener;
    savedWebDashboard = DashboardServerStartup.webDashboard;
    work = Files.createTempDirectory("reportsWork");
    // Resolved against the current directory; the shipped work tree is expected one level up.
    Path shipped = new File("../work").toPath();
    // Only these five subtrees are copied, file by file; parents are created first because
    // Files.copy makes no directories, and a copy without REPLACE_EXISTING cannot clash here since
    // the temporary directory starts empty.
    for (String part : new String[] {"sys", "webapps/sys", "webapps/logs/TR1234", "webapps/templates", "webapps/netstorm/images"})
      try (Stream<Path> files = Files.walk(shipped.resolve(part)))
      {
        for (Path p : (Iterable<Path>) files::iterator)
          if (!Files.isDirectory(p))
          {
            // Relativizing against the shipped root and resolving the string under work keeps the
            // layout, so a file at webapps/templates/x under ../work lands at webapps/templates/x
            // under work.
            Path to = work.resolve(shipped.relativize(p).toString());
            Files.createDirectories(to.getParent());
            Files.copy(p, to);
          }
      }
    // Set before the listener and dashboard are built, so both are constructed while the work path
    // already points at the copy.
    System.setProperty("work.path", work.toString());
    // what the server's start sets up: the test runs' data and the web dashboard's tree
    DashboardServerStartup.nsListener = new NetstormListener();
    DashboardServerStartup.webDashboard = new WebDashboard(DashboardServerStartup.nsListener);
  }

  @AfterClass
  public static void tearDown() throws Exception
  {
    DashboardServerStartup.nsListener = savedListener;
    DashboardServerStartup.webDashboard = savedWebDashboard;
    if (savedWorkPath == null)
      System.clearProperty("work.path");
    else
      System.setProperty("work.path", savedWorkPath);
    // Reverse order lists every file before the directory holding it, so directories are empty
    // when File.delete reaches them; its false results are ignored.
    try (Stream<Path> files = Files.walk(work))
    {
      files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
    }
  }

  /** The request data as the report service builds it for the whole run, all metrics. */
  private static ReportDataDTO request(String name)
  {
    ReportDataDTO dto = new ReportDataDTO();
    dto.setReportName(name);
    dto.setNumTestRun(TR);
    dto.setStartDateTime(START + "");
    // Evaluated left to right, START + 300000 is a long sum before the string conversion, giving
    // 1704103500000, five minutes after START.
    dto.setEndDateTime(START + 300000 + "");
    dto.setPhaseName("Total Run");
    dto.setViewBy("Auto");
    dto.setViewByValue(-1);
    dto.setGlobalChartType("");
    dto.setReportOptions(ReportUtils.ALL_GRAPH_REPORT);
    dto.setIncludechart(true);
    dto.setUserName("admin");
    dto.setExecutiveSummary("");
    dto.setConclusion("");
    java.util.HashMap<String, Integer> all = new java.util.HashMap<String, Integer>();
    all.put("All", 7);
    dto.setPrivilages(all);
    return dto;
  }

  private static String text(String relative) throws Exception
  {
    // Reads a file relative to run 1234's reports folder as UTF-8 text.
    return new String(Files.readAllBytes(work.resolve("webapps/logs/TR1234/reports/" + relative)), "UTF-8");
  }

  private static ReportWebService service(MultivaluedHashMap<String, String> params) throws Exception
  {
    // The proxy answers getQueryParameters with the given map and returns null for every other
    // UriInfo method.
    UriInfo info = (UriInfo) Proxy.newProxyInstance(UriInfo.class.getClassLoader(), new Class[] {UriInfo.class}, (proxy, method, args) -> method.getName().equals("getQueryParameters") ? params : null);
    ReportWebService service = new ReportWebService();
    // The service's private info field is filled by reflection so its methods read the query built
    // by the test.
    Field field = ReportWebService.class.getDeclaredField("info");
    field.setAccessible(true);
    field.set(service, info);
    return service;
  }

  @Test
  public void htmlReportSummarizesTheRunsMetrics() throws Exception
  {
    ReportDataDTO dto = request("html1");
    // Summary and charts are switched on explicitly here; the next test passes no setting at all
    // and expects the same summary row.
    com.dorrerio.gui.server.webreports.dto.ReportSettingDTO setting = new com.dorrerio.gui.server.webreports.dto.ReportSettingDTO();
    setting.setMetricsSummaryEnabled(true);
    setting.setMetricsChartsEnabled(true);
    dto.setReportSetting(setting);
    assertTrue(new ReportFactory().getReport(ReportUtils.HTML_REPORT, dto).doProcessing());
    // Stripping every tag to a space and collapsing whitespace turns each table row into one
    // space-separated line of cell texts.
    String summary = text("htmlReports/html1/html/metricsSummary.html").replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ");
    // CPU of Server1 is 20, 23, 26, 29, 32 over and over: min 20, max 32, avg 26 of 30 samples
    assertTrue(summary, summary.contains("CPU Utilization (Pct) - AppTier>Server1 20 32 26 4.243 32 30"));
    assertTrue(summary.contains("Running Vusers"));
  }

  @Test
  public void htmlReportWithoutSettingsSummarizesTheRunsMetrics() throws Exception
  {
    assertTrue(new ReportFactory().getReport(ReportUtils.HTML_REPORT, request("html2")).doProcessing());
    String summary = text("htmlReports/html2/html/metricsSummary.html").replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ");
    assertTrue(summary, summary.contains("CPU Utilization (Pct) - AppTier>Server1 20 32 26 4.243 32 30"));
  }

  @Test
  public void wordReportHoldsTheRunsMetricsAndCharts() throws Exception
  {
    // REPLACE_EXISTING because bin belongs to the shared work path and may already hold the file
    // from an earlier run of this test.
    Files.createDirectories(work.resolve("bin")); // the chart renderer: a blank PNG per chart JSON
    Files.copy(new File("../work/bin/chartGenerationV2.sh").toPath(), work.resolve("bin/chartGenerationV2.sh"), java.nio.file.StandardCopyOption.REPLACE_EXISTING, java.nio.file.StandardCopyOption.COPY_ATTRIBUTES);
    assertTrue(new ReportFactory().getReport(ReportUtils.WORD_REPORT, request("word1")).doProcessing());
    String rtf = text("wordReports/word1/word1.rtf");
    assertTrue(rtf.startsWith("{\\rtf"));
    assertTrue(rtf.contains("CPU Utilization (Pct) - AppTier>Server2"));
    assertTrue(rtf.contains("\\pngblip")); // the charts are embedded
  }

  @Test
  public void multiAxisChartsGetValidYAxisOptions() throws Exception
  {
    // Two series, a reaching 70 and b staying at 3 to 4, each as [x, y] pairs.
    String data = "[{\"name\":\"a\",\"data\":[[0,5.0],[1,70.0]]},{\"name\":\"b\",\"data\":[[0,3.0],[1,4.0]]}]";
    String[] titles = {"a", "b"};
    String[] colors = {"'#ff0000'", "'#0000ff'"};
    // Four combinations in all: no threshold (NA) and a threshold of 50, each for both multi-axis
    // chart kinds, with three threshold colors per combination.
    for (String threshold : new String[] {"NA", "50"})
      for (int kind : new int[] {ReportUtils.MultiAxis_CHART, ReportUtils.DUAL_AXIS_BAR_LINE})
      {
        java.util.ArrayList<String[]> thresholds = new java.util.ArrayList<String[]>();
        for (String color : new String[] {"rgb(255, 102, 0)", "rgb(26, 117, 255)", "rgb(255, 0, 0)"})
          thresholds.add(new String[] {threshold, color});
        // The returned text is a comma-separated list of axis objects; it is wrapped in brackets
        // below so Rhino evaluates it as an array literal.
        String yAxis = new com.dorrerio.gui.server.webreports.utils.HighchartCreatorFactoryReports().getYAxisForMultiAxisGraph(2, titles, colors, thresholds, data, kind);
        org.mozilla.javascript.Context cx = org.mozilla.javascript.Context.enter();
        try
        {
          // the chart's options take the axes as a script literal: it must evaluate
          cx.evaluateString(cx.initStandardObjects(), "[" + yAxis + "]", "yAxis", 1, null);
        }
        finally
        {
          // Exit pairs every enter, even when evaluation throws, so the thread's Rhino context
          // does not stay open.
          org.mozilla.javascript.Context.exit();
        }
      }
  }

  @Test
  public void excelReportFillsTheTemplatesCellsFromTheRun() throws Exception
  {
    ReportDataDTO dto = request("excel1");
    dto.setTemplateName("default.xlsx");
    dto.setAggTimeUnit("-1");
    dto.setExcelReportView("1");
    assertTrue(new ReportFactory().getReport(ReportUtils.EXCEL_REPORT, dto).doProcessing());
    try (Workbook wb = WorkbookFactory.create(new FileInputStream(work.resolve("webapps/logs/TR1234/reports/excelReports/excel1/excel1.xlsx").toFile())))
    {
      // Row 0, cell 1 is B1 of the remaining sheet; 26 equals Server1's CPU average asserted in
      // the HTML tests.
      assertEquals(1, wb.getNumberOfSheets()); // the template's Formula sheet is gone
      assertEquals(26.0, wb.getSheetAt(0).getRow(0).getCell(1).getNumericCellValue(), 0.001);
    }
  }

  @Test
  public void excelReportTakesTheSheetsTimeFromTheTemplate() throws Exception
  {
    try (Workbook template = new org.apache.poi.xssf.usermodel.XSSFWorkbook())
    {
      // A minimal template: a Report sheet with a placeholder in B1 and a Formula1 sheet
      // describing what fills it.
      template.createSheet("Report").createRow(0).createCell(1).setCellValue(0.0);
      org.apache.poi.ss.usermodel.Row formula = template.createSheet("Formula1").createRow(0);
      // B1 names the graph and vector, C1 gives a preset time of two minutes, 10:00:00 to
      // 10:02:00.
      formula.createCell(1).setCellValue("{\"groupId\":10001,\"graphId\":1,\"vecName\":\"AppTier>Server1\",\"typeOfData\":3,\"dc\":\"NA\"}");
      formula.createCell(2).setCellValue("{\"dataType\":3,\"presetTimeInSheet\":\"01/01/24 10:00:00 to 01/01/24 10:02:00\"}");
      // Written into the copied excel_templates folder, where the report finds the template named
      // timed.xlsx.
      try (java.io.FileOutputStream out = new java.io.FileOutputStream(work.resolve("webapps/templates/excel_templates/timed.xlsx").toFile()))
      {
        template.write(out);
      }
    }
    ReportDataDTO dto = request("excel2");
    dto.setTemplateName("timed.xlsx");
    dto.setAggTimeUnit("Minute(s)"); // five one-minute slots, but the sheet sets its own two minutes
    dto.setAggTimeValue(1);
    dto.setExcelReportView("Tab");
    dto.setReadTimeFromTemplate(true);
    assertTrue(new ReportFactory().getReport(ReportUtils.EXCEL_REPORT, dto).doProcessing());
    try (Workbook wb = WorkbookFactory.create(new FileInputStream(work.resolve("webapps/logs/TR1234/reports/excelReports/excel2/excel2.xlsx").toFile())))
    {
      assertEquals(1, wb.getNumberOfSheets());
      // The sheet is named from the template's time with slashes, colons and the spaces around
      // "to" dropped, since Excel sheet names may not contain slashes or colons.
      assertEquals("010124 100000to010124 100200", wb.getSheetName(0));
    }
  }

  @Test
  public void compareHtmlReportSetsTwoRunsSideBySide() throws Exception
  {
    ReportDataDTO dto = request("cmp1");
    // Each entry is label|run|phase|Absolute|start date|start time|end date|end time; the same run
    // appears twice under two labels, so both columns show equal values.
    dto.setMsrInfor(new String[] {"Base|1234|Total Run|Absolute|01/01/24|10:00:00|01/01/24|10:05:00", "Again|1234|Total Run|Absolute|01/01/24|10:00:00|01/01/24|10:05:00"});
    assertTrue(new ReportFactory().getReport(ReportUtils.Cmp_HTML_Report, dto).doProcessing());
    String summary = text("compareHTMLReports/cmp1/html/NSGraphSummary.html").replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ");
    // The label prefixes each metric row; min 10, max 39, avg 24.5 for Running Vusers.
    assertTrue(summary, summary.contains("Base - Running Vusers 10 39 24.5"));
    assertTrue(summary.contains("Again - Running Vusers 10 39 24.5"));
  }

  @Test
  public void compareHtmlReportMadeAgainUnderItsNameKeepsNoFileOfTheOldOne() throws Exception
  {
    ReportDataDTO dto = request("cmp2");
    dto.setMsrInfor(new String[] {"Base|1234|Total Run|Absolute|01/01/24|10:00:00|01/01/24|10:05:00", "Again|1234|Total Run|Absolute|01/01/24|10:00:00|01/01/24|10:05:00"});
    assertTrue(new ReportFactory().getReport(ReportUtils.Cmp_HTML_Report, dto).doProcessing());
    // A stale chart file placed in the report's html folder before the report is made a second
    // time under the same name.
    Path old = work.resolve("webapps/logs/TR1234/reports/compareHTMLReports/cmp2/html/NSChart99_0.html");
    Files.write(old, "a chart of the earlier report".getBytes("UTF-8"));
    assertTrue(new ReportFactory().getReport(ReportUtils.Cmp_HTML_Report, dto).doProcessing());
    assertFalse(Files.exists(old));
    assertTrue(text("compareHTMLReports/cmp2/html/NSGraphSummary.html").contains("Running Vusers"));
  }

  @Test
  public void compareWordReportSetsTwoRunsSideBySide() throws Exception
  {
    ReportDataDTO dto = request("cmpw1");
    dto.setMsrInfor(new String[] {"Base|1234|Total Run|Absolute|01/01/24|10:00:00|01/01/24|10:05:00", "Again|1234|Total Run|Absolute|01/01/24|10:00:00|01/01/24|10:05:00"});
    assertTrue(new ReportFactory().getReport(ReportUtils.Cmp_WORD_Report, dto).doProcessing());
    String rtf = text("compareWordReports/cmpw1/cmpw1.rtf");
    assertTrue(rtf.contains("CPU Utilization (Pct) - AppTier>Server1(Base)"));
    assertTrue(rtf.contains("CPU Utilization (Pct) - AppTier>Server1(Again)"));
  }

  @Test
  public void compareReportFindsTheSameServerSignatureOfTwoRunsTheSame() throws Exception
  {
    // Run 1235 is a full file copy of 1234, so both runs differ only in their labels.
    Path other = work.resolve("webapps/logs/TR1235");
    try (Stream<Path> files = Files.walk(work.resolve("webapps/logs/TR1234")))
    {
      for (Path p : (Iterable<Path>) files::iterator)
        if (!Files.isDirectory(p))
        {
          Path to = other.resolve(work.resolve("webapps/logs/TR1234").relativize(p).toString());
          Files.createDirectories(to.getParent());
          Files.copy(p, to);
        }
    }
    for (String tr : new String[] {"TR1234", "TR1235"})
    {
      // Both runs get the same jvm signature text, which the compare row must report as Same.
      Files.createDirectories(work.resolve("webapps/logs/" + tr + "/server_signatures"));
      Files.write(work.resolve("webapps/logs/" + tr + "/server_signatures/jvm.ssf"), "java 17\n".getBytes("UTF-8"));
    }
    try
    {
      ReportDataDTO dto = request("cmpsig");
      dto.setMsrInfor(new String[] {"Base|1234|Total Run|Absolute|01/01/24|10:00:00|01/01/24|10:05:00", "Other|1235|Total Run|Absolute|01/01/24|10:00:00|01/01/24|10:05:00"});
      assertTrue(new ReportFactory().getReport(ReportUtils.COMPARE_REPORT, dto).doProcessing());
      JSONArray rows = (JSONArray) new org.json.simple.parser.JSONParser().parse(text("compareReports/cmpsig/compare.report"));
      JSONArray signature = null;
      // The last row naming the jvm signature is the one checked; index 13 holds its comparison
      // result.
      for (Object row : rows)
        if (((JSONArray) row).contains("Server Signature - jvm"))
          signature = (JSONArray) row;
      assertEquals(signature.toString(), "Same", signature.get(13));
    }
    finally
    {
      try (Stream<Path> files = Files.walk(other))
      {
        files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
      }
      // Removes what was added to the shared run 1234, file before directory, since Files.delete
      // refuses a directory that is not empty.
      Files.delete(work.resolve("webapps/logs/TR1234/server_signatures/jvm.ssf"));
      Files.delete(work.resolve("webapps/logs/TR1234/server_signatures"));
    }
  }

  @Test
  public void compareReportKeepsEachCasesColumns() throws Exception
  {
    ReportDataDTO dto = request("cmpcols");
    dto.setMsrInfor(new String[] {"Base|1234|Total Run|Absolute|01/01/24|10:00:00|01/01/24|10:05:00", "Again|1234|Total Run|Absolute|01/01/24|10:00:00|01/01/24|10:05:00"});
    dto.setReportOptions(ReportUtils.SELECT_GRAPH_REPORT);
    dto.setTemplateName("sets");
    // the 90th percentile of Server1's CPU, and Server2's disk by a pattern, which the later case finds under the pattern
    String set = "{'reportSetName':'%s','graphType':%d,'arrPercentile':[90],'reportSetGraphInfo':[{'groupId':%d,'graphId':%d,'vecName':'%s'}]}";
    // Gson reads the single-quoted JSON into the template's report sets; the second set's vector
    // ends in * to match Server2's vectors by pattern.
    dto.setReportSetArray(new com.google.gson.Gson().fromJson("[" + String.format(set, "pct", ReportUtils.PERCENTILE_GRAPH, 10001, 1, "AppTier>Server1") + ","
        + String.format(set, "disk", ReportUtils.NORAMAL_GRAPH, 10028, 3, "AppTier>Server2>*") + "]", pac1.Bean.Reports.TemplateJsonDTO.TemplateReportSet[].class));
    assertTrue(new ReportFactory().getReport(ReportUtils.COMPARE_REPORT, dto).doProcessing());
    JSONArray rows = (JSONArray) new org.json.simple.parser.JSONParser().parse(text("compareReports/cmpcols/compare.report"));
    // The second-to-last row is the percentile set; index 7 is the first cell after the name and
    // the base case's 6 cells, so the later case's first value.
    JSONArray percentile = (JSONArray) rows.get(rows.size() - 2);
    assertEquals(percentile.toString(), "32", percentile.get(7)); // the later case's percentile is found
    JSONArray missing = (JSONArray) rows.get(rows.size() - 1);
    assertEquals(missing.toString(), 16, missing.size()); // name, 6 cells of the base, 8 of the later case, note
  }

  @Test
  public void netCloudCompareShowsAGeneratorWithoutTheGraphAsMissing() throws Exception
  {
    ReportDataDTO dto = request("cmpnc");
    dto.setNetCloud(true); // each case is a generator, its name the second part of the vector
    dto.setMsrInfor(new String[] {"Server1|1234|Total Run|Absolute|01/01/24|10:00:00|01/01/24|10:05:00", "Server9|1234|Total Run|Absolute|01/01/24|10:00:00|01/01/24|10:05:00"});
    dto.setReportOptions(ReportUtils.SELECT_GRAPH_REPORT);
    dto.setTemplateName("sets");
    dto.setReportSetArray(new com.google.gson.Gson().fromJson("[{'reportSetName':'cpu','graphType':" + ReportUtils.NORAMAL_GRAPH + ",'reportSetGraphInfo':[{'groupId':10001,'graphId':1,'vecName':'AppTier>Server1'}]}]", pac1.Bean.Reports.TemplateJsonDTO.TemplateReportSet[].class));
    assertTrue(new ReportFactory().getReport(ReportUtils.COMPARE_REPORT, dto).doProcessing());
    JSONArray rows = (JSONArray) new org.json.simple.parser.JSONParser().parse(text("compareReports/cmpnc/compare.report"));
    // The last row holds the one cpu set; index 1 is the first case's first cell and index 7 the
    // second case's first cell.
    JSONArray cpu = (JSONArray) rows.get(rows.size() - 1);
    assertEquals(cpu.toString(), "26", cpu.get(1)); // Server1's average
    assertEquals(cpu.toString(), "-", cpu.get(7)); // Server9 has no such graph
  }

  @Test
  public void frequencyCompareKeepsItsRowsWhenTheBaseHasNoFrequencyData() throws Exception
  {
    // run 1236: the shipped run whose CPU graph counts its samples below 30 and from 30
    Path run = work.resolve("webapps/logs/TR1236");
    // Run 1236 starts as a full file copy of 1234 and is removed in the finally block.
    try (Stream<Path> files = Files.walk(work.resolve("webapps/logs/TR1234")))
    {
      for (Path p : (Iterable<Path>) files::iterator)
        if (!Files.isDirectory(p))
        {
          Path to = run.resolve(work.resolve("webapps/logs/TR1234").relativize(p).toString());
          Files.createDirectories(to.getParent());
          Files.copy(p, to);
        }
    }
    Path gdf = run.resolve("20240101100000/testrun.gdf");
    // Only the last field of the CPU graph's line changes, from -1 to 1, so the copied run has
    // slab data for that graph while the base run keeps -1.
    Files.write(gdf, new String(Files.readAllBytes(gdf), "UTF-8").replace("CPU Utilization (Pct)|1|vector|sample|-1|-1", "CPU Utilization (Pct)|1|vector|sample|-1|1").getBytes("UTF-8"));
    // Two slabs, 0 to 30 and 30 upward, for the CPU graph.
    Files.write(run.resolve("20240101100000/testrun.pdf"), "PDF|1|Pct\nSlab|1|0-30|0|30\nSlab|1|30+|30|1000000\n".getBytes("UTF-8"));
    try
    {
      ReportDataDTO dto = request("freq");
      dto.setMsrInfor(new String[] {"Base|1234|Total Run|Absolute|01/01/24|10:00:00|01/01/24|10:05:00", "Slabs|1236|Total Run|Absolute|01/01/24|10:00:00|01/01/24|10:05:00"});
      dto.setReportOptions(ReportUtils.SELECT_GRAPH_REPORT);
      dto.setTemplateName("sets");
      dto.setReportSetArray(new com.google.gson.Gson().fromJson("[{'reportSetName':'freq','graphType':" + ReportUtils.SLABCOUNT_GRAPH + ",'chartType':" + ReportUtils.SCATTER_CHART
          + ",'reportSetGraphInfo':[{'groupId':10001,'graphId':1,'vecName':'AppTier>Server1'}]}]", pac1.Bean.Reports.TemplateJsonDTO.TemplateReportSet[].class));
      assertTrue(new ReportFactory().getReport(ReportUtils.COMPARE_REPORT, dto).doProcessing());
      // the base run's CPU has no slabs: its 6 cells are missing, the later run's mean follows them
      JSONArray rows = (JSONArray) new org.json.simple.parser.JSONParser().parse(text("compareReports/freq/compare.report"));
      // Worked: in each five samples 20, 23, 26 and 29 fall below 30 and 32 does not, so 30
      // samples give 24 and 6, whose mean is (24 + 6) / 2 = 15.
      JSONArray mean = (JSONArray) rows.get(rows.size() - 2);
      assertTrue(mean.toString(), mean.get(0).toString().startsWith("CPU Utilization (Pct) - AppTier>Server1 - Mean"));
      // Index 1 is the base run's first cell, shown as missing.
      assertEquals(mean.toString(), "-", mean.get(1));
      assertEquals(mean.toString(), "15", mean.get(7)); // 24 and 6 samples in two slabs
    }
    finally
    {
      try (Stream<Path> files = Files.walk(run))
      {
        files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
      }
    }
  }

  @Test
  public void reportsAskTheQueryServiceForTheAutoViewBysInterval() throws Exception
  {
    java.util.List<String> asked = new java.util.ArrayList<String>();
    // Port 0 lets the system pick a free port, read back below from getAddress.
    com.sun.net.httpserver.HttpServer query = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
    query.createContext("/unified_vis_data", exchange -> {
      asked.add(new String(exchange.getRequestBody().readAllBytes(), "UTF-8"));
      // Each request body is recorded and answered with a fixed JSON array; single quotes are
      // turned into double quotes before sending.
      byte[] answer = "[{'visualizationData':[{'vectorName':'errors','max':4,'min':1,'avg':2,'stdDev':1,'lastSample':3,'sampleCount':30}]}]".replace('\'', '"').getBytes("UTF-8");
      exchange.sendResponseHeaders(200, answer.length);
      exchange.getResponseBody().write(answer);
      exchange.close();
    });
    query.start();
    com.dorrerio.gui.server.webdashboard.main.WebDashboardClient client = new com.dorrerio.gui.server.webdashboard.main.WebDashboardClient("nfKey");
    client.setwDConfigurationDTO(new com.dorrerio.gui.server.webdashboard.dto.WDConfigurationDTO());
    client.getwDConfigurationDTO().setQueryHostPortValue("http://127.0.0.1:" + query.getAddress().getPort());
    // Registered under the same key the request sets as its client connection key, so the reports
    // find this client and its query host.
    DashboardServerStartup.webDashboard.getHmWebDashboardClients().put("nfKey", client);
    // A one-panel favorite whose graph carries nfQueryParam, the query sent to the local service.
    Files.write(work.resolve("webapps/sys/webdashboard/favorites/nf.json"), ("{'favName':'nf','graphTime':'WholeScenario','layoutId':-1,'layoutInfo':{'columns':1,'rowHeight':100},'numOfPanels':1,'pageInfo':[1],'panelArr':[{'panelCaption':'Errors','numOfGraphs':1,'graphStatsType':'NA','panelGraphArr':[{'groupId':10001,'graphId':1,'vecName':'AppTier>Server1','graphUniqueKeyDTO':{'groupId':10001,'graphId':1,'vectorName':'AppTier>Server1'}}],"
        + "'widget':{'col':0,'row':0,'sizeX':1,'sizeY':1,'widgetId':0,'widgetType':0},'nfQueryParam':{'environment':'env','indexPattern':'logs*','query':'*','metricAggregationField':'count','groupAggregationFields':''}}]}").replace('\'', '"').getBytes("UTF-8"));
    client.setFavoriteJsonDTO(com.dorrerio.webdashboard.favorite.utils.WebFavoriteUtils.readFavoriteJson(work.resolve("webapps/sys/webdashboard/favorites/nf.json").toString(), "nf", 0));
    try
    {
      ReportDataDTO dto = request("nf");
      dto.setReportOptions(ReportUtils.Favorite_GRAPH_REPORT);
      dto.setTemplateName("nf");
      dto.setClientConnectionKey("nfKey");
      dto.setIncludechart(false);
      for (int type : new int[] {ReportUtils.STATS_REPORT, ReportUtils.WORD_REPORT, ReportUtils.HTML_REPORT})
        assertTrue(new ReportFactory().getReport(type, dto).doProcessing());
      // Three requests in all for the three report types.
      assertEquals(3, asked.size());
      for (String request : asked) // view by -1 (Auto) over five minutes sampled every 10 s
        assertTrue(request, request.contains("\"interval\":\"10s\""));
    }
    finally
    {
      // The server, the favorite file and the client are removed so later tests see the dashboard
      // as before.
      query.stop(0);
      Files.delete(work.resolve("webapps/sys/webdashboard/favorites/nf.json"));
      DashboardServerStartup.webDashboard.getHmWebDashboardClients().remove("nfKey");
    }
  }

  @Test
  public void customPdfReportLaysOutTheWidgetsOfTheFavorite() throws Exception
  {
    // Parameters are key!value pairs joined by &.
    String params = "reportType!11&rptName!pdf1&timeFmt!Absolute&sDate!01/01/24&sTime!10:00:00&eDate!01/01/24&eTime!10:05:00&preset!Total Run&viewBy!Auto&reportOption!3&templateName!reportPdf";
    assertTrue(new ReportWebService().generateReport(params, "admin", TR + "", "false", "", "", "", "false"));
    String shown = pdfText("webapps/logs/TR1234/reports/customPdfReport/pdf1/pdf1.pdf");
    // text widget; table widget: min, max, avg, highest average first; data widget: average of Server1
    assertTrue(shown, shown.startsWith("CPU of the application tier|"));
    // Parentheses inside a PDF string keep their backslash escapes, hence the \\( and \\) in the
    // expected text.
    assertTrue(shown, shown.contains("AppTier>Server2|35|41|37.867|CPU Utilization \\(Pct\\) - AppTier>Server1|20|32|26|Server1 CPU|26 %|"));
  }

  @Test
  public void userSessionReportCountsUsersSessionsAndActivities() throws Exception
  {
    MultivaluedHashMap<String, String> query = new MultivaluedHashMap<String, String>();
    // The report window is 09:00 to 18:00 on one day.
    query.add("startDate", "01-01-2024 09:00");
    query.add("endDate", "01-01-2024 18:00");
    query.add("userName", "admin");
    query.add("testRun", TR + "");
    // Alice logs in, creates a report and logs out in session s1, bob logs in in s2, and carol
    // logs in at 19:00, after the window.
    String logs = "{'logs':[{'activityTime':'01-01-2024 10:00:00 000','userName':'alice','sessionId':'s1','moduleName':'Login','activityName':'Login'},"
        + "{'activityTime':'01-01-2024 10:05:00 000','userName':'alice','sessionId':'s1','moduleName':'Reports','activityName':'Report created','responseTime':'300'},"
        + "{'activityTime':'01-01-2024 10:30:00 000','userName':'alice','sessionId':'s1','moduleName':'Login','activityName':'Logout'},"
        + "{'activityTime':'01-01-2024 11:00:00 000','userName':'bob','sessionId':'s2','moduleName':'Login','activityName':'Login'},"
        + "{'activityTime':'01-01-2024 19:00:00 000','userName':'carol','sessionId':'s3','moduleName':'Login','activityName':'Login'}]}";
    JSONObject result = service(query).generateAuditLogReport(logs);
    String shown = pdfText("webapps/" + result.get("filePath"));
    // one day with two users and two sessions (carol logged in after the end); per user; per activity
    assertTrue(shown, shown.contains("|01-01-2024|2|2|Top-50 Users|"));
    assertTrue(shown, shown.contains("|bob|1|alice|1|Top-100 Activities|"));
    assertTrue(shown, shown.contains("|Reports|Report created|1|"));
    assertFalse(shown, shown.contains("carol"));
  }

  /** The strings that the one page of the PDF under the work path shows, each followed by '|'. */
  private static String pdfText(String relative) throws Exception
  {
    // Only one page is expected; the assertion fails the test otherwise.
    PdfReader pdf = new PdfReader(work.resolve(relative).toString());
    assertEquals(1, pdf.getNumberOfPages());
    StringBuilder shown = new StringBuilder();
    // ISO-8859-1 maps each content byte to one character, and the lazy group captures each literal
    // string shown by a Tj operator.
    Matcher text = Pattern.compile("\\((.*?)\\)Tj").matcher(new String(pdf.getPageContent(1), "ISO-8859-1"));
    while (text.find())
      shown.append(text.group(1)).append('|');
    return shown.toString();
  }

  @Test
  public void statsReportIsCreatedListedOpenedAndDeleted() throws Exception
  {
    // stats1 is made without charts so only its JSON data is checked.
    String params = "reportType!7&rptName!stats1&timeFmt!Absolute&sDate!01/01/24&sTime!10:00:00&eDate!01/01/24&eTime!10:05:00&preset!Total Run&viewBy!Auto&reportOption!0&includeChart!false";
    assertTrue(new ReportWebService().generateReport(params, "admin", TR + "", "false", "", "", "", "false"));

    MultivaluedHashMap<String, String> query = new MultivaluedHashMap<String, String>();
    query.add("testRunNum", TR + "");
    // Listing is queried by testRunNum, while removal below uses testRun.
    String list = (String) service(query).getReportsInfo();
    assertTrue(list, list.contains("stats1"));

    JSONArray stats = (JSONArray) new ReportWebService().getJSONStatsData(TR + "", "stats1", null, false);
    JSONObject cpu = null;
    for (Object set : stats)
      if ("CPU Utilization (Pct) - AppTier>Server2".equals(((JSONObject) set).get("reportSetName")))
        cpu = (JSONObject) set;
    // Element 1 of the statistics list holds Server2's row; its otherData has min at index 2 and
    // max at index 3.
    JSONArray row = (JSONArray) ((JSONObject) ((JSONArray) cpu.get("statsGraphDataDTOList")).get(1)).get("otherData");
    assertEquals("35", row.get(2)); // min
    assertEquals("41", row.get(3)); // max

    query = new MultivaluedHashMap<String, String>();
    query.add("testRun", TR + "");
    query.add("report_name", "stats1");
    query.add("report_type", "Stats");
    // Removal must take both the report folder and its entry in the run's availableInfo.json.
    assertTrue(service(query).removeReport());
    assertFalse(new File(work.toFile(), "webapps/logs/TR1234/reports/statsReports/stats1").exists());
    assertFalse(text("availableInfo.json").contains("stats1"));
  }

  @Test
  public void regeneratedStatsReportKeepsNoChartOfTheOldOne() throws Exception
  {
    // A chart left in the images folder of a stats report of the same name before it is generated.
    File old = new File(work.toFile(), "webapps/logs/TR1234/reports/statsReports/stats2/images/netstorm_Old_Graph.png");
    old.getParentFile().mkdirs();
    Files.write(old.toPath(), new byte[] {1});
    String params = "reportType!7&rptName!stats2&timeFmt!Absolute&sDate!01/01/24&sTime!10:00:00&eDate!01/01/24&eTime!10:05:00&preset!Total Run&viewBy!Auto&reportOption!0&includeChart!false";
    assertTrue(new ReportWebService().generateReport(params, "admin", TR + "", "false", "", "", "", "false"));
    assertFalse(old.exists());
    assertTrue(text("statsReports/stats2/stats.json").contains("CPU Utilization (Pct)"));
  }

  @Test
  public void trendCompareListsTheRunsOfTheScenarioFromTheController() throws Exception
  {
    Files.createDirectories(work.resolve("bin"));
    // The controller's test listing command is copied into bin; REPLACE_EXISTING allows a rerun on
    // the shared work path.
    Files.copy(new File("../work/bin/nsu_show_test_logs").toPath(), work.resolve("bin/nsu_show_test_logs"), java.nio.file.StandardCopyOption.REPLACE_EXISTING, java.nio.file.StandardCopyOption.COPY_ATTRIBUTES);
    MultivaluedHashMap<String, String> query = new MultivaluedHashMap<String, String>();
    query.add("proj", "default");
    query.add("subProj", "default");
    query.add("scen", "sample");
    query.add("preset", "Total run");
    // tRDur 00:05:00 is the span from 10:00:00 to 10:05:00; start is its offset in the run.
    assertEquals("[{\"msr\":\"default-1234-01/01/24\",\"tr\":\"1234\",\"sd\":\"01/01/24\",\"st\":\"10:00:00\",\"ed\":\"01/01/24\",\"et\":\"10:05:00\",\"tRDur\":\"00:05:00\",\"start\":\"00:00:00\"}]",
        service(query).getStartEndTimeOfTR());
    // putSingle replaces the scenario; no run belongs to it, giving an empty array.
    query.putSingle("scen", "other");
    assertEquals("[]", service(query).getStartEndTimeOfTR());
  }

  @Test
  public void excelReportExtensionLeavesTheServersCertificateChecks() throws Exception
  {
    // The JVM-wide HTTPS defaults are captured and must be the very same objects after the call.
    SSLSocketFactory factory = HttpsURLConnection.getDefaultSSLSocketFactory();
    HostnameVerifier verifier = HttpsURLConnection.getDefaultHostnameVerifier();
    assertEquals("xlsx", new ReportWebService().getExcelReportExt("{\"url\":\"https://127.0.0.1:1/logs/TR1234/reports/excelReports/excel1.xls\"}"));
    assertSame(factory, HttpsURLConnection.getDefaultSSLSocketFactory());
    assertSame(verifier, HttpsURLConnection.getDefaultHostnameVerifier());
  }

  @Test
  public void excelTemplateIsDeletedOnlyInItsFolder() throws Exception
  {
    // kept.xlsx sits one level above excel_templates, beside the folder.
    File templates = new File(work.toFile(), "webapps/templates/excel_templates");
    File kept = new File(templates.getParentFile(), "kept.xlsx");
    Files.write(kept.toPath(), new byte[] {1});
    File mine = new File(templates, "mine.xlsx");
    Files.write(mine.toPath(), new byte[] {1});
    Files.write(new File(templates, "mine.json").toPath(), new byte[] {1});
    MultivaluedHashMap<String, String> query = new MultivaluedHashMap<String, String>();
    query.add("templateName", "mine.xlsx");
    // Deleting mine.xlsx also takes mine.json of the same base name.
    service(query).deleteTemplate();
    assertFalse(mine.exists());
    assertFalse(new File(templates, "mine.json").exists());

    // A name that climbs out with .. leaves the file outside excel_templates in place.
    query.putSingle("templateName", "../kept.xlsx");
    service(query).deleteTemplate();
    assertTrue(kept.exists());
  }

  @Test
  public void serverDetailIsReadOnlyFromTheTestRuns() throws Exception
  {
    // One file inside run 1234's folder and one directly under webapps.
    File detail = new File(work.toFile(), "webapps/logs/TR1234/serverDetail.txt");
    Files.write(detail.toPath(), "Server1\n".getBytes("UTF-8"));
    File other = new File(work.toFile(), "webapps/serverDetail.txt");
    Files.write(other.toPath(), "Server2\n".getBytes("UTF-8"));
    // The second path passes through logs/.. to webapps/serverDetail.txt; only the first is read,
    // giving base ",Server1" and an empty compare.
    assertEquals("[{\"base\":\",Server1\",\"compare\":\"\"}]",
        new ReportWebService().getServerDetail(detail.getPath(), work + "/webapps/logs/../serverDetail.txt"));
  }
}
