package com.dorrerio.gui.server.webreports.main;
import com.dorrerio.gui.server.webreports.dto.ReportSettingDTO;
import com.dorrerio.gui.server.webreports.utils.ReportGraphUtils;
import java.util.ArrayList;
import java.util.Map;

import pac1.Bean.CavFetchObjectNamesIfc;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphStats;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.Percentile.PercentileDataDTO;
import pac1.Bean.Percentile.PercentileDataKey;
import pac1.Bean.Percentile.PercentileInfo;
import pac1.Bean.Reports.GraphInformation;
import pac1.Bean.Reports.ReportTemplateDTO;
import pac1.Bean.Reports.ReportTemplateGraphInfo;
import pac1.Bean.Reports.ReportUtils;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedTestRunData;

public class HTMLReportProcessor extends ReportProcessor implements CavFetchObjectNamesIfc {

  private static String className = "HTMLReportProcessor";
  private byte debugLevel = (byte) ModuleDebugLevel.reportLogs;
  private TestRunDataType testRunDataType = null;
  private GraphNames graphNames = null;
  private TimeBasedTestRunData timeBasedTestRunData= null;
  private ReportTemplateDTO reportTemplateDTO = null;
  private ReportTemplateDTO rptTempDTOPerSummary= null;
  private ReportSettingDTO reportSetting= null;
  
