/*
 * Serializable request body that holds the graph contexts, the derived context and the flag that
 * chooses between them. Its accessors neither check nor copy anything.
 */
package com.dorrerio.tsdb.dto.data;

/**
 * What a data request asks for: graph contexts, or a derived context (derivedFlag set).
 */
public class DataContext implements java.io.Serializable
{
  private static final long serialVersionUID = 1L;
  /**
   * The array is kept by reference. Changing it after setgCtx, or after getgCtx returns it,
   * changes this object too.
   */
  private GraphContext[] gCtx;
  private DerivedCtx derivedCtx;
  /**
   * Defaults to 0, so a new context is not derived until a caller sets the flag.
   */
  private short derivedFlag = 0;

  public GraphContext[] getgCtx()
  {
    return gCtx;
  }

  public void setgCtx(GraphContext[] gCtx)
  {
    this.gCtx = gCtx;
  }

  public DerivedCtx getDerivedCtx()
  {
    return derivedCtx;
  }

  public void setDerivedCtx(DerivedCtx derivedCtx)
  {
    this.derivedCtx = derivedCtx;
  }

  public short getDerivedFlag()
  {
    return derivedFlag;
  }

  public void setDerivedFlag(short derivedFlag)
  {
    this.derivedFlag = derivedFlag;
  }

  @Override
  public String toString()
  {
    // Arrays.toString prints "null" for a missing array, or else each element's own toString.
    return "DataContext{" + "gCtx=" + java.util.Arrays.toString(gCtx) + ", " + "derivedCtx=" + derivedCtx + ", " + "derivedFlag=" + derivedFlag + "}";
  }
}
