/*
 * Pairs a query text with its plan, kept as Object so any parsed form can be stored; toString
 * prints the plan through the plan's own toString.
 */
package com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model;

/**
 * A query and its parsed execution plan.
 */
public class PlanDTO
{
  private String query;
  private Object plan;

  public String getQuery()
  {
    return query;
  }

  public void setQuery(String query)
  {
    this.query = query;
  }

  public Object getPlan()
  {
    return plan;
  }

  public void setPlan(Object plan)
  {
    this.plan = plan;
  }

  @Override
  public String toString()
  {
    return "PlanDTO [" + "query=" + query + ", " + "plan=" + plan + "]";
  }
}
