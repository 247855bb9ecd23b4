/*
 * Checks how the shipped test run 1234 is read. GraphNames gives the layout of groups, graphs and
 * vectors in a data packet, and TestRunData gives the packets and the statistics over the whole
 * run, time windows and per-minute samples. Further tests compute a derived graph from a formula
 * and pick the graphs correlated with the vusers baseline. Before any test runs the work path
 * defaults to ../work, and every test builds its own GraphNames or TestRunData from that same run.
 */
package pac1.Bean;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import pac1.Bean.GraphName.GraphNames;

/**
 * Reads the test run shipped under work/ (TR1234: 4 groups, 30 packets of 10 s) through
 * GraphNames and TestRunData.
 */
public class ShippedTestRunDataTest
{
  /**
   * Number of the test run shipped under the work path; every lookup here uses it.
   */
  private static final int TEST_RUN = 1234;

  @BeforeClass
  public static void setWorkPath()
  {
    if(System.getProperty("work.path") == null)
      System.setProperty("work.path", "../work");
  }

  @Test
  public void graphNamesPlaceEveryGraphInThePacket()
  {
    GraphNames graphNames = new GraphNames(TEST_RUN);
    assertEquals("20240101100000", graphNames.getPartitionDirName());
    assertEquals(9, graphNames.getTotalNumOfGroups());
    assertEquals(7 + 27, graphNames.getTotalNumOfGraphs());
    assertEquals(10000, graphNames.getInterval());
    // header 8, group 1: 2 values, group 102: 3 vectors of 5 values, group 10001: 2, group 10028: 3 x 2, then the
    // DB monitoring groups of one source: 8 + 8 + 4 + 6 + 1
    assertEquals((8 + 2 + 15 + 2 + 6 + 27) * 8, graphNames.getSizeOfMsgData());
    // The index counts doubles from the packet start. After 8 header values, 2 of group 1 and 5 of
    // the vector Login come the 4 values of Search's graph 1, which puts Search's graph 2 at 19.
    assertEquals(8 + 2 + 5 + 4, graphNames.getGraphDataIdxByGrpIdGraphIdVecName(102, 2, "Search"));
    // The lookup returns -1 both for a vector the group lacks and for a graph id the group lacks.
    assertEquals(-1, graphNames.getGraphDataIdxByGrpIdGraphIdVecName(102, 2, "Logout"));
    assertEquals(-1, graphNames.getGraphDataIdxByGrpIdGraphIdVecName(1, 9, "NA"));
    assertArrayEquals(new String[]{"AppTier>Server1", "AppTier>Server2"}, graphNames.getVectorNamesArrByGroupId(10001));
    assertEquals("Tier>Server", graphNames.getHirarchicalComponentByGroupId(10001));
    assertEquals(GraphNames.DATA_TYPE_TIMES, graphNames.getDataTypeNum(102, 1));
    assertEquals(3, graphNames.getPdfNames().getArrSlabsInfoByPDFId(graphNames.getPDFIdByGraphUniqueKeyDTO(new GraphUniqueKeyDTO(102, 1, "Login", graphNames))).length);
    // There is one key per graph and vector, 43 in all.
    assertEquals(2 + 6 + 2 + 6 + 27, graphNames.getGraphUniqueKeyDTO().length);
    assertFalse(graphNames.isGroupIdExist(4));
  }

  @Test
  public void testRunDataAveragesTheWholeScenario()
  {
    TestRunData testRunData = new TestRunData(TEST_RUN, null);
    assertNull(testRunData.errorMsg);
    assertEquals(30, testRunData.getTestRunPacketCacheObj().getArrDataPackets().length);
    TimeBasedTestRunData tbtrd = testRunData.getDefaultTimeBasedTestRunData();
    assertEquals(30, tbtrd.getDataItemCount());
    assertTrue(testRunData.isTestRunIsOver());

    GraphStats vusers = tbtrd.getGraphStatByGraphUniqueKeyDTO(new GraphUniqueKeyDTO(1, 1, "NA", testRunData.graphNames));
    assertEquals(10, vusers.getMinData(), 1e-9);
    assertEquals(39, vusers.getMaxData(), 1e-9);
    // Vusers rise from 10 to 39 across the 30 packets, so the average is (10 + 39) / 2 = 24.5.
    assertEquals(24.5, vusers.getAvgData(), 1e-9);
    assertEquals(30, vusers.getCount());

    // 5 transactions a packet; response time 0.4 + 0.05 * (i % 4) over 30 packets
    GraphStats login = tbtrd.getGraphStatByGraphUniqueKeyDTO(new GraphUniqueKeyDTO(102, 1, "Login", testRunData.graphNames));
    // The count sums the transactions: 5 per packet over 30 packets gives 150.
    assertEquals(150, login.getCount());
    // Over i = 0..29 the term i % 4 sums to 43: seven full cycles of 0+1+2+3 make 42, and i = 28
    // and 29 add 0 and 1.
    assertEquals(0.4 + 0.05 * 43 / 30, login.getAvgData(), 1e-9);
    assertEquals(0.32, login.getMinData(), 1e-9);
  }

