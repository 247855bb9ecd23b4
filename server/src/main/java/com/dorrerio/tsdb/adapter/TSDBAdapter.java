/*
 * Builds the answers to metric queries from one test run's graph definitions and time-based
 * samples. Every public method first resolves the run (through getGraphNames or getTimeBasedData)
 * and records a missing run with setStatus, so callers must check the response status before its
 * content. The group and graph listings read GraphNames directly. getHierarchicalDTO folds vector
 * names, split on ">", into a tree. getDataDTO chooses plain series (getSeries) or derived ones
 * (getDerivedSeries, which regroups plain series and merges them in combine), all on the time axis
 * of a single TimeBasedTestRunData. Each call builds its own objects; the instance holds no state.
 */
package com.dorrerio.tsdb.adapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import com.dorrerio.tsdb.dto.common.BaseResponse;
import com.dorrerio.tsdb.dto.common.Duration;
import com.dorrerio.tsdb.dto.common.MeasureCtx;
import com.dorrerio.tsdb.dto.common.Status;
import com.dorrerio.tsdb.dto.common.SubjectContext;
import com.dorrerio.tsdb.dto.common.SubjectTags;
import com.dorrerio.tsdb.dto.data.Aggregation;
import com.dorrerio.tsdb.dto.data.DataContext;
import com.dorrerio.tsdb.dto.data.DataContextRequestDTO;
import com.dorrerio.tsdb.dto.data.DataResponseDTO;
import com.dorrerio.tsdb.dto.data.GraphContext;
import com.dorrerio.tsdb.dto.data.MetricExpression;
import com.dorrerio.tsdb.dto.data.ResponseData;
import com.dorrerio.tsdb.dto.data.ResponseGraphData;
import com.dorrerio.tsdb.dto.data.ResponseMetricData;
import com.dorrerio.tsdb.dto.data.TimeStampDetails;
import com.dorrerio.tsdb.dto.data.Variable;
import com.dorrerio.tsdb.dto.graph.GraphDescriptionCtx;
import com.dorrerio.tsdb.dto.graph.GraphRequestDTO;
import com.dorrerio.tsdb.dto.graph.GraphResponseDTO;
import com.dorrerio.tsdb.dto.group.GroupDescriptionCtx;
import com.dorrerio.tsdb.dto.group.GroupRequestDTO;
import com.dorrerio.tsdb.dto.group.GroupResponseDTO;
import com.dorrerio.tsdb.dto.hierarchical.HierarchicalNodeDTO;
import com.dorrerio.tsdb.dto.hierarchical.HierarchicalRequestDTO;
import com.dorrerio.tsdb.dto.hierarchical.HierarchicalResponseDTO;

import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.TestRunData;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedDTO;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.Reports.ReportUtils;

/**
 * Answers metric queries (groups, graphs, vector hierarchy, data of a time window) from the test
 * run's own graph definitions (GraphNames) and samples (TestRunData / TimeBasedTestRunData). A test
 * run number of 0 or less means the current test run (nde.testRunNum).
 */
public class TSDBAdapter
{
  private static String className = "TSDBAdapter";

  /**
   * These are application codes for the response Status, and setStatus pairs each with a separate
   * HTTP code. For example, 1005 goes out with 404 or with 400, and 1001 with 404.
   */
  public static final int CODE_OK = 200;
  public static final int CODE_NOT_EXIST = 1005;
  public static final int CODE_NO_TEST_RUN = 1001;

  /**
   * These are the tag modes tested in isSubjectMatch. Mode 2 skips the tag, mode 4 matches its
   * value as a regex, and any other mode requires an equal value.
   */
  public static final short MODE_SAME = 1;
  public static final short MODE_ALL = 2;
  public static final short MODE_PATTERN = 4;

  /**
   * An opType equal to this value sends getDataDTO down the derived path even when the data
   * context's derived flag is 0.
   */
  public static final short DERIVED_OP_TYPE = 19;

  // aggregate functions of a derived variable
  public static final int AGG_SUM = 1;
  /**
   * These values are read by combine. SUM, MIN and MAX fold the per-series averages, AVG weights
   * them by count, SUMCOUNT adds the counts, and COUNT counts the contributing series. Any other
   * value falls back to the count-weighted average.
   */
  public static final int AGG_AVG = 2;
  public static final int AGG_MIN = 3;
  public static final int AGG_MAX = 4;
  public static final int AGG_SUMCOUNT = 5;
  public static final int AGG_COUNT = 6;

