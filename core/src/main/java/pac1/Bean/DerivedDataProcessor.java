/*
 * Turns derived-graph formulas into per-sample values. A formula is scanned into source tokens,
 * and each token becomes a GraphUniqueKeyDTO plus a value type. The formula is then rewritten into
 * a math expression over v0, v1, ..., which the nested Evaluator computes. Samples come either
 * from the TimeBasedTestRunData set by init or setTimeBasedTestRunData (computeSamples, for whole
 * series) or from one data packet (genSampleDataForDerived). Derived graphs are kept in four lists
 * aligned by index and keyed by derived graph number.
 */
package pac1.Bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

import pac1.Bean.GraphName.GraphNames;

/**
 * Computes derived graphs of a TimeBasedTestRunData. A derived formula is an arithmetic expression
 * (+ - * /, parentheses, numbers, and the functions SUM, AVG, MIN, MAX and COUNT over their
 * arguments) over source graphs written {groupId}{graphId}[vectorName]; the group id may carry a
 * prefix telling which value of the graph is taken: count_, sum_count_, min_ or max_ (else its
 * value, the average of the sample).
 */
public class DerivedDataProcessor implements Serializable
{
  private static final long serialVersionUID = 1L;
  private static String className = "DerivedDataProcessor";

  /**
   * Transient, so after deserialization it is null until init or setTimeBasedTestRunData is
   * called; until then computeSamples does nothing.
   */
  private transient TimeBasedTestRunData timeBasedTestRunData = null;
  /**
   * Only used to size new DerivedGraphInfo objects; computeSamples takes its count from the time
   * based data instead.
   */
  private int numSamples = 0;
  /**
   * These four lists are parallel: index i of each belongs to the same derived graph, found by its
   * number in derivedGraphNumbers.
   */
  private ArrayList<DerivedGraphInfo> arrDerivedGraphInfo = new ArrayList<DerivedGraphInfo>();
  private ArrayList<Integer> derivedGraphNumbers = new ArrayList<Integer>();
  private ArrayList<String> derivedGraphFormula = new ArrayList<String>();
  private ArrayList<String> arrDerivedGraphName = new ArrayList<String>();

  public DerivedDataProcessor()
  {
  }

  public void init(TimeBasedTestRunData timeBasedTestRunData, int numSamples)
  {
    this.timeBasedTestRunData = timeBasedTestRunData;
    this.numSamples = numSamples;
  }

  public void setTimeBasedTestRunData(TimeBasedTestRunData timeBasedTestRunData)
  {
    this.timeBasedTestRunData = timeBasedTestRunData;
  }

  /*********************************** Formula ***********************************/

  /** The source graphs of the formula, each as "{group}{graph}[vector]", in order. */
  public String[] getTokens(String expression)
  {
    // A null expression gives an empty array.
    ArrayList<String> list = new ArrayList<String>();
    if(expression == null)
      return new String[0];
    int i = 0;
    // Each '{' is tried as a token start. A candidate needs "}{" after the group, "}[" after the
    // graph, and a closing ']' that balances nested brackets. For "{10}{2}[a[1]]+{count_10}{3}[b]"
    // this yields "{10}{2}[a[1]]" and "{count_10}{3}[b]".
    while((i = expression.indexOf('{', i)) >= 0)
    {
      int groupEnd = expression.indexOf('}', i);
      // No "}{" after this brace: move one character on and try the next '{'.
      if(groupEnd < 0 || groupEnd + 1 >= expression.length() || expression.charAt(groupEnd + 1) != '{')
      {
        i++;
        continue;
      }
      int graphEnd = expression.indexOf('}', groupEnd + 1);
      if(graphEnd < 0 || graphEnd + 1 >= expression.length() || expression.charAt(graphEnd + 1) != '[')
      {
        // No "}[" after the graph id: resume after the group, so the graph's '{' is tried as a new
        // start.
        i = groupEnd + 1;
        continue;
      }
      int depth = 0, j = graphEnd + 1;
      for(; j < expression.length(); j++)
      {
        if(expression.charAt(j) == '[')
          depth++;
        else if(expression.charAt(j) == ']' && --depth == 0)
          break;
      }
      // An unbalanced vector bracket ends the scan; tokens found before it are still returned.
      if(j >= expression.length())
        break;
      list.add(expression.substring(i, j + 1));
      i = j + 1;
    }
    return list.toArray(new String[list.size()]);
  }

