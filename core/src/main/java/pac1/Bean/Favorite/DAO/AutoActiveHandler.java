package pac1.Bean.Favorite.DAO;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ParseDerivedExp;
import pac1.Bean.TestRunDataType;

/**
 * Works out which graphs must be active (have their data kept) for what a favorite or a panel shows:
 * the graphs a derived formula is computed from, and the time data a panel's data key and
 * granularity stand for.
 */
public class AutoActiveHandler
{
  private static String className = "AutoActiveHandler";

  // A graph reference of a derived expression: {groupId}{graphId}[vectorName].
  private static final Pattern GRAPH_REF = Pattern.compile("\\{([^{}]*)\\}\\s*\\{([^{}]*)\\}\\s*\\[([^\\[\\]]*)\\]");

  /**
   * The graphs of the test run (these graph names) that the derived formula refers to, each once;
   * references the test run does not have are left out.
   */
  public static ArrayList<GraphUniqueKeyDTO> getExpressionGraphNumbers(String derivedFormula, GraphNames graphNames)
  {
    StringBuffer errMsg = new StringBuffer();
    return getGraphs(ParseDerivedExp.getParsedDerivedExpList(derivedFormula, errMsg, graphNames), graphNames, errMsg, false);
  }

  /**
   * As getExpressionGraphNumbers, with the vectors that are no longer reported (discontinued) taking
   * part too.
   */
  public static ArrayList<GraphUniqueKeyDTO> getExpressionGraphNumbersForDiscontinuedGraphs(String derivedFormula, GraphNames graphNames)
  {
    StringBuffer errMsg = new StringBuffer();
    return getGraphs(ParseDerivedExp.getParsedDerivedExpListForDiscontinue(derivedFormula, errMsg, graphNames, false, true, true), graphNames, errMsg, true);
  }

  private static ArrayList<GraphUniqueKeyDTO> getGraphs(ArrayList<String> expressions, GraphNames graphNames, StringBuffer errMsg, boolean keepDiscontinued)
  {
    ArrayList<GraphUniqueKeyDTO> graphs = new ArrayList<GraphUniqueKeyDTO>();
    if(expressions == null)
    {
      Log.errorLog(className, "getGraphs", "", "", "Derived formula not valid: " + errMsg);
      return graphs;
    }
    for(String expression : expressions)
    {
      Matcher matcher = GRAPH_REF.matcher(expression);
      while(matcher.find())
      {
        try
        {
          int groupId = Integer.parseInt(ParseDerivedExp.replaceDerivedFunName(matcher.group(1)));
          int graphId = Integer.parseInt(matcher.group(2).trim());
          GraphUniqueKeyDTO graph = new GraphUniqueKeyDTO(groupId, graphId, matcher.group(3).trim(), graphNames);
          if((keepDiscontinued || graph.getGraphDataIndex() != -1) && !graphs.contains(graph))
            graphs.add(graph);
        }
        catch(NumberFormatException e)
        {
          Log.errorLog(className, "getGraphs", "", "", "Not a graph reference: " + matcher.group());
        }
      }
    }
    return graphs;
  }

  /**
   * The time data of a panel: the window its data key names (see TestRunDataType.getHMapKey), with
   * the given granularity (-1: as the window decides). An unknown key gives the whole scenario.
   */
  public static TestRunDataType getTestRunDataTypeForGranularityByExistingKey(String dataKey, int granularity, int debugLevel)
  {
    TestRunDataType testRunDataType = TestRunDataType.getTestRunDataTypeObjByLastNKey(dataKey);
    if(testRunDataType == null)
      testRunDataType = TestRunDataType.getTestRunDataTypeObjByLastNKey(TestRunDataType.WHOLE_SCENARIO_KEY);
    testRunDataType.setGranularity(granularity);
    if(debugLevel > 0)
      Log.debugLogAlways(className, "getTestRunDataTypeForGranularityByExistingKey", "", "", "dataKey = " + dataKey + ", granularity = " + granularity + ", key = " + testRunDataType.getHMapKey());
    return testRunDataType;
  }
}
