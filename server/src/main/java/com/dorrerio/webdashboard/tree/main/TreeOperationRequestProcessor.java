package com.dorrerio.webdashboard.tree.main;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.regex.Pattern;

import com.dorrerio.acl.main.AccessPrivileges;
import com.dorrerio.webdashboard.tree.dto.MetaDataInfo;
import com.dorrerio.webdashboard.tree.dto.TreeOperationDTO;

import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.GraphName.GraphNames;

/**
 * Turns a tree operation (a metadata selection on the levels of the vector, a group and its
 * graphs) into the graphs of the widgets to open. The metadata list holds one entry a level of the
 * vector (Tier > Server > ...): its value selects the level ("Any", "All", "*" or empty take every
 * value, operator "Pattern" or "Like" a wildcard pattern, else the value itself), and a level shown
 * together puts all its values in one widget, while a level not shown together opens a widget for
 * each value. Graphs are shown together in one widget when the operation says so, else a widget a
 * graph. Vectors of tiers the user's tree privileges don't allow are left out.
 */
public class TreeOperationRequestProcessor
{
  private static final String className = "TreeOperationRequestProcessor";
  private static final String ANY = "Any";
  private static final String ALL = "All";
  private static final String TIER = "Tier";

  private TreeOperationDTO treeOperationDTO;
  private GraphNames graphNames;
  private HashMap<String, AccessPrivileges> hmOfPrivileges;
  private boolean isRequestForMultiDC = false;

  public TreeOperationRequestProcessor(TreeOperationDTO treeOperationDTO, GraphNames graphNames, HashMap<String, AccessPrivileges> hmOfPrivileges)
  {
    this.treeOperationDTO = treeOperationDTO;
    this.graphNames = graphNames;
    this.hmOfPrivileges = hmOfPrivileges;
  }

  public void setRequestForMultiDC(boolean isRequestForMultiDC)
  {
    this.isRequestForMultiDC = isRequestForMultiDC;
  }

  /**
   * Graphs of the widgets of the selected group, one list a widget. When the operation names a
   * panel caption, panelCaptionList gets it for each widget.
   */
  public ArrayList<ArrayList<GraphUniqueKeyDTO>> processRequestAndGetDTOList(ArrayList<String> panelCaptionList)
  {
    Log.debugLog(className, "processRequestAndGetDTOList", "", "", "Method called. treeOperationDTO = " + treeOperationDTO + ", isRequestForMultiDC = " + isRequestForMultiDC);

    LinkedHashMap<String, ArrayList<GraphUniqueKeyDTO>> widgets = new LinkedHashMap<String, ArrayList<GraphUniqueKeyDTO>>();
    addGroupWidgets(treeOperationDTO.getGroupId(), getSelectedGraphIds(treeOperationDTO.getGroupId()), widgets, null);

    String caption = treeOperationDTO.getCustomPanelCaption();
    if(caption != null && caption.trim().length() > 0)
    {
      for(int i = 0; i < widgets.size(); i++)
        panelCaptionList.add(caption);
    }
    return new ArrayList<ArrayList<GraphUniqueKeyDTO>>(widgets.values());
  }

  /**
   * Graphs of the widgets of every group whose vectors match the metadata selection (the related
   * metrics), one list a widget; panelCaptionList gets the caption of each widget: its group name
   * and the vector it shows.
   */
  public ArrayList<ArrayList<GraphUniqueKeyDTO>> getOpenRelatedWidgets(ArrayList<String> panelCaptionList)
  {
    LinkedHashMap<String, ArrayList<GraphUniqueKeyDTO>> widgets = new LinkedHashMap<String, ArrayList<GraphUniqueKeyDTO>>();
    if(graphNames == null)
      return new ArrayList<ArrayList<GraphUniqueKeyDTO>>();

    LinkedHashMap<String, String> captions = new LinkedHashMap<String, String>();
    for(int groupId : graphNames.getGroupIdArray())
    {
      if(graphNames.isGroupTypeVector(groupId))
        addGroupWidgets(groupId, graphNames.getGraphIdArrayByGroupId(groupId), widgets, captions);
    }
    panelCaptionList.addAll(captions.values());
    return new ArrayList<ArrayList<GraphUniqueKeyDTO>>(widgets.values());
  }

  /**
   * Key of the color rule of the selection: the selected value of each level, "Any" for a level
   * shown together or not selected.
   */
  public String getKeyRuleForColorAsign()
  {
    ArrayList<MetaDataInfo> metaDataInfoList = treeOperationDTO.getMetaDataInfoList();
    if(metaDataInfoList == null || metaDataInfoList.size() == 0)
      return ANY;

    StringBuilder key = new StringBuilder();
    for(int i = 0; i < metaDataInfoList.size(); i++)
    {
      MetaDataInfo info = metaDataInfoList.get(i);
      if(i > 0)
        key.append(">");
      key.append(info.getIsShowTogether() || isAnyValue(info.getOperatorValue()) ? ANY : info.getOperatorValue());
    }
    return key.toString();
  }

