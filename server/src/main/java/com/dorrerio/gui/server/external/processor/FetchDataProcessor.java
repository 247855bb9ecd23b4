/*
 * Builds time-series data requests from query inputs, sends them through the adapter and reshapes
 * the replies into per-series sample lists, derived series and per-timestamp metric records. In
 * fillGraphsData each query's patterns become graph contexts that share one request object. The
 * reply's first frequency entry supplies the timestamps and the series, which
 * filltheDataInOutputJson and getDerivedSampleData turn into samples. Other methods match group
 * and metric names against patterns and check that filters name a known metric.
 * fillDataInResposneObject groups reply series by subject and drops records that fail the filter
 * condition in isFiltered. Apart from the utility field, state lives in the DTOs the caller passes
 * in, which many methods change in place.
 */
package com.dorrerio.gui.server.external.processor;

import com.dorrerio.gui.server.external.utility.ExternalUtility;
import com.dorrerio.gui.server.external.utility.RestCallConstant;
import com.dorrerio.gui.server.webdashboard.dto.devtool.DevFetchQueryOutputDTO;
import com.dorrerio.gui.server.webdashboard.dto.devtool.DevQueryMetricDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.devtool.MetricDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.devtool.QueryMertricGraphFilterDTO;
import com.dorrerio.gui.server.webdashboard.dto.devtool.QueryMetricConditionDTO;
import com.dorrerio.gui.server.webdashboard.dto.devtool.QueryMetricsDTO;
import com.dorrerio.gui.server.webdashboard.dto.devtool.QueryMetricsGraphDTO;
import com.dorrerio.gui.server.webdashboard.dto.graphquery.inputs.QueryParamDTO;
import com.dorrerio.gui.server.webdashboard.dto.graphquery.inputs.QueryPatternDTO;
import com.dorrerio.gui.server.webdashboard.dto.graphquery.output.GraphDataStats;
import com.dorrerio.gui.server.webdashboard.dto.graphquery.output.GraphQueryData;
import com.dorrerio.gui.server.webdashboard.dto.graphquery.output.GraphQueryResponseDTO;
import com.dorrerio.gui.server.webdashboard.dto.graphquery.output.GraphSamples;
import com.dorrerio.tsdb.adapter.TSDBAdapter;
import com.dorrerio.tsdb.dto.common.MeasureCtx;
import com.dorrerio.tsdb.dto.common.SubjectContext;
import com.dorrerio.tsdb.dto.common.SubjectTags;
import com.dorrerio.tsdb.dto.data.DataContext;
import com.dorrerio.tsdb.dto.data.DataContextRequestDTO;
import com.dorrerio.tsdb.dto.data.DataResponseDTO;
import com.dorrerio.tsdb.dto.data.GraphContext;
import com.dorrerio.tsdb.dto.data.ResponseData;
import com.dorrerio.tsdb.dto.data.ResponseMetricData;
import com.dorrerio.tsdb.dto.data.TimeStampDetails;
import com.dorrerio.tsdb.dto.graph.GraphDescriptionCtx;
import com.dorrerio.tsdb.dto.group.GroupDescriptionCtx;
import com.dorrerio.tsdb.dto.group.GroupResponseDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.ExecutionDateTime;

public class FetchDataProcessor {
  private static final Logger logger = LogManager.getLogger(FetchDataProcessor.class);
  ExternalUtility utility = new ExternalUtility();

