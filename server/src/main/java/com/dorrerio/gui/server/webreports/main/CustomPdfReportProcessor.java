/*
 * Builds a custom PDF report for a test run by laying out dashboard widgets (graph images,
 * statistics tables, health and data tiles, text, static images and tables imported from files) as
 * cells of a grid table. The steps depend on each other through shared fields. init copies the
 * request settings. preProcessing creates the output directory, graph names, test-run data type
 * and parsed template. generateTBTRD loads time-based graph data. postProcessing attaches layout
 * JSON, creates chart images and writes the PDF. writeCustomPDFReport sends each widget, by
 * widgetType, to a section builder and gives the result a column span from the widget's layout,
 * while a page event helper draws a logo and footer on each page.
 */
package com.dorrerio.gui.server.webreports.main;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.utils.JsonUtils;
import com.dorrerio.gui.server.webreports.dto.ReportDataDTO;
import com.dorrerio.gui.server.webreports.utils.ReportGraphUtils;
import com.dorrerio.gui.server.webreports.utils.ReportTBTRDGenerator;
import com.dorrerio.webdashboard.favorite.core.FavoriteJsonDTO;
import com.dorrerio.webdashboard.favorite.utils.WebFavoriteUtils;
import com.google.gson.GsonBuilder;
import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.Image;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPCellEvent;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfWriter;
import com.lowagie.text.pdf.TextField;

import java.awt.Color;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import pac1.Bean.CmdExec;
import pac1.Bean.Config;
import pac1.Bean.DerivedDataDTO;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphStats;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.PatternUtils;
import pac1.Bean.Percentile.PercentileDataKey;
import pac1.Bean.Percentile.PercentileInfo;
import pac1.Bean.ReportData;
import pac1.Bean.Reporting.ReportingUtils;
import pac1.Bean.Reports.GraphInformation;
import pac1.Bean.Reports.ReportTemplateDTO;
import pac1.Bean.Reports.ReportTemplateGraphInfo;
import pac1.Bean.Reports.ReportTemplateParser;
import pac1.Bean.Reports.ReportUtils;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.rptUtilsBean;

public class CustomPdfReportProcessor extends ReportProcessor
{
  /**
   * Log tag passed to every Log call in this class, including the calls made from the static
   * nested MyFooterHeader, which is why it has to be static.
   */
  public static String className = "CustomPdfReportProcessor";
  /**
   * Verbosity gate for the debug logs. Above 0 logs method entry and request settings, above 1
   * adds per-widget detail, and above 2 adds file paths and percentile numbers.
   */
  private static byte debugLevel = (byte) ModuleDebugLevel.reportLogs;
  
  /**
   * Directory that receives the PDF and from which graph PNGs are read. It is set by
   * createCustomPdfReportDirectory during preProcessing and is null until then.
   */
  private String customPDFReportDirPath = null;
  /**
   * The iText document being written. It is held in a field so the failure path in
   * writeCustomPDFReport can close it if it is still open.
   */
  private Document document = null;

  private ReportDataDTO reportDataDTO = null;
  
  private String templateName = null;
  private int numTestRun = -1;
  private String reportName = null;
  private String startDateTime = null;
  private String endDateTime = null;
  private String phaseName = null;
  private String viewBy = null;
  private int viewByValue = -1;
  private String product = null;
  /**
   * Copied from reportDataDTO.isNDE() and passed to ReportGraphUtils when the graph keys are
   * collected in generateTBTRD.
   */
  private boolean isContiniousMode = false;
  /**
   * Built by createGraphNames in preProcessing and used by every later step to turn graph keys
   * into names. It stays null if that creation failed.
   */
  private GraphNames graphNames = null;
  private boolean isElapsed = false;

  /**
   * The parser and its result. reportTemplateDTO carries the widget list, column count,
   * derived-graph definitions and percentile data that every later step reads.
   */
  private ReportTemplateParser reportTemplateParser = null;
  private ReportTemplateDTO reportTemplateDTO = null;
  /**
   * Time window and view settings built in preProcessing. Its HMapKey keys the percentile lookups
   * and the chart creation.
   */
  private TestRunDataType testRunDataType = null;
  /**
   * Time-based graph data loaded by generateTBTRD. The health, data, table and vector builders
   * read graph statistics from it.
   */
  private TimeBasedTestRunData timeBasedTestRunData = null;
  
  /**
   * Product display name chosen by getProductName and handed to the footer helper. It stays empty
   * when no product code matches.
   */
  private String prname = "";
  
  
  /**
   * Cell event that places a text form field annotation over the rectangle the cell occupies once
   * iText has laid it out. fieldname becomes the name of the field.
   */
  class textcell implements PdfPCellEvent 
  {
    protected String fieldname;
    public textcell(String fieldname) 
    {
       this.fieldname = fieldname;
    }
    public void cellLayout(PdfPCell cell, Rectangle position, PdfContentByte[] canvases) 
    {
      // The writer is taken from the first canvas because the event receives only canvases, and
      // the annotation must be added to that same writer.
      PdfWriter writer = canvases[0].getPdfWriter();
      TextField tf = new TextField(writer, position, fieldname);
      try 
      {
        writer.addAnnotation(tf.getTextField());
      } 
      catch (Exception e) 
      {
         Log.stackTraceLog(className, "cellLayout", "", "", "Exception - ", e);
      }
    }   
   }
  
    /**
     * Page event handler. When a page starts it draws the logo at the top; when a page ends it
     * draws a footer rule, a title and the page number. prname supplies the footer title.
     */
    public static class MyFooterHeader extends PdfPageEventHelper 
    {
     private String prname = "";

     public MyFooterHeader()
     {
     }

     public MyFooterHeader(String prname)
     {
       this.prname = prname;
     }

     /**
      * Runs after each page's content. It draws a line just below the bottom margin, then the
      * report title at the left and "Page n" at the right, both in 8-point Times-Bold, 8 points
      * under that line.
      */
     public void onEndPage(PdfWriter writer, Document document) 
      {  
        Log.debugLog(className, "onEndPage", "", "", "Method Called" );  
        BaseFont bf = null;
        try
        {
          //footer font
          bf = com.lowagie.text.pdf.BaseFont.createFont("Times-Bold", BaseFont.CP1252, true);
          CmdExec fcExec = new CmdExec();          
          // Runs an external configuration command each time a page ends. The size check guards
          // the get(1) call. When the second output line matches the tested code
          // case-insensitively, a fixed title is used; otherwise the title is prname followed by "
          // Report".
          Vector prodName = fcExec.getResultByCommand("nsi_show_config", " -s", 0, "netstorm", "root");
          String title="";
          if((prodName.size() > 1)  && ((String) prodName.get(1)).equalsIgnoreCase("NVSM"))
        	  title = "NetVisionSM" + " Report";
          else
          title = prname+ " Report";
          PdfContentByte cb = writer.getDirectContent();
          
          //Horizontal Line
          cb.moveTo(document.left(), document.bottom() - 2);
          cb.lineTo(document.right(), document.bottom() - 2);
          cb.stroke();
            
          //Page Details
          float textBottomPosition = document.bottom() - 10;
          String footerRightText = "  Page " + writer.getPageNumber();
          
              
          //footerleft
          cb.beginText();
          cb.setFontAndSize(bf, 8);
          cb.setTextMatrix(document.left()+10, textBottomPosition);
          cb.showText(title);
          cb.endText();
          
          //footerright
          cb.beginText();
          cb.setFontAndSize(bf, 8);
          // The page number starts 125 points left of the right text edge. On the 800-point page
          // with a 21-point right margin that is x 779 - 125 = 654.
          cb.setTextMatrix(document.right() - 125.0f, textBottomPosition);
          cb.showText(footerRightText);
          cb.endText(); 
         
       } 
       catch (Exception e) 
       {
     	  Log.stackTraceLog(className, "onStartPage", "", "", "Exception", e);
       }
      } 

      /**
       * Runs as each page starts. It draws a one-column, 100-point-wide table holding the logo,
       * with its top edge at y 980, 20 points below the top of the 1000-point page and inside the
       * 50-point top margin. The default cell's fixed height of 20 limits the logo row.
       */
      public void onStartPage(PdfWriter writer, Document document)
      {
          PdfPTable table = new PdfPTable(1);
          try 
          {
            // writeSelectedRows places rows at absolute coordinates and needs an absolute total
            // width, so the width is set and locked rather than given as a percentage.
            table.setTotalWidth(100);
            table.setLockedWidth(true);
            table.getDefaultCell().setFixedHeight(20);
            table.getDefaultCell().setBorder(Rectangle.NO_BORDER);
            table.addCell(Image.getInstance(ReportingUtils.workPath+"/webapps/netstorm/images/logo.png")); // path to your logo

            // The row range 0 to -1 writes all rows straight onto the page's direct content,
            // outside the document flow.
            table.writeSelectedRows(0, -1, 25, 980, writer.getDirectContent());
          } 
          catch (Exception e) 
          {
        	  Log.stackTraceLog(className, "onStartPage", "", "", "Exception", e);
          } 
      }
    }

  /**
   * Keeps its own reference to the request DTO as well as passing it to the superclass, because
   * every step reads settings from it.
   */
  public CustomPdfReportProcessor(ReportDataDTO reportDataDTO) 
  {
    super(reportDataDTO);
    this.reportDataDTO = reportDataDTO;
  }

