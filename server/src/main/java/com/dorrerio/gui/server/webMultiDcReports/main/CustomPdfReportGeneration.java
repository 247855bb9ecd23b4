/*
 * Builds a multi-widget PDF report for one test run from the settings carried in a
 * ReportGenerationJsonDataDTO. init copies those settings into fields. chartGeneration then wipes
 * and recreates the run's report directory and passes each graph widget's series to
 * ReportHighChartGenerateAndSave, rendering them in one PhantomJS batch when that is enabled.
 * reportGeneration writes reportName.pdf into the same directory by laying the widgets into an
 * iText PdfPTable grid, grouping them by each widget's row value and starting a new page and table
 * at page-break widgets. The three hooks share state through fields, so they must run in that
 * order on one instance, because later steps read fields that earlier ones set.
 */
package com.dorrerio.gui.server.webMultiDcReports.main;

import com.dorrerio.gui.server.webMultiDcReports.dto.ReportChartDataDTO;
import com.dorrerio.gui.server.webMultiDcReports.dto.ReportGenerationJsonDataDTO;
import com.dorrerio.gui.server.webMultiDcReports.dto.ReportLowerPaneDataDTO;
import com.dorrerio.gui.server.webMultiDcReports.utils.ReportHighChartGenerateAndSave;
import com.dorrerio.gui.server.webreports.dto.ReportDataDTO;
import com.dorrerio.gui.server.webreports.main.CustomPdfReportProcessor;
import com.dorrerio.gui.server.webreports.utils.PhantomJSInfoUtils;
import com.dorrerio.gui.server.webreports.utils.ReportGraphUtils;
import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Color;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import org.apache.commons.io.FileUtils;
import pac1.Bean.Config;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.Reports.ReportUtils;

/**
 * Report generator that supplies the init, chartGeneration and reportGeneration hooks of
 * ReportGeneration. The instance holds per-report state, so each object serves one report.
 */
public class CustomPdfReportGeneration extends ReportGeneration {

  /**
   * Tag passed as the class name to every Log call in this class.
   */
  private static String className = "CustomPdfReportGeneration";
  /**
   * Holds all report settings; the default instance is replaced by the DTO from ReportDataDTO in
   * the constructor before any hook reads it.
   */
  ReportGenerationJsonDataDTO rportGenerationDataJsonDTO = new ReportGenerationJsonDataDTO();
  public CustomPdfReportGeneration(ReportDataDTO reportDataDTO) {

    super(reportDataDTO);
    rportGenerationDataJsonDTO = reportDataDTO.getRptGenDataJsonDto(); 

  }


  /**
   * Values above 0 log method entry; values above 1 also log paths and helper-method calls.
   */
  private byte debugLevel = (byte)ModuleDebugLevel.reportLogs;

  private boolean isElapsed = false;
  private boolean isTrend = false;

  /**
   * Sample timestamps, passed unchanged to chart creation together with the elapsed and trend
   * flags.
   */
  private long[] arrTimeStampNormal = null;
  private int reportType = -1;
  private String reportName = "";
  private int numTestRun = -1;

  private boolean isIncludeChart = false;
  /**
   * One lower-pane entry per widget, in layout order; chartGeneration pairs entry i with chart
   * entry i, so it must be at least as long as reportChartDataDTO.
   */
  private ReportLowerPaneDataDTO[] arrLPD = null;

  private ReportChartDataDTO[] reportChartDataDTO = null;

  /**
   * Stays empty until createPdfReportDirectory accepts the path; writeCustomPdfReport refuses to
   * write while it is null or empty.
   */
  private String customPdfReportNameDir = "";

  /**
   * Layout as a JSON string, expected to hold a panelLayoutDTO object with a widgets array, and a
   * top-level columns value.
   */
  private String layoutJSON = "";
  
  private String viewBy = "";


  private boolean isFromPanel = false;

  /*
    Intialize the all class variable which used in this class
  */
  @Override
  public void init() {
    try
    {
      if (debugLevel > 0)
          Log.debugLogAlways(className, "init", "", "", "method started");

      isElapsed = rportGenerationDataJsonDTO.isElasped();
      isTrend = rportGenerationDataJsonDTO.isTrend();
      arrTimeStampNormal =  rportGenerationDataJsonDTO.getArrayTimeStamp();

      reportType = rportGenerationDataJsonDTO.getReportType();
      reportName = rportGenerationDataJsonDTO.getReportName();
      // numTestRun also selects the base directory in getCustomPdfReportBaseDir, so init has to
      // run before any directory or path work.
      numTestRun = rportGenerationDataJsonDTO.getNumTestRun();

      arrLPD = rportGenerationDataJsonDTO.getArrayLowerPaneData();
      isIncludeChart = rportGenerationDataJsonDTO.isIncludeChart();

      reportChartDataDTO = rportGenerationDataJsonDTO.getArrayChartData();

      layoutJSON = rportGenerationDataJsonDTO.getLayoutJSON();
      viewBy = rportGenerationDataJsonDTO.getViewBy();

      isFromPanel = rportGenerationDataJsonDTO.isFromPanel();
    }
    catch (Exception e) {
      // Errors are only logged, and fields keep their defaults; for example, a null
      // reportChartDataDTO later makes chartGeneration throw on length, log the error and return
      // false.
      Log.stackTraceLog(className, "init", "", "", "Exception - ", e);
    }
  }

