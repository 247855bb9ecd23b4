/*
 * Travels as a request and comes back as its answer. The constructor fixes the request fields, and
 * among them only the favorite name can be changed later. The answer fields start null and are
 * filled through their setters: the favorite, the default favorite and, when history is asked for,
 * the list of saved favorites.
 */
package pac1.Bean.Favorite.DAO;

import java.io.Serializable;
import java.util.TreeMap;

import pac1.Bean.Favorite.Core.FavoriteDTO;
import pac1.Bean.Favorite.Utils.FavoriteFileHistory;

/**
 * Request for a saved favorite (relative folder and name) and its answer: the favorite (null when
 * it does not exist), the default favorite, and, when asked for, the list of all saved favorites
 * (relative path and name -> FavoriteFileHistory).
 */
public class FavoriteData implements Serializable
{
  private static final long serialVersionUID = -8966360143018851240L;

  private byte debugLevel = 0;
  private byte profileMode = 0;
  private String relativePath = "";
  private String favoriteName = "";
  /**
   * Defaults to true, but the only constructor always sets it from its argument.
   */
  private boolean historyRequired = true;

  /**
   * Stays null in the answer when the favorite does not exist; defaultFavoriteDTO is carried
   * separately for that case.
   */
  private FavoriteDTO favoriteDTO = null;
  private FavoriteDTO defaultFavoriteDTO = null;
  /**
   * A TreeMap, so the saved favorites come back ordered by their relative path and name string.
   */
  private TreeMap<String, FavoriteFileHistory> favHistoryMap = null;

  public FavoriteData(byte debugLevel, byte profileMode, String relativePath, String favoriteName, boolean historyRequired)
  {
    this.debugLevel = debugLevel;
    this.profileMode = profileMode;
    this.relativePath = relativePath;
    this.favoriteName = favoriteName;
    this.historyRequired = historyRequired;
  }

  public byte getDebugLevel() { return debugLevel; }
  public byte getProfileMode() { return profileMode; }
  public String getRelativePath() { return relativePath; }
  public String getFavoriteName() { return favoriteName; }
  /**
   * The only request field with a setter, so the favorite name can be changed after construction.
   */
  public void setFavoriteName(String favoriteName) { this.favoriteName = favoriteName; }
  public boolean isHistoryRequired() { return historyRequired; }
  public FavoriteDTO getFavoriteDTO() { return favoriteDTO; }
  public void setFavoriteDTO(FavoriteDTO favoriteDTO) { this.favoriteDTO = favoriteDTO; }
  public FavoriteDTO getDefaultFavoriteDTO() { return defaultFavoriteDTO; }
  public void setDefaultFavoriteDTO(FavoriteDTO defaultFavoriteDTO) { this.defaultFavoriteDTO = defaultFavoriteDTO; }
  public TreeMap<String, FavoriteFileHistory> getFavHistoryMap() { return favHistoryMap; }
  public void setFavHistoryMap(TreeMap<String, FavoriteFileHistory> favHistoryMap) { this.favHistoryMap = favHistoryMap; }

  public String toString()
  {
    // Counts the saved favorites as 0 when the map was never filled, so it does not fail on a null
    // map.
    return "FavoriteData [relativePath = " + relativePath + ", favoriteName = " + favoriteName + ", favoriteDTO = " + favoriteDTO + ", favorites = " + (favHistoryMap == null ? 0 : favHistoryMap.size()) + "]";
  }
}