  /** {group, graph, "[vector]"} of a token "{group}{graph}[vector]", null if it is not one. */
  public String[] getStringArray(String token)
  {
    if(token == null)
      return null;
    token = token.trim();
    // "{10}{2}[host]" gives {"10", "2", "[host]"}, with the vector part keeping its brackets. A
    // token not starting with "{", lacking "}{", or with nothing after the graph's "}" gives null.
    int groupEnd = token.indexOf('}');
    int graphStart = token.indexOf('{', groupEnd);
    int graphEnd = graphStart < 0 ? -1 : token.indexOf('}', graphStart);
    if(!token.startsWith("{") || groupEnd < 0 || graphStart != groupEnd + 1 || graphEnd < 0 || graphEnd + 1 >= token.length())
      return null;
    return new String[]{token.substring(1, groupEnd), token.substring(graphStart + 1, graphEnd), token.substring(graphEnd + 1)};
  }

  /** As getStringArray, with the vector name without its brackets. */
  public String[] getStringArrayEx(String token)
  {
    String[] arr = getStringArray(token);
    // "[host]" becomes "host"; a vector part without both brackets is left as it is.
    if(arr != null && arr[2].startsWith("[") && arr[2].endsWith("]"))
      arr[2] = arr[2].substring(1, arr[2].length() - 1);
    return arr;
  }

  /** Which value of the source graph a group id with a prefix takes (see the class comment). */
  public static int getDerivedGraphTypeOfGroup(String group)
  {
    // A group id with none of the prefixes, such as "10", gives the normal type.
    String g = group.trim();
    if(g.startsWith(DerivedGraphInfo.DERIVED_SUM_COUNT_NAME + "_"))
      return DerivedGraphInfo.DERIVED_SUM_COUNT_TYPE_GRAPH;
    if(g.startsWith(DerivedGraphInfo.DERIVED_COUNT_NAME + "_"))
      return DerivedGraphInfo.DERIVED_COUNT_TYPE_GRAPH;
    if(g.startsWith(DerivedGraphInfo.DERIVED_MIN_NAME + "_"))
      return DerivedGraphInfo.DERIVED_MIN_TYPE_GRAPH;
    if(g.startsWith(DerivedGraphInfo.DERIVED_MAX_NAME + "_"))
      return DerivedGraphInfo.DERIVED_MAX_TYPE_GRAPH;
    return DerivedGraphInfo.DERIVED_NORMAL_TYPE_GRAPH;
  }

