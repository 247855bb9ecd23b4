package pac1.Bean;

import java.io.File;
import java.util.HashMap;

import pac1.Bean.GraphName.GraphNameUtils;

/**
 * The test runs under the work path (webapps/logs/TR&lt;n&gt;) with their summaries (see Scenario).
 */
public class TestRunInfoUtils
{
  private static String className = "TestRunInfoUtils";

  public TestRunInfoUtils()
  {
  }

  /** Information of the test run, from its summary.top and its directory. */
  public static TestRunInfo getTestRunInfo(int testRun)
  {
    TestRunInfo info = new TestRunInfo(testRun);
    info.setTestName(Scenario.getTestName(testRun));
    info.setScenarioPath(Scenario.getScenarioName(testRun));
    info.setTRStartTime(Scenario.getTestRunStartTime(testRun));
    if(!"NA".equals(info.getTRStartTime()))
      info.setTRStartTimeStamp(ExecutionDateTime.convertFormattedDateToMilliscond(info.getTRStartTime(), "MM/dd/yy HH:mm:ss", null));
    info.setTRDuration(Scenario.getTestDuration(testRun));
    info.setPartitionType(TestRunDataType.getTestRunPartitionType(testRun));
    info.setNCTest(new File(GraphNameUtils.getTestRunPath(testRun) + "/NetCloud").isDirectory());
    return info;
  }

  /** Every test run under the work path, by its number (as a string). */
  public HashMap<String, TestRunInfo> getTestRunInfo()
  {
    HashMap<String, TestRunInfo> map = new HashMap<String, TestRunInfo>();
    File[] dirs = new File(Config.getWorkPath() + "/webapps/logs").listFiles();
    if(dirs == null)
      return map;
    for(File dir : dirs)
      if(dir.isDirectory() && dir.getName().matches("TR\\d+"))
      {
        int testRun = Integer.parseInt(dir.getName().substring(2));
        map.put(testRun + "", getTestRunInfo(testRun));
      }
    return map;
  }
}
