package pac1.Bean.GraphName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.regex.Pattern;

import pac1.Bean.DataPacketInfo;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.SlabInfo;

/**
 * The graph definitions of a test run (one partition and GDF version of it), read from its graph
 * definition file testrun.gdf and percentile definition file testrun.pdf.
 *
 * testrun.gdf is a text file of '|' separated records:
 * <pre>
 * Info|gdfVersion|numGroups|progressIntervalMs|testRunStartDateTime
 * Group|groupName|groupId|scalar or vector|numGraphs|numVectors|hierarchicalComponent|metricsName|description
 * Vector|vectorName[|deleted]          (numVectors of them after a vector group's Group record)
 * Graph|graphName|graphId|scalar or vector|dataType|formula|pdfId|graphState|dataSource|description
 * </pre>
 * dataType is sample, rate, cumulative, times, timesStd or sum; formula is -1 (none) or one of
 * 0 (sec), 1 (pm), 2 (ps), 3 (kbps), 4 (dbh), 5 (cum to pm), 6 (cum to ps).
 *
 * A data packet (see DataPacketInfo) holds its header and then, group after group in GDF order, for
 * each vector of the group (one row for a scalar group) the values of each graph of the group:
 * one double for sample, rate, cumulative and sum graphs; avg, min, max and count for times
 * graphs; and sum of squares too for timesStd graphs. The graph data index of a graph is where its
 * first value stands in the packet (in doubles).
 */
public class GraphNames implements Serializable
{
  private static final long serialVersionUID = 1L;
  private static String className = "GraphNames";

  // graph data types
  public static final byte DATA_TYPE_SAMPLE = 0;
  public static final byte DATA_TYPE_RATE = 1;
  public static final byte DATA_TYPE_CUMULATIVE = 2;
  public static final byte DATA_TYPE_TIMES = 3;
  public static final byte DATA_TYPE_TIMES_STD = 4;
  public static final byte DATA_TYPE_SUM = 5;
  private static final String[] DATA_TYPE_NAMES = {"sample", "rate", "cumulative", "times", "timesStd", "sum"};

  public static final String GROUP_TYPE_VECTOR = "vector";
  public static final String GROUP_TYPE_SCALAR = "scalar";

  private int testRun = -1;
  private String partitionDirName = null;
  private String gdfVersion = "0";
  private String testRunStartDateTime = null;
  private int interval = 10000;
  private String[][] gdfData = null;
  private Vector pdfData = null;

  private LinkedHashMap<Integer, GroupGraphInfo> groupGraphMap = new LinkedHashMap<Integer, GroupGraphInfo>();
  private int dataElementSize = 0;
  private int totalNumOfGraphs = 0;

  // vector name <-> index, shared by the keys made with this object
  private HashMap<String, Integer> vectorMappingIndxMap = new HashMap<String, Integer>();
  private HashMap<Integer, String> vectorMappingMap = new HashMap<Integer, String>();
  private int vectorMapCounter = 0;

  private PDFNames pdfNames = null;
  private long lastAccessTime = System.currentTimeMillis();
  private long creationTime = System.currentTimeMillis();

  /** Graph names of the test run's latest partition and GDF version, read from the work path. */
  public GraphNames(int testRun)
  {
    this(testRun, null, null, null, null, false);
  }

  public GraphNames(int testRun, String[][] gdfData, Vector pdfData, String partitionDirName, boolean isDiff)
  {
    this(testRun, gdfData, pdfData, partitionDirName, null, isDiff);
  }

  /**
   * Graph names from the given GDF and PDF records; where gdfData is null they are read from the
   * test run's partition (latest when partitionDirName is null) and GDF version (latest when
   * null). isDiff tells that the records are a diff to be applied (see GraphNameRequestHandler).
   */
  public GraphNames(int testRun, String[][] gdfData, Vector pdfData, String partitionDirName, String gdfVersion, boolean isDiff)
  {
    this.testRun = testRun;
    init(gdfData, pdfData, partitionDirName, gdfVersion, isDiff);
  }

  /**
   * Graph names of one partition and GDF version of a test run. testStartTime, when given,
   * replaces the start date time read from the GDF.
   */
  public GraphNames(boolean isRTGCall, int testRun, String[][] gdfData, String testStartTime, Vector pdfData, String partitionDirName, String gdfVersion, boolean isDiff, boolean showDeletedMetrics)
  {
    this.testRun = testRun;
    init(gdfData, pdfData, partitionDirName, gdfVersion, isDiff);
    if(testStartTime != null)
      this.testRunStartDateTime = testStartTime;
    if(showDeletedMetrics)
      showAllDeletedMetrics();
  }

