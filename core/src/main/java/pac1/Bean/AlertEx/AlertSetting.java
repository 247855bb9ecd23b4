/*
 * Loading and saving go through readAlertSettingFromFile and writeAlertSettingToFile. Both are
 * static synchronized, so they share the class lock, and both use the one file at
 * AlertConstants.ALERT_WORK_PATH + ALERT_SETTING_FILE. Each load, including a fallback to a new
 * object with the field defaults, and each successful save copies the object's debug and profiling
 * levels into the static alertDebugLevel and alertProfilingLogLevel, which every instance shares.
 * Dashboard mail/SMS values enter through setAlertSetting, which copies the DTO into the SMTP,
 * login and SMS fields. readAlertMailSMSConfFromJson can overlay some of the same fields on an
 * instance, and copyAlertSetting gives a deep copy by a serialization round trip.
 */
package pac1.Bean.AlertEx;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import pac1.Bean.Log;
import pac1.Bean.MailSmsConfigDTO;
import pac1.Bean.multiConditionAlert.HistoryEvent;

/**
 * Alert settings (which alerts and actions are on, mail/SMS and maintenance settings). Saved as a
 * serialized object in AlertConstants.ALERT_WORK_PATH; the mail/SMS part is also read from a JSON file.
 */
public class AlertSetting implements Serializable
{
  /**
   * Kept fixed so that saved alertSetting.obj files stay readable after compatible field changes;
   * changing it makes every saved file fail to load, and readAlertSettingFromFile then returns
   * defaults.
   */
  private static final long serialVersionUID = 1L;
  private byte alertDataViewMode;
  /**
   * Saved debug level; each load, and each successful save, of the settings copies it into the
   * static alertDebugLevel.
   */
  private byte alertDebugLevelObj;
  private boolean alertHisLog;
  /**
   * Saved profiling level; each load, and each successful save, copies it into the static
   * alertProfilingLogLevel.
   */
  private byte alertProfilingLevel;
  /**
   * The DTO last given to setAlertSetting, held by reference; setters such as setSMTPHost change
   * only the copied fields and not this DTO, so the two can differ.
   */
  private MailSmsConfigDTO alertSetting;
  private byte alertTestMode;
  private boolean alertToExtOn;
  private boolean authenticateOn;
  private int autoScaleSkipDuration;
  /**
   * The getter and setter hand out this list itself, so changes made through getBadTimeData show
   * in this object and in what is saved next.
   */
  private ArrayList<MaintenanceSetting> badTimeData;
  private boolean clearAlertOnMaintenance;
  private byte clearAllAlerts;
  private byte clearAllMail;
  private byte clearAllSms;
  private boolean clearBehaviorAlert;
  private boolean clearCapacityAlert;
  private boolean clearExternalAlertOnDisable;
  private boolean clearPredictionAlert;
  private boolean cpuProfilingOn;
  private String emailTo;
  private boolean excludeOn;
  private boolean externalAlert;
  private boolean externalAlertClearOnInterval;
  private int externalAlertClearTimeInMin;
  private int graphTime;
  private boolean heapDumpOn;
  /**
   * Handed out by reference like the other lists, and saved with the rest of the object.
   */
  private ArrayList<HistoryEvent> hisEventRecords;
  private boolean incrementalBaselineData;
  private boolean jfrOn;
  private boolean mailOn;
  private double minReqAlertValue;
  private ArrayList<HashMap<Integer,Integer>> moduleLog;
  private int numSkipSampleOnSR;
  private boolean policyEnable;
  private boolean predictionAlert;
  private String pwdAuthenticate;
  private boolean runScriptOn;
  private String sMSCarrier;
  private byte sMSCarrierType;
  private boolean sMSOn;
  private String sMSTo;
  private String sMTPHost;
  private int sMTPPort;
  private boolean sNMPOn;
  private ArrayList<String> selectedExtensions;
  private String selectedViewBy;
  private boolean tcpDumpOn;
  private boolean threadDumpOn;
  private boolean useSecureAuthenticate;
  private boolean useSecureCon;
  /**
   * Index into AlertUtility's secure-connection names: 0 None, 1 SSL, 2 TLS; any other value is
   * named "NA" by AlertUtility.getSecureConName.
   */
  private byte useSecureConType;
  private String userAuthenticate;