  /**
   * Splits both a group's hierarchical component and its vector names, so level i of a vector is
   * named by level i of the component.
   */
  private static final String SEPARATOR = ">";

  public TSDBAdapter()
  {
  }

  /** The groups of the test run. */
  public GroupResponseDTO getGroupDTO(GroupRequestDTO groupRequestDTO)
  {
    Log.debugLog(className, "getGroupDTO", "", "", "Method called. request = " + groupRequestDTO);
    GroupResponseDTO response = new GroupResponseDTO();
    GraphNames graphNames = getGraphNames(groupRequestDTO.getTr(), response);
    // getGraphNames has already set status 1001 when the run has no groups.
    if(graphNames == null)
      return response;
    for(int groupId : graphNames.getGroupIdArray())
      response.getGroup().add(getGroupDescription(graphNames, groupId));
    setStatus(response, CODE_OK, 200, "OK");
    return response;
  }

  /** The graphs of one group (mgId, else glbMgId, else the group named grpName). */
  public GraphResponseDTO getGraphDTO(GraphRequestDTO graphRequestDTO)
  {
    Log.debugLog(className, "getGraphDTO", "", "", "Method called. request = " + graphRequestDTO);
    GraphResponseDTO response = new GraphResponseDTO();
    GraphNames graphNames = getGraphNames(graphRequestDTO.getTr(), response);
    if(graphNames == null)
      return response;
    // Falls back from mgId to glbMgId, then to the group name, stopping at the first id that
    // exists. parseInt gives -1 for null or non-numeric glbMgId.
    int groupId = graphRequestDTO.getMgId();
    if(!graphNames.isGroupIdExist(groupId))
      groupId = parseInt(graphRequestDTO.getGlbMgId());
    if(!graphNames.isGroupIdExist(groupId) && graphRequestDTO.getGrpName() != null)
      groupId = graphNames.getGroupIdByGroupName(graphRequestDTO.getGrpName());
    if(!graphNames.isGroupIdExist(groupId))
    {
      setStatus(response, CODE_NOT_EXIST, 404, "Group does not exist.");
      return response;
    }
    short[] graphIds = graphNames.getGraphIdArrayByGroupId(groupId);
    String[] graphNamesArr = graphNames.getGraphNameArrayByGroupId(groupId);
    for(int i = 0; i < graphIds.length; i++)
    {
      GraphDescriptionCtx graph = new GraphDescriptionCtx();
      graph.setName(graphNamesArr[i]);
      graph.setMetricId(graphIds[i]);
      // The description is fetched under the scalar vector name, so it belongs to the graph itself
      // rather than to any one vector.
      graph.setDesc(graphNames.getGraphDescriptionByGraphUniqueKeyDTO(new GraphUniqueKeyDTO(groupId, graphIds[i], GraphUniqueKeyDTO.SCALAR_VECTOR_NAME, null)));
      response.getGraph().add(graph);
    }
    setStatus(response, CODE_OK, 200, "OK");
    return response;
  }