  private void init(String[][] gdfData, Vector pdfData, String partitionDirName, String gdfVersion, boolean isDiff)
  {
    try
    {
      if(gdfData == null)
      {
        if(partitionDirName == null)
          partitionDirName = GraphNameUtils.getLatestPartitionName(testRun);
        if(gdfVersion == null)
          gdfVersion = GraphNameUtils.getLatestGDFVersion(testRun, partitionDirName);
        gdfData = GraphNameUtils.readGDFFile(GraphNameUtils.getGDFFilePath(testRun, partitionDirName, gdfVersion, isDiff));
        if(pdfData == null)
          pdfData = GraphNameUtils.readPDFFile(GraphNameUtils.getPDFFilePath(testRun, partitionDirName));
      }
      this.partitionDirName = partitionDirName;
      if(gdfVersion != null)
        this.gdfVersion = gdfVersion;
      this.gdfData = gdfData;
      this.pdfData = pdfData;
      this.pdfNames = new PDFNames(pdfData);
      if(gdfData != null)
        parseGDF(gdfData);
      else
        Log.errorLog(className, "init", "", "", "GDF not available for test run " + testRun + ", partition = " + partitionDirName + ", gdf version = " + gdfVersion);
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "init", "", "", "Exception in reading GDF of test run " + testRun, e);
      groupGraphMap.clear();
      computeIndices();
    }
  }

  private static String field(String[] row, int idx, String defaultValue)
  {
    if(row.length <= idx || row[idx] == null || row[idx].trim().equals(""))
      return defaultValue;
    return row[idx].trim();
  }

  public static byte getDataTypeByName(String name)
  {
    for(byte i = 0; i < DATA_TYPE_NAMES.length; i++)
      if(DATA_TYPE_NAMES[i].equalsIgnoreCase(name))
        return i;
    return Byte.parseByte(name);
  }

  public static String getDataTypeName(byte dataType)
  {
    if(dataType < 0 || dataType >= DATA_TYPE_NAMES.length)
      return "NA";
    return DATA_TYPE_NAMES[dataType];
  }

  /** Number of doubles that a graph of the data type takes in a data packet. */
  public static int getElementSizeByDataType(byte dataType)
  {
    if(dataType == DATA_TYPE_TIMES)
      return 4;
    if(dataType == DATA_TYPE_TIMES_STD)
      return 5;
    return 1;
  }

  private void parseGDF(String[][] gdfData)
  {
    groupGraphMap.clear();
    int idx = 0;
    int groupNum = 0;
    while(idx < gdfData.length)
    {
      String[] row = gdfData[idx++];
      if(row == null || row.length == 0)
        continue;
      String type = row[0].trim();
      if(type.equals("Info"))
      {
        gdfVersion = field(row, 1, gdfVersion);
        interval = Integer.parseInt(field(row, 3, interval + ""));
        testRunStartDateTime = field(row, 4, null);
      }
      else if(type.equals("Group"))
      {
        String groupName = field(row, 1, "");
        int groupId = Integer.parseInt(field(row, 2, "-1"));
        boolean isVector = GROUP_TYPE_VECTOR.equalsIgnoreCase(field(row, 3, GROUP_TYPE_SCALAR));
        int numGraphs = Integer.parseInt(field(row, 4, "0"));
        int numVectors = Integer.parseInt(field(row, 5, "0"));
        GroupInfoBean groupInfoBean = new GroupInfoBean(groupName, groupId, isVector, field(row, 6, "NA"), field(row, 7, "NA"), field(row, 8, groupName));

        ArrayList<String> vectors = new ArrayList<String>();
        ArrayList<Boolean> status = new ArrayList<Boolean>();
        ArrayList<GraphInfoBean> graphs = new ArrayList<GraphInfoBean>();
        while(idx < gdfData.length && gdfData[idx] != null && gdfData[idx].length > 0 && (gdfData[idx][0].trim().equals("Vector") || gdfData[idx][0].trim().equals("Graph")))
        {
          String[] rec = gdfData[idx++];
          if(rec[0].trim().equals("Vector"))
          {
            vectors.add(field(rec, 1, ""));
            status.add("deleted".equalsIgnoreCase(field(rec, 2, "")));
          }
          else
          {
            graphs.add(new GraphInfoBean(field(rec, 1, ""), Short.parseShort(field(rec, 2, "-1")), GROUP_TYPE_VECTOR.equalsIgnoreCase(field(rec, 3, GROUP_TYPE_SCALAR)), getDataTypeByName(field(rec, 4, "sample")),
                Byte.parseByte(field(rec, 5, "-1")), Integer.parseInt(field(rec, 6, "-1")), Byte.parseByte(field(rec, 7, "0")), Byte.parseByte(field(rec, 8, "0")), field(rec, 9, field(rec, 1, ""))));
          }
        }
        if(graphs.size() != numGraphs || (isVector && vectors.size() != numVectors))
          Log.errorLog(className, "parseGDF", "", "", "Group " + groupName + " (" + groupId + ") declares " + numGraphs + " graphs and " + numVectors + " vectors but has " + graphs.size() + " graphs and " + vectors.size() + " vectors.");
        if(!isVector)
        {
          vectors.clear();
          status.clear();
          vectors.add(GraphUniqueKeyDTO.SCALAR_VECTOR_NAME);
          status.add(false);
        }
        addGroup(groupInfoBean, graphs, vectors, status, groupNum++);
      }
    }
    computeIndices();
  }

  private void addGroup(GroupInfoBean groupInfoBean, ArrayList<GraphInfoBean> graphs, ArrayList<String> vectors, ArrayList<Boolean> status, int groupNum)
  {
    short[] arrGraphId = new short[graphs.size()];
    for(int i = 0; i < arrGraphId.length; i++)
      arrGraphId[i] = graphs.get(i).getGraphId();
    String[] arrVectorNames = vectors.toArray(new String[vectors.size()]);
    int[] arrVectorNamesIndex = new int[arrVectorNames.length];
    boolean[] arrVectorStatus = new boolean[arrVectorNames.length];
    for(int i = 0; i < arrVectorNames.length; i++)
    {
      Integer vecIdx = vectorMappingIndxMap.get(arrVectorNames[i]);
      arrVectorNamesIndex[i] = vecIdx == null ? addVectorMapping(arrVectorNames[i]) : vecIdx;
      arrVectorStatus[i] = status.get(i);
    }
    GroupGraphInfo groupGraphInfo = new GroupGraphInfo(groupInfoBean, graphs.toArray(new GraphInfoBean[graphs.size()]), new GraphNameCommonInfo(arrGraphId, arrVectorNames, arrVectorNamesIndex, arrVectorStatus), groupNum);
    groupGraphMap.put(groupInfoBean.getGroupId(), groupGraphInfo);
  }

  /**
   * Adds groups given as GDF records (Group, Vector and Graph records) after the groups there are,
   * replacing a group with the same id.
   */
  public synchronized void addGroupRecords(ArrayList<String[]> records)
  {
    ArrayList<String[]> all = new ArrayList<String[]>();
    java.util.HashSet<String> newIds = new java.util.HashSet<String>();
    for(String[] row : records)
      if(row[0].trim().equals("Group"))
        newIds.add(row[2].trim());
    boolean skip = false;
    if(gdfData != null)
      for(String[] row : gdfData)
      {
        if(row.length > 2 && row[0].trim().equals("Group"))
          skip = newIds.contains(row[2].trim());
        if(!skip)
          all.add(row);
      }
    all.addAll(records);
    gdfData = all.toArray(new String[all.size()][]);
    parseGDF(gdfData);
  }

  /** Places every group and graph in the data packet (see the class comment). */
  private void computeIndices()
  {
    int index = DataPacketInfo.HEADER_SIZE;
    totalNumOfGraphs = 0;
    for(GroupGraphInfo groupGraphInfo : groupGraphMap.values())
    {
      int rowSize = 0;
      GraphInfoBean[] graphs = groupGraphInfo.getGraphInfoBeanArr();
      for(int i = 0; i < graphs.length; i++)
      {
        graphs[i].setElementOffset(rowSize);
        rowSize += graphs[i].getElementSize();
      }
      groupGraphInfo.setStartIndex(index);
      groupGraphInfo.setRowSize(rowSize);
      index += rowSize * groupGraphInfo.getGraphNameCommonInfo().getVectorNames().length;
      totalNumOfGraphs += graphs.length;
    }
    dataElementSize = index - DataPacketInfo.HEADER_SIZE;
  }

  /** Adds a vector name to the vector mapping and returns its index. */
  public synchronized int addVectorMapping(String vectorName)
  {
    Integer idx = vectorMappingIndxMap.get(vectorName);
    if(idx != null)
      return idx;
    idx = vectorMapCounter;
    vectorMappingIndxMap.put(vectorName, idx);
    vectorMappingMap.put(idx, vectorName);
    addVectorMapCounter();
    return idx;
  }

  public HashMap<String, Integer> getVectorMappingIndxMap()
  {
    return vectorMappingIndxMap;
  }

  public HashMap<Integer, String> getVectorMappingMap()
  {
    return vectorMappingMap;
  }

  public int getVectorMapCounter()
  {
    return vectorMapCounter;
  }

  public void addVectorMapCounter()
  {
    vectorMapCounter++;
  }

  public int getTestRun()
  {
    return testRun;
  }

  public String getPartitionDirName()
  {
    return partitionDirName;
  }

  public String getPartitionName()
  {
    return partitionDirName;
  }

  public String getGDFVersion()
  {
    return gdfVersion;
  }

  public String getGdfVersion()
  {
    return gdfVersion;
  }

  public void setGDFVersion(String gdfVersion)
  {
    this.gdfVersion = gdfVersion;
  }

  public String getTestRunStartDateTime()
  {
    return testRunStartDateTime;
  }

  /** Progress interval (time between two data packets) in milliseconds. */
  public int getInterval()
  {
    return interval;
  }

  public GDFHeader getGDFHeader()
  {
    return new GDFHeader(gdfVersion, groupGraphMap.size(), interval, testRunStartDateTime);
  }

  public String[][] getGdfData()
  {
    return gdfData;
  }

  public Vector getPdfData()
  {
    return pdfData;
  }

  public PDFNames getPdfNames()
  {
    return pdfNames;
  }

  public LinkedHashMap<Integer, GroupGraphInfo> getGroupGraphMap()
  {
    return groupGraphMap;
  }

  public int getTotalNumOfGroups()
  {
    return groupGraphMap.size();
  }

  public int getTotalNumOfGraphs()
  {
    return totalNumOfGraphs;
  }

  /** Index of the first graph value in a data packet (the header size, in doubles). */
  public int getStartIndex()
  {
    return DataPacketInfo.HEADER_SIZE;
  }

  /** Number of graph values (doubles) in a data packet. */
  public int getDataElementSize()
  {
    return dataElementSize;
  }

  /** Size of a data packet in bytes. */
  public int getSizeOfMsgData()
  {
    return (DataPacketInfo.HEADER_SIZE + dataElementSize) * 8;
  }

  public long getCreationTime()
  {
    return creationTime;
  }

  public long getLastAccessTime()
  {
    return lastAccessTime;
  }

  public void setLastAccessTime(long lastAccessTime)
  {
    this.lastAccessTime = lastAccessTime;
  }

  /*************************************** Groups ***************************************/

  public boolean isGroupIdExist(int groupId)
  {
    return groupGraphMap.containsKey(groupId);
  }

  public int[] getGroupIdArray()
  {
    int[] arr = new int[groupGraphMap.size()];
    int i = 0;
    for(Integer groupId : groupGraphMap.keySet())
      arr[i++] = groupId;
    return arr;
  }

  private GroupInfoBean getGroupInfoBean(int groupId)
  {
    GroupGraphInfo groupGraphInfo = groupGraphMap.get(groupId);
    return groupGraphInfo == null ? null : groupGraphInfo.getGroupInfoBean();
  }

  public String getGroupNameByGroupId(int groupId)
  {
    GroupInfoBean bean = getGroupInfoBean(groupId);
    return bean == null ? null : bean.getGroupName();
  }

  public int getGroupIdByGroupName(String groupName)
  {
    for(GroupGraphInfo groupGraphInfo : groupGraphMap.values())
      if(groupGraphInfo.getGroupInfoBean().getGroupName().equals(groupName))
        return groupGraphInfo.getGroupInfoBean().getGroupId();
    return -1;
  }

  public int getGroupNumByGroupId(int groupId)
  {
    GroupGraphInfo groupGraphInfo = groupGraphMap.get(groupId);
    return groupGraphInfo == null ? -1 : groupGraphInfo.getGroupNum();
  }

  public String getGroupDescriptionByGroupId(int groupId)
  {
    GroupInfoBean bean = getGroupInfoBean(groupId);
    return bean == null ? null : bean.getGroupDescription();
  }

  public String getMetricsNameByGroupId(int groupId)
  {
    GroupInfoBean bean = getGroupInfoBean(groupId);
    return bean == null ? null : bean.getMetricsName();
  }

  /** True if a group has this metrics name. */
  public boolean isMatricsNameExist(String metricsName)
  {
    for(GroupGraphInfo groupGraphInfo : groupGraphMap.values())
      if(groupGraphInfo.getGroupInfoBean().getMetricsName().equals(metricsName))
        return true;
    return false;
  }

  /** Hierarchy of the group's vector names, e.g. "Tier>Server>Instance" ("NA" for none). */
  public String getHirarchicalComponentByGroupId(int groupId)
  {
    GroupInfoBean bean = getGroupInfoBean(groupId);
    return bean == null ? null : bean.getHierarchicalComponent();
  }

  public boolean isGroupTypeVector(int groupId)
  {
    GroupInfoBean bean = getGroupInfoBean(groupId);
    return bean != null && bean.isGroupTypeVector();
  }

  /**
   * Vector names of the group, deleted ones too, in the order of the group's vector status array
   * (true for a deleted vector); null for an unknown group.
   */
  public String[] getVectorNamesArrByGroupId(int groupId)
  {
    return getNameOfGroupIndicesByGroupId(groupId);
  }

  /** All vector names of the group (deleted ones too); null for an unknown group. */
  public String[] getNameOfGroupIndicesByGroupId(int groupId)
  {
    GroupGraphInfo groupGraphInfo = groupGraphMap.get(groupId);
    return groupGraphInfo == null ? null : groupGraphInfo.getGraphNameCommonInfo().getVectorNames().clone();
  }

  /** True if every vector of the group is deleted (status true). */
  public boolean isAllVectorRemovedOfGroupId(int groupId, GraphNames graphNames)
  {
    GroupGraphInfo groupGraphInfo = graphNames.getGroupGraphMap().get(groupId);
    if(groupGraphInfo == null)
      return true;
    boolean[] arrVectorStatus = groupGraphInfo.getGraphNameCommonInfo().getArrVectorStatus();
    for(int i = 0; i < arrVectorStatus.length; i++)
      if(!arrVectorStatus[i])
        return false;
    return true;
  }

  /*************************************** Graphs ***************************************/

  private GraphInfoBean getGraphInfoBean(int groupId, int graphId)
  {
    GroupGraphInfo groupGraphInfo = groupGraphMap.get(groupId);
    return groupGraphInfo == null ? null : groupGraphInfo.getGraphInfoBean(graphId);
  }

  public short[] getGraphIdArrayByGroupId(int groupId)
  {
    GroupGraphInfo groupGraphInfo = groupGraphMap.get(groupId);
    return groupGraphInfo == null ? null : groupGraphInfo.getGraphNameCommonInfo().getArrGraphId().clone();
  }

  public String[] getGraphNameArrayByGroupId(int groupId)
  {
    GroupGraphInfo groupGraphInfo = groupGraphMap.get(groupId);
    if(groupGraphInfo == null)
      return null;
    GraphInfoBean[] graphs = groupGraphInfo.getGraphInfoBeanArr();
    String[] arr = new String[graphs.length];
    for(int i = 0; i < graphs.length; i++)
      arr[i] = graphs[i].getGraphName();
    return arr;
  }

  public String[] getAllGraphNamesByGroupId(int groupId)
  {
    return getGraphNameArrayByGroupId(groupId);
  }

  public String getGraphNameByGroupIdGraphId(int groupId, int graphId)
  {
    GraphInfoBean bean = getGraphInfoBean(groupId, graphId);
    return bean == null ? null : bean.getGraphName();
  }

  public short getGraphIdByGroupIdGraphName(int groupId, String graphName)
  {
    GroupGraphInfo groupGraphInfo = groupGraphMap.get(groupId);
    if(groupGraphInfo == null)
      return -1;
    GraphInfoBean[] graphs = groupGraphInfo.getGraphInfoBeanArr();
    for(int i = 0; i < graphs.length; i++)
      if(graphs[i].getGraphName().equals(graphName))
        return graphs[i].getGraphId();
    return -1;
  }

  public boolean isGraphTypeVector(int groupId, int graphId)
  {
    GraphInfoBean bean = getGraphInfoBean(groupId, graphId);
    return bean != null && bean.isGraphTypeVector();
  }

  /** Graph formula, -1 for an unknown graph. */
  public byte getGraphFormula(int groupId, int graphId)
  {
    GraphInfoBean bean = getGraphInfoBean(groupId, graphId);
    return bean == null ? -1 : bean.getFormula();
  }

  /** Graph data type, -1 for an unknown graph. */
  public byte getDataTypeNum(int groupId, int graphId)
  {
    GraphInfoBean bean = getGraphInfoBean(groupId, graphId);
    return bean == null ? -1 : bean.getDataType();
  }

  public byte getGraphDataSourceByGroupIdGraphId(int groupId, int graphId)
  {
    GraphInfoBean bean = getGraphInfoBean(groupId, graphId);
    return bean == null ? 0 : bean.getDataSource();
  }

  public byte getGraphStateByGroupIdGraphId(int groupId, int graphId)
  {
    GraphInfoBean bean = getGraphInfoBean(groupId, graphId);
    return bean == null ? 0 : bean.getGraphState();
  }

  /** "groupType|graphType|numOfIndices" of the graph, types being scalar or vector. */
  public String getGroupTypeGraphTypeAndNumOfIndices(int groupId, int graphId)
  {
    GroupGraphInfo groupGraphInfo = groupGraphMap.get(groupId);
    GraphInfoBean bean = getGraphInfoBean(groupId, graphId);
    if(groupGraphInfo == null || bean == null)
      return null;
    boolean isVector = groupGraphInfo.getGroupInfoBean().isGroupTypeVector();
    int numOfIndices = isVector ? groupGraphInfo.getGraphNameCommonInfo().getVectorNames().length : 0;
    return (isVector ? GROUP_TYPE_VECTOR : GROUP_TYPE_SCALAR) + "|" + (bean.isGraphTypeVector() ? GROUP_TYPE_VECTOR : GROUP_TYPE_SCALAR) + "|" + numOfIndices;
  }

  /** Vector names of the graph's group, as getVectorNamesArrByGroupId; null for a scalar group. */
  public String[] getNameOfIndicesByGroupIdAndGraphId(int groupId, int graphId)
  {
    if(getGraphInfoBean(groupId, graphId) == null)
      return null;
    if(!isGroupTypeVector(groupId))
      return null;
    return getVectorNamesArrByGroupId(groupId);
  }

  /*************************************** Keys ***************************************/

  private static boolean isScalarVector(String vectorName)
  {
    return vectorName == null || vectorName.equals("") || vectorName.equals(GraphUniqueKeyDTO.SCALAR_VECTOR_NAME);
  }

  /**
   * Where the value of the graph stands in a data packet (in doubles), -1 if the group, graph or
   * vector is not in this graph definition.
   */
  public int getGraphDataIdxByGrpIdGraphIdVecName(int groupId, int graphId, String vectorName)
  {
    GroupGraphInfo groupGraphInfo = groupGraphMap.get(groupId);
    if(groupGraphInfo == null)
      return -1;
    GraphInfoBean bean = groupGraphInfo.getGraphInfoBean(graphId);
    if(bean == null)
      return -1;
    int vectorIdx = 0;
    if(groupGraphInfo.getGroupInfoBean().isGroupTypeVector())
    {
      if(isScalarVector(vectorName))
        return -1;
      vectorIdx = groupGraphInfo.getVectorIndex(vectorName);
      if(vectorIdx < 0)
        return -1;
    }
    return groupGraphInfo.getStartIndex() + vectorIdx * groupGraphInfo.getRowSize() + bean.getElementOffset();
  }

  public int getGraphDataIndexByGraphUniqueKeyDTO(GraphUniqueKeyDTO graphUniqueKeyDTO)
  {
    if(graphUniqueKeyDTO == null)
      return -1;
    return getGraphDataIdxByGrpIdGraphIdVecName(graphUniqueKeyDTO.getGroupId(), graphUniqueKeyDTO.getGraphId(), graphUniqueKeyDTO.getVectorName());
  }

  public int getRTGGraphDataIndexByGraphDTO(GraphUniqueKeyDTO graphUniqueKeyDTO)
  {
    return getGraphDataIndexByGraphUniqueKeyDTO(graphUniqueKeyDTO);
  }

  /** Sets on the key the graph data index, formula and data type of this graph definition. */
  public void updateRTGGraphIndexFormulaAndType(GraphUniqueKeyDTO graphUniqueKeyDTO)
  {
    graphUniqueKeyDTO.setGraphDataIndex(getRTGGraphDataIndexByGraphDTO(graphUniqueKeyDTO), getGraphFormula(graphUniqueKeyDTO.getGroupId(), graphUniqueKeyDTO.getGraphId()), getDataTypeNum(graphUniqueKeyDTO.getGroupId(), graphUniqueKeyDTO.getGraphId()));
  }

  /** True if the graph is not in this graph definition or its vector is deleted. */
  public boolean getGraphDeletedStatusByGraphUniqueKeyDTO(GraphUniqueKeyDTO graphUniqueKeyDTO)
  {
    GroupGraphInfo groupGraphInfo = groupGraphMap.get(graphUniqueKeyDTO.getGroupId());
    if(groupGraphInfo == null || groupGraphInfo.getGraphInfoBean(graphUniqueKeyDTO.getGraphId()) == null)
      return true;
    int vectorIdx = groupGraphInfo.getVectorIndex(graphUniqueKeyDTO.getVectorName());
    return vectorIdx < 0 || groupGraphInfo.getGraphNameCommonInfo().getArrVectorStatus()[vectorIdx];
  }

  /** Keys of all graphs and vectors present in this graph definition, in GDF order. */
  public GraphUniqueKeyDTO[] getGraphUniqueKeyDTO()
  {
    List<GraphUniqueKeyDTO> list = getAllAvailableGroupAndGraphVectorDTO();
    return list.toArray(new GraphUniqueKeyDTO[list.size()]);
  }

  public ArrayList<GraphUniqueKeyDTO> getAllAvailableGroupAndGraphVectorDTO()
  {
    ArrayList<GraphUniqueKeyDTO> list = new ArrayList<GraphUniqueKeyDTO>();
    for(GroupGraphInfo groupGraphInfo : groupGraphMap.values())
    {
      int groupId = groupGraphInfo.getGroupInfoBean().getGroupId();
      GraphNameCommonInfo info = groupGraphInfo.getGraphNameCommonInfo();
      for(GraphInfoBean graph : groupGraphInfo.getGraphInfoBeanArr())
        for(int v = 0; v < info.getVectorNames().length; v++)
          if(!info.getArrVectorStatus()[v])
            list.add(new GraphUniqueKeyDTO(groupId, graph.getGraphId(), info.getVectorNames()[v], this));
    }
    return list;
  }

  /** Position of the key among getGraphUniqueKeyDTO(), -1 if absent. */
  public int getIndexOfGraphUniqueKeyDTO(GraphUniqueKeyDTO graphUniqueKeyDTO)
  {
    int idx = 0;
    for(GroupGraphInfo groupGraphInfo : groupGraphMap.values())
    {
      int groupId = groupGraphInfo.getGroupInfoBean().getGroupId();
      GraphNameCommonInfo info = groupGraphInfo.getGraphNameCommonInfo();
      for(GraphInfoBean graph : groupGraphInfo.getGraphInfoBeanArr())
        for(int v = 0; v < info.getVectorNames().length; v++)
        {
          if(info.getArrVectorStatus()[v])
            continue;
          if(groupId == graphUniqueKeyDTO.getGroupId() && graph.getGraphId() == graphUniqueKeyDTO.getGraphId()
              && (!groupGraphInfo.getGroupInfoBean().isGroupTypeVector() || info.getVectorNames()[v].equals(graphUniqueKeyDTO.getVectorName())))
            return idx;
          idx++;
        }
    }
    return -1;
  }

  /**
   * Name of the graph of the key; with the vector ("graphName - vectorName") when withVectorName
   * is set and the group is a vector group. Null for an unknown graph.
   */
  public String getGraphNameByGraphUniqueKeyDTO(GraphUniqueKeyDTO graphUniqueKeyDTO, boolean withVectorName)
  {
    String graphName = getGraphNameByGroupIdGraphId(graphUniqueKeyDTO.getGroupId(), graphUniqueKeyDTO.getGraphId());
    if(graphName == null)
      return null;
    if(withVectorName && isGroupTypeVector(graphUniqueKeyDTO.getGroupId()) && !isScalarVector(graphUniqueKeyDTO.getVectorName()))
      return graphName + " - " + graphUniqueKeyDTO.getVectorName();
    return graphName;
  }

  /**
   * Name of the graph of the key for a NetCloud test, whose vector names start with the generator
   * name ("generator>vector"): the graph name with the vector (generator included) when asked.
   */
  public String getGraphNameByGraphUniqueKeyDTOInNC(GraphUniqueKeyDTO graphUniqueKeyDTO, boolean withVectorName)
  {
    return getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, withVectorName);
  }

  /**
   * Position, counted from the end, of the level of a hierarchical vector name: with level 0 the
   * last level (index 0), level 1 the one before it, and so on. -1 if the name has fewer levels.
   * With fromEnd false the position is counted from the start.
   */
  public int getOrdinalIndexInReverseOrder(String vectorName, String delimiter, int level, boolean fromEnd)
  {
    if(vectorName == null)
      return -1;
    String[] levels = vectorName.split(Pattern.quote(delimiter));
    if(level < 0 || level >= levels.length)
      return -1;
    return fromEnd ? levels.length - 1 - level : level;
  }

  /**
   * The graphs of the filters' groups whose vector has the member (a level of a hierarchical
   * vector name, e.g. a server) given: for each filter graph, the same graph of every vector that
   * holds the member.
   */
  public GraphUniqueKeyDTO[] getGraphNumArrRelatedGraphs(String memberName, GraphUniqueKeyDTO[] arrFilters)
  {
    ArrayList<GraphUniqueKeyDTO> list = new ArrayList<GraphUniqueKeyDTO>();
    if(arrFilters == null || memberName == null)
      return new GraphUniqueKeyDTO[0];
    for(GraphUniqueKeyDTO filter : arrFilters)
    {
      String[] vectors = getVectorNamesArrByGroupId(filter.getGroupId());
      if(vectors == null)
        continue;
      for(String vector : vectors)
      {
        if(!java.util.Arrays.asList(vector.split(">")).contains(memberName))
          continue;
        GraphUniqueKeyDTO dto = new GraphUniqueKeyDTO(filter.getGroupId(), filter.getGraphId(), vector, this);
        if(!list.contains(dto))
          list.add(dto);
      }
    }
    return list.toArray(new GraphUniqueKeyDTO[list.size()]);
  }

  /** Name of the group of the key; with the vector ("groupName - vectorName") as above. */
  public String getGroupNameByGraphUniqueKeyDTO(GraphUniqueKeyDTO graphUniqueKeyDTO, boolean withVectorName)
  {
    String groupName = getGroupNameByGroupId(graphUniqueKeyDTO.getGroupId());
    if(groupName == null)
      return null;
    if(withVectorName && isGroupTypeVector(graphUniqueKeyDTO.getGroupId()) && !isScalarVector(graphUniqueKeyDTO.getVectorName()))
      return groupName + " - " + graphUniqueKeyDTO.getVectorName();
    return groupName;
  }

  public String getGraphDescriptionByGraphUniqueKeyDTO(GraphUniqueKeyDTO graphUniqueKeyDTO)
  {
    GraphInfoBean bean = getGraphInfoBean(graphUniqueKeyDTO.getGroupId(), graphUniqueKeyDTO.getGraphId());
    return bean == null ? null : bean.getGraphDescription();
  }

  /** Percentile definition id of the graph of the key, -1 if it has none. */
  public short getPDFIdByGraphUniqueKeyDTO(GraphUniqueKeyDTO graphUniqueKeyDTO)
  {
    GraphInfoBean bean = getGraphInfoBean(graphUniqueKeyDTO.getGroupId(), graphUniqueKeyDTO.getGraphId());
    return bean == null ? -1 : (short)bean.getPdfId();
  }

  /**
   * Compare members: the vectors of the group of graphUniqueKeyDTO whose levels ("tier>server>...")
   * meet the operators of compareMemberDTO ("condition#$text" per level from the deepest up, joined
   * by ">"; Same: the level equals text, otherwise it matches that level's pattern, patterns from
   * the top level down). Each member gets a list: the graph itself (isLeaf) or every graph of the
   * group. Null when no vector matches.
   */
  public pac1.Bean.CompareMemberDTO getGraphNumArrCompareGroup(GraphUniqueKeyDTO graphUniqueKeyDTO, pac1.Bean.CompareMemberDTO compareMemberDTO, boolean isLeaf, Pattern[] arrPattern)
  {
    String[] operators = compareMemberDTO.getOperators().split(">");
    String[] vectors = getVectorNamesArrByGroupId(graphUniqueKeyDTO.getGroupId());
    ArrayList<ArrayList<GraphUniqueKeyDTO>> members = new ArrayList<ArrayList<GraphUniqueKeyDTO>>();
    for(int i = 0; vectors != null && i < vectors.length; i++)
    {
      String[] levels = vectors[i].split(">");
      boolean match = levels.length >= operators.length;
      for(int j = 0; match && j < operators.length; j++)
      {
        int level = operators.length - 1 - j;
        String[] condition = operators[j].split("#\\$", 2);
        if(condition[0].equalsIgnoreCase("Same"))
          match = levels[level].equals(condition.length > 1 ? condition[1] : "");
        else
          match = arrPattern == null || level >= arrPattern.length || arrPattern[level] == null || arrPattern[level].matcher(levels[level]).matches();
      }
      if(!match)
        continue;
      ArrayList<GraphUniqueKeyDTO> member = new ArrayList<GraphUniqueKeyDTO>();
      if(isLeaf)
        member.add(new GraphUniqueKeyDTO(graphUniqueKeyDTO.getGroupId(), graphUniqueKeyDTO.getGraphId(), vectors[i], this));
      else
        for(short graphId : getGraphIdArrayByGroupId(graphUniqueKeyDTO.getGroupId()))
          member.add(new GraphUniqueKeyDTO(graphUniqueKeyDTO.getGroupId(), graphId, vectors[i], this));
      members.add(member);
    }
    if(members.size() == 0)
      return null;
    compareMemberDTO.setListOfGraphPanels(members);
    return compareMemberDTO;
  }

  /** True if the name matches the pattern (find anywhere in the name). */
  public boolean isVectorMachesPattern(String vectorName, Pattern pattern)
  {
    if(vectorName == null || pattern == null)
      return false;
    return pattern.matcher(vectorName).find();
  }

  /** Marks every deleted vector as present again (to show the data of discontinued metrics). */
  public void showAllDeletedMetrics()
  {
    for(GroupGraphInfo groupGraphInfo : groupGraphMap.values())
    {
      boolean[] arrVectorStatus = groupGraphInfo.getGraphNameCommonInfo().getArrVectorStatus();
      for(int i = 0; i < arrVectorStatus.length; i++)
        arrVectorStatus[i] = false;
    }
  }

  /** A copy that shares nothing changeable with this object. */
  public GraphNames deepCopy()
  {
    return (GraphNames)org.apache.commons.lang.SerializationUtils.clone(this);
  }

  public String toString()
  {
    return "GraphNames [testRun=" + testRun + ", partition=" + partitionDirName + ", gdfVersion=" + gdfVersion + ", groups=" + groupGraphMap.size() + ", graphs=" + totalNumOfGraphs + "]";
  }

  /** Header of the graph definition file. */
  public static class GDFHeader implements Serializable
  {
    private static final long serialVersionUID = 1L;
    private String version;
    private int numGroups;
    private long progressInterval;
    private String testRunStartDateTime;

    public GDFHeader(String version, int numGroups, long progressInterval, String testRunStartDateTime)
    {
      this.version = version;
      this.numGroups = numGroups;
      this.progressInterval = progressInterval;
      this.testRunStartDateTime = testRunStartDateTime;
    }

    public String getVersion()
    {
      return version;
    }

    public int getNumGroups()
    {
      return numGroups;
    }

    public long getProgressInterval()
    {
      return progressInterval;
    }

    public String getTestRunStartDateTime()
    {
      return testRunStartDateTime;
    }
  }

  /**
   * Percentile definitions (testrun.pdf): records "PDF|pdfId|unit" and "Slab|pdfId|slabName|minValue|maxValue".
   */
  public static class PDFNames implements Serializable
  {
    private static final long serialVersionUID = 1L;
    private LinkedHashMap<Integer, String> pdfUnits = new LinkedHashMap<Integer, String>();
    private LinkedHashMap<Integer, ArrayList<SlabInfo>> pdfSlabs = new LinkedHashMap<Integer, ArrayList<SlabInfo>>();

    public PDFNames(Vector pdfData)
    {
      if(pdfData == null)
        return;
      for(Object obj : pdfData)
      {
        Vector row = (Vector)obj;
        if(row.size() < 3)
          continue;
        int pdfId = Integer.parseInt(row.get(1).toString().trim());
        if(row.get(0).toString().trim().equals("PDF"))
        {
          pdfUnits.put(pdfId, row.get(2).toString().trim());
        }
        else if(row.get(0).toString().trim().equals("Slab") && row.size() >= 5)
        {
          ArrayList<SlabInfo> list = pdfSlabs.get(pdfId);
          if(list == null)
          {
            list = new ArrayList<SlabInfo>();
            pdfSlabs.put(pdfId, list);
          }
          list.add(new SlabInfo(row.get(2).toString().trim(), Double.parseDouble(row.get(3).toString().trim()), Double.parseDouble(row.get(4).toString().trim())));
        }
      }
    }

    public SlabInfo[] getArrSlabsInfoByPDFId(int pdfId)
    {
      ArrayList<SlabInfo> list = pdfSlabs.get(pdfId);
      return list == null ? null : list.toArray(new SlabInfo[list.size()]);
    }

    public String getPDFUnitByPDFId(int pdfId)
    {
      return pdfUnits.get(pdfId);
    }
  }
}
