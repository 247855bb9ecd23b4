/*
 * Plain serializable bean with ordering and identity: sorting reads only severity, while equals
 * and hashCode read only id, time and graph key, so severity and time window can change without
 * breaking hash-based collections.
 */
package pac1.Bean.AlertEx;

import java.io.Serializable;
import java.util.Objects;
import pac1.Bean.GraphUniqueKeyDTO;

/**
 * One graph of an active alert: sorts by severity, most severe (critical = 3) first; two are equal
 * when they hold the same graph of the same alert at the same time.
 */
public class AlertSorter implements Serializable, Comparable<AlertSorter>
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

  public int compareTo(AlertSorter other)
  {
    // The arguments are swapped to sort in descending order: this severity 1 against other 3 gives
    // Byte.compare(3, 1) > 0, so this one comes after. Unequal alerts of the same severity compare
    // as 0, so a TreeSet or TreeMap built on this order keeps one alert per severity.
    return Byte.compare(other.severity, severity);
  }

  public boolean equals(Object obj)
  {
    if(this == obj)
      return true;
    if(!(obj instanceof AlertSorter))
      return false;
    AlertSorter other = (AlertSorter) obj;
    // A null graph key matches only another null key through Objects.equals.
    return alert_id == other.alert_id && alert_time == other.alert_time && Objects.equals(graphUniqueKeyDTO, other.graphUniqueKeyDTO);
  }

  public int hashCode()
  {
    return Objects.hash(alert_id, alert_time, graphUniqueKeyDTO);
  }
}