 /* Builds the HTML summary table of slab/frequency metrics for a report set.
   * Data source is percentile data.
    */
   private String createSlabAndFreqMetricsSummary(ReportTemplateGraphInfo rptTempGraphInfo, String linkFileName, PercentileDataDTO[] percentileDataDTO) {
    StringBuilder fileContents = null;
    try {
      if (debugLevel > 0) {
        Log.debugLogAlways(className, "createSlabAndFreqMetricsSummary", "", "", ""); }
       String report_set_graphName = validateTemplateGraphName(rptTempGraphInfo.getGraphName());
       ArrayList graphInformationList= rptTempGraphInfo.getGraphInformationList();
      String[] slabInfoArray = null;
      PercentileInfo percentileInfo = null;
      GraphUniqueKeyDTO graphUniqueKeyDTO = null;
      String graphName = null;
      double[] slabData = null;
      Map<String, ArrayList<Integer>> map = ReportGraphUtils.getGraphOrderInReportSet(rptTempGraphInfo, graphInformationList.size(), graphNames);
      for (String name : map.keySet()) {
        ArrayList<Integer> gNumAryLst = map.get(name);
      // The header and the first group's title row are written only once the first graph has data.
      // A title row for each later group goes in here, and it relies on slabInfoArray having been
      // set by then.
      if(fileContents != null)
        fileContents.append("<tr><td colspan='" + (slabInfoArray.length + 7) + "' style='background-color:#FFF;font-weight: bold;'>" + name + "</td></tr>");
      
      for (int i = 0; i < gNumAryLst.size(); i++) {
        GraphInformation graphInformation = (GraphInformation)graphInformationList.get(gNumAryLst.get(i));
        /* For a derived graph the key is built from its formula and the name
           * is taken from the derived graph info.
          */
        PercentileDataKey percentileDataKey = null;
        if(graphInformation.isDerived()){
          percentileDataKey = new PercentileDataKey(1, testRunDataType.getHMapKey(), null, graphInformation.getDerGraphFormula(), true, "CONTROLLER");
          graphName = graphInformation.getDerGraphName();
        }else{
          graphUniqueKeyDTO = graphInformation.getGraphUniqueKeyDTO();
          if (graphUniqueKeyDTO == null) {
            Log.errorLog(className, "makeSummaryFileCenterPctl", "", "", "graphUniqueKeyDTO is null.");
            continue;
          }
          percentileDataKey = new PercentileDataKey(1, testRunDataType.getHMapKey(), graphUniqueKeyDTO, "", false, "CONTROLLER");
          graphName = graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
        }
        
        percentileInfo = ReportUtils.getPercentileDataForPercentileDataKey(percentileDataKey, percentileDataDTO);
        
        if (percentileInfo == null)
        {
          Log.errorLog(className, "makeSummaryFileCenterPctl", "", "", "percentileInfo is null for GraphName = " + graphName);
          continue;
        }
        
        slabData = percentileInfo.getArrPercentileData();
        
        // The header is built from the first graph that has percentile info. Its slab labels set
        // the column count for every row that follows.
        if (fileContents == null) {
          if (linkFileName != null)
            fileContents = new StringBuilder("<div style='overflow: auto;'><table class='reoprt-table fnt-11'><thead><tr class='theadII'><td vAlign='middle' style='min-width: 350px;'><a onclick=loadFile(\"" + linkFileName + "\")>" + report_set_graphName + "</a></td>");
          else
            fileContents = new StringBuilder("<div style='overflow: auto;'><table class='reoprt-table fnt-11'><thead><tr class='theadII'><td vAlign='middle' style='min-width: 350px;'><a>" + report_set_graphName + "</a></td>");
          
          // For a derived first graph, graphUniqueKeyDTO holds whatever the last non-derived graph
          // left, or null if there was none.
          slabInfoArray = ReportUtils.getSlabInfoByGraphUniqueKeyDTO(graphUniqueKeyDTO, graphNames, percentileInfo.getArrSlabInfo());
          
          for (int slabNum = 0; slabNum < slabInfoArray.length; slabNum++)
          {
            fileContents.append("<td style='min-width: 40px;' align='right' vAlign='middle'>" + slabInfoArray[slabNum] + "</td>");
          }
        fileContents.append("</tr></thead><tbody>");
        fileContents.append("<tr><td colspan='" + (slabInfoArray.length + 7) + "' style='background-color:#FFF;font-weight: bold;'>" + name + "</td></tr>");
        }
        
        // This check comes after the header, so a header can be written even when the first graph
        // has no slab data.
        if ((slabData == null) || (slabData.length == 0))
        {
          Log.errorLog(className, "makeSummaryFileCenterSlab", "", "", "slabData is null for graphUniqueKeyDTO = " + graphUniqueKeyDTO);
          continue;
        }
        
        // A report set holding a single derived graph is labelled with the report set's own name.
        if(graphInformationList.size() == 1 && ((GraphInformation)graphInformationList.get(0)).isDerived()){
          graphName = rptTempGraphInfo.getGraphName();
        }
        
        String validatedTempGraphName = validateTemplateGraphName(graphName);
        
        if (fileContents != null) {
          fileContents.append("<tr><td align='left' style='min-width: 350px;'>" + validatedTempGraphName + "</td>");
        }

        // Each graph's slabData must be at least as long as the first graph's slab labels. If it
        // is shorter, the exception is caught below and the whole summary becomes "".
        for (int slabNum = 0; slabNum < slabInfoArray.length; slabNum++) {
          if (fileContents != null) 
          {
            fileContents.append("<td align='right' style='min-width: 40px;'>" + ReportUtils.getCommaSepratedData(slabData[slabNum]) + "</td>");
          }
        }

        if (fileContents != null) {
          fileContents.append("</tr>");
        }
        
      }
     }
      
      // If no graph produced data, the table is never opened and nothing is returned.
      if (fileContents == null) {
        return "";
      }
      fileContents.append("</tbody></table></div>");
      
      return fileContents.toString();
    } catch (Exception ex) {
      Log.stackTraceLog(className, "createSlabAndFreqMetricsSummary", "", "", "Exception-",ex);
    }
    return "";
  }
  
