package com.dorrerio.gui.server.webdashboard.main;

import java.util.ArrayList;
import java.util.List;

/**
 * This class holds a SQL Plan for a DB Result. Using this
 * class the entire plan can be treated as a Java object. 
 *
 */
class SqlPlan implements ConstIfc
{
  List<StmtSimple> statements = null;

  public SqlPlan()
  {
    statements = new ArrayList<StmtSimple>();
  }

  public List<StmtSimple> getStatements()
  {
    return statements;
  }

  public void setStatements(List<StmtSimple> statements)
  {
    this.statements = statements;
  }

  @Override
  public String toString()
  {
    StringBuffer sb = new StringBuffer();
    for (StmtSimple statement : statements)
      sb.append("\n").append(statement);
    return sb.toString();
  }
}
