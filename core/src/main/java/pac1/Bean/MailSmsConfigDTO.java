/*
 * Holds one alert mail and SMS configuration. Every String field starts as an empty string, and
 * the SMS list starts empty, so getters return null only after a setter is given null. The values
 * are kept as plain fields, with no checking of port range or secConn values.
 */
package pac1.Bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Mail (SMTP) and SMS-by-mail settings of the alerts, kept as JSON.
 * secConn is "NA", "SSL", "TLS" or "TLS, if Available"; smsCType 0 or 1; sms holds the SMS
 * gateways' mail domains.
 */
public class MailSmsConfigDTO implements Serializable
{
  private static final long serialVersionUID = 1L;

  private String host = "";
  /**
   * Defaults to 25, the standard SMTP port. It is used when no port is set.
   */
  private int port = 25;
  private String user = "";
  private String pwd = "";
  private String secConn = "NA";
  private boolean authReq = false;
  private int smsCType = 0;
  /**
   * Created empty, so callers can add domains without a null check until setSms replaces the list.
   */
  private ArrayList<String> sms = new ArrayList<String>();
  private String sendTo = "";
  private String userName = "";

  public String getHost() { return host; }
  public void setHost(String host) { this.host = host; }
  public int getPort() { return port; }
  public void setPort(int port) { this.port = port; }
  public String getUser() { return user; }
  public void setUser(String user) { this.user = user; }
  public String getPwd() { return pwd; }
  public void setPwd(String pwd) { this.pwd = pwd; }
  public String getSecConn() { return secConn; }
  public void setSecConn(String secConn) { this.secConn = secConn; }
  public boolean isAuthReq() { return authReq; }
  public void setAuthReq(boolean authReq) { this.authReq = authReq; }
  public int getSmsCType() { return smsCType; }
  public void setSmsCType(int smsCType) { this.smsCType = smsCType; }
  public ArrayList<String> getSms() { return sms; }
  public void setSms(ArrayList<String> sms) { this.sms = sms; }
  public String getSendTo() { return sendTo; }
  public void setSendTo(String sendTo) { this.sendTo = sendTo; }
  public String getUserName() { return userName; }
  public void setUserName(String userName) { this.userName = userName; }

  @Override
  public String toString()
  {
    // Every field except pwd appears in this text, so printing or logging the object does not
    // include the password.
    return "MailSmsConfigDTO [host=" + host + ", port=" + port + ", user=" + user + ", secConn=" + secConn + ", authReq=" + authReq
        + ", smsCType=" + smsCType + ", sms=" + sms + ", sendTo=" + sendTo + ", userName=" + userName + "]";
  }
}
