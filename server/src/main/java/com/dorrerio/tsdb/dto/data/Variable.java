/*
 * A serializable holder for one variable of a derived metric: an aggregation code, an array of
 * GraphContext, a name, an operator array and an expression string. Arrays are stored and returned
 * by reference, and toString prints their contents through Arrays.toString.
 */
package com.dorrerio.tsdb.dto.data;

/**
 * A variable of a derived metric: the series of its graph contexts combined by aggFn
 * (1 sum, 2 avg, 3 min, 4 max, 5 sum of counts, 6 count).
 */
public class Variable implements java.io.Serializable
{
  private static final long serialVersionUID = 1L;
  /**
   * Starts at 0, which is not one of the codes listed in the class comment; nothing here rejects
   * unknown codes.
   */
  private int aggFn = 0;
  private GraphContext[] gCtx;
  private String name;
  private int[] operators;
  private String varExp;

  public int getAggFn()
  {
    return aggFn;
  }

  public void setAggFn(int aggFn)
  {
    this.aggFn = aggFn;
  }

  public GraphContext[] getgCtx()
  {
    return gCtx;
  }

  public void setgCtx(GraphContext[] gCtx)
  {
    this.gCtx = gCtx;
  }

  public String getName()
  {
    return name;
  }

  public void setName(String name)
  {
    this.name = name;
  }

  public int[] getOperators()
  {
    return operators;
  }

  public void setOperators(int[] operators)
  {
    this.operators = operators;
  }

  public String getVarExp()
  {
    return varExp;
  }

  public void setVarExp(String varExp)
  {
    this.varExp = varExp;
  }

  @Override
  public String toString()
  {
    return "Variable{" + "aggFn=" + aggFn + ", " + "gCtx=" + java.util.Arrays.toString(gCtx) + ", " + "name=" + name + ", " + "operators=" + java.util.Arrays.toString(operators) + ", " + "varExp=" + varExp + "}";
  }
}
