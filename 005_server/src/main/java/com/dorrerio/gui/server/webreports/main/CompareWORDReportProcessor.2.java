package com.dorrerio.gui.server.webreports.main;

import com.dorrerio.gui.server.webreports.dto.CompareRequestInfo;
import com.dorrerio.gui.server.webreports.dto.ReportDataDTO;
import com.dorrerio.gui.server.webreports.utils.ReportGraphUtils;
import com.lowagie.text.Document;
import com.lowagie.text.rtf.RtfWriter2;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.TimeZone;
import java.util.Vector;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.Percentile.PercentileDataDTO;
import pac1.Bean.Reporting.SaveWordReportUtils;
import pac1.Bean.Reports.ReportTemplateDTO;
import pac1.Bean.Reports.ReportTemplateParser;
import pac1.Bean.Reports.ReportUtils;

public class CompareWORDReportProcessor extends ReportProcessor
{
  public static String className = "CompareWORDReportProcessor";
  public static String WORD_REPORT_EXT = ".rtf"; // extension of the word report
   
  private String prname = "";
  private int chapterNum = 1;
  private int numTestRun = -1;
  private String reportName = null;
  private String templateName = null;
  private String product = "";
  private boolean isContiniousMode = false;
  private String userName = "netstorm";
  private byte debugLevel = (byte) ModuleDebugLevel.reportLogs;
  String compareReportSetDir = "";
  private ReportDataDTO reportDataDTO = null;
  private CompareRequestInfo[] compareRequestInfo = null;
  private boolean includechart = false;
  private Vector<String> reportSetInfo = null;
  private boolean isNetCloudTest = false;
  private String globalChartType = null;
  private byte reportOption = 1;
  private Vector<String> NCGeneratorList = null;
  
