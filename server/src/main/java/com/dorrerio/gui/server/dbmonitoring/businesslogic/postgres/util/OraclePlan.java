/*
 * Holder for Plan roots under a statements field; the getter returns the live list, which starts
 * empty, and the setter swaps in another list instance.
 */
package com.dorrerio.gui.server.dbmonitoring.businesslogic.postgres.util;

import java.util.ArrayList;
import java.util.List;

class OraclePlan
{
  List<Plan> statements;

  public OraclePlan()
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
    return "OraclePlan [statements=" + statements + "]";
  }
  
}