  /*
   In this method we check the charts data is present or not if present then isChartPresent variable 
  is set as true and use for use phantom js server
  */
  @Override
  public boolean chartGeneration() {
    try
    {
      if (debugLevel > 0)
        Log.debugLogAlways(className, "chartGeneration", "", "", "Method called");

      // The report directory is created here and nowhere else, so reportGeneration only finds a
      // usable customPdfReportNameDir after this method has run.
      createPdfReportDirectory();

      if(customPdfReportNameDir == null || customPdfReportNameDir.equals(""))
      {
        Log.errorLog(className, "chartGeneration", "", "", "Invalid report name = " + reportName);
        return false;
      }

      // Sized with the number of chart entries. The same object is asked per widget whether
      // PhantomJS is enabled, and renders all charts at the end.
      PhantomJSInfoUtils phantomJSInfoUtils   = new PhantomJSInfoUtils(debugLevel, reportChartDataDTO.length);

      boolean isChartPresent = false;
      for(int i = 0; i < reportChartDataDTO.length; i++)
      {
        // The freshly built DTO is replaced at once by entry i, which describes the same widget as
        // arrLPD[i].
        ReportChartDataDTO rportChartDataDTO = new ReportChartDataDTO();
        rportChartDataDTO = reportChartDataDTO[i];
          int widgetType = -1;
          widgetType = arrLPD[i].getWidgetType();
          // A widget type of -1 means the lower-pane entry carries no type. The type is then read
          // from the layout widget at the entry's reportSetIndex, which need not equal i.
          if(widgetType == -1)
          {
                if(layoutJSON == null)
                {
                  Log.errorLog(className, "chartGeneration", "", "", "layoutJSON is null for reportSetIndex: " + i);
                  continue;
                }

                JSONParser jsonParser = new JSONParser();
                // The layout is parsed again for each widget whose type is unknown. A parse error
                // leaves the loop through the outer catch, so the whole method returns false.
                JSONObject jsonObject = (JSONObject) jsonParser.parse(layoutJSON);
                if(jsonObject == null || jsonObject.get("panelLayoutDTO") == null)
                {
                  Log.errorLog(className, "chartGeneration", "", "", "panelLayoutDTO is null for reportSetIndex: " + i);
                  continue;
                }

                JSONObject panelLayoutDTO = (JSONObject)jsonObject.get("panelLayoutDTO");

                JSONArray widgetsJsonArray = (JSONArray) panelLayoutDTO.get("widgets");

                if(widgetsJsonArray == null || widgetsJsonArray.get(arrLPD[i].getReportSetIndex()) == null)
                {
                  Log.errorLog(className, "chartGeneration", "", "", "widgetLayout is null for reportSetIndex: " + i);
                  continue;
                }
                JSONObject widgetLayout = (JSONObject)widgetsJsonArray.get(arrLPD[i].getReportSetIndex());
                // The type is stored as a JSON value of any kind, so it is converted through its
                // string form before parsing.
                widgetType = Integer.parseInt(widgetLayout.get("widgetType").toString());
          }
          if(widgetType == ReportUtils.GRAPH_TYPE_WIDGET_SECTION)
          {
           
            // A graph widget without series data yields no chart, but the other widgets are still
            // processed.
            if(rportChartDataDTO.getArraySeriesData() == null || rportChartDataDTO.getArraySeriesData().length == 0)
            {
              Log.errorLog(className, "chartGeneration", "", "",  "rportChartDataDTO.getArraySeriesData() is null for index: "+ i);
              continue;
            }
            if(isChartPresent == false)
              isChartPresent = true;
            String filePath = null;
              // The JSON file path is resolved only when PhantomJS is enabled; otherwise
              // createChart receives a null path.
              if(phantomJSInfoUtils.isPhantomJSEnabled())
                filePath = ReportHighChartGenerateAndSave.getJsonFilePath(numTestRun, reportName, reportType, 1);
              ReportHighChartGenerateAndSave.createChart(filePath, rportChartDataDTO, numTestRun, reportType, isTrend, isElapsed, arrTimeStampNormal, reportName, viewBy);//create JSON file
          }
          else
          {
            Log.errorLog(className, "chartGeneration", "", "",  "widget is not graph type for index: "+ i);
          }
      }
      // Rendering happens once, after every chart JSON file is written, and only if at least one
      // graph widget had data.
      if(phantomJSInfoUtils.isPhantomJSEnabled() && isChartPresent)
        phantomJSInfoUtils.createChartsFromJson(reportType, numTestRun, reportName, 1, false, debugLevel, true, false);

      // Returns true even when every widget was skipped; only an exception gives false.
      return true; 
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "chartGeneration", "", "", "Exception", e);
      return false;
    }
  }

  /*
    In this method we call writeCustomPdfReport() and return true on 
   success or false on failure
  */
  @Override
  public boolean reportGeneration()
  { 
    try
    {
      if (debugLevel > 0)
        Log.debugLogAlways(className, "reportGeneration", "", "", "Method called");

    return writeCustomPdfReport();
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className,"reportGeneration","","","Exception",e);
      return false;
    }

  }

  /*
    In This method we create the report directory
   */
  private void createPdfReportDirectory()
  {
    try
    {
      if(debugLevel > 1)
        Log.debugLogAlways(className, "createWordReportDirectory", "", "", "method start.");
      
      // Example: numTestRun 1234 and reportName Weekly give the base path with /Weekly appended.
      // The name is checked before the field is set, so a rejected name leaves
      // customPdfReportNameDir empty.
      String reportDir = getCustomPdfReportBaseDir() + "/" + reportName;
      // A name such as ../other resolves to a sibling of customPdfReport and is rejected. This
      // stops the delete below from reaching outside the base directory.
      if(!isInsideReportBaseDir(reportDir))
      {
        Log.errorLog(className, "createWordReportDirectory", "", "", "Invalid report name = " + reportName);
        return;
      }
      customPdfReportNameDir = reportDir;
      File file = new File(customPdfReportNameDir);

      // An existing directory of the same name is removed with its contents, so the report starts
      // from an empty directory; the delete result is only logged.
      if(file.exists())
      {
        boolean status = FileUtils.deleteQuietly(file);
        Log.errorLog(className, "createWordReportDirectory", "", "", "customPdfReportNameDir=" + customPdfReportNameDir + " is already exists hence we first delet then create a new directory . Previously created directory deleted status is " + status);
      }

      //creating customPdfReportNameDir
      file.mkdirs();
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "createWordReportDirectory", "", "", "Exception - ", e);
    }

  }

  private String getCustomPdfReportBaseDir()
  {
    // Example: numTestRun 1234 gives workPath/webapps/logs/TR1234/reportsMD/customPdfReport.
    return Config.getWorkPath() + "/webapps/logs/" + "TR"+numTestRun+ "/reportsMD/customPdfReport";
  }

  private boolean isInsideReportBaseDir(String path) throws IOException
  {
    // Both paths are made canonical, so dot segments and symbolic links are resolved before the
    // comparison.
    String base = new File(getCustomPdfReportBaseDir()).getCanonicalPath();
    String target = new File(path).getCanonicalPath();
    // Appending the separator stops a sibling such as customPdfReportOld from matching just by
    // sharing the prefix. The base directory itself also counts as inside.
    return target.equals(base) || target.startsWith(base + File.separator);
  }

  private boolean writeCustomPdfReport() {
    Document doc = null;
    FileOutputStream fos = null;
    try {
        // Pages are 800 by 1000 points on a white background; the 800 width is the same figure
        // used below to derive widget heights.
        Rectangle one = new Rectangle(800, 1000);
        one.setBackgroundColor(Color.white);
        doc = new Document(one);
        String customPdfReportPath = customPdfReportNameDir +"/"+reportName+".pdf";
        if(debugLevel > 1)
          Log.debugLogAlways(className, "writeCustomPdfReport","","","customPdfReportPath = "+customPdfReportPath);

        // The full file path is checked again, since reportName is also part of the file name.
        if(customPdfReportNameDir == null || customPdfReportNameDir.equals("") || !isInsideReportBaseDir(customPdfReportPath))
        {
          Log.errorLog(className, "writeCustomPdfReport","","" , "Invalid report path for report name = " + reportName);
          return false;
        }

        fos = new FileOutputStream(customPdfReportPath);
        // The page event is registered before doc.open, so the header and footer handler from
        // CustomPdfReportProcessor is called for the first page as well.
        PdfWriter writer = PdfWriter.getInstance(doc, fos);
        CustomPdfReportProcessor.MyFooterHeader event = new CustomPdfReportProcessor.MyFooterHeader();
        writer.setPageEvent(event);
        doc.setPageSize(one);
        // iText margin order is left, right, top, bottom, in points.
        doc.setMargins(21, 21, 50, 42);

        doc.open();  

        JSONParser jsonParser = null;
        JSONObject jsonObject = null;
        JSONArray widgetsJsonArray = null;
        int totalColumn = -1;

        // The document is already open at this point; returning here relies on the finally block
        // to close it and the stream.
        if(arrLPD == null)
        {
          Log.errorLog(className, "writeCustomPdfReport","","" , "arrLPD is null");
          return false;
        }
      
        jsonParser = new JSONParser();
        
        // A total column count set in the DTO wins; -1 means unset, and the count is then taken
        // from the layout JSON.
        if(rportGenerationDataJsonDTO.getTotalColumn() != -1)
          totalColumn = Integer.parseInt(rportGenerationDataJsonDTO.getTotalColumn()+"");
        else
        {
          if(layoutJSON == null)
          {
            Log.errorLog(className, "writeCustomPdfReport","","","layoutJSON is null ");
            return false;
          }

          jsonObject = (JSONObject) jsonParser.parse(layoutJSON);

          if(jsonObject.get("panelLayoutDTO") == null)
          {
            Log.errorLog(className, "writeCustomPdfReport","","","panelLayoutJSON is null ");
            return false;
          }
          
          // The count is read from the top-level columns key, while the check above only tests
          // that panelLayoutDTO is present.
          totalColumn = Integer.parseInt(jsonObject.get("columns")+"");
        }
        // The layout is parsed again whichever source gave totalColumn, so that the shared widgets
        // array is available for the loop.
        if(layoutJSON != null)
        {
          jsonObject = (JSONObject) jsonParser.parse(layoutJSON);
          if(jsonObject != null && jsonObject.get("panelLayoutDTO") != null)
          {
            JSONObject panelLayoutJsonObject = (JSONObject)jsonObject.get("panelLayoutDTO");
            widgetsJsonArray = (JSONArray) panelLayoutJsonObject.get("widgets");
          }
        }

        //creating pdf table with number of column
        PdfPTable table = new PdfPTable(totalColumn);
        table.setWidthPercentage(100);
        // nxtRow holds the row of the following widget, or -1 when that widget is a page break or
        // unknown. colsum sums the sizeX values already placed in the current row.
        int nxtRow = -1;

        int colsum = 0;
        int arrLength = arrLPD.length;
        int colspan = totalColumn;

        for (int reportSetIndex = 0; reportSetIndex < arrLength; reportSetIndex++) 
        {
          if(arrLPD[reportSetIndex] == null)
          {
            Log.errorLog(className, "writeCustomPdfReport", "", "","arrLPD is null for reportSetIndex: "+reportSetIndex);
            continue;
          }
          JSONObject widgetLayout = null;

          // When the shared widgets array exists, it is used with the entry's reportSetIndex. Only
          // without it is the entry's own layout object parsed.
          if(widgetsJsonArray == null && arrLPD[reportSetIndex].getLayoutObject() != null)
            widgetLayout = (JSONObject) jsonParser.parse(arrLPD[reportSetIndex].getLayoutObject());
          else if(widgetsJsonArray != null && arrLPD[reportSetIndex].getReportSetIndex() !=  - 1)
            widgetLayout = (JSONObject)widgetsJsonArray.get(arrLPD[reportSetIndex].getReportSetIndex());
          else
          {
            Log.errorLog(className, "writeCustomPdfReport", "", "", "widgetLayout getReportSetIndex is -1 for reportSetIndex:" + reportSetIndex);
            continue;
          }
            
          if(widgetLayout == null)
          {
            Log.errorLog(className, "writeCustomPdfReport", "", "", "widgetLayout is null for reportSetIndex: " + reportSetIndex);
            continue; 
          }
          int widgetId = Integer.parseInt(widgetLayout.get("widgetId").toString());
          int widgetType = Integer.parseInt(widgetLayout.get("widgetType").toString());
          PdfPCell cell = new PdfPCell();
          int row = Integer.parseInt(widgetLayout.get("row").toString());
          
          // The last widget looks at its own row, but the condition at the colspan step still
          // treats it as closing its row.
          if(reportSetIndex == arrLength - 1)
          {
          
            nxtRow = row;
          }
          else
          {
          
                JSONObject widgetLayout_nxt = null;

                // The look-ahead checks the next entry's own layout object first, the reverse of
                // the order used for the current widget.
                if(arrLPD[reportSetIndex + 1].getLayoutObject() != null)
                {
                  widgetLayout_nxt = (JSONObject)jsonParser.parse(arrLPD[reportSetIndex + 1].getLayoutObject());
                }
                else
                {
                  if(widgetsJsonArray != null && arrLPD[reportSetIndex + 1].getReportSetIndex() != -1)
                    widgetLayout_nxt = (JSONObject)widgetsJsonArray.get(arrLPD[reportSetIndex + 1].getReportSetIndex());
                  else
                    Log.errorLog(className, "writeCustomPdfReport", "", "", "widgetLayout_nxt widgetsArray is null for reportSetIndex:" + reportSetIndex);
                }

              //null check condition because sometimes it will be on last row or widgets_nxt will be empty and cause exception.
                if(widgetLayout_nxt != null)
                {
                  nxtRow = Integer.parseInt(widgetLayout_nxt.get("row").toString());
                  int widgetTyp = Integer.parseInt(widgetLayout_nxt.get("widgetType").toString());
                  //we are handling page breaker here. if the next widget is pagebreaker then nxtRow set to -1 to create a new row for the next one.
                  if(widgetTyp == ReportUtils.PAGE_BREAK_LINE_SPERATOR)
                  {
                    nxtRow = -1;
                  }
                }
          
          }
          
          // sizeX is the widget's width in grid columns.
          int colVal = Integer.parseInt(widgetLayout.get("sizeX").toString());
          
          // Every widget but the last in a row gets its own sizeX, and the last gets whatever is
          // left. Example: with 12 columns and widgets of sizeX 6 and 3 in one row, the first
          // spans 6 (colsum 6) and the second spans 12 - 6 = 6, not 3.
          if(row == nxtRow && reportSetIndex != arrLength - 1)
          {
            colsum += colVal;
            colspan = colVal;
          }
          else
          {
            colspan = totalColumn - colsum;
            colsum = 0;

          }

          if (widgetType == ReportUtils.GRAPH_TYPE_WIDGET_SECTION) 
          {
            String arrHeaderName = (arrLPD[reportSetIndex].getReportSetName());
           
            if(arrHeaderName == null || arrHeaderName.equals(""))
            {
              cell = new PdfPCell();
            }
            else
            {
              // Names longer than 64 characters are cut to their first 63; a name of exactly 64 is
              // kept.
              if(arrHeaderName.length() > 64)
                  arrHeaderName = arrHeaderName.substring(0,63);
              // The image name joins the set name, graph type and chart type with underscores, and
              // is passed together with the report directory.
              String filename = arrHeaderName + "_" + arrLPD[reportSetIndex].getGraphType() + "_" + arrLPD[reportSetIndex].getChartType();

              cell = new PdfPCell(CustomPdfReportProcessor.createGraphImageSection(filename, colspan, totalColumn, customPdfReportNameDir, true));
            }

          }
          else if (widgetType == ReportUtils.DATA_TYPE_WIDGET_SECTION) 
          {
            int sizeY = Integer.parseInt(widgetLayout.get("sizeY").toString());
            // 800 / totalColumn is integer division. Example: 12 columns give 66, and sizeY 2
            // gives a height of 132.
            float fheight = 800 / totalColumn;
            fheight = sizeY * fheight;
            JSONObject dataWidgetJson = (JSONObject)widgetLayout.get("dataWidget");
            // The height gives the value cell of the data widget a fixed height; see
            // createDataTypeWidgetSection.
            cell = createDataTypeWidgetSection(arrLPD[reportSetIndex], dataWidgetJson, fheight);
          }
          else if (widgetType == ReportUtils.TABULAR_TYPE_WIDGET_SECTION)
          {
            //empty cell if metrics name header is null.
            
            if(arrLPD[reportSetIndex].getArrayHeaderName() == null || arrLPD[reportSetIndex].getArrayHeaderName().length == 0)
            {
              cell = new PdfPCell();
            }
            else
              cell = new PdfPCell(createLowerPaneSection(arrLPD[reportSetIndex], widgetLayout));
          }
          else if (widgetType == ReportUtils.TEXT_TYPE_WIDGET_SECTION) 
          {
            JSONObject jsonObj = (JSONObject)widgetLayout.get("textWidget");
            cell = new PdfPCell(CustomPdfReportProcessor.createTextDiscriptionSection(jsonObj));
            //empty text gets a fixed height from its sizeY, otherwise the cell is not displayed.
            String txt = jsonObj.get("text").toString();
            if(txt.equalsIgnoreCase("") || txt.equalsIgnoreCase(" "))
            {
              int sizeY = Integer.parseInt(widgetLayout.get("sizeY").toString());
              // With 12 columns and sizeY 3 this gives 66 * 3 = 198 points.
              float fheight = 800 / totalColumn;
              fheight = sizeY * fheight;
              cell.setFixedHeight(fheight);
            }
          } 
          else if (widgetType == ReportUtils.HEALTH_TYPE_WIDGET_SECTION) 
          {
            JSONObject jsonObj = (JSONObject)widgetLayout.get("healthWidget");
            double[] healthValues = getDataForHealthWidgetSection(arrLPD[reportSetIndex], jsonObj);
            // A null result, from missing data or a parse failure, becomes an empty cell instead
            // of failing the page.
            if(healthValues == null)
              cell = new PdfPCell();
            else
            {
              cell  = new PdfPCell(CustomPdfReportProcessor.createHealthWidgetSection(arrLPD[reportSetIndex].getReportSetName(), healthValues, jsonObj));
            }
          }
          else if (widgetType == ReportUtils.STATIC_IMAGE_TYPE_WIDGET_SECTION) 
          {
            cell = new PdfPCell(CustomPdfReportProcessor.createStaticImageSection((JSONObject)widgetLayout.get("imageWidget")));
          }
          else if (widgetType == ReportUtils.PAGE_BREAK_LINE_SPERATOR) 
          {
            // The filled table is added and a new page and table are started. The continue skips
            // the cell settings below, so the break widget adds no cell.
            doc.add(table);
            doc.newPage();
            table = new PdfPTable(totalColumn);
            table.setWidthPercentage(100);
            continue;
          }
          else if(widgetType == ReportUtils.TABULAR_DATA_FROM_FILE_WIDGET_SECTION)
          {
            // Renders the widget's fileImportWidgetDTO section through CustomPdfReportProcessor.
            cell = new PdfPCell(CustomPdfReportProcessor.createFileDataSection((JSONObject)widgetLayout.get("fileImportWidgetDTO")));
          }
          else
          {
            Log.errorLog(className, "writePdfReport", "", "", "widget type is not supported, widget type: " + widgetType);
            continue;
          }
          // colspan comes from the row grouping above; every widget cell has 3 points of padding
          // and no border.
          cell.setColspan(colspan);
          cell.setPadding(3f);
          cell.setBorder(Rectangle.NO_BORDER);
          table.addCell(cell);
        }
        // Adds the table still open after the last page break, which holds the widgets of the last
        // page.
        doc.add(table);
        doc.close();
      // The writer is closed after the document. The finally block then only closes the document
      // if it is still open, and closes the file stream.
      writer.close();
      
      return true;
    } 
    catch(Exception e) 
    {
      Log.stackTraceLog(className, "writePdfReport", "", "", "Exception - ", e);
      return false;
    }
    finally
    {
      try
      {
        if(doc != null && doc.isOpen())
          doc.close();
      }
      catch(Exception e)
      {
        Log.stackTraceLog(className, "writePdfReport", "", "", "Exception - ", e);
      }
      try
      {
        if(fos != null)
          fos.close();
      }
      catch(IOException e)
      {
        Log.stackTraceLog(className, "writePdfReport", "", "", "Exception - ", e);
      }
    }
  }


  /**
   * Returns one value per graph data object, chosen by the widget's dataAttrName; null means no
   * data or a parse failure, which the caller turns into an empty cell.
   */
  private double[] getDataForHealthWidgetSection(ReportLowerPaneDataDTO reportLowerPaneDataDTO, JSONObject json)
  {
    try
    {
      ReportLowerPaneDataDTO.GraphDataObject[] graphDataObject = reportLowerPaneDataDTO.getArrayGraphDataObject();
      if(graphDataObject == null)
      {
        Log.errorLog(className, "getDataForHealthWidgetSection", "", "", "graphDataObject is null");
        return (double[])null;
      }
      int healthDataLength = graphDataObject.length;
      double[] healthValues = new double[healthDataLength];
      String dataAttrName = json.get("dataAttrName").toString();

      for(int i = 0; i < healthDataLength; i++)
      {
        String[] value = graphDataObject[i].getGraphData();
        // Index mapping into each graph data row: min 0, max 1, avg 2, stddev 3, lastSample 4,
        // sampleCount 5. Any other name falls back to avg. Example: three objects and max give
        // [row0[1], row1[1], row2[1]], and vectorCount gives [3.0, 3.0, 3.0].
        double val = 0.0;
        if(dataAttrName.equalsIgnoreCase("min"))
          val = Double.parseDouble(value[0]);
        else if(dataAttrName.equalsIgnoreCase("max"))
          val = Double.parseDouble(value[1]);
        else if(dataAttrName.equalsIgnoreCase("avg"))
          val = Double.parseDouble(value[2]);
        else if(dataAttrName.equalsIgnoreCase("stddev"))
          val = Double.parseDouble(value[3]);
        else if(dataAttrName.equalsIgnoreCase("lastSample"))
          val = Double.parseDouble(value[4]);
        else if(dataAttrName.equalsIgnoreCase("sampleCount"))
          val = Double.parseDouble(value[5]);
        else if(dataAttrName.equalsIgnoreCase("vectorCount"))
          val = healthDataLength;
        else
          val = Double.parseDouble(value[2]);

        healthValues[i] = val;
      }
      return healthValues;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "getDataForHealthWidgetSection", "", "", "Exception - ", e);
      return (double[])null;
    }
  }

  /**
   * Builds a single-value card for one report set; the parameter arrLPD hides the field of the
   * same name, so here it is a single entry.
   */
  private PdfPCell createDataTypeWidgetSection(ReportLowerPaneDataDTO arrLPD, JSONObject jsonObj, float height)
  {
    if(debugLevel > 1)
      Log.debugLogAlways(className, "createDataTypeWidgetSection", "", "", "method called.");
    PdfPCell cell = new PdfPCell();
    PdfPTable table_gp = new PdfPTable(1);
    try
    {
      if(arrLPD == null)
      {
        Log.errorLog(className, "createDataTypeWidgetSection", "", "", "data is not present for widget.");
          // Failures return the empty cell created at the start; the widget then keeps its place
          // in the grid with nothing in it.
          return cell;
      }
      String dataDispName = jsonObj.get("dataDisplayName").toString();
      String dataAttr = jsonObj.get("dataAttrName").toString();
      String valueSuffix = jsonObj.get("suffix").toString();
      String valuePrefix = jsonObj.get("prefix").toString();

      String dataValue = "";
      ReportLowerPaneDataDTO.GraphDataObject[] graphDataObject = arrLPD.getArrayGraphDataObject();
      if(graphDataObject == null)
      {
        Log.errorLog(className, "createDataTypeWidgetSection", "", "", "graphDataObject is not present");
          return cell;
      }

      // Only the first graph data object feeds the value, so an empty array throws on index 0 and
      // the catch returns the empty cell.
      int valuesLength = graphDataObject.length;

      // Same index mapping as getDataForHealthWidgetSection. avg has no branch of its own and is
      // reached through the default index 2.
      if(dataAttr.equalsIgnoreCase("min"))
        dataValue = graphDataObject[0].getGraphData()[0];
      else if(dataAttr.equalsIgnoreCase("max"))
        dataValue = graphDataObject[0].getGraphData()[1];
      else if(dataAttr.equalsIgnoreCase("stddev"))
        dataValue = graphDataObject[0].getGraphData()[3];
      else if(dataAttr.equalsIgnoreCase("lastSample"))
        dataValue = graphDataObject[0].getGraphData()[4];
      else if(dataAttr.equalsIgnoreCase("sampleCount"))
        dataValue = graphDataObject[0].getGraphData()[5];
      else if(dataAttr.equalsIgnoreCase("vectorCount"))
        dataValue = String.valueOf(valuesLength);
      else
        dataValue = graphDataObject[0].getGraphData()[2];

      Font dataDispNamefont = FontFactory.getFont("Calibri", 12f);
      dataDispNamefont.setStyle(Font.BOLD);
      Phrase phrase = new Phrase(dataDispName, dataDispNamefont);
      PdfPCell reportSetNamecell = new PdfPCell(phrase);
      reportSetNamecell.setHorizontalAlignment(Element.ALIGN_LEFT);
      reportSetNamecell.setVerticalAlignment(Element.ALIGN_CENTER);
      // Inner borders are removed on the four stacked cells, so they render as one outlined box:
      // title, spacer, value and set name.
      reportSetNamecell.setBorderWidthBottom(0f);
      table_gp.addCell(reportSetNamecell);

      Phrase phrase2 = new Phrase("", dataDispNamefont);
      PdfPCell headerCell = new PdfPCell(phrase2);
      headerCell.setBorderWidthBottom(0f);
      headerCell.setBorderWidthTop(0f);
      table_gp.addCell(headerCell);

      Font dataValuefont = FontFactory.getFont("Calibri", 10f);
      Phrase phrase3 = new Phrase(valuePrefix + dataValue + valueSuffix, dataValuefont);
      PdfPCell graph_node_cell = new PdfPCell(phrase3);
      graph_node_cell.setHorizontalAlignment(Element.ALIGN_LEFT);
      graph_node_cell.setVerticalAlignment(Element.ALIGN_CENTER);
      graph_node_cell.setBorderWidthBottom(0f);
      graph_node_cell.setBorderWidthTop(0f);
      // The value cell takes the widget height minus 30 points for the other rows. Example: a
      // height of 132 leaves 102.
      float paddingTop = height - 30f;
      graph_node_cell.setFixedHeight(paddingTop);
      table_gp.addCell(graph_node_cell);

      Font headerNamefont = FontFactory.getFont("Calibri", 9f);
      Phrase phrase4 = new Phrase(arrLPD.getReportSetName(), headerNamefont);
      PdfPCell headerNameCell = new PdfPCell(phrase4);
      headerNameCell.setHorizontalAlignment(Element.ALIGN_LEFT);
      headerNameCell.setVerticalAlignment(Element.ALIGN_BOTTOM);
      headerNameCell.setNoWrap(false);
      headerNameCell.setBorderWidthTop(0f);
      headerNameCell.setPaddingBottom(8f);
      table_gp.addCell(headerNameCell);

      cell = new PdfPCell(table_gp);
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "createDataTypeWidgetSection", "", "", "Exception - ", e);
    }
    // Returns the built card, or the empty cell if anything above threw.
    return cell;
  }

  /*
    In this method we create a lower pane section 
  */
  private PdfPTable createLowerPaneSection(ReportLowerPaneDataDTO arrLPD, JSONObject jsonObject)
  {

    if(debugLevel > 1)
      Log.debugLogAlways(className, "createLowerPaneSection", "", "", "method called.");

    // The outer one-column table holds a set-name row and, below it, the nested data table.
    PdfPTable table = new PdfPTable(1);
    PdfPTable table_gp = null;
    String graph_table[][] = null;
    boolean tableType = false;

    try
    {
      // Column headers come from gridOptions.columnDefs, and tableType 1 selects the pivoted
      // vector layout.
      JSONArray headerNameJsonArray = ((JSONArray)((JSONObject)jsonObject.get("gridOptions")).get("columnDefs"));

      if(Integer.parseInt(((JSONObject)jsonObject.get("gridOptions")).get("tableType").toString()) == 1)
      {
        tableType = true;
      }
      else
      {
        tableType = false;
      }
      String[] headerArray = new String[headerNameJsonArray.size()];

      for(int i = 0; i < headerArray.length; i++)
      {
        JSONObject jSONObject = ((JSONObject)headerNameJsonArray.get(i));
        headerArray[i] = jSONObject.get("displayName") + "";
      }

      int columnWidths[] = null;
      //If normal graph then show value for avg, min, max etc
      if(arrLPD.getGraphType() == ReportUtils.NORAMAL_GRAPH)
      {
        //verifying if table type is vector base or not
        if(tableType)
        {
          // The pivoted table has equal integer widths. Example: 3 columns give 33 each; iText
          // treats these widths as relative, so the sum does not need to be 100.
          graph_table = createVectorBasedTableData(arrLPD);
          columnWidths = new int[graph_table[0].length];
          for(int i = 0; i < graph_table[0].length; i++)
          {
            columnWidths[i] = 100 / (graph_table[0]).length;
          
          }
        }
        else
        {
          // The first column takes 40 and the others share 60 by integer division. Example: 7
          // headers give 40 followed by six widths of 10.
          columnWidths = new int[headerArray.length];
          columnWidths[0] = 40;
          for(int i = 1; i < headerArray.length; i++)
          {
            columnWidths[i] = 60 / (headerArray.length - 1);
          }
          graph_table = createLowerPaneForNormalGraph(arrLPD, headerArray);
        }
      }
      else
      {
        graph_table = createLowerPaneForNormalGraph(arrLPD, headerArray);
        // setWidths needs one width per column, so these seven fixed widths line up only with a
        // seven-column header.
        columnWidths = new int[] { 47, 9, 9, 9, 9, 9, 8 };
      }

      // If either helper returned null, reading graph_table[0] throws. The catch logs it, and the
      // caller gets the outer table with no rows added.
      table_gp = new PdfPTable(graph_table[0].length);
      table_gp.setWidths(columnWidths);  
      Font headerfont_gp = null;
      Font nodefont_gp = null;
      for(int i = 0; i < graph_table.length; i++)
      {
        for(int j = 0; j < graph_table[0].length; j++)
        {
          // Row 0 is the header row, in white bold 8-point text on a dark blue background.
          if(i == 0)
          {
            headerfont_gp = FontFactory.getFont("Calibri", 8f);
            headerfont_gp.setColor(new Color(0xFF, 0xFF, 0xFF));
            headerfont_gp.setStyle(Font.BOLD);

            Phrase phrase = new Phrase(graph_table[i][j], headerfont_gp);
            PdfPCell graph_header_cell = new PdfPCell(phrase);
            graph_header_cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            graph_header_cell.setVerticalAlignment(Element.ALIGN_CENTER);
            graph_header_cell.setBackgroundColor(new Color(0x00, 0x5A, 0x87)); //prestigious blue
            table_gp.addCell(graph_header_cell);
          }
          else
          {
            nodefont_gp = FontFactory.getFont("Calibri", 8f);
            nodefont_gp.setColor(new Color(Integer.parseInt("450311", 16)));
            nodefont_gp.setStyle(Font.NORMAL);
            String nodeNameVar = graph_table[i][j];
            int rowNumber = i;
            boolean isNumeric = ReportGraphUtils.isNumeric(graph_table[i][j]);
            Phrase phrase = new Phrase(nodeNameVar, nodefont_gp);
            PdfPCell graph_node_cell = new PdfPCell(phrase);
            graph_node_cell.setHorizontalAlignment(Element.ALIGN_CENTER);

            // Data rows alternate colours, starting with light blue on row 1 and white on row 2.
            if ((rowNumber - 1) % 2 == 0) 
            {
              graph_node_cell.setBackgroundColor(new Color(0xe1, 0xee, 0xf4));
            }
            else 
            {
              graph_node_cell.setBackgroundColor(new Color(0xFF, 0xFF, 0xFF));
            }
            graph_node_cell.setVerticalAlignment(Element.ALIGN_TOP);

            // Numbers and the "-" placeholder are right-aligned; other text, such as metric names,
            // is left-aligned.
            if (isNumeric || nodeNameVar.equalsIgnoreCase("-"))

              graph_node_cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            else
              graph_node_cell.setHorizontalAlignment(Element.ALIGN_LEFT);

            table_gp.addCell(graph_node_cell);
          }
        } 
      } 

      Font reportSetNamefont = new Font(Font.TIMES_ROMAN, 8f, Font.BOLD);  
      // The set-name row is added before the data table, so it appears above it in the cell.
      PdfPCell reportSetNamecell = new PdfPCell(new Paragraph(arrLPD.getReportSetName(), reportSetNamefont));
      reportSetNamecell.setBackgroundColor(new Color(0xE6, 0xE6, 0xFF));
      reportSetNamecell.setBorder(Rectangle.NO_BORDER);  
      table.addCell(reportSetNamecell);

      PdfPCell graph_table_cell = new PdfPCell(table_gp);
      graph_table_cell.setBorder(Rectangle.NO_BORDER);
      table.addCell(graph_table_cell);

    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "createLowerPaneSection", "", "", "Exception - ", e);
    }

    // On an exception the table holds only the rows added before the failure.
    return table;
  }

  /*
    In this method we return the table data of the lower pane as a string array,
    the header row first and then one row per graph data object
  */
   private String[][] createLowerPaneForNormalGraph(ReportLowerPaneDataDTO arrLPD, String[] headerArray)
   {

    // Null input, a null graph data array or any exception yields null, which
    // createLowerPaneSection cannot turn into a table.
    if(debugLevel > 1)
      Log.debugLogAlways(className, "createLowerPaneForNormalGraph", "", "", "method called.");

    String[][] graph_table = (String[][])null;
    try
    {
      if(arrLPD == null)
      {
        Log.errorLog(className, "createLowerPaneForNormalGraph", "", "", "arrLPD is null");
        return null;
      }
       
      if(arrLPD.getArrayGraphDataObject() == null)
      {
        Log.errorLog(className, "createLowerPaneForNormalGraph", "", "", "arrLPD.getArrayGraphDataObject() is null");
        return null;
      }

      

      // The filter is read from static state in ReportGraphUtils, so the filter set there applies
      // to the tables built here.
      int rows = arrLPD.getArrayGraphDataObject().length;
      //in case of top or bottom filter the total rows are limited to the filter value.
      if(ReportGraphUtils.getFilterValueOperator() != null)
      {
        // A TOP or BOTTOM filter cuts the rows to the first n objects in their given order.
        // Example: 50 objects with a filter value of 10.7 give 10 rows.
        int filterOp = Integer.parseInt(ReportGraphUtils.getFilterValueOperator());
        float filterValueFrom = Float.parseFloat(ReportGraphUtils.getFilterValueFrom());
        if((filterOp == ReportUtils.TOP || filterOp == ReportUtils.BOTTOM) && rows > filterValueFrom)
          rows = (int)filterValueFrom;
      }
      
      // One extra row holds the header; every row has one cell per header.
      graph_table = new String[rows + 1][headerArray.length];

      for(int i = 0; i < headerArray.length; i++)
        graph_table[0][i] = headerArray[i];
        
      ReportLowerPaneDataDTO.GraphDataObject[] graphDataObject = arrLPD.getArrayGraphDataObject();

      for(int i = 1; i <= rows; i++)
      {
        // Column 0 always gets the metric name, whatever the first header says.
        graph_table[i][0] = arrLPD.getArrayGraphDataObject()[i - 1].getMetricsName();

        for(int k = 1; k < headerArray.length; k++)
        {
          // Headers are matched without regard to case: Minimum 0, Maximum 1, Average 2, Standard
          // Deviation 3, Last Sample 4, Sample Count 5. A cell under any other header stays null.
          String headerName = headerArray[k];
          if(headerName.equalsIgnoreCase("Minimum"))
            graph_table[i][k] = graphDataObject[i - 1].getGraphData()[0];
          else if(headerName.equalsIgnoreCase("Maximum"))
            graph_table[i][k] = graphDataObject[i - 1].getGraphData()[1];
          else if(headerName.equalsIgnoreCase("Average"))
                graph_table[i][k] = graphDataObject[i - 1].getGraphData()[2];
          else if(headerName.equalsIgnoreCase("Standard Deviation"))
            graph_table[i][k] = graphDataObject[i - 1].getGraphData()[3];
          else if(headerName.equalsIgnoreCase("Last Sample"))
            graph_table[i][k] = graphDataObject[i - 1].getGraphData()[4];
          else if(headerName.equalsIgnoreCase("Sample Count"))
            graph_table[i][k] = graphDataObject[i - 1].getGraphData()[5];
        }
      }
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "createLowerPaneForNormalGraph", "", "", "Exception - ", e);
      return (String[][])null;
    }
    return graph_table;
  }

  /**
   * Pivots the metric averages into a grid with vectors as rows and metrics as columns; returns
   * null on any exception, including a null graph data array.
   */
  private String[][] createVectorBasedTableData(ReportLowerPaneDataDTO arrLPD)
  {
    if(debugLevel > 1)
        Log.debugLogAlways(className, "createLowerPaneForNormalGraph", "", "", "method called.");

    String[][] graph_table = (String[][])null;
    try
    {
      ReportLowerPaneDataDTO.GraphDataObject[] graphDataObject = arrLPD.getArrayGraphDataObject();

      // The same static TOP/BOTTOM filter as in createLowerPaneForNormalGraph limits how many
      // objects are read.
      int rows = graphDataObject.length;

      if(ReportGraphUtils.getFilterValueOperator() != null)
      {
        int filterOp = Integer.parseInt(ReportGraphUtils.getFilterValueOperator());
        float filterValueFrom = Float.parseFloat(ReportGraphUtils.getFilterValueFrom());
        if((filterOp == ReportUtils.TOP || filterOp == ReportUtils.BOTTOM) && rows > filterValueFrom)
          rows = (int)filterValueFrom;
      }

      ArrayList<String> columnArrayList = new ArrayList<String>();
      ArrayList<String> rowArrayList = new ArrayList<String>();    
      HashMap vectorMap = new HashMap();

      for(int i = 0; i < rows; i++)
      {
        Double value = null;
        if(arrLPD == null)
        {
          Log.debugLogAlways(className, "createLowerPaneForNormalGraph", "", "", "LowerPanelData is null.");
          continue;
        }
        String metricsName = graphDataObject[i].getMetricsName();
        // Only the average, index 2, is shown in the pivoted table.
        value = Double.parseDouble(graphDataObject[i].getGraphData()[2]);
        String columnName = metricsName;
        String rowName = "NA";
        // A name is split at its first '-' only when the '-' is not the first character. Example:
        // "Hits - srv1" gives column Hits and row srv1, while a name with no split goes to column
        // name and row NA.
        if(metricsName.indexOf('-') > 0)
        {
          columnName = metricsName.substring(0, metricsName.indexOf("-")).trim();
          rowName = metricsName.substring(metricsName.indexOf("-") + 1, metricsName.length()).trim();
        }

        // The first value seen for a row and column pair is kept, and later duplicates are
        // ignored.
        if(vectorMap.get(rowName) == null)
        {
          HashMap map = new HashMap();
          map.put(columnName, value);
          vectorMap.put(rowName, map);
        }
        else
        {
          HashMap map = (HashMap)vectorMap.get(rowName);
          if(map.get(columnName) == null)
            map.put(columnName, value);
        }

        // The row and column lists keep the order of first appearance, and that order fixes the
        // table layout.
        if(rowArrayList.contains(rowName) == false)
          rowArrayList.add(rowName);

        if(columnArrayList.contains(columnName) == false)
          columnArrayList.add(columnName);
      }

      // Example: "Hits - srv1" 5, "Hits - srv2" 7 and "Errors - srv1" 1 give a header row of
      // Vector Name, Hits and Errors, then rows srv1 (5, 1) and srv2 (7, -).
      graph_table = new String[rowArrayList.size() + 1][columnArrayList.size() + 1];
            graph_table[0][0] = "Vector Name";

      for(int i = 0; i < columnArrayList.size(); i++)
        graph_table[0][i + 1] = columnArrayList.get(i);

      for(int j = 0; j < rowArrayList.size(); j++)
      {
        String rowName1 = rowArrayList.get(j);
        graph_table[j + 1][0] = rowName1;

        HashMap map = null;
        if(vectorMap.get(rowName1) != null)
          map = (HashMap)vectorMap.get(rowName1);

        for(int k = 0; k < columnArrayList.size(); k++)
        {
          String colName = columnArrayList.get(k);
          if(map != null)
          {
            // A pair with no metric value is shown as "-"; found values are formatted by
            // ReportUtils.getCommaSepratedData.
            if(map.get(colName) != null)
              graph_table[j + 1][k + 1] = ReportUtils.getCommaSepratedData((Double)map.get(colName));
            else
              graph_table[j + 1][k + 1] = "-";
          }
        }
      }
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "createLowerPaneForNormalGraph", "", "", "Exception - ", e);
      return (String[][])null;
    }
    return graph_table;
  }


}
