/*
 * Builds tier-level metric queries and turns their answers into per-tier statistics.
 * derivedDTOForBT turns a comma-separated tier filter and a TierGroupGraphMapping into a
 * DerivedCtx. That DerivedCtx has one MetricExpression holding one Variable per filter entry, and
 * each Variable lists a GraphContext per matching mapped graph. getTransJSONDataDTO then walks the
 * tier mapping map and calls fillDataInBTStats for each tier's graph. fillDataInBTStats filters
 * the first frequency block of the DataResponseDTO by mapped tier name and derives avg, min, max
 * and series data. getArrayWithSpeSize and getTimeStampArray shape the series and its time axis,
 * and the metaTier field is shared as subject tag key and aggregation level.
 */
package com.dorrerio.gui.server.external.processor;

import com.dorrerio.gui.server.external.utility.ExternalUtility;
import com.dorrerio.gui.server.external.utility.RestCallConstant;
import com.dorrerio.gui.server.external.utility.TierGroupGraphMapping;
import com.dorrerio.gui.server.external.utility.TierMappingStructure;
import com.dorrerio.gui.server.kpi.service.params.TransInfoQueryParam;
import com.dorrerio.tsdb.dto.common.MeasureCtx;
import com.dorrerio.tsdb.dto.common.SubjectContext;
import com.dorrerio.tsdb.dto.common.SubjectTags;
import com.dorrerio.tsdb.dto.data.Aggregation;
import com.dorrerio.tsdb.dto.data.DataResponseDTO;
import com.dorrerio.tsdb.dto.data.DerivedCtx;
import com.dorrerio.tsdb.dto.data.Details;
import com.dorrerio.tsdb.dto.data.GraphContext;
import com.dorrerio.tsdb.dto.data.MetricExpression;
import com.dorrerio.tsdb.dto.data.ResponseGraphData;
import com.dorrerio.tsdb.dto.data.ResponseMetricData;
import com.dorrerio.tsdb.dto.data.TimeStampDetails;
import com.dorrerio.tsdb.dto.data.Variable;
import com.dorrerio.tsdb.dto.group.GroupDescriptionCtx;
import com.dorrerio.tsdb.dto.group.GroupResponseDTO;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.jfree.util.Log;

import pac1.Bean.GraphStats;
import pac1.Bean.KPI.dto.BTStats;
import pac1.Bean.KPI.dto.MappedGraphsInfo;
import pac1.Bean.KPI.dto.MappedTierInfo;
import pac1.Bean.KPI.dto.TierInfo;
import pac1.Bean.KPI.dto.TransInfoJSONDataDTO;
import pac1.Bean.TierMap;

public class TransInfoProcessor {

  private static final Logger logger = LogManager.getLogger(TransInfoProcessor.class);

  /**
   * Key of the first subject tag in every GraphContext built here, and the level the derived
   * metric is aggregated by.
   */
  private String metaTier = "Tier";
  private int AgggrFn = 0;

