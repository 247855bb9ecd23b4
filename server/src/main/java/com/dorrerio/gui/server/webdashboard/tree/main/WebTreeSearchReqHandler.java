/*
 * Searches the web dashboard metric tree for node names matching a user wildcard and returns a
 * pruned DTO tree for the client, or expands the tree down to one graph picked from a panel. The
 * constructor reads the level and search text from the request bean and compiles them once.
 * searchString() then takes one of three paths: a panel lookup, the plain root listing for blank
 * text, or a recursive walk over the nodes held by WebTreeStructure. The walk builds DTOs as it
 * goes, keeps only branches under which something matched, and hides Tier nodes the privilege map
 * does not allow. A group's graph map is kept in a field shared across recursive calls, so results
 * depend on the order in which nodes are visited.
 */
package com.dorrerio.gui.server.webdashboard.tree.main;

import com.dorrerio.gui.server.webdashboard.dto.WebDashboardTreeDTO;
import com.dorrerio.gui.server.webdashboard.utils.WebdashboardTreeBean;
import com.dorrerio.webdashboard.tree.constants.WebTreeNodeType;
import com.dorrerio.webdashboard.tree.dto.WebTreeGraphNodeInfo;
import com.dorrerio.webdashboard.tree.dto.WebTreeGroupNodeInfo;
import com.dorrerio.webdashboard.tree.dto.WebTreeNode;
import com.dorrerio.webdashboard.tree.main.WebTreeStructure;
import com.dorrerio.webdashboard.tree.utils.WebTreeHierarchyGenerator;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pac1.Bean.GraphName.GraphNameUtils;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;

/**
 * An instance keeps per-request state from the constructor, plus the graph map of the last group
 * visited during a walk.
 */
public class WebTreeSearchReqHandler {
  public String className = "WebTreeSearchReqHandler";
  private WebdashboardTreeBean webdashboardTreeBean;
  private WebTreeStructure webTreeStructure;
  
  /**
   * Level name given to WebTreeNodeType.valueOf, such as "Graph" or "All"; "All" lets nodes of any
   * type be tested against the pattern.
   */
  private String searchLevel;
  /**
   * Compiled case-insensitive and applied with matches(), so it must cover the whole node name,
   * not just part of it.
   */
  private Pattern searchExpression;
  /**
   * Graph nodes of the GROUP node most recently visited by searchStringRecurceively; leaf nodes
   * read it to list graphs, so it holds whatever group came last in walk order.
   */
  private LinkedHashMap<String, WebTreeNode> hmWebTreeGraphNode = null;
  /**
   * Vector depth at which a vector group's name is placed when building the panel path; it is
   * clamped to the number of vector parts there.
   */
  private int groupLevel;
  /**
   * Search text with '*' turned into ".*" but left unquoted; it is only used to detect a blank
   * search.
   */
  private String searchString;
  
  /**
   * Keys are tier names or "All"; a null or empty map hides every Tier node during the walk.
   */
  private HashMap<String, ?> hmPrivileges = null;

  /**
   * init() runs last because it reads the level and search text from the bean stored just above.
   */
  public WebTreeSearchReqHandler(WebdashboardTreeBean webdashboardTreeBean, WebTreeStructure webTreeStructure, int groupLevel, HashMap<String, ?> hmPrivileges) {
    this.webdashboardTreeBean = webdashboardTreeBean;
    this.webTreeStructure = webTreeStructure;
    this.groupLevel = groupLevel;
    this.hmPrivileges = hmPrivileges;
    init();
  }

  private void init() {
    searchLevel = webdashboardTreeBean.getLevel();
    // The search text must not be null, since the matcher below is built on it before any check.
    String searchParam = webdashboardTreeBean.getSearchParam();
    
    // Only the first character is tested: text starting with a letter or digit becomes a contains
    // search, while a leading '*' keeps the text as typed, so "*Disk" matches only names ending in
    // "Disk".
    Pattern pattern = Pattern.compile("^[A-Za-z0-9]");
    Matcher matcher = pattern.matcher(searchParam);
    
    //if it starts with a letter or digit then search *XY* (contains) rather than XY (starts with)
    if(matcher.find() && !searchParam.equals("undefined") && !searchParam.trim().equals("")){
      // A '*' on both sides makes the whole-name match act as "contains". Example: "Total Disk
      // Space" becomes ".*Total Disk Space.*" and matches any name holding that text, ignoring case.
      searchParam = "*" + searchParam + "*";
    }
    
    // The literal "undefined" counts as no text, which sends searchString() down the blank path.
    if(searchParam.equals("undefined")){
      searchParam = "";
    }
    
    searchString = searchParam.replace("*", ".*");
    searchExpression = Pattern.compile(toWildcardRegex(searchParam), Pattern.CASE_INSENSITIVE);
  }
  
