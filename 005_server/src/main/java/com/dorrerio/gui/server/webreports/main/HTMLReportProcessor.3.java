package com.dorrerio.gui.server.webreports.main;
import com.dorrerio.gui.server.webreports.dto.ReportDataDTO;
import com.dorrerio.gui.server.webreports.dto.ReportSettingDTO;
import com.dorrerio.gui.server.webreports.utils.ReportGraphUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import pac1.Bean.CavFetchObjectNamesIfc;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.Percentile.PercentileDataDTO;
import pac1.Bean.Reports.ReportTemplateDTO;
import pac1.Bean.Reports.ReportTemplateGraphInfo;
import pac1.Bean.Reports.ReportUtils;
import pac1.Bean.rptUtilsBean;

/**
 * Builds the graph and percentile selection for HTML reports from the report template and the
 * chosen summary sections, and copies directory trees.
 */
public class HTMLReportProcessor extends ReportProcessor implements CavFetchObjectNamesIfc {

  // ****************DATA MEMBERS******************************
  private static String className = "HTMLReportProcessor";
  /**
   * Starts at -1 and is passed unchanged to getVectorName in the overview section.
   */
  private int numTestRun = -1; // test run number
  /**
   * Above 0 logs method entry. Above 3, copyDirectory also logs its paths and the child list as
   * JSON.
   */
  private byte debugLevel = (byte) ModuleDebugLevel.reportLogs;
  private GraphNames graphNames = null;
  private ReportDataDTO reportDataDTO = null;
  private ReportTemplateDTO reportTemplateDTO = null; //have graphs and percentiles selected from report template
  private ReportTemplateDTO rptTempDTOPerSummary = null; // stores the report template with graphs and percentiles from summary set
  private ReportSettingDTO reportSetting = null; //it has values of summary selected

