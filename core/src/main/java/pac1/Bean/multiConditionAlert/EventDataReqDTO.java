/*
 * Bundles a request about history events: its type, the user, a status and message, and a list of
 * HistoryEvent records. Every field is a plain property, and eventRecords stays null until it is
 * set.
 */
package pac1.Bean.multiConditionAlert;

import java.io.Serializable;
import java.util.List;

public class EventDataReqDTO implements Serializable
{
  private static final long serialVersionUID = 1L;
  private List<HistoryEvent> eventRecords;
  private String msg;
  private int reqType;
  private int status;
  private String user;

  public List<HistoryEvent> getEventRecords()
  {
    return eventRecords;
  }

  public void setEventRecords(List<HistoryEvent> eventRecords)
  {
    this.eventRecords = eventRecords;
  }

  public String getMsg()
  {
    return msg;
  }

  public void setMsg(String msg)
  {
    this.msg = msg;
  }

  public int getReqType()
  {
    return reqType;
  }

  public void setReqType(int reqType)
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
