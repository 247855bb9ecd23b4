/*
 * Holds one report set as a serializable bean of plain getters and setters. A new instance starts
 * as a line chart of normal graph type, with no keys or percentiles, the filter off in include
 * mode, and a graph widget with no widget id. The parser sets the name, graph type, chart type and
 * percentiles, then attaches the keys and one GraphInformation per key. The list getters return
 * the live lists, and callers add to them in place.
 */
package pac1.Bean.Reports;

import java.io.Serializable;
import java.util.ArrayList;
import pac1.Bean.GraphUniqueKeyDTO;

/**
 * One report set of a report template: its graphs (keys and graph informations, several charts of
 * it in graphInfoMultiList), name, graph and chart type, percentiles or slab shown, filter, thresholds,
 * chart options and, in a layout, its widget.
 */
public class ReportTemplateGraphInfo implements Serializable
{
  /**
   * A fixed serial version keeps serialized report sets readable by this class while its fields
   * stay compatible.
   */
  private static final long serialVersionUID = 1L;

  private String graphName = "";
  /**
   * Stays null until the parser's addReportSet fills it. setAndGetPercentileData skips report sets
   * whose array is still null, and isGraphsFromSameGroupAndGraph returns false for them.
   */
  private GraphUniqueKeyDTO[] arrGraphUniqueKeyDTO = null;
  /**
   * Starts empty rather than null, because the parser appends derived graph entries and then one
   * entry per key, and tests it with isEmpty. Setting it to null through the setter would make
   * those calls throw.
   */
  private ArrayList<GraphInformation> graphInformationList = new ArrayList<GraphInformation>();
  private ArrayList graphInfoMultiList = new ArrayList();
  /**
   * NORAMAL_GRAPH 0, PERCENTILE_GRAPH 1 or SLABCOUNT_GRAPH 2. Only report sets of type 1 or 2
   * contribute keys to the parser's percentile and slab requests.
   */
  private int graphType = ReportUtils.NORAMAL_GRAPH;
  private int chartType = ReportUtils.LINE_CHART;
  /**
   * The parser wraps the template's single percentile array as one row, so {90, 95} is stored as
   * {{90, 95}}. It stays null when the template gives no percentiles.
   */
  private int[][] arrPercentile = null;
  /**
   * -1 means no percentile or slab has been chosen.
   */
  private int pctOrSlabValue = -1;
  private String[] zoomPercentileIndex = null;
  /**
   * Kept as text, with "0" as the default, as are the filter criteria and operator below.
   */
  private String formulaType = "0";
  private byte scaleValue = 0;
  private boolean enableFilter = false;
  private String filterByCriteria = "0";
  private String filterOperator = "0";
  /**
   * The filter bound or bounds are doubles and start at 0. They take effect only when enableFilter
   * is set.
   */
  private double filterValue = 0;
  private double filterSecondValue = 0;
  private boolean isInclude = true;
  /**
   * The thresholds are kept as text, and an empty string means none is set.
   */
  private String minThresold = "";
  private String majorThresold = "";
  private String criticalThresold = "";
  /**
   * Created per instance, so it is never null unless the setter is given null.
   */
  private ReportHighchartOptionsDTO reportHighChartOptions = new ReportHighchartOptionsDTO();
  private NFQueryParamReport nfQueryParamReport = null;
  private ArrayList<ReportGraphSampleFilterDTO> arrGraphSampleFilterDTO = null;
  /**
   * -1 means the report set is not placed as a widget in a layout.
   */
  private int widgetID = -1;
  private int widgetType = ReportUtils.GRAPH_TYPE_WIDGET_SECTION;
  private String layoutObject = "";
  private boolean fromAlert = false;
  private boolean rptSetPerSumm = false;
  private boolean zoomOnPanel = false;

  public String getGraphName()
  {
    return graphName;
  }

  public void setGraphName(String graphName)
  {
    this.graphName = graphName;
  }

  public GraphUniqueKeyDTO[] getArrGraphUniqueKeyDTO()
  {
    return arrGraphUniqueKeyDTO;
  }

  public void setArrGraphUniqueKeyDTO(GraphUniqueKeyDTO[] arrGraphUniqueKeyDTO)
  {
    this.arrGraphUniqueKeyDTO = arrGraphUniqueKeyDTO;
  }

  public ArrayList<GraphInformation> getGraphInformationList()
  {
    return graphInformationList;
  }

  public void setGraphInformationList(ArrayList<GraphInformation> graphInformationList)
  {
    this.graphInformationList = graphInformationList;
  }

  public ArrayList getGraphInfoMultiList()
  {
    return graphInfoMultiList;
  }

  public void setGraphInfoMultiList(ArrayList graphInfoMultiList)
  {
    this.graphInfoMultiList = graphInfoMultiList;
  }

  public int getGraphType()
  {
    return graphType;
  }

  public void setGraphType(int graphType)
  {
    this.graphType = graphType;
  }