  /**
   * Adds to the given list the graphs of every enabled summary section: analysis summary,
   * and for performance summary the transactions, sessions, network, overview and errors sections.
   * The order of the sections is preserved.
   */
  private ArrayList<GraphUniqueKeyDTO> addGraphUniqueKeyDTOsForSummary(ArrayList<GraphUniqueKeyDTO> arr)
  {
      try
      {
          if (debugLevel > 0) {
              Log.debugLogAlways(className, "addGraphUniqueKeyDTOsForSummary", "", "", "method called.");
          }

          if(reportSetting.isAnalysisSummaryEnabled())
          {
              // This list depends only on isNetCloud(), not on the Controller check made later for
              // the overview.
              ArrayList<GraphUniqueKeyDTO> summaryGraphList = ReportGraphUtils.getDefaultGraphDTOList(graphNames, reportDataDTO.isNetCloud());
              for(int i=0; i<summaryGraphList.size(); i++)
              {
                  arr.add(summaryGraphList.get(i));
              }
          }

          if(reportSetting.isPerformanceSummaryEnable())
          {
              if(reportSetting.isTransactionsEnabled())
              {
                  // Each enabled section rescans the full graph list. Graphs appear in arr grouped
                  // by section, and in graph list order within a section.
                  GraphUniqueKeyDTO[] grpArrayForTransaction = graphNames.getGraphUniqueKeyDTO();
                  for(int i=0; i<grpArrayForTransaction.length; i++)
                  {
                      if(grpArrayForTransaction[i].getGroupId() == ReportUtils.TRANSACTION_STATS_GROUP_ID) // For Transaction Stats graphs
                        arr.add(grpArrayForTransaction[i]);
                  }
              }

              if(reportSetting.isSessionsEnabled())
              {
                  GraphUniqueKeyDTO[] grpArrayForSession = graphNames.getGraphUniqueKeyDTO();
                  for(int i=0; i<grpArrayForSession.length; i++)
                  {
                      if(grpArrayForSession[i].getGroupId() == ReportUtils.SESSION_GROUP_ID) // For Session Stats graphs
                        arr.add(grpArrayForSession[i]);
                  }
              }

              if(reportSetting.isNetworkEnabled())
              {
                  GraphUniqueKeyDTO[] grpArrayForNetwork = graphNames.getGraphUniqueKeyDTO();
                  // The tcp graphs come from exactly one group, chosen by which groups exist: 25
                  // if present, else 110 if present, else 53. The existence checks do not depend
                  // on i, so the same choice is made on every pass.
                  for(int i=0; i<grpArrayForNetwork.length; i++)
                  {
                      if(grpArrayForNetwork[i].getGroupId() == 52)  //user experience group id
                        arr.add(grpArrayForNetwork[i]);

                      // if report is created on the basis of hierarachy the key is 25 or 110
                      if(!graphNames.isGroupIdExist(25))
                      {
                        /* if new template is created and old template detail send then add graph on the basis of old
                         * group id*/
                        if(!graphNames.isGroupIdExist(110) && grpArrayForNetwork[i].getGroupId() == 53)
                          arr.add(grpArrayForNetwork[i]);    //tcp types
                        else if(grpArrayForNetwork[i].getGroupId() == 110)
                          arr.add(grpArrayForNetwork[i]);    //tcp types
                      }
                      else if(grpArrayForNetwork[i].getGroupId() == 25)
                        arr.add(grpArrayForNetwork[i]);    //tcp types

                      if(grpArrayForNetwork[i].getGroupId() == ReportUtils.HTTP_REQUESTS_GROUP_ID)
                        arr.add(grpArrayForNetwork[i]);    //http
                  }
              }

              if(reportSetting.isOverviewEnabled())
              {
                  ArrayList<GraphUniqueKeyDTO> overviewArr = null;
                  boolean isNCFlagSet = reportDataDTO.isNetCloud();

                  /* First component is checked in session since Sessions Overview and Network Overview has same component's length.
                   * Since both has same length so if we check on the basis of Length then it will set isNCFlag flag TRUE for non
                   * netclod also so for avoding this we check on the basis of component type so hear sbf check is for session overview.
                   */
                  String[] groupNameArr = rptUtilsBean.split(graphNames.getHirarchicalComponentByGroupId(ReportUtils.SESSION_GROUP_ID), ">");
                  // The flag is only raised here, never cleared, so a report already flagged by
                  // isNetCloud() stays flagged.
                  if(!isNCFlagSet && groupNameArr != null && groupNameArr[0].trim().equalsIgnoreCase("Controller"))
                  {
                      isNCFlagSet = true;
                  }

                  // One vector name serves every fixed key built below, so they all follow the
                  // flag settled above.
                  String vectorName = ReportUtils.getVectorName(numTestRun, isNCFlagSet);

                  // The network section already adds every graph of HTTP_REQUESTS_GROUP_ID, so
                  // these fixed HTTP keys would be listed twice if both were on.
                  if(!reportSetting.isNetworkEnabled()) //if network tab is not checked then only draw this graph.
                  {
                      arr.add(new GraphUniqueKeyDTO(ReportUtils.HTTP_REQUESTS_GROUP_ID, ReportUtils.HTTP_RESPONSE_TIME_GRAPH_ID, vectorName, graphNames)); // For HTTP Response Time graph
                      arr.add(new GraphUniqueKeyDTO(ReportUtils.HTTP_REQUESTS_GROUP_ID, ReportUtils.HTTP_REQUEST_COMPLETED_PER_SEC_GRAPH_ID, vectorName, graphNames)); // For HTTP Request Completed per Sec graph
                      arr.add(new GraphUniqueKeyDTO(ReportUtils.HTTP_REQUESTS_GROUP_ID, ReportUtils.HTTP_FAILURE_RESPONSE_TIME_SECS_GRAPH_ID, vectorName, graphNames)); // For HTTP Failures  Response Time graph
                      arr.add(new GraphUniqueKeyDTO(ReportUtils.HTTP_REQUESTS_GROUP_ID, ReportUtils.HTTP_REQUEST_COMPLETED_GRAPH_ID, vectorName, graphNames)); // For HTTP Request Completed graph
                      arr.add(new GraphUniqueKeyDTO(ReportUtils.HTTP_REQUESTS_GROUP_ID, ReportUtils.HTTP_REQUEST_SUCCESS_GRAPH_ID, vectorName, graphNames)); // For HTTP Request succeeded graph
                      arr.add(new GraphUniqueKeyDTO(ReportUtils.HTTP_REQUESTS_GROUP_ID, ReportUtils.HTTP_REQUEST_SENT_PER_SEC_GRAPH_ID, vectorName, graphNames)); // For HTTP Request Send Per Sec graph
                  }

                  // These are added whenever the overview is on. The transactions section filters
                  // on TRANSACTION_STATS_GROUP_ID, not TRANSACTIONS_GROUP_ID.
                  arr.add(new GraphUniqueKeyDTO(ReportUtils.TRANSACTIONS_GROUP_ID, ReportUtils.AVG_TRANSACTIONS_RES_TIME_SEC_GRAPH_ID, vectorName, graphNames)); // For Transactions (Avg Response Time secs) graph
                  arr.add(new GraphUniqueKeyDTO(ReportUtils.TRANSACTIONS_GROUP_ID, ReportUtils.TRANSACTIONS_COM_PER_SEC_GRAPH_ID, vectorName, graphNames)); // For Transactions/sec (sum) graph
                  arr.add(new GraphUniqueKeyDTO(ReportUtils.TRANSACTIONS_GROUP_ID, ReportUtils.TRANSACTIONS_FAIL_TIME_SEC_GRAPH_ID, vectorName, graphNames)); // For Transaction Failures  Response Time (secs) graph
                  arr.add(new GraphUniqueKeyDTO(ReportUtils.TRANSACTIONS_GROUP_ID, ReportUtils.TRANSACTIONS_COMPLETED, vectorName, graphNames)); // For Transactions Completed graph
                  arr.add(new GraphUniqueKeyDTO(ReportUtils.TRANSACTIONS_GROUP_ID, ReportUtils.TRANSACTIONS_SUCCESS, vectorName, graphNames)); // For Transactions Succeeded

                  // The sessions section already adds every SESSION_GROUP_ID graph, so these fixed
                  // keys would otherwise repeat them.
                  if(!reportSetting.isSessionsEnabled()) //if session tab is not checked then only draw this graph.
                  {
                      arr.add(new GraphUniqueKeyDTO(ReportUtils.SESSION_GROUP_ID, ReportUtils.SESSION_RESPONSE_TIME_SECS_GRAPH_ID, vectorName, graphNames)); // For Session Response Time graph
                      arr.add(new GraphUniqueKeyDTO(ReportUtils.SESSION_GROUP_ID, ReportUtils.SESSION_COMPLETED_PER_MINTUE_GRAPH_ID, vectorName, graphNames)); // For Session Completed per Minuet graph
                      arr.add(new GraphUniqueKeyDTO(ReportUtils.SESSION_GROUP_ID, ReportUtils.SESSION_FAILURE_RESPONSE_TIME_SECS_GRAPH_ID, vectorName, graphNames)); // For Session Failures Response Time graph
                      arr.add(new GraphUniqueKeyDTO(ReportUtils.SESSION_GROUP_ID, ReportUtils.SESSION_COMPLETED, vectorName, graphNames)); // For Session Completed graph
                      arr.add(new GraphUniqueKeyDTO(ReportUtils.SESSION_GROUP_ID, ReportUtils.SESSION_SUCCESS, vectorName, graphNames)); // For Session succeeded graph
                  }

                  if(!reportSetting.isAnalysisSummaryEnabled()) // if graph is already added so not adding these vectors becoz duplication should not be for loadmaster.
                  {
                      arr.add(new GraphUniqueKeyDTO(ReportUtils.VUSERS_GROUP_ID, ReportUtils.VUSERS_SENT_THROUGHPUT_PER_SECS_GRAPH_ID, vectorName, graphNames)); // For Virtual User sent throughput
                      arr.add(new GraphUniqueKeyDTO(ReportUtils.VUSERS_GROUP_ID, ReportUtils.VUSERS_RECEIVED_THROUGHPUT_PER_SECS_GRAPH_ID, vectorName, graphNames)); // For Virtual Users received throughput
                  }
              }

              if(reportSetting.isErrorsEnabled())
              {
                  GraphUniqueKeyDTO[] grpArrayForError = graphNames.getGraphUniqueKeyDTO();
                  for(int i=0; i<grpArrayForError.length; i++)
                  {
                      if(grpArrayForError[i].getGroupId() == ReportUtils.HTTP_FAILURES_GROUP_ID || grpArrayForError[i].getGroupId() == ReportUtils.SESSION_FAILURES_GROUP_ID || grpArrayForError[i].getGroupId() == ReportUtils.TRANSACTION_FAILURES_GROUP_ID || grpArrayForError[i].getGroupId() == ReportUtils.PAGE_FAILURES_GROUP_ID) // For Failure row graphs
                        arr.add(grpArrayForError[i]);
                  }
              }
          }

          return arr;
      }
      catch (Exception e) {
          Log.stackTraceLog(className, "addGraphUniqueKeyDTOsForSummary", "", "", "Exception - ", e);
      }
      // Null is returned on any exception, including a null reportSetting, graphNames or
      // reportDataDTO. arr is filled in place and is the same list returned on success, so it may
      // still hold the graphs added before the failure.
      return null;
  }

