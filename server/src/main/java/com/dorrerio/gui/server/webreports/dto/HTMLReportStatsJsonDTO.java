/*
 * Carries the statistics of an HTML report in a shape Gson turns into JSON, with each field mapped
 * to a short key by @SerializedName. The outer object holds the report name, text summaries,
 * tabular summaries as lists of string rows, per-transaction rows and lower-pane report set data,
 * all filled through setters. Every field starts null, and Gson by default omits null fields, so
 * sections left unset are absent from the JSON instead of written as null.
 */
package com.dorrerio.gui.server.webreports.dto;

import com.dorrerio.gui.server.webMultiDcReports.dto.ReportLowerPaneDataDTO;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HTMLReportStatsJsonDTO {

	@SerializedName("rN")
	private String reportName = null;
	
	@SerializedName("eS")
	private String executiveSummary = null; 
	
	@SerializedName("con")
	private String conclusion = null;

	/**
	 * Each String[] is one table row; Gson writes the list as a JSON array of arrays.
	 */
	@SerializedName("aS")
	private ArrayList<String[]> analysisSummary = null;
	
	@SerializedName("sS")
	private ArrayList<String[]> statisticsSummary = null;
	
	/**
	 * One element per transaction; the keys of each element come from TransactionSummary's
	 * annotations.
	 */
	@SerializedName("ts")
	private TransactionSummary[] transactionSummary = null;
	
	/**
	 * Each element is written using the field mapping of ReportLowerPaneDataDTO.
	 */
	@SerializedName("rptD")
	private ArrayList<ReportLowerPaneDataDTO> reportSetData = null;
	
	/**
	 * A non-static inner class, so building one in Java needs an enclosing HTMLReportStatsJsonDTO
	 * instance. Every statistic is a String, so values reach the JSON already formatted, as quoted
	 * text rather than numbers.
	 */
	public class TransactionSummary{
		@SerializedName("TransN")
		private String transactionName = null;
		
		@SerializedName("min")
		private String minimum = null;
		
		@SerializedName("avg")
		private String average = null;
		
		@SerializedName("max")
		private String maximum = null;
		
		@SerializedName("stdDev")
		private String stdDev = null;
		
		@SerializedName("cmplt")
		private String completed = null;
		
		@SerializedName("succ")
		private String success = null;
		
		@SerializedName("fail")
		private String failure = null;
		
		/**
		 * The key is the same as the field name here, as it is for stdDev.
		 */
		@SerializedName("tps")
		private String tps = null;
		
		public String getTransactionName() {
			return transactionName;
		}
		public void setTransactionName(String transactionName) {
			this.transactionName = transactionName;
		}
		public String getMinimum() {
			return minimum;
		}
		public void setMinimum(String minimum) {
			this.minimum = minimum;
		}
		public String getAverage() {
			return average;
		}
		public void setAverage(String average) {
			this.average = average;
		}
		public String getMaximum() {
			return maximum;
		}
		public void setMaximum(String maximum) {
			this.maximum = maximum;
		}
		public String getStdDev() {
			return stdDev;
		}
		public void setStdDev(String stdDev) {
			this.stdDev = stdDev;
		}
		public String getCompleted() {
			return completed;
		}
		public void setCompleted(String completed) {
			this.completed = completed;
		}
		public String getSuccess() {
			return success;
		}
		public void setSuccess(String success) {
			this.success = success;
		}
		public String getFailure() {
			return failure;
		}
		public void setFailure(String failure) {
			this.failure = failure;
		}
		public String getTps() {
			return tps;
		}
		public void setTps(String tps) {
			this.tps = tps;
		}
		
		
	}

	public String getReportName() {
		return reportName;
	}

	public void setReportName(String reportName) {
		this.reportName = reportName;
	}

	public String getExecutiveSummary() {
		return executiveSummary;
	}

	public void setExecutiveSummary(String executiveSummary) {
		this.executiveSummary = executiveSummary;
	}

	public String getConclusion() {
		return conclusion;
	}

	public void setConclusion(String conclusion) {
		this.conclusion = conclusion;
	}

	public ArrayList<String[]> getAnalysisSummary() {
		return analysisSummary;
	}

	public void setAnalysisSummary(ArrayList<String[]> analysisSummary) {
		this.analysisSummary = analysisSummary;
	}

	public ArrayList<String[]> getStatisticsSummary() {
		return statisticsSummary;
	}

	public void setStatisticsSummary(ArrayList<String[]> statisticsSummary) {
		this.statisticsSummary = statisticsSummary;
	}

	public TransactionSummary[] getTransactionSummary() {
		return transactionSummary;
	}

	public void setTransactionSummary(TransactionSummary[] transactionSummary) {
		this.transactionSummary = transactionSummary;
	}

	public ArrayList<ReportLowerPaneDataDTO> getReportSetData() {
		return reportSetData;
	}

	public void setReportSetData(ArrayList<ReportLowerPaneDataDTO> reportSetData) {
		this.reportSetData = reportSetData;
	}
	
	
}