  /**
   * Quotes every literal run and turns each run of '*' into one ".*", so other regex characters in
   * the text match literally. Example: "*Total Disk Space**" gives ".*", then the quoted "Total
   * Disk Space", then a single ".*" for both trailing stars. Text without '*' is quoted whole, and
   * empty text yields an empty regex that matches only an empty name.
   */
  private static String toWildcardRegex(String param){
    StringBuilder sb = new StringBuilder();
    int start = 0;
    int idx;
    boolean lastWasWildcard = false;
    while((idx = param.indexOf('*', start)) != -1){
      if(idx > start){
        sb.append(Pattern.quote(param.substring(start, idx)));
        lastWasWildcard = false;
      }
      // Only a literal run clears lastWasWildcard, so adjacent stars add ".*" once.
      if(!lastWasWildcard){
        sb.append(".*");
        lastWasWildcard = true;
      }
      start = idx + 1;
    }
    if(start < param.length()){
      sb.append(Pattern.quote(param.substring(start)));
    }
    return sb.toString();
  }
  
  /**
   * Returns the top-level DTOs, each with pruned children, when anything matched, and null when
   * nothing matched or an exception was thrown. Panel and blank requests return their own results
   * before the walk starts.
   */
  public ArrayList<WebDashboardTreeDTO> searchString(){
    try {
      LinkedHashMap hmWebTreeNode = webTreeStructure.getHmWebTreeNode();
      boolean matchNotFound = true; 
      ArrayList<WebDashboardTreeDTO> rootNodes = new ArrayList<WebDashboardTreeDTO>();
      
      if(webdashboardTreeBean.isSearchGraphFromPanel()){ 
        Log.debugLogAlways(className, "searchString", "", "", "Getting search req from panel.");
        
        return searchStringFromPanel();
      }else if(searchString == null || searchString.trim().length() == 0){
        Log.debugLogAlways(className, "searchString", "", "", "Getting blank string to search.");
        
        // A new bean with an empty path asks WebTreeHandler for the root level only, so a blank
        // search shows the plain unexpanded tree.
        WebdashboardTreeBean webdashboardTreeBean = new WebdashboardTreeBean();
        webdashboardTreeBean.setPath(new ArrayList<String>());
        
        WebTreeHandler webTreeHandler = new WebTreeHandler(webTreeStructure, hmPrivileges);
        return webTreeHandler.getWebdashboardTreeDTO(webdashboardTreeBean);        
      }
      
      Set set = hmWebTreeNode.entrySet();
      Iterator iterator = set.iterator();
      
      while(iterator.hasNext()) {
        Map.Entry webTree = (Map.Entry)iterator.next();
        WebTreeNode webTreeNode = (WebTreeNode) webTree.getValue();
        
        // A Tier node is kept only if the map holds "All" or that tier's own name; the same rule
        // is applied to child nodes in the recursion.
        if(webTreeNode.getMetaDataType() != null && webTreeNode.getMetaDataType().equals("Tier")){
          if(hmPrivileges == null || hmPrivileges.size() == 0){
            continue;
          }else if(hmPrivileges.get("All") == null && hmPrivileges.get(webTreeNode.getNodeName()) == null){
            continue;
          }
        }
        
        WebDashboardTreeDTO node = new WebDashboardTreeDTO();
        
        setWebTreeNodeProperties(node, webTreeNode);
        // The recursion returns true when nothing matched in the subtree, so b set to true means
        // no match.
        boolean b = searchStringRecurceively(webTreeNode, node);
        
        if(b){
          // With no match below, a root can still match by its own name, but only when its type
          // equals the search level; unlike deeper nodes, "All" does not widen this check.
          if(webTreeNode.getNodeType() == WebTreeNodeType.valueOf(searchLevel).getNodeTypeFromString() && isVectorMatchesPattern(webTreeNode.getNodeName(), searchExpression)){
            matchNotFound = false;
            node.setMatched(true);
          }  
        }else{
          // b is false here, so this records that a match exists somewhere.
          matchNotFound = b;
        }
        // Every allowed root is added whether or not it matched, so all top-level entries come
        // back and only their children are pruned. Example: roots A and B with a match only under
        // B return both, with A collapsed.
        rootNodes.add(node);
      }
      
      if(!matchNotFound){
        return rootNodes;      
      }else{
        return null;
      }
    }catch(Exception ex) {
      ex.printStackTrace();
    }
    
    return null;
  }
  
