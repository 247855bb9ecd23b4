/*
 * Carries one alert action request as a serializable bean: its request type, user and product key,
 * the actions or action ids to work on, an import flag, and a status and message. No logic runs
 * here; every field is stored and returned as given.
 */
package pac1.Bean.multiConditionAlert;

import java.io.Serializable;
import java.util.ArrayList;

public class AlertActionReqDTO implements Serializable
{
  private static final long serialVersionUID = 1L;
  /**
   * The array is stored by reference, so the caller and this object share the same ids; a null or
   * empty array is kept as is.
   */
  private int[] actionIdList;
  /**
   * Serializing the request writes every AlertAction in this list, nested settings included.
   */
  private ArrayList<AlertAction> actionList;
  private ArrayList<String> extList;
  private boolean fromImport;
  private String msg;
  private String prodKey;
  private byte reqType;
  private int status;
  private String user;

  public int[] getActionIdList()
  {
    return actionIdList;
  }

  public void setActionIdList(int[] actionIdList)
  {
    this.actionIdList = actionIdList;
  }

  public ArrayList<AlertAction> getActionList()
  {
    return actionList;
  }

  public void setActionList(ArrayList<AlertAction> actionList)
  {
    this.actionList = actionList;
  }

  public ArrayList<String> getExtList()
  {
    return extList;
  }

  public void setExtList(ArrayList<String> extList)
  {
    this.extList = extList;
  }

  public boolean isFromImport()
  {
    return fromImport;
  }

  public void setFromImport(boolean fromImport)
  {
    this.fromImport = fromImport;
  }

  public String getMsg()
  {
    return msg;
  }

  public void setMsg(String msg)
  {
    this.msg = msg;
  }

  public String getProdKey()
  {
    return prodKey;
  }

  public void setProdKey(String prodKey)
  {
    this.prodKey = prodKey;
  }

  public byte getReqType()
  {
    return reqType;
  }

  public void setReqType(byte reqType)
  {
    this.reqType = reqType;
  }

  public int getStatus()
  {
    return status;
  }

  public void setStatus(int status)
  {
    this.status = status;
  }

  public String getUser()
  {
    return user;
  }

  public void setUser(String user)
  {
    this.user = user;
  }

}
