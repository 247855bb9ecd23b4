/*
 * Groups tiers into buckets of TierMap objects from two sets of tier mapping properties, then
 * works out which TSDB vectors (hierarchy paths joined by ">") belong to each tier's graphs.
 * createTierMappingMap fills tierMappingMap from the properties and the TierGroupGraphMapping.
 * createTierTransInfoMap then walks every bucket's tier list and builds one TierTransactionInfo
 * per tier, querying a TSDBAdapter hierarchy for each graph. BT graphs get overall and
 * per-transaction vector lists, and non-BT graphs get the vectors directly under the tier. Metrics
 * for non-derived BT graphs are appended to the list supplied through setMetricStructure, so that
 * list must be set before createTierTransInfoMap runs.
 */
package com.dorrerio.gui.server.external.utility;

import com.dorrerio.gui.server.external.dto.MetricDTOStructure;
import com.dorrerio.tsdb.adapter.TSDBAdapter;
import com.dorrerio.tsdb.dto.common.SubjectContext;
import com.dorrerio.tsdb.dto.common.SubjectTags;
import com.dorrerio.tsdb.dto.hierarchical.HierarchicalNodeDTO;
import com.dorrerio.tsdb.dto.hierarchical.HierarchicalRequestDTO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.KPI.dto.MappedGraphsInfo;
import pac1.Bean.KPI.dto.MappedTierInfo;
import pac1.Bean.TierMap;
import pac1.Bean.TierTransGraphEntity;
import pac1.Bean.TierTransactionInfo;

/**
 * One instance carries state between calls: createTierTransInfoMap reads the tierMappingMap left
 * by the last createTierMappingMap on the same object.
 */
public class TierMappingStructure 
{
  /**
   * Keyed by bucket name, which is a property value or a tier name; each value's tier list names
   * the tiers grouped in that bucket.
   */
  private ConcurrentHashMap<String, TierMap> tierMappingMap = new ConcurrentHashMap<String, TierMap>();
  /**
   * Keyed by single tier name taken from the bucket tier lists, so a tier listed in several
   * buckets collects all their graphs in one entry.
   */
  private HashMap<String, TierTransactionInfo> hmTierTransactionInfo = new HashMap<String, TierTransactionInfo>();
  /**
   * Joins hierarchy levels, for example "T1>Overall>Overall>AllTransactions" for tier "T1".
   */
  private String vectorSeparator = ">";
  /**
   * Wildcard filter for vectors; when null, no filtering is done, otherwise each "*" is turned
   * into ".*" before compiling.
   */
  private String pattern = null;
  /**
   * One-based level of a split vector that gives the transaction name, held as text and parsed on
   * each use.
   */
  private String level = null;
  /**
   * Group ids whose transaction name is always the last vector level; only consulted when a level
   * was parsed and gave a name.
   */
  private ArrayList<Integer> overallTxGroupsList = null;
  /**
   * Receives the metrics of non-derived BT graphs; it has to be supplied through
   * setMetricStructure.
   */
  private ArrayList<MetricDTOStructure> metricStructure = null;
  /**
   * Metadata string of each non-BT graph's hierarchy, keyed by group id; a later graph with the
   * same group id overwrites it.
   */
  private HashMap<Integer, String> metaData = new HashMap<Integer, String>();
  private Properties kpiMappingProperites = null;
  private Properties kpiGroupMappingProperites = null;
  /**
   * Null means BT vectors become metrics directly; "all" or a comma list selects transactions by
   * name instead.
   */
  private String transactions = null;
  private int testRun = -1;
  private byte opType = 9;
  private static final Logger logger = LogManager.getLogger(TierMappingStructure.class);
  
  String vecName = null;
  String hierarchy = null;
  
  SubjectContext subjectCtx = new SubjectContext();
  ArrayList<SubjectTags> tagList = new ArrayList<SubjectTags>();
  SubjectTags subjectTag = null;
  
  private ArrayList<String> derivedGraphFormulaList = new ArrayList<String>();
  private ArrayList<String> derivedGraphUniqueKey = new ArrayList<String>();
  private ArrayList<String> derivedGraphNameList = new ArrayList<String>();
  private ArrayList<Integer> derivedGraphNumberList = new ArrayList<Integer>();
  private int derivedGraphNum = 250000;

  private String derivedKey = null;
  
