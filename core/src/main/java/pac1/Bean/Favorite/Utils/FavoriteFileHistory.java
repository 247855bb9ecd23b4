/*
 * Holds what the favorite list shows for one saved favorite: its name, description, last editor
 * and modification time, all as text, plus the favorite itself only when it was just loaded.
 */
package pac1.Bean.Favorite.Utils;

import java.io.Serializable;

import pac1.Bean.Favorite.Core.FavoriteDTO;

/**
 * What the favorite list shows of a saved favorite: its name, description, who changed it last and
 * when; with the favorite itself when it was just loaded.
 */
public class FavoriteFileHistory implements Serializable
{
  private static final long serialVersionUID = 4904838931474063725L;

  /**
   * The four text fields start empty rather than null, so toString prints empty values until a
   * setter stores null.
   */
  private String favoriteName = "";
  private String favoriteDesc = "";
  private String updatedUser = "";
  private String modifiedDate = "";
  /**
   * Stays null unless the caller sets the loaded favorite; toString leaves it out, so logging an
   * entry never prints the whole favorite.
   */
  private FavoriteDTO favoriteDTO = null;

  public String getFavoriteName() { return favoriteName; }
  public void setFavoriteName(String favoriteName) { this.favoriteName = favoriteName; }
  public String getFavoriteDesc() { return favoriteDesc; }
  public void setFavoriteDesc(String favoriteDesc) { this.favoriteDesc = favoriteDesc; }
  public String getUpdatedUser() { return updatedUser; }
  public void setUpdatedUser(String updatedUser) { this.updatedUser = updatedUser; }
  public String getModifiedDate() { return modifiedDate; }
  public void setModifiedDate(String modifiedDate) { this.modifiedDate = modifiedDate; }
  public FavoriteDTO getFavoriteDTO() { return favoriteDTO; }
  public void setFavoriteDTO(FavoriteDTO favoriteDTO) { this.favoriteDTO = favoriteDTO; }

  public String toString()
  {
    return "favoriteName = " + favoriteName + ", favoriteDesc = " + favoriteDesc + ", updatedUser = " + updatedUser + ", modifiedDate = " + modifiedDate;
  }
}
