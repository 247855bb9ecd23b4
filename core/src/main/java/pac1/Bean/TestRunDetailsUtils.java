package pac1.Bean;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The test runs under the work path as TestRunDetailsDTOs (see TestRunInfoUtils).
 */
public class TestRunDetailsUtils
{
  /** Test runs under the work path, latest (highest number) first. */
  public static ArrayList<TestRunDetailsDTO> getfilterArrayListOfTestRundeails()
  {
    return getfilterArrayListOfTestRundeails(false);
  }

  /** As above; with onlyPartitioned only the test runs that keep their data in partitions. */
  public static ArrayList<TestRunDetailsDTO> getfilterArrayListOfTestRundeails(boolean onlyPartitioned)
  {
    ArrayList<Integer> numbers = new ArrayList<Integer>();
    for(String testRun : new TestRunInfoUtils().getTestRunInfo().keySet())
      numbers.add(Integer.parseInt(testRun));
    Collections.sort(numbers, Collections.reverseOrder());
    ArrayList<TestRunDetailsDTO> list = new ArrayList<TestRunDetailsDTO>();
    for(Integer testRun : numbers)
    {
      if(onlyPartitioned && TestRunDataType.getTestRunPartitionType(testRun) <= 0)
        continue;
      TestRunDetailsDTO dto = new TestRunDetailsDTO();
      dto.setTestRun(testRun);
      list.add(dto);
    }
    return list;
  }

  /** The latest test run of the list (null if empty); in continuous mode only a partitioned one. */
  public static TestRunDetailsDTO getLatestRunDetailsObj(ArrayList<TestRunDetailsDTO> list, boolean isContinuousMode)
  {
    if(list == null)
      return null;
    for(TestRunDetailsDTO dto : list)
      if(!isContinuousMode || TestRunDataType.getTestRunPartitionType(dto.getTestRun()) > 0)
        return dto;
    return null;
  }
}
