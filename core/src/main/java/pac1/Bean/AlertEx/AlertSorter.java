package pac1.Bean.AlertEx;

import java.io.Serializable;
import pac1.Bean.GraphUniqueKeyDTO;

public class AlertSorter implements Serializable
{
  private static final long serialVersionUID = 1L;
  private long alert_id;
  private long alert_time;
  private GraphUniqueKeyDTO graphUniqueKeyDTO;
  private byte severity;
  private int timeWindow;

  public long getAlert_id()
  {
    return alert_id;
  }

  public void setAlert_id(long alert_id)
  {
    this.alert_id = alert_id;
  }

  public long getAlert_time()
  {
    return alert_time;
  }

  public void setAlert_time(long alert_time)
  {
    this.alert_time = alert_time;
  }

  public GraphUniqueKeyDTO getGraphUniqueKeyDTO()
  {
    return graphUniqueKeyDTO;
  }

  public void setGraphUniqueKeyDTO(GraphUniqueKeyDTO graphUniqueKeyDTO)
  {
    this.graphUniqueKeyDTO = graphUniqueKeyDTO;
  }

  public byte getSeverity()
  {
    return severity;
  }

  public void setSeverity(byte severity)
  {
    this.severity = severity;
  }

  public int getTimeWindow()
  {
    return timeWindow;
  }

  public void setTimeWindow(int timeWindow)
  {
    this.timeWindow = timeWindow;
  }

}
