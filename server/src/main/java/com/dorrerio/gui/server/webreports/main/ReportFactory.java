/*
 * Maps an integer report type to a new processor built from the given data DTO, each processor
 * type being a ReportProcessor. getReport compares its argument against the constants in turn and
 * returns null for any code that matches no branch. It also returns null, after logging, when a
 * constructor throws. The reportType field is a separate holder that getReport does not read.
 */
package com.dorrerio.gui.server.webreports.main;

import com.dorrerio.gui.server.webreports.dto.ReportDataDTO;

import pac1.Bean.Log;
import pac1.Bean.Reports.ReportUtils;

public class ReportFactory {

	private static String className = "ReportFactory";
	
	/**
	 * Codes are compared with == in getReport; none of these constants has the value 6.
	 */
	public static int EXCEL_REPORT = 0;
	public static int WORD_REPORT = 1;
	public static int HTML_REPORT = 2;
	public static int GENERTE_REPORT = 3;
	public static int COMPARE_REPORT = 4;
	public static int Hierarchical_Processor = 5;
	public static int STATS_REPORT = 7;
	public static int COMPAREND_REPORT_HTML = 8;
	public static int COMPAREND_REPORT_WORD = 9;
	public static int SUMMARY_REPORT = 10;
	/**
	 * Held only through the getter and setter; getReport uses its own parameter of the same name.
	 */
	private int reportType = -1;

	/**
	 * The last branch checks ReportUtils.CUSTOM_PDF_REPORT, so that code must differ from the
	 * constants above to reach its processor.
	 */
	public ReportProcessor getReport(int reportType, ReportDataDTO dataDTO) {
		try {
			if (reportType == EXCEL_REPORT)
				return new ExcelReportProcessor(dataDTO);

			else if (reportType == WORD_REPORT)
				return new WordReportProcessor(dataDTO);

			else if (reportType == HTML_REPORT)
				return new HTMLReportProcessor(dataDTO);

			else if (reportType == COMPARE_REPORT)
				return new CompareReportProcessor(dataDTO);
			
			else if (reportType == Hierarchical_Processor)
				return new HierarchicalReportProcessor(dataDTO);
			else if (reportType == STATS_REPORT)
				return new StatsReportProcessor(dataDTO);
			else if (reportType == COMPAREND_REPORT_HTML)
			  return new CompareHTMLReportProcessor(dataDTO);
			else if (reportType == COMPAREND_REPORT_WORD)
			  return new CompareWORDReportProcessor(dataDTO);
			else if (reportType == SUMMARY_REPORT)
			  return new SummaryReportProcessor(dataDTO);
			else if (reportType == ReportUtils.CUSTOM_PDF_REPORT)
			  return new CustomPdfReportProcessor(dataDTO);
		} catch (Exception e) {
			Log.stackTraceLog(className, "", "", "", "Exception - ", e);
		}

		return null;
	}

	public int getReportType() {
		return reportType;
	}

	public void setReportType(int reportType) {
		this.reportType = reportType;
	}

}
