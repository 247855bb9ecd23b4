package pac1.Bean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import pac1.Bean.GraphName.GraphNames;

/**
 * Builds and walks the metadata tree of vector names ("Tier>Server>Instance" parts, one tree level
 * a part) kept in a PatternDataDTO, and matches entity names against patterns ("*" matches any
 * text, "?" one character). A selection list holds names, "ALL"/"All" (every entity) or a pattern
 * marked "#PATTERN<pattern>" or "PATTERN#<pattern>".
 */
public class PatternUtils
{
  private static final String className = "PatternUtils";

  /** 1 -> "1st", 2 -> "2nd", 3 -> "3rd", 11 -> "11th", 95 -> "95th". */
  public static String getOrdinalSuffixOf(int number)
  {
    int mod100 = number % 100;
    if (mod100 >= 11 && mod100 <= 13)
      return number + "th";
    switch (number % 10)
    {
      case 1: return number + "st";
      case 2: return number + "nd";
      case 3: return number + "rd";
      default: return number + "th";
    }
  }

  /** Names of the default slabs of a slab count graph that has no slab information of its own (derived graphs). */
  public static String[] getDefaultSlabinfo()
  {
    String[] slabs = new String[10];
    for (int i = 0; i < slabs.length; i++)
      slabs[i] = (i * 10) + "-" + ((i + 1) * 10);
    return slabs;
  }

  /** True when the name matches the pattern ("*" any text, "?" one character; "*" alone or null matches all). */
  public static boolean isMatch(String pattern, String name)
  {
    if (pattern == null || pattern.equals("") || pattern.equals("*"))
      return true;
    StringBuilder regex = new StringBuilder();
    for (char c : pattern.toCharArray())
    {
      if (c == '*')
        regex.append(".*");
      else if (c == '?')
        regex.append('.');
      else
        regex.append(Pattern.quote(String.valueOf(c)));
    }
    return name.matches(regex.toString());
  }

  private static String patternOf(String selection)
  {
    if (selection.startsWith("#PATTERN"))
      return selection.substring("#PATTERN".length());
    if (selection.startsWith("PATTERN#"))
      return selection.substring("PATTERN#".length());
    return null;
  }

  /** True when the entity name is chosen by the selection list. */
  private static boolean isSelected(List<String> selection, String name)
  {
    for (String s : selection)
    {
      if (s == null)
        continue;
      if (s.equalsIgnoreCase("ALL") || s.equals(name))
        return true;
      String pattern = patternOf(s);
      if (pattern != null && isMatch(pattern, name))
        return true;
    }
    return false;
  }

  // Adds the vector to the tree, one level a part, the entity type being the level's name.
  private static void addVector(LinkedHashMap<String, EntityComponent> tree, String[] parts, String[] levelNames)
  {
    LinkedHashMap<String, EntityComponent> current = tree;
    EntityComponent parent = null;
    for (int i = 0; i < parts.length; i++)
    {
      String name = parts[i].trim();
      EntityComponent entity = current.get(name);
      if (entity == null)
      {
        entity = new EntityComponent(name, levelNames != null && i < levelNames.length ? levelNames[i] : (i + 1) + "");
        entity.setParentComponent(parent);
        current.put(name, entity);
      }
      parent = entity;
      current = entity.getPatternData();
    }
  }

  private static boolean isAllowed(HashMap privilege, String tierName)
  {
    if (privilege == null)
      return true;
    for (Object key : privilege.keySet())
    {
      Object value = privilege.get(key);
      int level = value instanceof Number ? ((Number) value).intValue() : 1;
      if (level > 0 && (key.toString().equals(tierName) || key.toString().equalsIgnoreCase("All")))
        return true;
    }
    return false;
  }

  /** The tree of the group's vectors whose parts match the patterns of their levels. */
  public static PatternDataDTO getPatternDataDTO(int groupId, int graphId, String[] levelNames, String[] patterns, GraphNames graphNames)
  {
    return getPatternDataDTO(groupId, graphId, levelNames, patterns, graphNames, null, null);
  }

  /** As above, keeping only the first level entities (tiers) the privileges give access to. */
  public static PatternDataDTO getPatternDataDTO(int groupId, int graphId, String[] levelNames, String[] patterns, GraphNames graphNames, HashMap privilege)
  {
    return getPatternDataDTO(groupId, graphId, levelNames, patterns, graphNames, privilege, null);
  }

  /** As above, keeping only vectors whose whole name contains a match of the expression. */
  public static PatternDataDTO getPatternDataDTOForDerivedTestExpression(int groupId, int graphId, String[] levelNames, String[] patterns,
      GraphNames graphNames, HashMap privilege, Pattern expression)
  {
    return getPatternDataDTO(groupId, graphId, levelNames, patterns, graphNames, privilege, expression);
  }

  private static PatternDataDTO getPatternDataDTO(int groupId, int graphId, String[] levelNames, String[] patterns, GraphNames graphNames,
      HashMap privilege, Pattern expression)
  {
    PatternDataDTO dto = new PatternDataDTO();
    LinkedHashMap<String, EntityComponent> tree = new LinkedHashMap<String, EntityComponent>();
    dto.setPatternData(tree);
    if (graphNames == null)
      return dto;
    String[] vectors = graphNames.getVectorNamesArrByGroupId(groupId);
    if (vectors == null)
    {
      Log.errorLog(className, "getPatternDataDTO", "", "", "No vectors for groupId = " + groupId);
      return dto;
    }
    for (String vector : vectors)
    {
      String[] parts = vector.split(">");
      boolean match = true;
      for (int i = 0; match && patterns != null && i < parts.length && i < patterns.length; i++)
        match = isMatch(patterns[i], parts[i].trim());
      if (!match || !isAllowed(privilege, parts[0].trim()))
        continue;
      if (expression != null && !expression.matcher(vector).find())
        continue;
      addVector(tree, parts, levelNames);
    }
    return dto;
  }

