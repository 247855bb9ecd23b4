package pac1.Bean.KPI.dto;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A graph shown under one display name in the transaction view, with the tier patterns mapped to
 * it; isBTTier tells that its tiers belong to a transaction stats group.
 */
public class MappedGraphsInfo implements Serializable
{
  private static final long serialVersionUID = 1L;

  private String displayName;
  private ArrayList<MappedTierInfo> listMappedTierInfo = new ArrayList<MappedTierInfo>();
  private boolean isBTTier = false;

  public String getDisplayName()
  {
    return displayName;
  }

  public void setDisplayName(String displayName)
  {
    this.displayName = displayName;
  }

  public ArrayList<MappedTierInfo> getListMappedTierInfo()
  {
    return listMappedTierInfo;
  }

  public void setListMappedTierInfo(ArrayList<MappedTierInfo> listMappedTierInfo)
  {
    this.listMappedTierInfo = listMappedTierInfo;
  }

  public boolean getIsBTTier()
  {
    return isBTTier;
  }

  public void setIsBTTier(boolean isBTTier)
  {
    this.isBTTier = isBTTier;
  }
}
