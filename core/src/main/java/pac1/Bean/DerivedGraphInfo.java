/*
 * Holds one derived graph's definition and its computed output as a plain serializable bean: name,
 * number, formula, math expression, pattern strings, group and graph ids, source graph keys,
 * expression variables with their values, and the per-sample value and count arrays with the last
 * sample, min and max. The class has no logic beyond getters and setters. Each getter of a list or
 * array returns the field itself, so a caller that fills or changes it changes this object's
 * state. Nothing here keeps the arrays, the lists and derivedSampleCount consistent with one
 * another; whoever fills them must do so.
 */
package pac1.Bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A derived graph: a formula over other graphs (see DerivedDataProcessor), its source graphs (with
 * which of their values each one takes: value, min, max, count or sum of values) and its samples.
 */
public class DerivedGraphInfo implements Serializable
{
  /**
   * Serialized instances are checked against this value, and it stays 1 whatever fields change, so
   * an incompatible field change does not show up as a version mismatch.
   */
  private static final long serialVersionUID = 1L;

  // prefixes of a source graph's group in a formula, e.g. {count_102}{1}[Login]
  public static final String DERIVED_COUNT_NAME = "count";
  public static final String DERIVED_SUM_COUNT_NAME = "sum_count";
  public static final String DERIVED_MIN_NAME = "min";
  public static final String DERIVED_MAX_NAME = "max";
  // functions over the vectors of a graph
  public static final String DERIVED_SUM_NAME = "SUM";
  public static final String DERIVED_AVG_NAME = "AVG";
  public static final String DERIVED_AVG_NORMAL_NAME = "AVG_NORMAL";
  public static final String DERIVED_ALLINSTANCES = "ALLINSTANCES_";

  // which value of a source graph is taken
  public static final int DERIVED_NORMAL_TYPE_GRAPH = 0;
  public static final int DERIVED_MIN_TYPE_GRAPH = 1;
  public static final int DERIVED_MAX_TYPE_GRAPH = 2;
  public static final int DERIVED_COUNT_TYPE_GRAPH = 3;
  public static final int DERIVED_SUM_COUNT_TYPE_GRAPH = 4;

  private String derivedGraphName = null;
  /**
   * The value stays -1 here, and in groupId and graphId, until a setter is called.
   */
  private int derivedGraphNumber = -1;
  private String derivedGraphFormula = null;
  private String mathExpression = null;
  private String pattern = null;
  private String patternFormula = null;
  private int groupId = -1;
  private int graphId = -1;
  private ArrayList<GraphUniqueKeyDTO> arrGraphsList = new ArrayList<GraphUniqueKeyDTO>();
  private ArrayList<Integer> derivedGraphType = new ArrayList<Integer>();
  /**
   * This list and the list of values below have no setters, so they can only be filled in place
   * through their getters.
   */
  private ArrayList<String> arrExpressionVar = new ArrayList<String>();
  private ArrayList<Double> arrExpressionVarValue = new ArrayList<Double>();
  /**
   * Both arrays stay empty when the no-argument constructor is used; only the sized constructor
   * allocates them.
   */
  private double[] arrDerivedSampleData = new double[0];
  private long[] arrDerivedCountData = new long[0];
  /**
   * The last sample, min and max stay NaN until set, so a reader can tell "never computed" apart
   * from a computed 0.
   */
  private double lastDerivedSampleData = Double.NaN;
  private double lastDerivedMinData = Double.NaN;
  private double lastDerivedMaxData = Double.NaN;
  private int derivedSampleCount = 0;
  private String uniqueVal = null;

  public DerivedGraphInfo()
  {
  }

  /** With room for the samples. */
  public DerivedGraphInfo(int numSamples)
  {
    // A negative count is clamped to 0 so the allocation never throws; for example, -5 gives empty
    // arrays.
    arrDerivedSampleData = new double[Math.max(0, numSamples)];
    // Samples start as TimeBasedDataUtils.EMPTY_SAMPLE, while the counts keep Java's default of 0.
    java.util.Arrays.fill(arrDerivedSampleData, TimeBasedDataUtils.EMPTY_SAMPLE);
    arrDerivedCountData = new long[Math.max(0, numSamples)];
  }

  public String getDerivedGraphName()
  {
    return derivedGraphName;
  }

  public void setDerivedGraphName(String derivedGraphName)
  {
    this.derivedGraphName = derivedGraphName;
  }

  public int getDerivedGraphNumber()
  {
    return derivedGraphNumber;
  }

