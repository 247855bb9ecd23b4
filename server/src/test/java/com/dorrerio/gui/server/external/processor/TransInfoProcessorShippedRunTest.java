package com.dorrerio.gui.server.external.processor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.dorrerio.gui.server.external.utility.TierGroupGraphMapping;
import com.dorrerio.tsdb.dto.common.Duration;
import com.dorrerio.tsdb.dto.data.DerivedCtx;
import com.dorrerio.tsdb.dto.data.GraphContext;
import com.dorrerio.tsdb.dto.data.Variable;

import pac1.Bean.Config;
import pac1.Bean.DashboardConfig;
import pac1.Bean.DashboardConfigProperties;
import pac1.Bean.KPI.dto.MappedTierInfo;
import pac1.Bean.KPI.dto.TransInfoJSONDataDTO;

/**
 * Derived context of the transaction info of the shipped test run 1234: the shipped tier group graph
 * mapping (every tier, two graphs of Transactions) over the run's Transactions vectors.
 */
public class TransInfoProcessorShippedRunTest
{
  private int mappingsOf(TierGroupGraphMapping mapping, String tier)
  {
    int count = 0;
    for(MappedTierInfo info : mapping.getNewlistTierGrp())
      if(info.getTierName().equals(tier))
        count++;
    return count;
  }

  private List<String> tiersOf(Variable variable)
  {
    List<String> tiers = new ArrayList<String>();
    for(GraphContext gCtx : variable.getgCtx())
      tiers.add(gCtx.getSubject().getTags().get(0).getValue());
    return tiers;
  }

  @Test
  public void eachTierEntryTakesOnlyTheMappingsOfItsTiers()
  {
    // the folder of the flow maps, as an installed server has it (the mapping is restored there from its backup)
    new File(Config.getWorkPath() + "/webapps/.flowmaps/default").mkdirs();
    TransInfoJSONDataDTO transDTO = new TransInfoJSONDataDTO();
    DashboardConfig config = new DashboardConfig();
    config.setDashboardConfigProp(DashboardConfigProperties.getConfigProp());
    TierGroupGraphMapping mapping = new TierGroupGraphMapping(transDTO, config, 1234, new Duration());
    assertNull(transDTO.getError());
    assertEquals(2, mappingsOf(mapping, "Login"));
    assertEquals(2, mappingsOf(mapping, "Search"));

    ArrayList<Integer> txGroups = new ArrayList<Integer>();
    txGroups.add(10245);
    DerivedCtx derived = new TransInfoProcessor().derivedDTOForBT(mapping, "Log*,Search", null, txGroups, null);
    List<Variable> variables = derived.getMetricExpression().get(0).getVariable();
    assertEquals(2, variables.size());
    assertEquals("[Login, Login]", tiersOf(variables.get(0)).toString());
    assertEquals("[Search, Search]", tiersOf(variables.get(1)).toString());
  }
}
