/*
 * Holds one alert action's configuration as a serializable bean: receivers, texts and subject of
 * messages, the policies it belongs to, and nested chart, report, dump, SNMP and command settings.
 * Static helpers map extension names to display names and back through a list of
 * ExtensionProperty. copyAlertAction uses them to make a deep serialized copy whose extension
 * field shows the display name. Both mappings fall back to the name they were given, so an unknown
 * name passes through unchanged.
 */
package pac1.Bean.multiConditionAlert;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import pac1.Bean.AlertEx.ExtensionProperty;

/**
 * Every nested type must be Serializable, since copyAlertAction copies through Java serialization
 * and a non-serializable nested object makes it throw IllegalStateException.
 */
public class AlertAction implements Serializable
{
  private static final long serialVersionUID = 1L;
  private AlertActionChartDTO actionChartConfig;
  private ArrayList<Byte> actionTypeList;
  private String actionTypes;
  private AlertJavaFlightRecorderDTO alertJFRDTO;
  private AlertTcpDumpDTO alertTcpDumpDTO;
  private AlertThreadDumpDTO alertThreadDumpDTO;
  private String emailReceiver;
  /**
   * Holds the extension name; only a copy made by copyAlertAction for display holds the display
   * name instead.
   */
  private String extensionName;
  private boolean favLink;
  private boolean forSingleVector;
  private boolean generateMailUsingThymeleaf;
  private int id;
  private String indices_id;
  private String name;
  /**
   * The setter keeps the caller's list, not a copy, and null is stored as given.
   */
  private ArrayList<Integer> policyIdList;
  private String policyNameStr;
  private String postText;
  private String preText;
  private AlertActionReportDTO reportConfig;
  private RunCommandAction runCommandAction;
  private String smsReceiver;
  private SNMPSettings snmpSettings;
  private String txtMailSubject;

  public AlertActionChartDTO getActionChartConfig()
  {
    return actionChartConfig;
  }

  public void setActionChartConfig(AlertActionChartDTO actionChartConfig)
  {
    this.actionChartConfig = actionChartConfig;
  }

  public ArrayList<Byte> getActionTypeList()
  {
    return actionTypeList;
  }

  public void setActionTypeList(ArrayList<Byte> actionTypeList)
  {
    this.actionTypeList = actionTypeList;
  }

  public String getActionTypes()
  {
    return actionTypes;
  }

  public void setActionTypes(String actionTypes)
  {
    this.actionTypes = actionTypes;
  }

  public AlertJavaFlightRecorderDTO getAlertJFRDTO()
  {
    return alertJFRDTO;
  }

