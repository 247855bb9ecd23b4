package pac1.Bean.AlertEx;

import pac1.Bean.Config;

/**
 * Paths and codes shared by the alert engine, its client windows and the web handlers.
 */
public class AlertConstants
{

  /** Folder of the alert settings, rules and active alerts (under the work path's sys folder). */
  public static final String ALERT_WORK_PATH = Config.getWorkPath() + "/webapps/sys/alert/";

  /** Folder under which each test run keeps its alert log files (logs/TR<num>/). */
  public static final String ALERT_LOG_FILE_PATH = Config.getWorkPath() + "/logs/";

  /** Import/export target: the local machine (1 is a remote server). */
  public static final byte IMPORT_EXPORT_IN_LOCAL = 0;
}