  /**
   * Exceptions are swallowed, so a node whose group or graph info is missing yields a partly
   * filled DTO.
   */
  private void setWebTreeNodeProperties(WebDashboardTreeDTO node, WebTreeNode webTreeNode){
    try{    
      node.setText(webTreeNode.getNodeName());
      node.setType(webTreeNode.getMetaDataType());
      node.setNodeType((byte)webTreeNode.getNodeType());
      node.setSpecialNode(webTreeNode.isSpecialNode());
      // Only a non-graph node with an empty, non-null child map is marked as the last hierarchy
      // level.
      if(webTreeNode.getHmTreeNode() != null && webTreeNode.getHmTreeNode().size() == 0 && webTreeNode.getNodeType() != WebTreeNodeType.GRAPH.getNodeType()){
        node.setLastHierarchicalComponent(true);
      }
      
      if(webTreeNode.getNodeType() == WebTreeNodeType.GROUP.getNodeType()){
        WebTreeGroupNodeInfo webTreeGroupNodeInfo = webTreeNode.getWebTreeGroupNodeInfo();
        
        node.setGroupID(webTreeGroupNodeInfo.getGroupId());
        node.setGroupTypeVector(webTreeGroupNodeInfo.isGroupTypeVector());
        node.setType("Metrics Group");
      }else if(webTreeNode.getNodeType() == WebTreeNodeType.GRAPH.getNodeType()){ 
        WebTreeGraphNodeInfo webTreeGraphNodeInfo = webTreeNode.getWebTreeGraphNodeInfo();
        
        node.setGraphID((short)webTreeGraphNodeInfo.getGraphId());
        node.setGroupTypeVector(webTreeGraphNodeInfo.isGroupTypeVector());
        node.setChildren(false);
        
        node.setNodeType((byte) WebTreeNodeType.GRAPH.getNodeType());
        
        node.setType("Graph");
        node.setState(getState(false, false, false));
      }
    }catch(Exception ex){ 
      ex.printStackTrace();
    }
  }  
  