  /**
   * Handles queries one by one, rewriting the shared dataCtx and dataReqstDTO and calling the
   * adapter once per query. The timestamps, txName and rsTime come from the last query that
   * reached the adapter. If none did, txName and rsTime are read from the dataResp argument as
   * passed. Any exception logs, sets the error message and leaves result partly filled.
   */
  public void fillGraphsData(int index, QueryParamDTO[] queryParam, GraphQueryResponseDTO result, DataContextRequestDTO dataReqstDTO, DataContext dataCtx, TSDBAdapter tsDBAdapter, DataResponseDTO dataResp) {
    try {
      logger.debug("method called.");
      MeasureCtx msCtx = new MeasureCtx();
      ArrayList<Long> tsArray = new ArrayList<>();
      List<GraphQueryData> querydata = new ArrayList<>();
      logger.debug("query params -- {}", queryParam.toString());
      for (int i = 0; i < queryParam.length; i++) {
        QueryParamDTO queryParamDTO = queryParam[i];
        if (queryParamDTO == null) {
          logger.error("Query input must not be null.");
          continue;
        }

        // Default aliases follow the array index, nulls included, so an unnamed query at index 2
        // becomes "graph-2" and one at index 0 becomes "graph".
        String alais = queryParamDTO.getAlias();
        if (alais == null || alais.isEmpty()) {
          alais = "graph";
          if (i > 0)
            alais += "-" + i;
        }
        QueryPatternDTO[] patternDTOs = queryParamDTO.getPattern();
        if (patternDTOs == null || patternDTOs.length == 0) {
          logger.error("found pattern input null for query = {}", queryParamDTO);
          continue;
        }

        List<GraphSamples> arrgraphs = new ArrayList<>();
        // Sized to every pattern, so a skipped pattern leaves a null slot in the array sent to the
        // adapter.
        GraphContext[] grCtxArr = new GraphContext[patternDTOs.length];
        ArrayList<String> labelNameList = new ArrayList<>();
        ArrayList<String> formulaValuesList = new ArrayList<>();
        logger.debug("patern len --{}", patternDTOs.length);
        for (int j = 0; j < patternDTOs.length; j++) {
          QueryPatternDTO patternDto = patternDTOs[j];
          logger.debug("QueryPatternDTO -- {}", patternDto);
          if (patternDto == null || patternDto.getName() == null) {
            logger.error("Query pattern input is not valid = {}", patternDto);
            continue;
          }

          logger.debug("vector queryPattern.getName() - {}",patternDto.getName());
          // Turns each glob '*' into the regex ".*" before the name is split into tag values.
          String patternStr = updatePatternString(patternDto.getName());
          labelNameList.add(patternDto.getLabel());
          formulaValuesList.add(patternDto.getFormula());

          logger.debug("vector String - {}", patternStr);
          // Values from the name and keys from the metadata pair up by position, so metadata needs
          // at least as many '>' segments as the name. Otherwise the index throws and the outer
          // catch ends the whole call. For example, name "Tier1>Srv*" and metadata "Tier>Server"
          // give Tier=Tier1 and Server=Srv.*.
          String[] tagValue = patternStr.split(">");
          GraphContext grCtx = new GraphContext();
          MeasureCtx msrCtx = new MeasureCtx();
          List<SubjectTags> tagsArr = new ArrayList<>();
          SubjectContext sCtx = new SubjectContext();
          String[] tagKey = patternDto.getMetaData().split(">");
          for (int i1 = 0; i1 < tagValue.length; i1++) {
            SubjectTags sTag = new SubjectTags();
            sTag.setKey(tagKey[i1]);
            sTag.setValue(tagValue[i1]);
            // Only a trailing ".*" selects pattern mode, so "a*b", rewritten to "a.*b", is still
            // sent in same mode.
            if (tagValue[i1].endsWith(".*"))
              sTag.setMode(RestCallConstant.modePattern);
            else
              sTag.setMode(RestCallConstant.modeSame);
            tagsArr.add(sTag);
          }
          msrCtx.setMetricId(patternDto.getGrId());
          msrCtx.setMgId(patternDto.getGuId());
          msrCtx.setMetric(patternDto.getGraphName());
          msrCtx.setMg(patternDto.getGroupName());
          // The measure type carries the query alias, so every pattern of one query shares it.
          msrCtx.setMgType(alais);
          sCtx.setTags(tagsArr);

          grCtx.setMeasure(msrCtx);
          grCtx.setSubject(sCtx);
          grCtxArr[j] = grCtx;
        }

        dataCtx.setgCtx(grCtxArr);
        dataReqstDTO.setDataCtx(dataCtx);
        logger.debug("dataReqstDTO - {}", dataReqstDTO.toString());

        dataResp = tsDBAdapter.getDataDTO(dataReqstDTO);
        // Only the first frequency entry is read. An empty list throws, and the catch sets "data
        // not avaliable".
        TimeStampDetails ts = dataResp.getGrpData().getMFrequency().get(0).getTsDetail();
        tsArray = getTimeStampArray(ts.getFrequency(), ts.getSt(), ts.getCount());
        logger.debug("dataResp - {}", dataResp);

        GraphQueryData queryData = new GraphQueryData();
        // Every pattern of the query is filled from this same series list. The reply is not split
        // per pattern; the current pattern only supplies label, name and formula.
        List<ResponseMetricData> metricdata = dataResp.getGrpData().getMFrequency().get(0).getData();
        List<GraphSamples> derivedGraphs = new ArrayList<>();
        for (int j = 0; j < patternDTOs.length; j++) {
          if (patternDTOs[j] == null)
            continue;
          String formula = patternDTOs[j].getFormula();
          // A pattern without a formula takes the whole per-series list, keeping derived series
          // added so far. A pattern with a formula adds one derived series to the current list.
          if (formula == null) {
            // A later formula-less pattern replaces the list built by an earlier one, then appends
            // the derived series again. With patterns [plain, SUM] the result is the series
            // followed by the SUM series.
            arrgraphs = filltheDataInOutputJson(metricdata, patternDTOs[j]);
            if (arrgraphs != null)
              arrgraphs.addAll(derivedGraphs);
          } else {
            GraphSamples derivedSample = getDerivedSampleData(i, patternDTOs[j], metricdata, j, formula);
            logger.debug("derivedGraphSample -- {}", derivedSample.toString());
            derivedGraphs.add(derivedSample);
            arrgraphs.add(derivedSample);
          }
        }

        // Null here means filltheDataInOutputJson failed. The query is still added under its
        // alias, with no data.
        if (arrgraphs == null) {
          logger.error("graph samples are null");
          result.setErrMsg("data not avaliable");
        } else
          queryData.setData(arrgraphs);

        queryData.setAlias(alais);
        querydata.add(queryData);
      }
      result.setQueryData(querydata);
      // Formats the timestamps of the last processed query as "MM/dd/yyyy HH:mm:ss".
      List<String> arr = new ArrayList<String>(tsArray.size());
      for (int i = 0; i < tsArray.size(); i++)
        arr.add(ExecutionDateTime.convertDateTimeStampToFormattedString(tsArray.get(i), "MM/dd/yyyy HH:mm:ss", null));
      result.setTsArr(arr);
      result.setTxName(dataResp.getTxName());
      result.setRsTime(dataResp.getRsTime());
    } catch (Exception e) {
      logger.error("Exception : ",e);
      result.setErrMsg("data not avaliable");
    }
  }