  /**
   * The vector tree of group mgId (every vector group when mgId is -1) restricted by the subject:
   * one top node per first level value, children down to "levels" levels (all when 0 or less).
   * Every top node carries in vectorList the names of all the selected vectors whose first level
   * has the same name as its own, cut to "levels" levels.
   */
  public HierarchicalResponseDTO getHierarchicalDTO(HierarchicalRequestDTO hierarchicalRequestDTO)
  {
    Log.debugLog(className, "getHierarchicalDTO", "", "", "Method called. request = " + hierarchicalRequestDTO);
    HierarchicalResponseDTO response = new HierarchicalResponseDTO();
    GraphNames graphNames = getGraphNames(hierarchicalRequestDTO.getTr(), response);
    if(graphNames == null)
      return response;
    int levels = hierarchicalRequestDTO.getLevels();
    LinkedHashMap<String, ArrayList<String>> vectorLists = new LinkedHashMap<String, ArrayList<String>>();
    LinkedHashMap<String, HierarchicalNodeDTO> topNodes = new LinkedHashMap<String, HierarchicalNodeDTO>();
    // Only groups matching mgId (-1 takes all) that are vector groups are kept. Groups sharing a
    // first metadata level share one vectorList and one set of top nodes.
    for(int groupId : graphNames.getGroupIdArray())
    {
      if(hierarchicalRequestDTO.getMgId() != -1 && groupId != hierarchicalRequestDTO.getMgId())
        continue;
      if(!graphNames.isGroupTypeVector(groupId))
        continue;
      String[] metadata = graphNames.getHirarchicalComponentByGroupId(groupId).split(SEPARATOR);
      if(!vectorLists.containsKey(metadata[0]))
        vectorLists.put(metadata[0], new ArrayList<String>());
      ArrayList<String> vectorList = vectorLists.get(metadata[0]);
      for(String vectorName : graphNames.getVectorNamesArrByGroupId(groupId))
      {
        if(!isSubjectMatch(hierarchicalRequestDTO.getSubject(), metadata, vectorName))
          continue;
        String[] parts = vectorName.split(SEPARATOR);
        // With levels 2 and vector "T1>S1>I1", depth is 2 and name is "T1>S1". With levels 0, all
        // three parts are kept.
        int depth = levels > 0 ? Math.min(levels, parts.length) : parts.length;
        String name = String.join(SEPARATOR, Arrays.copyOf(parts, depth));
        if(!vectorList.contains(name))
          vectorList.add(name);
        List<HierarchicalNodeDTO> nodes = null;
        HierarchicalNodeDTO node = null;
        // Each level is walked in turn. Level 0 finds or creates the top node keyed by the first
        // metadata level plus the first part. Deeper levels search the current child list for a
        // node with that part and add one if none exists. nodes is set at the end of level 0, so
        // it is never read unset.
        for(int level = 0; level < depth; level++)
        {
          if(level == 0)
          {
            node = topNodes.get(metadata[0] + SEPARATOR + parts[0]);
            if(node == null)
            {
              node = newNode(metadata, 0, parts[0]);
              topNodes.put(metadata[0] + SEPARATOR + parts[0], node);
            }
          }
          else
          {
            HierarchicalNodeDTO child = null;
            for(HierarchicalNodeDTO n : nodes)
              if(n.getVector().equals(parts[level]))
                child = n;
            if(child == null)
            {
              child = newNode(metadata, level, parts[level]);
              nodes.add(child);
            }
            node = child;
          }
          // The next level searches the chosen node's children.
          nodes = node.getSubjects();
        }
      }
    }
    for(HierarchicalNodeDTO node : topNodes.values())
    {
      // A top node's metadata is metadata[0], the same key its vectorList was filed under. So
      // every top node of one first level gets the same list.
      node.setVectorList(vectorLists.get(node.getMetadata()));
      response.getHierarchy().add(node);
    }
    setStatus(response, CODE_OK, 200, "OK");
    return response;
  }

