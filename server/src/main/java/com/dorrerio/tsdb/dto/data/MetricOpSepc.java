package com.dorrerio.tsdb.dto.data;

/**
 * Metric operation spec of a request (operation name and its argument).
 */
public class MetricOpSepc implements java.io.Serializable
{
  private static final long serialVersionUID = 1L;
  private String op;
  private String arg;

  public String getOp()
  {
    return op;
  }

  public void setOp(String op)
  {
    this.op = op;
  }

  public String getArg()
  {
    return arg;
  }

  public void setArg(String arg)
  {
    this.arg = arg;
  }

  @Override
  public String toString()
  {
    return "MetricOpSepc{" + "op=" + op + ", " + "arg=" + arg + "}";
  }
}