  /**
   * Collapses every series in the reply into one derived series. Position i of the output combines
   * sample i of each series by the formula. The output length comes from the first series' average
   * array, and each point has avg = min = max = the derived value and count 1. An empty list, a
   * null fill result or any other exception returns an empty GraphSamples.
   */
  private GraphSamples getDerivedSampleData(int graphNum, QueryPatternDTO pattern, List<ResponseMetricData> metricDataArr, int vectorNumOfPattern, String formula) {
    try {
      double derivedSample = 0.0D;
      List<GraphDataStats> arrGraphsData = new ArrayList<>(metricDataArr.size());
      GraphSamples derivedGraphSamples = new GraphSamples();
      // The samples come from filltheDataInOutputJson, where NaN averages were already replaced by
      // -1. The positive-value checks below therefore skip those points.
      List<GraphSamples> derivedSamples = filltheDataInOutputJson(metricDataArr, pattern);
      long nCnt = 0L;
      Double avg = null, mx = null, mn = null;

      for (int i = 0; i < (metricDataArr.get(0).getAvg()).length; i++) {

        // MIN starts at Double.MAX_VALUE so the first eligible minimum replaces it. The other
        // formulas accumulate from zero.
        derivedSample = (formula.equals("MIN")) ? Double.MAX_VALUE : 0.0D;
        long count = 0L;
        for (int m = 0; m < derivedSamples.size(); m++) {

          GraphDataStats graphData = null;
          logger.debug("arrGraphsData -- {}", derivedSamples.get(m));
          List<GraphDataStats> mArr = derivedSamples.get(m).getSamples();
          // A series shorter than index i simply adds nothing at that position.
          if (mArr.size() > i)
            graphData = mArr.get(i);
          if (graphData != null)
            if (formula.equals("NORAVG")) {
              // NORAVG sums only positive averages and counts contributing series, not samples.
              if (graphData.getAvg() > 0.0D) {
                derivedSample += graphData.getAvg();
                count++;
              }
            } else if (formula.equals("AVG")) {
              if (graphData.getAvg() > 0.0D) {
                derivedSample += graphData.getAvg() * graphData.getCount();
                count += graphData.getCount();
              }
            } else if (formula.equals("MIN")) {
              // MIN accepts zero but rejects the -1 placeholder, so minima 3, -1 and 5 give 3.
              if (graphData.getMin() >= 0.0D && graphData.getMin() < derivedSample) {
                derivedSample = graphData.getMin();
                count += graphData.getCount();
              }
            } else if (formula.equals("MAX")) {
              // MAX keeps only positive maxima, so with none eligible the point stays 0.
              if (graphData.getMax() > 0.0D && graphData.getMax() > derivedSample) {
                derivedSample = graphData.getMax();
                count += graphData.getCount();
              }
            } else if (formula.equals("SUM")) {
              // SUM adds the positive averages. Its count, like the one for MIN and MAX, is never
              // used for division; only AVG and NORAVG divide.
              if (graphData.getAvg() > 0.0D) {
                derivedSample += graphData.getAvg();
                count += graphData.getCount();
              }
            } else if (formula.equals("COUNT") &&
              graphData.getAvg() > 0.0D) {
              // COUNT adds the sample counts of series whose average is positive, so its value is
              // the number of samples, not of series.
              derivedSample += graphData.getCount();
              count++;
            }
        }

        // AVG divides the count-weighted sum of averages by the summed sample counts, while NORAVG
        // divides the summed averages by the number of contributing series. For example, averages
        // 4 and 8 with counts 2 and 2 give AVG 24/4 = 6 and NORAVG 12/2 = 6.
        if ((formula.equals("AVG") || formula.equals("NORAVG")) && derivedSample > 0.0D && count > 0L)
          derivedSample /= count;
        // A MIN with no eligible series reports -1, the same placeholder used for missing points.
        if (formula.equals("MIN") && derivedSample == Double.MAX_VALUE)
          derivedSample = -1.0D;
        logger.debug("derivedSample -- {}", Double.valueOf(derivedSample));
        GraphDataStats d = new GraphDataStats();
        d.setAvg(derivedSample);
        d.setMin(derivedSample);
        d.setMax(derivedSample);
        d.setCount(1L);
        arrGraphsData.add(d);
      }
      derivedGraphSamples.setSamples(arrGraphsData);
      derivedGraphSamples.setLabel(pattern.getLabel());
      // gc holds the number of series that were combined.
      derivedGraphSamples.setGc(metricDataArr.size());
      derivedGraphSamples.setVn(pattern.getName());
      derivedGraphSamples.setDerived(true);
      derivedGraphSamples.setFormula(pattern.getFormula());
      return derivedGraphSamples;
    } catch (Exception ex) {
      return new GraphSamples();
    }
  }