  public byte getAlertDataViewMode()
  {
    return alertDataViewMode;
  }

  public void setAlertDataViewMode(byte alertDataViewMode)
  {
    this.alertDataViewMode = alertDataViewMode;
  }

  public byte getAlertDebugLevelObj()
  {
    return alertDebugLevelObj;
  }

  public void setAlertDebugLevelObj(byte alertDebugLevelObj)
  {
    this.alertDebugLevelObj = alertDebugLevelObj;
  }

  public boolean getAlertHisLog()
  {
    return alertHisLog;
  }

  public void setAlertHisLog(boolean alertHisLog)
  {
    this.alertHisLog = alertHisLog;
  }

  /**
   * alertOn, capacityAlertOn and behaviorAlertOn all start true on a new object; see their
   * initializers further down.
   */
  public boolean isAlertOn()
  {
    return alertOn;
  }

  public void setAlertOn(boolean alertOn)
  {
    this.alertOn = alertOn;
  }

  public byte getAlertProfilingLevel()
  {
    return alertProfilingLevel;
  }

  public void setAlertProfilingLevel(byte alertProfilingLevel)
  {
    this.alertProfilingLevel = alertProfilingLevel;
  }

  public MailSmsConfigDTO getAlertSetting()
  {
    return alertSetting;
  }

  /**
   * Applies the Email/SMS settings of the web dashboard (server, port, sender, password, secure
   * connection, SMS carrier) to this setting; false when there are none. The masked password the
   * page is sent ("$*$*$*$") or an empty one keeps the password in force.
   */
  public boolean setAlertSetting(MailSmsConfigDTO alertSetting)
  {
    // A null DTO changes nothing, not even the stored DTO reference.
    if (alertSetting == null)
      return false;
    // The DTO is stored even when later steps keep old values, so getAlertSetting returns the last
    // non-null DTO given.
    this.alertSetting = alertSetting;
    sMTPHost = alertSetting.getHost();
    sMTPPort = alertSetting.getPort();
    userAuthenticate = alertSetting.getUser();
    if (alertSetting.getPwd() != null && alertSetting.getPwd().length() > 0 && !alertSetting.getPwd().equals("$*$*$*$"))
      pwdAuthenticate = alertSetting.getPwd();
    authenticateOn = alertSetting.isAuthReq();
    String secConn = alertSetting.getSecConn();
    // Any name starting with "TLS" counts as TLS: "TLSv1.2" becomes "TLS" and type 2, "SSL" gives
    // 1 with case ignored, and null or an unknown name gives 0.
    useSecureConType = AlertUtility.getSecureConType(secConn != null && secConn.startsWith("TLS") ? "TLS" : secConn);
    sMSCarrierType = (byte) alertSetting.getSmsCType();
    // Only the first carrier of the list is kept; a null or empty list leaves the previous
    // sMSCarrier.
    if (alertSetting.getSms() != null && alertSetting.getSms().size() > 0)
      sMSCarrier = alertSetting.getSms().get(0);
    // emailTo, sMSTo, mailOn and sMSOn are not touched here; they come from their setters or from
    // readAlertMailSMSConfFromJson.
    return true;
  }

  public byte getAlertTestMode()
  {
    return alertTestMode;
  }

  public void setAlertTestMode(byte alertTestMode)
  {
    this.alertTestMode = alertTestMode;
  }

  public boolean isAlertToExtOn()
  {
    return alertToExtOn;
  }

  public void setAlertToExtOn(boolean alertToExtOn)
  {
    this.alertToExtOn = alertToExtOn;
  }

  public boolean isAuthenticateOn()
  {
    return authenticateOn;
  }

  public void setAuthenticateOn(boolean authenticateOn)
  {
    this.authenticateOn = authenticateOn;
  }

  public int getAutoScaleSkipDuration()
  {
    return autoScaleSkipDuration;
  }

