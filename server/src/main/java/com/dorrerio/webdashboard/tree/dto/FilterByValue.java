/*
 * A value holder with no logic: the filter is set field by field and read back through the
 * matching getters, and toString lists all six fields for logging.
 */
package com.dorrerio.webdashboard.tree.dto;

/**
 * Filter applied to the graphs of a panel: whether it is on, the criteria (for example Top or Bottom) and operator, its values and whether the matching graphs are included or excluded.
 */
public class FilterByValue implements java.io.Serializable
{
  private static final long serialVersionUID = 1L;

  /**
   * Boxed Boolean, so it is null until set, and unboxing getEnableFilter() into a boolean then
   * throws a NullPointerException.
   */
  private Boolean enableFilter;
  private String filterByCriteria;
  private String filterOperator;
  /**
   * Defaults to 0.0 when never set, so an unset second value cannot be told apart from a real 0.
   */
  private double filterSecondValue;
  private double filterValue;
  /**
   * A primitive, so it defaults to false when never set, unlike enableFilter, which stays null.
   */
  private boolean isInclude;

  public Boolean getEnableFilter()
  {
    return enableFilter;
  }

  public void setEnableFilter(Boolean enableFilter)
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

  public double getFilterSecondValue()
  {
    return filterSecondValue;
  }

  public void setFilterSecondValue(double filterSecondValue)
  {
    this.filterSecondValue = filterSecondValue;
  }

  public double getFilterValue()
  {
    return filterValue;
  }

  public void setFilterValue(double filterValue)
  {
    this.filterValue = filterValue;
  }

  public boolean getIsInclude()
  {
    return isInclude;
  }

  public void setIsInclude(boolean isInclude)
  {
    this.isInclude = isInclude;
  }

  @Override
  public String toString()
  {
    return "FilterByValue [enableFilter=" + enableFilter + ", filterByCriteria=" + filterByCriteria + ", filterOperator=" + filterOperator + ", filterSecondValue=" + filterSecondValue + ", filterValue=" + filterValue + ", isInclude=" + isInclude + "]";
  }
}