  /**
   * Returns one GraphSamples per reply series, carrying only the name of its first subject tag and
   * no sample values. A series without tags, or any other exception, makes the whole result null.
   */
  public List<GraphSamples> getSampleCount(List<ResponseMetricData> dataArr) {
    try {
      List<GraphSamples> graphDataArr = new ArrayList<>(dataArr.size());
      Double avg = null, mx = null, mn = null;
      for (int i = 0; i < dataArr.size(); i++) {
        GraphSamples grData = new GraphSamples();
        List<GraphDataStats> samples = new ArrayList<>(dataArr.get(i).getAvg().length);
        grData.setVn(dataArr.get(i).getSubject().getTags().get(0).getsName());
        graphDataArr.add(grData);
      }
      return graphDataArr;
    } catch (Exception ex) {
      return null;
    }
  }

  /**
   * Builds one GraphSamples per reply series, with formula, label and name all taken from the same
   * pattern, and one stats entry per index of the average array. The max, min and count arrays
   * must be at least as long as the average array. Any exception is logged and returns null.
   */
  public List<GraphSamples> filltheDataInOutputJson(List<ResponseMetricData> dataArr, QueryPatternDTO pattern) {
    try {
      logger.debug("method called.");
      List<GraphSamples> graphDataArr = new ArrayList<>(dataArr.size());
      Double avg = null, mx = null, mn = null;
      for (int i = 0; i < dataArr.size(); i++) {
        GraphSamples grData = new GraphSamples();
        List<GraphDataStats> samples = new ArrayList<>(dataArr.get(i).getAvg().length);
        grData.setFormula(pattern.getFormula());
        grData.setLabel(pattern.getLabel());
        grData.setVn(pattern.getName());
        graphDataArr.add(grData);
        ResponseMetricData graphData = dataArr.get(i);
        logger.debug("data array -- {}", graphData.toString());
        double[] avgarr = graphData.getAvg();
        double[] maxarr = graphData.getMax();
        double[] minarr = graphData.getMin();

        int counter = 0;
        for (int j = 0; j < avgarr.length; j++) {
          GraphDataStats gds = new GraphDataStats();
          // Rewrites the reply arrays in place. Later calls on the same series, as fillGraphsData
          // makes, see -1 instead of NaN. Only a NaN average triggers this; a NaN in max or min
          // alone passes through.
          if (Double.isNaN(avgarr[j])) {
            avgarr[j] = -1.0D;
            maxarr[j] = -1.0D;
            minarr[j] = -1.0D;
          }
          // The count is truncated to int, so fractional counts lose their fraction.
          int count = (int)dataArr.get(i).getCount()[j];
          gds.setMax(maxarr[j]);
          gds.setMin(minarr[j]);
          gds.setCount(count);
          gds.setAvg(avgarr[j]);
          samples.add(gds);
        }
        grData.setSamples(samples);
      }
      return graphDataArr;
    } catch (Exception ex) {
      logger.error("Exception : ", ex);
      return null;
    }
  }


