/*
 * Expands correlation input graphs into per-vector graph keys, then keeps only the keys the user's
 * privileges allow. Each input entry is handled by its vector name. "All" or "*" pulls every
 * vector from the GDF, and a name containing "PATTERN" is decoded and resolved against its group.
 * Any other name becomes one key as given. The privilege map from CommonUtils then decides which
 * expanded keys survive, and any exception makes the method return null.
 */
package com.dorrerio.gui.server.webdashboard.correlation.utils;

import com.dorrerio.gui.server.webdashboard.correlation.dto.CorrelationGraphInfoDTO;
import com.dorrerio.gui.server.webdashboard.correlation.dto.CorrelationInputsDTO;
import com.dorrerio.gui.server.webdashboard.dto.params.CorrelationBeanParam;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.PatternUtils;

public class CorrelationUtils
{
  private static final String className = "CorrelationUtils";

  /**This method is used to filter the graph info. Like handle *,All, Pattern matching
   * and keeps only the graphs the user has privilege for.
   * @param correlationInputsDTO
   * @param groupId
   * @param graphNames
   * @param correlationBeanParam
   * @return filtered graph keys, or null on error
   */
  public ArrayList<GraphUniqueKeyDTO> filterGraphs(CorrelationInputsDTO correlationInputsDTO, int groupId, GraphNames graphNames, CorrelationBeanParam correlationBeanParam)
  {
    try
    {
      if (ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "filterGraphs", "", "", "Method Called.");
      // graphKeys collects every expanded key before filtering; filteredGraphKeys is what is
      // returned.
      ArrayList<GraphUniqueKeyDTO> graphKeys = new ArrayList<GraphUniqueKeyDTO>();
      ArrayList<GraphUniqueKeyDTO> filteredGraphKeys = new ArrayList<GraphUniqueKeyDTO>();
      
      ArrayList<CorrelationGraphInfoDTO> arrGraphDTOList = correlationInputsDTO.getArrCorrelatedGraphDTO();
      
      // A null input list skips expansion entirely, so filtering runs on an empty list and returns
      // an empty result.
      if(arrGraphDTOList != null)
      {
        if (ModuleDebugLevel.webDashboardLogs > 0)
          Log.debugLogAlways(className, "filterGraphs", "", "", "Size of arrGraphDTOList = " + arrGraphDTOList.size());
        
        for(int i = 0 ; i < arrGraphDTOList.size(); i++)
        {
          if (ModuleDebugLevel.webDashboardLogs > 0)
            Log.debugLogAlways(className, "filterGraphs", "", "", "Graph = " + arrGraphDTOList.get(i));
          // The comparison is case-sensitive, so "all" falls through to the single-key branch as a
          // literal vector name.
          if(arrGraphDTOList.get(i).getVectorName().equals("All") || arrGraphDTOList.get(i).getVectorName().equals("*"))//if vector name is * or All, then get all vector from GDF file
          {
            //Get Vector Names from GDF file
            String[] arrVectorName = CommonUtils.getAllVectorNamesFromGDF("" + arrGraphDTOList.get(i).getGroupId(), "" + arrGraphDTOList.get(i).getGraphId(), graphNames);
            // A null array from the GDF adds no keys for this entry.
            if(arrVectorName != null)
            {
              if (ModuleDebugLevel.webDashboardLogs > 1)
                Log.debugLogAlways(className, "filterGraphs", "", "", "Length of vector names = " + arrVectorName.length);
              
              for(int j = 0 ; j < arrVectorName.length ; j++) //Parsing all vector names
              {
                // Every expanded vector gets the same data source type, looked up from its group
                // and graph id.
                GraphUniqueKeyDTO graphUniqueKeyDTO = new GraphUniqueKeyDTO(arrGraphDTOList.get(i).getGroupId(), arrGraphDTOList.get(i).getGraphId(), arrVectorName[j], graphNames);
                graphUniqueKeyDTO.setDataSourceType(graphNames.getGraphDataSourceByGroupIdGraphId(arrGraphDTOList.get(i).getGroupId(), arrGraphDTOList.get(i).getGraphId()));
                graphKeys.add(graphUniqueKeyDTO);
              }
            }
          }
          else if(arrGraphDTOList.get(i).getVectorName().contains("PATTERN"))//Handle pattern
          {
            // The PATTERN check above ran on the raw, still-encoded name. Decoding happens only
            // here, before the prefix is stripped.
            String vectorName = URLDecoder.decode(arrGraphDTOList.get(i).getVectorName(),"UTF-8");
            if (ModuleDebugLevel.webDashboardLogs > 2)
              Log.debugLogAlways(className, "filterGraphs", "", "", "vectorName = " + vectorName);
            // replaceAll removes every occurrence of "PATTERN#", not just a leading one, and the
            // group id is passed as a string.
            Vector vecVectorName = CommonUtils.recalculatePattern(vectorName.replaceAll("PATTERN#", ""), arrGraphDTOList.get(i).getGroupId() + "", graphNames);
            int groupId1 = arrGraphDTOList.get(i).getGroupId();
            short graphId = arrGraphDTOList.get(i).getGraphId();
            if (ModuleDebugLevel.webDashboardLogs > 2)
              Log.debugLogAlways(className, "filterGraphs", "", "", "Size of vector list = " + vecVectorName.size());
            for(int j = 0 ; j < vecVectorName.size(); j++)
            {
              // The raw Vector's elements are cast to String, so a non-string element throws and
              // the method returns null.
              GraphUniqueKeyDTO graphUniqueKeyDTO = new GraphUniqueKeyDTO(groupId1, graphId, (String)vecVectorName.get(j), graphNames);
              graphUniqueKeyDTO.setDataSourceType(graphNames.getGraphDataSourceByGroupIdGraphId(groupId1, graphId));
              graphKeys.add(graphUniqueKeyDTO);
            }
          }
          else
          {
        	// Explicit vector names, including "NA", become exactly one key.
        	GraphUniqueKeyDTO graphUniqueKeyDTO = new GraphUniqueKeyDTO(arrGraphDTOList.get(i).getGroupId(), arrGraphDTOList.get(i).getGraphId(), arrGraphDTOList.get(i).getVectorName(), graphNames);
            graphUniqueKeyDTO.setDataSourceType(graphNames.getGraphDataSourceByGroupIdGraphId(arrGraphDTOList.get(i).getGroupId(), arrGraphDTOList.get(i).getGraphId()));
            graphKeys.add(graphUniqueKeyDTO);
          }
        }
      }
     
      //Filterization Process Starts Here
      HashMap<String, Integer> hmFilteredIndicesOfTier = null;
      // The map goes from tier name to privilege level for the "Pattern Matching" module of
      // WebDashboard.
      hmFilteredIndicesOfTier = CommonUtils.getPrivilegesForModule(ModuleDebugLevel.webDashboardLogs, correlationBeanParam.getUserName(), "Pattern Matching", "WebDashboard");
      
      // With no privileges at all, only "NA" keys survive. For example, keys NA and tierA>x yield
      // just NA.
      if(hmFilteredIndicesOfTier.size() == 0 && hmFilteredIndicesOfTier.isEmpty())
      {
        for (int i = 0; i < graphKeys.size(); i++)
        {
          if(graphKeys.get(i).getVectorName().equals("NA"))
            filteredGraphKeys.add(graphKeys.get(i));
        }
      }
      else
      {
        for (int i = 0; i < graphKeys.size(); i++)
        {
          // Only a map holding a single "All" entry at level 4 or higher keeps every key.
          // {"All":4} keeps all, while {"All":3} falls to the per-tier check below.
          if(hmFilteredIndicesOfTier.size() == 1 && hmFilteredIndicesOfTier.containsKey("All") && hmFilteredIndicesOfTier.get("All") >= 4)
          {
            if (ModuleDebugLevel.webDashboardLogs > 3)
              Log.debugLogAlways(className, "filterGraphs", "", "", "Adding all indices in the list, no filtration applied");
            filteredGraphKeys.add(graphKeys.get(i));
          }
          else
          {
            //Find Vector Name
            String vectorName = graphKeys.get(i).getVectorName();
            // The tier name is derived from the vector name before the NA check, so it is computed
            // for "NA" keys too.
            String strTierNum = PatternUtils.getTierNameFromInfoLine(graphKeys.get(i).getGroupId(), vectorName, graphNames);
            if(vectorName.equals("NA"))
              filteredGraphKeys.add(graphKeys.get(i));
           
            else 
            {
              
              // A key is added when its tier equals a map key with level 4 or higher. Because map
              // keys are unique, each graph key is added at most once. With {"T1":4,"T2":2}, a T1
              // vector is kept, while T2 and unlisted tiers are dropped.
              for (Map.Entry<String, Integer> entry : hmFilteredIndicesOfTier.entrySet()) 
              {
                if(strTierNum.equals(entry.getKey()) && hmFilteredIndicesOfTier.get(strTierNum) >= 4)
                {
                  // This log line is written whatever the debug level.
                  Log.debugLogAlways(className, "createCorrelationRequestDTOObj" , "", "", "Adding indices, as " + vectorName + "is matched.");
                  filteredGraphKeys.add(graphKeys.get(i));
                }
              }
              
            }
          }
        }
      }
      return filteredGraphKeys;
    }
    catch(Exception e)
    {
      // Exceptions from decoding, GDF lookup, pattern resolution or privilege lookup all end here,
      // and null is returned.
      Log.stackTraceLog(className, "filterGraphs", "", "", "Exception - ", e);
    }
    return null;
  }
  
}