  public void setAutoScaleSkipDuration(int autoScaleSkipDuration)
  {
    this.autoScaleSkipDuration = autoScaleSkipDuration;
  }

  public ArrayList<MaintenanceSetting> getBadTimeData()
  {
    return badTimeData;
  }

  public void setBadTimeData(ArrayList<MaintenanceSetting> badTimeData)
  {
    this.badTimeData = badTimeData;
  }

  public boolean isBehaviorAlertOn()
  {
    return behaviorAlertOn;
  }

  public void setBehaviorAlertOn(boolean behaviorAlertOn)
  {
    this.behaviorAlertOn = behaviorAlertOn;
  }

  public boolean isCapacityAlertOn()
  {
    return capacityAlertOn;
  }

  public void setCapacityAlertOn(boolean capacityAlertOn)
  {
    this.capacityAlertOn = capacityAlertOn;
  }

  public boolean isClearAlertOnMaintenance()
  {
    return clearAlertOnMaintenance;
  }

  public void setClearAlertOnMaintenance(boolean clearAlertOnMaintenance)
  {
    this.clearAlertOnMaintenance = clearAlertOnMaintenance;
  }

  public byte isClearAllAlerts()
  {
    return clearAllAlerts;
  }

  public void setClearAllAlerts(byte clearAllAlerts)
  {
    this.clearAllAlerts = clearAllAlerts;
  }

  public byte isClearAllMail()
  {
    return clearAllMail;
  }

  public void setClearAllMail(byte clearAllMail)
  {
    this.clearAllMail = clearAllMail;
  }

  public byte isClearAllSms()
  {
    return clearAllSms;
  }

  public void setClearAllSms(byte clearAllSms)
  {
    this.clearAllSms = clearAllSms;
  }

  public boolean isClearBehaviorAlert()
  {
    return clearBehaviorAlert;
  }

  public void setClearBehaviorAlert(boolean clearBehaviorAlert)
  {
    this.clearBehaviorAlert = clearBehaviorAlert;
  }

  public boolean isClearCapacityAlert()
  {
    return clearCapacityAlert;
  }

  public void setClearCapacityAlert(boolean clearCapacityAlert)
  {
    this.clearCapacityAlert = clearCapacityAlert;
  }

  public boolean isClearExternalAlertOnDisable()
  {
    return clearExternalAlertOnDisable;
  }

  public void setClearExternalAlertOnDisable(boolean clearExternalAlertOnDisable)
  {
    this.clearExternalAlertOnDisable = clearExternalAlertOnDisable;
  }

  public boolean isClearPredictionAlert()
  {
    return clearPredictionAlert;
  }

  public void setClearPredictionAlert(boolean clearPredictionAlert)
  {
    this.clearPredictionAlert = clearPredictionAlert;
  }

  public boolean isCpuProfilingOn()
  {
    return cpuProfilingOn;
  }

  public void setCpuProfilingOn(boolean cpuProfilingOn)
  {
    this.cpuProfilingOn = cpuProfilingOn;
  }

  public String getDefaultBaseline()
  {
    return defaultBaseline;
  }

  public void setDefaultBaseline(String defaultBaseline)
  {
    this.defaultBaseline = defaultBaseline;
  }

  public String getEmailTo()
  {
    return emailTo;
  }

  public void setEmailTo(String emailTo)
  {
    this.emailTo = emailTo;
  }

  public boolean isExcludeOn()
  {
    return excludeOn;
  }

  public void setExcludeOn(boolean excludeOn)
  {
    this.excludeOn = excludeOn;
  }

  public boolean isExternalAlert()
  {
    return externalAlert;
  }

  public void setExternalAlert(boolean externalAlert)
  {
    this.externalAlert = externalAlert;
  }

  public boolean isExternalAlertClearOnInterval()
  {
    return externalAlertClearOnInterval;
  }

  public void setExternalAlertClearOnInterval(boolean externalAlertClearOnInterval)
  {
    this.externalAlertClearOnInterval = externalAlertClearOnInterval;
  }

  public int getExternalAlertClearTimeInMin()
  {
    return externalAlertClearTimeInMin;
  }