  /**
   * Returns true when neither the node nor anything below it matched, and false otherwise; as a
   * side effect it fills the node's children and open state. Any exception returns true, so a
   * failing branch counts as no match.
   */
  private boolean searchStringRecurceively(WebTreeNode webTreeNode, WebDashboardTreeDTO node){
    try{
      LinkedHashMap hmTreeNode = webTreeNode.getHmTreeNode();
      
      // This must run before the leaf check, because a group without child nodes lists its own
      // graphs from the field set here.
      if(webTreeNode.getNodeType() == WebTreeNodeType.GROUP.getNodeType()){
        WebTreeGroupNodeInfo webTreeGroupNodeInfo = webTreeNode.getWebTreeGroupNodeInfo();
        hmWebTreeGraphNode = webTreeGroupNodeInfo.getHmGraphNodes();
      }
      
      // Leaf case: a node with no child tree nodes.
      if(hmTreeNode.size() == 0){
        boolean matchNotFound = true;
      
        if(webTreeNode.getNodeType() == WebTreeNodeType.valueOf(searchLevel).getNodeTypeFromString() || WebTreeNodeType.valueOf(searchLevel).getNodeTypeFromString() == WebTreeNodeType.valueOf("All").getNodeTypeFromString()){
          if(isVectorMatchesPattern(webTreeNode.getNodeName(), searchExpression)){
            matchNotFound = false;
            node.setMatched(true);
          }
          
        }
        // Marked as having children and closed, unless a matching graph list below opens it.
        node.setChildren(true);
        node.setState(getState(false, false, false));
        
        // Graph nodes are listed only for the Graph or All level; other levels stop at the leaf's
        // own name.
        if(WebTreeNodeType.valueOf(searchLevel).getNodeTypeFromString() == WebTreeNodeType.valueOf("Graph").getNodeTypeFromString() 
                || WebTreeNodeType.valueOf(searchLevel).getNodeTypeFromString() == WebTreeNodeType.valueOf("All").getNodeTypeFromString()){
          ArrayList<WebDashboardTreeDTO> children = new ArrayList<WebDashboardTreeDTO>();
          
          // If no group has been visited yet, the field is null, the call throws, and the catch
          // returns true.
          Set set = hmWebTreeGraphNode.entrySet();
          Iterator iterator = set.iterator(); 
          
          while(iterator.hasNext()) {
            Map.Entry webTree = (Map.Entry)iterator.next();
            WebTreeNode graphNode = (WebTreeNode) webTree.getValue();
            WebDashboardTreeDTO webdashboardtreeDTO = new WebDashboardTreeDTO();
            
            setWebTreeNodeProperties(webdashboardtreeDTO, graphNode);
            
            children.add(webdashboardtreeDTO);
            
            if(isVectorMatchesPattern(graphNode.getNodeName(), searchExpression)){
              matchNotFound = false;
              webdashboardtreeDTO.setMatched(true);
            }
          }
          
          // matchNotFound may already be false from the leaf's own name, and then all graphs are
          // attached even if none matched. Example: leaf "Disk" matched by "disk" with graphs
          // "Reads" and "Writes" gets both attached, neither marked.
          if(!matchNotFound && children.size() != 0){
            node.setChildren(children);
            node.setState(getState(false, true, false));
          }
        }
        return matchNotFound;
      }
      
      Set set = hmTreeNode.entrySet();
      Iterator iterator = set.iterator();
      boolean matchNotFound = true;
      
      ArrayList<WebDashboardTreeDTO> children = new ArrayList<WebDashboardTreeDTO>();
      
      while(iterator.hasNext()) {
        Map.Entry webTree = (Map.Entry)iterator.next();
        WebTreeNode graphNode = (WebTreeNode) webTree.getValue();
        
        if(graphNode.getMetaDataType() != null && graphNode.getMetaDataType().equals("Tier")){
          if(hmPrivileges == null || hmPrivileges.size() == 0){
            continue;
          }else if(hmPrivileges.get("All") == null && hmPrivileges.get(graphNode.getNodeName()) == null){
            continue;
          }
        }
        
        WebDashboardTreeDTO webdashboardtreeDTO = new WebDashboardTreeDTO();
        setWebTreeNodeProperties(webdashboardtreeDTO, graphNode);
        
        // Each child's DTO is filled before recursing, so its own children are attached inside it.
        boolean b = searchStringRecurceively(graphNode, webdashboardtreeDTO);
        children.add(webdashboardtreeDTO);
        if(!b){
          matchNotFound = b;
        }
      }
      
      // No child matched, so the built child list is dropped, the node stays closed, and only its
      // own name can make it a match.
      if(matchNotFound){
        if(
                (webTreeNode.getNodeType() == WebTreeNodeType.valueOf(searchLevel).getNodeTypeFromString() || WebTreeNodeType.valueOf(searchLevel).getNodeTypeFromString() == WebTreeNodeType.valueOf("All").getNodeTypeFromString()) 
                && isVectorMatchesPattern(webTreeNode.getNodeName(), searchExpression)){
          matchNotFound = false;
          node.setMatched(true);
        }
        node.setChildren(true);
        node.setState(getState(false, false, false));
        
        return matchNotFound;
      }
      // When a child matched, the node's own name is not tested, so a parent is not marked along
      // with its matching descendant.
      Collections.sort(children, WebDashboardTreeDTO.treeSortComparator);
      node.setChildren(children);
      node.setState(getState(false, true, false));
      
      return matchNotFound;
    }catch(Exception ex){ 
      ex.printStackTrace();
    }
    return true;
  }
  
