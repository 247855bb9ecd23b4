/*
 * Package-private mutable holder for a plan node's read, evaluation, prefix and query costs plus a
 * per-join data-read description; plain getters and setters, with no validation or locking.
 */
package com.dorrerio.gui.server.dbmonitoring.businesslogic.postgres.util;

class Cost
{
  private double readCost = 0.0d;
  private double evalCost = 0.0d;
  private double prefixCost = 0.0d;
  /**
   * Without an initializer this still starts at 0.0, like the other three costs.
   */
  private double queryCost;
  /**
   * Starts empty rather than null, so the getter yields a non-null string until null is set.
   */
  private String dataReadPerJoin = "";

  public Cost()
  {
  }

  public double getReadCost()
  {
    return readCost;
  }

  public void setReadCost(double readCost)
  {
    this.readCost = readCost;
  }

  public double getEvalCost()
  {
    return evalCost;
  }

  public void setEvalCost(double evalCost)
  {
    this.evalCost = evalCost;
  }

  public double getPrefixCost()
  {
    return prefixCost;
  }

  public void setPrefixCost(double prefixCost)
  {
    this.prefixCost = prefixCost;
  }  

  public double getQueryCost()
  {
    return queryCost;
  }

  public void setQueryCost(double queryCost)
  {
    this.queryCost = queryCost;
  }

  public String getDataReadPerJoin()
  {
    return dataReadPerJoin;
  }

  public void setDataReadPerJoin(String dataReadPerJoin)
  {
    this.dataReadPerJoin = dataReadPerJoin;
  }
  
  
  
}
