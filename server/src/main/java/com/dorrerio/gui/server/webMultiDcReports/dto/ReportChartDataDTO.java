/*
 * Holds the settings and data for one report chart as a mutable bean that Gson maps to and from
 * JSON, using the short keys in @SerializedName on most fields. Numeric settings start at -1,
 * references at null and totalBuckets at 10, so an unset value can be told from a set one only
 * where -1 lies outside the real range. Series values live in SeriesData instances and
 * non-business time windows in NonBusinessScheduleForChart instances. Both are inner classes, so
 * building them from Java needs an enclosing ReportChartDataDTO. Setters store what they get with
 * no checks, and the outer toString prints each series and schedule through their own toString
 * methods.
 */
package com.dorrerio.gui.server.webMultiDcReports.dto;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;

public class ReportChartDataDTO 
{
	/**
	 * The JSON key is cT, not the field name. Renaming the field leaves the JSON unchanged, while
	 * changing the string breaks any JSON written with the old key; the same holds for every
	 * annotated field below.
	 */
	@SerializedName("cT")
	private int chartType = -1;
	@SerializedName("gT")	
	private int graphType = -1;
	@SerializedName("miV")
	private double minValueThreshold = -1;
	@SerializedName("maV")
	private double maxValueThreshold = -1;
	@SerializedName("cV")
	private double criticalValueThreshold = -1;
	/**
	 * Starts at 10 rather than the -1 used by the other counts, so an object built in Java without
	 * setTotalBuckets reports 10 buckets.
	 */
	@SerializedName("tB")
	private int totalBuckets = 10;
	@SerializedName("rSN")
	private String reportSetName = null;
	@SerializedName("rSI")
	private int reportSetIndex = -1;
	@SerializedName("legF")
	private boolean isLegend = false;
	@SerializedName("legP")
	private String legendPosition = null;
	@SerializedName("tDPieL")
	private double totalDataForPieLegend= 0;
	@SerializedName("arrTSPerSC")
	private String[] arrayTimeStampForPercentileAndSlabCount = null;//Its hold the either array of TS or Percentile or Slab count
	@SerializedName("arSD")
	private SeriesData[] arraySeriesData = null;
	private int countZeroPolicy = -1;
	private int nanHandlingValue = -1;
	private int nanHandlingSampleCount = -1;
	@SerializedName("cPI")
	private boolean chartPerIndicesEnable = false;
	@SerializedName("nbSD")
	private ArrayList<NonBusinessScheduleForChart> nonBusinessScheduleData = null;
	@SerializedName("nbHE")
	private boolean nonBusinessHourEnable = false;
	
	private long alertEt = 0;
	private long alertSt = 0;

	/**
	 * One named series whose values are kept as strings in yAxisData, with timestamps as boxed
	 * Long in arrTimeStamp, so an element there may be null. As an inner class it holds a
	 * reference to its enclosing chart object and is created from Java as chart.new SeriesData().
	 */
	public class SeriesData 
	{
		@SerializedName("sN")
		private String seriesName = null;
		@SerializedName("yD")
		private String[] yAxisData = null;
		@SerializedName("arTS")
		private Long[] arrTimeStamp = null;

		public String getSeriesName() {
			return seriesName;
		}
		public void setSeriesName(String seriesName) {
			this.seriesName = seriesName;
		}
		public String[] getyAxisData() {
			return yAxisData;
		}
		public void setyAxisData(String[] yAxisData) {
			this.yAxisData = yAxisData;
		}
		
		/**
		 * The accessor names end in MSR while the field and its JSON key arTS do not. Gson goes by
		 * the field, so renaming these methods does not change the JSON.
		 */
		public Long[] getArrayTimeStampMSR() {
			return arrTimeStamp;
		}
		public void setArrayTimeStampMSR(Long[] arrTimeStamp) {
			this.arrTimeStamp = arrTimeStamp;
		}
		/**
		 * Leaves out arrTimeStamp and adds yAxisData only when it is non-null. For seriesName A
		 * and yAxisData {"1","2"} the result is SeriesData [seriesName=A,yAxisData=[1, 2]], and
		 * with null yAxisData it is SeriesData [seriesName=A].
		 */
		@Override
		public String toString() {
			StringBuilder builder = new StringBuilder();
			builder.append("SeriesData [seriesName=");
			builder.append(seriesName);
			if (yAxisData != null) {
				builder.append(",yAxisData=");
				builder.append(Arrays.toString(yAxisData));
			}
			builder.append("]");
			return builder.toString();
		}

		
	}
	
	//Chart Data Getters and Setters starts	
	public int getChartType() {
		return chartType;
	}
	public void setChartType(int chartType) {
		this.chartType = chartType;
	}
	public int getGraphType() {
		return graphType;
	}
	public void setGraphType(int graphType) {
		this.graphType = graphType;
	}
	
	public double getMinValueThreshold() {
		return minValueThreshold;
	}
	public void setMinValueThreshold(double minValueThreshold) {
		this.minValueThreshold = minValueThreshold;
	}
	public double getMaxValueThreshold() {
		return maxValueThreshold;
	}
	public void setMaxValueThreshold(double maxValueThreshold) {
		this.maxValueThreshold = maxValueThreshold;
	}
	public double getCriticalValueThreshold() {
		return criticalValueThreshold;
	}
	public void setCriticalValueThreshold(double criticalValueThreshold) {
		this.criticalValueThreshold = criticalValueThreshold;
	}
	
	public String getReportSetName() {
		return reportSetName;
	}
	public void setReportSetName(String reportSetName) {
		this.reportSetName = reportSetName;
	}

	public int getReportSetIndex() {
		return reportSetIndex;
	}
	public void setReportSetIndex(int reportSetIndex) {
		this.reportSetIndex = reportSetIndex;
	}
	