  /**
   * Returns an empty DerivedCtx instead of throwing when anything fails, such as a null tiers
   * string or structDTO, a null hierarchyIds with a level set, or a matched mapping whose group id
   * has no metadata entry.
   */
  public DerivedCtx derivedDTOForBT(TierGroupGraphMapping structDTO, String tiers, GroupResponseDTO groupResponseDTO, ArrayList<Integer> hierarchyIds, String level) {
    try {
      logger.debug("method called.");

      Details details = new Details();
      details.setDesc("description");
      details.setgName("graph name ");

      String pattern = "";
      List LvariablesCom = new ArrayList();
      String componentName = null;
      Object gCtxArray = null;
      int ss = 0;
      if (groupResponseDTO != null) {
        logger.debug("groupResponseDTO -- {}", groupResponseDTO);
        List arrGroupDesc = groupResponseDTO.getGroup();
        for (int i = 0; i < arrGroupDesc.size(); i++) {
          // The group list and hierarchyIds are read at the same index; groups beyond hierarchyIds
          // are skipped, as is a null level. level is parsed as an int and picks one segment of
          // the '>'-split component path. A bad level throws, and the method
          // returns an empty DerivedCtx.
          if (level != null && i < hierarchyIds.size() && ((GroupDescriptionCtx) arrGroupDesc.get(i)).getMgId() == hierarchyIds.get(i)) {
            componentName = (((GroupDescriptionCtx) arrGroupDesc.get(i)).getHierarchicalComponent().split(">"))[Integer.parseInt(level)];
          }
        }
      } else {
        logger.debug("groupResponseDTO is null");
      }
      // Each comma-separated entry becomes one Variable. An entry matches literally, as a wildcard
      // when it holds '*', or matches every mapping when it is exactly "All".
      String[] tier = tiers.split(",");
      // fun is declared outside the tier loop, so an entry that matches nothing keeps the
      // aggregation code of the previous entry, or 1 for the first entry.
      int fun = 1;

      List metricExpressionList = new ArrayList();

      ArrayList<MappedTierInfo> newlistTierGrp = structDTO.getNewlistTierGrp();

      HashMap<Integer, String> objHashMapMetaData = structDTO.getMetaData();

      MetricExpression metricExpression = new MetricExpression();
      boolean patternMatcher = false;
      for (int i = 0; i < tier.length; i++) {

        Variable variable = new Variable();

        // Reset for each entry; when several mappings match, the expression of the last one wins,
        // e.g. mappings T1 and T2 under "All" leave only T2's expression.
        String variableExpression = "";
        ArrayList arrGraphContext = new ArrayList();

        for (int j = 0; j < newlistTierGrp.size(); j++) {
          SubjectContext subjectCntx = new SubjectContext();
          GraphContext gtemp = null;
          MappedTierInfo mapInfo = newlistTierGrp.get(j);

          String value = objHashMapMetaData.get(mapInfo.getGroupId());
          patternMatcher = false;
          // Only '*' is translated, to '.*', and the whole tier name has to match: "web*" matches
          // "web" and "web01" but not "xweb01".
          if (tier[i].contains("*")) {
            String tierRegex = tier[i].replace("*", ".*");
            Pattern p2 = Pattern.compile(tierRegex);
            patternMatcher = p2.matcher(mapInfo.getTierName()).matches();
          }
          logger.debug("tier[i] --{}, mapInfo.getTierName() - {} , j -{}", tier[i], mapInfo.getTierName(), j);
          // "All" is kept out of this branch so it reaches the else, which takes every mapping
          // regardless of its name.
          if (!tier[i].equals("All") && (tier[i].equals(mapInfo.getTierName()) || patternMatcher)) {

            gtemp = new GraphContext();
            setGraphContextInfo(gtemp, subjectCntx, mapInfo, value);

            gtemp.setDerivedFormula(mapInfo.getDerivedFormula());
            // The expression has the form FORMULA({group}{graph}[PATTERN#tier>*]); for SUM, group
            // G, graph Calls and tier T1 it is SUM({G}{Calls}[PATTERN#T1>*]).
            variableExpression = mapInfo.getDerivedFormula() + "({" + mapInfo.getGroupName() + "}{" + mapInfo.getGraphName() + "}[PATTERN#" + mapInfo.getTierName() + ">*])";

            gtemp.setGlbMetricId("-1");
            fun = getFunctionValue(mapInfo.getDerivedFormula());
            arrGraphContext.add(gtemp);

          } else {
            // A GraphContext is created even when the entry does not match, so the hierarchy check
            // below can fill and add it.
            gtemp = new GraphContext();
            //if all is present in tiers arr
            if (tier[i].equals("All")) {
              setGraphContextInfo(gtemp, subjectCntx, mapInfo, value);

              gtemp.setDerivedFormula(mapInfo.getDerivedFormula());
              variableExpression = mapInfo.getDerivedFormula() + "({" + mapInfo.getGroupName() + "}{" + mapInfo.getGraphName() + "}[PATTERN#" + mapInfo.getTierName() + ">*])";

              gtemp.setGlbMetricId("-1");
              fun = getFunctionValue(mapInfo.getDerivedFormula());
              arrGraphContext.add(gtemp);
            }
          }
          // With a level set, a mapping whose group id is in hierarchyIds is added even when the
          // tier entry does not match it. The contains check on the same gtemp instance keeps a
          // context that was already added from going in twice.
          if (level != null && hierarchyIds.contains(mapInfo.getGroupId()) && !arrGraphContext.contains(gtemp)) {  // for all tiers in hierarchy level
            setGraphContextInfo(gtemp, subjectCntx, mapInfo, value);

            gtemp.setDerivedFormula(mapInfo.getDerivedFormula());
            variableExpression = mapInfo.getDerivedFormula() + "({" + mapInfo.getGroupName() + "}{" + mapInfo.getGraphName() + "}[PATTERN#" + mapInfo.getTierName() + ">*])";

            gtemp.setGlbMetricId("-1");
            fun = getFunctionValue(mapInfo.getDerivedFormula());

            arrGraphContext.add(gtemp);
          }
        }

        // The list is copied into a typed array because Variable takes GraphContext[]; an entry
        // with no match yields a zero-length array.
        gCtxArray = new GraphContext[arrGraphContext.size()];
        int count = 0;
        int[] operators = new int[0];
        Iterator iterator = arrGraphContext.iterator();
        while (iterator.hasNext()) {
          ((GraphContext[]) gCtxArray)[count] = (GraphContext) iterator.next();
          count++;
        }

        variable.setAggFn(fun);
        variable.setgCtx((GraphContext[]) gCtxArray);
        // Variable names cycle through RestCallConstant.componentName, wrapping to index 0 once ss
        // reaches reachMaxiMum; with a limit of 3, the fourth entry reuses the first name.
        if (ss == RestCallConstant.reachMaxiMum) {
          ss = 0;
        }
        variable.setName(RestCallConstant.componentName[ss]);
        ss++;
        variable.setOperators(operators);
        variable.setVarExp(variableExpression);

        LvariablesCom.add(variable);
      }
      Aggregation aggregation = new Aggregation();
      aggregation.setBy(1);
      aggregation.setLevel(metaTier);
      aggregation.setType(0);
      metricExpression.setAggregation(aggregation);
      metricExpression.setDerivedMDesc("metric Description");
      metricExpression.setDerivedMName("Transinfo ");
      metricExpression.setFormula("A");
      metricExpressionList.add(metricExpression);
      // The expression was added to the list before its variables are set; the list holds the same
      // object, so this later setVariable still shows in it.
      metricExpression.setVariable(LvariablesCom);
      DerivedCtx drvctx = new DerivedCtx();
      drvctx.setDetails(details);
      drvctx.setMetricExpression(metricExpressionList);
      if(logger.isDebugEnabled())
      logger.debug("derived ctx -- {}", drvctx);
      return drvctx;
    } catch (Exception e) {
      logger.error("Exception - ", e);
    }
    return new DerivedCtx();
  }