   /* Builds the HTML table of min, max, avg, std-dev, last and sample count
   * for the graphs of a report set.
    */
   private String createNormalMetricsSummary(String linkFileName, ReportTemplateGraphInfo rptTempGraphInfo, String linkFileNm) {
    StringBuilder fileContents = new StringBuilder("");
    try {
      if (debugLevel > 0) {
        Log.debugLogAlways(className, "createNormalMetricsSummary", "", "", ""); }

      String reportSetGraphname = validateTemplateGraphName(rptTempGraphInfo.getGraphName());  
         // Averages are sorted only when no link file name is given.
         if(linkFileNm == null){
           ReportGraphUtils.sortAvgValuesForGraph(rptTempGraphInfo, timeBasedTestRunData, false, true); 
         }
      ArrayList graphInformationList= rptTempGraphInfo.getGraphInformationList();
      int gNumArrlStrSize = graphInformationList.size();
      
      // TOP and BOTTOM filters keep only the first N graphs in list order. For example, 10 graphs
      // with a filter value of 3.7 keep 3.
      if(rptTempGraphInfo.getEnableFilter())
      {
        if(rptTempGraphInfo.getFilterOperator().equals("5") || rptTempGraphInfo.getFilterOperator().equals("6"))/* TOP or BOTTOM*/
        {
          double filterValue = rptTempGraphInfo.getFilterValue();
          if( gNumArrlStrSize > filterValue){
          gNumArrlStrSize = (int)filterValue;
          }
        }
      } 
      else if(ReportGraphUtils.getFilterValueOperator() != null)
      {
          int operatorValue = Integer.parseInt(ReportGraphUtils.getFilterValueOperator());
          float value = Float.parseFloat(ReportGraphUtils.getFilterValueFrom());
          if(((operatorValue == ReportUtils.TOP) || (operatorValue == ReportUtils.BOTTOM)) && (gNumArrlStrSize > value)){
            gNumArrlStrSize = (int)value;
          }
      }
     GraphStats graphStats = null;
     GraphInformation graphInformation= null;
     GraphUniqueKeyDTO graphUniqueKeyDTO = null;
     // The derived data processor is given the test run data before any derived graph stats are
     // fetched.
     timeBasedTestRunData.getDerivedDataProcessor().setTimeBasedTestRunData(timeBasedTestRunData);
     String gName = null;
     // A filter value below 1 leaves no graphs, so the report set is skipped entirely.
     if(gNumArrlStrSize < 1)
     {
       Log.errorLog(className, "createNormalMetricsSummary", "", "", "No graphs are statisfied with filter in report set " + reportSetGraphname);
       return "";
     }
      // With a link file name, no table or header is opened. The rows go into an empty builder, so
      // the caller has to supply the surrounding table.
      if (linkFileName == null) {
        fileContents = new StringBuilder("<table class='reoprt-table fnt-11'><thead><tr><th style='width: 40%'>Report Description, Metrics Name(s)</th><th style='width: 10%'>Min</th><th style='width: 10%'>Max</th><th style='width: 10%'>Avg</th> <th style='width: 10%'>Std-Dev</th><th style='width: 10%'>Last</th><th style='width: 10%'>Samples</th></tr> </thead><tbody>");
      } 
      
      if ((linkFileNm != null)) {
      fileContents.append("<tr class='theadII' style='cursor:pointer'><td colspan='7'><a onclick=loadFile(\"" + linkFileNm + "\")>" + reportSetGraphname + "</a></td></tr>");
      } else{
      fileContents.append("<tr class='theadII'><td colspan='7'><a>" + reportSetGraphname + "</a></td></tr>");
      }
      
      Map<String, ArrayList<Integer>> map = ReportGraphUtils.getGraphOrderInReportSet(rptTempGraphInfo, gNumArrlStrSize, graphNames);
      for (String name : map.keySet()) {
        ArrayList<Integer> gNumAryLst = map.get(name);
        // When the NF query parameter is set, the per-graph rows are replaced by rows from
        // getGraphStatsForHTMLReportByNF, and the returned builder replaces fileContents.
        if(rptTempGraphInfo.getNfQueryParamReport() != null)
        {
          String gNmStr = rptTempGraphInfo.getGraphName();
          
          fileContents.append("<tr><td colspan='7' style='background-color:#FFF;font-weight: bold;'>" + gNmStr + "</td></tr>");
          fileContents = getGraphStatsForHTMLReportByNF(rptTempGraphInfo, fileContents, graphStats);
        }else{
          fileContents.append("<tr><td colspan='7' style='background-color:#FFF;font-weight: bold;'>" + name + "</td></tr>");
      
      for (int i = 0; i < gNumAryLst.size(); i++) {
        int an= gNumAryLst.get(i);
         graphStats = null;
         graphInformation= null;
        graphInformation = (GraphInformation)graphInformationList.get(an);
        
        if(graphInformation.isDerived())
        {
          graphStats = timeBasedTestRunData.getGraphStatsForDerivedGraphNumber(graphInformation.getDerGraphNum());
          gName = graphInformation.getDerGraphName();
        }else{
          graphUniqueKeyDTO = graphInformation.getGraphUniqueKeyDTO();
          if (graphUniqueKeyDTO == null) {
            Log.debugLogAlways(className, "createNormalMetricsSummary", "", "", "graphUniqueKeyDTO is null.");
            continue;
          }
          
          String gNm = graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
          // The display name is adjusted to match the graph's stats type.
          gName = ReportUtils.getGraphNameByGraphStatType(graphUniqueKeyDTO.getGraphStatsType(), gNm);
          
          graphStats = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO);
        }
        
        if (graphStats == null) {
          Log.debugLogAlways(className, "MakeSummaryFileCenter", "", "", "graphStats is null for graphName = " + gName);
          continue;
        }
        
        double min = graphStats.getMinData();
        double max = graphStats.getMaxData();
        double avg = graphStats.getAvgData();
        double last = graphStats.getLastSample();
        double stdDev = graphStats.getStdDev();
        long samples = graphStats.getCount();
        
        String minStr = ReportUtils.getCommaSepratedData(min);
        String maxStr = ReportUtils.getCommaSepratedData(max);
        String avgStr = ReportUtils.getCommaSepratedData(avg);
        String stdDevStr = ReportUtils.getCommaSepratedData(stdDev);
        String lastStr = ReportUtils.getCommaSepratedData(last);
        String samplesStr = ReportUtils.getCommaSepratedData(samples);
        
        // Graphs without a usable name fall back to the report set name.
        if ((gName == null) || (gName.equalsIgnoreCase("")) || (gName.length() == 0)) {
          gName = validateTemplateGraphName(rptTempGraphInfo.getGraphName());
        }
       
        fileContents.append("<tr>");
        fileContents.append("<td><span title='" + gName + "' class='elipseText'>" + gName + "</span></td>");
          fileContents.append("<td>" + minStr + "</td>");
          fileContents.append("<td>" + maxStr + "</td>");
          fileContents.append("<td>" + avgStr + "</td>");
          fileContents.append("<td>" + stdDevStr + "</td>");
          fileContents.append("<td>" + lastStr + "</td>");
          fileContents.append("<td>" + samplesStr + "</td>");
        
        fileContents.append("</tr>");
      }
    }
      }
      return fileContents.toString();
    } catch (Exception ex) {
      Log.stackTraceLog(className, "createNormalMetricsSummary", "", "", "Exception-",ex);
      return fileContents.toString();
    }
  }
  
  /**
   * Only the first pattern found is replaced, and "_per_" takes precedence. For example,
   * "Hits_per_Sec" becomes "Hits/Sec" and "CPU_percentage_Used" becomes "CPU(%)Used". A null name
   * is caught and null is returned.
   */
  private String validateTemplateGraphName(String formRptName){
    try{
      if(formRptName.contains("_per_")){
        return formRptName.replace("_per_", "/");
      }else if(formRptName.contains("_percentage_")){
        return formRptName.replace("_percentage_", "(%)");
      }
      return formRptName;
    } catch (Exception e) {
      Log.stackTraceLog(className, "validateTemplateGraphName", "", "", "Exception - ", e);
    }
    return null;
  }
  
  public ReportSettingDTO getReportSetting() {
    return reportSetting;
  }
 
  public ReportTemplateDTO getReportTemplateDTO() {
    return reportTemplateDTO;
  }

  public ReportTemplateDTO getRptTempDTOPerSummary() {
    return rptTempDTOPerSummary;
  }

  public TestRunDataType getTestRunDataType() {
    return testRunDataType;
  }
  
  public GraphNames getGraphNames() {
    return graphNames;
  }

  public TimeBasedTestRunData getTimeBasedTestRunData() {
    return timeBasedTestRunData;
  }
   
}// End of HTMLReportProcessor.java