	/**
	 * The getter is isLegend() and the setter setLegend, but Gson goes by the field, so the JSON
	 * key stays legF.
	 */
	public boolean isLegend() {
		return isLegend;
	}
	public void setLegend(boolean isLegend) {
		this.isLegend = isLegend;
	}
	
	public String getLegendPosition() {
		return legendPosition;
	}
	public void setLegendPosition(String legendPosition) {
		this.legendPosition = legendPosition;
	}
	
	public double getTotalDataForPieLegend() {
		return totalDataForPieLegend;
	}
	public void setTotalDataForPieLegend(double totalDataForPieLegend) {
		this.totalDataForPieLegend = totalDataForPieLegend;
	}
	
	public String[] getArrayTimeStampForPercentileAndSlabCount() {
		return arrayTimeStampForPercentileAndSlabCount;
	}
	public void setArrayTimeStampForPercentileAndSlabCount(String[] arrayTimeStampForPercentileAndSlabCount) {
		this.arrayTimeStampForPercentileAndSlabCount = arrayTimeStampForPercentileAndSlabCount;
	}
	public SeriesData[] getArraySeriesData() {
		return arraySeriesData;
	}
	public void setArraySeriesData(SeriesData[] arraySeriesData) {
		this.arraySeriesData = arraySeriesData;
	}
	//Chart Data Getters and Setters ends
	
	public int getTotalBuckets() {
		return totalBuckets;
	}
	public void setTotalBuckets(int totalBuckets) {
		this.totalBuckets = totalBuckets;
	}

	public boolean isChartPerIndicesEnable() {
		return chartPerIndicesEnable;
	}

	public void setChartPerIndicesEnable(boolean chartPerIndicesEnable) {
		this.chartPerIndicesEnable = chartPerIndicesEnable;
	}

	public long getAlertEt() {
		return alertEt;
	}

	public void setAlertEt(long alertEt) {
		this.alertEt = alertEt;
	}

	public long getAlertSt() {
		return alertSt;
	}

	public void setAlertSt(long alertSt) {
		this.alertSt = alertSt;
	}

	public int getCountZeroPolicy() {
		return countZeroPolicy;
	}

	public void setCountZeroPolicy(int countZeroPolicy) {
		this.countZeroPolicy = countZeroPolicy;
	}

	public int getNanHandlingValue() {
		return nanHandlingValue;
	}

	public void setNanHandlingValue(int nanHandlingValue) {
		this.nanHandlingValue = nanHandlingValue;
	}

	public int getNanHandlingSampleCount() {
		return nanHandlingSampleCount;
	}

	public void setNanHandlingSampleCount(int nanHandlingSampleCount) {
		this.nanHandlingSampleCount = nanHandlingSampleCount;
	}

	public ArrayList<NonBusinessScheduleForChart> getNonBusinessScheduleData() {
		return nonBusinessScheduleData;
	}

	public void setNonBusinessScheduleData(ArrayList<NonBusinessScheduleForChart> nonBusinessScheduleData) {
		this.nonBusinessScheduleData = nonBusinessScheduleData;
	}

	public boolean isNonBusinessHourEnable() {
		return nonBusinessHourEnable;
	}

	public void setNonBusinessHourEnable(boolean nonBusinessHourEnable) {
		this.nonBusinessHourEnable = nonBusinessHourEnable;
	}
	
	/**
	 * class to get start and end time for non businessHours**
	 */
	public class NonBusinessScheduleForChart
	{
		private Long st;
		private Long et;
		public Long getSt() {
			return st;
		}
		public void setSt(Long st) {
			this.st = st;
		}
		public Long getEt() {
			return et;
		}
		public void setEt(Long et) {
			this.et = et;
		}
		/**
		 * For st 1000 and et 2000 this gives NonBusinessScheduleForChart [st=1000, et=2000]; an
		 * unset value prints as null.
		 */
		@Override
		public String toString() {
			StringBuilder builder = new StringBuilder();
			builder.append("NonBusinessScheduleForChart [st=");
			builder.append(st);
			builder.append(", et=");
			builder.append(et);
			builder.append("]");
			return builder.toString();
		}
	}

	/**
	 * Lists every field. Arrays.toString prints null for a null array and otherwise calls each
	 * element's toString, and the schedule list prints through ArrayList's own toString.
	 */
	@Override
	public String toString() {
		return "ReportChartDataDTO [chartType=" + chartType + ", graphType=" + graphType + ", minValueThreshold="
				+ minValueThreshold + ", maxValueThreshold=" + maxValueThreshold + ", criticalValueThreshold="
				+ criticalValueThreshold + ", totalBuckets=" + totalBuckets + ", reportSetName=" + reportSetName
				+ ", reportSetIndex=" + reportSetIndex + ", isLegend=" + isLegend + ", legendPosition=" + legendPosition
				+ ", totalDataForPieLegend=" + totalDataForPieLegend + ", arrayTimeStampForPercentileAndSlabCount="
				+ Arrays.toString(arrayTimeStampForPercentileAndSlabCount) + ", arraySeriesData="
				+ Arrays.toString(arraySeriesData) + ", countZeroPolicy=" + countZeroPolicy + ", nanHandlingValue="
				+ nanHandlingValue + ", nanHandlingSampleCount=" + nanHandlingSampleCount + ", chartPerIndicesEnable="
				+ chartPerIndicesEnable + ", alertEt=" + alertEt + ", alertSt=" + alertSt
				+ ", nonBusinessScheduleData=" + nonBusinessScheduleData + ", nonBusinessHourEnable="
				+ nonBusinessHourEnable + "]";
	}
}
