/*
 * Serializable bean that carries one request about alert policies: a policy id, a list of
 * PolicyDTO, two lists of SpecifiedRule, a product key, a request-type byte, a user, an import
 * flag, and a message and status. Each field has a plain getter and setter with no checks, so a
 * field that is never set stays null, 0 or false.
 */
package pac1.Bean.multiConditionAlert;

import java.io.Serializable;
import java.util.ArrayList;

public class AlertPolicyReqDTO implements Serializable
{
  /**
   * Java serialization compares this value when reading a stream and rejects data written under a
   * different one, so changing it makes earlier serialized requests unreadable.
   */
  private static final long serialVersionUID = 1L;
  private boolean fromImport;
  private String msg;
  private int polId;
  private ArrayList<PolicyDTO> policyList;
  private ArrayList<SpecifiedRule> predRuleList;
  private String prodKey;
  /**
   * A byte, so any request type code must lie between -128 and 127.
   */
  private byte reqType;
  private ArrayList<SpecifiedRule> ruleList;
  private int status;
  private String user;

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

  public int getPolId()
  {
    return polId;
  }

  public void setPolId(int polId)
  {
    this.polId = polId;
  }

  public ArrayList<PolicyDTO> getPolicyList()
  {
    return policyList;
  }

  /**
   * The setter stores the caller's list itself, and the getter hands back that same list. Later
   * changes to it, by either side, show up in this object. The other list setters work the same
   * way.
   */
  public void setPolicyList(ArrayList<PolicyDTO> policyList)
  {
    this.policyList = policyList;
  }

  public ArrayList<SpecifiedRule> getPredRuleList()
  {
    return predRuleList;
  }

  public void setPredRuleList(ArrayList<SpecifiedRule> predRuleList)
  {
    this.predRuleList = predRuleList;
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

  public ArrayList<SpecifiedRule> getRuleList()
  {
    return ruleList;
  }

  public void setRuleList(ArrayList<SpecifiedRule> ruleList)
  {
    this.ruleList = ruleList;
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