  public void setDerivedGraphNumber(int derivedGraphNumber)
  {
    this.derivedGraphNumber = derivedGraphNumber;
  }

  public String getDerivedGraphFormula()
  {
    return derivedGraphFormula;
  }

  public void setDerivedGraphFormula(String derivedGraphFormula)
  {
    this.derivedGraphFormula = derivedGraphFormula;
  }

  /** The formula with each source graph replaced by its variable (v0, v1, ...). */
  public String getMathExpression()
  {
    return mathExpression;
  }

  public void setMathExpression(String mathExpression)
  {
    this.mathExpression = mathExpression;
  }

  /** The evaluator of the math expression (this object evaluates it, see DerivedDataProcessor). */
  public String getMathEvaluator()
  {
    // Returns the same string as getMathExpression; the class has no separate evaluator field.
    return mathExpression;
  }

  public String getPattern()
  {
    return pattern;
  }

  public void setPattern(String pattern)
  {
    this.pattern = pattern;
  }

  public String getPatternFormula()
  {
    return patternFormula;
  }

  public void setPatternFormula(String patternFormula)
  {
    this.patternFormula = patternFormula;
  }

  public int getGroupId()
  {
    return groupId;
  }

  public void setGroupId(int groupId)
  {
    this.groupId = groupId;
  }

  public int getGraphId()
  {
    return graphId;
  }

  public void setGraphId(int graphId)
  {
    this.graphId = graphId;
  }

  public ArrayList<GraphUniqueKeyDTO> getArrGraphsList()
  {
    // The list itself is returned, and setArrGraphsList stores the given list by reference, so two
    // objects can end up sharing one list.
    return arrGraphsList;
  }

  public void setArrGraphsList(ArrayList<GraphUniqueKeyDTO> arrGraphsList)
  {
    this.arrGraphsList = arrGraphsList;
  }

  public ArrayList<Integer> getDerivedGraphType()
  {
    return derivedGraphType;
  }

  public void setDerivedGraphType(ArrayList<Integer> derivedGraphType)
  {
    this.derivedGraphType = derivedGraphType;
  }

  public ArrayList<String> getArrExpressionVar()
  {
    return arrExpressionVar;
  }

  public ArrayList<Double> getArrExpressionVarValue()
  {
    return arrExpressionVarValue;
  }

  public double[] getArrDerivedSampleData()
  {
    return arrDerivedSampleData;
  }

  public void setArrDerivedSampleData(double[] arrDerivedSampleData)
  {
    // Replaces the array without touching derivedSampleCount, which has its own setter.
    this.arrDerivedSampleData = arrDerivedSampleData;
  }

  public long[] getArrDerivedCountData()
  {
    return arrDerivedCountData;
  }

  public void setArrDerivedCountData(long[] arrDerivedCountData)
  {
    this.arrDerivedCountData = arrDerivedCountData;
  }

  public double getLastDerivedSampleData()
  {
    return lastDerivedSampleData;
  }

  public void setLastDerivedSampleData(double lastDerivedSampleData)
  {
    this.lastDerivedSampleData = lastDerivedSampleData;
  }

  public double getLastDerivedMinData()
  {
    return lastDerivedMinData;
  }

  public void setLastDerivedMinData(double lastDerivedMinData)
  {
    this.lastDerivedMinData = lastDerivedMinData;
  }

  public double getLastDerivedMaxData()
  {
    return lastDerivedMaxData;
  }

  public void setLastDerivedMaxData(double lastDerivedMaxData)
  {
    this.lastDerivedMaxData = lastDerivedMaxData;
  }

  public int getDerivedSampleCount()
  {
    return derivedSampleCount;
  }

  public void setDerivedSampleCount(int derivedSampleCount)
  {
    this.derivedSampleCount = derivedSampleCount;
  }

  /** Key that tells this derived graph apart among those of the same name (e.g. a tier's). */
  public String getUniqueVal()
  {
    return uniqueVal;
  }

  public void setUniqueVal(String uniqueVal)
  {
    this.uniqueVal = uniqueVal;
  }

  public String toString()
  {
    // Reports how many source graphs there are, not their keys; if the list was set to null, this
    // call throws NullPointerException.
    return "DerivedGraphInfo [number=" + derivedGraphNumber + ", name=" + derivedGraphName + ", formula=" + derivedGraphFormula + ", graphs=" + arrGraphsList.size() + ", samples=" + derivedSampleCount + "]";
  }
}