  /**
   * The series of the request's graph contexts (or of its derived metrics) in the time window, with
   * the statistics its data filter asks for, on one time axis.
   */
  public DataResponseDTO getDataDTO(DataContextRequestDTO dataContextRequestDTO)
  {
    long startTime = System.currentTimeMillis();
    Log.debugLog(className, "getDataDTO", "", "", "Method called. request = " + dataContextRequestDTO);
    DataResponseDTO response = new DataResponseDTO();
    int testRun = getTestRun(dataContextRequestDTO.getTr());
    // The transaction name joins the resolved run and the start time in ms, for example
    // "TR1234_<ms>".
    response.setTxName("TR" + testRun + "_" + startTime);
    try
    {
      DataContext dataCtx = dataContextRequestDTO.getDataCtx();
      if(dataCtx == null)
      {
        setStatus(response, CODE_NOT_EXIST, 400, "Subject/Measure does not exist");
        return response;
      }
      TimeBasedTestRunData tbtrd = getTimeBasedData(testRun, dataContextRequestDTO.getDuration());
      // A loaded run with zero groups is treated as having no data at all.
      if(tbtrd == null || tbtrd.getGraphNamesObj() == null || tbtrd.getGraphNamesObj().getTotalNumOfGroups() == 0)
      {
        setStatus(response, CODE_NO_TEST_RUN, 404, "Data of test run " + testRun + " is not available.");
        return response;
      }
      boolean[] filter = getFilter(dataContextRequestDTO.getDataFilter());
      List<ResponseMetricData> series;
      // Either a derived opType or a derived flag with a derived context selects the derived path.
      // Otherwise only the graph contexts are read.
      if(dataContextRequestDTO.getOpType() == DERIVED_OP_TYPE || (dataCtx.getDerivedFlag() != 0 && dataCtx.getDerivedCtx() != null))
        series = getDerivedSeries(tbtrd, dataCtx, filter);
      else
        series = getSeries(tbtrd, dataCtx.getgCtx(), filter);

      // An empty result gets 404 with the same message as a missing data context, but a different
      // HTTP code.
      if(series.isEmpty())
      {
        setStatus(response, CODE_NOT_EXIST, 404, "Subject/Measure does not exist");
        return response;
      }
      ResponseGraphData graphData = new ResponseGraphData();
      // All series come from the same tbtrd, so one TimeStampDetails describes the axis for all of
      // them.
      graphData.setTsDetail(getTimeStampDetails(tbtrd));
      graphData.setData(series);
      ResponseData grpData = new ResponseData();
      grpData.getMFrequency().add(graphData);
      response.setGrpData(grpData);
      setStatus(response, CODE_OK, 200, "OK");
    }
    catch(Exception e)
    {
      // Any failure becomes status 500 carrying the exception text.
      Log.stackTraceLog(className, "getDataDTO", "", "", "Exception - ", e);
      setStatus(response, 500, 500, "Error in getting data: " + e);
    }
    // This line is reached only after the try finishes or throws. The early returns above leave
    // rsTime without an entry.
    response.getRsTime().put((short)1, System.currentTimeMillis() - startTime);
    return response;
  }

  /** One series per graph (of the measure) and vector (of the subject) of each graph context. */
  private List<ResponseMetricData> getSeries(TimeBasedTestRunData tbtrd, GraphContext[] arrGCtx, boolean[] filter)
  {
    List<ResponseMetricData> list = new ArrayList<ResponseMetricData>();
    if(arrGCtx == null)
      return list;
    GraphNames graphNames = tbtrd.getGraphNamesObj();
    for(GraphContext gCtx : arrGCtx)
    {
      if(gCtx == null || gCtx.getMeasure() == null)
        continue;
      for(int[] groupGraph : getGroupGraphIds(graphNames, gCtx.getMeasure()))
      {
        int groupId = groupGraph[0];
        String hierarchicalComponent = graphNames.getHirarchicalComponentByGroupId(groupId);
        // Scalar groups yield a single pseudo-vector named SCALAR_VECTOR_NAME, and the subject
        // filter is applied only to vector groups.
        String[] vectors = graphNames.isGroupTypeVector(groupId) ? graphNames.getVectorNamesArrByGroupId(groupId) : new String[]{GraphUniqueKeyDTO.SCALAR_VECTOR_NAME};
        for(String vectorName : vectors)
        {
          if(graphNames.isGroupTypeVector(groupId) && !isSubjectMatch(gCtx.getSubject(), hierarchicalComponent.split(SEPARATOR), vectorName))
            continue;
          GraphUniqueKeyDTO key = new GraphUniqueKeyDTO(groupId, groupGraph[1], vectorName, graphNames);
          TimeBasedDTO timeBasedDTO = tbtrd.getTimeBasedDTO(key);
          // A key with no samples is left out, not returned as an empty series.
          if(timeBasedDTO == null)
            continue;
          ResponseMetricData data = newSeries(graphNames, groupId, groupGraph[1], hierarchicalComponent, vectorName, gCtx.getMeasure());
          fillStats(data, timeBasedDTO, tbtrd.getDataItemCount(), filter);
          data.setNativeFreq(getFrequency(tbtrd));
          // Timestamps are cut to the sample count, the same length as the arrays fillStats
          // builds.
          data.setTimestamps(Arrays.copyOf(tbtrd.getTimeStampArray(), tbtrd.getDataItemCount()));
          list.add(data);
        }
      }
    }
    return list;
  }

