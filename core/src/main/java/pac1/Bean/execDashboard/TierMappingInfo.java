/*
 * Turns the tiers asked for into the graphs the KPI view reads. createTierMappingMap buckets tiers
 * by mapped name into tierMappingMap; createTierTransInfoMap then walks every tier of every
 * bucket, gathers the tier's vectors for each mapped graph from GraphNames, and keeps a
 * TierTransGraphEntity per display name in hmTierTransactionInfo. A graph that has the tier
 * overall vector is read as is through normalGraphUniqueDTOs; any other is folded into derived
 * graphs, each listed at one index of four parallel lists.
 */
package pac1.Bean.execDashboard;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import pac1.Bean.DerivedGraphInfo;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.KPI.dto.MappedGraphsInfo;
import pac1.Bean.KPI.dto.MappedTierInfo;
import pac1.Bean.KPI.dto.TransInfoJSONDataDTO;
import pac1.Bean.Log;
import pac1.Bean.MappedGroupGraphInfo;
import pac1.Bean.SubGraphEntity;
import pac1.Bean.TierMap;
import pac1.Bean.TierTransGraphEntity;
import pac1.Bean.TierTransactionInfo;

/**
 * The tiers asked for, bucketed by mapped name (tierMappingMap), and for each tier the vectors of
 * its mapped graphs in the test run's graph names (hmTierTransactionInfo). The graphs read as they
 * are go to normalGraphUniqueDTOs; a graph folded over several vectors becomes a derived graph
 * (formula, name, number, unique key in the derived lists) that the time based data computes.
 */
public class TierMappingInfo implements Serializable
{
  private static final long serialVersionUID = 1L;
  private static final String className = "TierMappingInfo";

  private ConcurrentHashMap<String, TierMap> tierMappingMap = new ConcurrentHashMap<String, TierMap>();
  private HashMap<String, TierTransactionInfo> hmTierTransactionInfo = new HashMap<String, TierTransactionInfo>();
  private String vectorSeparator = ">";
  private String pattern = null;
  /**
   * Level of the vector, counted from 1, whose segment names a transaction; null, a non-number or
   * an out of range level falls back to the last segment.
   */
  private String level = null;
  /**
   * Only whether this is null is read here: when set, graphs read as they are also get one key per
   * transaction.
   */
  private String transactions = null;
  /**
   * Group ids for which level is ignored, so transactions are always named by the last segment.
   */
  private ArrayList<Integer> overallTxGroupsList = new ArrayList<Integer>();
  /** Tier name to mapped (bucket) name; none means each tier stands under its own name. */
  private Properties kpiGroupMappingProperites = null;

  private ArrayList<GraphUniqueKeyDTO> normalGraphUniqueDTOs = new ArrayList<GraphUniqueKeyDTO>();
  private ArrayList<String> derivedGraphFormulaList = new ArrayList<String>();
  private ArrayList<String> derivedGraphUniqueKey = new ArrayList<String>();
  private ArrayList<String> derivedGraphNameList = new ArrayList<String>();
  private ArrayList<Integer> derivedGraphNumberList = new ArrayList<Integer>();
  /**
   * Next derived graph number: it starts at 250000, rises by one per derived graph and is never
   * reset, so numbers stay distinct across repeated builds.
   */
  private int derivedGraphNum = 250000;

  public TierMappingInfo(TransInfoJSONDataDTO transInfoJSONDataDTO, Properties kpiGroupMappingProperites, String transactions, String pattern)
  {
    this.kpiGroupMappingProperites = kpiGroupMappingProperites;
    this.transactions = transactions;
    this.pattern = pattern;
  }