  /**
   * Maps a formula name to an aggregation code: SUM 1, AVG 2, MIN 3, MAX 4, SUMCOUNT 5, COUNT 6.
   * Any other name also gives 2, and matching is case-sensitive, so "sum" gives 2. A null name
   * throws NullPointerException, which derivedDTOForBT catches.
   */
  private int getFunctionValue(String formulaName) {
    int fxName = 2;
    if (formulaName.equals("SUM")) {
      fxName = 1;
    } else if (formulaName.equals("AVG")) {
      fxName = 2;
    } else if (formulaName.equals("MIN")) {
      fxName = 3;
    } else if (formulaName.equals("MAX")) {
      fxName = 4;
    } else if (formulaName.equals("SUMCOUNT")) {
      fxName = 5;
    } else if (formulaName.equals("COUNT")) {
      fxName = 6;
    }
    if(logger.isDebugEnabled()) 
      logger.debug("formula name -- {}, fxnname -- {}", formulaName, fxName);
    return fxName;
  }

  /**
   * Fills gCtx with the mapping's measure and a subject built from value, the group's metadata
   * path split on '>'. The first segment is replaced by the metaTier key with the mapping's tier
   * name, and each later segment becomes a key with value "All". For "Tier>Server>Instance" and
   * tier T1 the tags are Tier=T1, Server=All, Instance=All. subjectCntx is filled in place and
   * attached to gCtx, and a null value throws.
   */
  private void setGraphContextInfo(GraphContext gCtx, SubjectContext subjectCntx, MappedTierInfo mapInfo, String value) {

    MeasureCtx measureCtx = new MeasureCtx();
    measureCtx.setMetric(mapInfo.getGraphName());
    measureCtx.setMg(mapInfo.getGroupName());
    // The graph id is narrowed to short, so an id outside the short range wraps.
    measureCtx.setMetricId(mapInfo.getGraphId().shortValue());
    measureCtx.setMgId(mapInfo.getGroupId());
    measureCtx.setMgType("NA");
    gCtx.setMeasure(measureCtx);
    ArrayList arrSubject = new ArrayList();
    String[] value1 = value.split(">");
    for (int i = 0; i < value1.length; i++) {
      SubjectTags subjectTags = new SubjectTags();
      if (i == 0) {
        subjectTags.setKey(metaTier);
        subjectTags.setValue(mapInfo.getTierName());
        subjectTags.setMode(RestCallConstant.modeSame);
      } else {
        subjectTags.setKey(value1[i]);
        subjectTags.setValue("All");
        subjectTags.setMode(RestCallConstant.modeAll);
      }
      arrSubject.add(subjectTags);
    }
    subjectCntx.setTags(arrSubject);
    gCtx.setSubject(subjectCntx);
  }

