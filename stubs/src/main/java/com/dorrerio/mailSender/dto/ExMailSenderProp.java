// Stand-in for the outside mail library (exmail) that the alert mails were sent with; it is not available here.
package com.dorrerio.mailSender.dto;

import java.io.Serializable;

public class ExMailSenderProp implements Serializable
{
  private static final long serialVersionUID = 1L;
  private boolean authenticate;
  private String emailReceiver;
  private String hostName;
  private String idcName;
  private String password;
  private String productName;
  private String sender;
  private int smtpPort;
  private boolean useSecureCon;
  private byte useSecureConType;

  public boolean isAuthenticate()
  {
    return authenticate;
  }

  public void setAuthenticate(boolean authenticate)
  {
    this.authenticate = authenticate;
  }

  public String getEmailReceiver()
  {
    return emailReceiver;
  }

  public void setEmailReceiver(String emailReceiver)
  {
    this.emailReceiver = emailReceiver;
  }

  public String getHostName()
  {
    return hostName;
  }

  public void setHostName(String hostName)
  {
    this.hostName = hostName;
  }

  public String getIdcName()
  {
    return idcName;
  }

  public void setIdcName(String idcName)
  {
    this.idcName = idcName;
  }

  public String getPassword()
  {
    return password;
  }

  public void setPassword(String password)
  {
    this.password = password;
  }

  public String getProductName()
  {
    return productName;
  }

  public void setProductName(String productName)
  {
    this.productName = productName;
  }

  public String getSender()
  {
    return sender;
  }

  public void setSender(String sender)
  {
    this.sender = sender;
  }

  public int getSmtpPort()
  {
    return smtpPort;
  }

  public void setSmtpPort(int smtpPort)
  {
    this.smtpPort = smtpPort;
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

}
