package pac1.Bean;

import java.io.Serializable;

/**
 * A test run held in the server's cache of offline test runs, with when it was last used.
 */
public class TestRunDataExt implements Serializable
{
  private static final long serialVersionUID = 1L;

  private TestRunData objTestRundata;
  private long last_Access_Time = System.currentTimeMillis();

  public TestRunDataExt()
  {
  }

  public TestRunData getObjTestRundata()
  {
    return objTestRundata;
  }

  public void setObjTestRundata(TestRunData objTestRundata)
  {
    this.objTestRundata = objTestRundata;
  }

  public long getLast_Access_Time()
  {
    return last_Access_Time;
  }

  public void setLast_Access_Time(long last_Access_Time)
  {
    this.last_Access_Time = last_Access_Time;
  }
}
