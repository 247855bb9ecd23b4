/*
 * Holds the fields that StmtSimpleExt and StmtCond share as nodes of the parsed plan tree; the
 * parser fills them through the setters, and Gson writes them out as JSON keys named after the
 * fields.
 */
package com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.util;

class StmtBase implements ConstIfc {

  protected String label;
  protected String data;
  
  /**
   * Set by the subclass constructors; the cost pass dispatches on it and casts accordingly, so a
   * new value needs a matching branch there.
   */
  protected short type; // 1 => Simple Statement, 2 => Condition Statement

  protected String statementType;
  protected long statementId;
  protected long statementCompId;
  protected String statementText;
  /**
   * Private, unlike the other fields, so subclasses reach it only through the accessors.
   */
  private String imgName;

  public String getImgName() {
	  return imgName;
  }

  public void setImgName(String imgName) {
	  this.imgName = imgName;
  }

  public void setLabel(String label) {
	  this.label = label;
  }
	
  public void setData(String data) {
	  this.data = data;
  }
	
  public String getLabel() {
	  return label;
  }
	
  public String getData() {
	  return data;
  }

  public long getStatementId() {
    return statementId;
  }

  public long getStatementCompId() {
    return statementCompId;
  }

  public String getStatementType() {
    return statementType;
  }

  public void setStatementId(long statementId) {
    this.statementId = statementId;
  }

  public void setStatementCompId(long statementCompId) {
    this.statementCompId = statementCompId;
  }

  public void setStatementType(String statementType) {
    this.statementType = statementType;
  }

  public void setStatementText(String statementText) {
    this.statementText = statementText;
  }
  
  public short getType() {
    return type;
  }

  public void setType(short type) {
    this.type = type;
  }

  /**
   * Writes a fixed 0.0 cost and empty Query Hash and Subtree Cost entries; StmtSimpleExt overrides
   * this with real values, while StmtCond reuses it and appends its children.
   */
  @Override
  public String toString() {
    
	  StringBuffer strBuff = new StringBuffer();
	   
	  strBuff.append(label).append("(")
	    .append("cost:").append(0.0).append(",")
	    .append("Query Hash:").append(",")
	    .append("Statement ID:").append(statementId).append(",")
	    .append("Statement Subtree Cost:").append(",")
	    .append("Statement Text:").append(statementText).append(",")
	    .append("Statement Type:").append(statementType);
	   
	  return strBuff.toString();
  } 
  
}
