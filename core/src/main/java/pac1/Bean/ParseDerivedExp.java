package pac1.Bean;

import java.util.ArrayList;
import java.util.Vector;
import java.util.regex.Pattern;

import pac1.Bean.GraphName.GraphNames;

/**
 * Turns a derived formula as a user writes it, {GroupName}{GraphName}[VectorName] (names or ids),
 * into derived expressions over ids, {groupId}{graphId}[vectorName] (see DerivedDataProcessor).
 * A vector written [ALL] or [PATTERN#regex] stands for every vector of the group (matching the
 * pattern): inside a function call (SUM(...), AVG(...), ...) it becomes the list of those
 * graphs; elsewhere the formula gives one expression per vector, whose names the last parse
 * leaves in getVectorNameList().
 */
public class ParseDerivedExp
{
  private static String className = "ParseDerivedExp";
  public static final String PATTERN_PREFIX = "PATTERN#";
  public static final String ALL_VECTORS = "ALL";

  /** Set while a favorite's derived formulas are parsed. */
  public static boolean isFromFav = false;

  private static ArrayList<String> vectorNameList = new ArrayList<String>();
  private static String metaInfo = "";

  public ParseDerivedExp()
  {
  }

  /** Vector names of the expressions of the last parse (empty if it gave one expression). */
  public static synchronized ArrayList<String> getVectorNameList()
  {
    return vectorNameList;
  }

  /** Number of expressions and vectors of the last parse, "expressions=N,vectors=M". */
  public static synchronized String getMetaInfo()
  {
    return metaInfo;
  }

  /** The group id without a prefix naming the value taken (count_, sum_count_, min_, max_). */
  public static String replaceDerivedFunName(String group)
  {
    String g = group.trim();
    String[] prefixes = {DerivedGraphInfo.DERIVED_SUM_COUNT_NAME, DerivedGraphInfo.DERIVED_COUNT_NAME, DerivedGraphInfo.DERIVED_MIN_NAME, DerivedGraphInfo.DERIVED_MAX_NAME};
    for(String prefix : prefixes)
      if(g.startsWith(prefix + "_"))
        return g.substring(prefix.length() + 1);
    return g;
  }

  /** True if the open and close brackets balance; else false and a message in errMsg. */
  public static boolean validateBrakets(String formula, char open, char close, StringBuffer errMsg)
  {
    int depth = 0;
    for(int i = 0; i < formula.length(); i++)
    {
      if(formula.charAt(i) == open)
        depth++;
      else if(formula.charAt(i) == close && --depth < 0)
        break;
    }
    if(depth != 0)
    {
      if(errMsg != null)
        errMsg.append("Unbalanced '" + open + "' and '" + close + "' in formula " + formula);
      return false;
    }
    return true;
  }

  /** Number of arithmetic operators in the formula outside its graphs (0 for a single graph). */
  public static int checkExpressionByOperator(String formula)
  {
    String rest = formula;
    for(String token : new DerivedDataProcessor().getTokens(formula))
      rest = rest.replace(token, "");
    int count = 0;
    for(char c : rest.toCharArray())
      if(c == '+' || c == '-' || c == '*' || c == '/')
        count++;
    return count;
  }

  /** Vectors of the group matching the pattern (regular expression, "ALL" for all). */
  public static Vector calcMatchedVectorList(String pattern, int groupId, GraphNames graphNames)
  {
    Vector list = new Vector();
    String[] vectors = graphNames.getVectorNamesArrByGroupId(groupId);
    if(vectors == null)
      return list;
    Pattern compiled = (pattern == null || pattern.equals(ALL_VECTORS)) ? null : Pattern.compile(pattern);
    for(String vector : vectors)
      if(compiled == null || graphNames.isVectorMachesPattern(vector, compiled))
        list.add(vector);
    return list;
  }

  private static String toId(String name, boolean isGroup, int groupId, GraphNames graphNames)
  {
    String n = name.trim();
    if(PartitionInfoUtils.isNumeric(n))
      return n;
    int id = isGroup ? graphNames.getGroupIdByGroupName(n) : graphNames.getGraphIdByGroupIdGraphName(groupId, n);
    if(id < 0)
      throw new IllegalArgumentException((isGroup ? "Group " : "Graph ") + n + " not found");
    return id + "";
  }

  /** Whether the text just before position i is the opening of a function call. */
  private static boolean insideFunction(String formula, int i)
  {
    int depth = 0;
    for(int j = i - 1; j >= 0; j--)
    {
      char c = formula.charAt(j);
      if(c == ')')
        depth++;
      else if(c == '(')
      {
        if(depth == 0)
          return j > 0 && Character.isLetter(formula.charAt(j - 1));
        depth--;
      }
    }
    return false;
  }

