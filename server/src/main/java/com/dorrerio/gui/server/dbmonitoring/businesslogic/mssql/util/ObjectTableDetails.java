/*
 * A mutable bean of seven String fields, each with a plain getter and setter and no validation of
 * any kind. toString joins all seven in declaration order.
 */
package com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.util;

/**
 * The table (or index) an operator of an SQL Server plan reads: database, schema, table, alias, index and its kind, storage.
 */
public class ObjectTableDetails
{
  /**
   * Every field starts as null and stays so until its setter runs. Nothing here requires any field
   * to be set.
   */
  private String database;
  private String schema;
  private String tableName;
  private String alias;
  private String index;
  private String indexKind;
  private String storage;

  public String getDatabase()
  {
    return database;
  }

  public void setDatabase(String database)
  {
    this.database = database;
  }

  public String getSchema()
  {
    return schema;
  }

  public void setSchema(String schema)
  {
    this.schema = schema;
  }

  public String getTableName()
  {
    return tableName;
  }

  public void setTableName(String tableName)
  {
    this.tableName = tableName;
  }

  public String getAlias()
  {
    return alias;
  }

  public void setAlias(String alias)
  {
    this.alias = alias;
  }

  public String getIndex()
  {
    return index;
  }

  public void setIndex(String index)
  {
    this.index = index;
  }

  public String getIndexKind()
  {
    return indexKind;
  }

  public void setIndexKind(String indexKind)
  {
    this.indexKind = indexKind;
  }

  public String getStorage()
  {
    return storage;
  }

  public void setStorage(String storage)
  {
    this.storage = storage;
  }

  @Override
  public String toString()
  {
    // Concatenation prints a field that was never set as the text null instead of failing, so
    // toString works on a partly filled object.
    return "ObjectTableDetails [" + "database=" + database + ", " + "schema=" + schema + ", " + "tableName=" + tableName + ", " + "alias=" + alias + ", " + "index=" + index + ", " + "indexKind=" + indexKind + ", " + "storage=" + storage + "]";
  }
}
