/*
 * Checks how GraphNames chooses the compare members of the vector AppTier>Server1 in group 10001,
 * given an operator string and a list of regexes. The helper members builds the request DTO,
 * compiles the patterns and asks for the members, starting from the group's first graph. Each
 * assertion then reads the panel lists off the returned DTO, which is null when nothing matches.
 */
package pac1.Bean.GraphName;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Test;

import pac1.Bean.CompareMemberDTO;
import pac1.Bean.GraphUniqueKeyDTO;

/**
 * Compare members (advanced compare of the left pane tree) over the shipped test run, whose group 10001
 * has the vectors AppTier>Server1 and AppTier>Server2.
 */
public class GraphNamesCompareMembersTest
{
  @BeforeClass
  public static void setWorkPath()
  {
    if(System.getProperty("work.path") == null)
      System.setProperty("work.path", "../work");
  }

  /**
   * The patterns are compiled in the order given into the array that is passed on. isLeaf decides
   * whether each member brings one graph or every graph of the group.
   */
  private static CompareMemberDTO members(GraphNames graphNames, String operators, boolean isLeaf, String... patterns)
  {
    CompareMemberDTO dto = new CompareMemberDTO();
    dto.setOperators(operators);
    Pattern[] arr = new Pattern[patterns.length];
    for(int i = 0; i < patterns.length; i++)
      arr[i] = Pattern.compile(patterns[i]);
    // The request starts from the first graph id of group 10001, so the result depends on the
    // order of the group's graphs.
    short graphId = graphNames.getGraphIdArrayByGroupId(10001)[0];
    return graphNames.getGraphNumArrCompareGroup(new GraphUniqueKeyDTO(10001, graphId, "AppTier>Server1", graphNames), dto, isLeaf, arr);
  }

  @Test
  public void everyServerOfTheSameTierIsAMember()
  {
    GraphNames graphNames = new GraphNames(1234);
    // A pattern on the server level with Same on the tier matches both servers. That gives two
    // panels, and as a leaf each panel holds one graph.
    CompareMemberDTO dto = members(graphNames, "Pattern#$*>Same#$AppTier", true, ".*", ".*");
    assertEquals(2, dto.getListOfGraphPanels().size());
    assertEquals("AppTier>Server2", dto.getListOfGraphPanels().get(1).get(0).getVectorName());
    assertEquals(1, dto.getListOfGraphPanels().get(0).size());

    // a group node brings every graph of the group for each member
    dto = members(graphNames, "Same#$Server2>Same#$AppTier", false, ".*", ".*");
    assertEquals(1, dto.getListOfGraphPanels().size());
    assertEquals(graphNames.getGraphIdArrayByGroupId(10001).length, dto.getListOfGraphPanels().get(0).size());

    // The pattern *1 with the regex .*1 keeps only Server1, so there is one panel. A Same name the
    // run lacks gives null.
    assertEquals(1, members(graphNames, "Pattern#$*1>Same#$AppTier", true, ".*", ".*1").getListOfGraphPanels().size());
    assertNull(members(graphNames, "Same#$Server9>Same#$AppTier", true, ".*", ".*"));
  }
}
