package pac1.Bean.multiConditionAlert.mailApi;

import pac1.Bean.AlertEx.AlertSetting;

/**
 * The SMTP settings the multi-condition alert mails are sent with (the same ones as the other alert
 * mails, see pac1.Bean.AlertEx.mailApi.SetExMailProperty).
 */
public class SetExMailProperty
{
  private AlertSetting smtpProperty;

  public AlertSetting getSmtpProperty()
  {
    return smtpProperty;
  }

  private pac1.Bean.AlertEx.mailApi.SetExMailProperty settings;

  public SetExMailProperty(String productName)
  {
    settings = new pac1.Bean.AlertEx.mailApi.SetExMailProperty(productName);
  }

  public void setSmtpProperty(AlertSetting alertSetting)
  {
    smtpProperty = alertSetting;
    settings.setSmtpProperty(alertSetting);
  }

  public static String getProductName()
  {
    return pac1.Bean.AlertEx.mailApi.SetExMailProperty.getProductName();
  }

  public static String getHostName()
  {
    return pac1.Bean.AlertEx.mailApi.SetExMailProperty.getHostName();
  }

  public static int getSmtpPort()
  {
    return pac1.Bean.AlertEx.mailApi.SetExMailProperty.getSmtpPort();
  }

  public static String getSender()
  {
    return pac1.Bean.AlertEx.mailApi.SetExMailProperty.getSender();
  }

  public static String getPassword()
  {
    return pac1.Bean.AlertEx.mailApi.SetExMailProperty.getPassword();
  }

  public static byte getUseSecureConType()
  {
    return pac1.Bean.AlertEx.mailApi.SetExMailProperty.getUseSecureConType();
  }

  public static String getIdcName()
  {
    return pac1.Bean.AlertEx.mailApi.SetExMailProperty.getIdcName();
  }

  /** Whether the mail server is logged in to (a password is set). */
  public static boolean isAuthenticate()
  {
    return !getPassword().equals("");
  }

  /** Whether the mail server is reached over a secure connection. */
  public static boolean isUseSecureCon()
  {
    return getUseSecureConType() != 0;
  }
}
