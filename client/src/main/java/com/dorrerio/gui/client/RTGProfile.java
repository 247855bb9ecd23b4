/*
 * Turns a favorite, a list of pipe-separated lines, into the layout and panel state that the right
 * pane applies, and turns the pane's current state back into such lines. initRTGProfile parses
 * lines, either given or read through the servlet, into numRows, numColumn, numPanel, the option
 * fields, panelInfo, mergeGrpInfo and the raw merge and colour records; applyProfile calls it and
 * then hands the result to RightPane. saveCurrentView rebuilds lines from the live GraphPanel
 * objects, but carries the merge and colour records over from the last parsed profile. The
 * compatibility checks parse a profile's lines again to report, for each panel or merge group,
 * whether its graphs are missing from the current test run. Copy, replace and delete act on
 * profile files held on the server.
 */
package com.dorrerio.gui.client;

import com.dorrerio.netstorm.gui.java.client.common.ClientUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Properties;
import java.util.Vector;

import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ProfileData;
import pac1.Bean.rptUtilsBean;

import pacServletClient.ServletReport;

/**
 * A profile (favorite) of the right pane: its layout, the graphs of each panel, its merged and
 * derived groups and changed colours. A profile is a list of lines, kept on the server in
 * webapps/profiles/NAME.egp:
 * <pre>
 * DESC|description
 * VIEW|rows|columns|panels|detailPanelOp|scaleOp|adjustScaleOp|xAxisValOp
 * PANEL|panel info|panelType|caption|grp.graph.vectorOp.vector,...
 *   (panel info: NA, or for a meter or dial MeterAvg|MeterLast|DialAvg|DialLast,min,max,warning,critical,condition
 *   with condition 1 for below and 2 for above)
 * PANEL|formula|2|graph names|graph numbers|group name|formulas       (derived graphs)
 * MERGE|caption|grp.graph.vectorOp.vector,...
 * DUAL_AXIS|caption|grp.graph.vectorOp.vector,...|3, 4 or 5         (also LINE_STACKED)
 * DERIVED_GRAPH|group|group id|indices|graph names|graph numbers|description|formulas
 * COLOR|grp|graph|vector|r,g,b
 * BASELINE|panel number                                         (panel with baseline tracking)
 * </pre>
 */
public class RTGProfile
{
  private static String className = "RTGProfile";

  /** Panel type of a derived graph panel in a profile. */
  public static final int DERIVED_GRAPH_IN_EGP = 2;
  public static final String PROFILE_DIR = "webapps/profiles/";
  public static final String PROFILE_EXT = ".egp";
  /**
   * Relative to Start.urlCodeBase; every read, write and delete of a profile file in this class
   * goes through this path.
   */
  private static final String SERVLET_PATH = "../../NetstormServlet";

  public RightPane rightPane = null;
  public String selectedProfileName = "";
  /**
   * The lines last passed to or read by initRTGProfile; null when reading failed.
   */
  public Vector vecSelectedProfileData = null;
  /**
   * DERIVED_GRAPH, MERGE, DUAL_AXIS and LINE_STACKED lines, kept verbatim and in file order;
   * saveCurrentView writes them back unchanged.
   */
  public Vector vecMergeGrpRec = new Vector();
  public Vector vecChangedColors = new Vector();
  /**
   * Parallel to vecMergeGrpRec: entry k belongs to record k, and is null for a DERIVED_GRAPH
   * record.
   */
  public MergeGrpInfo[] mergeGrpInfo = new MergeGrpInfo[0];
  /**
   * Indexed by panel number; ensurePanel grows it and fills null slots with default panels before
   * a setter writes to it.
   */
  public PanelInfo[] panelInfo = new PanelInfo[0];
  public ArrayList arrPanelCaption = new ArrayList();

  /**
   * These start as a 2 by 2 grid of 4 panels and change only on a VIEW line, so a profile without
   * one keeps the previous profile's values.
   */
  public int numRows = 2;
  public int numColumn = 2;
  public int numPanel = 4;
  /**
   * Counts the PANEL lines of the last parsed profile, not the default panels added after them.
   */
  public int profileNumPanel = 0;
  public int numMergedGrp = 0;
  public int lastIndexForBlankPanel = -1;
  /**
   * The last four numbers of the VIEW line, written back unchanged by saveCurrentView.
   */
  public int detailPanelOp = 0;
  public int scaleOp = 0;
  public int adjustScaleOp = 1;
  public int xAxisValOp = 0;
  private String profileDesc = "";

