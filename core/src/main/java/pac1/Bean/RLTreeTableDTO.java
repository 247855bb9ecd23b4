package pac1.Bean;

/**
 * A row of the run logic table: a flow of the run logic (path of its blocks joined by '>'), its
 * executions per session, the seconds of think time it adds to a session and its expected
 * executions per minute.
 */
public class RLTreeTableDTO implements java.io.Serializable
{
  private static final long serialVersionUID = 1L;

  private String flowName;
  private String path;
  private double pvs;
  private double timePerSession;
  private double expectedRate;

  public RLTreeTableDTO(String flowName, String path, double pvs, double timePerSession, double expectedRate)
  {
    this.flowName = flowName;
    this.path = path;
    this.pvs = pvs;
    this.timePerSession = timePerSession;
    this.expectedRate = expectedRate;
  }

  public String getFlowName() { return flowName; }
  public String getPath() { return path; }
  public double getPvs() { return pvs; }
  public double getTimePerSession() { return timePerSession; }
  public double getExpectedRate() { return expectedRate; }
}