  /**
   * Each metric expression gives the series of the variable its formula names: the series of the
   * variable's graph contexts combined sample by sample with its aggregate function, per value of
   * the aggregation level (or all into one).
   */
  private List<ResponseMetricData> getDerivedSeries(TimeBasedTestRunData tbtrd, DataContext dataCtx, boolean[] filter)
  {
    List<ResponseMetricData> list = new ArrayList<ResponseMetricData>();
    if(dataCtx.getDerivedCtx() == null || dataCtx.getDerivedCtx().getMetricExpression() == null)
      return list;
    // Member series are fetched with every statistic, so combine can read avg, count, min, max and
    // sum of squares whatever the caller asked for. The caller's filter is applied only to the
    // combined series.
    boolean[] all = getFilter(null);
    for(MetricExpression expression : dataCtx.getDerivedCtx().getMetricExpression())
    {
      if(expression == null || expression.getVariable() == null)
        continue;
      for(Variable variable : expression.getVariable())
      {
        // When a formula is given, only the variable whose name equals the trimmed formula is
        // used.
        if(variable == null || (expression.getFormula() != null && !expression.getFormula().trim().equals(variable.getName())))
          continue;
        Aggregation aggregation = expression.getAggregation();
        // The map keeps buckets in the order their keys first appear. A bucket is created only on
        // an add, so combine never receives an empty list.
        LinkedHashMap<String, List<ResponseMetricData>> buckets = new LinkedHashMap<String, List<ResponseMetricData>>();
        for(ResponseMetricData data : getSeries(tbtrd, variable.getgCtx(), all))
        {
          String key = getAggregationKey(aggregation, data);
          if(!buckets.containsKey(key))
            buckets.put(key, new ArrayList<ResponseMetricData>());
          buckets.get(key).add(data);
        }
        for(Map.Entry<String, List<ResponseMetricData>> bucket : buckets.entrySet())
        {
          ResponseMetricData data = combine(bucket.getValue(), variable.getAggFn(), filter);
          MeasureCtx measure = new MeasureCtx();
          measure.setMg(dataCtx.getDerivedCtx().getDetails() == null ? null : dataCtx.getDerivedCtx().getDetails().getgName());
          measure.setMetric(expression.getDerivedMName());
          measure.setMgType("Derived");
          data.setMeasure(measure);
          // The subject names the aggregation level (or "NA") and the bucket's key, for example
          // "Server" and "S2".
          data.setSubject(newSubject(aggregation == null || aggregation.getLevel() == null ? "NA" : aggregation.getLevel(), bucket.getKey()));
          data.setNativeFreq(getFrequency(tbtrd));
          data.setTimestamps(Arrays.copyOf(tbtrd.getTimeStampArray(), tbtrd.getDataItemCount()));
          list.add(data);
        }
      }
    }
    return list;
  }

  /** Value of the aggregation level in the series' vector ("All" when not aggregated by a level). */
  private String getAggregationKey(Aggregation aggregation, ResponseMetricData data)
  {
    if(aggregation == null || aggregation.getBy() == 0 || aggregation.getLevel() == null)
      return "All";
    // This reads the single tag that newSeries set. For meta "Tier>Server", name "T1>S2" and level
    // "Server", the key is "S2". An unmatched level falls into the "All" bucket.
    SubjectTags tag = data.getSubject().getTags().get(0);
    String[] metadata = tag.getsMeta().split(SEPARATOR);
    String[] parts = tag.getsName().split(SEPARATOR);
    for(int i = 0; i < metadata.length && i < parts.length; i++)
      if(metadata[i].equals(aggregation.getLevel()))
        return parts[i];
    return "All";
  }