  public void setAlertJFRDTO(AlertJavaFlightRecorderDTO alertJFRDTO)
  {
    this.alertJFRDTO = alertJFRDTO;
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

  public String getExtensionName()
  {
    return extensionName;
  }

  public void setExtensionName(String extensionName)
  {
    this.extensionName = extensionName;
  }

  public boolean isFavLink()
  {
    return favLink;
  }

  public void setFavLink(boolean favLink)
  {
    this.favLink = favLink;
  }

  public boolean isForSingleVector()
  {
    return forSingleVector;
  }

  public void setForSingleVector(boolean forSingleVector)
  {
    this.forSingleVector = forSingleVector;
  }

  public boolean getGenerateMailUsingThymeleaf()
  {
    return generateMailUsingThymeleaf;
  }

  public void setGenerateMailUsingThymeleaf(boolean generateMailUsingThymeleaf)
  {
    this.generateMailUsingThymeleaf = generateMailUsingThymeleaf;
  }

  public int getId()
  {
    return id;
  }

  public void setId(int id)
  {
    this.id = id;
  }

  public String getIndices_id()
  {
    return indices_id;
  }

  public void setIndices_id(String indices_id)
  {
    this.indices_id = indices_id;
  }

  public String getName()
  {
    return name;
  }

  public void setName(String name)
  {
    this.name = name;
  }

  public ArrayList<Integer> getPolicyIdList()
  {
    return policyIdList;
  }

  public void setPolicyIdList(ArrayList<Integer> policyIdList)
  {
    this.policyIdList = policyIdList;
  }

  public String getPolicyNameStr()
  {
    return policyNameStr;
  }

  public void setPolicyNameStr(String policyNameStr)
  {
    this.policyNameStr = policyNameStr;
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

  public AlertActionReportDTO getReportConfig()
  {
    return reportConfig;
  }

  public void setReportConfig(AlertActionReportDTO reportConfig)
  {
    this.reportConfig = reportConfig;
  }

  public RunCommandAction getRunCommandAction()
  {
    return runCommandAction;
  }

  public void setRunCommandAction(RunCommandAction runCommandAction)
  {
    this.runCommandAction = runCommandAction;
  }

  public String getSmsReceiver()
  {
    return smsReceiver;
  }

  public void setSmsReceiver(String smsReceiver)
  {
    this.smsReceiver = smsReceiver;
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

  /**
   * Writes the object to bytes and reads it back, so the copy shares no mutable nested object,
   * such as a list or a settings bean, with the original. Any failure is rethrown as an
   * IllegalStateException that keeps the cause.
   */
  private static Object deepCopy(Object obj)
  {
    try
    {
      ByteArrayOutputStream bos = new ByteArrayOutputStream();
      ObjectOutputStream oos = new ObjectOutputStream(bos);
      oos.writeObject(obj);
      oos.close();
      return new ObjectInputStream(new ByteArrayInputStream(bos.toByteArray())).readObject();
    }
    catch (Exception e)
    {
      throw new IllegalStateException("Object could not be copied", e);
    }
  }

  /** Display names of the extensions. */
  public static ArrayList<String> getDisplayList(ArrayList<ExtensionProperty> extList)
  {
    // Keeps the order and duplicates of extList and adds a null display name as null. A null list
    // gives an empty list rather than null.
    ArrayList<String> names = new ArrayList<String>();
    if (extList != null)
      for (ExtensionProperty ext : extList)
        names.add(ext.getDisplayName());
    return names;
  }

  /**
   * Returns the extension name of the first entry whose display name equals displayName, skipping
   * entries with a null display name. With no match or a null list, the given value comes back as
   * is: "Disk" with no entry shown as "Disk" returns "Disk".
   */
  public static String getExtNameOfDisplay(String displayName, ArrayList<ExtensionProperty> extList)
  {
    if (extList != null)
      for (ExtensionProperty ext : extList)
        if (ext.getDisplayName() != null && ext.getDisplayName().equals(displayName))
          return ext.getExtName();
    return displayName;
  }

  /**
   * The reverse lookup: the first entry whose extension name equals extName gives its display
   * name, which may itself be null. Entries with a null extension name are skipped, and no match
   * returns extName.
   */
  public static String getDisplayNameOfExt(String extName, ArrayList<ExtensionProperty> extList)
  {
    if (extList != null)
      for (ExtensionProperty ext : extList)
        if (ext.getExtName() != null && ext.getExtName().equals(extName))
          return ext.getDisplayName();
    return extName;
  }

  /** A deep copy; for display, its extension is named by the extension's display name. */
  public AlertAction copyAlertAction(boolean forDisplay, ArrayList<ExtensionProperty> extList)
  {
    // The copy is made before renaming, so display renaming never touches this action's stored
    // extension name.
    AlertAction copy = (AlertAction) deepCopy(this);
    // Without forDisplay, or with no extension set, the copy keeps the extension name exactly. An
    // extension missing from extList also keeps its name, through the fallback in
    // getDisplayNameOfExt.
    if (forDisplay && copy.extensionName != null)
      copy.extensionName = getDisplayNameOfExt(copy.extensionName, extList);
    return copy;
  }
}
