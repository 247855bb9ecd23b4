package pac1.Bean;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The run logic tree of a script (see ScriptFlowUtils) for a group of a scenario: its users, the
 * scenario type and the session pacing time (seconds) go on the root, from which RLTreeUtils works
 * out how often each node runs.
 */
public class RLTreeStructure
{
  private static String className = "RLTreeStructure";

  private String scriptPath;
  private boolean isTestRunScript;
  private String users;
  private String scenarioType;
  private int sessionPacingTime;
  private String runlogicName;

  /** basePath (may be empty) is put before the script's path; runlogicName null is the script's default. */
  public RLTreeStructure(String basePath, String scriptPath, boolean isTestRunScript, String users, String scenarioType, int sessionPacingTime, String runlogicName)
  {
    this.scriptPath = (basePath == null || basePath.equals("")) ? scriptPath : basePath + "/" + scriptPath;
    this.isTestRunScript = isTestRunScript;
    this.users = users;
    this.scenarioType = scenarioType;
    this.sessionPacingTime = sessionPacingTime;
    this.runlogicName = runlogicName;
  }

  private static RunlogicBlockNodeDTO toNode(Element element)
  {
    RunlogicBlockNodeDTO node = new RunlogicBlockNodeDTO();
    node.setType(element.getTagName());
    node.setName(element.getAttribute("name"));
    if(!element.getAttribute("pct").equals(""))
      node.setPct(Double.parseDouble(element.getAttribute("pct")));
    if(!element.getAttribute("count").equals(""))
      node.setCount(Integer.parseInt(element.getAttribute("count")));
    if(!element.getAttribute("thinkTime").equals(""))
      node.setThinkTime(Double.parseDouble(element.getAttribute("thinkTime")));
    for(Node child = element.getFirstChild(); child != null; child = child.getNextSibling())
      if(child instanceof Element)
        node.getChildren().add(toNode((Element)child));
    return node;
  }

  /**
   * The tree of the run logic (an empty Sequence named after the script when it has none), with
   * pvs and expected rates worked out when calculate is set.
   */
  public RunlogicBlockNodeDTO getRunlogicTreeJson(boolean calculate)
  {
    ScriptFlowUtils sfUtils = new ScriptFlowUtils(scriptPath, isTestRunScript, null);
    sfUtils.initData();
    Element runlogic = sfUtils.getScriptFlowData().getRunlogic(runlogicName);
    RunlogicBlockNodeDTO root;
    if(runlogic == null)
    {
      Log.errorLog(className, "getRunlogicTreeJson", "", "", "No run logic " + runlogicName + " in script " + scriptPath);
      root = new RunlogicBlockNodeDTO();
      root.setType("Sequence");
      root.setName(scriptPath.substring(scriptPath.lastIndexOf('/') + 1));
    }
    else
      root = toNode(runlogic);
    root.setUsers(users);
    root.setScenarioType(scenarioType);
    root.setSessionPacingTime(sessionPacingTime);
    if(calculate)
      new RLTreeUtils(root).calculatePVS();
    return root;
  }
}