  /**
   * Buckets the tiers of the list ("all" for every mapped tier) by their mapped name.
   */
  public ConcurrentHashMap<String, TierMap> createTierMappingMap(String tierList, MappedGroupGraphInfo mappedGroupGraphInfo)
  {
    try
    {
      // The map is rebuilt on each call, so buckets from an earlier tier list do not linger.
      tierMappingMap = new ConcurrentHashMap<String, TierMap>();
      HashMap<String, TierMap> tierMap = mappedGroupGraphInfo.getTierMap();
      if(tierMap == null)
      {
        Log.errorLog(className, "createTierMappingMap", "", "", "No tier is mapped.");
        return tierMappingMap;
      }
      ArrayList<String> tiers = new ArrayList<String>();
      // Null or "all" in any case takes every mapped tier; otherwise names are split on ','
      // without trimming, so a space around a name makes it a different name.
      if(tierList == null || tierList.equalsIgnoreCase("all"))
        tiers.addAll(tierMap.keySet());
      else
        for(String tier : tierList.split(","))
          tiers.add(tier);

      for(String tier : tiers)
      {
        String mappedName = tier;
        // A tier with a mapping goes under its mapped name, and a name that is itself a mapped
        // value pulls in every tier mapped to it. Example: with T1=Web and T2=Web, asking for
        // "Web" puts T1 and T2 in bucket Web, while T3 without a mapping gets bucket T3.
        if(kpiGroupMappingProperites != null && kpiGroupMappingProperites.getProperty(tier) != null)
          mappedName = kpiGroupMappingProperites.getProperty(tier);
        else if(kpiGroupMappingProperites != null && kpiGroupMappingProperites.containsValue(tier))
        {
          // a mapped name asked for: all its tiers
          for(Map.Entry<Object, Object> entry : kpiGroupMappingProperites.entrySet())
            if(tier.equals(entry.getValue()))
              putEntryInMap(tierMap, (String) entry.getKey(), tier);
          continue;
        }
        putEntryInMap(tierMap, tier, mappedName);
      }
      return tierMappingMap;
    }
    catch(Exception ex)
    {
      // On failure null is returned, though tierMappingMap keeps the buckets filled so far.
      Log.stackTraceLog(className, "createTierMappingMap", "", "", "Exception", ex);
      return null;
    }
  }

  private void putEntryInMap(HashMap<String, TierMap> tierMap, String tier, String mappedName)
  {
    // Tiers absent from the mapped tier map are skipped, so no bucket is made for them.
    TierMap source = tierMap.get(tier);
    if(source == null)
      return;
    TierMap bucket = tierMappingMap.get(mappedName);
    if(bucket == null)
    {
      bucket = new TierMap();
      tierMappingMap.put(mappedName, bucket);
    }
    if(!bucket.getTierList().contains(tier))
      bucket.getTierList().add(tier);
    // Graphs of all tiers of a bucket merge into one map; a graph key shared by two tiers keeps
    // the later tier's info.
    bucket.getHmGraphsInfo().putAll(source.getHmGraphsInfo());
  }

