/*
 * Serializable holder of one checkpoint, with detail, ID and status all kept as text and null
 * until set. Nothing is checked. A Validations list gathers these for one page.
 */
package pac1.Bean.VUserTrace;

import java.io.Serializable;

/**
 * A checkpoint of a page and its status.
 */
public class Checkpoint implements Serializable
{
  private static final long serialVersionUID = 1L;

  private String detail = null;
  private String ID = null;
  private String status = null;

  public String getDetail() { return detail; }
  public void setDetail(String detail) { this.detail = detail; }
  public String getID() { return ID; }
  public void setID(String ID) { this.ID = ID; }
  public String getStatus() { return status; }
  public void setStatus(String status) { this.status = status; }
}