  /**
   * Copies the query fields into transJSONDataDTO and, in mode 1, builds a timestamp axis from the
   * first frequency block. Then appends one TierInfo per tier mapping entry to any tiers already
   * on the DTO. Any exception sets error code 1 and a message instead of propagating.
   */
  public void getTransJSONDataDTO(TierMappingStructure object, TransInfoJSONDataDTO transJSONDataDTO, TransInfoQueryParam param, DataResponseDTO dataResponseDTO, TierGroupGraphMapping structDTO) {
    try {
      logger.debug("method called.");
      ArrayList<TierInfo> arrTiers = transJSONDataDTO.getTiers();
      if (arrTiers == null) {
        arrTiers = new ArrayList();
      }

      ConcurrentHashMap<String, TierMap> ConcTierMappingMap = object.getTierMappingMap();
      transJSONDataDTO.setDc(param.getDc());
      transJSONDataDTO.setStartDate(param.getStartTime());
      transJSONDataDTO.setEndDate(param.getEndTime());
      transJSONDataDTO.setViewBy(param.getViewBy());
      if (param.getMode() == 1) {
        // Mode 1 takes the time axis from the first frequency block only; an empty block list
        // throws and ends in the error path.
        TimeStampDetails timeStampDetails = dataResponseDTO.getGrpData().getMFrequency().get(0).getTsDetail();
        long[] arrTimeStampArray = getTimeStampArray(timeStampDetails.getFrequency(), timeStampDetails.getSt(), timeStampDetails.getCount());
        transJSONDataDTO.setArrTimeStamp(arrTimeStampArray);
      }
      for (Map.Entry<String, TierMap> maps : ConcTierMappingMap.entrySet()) {
        String key = maps.getKey();
        TierMap tierMap = maps.getValue();

        // Entries with a null TierMap produce no TierInfo.
        if (tierMap == null) {
          continue;
        }
        ArrayList<String> listTier = tierMap.getTierList();

        TierInfo tierInfo = new TierInfo();
        int btCount = 0;
        HashMap<String, String> hashMap = new HashMap<String, String>();
        // btCount counts every tier name in the list, including those whose stats come back null,
        // and is passed to postProcessForBT after the loop.
        for (int j = 0; j < listTier.size(); j++) {
          String tierName = listTier.get(j);

          btCount++;
          tierInfo.setTier(key);
          // The tier name is turned into a display graph name, and that name selects the mapped
          // graph info. Only its first MappedTierInfo supplies the formulas, and a missing name or
          // empty list throws and aborts the whole fill.
          String graphName = structDTO.tierMappedDisplayName.get(tierName);
          BTStats btStats = new BTStats();
          btStats.setMappedTierName(key);
          btStats.setGraphName(graphName);
          btStats.setPctIndex(param.getPctId());

          MappedGraphsInfo listMappedTierInfo = tierMap.getHmGraphsInfo().get(graphName);
          MappedTierInfo create = listMappedTierInfo.getListMappedTierInfo().get(0);

          btStats.setTypeConvFormula(create.getTypeConversionFormula());
          btStats.setDerFormula(create.getDerivedFormula());
          // btname is null here, so fillDataInBTStats returns null when structDTO has no BT tier
          // list. The null is logged and still handed to addNonBTGraphsIntoList.
          BTStats btStats1 = fillDataInBTStats(btStats, dataResponseDTO, null, graphName, param.getMode(), structDTO);
          if(btStats1 == null) {
            logger.error("getting btStats null for tier = {}, graphName ={}, So continuing the loop.",key,  graphName);
          }
          tierInfo.addNonBTGraphsIntoList(btStats1, tierMap);
        }
        if (tierInfo.getTransactionGraphs() != null && !tierInfo.getTransactionGraphs().contains(hashMap.values())) {
          tierInfo.getTransactionGraphs().addAll(hashMap.values());
        }
        tierInfo.postProcessForBT(btCount);
        arrTiers.add(tierInfo);
      }
      // setTiers is reached only if every entry completes. An exception is logged and reported.
      transJSONDataDTO.setTiers(arrTiers);

    } catch (Exception ex) {
      logger.error("Exception - ", ex);
      transJSONDataDTO.setErrorCode(1);
      transJSONDataDTO.setError("Exception occured while filling tier info.");
    }

  }