  /**
   * A derived graph of the formula: its source graphs (keys made with the graph names), the value
   * each one takes, and the formula with the source graphs replaced by variables v0, v1, ...
   */
  public DerivedGraphInfo createDerivedGraphInfoObj(String name, int derivedGraphNumber, String formula, GraphNames graphNames)
  {
    DerivedGraphInfo info = new DerivedGraphInfo(numSamples);
    info.setDerivedGraphName(name);
    info.setDerivedGraphNumber(derivedGraphNumber);
    info.setDerivedGraphFormula(formula);
    // Tokens are walked in order, and each is located from the end of the previous one, so a
    // source written twice maps to two variables. For example, "{10}{2}[a]/{10}{3}[a]*100" becomes
    // "v0/v1*100".
    StringBuilder math = new StringBuilder();
    int pos = 0;
    String[] tokens = getTokens(formula);
    for(int i = 0; i < tokens.length; i++)
    {
      String[] arr = getStringArrayEx(tokens[i]);
      int start = formula.indexOf(tokens[i], pos);
      math.append(formula, pos, start).append("v").append(i);
      pos = start + tokens[i].length();
      // Group and graph ids must parse as ints once the group has passed through
      // ParseDerivedExp.replaceDerivedFunName; otherwise NumberFormatException reaches the caller.
      int groupId = Integer.parseInt(ParseDerivedExp.replaceDerivedFunName(arr[0]).trim());
      GraphUniqueKeyDTO dto = new GraphUniqueKeyDTO(groupId, Integer.parseInt(arr[1].trim()), arr[2], graphNames);
      info.getArrGraphsList().add(dto);
      // The type comes from the raw group text with its prefix and sits at the same index as the
      // source key and the variable name.
      info.getDerivedGraphType().add(getDerivedGraphTypeOfGroup(arr[0]));
      info.getArrExpressionVar().add("v" + i);
      // Variable values start as NaN until a sample is computed.
      info.getArrExpressionVarValue().add(Double.NaN);
      // The first source's group and graph ids become the derived graph's ids.
      if(i == 0)
      {
        info.setGroupId(groupId);
        info.setGraphId(dto.getGraphId());
      }
    }
    // Text after the last token, such as "*100", is kept.
    math.append(formula.substring(pos));
    info.setMathExpression(math.toString());
    return info;
  }

  /** The value of the source graph that its derived type takes, from stats. */
  private static double valueOf(GraphStats stats, int type)
  {
    // Missing stats or a count of 0 give NaN, which marks the sample empty.
    if(stats == null || stats.getCount() == 0)
      return Double.NaN;
    switch(type)
    {
      case DerivedGraphInfo.DERIVED_MIN_TYPE_GRAPH:
        return stats.getMinData();
      case DerivedGraphInfo.DERIVED_MAX_TYPE_GRAPH:
        return stats.getMaxData();
      case DerivedGraphInfo.DERIVED_COUNT_TYPE_GRAPH:
        return stats.getCount();
      case DerivedGraphInfo.DERIVED_SUM_COUNT_TYPE_GRAPH:
        // Rebuilds a total from an average: value 2.5 with count 4 gives 10.
        return stats.getGraphValue() * stats.getCount();
      default:
        return stats.getGraphValue();
    }
  }

  /** Value of the math expression with the variables' values; NaN if it cannot be computed. */
  public static double evaluate(String mathExpression, ArrayList<Double> values)
  {
    // Any parse or evaluation error, including an unknown function or variable, gives NaN instead
    // of an exception.
    try
    {
      return new Evaluator(mathExpression, values).parse();
    }
    catch(Exception e)
    {
      return Double.NaN;
    }
  }

  /**
   * Value of the derived graph in one data packet (its source graphs' data indexes set from the
   * graph names); stats get it as value, min, max with count 1.
   */
  public double genSampleDataForDerived(GraphNames graphNames, DerivedGraphInfo info, data packet, GraphStats stats, int currHour, boolean isExcludeOn, Map maintenanceTimeMap)
  {
    // One GraphStats is reused for every source; packet.getGraphStats fills it before each valueOf
    // call.
    GraphStats sourceStats = new GraphStats();
    ArrayList<Double> values = new ArrayList<Double>();
    for(int i = 0; i < info.getArrGraphsList().size(); i++)
    {
      GraphUniqueKeyDTO dto = info.getArrGraphsList().get(i);
      // When graphNames is given, each source's index, formula and type are updated before its
      // stats are read; with null the keys are used as they are.
      if(graphNames != null)
        graphNames.updateRTGGraphIndexFormulaAndType(dto);
      packet.getGraphStats(dto, sourceStats);
      values.add(valueOf(sourceStats, info.getDerivedGraphType().get(i)));
    }
    double value = evaluate(info.getMathExpression(), values);
    // The variable values of this sample replace the previous ones, in source order.
    info.getArrExpressionVarValue().clear();
    info.getArrExpressionVarValue().addAll(values);
    info.setLastDerivedSampleData(value);
    if(stats != null)
    {
      stats.reset();
      stats.setGraphValue(value);
      stats.setAvgData(value);
      stats.setMinData(value);
      stats.setMaxData(value);
      stats.setLastSample(value);
      // A usable value gets count 1; an empty or NaN result gets count 0.
      stats.setCount(TimeBasedDataUtils.isEmptyORNaNSample(value) ? 0 : 1);
    }
    return value;
  }

