/*
 * Carries a data request's derived graphs between client and server. The data travels as arrays
 * that are set and read whole, plus three lists that callers fill through their getters. Arrays
 * stay null until set, and clone gives an object whose lists can be changed independently.
 */
package pac1.Bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The derived graphs asked for with a data request: per derived graph its number, name, formula
 * (and group), and for pattern based derived graphs the pattern and its formula. Filled on the
 * server with each derived graph's source graphs, types and added formulas.
 */
public class DerivedDataDTO implements Serializable, Cloneable
{
  private static final long serialVersionUID = 1L;

  /**
   * Arrays are stored and returned by reference without copying, so changes made through a getter,
   * or to an array passed to a setter, show in this object.
   */
  private int[] arrDerivedGraphNumber = null;
  private String[] arrDerivedGraphName = null;
  private String[] arrDerivedGraphFormula = null;
  private String[] arrDerivedGrouphName = null;
  private int[] arrDerivedGroupId = null;
  private int[] arrDerivedGraphId = null;
  private String[] arrPattern = null;
  private String[] arrPatternFormula = null;
  private String[] arrUniqueDerivedKey = null;
  /**
   * Raw lists with no setter: they are filled in place through the getters, and their element
   * types depend on the code that fills them.
   */
  private ArrayList derivedGraphList = new ArrayList();
  private ArrayList derivedGraphTypeList = new ArrayList();
  private ArrayList derivedGraphAddedformulaList = new ArrayList();

  public DerivedDataDTO()
  {
  }

  public int[] getArrDerivedGraphNumber()
  {
    return arrDerivedGraphNumber;
  }

  public void setArrDerivedGraphNumber(int[] arrDerivedGraphNumber)
  {
    this.arrDerivedGraphNumber = arrDerivedGraphNumber;
  }

  public String[] getArrDerivedGraphName()
  {
    return arrDerivedGraphName;
  }

  public void setArrDerivedGraphName(String[] arrDerivedGraphName)
  {
    this.arrDerivedGraphName = arrDerivedGraphName;
  }

  public String[] getArrDerivedGraphFormula()
  {
    return arrDerivedGraphFormula;
  }

  public void setArrDerivedGraphFormula(String[] arrDerivedGraphFormula)
  {
    this.arrDerivedGraphFormula = arrDerivedGraphFormula;
  }

  public String[] getArrDerivedGrouphName()
  {
    return arrDerivedGrouphName;
  }

  public void setArrDerivedGrouphName(String[] arrDerivedGrouphName)
  {
    this.arrDerivedGrouphName = arrDerivedGrouphName;
  }

  public int[] getArrDerivedGroupId()
  {
    return arrDerivedGroupId;
  }

  public void setArrDerivedGroupId(int[] arrDerivedGroupId)
  {
    this.arrDerivedGroupId = arrDerivedGroupId;
  }

  public int[] getArrDerivedGraphId()
  {
    return arrDerivedGraphId;
  }

  public void setArrDerivedGraphId(int[] arrDerivedGraphId)
  {
    this.arrDerivedGraphId = arrDerivedGraphId;
  }

  public String[] getArrPattern()
  {
    return arrPattern;
  }

  public void setArrPattern(String[] arrPattern)
  {
    this.arrPattern = arrPattern;
  }

  public String[] getArrPatternFormula()
  {
    return arrPatternFormula;
  }

  public void setArrPatternFormula(String[] arrPatternFormula)
  {
    this.arrPatternFormula = arrPatternFormula;
  }

  public String[] getArrUniqueDerivedKey()
  {
    return arrUniqueDerivedKey;
  }

  public void setArrUniqueDerivedKey(String[] arrUniqueDerivedKey)
  {
    this.arrUniqueDerivedKey = arrUniqueDerivedKey;
  }

  public ArrayList getDerivedGraphList()
  {
    return derivedGraphList;
  }

  public ArrayList getDerivedGraphTypeList()
  {
    return derivedGraphTypeList;
  }

  public ArrayList getDerivedGraphAddedformulaList()
  {
    return derivedGraphAddedformulaList;
  }

  public DerivedDataDTO clone()
  {
    try
    {
      // super.clone copies the fields as they are, so the arrays stay shared between the two
      // objects; only the three lists are replaced.
      DerivedDataDTO obj = (DerivedDataDTO)super.clone();
      // The new lists hold the same elements, so adding or removing in one object does not affect
      // the other, but changing a shared element does.
      obj.derivedGraphList = new ArrayList(derivedGraphList);
      obj.derivedGraphTypeList = new ArrayList(derivedGraphTypeList);
      obj.derivedGraphAddedformulaList = new ArrayList(derivedGraphAddedformulaList);
      return obj;
    }
    catch(CloneNotSupportedException e)
    {
      // Not reached in practice because this class implements Cloneable; callers would get null if
      // it were.
      return null;
    }
  }

  /**
   * Writes the toString text through Log.debugLogAlways.
   */
  public void logData()
  {
    Log.debugLogAlways("DerivedDataDTO", "logData", "", "", toString());
  }

  public String toString()
  {
    // Only numbers, names and formulas are shown; Arrays.toString prints "null" for unset arrays.
    return "DerivedDataDTO [numbers=" + java.util.Arrays.toString(arrDerivedGraphNumber) + ", names=" + java.util.Arrays.toString(arrDerivedGraphName) + ", formulas=" + java.util.Arrays.toString(arrDerivedGraphFormula) + "]";
  }
}
