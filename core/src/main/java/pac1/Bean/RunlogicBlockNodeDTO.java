package pac1.Bean;

import java.util.ArrayList;

/**
 * A node of a script's run logic tree (see ScriptFlowUtils): a block (Sequence, Percentage, Random,
 * Loop) or a Flow, with its children, and as RLTreeUtils works it out the executions per session
 * (pvs) and the expected executions per minute. The root also carries the group's users, the
 * scenario type and the session pacing time (seconds) that the expected rates rest on.
 */
public class RunlogicBlockNodeDTO implements java.io.Serializable
{
  private static final long serialVersionUID = 1L;

  private String name = "";
  private String type = "";
  private double pct = 0;
  private int count = 1;
  private double thinkTime = 0;
  private double pvs = 0;
  private double expectedRate = 0;
  private String users = null;
  private String scenarioType = null;
  private int sessionPacingTime = 0;
  private ArrayList<RunlogicBlockNodeDTO> children = new ArrayList<RunlogicBlockNodeDTO>();

  public String getName() { return name; }
  public void setName(String name) { this.name = name; }
  public String getType() { return type; }
  public void setType(String type) { this.type = type; }
  public double getPct() { return pct; }
  public void setPct(double pct) { this.pct = pct; }
  public int getCount() { return count; }
  public void setCount(int count) { this.count = count; }
  public double getThinkTime() { return thinkTime; }
  public void setThinkTime(double thinkTime) { this.thinkTime = thinkTime; }
  public double getPvs() { return pvs; }
  public void setPvs(double pvs) { this.pvs = pvs; }
  public double getExpectedRate() { return expectedRate; }
  public void setExpectedRate(double expectedRate) { this.expectedRate = expectedRate; }
  public String getUsers() { return users; }
  public void setUsers(String users) { this.users = users; }
  public String getScenarioType() { return scenarioType; }
  public void setScenarioType(String scenarioType) { this.scenarioType = scenarioType; }
  public int getSessionPacingTime() { return sessionPacingTime; }
  public void setSessionPacingTime(int sessionPacingTime) { this.sessionPacingTime = sessionPacingTime; }
  public ArrayList<RunlogicBlockNodeDTO> getChildren() { return children; }
  public void setChildren(ArrayList<RunlogicBlockNodeDTO> children) { this.children = children; }
}
