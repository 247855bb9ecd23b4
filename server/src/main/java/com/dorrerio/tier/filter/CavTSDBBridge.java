package com.dorrerio.tier.filter;

import com.dorrerio.tsdb.adapter.TSDBAdapter;
import com.dorrerio.tsdb.dto.hierarchical.HierarchicalRequestDTO;
import com.dorrerio.tsdb.dto.hierarchical.HierarchicalResponseDTO;

import pac1.Bean.Log;

/**
 * Bridge from the tier filters to the time-series store: the vector hierarchy of a group, as the
 * TSDBAdapter answers it from the test run's graph definitions.
 */
public class CavTSDBBridge
{
  private static String className = "CavTSDBBridge";

  public HierarchicalResponseDTO getHierarchicalDTO(HierarchicalRequestDTO hierarchicalRequestDTO)
  {
    Log.debugLog(className, "getHierarchicalDTO", "", "", "Method called. mgId = " + hierarchicalRequestDTO.getMgId());
    return new TSDBAdapter().getHierarchicalDTO(hierarchicalRequestDTO);
  }
}
