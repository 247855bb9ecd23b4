/*
 * A serializable holder for one derived metric: a list of Variable, a name and a description, a
 * formula string and an Aggregation, all null until set. The accessors store and return the same
 * references, so a caller that edits the list returned by getVariable edits this expression.
 * toString prints each field and lists the variables through the list's own toString.
 */
package com.dorrerio.tsdb.dto.data;

/**
 * A derived metric: variables over graph contexts and a formula naming one of them.
 */
public class MetricExpression implements java.io.Serializable
{
  private static final long serialVersionUID = 1L;
  private java.util.List<Variable> variable;
  private String derivedMDesc;
  private String derivedMName;
  /**
   * Stored as given; this class does not check that the formula refers to any of its variables.
   */
  private String formula;
  private Aggregation aggregation;

  public java.util.List<Variable> getVariable()
  {
    return variable;
  }

  public void setVariable(java.util.List<Variable> variable)
  {
    this.variable = variable;
  }

  public String getDerivedMDesc()
  {
    return derivedMDesc;
  }

  public void setDerivedMDesc(String derivedMDesc)
  {
    this.derivedMDesc = derivedMDesc;
  }

  public String getDerivedMName()
  {
    return derivedMName;
  }

  public void setDerivedMName(String derivedMName)
  {
    this.derivedMName = derivedMName;
  }

  public String getFormula()
  {
    return formula;
  }

  public void setFormula(String formula)
  {
    this.formula = formula;
  }

  public Aggregation getAggregation()
  {
    return aggregation;
  }

  public void setAggregation(Aggregation aggregation)
  {
    this.aggregation = aggregation;
  }

  @Override
  public String toString()
  {
    return "MetricExpression{" + "variable=" + variable + ", " + "derivedMDesc=" + derivedMDesc + ", " + "derivedMName=" + derivedMName + ", " + "formula=" + formula + ", " + "aggregation=" + aggregation + "}";
  }
}