  /** Combines the series sample by sample with the aggregate function. */
  private ResponseMetricData combine(List<ResponseMetricData> list, int aggFn, boolean[] filter)
  {
    // Every member series spans tbtrd's data item count, so the first series' length fits them
    // all.
    int n = list.get(0).getAvg().length;
    double[] avg = new double[n], min = new double[n], max = new double[n], count = new double[n], sumSquare = new double[n];
    for(int i = 0; i < n; i++)
    {
      double value = Double.NaN, minValue = Double.NaN, maxValue = Double.NaN, totalCount = 0, weighted = 0, sumSqr = 0;
      int numSeries = 0;
      for(ResponseMetricData data : list)
      {
        double v = data.getAvg()[i];
        // NaN samples are skipped, so a series without data at sample i neither adds to the count
        // nor bounds min or max.
        if(Double.isNaN(v))
          continue;
        double c = data.getCount()[i];
        numSeries++;
        totalCount += c;
        weighted += v * c;
        sumSqr += data.getSumSquare()[i];
        minValue = Double.isNaN(minValue) ? data.getMin()[i] : Math.min(minValue, data.getMin()[i]);
        maxValue = Double.isNaN(maxValue) ? data.getMax()[i] : Math.max(maxValue, data.getMax()[i]);
        // With series averages 10 (count 2) and 20 (count 3), SUM gives 30, MIN gives 10 and MAX
        // gives 20.
        if(aggFn == AGG_SUM)
          value = Double.isNaN(value) ? v : value + v;
        else if(aggFn == AGG_MIN)
          value = Double.isNaN(value) ? v : Math.min(value, v);
        else if(aggFn == AGG_MAX)
          value = Double.isNaN(value) ? v : Math.max(value, v);
      }
      if(numSeries > 0)
      {
        // For the same two series, AVG gives (20+60)/5 = 16, SUMCOUNT gives 5 and COUNT gives 2.
        if(aggFn == AGG_AVG)
          value = totalCount > 0 ? weighted / totalCount : Double.NaN;
        else if(aggFn == AGG_SUMCOUNT)
          value = totalCount;
        else if(aggFn == AGG_COUNT)
          value = numSeries;
        else if(aggFn != AGG_SUM && aggFn != AGG_MIN && aggFn != AGG_MAX)
          value = totalCount > 0 ? weighted / totalCount : Double.NaN;
      }
      avg[i] = value;
      // When no series has a value at i, avg, min, max and sum of squares are NaN and count is 0.
      min[i] = numSeries > 0 ? minValue : Double.NaN;
      max[i] = numSeries > 0 ? maxValue : Double.NaN;
      count[i] = totalCount;
      sumSquare[i] = numSeries > 0 ? sumSqr : Double.NaN;
    }
    ResponseMetricData data = new ResponseMetricData();
    data.setAvg(filter[0] ? avg : null);
    data.setMin(filter[1] ? min : null);
    data.setMax(filter[2] ? max : null);
    data.setCount(filter[3] ? count : null);
    data.setSumSquare(filter[4] ? sumSquare : null);
    return data;
  }

  /** Group and graph ids the measure names: by id where given, else by name; graphs of all groups when no group is named. */
  private List<int[]> getGroupGraphIds(GraphNames graphNames, MeasureCtx measure)
  {
    List<int[]> list = new ArrayList<int[]>();
    List<Integer> groupIds = new ArrayList<Integer>();
    // mgId wins when positive and existing, then the group name when found. All groups are used
    // only when neither is given. A given but unknown group therefore yields no ids.
    if(measure.getMgId() > 0 && graphNames.isGroupIdExist(measure.getMgId()))
      groupIds.add(measure.getMgId());
    else if(measure.getMg() != null && graphNames.getGroupIdByGroupName(measure.getMg()) != -1)
      groupIds.add(graphNames.getGroupIdByGroupName(measure.getMg()));
    else if(measure.getMgId() <= 0 && measure.getMg() == null)
      for(int groupId : graphNames.getGroupIdArray())
        groupIds.add(groupId);
    for(int groupId : groupIds)
    {
      short[] graphIds = graphNames.getGraphIdArrayByGroupId(groupId);
      String[] names = graphNames.getGraphNameArrayByGroupId(groupId);
      for(int i = 0; i < graphIds.length; i++)
      {
        // A metric id alone matches in every group. When a metric name is also given and several
        // groups are searched, only the name can match.
        boolean byId = measure.getMetricId() > 0 && graphIds[i] == measure.getMetricId() && (measure.getMetric() == null || groupIds.size() == 1);
        boolean byName = measure.getMetric() != null && measure.getMetric().equals(names[i]);
        if(byId || byName)
          list.add(new int[]{groupId, graphIds[i]});
      }
    }
    return list;
  }

