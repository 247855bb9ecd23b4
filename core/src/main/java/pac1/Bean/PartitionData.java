package pac1.Bean;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The partitions of a running test run and their properties, so that a restarted reader (the alert
 * engine) knows which partitions the test has written so far.
 */
public class PartitionData
{
  private String className = "PartitionData";
  private int testRun;
  private byte debugLevel;
  private LinkedHashMap<String, PartitionDataProperties> hmPartitionProps = new LinkedHashMap<String, PartitionDataProperties>();

  public PartitionData(int testRun, byte debugLevel)
  {
    this.testRun = testRun;
    this.debugLevel = debugLevel;
  }

  /** Reads the properties of every partition of the test run written so far. */
  public void initToGetRestartedPartitionProps()
  {
    hmPartitionProps.clear();
    PartitionInfoUtils utils = new PartitionInfoUtils();
    ArrayList<Long> partitions = utils.getAllPartitionList(0, testRun);
    if (partitions == null)
      return;
    for (Long partition : partitions)
    {
      String name = String.valueOf(partition);
      PartitionDataProperties props = utils.getPartitionDataPropertiesFromPartitionDir(utils.getPartitionDirPath(name, testRun));
      if (props != null)
        hmPartitionProps.put(name, props);
    }
    if (debugLevel > 0)
      Log.debugLogAlways(className, "initToGetRestartedPartitionProps", "", "", "Test run " + testRun + ", partitions = " + hmPartitionProps.keySet());
  }

  public LinkedHashMap<String, PartitionDataProperties> getHmPartitionProps()
  {
    return hmPartitionProps;
  }
}
