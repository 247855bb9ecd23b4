package pac1.Bean.multiConditionAlert;

import java.io.Serializable;

public class AlertRuleBaselineDataDTO implements Serializable
{
  private static final long serialVersionUID = 1L;
  private String msg;
  private int status;

  public String getMsg()
  {
    return msg;
  }

  public void setMsg(String msg)
  {
    this.msg = msg;
  }

  public int getStatus()
  {
    return status;
  }

  public void setStatus(int status)
  {
    this.status = status;
  }

}