  public RTGProfile(RightPane rightPane)
  {
    this.rightPane = rightPane;
  }

  public RightPane getRightPane()
  {
    return rightPane;
  }

  public String getProfileDesc()
  {
    return profileDesc;
  }

  /** "selectedPanel" (lower pane shows the active panel) or "displayGraphs" (all shown graphs). */
  public String getDetailPanelFlag()
  {
    return detailPanelOp == 1 ? "displayGraphs" : "selectedPanel";
  }

  /** Reads the lines of profile profileName (null data: the profile file on the server). */
  public void initRTGProfile(String profileName, Vector data)
  {
    try
    {
      if(Start.debugLevel > 0)
        Log.debugLogAlways(className, "initRTGProfile", "", "", "Method Called. profileName = " + profileName);

      selectedProfileName = profileName;
      if(data == null)
        data = readFile(profileName);
      vecSelectedProfileData = data;
      // Every collection is rebuilt, so nothing of an earlier profile survives except the VIEW
      // values and profileDesc, which change only when the new lines hold VIEW or DESC.
      vecMergeGrpRec = new Vector();
      vecChangedColors = new Vector();
      ArrayList<PanelInfo> panels = new ArrayList<PanelInfo>();
      ArrayList<MergeGrpInfo> merges = new ArrayList<MergeGrpInfo>();
      arrPanelCaption = new ArrayList();
      profileNumPanel = 0;

      for(int i = 0; data != null && i < data.size(); i++)
      {
        String line = data.get(i).toString().trim();
        String[] fields = rptUtilsBean.strToArrayData(line, "|");
        if(line.startsWith("DESC|"))
          profileDesc = line.substring(5);
        else if(line.startsWith("VIEW|"))
        {
          // A VIEW line with fewer than eight fields throws here and the catch ends parsing;
          // panelInfo and mergeGrpInfo then keep their earlier values, because they are only
          // assigned after the loop.
          numRows = Integer.parseInt(fields[1].trim());
          numColumn = Integer.parseInt(fields[2].trim());
          numPanel = Integer.parseInt(fields[3].trim());
          detailPanelOp = Integer.parseInt(fields[4].trim());
          scaleOp = Integer.parseInt(fields[5].trim());
          adjustScaleOp = Integer.parseInt(fields[6].trim());
          xAxisValOp = Integer.parseInt(fields[7].trim());
        }
        else if(line.startsWith("PANEL|"))
        {
          PanelInfo info;
          // Field 2 is the panel type; type 2 marks a derived panel, whose fields follow the
          // derived layout rather than the graph-list layout.
          if(Integer.parseInt(fields[2].trim()) == DERIVED_GRAPH_IN_EGP)
          {
            String caption = fields[DerivedProfileUtils.DERIVED_GRAPH_NAME_INDEX_FOR_PANEL].trim();
            // The derived panel's graph array has three single-element rows: the last field (the
            // formulas), the caption, and the field at the graph number index.
            String[][] derived = {{fields[fields.length - 1].trim()}, {caption}, {fields[DerivedProfileUtils.DERIVED_GRAPH_NUMBER_INDEX_FOR_PANEL].trim()}};
            info = new PanelInfo(this, caption, derived);
            info.setDerived(true);
          }
          else
            info = new PanelInfo(this, fields[3].trim(), graphsToArray(fields[fields.length - 1]));
          panels.add(info);
          arrPanelCaption.add(info.getPanelCaption());
          profileNumPanel++;
        }
        else if(line.startsWith("DERIVED_GRAPH|"))
        {
          vecMergeGrpRec.add(line);
          // The null placeholder keeps merges aligned index by index with vecMergeGrpRec.
          merges.add(null);
        }
        else if(line.startsWith("MERGE|") || line.startsWith("DUAL_AXIS|") || line.startsWith("LINE_STACKED|"))
        {
          vecMergeGrpRec.add(line);
          merges.add(new MergeGrpInfo(this, fields[1].trim(), graphsToArray(fields[2])));
        }
        else if(line.startsWith("COLOR|"))
          vecChangedColors.add(line);
      }

      // Panels that the profile does not fill get their default caption.
      for(int i = panels.size(); i < numPanel; i++)
      {
        panels.add(new PanelInfo(this, defaultPanelCaption(i)));
        arrPanelCaption.add(defaultPanelCaption(i));
      }
      // RightPane reads the entries of the panels it shows (up to maxGraphPanel): null for those this profile has not
      panelInfo = panels.toArray(new PanelInfo[Math.max(panels.size(), rightPane.maxGraphPanel)]);
      mergeGrpInfo = merges.toArray(new MergeGrpInfo[0]);
      // Derived records are counted too, so this equals the size of vecMergeGrpRec.
      numMergedGrp = merges.size();
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "initRTGProfile", "", "", "Exception - ", e);
    }
  }

  /** "grp.graph.vectorOp.vector,..." as the rows group ids, graph ids, vector options, vectors. */
  private static String[][] graphsToArray(String graphs)
  {
    return ClientUtils.rptInfoToArr(graphs.trim());
  }

  /**
   * Writes keys in the grp.graph.vectorOp.vector form that graphsToArray reads, skipping null
   * keys. A null vector name is written as NA with option 0, and any other name with option 1; for
   * example, group 10, graph 2 with no vector gives 10.2.0.NA.
   */
  private static String graphsToString(GraphUniqueKeyDTO[] keys)
  {
    StringBuffer sb = new StringBuffer();
    for(int i = 0; keys != null && i < keys.length; i++)
    {
      if(keys[i] == null)
        continue;
      if(sb.length() > 0)
        sb.append(",");
      String vector = keys[i].getVectorName() == null ? "NA" : keys[i].getVectorName();
      sb.append(keys[i].getGroupId() + "." + keys[i].getGraphId() + "." + (vector.equals("NA") ? "0" : "1") + "." + vector);
    }
    return sb.toString();
  }

  public Vector saveCurrentView()
  {
    // Keeps the description of the last parsed profile, which is empty if none has been read.
    return saveCurrentView(profileDesc);
  }

  /** The lines of a profile that holds the current view of the right pane. */
  public Vector saveCurrentView(String desc)
  {
    Vector vec = new Vector();
    try
    {
      vec.add("DESC|" + (desc == null ? "" : desc));
      // The panel count comes from the panels the pane displays, not from numPanel, and panels
      // beyond the graphPanel array are not written.
      int panels = rightPane.numDisplayGraphPanels;
      vec.add("VIEW|" + rightPane.getNumRows() + "|" + rightPane.getNumCols() + "|" + panels + "|" + detailPanelOp + "|" + scaleOp + "|" + adjustScaleOp + "|" + xAxisValOp);
      Vector baselines = new Vector();
      for(int i = 0; i < panels && i < rightPane.graphPanel.length; i++)
      {
        GraphPanel panel = rightPane.graphPanel[i];
        if(panel == null)
          continue;
        PanelGraphProperties[] props = panel.getPanelGraphProperties();
        String caption = panel.chartTitle == null ? defaultPanelCaption(i) : panel.chartTitle;
        // A panel counts as derived only when its first graph both carries derived properties and
        // is flagged derived. One line then holds the names, numbers and formulas of all its
        // graphs, joined by the derived delimiter, with the first graph's formula also in field 1.
        if(props != null && props.length > 0 && props[0].getDerivedGraphProperties() != null && props[0].isDerived())
        {
          StringBuffer names = new StringBuffer(), numbers = new StringBuffer(), formulas = new StringBuffer();
          for(int j = 0; j < props.length; j++)
          {
            DerivedGraphProperties dgp = props[j].getDerivedGraphProperties();
            String sep = j == 0 ? "" : DerivedGraph.derivedDelemeter;
            names.append(sep + dgp.getDerivedGraphName());
            numbers.append(sep + dgp.getDerivedGraphNumber());
            formulas.append(sep + dgp.getDerivedGraphFormula());
          }
          vec.add("PANEL|" + props[0].getDerivedGraphProperties().getDerivedGraphFormula() + "|" + DERIVED_GRAPH_IN_EGP + "|" + names + "|" + numbers + "|" + caption + "|" + formulas);
        }
        else
        {
          // Null properties give an empty key array, and so an empty graph list.
          GraphUniqueKeyDTO[] keys = new GraphUniqueKeyDTO[props == null ? 0 : props.length];
          for(int j = 0; j < keys.length; j++)
            keys[j] = props[j].getGraphUniqueKeyDTO();
          String info = "NA";
          PanelProperties pp = panel.getPanelProperties();
          // Panel info follows the class layout: Meter for dial type 0 and Dial otherwise, then
          // Avg or Last, range, warning and critical thresholds, and condition 1 when the draw
          // direction is < or 2 otherwise, e.g. MeterAvg,min,max,warning,critical,1.
          if(pp.isDialGraph())
            info = (pp.getDialGraphType() == 0 ? "Meter" : "Dial") + (pp.isDialMeterByAvg() ? "Avg" : "Last") + "," + panel.getMinimumDialRange() + ","
                + panel.getMaximumDialRange() + "," + panel.getThresholdWarning() + "," + panel.getThresholdCritical() + "," + (panel.drawDialPositiveOrNegative.trim().equals("<") ? 1 : 2);
          vec.add("PANEL|" + info + "|" + pp.getPanelType() + "|" + caption + "|" + graphsToString(keys));
        }
        // Baseline lines are collected here and appended last; the number is the panel's index in
        // graphPanel.
        if(panel.getPanelProperties().isFlagBaselineTracking())
          baselines.add("BASELINE|" + i);
      }
      // Merge and colour records come from the last parsed profile, not from the live pane, so a
      // change to them is saved only if it is also made in vecMergeGrpRec or vecChangedColors.
      // Line order is DESC, VIEW, panels, merges, colours, baselines.
      for(int i = 0; vecMergeGrpRec != null && i < vecMergeGrpRec.size(); i++)
        vec.add(vecMergeGrpRec.get(i).toString());
      for(int i = 0; vecChangedColors != null && i < vecChangedColors.size(); i++)
        vec.add(vecChangedColors.get(i).toString());
      vec.addAll(baselines);
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "saveCurrentView", "", "", "Exception - ", e);
      // A null result tells callers such as saveCurrentViewAsProfile that the view could not be
      // read.
      return null;
    }
    return vec;
  }

  /** Description (DESC), layout (VIEW) and panel count of the profile lines. */
  public Properties getPropertiesByProfileData(Vector vecProfileData)
  {
    Properties prop = new Properties();
    int panels = 0;
    for(int i = 0; vecProfileData != null && i < vecProfileData.size(); i++)
    {
      // Unlike in initRTGProfile, lines are matched here without trimming.
      String line = vecProfileData.get(i).toString();
      if(line.startsWith("DESC|"))
        prop.setProperty("DESC", line.substring(5));
      else if(line.startsWith("VIEW|"))
        prop.setProperty("VIEW", line.substring(5));
      else if(line.startsWith("PANEL|"))
        panels++;
    }
    // Counts PANEL lines only, not the default panels that the VIEW count would add.
    prop.setProperty("NUM_PANELS", "" + panels);
    return prop;
  }

  private static String getProfilePath(String profileName)
  {
    // The directory and the .egp extension are added only when absent, so sales and
    // webapps/profiles/sales.egp name the same file.
    String name = profileName.startsWith(PROFILE_DIR) ? profileName : PROFILE_DIR + profileName;
    return name.endsWith(PROFILE_EXT) ? name : name + PROFILE_EXT;
  }

  /** Lines of profile profileName from the server (null if it can't be read). */
  public Vector readFile(String profileName)
  {
    StringBuffer errMsg = new StringBuffer();
    // errMsg collects the servlet's error text, which here is only logged.
    StringBuffer data = new ServletReport().readFile(Start.urlCodeBase, SERVLET_PATH, getProfilePath(profileName), errMsg);
    if(data == null)
    {
      Log.errorLog(className, "readFile", "", "", "Favorite " + profileName + " could not be read. " + errMsg);
      return null;
    }
    Vector vec = new Vector();
    // Each line is trimmed, which also removes a carriage return before the newline, and blank
    // lines are dropped.
    String[] lines = data.toString().split("\n");
    for(int i = 0; i < lines.length; i++)
      if(!lines[i].trim().equals(""))
        vec.add(lines[i].trim());
    return vec;
  }

  private boolean writeProfile(String profileName, Vector lines, StringBuffer errMsg)
  {
    StringBuffer sb = new StringBuffer();
    // Every line, the last one included, ends with a newline.
    for(int i = 0; i < lines.size(); i++)
      sb.append(lines.get(i).toString()).append("\n");
    String path = getProfilePath(profileName);
    // The path is split at its last slash into directory and file name, because the servlet call
    // takes them separately; getProfilePath always supplies a slash through PROFILE_DIR.
    StringBuffer dir = new StringBuffer(path.substring(0, path.lastIndexOf('/')));
    boolean ok = new ServletReport().createFileAndUpdateContents(Start.urlCodeBase, SERVLET_PATH, sb.toString(), path.substring(path.lastIndexOf('/') + 1), dir);
    if(!ok)
      errMsg.append("Favorite " + profileName + " could not be saved.");
    return ok;
  }

  public Boolean saveCurrentViewAsProfile(String profileName, String desc, StringBuffer errMsg)
  {
    // Returns false with errMsg filled when the view cannot be built or written; the right pane's
    // entry is updated only after a successful write.
    Vector lines = saveCurrentView(desc);
    if(lines == null)
    {
      errMsg.append("Current view could not be read.");
      return false;
    }
    if(!writeProfile(profileName, lines, errMsg))
      return false;
    // the right pane's favorites, where opening one reads it, hold the saved view too
    rightPane.updateRTGProfileDataByName(profileName, desc, new SimpleDateFormat("MM/dd/yy HH:mm:ss").format(new Date()));
    return true;
  }

  /** Writes profile src (with the description desc) over dest; src, when another name (edit under a new name), is removed. */
  public boolean replaceProfile(String src, String dest, String desc, StringBuffer errMsg)
  {
    if(!copyProfile(src, dest, desc, errMsg))
      return false;
    // Comparing full paths makes sales and webapps/profiles/sales.egp the same profile, so saving
    // an edit under the same name only rewrites the file.
    if(getProfilePath(src).equals(getProfilePath(dest)))
      return true;
    // Because of &&, the right pane's entry for src is removed only when deleting the file
    // succeeded.
    return deleteProfile(src, errMsg) && rightPane.deleteRTGProfileDataByName(src);
  }

  /**
   * Copies profile src (with the description desc) to dest, also into the right pane's favorites (as saving does);
   * the organizer asks before one that exists is replaced.
   */
  public boolean copyProfile(String src, String dest, String desc, StringBuffer errMsg)
  {
    // Read from the server, not from the right pane's cached lines.
    Vector lines = readFile(src);
    if(lines == null)
    {
      errMsg.append("Favorite " + src + " could not be read.");
      return false;
    }
    // The description line is rebuilt first and every DESC line of src is dropped, so dest has
    // exactly one.
    Vector out = new Vector();
    out.add("DESC|" + desc);
    for(int i = 0; i < lines.size(); i++)
      if(!lines.get(i).toString().startsWith("DESC|"))
        out.add(lines.get(i));
    if(!writeProfile(dest, out, errMsg))
      return false;
    // Built from the written lines, so the pane's cache matches the file without reading it again;
    // put replaces any entry with the same name.
    ProfileData data = new ProfileData();
    data.setProfileName(dest);
    data.setProfileDescription(desc);
    data.setProfileUpdatedUser(Start.userName);
    data.setProfileModifiedDate(new SimpleDateFormat("MM/dd/yy HH:mm:ss").format(new Date()));
    data.setPropProfile(getPropertiesByProfileData(out));
    data.setVecProfileData(out);
    rightPane.treeMapProfileData.put(dest, data);
    return true;
  }

  public boolean deleteProfile(String profileName, StringBuffer errMsg)
  {
    Boolean ok = new ServletReport().deleteFile(Start.urlCodeBase, SERVLET_PATH, getProfilePath(profileName), errMsg);
    // A null result from the servlet counts as failure.
    return ok != null && ok.booleanValue();
  }

  /** Reads profile profileName and applies it to the right pane. */
  public boolean applyProfile(String profileName, boolean isBaselineEnable)
  {
    try
    {
      // The pane's cached lines are used when it has them; when it returns null, initRTGProfile
      // reads the file instead.
      Vector data = rightPane.getVecProfileDataByProfileName(profileName);
      initRTGProfile(profileName, data);
      // Null here means that neither the cache nor the file gave any lines.
      if(vecSelectedProfileData == null)
        return false;
      // the panels are built anew from this profile (RightPane keeps them as they are once initializeGUI is set)
      rightPane.initializeGUI = false;
      rightPane.applyProfile(rightPane.testRunData, this, profileName, isBaselineEnable, vecSelectedProfileData, true);
      return true;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "applyProfile", "", "", "Exception - ", e);
      return false;
    }
  }

  /**
   * "flag|caption" for each panel of the profile: flag is true when none of the panel's graphs is
   * in the current test run ("DERIVED_GRAPHS name" for a derived panel).
   */
  public String[] chkProfilePanelCompatibility(String profileName, Vector data)
  {
    try
    {
      if(data == null)
        data = readFile(profileName);
      if(data == null)
        return null;
      ArrayList<String> result = new ArrayList<String>();
      for(int i = 0; i < data.size(); i++)
      {
        String line = data.get(i).toString().trim();
        if(!line.startsWith("PANEL|"))
          continue;
        String[] fields = rptUtilsBean.strToArrayData(line, "|");
        // For a derived panel, the last field is checked as one formula; for other panels the flag
        // is the negation of isAnyGraphAvailable, so a panel whose keys are all null gives
        // true|caption.
        if(Integer.parseInt(fields[2].trim()) == DERIVED_GRAPH_IN_EGP)
          result.add(chkDerivedGraphCompatibility(fields[fields.length - 1]) + "|DERIVED_GRAPHS " + fields[DerivedProfileUtils.DERIVED_GRAPH_NAME_INDEX_FOR_PANEL].trim());
        else
          result.add(!isAnyGraphAvailable(fields[fields.length - 1]) + "|" + fields[3].trim());
      }
      // Entries follow the order of the PANEL lines, so entry k matches the k-th panel.
      return result.toArray(new String[0]);
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "chkProfilePanelCompatibility", "", "", "Exception - ", e);
      return null;
    }
  }

  public String[] chkProfilePanelCompatibilityWithBaselineTR(String profileName, Vector data)
  {
    // Gives the same result as chkProfilePanelCompatibility.
    return chkProfilePanelCompatibility(profileName, data);
  }

  /** True when a panel of the profile tracks a baseline. */
  public boolean chkProfileEnableWithBaselineTracking(String profileName, Vector data)
  {
    if(data == null)
      data = readFile(profileName);
    for(int i = 0; data != null && i < data.size(); i++)
      if(data.get(i).toString().startsWith("BASELINE|"))
        return true;
    return false;
  }

  /** "flag|name" for each merged group record, in the order of vecMergeGrpRec. */
  public String[] chkProfileMergedGrpCompatibility(String profileName, StringBuffer errMsg, Vector data)
  {
    try
    {
      if(data == null)
        data = readFile(profileName);
      if(data == null)
      {
        errMsg.append("Favorite " + profileName + " could not be read.");
        return null;
      }
      ArrayList<String> result = new ArrayList<String>();
      for(int i = 0; i < data.size(); i++)
      {
        String line = data.get(i).toString().trim();
        String[] fields = rptUtilsBean.strToArrayData(line, "|");
        if(line.startsWith("DERIVED_GRAPH|"))
        {
          // A DERIVED_GRAPH record can hold several formulas separated by ;. The group is flagged
          // when any one of them fails, and |= still checks the rest.
          String[] formulas = ClientUtils.strToArrayData(fields[DerivedProfileUtils.DERIVED_GRAPH_FORMULA_INDEX_FOR_NODE], ";");
          boolean notCompatible = false;
          for(int j = 0; j < formulas.length; j++)
            notCompatible |= chkDerivedGraphCompatibility(formulas[j]);
          result.add(notCompatible + "|DERIVED_GRAPHS " + fields[DerivedProfileUtils.DERIVED_GROUP_NAME_INDEX_FOR_NODE]);
        }
        else if(line.startsWith("MERGE|") || line.startsWith("DUAL_AXIS|") || line.startsWith("LINE_STACKED|"))
          result.add(!isAnyGraphAvailable(fields[2]) + "|" + fields[1].trim());
      }
      return result.toArray(new String[0]);
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "chkProfileMergedGrpCompatibility", "", "", "Exception - ", e);
      // The exception text is passed to the caller through errMsg as well as logged.
      errMsg.append(e.toString());
      return null;
    }
  }

  private boolean isAnyGraphAvailable(String graphs)
  {
    // True as soon as one key is non-null; a list with no keys, or with only null ones, gives
    // false, which the callers negate into a not-compatible flag.
    GraphUniqueKeyDTO[] keys = getKeys(graphs);
    for(int i = 0; keys != null && i < keys.length; i++)
      if(keys[i] != null)
        return true;
    return false;
  }

  private GraphUniqueKeyDTO[] getKeys(String graphs)
  {
    String[][] arr = graphsToArray(graphs);
    // Rows 0, 1 and 3 of the parsed list (group ids, graph ids and vector names) build the keys
    // against the pane's graph names; row 2, the vector option, is not used.
    return pac1.Bean.GraphName.GraphNameUtils.createGraphUniqueKeyDTO(arr[0], arr[1], arr[3], rightPane.getGraphNames());
  }

  /** True when a graph of the derived formula is not in the current test run. */
  public boolean chkDerivedGraphCompatibility(String formula)
  {
    try
    {
      // A new empty HashMap is passed on each call.
      ArrayList<GraphUniqueKeyDTO> keys = rightPane.getGraphDTOFromDerivedFormula(formula, new java.util.HashMap());
      // A formula that yields no graphs counts as not compatible, as does any graph without a data
      // index (a negative one) in the current run, and any exception.
      if(keys.size() == 0)
        return true;
      for(GraphUniqueKeyDTO key : keys)
        if(rightPane.getGraphNames().getGraphDataIndexByGraphUniqueKeyDTO(key) < 0)
          return true;
      return false;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "chkDerivedGraphCompatibility", "", "", "Exception - ", e);
      return true;
    }
  }

  public String defaultPanelCaption(int panelNum)
  {
    // Panel numbers start at 0 and captions at 1: panel 0 is captioned Panel 1.
    return "Panel " + (panelNum + 1);
  }

  /** The graph at position panelNum of the test run's graphs (wrapping round). */
  public GraphUniqueKeyDTO[] getDefaultGraphUniqueKeyDTOsByPanel(GraphNames graphNames, int panelNum)
  {
    GraphUniqueKeyDTO[] all = graphNames.getGraphUniqueKeyDTO();
    if(all == null || all.length == 0)
      return new GraphUniqueKeyDTO[0];
    // For example, with 3 graphs, panel 4 gets graph 1, since 4 % 3 is 1.
    return new GraphUniqueKeyDTO[] {all[panelNum % all.length]};
  }

  private void ensurePanel(int panelNum)
  {
    // When panelInfo is too short it grows to exactly panelNum + 1 entries. Every null slot up to
    // panelNum then gets a default panel, so callers can index panelNum without a null check.
    if(panelNum >= panelInfo.length)
    {
      PanelInfo[] arr = new PanelInfo[panelNum + 1];
      System.arraycopy(panelInfo, 0, arr, 0, panelInfo.length);
      panelInfo = arr;
    }
    for(int i = 0; i <= panelNum; i++)
      if(panelInfo[i] == null)
        panelInfo[i] = new PanelInfo(this, defaultPanelCaption(i));
  }

  public void setSelectedPanelCaption(int panelNum, String caption)
  {
    ensurePanel(panelNum);
    panelInfo[panelNum].setPanelCaption(caption);
    // Pads the list with default captions up to panelNum, so set stays in range.
    while(arrPanelCaption.size() <= panelNum)
      arrPanelCaption.add(defaultPanelCaption(arrPanelCaption.size()));
    arrPanelCaption.set(panelNum, caption);
  }

  public void setArrGraphUniqueKeyDTOByPanel(int panelNum, GraphUniqueKeyDTO[] arrGraphUniqueKeyDTO, DerivedGraphProperties[] arrDerivedGraphProps, boolean isDerived)
  {
    ensurePanel(panelNum);
    // Derived and plain graph data are kept apart: only the kind that matches isDerived is
    // replaced, and the other stays as it was.
    panelInfo[panelNum].setDerived(isDerived);
    if(isDerived)
      panelInfo[panelNum].setDerivedGraphProperties(arrDerivedGraphProps);
    else
      panelInfo[panelNum].setCurrGraphUniqueKeyDTOs(arrGraphUniqueKeyDTO);
  }

  public void setArrPanelCaptionForObjFav(String[] captions)
  {
    // Captions apply from panel 0 onward; a null array changes nothing.
    for(int i = 0; captions != null && i < captions.length; i++)
      setSelectedPanelCaption(i, captions[i]);
  }

  /** Captions of the panels, filled up to numPanel with the default caption. */
  public ArrayList getPanelCaptionList()
  {
    for(int i = 0; i < numPanel; i++)
    {
      // Only missing positions are filled, so existing captions are kept even when numPanel is
      // smaller than the list.
      if(i >= arrPanelCaption.size())
        arrPanelCaption.add(i < panelInfo.length ? panelInfo[i].getPanelCaption() : defaultPanelCaption(i));
    }
    // The shared list itself is returned, so a caller's changes to it change this profile.
    return arrPanelCaption;
  }
}
