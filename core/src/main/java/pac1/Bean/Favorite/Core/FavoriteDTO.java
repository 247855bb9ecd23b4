package pac1.Bean.Favorite.Core;

import java.io.Serializable;

/**
 * A favorite: a saved dashboard view, with its common settings, its panels and its merge groups.
 * The server keeps each as a serialized object in a .fav file under webapps/.favorites.
 */
public class FavoriteDTO implements Serializable
{
  private static final long serialVersionUID = -3062410437981725524L;

  private String favoriteName = "";
  private CommonInfo commonInfo = null;
  private PanelInfo[] arrPanelInfo = null;
  private MergeInfo[] arrMergeInfo = null;

  public String getFavoriteName() { return favoriteName; }
  public void setFavoriteName(String favoriteName) { this.favoriteName = favoriteName; }
  public CommonInfo getCommonInfo() { return commonInfo; }
  public void setCommonInfo(CommonInfo commonInfo) { this.commonInfo = commonInfo; }
  public PanelInfo[] getArrPanelInfo() { return arrPanelInfo; }
  public void setArrPanelInfo(PanelInfo[] arrPanelInfo) { this.arrPanelInfo = arrPanelInfo; }
  public MergeInfo[] getArrMergeInfo() { return arrMergeInfo; }
  public void setArrMergeInfo(MergeInfo[] arrMergeInfo) { this.arrMergeInfo = arrMergeInfo; }

  public String toString()
  {
    return "favoriteName = " + favoriteName + ", commonInfo = [" + commonInfo + "], panels = " + (arrPanelInfo == null ? 0 : arrPanelInfo.length) + ", mergeGroups = " + (arrMergeInfo == null ? 0 : arrMergeInfo.length);
  }
}