  /**
   * testRun goes through Integer.parseInt, so non-numeric text makes the constructor throw
   * NumberFormatException.
   */
  public TierMappingStructure(Properties kpiMappingProperites, Properties kpiGroupMappingProperites, String transactions, String testRun)
  {
    this.kpiGroupMappingProperites = kpiGroupMappingProperites;
    this.kpiMappingProperites = kpiMappingProperites;
    this.transactions = transactions;
    this.testRun = Integer.parseInt(testRun);
  }
  
    /**
     * Splits tierList on commas and, for each tier, scans both property sets. With "all", every
     * key is bucketed under its value. A key whose value equals the tier is bucketed under the
     * tier. Otherwise a tier known to the group mapping is bucketed under its own name. Example:
     * tierList "all", properties "TA=G1" and "TB=G1", and a group mapping with TA, TB and TC give
     * bucket G1 (TA's TierMap with TB appended) and bucket TC. Returns null on any exception.
     */
    public ConcurrentHashMap<String, TierMap> createTierMappingMap(String tierList, TierGroupGraphMapping tierGroupGraphMapping)
    {
      try
      {
        // A new map per call, so buckets from an earlier call are dropped and
        // createTierTransInfoMap sees only this result.
        tierMappingMap = new ConcurrentHashMap<String, TierMap>(); // Creating a new map
        
        // A null tierList throws here and the method returns null.
        String tiers[] = tierList.split(",");
        
        List tiersList = new ArrayList(Arrays.asList(tiers));
        // Gathers every property key from both sets; it is used only for "all", to find the tiers
        // that no property names.
        ArrayList keyForAllTiers = new ArrayList();
        
        for(int i = 0; i < tiersList.size(); i++)
        {
          String tier = (String)tiersList.get(i);
          
          for (Map.Entry<Object, Object> groupEntry : kpiGroupMappingProperites.entrySet()) 
          {
            String tempKey = (String) groupEntry.getKey();
            String tmpValue = (String) groupEntry.getValue();
            
            if (keyForAllTiers.contains(tempKey) == false)
              keyForAllTiers.add(tempKey);
            
            // "all" is compared without case, so "ALL" behaves the same.
            if (tier.equalsIgnoreCase("all"))
            {
              chkAndPutEntryInMap(tierGroupGraphMapping, tempKey, tmpValue);
            }
            else if(tmpValue.equals(tier))  
            {
              chkAndPutEntryInMap(tierGroupGraphMapping, tempKey, tier);
            } 
            else  
            {
              // Runs once for each non-matching property entry; repeat calls only reach the
              // duplicate check in chkAndPutEntryInMap, so the tier is added at most once.
              if(tierGroupGraphMapping.getTierMap().get(tier)!= null)
                chkAndPutEntryInMap(tierGroupGraphMapping, tier, tier);
            }
          }
          
          // Same three rules for the second property set; a key present in both sets is handled
          // twice, and the duplicate check absorbs the repeat.
          for (Map.Entry<Object, Object> groupEntry : kpiMappingProperites.entrySet()) 
          {
            String tempKey = (String) groupEntry.getKey();
            String tmpValue = (String) groupEntry.getValue();
            
            if (keyForAllTiers.contains(tempKey) == false)
              keyForAllTiers.add(tempKey);
            
            if (tier.equalsIgnoreCase("all"))
            {
              chkAndPutEntryInMap(tierGroupGraphMapping, tempKey, tmpValue);
            }
            else if(tmpValue.equals(tier))  
            {
              chkAndPutEntryInMap(tierGroupGraphMapping, tempKey, tier);
            } 
            else  
            {
              if(tierGroupGraphMapping.getTierMap().get(tier)!= null)
                chkAndPutEntryInMap(tierGroupGraphMapping, tier, tier);
            }
          }
        }
        
        // for "all", also add the tiers that are not mapped in any property
        if (tiers[0].equalsIgnoreCase("all"))
          chkAndAddTierInTierMappingMap(tierGroupGraphMapping, keyForAllTiers);
        
        // Returns the field itself, so later changes by this object show through the returned map.
        return tierMappingMap;
        
      }
      catch (Exception ex) {
        // Any exception, such as a missing property set, yields null and leaves tierMappingMap
        // holding whatever was put before the failure.
        return null;
      }

    }
    
