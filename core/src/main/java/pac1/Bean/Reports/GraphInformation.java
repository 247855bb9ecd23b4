/*
 * Serializable holder for one graph of a report and how it is drawn. The fields have fixed
 * defaults, and no setter checks or links any field to another. So derived, derGraphNum and
 * graphUniqueKeyDTO can disagree, and keeping them consistent is left to the code that fills the
 * object.
 */
package pac1.Bean.Reports;

import java.io.Serializable;
import java.util.ArrayList;
import pac1.Bean.GraphUniqueKeyDTO;

/**
 * One graph of a report set: its key (or, for a derived graph, its name, number and formula), its
 * name, chart and graph type, filter and chart options.
 */
public class GraphInformation implements Serializable
{
  /**
   * A fixed serialVersionUID keeps earlier serialized forms readable as long as field changes stay
   * compatible under Java serialization.
   */
  private static final long serialVersionUID = 1L;

  private GraphUniqueKeyDTO graphUniqueKeyDTO = null;
  /**
   * Kept apart from graphUniqueKeyDTO; either, both or neither may be set, since nothing here
   * enforces one.
   */
  private GraphUniqueKeyDTO[] arrGraphUniqueKeyDTO = null;
  private String graphName = "";
  private boolean derived = false;
  /**
   * The der* fields default to an empty name, -1 and an empty formula, so a number of -1 means
   * none was set.
   */
  private String derGraphName = "";
  private int derGraphNum = -1;
  private String derGraphFormula = "";
  private int chartType = 0;
  private int graphType = 0;
  /**
   * Raw ArrayList, so the element type is not checked when it is read or written.
   */
  private ArrayList graphInformationList = null;
  private boolean enableFilter = false;
  /**
   * Filter criteria and operator are codes held as strings with default "0", while the two filter
   * values are doubles with default 0.
   */
  private String filterByCriteria = "0";
  private String filterOperator = "0";
  private double filterValue = 0;
  private double filterSecondValue = 0;
  /**
   * Defaults to true, unlike the other boolean fields.
   */
  private boolean isInclude = true;
  private boolean enableMarker = false;
  /**
   * Java serialization of this object throws NotSerializableException if this field or a key held
   * here is not Serializable and not null.
   */
  private ReportHighchartOptionsDTO reportHighChartOptions = null;

  public GraphUniqueKeyDTO getGraphUniqueKeyDTO()
  {
    return graphUniqueKeyDTO;
  }

  public void setGraphUniqueKeyDTO(GraphUniqueKeyDTO graphUniqueKeyDTO)
  {
    this.graphUniqueKeyDTO = graphUniqueKeyDTO;
  }

  public GraphUniqueKeyDTO[] getArrGraphUniqueKeyDTO()
  {
    return arrGraphUniqueKeyDTO;
  }

  public void setArrGraphUniqueKeyDTO(GraphUniqueKeyDTO[] arrGraphUniqueKeyDTO)
  {
    this.arrGraphUniqueKeyDTO = arrGraphUniqueKeyDTO;
  }

  public String getGraphName()
  {
    return graphName;
  }

  public void setGraphName(String graphName)
  {
    this.graphName = graphName;
  }

  public boolean isDerived()
  {
    return derived;
  }

  public void setDerived(boolean derived)
  {
    this.derived = derived;
  }

  public String getDerGraphName()
  {
    return derGraphName;
  }

  public void setDerGraphName(String derGraphName)
  {
    this.derGraphName = derGraphName;
  }

  public int getDerGraphNum()
  {
    return derGraphNum;
  }

  public void setDerGraphNum(int derGraphNum)
  {
    this.derGraphNum = derGraphNum;
  }

  public String getDerGraphFormula()
  {
    return derGraphFormula;
  }

  public void setDerGraphFormula(String derGraphFormula)
  {
    this.derGraphFormula = derGraphFormula;
  }

  public int getChartType()
  {
    return chartType;
  }

  public void setChartType(int chartType)
  {
    this.chartType = chartType;
  }

  public int getGraphType()
  {
    return graphType;
  }

  public void setGraphType(int graphType)
  {
    this.graphType = graphType;
  }

  public ArrayList getGraphInformationList()
  {
    return graphInformationList;
  }

  public void setGraphInformationList(ArrayList graphInformationList)
  {
    this.graphInformationList = graphInformationList;
  }

  /**
   * The getter uses the get prefix rather than is, so code that looks it up by name must use
   * getEnableFilter.
   */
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

  public boolean isEnableMarker()
  {
    return enableMarker;
  }

  public void setEnableMarker(boolean enableMarker)
  {
    this.enableMarker = enableMarker;
  }

  public ReportHighchartOptionsDTO getReportHighChartOptions()
  {
    return reportHighChartOptions;
  }

  public void setReportHighChartOptions(ReportHighchartOptionsDTO reportHighChartOptions)
  {
    this.reportHighChartOptions = reportHighChartOptions;
  }
}
