package pac1.Bean.dashboard.data;

import pac1.Bean.Log;
import pac1.Bean.PartitionDataProperties;

/**
 * Keeps the partitions' properties up to date with the GDF versions seen in a running test.
 */
public class TestRunGDFUtils
{
  private static String className = "TestRunGDFUtils";

  /** Adds the GDF version (seen at absTime in the partition) to the partition's versions if new. */
  public static void updatePartitionGDFInfo(int testRun, String partitionName, int gdfVersion, long absTime, PartitionDataProperties partitionProp, int prevGDFVersion)
  {
    if(partitionProp == null)
      return;
    if(!partitionProp.getArrPartitionSequenceFileList().contains(gdfVersion))
    {
      partitionProp.getArrPartitionSequenceFileList().add(gdfVersion);
      Log.debugLog(className, "updatePartitionGDFInfo", "", "", "Test run " + testRun + ", partition " + partitionName + ": GDF version " + gdfVersion + " (previous " + prevGDFVersion + ") from " + absTime);
    }
  }
}