  /**
   * The value is the bucket key in tierMappingMap, and the key names the tier whose TierMap fills
   * an empty bucket. Take "TA=G1" and "TB=G1" with tier "G1": the bucket G1 first gets TA's
   * TierMap, then "TB" is appended to its tier list. Later keys are appended only once each. A
   * bucket is only created when the key exists in the tier group mapping, and any exception is
   * logged.
   */
  private void chkAndPutEntryInMap(TierGroupGraphMapping tierGroupGraphMapping, String tempKey, String tmpValue)
  {
    try
    {
      {
        TierMap tierMap = tierGroupGraphMapping.getTierMap().get(tempKey);
        
        TierMap tierMapM = tierMappingMap.get(tmpValue);
        
        if (tierMapM == null)  
        {
          // ConcurrentHashMap rejects null keys and values, so a missing bucket name or a tier
          // absent from the group mapping creates no bucket.
          if ((tmpValue != null) && (tierMap != null)) 
            tierMappingMap.put(tmpValue, tierMap);
        } 
        else  
        {
          ArrayList<String> tierList = tierMapM.getTierList();
          if ((tierList.contains(tempKey)) == false) { 
            tierList.add(tempKey);
          }
          // The same TierMap object is set back and re-put, so the bucket keeps pointing at the
          // object whose list was just extended.
          tierMapM.setTierList(tierList);
          tierMappingMap.put(tmpValue, tierMapM);
        }
      }
    }
    catch (Exception e) {
      logger.error("Error while mapping tier {} under {}", tempKey, tmpValue, e);
    }
  }
  
  /**
   * Adds every tier of the group mapping that is not a key in either property set, each under its
   * own name. Example: group mapping keys TA, TB and TC with property keys TA and TB leave TC,
   * which is put as bucket "TC". An existing bucket with the same name is replaced, and an
   * exception ends the work without a trace.
   */
  private void chkAndAddTierInTierMappingMap(TierGroupGraphMapping tierGroupGraphMapping, ArrayList<String> keyForAllTiers)
  {
    try
    {
      HashMap<String, TierMap> tierMap = tierGroupGraphMapping.getTierMap();
      // Copying the key set into a list lets the removals below leave the group mapping's own map
      // untouched.
      ArrayList<String> keyList = new ArrayList<String>(tierMap.keySet());
      
      for(int i = 0; i < keyForAllTiers.size(); i++)
      {
        String tmp = keyForAllTiers.get(i);
        if(keyList.contains(tmp))
        {
          keyList.remove(tmp);
        }
      }
      
      for(int i = 0; i < keyList.size(); i++)
      {
        String tmp = keyList.get(i);
        
        tierMappingMap.put(tmp, tierMap.get(tmp));
      }
    }
    catch(Exception e)
    {
      
    }
  }
  
    /**
     * Needs createTierMappingMap to have run first. It rebuilds hmTierTransactionInfo by visiting
     * each bucket and each tier in its list, and reuses a tier's entry when the tier appears in
     * more than one bucket. Returns null when no buckets exist or when any exception escapes.
     */
    public HashMap<String , TierTransactionInfo> createTierTransInfoMap()
    {
      try
      {
        logger.debug("Method called.");
        
        logger.debug("tierMappingMap.size() == {}", tierMappingMap.size());
         if((tierMappingMap == null) || (tierMappingMap.size() == 0))
         {
           logger.error("Getting tierMappingMap null or of zero size.");
           return null;
         }
        
        // A fresh map each call, so tiers that are no longer in any bucket drop out.
        hmTierTransactionInfo = new HashMap<String, TierTransactionInfo>();
        Iterator it = tierMappingMap.entrySet().iterator();
        while (it.hasNext()) 
        {
          Map.Entry<String, TierMap> pairs = (Map.Entry<String, TierMap>)it.next();

          TierMap tierMap = pairs.getValue();
          
          // Buckets with no TierMap or an empty tier list add nothing.
          if(tierMap == null)
            continue;
          
          ArrayList<String> tierList = tierMap.getTierList();
            
          if((tierList == null) || (tierList.size() == 0))
          {
            continue;
          }
            
          for(int i = 0; i < tierList.size(); i++)
          {

            String tier = tierList.get(i);
            // Reusing the existing entry merges the graphs of every bucket that lists this tier.
            TierTransactionInfo tierTranactionInfo = hmTierTransactionInfo.get(tier);
            
            if(tierTranactionInfo == null)
            {
              tierTranactionInfo = new TierTransactionInfo();
            }
            
            createTierTransInfo(tierMap, tier, tierTranactionInfo);
            hmTierTransactionInfo.put(tier, tierTranactionInfo);
            
          }
          
        }
        
        return hmTierTransactionInfo;
      }
      catch(Exception e)
      {
        return null;
      }
    }
    