  public void setExternalAlertClearTimeInMin(int externalAlertClearTimeInMin)
  {
    this.externalAlertClearTimeInMin = externalAlertClearTimeInMin;
  }

  public int getGraphTime()
  {
    return graphTime;
  }

  public void setGraphTime(int graphTime)
  {
    this.graphTime = graphTime;
  }

  public boolean isHeapDumpOn()
  {
    return heapDumpOn;
  }

  public void setHeapDumpOn(boolean heapDumpOn)
  {
    this.heapDumpOn = heapDumpOn;
  }

  public ArrayList<HistoryEvent> getHisEventRecords()
  {
    return hisEventRecords;
  }

  public void setHisEventRecords(ArrayList<HistoryEvent> hisEventRecords)
  {
    this.hisEventRecords = hisEventRecords;
  }

  public boolean isIncrementalBaselineData()
  {
    return incrementalBaselineData;
  }

  public void setIncrementalBaselineData(boolean incrementalBaselineData)
  {
    this.incrementalBaselineData = incrementalBaselineData;
  }

  public boolean isJfrOn()
  {
    return jfrOn;
  }

  public void setJfrOn(boolean jfrOn)
  {
    this.jfrOn = jfrOn;
  }

  /**
   * Stored as given; passing null makes getMailMsgAppend return null instead of the initial empty
   * string.
   */
  public void setMailMsgAppend(String mailMsgAppend)
  {
    this.mailMsgAppend = mailMsgAppend;
  }

  public boolean isMailOn()
  {
    return mailOn;
  }

  public void setMailOn(boolean mailOn)
  {
    this.mailOn = mailOn;
  }

  public double getMinReqAlertValue()
  {
    return minReqAlertValue;
  }

  public void setMinReqAlertValue(double minReqAlertValue)
  {
    this.minReqAlertValue = minReqAlertValue;
  }

  public ArrayList<HashMap<Integer,Integer>> getModuleLog()
  {
    return moduleLog;
  }

  public void setModuleLog(ArrayList<HashMap<Integer,Integer>> moduleLog)
  {
    this.moduleLog = moduleLog;
  }

  public int getNumSkipSampleOnSR()
  {
    return numSkipSampleOnSR;
  }

  public void setNumSkipSampleOnSR(int numSkipSampleOnSR)
  {
    this.numSkipSampleOnSR = numSkipSampleOnSR;
  }

  public boolean isPolicyEnable()
  {
    return policyEnable;
  }

  public void setPolicyEnable(boolean policyEnable)
  {
    this.policyEnable = policyEnable;
  }

  public boolean isPredictionAlert()
  {
    return predictionAlert;
  }

  public void setPredictionAlert(boolean predictionAlert)
  {
    this.predictionAlert = predictionAlert;
  }

  public String getPwdAuthenticate()
  {
    return pwdAuthenticate;
  }

  public void setPwdAuthenticate(String pwdAuthenticate)
  {
    this.pwdAuthenticate = pwdAuthenticate;
  }

  /** The password as a password field gives it. */
  public void setPwdAuthenticate(char[] pwdAuthenticate)
  {
    // new String copies the characters, so clearing the caller's array afterwards leaves this
    // password intact; a null array clears the password.
    this.pwdAuthenticate = pwdAuthenticate == null ? null : new String(pwdAuthenticate);
  }

  public boolean isRunScriptOn()
  {
    return runScriptOn;
  }

  public void setRunScriptOn(boolean runScriptOn)
  {
    this.runScriptOn = runScriptOn;
  }

  public String getSMSCarrier()
  {
    return sMSCarrier;
  }

  public void setSMSCarrier(String sMSCarrier)
  {
    this.sMSCarrier = sMSCarrier;
  }

  public byte getSMSCarrierType()
  {
    return sMSCarrierType;
  }

  public void setSMSCarrierType(byte sMSCarrierType)
  {
    this.sMSCarrierType = sMSCarrierType;
  }

  public boolean isSMSOn()
  {
    return sMSOn;
  }

  public void setSMSOn(boolean sMSOn)
  {
    this.sMSOn = sMSOn;
  }

