package pac1.Bean;

import java.io.Serializable;

/**
 * Tells the server that a user property file changed ("user|UPDATED"), so it reads them again
 * for the running test run's data.
 */
public class UpdateTestRunDataForUserProp implements Serializable
{
  private static final long serialVersionUID = 1L;

  private String requestDataLine;

  public String getRequestDataLine() { return requestDataLine; }
  public void setRequestDataLine(String requestDataLine) { this.requestDataLine = requestDataLine; }
}
