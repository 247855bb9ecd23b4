package pac1.Bean;

import java.io.Serializable;
import java.util.Vector;

/**
 * The graph definitions of a test run's active partition and GDF version, as sent to a client: the
 * GDF and PDF records, and whether a diff of the previous version is available.
 */
public class GDFInfoDTO implements Serializable
{
  private static final long serialVersionUID = 1L;

  private int testRun = -1;
  private String activePartitionDirName;
  private int currentGDFVersion;
  private String[][] testRunGDFDataList;
  private Vector testRunPDFDataList;
  private boolean diffFileAvailable;

  public GDFInfoDTO()
  {
  }

  public int getTestRun()
  {
    return testRun;
  }

  public void setTestRun(int testRun)
  {
    this.testRun = testRun;
  }

  public String getActivePartitionDirName()
  {
    return activePartitionDirName;
  }

  public void setActivePartitionDirName(String activePartitionDirName)
  {
    this.activePartitionDirName = activePartitionDirName;
  }

  public int getCurrentGDFVersion()
  {
    return currentGDFVersion;
  }

  public void setCurrentGDFVersion(int currentGDFVersion)
  {
    this.currentGDFVersion = currentGDFVersion;
  }

  public String[][] getTestRunGDFDataList()
  {
    return testRunGDFDataList;
  }

  public void setTestRunGDFDataList(String[][] testRunGDFDataList)
  {
    this.testRunGDFDataList = testRunGDFDataList;
  }

  public Vector getTestRunPDFDataList()
  {
    return testRunPDFDataList;
  }

  public void setTestRunPDFDataList(Vector testRunPDFDataList)
  {
    this.testRunPDFDataList = testRunPDFDataList;
  }

  public boolean isDiffFileAvailable()
  {
    return diffFileAvailable;
  }

  public void setDiffFileAvailable(boolean diffFileAvailable)
  {
    this.diffFileAvailable = diffFileAvailable;
  }
}
