/*
 * Holds the SMTP settings in static fields shared by every instance and read by SendAlertExMail.
 * Creating an instance overwrites the shared product name, and setSmtpProperty copies an
 * AlertSetting into the shared fields.
 */
package pac1.Bean.AlertEx.mailApi;

import pac1.Bean.AlertEx.AlertSetting;
import pac1.Bean.Config;

/**
 * The SMTP settings the alert mails are sent with, taken from the alert settings.
 */
public class SetExMailProperty
{
  private AlertSetting smtpProperty;

  public AlertSetting getSmtpProperty()
  {
    return smtpProperty;
  }

  private static String productName = "NS";
  private static String hostName = "localhost";
  private static int smtpPort = 25;
  private static String sender = "";
  private static String password = "";
  private static byte useSecureConType = 0;
  private static String idcName = "";

  public SetExMailProperty(String productName)
  {
    SetExMailProperty.productName = productName;
  }

  public void setSmtpProperty(AlertSetting alertSetting)
  {
    smtpProperty = alertSetting;
    if (alertSetting == null)
      return;
    // A blank host or a port of zero or less keeps the previous value, at first localhost and 25,
    // while the sender, password and secure type below are always replaced.
    if (alertSetting.getSMTPHost() != null && !alertSetting.getSMTPHost().trim().equals(""))
      hostName = alertSetting.getSMTPHost().trim();
    if (alertSetting.getSMTPPort() > 0)
      smtpPort = alertSetting.getSMTPPort();
    // Null becomes "", since SendAlertExMail calls equals on these values and skips the login when
    // the password is empty.
    sender = alertSetting.getUserAuthenticate() == null ? "" : alertSetting.getUserAuthenticate();
    password = alertSetting.getPwdAuthenticate() == null ? "" : alertSetting.getPwdAuthenticate();
    useSecureConType = alertSetting.getUseSecureConType();
    idcName = Config.getControllerName();
  }

  public static String getProductName()
  {
    return productName;
  }

  public static String getHostName()
  {
    return hostName;
  }

  public static int getSmtpPort()
  {
    return smtpPort;
  }

  public static String getSender()
  {
    return sender;
  }

  public static String getPassword()
  {
    return password;
  }

  public static byte getUseSecureConType()
  {
    return useSecureConType;
  }

  public static String getIdcName()
  {
    return idcName;
  }
}