  /**
   * Builds a new template that combines the selected report template with the one built from the
   * summary sections, so both sets of graphs and percentiles are reported together. Returns null
   * on any exception.
   */
  public ReportTemplateDTO createMergedReportTemplatedto()
  {
      try
      {
          if (debugLevel > 0) {
              Log.debugLogAlways(className, "createMergedReportTemplatedto", "", "", "Method called  .");
          }

          ReportTemplateDTO mergedRptTempDTO = new ReportTemplateDTO();
          // All plain template fields come from reportTemplateDTO alone. It is dereferenced here
          // before any null check, so if it is null the exception is logged and null returned.
          mergedRptTempDTO.setAllGraphUniqueKeyDTOList(reportTemplateDTO.getAllGraphUniqueKeyDTOList());
          mergedRptTempDTO.setDerivedDataDTO(reportTemplateDTO.getDerivedDataDTO());
          mergedRptTempDTO.setFilterValue(reportTemplateDTO.getFilterValue());
          mergedRptTempDTO.setFilterValueBy(reportTemplateDTO.getFilterValueBy());
          mergedRptTempDTO.setFilterValueCriteria(reportTemplateDTO.getFilterValueCriteria());
          mergedRptTempDTO.setFilterValueFrom(reportTemplateDTO.getFilterValueFrom());
          mergedRptTempDTO.setFilterValueOperator(reportTemplateDTO.getFilterValueOperator());
          mergedRptTempDTO.setFilterValueTo(reportTemplateDTO.getFilterValueTo());
          mergedRptTempDTO.setTemplateCreationDate(reportTemplateDTO.getTemplateCreationDate());
          mergedRptTempDTO.setTemplateDesc(reportTemplateDTO.getTemplateDesc());
          mergedRptTempDTO.setTemplateModifiedDate(reportTemplateDTO.getTemplateModifiedDate());
          mergedRptTempDTO.setTemplateName(reportTemplateDTO.getTemplateName());

          ArrayList<ReportTemplateGraphInfo> reportTemplateGraphInfoList = new ArrayList<ReportTemplateGraphInfo>();
          ArrayList<PercentileDataDTO> arrayListPercentileData = new ArrayList<PercentileDataDTO>();

          // Graph info entries are concatenated, template entries first and summary entries after.
          // An entry present in both is kept twice.
          if(reportTemplateDTO != null && reportTemplateDTO.getReportTemplateGraphInfoList() != null && reportTemplateDTO.getReportTemplateGraphInfoList().size() > 0){
            for(int i=0; i<reportTemplateDTO.getReportTemplateGraphInfoList().size(); i++)  {
              reportTemplateGraphInfoList.add((ReportTemplateGraphInfo) reportTemplateDTO.getReportTemplateGraphInfoList().get(i));
            }
          }
          if(rptTempDTOPerSummary != null && rptTempDTOPerSummary.getReportTemplateGraphInfoList() != null && rptTempDTOPerSummary.getReportTemplateGraphInfoList().size() > 0){
            for(int i=0; i<rptTempDTOPerSummary.getReportTemplateGraphInfoList().size(); i++)  {
              reportTemplateGraphInfoList.add((ReportTemplateGraphInfo) rptTempDTOPerSummary.getReportTemplateGraphInfoList().get(i));
            }
          }

          // Percentiles merge the same way: 2 from the template and 3 from the summary give an
          // array of 5, with the template ones first.
          if(reportTemplateDTO != null && reportTemplateDTO.getArrPercentileDataDTO() != null && reportTemplateDTO.getArrPercentileDataDTO().length > 0){
            for(int i=0; i<reportTemplateDTO.getArrPercentileDataDTO().length; i++)  {
              arrayListPercentileData.add(reportTemplateDTO.getArrPercentileDataDTO()[i]);
            }
          }
          if(rptTempDTOPerSummary != null && rptTempDTOPerSummary.getArrPercentileDataDTO() != null && rptTempDTOPerSummary.getArrPercentileDataDTO().length > 0){
            for(int i=0; i<rptTempDTOPerSummary.getArrPercentileDataDTO().length; i++)  {
              arrayListPercentileData.add(rptTempDTOPerSummary.getArrPercentileDataDTO()[i]);
            }
          }
          // With no percentiles on either side this sets a zero-length array, never null.
          mergedRptTempDTO.setArrPercentileDataDTO((PercentileDataDTO[]) arrayListPercentileData.toArray(new PercentileDataDTO[arrayListPercentileData.size()]));

          mergedRptTempDTO.setReportTemplateGraphInfoList(reportTemplateGraphInfoList);
          return mergedRptTempDTO;
      } catch (Exception e) {
          Log.stackTraceLog(className, "createMergeReportTemplatedto", "", "", "Exception - ", e);
      }
      return null;
  }

