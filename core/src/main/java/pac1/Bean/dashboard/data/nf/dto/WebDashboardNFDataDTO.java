/*
 * Plain holder with accessors only, at the top of the NF structure: each element of
 * visualizationData is an NFVisualizationDataDTO with its own timestamps and per-metric series.
 */
package pac1.Bean.dashboard.data.nf.dto;

import java.io.Serializable;

/**
 * An NF (log analytics) data source of the web dashboard: its key, environment and the
 * visualizations read from it.
 */
public class WebDashboardNFDataDTO implements Serializable
{
  private static final long serialVersionUID = 1L;

  private String key;
  private String protocol;
  /**
   * IP and port are kept as strings, both null until set; the port is not parsed or range-checked
   * here.
   */
  private String environmentIP;
  private String environmentPort;
  /**
   * Every field starts null, and setters store references as given, so arrays are shared with the
   * caller rather than copied.
   */
  private String[] envArray;
  private NFVisualizationDataDTO[] visualizationData;

  public WebDashboardNFDataDTO()
  {
  }

  public String getKey()
  {
    return key;
  }

  public void setKey(String key)
  {
    this.key = key;
  }

  public String getProtocol()
  {
    return protocol;
  }

  public void setProtocol(String protocol)
  {
    this.protocol = protocol;
  }

  public String getEnvironmentIP()
  {
    return environmentIP;
  }

  public void setEnvironmentIP(String environmentIP)
  {
    this.environmentIP = environmentIP;
  }

  public String getEnvironmentPort()
  {
    return environmentPort;
  }

  public void setEnvironmentPort(String environmentPort)
  {
    this.environmentPort = environmentPort;
  }

  public String[] getEnvArray()
  {
    return envArray;
  }

  public void setEnvArray(String[] envArray)
  {
    this.envArray = envArray;
  }

  public NFVisualizationDataDTO[] getVisualizationData()
  {
    return visualizationData;
  }

  public void setVisualizationData(NFVisualizationDataDTO[] visualizationData)
  {
    this.visualizationData = visualizationData;
  }
}
