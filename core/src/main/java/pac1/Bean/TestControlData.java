package pac1.Bean;

import java.io.Serializable;

/**
 * Control state of a running test run that the server sends to the client with each data packet:
 * whether the run is paused, whether its GDF (graph definition) changed and to which partition file
 * version, the active partition and the time the state was last updated.
 */
public class TestControlData implements Serializable
{
  private static final long serialVersionUID = 4218376254016209117L;

  private boolean isPaused = false;
  private boolean isGDFChanged = false;
  private int versionNumber = 0;
  private String activeParitionName = "";
  private long curTime = 0;

  public boolean isPaused()
  {
    return isPaused;
  }

  public void setIsPaused(boolean isPaused)
  {
    this.isPaused = isPaused;
  }

  public boolean isGDFChanged()
  {
    return isGDFChanged;
  }

  public void setGDFChanged(boolean isGDFChanged)
  {
    this.isGDFChanged = isGDFChanged;
  }

  public int getVersionNumber()
  {
    return versionNumber;
  }

  public void setVersionNumber(int versionNumber)
  {
    this.versionNumber = versionNumber;
  }

  public String getActiveParitionName()
  {
    return activeParitionName;
  }

  public void setActiveParitionName(String activeParitionName)
  {
    this.activeParitionName = activeParitionName;
  }

  public long getCurTime()
  {
    return curTime;
  }

  public void setCurTime(long curTime)
  {
    this.curTime = curTime;
  }

  /**
   * Copies every field of src into dest.
   */
  public static void copyData(TestControlData src, TestControlData dest)
  {
    if(src == null || dest == null)
      return;

    dest.isPaused = src.isPaused;
    dest.isGDFChanged = src.isGDFChanged;
    dest.versionNumber = src.versionNumber;
    dest.activeParitionName = src.activeParitionName;
    dest.curTime = src.curTime;
  }

  public String toString()
  {
    return "isPaused = " + isPaused + ", isGDFChanged = " + isGDFChanged + ", versionNumber = " + versionNumber + ", activeParitionName = " + activeParitionName + ", curTime = " + curTime;
  }
}