  /** Computes the samples of the derived graph from the time based data's source graph samples. */
  private void computeSamples(DerivedGraphInfo info)
  {
    if(timeBasedTestRunData == null)
      return;
    // One derived sample is made per data item. A source that is missing, or has fewer samples,
    // gives an unset GraphStats at that index, which valueOf turns into NaN if its count is 0.
    int n = timeBasedTestRunData.getDataItemCount();
    double[] samples = new double[n];
    long[] counts = new long[n];
    double min = Double.NaN, max = Double.NaN, last = Double.NaN;
    for(int s = 0; s < n; s++)
    {
      ArrayList<Double> values = new ArrayList<Double>();
      for(int i = 0; i < info.getArrGraphsList().size(); i++)
      {
        TimeBasedDTO dto = timeBasedTestRunData.getTimeBasedDTO(info.getArrGraphsList().get(i));
        GraphStats stats = new GraphStats();
        if(dto != null && s < dto.getArrGraphSamplesData().length)
        {
          stats.setGraphValue(dto.getArrGraphSamplesData()[s]);
          stats.setMinData(dto.getArrMinData()[s]);
          stats.setMaxData(dto.getArrMaxData()[s]);
          stats.setCount(dto.getArrCountData()[s]);
        }
        values.add(valueOf(stats, info.getDerivedGraphType().get(i)));
      }
      // Division by zero and functions over no usable values give NaN, and that sample then gets
      // count 0.
      samples[s] = evaluate(info.getMathExpression(), values);
      counts[s] = TimeBasedDataUtils.isEmptyORNaNSample(samples[s]) ? 0 : 1;
      // min, max and last cover only usable samples: {NaN, 4, 2} gives min 2, max 4 and last 2,
      // while all-NaN samples leave all three NaN.
      if(counts[s] > 0)
      {
        last = samples[s];
        min = Double.isNaN(min) ? last : Math.min(min, last);
        max = Double.isNaN(max) ? last : Math.max(max, last);
      }
    }
    info.setArrDerivedSampleData(samples);
    info.setArrDerivedCountData(counts);
    info.setDerivedSampleCount(n);
    info.setLastDerivedSampleData(last);
    info.setLastDerivedMinData(min);
    info.setLastDerivedMaxData(max);
  }

  /** Adds (or replaces) a derived graph and computes its samples from the time based data. */
  public void genDerivedDataByTBTRD(String name, int derivedGraphNumber, String formula, String patternFormula, String pattern)
  {
    // Without time based data the graph is still stored, but graph names are null and no samples
    // are computed.
    GraphNames graphNames = timeBasedTestRunData == null ? null : timeBasedTestRunData.getGraphNamesObj();
    DerivedGraphInfo info = createDerivedGraphInfoObj(name, derivedGraphNumber, formula, graphNames);
    info.setPattern(pattern);
    info.setPatternFormula(patternFormula);
    computeSamples(info);
    updateDerivedGraphInfoObj(info);
  }

  /** Adds a derived graph with the source graphs given and computes its samples. */
  public void addDerivedGraphInfo(String name, int derivedGraphNumber, ArrayList graphList, String patternFormula, String pattern, Integer derivedGraphType, String formula, String addedFormula)
  {
    GraphNames graphNames = timeBasedTestRunData == null ? null : timeBasedTestRunData.getGraphNamesObj();
    // Sources and the math expression come from addedFormula when it is given, while the stored
    // formula is then set back to formula.
    DerivedGraphInfo info = createDerivedGraphInfoObj(name, derivedGraphNumber, addedFormula != null ? addedFormula : formula, graphNames);
    info.setDerivedGraphFormula(formula);
    info.setPattern(pattern);
    info.setPatternFormula(patternFormula);
    computeSamples(info);
    updateDerivedGraphInfoObj(info);
  }

