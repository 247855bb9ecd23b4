/*
 * Holds the settings and series of one report chart or widget as a plain data object that Gson
 * maps to and from JSON, each field bound to the key in its SerializedName annotation. Because the
 * class has an implicit no-argument constructor, Gson runs the field initializers, so a key absent
 * from the JSON leaves -1, false or null in place. Series data sits in an array of inner
 * GraphDataObject entries. Accessors store and return arrays as given, and the outer toString
 * embeds each entry's own toString.
 */
package com.dorrerio.gui.server.webMultiDcReports.dto;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public class ReportLowerPaneDataDTO {

    /**
     * Numeric fields start at -1 and keep it until a setter or a JSON value replaces it, so -1 is
     * the value readers see for anything never set.
     */
    @SerializedName("cT")
    private int chartType = -1;

    @SerializedName("gT")
    private int graphType = -1;

    @SerializedName("rSN")
    private String reportSetName = null;

    @SerializedName("rSI")
    private int reportSetIndex = -1;

    /**
     * Null by default; toString leaves this key out entirely while it is null, rather than
     * printing null.
     */
    @SerializedName("arrHN")
    private String[] arrayHeaderName = null;

    @SerializedName("fT")
    private String formulaType = null;

    /**
     * Unlike the other arrays, toString always prints this one, so a null array shows as
     * arrayMaxSampleTime=null.
     */
    @SerializedName("arMST")
    private long[] arrayMaxSampleTime = null;

    @SerializedName("cPI")
    private boolean isChartPerIndices = false;

    @SerializedName("arrGDO")
    private GraphDataObject[] arrayGraphDataObject = null;

    @SerializedName("widgetLayoutObject")
    private String layoutObject  = null;

    @SerializedName("widgetId")
    private int widgetID   = -1;

    @SerializedName("widgetType")
    private int widgetType   = -1;

    /**
     * A Boolean wrapper rather than a primitive, so JSON null or setEnableFilter(null) can leave
     * it null. Code that unboxes getEnableFilter() then throws NullPointerException.
     */
    @SerializedName("enFil")
    private Boolean enableFilter  = false;

    @SerializedName("filValOp")
    private int filterValueOperator  = -1;

    /**
     * A double, so the -1 default prints as -1.0 in toString.
     */
    @SerializedName("filVal")
    private double filterValue   = -1;

    @SerializedName("filValBy")
    private int filterValueBy   = -1;

    /**
     * A non-static inner class, so Java code must create entries through an outer instance, as
     * outer.new GraphDataObject().
     */
    public class GraphDataObject {
        /**
         * The roll-up array has accessors but is never printed by this class's toString.
         */
        public int[] getRollUp() {
        return rollUp;
    }

        public void setRollUp(int[] rollUp) {
        this.rollUp = rollUp;
    }
    @SerializedName("mD")
    private String metaData = null;
      
    @SerializedName("mN")
    private String metricsName = null;

    @SerializedName("gD")
    private String[] graphData = null;

    @SerializedName("rU")
    private int[] rollUp = null;

    public String getMetaData() {
        return metaData;
    }

    public void setMetaData(String metaData) {
        this.metaData = metaData;
    }

    public String getMetricsName() {
        return metricsName;
    }

    public void setMetricsName(String metricsName) {
        this.metricsName = metricsName;
    }

    public String[] getGraphData() {
        return graphData;
    }

    public void setGraphData(String[] graphData) {
        this.graphData = graphData;
    }
    
    /**
     * Prints metaData and metricsName even when null. It adds graphData only when the array is
     * non-null, so {"1","2"} prints as ",graphData=[1, 2]".
     */
    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("GraphDataObject [metaData=");
      builder.append(metaData);
      builder.append(",metricsName=");
      builder.append(metricsName);
      if(graphData != null) {
        builder.append(",graphData=");
        builder.append(Arrays.toString(graphData));
      }
      builder.append("]");
      return builder.toString();
    }
}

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

    public String[] getArrayHeaderName() {
        return arrayHeaderName;
    }

    public void setArrayHeaderName(String[] arrayHeaderName) {
        this.arrayHeaderName = arrayHeaderName;
    }

    /**
     * Returns the stored array itself, so writing into its elements changes this DTO. The setter
     * likewise keeps the caller's array.
     */
    public GraphDataObject[] getArrayGraphDataObject() {
      return arrayGraphDataObject;
    }

    public void setArrayGraphDataObject(GraphDataObject[] arrayGraphDataObject) {
      this.arrayGraphDataObject = arrayGraphDataObject;
    }

    public String getFormulaType() {
        return formulaType;
    }

    public void setFormulaType(String formulaType) {
        this.formulaType = formulaType;
    }

    public long[] getArrayMaxSampleTime() {
        return arrayMaxSampleTime;
    }

    public void setArrayMaxSampleTime(long[] arrayMaxSampleTime) {
        this.arrayMaxSampleTime = arrayMaxSampleTime;
    }

    public int getWidgetID() {
        return widgetID;
    }

    public void setWidgetID(int widgetID) {
        this.widgetID = widgetID;
    }

    public String getLayoutObject() {
        return layoutObject;
    }

    public void setLayoutObject(String layoutObject) {
        this.layoutObject = layoutObject;
    }

    public int getWidgetType() {
        return widgetType;
    }

    public void setWidgetType(int widgetType) {
        this.widgetType = widgetType;
    }

    public boolean isChartPerIndices() {
        return isChartPerIndices;
    }

    public void setChartPerIndices(boolean isChartPerIndices) {
        this.isChartPerIndices = isChartPerIndices;
    }

    /**
     * May return null, as noted on the field, so callers should compare with Boolean.TRUE instead
     * of unboxing.
     */
    public Boolean getEnableFilter() {
        return enableFilter;
    }

    public void setEnableFilter(Boolean enableFilter) {
        this.enableFilter = enableFilter;
    }

    public int getFilterValueOperator() {
        return filterValueOperator;
    }

    public void setFilterValueOperator(int filterValueOperator) {
        this.filterValueOperator = filterValueOperator;
    }

    public double getFilterValue() {
        return filterValue;
    }

    public void setFilterValue(double filterValue) {
        this.filterValue = filterValue;
    }

    public int getFilterValueBy() {
        return filterValueBy;
    }

    public void setFilterValueBy(int filterValueBy) {
        this.filterValueBy = filterValueBy;
    }

    /**
     * Builds one bracketed line of name=value pairs in field order, for logging or debugging.
     */
    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("ReportLowerPaneDataDTO [chartType=");
      builder.append(chartType);
      builder.append(",graphType=");
      builder.append(graphType);
      builder.append(",reportSetName=");
      builder.append(reportSetName);
      builder.append(",reportSetIndex=");
      builder.append(reportSetIndex);
      // Header names and graph entries are skipped while null, so the output varies in which keys
      // appear.
      if(arrayHeaderName != null) {
          builder.append(",arrayHeaderName=");
          builder.append(Arrays.toString(arrayHeaderName));
      }
      if(arrayGraphDataObject != null) {
        builder.append(",arrayGraphDataObject=");
        // Arrays.toString calls each entry's toString, producing nested text such as
        // [GraphDataObject [metaData=...], ...], and prints null for a null element.
        builder.append(Arrays.toString(arrayGraphDataObject));
      }
      builder.append(",formulaType=");
      builder.append(formulaType);
      builder.append(",arrayMaxSampleTime=");
      // Arrays.toString returns "null" for a null array, so this line needs no null check.
      builder.append(Arrays.toString(arrayMaxSampleTime));
      builder.append(",isChartPerIndices=");
      builder.append(isChartPerIndices);
      builder.append(",layoutObject=");
      builder.append(layoutObject);
      builder.append(",widgetID=");
      builder.append(widgetID);
      builder.append(",widgetType=");
      builder.append(widgetType);
      builder.append(",enableFilter=");
      builder.append(enableFilter);
      builder.append(",filterValueOperator=");
      builder.append(filterValueOperator);
      builder.append(",filterValue=");
      builder.append(filterValue);
      builder.append(",filterValueBy=");
      builder.append(filterValueBy);
      builder.append("]");
      return builder.toString();
    }
  
}