  public String getSMSTo()
  {
    return sMSTo;
  }

  public void setSMSTo(String sMSTo)
  {
    this.sMSTo = sMSTo;
  }

  public String getSMTPHost()
  {
    return sMTPHost;
  }

  public void setSMTPHost(String sMTPHost)
  {
    this.sMTPHost = sMTPHost;
  }

  public int getSMTPPort()
  {
    return sMTPPort;
  }

  public void setSMTPPort(int sMTPPort)
  {
    this.sMTPPort = sMTPPort;
  }

  public boolean isSNMPOn()
  {
    return sNMPOn;
  }

  public void setSNMPOn(boolean sNMPOn)
  {
    this.sNMPOn = sNMPOn;
  }

  public ArrayList<String> getSelectedExtensions()
  {
    return selectedExtensions;
  }

  public void setSelectedExtensions(ArrayList<String> selectedExtensions)
  {
    this.selectedExtensions = selectedExtensions;
  }

  public String getSelectedViewBy()
  {
    return selectedViewBy;
  }

  public void setSelectedViewBy(String selectedViewBy)
  {
    this.selectedViewBy = selectedViewBy;
  }

  public boolean isTcpDumpOn()
  {
    return tcpDumpOn;
  }

  public void setTcpDumpOn(boolean tcpDumpOn)
  {
    this.tcpDumpOn = tcpDumpOn;
  }

  public boolean isThreadDumpOn()
  {
    return threadDumpOn;
  }

  public void setThreadDumpOn(boolean threadDumpOn)
  {
    this.threadDumpOn = threadDumpOn;
  }

  public boolean isUseSecureAuthenticate()
  {
    return useSecureAuthenticate;
  }

  public void setUseSecureAuthenticate(boolean useSecureAuthenticate)
  {
    this.useSecureAuthenticate = useSecureAuthenticate;
  }

  public boolean isUseSecureCon()
  {
    return useSecureCon;
  }

  public void setUseSecureCon(boolean useSecureCon)
  {
    this.useSecureCon = useSecureCon;
  }

  public byte getUseSecureConType()
  {
    return useSecureConType;
  }

  public void setUseSecureConType(byte useSecureConType)
  {
    this.useSecureConType = useSecureConType;
  }

  public String getUserAuthenticate()
  {
    return userAuthenticate;
  }

  public void setUserAuthenticate(String userAuthenticate)
  {
    this.userAuthenticate = userAuthenticate;
  }

  /**
   * Class name passed to Log.stackTraceLog in each error entry of this class.
   */
  private static String className = "AlertSetting";

  /** Debug level of the alert modules (0 to 4). */
  public static byte alertDebugLevel = 0;

  /** Profiling log level of the alert modules (0 to 4). */
  public static byte alertProfilingLogLevel = 0;

  /**
   * Both names are appended to AlertConstants.ALERT_WORK_PATH with no separator in between, so
   * that path must end with one.
   */
  public static final String ALERT_SETTING_FILE = "alertSetting.obj";
  public static final String ALERT_MAIL_SMS_CONF_FILE = "alertMailSmsConf.json";

  /**
   * These initializers run only when an object is constructed. Java deserialization does not run
   * them for this class, so an object read from a file written before one of these fields existed
   * gets false or null for it instead of the value shown.
   */
  private String mailMsgAppend = "";
  private boolean alertOn = true;
  private boolean capacityAlertOn = true;
  private boolean behaviorAlertOn = true;
  private String defaultBaseline = "Default Baseline";

