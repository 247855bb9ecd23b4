/*
 * Builds a new blank favorite on each call from fixed values: one panel over the whole scenario
 * with no graphs, and no merge groups. Only the debug level comes from the caller.
 */
package pac1.Bean.Favorite.DAO;

import pac1.Bean.Favorite.Core.CommonInfo;
import pac1.Bean.Favorite.Core.FavoriteDTO;
import pac1.Bean.Favorite.Core.MergeInfo;
import pac1.Bean.Favorite.Core.PanelGraphInfo;
import pac1.Bean.Favorite.Core.PanelInfo;

/**
 * The blank favorite used when no saved favorite can be loaded: one panel, no graphs.
 */
public class DefaultFavorite
{
  public static FavoriteDTO getDefaultFavorite(byte debugLevel)
  {
    CommonInfo commonInfo = new CommonInfo();
    // Profile mode 0, no user, one visible panel in a one-by-one grid, no derived graphs or merge
    // groups, bread crumbs level 5, detail panel off and test run phase 0.
    commonInfo.setAllArgs(debugLevel, (byte) 0, "", "blank favorite", (byte) 1, (byte) 1, (byte) 1, (short) 0, (short) 0, 5, false, (byte) 0);

    PanelInfo panelInfo = new PanelInfo();
    // Scaling 0, scaling by selected graph 1, "Auto" resolution, the "WholeScenario" data key and
    // zero graphs. The graph array is empty rather than null, so its length reads as 0.
    panelInfo.setAllArgs("Panel 1", "Elapsed", (byte) 0, (byte) 1, "Auto", "WholeScenario", 0, (byte) 0, new PanelGraphInfo[0], null);

    FavoriteDTO favoriteDTO = new FavoriteDTO();
    favoriteDTO.setFavoriteName("default");
    favoriteDTO.setCommonInfo(commonInfo);
    favoriteDTO.setArrPanelInfo(new PanelInfo[] {panelInfo});
    favoriteDTO.setArrMergeInfo(new MergeInfo[0]);
    return favoriteDTO;
  }
}