  /**
   * Whether the vector matches every tag of the subject. A tag names a level of the group's
   * hierarchical component by key (or sMeta; by its position when the name is not a level) and
   * the value (or sName) that level must have: the same (mode 1), any (mode 2), or a regex
   * match (mode 4). No subject or no tags selects every vector.
   */
  private boolean isSubjectMatch(SubjectContext subject, String[] metadata, String vectorName)
  {
    if(subject == null || subject.getTags() == null)
      return true;
    String[] parts = vectorName.split(SEPARATOR);
    List<SubjectTags> tags = subject.getTags();
    for(int t = 0; t < tags.size(); t++)
    {
      SubjectTags tag = tags.get(t);
      if(tag == null)
        continue;
      // key and value take precedence over sMeta and sName.
      String key = tag.getKey() != null ? tag.getKey() : tag.getsMeta();
      String value = tag.getValue() != null ? tag.getValue() : tag.getsName();
      // Mode 2, a null value, "all" (any case) or "*" leaves this level unconstrained.
      if(tag.getMode() == MODE_ALL || value == null || value.equalsIgnoreCase("all") || value.equals("*"))
        continue;
      // A key that is not a metadata level falls back to the tag's own position. For example, the
      // second tag tests the vector's second part.
      int level = Arrays.asList(metadata).indexOf(key);
      if(level == -1)
        level = t;
      // A vector with fewer parts than the tested level does not match.
      if(level >= parts.length)
        return false;
      if(tag.getMode() == MODE_PATTERN)
      {
        // A trailing "*" not already preceded by "." becomes ".*", so "web*" matches "web01". The
        // whole part must match.
        if(!Pattern.compile(value.endsWith("*") && !value.endsWith(".*") ? value.substring(0, value.length() - 1) + ".*" : value).matcher(parts[level]).matches())
          return false;
      }
      else if(!parts[level].equals(value))
        return false;
    }
    return true;
  }

  private ResponseMetricData newSeries(GraphNames graphNames, int groupId, int graphId, String hierarchicalComponent, String vectorName, MeasureCtx requested)
  {
    ResponseMetricData data = new ResponseMetricData();
    MeasureCtx measure = new MeasureCtx();
    measure.setMg(graphNames.getGroupNameByGroupId(groupId));
    measure.setMgId(groupId);
    measure.setMetric(graphNames.getGraphNameByGroupIdGraphId(groupId, graphId));
    measure.setMetricId(graphId);
    // The requested mgType, when given, overrides the group's metrics name.
    measure.setMgType(requested.getMgType() != null ? requested.getMgType() : graphNames.getMetricsNameByGroupId(groupId));
    measure.setMgTypeId(requested.getMgTypeId());
    data.setMeasure(measure);
    // Scalar series use the group name as their subject name, since they have no vector.
    data.setSubject(newSubject(hierarchicalComponent, graphNames.isGroupTypeVector(groupId) ? vectorName : graphNames.getGroupNameByGroupId(groupId)));
    return data;
  }

  private SubjectContext newSubject(String meta, String name)
  {
    SubjectContext subject = new SubjectContext();
    List<SubjectTags> tags = new ArrayList<SubjectTags>();
    SubjectTags tag = new SubjectTags();
    tag.setsMeta(meta);
    tag.setsName(name);
    tag.setKey(meta);
    tag.setValue(name);
    tags.add(tag);
    subject.setTags(tags);
    return subject;
  }

  private void fillStats(ResponseMetricData data, TimeBasedDTO timeBasedDTO, int n, boolean[] filter)
  {
    double[] avg = new double[n], min = new double[n], max = new double[n], count = new double[n], sumSquare = new double[n];
    for(int i = 0; i < n; i++)
    {
      // Indexes past the DTO's sample array are filled with NaN, with count 0.
      boolean has = i < timeBasedDTO.getArrGraphSamplesData().length;
      avg[i] = has ? timeBasedDTO.getArrGraphSamplesData()[i] : Double.NaN;
      min[i] = has ? timeBasedDTO.getArrMinData()[i] : Double.NaN;
      max[i] = has ? timeBasedDTO.getArrMaxData()[i] : Double.NaN;
      count[i] = has ? timeBasedDTO.getArrCountData()[i] : 0;
      sumSquare[i] = has ? timeBasedDTO.getArrSumSqrData()[i] : Double.NaN;
    }
    data.setAvg(filter[0] ? avg : null);
    data.setMin(filter[1] ? min : null);
    data.setMax(filter[2] ? max : null);
    data.setCount(filter[3] ? count : null);
    data.setSumSquare(filter[4] ? sumSquare : null);
  }