  /**
   * Filters the first frequency block of dataResponseDTO down to the series of the mapped tier and
   * copies its stats and series into btStats. NaN avg, max and min become 0.0, and a NaN last
   * sample is left unset. Returns null when nothing matches the tier, when btname and the BT tier
   * list are both null, or when no stats come back. On an exception the partly filled btStats is
   * returned.
   */
  public BTStats fillDataInBTStats(BTStats btStats, DataResponseDTO dataResponseDTO, String btname, String graphName, int mode, TierGroupGraphMapping structDTO) {
    try {
      logger.debug("method called. ");
      GraphStats graphStats = null, graphStatstemp = null;
      double averageArray[] = null, rawDataArray[] = null;;
      List<ResponseGraphData> graphDataList = dataResponseDTO.getGrpData().getMFrequency();
      ExternalUtility inst = new ExternalUtility();
      ResponseMetricData filterdData = inst.getFilteredData(graphDataList.get(0), btStats.getMappedTierName());
      // No series of the mapped tier came back: no stats for it.
      if (filterdData == null)
        return null;
      boolean isDerivedGraph = false;

      if (btname == null) {

        if (structDTO.getListBTTiers() == null) {
          isDerivedGraph = true;
          logger.debug("Getting SubGraphEntity list of size 0.So returning for tier ={}", btStats.getMappedTierName());
          return null;
        } else {
          graphStats = inst.getGraphStatsForNonDerivedGraphs(filterdData);
          // getArrayWithSpeSize rounds filterdData's avg array in place and returns a copy in
          // which NaN points are -1.
          averageArray = getArrayWithSpeSize(filterdData.getAvg());
        }
      } else {
        graphStats = inst.getGraphStatsForNonDerivedGraphs(filterdData);
        averageArray = getArrayWithSpeSize(filterdData.getAvg());
      }
      if (graphStats == null) {
        logger.error("getting graphStats null");
        return null;
      }
      double dAvg = graphStats.getAvgData();

      if (Double.isNaN(dAvg)) {
        dAvg = 0.0;
      }
      btStats.setAvg(dAvg);

      double dMax = graphStats.getMaxData();
      if (Double.isNaN(dMax)) {
        dMax = 0.0;
      }
      btStats.setMax(dMax);

      double dMin = graphStats.getMinData();
      if (Double.isNaN(dMin)) {

        dMin = 0.0;
      }
      btStats.setMin(dMin);
      btStats.setSampleCount(graphStats.getCount());
      if (!Double.isNaN(graphStats.getLastSample())) {
        btStats.setLastSample(graphStats.getLastSample());
      }
      Double[] arrMaxGraphData = null;
      if (isDerivedGraph) {
        double[] arrAvgDataTemp = getArrayWithSpeSize(averageArray);
        Arrays.sort(arrAvgDataTemp);
        double dMaxTemp = arrAvgDataTemp[arrAvgDataTemp.length - 1];
        double dMinTemp = dMin;
        arrAvgDataTemp = getArrayWithSpeSize(averageArray);
        Arrays.sort(arrAvgDataTemp);
        // Sorting puts the -1 markers first, so the first value that is not -1 is the lowest real
        // average; if all values are -1, dMin is kept.
        for (int i = 0; i < arrAvgDataTemp.length; i++) {
          if (arrAvgDataTemp[i] != -1) {
            dMinTemp = arrAvgDataTemp[i];
            break;
          }
        }
        btStats.setMax(dMaxTemp);
        btStats.setMin(dMinTemp);
      } else {
        // Boxed copy of the series for setArrMaxGraphData; -1 markers pass through unchanged.
        arrMaxGraphData = new Double[averageArray.length];
        for (int i = 0; i < arrMaxGraphData.length; i++) {
          if (Double.isNaN(averageArray[i])) {
            averageArray[i] = 0.0;
          }
          arrMaxGraphData[i] = (averageArray[i]);
        }
      }
      btStats.setArrMaxGraphData(arrMaxGraphData);
      // The per-point series is attached only in mode 1, the same mode in which
      // getTransJSONDataDTO builds the timestamp axis.
      if (mode == 1) {
        btStats.setGraphDataValues(averageArray);
      }

      // rawDataList holds the same values as averageArray, boxed, in every mode.
      ArrayList<Double> rawDataList = new ArrayList();
      rawDataArray = averageArray;
      for (double d : rawDataArray) {
        rawDataList.add(d);
      }
      btStats.setRawDataList(rawDataList);
      return btStats;
    } catch (Exception e) {
      logger.error("Error -- {}",e);
    }
    return btStats;
  }