    /**
     * Sends each graph of the bucket to the BT or the non-BT filler by its BT flag. Both fillers
     * catch their own errors, so only a failure in this loop itself, such as a null graph entry,
     * stops the remaining graphs silently.
     */
    public void createTierTransInfo(TierMap tierMap, String tier, TierTransactionInfo tierTransactionInfo)
    {
      try
      {
        HashMap<String, MappedGraphsInfo> hmGraphsInfo = tierMap.getHmGraphsInfo();
        
        if (hmGraphsInfo == null)
          return;
        Iterator itr = hmGraphsInfo.entrySet().iterator();
        
        while(itr.hasNext())
        {
          Map.Entry<String, MappedGraphsInfo> pairs1 = (Map.Entry<String, MappedGraphsInfo>)itr.next();
          MappedGraphsInfo mappedGraphsInfo = pairs1.getValue();
          
          if (mappedGraphsInfo.getIsBTTier()) //BT Related Tier
            createAndFillInfoInBTGraphEntity(mappedGraphsInfo, tierTransactionInfo, tier);
          else
            createAndFillInfoInNonBTGraphEntity(mappedGraphsInfo, tierTransactionInfo, tier);
        }
      }
      catch(Exception ex)
      {
      }
    }
    
    /**
     * Picks the BT vectors for one graph and tier in order of preference. It first takes the exact
     * "AllTransactions" vector, then the exact "Overall" vector, both non-derived. Next come tier
     * vectors ending in an overall name, and last every tier vector, both derived. When
     * transactions is set, it also groups the tier's vectors by transaction name, then builds
     * metrics from the result.
     */
    private void createAndFillInfoInBTGraphEntity(MappedGraphsInfo mappedGraphsInfo, TierTransactionInfo tierTransactionInfo, String tierValue)
    {
      try
      {
        TSDBAdapter tsdbAdapter = new TSDBAdapter();
        List<MappedTierInfo> listMappedTierInfo = mappedGraphsInfo.getListMappedTierInfo();
        // Only the first MappedTierInfo is used; an empty list throws, and the error is logged.
        MappedTierInfo mappedTierInfo = listMappedTierInfo.get(0);
        int groupId = mappedTierInfo.getGroupId();
        String graphName = mappedGraphsInfo.getDisplayName();
        
        HashMap<String, TierTransGraphEntity> hmGraphEntity = tierTransactionInfo.getHmGraphEntity();
        
        if(hmGraphEntity == null)
        {
          hmGraphEntity = new HashMap<String, TierTransGraphEntity>();
          tierTransactionInfo.setHmGraphEntity(hmGraphEntity);
        }
        
        // Entities are keyed by display name, so a second graph with the same name for this tier
        // extends the same entity.
        TierTransGraphEntity tierTransGraphEntity = hmGraphEntity.get(graphName);
        
        if(tierTransGraphEntity == null)
        {
          tierTransGraphEntity = new TierTransGraphEntity();
          hmGraphEntity.put(graphName, tierTransGraphEntity);
        }
        
        // For tier "T1" this is "T1>Overall>Overall>AllTransactions".
        String keyToSearchForBT = tierValue + vectorSeparator + "Overall" + vectorSeparator + "Overall" + vectorSeparator + "AllTransactions";
        
        // For tier "T1" this is "T1>Overall>Overall>Overall", checked only when the
        // AllTransactions vector is absent.
        String keyToSearchInCaseCustomTransactionGroupExists = tierValue + vectorSeparator + "Overall" + vectorSeparator + "Overall" + vectorSeparator + "Overall" ;

        HierarchicalRequestDTO hierarchicalRequestDTO = new HierarchicalRequestDTO();
        int mgId = 1; //Here always passing 1 as mgID
        hierarchicalRequestDTO.setMgId(mgId);
        hierarchicalRequestDTO.setAppId("");
        hierarchicalRequestDTO.setOpType(opType);
        hierarchicalRequestDTO.setTr(testRun);
        // Only the first hierarchy node's vector list is read below, so an empty hierarchy throws
        // and is logged.
        List<HierarchicalNodeDTO> hierarchy = (tsdbAdapter.getHierarchicalDTO(hierarchicalRequestDTO)).getHierarchy();

        ExternalUtility.getHierarchicalInfo(mgId, testRun, tsdbAdapter);
        
        List<String> vectorList = hierarchy.get(0).getVectorList();
        
        if(pattern != null)
        {
          // "*" is widened to ".*", so "T1*" becomes the regex "T1.*".
          pattern = pattern.replace("*", ".*");
          ArrayList<String> vectorListMatching = new ArrayList<String>();
          Pattern pattern1 = Pattern.compile(pattern);
          Iterator i = vectorList.iterator();
          while(i.hasNext())
          {
            String vector = (String)i.next();
            if (ExternalUtility.isVectorMachesPattern(vector, pattern1))
              vectorListMatching.add(vector);
          }
          
          vectorList = vectorListMatching;
        }
        
        ArrayList<String> listBTVectors = tierTransGraphEntity.getListBTVectors();
        
        if(listBTVectors == null)
        {
          listBTVectors = new ArrayList<String>();
          tierTransGraphEntity.setListBTVectors(listBTVectors);
        }
        
        // check whether AllTransactions or Overall vector present in vectorList or not 
        boolean isFound = false;
        // When both exact vectors exist, only the AllTransactions one is added.
        if(vectorList.contains(keyToSearchForBT) || vectorList.contains(keyToSearchInCaseCustomTransactionGroupExists)) 
        {
          if (vectorList.contains(keyToSearchForBT))
            listBTVectors.add(keyToSearchForBT);
          else
            listBTVectors.add(keyToSearchInCaseCustomTransactionGroupExists);
          
          tierTransGraphEntity.setDerived(false);
          
          isFound = true;
        }
       
        if (!isFound)
        {
          // This is the fallback when neither exact vector exists. It collects this tier's vectors
          // ending in "Overall", "OverAll" or "AllTransactions" and marks the graph derived if any are found.
          for (int i = 0; i < vectorList.size(); i++) {
            String vector = vectorList.get(i);

            if (vector.startsWith(tierValue) && (vector.endsWith("Overall") || vector.endsWith("OverAll") || vector.endsWith("AllTransactions"))) {
              listBTVectors.add(vector);
            }
          }
          // A graph built from these fallback vectors is derived, which keeps its metrics out of
          // metricStructure.
          if (listBTVectors.size() > 0)
            tierTransGraphEntity.setDerived(true);
        }
         
        // if there is no overall vector for service 
        //then we take all vectors of the service
        
        if(listBTVectors == null || listBTVectors.size() == 0)
        {
          // Last resort: every vector starting with the tier name, again marked derived when any
          // are found.
          for (int i = 0; i < vectorList.size(); i++) {
            String vector = vectorList.get(i);

            if (vector.startsWith(tierValue))
              listBTVectors.add(vector);
          }
          if (listBTVectors.size() > 0)
            tierTransGraphEntity.setDerived(true);
        }
        // to collect the transaction vectors
        
        HashMap<String, TierTransGraphEntity> hmTransactionVectors = tierTransGraphEntity.getHmTransactionVectors();
        
        if(hmTransactionVectors == null)
        {
          hmTransactionVectors = new HashMap<String, TierTransGraphEntity>();
          tierTransGraphEntity.setHmTransactionVectors(hmTransactionVectors);
        }
        
        // Transaction grouping runs only when transactions is set, and every tier vector gets a
        // name key.
        if (transactions != null) {

          for (int i = 0; i < vectorList.size(); i++) {
            String vector = vectorList.get(i);

            if (vector.startsWith(tierValue)) {
              // Splits on a literal ">" rather than on vectorSeparator.
              String vectorArray[] = vector.split(">");
              String transactionName = null;
              int levelInt = 0;
              if (level != null) {
                try {
                  levelInt = Integer.parseInt(level);
                  // Level "4" on "T1>Overall>Overall>Login" gives index 3, "Login". A bad or
                  // out-of-range level is swallowed and leaves the name null, so the last level is
                  // used instead.
                  transactionName = vectorArray[levelInt - 1];
                } catch (Exception e) {
                }
              }
              
              // this is required to transactionName not null
              // If no level is given or the groupId is found in overallTxGroupsList, then default transactionName (last level of vector)
              if (levelInt == 0 || transactionName == null || overallTxGroupsList.contains(mappedTierInfo.getGroupId()))
                transactionName = vector.substring(vector.lastIndexOf(vectorSeparator) + 1, vector.length());
                
              
              TierTransGraphEntity tempTierTransGraphEntity = hmTransactionVectors.get(transactionName);
              
              if(tempTierTransGraphEntity == null)
              {
                tempTierTransGraphEntity = new TierTransGraphEntity();
                hmTransactionVectors.put(transactionName, tempTierTransGraphEntity);
              }
              
              ArrayList<String> listTransVectors = tempTierTransGraphEntity.getListTransVectors();
                
              if(listTransVectors == null)
              {
                listTransVectors = new ArrayList<String>();
                tempTierTransGraphEntity.setListTransVectors(listTransVectors);
              }
              
              // For tier "T1" this prefix is "T1>Overall>Overall".
              String tierBTVector = tierValue + vectorSeparator + "Overall" + vectorSeparator + "Overall"; 
              // For a non-derived graph, every vector under the prefix is listed under its name,
              // including the AllTransactions vector under "AllTransactions".
              if ((tierTransGraphEntity.isDerived() == false) && (vector.startsWith(tierBTVector))) {
                listTransVectors.add(vector);
                tempTierTransGraphEntity.setListTransVectors(listTransVectors);
                hmTransactionVectors.put(transactionName, tempTierTransGraphEntity);
                
              }
              else if(vectorList.contains(tierBTVector + vectorSeparator + transactionName)) 
              {
                // When the tier has an exact prefix-plus-name vector, only that one vector is kept
                // for the name, and other tier vectors with the same name are passed over.
                if (vector.equals(tierBTVector + vectorSeparator + transactionName)) 
                {
                  listTransVectors.add(vector);
                  
                  tempTierTransGraphEntity.setListTransVectors(listTransVectors);
                  hmTransactionVectors.put(transactionName, tempTierTransGraphEntity);
                }
                
              }
               else if (vector.startsWith(tierValue) && vector.indexOf(vectorSeparator) == (tierValue.length())) {
                 // Otherwise any vector whose first level is exactly the tier is added, unless the
                 // exact prefix-plus-name vector is already listed.
                 if (listTransVectors.contains(tierBTVector + vectorSeparator + transactionName) == false)
                {
                  listTransVectors.add(vector);
                  tempTierTransGraphEntity.setListTransVectors(listTransVectors);
                  hmTransactionVectors.put(transactionName, tempTierTransGraphEntity);
                }
              }
              
              
            }
          }
        }
        
        tierTransGraphEntity.setHmTransactionVectors(hmTransactionVectors);
        // Only the first MappedTierInfo supplies the group id, graph id and formula for the
        // metrics.
        generateDerivedGraphDTOsForBTVectors(tierTransGraphEntity, mappedTierInfo, mappedTierInfo.getDerivedFormula(), hmTransactionVectors, tierValue);
      }
      catch(Exception ex)
      {
        // Errors are logged per tier and graph, and the partial entity stays in the tier info.
        logger.error("Error while filling BT graph for tier {}", tierValue, ex);
      }

    }
    
