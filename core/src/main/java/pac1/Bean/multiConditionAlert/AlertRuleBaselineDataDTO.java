/*
 * Serializable reply bean holding a message and a status, plus a header of column names and rows
 * of Object arrays, all set and read through plain accessors.
 */
package pac1.Bean.multiConditionAlert;

import java.io.Serializable;

public class AlertRuleBaselineDataDTO implements Serializable
{
  private static final long serialVersionUID = 1L;
  private String msg;
  private int status;

  public String getMsg()
  {
    return msg;
  }

  public void setMsg(String msg)
  {
    this.msg = msg;
  }

  public int getStatus()
  {
    return status;
  }

  public void setStatus(int status)
  {
    this.status = status;
  }

  /** The baseline rows for the client (see BaselineContainer.getBaselineDataForClient) and their column names. */
  private String[] header;
  private java.util.ArrayList<Object[]> data;

  public String[] getHeader()
  {
    return header;
  }

  public void setHeader(String[] header)
  {
    this.header = header;
  }

  public java.util.ArrayList<Object[]> getData()
  {
    return data;
  }

  /**
   * Stores the given list itself, and nothing checks that each row's length matches the header's.
   */
  public void setData(java.util.ArrayList<Object[]> data)
  {
    this.data = data;
  }
}
