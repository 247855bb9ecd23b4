/*
 * Holds one generator's name, IP and test run, all as strings. Each has a plain getter and setter
 * and is null until set.
 */
package pac1.Bean;

import java.io.Serializable;

/**
 * A generator of a NetCloud test run.
 */
public class NetCloudDTO implements Serializable
{
  /**
   * Stored streams stay readable after field changes only while this value stays the same.
   */
  private static final long serialVersionUID = 1L;

  private String generatorName;
  private String generatorIP;
  private String testRun;

  public NetCloudDTO()
  {
  }

  public String getGeneratorName()
  {
    return generatorName;
  }

  public void setGeneratorName(String generatorName)
  {
    this.generatorName = generatorName;
  }

  public String getGeneratorIP()
  {
    return generatorIP;
  }

  public void setGeneratorIP(String generatorIP)
  {
    this.generatorIP = generatorIP;
  }

  public String getTestRun()
  {
    return testRun;
  }

  public void setTestRun(String testRun)
  {
    this.testRun = testRun;
  }
}