  /**
   * Copies the request settings into fields for the later steps. An exception is logged and leaves
   * the fields not yet copied at their defaults of null or -1.
   */
  @Override
  public void init() 
  {
    try
    {
      if(debugLevel > 0)
        Log.debugLogAlways(className, "init", "", "", "method start.");

      templateName = reportDataDTO.getTemplateName();
      numTestRun = reportDataDTO.getNumTestRun();
      reportName = reportDataDTO.getReportName();
      startDateTime = reportDataDTO.getStartDateTime();
      endDateTime = reportDataDTO.getEndDateTime();
      phaseName = reportDataDTO.getPhaseName();
      viewBy = reportDataDTO.getViewBy();
      viewByValue = reportDataDTO.getViewByValue();
      product = reportDataDTO.getProduct();
      isContiniousMode = reportDataDTO.isNDE();
      isElapsed = reportDataDTO.isElapsed();

      if(debugLevel > 0)
        Log.debugLogAlways(className, "init", "", "", "numTestRun = " + numTestRun + ", reportName = " + reportName + ", templateName = " + templateName + ", startDateTime = " + startDateTime + ", endDateTime = " + endDateTime + ", phaseName = " + phaseName + ", viewBy = " + viewBy + ", viewByValue = " + viewByValue );
         
    } 
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "init", "", "", "Exception - ", ex);
    }
  }

  /**
   * Prepares what the later steps read, in dependency order: output directory, graph names,
   * test-run data type, then the parsed template and product name. It returns false only when an
   * exception escapes here. createCustomPdfReportDirectory and createGraphNames log their own
   * failures and let processing continue.
   */
  @Override
  public boolean preProcessing() 
  {
    try
    {
      if(debugLevel > 0)
        Log.debugLogAlways(className, "preProcessing", "", "", templateName);

    // create report directory- 
      
      createCustomPdfReportDirectory();
      
     // create graph Object
      
      graphNames = createGraphNames();
      
    //testRunDataType
      
      testRunDataType = ReportGraphUtils.createTestRunDataTypeObjReports(startDateTime, endDateTime, phaseName, viewBy, viewByValue, reportDataDTO.isFromPanel(), reportDataDTO.isRunningChk());
      
      // Panel requests that are not favorite reports parse the named template file and then
      // override its filters with the request's values. All other requests (favorites, or requests
      // not from a panel) build the template from the favorite definition.
      if(reportDataDTO.isFromPanel() && reportDataDTO.getReportOptions() != ReportUtils.Favorite_GRAPH_REPORT)
      {
        if (debugLevel > 0)
            Log.debugLogAlways(className, "preProcessing", "", "", "reportOptions = " + reportDataDTO.getReportOptions() + ". Going to parse the template.");
  
        // The parser gets the report set info, options, global chart type and test run. Privileges
        // and the report set array are set before the template file is read and parsed.
        reportTemplateParser = new ReportTemplateParser(debugLevel, templateName, reportDataDTO.getReportSetInfo(), reportDataDTO.getReportOptions(), reportDataDTO.getGlobalChartType(), numTestRun);
        reportTemplateParser.setPrivilages(reportDataDTO.getPrivilages());
        reportTemplateParser.setReportSetArray(reportDataDTO.getReportSetArray());
        
        reportTemplateParser.readtemplateFile();
        
        reportTemplateParser.parseListOfReportTemplateGraphInfo(graphNames, false, null, ReportUtils.CUSTOM_PDF_REPORT, reportDataDTO.isFromPanel());
        reportTemplateParser.overrideFiltersValues(reportDataDTO.getFilterValue(), reportDataDTO.getFilterValueOperator(), reportDataDTO.getFilterValueFrom(), reportDataDTO.getFilterValueTo(), reportDataDTO.getFilterValueBy(), reportDataDTO.getFilterValueCriteria());
        reportTemplateParser.setAndGetPercentileData(graphNames, numTestRun, testRunDataType, null);
  
        reportTemplateDTO = reportTemplateParser.getReportTemplateDTO();
        
        //NOTE: set the panel's total column count in reportTemplateDTO.
        reportTemplateDTO.setTotalCol(reportDataDTO.getTotalColumn());
     }  
      else
      {
      //get reportTemplateDTO for favorite case
       //parser is created
        reportTemplateParser = new ReportTemplateParser(debugLevel, templateName, null, ReportUtils.Favorite_GRAPH_REPORT, null, numTestRun);
        reportTemplateParser.setPrivilages(reportDataDTO.getPrivilages());

        // In the favorite branch ReportGraphUtils parses the graph list and its template DTO is
        // handed to the parser's favorite percentile method. The filters are overridden
        // afterwards, and reportTemplateDTO is then read back from the parser.
        ReportGraphUtils rptGraphutils = new ReportGraphUtils();
        
        rptGraphutils.parseListOfFavoriteReportGraphInfo(graphNames, templateName, false, null, ReportUtils.CUSTOM_PDF_REPORT, reportDataDTO.isFromPanel(), numTestRun, reportDataDTO.isTrendCompareReport(), reportDataDTO.getUserName(), reportDataDTO.getClientConnectionKey());
        
        reportTemplateParser.setAndGetPercentileDataForFavorite(graphNames, numTestRun, testRunDataType, null, rptGraphutils.getReportTemplateDTO());
        
        reportTemplateParser.overrideFiltersValues(reportDataDTO.getFilterValue(), reportDataDTO.getFilterValueOperator(), reportDataDTO.getFilterValueFrom(), reportDataDTO.getFilterValueTo(), reportDataDTO.getFilterValueBy(), reportDataDTO.getFilterValueCriteria());
        reportTemplateDTO = reportTemplateParser.getReportTemplateDTO();
      }
      ReportGraphUtils.saveFilterValue(reportTemplateDTO);
      
      //get display name of the product
        prname = getProductName(product);
        
     return true;
    } 
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "preProcessing", "", "", "Exception - ", ex);
      return false;
    }
  }

  /**
   * Loads time-based data for every graph the template needs. The template's key list is expanded
   * through graphNames into GraphUniqueKeyDTOs and passed, with the time window and derived-graph
   * definitions, to ReportTBTRDGenerator. Any exception returns false and leaves
   * timeBasedTestRunData null.
   */
  @Override
  public boolean generateTBTRD() 
  {
    try
    {
      if(debugLevel > 0)
         Log.debugLogAlways(className, "generateTBTRD", "", "", "method called.");


      DerivedDataDTO derivedDataDTO = reportTemplateDTO.getDerivedDataDTO();
      ArrayList allGraphUniqueKeyDTOList = reportTemplateDTO.getAllGraphUniqueKeyDTOList();

      // Expansion uses the continuous-mode, product and cloud flags. It produces one array that
      // covers every graph the widgets will later read statistics for.
      GraphUniqueKeyDTO[] arrGraphUniqueKeyDTO = TimeBasedDataUtils.convertArrayListToGraphUniqueKetDTOArray(ReportGraphUtils.getAllGraphListOfGraphUniqueKeyDTOs(graphNames, allGraphUniqueKeyDTOList, isContiniousMode, product, reportDataDTO.isNetCloud()));

      ReportTBTRDGenerator reportTbtrdGenerator = new ReportTBTRDGenerator();

      if(debugLevel > 1)
        Log.debugLogAlways(className, "generateTBTRD", "", "", "Going to create TBTRD from server.");

      // graphNames.getInterval() and testRunDataType both come from preProcessing, so this call
      // depends on that step having succeeded.
      timeBasedTestRunData = reportTbtrdGenerator.createTBTRD(numTestRun, startDateTime, endDateTime, derivedDataDTO, arrGraphUniqueKeyDTO, testRunDataType,reportDataDTO.isIsonline(),graphNames.getInterval());

      if(debugLevel > 1)
         Log.debugLogAlways(className, "generateTBTRD", "", "", " created TBTRD from server.");

      return true;
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "generateTBTRD", "", "", "Exception - ", ex);
      return false;
    }
  }

  /**
   * Finishes the report. Favorite or non-panel requests first get each widget's layout JSON
   * attached, then charts are created and the PDF is written. Any exception gives false, including
   * the RuntimeException that writeCustomPDFReport rethrows.
   */
  @Override
  public boolean postProcessing() 
  {
    try
    {
      if(debugLevel > 0)
        Log.debugLogAlways(className, "postProcessing", "", "", "method called.");

      // This condition is the exact complement of the template-parsing branch in preProcessing.
      // Only templates built from favorites get layout JSON attached here, and
      // saveLayoutInfoInTemplateInfoObj also resets totalCol from the layout.
      if(!reportDataDTO.isFromPanel() || reportDataDTO.getReportOptions() == ReportUtils.Favorite_GRAPH_REPORT)
      {
      //Here save the complete json string in Template info obj    
        ArrayList<ReportTemplateGraphInfo> layoutTemplateInfoList = saveLayoutInfoInTemplateInfoObj(reportTemplateDTO.getReportTemplateGraphInfoList());
        reportTemplateDTO.setReportTemplateGraphInfoList(layoutTemplateInfoList);
      }

      // create chart images for the report
      ReportGraphUtils.createChartsForReports(debugLevel, timeBasedTestRunData, testRunDataType.getHMapKey(), graphNames, reportTemplateDTO, numTestRun, reportName, isElapsed,ReportUtils.CUSTOM_PDF_REPORT);
  
      writeCustomPDFReport();
  
      return true;
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "postProcessing", "", "", "Exception - ", ex);
      return false;
    }
  }
  
  /*********----------------------------------------------------------- Process Pdf Obj -----------------------------------------------------------------------**********/
  
  private void writeCustomPDFReport()
  {
    FileOutputStream pdfOutStream = null;
    try
    {
      if(debugLevel > 0)
        Log.debugLogAlways(className, "writeCustomPDFReport", "", "", "method called.");


      PdfWriter writer = null;

      Rectangle pagesize = new Rectangle(800.0f,1000.0f);
      pagesize.setBackgroundColor(Color.white);
      document = new Document(pagesize);

      String customPDFReportPath = null;

      // A report name with a slash is written into a subdirectory: "daily/summary" gives
      // customPDFReportDirPath/daily/summary.pdf. Only the first two pieces are used, so "a/b/c"
      // gives a/b.pdf.
      if(reportName.indexOf("/") > -1)
      {
      //split Report Name
        String[] arrTemp = rptUtilsBean.split(reportName, "/");

        String newReportPath = customPDFReportDirPath +"/"+ arrTemp[0];
        File dir = new File(newReportPath);
        dir.mkdir();

        customPDFReportPath = newReportPath +"/"+ arrTemp[1]+".pdf";
      }
      else
        customPDFReportPath = customPDFReportDirPath +"/"+ reportName+".pdf";

      if(debugLevel > 1)
        Log.debugLogAlways(className, "writeCustomPDFReport", "", "", "customPDFReportPath = " + customPDFReportPath);

      ArrayList reportTemplateGraphInfoList = reportTemplateDTO.getReportTemplateGraphInfoList();

      pdfOutStream = new FileOutputStream(customPDFReportPath);
      writer =  PdfWriter.getInstance(document, pdfOutStream);
      // The page event is registered before document.open, so the first page also receives the
      // logo and footer.
      writer.setPageEvent(new MyFooterHeader(prname)); 
      
      document.setPageSize(pagesize);
      // Margins are left 21, right 21, top 50 and bottom 42. MyFooterHeader draws into the top and
      // bottom bands these margins leave.
      document.setMargins(21, 21, 50, 42);
      document.open();
  
   //////starting of the table /////
      int totalCols = reportTemplateDTO.getTotalCol();
      // Grid with one column per layout column. Each widget spans columns through colspan, so its
      // width follows the layout's sizeX.
      PdfPTable tabletemp = new PdfPTable(totalCols);
      tabletemp.setWidthPercentage(100);
      PdfPCell cell = null;
      //create cell for each row of table
      int nextRowLoc = -1;
      int newColSpan = 0;
        //parsing json string using json.Simple jar file
      JSONParser parser = new JSONParser();
      // Widgets without layout JSON are skipped entirely and take no columns.
      for(int k =0;k<reportTemplateGraphInfoList.size();k++)
      {
        ReportTemplateGraphInfo graphInfo = (ReportTemplateGraphInfo) reportTemplateGraphInfoList.get(k);
        if(graphInfo.getLayoutObject() == null)
        {
          Log.debugLogAlways(className, "writeCustomPDFReport", "", "", "widgetLayout object is " + graphInfo.getLayoutObject() );
          continue;
        }
        // The layout JSON holds row, sizeX, sizeY, widgetType and one widget-specific object such
        // as healthWidget, textWidget or dataWidget.
        Object obj = parser.parse(graphInfo.getLayoutObject());
        JSONObject widgetLayoutObj = (JSONObject) obj;
        if(debugLevel > 0)
          Log.debugLogAlways(className, "writeCustomPDFReport", "", "", "widgetLayout object is  " + graphInfo.getLayoutObject() );
        
      //get widget type and size of panel 
        int rowNumber = Integer.parseInt(widgetLayoutObj.get("row").toString());
        
        int widgetType = Integer.parseInt(widgetLayoutObj.get("widgetType").toString());
         
        if(debugLevel> 1)
            Log.debugLogAlways(className, "writeCustomPDFReport", "", "", " widget id  "+graphInfo.getWidgetID() );
            
        JSONObject widgetObj = null;
        
       int row = rowNumber;
       
        // nextRowLoc is the row of the following widget and decides whether this widget ends its
        // row. The last widget always ends one, and a following page-break widget sets nextRowLoc
        // to -1, which forces the current widget to end its row.
        if(k == reportTemplateGraphInfoList.size()-1)
            nextRowLoc = row;
        else
        {
          ReportTemplateGraphInfo graphNextRowObj = (ReportTemplateGraphInfo) reportTemplateGraphInfoList.get(k+1);
          if(graphNextRowObj.getLayoutObject() != null)
          {
            // The next widget's JSON is parsed only to read its row and type.
            widgetObj = (JSONObject)parser.parse(graphNextRowObj.getLayoutObject());
            nextRowLoc = Integer.parseInt(widgetObj.get("row").toString());
            if(Integer.parseInt(widgetObj.get("widgetType").toString()) == ReportUtils.PAGE_BREAK_LINE_SPERATOR)
              nextRowLoc = -1;
          }
        }
        
       // sizeX is the widget's width in layout columns.
       int sizex = Integer.parseInt(widgetLayoutObj.get("sizeX").toString());
       
       // last widget of a row takes the remaining columns
       int panelsize = sizex;
       // A widget that shares its row with the next one keeps its sizeX and adds it to newColSpan.
       // The widget that ends a row takes whatever columns remain. With 12 columns and three row-0
       // widgets of sizeX 4, 4 and 3, the spans are 4, 4 and 12 - 8 = 4, so the row fills all 12
       // columns.
       if(row == nextRowLoc && k != reportTemplateGraphInfoList.size()-1)
         newColSpan += sizex;
       else
       {
         panelsize = totalCols - newColSpan;
         newColSpan = 0;
       }        
           
           // A page-break widget adds the rows built so far, starts a new page and a fresh grid
           // table. It adds no cell of its own.
           if(widgetType == ReportUtils.PAGE_BREAK_LINE_SPERATOR)
           {
            if(debugLevel> 1)
                Log.debugLogAlways(className, "writeCustomPDFReport", "", "", "page break widget found with widget id  "+graphInfo.getWidgetID() );
             document.add(tabletemp);
             document.newPage();
             tabletemp = new PdfPTable(totalCols);
             tabletemp.setWidthPercentage(100);
           }
           else
           {
         
            if(widgetType == ReportUtils.HEALTH_TYPE_WIDGET_SECTION)
            {
              if(debugLevel> 1)
                Log.debugLogAlways(className, "writeCustomPDFReport", "", "", "health widget is found with widget id  "+graphInfo.getWidgetID() );
            //widget layoutobj of widget health
              JSONObject sectionObject = (JSONObject) widgetLayoutObj.get("healthWidget");  
              // Health widgets read one statistic per graph. A null result (no graphs, or a failed
              // read) yields an empty cell that still takes its column span.
              double[] values = getDataForHealthWidgetSection(graphInfo,sectionObject);
              if(values == null)
                cell = new PdfPCell();
              else
                cell = new PdfPCell(createHealthWidgetSection(graphInfo.getGraphName(),values,sectionObject)); 
            }
            else if(widgetType == ReportUtils.STATIC_IMAGE_TYPE_WIDGET_SECTION)
            {
              if(debugLevel> 1)
                Log.debugLogAlways(className, "writeCustomPDFReport", "", "", "image widget is found with widget id  "+graphInfo.getWidgetID() );
              cell = new PdfPCell(createStaticImageSection((JSONObject) widgetLayoutObj.get("imageWidget")));
            }
            else if(widgetType == ReportUtils.TEXT_TYPE_WIDGET_SECTION)
            {
              if(debugLevel> 1)
                Log.debugLogAlways(className, "writeCustomPDFReport", "", "", "text widget is found with widget id  "+graphInfo.getWidgetID() );
            //widget layoutobj of widget text
              JSONObject textobj = (JSONObject) widgetLayoutObj.get("textWidget"); 
               cell = new PdfPCell(createTextDiscriptionSection(textobj));  
               
               // Blank or single-space text gets a fixed height so the empty widget still reserves
               // its space. The height is 800 divided by totalCols in integer division, times
               // sizeY: 12 columns and sizeY 3 give 66 * 3 = 198 points.
               if(textobj.get("text").toString().equalsIgnoreCase("") || textobj.get("text").toString().equalsIgnoreCase(" "))
               {
                 int  height = Integer.parseInt(widgetLayoutObj.get("sizeY").toString());
                 cell.setFixedHeight(800 / totalCols * height);
               }
              
             }
            else if(widgetType == ReportUtils.TABULAR_TYPE_WIDGET_SECTION)
            {
              if(debugLevel> 1)
                Log.debugLogAlways(className, "writeCustomPDFReport", "", "", "lower pane widget is found with widget id  "+graphInfo.getWidgetID() );
               // A statistics table needs at least one graph; otherwise an empty placeholder cell
               // keeps the span.
               if(graphInfo.getGraphInformationList() == null || graphInfo.getGraphInformationList().size() == 0)
                 cell = new PdfPCell();
               else
                 cell = new PdfPCell(createLowerPaneSection(graphInfo));
            } 
            else if(widgetType == ReportUtils.DATA_TYPE_WIDGET_SECTION)
            {
              cell = new PdfPCell();//default initiallization
              if(debugLevel> 1)
                Log.debugLogAlways(className, "writeCustomPDFReport", "", "", "lower pane widget is found with widget id  "+graphInfo.getWidgetID() );
              int  height = Integer.parseInt(widgetLayoutObj.get("sizeY").toString());
              // Uses the same height rule as blank text widgets. The data widget sizes its value
              // cell from this height.
              float height2 = 800 / totalCols * height;
              cell = createDataTypeWidgetSection(graphInfo,(JSONObject) widgetLayoutObj.get("dataWidget"),height2);  
            }
            else if(widgetType == ReportUtils.TABULAR_DATA_FROM_FILE_WIDGET_SECTION)
            {
              if(debugLevel> 1)
                Log.debugLogAlways(className, "writeCustomPDFReport", "", "", "TABULAR_DATA_FROM_FILE_WIDGET_SECTION is found with widget id  "+graphInfo.getWidgetID() );
            //widget layoutobj of widget custom PDF
              JSONObject fileobject = (JSONObject) widgetLayoutObj.get("fileImportWidgetDTO");
              // A file that is absent, lies outside the user's directory, or cannot be read yields
              // null, which is replaced by an empty cell.
              PdfPTable customPdfTable = createFileDataSection(fileobject);
              if(customPdfTable == null)
              {
                cell = new PdfPCell();
                Log.errorLog(customPDFReportPath, "writeCustomPDFReport", "", "", "data is not present when imported from file.");
              }
              else
                cell = new PdfPCell(customPdfTable);      
            }
            else   //images               
            { 
              if(debugLevel> 1)
                  Log.debugLogAlways(className, "writeCustomPDFReport", "", "", "graph widget is found with widget id  "+graphInfo.getWidgetID() );
                      
              // Every other widget type is treated as a graph image. panelsize and totalCols let
              // the builder shorten the title to the panel's width.
              cell = new PdfPCell(createGraphImageSection(graphInfo.getGraphName(),panelsize,totalCols,customPDFReportDirPath,false));
            }
              // The span is applied after the type-specific cell is built. Each cell gets 3 points
              // of padding and no border, so only the inner tables draw borders.
              cell.setColspan(panelsize);            
            
              cell.setPadding(3.0f);
              cell.setBorder(Rectangle.NO_BORDER);
              tabletemp.addCell(cell);
           }//else end       
      }
      
      // The last grid table is added after the loop. Rows reach the page only when their table is
      // added here or at a page break.
      document.add(tabletemp);

      //close the document
      document.close();
  
      writer.close();
    }
    catch(Exception ex)
    {
      // Failure path. The stream opened above is closed here explicitly, while the normal path
      // relies on closing the document and writer.
      Log.stackTraceLog(className, "writeCustomPDFReport", "", "", "Exception - ", ex);
      try
      {
        if(document != null && document.isOpen())
          document.close();
      }
      catch(Exception e)
      {
        Log.stackTraceLog(className, "writeCustomPDFReport", "", "", "Exception - ", e);
      }
      try
      {
        if(pdfOutStream != null)
          pdfOutStream.close();
      }
      catch(IOException e)
      {
        Log.stackTraceLog(className, "writeCustomPDFReport", "", "", "Exception - ", e);
      }
      throw new RuntimeException(ex);
    }
  }
  
  /*********----------------------------------------------------------- Process File data -----------------------------------------------------------------------**********/
  
 public static PdfPTable createFileDataSection(JSONObject obj)
 {
   if(debugLevel > 1)
     Log.debugLogAlways(className, "createFileDataSection", "", "", "method called.");
   
  PdfPTable fileTable = null;
  FileReader fileReader = null;
  FileReader infoInReader = null;
  try
  {
    // filePath is relative to the user's tabular-file directory. The default title is the first
    // piece rptUtilsBean.split returns for "." on that name.
    String filepath = obj.get("filePath")+"";
    String[] fileSplit = rptUtilsBean.split(filepath,".");
    String fileWidgetTitle = fileSplit[0];
    String delimetor = obj.get("delimiter")+"";
    String userName = (obj.get("userName")+"");
    File tabularFileDir = new File(Config.getWorkPath()+"/webapps/sys/webdashboard/layoutFiles/tabularFile/");
    File userDir = new File(Config.getWorkPath()+"/webapps/sys/webdashboard/layoutFiles/tabularFile/" + userName);
    filepath = Config.getWorkPath()+"/webapps/sys/webdashboard/layoutFiles/tabularFile/" + userName + "/"+ filepath;
    // Both checks compare canonical paths. A userName or filePath whose ".." segments resolve
    // outside the tabular-file directory is refused before any file is opened.
    if(!isInsideDir(tabularFileDir, userDir) || !isInsideDir(userDir, new File(filepath)))
    {
      Log.errorLog(className, "createFileDataSection", "", "", "file path is outside the tabular file directory. filePath = " + filepath);
      return null;
    }
    // An explicit fileWidgetTitle replaces the name-based default.
    if(obj.get("fileWidgetTitle") != null )
      fileWidgetTitle = obj.get("fileWidgetTitle")+"";
    else 
    {
      Log.debugLogAlways(className, "createFileDataSection", "", "fileWidgetTitle - ", "is null in fileImportWidgetDTO . " + fileWidgetTitle);
    }
    
    if(debugLevel> 2)
        Log.debugLogAlways(className, "createFileDataSection", "", "", "filePath="+filepath +",del="+ delimetor+",fileWidgetTitle="+fileWidgetTitle);
    //Data of file
    
    Font fontV = new Font(Font.TIMES_ROMAN, 8, Font.BOLD);
    PdfPCell cellTitle = new PdfPCell(new Paragraph(fileWidgetTitle,fontV));
    cellTitle.setBackgroundColor(new Color(230,230,255));
    cellTitle.setBorder(Rectangle.NO_BORDER);
    String line;
    File fc = new File(filepath);
    fileReader = new FileReader(fc);
    BufferedReader bufferReader = new BufferedReader(fileReader);
    int p = 0;
    String[] row = null;
    // optional file describing merged rows/columns
    File mergeInfoFile = new File(filepath.replace(".csv", "") + "MergedInfo.txt");
    BufferedReader infoReader = null;
    boolean mergeRowCol = false;
    String[] rowMergedInfo = null;
    // The merge file must also resolve inside the user's directory before it is opened.
    if(mergeInfoFile.exists() && isInsideDir(userDir, mergeInfoFile))
    {
      mergeRowCol = true;
      infoInReader = new FileReader(mergeInfoFile);
      infoReader = new BufferedReader(infoInReader);
      String rowColNumber = infoReader.readLine();
      if(rowColNumber.indexOf(",") > -1)
        rowMergedInfo = rowColNumber.split(",");
      else
      {
        rowMergedInfo = new String[1];
        rowMergedInfo[0] = rowColNumber;
      }
    } 
    PdfPTable table = null;
    PdfPCell cellValue = null;
    String[] headerColumn = null;
    int sr = -1;
    int totalRecCount = 0;
    int colSpan = 0;
    while((line = bufferReader.readLine()) != null)
    {
      row = rptUtilsBean.split(line,delimetor);

      // sr stays -1 until the header line has been taken. Leading lines that split into no fields
      // are skipped and do not count toward totalRecCount.
      if(sr == -1)
      {
        if(row.length == 0)//row 0, not put this blank in sr
          continue ;
        headerColumn = row;
        // The column count comes from the header, so every later row is padded or cut to this
        // width.
        table = new PdfPTable(headerColumn.length);
        colSpan = headerColumn.length;
        cellTitle.setColspan(colSpan);
        table.addCell(cellTitle);
        Font fontTitle = new Font(Font.TIMES_ROMAN, 10, Font.BOLD);
        for(int i = 0; i < headerColumn.length ; i++)
        {
          PdfPCell cellV = new PdfPCell(new Paragraph(headerColumn[i],fontTitle));
          if(mergeRowCol)
          {
            // Header merging applies to entries whose first character is '0'. Header column i is
            // blanked, with no left border, when colStart < i <= colEnd. So "0-1|1-3" keeps column
            // 1's text and blanks columns 2 and 3.
            for(int j = 0; j < rowMergedInfo.length; j++)
            {
              String mergeInfoChar = rowMergedInfo[j].substring(0,1);
              if(mergeInfoChar.equals("0"))
              {
                String[] colInfo = rowMergedInfo[j].split("\\|")[1].split("-");
                if(Integer.parseInt(colInfo[0]) < i && Integer.parseInt(colInfo[1]) >= i )
                {
                  cellV = new PdfPCell(new Paragraph(""));
                  cellV.setBorderWidthLeft(0f);
                }
              }
            }
          }
          cellV.setBackgroundColor(new Color(79,129,190));  
          cellV.setHorizontalAlignment(Element.ALIGN_CENTER);
          cellV.setVerticalAlignment(Element.ALIGN_CENTER);
          table.addCell(cellV);
        }
        sr++;
      } 
      else
        {
        Font fontValue = new Font(Font.TIMES_ROMAN, 8, Font.NORMAL);
        // Each data row fills exactly headerColumn.length cells. Missing trailing fields become
        // empty cells and extra fields are ignored.
        for(int i = 0;i < headerColumn.length;i++)
        {
          String value = "";
          boolean numValue = false;
          if(i < row.length)
          {
            value = row[i];
            numValue = ReportGraphUtils.isNumeric(row[i]);
          }
          else
            Log.errorLog(className, "createFileDataSection", "", "", "length of headers is greater than length of row " + line);
          cellValue = new PdfPCell(new Paragraph(value,fontValue));
          if(mergeRowCol)
          {
            for(int k = 0; k < rowMergedInfo.length; k++)
            {
              boolean rowFlag = false;
              boolean colFlag = false;
              String[] rowInfo = rowMergedInfo[k].split("\\|")[0].split("-");
              String[] colInfo = rowMergedInfo[k].split("\\|")[1].split("-");
              if(Integer.parseInt(rowInfo[0]) < totalRecCount && Integer.parseInt(rowInfo[1]) >=  totalRecCount && Integer.parseInt(colInfo[0]) <= i && Integer.parseInt(colInfo[1]) >=  i)
              {
                rowFlag = true;
              }
              if(Integer.parseInt(colInfo[0]) < i && Integer.parseInt(colInfo[1]) >= i && Integer.parseInt(rowInfo[0]) <= totalRecCount && Integer.parseInt(rowInfo[1]) >=  totalRecCount)
              {
                colFlag = true;
              }
              if(rowFlag || colFlag)
              {
                cellValue = new PdfPCell(new Paragraph(""));
                if(rowFlag)
                  cellValue.setBorderWidthTop(0f);
                if(colFlag)
                  cellValue.setBorderWidthLeft(0f);
              }
            }
          } 
          cellValue.setVerticalAlignment(Element.ALIGN_TOP);
          // p counts data rows from 0. Java's remainder keeps the sign, so (0-1)%2 is -1 and the
          // first data row is white, the second tinted, and so on.
          if((p-1) % 2 == 0)
            cellValue.setBackgroundColor(new Color(225,238,244));
          else
           cellValue.setBackgroundColor(new Color(255,255,255));
          // Numeric values are right-aligned and text is left-aligned, as in the statistics
          // tables.
          if(numValue){
            cellValue.setHorizontalAlignment(Element.ALIGN_RIGHT);
          }else
          {
            cellValue.setHorizontalAlignment(Element.ALIGN_LEFT);
          }
          table.addCell(cellValue);
        }
        p++;
      }
      // Counted for header and data lines alike, which is why merge rows are numbered from the
      // header.
      totalRecCount++;
    }
      
    fileReader.close();
  
    // table stays null when the file has no non-empty line, and the caller then substitutes an
    // empty cell.
    fileTable = table;
  }
  catch(Exception ex)
  {
    Log.stackTraceLog(className, "createFileDataSection", "", "", "Exception - ", ex);
  }
  finally
  {
    // The readers are closed here on every path, whether the method returned normally or failed
    // partway.
    try
    {
      if(fileReader != null)
        fileReader.close();
    }
    catch(IOException e)
    {
      Log.stackTraceLog(className, "createFileDataSection", "", "", "Exception - ", e);
    }
    try
    {
      if(infoInReader != null)
        infoInReader.close();
    }
    catch(IOException e)
    {
      Log.stackTraceLog(className, "createFileDataSection", "", "", "Exception - ", e);
    }
  }
  //return table
  return fileTable;
 
  }
  
  /*********----------------------------------------------------------- Process Health Widget -----------------------------------------------------------------------**********/
  
  public static PdfPTable createHealthWidgetSection(String graphName,double[] values, JSONObject sectionObject){
   if(debugLevel> 1)
     Log.debugLogAlways(className, "createHealthWidgetSection", "", "", "method called.");

  int count;
  PdfPTable outerTable=new PdfPTable(1);
  PdfPCell nestedCell = new PdfPCell();
  try
  {
    /*********************severityColor part***********************/
    double critValue=-999,majorValue=-999;
    String crticalMSRLogic="",majorMSRLogic="";
    JSONObject severityDefObj = (JSONObject) sectionObject.get("healthWidgetSeverityDef");
    if(severityDefObj.get("criticalValue") != null)
      critValue = Double.parseDouble(severityDefObj.get("criticalValue").toString());
    if(severityDefObj.get("majorValue") != null)
      majorValue = Double.parseDouble(severityDefObj.get("majorValue").toString());
    if(critValue != -999)
        crticalMSRLogic = severityDefObj.get("criticalMSRString").toString();
    if(majorValue != -999)
        majorMSRLogic = severityDefObj.get("majorMSRString").toString();
    double counterCrtical = 0,counterMajor=0;
    // a value counted as critical is not checked for major
    for(count=0;count<values.length;count++)
    {
      if(crticalMSRLogic.equals(">"))
      {
        if(values[count] > critValue)
        {
          counterCrtical++;
          continue;
        }
      }
      else if(crticalMSRLogic.equals(">="))
      {
        if(values[count] >= critValue)
        {
          counterCrtical++;
          continue;
        }
      }
      else if(crticalMSRLogic.equals("<"))
      {
        if(values[count] < critValue)
        {
          counterCrtical++;
          continue;
        }
      }
      else if(crticalMSRLogic.equals("<="))
      {
        if(values[count] <= critValue)
        {
          counterCrtical++;
          continue;
        }
      }

      if(majorMSRLogic.equals(">"))
      {
        if(values[count] > majorValue)
          counterMajor++;
      }
      else if(majorMSRLogic.equals(">="))
      {
        if(values[count] >= majorValue)
          counterMajor++;
      }
      else if(majorMSRLogic.equals("<"))
      {
        if(values[count] < majorValue)
          counterMajor++;
      }
      else if(majorMSRLogic.equals("<="))
      {
        if(values[count] <= majorValue)
          counterMajor++;
      }
    }
    
    /******dynamic severityLogic part******/
    boolean crticalSeverity = false, majorSeverity  = false; //criticalSeverity and  majorSeverity 
    JSONObject dynamicSeverityObj = (JSONObject) sectionObject.get("healthWidgetRuleInfo");
    // criticalSeverity names which count drives the Critical verdict: "Critical" uses the critical
    // percentage and "Major" uses the major one. The level is reached when criticalPct <= that
    // percentage. With the example counts and criticalPct 30, 1 * 100 / 3 = 33.3, so the tile
    // becomes Critical.
    if(dynamicSeverityObj.get("criticalSeverity") != null)
    {  
      if(dynamicSeverityObj.get("criticalSeverity").equals("Critical")){
          double percentValue = Double.parseDouble(dynamicSeverityObj.get("criticalPct")+"");
          double avg1 = (counterCrtical*100)/ values.length;
          if(percentValue <= avg1)
            crticalSeverity = true;
          // The optional second condition compares criticalAnotherPct with the other level's
          // percentage. With "&&", a met first condition survives only if criticalAnotherPct >=
          // that percentage. With "||", an unmet first condition becomes met under the same test.
          // Any other value keeps the first result.
          if(dynamicSeverityObj.get("showSecdCondForCritical") != null)
          {
            if(dynamicSeverityObj.get("showSecdCondForCritical").toString().equalsIgnoreCase("true"))
            {
              double additionalPercentValue = Double.parseDouble(dynamicSeverityObj.get("criticalAnotherPct")+"");
              double majPercent = (counterMajor*100)/ values.length;
              if(crticalSeverity && dynamicSeverityObj.get("criticalCondition").toString().equals("&&"))
              {
                crticalSeverity = false;
                if(additionalPercentValue >= majPercent)
                  crticalSeverity = true;
              }
              else if(!crticalSeverity && dynamicSeverityObj.get("criticalCondition").toString().equals("||"))
              {
                crticalSeverity = false;
                if(additionalPercentValue >= majPercent)
                  crticalSeverity = true;
              }
            }
          }
        }
        else if(dynamicSeverityObj.get("criticalSeverity").equals("Major")){
          double percentValue = Double.parseDouble(dynamicSeverityObj.get("criticalPct")+"");
          double avg1 = (counterMajor*100)/ values.length;
            if(percentValue <= avg1)
              crticalSeverity = true;
            if(dynamicSeverityObj.get("showSecdCondForCritical") != null)
            {
              if(dynamicSeverityObj.get("showSecdCondForCritical").toString().equalsIgnoreCase("true"))
              {
                double additionalPercentValue = Double.parseDouble(dynamicSeverityObj.get("criticalAnotherPct")+"");
                double critPercent = (counterCrtical*100)/ values.length;
                if(crticalSeverity && dynamicSeverityObj.get("criticalCondition").toString().equals("&&"))
                {
                  crticalSeverity = false;
                  if(additionalPercentValue >= critPercent)
                    crticalSeverity = true;
                }
                else if(!crticalSeverity && dynamicSeverityObj.get("criticalCondition").toString().equals("||"))
                {
                  crticalSeverity = false;
                  if(additionalPercentValue >= critPercent)
                    crticalSeverity = true;
                }
              }
          }
        }
    }
    // The Major verdict mirrors the critical block, using majorPct, showSecdCondForMajor,
    // majorAnotherPct and majorCondition.
    if(dynamicSeverityObj.get("majorSeverity") != null)
    {    
      if(dynamicSeverityObj.get("majorSeverity").equals("Critical"))
        {
         double percentValue = Double.parseDouble(dynamicSeverityObj.get("majorPct")+"");
         double avg1 = (counterCrtical*100)/ values.length;
          if(percentValue <= avg1)
            majorSeverity = true;
          if(dynamicSeverityObj.get("showSecdCondForMajor") != null)
          {
            if(dynamicSeverityObj.get("showSecdCondForMajor").toString().equalsIgnoreCase("true"))
            {
              double additionalPercentValue = Double.parseDouble(dynamicSeverityObj.get("majorAnotherPct")+"");
              double majPercent = (counterMajor*100)/ values.length;
              if(majorSeverity && dynamicSeverityObj.get("majorCondition").toString().equals("&&"))
              { 
                  majorSeverity = false;
                  if(additionalPercentValue >= majPercent)
                      majorSeverity = true;
              }
              else if(!majorSeverity && dynamicSeverityObj.get("majorCondition").toString().equals("||"))
              {
                  majorSeverity = false;
                  if(additionalPercentValue >= majPercent)
                      majorSeverity = true;
              }
            }
          }
        }
        else if(dynamicSeverityObj.get("majorSeverity").equals("Major"))
        {
          double percentValue = Double.parseDouble(dynamicSeverityObj.get("majorPct")+"");

            double avg1 = (counterMajor*100)/ values.length;
            if(percentValue <= avg1)
                majorSeverity = true;
            if(dynamicSeverityObj.get("showSecdCondForMajor") != null)
            {
              if(dynamicSeverityObj.get("showSecdCondForMajor").toString().equalsIgnoreCase("true"))
              {
                double additionalPercentValue = Double.parseDouble(dynamicSeverityObj.get("majorAnotherPct")+"");
                double critPercent = (counterCrtical*100)/ values.length;
                if(majorSeverity && dynamicSeverityObj.get("majorCondition").toString().equals("&&"))
                {
                  majorSeverity = false;
                  if(additionalPercentValue >= critPercent)
                    majorSeverity = true;
                }
                else if(!majorSeverity && dynamicSeverityObj.get("majorCondition").toString().equals("||"))
                {
                  majorSeverity = false;
                  if(additionalPercentValue >= critPercent)
                    majorSeverity = true;
                }
              }
            }
        }
    }
    String severityColor = "#009973";
    String severityType = "Normal";
    double severityCount;
    // Critical wins over Major. The displayed count is that level's count; for Normal it is the
    // values counted at neither level, 3 - 1 - 1 = 1 in the example. The count is a double, so it
    // prints with a decimal, such as "1.0".
    if(crticalSeverity)
    {
     severityType = "Critical";
     severityColor = "#d60f02";
     severityCount = counterCrtical;
    }
    else if(majorSeverity)
      {
      severityType = "Major";
      severityColor = "#f97d1d";
      severityCount = counterMajor;
      }
      else{
      severityCount = values.length - counterCrtical - counterMajor;
      }
    /*********************graph name part************************/
    PdfPCell graphNameCell = new PdfPCell(); //is Graph Name on Top
    Phrase phraseGraph = new Phrase();
    Font GraphtFont = new Font();
    // isGraphNameOnTop chooses between two layouts: name, spacer, verdict and count; or bold
    // verdict, count, spacer and then a small graph name at the bottom. Inner borders are zeroed
    // so the cells read as one framed box.
    boolean graphTop = Boolean.parseBoolean(sectionObject.get("isGraphNameOnTop").toString());
    if(graphTop)
    {
      GraphtFont = FontFactory.getFont("Calibri", 12);
      GraphtFont.setStyle(Font.BOLD);
      phraseGraph = new Phrase(graphName,GraphtFont);
      graphNameCell = new PdfPCell(phraseGraph);
      graphNameCell.setHorizontalAlignment(Element.ALIGN_LEFT);
      graphNameCell.setVerticalAlignment(Element.ALIGN_CENTER); 
      graphNameCell.setBorderWidthBottom(0f);
      outerTable.addCell(graphNameCell);
      PdfPCell cell = new PdfPCell(new Paragraph());//to display gap between graph name and value
      cell.setBorderWidthBottom(0f);
      cell.setBorderWidthTop(0f);
      outerTable.addCell(cell);
    }
    /*********************severity Type part************************/
    Font fontSeverity = FontFactory.getFont("Calibri",10);
    fontSeverity.setColor(Color.decode(severityColor));
    if(!graphTop)
      fontSeverity.setStyle(Font.BOLD);
    Phrase severityTypePhrase = new Phrase(severityType,fontSeverity);
    PdfPCell criticalPhraseCell = new PdfPCell(severityTypePhrase);
    criticalPhraseCell.setHorizontalAlignment(Element.ALIGN_LEFT);
    criticalPhraseCell.setVerticalAlignment(Element.ALIGN_CENTER); 
    criticalPhraseCell.setBorderWidthBottom(0f);
    if(graphTop)
      criticalPhraseCell.setBorderWidthTop(0f);
    outerTable.addCell(criticalPhraseCell);
    
    /********************severity Count part*************************/
    Font fontCritical = FontFactory.getFont("Calibri",10);
    fontCritical.setColor(Color.decode(severityColor));
    Phrase criticalPhrase = new Phrase(severityCount+"" ,fontCritical);
    PdfPCell criticalValueCell = new PdfPCell(criticalPhrase);
    criticalValueCell.setHorizontalAlignment(Element.ALIGN_LEFT);
    criticalValueCell.setVerticalAlignment(Element.ALIGN_CENTER); 
    if(!graphTop)
      criticalValueCell.setBorderWidthBottom(0f);
    criticalValueCell.setBorderWidthTop(0f);
    outerTable.addCell(criticalValueCell);
    
  if(!graphTop){
    /******************blank space supply to table***********************/
    PdfPCell cell2 = new PdfPCell(new Paragraph());//to display gap between graph name and value
    cell2.setBorderWidthBottom(0f);
    cell2.setBorderWidthTop(0f);
    outerTable.addCell(cell2);
    
    /*************************graph name part*************************/
    Font fontGraph = FontFactory.getFont("Calibri",9);
    Phrase graphPhrase = new Phrase(graphName,fontGraph);
    PdfPCell graphNameValueCell = new PdfPCell(graphPhrase);
    graphNameValueCell.setHorizontalAlignment(Element.ALIGN_LEFT);
    graphNameValueCell.setVerticalAlignment(Element.ALIGN_BOTTOM);
    graphNameValueCell.setNoWrap(false);
    graphNameValueCell.setBorderWidthTop(0f);
    graphNameValueCell.setPaddingBottom(8);//bottom space to show value in pdf
    outerTable.addCell(graphNameValueCell); 
  }
  return outerTable;
  }catch(Exception ex)
{
  Log.stackTraceLog(className, "createHealthWidgetSection", "", "", "Exception - ", ex);
  return null;
}
  }
  
  /**
   * Collects one statistic per graph of the widget, chosen by dataAttrName (min, max, avg, stddev,
   * lastSample, sampleCount or vectorCount, otherwise avg). vectorCount fills every slot with the
   * number of graphs. Returns null when there are no graphs. A graph without a key leaves
   * graphStats null, the following read throws, and null is returned as well.
   */
  private double[] getDataForHealthWidgetSection(ReportTemplateGraphInfo reportTemplateGraphInfoObj, JSONObject con)
  {
    try
    {
      if(reportTemplateGraphInfoObj.getGraphInformationList() == null || reportTemplateGraphInfoObj.getGraphInformationList().size() == 0)
      {
        Log.errorLog(className, "createDataTypeWidgetSection", "", "", "graph is not present for report set .");
        return null;
      }
      ArrayList graphInformationList = reportTemplateGraphInfoObj.getGraphInformationList();
      int count;
      // Points the derived-data processor at the loaded data before any derived graph's statistics
      // are read. This needs generateTBTRD to have run.
      timeBasedTestRunData.getDerivedDataProcessor().setTimeBasedTestRunData(timeBasedTestRunData);
      String dataAttrName = con.get("dataAttrName").toString();
      int colSize = graphInformationList.size();
      // One slot per graph, in the order of the widget's graph list.
      double[] data = new double[colSize];
      for(count = 0 ; count < graphInformationList.size() ; count++)
      {   
        GraphInformation graphInformation = (GraphInformation) graphInformationList.get(count);
          GraphStats graphStats = null;
          if(graphInformation.isDerived())
            graphStats = timeBasedTestRunData.getGraphStatsForDerivedGraphNumber(graphInformation.getDerGraphNum());
          else
          {
            GraphUniqueKeyDTO graphUniqueKeyDTO = graphInformation.getGraphUniqueKeyDTO();
            if(graphUniqueKeyDTO == null)
            {
              Log.debugLogAlways(className, "getDataForHealthWidgetSection", "", "", "graphUniqueKeyDTO is null.");
            }
            else
            {
              graphStats = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO);
            }
          }
          double DisplayValue = 0;
          if(dataAttrName.equalsIgnoreCase("min"))
            DisplayValue = graphStats.getMinData();
          else if(dataAttrName.equalsIgnoreCase("max"))
            DisplayValue = graphStats.getMaxData();
          else if(dataAttrName.equalsIgnoreCase("avg"))
            DisplayValue = graphStats.getAvgData();
          else if(dataAttrName.equalsIgnoreCase("stddev"))
            DisplayValue = graphStats.getStdDev();
          else if(dataAttrName.equalsIgnoreCase("lastSample"))
            DisplayValue = graphStats.getLastSample();
          else if(dataAttrName.equalsIgnoreCase("sampleCount"))
            DisplayValue = graphStats.getCount();  
          else if(dataAttrName.equalsIgnoreCase("vectorCount"))
            DisplayValue = colSize;
          else
            DisplayValue = graphStats.getAvgData();
          
          data[count] = DisplayValue;
        }
      return data;
    }catch(Exception ex)
    {
      Log.stackTraceLog(className, "getDataForHealthWidgetSection", "", "", "Exception - ", ex);
      return null;
    }
    
  }
  


  /*********----------------------------------------------------------- Process Graph image -----------------------------------------------------------------------**********/
  
  public static PdfPTable createGraphImageSection(String graphNameValue,int panelsize,int totalCols, String customPdfLayoutReportDirPath,boolean split)
  {
    if(debugLevel > 1)
      Log.debugLogAlways(className, "createGraphImageSection", "", "", "method called.");

    PdfPTable table = new PdfPTable(1);
    try
     {
      String title = graphNameValue;
      if (graphNameValue == null || graphNameValue.equals("")) {
        title = "";
        return table;
      }
      String graphname = rptUtilsBean.doReplaceName(title);
      Font font = new Font(Font.TIMES_ROMAN, 8, Font.BOLD);
      //default graphname
      String graphTitle = graphNameValue;
      
      // In split mode the last two "_" pieces are dropped from the title, so "CPU_Usage_1_2" gives
      // "CPU_Usage". The image file name still uses the full name. A name with fewer than two
      // underscores throws here and yields the empty table.
      if(split)//for split case
      {
        String tmpgraphname = graphNameValue.substring(0, graphNameValue.lastIndexOf("_"));
       graphTitle = tmpgraphname.substring(0,tmpgraphname.lastIndexOf("_"));
      }
      
       // available title width of the panel
       float titleSize = 800 / totalCols * panelsize - 20;
       int strLen = graphTitle.length();
      
       BaseFont f_cn = com.lowagie.text.pdf.BaseFont.createFont("Times-Bold", BaseFont.CP1252, true);
       float dots = f_cn.getWidthPoint("...", 8);
       titleSize = titleSize-dots;
      
       int i;
       // Subtracts each character's 8-point Times-Bold width until the budget runs out. i is then
       // the index of the first character that did not fit, and the title keeps the characters
       // before it plus "...". If the loop finishes, the whole title is used without dots.
       for(i =0;i<strLen;i++)
       {
         titleSize = titleSize-f_cn.getWidthPoint(graphTitle.charAt(i), 8);
         if(titleSize> 0)
           continue;
         else
           break;
       }
      
       String shortTitle = graphTitle.substring(0,i)+"...";
       if(i >= graphTitle.length())//whole title fits
         shortTitle = graphTitle;
      
      PdfPCell cell1 = new PdfPCell(new Paragraph(shortTitle,font));
      cell1.setBackgroundColor(new Color(230,230,255));
      cell1.setBorder(Rectangle.NO_BORDER);
      cell1.setNoWrap(true);
      table.addCell(cell1);

      // The PNG name is a fixed prefix plus the name after rptUtilsBean.doReplaceName. It must
      // match the names the chart files were written under.
      String filePath =customPdfLayoutReportDirPath+"/netstorm_"+graphname+".png";

      if(debugLevel> 2)
        Log.debugLogAlways(className, "createGraphImageSection", "", "", "filePath for image of graph type widget ="+filePath+",graphWidgetTitle="+graphNameValue);
      
      Image img = Image.getInstance(filePath);
      table.setWidthPercentage(100);       
      PdfPCell image = new PdfPCell();
      image.setImage(img);
      table.addCell(image);

     }
      catch(Exception ex)
      {
          Log.stackTraceLog(className, "createGraphImageSection", "", "", "Exception - ", ex);
          return new PdfPTable(1);
      }
      return table;
  }
  
   /*********----------------------------------------------------------- Process Widget Data dataTypeWidget-----------------------------------------------------------------------**********/
  
  private PdfPCell createDataTypeWidgetSection(ReportTemplateGraphInfo reportTemplateGraphInfoObj,JSONObject con,
                                              float height)
  {
    if(debugLevel > 1)
      Log.debugLogAlways(className, "createDataTypeWidgetSection", "", "", "method called.");

    PdfPCell cell = new PdfPCell();
    
    PdfPTable nestedTable = new PdfPTable(1);
    try
    {
      if(reportTemplateGraphInfoObj.getGraphInformationList() == null || reportTemplateGraphInfoObj.getGraphInformationList().size() == 0)
      {
        Log.errorLog(className, "createDataTypeWidgetSection", "", "", "graph is not present for report set .");
        return cell;
      }
      GraphInformation graphInformation = reportTemplateGraphInfoObj.getGraphInformationList().get(0);
      timeBasedTestRunData.getDerivedDataProcessor().setTimeBasedTestRunData(timeBasedTestRunData);

      String displayName = con.get("dataDisplayName").toString();
      String dataAttrName = con.get("dataAttrName").toString();
      String suffix = con.get("suffix").toString();
      String prefix = con.get("prefix").toString();
      
      GraphStats graphStats = null;
      if(graphInformation.isDerived())
        graphStats = timeBasedTestRunData.getGraphStatsForDerivedGraphNumber(graphInformation.getDerGraphNum());
      else
      {
        GraphUniqueKeyDTO graphUniqueKeyDTO = graphInformation.getGraphUniqueKeyDTO();
        if(graphUniqueKeyDTO == null)
        {
          Log.debugLogAlways(className, "MakeSummaryFileCenter", "", "", "graphUniqueKeyDTO is null.");
        }
        else
        {
          graphStats = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO);
        }
      }
      double DisplayValue = 0;
      if(dataAttrName.equalsIgnoreCase("min"))
        DisplayValue = graphStats.getMinData();
      else if(dataAttrName.equalsIgnoreCase("max"))
        DisplayValue = graphStats.getMaxData();
      else if(dataAttrName.equalsIgnoreCase("avg"))
        DisplayValue = graphStats.getAvgData();
      else if(dataAttrName.equalsIgnoreCase("stddev"))
        DisplayValue = graphStats.getStdDev();
      else if(dataAttrName.equalsIgnoreCase("lastSample"))
        DisplayValue = graphStats.getLastSample();
      else if(dataAttrName.equalsIgnoreCase("sampleCount"))
        DisplayValue = graphStats.getCount();  
      else if(dataAttrName.equalsIgnoreCase("vectorCount"))
        DisplayValue = reportTemplateGraphInfoObj.getGraphInformationList().size();
      else
        DisplayValue = graphStats.getAvgData();
      
        Font fontDisplay = FontFactory.getFont("Calibri",12);
        fontDisplay.setStyle(Font.BOLD);
        
        Phrase displayPhrase = new Phrase(displayName,fontDisplay);
        PdfPCell displayCell = new PdfPCell(displayPhrase);
        displayCell.setHorizontalAlignment(Element.ALIGN_LEFT);
        displayCell.setVerticalAlignment(Element.ALIGN_CENTER);
        displayCell.setBorderWidthBottom(0f);
        nestedTable.addCell(displayCell);
        Phrase blankphrase = new Phrase("",fontDisplay);
        PdfPCell spaceCell = new PdfPCell(blankphrase);
        spaceCell.setBorderWidthBottom(0f);//no bottom border, used as a gap
        spaceCell.setBorderWidthTop(0f);
        nestedTable.addCell(spaceCell);
        
        Font fontSeverity = FontFactory.getFont("Calibri",10);
        Phrase Phrase = new Phrase(prefix+ReportUtils.getCommaSepratedData(DisplayValue)+suffix,fontSeverity);
        PdfPCell PhraseCell = new PdfPCell(Phrase);
        PhraseCell.setHorizontalAlignment(Element.ALIGN_LEFT);
        PhraseCell.setVerticalAlignment(Element.ALIGN_CENTER); 
        PhraseCell.setBorderWidthBottom(0f);
        PhraseCell.setBorderWidthTop(0f);
        PhraseCell.setFixedHeight(height-30);//height( of widget) - height occupied for other things like name,display i.e shown in display font 
        nestedTable.addCell(PhraseCell);
        
        Font graphNameFont = FontFactory.getFont("Calibri",9);
        Phrase graphNamePhrase = new Phrase(reportTemplateGraphInfoObj.getGraphName(),graphNameFont);
        PdfPCell graphNameCell = new PdfPCell(graphNamePhrase);
        graphNameCell.setHorizontalAlignment(Element.ALIGN_LEFT);
        graphNameCell.setVerticalAlignment(Element.ALIGN_BOTTOM);
        graphNameCell.setNoWrap(false);
        graphNameCell.setBorderWidthTop(0f);
        graphNameCell.setPaddingBottom(8);//bottom space to show value in pdf
        nestedTable.addCell(graphNameCell);
        cell = new PdfPCell(nestedTable);
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "createDataTypeWidgetSection", "", "", "Exception - ", ex);
    }
    return cell;
  }
  
  /*********----------------------------------------------------------- Process Widget lower panel -----------------------------------------------------------------------**********/

  private String[][] createLowerPaneForSlabCountGraph(ReportTemplateGraphInfo reportTemplateGraphInfoObj)
  {
    if(debugLevel > 1)
      Log.debugLogAlways(className, "createLowerPaneForSlabCountGraph", "", "", "method called.");
    
    try
    {
    String[][] slabCountGraphDataArr = null;
    String[] innerCol = null;
    PercentileDataKey percentileDataKey = null;

    GraphUniqueKeyDTO graphUniqueKeyDTO = null;
    ArrayList graphInformationList = reportTemplateGraphInfoObj.getGraphInformationList();
    
    for(int i = 0; i < graphInformationList.size(); i++)
    {
      GraphInformation graphInformation = (GraphInformation) graphInformationList.get(i);

      String graphName = null;
      int groupPos = i+1;

      if(graphInformation.isDerived())
      {
        // Derived graphs are keyed by formula and others by GraphUniqueKeyDTO. The key differs
        // from the percentile lookup only in its first argument: 1 here, 0 there.
        percentileDataKey = new PercentileDataKey(1, testRunDataType.getHMapKey(), null, graphInformation.getDerGraphFormula(), true, "CONTROLLER");
        graphName = graphInformation.getDerGraphName();
      }
      else
      {
        graphUniqueKeyDTO = graphInformation.getGraphUniqueKeyDTO();
        percentileDataKey = new PercentileDataKey(1, testRunDataType.getHMapKey(), graphUniqueKeyDTO, "", false, "CONTROLLER");
        //get graph name here
        graphName = graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
      }

      PercentileInfo percentileInfo = ReportUtils.getPercentileDataForPercentileDataKey(percentileDataKey, reportTemplateDTO.getArrPercentileDataDTO());

      if(percentileInfo == null)
      {
        Log.errorLog(className, "EnterChapterForEachGraphInner", "", "", "percentileInfo is null");
        continue;
      }

      double[] slabGraphData = percentileInfo.getArrPercentileData();
      if(slabGraphData == null)
      {
        Log.errorLog(className, "EnterChapterForEachGraphInner", "", "", "slabGraphData is null for GraphName = " + graphName);
        continue;
      }

      if(innerCol == null)
      {
        innerCol = ReportUtils.getSlabInfoByGraphUniqueKeyDTO(graphUniqueKeyDTO, graphNames, percentileInfo.getArrSlabInfo());

        if(reportTemplateGraphInfoObj.getScaleValue() == 1)
        {
          slabCountGraphDataArr = new String[graphInformationList.size() + 1][innerCol.length + 2];
          slabCountGraphDataArr[0][1] = "Metrics Name";
          slabCountGraphDataArr[0][0] = "Scale";
        }
        else
        {
          slabCountGraphDataArr = new String[graphInformationList.size() + 1][innerCol.length + 1];
          slabCountGraphDataArr[0][0] = "Metrics Name";
        }
      }

      //Write col
      if(reportTemplateGraphInfoObj.getScaleValue() == 1)
      {
        slabCountGraphDataArr[groupPos][0] = "1.000";
        slabCountGraphDataArr[groupPos][1] = graphName;

        //Write data
        for(int j = 0 ; j < innerCol.length ; j++)
        {
          // Slab labels longer than 40 characters are cut to their first 40.
          String str = innerCol[j];
          if(str.length() > 40)
            slabCountGraphDataArr[0][j+2] = str.substring(0, 40);
          else
            slabCountGraphDataArr[0][j+2] = str;
          // Each graph's data is read at the same indexes as the header labels, and the cast drops
          // any fraction, so 12.9 becomes 12.
          int dataOfGraph = (int) slabGraphData[j];

           slabCountGraphDataArr[groupPos][j+2] = rptUtilsBean.convertCommaSeparatorToNumber(dataOfGraph+"");
        }
      }
      else
      {
        slabCountGraphDataArr[groupPos][0] = graphName;

        //Write data
        for(int j = 0 ; j < innerCol.length ; j++)
        {
          String str = innerCol[j];
          if(str.length() > 40)
            slabCountGraphDataArr[0][j+1] = str.substring(0, 40);
          else
            slabCountGraphDataArr[0][j+1] = str;
          int dataOfGraph = (int) slabGraphData[j];
          slabCountGraphDataArr[groupPos][j+1] = rptUtilsBean.convertCommaSeparatorToNumber(dataOfGraph+"");
        }
      }
    }

    return slabCountGraphDataArr;
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "createLowerPaneForSlabCountGraph", "", "", "Exception - ", ex);
      return null;
    }
  }

  /**
   * Builds a percentile grid. Row 0 has "Metrics Name" (after "Scale" when the scale value is 1)
   * and one ordinal label per percentile, then one row per graph with its value at each requested
   * percentile. removeNull then drops empty cells and empty rows, so graphs skipped for lack of
   * data vanish from the result.
   */
  private String[][] createLowerPaneForPercentileGraph(ReportTemplateGraphInfo reportTemplateGraphInfoObj)
  {
    if(debugLevel > 1)
      Log.debugLogAlways(className, "createLowerPaneForPercentileGraph", "", "", "method called.");
    
    String[][] percentileGraphDataArr = null;
    try
    {
    PercentileDataKey percentileDataKey = null;

    int[][] arrPercentile = reportTemplateGraphInfoObj.getArrPercentile();
    // The column count is taken from the first graph's percentile list, so arrPercentile needs at
    // least one entry.
    int percentilecount = arrPercentile[0].length;
    ArrayList graphInformationList = reportTemplateGraphInfoObj.getGraphInformationList();
    if(reportTemplateGraphInfoObj.getScaleValue() == 1)
    {
      percentileGraphDataArr = new String[graphInformationList.size()+1][percentilecount+2];
      percentileGraphDataArr[0][1] = "Metrics Name";
      percentileGraphDataArr[0][0] = "Scale";
    }
    else
    {
      percentileGraphDataArr = new String[graphInformationList.size()+1][percentilecount+1];
      percentileGraphDataArr[0][0] = "Metrics Name";
    }

    GraphUniqueKeyDTO graphUniqueKeyDTO = null;

    for(int i = 0; i < graphInformationList.size(); i++)
    {
      GraphInformation graphInformation = (GraphInformation) graphInformationList.get(i);

      String graphName = null;
      int groupPos = i+1;

      if(graphInformation.isDerived())
      {
        percentileDataKey = new PercentileDataKey(0, testRunDataType.getHMapKey(), null, graphInformation.getDerGraphFormula(), true, "CONTROLLER");
        graphName = graphInformation.getDerGraphName();
      }
      else
      {
        graphUniqueKeyDTO = graphInformation.getGraphUniqueKeyDTO();
        if(graphUniqueKeyDTO == null)
        {
          Log.errorLog(className, "createLowerPaneForPercentileGraph", "", "", "graphUniqueKeyDTO is null.");
          continue;
        }

        percentileDataKey = new PercentileDataKey(0, testRunDataType.getHMapKey(), graphUniqueKeyDTO, "", false, "CONTROLLER");
        //get graph name here
        graphName = graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
      }

      PercentileInfo percentileInfo = ReportUtils.getPercentileDataForPercentileDataKey(percentileDataKey, reportTemplateDTO.getArrPercentileDataDTO());

      if(percentileInfo == null)
      {
        Log.errorLog(className, "createLowerPaneForPercentileGraph", "", "", "percentileInfo is null");
        continue;
      }

      double[] percentileGraphData = percentileInfo.getArrPercentileData();
      if(percentileGraphData == null)
      {
        Log.errorLog(className, "createLowerPaneForPercentileGraph", "", "", "percentileGraphData is null for GraphName = " + graphName);
        continue;
      }

     // Graph i uses percentile list i, or the last list when there are fewer lists than graphs.
     // With two lists, the third graph reuses list 1.
     int percentileIndex = i;
     if(reportTemplateGraphInfoObj.getScaleValue() == 1)
     {
        percentileGraphDataArr[groupPos][0] = "1.000";
        percentileGraphDataArr[groupPos][1] = graphName;

        if(percentileIndex > arrPercentile.length-1)// reuse last percentile set
          percentileIndex = arrPercentile.length-1;

        for(int j = 0; j < arrPercentile[percentileIndex].length; j++)
        {
          int percentileNumber = arrPercentile[percentileIndex][j];
          String percentileString = PatternUtils.getOrdinalSuffixOf(percentileNumber);

          if(debugLevel > 2)
            Log.debugLogAlways(className, "createLowerPaneForPercentileGraph", "", "", "percentileNumber = " + percentileNumber);

          percentileGraphDataArr[0][j + 2] = percentileString;
          // The data array is indexed by percentile number, so a requested 95 reads index 95.
          double percentileVal = percentileGraphData[percentileNumber];

          percentileGraphDataArr[i + 1][j + 2] = ReportUtils.getCommaSepratedData(percentileVal);
        }
      }
      else
      {
        percentileGraphDataArr[groupPos][0] = graphName;
        if(percentileIndex > arrPercentile.length-1)
          percentileIndex = arrPercentile.length-1;

        for(int j = 0; j < arrPercentile[percentileIndex].length; j++)
        {
          int percentileNumber = arrPercentile[percentileIndex][j];
          String percentileString = PatternUtils.getOrdinalSuffixOf(percentileNumber);

          if(debugLevel > 2)
            Log.debugLogAlways(className, "createLowerPaneForPercentileGraph", "", "", "percentileNumber = " + percentileNumber);

          percentileGraphDataArr[0][j + 1] = percentileString;
          double percentileVal = percentileGraphData[percentileNumber];

          percentileGraphDataArr[i + 1][j + 1] = ReportUtils.getCommaSepratedData(percentileVal);
        }
      }
    }
    percentileGraphDataArr = removeNull(percentileGraphDataArr);
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "createLowerPaneForPercentileGraph", "", "", "Exception - ", ex);
      return null;
    }

    return percentileGraphDataArr;
  }

  
  /**
   * Builds the statistics grid for normal graphs. Graphs are sorted first, the row count is cut by
   * a top or bottom filter, and each row holds a display name plus the statistics named by
   * headerTitle. Header names are matched case-insensitively against six labels; any other header
   * leaves its cells null.
   */
  private String[][] createLowerPaneForNormalGraph(ReportTemplateGraphInfo reportTemplateGraphInfoObj, String headerTitle[])
  {
    if(debugLevel > 1)
      Log.debugLogAlways(className, "createLowerPaneForNormalGraph", "", "", "method called.");

    String[][] normalGraphDataArr = null;
    try
    {
    ReportGraphUtils.sortAvgValuesForGraph(reportTemplateGraphInfoObj, timeBasedTestRunData, false, true);
    ArrayList graphInformationList = reportTemplateGraphInfoObj.getGraphInformationList();
    double minData, maxData, avgData, stdDev, count, lastSample;
    String graphName = null;

    int countNum  = graphInformationList.size();    
    // A widget-level filter with operator "5" or "6" caps the rows at its filter value. Otherwise
    // the global filter from ReportGraphUtils caps them when its operator is TOP or BOTTOM. For
    // example, 20 graphs with a cap of 5 give 5 rows, taken from the start of the sorted list.
    if (reportTemplateGraphInfoObj.getEnableFilter())  // check filter values
    {
      if((reportTemplateGraphInfoObj.getFilterOperator()).equals("5") || (reportTemplateGraphInfoObj.getFilterOperator()).equals("6"))
      {
        double filterValueFrom = reportTemplateGraphInfoObj.getFilterValue();
        if(countNum > filterValueFrom)
          countNum = (int)filterValueFrom;
      }  
    }
    else if(ReportGraphUtils.getFilterValueOperator() != null)
    {
      int filterValueOperator = Integer.parseInt(ReportGraphUtils.getFilterValueOperator());
      float filterValueFrom = Float.parseFloat(ReportGraphUtils.getFilterValueFrom());
      if((filterValueOperator == ReportUtils.TOP || filterValueOperator == ReportUtils.BOTTOM) && countNum > filterValueFrom)
        countNum = (int)filterValueFrom;
    }
    
    // Row 0 is the header and data rows start at 1.
    normalGraphDataArr = new String[countNum+1][headerTitle.length];
    for(int h = 0; h < headerTitle.length; h++)
      normalGraphDataArr[0][h] = headerTitle[h];
    int numRow = 1;
    timeBasedTestRunData.getDerivedDataProcessor().setTimeBasedTestRunData(timeBasedTestRunData);
    GraphStats graphStats = null;
    String graphDisplayName = null;
    
    for(int i = 1; i <= countNum; i++)
    {
      graphDisplayName = null;
      graphStats = null;
      GraphInformation graphInformation = (GraphInformation) graphInformationList.get(i - 1);

      if(graphInformation.isDerived())
      {
        graphStats = timeBasedTestRunData.getGraphStatsForDerivedGraphNumber(graphInformation.getDerGraphNum());
        graphDisplayName = graphInformation.getDerGraphName();
      }
      else
      {
        GraphUniqueKeyDTO graphUniqueKeyDTO = graphInformation.getGraphUniqueKeyDTO();
        if(graphUniqueKeyDTO == null)
        {
          Log.debugLogAlways(className, "createLowerPaneForNormalGraph", "", "", "graphUniqueKeyDTO is null.");
          // A graph without a key is skipped without advancing numRow, so the last row of the
          // array stays null.
          continue;
        }
        graphStats = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO);
        //get graph name here
        String graphName1 = graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
        graphDisplayName = ReportUtils.getGraphNameByGraphStatType(graphUniqueKeyDTO.getGraphStatsType(), graphName1);
      }

      // Falls back to the template graph name when no display name is found.
      if(graphDisplayName == null || graphDisplayName.equalsIgnoreCase(""))
        graphDisplayName = ReportGraphUtils.validateTemplateGraphName(reportTemplateGraphInfoObj.getGraphName());
      
      //set graphName
        graphName = graphDisplayName;

      minData = graphStats.getMinData();
      maxData = graphStats.getMaxData();
      avgData = graphStats.getAvgData();
      lastSample = graphStats.getLastSample();
      stdDev = graphStats.getStdDev();
      
      normalGraphDataArr[numRow][0] = graphName;

          
    //Write data
      for(int k = 1; k < headerTitle.length; k++)
      {
          String str = headerTitle[k];

       if(str.equalsIgnoreCase("Minimum"))
       {
                normalGraphDataArr[numRow][k] = ReportUtils.getCommaSepratedData(minData);
        }
         
       else if(str.equalsIgnoreCase("Maximum"))
       {
                  normalGraphDataArr[numRow][k] = ReportUtils.getCommaSepratedData(maxData);
           }
    
       else if(str.equalsIgnoreCase("Average"))
       {
                 normalGraphDataArr[numRow][k] = ReportUtils.getCommaSepratedData(avgData);
          }
    
       else if(str.equalsIgnoreCase("Standard Deviation"))
       {
                normalGraphDataArr[numRow][k] = ReportUtils.getCommaSepratedData(stdDev);
         }
    
       else if(str.equalsIgnoreCase("Last Sample"))
        {
                  normalGraphDataArr[numRow][k] = ReportUtils.getCommaSepratedData(lastSample);
          }
    
       else if(str.equalsIgnoreCase("Sample Count"))
      {
                   count = graphStats.getCount();
                   normalGraphDataArr[numRow][k] = ReportUtils.getCommaSepratedData(count);
       }
    }
      numRow = numRow + 1;
    }

      return normalGraphDataArr;
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "createLowerPaneForNormalGraph", "", "", "Exception - ", ex);
      return null;
    }
  }

   /*********----------------------------------------------------------- Process Widget lower panel -----------------------------------------------------------------------**********/
  
  private PdfPTable createLowerPaneSection(ReportTemplateGraphInfo reportTemplateGraphInfoObj)
  {
    if(debugLevel > 1)
      Log.debugLogAlways(className, "createLowerPaneSection", "", "", "method called.");

    PdfPCell cellg = null;
    PdfPTable table = new PdfPTable(1);
    String[][] tableData = null;
    int[] tableColumn = null;
    String layoutObject = reportTemplateGraphInfoObj.getLayoutObject();
    boolean dynamicVecotrTableStatsFlg = false;
    try
    {
      Object obj = new JSONParser().parse(layoutObject);
      JSONObject tableobj = (JSONObject) obj;
      tableobj = (JSONObject) tableobj.get("gridOptions");
      JSONArray array = (JSONArray) tableobj.get("columnDefs");
      if(Integer.parseInt(tableobj.get("tableType")+"") == 1)
        dynamicVecotrTableStatsFlg = true;
      String[] headers = new String[array.size()];
      JSONObject objc;
      for(int i = 0;i<headers.length; i++)
      {
        objc = (JSONObject)array.get(i);
        headers[i] = objc.get("displayName")+"";
      }
      int graphType = reportTemplateGraphInfoObj.getGraphType();
      if(graphType == ReportUtils.NORAMAL_GRAPH)
      {
        // Vector tables split 100 evenly, so 4 columns get 25 each. Their headers come from the
        // data rather than from columnDefs.
        if(dynamicVecotrTableStatsFlg){
          tableData = createVectorBasedTableData(reportTemplateGraphInfoObj);
          tableColumn = new int[tableData[0].length];
          int widthCol = 100 / tableData[0].length;
          for(int i=0; i<tableData[0].length; i++)
          {
            tableColumn[i] = widthCol;
          }
        }else{
          // Normal graphs give the name column 40 and split 60 among the rest, so 7 headers give
          // 40 plus six columns of 10.
          tableColumn = new int[headers.length];
          tableColumn[0] = 40;
          for(int i=1; i<headers.length; i++)
          {
            tableColumn[i] = 60 / (headers.length-1);
          }
          tableData = createLowerPaneForNormalGraph(reportTemplateGraphInfoObj,headers);
        }
       }
      else if(graphType == ReportUtils.PERCENTILE_GRAPH)
      {
        tableData = createLowerPaneForPercentileGraph(reportTemplateGraphInfoObj);
        tableColumn = new int[tableData[0].length];
        // Percentile widths give 7 and 33 to the two leading columns and divide 60 among the rest
        // in integer division. For example, 6 columns give 60 / 5 = 12 each.
        int widthCol =  60 / (tableData[0].length-1);
         tableColumn[0] = 7;
         tableColumn[1] = 33;
        for(int i=2; i<tableColumn.length; i++)
        {
          tableColumn[i] = widthCol;
        }
      }
      else if(graphType == ReportUtils.SLABCOUNT_GRAPH)
      {
        tableData = createLowerPaneForSlabCountGraph(reportTemplateGraphInfoObj);
        tableColumn = new int[tableData[0].length];
        tableColumn[0] = 7;
        tableColumn[1] = 23;
        // Slab widths give 7 and 23 to the leading columns. The rest get 70 / (columns - 1),
        // computed in integer arithmetic before the float assignment, so 5 columns give 17.
        float widthCol =  70 / (tableData[0].length-1);
         
        for(int i=2; i<tableColumn.length; i++)
        {
          tableColumn[i] = (int) widthCol;
        }
      }
      else
      {
        tableData = createLowerPaneForNormalGraph(reportTemplateGraphInfoObj,headers);
        // The default widths fit exactly seven headers. Any other header count falls back to the
        // 40/60 split.
        tableColumn = new int[]{47,9,9,9,9,9,8};
        if(tableColumn.length != headers.length)
        {
          tableColumn = new int[headers.length];
          tableColumn[0] = 40;
          for(int i=1; i<headers.length; i++)
          {
            tableColumn[i] = 60 / (headers.length-1);
          }
        }
      }
      PdfPTable innertable = new PdfPTable(tableData[0].length);
      // setWidths takes relative widths, so the values need not add up to 100.
      innertable.setWidths(tableColumn);
      for(int i =0;i<tableData.length;i++)
        for(int j = 0;j<tableData[0].length;j++)
        {
          // Row 0 is the header row, in bold on a dark fill. Data rows alternate fill, starting
          // tinted at row 1 because (1-1)%2 is 0.
          if(i == 0)
          {
            Font fontValue = FontFactory.getFont("Calibri",8);
            fontValue.setColor(new Color(255,255,255));
            fontValue.setStyle(Font.BOLD);
            Phrase phraseCell = new Phrase(tableData[i][j],fontValue);
            PdfPCell cellHeader = new PdfPCell(phraseCell);
            cellHeader.setHorizontalAlignment(Element.ALIGN_CENTER);
            cellHeader.setVerticalAlignment(Element.ALIGN_CENTER);
            cellHeader.setBackgroundColor(new Color(0,90,135));
            innertable.addCell(cellHeader);
          }
          else
          {
            Font fontValue = FontFactory.getFont("Calibri",8);
            fontValue.setColor(new Color(Integer.parseInt("450311",16)));
            fontValue.setStyle(Font.NORMAL);
            boolean numeric =false;
            String value = tableData[i][j];
            numeric = ReportGraphUtils.isNumeric(tableData[i][j]);
            Phrase phrase = new Phrase(value,fontValue);
            PdfPCell cell = new PdfPCell(phrase);
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            if((i-1) % 2 == 0)
               cell.setBackgroundColor(new Color(225,238,244));
             else
               cell.setBackgroundColor(new Color(255,255,255));
            cell.setVerticalAlignment(Element.ALIGN_TOP);
            // Numbers and the "-" placeholder from vector tables are right-aligned.
            if(numeric || value.equalsIgnoreCase("-"))
              cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            else
              cell.setHorizontalAlignment(Element.ALIGN_LEFT);
            innertable.addCell(cell);
          }
        }
      
      Font fontG = new Font(Font.TIMES_ROMAN, 8, Font.BOLD);
      PdfPCell graphCell = new PdfPCell(new Paragraph(reportTemplateGraphInfoObj.getGraphName(),fontG));
      graphCell.setBackgroundColor(new Color(230,230,255));
      graphCell.setBorder(Rectangle.NO_BORDER);
      table.addCell(graphCell);
      cellg = new PdfPCell(innertable);
      cellg.setBorder(Rectangle.NO_BORDER);
      table.addCell(cellg);
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "createLowerPaneSection", "", "", "Exception - ", ex);
    }
    return table;
  }
