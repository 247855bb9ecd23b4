/*
 * Feeds two tier nodes of group G into EDTierNodeBTJSONData and checks that postProcess merges
 * them into one node per group. The merge sums TPS, weights response time by TPS and keeps the top
 * transactions. The helper node calls deepCopyDataObj before each node is added, and the test
 * confirms that the tier's own TierBTTableData objects keep their figures.
 */
package pac1.Bean.execDashboard;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import pac1.Bean.execDashboard.EDTierNodeBTDTO.TierBTTableData;
import pac1.Bean.execDashboard.EDTierNodeBTJSONData.EDTierNode;

/** The business transaction table joins the tiers of a group and keeps the top transactions. */
public class EDTierNodeBTKpigenTest
{
  private static EDTierNode node(String tier, String group, TierBTTableData... data)
  {
    EDTierNode node = new EDTierNode();
    node.setTierName(tier);
    node.setGroupName(group);
    node.setIsTPS(0);
    for(TierBTTableData item : data)
      node.getData().add(item);
    node.deepCopyDataObj();
    return node;
  }

  @Test
  public void groupSumsTPSWeightsResponseAndKeepsTopN()
  {
    TierBTTableData stored = new TierBTTableData("Login", 10, 1.0, true);
    EDTierNodeBTJSONData table = new EDTierNodeBTJSONData();
    table.addEDTierNode(node("T1", "G", stored, new TierBTTableData("Search", 1, 5.0, true)));
    table.addEDTierNode(node("T2", "G", new TierBTTableData("Login", 30, 2.0, true), new TierBTTableData("Checkout", 5, 3.0, true)));

    // With 2 kept, Login at 40 TPS and Checkout at 5 remain, and Search at 1 drops out.
    table.postProcess(2);
    table.roundOffValues();

    assertEquals(1, table.getEDTierNodes().size());
    EDTierNode group = table.getEDTierNodes().get(0);
    assertEquals("G", group.getTierName());
    assertEquals(2, group.getData().size());
    assertEquals("Login", group.getData().get(0).getBtName());
    assertEquals(40, group.getData().get(0).getTps(), 0);
    // Login's response time is (10 × 1.0 + 30 × 2.0) / 40 = 1.75.
    assertEquals(1.75, group.getData().get(0).getRes(), 0);
    assertEquals("Checkout", group.getData().get(1).getBtName());
    // the tier's stored figures stay as they were
    assertEquals(10, stored.getTps(), 0);
  }
}
