/*
 * Describes one alert action: its type, receivers, mail texts and per-type settings, plus the
 * names of policies that use it. A static list guarded by the class lock holds every action; each
 * add, delete or edit writes the whole list back and returns whether that write succeeded. An
 * action's id is its list position: loading and deleting renumber from zero, adding uses the
 * current size, and edit and delete find their target by id.
 */
package pac1.Bean.AlertEx;

import java.io.Serializable;
import java.util.ArrayList;
import pac1.Bean.Log;

/**
 * An alert action (mail, SMS, SNMP trap, run command, thread/heap/TCP dump, extension) and the
 * policies using it. All actions are kept in actionList and saved in AlertConstants.ALERT_WORK_PATH.
 */
public class AlertAction implements Serializable
{
  /**
   * Actions are stored serialized in alertActions.obj; changing this makes a file saved earlier
   * unreadable as this class.
   */
  private static final long serialVersionUID = 1L;
  private int actionID;
  private String actionName;
  private byte actionType;
  /**
   * The dump and run-command settings start as fresh objects, so their getters return non-null
   * until a setter passes null; snmpSettings has no default and starts null.
   */
  private AlertThreadDumpDTO alertCpuProfilingDTO = new AlertThreadDumpDTO();
  private AlertThreadDumpDTO alertHeapDumpDTO = new AlertThreadDumpDTO();
  private AlertTcpDumpDTO alertTcpDumpDTO = new AlertTcpDumpDTO();
  private AlertThreadDumpDTO alertThreadDumpDTO = new AlertThreadDumpDTO();
  private String emailReceiver;
  private String extensionName;
  private String postText;
  private String preText;
  private RunCommandAction runCommandAction = new RunCommandAction();
  private String sMSReceiver;
  private SNMPSettings snmpSettings;
  private String txtMailSubject;

  public int getActionID()
  {
    return actionID;
  }

  public void setActionID(int actionID)
  {
    this.actionID = actionID;
  }

  public String getActionName()
  {
    return actionName;
  }

  public void setActionName(String actionName)
  {
    this.actionName = actionName;
  }

  public byte getActionType()
  {
    return actionType;
  }

  public void setActionType(byte actionType)
  {
    this.actionType = actionType;
  }

  public AlertThreadDumpDTO getAlertCpuProfilingDTO()
  {
    return alertCpuProfilingDTO;
  }

  public void setAlertCpuProfilingDTO(AlertThreadDumpDTO alertCpuProfilingDTO)
  {
    this.alertCpuProfilingDTO = alertCpuProfilingDTO;
  }

  public AlertThreadDumpDTO getAlertHeapDumpDTO()
  {
    return alertHeapDumpDTO;
  }

  public void setAlertHeapDumpDTO(AlertThreadDumpDTO alertHeapDumpDTO)
  {
    this.alertHeapDumpDTO = alertHeapDumpDTO;
  }

  public AlertTcpDumpDTO getAlertTcpDumpDTO()
  {
    return alertTcpDumpDTO;
  }

  public void setAlertTcpDumpDTO(AlertTcpDumpDTO alertTcpDumpDTO)
  {
    this.alertTcpDumpDTO = alertTcpDumpDTO;
  }

  public AlertThreadDumpDTO getAlertThreadDumpDTO()
  {
    return alertThreadDumpDTO;
  }

  public void setAlertThreadDumpDTO(AlertThreadDumpDTO alertThreadDumpDTO)
  {
    this.alertThreadDumpDTO = alertThreadDumpDTO;
  }

  public String getEmailReceiver()
  {
    return emailReceiver;
  }

  public void setEmailReceiver(String emailReceiver)
  {
    this.emailReceiver = emailReceiver;
  }

  /**
   * A second spelling of the receiver accessors; both pairs read and write emailReceiver.
   */
  public String getEmailReciever()
  {
    return emailReceiver;
  }

  public void setEmailReciever(String emailReciever)
  {
    this.emailReceiver = emailReciever;
  }

  public String getExtensionName()
  {
    return extensionName;
  }

  public void setExtensionName(String extensionName)
  {
    this.extensionName = extensionName;
  }

  public ArrayList<String> getPolicyList()
  {
    return policyList;
  }

  public void setPolicyList(ArrayList<String> policyList)
  {
    this.policyList = policyList;
  }

  public String getPostText()
  {
    return postText;
  }

  public void setPostText(String postText)
  {
    this.postText = postText;
  }

  public String getPreText()
  {
    return preText;
  }

  public void setPreText(String preText)
  {
    this.preText = preText;
  }

  public RunCommandAction getRunCommandAction()
  {
    return runCommandAction;
  }

  public void setRunCommandAction(RunCommandAction runCommandAction)
  {
    this.runCommandAction = runCommandAction;
  }