    /**
     * Queries the hierarchy of the graph's own group id, records its metadata and keeps the
     * vectors whose first level is exactly the tier. The graph is always marked derived, so it
     * never adds metrics to metricStructure.
     */
    private void createAndFillInfoInNonBTGraphEntity(MappedGraphsInfo mappedGraphsInfo, TierTransactionInfo tierTransactionInfo, String tierValue)
    {
      try
      {
        List<MappedTierInfo> listMappedTierInfo = mappedGraphsInfo.getListMappedTierInfo();
        MappedTierInfo mappedTierInfo = listMappedTierInfo.get(0);
        int groupId = mappedTierInfo.getGroupId();
        String graphName = mappedGraphsInfo.getDisplayName();
        
        TSDBAdapter tsdbAdapter;
        int tempGroupId = groupId;
        tsdbAdapter = new TSDBAdapter();
        HierarchicalRequestDTO hierarchicalRequestDTO = new HierarchicalRequestDTO();
        hierarchicalRequestDTO.setMgId(tempGroupId);
        hierarchicalRequestDTO.setAppId("");
        hierarchicalRequestDTO.setOpType(opType);
        hierarchicalRequestDTO.setTr(testRun);
        List<HierarchicalNodeDTO> hierarchy = (tsdbAdapter.getHierarchicalDTO(hierarchicalRequestDTO)).getHierarchy();
        // Metadata is stored before any filtering, so it is kept even when no vector matches the
        // tier.
        metaData.put(tempGroupId, hierarchy.get(0).getMetadata());
        List<String> vectorList = hierarchy.get(0).getVectorList();
        
        if(pattern!= null)
        {
          pattern = pattern.replace("*",".*");
          ArrayList<String> vectorListMatching = new ArrayList<String>();
          Pattern pattern1 = Pattern.compile(pattern);
          for(int i = 0; i < vectorList.size(); i++)
          {
            Pattern pattern2 = pattern1;
            if(ExternalUtility.isVectorMachesPattern(vectorList.get(i),pattern2))
            {
              vectorListMatching.add(vectorList.get(i));
            }

            pattern2 = null;
          }
          
          vectorList = vectorListMatching;
        }
        
        // With no vector list, the tier info is left unchanged.
        if (vectorList == null) {
          // might be vector not found
          return;
        }
        
        HashMap<String, TierTransGraphEntity> hmGraphEntity = tierTransactionInfo.getHmGraphEntity();
        
        if(hmGraphEntity == null)
        {
          hmGraphEntity = new HashMap<String, TierTransGraphEntity>();
          tierTransactionInfo.setHmGraphEntity(hmGraphEntity);
        }
        
        
        TierTransGraphEntity tierTransGraphEntity = hmGraphEntity.get(graphName);
        if(tierTransGraphEntity == null)
        {
          tierTransGraphEntity = new TierTransGraphEntity();
          hmGraphEntity.put(graphName, tierTransGraphEntity);
        }
        
        // The list is created lazily below, so a graph with no matching vector keeps a null list.
        ArrayList<String> listNonBTVectors = tierTransGraphEntity.getListNonBTVectors();
        
        for (int i = 0; i < vectorList.size(); i++) {
          String vector = vectorList.get(i);

          // Requiring the first ">" right after the tier name makes "T1" match "T1>x" but not
          // "T10>x".
          if (vector.startsWith(tierValue) && vector.indexOf(vectorSeparator) == (tierValue.length())) {
            
            try {
              // for group 10074 only vectors whose third level starts with Overall are listed
              if (groupId == 10074 )
              {
                // A vector with fewer than three levels throws inside the try, which is caught, so
                // such a vector is kept.
                String arr[] = vector.split(vectorSeparator);
                if (!arr[2].startsWith("Overall"))
                  continue;
              }
            } catch(Exception ex){ }
                      
            if(listNonBTVectors == null)
            {
              listNonBTVectors = new ArrayList<String>();
              tierTransGraphEntity.setListNonBTVectors(listNonBTVectors);
            }
            listNonBTVectors.add(vector);
          }
        }
        
        tierTransGraphEntity.setDerived(true);
        // Receives the tier's non-BT vectors for the first MappedTierInfo of the graph.
        generateDerivedGraphDTOsForNonBTVectors(tierTransGraphEntity, mappedTierInfo, mappedTierInfo.getDerivedFormula(), tierValue);
        
      }
      catch(Exception ex)
      {
      }
    }

