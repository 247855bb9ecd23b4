package pac1.Bean.GraphName;

/**
 * Graph names of a test run's latest partition and GDF version, for lookups by group.
 */
public class GraphNameProcessor
{
  private GraphNames graphNames;

  public GraphNameProcessor(int testRun)
  {
    graphNames = new GraphNames(testRun);
  }

  /** Vector names of the group (present ones), null for an unknown group. */
  public String[] getVectorNamesOfGroupByGroupId(int groupId)
  {
    return graphNames.getVectorNamesArrByGroupId(groupId);
  }
}