  public HashMap<String, TierTransactionInfo> createTierTransInfoMap(GraphNames graphNames)
  {
    try
    {
      // Rebuilt from tierMappingMap, so createTierMappingMap must run first; the derived lists and
      // normalGraphUniqueDTOs are not cleared here and keep growing across calls.
      hmTierTransactionInfo = new HashMap<String, TierTransactionInfo>();
      for(Map.Entry<String, TierMap> entry : tierMappingMap.entrySet())
      {
        TierMap tierMap = entry.getValue();
        for(String tier : tierMap.getTierList())
        {
          // A tier met again in another bucket reuses its entry, so graphs from both buckets
          // gather under it.
          TierTransactionInfo tierTransactionInfo = hmTierTransactionInfo.get(tier);
          if(tierTransactionInfo == null)
            tierTransactionInfo = new TierTransactionInfo();
          createTierTransInfo(graphNames, tierMap, tier, tierTransactionInfo);
        }
      }
      return hmTierTransactionInfo;
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "createTierTransInfoMap", "", "", "Exception", ex);
      return null;
    }
  }

  public void createTierTransInfo(GraphNames graphNames, TierMap tierMap, String tier, TierTransactionInfo tierTransactionInfo)
  {
    try
    {
      if(tierTransactionInfo.getHmGraphEntity() == null)
        tierTransactionInfo.setHmGraphEntity(new HashMap<String, TierTransGraphEntity>());
      // The bucket's merged graphs are walked, so each tier is tried against every graph mapped
      // for any tier of its bucket; a graph with no vector for this tier is skipped.
      for(Map.Entry<String, MappedGraphsInfo> entry : tierMap.getHmGraphsInfo().entrySet())
      {
        MappedGraphsInfo mappedGraphsInfo = entry.getValue();
        // only the tier's own entry of the graph
        MappedTierInfo mappedTierInfo = mappedGraphsInfo.getListMappedTierInfo().get(0);
        // The last entry naming this tier wins; with none, the first entry is used, and an empty
        // list throws, which the catch logs, leaving the tier out of hmTierTransactionInfo.
        for(MappedTierInfo info : mappedGraphsInfo.getListMappedTierInfo())
          if(tier.equals(info.getTierName()))
            mappedTierInfo = info;

        ArrayList<String> vectorList = getTierVectors(graphNames, mappedTierInfo.getGroupId(), tier);
        if(vectorList.size() == 0)
          continue;
        TierTransGraphEntity entity = new TierTransGraphEntity();
        if(mappedGraphsInfo.getIsBTTier())
          fillBTGraphEntity(graphNames, entity, mappedTierInfo, vectorList, tier);
        else
        {
          entity.setListNonBTVectors(vectorList);
          // Non-BT graphs are always derived, with max and min sub graphs, and named tier>display
          // name.
          entity.setDerived(true);
          addDerivedGraphs(entity, mappedTierInfo, vectorList, tier + vectorSeparator + mappedGraphsInfo.getDisplayName(), true);
        }
        // Keyed by display name, so a later graph with the same display name replaces the earlier
        // one.
        tierTransactionInfo.getHmGraphEntity().put(mappedGraphsInfo.getDisplayName(), entity);
      }
      hmTierTransactionInfo.put(tier, tierTransactionInfo);
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "createTierTransInfo", "", "", "Exception for tier " + tier, ex);
    }
  }

  /** The tier's vectors of the group (the tier itself or under it), filtered by the pattern. */
  private ArrayList<String> getTierVectors(GraphNames graphNames, int groupId, String tier)
  {
    ArrayList<String> vectorList = new ArrayList<String>();
    String[] vectors = graphNames.getVectorNamesArrByGroupId(groupId);
    if(vectors == null)
      return vectorList;
    // '*' becomes '.*' and the whole vector must match; other regex characters keep their regex
    // meaning.
    Pattern regex = (pattern == null) ? null : Pattern.compile(pattern.replace("*", ".*"));
    for(String vector : vectors)
    {
      // The separator is part of the prefix, so tier T1 takes T1 and T1>a but not T10>a.
      if(!vector.equals(tier) && !vector.startsWith(tier + vectorSeparator))
        continue;
      if(regex != null && !regex.matcher(vector).matches())
        continue;
      vectorList.add(vector);
    }
    return vectorList;
  }

  private void fillBTGraphEntity(GraphNames graphNames, TierTransGraphEntity entity, MappedTierInfo mappedTierInfo, ArrayList<String> vectorList, String tier)
  {
    String tierBTVector = tier + vectorSeparator + "Overall" + vectorSeparator + "Overall";
    ArrayList<String> listBTVectors = new ArrayList<String>();
    // If the tier overall vector exists, it alone is read as it is; otherwise vectors ending in
    // Overall, OverAll or AllTransactions are folded, and failing those, all of the tier's
    // vectors.
    if(vectorList.contains(tierBTVector))
    {
      listBTVectors.add(tierBTVector);
      entity.setDerived(false);
    }
    else
    {
      for(String vector : vectorList)
        if(vector.endsWith("Overall") || vector.endsWith("OverAll") || vector.endsWith("AllTransactions"))
          listBTVectors.add(vector);
      if(listBTVectors.size() == 0)
        listBTVectors.addAll(vectorList);
      entity.setDerived(true);
    }
    entity.setListBTVectors(listBTVectors);

    // transactions of the tier, by name (the level asked for, else the last level of the vector)
    HashMap<String, TierTransGraphEntity> hmTransactionVectors = new HashMap<String, TierTransGraphEntity>();
    // Every vector but the tier overall one is grouped by transaction name, and vectors sharing a
    // name are folded together.
    for(String vector : vectorList)
    {
      if(vector.equals(tierBTVector))
        continue;
      String[] arr = vector.split(vectorSeparator);
      String transactionName = arr[arr.length - 1];
      if(level != null && !overallTxGroupsList.contains(mappedTierInfo.getGroupId()))
      {
        try
        {
          // Example: vector T1>Checkout>Pay with level "2" gives Checkout, and without a level
          // gives Pay; a level out of range or not a number throws and the last segment stays.
          transactionName = arr[Integer.parseInt(level) - 1];
        }
        catch(Exception e)
        {
        }
      }
      TierTransGraphEntity txEntity = hmTransactionVectors.get(transactionName);
      if(txEntity == null)
      {
        txEntity = new TierTransGraphEntity();
        txEntity.setListTransVectors(new ArrayList<String>());
        hmTransactionVectors.put(transactionName, txEntity);
      }
      txEntity.getListTransVectors().add(vector);
    }
    entity.setHmTransactionVectors(hmTransactionVectors);

    if(entity.isDerived())
    {
      // The BT graph is named tier>BT and each transaction graph tier>name, all without max and
      // min.
      addDerivedGraphs(entity, mappedTierInfo, listBTVectors, tier + vectorSeparator + "BT", false);
      for(Map.Entry<String, TierTransGraphEntity> tx : hmTransactionVectors.entrySet())
        addDerivedGraphs(tx.getValue(), mappedTierInfo, tx.getValue().getListTransVectors(), tier + vectorSeparator + tx.getKey(), false);
    }
    else
    {
      // Read as they are: one key for the overall vector and, when transactions is set, one for
      // the first vector of each transaction name.
      normalGraphUniqueDTOs.add(new GraphUniqueKeyDTO(mappedTierInfo.getGroupId(), mappedTierInfo.getGraphId(), tierBTVector, graphNames));
      if(transactions != null)
        for(TierTransGraphEntity tx : hmTransactionVectors.values())
          normalGraphUniqueDTOs.add(new GraphUniqueKeyDTO(mappedTierInfo.getGroupId(), mappedTierInfo.getGraphId(), tx.getListTransVectors().get(0), graphNames));
    }
  }

  /**
   * Adds the derived graph that folds the vectors by the derived formula; withMaxMin adds the
   * graphs of their max and of their min values too (second and third sub graph).
   */
  private void addDerivedGraphs(TierTransGraphEntity entity, MappedTierInfo mappedTierInfo, ArrayList<String> vectors, String name, boolean withMaxMin)
  {
    // The order is fixed: index 0 is the fold itself, 1 the max graph and 2 the min graph.
    entity.getSubGraphEntityList().add(addDerivedGraph(mappedTierInfo, vectors, "", name));
    if(withMaxMin)
    {
      entity.getSubGraphEntityList().add(addDerivedGraph(mappedTierInfo, vectors, DerivedGraphInfo.DERIVED_MAX_NAME + "_", name + "_max"));
      entity.getSubGraphEntityList().add(addDerivedGraph(mappedTierInfo, vectors, DerivedGraphInfo.DERIVED_MIN_NAME + "_", name + "_min"));
    }
  }

  private SubGraphEntity addDerivedGraph(MappedTierInfo mappedTierInfo, ArrayList<String> vectors, String groupPrefix, String name)
  {
    String derivedFormula = mappedTierInfo.getDerivedFormula();
    StringBuilder formula = new StringBuilder();
    for(int i = 0; i < vectors.size(); i++)
    {
      if(i > 0)
        formula.append(" + ");
      // Each vector becomes {group}{graph}[vector], with the max or min prefix placed before the
      // group id.
      formula.append("{").append(groupPrefix).append(mappedTierInfo.getGroupId()).append("}{").append(mappedTierInfo.getGraphId()).append("}[").append(vectors.get(i)).append("]");
    }
    String expression = formula.toString();
    // Unless another formula is set, several vectors are averaged. Example: group 10, graph 2,
    // vectors T1>a and T1>b give ({10}{2}[T1>a] + {10}{2}[T1>b]) / 2; a single vector is never
    // divided.
    if(vectors.size() > 1 && (derivedFormula == null || derivedFormula.equals("AVG")))
      expression = "(" + expression + ") / " + vectors.size();

    // Example: 10_2_T1>BT; two graphs with the same group, graph and name get the same key.
    String uniqueKey = mappedTierInfo.getGroupId() + "_" + mappedTierInfo.getGraphId() + "_" + name;
    int number = derivedGraphNum++;
    // The four lists are appended together, so index i of each describes the same derived graph.
    derivedGraphFormulaList.add(expression);
    derivedGraphNameList.add(name);
    derivedGraphNumberList.add(number);
    derivedGraphUniqueKey.add(uniqueKey);
    return new SubGraphEntity(number, uniqueKey, expression);
  }

  public ConcurrentHashMap<String, TierMap> getTierMappingMap()
  {
    return tierMappingMap;
  }

  public HashMap<String, TierTransactionInfo> getHmTierTransactionInfo()
  {
    return hmTierTransactionInfo;
  }

  public void setLevel(String level)
  {
    this.level = level;
  }

  public void setPattern(String pattern)
  {
    this.pattern = pattern;
  }

  public void setTransactions(String transactions)
  {
    this.transactions = transactions;
  }

  public void setOverallTxGroupsList(ArrayList<Integer> overallTxGroupsList)
  {
    this.overallTxGroupsList = overallTxGroupsList;
  }

  public ArrayList<GraphUniqueKeyDTO> getNormalGraphUniqueDTOs()
  {
    return normalGraphUniqueDTOs;
  }

  public void setNormalGraphUniqueDTOs(ArrayList<GraphUniqueKeyDTO> normalGraphUniqueDTOs)
  {
    this.normalGraphUniqueDTOs = normalGraphUniqueDTOs;
  }

  public ArrayList<String> getDerivedGraphFormulaList()
  {
    return derivedGraphFormulaList;
  }

  /**
   * Each setter replaces one list alone, so a caller must keep the four derived lists equal in
   * length and order.
   */
  public void setDerivedGraphFormulaList(ArrayList<String> derivedGraphFormulaList)
  {
    this.derivedGraphFormulaList = derivedGraphFormulaList;
  }

  public ArrayList<String> getDerivedGraphNameList()
  {
    return derivedGraphNameList;
  }

  public void setDerivedGraphNameList(ArrayList<String> derivedGraphNameList)
  {
    this.derivedGraphNameList = derivedGraphNameList;
  }

  public ArrayList<Integer> getDerivedGraphNumberList()
  {
    return derivedGraphNumberList;
  }

  public void setDerivedGraphNumberList(ArrayList<Integer> derivedGraphNumberList)
  {
    this.derivedGraphNumberList = derivedGraphNumberList;
  }

  public ArrayList<String> getDerivedGraphUniqueKey()
  {
    return derivedGraphUniqueKey;
  }

  public void setDerivedGraphUniqueKey(ArrayList<String> derivedGraphUniqueKey)
  {
    this.derivedGraphUniqueKey = derivedGraphUniqueKey;
  }
}