  /**
   * Builds one MetricDTOStructure per chosen vector, each with the first MappedTierInfo's group id
   * and graph id. With no transactions set, the BT vectors are used. Otherwise the per-transaction
   * vectors of the listed names, or of every name for "all", are used. Only a non-derived graph
   * has its list added to metricStructure.
   */
  private void generateDerivedGraphDTOsForBTVectors(TierTransGraphEntity tierTransGraphEntity, MappedTierInfo mappedGraphInfo, String derivedFormula, HashMap<String, TierTransGraphEntity> hmTransactionVectors, String tierValue)
  {
    try
    {
      ArrayList<MetricDTOStructure> metricsList = new ArrayList<MetricDTOStructure>();;

      boolean derived = tierTransGraphEntity.isDerived();
      
      ArrayList<String> listBTVectors = tierTransGraphEntity.getListBTVectors();
      String derivedActualFormula = "";
      // With no BT vectors nothing is built, even if transaction vectors were grouped.
      if((listBTVectors == null) || (listBTVectors.size() == 0))
      {
        return;
      }
      
      if (listBTVectors != null && transactions == null) 
      {
          
        for (int j = 0; j < listBTVectors.size(); j++) 
        {
          String vectorName = listBTVectors.get(j);
          MetricDTOStructure metric = new MetricDTOStructure();
          metric.setGroupId(mappedGraphInfo.getGroupId());
          // The graph id is narrowed to short, so values outside the short range wrap.
          metric.setGraphId(mappedGraphInfo.getGraphId().shortValue());
          metric.setVecName(vectorName);
          metricsList.add(metric);
        }
      
      }
      else
      {
        ArrayList<String> filterTx = new ArrayList<String>();
        
        if((transactions != null) && !transactions.equalsIgnoreCase("all"))
        {
          // "Login,Logout" gives two names; parts are not trimmed, so "Login, Logout" yields "
          // Logout", which matches no key.
          String filterTxArray[] = transactions.split(",");
          filterTx = new ArrayList(Arrays.asList(filterTxArray));
        }
        else
        {
          // For "all", every grouped transaction name is taken, in the map's iteration order.
          filterTx = new ArrayList<String>(hmTransactionVectors.keySet());
        }
        
        for(int i = 0; i < filterTx.size(); i++)
        {
          // Requested names with no grouped vectors are skipped.
          if(hmTransactionVectors.containsKey(filterTx.get(i)))
          {
            TierTransGraphEntity entity = hmTransactionVectors.get(filterTx.get(i));
            ArrayList<String> listTransVectors = entity.getListTransVectors();
            for(int k = 0; k < listTransVectors.size(); k++)
            {
              String vectorName = listTransVectors.get(k);
              MetricDTOStructure metric = new MetricDTOStructure();
              metric.setGroupId(mappedGraphInfo.getGroupId());
              metric.setGraphId(mappedGraphInfo.getGraphId().shortValue());
              metric.setVecName(vectorName);
              metricsList.add(metric);
                
            }
              
          }
        }

      }

      // If metricStructure was never set, addAll throws, and the catch below drops the metrics
      // silently.
      if (!derived) //if it is actual graph, means not derived - so add it directly into metricStructure
        metricStructure.addAll(metricsList);

      
    }
    catch(Exception ex) 
    {

    }

  }