  /**
   * A whole-name match; a null name makes matcher() throw, which the catch turns into false.
   */
  public boolean isVectorMatchesPattern(String vectorName, Pattern patternString){
    try{
      if(ModuleDebugLevel.webDashboardLogs > 2){
        Log.debugLogAlways(className, "isVectorMachesPattern", "", "", "Method Called. vectorName = " + vectorName + ", patternString = "+patternString);
      }
      
      Pattern pattern1 = patternString;
      Matcher matcher1 = pattern1.matcher(vectorName);

      if (!matcher1.matches()) {
          return false;
      }
      return true;
    }catch(Exception ex){
      return false;
    }
  }
  
  /**
   * A new map is built on each call, so DTOs never share one state object.
   */
  private HashMap<String, Boolean> getState(boolean selected, boolean opened, boolean disabled){
    try{
      HashMap<String, Boolean> state = new HashMap<String, Boolean>();
      
      state.put("selected", selected);
      state.put("opened", opened);
      state.put("disabled", disabled);
      
      return state;
    }catch(Exception ex){
      ex.printStackTrace();
    }
    return null;
  }
  
  /**
   * Opens the tree down to one graph given by the bean's ggv text and marks that graph as matched,
   * without any text search. Returns the root list with that path opened, or an empty list when
   * ggv is null or any step throws.
   */
  private ArrayList<WebDashboardTreeDTO> searchStringFromPanel(){
    if (ModuleDebugLevel.webDashboardLogs > 2) {
      Log.debugLogAlways(className, "searchStringFromPanel", "", "", "Method Called.");
    }
    ArrayList list = new ArrayList();
    try{
      if(webdashboardTreeBean.getGgv() == null){
        return list;
      }
      
      String ggv = webdashboardTreeBean.getGgv();
      String hierarchyName;
      String[] ggvArray;
      boolean isElementNotPresentOnDc = false;
      
      //ggv is groupId-graphId-vectorName; the vector name is everything after the second '-'
      hierarchyName = ggv.substring(ggv.indexOf('-') + 1); 
      ggvArray = ggv.split("-");
      hierarchyName = hierarchyName.substring(hierarchyName.indexOf('-') + 1);
      
      int groupId = Integer.parseInt(ggvArray[0]);
      short graphid = Short.parseShort(ggvArray[1]);

      String graphName = webTreeStructure.getGraphNamesObj().getGraphNameByGroupIdGraphId(groupId, graphid).trim();
      String groupName = webTreeStructure.getGraphNamesObj().getGroupNameByGroupId(groupId).trim();
      String metricsGroupName = webTreeStructure.getGraphNamesObj().getMetricsNameByGroupId(groupId).trim();
      String hierarchyNames = webTreeStructure.getGraphNamesObj().getHirarchicalComponentByGroupId(groupId).trim();

      boolean isHierarchyExist = false;
      
      // A '!' in the group's hierarchy definition enables the resize step below when part counts
      // differ.
      if(hierarchyNames.contains("!")){
        isHierarchyExist = true;
      }
      
      // Delimiters come back as tokens, so odd positions are names and even positions are the '!'
      // or '>' between them; "Tier>Server>Instance" gives Tier, Server and Instance. The vector
      // below is split the same way.
      StringTokenizer st = new StringTokenizer(hierarchyNames, "!>", true); 
      int i = 1;
      ArrayList<String> arlVector = new ArrayList<String>();
      ArrayList<String> arlSymbol = new ArrayList<String>();
      
      while (st.hasMoreTokens()) { 
        if(i % 2 != 0){         
          arlVector.add(st.nextToken());
        }else{
          arlSymbol.add(st.nextToken());
        }
        i++;
      }
      
      String strHierNames[] = arlVector.toArray(new String[arlVector.size()]); 
      
      StringTokenizer st1 = new StringTokenizer(hierarchyName, "!>", true); 
      int i1 = 1;
      ArrayList<String> arlNames = new ArrayList<String>();
      ArrayList<String> arlName = new ArrayList<String>();
    
      while (st1.hasMoreTokens()) { 
        if(i1 % 2 != 0){
          arlNames.add(st1.nextToken());
        }else{
          arlName.add(st1.nextToken());
        }
        
        i1++;
      }
      String strNames[] = arlNames.toArray(new String[arlNames.size()]);
      
      if(isHierarchyExist && strHierNames.length != strNames.length){
        strNames = WebTreeHierarchyGenerator.resizeVectorArr(strNames);
      }
      
      int hierarchyNameSizeFromDB = strHierNames.length;
      
      // If the vector still has more parts than the group defines, getValidateVectorNode is given
      // that defined count.
      if(hierarchyNameSizeFromDB > 0 && hierarchyNameSizeFromDB < strNames.length){
        strNames = webTreeStructure.getValidateVectorNode(strNames, hierarchyNameSizeFromDB);
      }
      
      ArrayList<String> groupHierarchy = new ArrayList<String>();
      // A local copy, clamped so that a group level past the last part lands on the last-position
      // branch below.
      int groupLevel = this.groupLevel;
      
      if(this.groupLevel > strNames.length){
        groupLevel = strNames.length;
      }
      
      // For strNames [T, S, I]: level 0 gives [group, T, S, I], level 1 gives [T, group, S, I],
      // and level 3 or more gives [T, S, I, group]. A non-vector group uses only its own name.
      if(webTreeStructure.getGraphNamesObj().isGroupTypeVector(groupId)){
        for(int i2 = 0; i2 < strNames.length; i2++){
          if(groupLevel == i2){
            groupHierarchy.add(groupName);
            groupHierarchy.add(strNames[i2]);
          }else if(i2 == strNames.length - 1 && i2 < groupLevel){
            groupHierarchy.add(strNames[i2]);
            groupHierarchy.add(groupName);            
          }else{
            groupHierarchy.add(strNames[i2]);
          }        
        }
      }else{
        groupHierarchy.add(groupName);
      }

      // When the first path name is itself a known group name, the metrics group name is put in
      // front as the top step.
      if(webTreeStructure.getGraphNamesObj().getGroupIdByGroupName(groupHierarchy.get(0)) != -1)
        groupHierarchy.add(0, metricsGroupName);
      //Now search the leaf node from panel on there parent
      
      WebdashboardTreeBean rootNodeWBean = new WebdashboardTreeBean();
      rootNodeWBean.setPath(new ArrayList<String>());
      WebTreeHandler rootWebTreeHandler = new WebTreeHandler(webTreeStructure, hmPrivileges);

      // The root level comes first; each later level is attached under the matching entry of the
      // level above, so every opened list ends up inside prevDto.
      ArrayList<WebDashboardTreeDTO> prevDto = rootWebTreeHandler.getWebdashboardTreeDTO(rootNodeWBean);
      HashMap<Integer, ArrayList<WebDashboardTreeDTO>> hmWebTreeNodes = new HashMap<Integer, ArrayList<WebDashboardTreeDTO>>();
      
      ArrayList<String> parentNodesPath = new ArrayList<String>();
      WebdashboardTreeBean webdashboardTreeBean = null;
      
      // parentNodesPath grows by one name per step and the same list is set on each new bean, so
      // step n asks for the children of the first n+1 names.
      for(int i2 = 0; i2 < groupHierarchy.size(); i2++){
        webdashboardTreeBean = new WebdashboardTreeBean();
        parentNodesPath.add(groupHierarchy.get(i2));
        
        webdashboardTreeBean.setPath(parentNodesPath);
        WebTreeHandler webTreeHandler = new WebTreeHandler(webTreeStructure, hmPrivileges);
        ArrayList<WebDashboardTreeDTO> dto = webTreeHandler.getWebdashboardTreeDTO(webdashboardTreeBean);
        
        // A null result means the step is not in the tree; the loop stops and the fallback below
        // opens only the metrics group.
        if(dto != null){
          Collections.sort(dto, WebDashboardTreeDTO.treeSortComparator);
          
          if(i2 == 0){ 
            for (int j = 0; j < prevDto.size(); j++) {
              WebDashboardTreeDTO webDashboardTreeDTO = prevDto.get(j);

              if(webDashboardTreeDTO.getText().equals(groupHierarchy.get(i2))){
                webDashboardTreeDTO.setState(getState(false, true, false));
                webDashboardTreeDTO.setChildren(dto);
              }
            }
            // Keys are consecutive levels from 0, so key i2 - 1 always holds the list attached in
            // the previous step.
            hmWebTreeNodes.put(i2, dto);
            
          }else{
            ArrayList<WebDashboardTreeDTO> webDashboardTree = hmWebTreeNodes.get(i2 - 1);
           
            for (int j = 0; j < webDashboardTree.size(); j++) {
              WebDashboardTreeDTO webDashboardTreeDTO = webDashboardTree.get(j);
              if(webDashboardTreeDTO.getText().equals(groupHierarchy.get(i2))){
                webDashboardTreeDTO.setState(getState(false, true, false));
                webDashboardTreeDTO.setChildren(dto);
              }
            }            
            hmWebTreeNodes.put(i2, dto);
          }
        }else{
          if (ModuleDebugLevel.webDashboardLogs > 2) {
            Log.debugLogAlways(className, "searchStringFromPanel", "", "", " Graph is not present on DC. ");
          }
          
          isElementNotPresentOnDc = true;
          break;
        }  
      }
      
      // Fallback: only the root entry named after the metrics group is opened, one level deep, and
      // nothing is marked.
      if(isElementNotPresentOnDc){      
        WebdashboardTreeBean webdashboardTreeBean1 = new WebdashboardTreeBean();

        ArrayList<String> pathList = new ArrayList<String>();
        pathList.add(metricsGroupName);

        webdashboardTreeBean1.setPath(pathList);
        WebTreeHandler webTreeHandler = new WebTreeHandler(webTreeStructure, hmPrivileges);
        ArrayList<WebDashboardTreeDTO> dto = webTreeHandler.getWebdashboardTreeDTO(webdashboardTreeBean1);
        
        for (int j = 0; j < prevDto.size(); j++) {
          WebDashboardTreeDTO webDashboardTreeDTO = prevDto.get(j);
          
          if(webDashboardTreeDTO.getText().equals(metricsGroupName)){
            webDashboardTreeDTO.setState(getState(false, true, false));
            webDashboardTreeDTO.setChildren(dto);
          }
        }
        
        if (ModuleDebugLevel.webDashboardLogs > 2) {
          Log.debugLogAlways(className, "searchStringFromPanel", "", "", " inside Dc handling case prevDto = " + prevDto.toString());
        }
        
        return prevDto;
      }else{
        // The last level's list holds the graph entries, and the entry named graphName is marked.
        // If the path was empty, get(-1) returns null, the loop throws, and an empty list is
        // returned.
        ArrayList<WebDashboardTreeDTO> listGroup = hmWebTreeNodes.get(hmWebTreeNodes.size() - 1);
        for (int j = 0; j < listGroup.size(); j++) {
          WebDashboardTreeDTO webDashboardTreeDTO = listGroup.get(j);
          if(webDashboardTreeDTO.getText().equals(graphName)){
            webDashboardTreeDTO.setMatched(true);
          }
        } 
        
        if (ModuleDebugLevel.webDashboardLogs > 2) {
          Log.debugLogAlways(className, "searchStringFromPanel", "", "", "  prevDto = " + prevDto.toString());
        }
        
        return prevDto;
      } 
      
    } catch (Exception ex) {
      return list;
    } 
  }
  