  /** Puts the derived graph in place of the one with its number (or adds it). */
  public void updateDerivedGraphInfoObj(DerivedGraphInfo info)
  {
    // Lookup is by derived graph number: a new number appends to all four lists, and an existing
    // one replaces the entry at the same index, keeping the lists aligned.
    int idx = derivedGraphNumbers.indexOf(info.getDerivedGraphNumber());
    if(idx < 0)
    {
      arrDerivedGraphInfo.add(info);
      derivedGraphNumbers.add(info.getDerivedGraphNumber());
      derivedGraphFormula.add(info.getDerivedGraphFormula());
      arrDerivedGraphName.add(info.getDerivedGraphName());
    }
    else
    {
      // The number list needs no change because the number is the same.
      arrDerivedGraphInfo.set(idx, info);
      derivedGraphFormula.set(idx, info.getDerivedGraphFormula());
      arrDerivedGraphName.set(idx, info.getDerivedGraphName());
    }
  }

  /** Gives the derived graph a new formula (its math expression and sources) and recomputes it. */
  public void updateDerivedGraphInfoObj(DerivedGraphInfo info, String formula, String pattern, String patternFormula)
  {
    GraphNames graphNames = timeBasedTestRunData == null ? null : timeBasedTestRunData.getGraphNamesObj();
    // A new DerivedGraphInfo is built and recomputed instead of editing the given one, which after
    // this is no longer held in the lists.
    DerivedGraphInfo newInfo = createDerivedGraphInfoObj(info.getDerivedGraphName(), info.getDerivedGraphNumber(), formula, graphNames);
    newInfo.setPattern(pattern);
    newInfo.setPatternFormula(patternFormula);
    computeSamples(newInfo);
    updateDerivedGraphInfoObj(newInfo);
  }

  /** Takes the derived graphs of another time based data that this one lacks. */
  public void mergeDerivedGraphs(TimeBasedTestRunData other)
  {
    // The other processor's DerivedGraphInfo objects are added as they are, so both processors
    // then hold the same objects; numbers already present here keep this processor's graph.
    for(DerivedGraphInfo info : other.getDerivedDataProcessor().getArrDerivedGraphInfo())
      if(!derivedGraphNumbers.contains(info.getDerivedGraphNumber()))
        updateDerivedGraphInfoObj(info);
  }

  /** Makes the source graphs of the other's derived graphs active here and recomputes them. */
  public void updateTimeBasedWithDerivedAssociatedGraphs(TimeBasedTestRunData other)
  {
    if(timeBasedTestRunData == null)
      return;
    ArrayList<GraphUniqueKeyDTO> list = new ArrayList<GraphUniqueKeyDTO>();
    for(DerivedGraphInfo info : other.getDerivedDataProcessor().getArrDerivedGraphInfo())
      list.addAll(info.getArrGraphsList());
    // All source graphs of the other's derived graphs are activated here. Then every derived graph
    // of this processor, not the other's, is recomputed with the new data.
    timeBasedTestRunData.addAndActivateNewGraphDTO(list);
    for(DerivedGraphInfo info : arrDerivedGraphInfo)
      computeSamples(info);
  }

  public DerivedGraphInfo getDerivedGraphInfoByDerivedGraphNumber(int derivedGraphNumber)
  {
    // An unknown number gives null.
    int idx = derivedGraphNumbers.indexOf(derivedGraphNumber);
    return idx < 0 ? null : arrDerivedGraphInfo.get(idx);
  }

