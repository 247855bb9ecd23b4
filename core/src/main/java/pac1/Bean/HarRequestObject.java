/*
 * Holds one HAR entry as HarRequestDetail.addRequest fills it through the setters, with values
 * already normalised there: missing or negative numbers become 0 and the mime type is lower-cased.
 * The five static comparators let a caller rank a list of these by a single timing; for example,
 * Collections.sort(list, waitComparator) puts the longest server wait first.
 */
package pac1.Bean;

import java.io.Serializable;
import java.util.Comparator;

/**
 * One request of a page in a HAR file: its host and file, size, whether the browser served it from
 * its cache (1) or not (0), and its timings in ms (blocked, DNS lookup, initial connection, wait and
 * content download). The comparators order requests by one timing, the longest first.
 */
public class HarRequestObject implements Serializable
{
  private static final long serialVersionUID = 1L;

  private String hostName = "";
  private String fileName = "";
  private String url = "";
  private String mimeType = "";
  /**
   * Keeps 0 until set; addRequest also stores 0 when the entry has no status.
   */
  private int status = 0;
  private long fileSize = 0;
  /**
   * 1 when addRequest judged the entry served from the browser cache, otherwise 0.
   */
  private int cache = 0;
  private long blocked = 0;
  private long dnsLookUp = 0;
  private long initialConnection = 0;
  /**
   * Filled from the entry's send timing but used by none of the comparators.
   */
  private long send = 0;
  private long wait = 0;
  private long contentDownload = 0;
  /**
   * The entry's whole time. Per-host response-time sums are built from this value, not from the
   * phase timings.
   */
  private long totalTime = 0;

  /**
   * Arguments are swapped so the ordering is descending: waits of 30, 120 and 75 sort to 120, 75,
   * 30. Long.compare avoids the int overflow that returning a difference of longs could cause.
   * Equal values compare as 0, so a stable sort keeps their input order.
   */
  public static final Comparator<HarRequestObject> dnsComparator = new Comparator<HarRequestObject>() {
    public int compare(HarRequestObject o1, HarRequestObject o2) { return Long.compare(o2.dnsLookUp, o1.dnsLookUp); }
  };
  public static final Comparator<HarRequestObject> waitComparator = new Comparator<HarRequestObject>() {
    public int compare(HarRequestObject o1, HarRequestObject o2) { return Long.compare(o2.wait, o1.wait); }
  };
  public static final Comparator<HarRequestObject> connectComparator = new Comparator<HarRequestObject>() {
    public int compare(HarRequestObject o1, HarRequestObject o2) { return Long.compare(o2.initialConnection, o1.initialConnection); }
  };
  public static final Comparator<HarRequestObject> loadComparator = new Comparator<HarRequestObject>() {
    public int compare(HarRequestObject o1, HarRequestObject o2) { return Long.compare(o2.contentDownload, o1.contentDownload); }
  };
  public static final Comparator<HarRequestObject> blockedComparator = new Comparator<HarRequestObject>() {
    public int compare(HarRequestObject o1, HarRequestObject o2) { return Long.compare(o2.blocked, o1.blocked); }
  };

  public String getHostName() { return hostName; }
  public void setHostName(String hostName) { this.hostName = hostName; }
  public String getFileName() { return fileName; }
  public void setFileName(String fileName) { this.fileName = fileName; }
  public String getUrl() { return url; }
  public void setUrl(String url) { this.url = url; }
  public String getMimeType() { return mimeType; }
  public void setMimeType(String mimeType) { this.mimeType = mimeType; }
  public int getStatus() { return status; }
  public void setStatus(int status) { this.status = status; }
  public long getFileSize() { return fileSize; }
  public void setFileSize(long fileSize) { this.fileSize = fileSize; }
  public int getCache() { return cache; }
  public void setCache(int cache) { this.cache = cache; }
  public long getBlocked() { return blocked; }
  public void setBlocked(long blocked) { this.blocked = blocked; }
  public long getDnsLookUp() { return dnsLookUp; }
  public void setDnsLookUp(long dnsLookUp) { this.dnsLookUp = dnsLookUp; }
  public long getInitialConnection() { return initialConnection; }
  public void setInitialConnection(long initialConnection) { this.initialConnection = initialConnection; }
  public long getSend() { return send; }
  public void setSend(long send) { this.send = send; }
  public long getWait() { return wait; }
  public void setWait(long wait) { this.wait = wait; }
  public long getContentDownload() { return contentDownload; }
  public void setContentDownload(long contentDownload) { this.contentDownload = contentDownload; }
  public long getTotalTime() { return totalTime; }
  public void setTotalTime(long totalTime) { this.totalTime = totalTime; }
}