/*---------------------------------- TextWidget------------------------------------ --------*/

    //return text section
  public static PdfPTable createTextDiscriptionSection(JSONObject obj){
    if(debugLevel > 1)
      Log.debugLogAlways(className, "createTextDiscriptionSection", "", "", "method called.");

    PdfPCell cell = new PdfPCell();
    PdfPTable table = new PdfPTable(1);
    try
    {
	    int type = 0;
	    int size=12;
	    String namefont="Times New Roman";
	    String b = obj.get("bold")+"";
	    String i = obj.get("italic")+"";
	    String u = obj.get("underline")+"";
	    // Style values sum iText's BOLD 1, ITALIC 2 and UNDERLINE 4, so bold plus underline gives
	    // 5. Flags other than the exact words tested (bold or normal, italic or normal, underline
	    // or none) leave type 0, plain text.
	    if(b.equalsIgnoreCase("bold") && i.equalsIgnoreCase("italic") && u.equalsIgnoreCase("underline"))
	      type=7;
	    else if(b.equalsIgnoreCase("bold") && i.equalsIgnoreCase("italic") && u.equalsIgnoreCase("none"))
	      type=3;
	    else if(b.equalsIgnoreCase("normal") && i.equalsIgnoreCase("italic") && u.equalsIgnoreCase("underline"))
	      type=6;
	    else if(b.equalsIgnoreCase("bold") && i.equalsIgnoreCase("normal") && u.equalsIgnoreCase("underline"))
	      type=5;
	    else if(b.equalsIgnoreCase("bold") && i.equalsIgnoreCase("normal") && u.equalsIgnoreCase("none"))
	      type=1;
	    else if(b.equalsIgnoreCase("normal") && i.equalsIgnoreCase("italic") && u.equalsIgnoreCase("none"))
	      type=2;
	    else if(b.equalsIgnoreCase("normal") && i.equalsIgnoreCase("normal") && u.equalsIgnoreCase("underline"))
	      type=4;
	    if(obj.get("fontSize") != null)
	      size = Integer.parseInt(obj.get("fontSize")+"");  
	    if(obj.get("fontFamily") != null)
	      namefont = obj.get("fontFamily")+"";  
	    // fontColor is required and goes through Color.decode, so it must be a number such as
	    // "#RRGGBB". An absent or malformed value throws and leaves the table empty.
	    String c = obj.get("fontColor").toString();
	    Font fontV = FontFactory.getFont(namefont,size, type, Color.decode(c));
	    if(namefont.equals("Calibri") || namefont.equals("Cambria") || namefont.equals("Roboto") || namefont.equals("Arial"))
	    {
	      BaseFont basefont = BaseFont.createFont(Config.getWorkPath() +"/webapps/ProductUI/resources/fonts/"+namefont+".ttf", BaseFont.CP1252, true);
	      fontV = new Font(basefont,size,type,Color.decode(c));
	    }
	     cell = new PdfPCell(new Paragraph(obj.get("text").toString(),fontV));
	     // Blank or single-space text gets a white background, matching the page. Any other text
	     // gets the tinted panel fill.
	     if(!obj.get("text").toString().equalsIgnoreCase("") && !obj.get("text").toString().equalsIgnoreCase(" ")) 
	       cell.setBackgroundColor(new Color(230,230,255)); 
	     else
	        cell.setBackgroundColor(Color.WHITE);
	      cell.setNoWrap(false);
	      // Line spacing is the size plus half the size, halved in integer arithmetic, so 12 gives
	      // 18 and 13 gives 19.
	      cell.setLeading(size+(size/2), 0);
	      cell.setPaddingBottom(10);
	      if(obj.get("align") != null)
	      {
	      String align = obj.get("align")+"";
	      if(align.equalsIgnoreCase("left"))
	        cell.setHorizontalAlignment(Element.ALIGN_LEFT);
	      else if(align.equalsIgnoreCase("right"))
	        cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
	      else if(align.equalsIgnoreCase("center"))
	        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
	      }
	      cell.setBorder(Rectangle.NO_BORDER);
	      table.addCell(cell);
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "createTextDiscriptionSection", "", "", "Exception - ", ex);
    }
	    return  table;
  }
  