  /**
   * This method populates the ReportTemplateDTO object based on templatefile
   */
  private void parseTemplate()
  {
    try
    {
      String method = "parseTemplate";

      if(debugLevel > 0)
        Log.debugLogAlways(className, method, "", "", "method called.");
      
      ReportTemplateParser rTemParser = null;
      
      // Entries sharing a test run number reuse the template DTO and parser of the first earlier
      // entry with that number, so each distinct test run's template is parsed only once.
      for(int i=0; i<compareRequestInfo.length; i++)
      {
        int testRun = compareRequestInfo[i].getTestRunNum();
        
        boolean isParserCreated = false;
        
        if(i>0)
        {
          for(int j=0; j<i;j++)
          {
            if(testRun == compareRequestInfo[j].getTestRunNum())
            {
              compareRequestInfo[i].setReportTemplateDTO(compareRequestInfo[j].getReportTemplateDTO());
              compareRequestInfo[i].setReportTemplateParser(compareRequestInfo[j].getReportTemplateParser());
              
              isParserCreated = true;
              
              break;
            }
          }
        }
        
        ReportGraphUtils reportGraphUtils = null;
        // The first entry always gets a new parser, because no earlier entry exists to copy from
        // and rTemParser is still null.
        if(isParserCreated == false || rTemParser == null )
        {
          rTemParser = new ReportTemplateParser(debugLevel, templateName, reportSetInfo, reportOption, globalChartType, numTestRun);
          rTemParser.setPrivilages(reportDataDTO.getPrivilages());
        
       
         // set the parser
          compareRequestInfo[i].setReportTemplateParser(rTemParser);
        }
        
        // For NetCloud, every entry after the first is given the most recently created parser,
        // even when it copied another one above. Favorite reports are excluded.
        if(isNetCloudTest && i!=0 && reportOption != ReportUtils.Favorite_GRAPH_REPORT )
        {
          compareRequestInfo[i].setReportTemplateParser(rTemParser);
        }
        
        // now the parse the template and copute all the template graph related data and set it into ReportTemplateDTO
        
        if(i == 0 || isParserCreated == false)
        {
          if(reportOption == ReportUtils.Favorite_GRAPH_REPORT)
          {
            reportGraphUtils = new ReportGraphUtils();
            
            reportGraphUtils.setGlobalChartType(globalChartType);
            //create a list of favorite graphs from list of graphkeys
            reportGraphUtils.parseListOfFavoriteReportGraphInfo(compareRequestInfo[i].getGraphNames(), templateName, false, null, ReportUtils.Cmp_WORD_Report, reportDataDTO.isFromPanel(), numTestRun, reportDataDTO.isTrendCompareReport(), reportDataDTO.getUserName(), reportDataDTO.getClientConnectionKey());
          }
          else
          {
            rTemParser.setReportSetArray(reportDataDTO.getReportSetArray());
            
            // load the template file
            rTemParser.readtemplateFile();
            
            // create a list of graphs from list of graphkeys and section name given in template file
            rTemParser.parseListOfReportTemplateGraphInfo(compareRequestInfo[i].getGraphNames(), isNetCloudTest, NCGeneratorList, ReportUtils.Cmp_WORD_Report, reportDataDTO.isFromPanel());
          }
          
          if(reportOption == ReportUtils.Favorite_GRAPH_REPORT && reportGraphUtils != null)
          {
            // calculate percentile data (eg 50%,80%,90%) for all graphs
            rTemParser.setAndGetPercentileDataForFavorite(compareRequestInfo[i].getGraphNames(), numTestRun, compareRequestInfo[i].getTestRunDataType(), null, reportGraphUtils.getReportTemplateDTO());
          }
          
          // get ReportTemplate DTO after parsing
          ReportTemplateDTO reportTemplateDTO = rTemParser.getReportTemplateDTO();
          
          // store the reporttemplate object in above compareRequestInfo
          compareRequestInfo[i].setReportTemplateDTO(reportTemplateDTO);
        }
      }      
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "parseTemplate", "", "", "Exception - ", ex);
    }
  }

  /**
   * this method populate the percentile data for every testrun
   */
  private void initPercentileData()
  {
    try
    {
      // For NetCloud, every entry is evaluated against numTestRun together with the list of
      // non-Controller generator names. Otherwise, each entry uses its own test run number and no
      // generator list.
      if(isNetCloudTest == true)
      {
        // for netcloud, not covering 'Controller'
        ArrayList <String> NetcloudGenNoOverall = new ArrayList<String>();
        
        for(int i=0; i<compareRequestInfo.length; i++)
          if(compareRequestInfo[i].getMsrName().equalsIgnoreCase("Controller") == false)
            NetcloudGenNoOverall.add(compareRequestInfo[i].getMsrName());
        
        // This relies on parseTemplate having set a parser on every entry. A missing parser ends
        // the loop in the catch below.
        for(int i=0; i<compareRequestInfo.length; i++)
        {
          PercentileDataDTO pdDTO[] = compareRequestInfo[i].getReportTemplateParser().setAndGetPercentileData(compareRequestInfo[i].getGraphNames(), numTestRun, compareRequestInfo[i].getTestRunDataType(), NetcloudGenNoOverall);
          compareRequestInfo[i].setArrPercentileDataDTO(pdDTO);
        }
      }
      else
      {
        for(int i=0; i<compareRequestInfo.length; i++)
        {
          PercentileDataDTO pdDTO[] = compareRequestInfo[i].getReportTemplateParser().setAndGetPercentileData(compareRequestInfo[i].getGraphNames(), compareRequestInfo[i].getTestRunNum(), compareRequestInfo[i].getTestRunDataType(), null);
          compareRequestInfo[i].setArrPercentileDataDTO(pdDTO);
        }
      }
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "initPercentileData", "", "", "Exception - ", ex);
    }
  }
  
  //get the graph key list of controller and overall
  private ArrayList <GraphUniqueKeyDTO> getGraphBasedOnGenerator(GraphNames graphNames)
  {
    if(debugLevel > 0)
      Log.debugLogAlways(className, "getGraphBasedOnGenerator", "", "", "method called.");
    
    GraphUniqueKeyDTO graphUniqueKeyDTOList[] = graphNames.getGraphUniqueKeyDTO();
    ArrayList <GraphUniqueKeyDTO> controllerGraphUniqueKeyDTO = new ArrayList <GraphUniqueKeyDTO>();
    
    try
    {
      String vectorSeparator = ReportUtils.getVectorSeperator(numTestRun); 
      
      if(debugLevel > 0)
        Log.debugLogAlways(className, "getGraphBasedOnGenerator", "", "", "vectoreSeparator = " + vectorSeparator);
      
      for(int i = 0; i < graphUniqueKeyDTOList.length; i++)
      {
        GraphUniqueKeyDTO graphUniqueKeyDTO = graphUniqueKeyDTOList[i];
        
        if(debugLevel > 2)
          Log.debugLogAlways(className, "getGraphBasedOnGenerator", "", "", "graphUniqueKeyDTO = " + graphUniqueKeyDTO);

        // String.split treats the separator as a regular expression. A vector name with no
        // separator leaves arr with one element, so arr[1] throws. The catch then returns only the
        // keys collected so far.
        String arr[] = graphUniqueKeyDTO.getVectorName().split(vectorSeparator);

        // get unique key where graph name is overall or controller
        if(arr[1].equalsIgnoreCase("overall") || arr[1].equalsIgnoreCase("controller"))
          controllerGraphUniqueKeyDTO.add(graphUniqueKeyDTO);
      }
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "getGraphBasedOnGenerator", "", "", "Exception - ", ex); 
    }

    if(debugLevel > 0)
      Log.debugLogAlways(className, "getGraphBasedOnGenerator", "", "", "list of Controller Graphs = " + controllerGraphUniqueKeyDTO);
    
    return controllerGraphUniqueKeyDTO;
  }
  
  //return dto for given generator made from controller dto
  private GraphUniqueKeyDTO getGenDTO(String genName, GraphUniqueKeyDTO controllerDTO)
  {   
    if(debugLevel > 0)
      Log.debugLogAlways(className, "getGenDTO", "", "", "genName = " + genName + ", graphUniqueKeyDTO = " + controllerDTO); 

    try
    {
      // All lookups in this method use the graph names of the first compare entry, whatever
      // generator is asked for.
      String metricName = (compareRequestInfo[0].getGraphNames()).getMetricsNameByGroupId (controllerDTO.getGroupId());
    
      // for Test Metrics, Controller is named Overall
      if(genName.equalsIgnoreCase("Controller") && metricName.equals("Test Metrics"))
        genName = "Overall";
    
      String vectorNames = controllerDTO.getVectorName();
      
      String arr[] = vectorNames.split(">");
      String newVectorName = "";
      
      // This rebuilds the vector name with only its second '>' segment replaced. For example,
      // "G>Controller>Page" with genName "gen1" becomes "G>gen1>Page". A name with a single
      // segment comes back unchanged, because index 1 is never reached.
      for(int i = 0; i < arr.length; i++)
      {
        if(i == 1 && i == arr.length - 1)
          newVectorName = newVectorName + genName;
        else if(i == 1)
          newVectorName = newVectorName + genName + ">";
        else if(i == arr.length - 1)
          newVectorName = newVectorName + arr[i];
        else 
          newVectorName = newVectorName + arr[i] + ">";
      }
      
      if(debugLevel > 0)
        Log.debugLogAlways(className, "getGenDTO", "", "", "vectorName = " + newVectorName); 
      
      // check this graph exists
      int flag = (compareRequestInfo[0].getGraphNames()).getGraphDataIdxByGrpIdGraphIdVecName(controllerDTO.getGroupId(), controllerDTO.getGraphId(), newVectorName);
      
      if(flag < 0)
        return null;
      
      // only the vector name changes
      GraphUniqueKeyDTO graphUniqueKeyDTO1 = new GraphUniqueKeyDTO(controllerDTO.getGroupId(), controllerDTO.getGraphId(), newVectorName, (compareRequestInfo[0].getGraphNames()));
      
      if(debugLevel > 0)
        Log.debugLogAlways(className, "getGenDTO", "", "", "graphUniqueKeyDTO1 = " + graphUniqueKeyDTO1); 
      
      return graphUniqueKeyDTO1; 
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "getGenDTO", "", "", "Exception - ", ex);
    }
    
    // On an exception the controller key is returned unchanged rather than null.
    return controllerDTO;
  }   

   /**
   * This method create a word file at given location.  
   * @return true if word report is succesfully generated. otherwise false
   */
  private boolean writeWordReport()
  {
    try
    {
      if(debugLevel > 0)
        Log.debugLogAlways(className, "writeWordReport", "", "", "Method Called.");
      
      long startTime = System.currentTimeMillis();

       // This Variable will be used later in header and footer
      Document document = new Document();

      // here we are creating word file
      // create a compare report set dir
      File glReportSetDir = new File(compareReportSetDir);

      if(!glReportSetDir.exists())
        glReportSetDir.mkdirs();

      // Any existing report of the same name is overwritten, because FileOutputStream truncates
      // the file.
      String wordFile = compareReportSetDir + "/" + reportName + WORD_REPORT_EXT; 
      
      if(debugLevel > 1)
        Log.debugLogAlways(className, "writeWordReport", "", "", "wordReportPath = " + wordFile);
      
      File wFile = new File(wordFile);

      if(!wFile.exists()) // word file
        wFile.createNewFile();

      //create writer for the document
      RtfWriter2 writer = RtfWriter2.getInstance(document, new FileOutputStream(wFile));

      // The header and the automatic table-of-contents entries are set before document.open().
      document.setHeader(SaveWordReportUtils.AddHeader(debugLevel));
      
      writer.setAutogenerateTOCEntries(true);
      document.open();

      // creating date range
      String date = null;
      String startDateTime;
      String endDateTime;

      TimeZone timeZone = ExecutionDateTime.getSystemTimeZone();
      String strDateTemplate = "MM/dd/yy HH:mm:ss";

      // Both timestamps are taken from the first compare entry and must be numeric strings. A
      // NumberFormatException ends up in the catch, and the method returns false.
      startDateTime = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(compareRequestInfo[0].getStartDateTime()), strDateTemplate, timeZone);
      endDateTime = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(compareRequestInfo[0].getEndDateTime()), strDateTemplate, timeZone);

      if(startDateTime != null && startDateTime.length() != 0 && endDateTime != null && endDateTime.length() != 0)
      {
        // An example result is "01/02/24 10:00:00 To 01/02/24 11:00:00". If either side is empty,
        // date stays null, and the title argument below becomes "null,<count>".
        date = startDateTime + " To " + endDateTime;
      }

      //Creating title for first page
      //Title of word report
      boolean flagTitle = true;
      // A report opened from the panel carries a "!" suffix, which is cut off at the last "!". A
      // name without "!" gives index -1, makes substring throw, and the method returns false. The
      // "*_percentage_*" placeholder is turned back into "%".
      if(reportDataDTO.isFromPanel())
      {
        // this is for getting report set name when report is from panel
        int ind1 = reportName.lastIndexOf("!");
        // The text after the comma is the number of compared entries, for example ",3" for three
        // test runs.
        flagTitle = SaveWordReportUtils.createTitleOfPage(debugLevel, document, userName, product, reportName.substring(0, ind1).replace("*_percentage_*", "%"), date + "," + compareRequestInfo.length);
      }
      else
      {
        flagTitle = SaveWordReportUtils.createTitleOfPage(debugLevel, document, userName, product, reportName.replace("*_percentage_*", "%"), date + "," + compareRequestInfo.length);
      }
      
      if(!flagTitle)
      {
        Log.errorLog(className, "writeWordReport", "", "", "Not able to create report title. Returning false...");
        return false;
      }

      // Switch to a new page
      document.newPage();

      // Entering First Chapter
      boolean flagEnterChapter = enterFirstChapter(document);
      if(!flagEnterChapter)
      {
        Log.errorLog(className, "writeWordReport", "", "", "Not able to enter first chapter. Returning false...");
        return false;
      }

      // Graph chapters are written only when charts are requested. The first chapter is always
      // written.
      if(includechart)
      {
        // Entering Chapter for each Chart
        flagEnterChapter = enterChaptersForEachGraph(document);
        if(!flagEnterChapter)
        {
          Log.errorLog(className, "writeWordReport", "", "", "Not able to enter chapter for each graph. Returning false...");
          return false;
        }
      }
      prname = getProductName(product);
      // The closing chapter is skipped for NDE and NO products and in continuous mode.
      if (!product.equalsIgnoreCase("NDE") && !product.equalsIgnoreCase("NO") && !isContiniousMode)
      {
        // first add this new chapter and then increment for next
        chapterNum ++; 

        document.newPage();
        flagEnterChapter = enterLastChapter(document);
        if(!flagEnterChapter)
        {
          Log.errorLog(className, "writeWordReport", "", "", "Not able to enter last chapter. Returning false...");
          return false;
        }
      }

      // The footer is set after all content is written, just before close().
      document.setFooter(createFooter());
      document.close();

      long endTime = System.currentTimeMillis();

      if(debugLevel > 0)
        Log.debugLogAlways(className, "writeWordReport", "", "", "Total Time Taken In Method writeWordReport = " + (endTime - startTime) + " ms");
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "writeWordReport", "", "", "Exception - ", ex);
      return false;
    }

    // True is returned only when every step above completed without an early return or exception.
    return true;
  } // end of the word report method...

}
