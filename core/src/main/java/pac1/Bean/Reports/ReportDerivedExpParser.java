package pac1.Bean.Reports;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

import pac1.Bean.DerivedDataProcessor;
import pac1.Bean.Log;
import pac1.Bean.GraphName.GraphNames;

/**
 * Parses the derived graph expression of a report set ({group}{graph}[vector] tokens, see
 * DerivedDataProcessor). A vector given as a pattern (with '*') makes one derived graph per
 * matching vector of the group; each derived graph gets a number and its formula.
 */
public class ReportDerivedExpParser
{
  private static String className = "ReportDerivedExpParser";
  private byte debugLevel = 0;
  private HashMap<String, Integer> privilages = null;
  private ArrayList<Integer> derGraphNum = new ArrayList<Integer>();
  private ArrayList<String> derGraphFormula = new ArrayList<String>();
  private static int nextDerivedGraphNumber = 1;

  public ReportDerivedExpParser(byte debugLevel)
  {
    this.debugLevel = debugLevel;
  }

  public void setPrivilages(HashMap<String, Integer> privilages)
  {
    this.privilages = privilages;
  }

  public ArrayList<Integer> getDerGraphNum()
  {
    return derGraphNum;
  }

  public ArrayList<String> getDerGraphFormula()
  {
    return derGraphFormula;
  }

  private static synchronized int newDerivedGraphNumber()
  {
    return nextDerivedGraphNumber++;
  }

  /**
   * The formulas of the expression: one, or one per vector matching its pattern. They are added,
   * with new derived graph numbers, to getDerGraphFormula() and getDerGraphNum().
   */
  public String[] parseDerivedExp(String expression, GraphNames graphNames, boolean isNCTest)
  {
    ArrayList<String> formulas = new ArrayList<String>();
    try
    {
      DerivedDataProcessor processor = new DerivedDataProcessor();
      String patternToken = null;
      String[] parts = null;
      for (String token : processor.getTokens(expression))
      {
        String[] arr = processor.getStringArrayEx(token);
        if (arr != null && arr[2].contains("*"))
        {
          patternToken = token;
          parts = arr;
          break;
        }
      }
      if (patternToken == null)
        formulas.add(expression);
      else
      {
        int groupId = Integer.parseInt(parts[0].replaceAll("^[a-z_]*_", ""));
        Pattern pattern = Pattern.compile(Pattern.quote(parts[2]).replace("*", "\\E.*\\Q"));
        String[] vectors = graphNames.getVectorNamesArrByGroupId(groupId);
        for (int i = 0; vectors != null && i < vectors.length; i++)
          if (pattern.matcher(vectors[i]).matches())
            formulas.add(expression.replace("[" + parts[2] + "]", "[" + vectors[i] + "]"));
      }
      for (String formula : formulas)
      {
        derGraphFormula.add(formula);
        derGraphNum.add(newDerivedGraphNumber());
      }
      if (debugLevel > 1)
        Log.debugLogAlways(className, "parseDerivedExp", "", "", "expression = " + expression + ", formulas = " + formulas + ", NC = " + isNCTest);
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "parseDerivedExp", "", "", "Exception - ", e);
    }
    return formulas.toArray(new String[formulas.size()]);
  }
}