  /** Statistics of the derived graph's samples into stats; false if there is no such graph. */
  public boolean getDerivedGraphStats(int derivedGraphNumber, GraphStats stats)
  {
    DerivedGraphInfo info = getDerivedGraphInfoByDerivedGraphNumber(derivedGraphNumber);
    if(info == null)
      return false;
    TimeBasedDTO dto = new TimeBasedDTO();
    // A derived graph has one value per sample, so the sample array also serves as min and max.
    // Each sum of squares is the sample squared, so 3 gives 9.
    dto.setArrGraphSamplesData(info.getArrDerivedSampleData());
    dto.setArrMinData(info.getArrDerivedSampleData());
    dto.setArrMaxData(info.getArrDerivedSampleData());
    dto.setArrCountData(info.getArrDerivedCountData());
    double[] sumSqr = new double[info.getArrDerivedSampleData().length];
    for(int i = 0; i < sumSqr.length; i++)
      sumSqr[i] = info.getArrDerivedSampleData()[i] * info.getArrDerivedSampleData()[i];
    dto.setArrSumSqrData(sumSqr);
    // Statistics come from TimeBasedDataUtils.getGraphStats over all samples and are then copied
    // field by field into the caller's stats.
    GraphStats result = TimeBasedDataUtils.getGraphStats(dto, sumSqr.length);
    stats.setGraphName(info.getDerivedGraphName());
    stats.setGraphValue(result.getGraphValue());
    stats.setAvgData(result.getAvgData());
    stats.setMinData(result.getMinData());
    stats.setMaxData(result.getMaxData());
    stats.setCount(result.getCount());
    stats.setStdDev(result.getStdDev());
    stats.setSumSquare(result.getSumSquare());
    stats.setLastSample(result.getLastSample());
    return true;
  }

  public ArrayList<DerivedGraphInfo> getArrDerivedGraphInfo()
  {
    return arrDerivedGraphInfo;
  }

  /**
   * These setters replace a list whole; the caller must keep the four lists the same length and
   * order.
   */
  public void setDerivedGraphInfo(ArrayList<DerivedGraphInfo> arrDerivedGraphInfo)
  {
    this.arrDerivedGraphInfo = arrDerivedGraphInfo;
  }

  public ArrayList<Integer> getDerivedGraphNumbers()
  {
    return derivedGraphNumbers;
  }

  public void setDerivedGraphNumbers(ArrayList<Integer> derivedGraphNumbers)
  {
    this.derivedGraphNumbers = derivedGraphNumbers;
  }

  public ArrayList<String> getDerivedGraphFormula()
  {
    return derivedGraphFormula;
  }

  public void setDerivedGraphFormula(ArrayList<String> derivedGraphFormula)
  {
    this.derivedGraphFormula = derivedGraphFormula;
  }

  public ArrayList<String> getArrDerivedGraphName()
  {
    return arrDerivedGraphName;
  }

  public void setArrDerivedGraphName(ArrayList<String> arrDerivedGraphName)
  {
    this.arrDerivedGraphName = arrDerivedGraphName;
  }

  /** Recursive descent evaluator of a math expression over variables v0, v1, ... */
  private static class Evaluator
  {
    private final String s;
    private final ArrayList<Double> values;
    /**
     * Read position shared by all parsing methods, advanced as characters are consumed.
     */
    private int pos = 0;

    Evaluator(String s, ArrayList<Double> values)
    {
      // Spaces are removed so numbers, names and operators can be read without skipping
      // whitespace.
      this.s = s.replace(" ", "");
      this.values = values;
    }

    double parse()
    {
      // expr is terms joined by + or -, and term is factors joined by * or /. A factor is a unary
      // minus, a parenthesised expr, a number, a variable or a function call. Evaluation runs left
      // to right, so "8-2-1" is 5.
      double v = expr();
      // Leftover text, such as the extra ")" in "v0)", makes the whole expression fail.
      if(pos != s.length())
        throw new IllegalArgumentException("Unexpected '" + s.charAt(pos) + "' at " + pos);
      return v;
    }