  /**
   * Saves over the previous file and returns false for null or for any write error, which is
   * logged. The class lock is shared with readAlertSettingFromFile, so within this JVM a load
   * never overlaps a save.
   */
  public static synchronized boolean writeAlertSettingToFile(AlertSetting alertSetting)
  {
    if (alertSetting == null)
      return false;
    File file = new File(AlertConstants.ALERT_WORK_PATH + ALERT_SETTING_FILE);
    // Creates the work folder on the first save; FileOutputStream would fail on a missing folder.
    file.getParentFile().mkdirs();
    try (ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(file)))
    {
      oos.writeObject(alertSetting);
      // The static levels change only after writeObject returns, so a failed save leaves them at
      // their old values.
      alertDebugLevel = alertSetting.getAlertDebugLevelObj();
      alertProfilingLogLevel = alertSetting.getAlertProfilingLevel();
      return true;
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "writeAlertSettingToFile", "", "", "Error in writing alert setting to " + file, e);
      return false;
    }
  }

  /** Reads the saved settings; when none are saved yet, the default settings. */
  public static synchronized AlertSetting readAlertSettingFromFile()
  {
    File file = new File(AlertConstants.ALERT_WORK_PATH + ALERT_SETTING_FILE);
    AlertSetting alertSetting = null;
    // A missing file is the normal first-run case and logs nothing; an unreadable or incompatible
    // file is logged and then handled the same way.
    if (file.exists())
    {
      try (ObjectInputStream ois = new ObjectInputStream(new FileInputStream(file)))
      {
        // The cast fails for a file holding another type; the exception is caught and defaults are
        // used.
        alertSetting = (AlertSetting) ois.readObject();
      }
      catch (Exception e)
      {
        Log.stackTraceLog(className, "readAlertSettingFromFile", "", "", "Error in reading alert setting from " + file, e);
      }
    }
    if (alertSetting == null)
      alertSetting = new AlertSetting();
    // Loading, not only saving, resets the static levels: with defaults both become 0.
    alertDebugLevel = alertSetting.getAlertDebugLevelObj();
    alertProfilingLogLevel = alertSetting.getAlertProfilingLevel();
    return alertSetting;
  }

  /** Reads the mail/SMS settings from ALERT_MAIL_SMS_CONF_FILE when it exists. */
  public void readAlertMailSMSConfFromJson()
  {
    File file = new File(AlertConstants.ALERT_WORK_PATH + ALERT_MAIL_SMS_CONF_FILE);
    // With no file, the fields keep their values and nothing is logged.
    if (!file.exists())
      return;
    // Changes only this object in memory; writeAlertSettingToFile is what saves it.
    try (FileReader reader = new FileReader(file))
    {
      // Only keys that are present change a field, and key names are case-sensitive ("SMSOn", not
      // "smsOn"). getAsByte needs a number for useSecureConType. An error part-way, such as a
      // wrong value type or a top level that is not an object, is logged; keys already read stay
      // applied and the rest keep their values.
      JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
      if (json.has("mailOn")) mailOn = json.get("mailOn").getAsBoolean();
      if (json.has("SMSOn")) sMSOn = json.get("SMSOn").getAsBoolean();
      if (json.has("emailTo")) emailTo = json.get("emailTo").getAsString();
      if (json.has("SMSCarrier")) sMSCarrier = json.get("SMSCarrier").getAsString();
      if (json.has("userAuthenticate")) userAuthenticate = json.get("userAuthenticate").getAsString();
      if (json.has("pwdAuthenticate")) pwdAuthenticate = json.get("pwdAuthenticate").getAsString();
      if (json.has("useSecureConType")) useSecureConType = json.get("useSecureConType").getAsByte();
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "readAlertMailSMSConfFromJson", "", "", "Error in reading " + file, e);
    }
  }

  /**
   * Deep copy: the object is serialized to memory and read back, so the copy shares no lists or
   * DTO with this one. Every object reachable from the fields must be Serializable; otherwise the
   * error is logged and null is returned. Static levels are neither copied nor changed.
   */
  public AlertSetting copyAlertSetting()
  {
    try
    {
      ByteArrayOutputStream bos = new ByteArrayOutputStream();
      ObjectOutputStream oos = new ObjectOutputStream(bos);
      oos.writeObject(this);
      // close flushes the stream, so bos holds every byte before it is read back.
      oos.close();
      return (AlertSetting) new ObjectInputStream(new ByteArrayInputStream(bos.toByteArray())).readObject();
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "copyAlertSetting", "", "", "Error in copying alert setting", e);
      return null;
    }
  }

  public String getMailMsgAppend()
  {
    return mailMsgAppend;
  }
}