/*---------------------------------- Image Widget------------------------------------ --------*/

    //return Image Section given by user
  public static PdfPTable createStaticImageSection(JSONObject obj)
  {
    if(debugLevel > 1)
      Log.debugLogAlways(className, "createStaticImageSection", "", "", "method called.");

    PdfPCell cell = new PdfPCell();
    PdfPTable table = new PdfPTable(1);
    try
    {
	    String imgPath = obj.get("imgPath").toString();
    	String[] fileSplit = rptUtilsBean.split(imgPath, "/");
	    String imageTitle = "";
	    // Without imageTitle, the title is derived from the last "/" piece of imgPath, cut at its
	    // first ".".
	    if(obj.get("imageTitle") != null )
	      imageTitle = obj.get("imageTitle")+"";
	    else 
	      imageTitle = rptUtilsBean.split(fileSplit[fileSplit.length-1],".")[0];
	    if(imgPath.equalsIgnoreCase("")) // no image given
	      return table;
	    Font fontV = new Font(Font.TIMES_ROMAN, 8, Font.BOLD);
	    PdfPCell cellI = new PdfPCell(new Paragraph(imageTitle,fontV));
	    cellI.setBackgroundColor(new Color(230,230,255));
        cellI.setBorder(Rectangle.NO_BORDER);
        table.addCell(cellI);
	    // imgPath is taken as relative to the webapps directory, so it is joined to the work path
	    // before the containment check.
	    imgPath = Config.getWorkPath()+"/webapps"+imgPath;
	    if(!isInsideDir(new File(Config.getWorkPath()+"/webapps"), new File(imgPath)))
	    {
	      Log.errorLog(className, "createStaticImageSection", "", "", "image path is outside the webapps directory. imgPath = " + imgPath);
	      return table;
	    }
	    if(!imgPath.equalsIgnoreCase(""))
	     cell.setImage(Image.getInstance(imgPath));
	    table.addCell(cell);
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "createStaticImageSection", "", "", "Exception - ", ex);
    }
	    return  table;
  } 
  
  /**
   * Compares canonical paths, so ".." segments are resolved first. The target counts as inside
   * when it equals the base or starts with the base plus a separator, so /data/ab is not inside
   * /data/a. getCanonicalPath can throw IOException, which reaches the caller's own catch.
   */
  private static boolean isInsideDir(File baseDir, File file) throws IOException
  {
    String basePath = baseDir.getCanonicalPath();
    String targetPath = file.getCanonicalPath();
    return targetPath.equals(basePath) || targetPath.startsWith(basePath + File.separator);
  }

  /*********----------------------------------------------------------- Process VectorBased Table-----------------------------------------------------------------------**********/
  
  private String[][] createVectorBasedTableData(ReportTemplateGraphInfo reportTemplateGraphInfoObj)
  {
  try{
    if(debugLevel > 1)
      Log.debugLogAlways(className, "createVectorBasedTableData", "", "", "method called.");

    ArrayList graphInformationList = reportTemplateGraphInfoObj.getGraphInformationList();
    int countNum  = graphInformationList.size();    
    // Applies the same row cap as createLowerPaneForNormalGraph, to the graphs before pivoting.
    if (reportTemplateGraphInfoObj.getEnableFilter())  // check filter values
    {
      if((reportTemplateGraphInfoObj.getFilterOperator()).equals("5") || (reportTemplateGraphInfoObj.getFilterOperator()).equals("6"))
      {
        double filterValueFrom = reportTemplateGraphInfoObj.getFilterValue();
        if(countNum > filterValueFrom)
          countNum = (int)filterValueFrom;
      }  
    }
    else if(ReportGraphUtils.getFilterValueOperator() != null)
    {
      int filterValueOperator = Integer.parseInt(ReportGraphUtils.getFilterValueOperator());
      float filterValueFrom = Float.parseFloat(ReportGraphUtils.getFilterValueFrom());
      if((filterValueOperator == ReportUtils.TOP || filterValueOperator == ReportUtils.BOTTOM) && countNum > filterValueFrom)
        countNum = (int)filterValueFrom;
    }    
    
    timeBasedTestRunData.getDerivedDataProcessor().setTimeBasedTestRunData(timeBasedTestRunData);
    
    ArrayList<String> columnList = new ArrayList();
    ArrayList<String> rowList = new ArrayList();
    HashMap<String, HashMap> vectorExtractedList = new HashMap<String, HashMap>();
    GraphStats graphStats = null;
    
    for(int i = 0; i < countNum; i++)
    {
      graphStats = null;
      String graphDisplayName = "";
      GraphInformation graphInformation = (GraphInformation) graphInformationList.get(i);
      if(graphInformation.isDerived())
      {
        graphStats = timeBasedTestRunData.getGraphStatsForDerivedGraphNumber(graphInformation.getDerGraphNum());
        graphDisplayName = graphInformation.getDerGraphName();
      }
      else
      {
        GraphUniqueKeyDTO graphUniqueKeyDTO = graphInformation.getGraphUniqueKeyDTO();
        if(graphUniqueKeyDTO == null)
        {
          Log.debugLogAlways(className, "createLowerPaneForNormalGraph", "", "", "graphUniqueKeyDTO is null.");
          continue;
        }
        graphStats = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO);
        //get graph name here
        graphDisplayName = graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
      }

      if((graphDisplayName == null || graphDisplayName.equalsIgnoreCase("")) && (reportTemplateGraphInfoObj.getGraphName() != null))
        graphDisplayName = ReportGraphUtils.validateTemplateGraphName(reportTemplateGraphInfoObj.getGraphName());
        
      double avgData = graphStats.getAvgData();
    // split graph name at the first '-' into column name and row (vector) name
      String columnName = graphDisplayName;
      String rowName = "NA";
      // Only a '-' after the first character splits the name: "Hits - server1" gives column "Hits"
      // and row "server1". A name without such a '-' goes in the column of its full name and row
      // "NA".
      if(graphDisplayName.indexOf('-') > 0)
      {
        columnName = graphDisplayName.substring(0, graphDisplayName.indexOf("-")).trim();
        rowName = graphDisplayName.substring(graphDisplayName.indexOf("-") + 1, graphDisplayName.length()).trim();
      }

      HashMap<String, Double> vectorRowList = null;
      if(vectorExtractedList.get(rowName) == null)
      {
        vectorRowList = new HashMap<String, Double>();
        vectorRowList.put(columnName, avgData);
        vectorExtractedList.put(rowName, vectorRowList);
      }
      else
      {
        vectorRowList = vectorExtractedList.get(rowName);
        // When two graphs map to the same row and column, the first value is kept.
        if(vectorRowList.get(columnName) == null)
          vectorRowList.put(columnName, avgData);
      }

      if(!rowList.contains(rowName))
        rowList.add(rowName);

      if(!columnList.contains(columnName))
        columnList.add(columnName);
    }

    // Row 0 and column 0 are headers, so the grid is one larger each way: 2 vectors and 3 metrics
    // give 3 by 4.
    String vectorRow[][] = new String[rowList.size() + 1][columnList.size() + 1];
    
    vectorRow[0][0] = "Vector Name";
    for(int i = 0; i < columnList.size(); i++)
    {
      vectorRow[0][i + 1] = columnList.get(i);
    }

      for(int i = 0; i < rowList.size(); i++)
      {
      String rowName = rowList.get(i);

      vectorRow[i + 1][0] = rowName;

      HashMap vectorRowList = null;
      if(vectorExtractedList.get(rowName) != null)
        vectorRowList = vectorExtractedList.get(rowName);
      for(int j = 0; j < columnList.size(); j++)
      {
        String columnName = columnList.get(j);
        if(vectorRowList != null)
        {
          if(vectorRowList.get(columnName) != null)
          {
            vectorRow[i + 1][j + 1] = ReportUtils.getCommaSepratedData((Double) vectorRowList.get(columnName));
          }
          else
            vectorRow[i + 1][j + 1] = "-";
         }
      }
    }

      return vectorRow;
    } catch (Exception e) 
    {
      Log.stackTraceLog(className, "createVectorBasedTableData ", "", "", "Exception - ", e);
     return null;
    }  
  }
  
  /*********----------------------------------------------------------- Process Json info object -----------------------------------------------------------------------**********/
  
  private ArrayList<ReportTemplateGraphInfo> saveLayoutInfoInTemplateInfoObj(ArrayList<ReportTemplateGraphInfo> reportTemplateGraphInfoList)
  {
    try
    {
      if(debugLevel > 0)
        Log.debugLogAlways(className, "saveLayoutInfoInTemplateInfoObj", "", "", "method called.");
      
      FavoriteJsonDTO favObj = null;
    
      if(templateName != null)
      {
    //get fav path
        String favName  = templateName.replace("*Fav", "").trim();
        String path = WebFavoriteUtils.getJSONFavoritePath();
        String absolutePath = path+"/"+favName+".json";
        favObj = WebFavoriteUtils.readFavoriteJson(absolutePath,favName,debugLevel);
      }
      //for scenario if come from paneldetailView or runningtest widget
      else if(templateName == null && reportDataDTO.getClientConnectionKey() != null)
      {
        favObj = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(reportDataDTO.getClientConnectionKey()).getFavoriteJsonDTO();
      }  

      if(favObj.getLayoutInfo() != null)
      {
          reportTemplateDTO.setTotalCol(favObj.getLayoutInfo().getColumns());
          for(int j = 0;j < reportTemplateGraphInfoList.size(); j++)
          {
            ReportTemplateGraphInfo templateInfoObj = reportTemplateGraphInfoList.get(j);
            int MetaDataWidgetID = templateInfoObj.getWidgetID();
            for(int i =0 ; i < favObj.getPanelArr().length ; i++)
           {
             int widgetId = favObj.getPanelArr()[i].getWidget().getWidgetId();
             if(widgetId == MetaDataWidgetID)
             {  
               //Store complete info of Widget in Layout Object as Json String
               String json = new GsonBuilder().create().toJson(favObj.getPanelArr()[i].getWidget());
               templateInfoObj.setLayoutObject(json);
               break;
         
             }  
            }
          }
    }
      else
      {
        int layoutID =  reportTemplateDTO.getLayoutID();
        String jsonData = JsonUtils.getLayoutJSON(ReportGraphUtils.getLayoutNameById(layoutID+""));
   //Single Json object is created for Whole data particularly for layout info
        Object obj = new JSONParser().parse(jsonData);
        JSONObject objWidgetInfo = (JSONObject)obj;
    //check if panel is dashboard
     JSONObject layoutObj = (JSONObject) objWidgetInfo.get("panelLayoutDTO");
     if(layoutObj == null)
        layoutObj = (JSONObject) objWidgetInfo.get("panelLayout");
      JSONArray newWidget = (JSONArray)layoutObj.get("widgets");
      //**Set Total col in Report template
      reportTemplateDTO.setTotalCol(Integer.parseInt(objWidgetInfo.get("columns")+""));
      for(int j = 0;j < reportTemplateGraphInfoList.size(); j++)
      {
        ReportTemplateGraphInfo templateInfoObj = reportTemplateGraphInfoList.get(j);
      int MetaDataWidgetID = templateInfoObj.getWidgetID();
      for(int i =0 ; i < newWidget.size() ; i++)
      {
      //OBJ() Widget contain information of one particular widget
      JSONObject listswidgetObjectInfo = (JSONObject)newWidget.get(i);
      int widgetIdInfo = Integer.parseInt(listswidgetObjectInfo.get("widgetId")+"");
      if(widgetIdInfo == MetaDataWidgetID)
      {  
        //Store complete info of Report Widget in Layout Object as Json String
        templateInfoObj.setLayoutObject(newWidget.get(i).toString()+"");
        //Remove layout obj which has been used
        newWidget.remove(i);
        break;
      }
     }
     }
        
    
      }
    return reportTemplateGraphInfoList;
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "saveLayoutInfoInTemplateInfoObj", "", "", "Exception - ", ex);
    }
    return null;
   }
  
  /**
   * Compacts a grid by dropping null and empty cells from each row, then dropping rows left empty.
   * Rows can end up with different lengths: {"a", null, "b"} becomes {"a", "b"}. Returns the input
   * unchanged if an exception occurs.
   */
  public String[][] removeNull(String[][] table) {
    try
    {
      if(debugLevel > 1)
        Log.debugLogAlways(className, "removeNull", "", "", "method called.");

      ArrayList<ArrayList<String>> rows = new ArrayList<ArrayList<String>>();
      for (String[] row : table) {
          ArrayList<String> columns = new ArrayList<String>();
          for (String s : row) {
              if (s != null && s.length() > 0) {
                  columns.add(s);
              }
          }
          if (columns.size() > 0){
              rows.add(columns);
          }
      }
      String[][] out = new String[rows.size()][];
      int i = 0;
      for (ArrayList<String> row : rows) {
          out[i++] = row.toArray(new String[row.size()]);
      }
      return out;
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "removeNull", "", "", "Exception - ", ex);
      return table;
    }
 }
  
  /**
   * Maps a product code to a display name by substring checks run in order. Each later match
   * overwrites an earlier one, so a code containing two of the tokens gets the name from the later
   * check. It writes the prname field as well as returning it. With no match the previous prname
   * is returned, and a null code gives null.
   */
  private String getProductName(String productCode)
  {
    try
    {
      if(debugLevel > 2)
        Log.debugLogAlways(className, "getProductName", "", "", "");

      if(productCode.contains("NS"))
        prname = "NetStorm";
      if(productCode.contains("ND"))
        prname = "NetDiagnostics";
      if(productCode.contains("NC"))
        prname = "NetCloud";
      if(productCode.contains("NV"))
        prname = "NetVision";
      if(productCode.contains("NO"))
        prname = "NetOcean";

      return prname;
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "getProductName", "", "", "Exception - ", ex);
      return null;
    }
  }
 
  /**
   * Online and discontinued runs take graph names from a cache for the time window, which requires
   * startDateTime and endDateTime to be numeric strings. Other runs read the names directly for
   * the test run. Returns null if either path throws.
   */
  private GraphNames createGraphNames()
  {
    try 
    {
      if (debugLevel > 0)
        Log.debugLogAlways(className, "createGraphNames", "", "", "PhaseName : " + phaseName + " , endDateTime : " + endDateTime);

      GraphNames graphNames = null;
  // Create GraphNames Object from Cache for online report and Discontinued report
      if(reportDataDTO.isIsonline() || reportDataDTO.isDiscontinue())
      {
        graphNames = ReportGraphUtils.getGraphNameObjFromCacheToReportProcessing(numTestRun, Long.parseLong(startDateTime), Long.parseLong(endDateTime), phaseName, reportDataDTO.isDiscontinue());
      }else{
   // Create Object to read GraphName Object directly from Source 
          ReportData reportObj = new ReportData(numTestRun);
          graphNames = reportObj.createGraphNamesObj();
      }  
      return graphNames;
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "createGraphNames", "", "", "Exception - ", ex);
      return null;
    }
  }
  
  /**
   * Sets customPDFReportDirPath to the test run's report directory plus customPdfReport/reportName
   * and creates it, first trying to delete an existing directory of that name. Failures are only
   * logged, so the path field stays set for later steps whenever the failure comes after it is
   * assigned.
   */
  private void createCustomPdfReportDirectory()
  {
    try
    {
      if(debugLevel > 1)
        Log.debugLogAlways(className, "createCustomPdfReportDirectory", "", "", "method start.");

      customPDFReportDirPath = ReportUtils.getWordReportDirPath(numTestRun);
      customPDFReportDirPath = customPDFReportDirPath + "/customPdfReport/" + reportName;
      File customPDF_ReportDir = new File(customPDFReportDirPath);

      if(customPDF_ReportDir.exists())
      {
        boolean deleteStatus = customPDF_ReportDir.delete();
        Log.errorLog(className, "createCustomPdfReportDirectory", "", "", "reportDirPath=" + customPDFReportDirPath + " is already exists hence we first delet then create a new directory . Previously created directory deleted status is " + deleteStatus);
      }
      customPDF_ReportDir.mkdirs();

      if(debugLevel > 0)
        Log.debugLogAlways(className, "createCustomPdfReportDirectory", "", "", "method started  wordsReportNameDir=" + customPDFReportDirPath);
    } 
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "createCustomPdfReportDirectory", "", "", "Exception - ", ex);
    }
  }

 }