  /**
   * Puts a '.' before each '*' not already preceded by one, so "*abc" becomes ".*abc", "ab*"
   * becomes "ab.*" and "a.*b" is unchanged. Null comes back as null, and other regex characters
   * pass through untouched.
   */
  private String updatePatternString(String patternStr) {
    try {
      logger.debug("method called. token - {} ", patternStr);
      if (patternStr == null)
        return patternStr;

      List<Character> outputArr = new ArrayList<>(patternStr.length());
      char[] patternCharArr = patternStr.toCharArray();
      for (int i = 0; i < patternCharArr.length; i++) {
        if (patternCharArr[i] == '*') {
          if (i != 0) {
            if (patternCharArr[i - 1] != '.')
              outputArr.add(Character.valueOf('.'));
          } else {
            outputArr.add(Character.valueOf('.'));
          }
        }
        outputArr.add(Character.valueOf(patternCharArr[i]));
      }
      // Copies the character list back into an array to build the result string.
      char[] insertedDotPatternArr = new char[outputArr.size()];
      int k = 0;
      for (Iterator<Character> iterator = outputArr.iterator(); iterator.hasNext(); ) {
        Character character = iterator.next();
        insertedDotPatternArr[k] = character;
        k++;
      }
      logger.debug(" outputArr - {} ", insertedDotPatternArr);
      return new String(insertedDotPatternArr);
    } catch (Exception ex) {
    logger.error("Exception : ", ex);
      return patternStr;
    }
  }