  public int getChartType()
  {
    return chartType;
  }

  public void setChartType(int chartType)
  {
    this.chartType = chartType;
  }

  public int[][] getArrPercentile()
  {
    return arrPercentile;
  }

  public void setArrPercentile(int[][] arrPercentile)
  {
    this.arrPercentile = arrPercentile;
  }

  public int getPctOrSlabValue()
  {
    return pctOrSlabValue;
  }

  public void setPctOrSlabValue(int pctOrSlabValue)
  {
    this.pctOrSlabValue = pctOrSlabValue;
  }

  public String[] getZoomPercentileIndex()
  {
    return zoomPercentileIndex;
  }

  public void setZoomPercentileIndex(String[] zoomPercentileIndex)
  {
    this.zoomPercentileIndex = zoomPercentileIndex;
  }

  public String getFormulaType()
  {
    return formulaType;
  }

  public void setFormulaType(String formulaType)
  {
    this.formulaType = formulaType;
  }

  public byte getScaleValue()
  {
    return scaleValue;
  }

  /**
   * Takes an int but stores a byte, so values outside -128..127 wrap around; for example, 200 is
   * stored as -56.
   */
  public void setScaleValue(int scaleValue)
  {
    this.scaleValue = (byte)scaleValue;
  }

  public boolean getEnableFilter()
  {
    return enableFilter;
  }

  public void setEnableFilter(boolean enableFilter)
  {
    this.enableFilter = enableFilter;
  }

  public String getFilterByCriteria()
  {
    return filterByCriteria;
  }

  public void setFilterByCriteria(String filterByCriteria)
  {
    this.filterByCriteria = filterByCriteria;
  }

  public String getFilterOperator()
  {
    return filterOperator;
  }

  public void setFilterOperator(String filterOperator)
  {
    this.filterOperator = filterOperator;
  }

  public double getFilterValue()
  {
    return filterValue;
  }

  public void setFilterValue(double filterValue)
  {
    this.filterValue = filterValue;
  }

  public double getFilterSecondValue()
  {
    return filterSecondValue;
  }

  public void setFilterSecondValue(double filterSecondValue)
  {
    this.filterSecondValue = filterSecondValue;
  }

  public boolean getIsInclude()
  {
    return isInclude;
  }

  public void setIsInclude(boolean isInclude)
  {
    this.isInclude = isInclude;
  }

  public String getMinThresold()
  {
    return minThresold;
  }

  public void setMinThresold(String minThresold)
  {
    this.minThresold = minThresold;
  }

  public String getMajorThresold()
  {
    return majorThresold;
  }

  public void setMajorThresold(String majorThresold)
  {
    this.majorThresold = majorThresold;
  }

  public String getCriticalThresold()
  {
    return criticalThresold;
  }

  public void setCriticalThresold(String criticalThresold)
  {
    this.criticalThresold = criticalThresold;
  }

  public ReportHighchartOptionsDTO getReportHighChartOptions()
  {
    return reportHighChartOptions;
  }

  public void setReportHighChartOptions(ReportHighchartOptionsDTO reportHighChartOptions)
  {
    this.reportHighChartOptions = reportHighChartOptions;
  }

  public NFQueryParamReport getNfQueryParamReport()
  {
    return nfQueryParamReport;
  }

  public void setNfQueryParamReport(NFQueryParamReport nfQueryParamReport)
  {
    this.nfQueryParamReport = nfQueryParamReport;
  }

  public ArrayList<ReportGraphSampleFilterDTO> getArrGraphSampleFilterDTO()
  {
    return arrGraphSampleFilterDTO;
  }

  public void setArrGraphSampleFilterDTO(ArrayList<ReportGraphSampleFilterDTO> arrGraphSampleFilterDTO)
  {
    this.arrGraphSampleFilterDTO = arrGraphSampleFilterDTO;
  }

  public int getWidgetID()
  {
    return widgetID;
  }

  public void setWidgetID(int widgetID)
  {
    this.widgetID = widgetID;
  }

  public int getWidgetType()
  {
    return widgetType;
  }

  public void setWidgetType(int widgetType)
  {
    this.widgetType = widgetType;
  }

  public String getLayoutObject()
  {
    return layoutObject;
  }

  public void setLayoutObject(String layoutObject)
  {
    this.layoutObject = layoutObject;
  }

  public boolean isFromAlert()
  {
    return fromAlert;
  }

  public void setFromAlert(boolean fromAlert)
  {
    this.fromAlert = fromAlert;
  }

  public boolean isRptSetPerSumm()
  {
    return rptSetPerSumm;
  }

  public void setRptSetPerSumm(boolean rptSetPerSumm)
  {
    this.rptSetPerSumm = rptSetPerSumm;
  }

  public boolean isZoomOnPanel()
  {
    return zoomOnPanel;
  }

  public void setZoomOnPanel(boolean zoomOnPanel)
  {
    this.zoomOnPanel = zoomOnPanel;
  }
}
