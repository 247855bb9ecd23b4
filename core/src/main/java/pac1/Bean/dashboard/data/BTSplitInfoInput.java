/*
 * A plain serializable bean: a no-argument constructor and a getter and setter per field, with no
 * checks, so every field stays null until its setter is called.
 */
package pac1.Bean.dashboard.data;

import java.io.Serializable;
import java.util.LinkedHashMap;

/**
 * Which split of a business transaction a request asks for: its ggv, name, level and the store,
 * terminal and associate it is narrowed to, with the split's metadata.
 */
public class BTSplitInfoInput implements Serializable
{
  /**
   * Fixed version of the serialized form; changing it makes instances serialized under the old
   * value fail to deserialize.
   */
  private static final long serialVersionUID = 1L;

  private String gGV;
  private String btName;
  private String level;
  private String storeId;
  private String terminalId;
  private String associateId;
  /**
   * Keys keep the order they were inserted in, and each maps to an array of values. The getter
   * returns this same map, so a caller's changes to it show here.
   */
  private LinkedHashMap<String,String[]> hmMetaData;

  public BTSplitInfoInput()
  {
  }

  public String getgGV()
  {
    return gGV;
  }

  public void setgGV(String gGV)
  {
    this.gGV = gGV;
  }

  public String getBtName()
  {
    return btName;
  }

  public void setBtName(String btName)
  {
    this.btName = btName;
  }

  public String getLevel()
  {
    return level;
  }

  public void setLevel(String level)
  {
    this.level = level;
  }

  public String getStoreId()
  {
    return storeId;
  }

  public void setStoreId(String storeId)
  {
    this.storeId = storeId;
  }

  public String getTerminalId()
  {
    return terminalId;
  }

  public void setTerminalId(String terminalId)
  {
    this.terminalId = terminalId;
  }

  public String getAssociateId()
  {
    return associateId;
  }

  public void setAssociateId(String associateId)
  {
    this.associateId = associateId;
  }

  public LinkedHashMap<String,String[]> getHmMetaData()
  {
    return hmMetaData;
  }

  public void setHmMetaData(LinkedHashMap<String,String[]> hmMetaData)
  {
    this.hmMetaData = hmMetaData;
  }
}
