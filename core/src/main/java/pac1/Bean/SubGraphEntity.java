package pac1.Bean;

import java.io.Serializable;

/**
 * A derived graph made for a tier's graph: its derived graph number and the unique key by which
 * its DerivedGraphInfo is found in the time based data.
 */
public class SubGraphEntity implements Serializable
{
  private static final long serialVersionUID = 1L;

  private int derivedGraphNum;
  private String dervGraphKey;
  private String derivedFormula;

  public SubGraphEntity()
  {
  }

  public SubGraphEntity(int derivedGraphNum, String dervGraphKey, String derivedFormula)
  {
    this.derivedGraphNum = derivedGraphNum;
    this.dervGraphKey = dervGraphKey;
    this.derivedFormula = derivedFormula;
  }

  public int getDerivedGraphNum()
  {
    return derivedGraphNum;
  }

  public void setDerivedGraphNum(int derivedGraphNum)
  {
    this.derivedGraphNum = derivedGraphNum;
  }

  public String getDervGraphKey()
  {
    return dervGraphKey;
  }

  public void setDervGraphKey(String dervGraphKey)
  {
    this.dervGraphKey = dervGraphKey;
  }

  public String getDerivedFormula()
  {
    return derivedFormula;
  }

  public void setDerivedFormula(String derivedFormula)
  {
    this.derivedFormula = derivedFormula;
  }
}
