package pac1.Bean.multiConditionAlert;

import pac1.Bean.Config;

/**
 * Paths and codes of the multi-condition alerts.
 */
public class AlertConstants
{

  /** Folder of the multi-condition alert settings, rules and active alerts. */
  public static final String ALERT_WORK_PATH = Config.getWorkPath() + "/webapps/sys/alert/";

  /** Folder of the rules the product ships, used when the work path has none. */
  public static final String VENDOR_DEFAULT_ALERT_WORK_PATH = Config.getWorkPath() + "/webapps/sys/alert/vendorDefault/";

  /** Folder the chart images of alert mails are made in. */
  public static final String ALERT_CHART_PATH = Config.getWorkPath() + "/webapps/logs/alert/charts/";

  public static final byte ALERT_EXPORT = 0;
  public static final byte ALERT_IMPORT = 1;

  /** Import/export target: the local machine, or another server. */
  public static final Byte IMPORT_EXPORT_IN_LOCAL = 0;
  public static final byte IMPORT_EXPORT_TO_SERVER = 1;
}
