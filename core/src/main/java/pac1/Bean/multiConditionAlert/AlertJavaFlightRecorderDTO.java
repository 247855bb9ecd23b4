/*
 * Serializable holder for a flight recorder action's settings: a file size, an output path, a time
 * out and sTime. Each numeric setting is carried with its own prefix string. Getters and setters
 * only store and return values; nothing here checks ranges, units or null.
 */
package pac1.Bean.multiConditionAlert;

import java.io.Serializable;

/**
 * The Java flight recorder action: how long to record, the most file size, where to write and the time out.
 */
public class AlertJavaFlightRecorderDTO implements Serializable
{
  private static final long serialVersionUID = 1L;
  private int fileSize;
  private String fileSizePrefix;
  private String path;
  private int timeOut;
  private String timeOutPrefix;
  /**
   * The accessors for this field are named getsTime and setsTime, after the field name as written.
   */
  private int sTime;
  private String sTimePrefix;

  public int getFileSize()
  {
    return fileSize;
  }

  public void setFileSize(int fileSize)
  {
    this.fileSize = fileSize;
  }

  public String getFileSizePrefix()
  {
    return fileSizePrefix;
  }

  public void setFileSizePrefix(String fileSizePrefix)
  {
    this.fileSizePrefix = fileSizePrefix;
  }

  public String getPath()
  {
    return path;
  }

  public void setPath(String path)
  {
    this.path = path;
  }

  public int getTimeOut()
  {
    return timeOut;
  }

  public void setTimeOut(int timeOut)
  {
    this.timeOut = timeOut;
  }

  public String getTimeOutPrefix()
  {
    return timeOutPrefix;
  }

  public void setTimeOutPrefix(String timeOutPrefix)
  {
    this.timeOutPrefix = timeOutPrefix;
  }

  public int getsTime()
  {
    return sTime;
  }

  public void setsTime(int sTime)
  {
    this.sTime = sTime;
  }

  public String getsTimePrefix()
  {
    return sTimePrefix;
  }

  public void setsTimePrefix(String sTimePrefix)
  {
    this.sTimePrefix = sTimePrefix;
  }

}
