package com.dorrerio.gui.server.webdashboard.main;

import java.util.ArrayList;
import java.util.List;

/**
 * This class holds a SQL Plan for a DB Result. Using this
 * class the entire plan can be treated as a Java object. 
 *
 */
class PostgresPlan implements ConstIfc
{
  List<Explain> statements = null;

  public PostgresPlan()
  {
    statements = new ArrayList<Explain>();
  }

  public List<Explain> getStatements()
  {
    return statements;
  }

  public void setStatements(List<Explain> statements)
  {
    this.statements = statements;
  }

  @Override
  public String toString()
  {
    return  "PostgresPlan [statements=" + statements + "]";
  }
}