  /**
   * Returns a copy of d with each value rounded to at most three decimals, e.g. 2.34567 to 2.346,
   * and each NaN replaced by -1. Entries of d that are not NaN are also overwritten with the
   * rounded value. The ROOT locale keeps '.' as the decimal separator so parseDouble can read the
   * formatted text back. A null array gives null.
   */
  public double[] getArrayWithSpeSize(double[] d) {
    try {
      logger.debug("method called. ");
      double arr[] = new double[d.length];
      for (int i = 0; i < d.length; i++) {
        if (Double.isNaN(d[i])) {
          arr[i] = -1;
        } else {
          String pattern = "#.###";
          DecimalFormat myFormatter = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.ROOT));
          d[i] = Double.parseDouble(myFormatter.format(d[i]));
          arr[i] = d[i];
        }
      }

      return arr;
    } catch (Exception e) {
      logger.error("Exception : ", e);
    }
    return null;

  }

  /**
   * Builds count timestamps from startTime, stepping by frequency * 1000 each time. For frequency
   * 60, start 1000000 and count 3 it gives 1000000, 1060000, 1120000. A count of 0 gives an empty
   * array, and a negative count throws before the try is entered.
   */
  public long[] getTimeStampArray(int frequency, long startTime, int count) {
    long[] arrTimeStamp = new long[count];
    try {
      long iTime = startTime;
      for (int i = 0; i < count; i++, iTime += (frequency * 1000)) {
        arrTimeStamp[i] = iTime;
      }
    } catch (Exception e) {
      logger.error("exception occured - {}", e);
    }
    return arrTimeStamp;

  }
}
