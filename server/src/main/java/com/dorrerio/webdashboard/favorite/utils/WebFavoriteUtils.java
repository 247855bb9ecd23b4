package com.dorrerio.webdashboard.favorite.utils;

import com.dorrerio.webdashboard.favorite.core.FavoriteJsonDTO;
import com.dorrerio.webdashboard.favorite.core.PanelGraphJsonInfo;
import com.dorrerio.webdashboard.favorite.core.PanelJsonInfo;
import com.dorrerio.webdashboard.favorite.core.RuleInfo;
import com.dorrerio.webdashboard.tree.dto.TreeOperationDTO;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.Reader;
import java.io.Writer;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

import pac1.Bean.Config;
import pac1.Bean.DerivedDataDTO;
import pac1.Bean.Favorite.DAO.AutoActiveHandler;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.TestRunDataType;

/**
 * Helpers for the favorites of the web dashboard: where they are kept (JSON files under the work
 * path), reading and writing them, the graphs and derived graphs a favorite or one of its panels
 * shows, and the rules kept in a favorite. In a multi data center dashboard (multiDC) the derived
 * graphs are worked out per data center by the derived graph operations, so they are left out here.
 */
public class WebFavoriteUtils
{
  private static final String className = "WebFavoriteUtils";

  /**
   * Work path of the server, under which the favorites and the node applications are kept.
   */
  public static String workPath = Config.getWorkPath();

  private static final String FAVORITE_DIR = "/webapps/sys/webdashboard/favorites";
  private static final String MULTI_DC_FAVORITE_DIR = "/webapps/sys/webdashboard/multiDCFavorites";

  /*
   * Rule types of a favorite: 1 global rule, 2 widget rule, 3 related metrics rule.
   */
  private static final byte GLOBAL_RULE = 1;
  private static final byte WIDGET_RULE = 2;
  private static final byte RELATED_METRICS_RULE = 3;

  private boolean multiDC = false;

  public WebFavoriteUtils()
  {
  }

  public WebFavoriteUtils(boolean multiDC)
  {
    this.multiDC = multiDC;
  }

  public static String getJSONFavoritePath()
  {
    return workPath + FAVORITE_DIR;
  }

  public static String getJSONFavoritePathForMultiDC()
  {
    return workPath + MULTI_DC_FAVORITE_DIR;
  }

  public static String getProductName()
  {
    return TestRunDataType.getProductName();
  }

