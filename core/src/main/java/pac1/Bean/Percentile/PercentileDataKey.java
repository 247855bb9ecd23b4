/*
 * Identifies one entry of the percentile map by the graph type, the time window key and the
 * generator. It also uses either the derived formula or the graph key, depending on the derived
 * flag. equals and hashCode read the same fields in the same way, so a key built again from the
 * same values finds the stored entry.
 */
package pac1.Bean.Percentile;

import java.io.Serializable;

import pac1.Bean.GraphUniqueKeyDTO;

/**
 * Key of the percentile data of one graph (or derived graph formula) for one time window
 * (dataKey, the key of a TestRunDataType) and one generator ("CONTROLLER" for the test run
 * itself). graphType is 0 for the percentile graph and 1 for the slab count graph.
 */
public class PercentileDataKey implements Serializable
{
  private static final long serialVersionUID = 1L;

  private int graphType;
  private String dataKey;
  private GraphUniqueKeyDTO graphUniqueKeyDTO;
  private String derivedFormula;
  private boolean derived;
  private String genName;

  public PercentileDataKey(int graphType, String dataKey, GraphUniqueKeyDTO graphUniqueKeyDTO, String derivedFormula, boolean derived, String genName)
  {
    this.graphType = graphType;
    this.dataKey = dataKey;
    this.graphUniqueKeyDTO = graphUniqueKeyDTO;
    this.derivedFormula = derivedFormula;
    this.derived = derived;
    this.genName = genName;
  }

  public int getGraphType()
  {
    return graphType;
  }

  public String getDataKey()
  {
    return dataKey;
  }

  /**
   * dataKey takes part in the hash, so changing it on a key already in a HashMap leaves that entry
   * unreachable under either value.
   */
  public void setDataKey(String dataKey)
  {
    this.dataKey = dataKey;
  }

  public GraphUniqueKeyDTO getGraphUniqueKeyDTO()
  {
    return graphUniqueKeyDTO;
  }

  public String getDerivedFormula()
  {
    return derivedFormula;
  }

  public boolean isDerived()
  {
    return derived;
  }

  public String getGenName()
  {
    return genName;
  }

  /**
   * Null-safe equality: two nulls are equal, and a null and a value are not.
   */
  private static boolean same(Object a, Object b)
  {
    return a == null ? b == null : a.equals(b);
  }

  public boolean equals(Object obj)
  {
    if(!(obj instanceof PercentileDataKey))
      return false;
    PercentileDataKey other = (PercentileDataKey)obj;
    if(graphType != other.graphType || derived != other.derived || !same(dataKey, other.dataKey) || !same(genName, other.genName))
      return false;
    // Only the field that the derived flag selects is compared, so keys that differ just in the
    // other one count as equal.
    return derived ? same(derivedFormula, other.derivedFormula) : same(graphUniqueKeyDTO, other.graphUniqueKeyDTO);
  }

  public int hashCode()
  {
    // Must stay in step with equals: any field added to one has to be added to the other.
    int hash = 31 * graphType + (dataKey == null ? 0 : dataKey.hashCode());
    hash = 31 * hash + (genName == null ? 0 : genName.hashCode());
    if(derived)
      return 31 * hash + (derivedFormula == null ? 0 : derivedFormula.hashCode());
    return 31 * hash + (graphUniqueKeyDTO == null ? 0 : graphUniqueKeyDTO.hashCode());
  }

  public String toString()
  {
    return "PercentileDataKey [graphType=" + graphType + ", dataKey=" + dataKey + ", graph=" + (derived ? derivedFormula : graphUniqueKeyDTO) + ", genName=" + genName + "]";
  }
}