  /** Statistics asked for: 0 avg, 1 min, 2 max, 3 count, 4 sum of squares (all when no filter). */
  private boolean[] getFilter(int[] dataFilter)
  {
    // Indexes outside 0 to 4 are ignored, and an empty array selects no statistic.
    boolean[] filter = new boolean[5];
    if(dataFilter == null)
      Arrays.fill(filter, true);
    else
      for(int f : dataFilter)
        if(f >= 0 && f < filter.length)
          filter[f] = true;
    return filter;
  }

  private TimeStampDetails getTimeStampDetails(TimeBasedTestRunData tbtrd)
  {
    TimeStampDetails tsDetail = new TimeStampDetails();
    tsDetail.setCount(tbtrd.getDataItemCount());
    // The start is the first sample's timestamp, or 0 when there are no samples.
    tsDetail.setSt(tbtrd.getDataItemCount() > 0 ? tbtrd.getTimeStampByIndex(0) : 0);
    tsDetail.setFrequency(getFrequency(tbtrd));
    return tsDetail;
  }

  /** Seconds between samples. */
  private int getFrequency(TimeBasedTestRunData tbtrd)
  {
    long[] ts = tbtrd.getTimeStampArray();
    // Two or more samples give the gap between the first two. For example, timestamps 1000000 and
    // 1060000 give 60.
    if(tbtrd.getDataItemCount() > 1)
      return (int)((ts[1] - ts[0]) / 1000);
    // Otherwise the result is interval times average count divided by 1000, floored at 1. For
    // example, 10000 and 3 give 30.
    long interval = tbtrd.getGraphNamesObj().getInterval();
    return (int)Math.max(1, interval * tbtrd.getAvgCount() / 1000);
  }

  /** The test run's samples in the window, averaged to viewBy seconds. */
  private TimeBasedTestRunData getTimeBasedData(int testRun, Duration duration)
  {
    long st = duration == null ? 0 : duration.getSt();
    long et = duration == null ? 0 : duration.getEt();
    int viewBy = duration == null ? 0 : duration.getViewBy();
    // A null duration asks for st and et of 0. A negative viewBy is raised to 0.
    TestRunDataType testRunDataType = new TestRunDataType(TestRunDataType.SPECIFIED_TIME, Math.max(0, viewBy), 0, Long.toString(st), Long.toString(et), true, false);
    TestRunData testRunData = new TestRunData(testRun, testRunDataType);
    // Returns null when TestRunData reports an error; getDataDTO then answers with 1001.
    if(testRunData.bolError)
      return null;
    return testRunData.getTimeBasedTestRunDataByKey(testRunData.strTimeBasedTestRunDataKey);
  }

  private GraphNames getGraphNames(int tr, BaseResponse response)
  {
    int testRun = getTestRun(tr);
    GraphNames graphNames = new GraphNames(testRun);
    // A run whose definitions hold no groups is reported the same way as a missing run.
    if(graphNames.getTotalNumOfGroups() == 0)
    {
      setStatus(response, CODE_NO_TEST_RUN, 404, "Graph definitions of test run " + testRun + " are not available.");
      return null;
    }
    return graphNames;
  }

  private int getTestRun(int tr)
  {
    return tr > 0 ? tr : ReportUtils.getNDETest();
  }

  private GroupDescriptionCtx getGroupDescription(GraphNames graphNames, int groupId)
  {
    GroupDescriptionCtx group = new GroupDescriptionCtx();
    group.setGroupName(graphNames.getGroupNameByGroupId(groupId));
    group.setMgId(groupId);
    group.setGlbMgId(Integer.toString(groupId));
    group.setHierarchicalComponent(graphNames.getHirarchicalComponentByGroupId(groupId));
    return group;
  }

  private HierarchicalNodeDTO newNode(String[] metadata, int level, String vector)
  {
    HierarchicalNodeDTO node = new HierarchicalNodeDTO();
    // Levels deeper than the group's metadata get an empty metadata name.
    node.setMetadata(level < metadata.length ? metadata[level] : "");
    node.setVector(vector);
    return node;
  }

  private void setStatus(BaseResponse response, int code, int httpCode, String msg)
  {
    Status status = new Status(code, msg);
    status.setHttpCode(httpCode);
    response.setStatus(status);
  }

  private static int parseInt(String value)
  {
    try
    {
      // Null input throws on trim and is caught, so null gives -1 like non-numeric text.
      return Integer.parseInt(value.trim());
    }
    catch(Exception e)
    {
      return -1;
    }
  }
}
