/*
 * Value-style key pairing a GGV string with a byte stat type, with equals and hashCode over both
 * fields so instances can serve as keys in hash maps and sets.
 */
package com.dorrerio.gui.server.webdashboard.dto;

public class GraphScaleDTO
{
  private String GGV = null;
  private byte graphStatType = 0;
  
  /**
   * Sets both fields in one call, with the same effect as calling the two setters.
   */
  public void setAllArgs(String ggv, byte graphStatType)
  {
    this.GGV = ggv;
    this.graphStatType = graphStatType;
  }

  /**
   * @return the GGV
   */
  public String getGGV() {
    return GGV;
  }

  /**
   * @param GGV the GGV to set
   */
  public void setGGV(String GGV) {
    this.GGV = GGV;
  }

  /**
   * @return the graphStatType
   */
  public byte getGraphStatType() {
    return graphStatType;
  }

  /**
   * @param graphStatType the graphStatType to set
   */
  public void setGraphStatType(byte graphStatType) {
    this.graphStatType = graphStatType;
  }
  
  
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    result = prime * result + ((GGV == null) ? 0 : GGV.hashCode());
    // The byte is added as its numeric value; for example, a null GGV with type 2 gives
    // 31*(31*1+0)+2 = 963.
    result = prime * result + ((graphStatType) );
    return result;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    if (getClass() != obj.getClass())
      return false;
    GraphScaleDTO other = (GraphScaleDTO) obj;
    // A null GGV equals only another null GGV. Changing either field on an object already stored
    // in a hash set or map changes its hash and strands the entry.
    if (GGV == null) {
      if (other.GGV != null)
        return false;
    } else if (!GGV.equals(other.GGV))
      return false;
    if (graphStatType != (other.graphStatType) )
      return false;
    return true;
  }

  @Override
  public String toString() {
    return "GraphScaleDTO [GGV=" + GGV + ", graphStatType=" + graphStatType+ "]";
  }
  
}
