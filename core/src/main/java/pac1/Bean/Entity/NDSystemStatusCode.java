package pac1.Bean.Entity;

import java.io.Serializable;

/**
 * Answer to data sent for the ND system status: a response code (SUCCESS, FAILURE or
 * TOPOLOGY_MISMATCH) and its message.
 */
public class NDSystemStatusCode implements Serializable
{
  private static final long serialVersionUID = 1L;

  public static final int SUCCESS = 0;
  public static final int FAILURE = 1;
  /** Data missed: a change map that does not follow the last data taken for its data center. */
  public static final int TOPOLOGY_MISMATCH = 2;

  private int responseCode;
  private String responseMsg;

  public NDSystemStatusCode(int responseCode, String responseMsg)
  {
    this.responseCode = responseCode;
    this.responseMsg = responseMsg;
  }

  public int getResponseCode()
  {
    return responseCode;
  }

  public String getResponseMsg()
  {
    return responseMsg;
  }

  @Override
  public String toString()
  {
    return "NDSystemStatusCode [responseCode = " + responseCode + ", responseMsg = " + responseMsg + "]";
  }
}