  /**
   * The derived expressions of the formula (see the class comment); null with a message in
   * errMsg if the formula is not valid for the graph names.
   */
  public static synchronized ArrayList<String> getParsedDerivedExpList(String formula, StringBuffer errMsg, GraphNames graphNames)
  {
    vectorNameList = new ArrayList<String>();
    metaInfo = "";
    try
    {
      if(formula == null || !validateBrakets(formula, '(', ')', errMsg) || !validateBrakets(formula, '[', ']', errMsg) || !validateBrakets(formula, '{', '}', errMsg))
        return null;
      DerivedDataProcessor processor = new DerivedDataProcessor();
      StringBuilder base = new StringBuilder();
      int pos = 0;
      ArrayList<String> expandVectors = null;
      String expandPlaceholder = "\u0000";
      for(String token : processor.getTokens(formula))
      {
        String[] arr = processor.getStringArrayEx(token);
        int start = formula.indexOf(token, pos);
        base.append(formula, pos, start);
        pos = start + token.length();
        String group = arr[0].trim();
        String prefix = group.substring(0, group.length() - replaceDerivedFunName(group).length());
        String groupId = toId(replaceDerivedFunName(group), true, -1, graphNames);
        String graphId = toId(arr[1], false, Integer.parseInt(groupId), graphNames);
        String vector = arr[2].trim();
        if(vector.equals(ALL_VECTORS) || vector.startsWith(PATTERN_PREFIX))
        {
          Vector matched = calcMatchedVectorList(vector.startsWith(PATTERN_PREFIX) ? vector.substring(PATTERN_PREFIX.length()) : ALL_VECTORS, Integer.parseInt(groupId), graphNames);
          if(matched.isEmpty())
          {
            if(errMsg != null)
              errMsg.append("No vector of group " + groupId + " matches " + vector);
            return null;
          }
          if(insideFunction(formula, start))
          {
            ArrayList<String> units = new ArrayList<String>();
            for(Object v : matched)
              units.add("{" + prefix + groupId + "}{" + graphId + "}[" + v + "]");
            base.append(String.join(",", units));
          }
          else
          {
            expandVectors = new ArrayList<String>();
            for(Object v : matched)
              expandVectors.add(v.toString());
            base.append("{" + prefix + groupId + "}{" + graphId + "}[" + expandPlaceholder + "]");
          }
        }
        else
          base.append("{" + prefix + groupId + "}{" + graphId + "}[" + vector + "]");
      }
      base.append(formula.substring(pos));
      ArrayList<String> list = new ArrayList<String>();
      if(expandVectors == null)
        list.add(base.toString());
      else
        for(String v : expandVectors)
        {
          list.add(base.toString().replace(expandPlaceholder, v));
          vectorNameList.add(v);
        }
      metaInfo = "expressions=" + list.size() + ",vectors=" + vectorNameList.size();
      return list;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "getParsedDerivedExpList", "", "", "Invalid formula " + formula, e);
      if(errMsg != null)
        errMsg.append("Invalid formula " + formula + ": " + e.getMessage());
      return null;
    }
  }

  public static ArrayList<String> getParsedDerivedExpList(String formula, StringBuffer errMsg, GraphNames graphNames, boolean isValidateOnly)
  {
    return getParsedDerivedExpList(formula, errMsg, graphNames);
  }

  /**
   * As getParsedDerivedExpList; with showDiscontinued the deleted vectors of the graph names take
   * part too (on a copy that shows them).
   */
  public static ArrayList<String> getParsedDerivedExpListForDiscontinue(String formula, StringBuffer errMsg, GraphNames graphNames, boolean isFromReport, boolean showDiscontinued, boolean includeAllVectors)
  {
    if(showDiscontinued)
    {
      graphNames = graphNames.deepCopy();
      graphNames.showAllDeletedMetrics();
    }
    return getParsedDerivedExpList(formula, errMsg, graphNames);
  }

  public static ArrayList<String> getParsedDerivedExpListForGroupBy(String formula, StringBuffer errMsg, GraphNames graphNames, boolean isFromReport, boolean showDiscontinued, boolean includeAllVectors, boolean isGroupBy, String groupByLevel)
  {
    return getParsedDerivedExpListForDiscontinue(formula, errMsg, graphNames, isFromReport, showDiscontinued, includeAllVectors);
  }

  public static ArrayList<String> getParsedDerivedExpListFromWebDashboard(String formula, StringBuffer errMsg, GraphNames graphNames, boolean isMergeOrOpen)
  {
    return getParsedDerivedExpList(formula, errMsg, graphNames);
  }

  public static ArrayList<String> getParsedDerivedExpListFromFavorite(String formula, StringBuffer errMsg, GraphNames graphNames, boolean isFromFav)
  {
    return getParsedDerivedExpList(formula, errMsg, graphNames);
  }

  /**
   * For reports: the expressions of each formula of a '|' separated list, one list per formula;
   * null if one of them is not valid.
   */
  public static ArrayList<ArrayList<String>> getParsedDerivedExpListListFromReports(String formulas, StringBuffer errMsg, GraphNames graphNames, boolean isPattern, boolean isFromReport)
  {
    ArrayList<ArrayList<String>> list = new ArrayList<ArrayList<String>>();
    for(String formula : formulas.split("\\|"))
    {
      ArrayList<String> parsed = getParsedDerivedExpList(formula.trim(), errMsg, graphNames);
      if(parsed == null)
        return null;
      list.add(parsed);
    }
    return list;
  }

  /**
   * The expressions of the formula into expList and their vector names into indicesList (see
   * getParsedDerivedExpListForDiscontinue); false with a message in errMsg if it is not valid.
   */
  public boolean getIndividualExpFromFormula(String formula, GraphNames graphNames, ArrayList<String> expList, ArrayList<String> indicesList, StringBuffer errMsg, boolean showDiscontinued, boolean includeAllVectors, boolean isDerived, String groupByLevel)
  {
    synchronized(ParseDerivedExp.class)
    {
      ArrayList<String> parsed = getParsedDerivedExpListForDiscontinue(formula, errMsg, graphNames, false, showDiscontinued, includeAllVectors);
      if(parsed == null)
        return false;
      expList.addAll(parsed);
      indicesList.addAll(getVectorNameList());
      return true;
    }
  }

  /**
   * The formula with each vector that is a pattern (regular expression) replaced by the comma list
   * of the group's vectors that match it: "{G}{R}[p]" becomes "{G}{R}[v1,v2]".
   */
  public String changeFormulaForPattern(String formula, GraphNames graphNames)
  {
    DerivedDataProcessor processor = new DerivedDataProcessor();
    String result = formula;
    for(String token : processor.getTokens(formula))
    {
      String[] arr = processor.getStringArrayEx(token);
      String group = replaceDerivedFunName(arr[0]);
      int groupId = PartitionInfoUtils.isNumeric(group) ? Integer.parseInt(group) : graphNames.getGroupIdByGroupName(group);
      Vector matched = calcMatchedVectorList(arr[2].trim().startsWith(PATTERN_PREFIX) ? arr[2].trim().substring(PATTERN_PREFIX.length()) : arr[2], groupId, graphNames);
      ArrayList<String> names = new ArrayList<String>();
      for(Object v : matched)
        names.add(v.toString());
      result = result.replace(token, "{" + arr[0] + "}{" + arr[1] + "}[" + String.join(",", names) + "]");
    }
    return result;
  }

  /**
   * The formula with each value of the map (a fully encoded part) replaced by its key (the part's
   * short, partially encoded form), in the map's order: the inverse of putting the values back.
   */
  public static String replaceExpFromFullyEncodedToPartiallyEncode(String formula, java.util.HashMap hmCounter)
  {
    if(formula == null || hmCounter == null)
      return formula;
    for(Object key : hmCounter.keySet())
    {
      Object value = hmCounter.get(key);
      if(value != null && !value.toString().equals(""))
        formula = formula.replace(value.toString(), key.toString());
    }
    return formula;
  }

  /** The expression over ids written back with group and graph names. */
  public static String replaceExpFromPartialEncodedToFullExp(String formula, GraphNames graphNames)
  {
    DerivedDataProcessor processor = new DerivedDataProcessor();
    String result = formula;
    for(String token : processor.getTokens(formula))
    {
      String[] arr = processor.getStringArray(token);
      String group = arr[0].trim();
      String prefix = group.substring(0, group.length() - replaceDerivedFunName(group).length());
      int groupId = Integer.parseInt(replaceDerivedFunName(group));
      String groupName = graphNames.getGroupNameByGroupId(groupId);
      String graphName = graphNames.getGraphNameByGroupIdGraphId(groupId, Integer.parseInt(arr[1].trim()));
      if(groupName != null && graphName != null)
        result = result.replace(token, "{" + prefix + groupName + "}{" + graphName + "}" + arr[2]);
    }
    return result;
  }
}