     /**
      * Local run that loads graph names from a GDF file, grants "All" privileges and prints the
      * search result as JSON, or a notice when null comes back. "Total Disk Space*" starts with a
      * letter, so it becomes a contains search.
      */
     public static void main(String args[]) {
        WebdashboardTreeBean webdashboardTreeBean = new WebdashboardTreeBean();
        webdashboardTreeBean.setSearchParam("Total Disk Space*");
        webdashboardTreeBean.setLevel("Graph");
        
        webdashboardTreeBean.setGgv("1-1-NA");
        
        int testRunID = 1345; 
        String [][] gdfData = GraphNameUtils.readGDFFile("C:/home/appuser/work/webapps/logs/TR1345/20170510005346/testrun.gdf");
        GraphNames gNamesObj = new GraphNames(testRunID, gdfData, null, null, false);
        
        HashMap<String, Integer> hmPrivileges = new HashMap<String, Integer>();
        hmPrivileges.put("All", 4);
        WebTreeStructure webTreeStructure = new WebTreeStructure(gNamesObj, false, 0);
        
        WebTreeSearchReqHandler obj = new WebTreeSearchReqHandler(webdashboardTreeBean, webTreeStructure, 0, hmPrivileges);
        Gson gson = new GsonBuilder().create();
        ArrayList<WebDashboardTreeDTO> list = obj.searchString();
        
        if(list == null){
          System.out.println("no records found..............");
        }else{
          String userJson = gson.toJson(list);
          System.out.println(userJson);
        }
    }
  
  
}