  /**
   * Arguments go destination first and source second, the reverse of copyFile. Any exception is
   * logged and swallowed here, including an IOException from copyFile. A failure partway leaves
   * the files copied so far in place, and the caller is not told.
   */
  private void copyDirectory(File dst, File src) throws IOException
  {
      try
      {
          if (debugLevel > 0)
              Log.debugLogAlways(className, "copyDirectory", "", "", "Method called , Destination file = " + dst.getName() + ", Source file = " + src.getName());

          // This check runs on every recursive call, and the parent creates destChild before
          // recursing. So a CVS folder under src ends up as an empty CVS folder under dst.
          if(src.getName().equals("CVS") && dst.getName().equals("CVS"))
          {
              Log.debugLogAlways(className, "copyDirectory", "", "",  "source name and destination name is CVS so returning");
              return;
          }

          if(debugLevel > 3) Log.debugLogAlways(className, "copyDirectory", "", "", "Error source exists : " + src.exists() + ", source path : " + src.getPath() + ", destination path : " + dst.getPath());
          // listFiles returns null when src is not a directory or cannot be read. That case only
          // logs and copies nothing.
          File[] children = src.listFiles();
          if(debugLevel > 3) {
              Gson gson = new GsonBuilder().create();
              String childrenFileJson = gson.toJson(children);
              Log.debugLogAlways(className, "copyDirectory", "", "", "Error gitting children directory file :" + childrenFileJson);
          }

          if (children != null)
          {
              for (int i = 0; i < children.length; i++)
              {
                  String fileName = children[i].getName();
                  File destChild = new File(dst, fileName);
                  if(debugLevel > 3) Log.debugLogAlways(className, "copyDirectory", "", "", "Error gitting children[" + i + "] directory file :" + fileName +  ", destChild : "+destChild.getName());
                  if (children[i].isDirectory())
                  {
                      // the destination sub directory has to exist before its files are copied into it
                      if (!destChild.exists())
                          destChild.mkdirs();
                      copyDirectory(destChild, children[i]);
                  }
                  else
                      copyFile(children[i], destChild);
              }
          }
          else
          {
              if (debugLevel > 0)
                  Log.debugLogAlways(className, "copyDirectory", "", "", "source name and destination name may be CVS");
          }

      } catch (Exception e) {
          Log.stackTraceLog(className, "copyDirectory", "", "", "Exception - ", e);
      }
  }

  /**
   * Source comes first and destination second. The destination is created if missing and
   * overwritten if present.
   */
  private void copyFile(File src, File dst) throws IOException
  {
      if (debugLevel > 0)
          Log.debugLogAlways(className, "copyFile", "", "", "Method called , Destination file = " + dst.getName() + ", Source file = " + src.getName());

      if (dst.exists() == false)
          dst.createNewFile();

      InputStream in = null;
      OutputStream out = null;
      try {
          in = new FileInputStream(src);
          // Opening the stream truncates an existing destination, so the copy replaces it rather
          // than appending.
          out = new FileOutputStream(dst);

          byte[] buf = new byte[1024];
          int len;
          // read returns -1 at end of file, which ends the loop. A 2500-byte file is written as
          // chunks of 1024, 1024 and 452.
          while ((len = in.read(buf)) > 0) {
              out.write(buf, 0, len);
          }
      } finally {
          if (in != null)
              in.close();
          if (out != null)
              out.close();
      }
  }
}