    /**
   * @return the metaData
   */
  public HashMap<Integer, String> getMetaData() {
    return metaData;
  }
  
  /**
   * @param metaData the metaData to set
   */
  public void setMetaData(HashMap<Integer, String> metaData) {
    this.metaData = metaData;
  }

  /**
   * Returns at once when the graph has no non-BT vectors.
   */
  private void generateDerivedGraphDTOsForNonBTVectors(TierTransGraphEntity tierTransGraphEntity, MappedTierInfo mappedTierInfo, String derivedFormula, String tierValue)
  {
    try
    {
      ArrayList<String> listNonBTVectors = tierTransGraphEntity.getListNonBTVectors();
      String derivedActualFormula = "";
      
      if(listNonBTVectors == null)
        return;
      
      for(int i = 0; i < listNonBTVectors.size(); i++)
      {
      }
    }
    catch(Exception ex)
    {
      
      
    }
  }
  
  public ArrayList<MetricDTOStructure> getMetricStructure() {
    return metricStructure;
  }
  /**
   * Set this before createTierTransInfoMap so that non-derived BT graphs have a list to add their
   * metrics to.
   */
  public void setMetricStructure(ArrayList<MetricDTOStructure> metricStructure) {
    this.metricStructure = metricStructure;
  }
  /**
   * Holds the result of the last createTierTransInfoMap, or the empty map made at construction.
   */
  public HashMap<String, TierTransactionInfo> getHmTierTransactionInfo() {
    return hmTierTransactionInfo;
  }
  /**
   * Holds the buckets from the last createTierMappingMap, including partial results left by a
   * failed call.
   */
  public ConcurrentHashMap<String, TierMap> getTierMappingMap() {
    return tierMappingMap;
  }
  
}
