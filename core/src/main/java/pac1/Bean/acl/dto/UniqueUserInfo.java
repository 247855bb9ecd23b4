package pac1.Bean.acl.dto;

import java.util.ArrayList;

/**
 * One login session: who, from where, since when, under which product key. A session ended by a
 * forced log out is kept, marked deleted, until that user's client sees it.
 */
public class UniqueUserInfo
{
  private String name;
  private String ip;
  private String loginTime;
  private String lastAccessTime;
  private String productKey;
  private ArrayList<String> group;
  private boolean markedDel = false;
  private boolean samlReq = false;

  public String getName()
  {
    return name;
  }

  public void setName(String name)
  {
    this.name = name;
  }

  public String getIp()
  {
    return ip;
  }

  public void setIp(String ip)
  {
    this.ip = ip;
  }

  public String getLoginTime()
  {
    return loginTime;
  }

  public void setLoginTime(String loginTime)
  {
    this.loginTime = loginTime;
  }

  public String getLastAccessTime()
  {
    return lastAccessTime;
  }

  public void setLastAccessTime(String lastAccessTime)
  {
    this.lastAccessTime = lastAccessTime;
  }

  public String getProductKey()
  {
    return productKey;
  }

  public void setProductKey(String productKey)
  {
    this.productKey = productKey;
  }

  public ArrayList<String> getGroup()
  {
    return group;
  }

  public void setGroup(ArrayList<String> group)
  {
    this.group = group;
  }

  public boolean isMarkedDel()
  {
    return markedDel;
  }

  public void setMarkedDel(boolean markedDel)
  {
    this.markedDel = markedDel;
  }

  public boolean isSamlReq()
  {
    return samlReq;
  }

  public void setSamlReq(boolean samlReq)
  {
    this.samlReq = samlReq;
  }
}