  /** Builds the tree of the vector names (levels typed by their position) into the DTO. */
  public static void getMetaDataInfoHierarchicalStructure(PatternDataDTO dto, String[] vectors)
  {
    LinkedHashMap<String, EntityComponent> tree = new LinkedHashMap<String, EntityComponent>();
    if (vectors != null)
      for (String vector : vectors)
        if (vector != null && !vector.equals("") && !vector.equals("NA"))
          addVector(tree, vector.split(">"), null);
    dto.setPatternData(tree);
  }

  /** Names of the first level entities of the tree. */
  public static String[] getEntityByMap(Map entityMap)
  {
    if (entityMap == null)
      return new String[0];
    String[] names = new String[entityMap.size()];
    int i = 0;
    for (Object key : entityMap.keySet())
      names[i++] = key.toString();
    return names;
  }

  // The entities of the next level under the entities chosen at each level (one selection list a level).
  private static Collection<EntityComponent> walk(Map<String, EntityComponent> tree, List<? extends List<String>> selections)
  {
    Collection<EntityComponent> level = new ArrayList<EntityComponent>(tree.values());
    for (List<String> selection : selections)
    {
      Collection<EntityComponent> next = new ArrayList<EntityComponent>();
      for (EntityComponent entity : level)
        if (isSelected(selection, entity.getEntityName()))
          next.addAll(entity.getPatternData().values());
      level = next;
    }
    return level;
  }

  private static ArrayList<String> uniqueNames(Collection<EntityComponent> entities)
  {
    LinkedHashSet<String> names = new LinkedHashSet<String>();
    for (EntityComponent entity : entities)
      names.add(entity.getEntityName());
    return new ArrayList<String>(names);
  }

  /** Names of the entities below the chosen ones, one choice a level (the first list entry for the first level, ...). */
  public static String[] getEntityArrByEntityNames(Map entityMap, List<String> selectedEntityList)
  {
    if (entityMap == null)
      return null;
    List<List<String>> selections = new ArrayList<List<String>>();
    for (String s : selectedEntityList)
    {
      List<String> one = new ArrayList<String>();
      one.add(s);
      selections.add(one);
    }
    ArrayList<String> names = uniqueNames(walk(entityMap, selections));
    return names.toArray(new String[names.size()]);
  }

  /** As above, keeping only first level entities (tiers) the privileges give access to. */
  public static String[] getEntityArrByEntityNames(Map entityMap, List<String> selectedEntityList, HashMap privilege)
  {
    if (entityMap == null)
      return null;
    LinkedHashMap<String, EntityComponent> allowed = new LinkedHashMap<String, EntityComponent>();
    for (Object key : entityMap.keySet())
      if (isAllowed(privilege, key.toString()))
        allowed.put(key.toString(), (EntityComponent) entityMap.get(key));
    return getEntityArrByEntityNames(allowed, selectedEntityList);
  }

  /** The entities of the next level under those of the list that the selection chooses. */
  public static ArrayList<EntityComponent> getEntityArrByEntityNamesAndPattern(List<EntityComponent> levelEntities, List<String> selection)
  {
    ArrayList<EntityComponent> result = new ArrayList<EntityComponent>();
    if (levelEntities == null || selection == null)
      return result;
    for (EntityComponent entity : levelEntities)
      if (isSelected(selection, entity.getEntityName()))
        result.addAll(entity.getPatternData().values());
    return result;
  }

  /** The entities of the list whose names match the pattern. */
  public static ArrayList<EntityComponent> matchPatternAndGetPeerLevelEntity(List<EntityComponent> levelEntities, String pattern)
  {
    ArrayList<EntityComponent> result = new ArrayList<EntityComponent>();
    if (levelEntities == null)
      return result;
    for (EntityComponent entity : levelEntities)
      if (isMatch(pattern, entity.getEntityName()))
        result.add(entity);
    return result;
  }

  /** Names of the entities below the path of chosen names ("tier,server"; null or "" for the first level). */
  public static List<String> getNextLevelComponentList(String levels, PatternDataDTO dto)
  {
    List<List<String>> selections = new ArrayList<List<String>>();
    if (levels != null && !levels.trim().equals(""))
      for (String name : levels.split(","))
      {
        List<String> one = new ArrayList<String>();
        one.add(name.trim());
        selections.add(one);
      }
    return uniqueNames(walk(dto.getPatternData(), selections));
  }

  /** Names of the entities of the next level under the choices of each level (several names or patterns a level). */
  public static ArrayList<String> getNextLevelListOnMultiSelect(ArrayList<ArrayList<String>> selectedIndices, PatternDataDTO dto)
  {
    return uniqueNames(walk(dto.getPatternData(), selectedIndices == null ? new ArrayList<ArrayList<String>>() : selectedIndices));
  }

  /**
   * The tier of a vector: the part of the vector name at the position of "Tier" in the group's
   * hierarchy (the first part when there is none or the depths differ); null on error.
   */
  public static String getTierNameFromInfoLine(int groupId, String vectorName, GraphNames graphNames)
  {
    try
    {
      String hierarchy = graphNames.getHirarchicalComponentByGroupId(groupId);
      if (hierarchy == null)
        return null;
      String[] levels = hierarchy.split(">");
      String[] parts = vectorName.split(">");
      int tierIndex = 0;
      for (int i = 0; i < levels.length; i++)
        if (levels[i].equals("Tier"))
          tierIndex = i;
      if (levels.length != parts.length)
        tierIndex = 0;
      return parts[tierIndex].trim();
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "getTierNameFromInfoLine", "", "", "Exception - ", e);
      return null;
    }
  }
}