  /**
   * Reads a favorite from its JSON file (the favorite under the root "FavoriteJsonDTO", or the
   * favorite itself, its folder taken from the file's place when it names none); null when the file is missing or cannot be read.
   */
  public static FavoriteJsonDTO readFavoriteJson(String favFilePath, String favName, int debugLevel)
  {
    if(debugLevel > 0)
      Log.debugLogAlways(className, "readFavoriteJson", "", "", "Method called. favFilePath = " + favFilePath + ", favName = " + favName);

    File favFile = new File(favFilePath);
    if(!favFile.exists() || favFile.isDirectory())
    {
      Log.errorLog(className, "readFavoriteJson", "", "", "Favorite file not found. favFilePath = " + favFilePath);
      return null;
    }

    try(Reader reader = new FileReader(favFile))
    {
      JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
      FavoriteJsonDTO favoriteJsonDTO = new Gson().fromJson(root.has("FavoriteJsonDTO") ? root.get("FavoriteJsonDTO") : root, FavoriteJsonDTO.class);
      if(favoriteJsonDTO != null && favoriteJsonDTO.getFavRelPath() == null)
        favoriteJsonDTO.setFavRelPath(getRelPathForFavorite(debugLevel, favFilePath, null));
      return favoriteJsonDTO;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "readFavoriteJson", "", "", "Exception in reading favorite " + favFilePath + " - ", e);
      return null;
    }
  }

  /**
   * Writes the favorite to its JSON file (under the root "FavoriteJsonDTO"), creating the folders
   * on the way; true when written.
   */
  public static boolean writeFavoriteJson(FavoriteJsonDTO favoriteJsonDTO, String favFilePath, int debugLevel)
  {
    if(debugLevel > 0)
      Log.debugLogAlways(className, "writeFavoriteJson", "", "", "Method called. favFilePath = " + favFilePath);

    File favFile = new File(favFilePath);
    if(favFile.getParentFile() != null && !favFile.getParentFile().exists())
      favFile.getParentFile().mkdirs();

    try(Writer writer = new FileWriter(favFile))
    {
      Gson gson = new GsonBuilder().setPrettyPrinting().create();
      JsonObject root = new JsonObject();
      root.add("FavoriteJsonDTO", gson.toJsonTree(favoriteJsonDTO));
      gson.toJson(root, writer);
      return true;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "writeFavoriteJson", "", "", "Exception in writing favorite " + favFilePath + " - ", e);
      return false;
    }
  }

  public static boolean isFavoriteAlreadyPresent(int debugLevel, String favFilePath, boolean isMultiDC)
  {
    boolean isPresent = new File(favFilePath).isFile();
    if(debugLevel > 0)
      Log.debugLogAlways(className, "isFavoriteAlreadyPresent", "", "", "favFilePath = " + favFilePath + ", isMultiDC = " + isMultiDC + ", isPresent = " + isPresent);
    return isPresent;
  }

  /**
   * Path of the folder of a favorite (or of the folder itself) relative to the favorites folder:
   * "" for the favorites folder, "/a/b" below it. A path outside the favorites folders is taken
   * relative to favDir.
   */
  public static String getRelPathForFavorite(int debugLevel, String absolutePath, String favDir)
  {
    File file = new File(absolutePath);
    String dirPath = (file.isDirectory() ? file : file.getParentFile()).getAbsolutePath();

    String relPath = null;
    String[] bases = { getJSONFavoritePath(), getJSONFavoritePathForMultiDC(), favDir };
    for(String base : bases)
    {
      if(base == null)
        continue;
      String basePath = new File(base).getAbsolutePath();
      if(dirPath.equals(basePath))
      {
        relPath = "";
        break;
      }
      if(dirPath.startsWith(basePath + File.separator))
      {
        relPath = dirPath.substring(basePath.length());
        break;
      }
    }

    if(relPath == null)
      relPath = "";

    if(debugLevel > 0)
      Log.debugLogAlways(className, "getRelPathForFavorite", "", "", "absolutePath = " + absolutePath + ", favDir = " + favDir + ", relPath = " + relPath);
    return relPath;
  }

  /**
   * Graph names of the test run.
   */
  public GraphNames getGraphNamesByTestRun(int testRun)
  {
    return new GraphNames(testRun);
  }

  /**
   * Graphs of all panels of the favorite that the test run has, each once; a derived graph gives
   * the graphs of its formula. Each graph of the panels keeps its key in these graph names.
   */
  public ArrayList<GraphUniqueKeyDTO> getListOfAllGraphUniqueKeyDTO(byte debugLevel, FavoriteJsonDTO favoriteJsonDTO, GraphNames graphNames)
  {
    ArrayList<GraphUniqueKeyDTO> graphs = new ArrayList<GraphUniqueKeyDTO>();
    if(favoriteJsonDTO == null || favoriteJsonDTO.getPanelArr() == null)
      return graphs;

    for(PanelJsonInfo panelJsonInfo : favoriteJsonDTO.getPanelArr())
      addPanelGraphs(panelJsonInfo, graphNames, graphs);

    if(debugLevel > 1)
      Log.debugLogAlways(className, "getListOfAllGraphUniqueKeyDTO", "", "", "Favorite = " + favoriteJsonDTO.getFavName() + ", graphs = " + graphs.size());
    return graphs;
  }

  /**
   * Graphs of the selected panel of the favorite that the test run has, each once.
   */
  public ArrayList<GraphUniqueKeyDTO> getGraphUniqueKeyDTOForSelectedPanel(byte debugLevel, FavoriteJsonDTO favoriteJsonDTO, GraphNames graphNames, int panelIndex)
  {
    ArrayList<GraphUniqueKeyDTO> graphs = new ArrayList<GraphUniqueKeyDTO>();
    PanelJsonInfo panelJsonInfo = getPanel(favoriteJsonDTO, panelIndex);
    if(panelJsonInfo != null)
      addPanelGraphs(panelJsonInfo, graphNames, graphs);

    if(debugLevel > 1)
      Log.debugLogAlways(className, "getGraphUniqueKeyDTOForSelectedPanel", "", "", "panelIndex = " + panelIndex + ", graphs = " + graphs);
    return graphs;
  }

  private PanelJsonInfo getPanel(FavoriteJsonDTO favoriteJsonDTO, int panelIndex)
  {
    if(favoriteJsonDTO == null || favoriteJsonDTO.getPanelArr() == null || panelIndex < 0 || panelIndex >= favoriteJsonDTO.getPanelArr().length)
      return null;
    return favoriteJsonDTO.getPanelArr()[panelIndex];
  }

  private void addPanelGraphs(PanelJsonInfo panelJsonInfo, GraphNames graphNames, ArrayList<GraphUniqueKeyDTO> graphs)
  {
    if(panelJsonInfo == null || panelJsonInfo.getPanelGraphArr() == null)
      return;

    for(PanelGraphJsonInfo panelGraphJsonInfo : panelJsonInfo.getPanelGraphArr())
    {
      if(panelGraphJsonInfo == null)
        continue;

      if(panelGraphJsonInfo.isDerived())
      {
        if(multiDC || panelGraphJsonInfo.getDerFormula() == null)
          continue;
        for(GraphUniqueKeyDTO graphUniqueKeyDTO : AutoActiveHandler.getExpressionGraphNumbers(panelGraphJsonInfo.getDerFormula(), graphNames))
          addGraph(graphs, graphUniqueKeyDTO);
      }
      else
      {
        GraphUniqueKeyDTO graphUniqueKeyDTO = new GraphUniqueKeyDTO(panelGraphJsonInfo.getGroupId(), panelGraphJsonInfo.getGraphId(), panelGraphJsonInfo.getVecName(), panelGraphJsonInfo.getGraphStatsType(), graphNames);
        graphUniqueKeyDTO.setDataSourceType(panelGraphJsonInfo.getDataSourceType());
        panelGraphJsonInfo.setGraphUniqueKeyDTO(graphUniqueKeyDTO);
        if(graphUniqueKeyDTO.getGraphDataIndex() >= 0)
          addGraph(graphs, graphUniqueKeyDTO);
      }
    }
  }

  private void addGraph(ArrayList<GraphUniqueKeyDTO> graphs, GraphUniqueKeyDTO graphUniqueKeyDTO)
  {
    if(!graphs.contains(graphUniqueKeyDTO))
      graphs.add(graphUniqueKeyDTO);
  }

  /**
   * Derived graphs of all panels of the favorite.
   */
  public DerivedDataDTO getDerivedDataDTOForAllAvailDerivedGraphs(byte debugLevel, FavoriteJsonDTO favoriteJsonDTO)
  {
    ArrayList<PanelGraphJsonInfo> derivedGraphs = new ArrayList<PanelGraphJsonInfo>();
    if(favoriteJsonDTO != null && favoriteJsonDTO.getPanelArr() != null)
    {
      for(PanelJsonInfo panelJsonInfo : favoriteJsonDTO.getPanelArr())
        addDerivedGraphs(panelJsonInfo, derivedGraphs);
    }
    return createDerivedDataDTO(debugLevel, derivedGraphs);
  }

  /**
   * Derived graphs of all panels of an ED favorite.
   */
  public DerivedDataDTO getDerivedDataDTOForEDFavorite(byte debugLevel, FavoriteJsonDTO favoriteJsonDTO)
  {
    return getDerivedDataDTOForAllAvailDerivedGraphs(debugLevel, favoriteJsonDTO);
  }

  /**
   * Derived graphs of the selected panel of the favorite.
   */
  public DerivedDataDTO getDTOForDerivedGraphsForSelectedPanel(byte debugLevel, FavoriteJsonDTO favoriteJsonDTO, int panelIndex)
  {
    ArrayList<PanelGraphJsonInfo> derivedGraphs = new ArrayList<PanelGraphJsonInfo>();
    addDerivedGraphs(getPanel(favoriteJsonDTO, panelIndex), derivedGraphs);
    return createDerivedDataDTO(debugLevel, derivedGraphs);
  }

  private void addDerivedGraphs(PanelJsonInfo panelJsonInfo, ArrayList<PanelGraphJsonInfo> derivedGraphs)
  {
    if(multiDC || panelJsonInfo == null || panelJsonInfo.getPanelGraphArr() == null)
      return;

    for(PanelGraphJsonInfo panelGraphJsonInfo : panelJsonInfo.getPanelGraphArr())
    {
      if(panelGraphJsonInfo != null && panelGraphJsonInfo.isDerived() && !isDerivedGraphAdded(derivedGraphs, panelGraphJsonInfo))
        derivedGraphs.add(panelGraphJsonInfo);
    }
  }

  private boolean isDerivedGraphAdded(ArrayList<PanelGraphJsonInfo> derivedGraphs, PanelGraphJsonInfo panelGraphJsonInfo)
  {
    for(PanelGraphJsonInfo added : derivedGraphs)
    {
      if(added.getDerGraphNumber() == panelGraphJsonInfo.getDerGraphNumber() && String.valueOf(added.getDerFormula()).equals(String.valueOf(panelGraphJsonInfo.getDerFormula())))
        return true;
    }
    return false;
  }

  private DerivedDataDTO createDerivedDataDTO(byte debugLevel, ArrayList<PanelGraphJsonInfo> derivedGraphs)
  {
    DerivedDataDTO derivedDataDTO = new DerivedDataDTO();
    int count = derivedGraphs.size();
    int[] numbers = new int[count];
    String[] names = new String[count];
    String[] formulas = new String[count];
    String[] groupNames = new String[count];
    int[] groupIds = new int[count];
    int[] graphIds = new int[count];
    String[] patterns = new String[count];
    String[] patternFormulas = new String[count];
    String[] uniqueKeys = new String[count];

    for(int i = 0; i < count; i++)
    {
      PanelGraphJsonInfo graph = derivedGraphs.get(i);
      numbers[i] = graph.getDerGraphNumber();
      names[i] = graph.getDerGraphName();
      formulas[i] = graph.getDerFormula();
      groupNames[i] = graph.getDerGroupName();
      groupIds[i] = graph.getGroupId();
      graphIds[i] = graph.getGraphId();
      patterns[i] = graph.getPattern();
      patternFormulas[i] = graph.getPatternFormula();
      uniqueKeys[i] = graph.getDerGroupName() + "-" + graph.getDerReportName() + "-" + graph.getDerGraphNumber();
    }

    derivedDataDTO.setArrDerivedGraphNumber(numbers);
    derivedDataDTO.setArrDerivedGraphName(names);
    derivedDataDTO.setArrDerivedGraphFormula(formulas);
    derivedDataDTO.setArrDerivedGrouphName(groupNames);
    derivedDataDTO.setArrDerivedGroupId(groupIds);
    derivedDataDTO.setArrDerivedGraphId(graphIds);
    derivedDataDTO.setArrPattern(patterns);
    derivedDataDTO.setArrPatternFormula(patternFormulas);
    derivedDataDTO.setArrUniqueDerivedKey(uniqueKeys);

    if(debugLevel > 1)
      Log.debugLogAlways(className, "createDerivedDataDTO", "", "", "derivedDataDTO = " + derivedDataDTO);
    return derivedDataDTO;
  }

  /**
   * Puts the first graph of the selected panel in graphInfoList: its graph key for a normal
   * graph, or, for a derived graph, the graphs of its formula with the derived graph kept in
   * derivedDataDTO.
   */
  @SuppressWarnings({ "rawtypes", "unchecked" })
  public void fillFirstGraphInfoForSelectedPanel(FavoriteJsonDTO favoriteJsonDTO, int panelIndex, ArrayList graphInfoList, DerivedDataDTO derivedDataDTO, GraphNames graphNames)
  {
    PanelJsonInfo panelJsonInfo = getPanel(favoriteJsonDTO, panelIndex);
    if(panelJsonInfo == null || panelJsonInfo.getPanelGraphArr() == null || panelJsonInfo.getPanelGraphArr().length == 0)
      return;

    PanelGraphJsonInfo firstGraph = panelJsonInfo.getPanelGraphArr()[0];
    if(firstGraph.isDerived())
    {
      ArrayList<PanelGraphJsonInfo> derivedGraphs = new ArrayList<PanelGraphJsonInfo>();
      derivedGraphs.add(firstGraph);
      DerivedDataDTO firstDerived = createDerivedDataDTO((byte)0, derivedGraphs);
      derivedDataDTO.setArrDerivedGraphNumber(firstDerived.getArrDerivedGraphNumber());
      derivedDataDTO.setArrDerivedGraphName(firstDerived.getArrDerivedGraphName());
      derivedDataDTO.setArrDerivedGraphFormula(firstDerived.getArrDerivedGraphFormula());
      derivedDataDTO.setArrDerivedGrouphName(firstDerived.getArrDerivedGrouphName());
      derivedDataDTO.setArrDerivedGroupId(firstDerived.getArrDerivedGroupId());
      derivedDataDTO.setArrDerivedGraphId(firstDerived.getArrDerivedGraphId());
      derivedDataDTO.setArrPattern(firstDerived.getArrPattern());
      derivedDataDTO.setArrPatternFormula(firstDerived.getArrPatternFormula());
      derivedDataDTO.setArrUniqueDerivedKey(firstDerived.getArrUniqueDerivedKey());
      graphInfoList.addAll(AutoActiveHandler.getExpressionGraphNumbers(firstGraph.getDerFormula(), graphNames));
    }
    else
    {
      graphInfoList.add(new GraphUniqueKeyDTO(firstGraph.getGroupId(), firstGraph.getGraphId(), firstGraph.getVecName(), firstGraph.getGraphStatsType(), graphNames));
    }
  }

  @SuppressWarnings("rawtypes")
  public void fillFirstGraphInfoForSelectedPanel(int panelIndex, FavoriteJsonDTO favoriteJsonDTO, ArrayList graphInfoList, DerivedDataDTO derivedDataDTO, GraphNames graphNames)
  {
    fillFirstGraphInfoForSelectedPanel(favoriteJsonDTO, panelIndex, graphInfoList, derivedDataDTO, graphNames);
  }

  /**
   * The value rounded half up to the given number of decimals.
   */
  public double getTrimValue(double value, int decimals)
  {
    if(Double.isNaN(value) || Double.isInfinite(value))
      return value;
    return BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP).doubleValue();
  }

  /**
   * Removes the rule of the panel (a widget rule), or with panel index -1 the global and related
   * metrics rules of the favorite.
   */
  public static void discardWidgetOrGlobalRuleInFavorite(FavoriteJsonDTO favoriteJsonDTO, int panelIndex)
  {
    if(favoriteJsonDTO == null)
      return;

    if(panelIndex < 0)
    {
      favoriteJsonDTO.setGlobalRuleInfo(null);
      favoriteJsonDTO.setRelatedMetricsRuleInfo(null);
      favoriteJsonDTO.setRuleType((byte)0);
    }
    else if(favoriteJsonDTO.getPanelArr() != null && panelIndex < favoriteJsonDTO.getPanelArr().length && favoriteJsonDTO.getPanelArr()[panelIndex] != null)
    {
      favoriteJsonDTO.getPanelArr()[panelIndex].setWidgetRuleInfo(null);
    }
  }

  public static void saveAndUpdateRuleInFavoriteJSONDTO(TreeOperationDTO treeOperationDTO, FavoriteJsonDTO favoriteJsonDTO, ArrayList<ArrayList<GraphUniqueKeyDTO>> widgetGraphList)
  {
    saveAndUpdateRuleInFavoriteJSONDTO(treeOperationDTO, favoriteJsonDTO, widgetGraphList, false);
  }

  /**
   * Keeps the rule of a tree operation (its filter and metadata selection) in the favorite, by the
   * favorite's rule type: as the global rule starting at the active panel, as the rule of the
   * active panel, or as the related metrics rule.
   */
  public static void saveAndUpdateRuleInFavoriteJSONDTO(TreeOperationDTO treeOperationDTO, FavoriteJsonDTO favoriteJsonDTO, ArrayList<ArrayList<GraphUniqueKeyDTO>> widgetGraphList, boolean isMultiDC)
  {
    if(treeOperationDTO == null || favoriteJsonDTO == null)
      return;

    RuleInfo ruleInfo = new RuleInfo();
    ruleInfo.setFilterByValue(treeOperationDTO.getFilterByValue());
    ruleInfo.setMetaDataInfoList(treeOperationDTO.getMetaDataInfoList());
    int activePanelNo = treeOperationDTO.isOpenWithNewLayout() ? 0 : treeOperationDTO.getActivePanelNo();
    ruleInfo.setGlobalRuleStartIndex(activePanelNo < 0 ? 0 : activePanelNo);

    switch(favoriteJsonDTO.getRuleType())
    {
      case GLOBAL_RULE:
        favoriteJsonDTO.setGlobalRuleInfo(ruleInfo);
        break;
      case WIDGET_RULE:
        if(favoriteJsonDTO.getPanelArr() != null && activePanelNo >= 0 && activePanelNo < favoriteJsonDTO.getPanelArr().length && favoriteJsonDTO.getPanelArr()[activePanelNo] != null)
          favoriteJsonDTO.getPanelArr()[activePanelNo].setWidgetRuleInfo(ruleInfo);
        break;
      case RELATED_METRICS_RULE:
        favoriteJsonDTO.setRelatedMetricsRuleInfo(ruleInfo);
        break;
      default:
        break;
    }

    Log.debugLogAlways(className, "saveAndUpdateRuleInFavoriteJSONDTO", "", "", "ruleType = " + favoriteJsonDTO.getRuleType() + ", activePanelNo = " + activePanelNo + ", widgets = " + (widgetGraphList == null ? 0 : widgetGraphList.size()) + ", isMultiDC = " + isMultiDC);
  }
}
