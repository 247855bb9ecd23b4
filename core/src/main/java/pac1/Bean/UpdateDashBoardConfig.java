package pac1.Bean;

import java.io.Serializable;

/**
 * A client's request to the test run's server to use changed dashboard settings: the settings and
 * the request line.
 */
public class UpdateDashBoardConfig implements Serializable
{
  private static final long serialVersionUID = 1L;

  private String requestLine;
  private DashboardConfig dashboardConfig;

  public String getRequestLine() { return requestLine; }
  public void setRequestLine(String requestLine) { this.requestLine = requestLine; }
  public DashboardConfig getDashboardConfig() { return dashboardConfig; }
  public void setDashboardConfig(DashboardConfig dashboardConfig) { this.dashboardConfig = dashboardConfig; }
}