  /**
   * Uses matches(), so the regex must cover the whole group name, not just part of it. The
   * template gets each match's name before copyTo, so the copy carries it. The template's group id
   * is set after the copy, so the template ends holding the last match's values. Each match also
   * records name to hierarchical component in map and is appended to matchedGroups. A bad regex or
   * other exception returns the matches collected so far.
   */
  public List<QueryMetricsDTO> processGroupsByGroupNamePattern(String groupNamePattern, GroupResponseDTO groupDTOs, QueryMetricsDTO queryMetricsDTO, ArrayList<GroupDescriptionCtx> matchedGroups, HashMap<String, String> map) {
    List<QueryMetricsDTO> dataDtos = new ArrayList<>();
    try {
      Pattern grpPattern = Pattern.compile(groupNamePattern);
      for (GroupDescriptionCtx groupCtx : (List<GroupDescriptionCtx>) (List) groupDTOs.getGroup()) {
        if (grpPattern.matcher(groupCtx.getGroupName()).matches()) {
          QueryMetricsDTO matchedQuery = new QueryMetricsDTO();
          queryMetricsDTO.setActualGroupName(groupCtx.getGroupName());
          queryMetricsDTO.copyTo(matchedQuery);
          queryMetricsDTO.setGroupId(groupCtx.getMgId());
          matchedQuery.setGroupId(groupCtx.getMgId());
          map.put(groupCtx.getGroupName(), groupCtx.getHierarchicalComponent());
          logger.debug("queryMetricsDTO -- {}", matchedQuery.toString());
          dataDtos.add(matchedQuery);
          matchedGroups.add(groupCtx);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
      logger.error("Exception : ",e);
    }
    return dataDtos;
  }

  /**
   * A trailing '*' switches to whole-name regex matching with the pattern as given, so "cpu.*"
   * matches "cpuUser". Those matches get new DTOs tagged "mgName/name" with qm's type. Any other
   * pattern must equal the name exactly. Exceptions are logged and return the matches found so
   * far.
   */
  public List<QueryMetricsGraphDTO> processMetricsByPattern(String metricPattern, int type, List<GraphDescriptionCtx> graphArray, QueryMetricsGraphDTO qm, String mgName) {
    List<QueryMetricsGraphDTO> dataDtos = new ArrayList<>();
    try {
      Pattern grPattern = null;
      if (metricPattern.endsWith("*"))
        grPattern = Pattern.compile(metricPattern);
      for (int i = 0; i < graphArray.size(); i++) {
        GraphDescriptionCtx zero = graphArray.get(i);
        if (metricPattern.endsWith("*")) {
          Pattern grpPattern = Pattern.compile(metricPattern);
          Matcher match = grpPattern.matcher(zero.getName());
          if (match.matches()) {
            QueryMetricsGraphDTO matchedMetricQuery = new QueryMetricsGraphDTO();
            matchedMetricQuery.setActualMetricName(zero.getName());
            matchedMetricQuery.setMetricId(zero.getMetricId());
            matchedMetricQuery.setMetric(zero.getName());
            matchedMetricQuery.setTag(mgName + "/" + zero.getName());
            matchedMetricQuery.setType(qm.getType());
            dataDtos.add(matchedMetricQuery);
          }
        } else if (metricPattern.equals(zero.getName())) {
          QueryMetricsGraphDTO matchedMetricQuery = new QueryMetricsGraphDTO();
          matchedMetricQuery.setActualMetricName(zero.getName());
          matchedMetricQuery.setMetricId(zero.getMetricId());
          // The id is set again after copyTo, so the matched graph's id wins over anything copyTo
          // wrote. qm itself is also left holding that id.
          qm.copyTo(matchedMetricQuery);
          qm.setMetricId(zero.getMetricId());
          matchedMetricQuery.setMetricId(zero.getMetricId());

          dataDtos.add(matchedMetricQuery);
        }
      }
    } catch (Exception ex) {
      logger.error("exception - ", ex);
    }
    return dataDtos;
  }

  /**
   * Matches when the filter field equals the graph tag, or when its valid value is a substring of
   * the metric name or of "group/metric". For example, group "Tier1" and metric "CPU" give
   * "Tier1/CPU", which "1/CP" matches. The first matching graph writes its group id, graph id and
   * metric-filter flag into the filter. Nothing is caught here, so a null filter field throws to
   * the caller.
   */
  private boolean isFilterFound(QueryMetricsDTO queryMetricsDTO, QueryMertricGraphFilterDTO filter) {
    QueryMetricsGraphDTO[] arrMetricsDTO = queryMetricsDTO.getGraphs();
    if (arrMetricsDTO == null)
      return false;
    for (int i = 0; i < arrMetricsDTO.length; i++) {
      QueryMetricsGraphDTO matchedMetrics = arrMetricsDTO[i];
      String actualGraph = "";
      if (queryMetricsDTO.getActualGroupName() != null)
        actualGraph = queryMetricsDTO.getActualGroupName();
      if (matchedMetrics.getActualMetricName() != null)
        actualGraph = actualGraph + "/" + matchedMetrics.getActualMetricName();
      if (filter.getField().equals(matchedMetrics.getTag()) ||
        (matchedMetrics.getActualMetricName() != null && matchedMetrics.getActualMetricName().contains(filter.getValidFieldValue())) || actualGraph
        .contains(filter.getValidFieldValue())) {
        filter.setGroupId(queryMetricsDTO.getGroupId());
        filter.setGraphId(matchedMetrics.getMetricId());
        filter.setMetricFilter(true);
        return true;
      }
    }
    return false;
  }


  /**
   * Every filter must match some group, and the first one that doesn't stops the check with an
   * error naming its valid value. Filters checked before it keep the ids written by isFilterFound.
   * A missing or empty filter list counts as valid.
   */
  public boolean isValidInputFilters(QueryMetricsDTO[] queryGroupDtos, QueryMetricConditionDTO filterCondition, DevFetchQueryOutputDTO qoutput) {
    if (filterCondition == null || filterCondition.getFilters() == null || filterCondition.getFilters().length == 0)
      return true;
    boolean foundFilters = false;
    QueryMertricGraphFilterDTO[] filters = filterCondition.getFilters();
    for (int i = 0; i < filters.length; i++) {
      String field = filters[i].getValidFieldValue();
      foundFilters = false;
      for (int j = 0; j < queryGroupDtos.length; j++) {
        foundFilters = isFilterFound(queryGroupDtos[j], filters[i]);
        if (foundFilters)
          break;
      }
      if (!foundFilters) {
        qoutput.setErrorMsg("Filter " + field + " is not valid. Please provide valid filters.");
        return false;
      }
    }
    return true;
  }

  /**
   * Emits one record per timestamp per subject, with timestamps in the outer loop and subjects in
   * HashMap order. Each record holds one value per series of that subject. Results are appended
   * only after the whole loop succeeds, so any exception, such as a series shorter than the
   * timestamp list, adds nothing.
   */
  public void fillDataInResposneObject(List<DevQueryMetricDataDTO> finalMetrics, ResponseData response, TimeStampDetails ts, ArrayList<String> metricsFromCondition, QueryMetricConditionDTO filterCondition, Map<String, String> typeInfo) {
    try {
      List<DevQueryMetricDataDTO> dtos = new ArrayList<>();
      List<ResponseMetricData> arrGraphData = response.getMFrequency().get(0).getData();
      ArrayList<Long> timeStamps = getTimeStampArray(ts.getFrequency(), ts.getSt(), ts.getCount());
      Map<String, List<ResponseMetricData>> arrGraphDataMap = makeSubjectWiseMap(arrGraphData);
      if (timeStamps != null && timeStamps.size() > 0) {
        for (int i = 0; i < timeStamps.size(); i++) {
          if (arrGraphDataMap != null && arrGraphDataMap.size() > 0) {
            for (Map.Entry<String, List<ResponseMetricData>> entry : arrGraphDataMap.entrySet()) {
              List<ResponseMetricData> list = entry.getValue();
              // Built fresh for each subject and timestamp. If two series of a subject share a tag
              // meta, the later series' name overwrites the earlier one.
              Map<String, String> from = new HashMap<>();
              if (list != null && list.size() > 0) {
                List<MetricDataDTO> metrics = new ArrayList<>();
                for (int j = 0; j < list.size(); j++) {
                  ResponseMetricData data = list.get(j);
                  List<SubjectTags> tags = data.getSubject().getTags();
                  MeasureCtx measure = data.getMeasure();
                  for (SubjectTags tag : tags)
                    from.put(tag.getsMeta(), tag.getsName());
                  // typeInfo is keyed by trimmed "mg/metric", for example "Tier/CPU", and unknown
                  // keys fall back to the average array.
                  String mgmeName = typeInfo.get((measure.getMg() + "/" + measure.getMetric()).trim());
                  if (mgmeName == null) {
                    mgmeName = "avg";
                  }
                  double[] arr = getValueBasedOnType(data, mgmeName);
                  MetricDataDTO mdto = new MetricDataDTO();
                  mdto.setGraph(measure.getMetric());
                  mdto.setGroup(measure.getMg());
                  mdto.setValue(arr[i]);
                  metrics.add(mdto);
                }
                if (metrics.size() > 0) {
                  if (!isFiltered(metrics, filterCondition)) {
                    DevQueryMetricDataDTO metric1 = new DevQueryMetricDataDTO();
                    metric1.setMetrics(metrics);
                    metric1.setTimestamp(timeStamps.get(i).longValue());
                    // The record also carries the timestamp as text in the
                    // "yyyy-MM-dd'T'HH:mm:ss.SSSZ" form, including the zone offset.
                    metric1.setTsString(ExecutionDateTime.convertDateTimeStampToFormattedString(timeStamps.get(i).longValue(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ", null));
                    metric1.setFrom(from);
                    dtos.add(metric1);
                  }
                }
              }
            }
          }
        }
      }
      if (dtos.size() > 0)
        finalMetrics.addAll(dtos);
    } catch (Exception e) {
      e.printStackTrace();
      logger.error("Exception - ", e);
    }
  }

  /**
   * Groups series by the name of their first subject tag, keeping reply order within each group. A
   * series whose first tag is null is left out. A null or empty input returns null, and any
   * exception, such as a series with no tags, also returns null.
   */
  private Map<String, List<ResponseMetricData>> makeSubjectWiseMap(List<ResponseMetricData> arrGraphsData) {
    Map<String, List<ResponseMetricData>> map = null;
    try {
      if (arrGraphsData != null && arrGraphsData.size() > 0) {
        map = new HashMap<>();
        SubjectTags tags = null;
        String key = null;
        for (int i = 0; i < arrGraphsData.size(); i++) {
          tags = arrGraphsData.get(i).getSubject().getTags().get(0);
          if (tags != null) {
            key = tags.getsName();
            if (map.get(key) == null) {
              List<ResponseMetricData> list = new ArrayList<>();
              list.add(arrGraphsData.get(i));
              map.put(key, list);
            } else {
              ((List)map.get(key)).add(arrGraphsData.get(i));
            }
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
      logger.error("Exception - ", e);
      return null;
    }
    return map;
  }


  /**
   * Checks every filter against every metric, whatever its field. With more than one filter, OR
   * needs any true, AND needs all true and any other logical value gives false; getLogical must
   * then be non-null. With a single filter only the first result counts, and an empty metric list
   * throws.
   */
  private boolean toFilterCheck(QueryMetricConditionDTO filterCondition, double[] value, int mtecIdx, MetricDataDTO metricDataTemplate, List<MetricDataDTO> metricArr) {
    if (filterCondition == null)
      return false;
    QueryMertricGraphFilterDTO[] filters = filterCondition.getFilters();
    if (filters == null)
      return false;
    List<Boolean> res = new ArrayList<>();
    for (QueryMertricGraphFilterDTO filter : filters) {
      logger.debug("filter dto -- {}", filter);
      for (MetricDataDTO dto : metricArr) {
        logger.debug("check value dto -- {}", Boolean.valueOf(checkFilter(filter.getOperator(), filter.getValue(), dto.getValue())));
        res.add(Boolean.valueOf(checkFilter(filter.getOperator(), filter.getValue(), dto.getValue())));
      }
    }
    if (filters.length > 1) {
      if (filterCondition.getLogical().equals("OR")) {
        for (Boolean b : res) {
          if (b.booleanValue())
            return true;
        }
        return false;
      }
      if (filterCondition.getLogical().equals("AND")) {

        for (Boolean b : res) {
          if (!b.booleanValue())
            return false;
        }
        return true;
      }
      return false;
    }
    return res.get(0).booleanValue();
  }

  /**
   * True means the record is dropped. A check runs only for a filter whose field equals the
   * metric's "group/graph", case-insensitively and trimmed. Under OR a record is kept if any check
   * passes, so with "Tier/CPU > 80" a value of 90 is kept and 70 dropped. A record with no
   * matching field is also dropped under OR, since nothing passed. Under AND one failing check
   * drops it, and any other or null logical keeps every record.
   */
  private boolean isFiltered(List<MetricDataDTO> metricArr, QueryMetricConditionDTO filterCondition) {
    if (filterCondition == null)
      return false;
    QueryMertricGraphFilterDTO[] filters = filterCondition.getFilters();
    if (filters == null || filters.length == 0)
      return false;
    List<Boolean> res = new ArrayList<>();
    StringBuilder sb = new StringBuilder();
    for (QueryMertricGraphFilterDTO filter : filters) {
      for (MetricDataDTO data : metricArr) {
        // The builder is cleared before each metric so its key does not run on from the previous
        // one.
        sb.delete(0, sb.length());
        String str = sb.append(data.getGroup()).append("/").append(data.getGraph()).toString();
        if (filter.getField() != null && str != null && filter.getField().trim().equalsIgnoreCase(str.trim())) {
          res.add(Boolean.valueOf(checkFilter(filter.getOperator(), filter.getValue(), data.getValue())));
        }
      }
    }
    if (filterCondition.getLogical() != null && filterCondition.getLogical().equals("OR")) {
      for (Boolean b : res) {
        if (b.booleanValue())
          return false;
      }
      return true;
    }
    if (filterCondition.getLogical() != null && filterCondition.getLogical().equals("AND")) {
      for (Boolean b : res) {
        if (!b.booleanValue())
          return true;
      }
      return false;
    }
    return false;
  }

  /**
   * Picks the array by exact lowercase name, so "MAX" falls to the default and returns averages. A
   * null type throws inside the try and returns the zero-filled array allocated first. A null
   * average array throws before the try.
   */
  public double[] getValueBasedOnType(ResponseMetricData responseMetricData, String type) {
    double[] result = new double[responseMetricData.getAvg().length];
    try {
      switch (type) {
        case "min":
          result = responseMetricData.getMin();
          break;
        case "avg":
          result = responseMetricData.getAvg();
          break;
        case "max":
          result = responseMetricData.getMax();
          break;
        case "count":
          result = responseMetricData.getCount();
          break;
        default:
          result = responseMetricData.getAvg();
      }
    } catch (Exception e) {
      logger.error("Exception - ", e);
    }
    return result;
  }

  /**
   * Interval is in seconds and each step adds interval × 1000 to the start, so interval 60, start
   * 1000 and count 3 give 1000, 61000 and 121000. A count of zero or less gives an empty list.
   */
  public ArrayList<Long> getTimeStampArray(int tsInterval, long tsStartTime, int count) {
    ArrayList<Long> timeStamps = new ArrayList<>();
    try {
      long tsIntervalMs = (tsInterval * 1000);
      long startInter = tsStartTime;
      for (int k = 0; k < count; k++) {
        timeStamps.add(Long.valueOf(startInter));
        startInter += tsIntervalMs;
      }
    } catch (Exception exception) {
      logger.error("exception occured - {}", exception);
    }
    return timeStamps;
  }

  /**
   * The metric value sits on the left of each comparison, so ">" with reference 80 and value 90 is
   * true. "=" and "==" both test exact double equality. An unknown operator returns false, while a
   * null operator throws.
   */
  private boolean checkFilter(String operator, double reference, double mtecValue) {
    switch (operator) {
      case ">":
        return (mtecValue > reference) ? true : false;
      case "<":
        return (mtecValue < reference) ? true : false;
      case ">=":
        return (mtecValue >= reference) ? true : false;
      case "<=":
        return (mtecValue <= reference) ? true : false;
      case "==":
        return (mtecValue == reference) ? true : false;
      case "=":
        return (mtecValue == reference) ? true : false;
      case "!=":
        return (mtecValue != reference) ? true : false;
    }
    return false;
  }
}
