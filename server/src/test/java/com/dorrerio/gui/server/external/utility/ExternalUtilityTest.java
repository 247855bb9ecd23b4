/*
 * Checks two ExternalUtility steps against hand-built tier mappings, with no server or database.
 * The first test links graph Calls to the vector AppTier>Login in a tier map and a transaction
 * info. It tags a response metric with that same vector and passes everything to
 * getTransJSONDataDTO. It then reads the graph stats placed on the first tier of the filled DTO.
 * The second test gives createTSDBContext one metric structure and reads the single graph context
 * it writes into the request.
 */
package com.dorrerio.gui.server.external.utility;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;

import com.dorrerio.gui.server.external.dto.MetricDTOStructure;
import com.dorrerio.gui.server.kpi.service.params.TransInfoQueryParam;
import com.dorrerio.tsdb.dto.common.SubjectContext;
import com.dorrerio.tsdb.dto.common.SubjectTags;
import com.dorrerio.tsdb.dto.data.DataContextRequestDTO;
import com.dorrerio.tsdb.dto.data.DataResponseDTO;
import com.dorrerio.tsdb.dto.data.ResponseData;
import com.dorrerio.tsdb.dto.data.ResponseGraphData;
import com.dorrerio.tsdb.dto.data.ResponseMetricData;

import pac1.Bean.KPI.dto.BTStats;
import pac1.Bean.KPI.dto.MappedGraphsInfo;
import pac1.Bean.KPI.dto.MappedTierInfo;
import pac1.Bean.KPI.dto.TransInfoJSONDataDTO;
import pac1.Bean.TierMap;
import pac1.Bean.TierTransGraphEntity;
import pac1.Bean.TierTransactionInfo;

public class ExternalUtilityTest
{
  /** Tier AppTier's graph "Calls" over its transaction vector AppTier>Login, asked for with no transaction. */
  @Test
  public void graphOfATierAskedWithoutTransactionsCarriesItsStats()
  {
    // Graph Calls lists a single vector. The response metric built below carries the same name as
    // its subject tag, and the expected stats rely on that match.
    TierTransGraphEntity calls = new TierTransGraphEntity();
    calls.setListBTVectors(new ArrayList<String>(Arrays.asList("AppTier>Login")));
    // The transaction info keys its graph entities by graph name. Calls is also the key under
    // which the tier map holds the graph's mapping info.
    TierTransactionInfo transactionInfo = new TierTransactionInfo();
    transactionInfo.setHmGraphEntity(new HashMap<String, TierTransGraphEntity>());
    transactionInfo.getHmGraphEntity().put("Calls", calls);
    MappedGraphsInfo graphInfo = new MappedGraphsInfo();
    graphInfo.setListMappedTierInfo(new ArrayList<MappedTierInfo>(Arrays.asList(new MappedTierInfo())));
    // AppTier is the only tier, so the filled DTO is expected to hold it at index 0.
    TierMap tierMap = new TierMap();
    tierMap.setTierList(new ArrayList<String>(Arrays.asList("AppTier")));
    tierMap.setHmGraphsInfo(new HashMap<String, MappedGraphsInfo>());
    tierMap.getHmGraphsInfo().put("Calls", graphInfo);
    TierMappingStructure mapping = new TierMappingStructure(null, null, null, "1234");
    // Both structures go in under the tier name AppTier. getTierMappingMap and
    // getHmTierTransactionInfo must already return maps, since the test puts into them without
    // creating them.
    mapping.getTierMappingMap().put("AppTier", tierMap);
    mapping.getHmTierTransactionInfo().put("AppTier", transactionInfo);

    SubjectTags tag = new SubjectTags();
    tag.setsName("AppTier>Login");
    ResponseMetricData metric = new ResponseMetricData();
    metric.setSubject(new SubjectContext());
    metric.getSubject().setTags(new ArrayList<SubjectTags>(Arrays.asList(tag)));
    // The average samples 2, 4 and 6 have a mean of 4, the value expected later for the graph.
    metric.setAvg(new double[] { 2, 4, 6 });
    ResponseGraphData graphData = new ResponseGraphData();
    graphData.setData(new ArrayList<ResponseMetricData>(Arrays.asList(metric)));
    DataResponseDTO response = new DataResponseDTO();
    response.setGrpData(new ResponseData());
    // getMFrequency must already return a list on a fresh ResponseData, since the graph data is
    // added to it directly.
    response.getGrpData().getMFrequency().add(graphData);

    TransInfoJSONDataDTO transDTO = new TransInfoJSONDataDTO();
    // A default TransInfoQueryParam names no transaction. The test reads the DTO it passed in and
    // ignores any return value.
    new ExternalUtility().getTransJSONDataDTO(mapping, transDTO, new TransInfoQueryParam(), response);
    ArrayList<BTStats> graphs = transDTO.getTiers().get(0).getGraphs();
    // Exactly one BTStats entry is expected: one graph whose single vector matched the metric.
    assertEquals(1, graphs.size());
    assertEquals("Calls", graphs.get(0).getGraphName());
    // Compared with a tolerance of 0.001 because the average is a double.
    assertEquals(4, graphs.get(0).getAvg(), 0.001);
  }

  /** A tier map of one tier whose metric is graph 3 of group 10001: the request gets its context. */
  @Test
  public void tsdbContextIsSetOnTheRequest()
  {
    // Only an empty DTO and -1 are given to the constructor. The tier map is set afterwards, with
    // AppTier mapped to a blank TierMap.
    TierGroupGraphMapping tierGroups = new TierGroupGraphMapping(new TransInfoJSONDataDTO(), null, -1, null);
    tierGroups.setTierMap(new HashMap<String, TierMap>());
    tierGroups.getTierMap().put("AppTier", new TierMap());
    MetricDTOStructure metric = new MetricDTOStructure();
    metric.setGroupId(10001);
    metric.setGraphId((short) 3);
    metric.setVecName("AppTier>Server1");
    TierMappingStructure mapping = new TierMappingStructure(null, null, null, "1234");
    // A single metric structure, so the request is expected to end with exactly one graph context.
    mapping.setMetricStructure(new ArrayList<MetricDTOStructure>(Arrays.asList(metric)));
    DataContextRequestDTO request = new DataContextRequestDTO();
    // createTSDBContext is static and writes into the request passed in. The null argument is left
    // unset for this test.
    ExternalUtility.createTSDBContext(tierGroups, request, null, mapping);
    assertEquals(1, request.getDataCtx().getgCtx().length);
    // The metric's graph id 3 must come out as the measure's metric id, and its group id 10001 as
    // the measure's group id.
    assertEquals(3, request.getDataCtx().getgCtx()[0].getMeasure().getMetricId());
    assertEquals(10001, request.getDataCtx().getgCtx()[0].getMeasure().getMgId());
  }
}