  public String getSMSReceiver()
  {
    return sMSReceiver;
  }

  public void setSMSReceiver(String sMSReceiver)
  {
    this.sMSReceiver = sMSReceiver;
  }

  /**
   * Likewise, both spellings read and write sMSReceiver.
   */
  public String getSMSReciever()
  {
    return sMSReceiver;
  }

  public void setSMSReciever(String sMSReciever)
  {
    this.sMSReceiver = sMSReciever;
  }

  public SNMPSettings getSnmpSettings()
  {
    return snmpSettings;
  }

  public void setSnmpSettings(SNMPSettings snmpSettings)
  {
    this.snmpSettings = snmpSettings;
  }

  public String getTxtMailSubject()
  {
    return txtMailSubject;
  }

  public void setTxtMailSubject(String txtMailSubject)
  {
    this.txtMailSubject = txtMailSubject;
  }

  private static String className = "AlertAction";
  public static final String ACTION_FILE = "alertActions.obj";
  private static ArrayList<AlertAction> actionList = new ArrayList<AlertAction>();
  private ArrayList<String> policyList = new ArrayList<String>();

  public static synchronized ArrayList<AlertAction> getActionList()
  {
    // Returns the live list, not a copy. Changes made through it are saved only when a later add,
    // delete or edit writes the list, and loadActionList swaps in a new list that earlier callers
    // do not see.
    return actionList;
  }

  @SuppressWarnings("unchecked")
  public static synchronized void loadActionList()
  {
    Object obj = AlertUtility.readObjectFromFile(AlertConstants.ALERT_WORK_PATH + ACTION_FILE);
    // A null or non-ArrayList result yields an empty list.
    actionList = (obj instanceof ArrayList) ? (ArrayList<AlertAction>) obj : new ArrayList<AlertAction>();
    // Renumbers so that every id equals its position, whatever ids the file held.
    setActionIDs();
    if (AlertSetting.alertDebugLevel > 1)
      Log.debugLogAlways(className, "loadActionList", "", "", "Total actions loaded = " + actionList.size());
  }

  private static boolean saveActions()
  {
    return AlertUtility.writeObjectToFile(actionList, AlertConstants.ALERT_WORK_PATH + ACTION_FILE);
  }

  /** An action's id is its position in the list: the client's Edit sends the row it edits as the id. */
  private static void setActionIDs()
  {
    // E.g. after the middle action of ids 0, 1, 2 is removed, the last action becomes 1.
    for (int i = 0; i < actionList.size(); i++)
      actionList.get(i).setActionID(i);
  }

  private static int indexOf(int actionID)
  {
    for (int i = 0; i < actionList.size(); i++)
      if (actionList.get(i).getActionID() == actionID)
        return i;
    return -1;
  }

  /** Adds the action at the end of the list; false when an action of that name exists. */
  public static synchronized boolean addAlertAction(AlertAction alertAction)
  {
    if (alertAction == null)
      return false;
    for (AlertAction action : actionList)
    {
      // Names compare case-sensitively and stored actions without a name are skipped; a new action
      // with a null name passes this check.
      if (action.getActionName() != null && action.getActionName().equals(alertAction.getActionName()))
        return false;
    }
    // Ids are kept contiguous from 0, so the size is the next position: with ids 0 to 2, the new
    // action gets 3.
    alertAction.setActionID(actionList.size());
    actionList.add(alertAction);
    return saveActions();
  }

  public static synchronized boolean deleteActions(ArrayList<AlertAction> actions)
  {
    if (actions == null)
      return false;
    // Ids are renumbered only after the loop, so each lookup still uses the ids the caller saw.
    // Deleting ids 0 and 2 from A0, B1, C2 removes A, then finds C at index 1, and B is renumbered
    // to 0. Ids that are not found are skipped.
    for (AlertAction action : actions)
    {
      int idx = indexOf(action.getActionID());
      if (idx >= 0)
        actionList.remove(idx);
    }
    // Renumbers and saves even when nothing matched.
    setActionIDs();
    return saveActions();
  }

  public static synchronized boolean editActions(AlertAction alertAction)
  {
    if (alertAction == null)
      return false;
    int idx = indexOf(alertAction.getActionID());
    if (idx < 0)
      return false;
    // The new object takes the slot of the action with its id and keeps that id; unlike add, no
    // name check is made.
    actionList.set(idx, alertAction);
    return saveActions();
  }

  /** Records that the policy of this name uses this action. */
  public void addPolicy(String policyName)
  {
    // Names already present by equals are ignored; unlike the static methods, this is not
    // synchronized and does not save the list.
    if (!policyList.contains(policyName))
      policyList.add(policyName);
  }
}
