/*
 * A serializable bean of an alert action's chart settings, held in AlertAction's actionChartConfig
 * and copied with it whenever that action is deep-copied. Fields are only stored and returned. No
 * setter checks ranges, so graphDur and maxNumOfChart may be zero or negative. A new object has
 * every flag false, both ints 0, the threshold 0.0 and both strings null.
 */
package pac1.Bean.multiConditionAlert;

import java.io.Serializable;

/**
 * Must stay Serializable, or the deep copy of any AlertAction holding it fails.
 */
public class AlertActionChartDTO implements Serializable
{
  private static final long serialVersionUID = 1L;
  private boolean allGraph;
  private String catalogueName;
  private boolean chartConfigOn;
  private String chartType;
  private int graphDur;
  private boolean inverse;
  private boolean maxBaseline;
  private int maxNumOfChart;
  private boolean patternMatching;
  private boolean singleGraph;
  /**
   * Field and accessors use this spelling; renaming the field changes the bean property name and
   * the serialized form, so stored copies would no longer fill it.
   */
  private double thrasholds;

  public boolean isAllGraph()
  {
    return allGraph;
  }

  public void setAllGraph(boolean allGraph)
  {
    this.allGraph = allGraph;
  }

  public String getCatalogueName()
  {
    return catalogueName;
  }

  public void setCatalogueName(String catalogueName)
  {
    this.catalogueName = catalogueName;
  }

  public boolean isChartConfigOn()
  {
    return chartConfigOn;
  }

  public void setChartConfigOn(boolean chartConfigOn)
  {
    this.chartConfigOn = chartConfigOn;
  }

  public String getChartType()
  {
    return chartType;
  }

  public void setChartType(String chartType)
  {
    this.chartType = chartType;
  }

  public int getGraphDur()
  {
    return graphDur;
  }

  public void setGraphDur(int graphDur)
  {
    this.graphDur = graphDur;
  }

  public boolean isInverse()
  {
    return inverse;
  }

  public void setInverse(boolean inverse)
  {
    this.inverse = inverse;
  }

  public boolean isMaxBaseline()
  {
    return maxBaseline;
  }

  public void setMaxBaseline(boolean maxBaseline)
  {
    this.maxBaseline = maxBaseline;
  }

  public int getMaxNumOfChart()
  {
    return maxNumOfChart;
  }

  public void setMaxNumOfChart(int maxNumOfChart)
  {
    this.maxNumOfChart = maxNumOfChart;
  }

  public boolean isPatternMatching()
  {
    return patternMatching;
  }

  public void setPatternMatching(boolean patternMatching)
  {
    this.patternMatching = patternMatching;
  }

  public boolean isSingleGraph()
  {
    return singleGraph;
  }

  public void setSingleGraph(boolean singleGraph)
  {
    this.singleGraph = singleGraph;
  }

  public double getThrasholds()
  {
    return thrasholds;
  }

  public void setThrasholds(double thrasholds)
  {
    this.thrasholds = thrasholds;
  }

}
