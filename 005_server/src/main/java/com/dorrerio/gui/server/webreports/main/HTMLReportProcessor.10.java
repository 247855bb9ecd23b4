package com.dorrerio.gui.server.webreports.main;
import com.dorrerio.gui.server.webreports.dto.ReportSettingDTO;
import com.dorrerio.gui.server.webreports.utils.ReportGraphUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;

import pac1.Bean.CavFetchObjectNamesIfc;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.Percentile.PercentileDataDTO;
import pac1.Bean.Reports.ReportTemplateDTO;
import pac1.Bean.Reports.ReportTemplateGraphInfo;
import pac1.Bean.Reports.ReportUtils;

public class HTMLReportProcessor extends ReportProcessor implements CavFetchObjectNamesIfc {

	private static String className = "HTMLReportProcessor";
	private byte debugLevel = (byte) ModuleDebugLevel.reportLogs;

	private String htmlReportNameDir = null;
	private boolean isShowChart = false;
	private GraphNames graphNames = null;

	private ReportTemplateDTO reportTemplateDTO = null;
	private ReportSettingDTO reportSetting = null;

	/**
	 * Writes one chart file per entry of the per-indices list and a sidebar link for each to
	 * printWriter, then builds metricsSummary.html. Returns false on any exception and true
	 * otherwise, including when both sections are turned off.
	 */
	private boolean createMetricsSummaryAndMetricsCharts(PrintWriter printWriter) 
	{
		try {
			if(debugLevel > 0)
				Log.debugLogAlways(className, "createMetricsSummaryAndMetricsCharts", "", "", "");

			// The summary file is created or emptied here, before the setting checks, so it exists
			// even when the summary section is turned off.
			File metricsSummaryFile = new File(htmlReportNameDir + "/html/metricsSummary.html");
			BufferedOutputStream metricsFOS = null;
			metricsFOS = new BufferedOutputStream(new FileOutputStream(metricsSummaryFile));
			PrintWriter metricsSummaryWriter = new PrintWriter(metricsFOS);
			ReportTemplateGraphInfo reportTemplateGraphInfo = null;
			ArrayList reportTemplateGraphInfoList = reportTemplateDTO.getReportTemplateGraphInfoList();
			PercentileDataDTO [] arrPercentileDataDTO = reportTemplateDTO.getArrPercentileDataDTO();

			//Write All Metrics Charts File 
			if((reportSetting == null || reportSetting.isMetricsChartsEnabled()) && isShowChart)
			{
				String fileName = "";;

				ArrayList reportTemplateGraphInfoListBasedOnChartPerIndices = ReportGraphUtils.getReportTemplateGraphInfoListBasedOnChartPerIndices(reportTemplateDTO.getReportTemplateGraphInfoList(), graphNames, ReportUtils.HTML_REPORT, null);
				for(int i = 0 ;i < reportTemplateGraphInfoListBasedOnChartPerIndices.size(); i++)
				{
					//Create HTML File for metrics Charts
					fileName = "NSChart" + i + "_" + -1 +".html";
					// The name is built from the loop index, e.g. i = 3 gives "NSChart3_-1.html".
					// The link below uses the same name.
					File metricsChartsFile = new File(htmlReportNameDir+"/html/" + fileName + "/");

					BufferedOutputStream metricsChartFOS = new BufferedOutputStream(new FileOutputStream(metricsChartsFile));
					PrintWriter metricsChartsPWriter = new PrintWriter(metricsChartFOS);

					reportTemplateGraphInfo = (ReportTemplateGraphInfo)reportTemplateGraphInfoListBasedOnChartPerIndices.get(i);
					boolean isCharts = createMetricsCharts(reportTemplateGraphInfo, metricsChartsPWriter, arrPercentileDataDTO);

					// The chart file is written either way; only the sidebar link depends on
					// createMetricsCharts returning true.
					if(isCharts)//charts without data are not listed
						printWriter.println("<li class='rpt-hover' title='"+reportTemplateGraphInfo.getGraphName() +"'><a onclick='loadFile(\""+ fileName +"\")'><i class='fa fa-line-chart mr-1'></i>"+  reportTemplateGraphInfo.getGraphName() +"</a></li>");
				}
				reportTemplateGraphInfoListBasedOnChartPerIndices = null;
			}

			//write MetricsSummary
			if(reportSetting == null || reportSetting.isMetricsSummaryEnabled())
			{
				String normalMetricsData = null;		
				String percentileMetricsSummary = null;
				String slabAndFrequencyMetricsSummary = null;; 
				String frequencyMetricsSummary = null;
				String fileName; 

				for(int i = 0; i < reportTemplateGraphInfoList.size(); i++) 
				{
					reportTemplateGraphInfo = (ReportTemplateGraphInfo)reportTemplateGraphInfoList.get(i);
					if(reportTemplateGraphInfo == null)
					{
						Log.errorLog(className, "createMetricsSummaryAndMetricsCharts", "", "", "reportTemplateGraphInfo is null .("+i+")" );
						continue;
					}

					// Here i is the position in getReportTemplateGraphInfoList(), not in the
					// per-indices list the chart files above are numbered from.
					fileName = "NSChart" + i + "_" + -1 +".html";
					if(reportTemplateGraphInfo.getGraphType() == ReportUtils.PERCENTILE_GRAPH)
					{
						// Null means no graph of this type has been seen yet. A section whose
						// string stays null is left out of the file.
						if(percentileMetricsSummary == null)
							percentileMetricsSummary = createPercentileMetricsSummary(reportTemplateGraphInfo, fileName, arrPercentileDataDTO);
						else
							percentileMetricsSummary += createPercentileMetricsSummary(reportTemplateGraphInfo, fileName, arrPercentileDataDTO);
					}
					else if(reportTemplateGraphInfo.getGraphType() == ReportUtils.SLABCOUNT_GRAPH)
					{
						// Scatter-chart slab graphs go into the frequency summary instead of the
						// slab summary. The continue keeps them out of the slab summary.
						if(reportTemplateGraphInfo.getChartType() == ReportUtils.SCATTER_CHART)
						{
							if(frequencyMetricsSummary == null)
								frequencyMetricsSummary = createSlabAndFreqMetricsSummary(reportTemplateGraphInfo, fileName, arrPercentileDataDTO);
							else
								frequencyMetricsSummary += createSlabAndFreqMetricsSummary(reportTemplateGraphInfo, fileName, arrPercentileDataDTO);
							continue;
						}

						if(slabAndFrequencyMetricsSummary == null)
							slabAndFrequencyMetricsSummary = createSlabAndFreqMetricsSummary(reportTemplateGraphInfo, fileName, arrPercentileDataDTO);
						else
							slabAndFrequencyMetricsSummary += createSlabAndFreqMetricsSummary(reportTemplateGraphInfo, fileName, arrPercentileDataDTO);
					}
					else
					{
						// The first normal graph is passed null and later ones an empty string. An
						// empty result counts as no data, so the next graph is again passed null.
						if(normalMetricsData == null || normalMetricsData.equals(""))
							normalMetricsData = createNormalMetricsSummary(null, reportTemplateGraphInfo, fileName);
						else
							normalMetricsData += createNormalMetricsSummary("", reportTemplateGraphInfo, fileName);
					}

				}// end for
				
				//code for write metric summary
				if(normalMetricsData != null && normalMetricsData.length()>0){
					// The closing tags are added once, after all normal rows.
					normalMetricsData += "</tbody></table>";

					metricsSummaryWriter.println("<div class='d-flex justify-content-start top-header2 mb-3'>");
					metricsSummaryWriter.println("<div class='p-1 px-2 fnt-weight600 fnt-13 color-blue'>Metrics Summary</div>");
					metricsSummaryWriter.println("</div>");
					metricsSummaryWriter.println(normalMetricsData);
				}
				//code for percentile metric summary 
				if (percentileMetricsSummary != null)
				{
					metricsSummaryWriter.println("<br><div class='d-flex justify-content-start top-header2 mb-3'>");
					metricsSummaryWriter.println("<div class='p-1 px-2 fnt-weight600 fnt-13 color-blue'>Percentile Summary</div>");
					metricsSummaryWriter.println("</div>");

					//code added for percentile table
					metricsSummaryWriter.println("<table width='100%' border='0' cellPadding='0' cellSpacing='0' class='reoprt-table fnt-12'><thead> <tr><th vAlign='middle' style='min-width: 350px'>&nbsp;&nbsp;Report Description, Metrics Name(s)</th>");
					metricsSummaryWriter.println(" <th vAlign='middle' style='min-width: 691px'>Percentiles</th></tr></thead></table>");

					metricsSummaryWriter.println(percentileMetricsSummary);
				}

				//code for slabcount metric summary
				if (slabAndFrequencyMetricsSummary != null)
				{
					metricsSummaryWriter.println("<br><div class='d-flex justify-content-start top-header2 mb-3'>");
					metricsSummaryWriter.println("<div class='p-1 px-2 fnt-weight600 fnt-13 color-blue'>Slab Graph Summary</div>");
					metricsSummaryWriter.println("</div>");

					//code added for slab count table
					metricsSummaryWriter.println("<table width='100%' border='0' cellPadding='0' cellSpacing='0' class='reoprt-table fnt-12'><thead> <tr><th vAlign='middle' style='min-width: 350px'>&nbsp;&nbsp;Report Description, Metrics Name(s)</th>");
					metricsSummaryWriter.println(" <th vAlign='middle' style='min-width: 691px'>Slab Counts</th></tr></thead></table>");
					metricsSummaryWriter.println(slabAndFrequencyMetricsSummary);
				}

				if (frequencyMetricsSummary != null)
				{
					metricsSummaryWriter.println("<br><div class='d-flex justify-content-start top-header2 mb-3'>");
					metricsSummaryWriter.println("<div class='p-1 px-2 fnt-weight600 fnt-13 color-blue'>Frequency Graph Summary</div>");
					metricsSummaryWriter.println("</div>");

					//code added for frequency Distribution table
					metricsSummaryWriter.println("<table width='100%' border='0' cellPadding='0' cellSpacing='0' class='reoprt-table fnt-12'><thead> <tr><th vAlign='middle' style='min-width: 350px'>&nbsp;&nbsp;Report Description, Metrics Name(s)</th>");
					metricsSummaryWriter.println(" <th vAlign='middle' style='min-width: 691px'>Frequency Distribution</th></tr></thead></table>");

					metricsSummaryWriter.println(frequencyMetricsSummary);
				}
				// Closed only inside this branch, after every section that has data has been
				// written.
				metricsSummaryWriter.close();
			}
			return true;
		}
		catch (Exception e) {
			// Any failure while writing either file, or in the helper calls, ends up here.
			Log.stackTraceLog(className, "createMetricsSummaryAndMetricsCharts", "", "", "Exception-", e);
			return false;
		}
	}

}
