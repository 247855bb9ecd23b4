/*
 * Top-level wrapper that parseMySQLPlan fills with one root Plan and passes to Gson, so the
 * statements field becomes the key holding the plan array in the output JSON.
 */
package com.dorrerio.gui.server.dbmonitoring.businesslogic.postgres.util;

import java.util.ArrayList;
import java.util.List;

class MySQLPlan implements ConstIfcForPostgres
{
  List<Plan> statements;

  public MySQLPlan()
  {
    statements = new ArrayList<Plan>(); 
  }
  
  public List<Plan> getStatements()
  {
    return statements;
  }

  public void setStatements(List<Plan> statements)
  {
    this.statements = statements;
  }

  @Override
  public String toString()
  {
    return "MySQLPlan [statements=" + statements + "]";
  }
}