    private double expr()
    {
      double v = term();
      while(pos < s.length() && (s.charAt(pos) == '+' || s.charAt(pos) == '-'))
        v = s.charAt(pos++) == '+' ? v + term() : v - term();
      return v;
    }

    private double term()
    {
      double v = factor();
      while(pos < s.length() && (s.charAt(pos) == '*' || s.charAt(pos) == '/'))
      {
        if(s.charAt(pos++) == '*')
          v = v * factor();
        else
        {
          double d = factor();
          // Dividing by zero gives NaN rather than infinity.
          v = d == 0 ? Double.NaN : v / d;
        }
      }
      return v;
    }

    private ArrayList<Double> args()
    {
      ArrayList<Double> list = new ArrayList<Double>();
      // Skips "(", reads comma-separated expressions up to ")" and skips that too; "f()" gives an
      // empty list.
      pos++;
      if(s.charAt(pos) != ')')
      {
        list.add(expr());
        while(s.charAt(pos) == ',')
        {
          pos++;
          list.add(expr());
        }
      }
      pos++;
      return list;
    }

    private double factor()
    {
      char c = s.charAt(pos);
      // Unary minus binds to one factor, so "-v0*2" is (-v0)*2.
      if(c == '-')
      {
        pos++;
        return -factor();
      }
      if(c == '(')
      {
        pos++;
        double v = expr();
        // Skips the closing ")" after the inner expression.
        pos++;
        return v;
      }
      int start = pos;
      // A number is a run of digits and dots, such as "2.5".
      if(Character.isDigit(c) || c == '.')
      {
        while(pos < s.length() && (Character.isDigit(s.charAt(pos)) || s.charAt(pos) == '.'))
          pos++;
        return Double.parseDouble(s.substring(start, pos));
      }
      // Otherwise a name of letters, digits and underscores is read. Followed by "(" it is a
      // function; otherwise it must be a variable v<index>.
      while(pos < s.length() && (Character.isLetterOrDigit(s.charAt(pos)) || s.charAt(pos) == '_'))
        pos++;
      String name = s.substring(start, pos);
      if(pos < s.length() && s.charAt(pos) == '(')
      {
        ArrayList<Double> list = args();
        String fun = name.toUpperCase();
        // A DERIVED_ALLINSTANCES prefix is dropped before the function name is matched.
        if(fun.startsWith(DerivedGraphInfo.DERIVED_ALLINSTANCES))
          fun = fun.substring(DerivedGraphInfo.DERIVED_ALLINSTANCES.length());
        double sum = 0, min = Double.NaN, max = Double.NaN;
        int n = 0;
        // NaN arguments are skipped. With {NaN, 2, 5}, the sum is 7, the average 3.5, MIN 2, MAX 5
        // and COUNT 2. With no usable argument, the sum is 0, COUNT is 0 and the others are NaN.
        for(double d : list)
        {
          if(Double.isNaN(d))
            continue;
          sum += d;
          n++;
          min = Double.isNaN(min) ? d : Math.min(min, d);
          max = Double.isNaN(max) ? d : Math.max(max, d);
        }
        // The sum name must match exactly, while any name starting with the average name counts as
        // an average.
        if(fun.equals(DerivedGraphInfo.DERIVED_SUM_NAME))
          return sum;
        if(fun.startsWith(DerivedGraphInfo.DERIVED_AVG_NAME))
          return n == 0 ? Double.NaN : sum / n;
        if(fun.equals("MIN"))
          return min;
        if(fun.equals("MAX"))
          return max;
        if(fun.equals("COUNT"))
          return n;
        throw new IllegalArgumentException("Unknown function " + name);
      }
      // "v3" reads the fourth value; an index past the list throws, which evaluate turns into NaN.
      if(name.startsWith("v"))
        return values.get(Integer.parseInt(name.substring(1)));
      // Names that are neither functions nor variables are errors.
      throw new IllegalArgumentException("Unknown name " + name);
    }
  }
}