  @Test
  public void windowsAndGranularitySelectAndAverageSamples()
  {
    TestRunData testRunData = new TestRunData(TEST_RUN, new TestRunDataType(1, -1, 1, "NA", "NA", false, false));
    TimeBasedTestRunData lastMinute = testRunData.getTimeBasedTestRunDataByKey("Last_1_Minutes");
    // One minute of 10 s packets is 6 samples.
    assertEquals(6, lastMinute.getDataItemCount());
    assertTrue(lastMinute.isMovingGraph());

    TestRunData perMinute = new TestRunData(TEST_RUN, new TestRunDataType(0, 60, -1, "NA", "NA", false, true));
    TimeBasedTestRunData tbtrd = perMinute.getTimeBasedTestRunDataByKey("WholeScenario_60");
    // With 60 s granularity, the 30 packets of 10 s fold into 5 samples.
    assertEquals(5, tbtrd.getDataItemCount());
    GraphUniqueKeyDTO vusers = new GraphUniqueKeyDTO(1, 1, "NA", perMinute.graphNames);
    // first minute holds packets 0..5: 10..15
    assertEquals(12.5, tbtrd.getGraphDataLastByGraphAndIndex(vusers, 0), 1e-9);
  }

  @Test
  public void derivedGraphsAreComputedFromTheirSourceGraphs()
  {
    TestRunData testRunData = new TestRunData(TEST_RUN, null);
    StringBuffer errMsg = new StringBuffer();
    java.util.ArrayList<String> parsed = ParseDerivedExp.getParsedDerivedExpList("SUM({Transactions}{Transactions Completed/Sec}[ALL]) / {Vusers Info}{Running Vusers}[NA]", errMsg, testRunData.graphNames);
    // Group and graph names resolve to ids, and [ALL] expands to every vector of group 102: Login,
    // Search and Checkout.
    assertEquals("SUM({102}{2}[Login],{102}{2}[Search],{102}{2}[Checkout]) / {1}{1}[NA]", parsed.get(0));
    // An unknown graph name makes the parse return null.
    assertNull(ParseDerivedExp.getParsedDerivedExpList("{Transactions}{No Such Graph}[Login]", errMsg, testRunData.graphNames));

    DerivedDataDTO derivedDataDTO = new DerivedDataDTO();
    derivedDataDTO.setArrDerivedGraphFormula(new String[]{"{1}{1}[NA] * 2 - {102}{2}[Login]"});
    derivedDataDTO.setArrDerivedGraphName(new String[]{"Twice Vusers less Login rate"});
    // The derived graph is looked up again later by this number.
    derivedDataDTO.setArrDerivedGraphNumber(new int[]{250001});
    TestRunDataType type = new TestRunDataType();
    TimeBasedTestRunData tbtrd = new TimeBasedTestRunData(testRunData, type.getHMapKey(), type);
    // The derived DTO is passed into this call, and the derived graph's statistics are then read
    // from tbtrd.
    testRunData.getTBTRDFromCache(tbtrd, type, -1, 0, 0, new GraphUniqueKeyDTO[0], derivedDataDTO);
    GraphStats stats = tbtrd.getGraphStatsForDerivedGraphNumber(250001);
    // vusers 10..39 (avg 24.5), Login rate 0.5 every packet
    assertEquals(2 * 24.5 - 0.5, stats.getAvgData(), 1e-9);
    // The derived graph has one sample per packet, so 30.
    assertEquals(30, stats.getCount());
  }

  @Test
  public void correlationFindsTheGraphsThatRiseWithTheBaseline()
  {
    TestRunData testRunData = new TestRunData(TEST_RUN, null);
    CorrelationRequestDTO request = new CorrelationRequestDTO();
    request.setStartTime("NA");
    request.setEndTime("NA");
    request.setCorrThreshold(90);
    request.setBaselineGraphUniqueKeyDTO(new GraphUniqueKeyDTO(1, 1, "NA", testRunData.graphNames));
    request.setArrGraphUniqueKeyDTO(new GraphUniqueKeyDTO[]{new GraphUniqueKeyDTO(10028, 3, "AppTier>Server1>/", testRunData.graphNames),
        new GraphUniqueKeyDTO(10028, 4, "AppTier>Server1>/", testRunData.graphNames), new GraphUniqueKeyDTO(10001, 1, "AppTier>Server1", testRunData.graphNames)});
    // getCorrelatedData writes its status and the selected graphs back into the request, which is
    // why the request is read afterwards.
    new PartitionInfoUtils().getCorrelatedData(request, testRunData);
    assertTrue(request.isSuccessful());
    // disk used rises with the vusers; available falls (anti-correlated); CPU repeats every 5 packets
    assertEquals(1, request.getArrProcessedGraphDTOList().size());
    assertEquals(3, request.getArrProcessedGraphDTOList().get(0).getGraphId());
    request.setIncludeAntiFlag(true);
    new PartitionInfoUtils().getCorrelatedData(request, testRunData);
    // Including anti-correlated graphs adds graph 4, while the CPU graph still misses the
    // threshold.
    assertEquals(2, request.getArrProcessedGraphDTOList().size());
  }
}