  private short[] getSelectedGraphIds(int groupId)
  {
    String graphId = treeOperationDTO.getGraphId();
    if(graphId == null || graphId.trim().length() == 0 || graphId.trim().equals("-1") || isAnyValue(graphId.trim()))
      return graphNames.getGraphIdArrayByGroupId(groupId);

    String[] ids = graphId.split(",");
    short[] graphIds = new short[ids.length];
    for(int i = 0; i < ids.length; i++)
      graphIds[i] = Short.parseShort(ids[i].trim());
    return graphIds;
  }

  /**
   * Adds the graphs of the group to their widgets; captions (when given) gets each new widget's
   * caption: the group name and the vector it shows.
   */
  private void addGroupWidgets(int groupId, short[] graphIds, LinkedHashMap<String, ArrayList<GraphUniqueKeyDTO>> widgets, LinkedHashMap<String, String> captions)
  {
    if(graphNames == null || graphIds == null)
      return;

    byte graphStatsType = treeOperationDTO.getGraphStatsType();
    String[] vectorNames = graphNames.isGroupTypeVector(groupId) ? graphNames.getVectorNamesArrByGroupId(groupId) : new String[] { null };
    if(vectorNames == null)
      return;

    for(String vectorName : vectorNames)
    {
      if(vectorName != null && (!isVectorSelected(vectorName) || !isVectorAllowed(groupId, vectorName)))
        continue;

      String vectorKey = getWidgetKeyForVector(vectorName);
      for(short graphId : graphIds)
      {
        String key = groupId + ":" + vectorKey + (treeOperationDTO.isGraphShowTogether() ? "" : ":" + graphId);
        ArrayList<GraphUniqueKeyDTO> widget = widgets.get(key);
        if(widget == null)
        {
          widget = new ArrayList<GraphUniqueKeyDTO>();
          widgets.put(key, widget);
          if(captions != null)
            captions.put(key, graphNames.getGroupNameByGroupId(groupId) + (vectorKey.length() > 0 ? " - " + vectorKey.substring(0, vectorKey.length() - 1) : ""));
        }
        widget.add(new GraphUniqueKeyDTO(groupId, graphId, vectorName, graphStatsType, graphNames));
      }
    }
  }

  private boolean isVectorSelected(String vectorName)
  {
    ArrayList<MetaDataInfo> metaDataInfoList = treeOperationDTO.getMetaDataInfoList();
    if(metaDataInfoList == null)
      return true;

    String[] parts = vectorName.split(">");
    for(int i = 0; i < metaDataInfoList.size(); i++)
    {
      MetaDataInfo info = metaDataInfoList.get(i);
      if(isAnyValue(info.getOperatorValue()))
        continue;
      if(i >= parts.length)
        return false;
      String operator = info.getOperatorName();
      if(operator != null && (operator.equalsIgnoreCase("Pattern") || operator.equalsIgnoreCase("Like")))
      {
        String regex = Pattern.quote(info.getOperatorValue()).replace("*", "\\E.*\\Q");
        if(!parts[i].matches(regex))
          return false;
      }
      else if(!parts[i].equals(info.getOperatorValue()))
        return false;
    }
    return true;
  }

  private boolean isVectorAllowed(int groupId, String vectorName)
  {
    if(hmOfPrivileges == null || hmOfPrivileges.get(ALL) != null)
      return true;
    String hierarchy = graphNames.getHirarchicalComponentByGroupId(groupId);
    if(hierarchy == null || !hierarchy.startsWith(TIER))
      return true;
    return hmOfPrivileges.get(vectorName.split(">")[0]) != null;
  }

  private String getWidgetKeyForVector(String vectorName)
  {
    if(vectorName == null)
      return "";
    ArrayList<MetaDataInfo> metaDataInfoList = treeOperationDTO.getMetaDataInfoList();
    String[] parts = vectorName.split(">");
    StringBuilder key = new StringBuilder();
    for(int i = 0; i < parts.length; i++)
    {
      boolean together = metaDataInfoList != null && i < metaDataInfoList.size() && metaDataInfoList.get(i).getIsShowTogether();
      key.append(together ? ANY : parts[i]).append(">");
    }
    return key.toString();
  }

  private boolean isAnyValue(String value)
  {
    return value == null || value.trim().length() == 0 || value.equalsIgnoreCase(ANY) || value.equalsIgnoreCase(ALL) || value.equals("*");
  }
}
