package pac1.Bean;

import java.util.ArrayList;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/**
 * Works out a run logic tree (RunlogicBlockNodeDTO, also as its JSON form): how often each node
 * runs in a session (pvs: 1 at the root; a Percentage child takes pct/100 of its block, a Random
 * child 1/n, a Loop's children count times), the session pacing time (seconds from the start of a
 * session to the start of the next of the same user: think times of the flows by their pvs plus
 * the pacing of the root) and the expected executions per minute of each node (pvs times sessions
 * per minute: the users for FIX_SESSION_RATE, which are sessions per minute there, else
 * users * 60 / session pacing time).
 */
public class RLTreeUtils
{
  private RunlogicBlockNodeDTO root;
  private double sessionPacingTime = 0;

  public RLTreeUtils(JSONObject runlogicRoot)
  {
    this.root = toNode(runlogicRoot);
  }

  public RLTreeUtils(RunlogicBlockNodeDTO root)
  {
    this.root = root;
  }

  private static double number(Object value, double def)
  {
    if(value == null)
      return def;
    return value instanceof Number ? ((Number)value).doubleValue() : Double.parseDouble(value.toString().trim());
  }

  private static RunlogicBlockNodeDTO toNode(JSONObject json)
  {
    RunlogicBlockNodeDTO node = new RunlogicBlockNodeDTO();
    node.setName(json.get("name") == null ? "" : json.get("name").toString());
    node.setType(json.get("type") == null ? "" : json.get("type").toString());
    node.setPct(number(json.get("pct"), 0));
    node.setCount((int)number(json.get("count"), 1));
    node.setThinkTime(number(json.get("thinkTime"), 0));
    node.setUsers(json.get("users") == null ? null : json.get("users").toString());
    node.setScenarioType(json.get("scenarioType") == null ? null : json.get("scenarioType").toString());
    node.setSessionPacingTime((int)number(json.get("sessionPacingTime"), 0));
    JSONArray children = (JSONArray)json.get("children");
    for(int i = 0; children != null && i < children.size(); i++)
      node.getChildren().add(toNode((JSONObject)children.get(i)));
    return node;
  }

  private double setPvs(RunlogicBlockNodeDTO node, double pvs)
  {
    node.setPvs(pvs);
    double time = node.getType().equalsIgnoreCase("Flow") ? pvs * node.getThinkTime() : 0;
    int n = node.getChildren().size();
    for(RunlogicBlockNodeDTO child : node.getChildren())
    {
      double share = 1;
      if(node.getType().equalsIgnoreCase("Percentage"))
        share = child.getPct() / 100;
      else if(node.getType().equalsIgnoreCase("Random"))
        share = 1.0 / n;
      else if(node.getType().equalsIgnoreCase("Loop"))
        share = node.getCount();
      time += setPvs(child, pvs * share);
    }
    return time;
  }

  private void setRates(RunlogicBlockNodeDTO node, String path, double sessionsPerMin, ArrayList<RLTreeTableDTO> rows)
  {
    node.setExpectedRate(node.getPvs() * sessionsPerMin);
    path = path.equals("") ? node.getName() : path + ">" + node.getName();
    if(node.getType().equalsIgnoreCase("Flow"))
      rows.add(new RLTreeTableDTO(node.getName(), path, node.getPvs(), node.getPvs() * node.getThinkTime(), node.getExpectedRate()));
    for(RunlogicBlockNodeDTO child : node.getChildren())
      setRates(child, path, sessionsPerMin, rows);
  }

  /** Sets pvs and expected rate on every node; a row for each flow, in the order of the tree. */
  public RLTreeTableDTO[] calculatePVS()
  {
    sessionPacingTime = setPvs(root, 1) + root.getSessionPacingTime();
    double users = root.getUsers() == null || root.getUsers().trim().equals("") ? 0 : Double.parseDouble(root.getUsers().trim());
    double sessionsPerMin = "FIX_SESSION_RATE".equals(root.getScenarioType()) ? users : (sessionPacingTime > 0 ? users * 60 / sessionPacingTime : 0);
    ArrayList<RLTreeTableDTO> rows = new ArrayList<RLTreeTableDTO>();
    setRates(root, "", sessionsPerMin, rows);
    return rows.toArray(new RLTreeTableDTO[rows.size()]);
  }

  /** Seconds, as calculatePVS worked it out. */
  public double getSessionPacingTime()
  {
    return sessionPacingTime;
  }
}
