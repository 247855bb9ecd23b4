/*
 * Parsing happens inside the constructor, so the getters return finished results without any
 * further call. When no GraphNames is supplied, one is built for the test run. Each report
 * expression goes through a single ReportDerivedExpParser, whose formula and number lists grow
 * across all expressions. A name and a group name are added once per returned formula, keeping
 * them parallel to those lists. A parse error is logged and leaves derivedDataDTO without its
 * arrays set.
 */
package pac1.Bean.Reports;

import java.util.ArrayList;
import java.util.HashMap;

import pac1.Bean.DerivedDataDTO;
import pac1.Bean.Log;
import pac1.Bean.TestRunDataType;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.Percentile.PanelDataInfo;
import pac1.Bean.dashboard.data.TestRunPacketCache;

/**
 * Derived graphs of an Excel report for a test run: parses the report's derived expressions against
 * the test run's graph names (an expression with a vector pattern gives one formula a matching
 * vector), each formula with a new derived graph number. Gives the parsed derived data, the graph
 * names used and the parsed formula of each expression.
 */
public class ExcelDerivedGraphDataProcessor
{
  private static String className = "ExcelDerivedGraphDataProcessor";

  private TestRunDataType testRunDataType;
  private String startTime;
  private String lastTime;
  private String phaseName;
  private int testNum;
  private PanelDataInfo panelDataInfo;
  private boolean discontinued;
  private HashMap<String, Integer> privilages;
  private TestRunPacketCache testRunPacketCache;
  private GraphNames graphNames;
  private DerivedDataDTO derivedDataDTO = new DerivedDataDTO();
  private HashMap<String, String> parsedFormulas = new HashMap<String, String>();

  public ExcelDerivedGraphDataProcessor(TestRunDataType testRunDataType, String startTime, String lastTime, String phaseName, int testNum, DerivedDataDTO reportDerivedDataDTO, PanelDataInfo panelDataInfo, boolean discontinued, HashMap<String, Integer> privilages, TestRunPacketCache testRunPacketCache, GraphNames graphNames)
  {
    this.testRunDataType = testRunDataType;
    this.startTime = startTime;
    this.lastTime = lastTime;
    this.phaseName = phaseName;
    this.testNum = testNum;
    this.panelDataInfo = panelDataInfo;
    this.discontinued = discontinued;
    this.privilages = privilages;
    this.testRunPacketCache = testRunPacketCache;
    // The parser needs graph names; when the caller has none, they are loaded for testNum.
    this.graphNames = (graphNames != null) ? graphNames : new GraphNames(testNum);
    parseDerivedGraphs(reportDerivedDataDTO);
  }

  private void parseDerivedGraphs(DerivedDataDTO reportDerivedDataDTO)
  {
    try
    {
      Log.debugLog(className, "parseDerivedGraphs", "", "", "Method called. testNum = " + testNum + ", startTime = " + startTime + ", lastTime = " + lastTime + ", phaseName = " + phaseName + ", discontinued = " + discontinued);
      ArrayList<String> names = new ArrayList<String>();
      ArrayList<String> groupNames = new ArrayList<String>();
      // One parser serves every expression, so its formula and number lists gather the results of
      // the whole loop in order.
      ReportDerivedExpParser parser = new ReportDerivedExpParser((byte) 0);
      parser.setPrivilages(privilages);
      String[] expressions = (reportDerivedDataDTO == null) ? null : reportDerivedDataDTO.getArrDerivedGraphFormula();
      for(int i = 0; expressions != null && i < expressions.length; i++)
      {
        String[] formulas = parser.parseDerivedExp(expressions[i], graphNames, false);
        // The name falls back to the expression text when the names array is missing or shorter.
        // For example, with 3 expressions and 2 names, the third graph is named by its expression.
        String name = (reportDerivedDataDTO.getArrDerivedGraphName() != null && i < reportDerivedDataDTO.getArrDerivedGraphName().length) ? reportDerivedDataDTO.getArrDerivedGraphName()[i] : expressions[i];
        String groupName = (reportDerivedDataDTO.getArrDerivedGrouphName() != null && i < reportDerivedDataDTO.getArrDerivedGrouphName().length) ? reportDerivedDataDTO.getArrDerivedGrouphName()[i] : "";
        // An expression that yields 4 formulas adds its name and group name 4 times, keeping index
        // i of these lists on the same derived graph.
        for(String formula : formulas)
        {
          names.add(name);
          groupNames.add(groupName);
        }
        // Only the first formula of an expression is recorded, and an expression that yields none
        // gets no entry.
        if(formulas.length > 0)
          parsedFormulas.put(expressions[i], formulas[0]);
      }
      ArrayList<String> formulaList = parser.getDerGraphFormula();
      ArrayList<Integer> numberList = parser.getDerGraphNum();
      // The parser's Integer list is unboxed into the int array the DTO takes.
      int[] numbers = new int[numberList.size()];
      for(int i = 0; i < numbers.length; i++)
        numbers[i] = numberList.get(i);
      derivedDataDTO.setArrDerivedGraphFormula(formulaList.toArray(new String[formulaList.size()]));
      derivedDataDTO.setArrDerivedGraphNumber(numbers);
      derivedDataDTO.setArrDerivedGraphName(names.toArray(new String[names.size()]));
      derivedDataDTO.setArrDerivedGrouphName(groupNames.toArray(new String[groupNames.size()]));
    }
    catch(Exception e)
    {
      // After an exception, parsedFormulas keeps the entries made so far, while derivedDataDTO has
      // none of its arrays set.
      Log.stackTraceLog(className, "parseDerivedGraphs", "", "", "Exception - ", e);
    }
  }

  public DerivedDataDTO getDerivedDataDTO()
  {
    return derivedDataDTO;
  }

  public GraphNames getGraphNames()
  {
    return graphNames;
  }

  public HashMap<String, String> getParsedFormulas()
  {
    return parsedFormulas;
  }

  public HashMap<String, Integer> getPrivilages()
  {
    return privilages;
  }
}
