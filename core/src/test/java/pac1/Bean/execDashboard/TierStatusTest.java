/*
 * Reads the end-to-end tier view of test run 1234 through ExtendedTierInfo. It then exercises
 * TierMerge on flow maps kept as files in a temporary folder: grouping tiers, renaming groups and
 * backends, renaming a flow map by its owner, and sharing. Each flow map test gets its own new
 * temporary directory, so no test sees another's files.
 */
package pac1.Bean.execDashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The tiers of the end-to-end view, from the shipped test run TR1234, and the groups of a flow map.
 */
public class TierStatusTest
{
  @BeforeClass
  public static void setWorkPath()
  {
    if(System.getProperty("work.path") == null)
      System.setProperty("work.path", "../work");
  }

  @Test
  public void tiersOfTheTestRunWithTheirServersAndGraphs()
  {
    ExtendedTierInfo info = new ExtendedTierInfo(1234);
    // AppTier is the only tier of the run.
    assertEquals(Arrays.asList("AppTier"), new ExtendedTierInfoJSONGenerator(info, "user", null, false, true).getAllTierName());
    ExtendedOneToOneTierInfo tier = info.getExtendedTierMap().get("AppTier");
    assertEquals(ExtendedTierInfo.TIER_SYSTEMSTATS_GROUPID, tier.getGroupID());
    // The CPU graph is looked up by its lower-cased name and holds one key for each of the two
    // servers.
    assertEquals(2, tier.getTierGraphDTOMap().get("cpu utilization (pct)").getGraphUniqueKeyDTOList().size());
    assertEquals(Arrays.asList("AppTier>Server1"), info.getBusinessTransactionMap().get("AppTier").getServerInstanceList().get("Server1").get("Server1"));
    // Group 10001's graph is listed as "name:group,graph".
    assertEquals(Arrays.asList("CPU Utilization (Pct):10001,1"), info.getJsonParser().getNonNdGrpGrph().get("10001"));
  }

  @Test
  public void groupsOfAFlowMap() throws Exception
  {
    File dir = Files.createTempDirectory("flowmaps").toFile();
    TierMerge tierMerge = new TierMerge(dir.getAbsolutePath());
    assertTrue(tierMerge.addGroupName("G1", "T1,T2", "fm"));
    // A second add under the name G1 is refused.
    assertFalse(tierMerge.addGroupName("G1", "T3", "fm"));
    assertTrue(tierMerge.renameGroupName("G1", "G2", "fm"));
    assertEquals("G2", tierMerge.getGroupList("fm"));
    tierMerge.renameBackend("T1", "Tier One", "fm", false);
    // After the backend rename, T1 appears as Tier One in the group's tier list.
    assertEquals("Tier One,T2", tierMerge.getGroupTierList(null, "fm", "T2", false));
    tierMerge.deleteGroupTierList("T1,T2", "fm", null, false);
    // Deleting the group's tiers leaves no group, so the list is empty.
    assertEquals("", tierMerge.getGroupList("fm"));
  }

  @Test
  public void aUserRenamesOnlyHisOwnFlowMap() throws Exception
  {
    File dir = Files.createTempDirectory("flowmaps").toFile();
    TierMerge tierMerge = new TierMerge(dir.getAbsolutePath());
    assertTrue(tierMerge.setTierCordinates("fm", "alice", "", "{}", "", "", "fm"));
    // Only alice saved fm, so bob's rename is refused and fm.json stays, while alice's rename
    // moves it to fm2.json.
    assertFalse(tierMerge.renameFlowMap("fm", "fm2", "bob", ""));
    assertTrue(new File(dir, "fm.json").exists());
    assertTrue(tierMerge.renameFlowMap("fm", "fm2", "alice", ""));
    assertTrue(new File(dir, "fm2.json").exists());
  }

  @Test
  public void sharingAMissingFlowMapMakesNone() throws Exception
  {
    File dir = Files.createTempDirectory("flowmaps").toFile();
    TierMerge tierMerge = new TierMerge(dir.getAbsolutePath());
    tierMerge.sharedFlowmapList("alice", "nosuchmap:bob", "");
    // Sharing a flow map that has no file does not create one.
    assertFalse(new File(dir, "nosuchmap.json").exists());
  }
}
