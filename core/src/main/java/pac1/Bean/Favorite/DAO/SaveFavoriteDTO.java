package pac1.Bean.Favorite.DAO;

import java.io.Serializable;

import pac1.Bean.Favorite.Core.FavoriteDTO;

/**
 * A change to the saved favorites. Operations: 0 save a new favorite, 4 save over an existing one
 * (favoriteDTO and newFavoriteNameWithPath); 1 copy and 2 rename (old and new name with path,
 * new description); 3 delete a favorite, 5 delete a folder (newFavoriteNameWithPath).
 * Paths are relative to the favorites folder ("dir/name"), or start with "webapps/.favorites/".
 */
public class SaveFavoriteDTO implements Serializable
{
  private static final long serialVersionUID = 6409186417826407153L;

  public static final byte SAVE_NEW = 0;
  public static final byte COPY = 1;
  public static final byte RENAME = 2;
  public static final byte DELETE = 3;
  public static final byte SAVE_UPDATE = 4;
  public static final byte DELETE_DIR = 5;

  private FavoriteDTO favoriteDTO = null;
  private String oldFavoriteNameWithPath = "NA";
  private String newFavoriteNameWithPath = "NA";
  private String favoriteDesc = "NA";
  private byte debugLevel = 0;
  private byte profileMode = 0;
  private byte operation = SAVE_NEW;

  public SaveFavoriteDTO(FavoriteDTO favoriteDTO, String favoriteNameWithPath, byte debugLevel, byte profileMode, byte operation)
  {
    this.favoriteDTO = favoriteDTO;
    this.newFavoriteNameWithPath = favoriteNameWithPath;
    this.debugLevel = debugLevel;
    this.profileMode = profileMode;
    this.operation = operation;
  }

  public SaveFavoriteDTO(String oldFavoriteNameWithPath, String newFavoriteNameWithPath, String favoriteDesc, byte debugLevel, byte profileMode, byte operation)
  {
    this.oldFavoriteNameWithPath = oldFavoriteNameWithPath;
    this.newFavoriteNameWithPath = newFavoriteNameWithPath;
    this.favoriteDesc = favoriteDesc;
    this.debugLevel = debugLevel;
    this.profileMode = profileMode;
    this.operation = operation;
  }

  public FavoriteDTO getFavoriteDTO() { return favoriteDTO; }
  public String getOldFavoriteNameWithPath() { return oldFavoriteNameWithPath; }
  public String getNewFavoriteNameWithPath() { return newFavoriteNameWithPath; }
  public String getFavoriteDesc() { return favoriteDesc; }
  public byte getDebugLevel() { return debugLevel; }
  public byte getProfileMode() { return profileMode; }
  public byte getOperation() { return operation; }

  public String toString()
  {
    return "SaveFavoriteDTO [operation = " + operation + ", old = " + oldFavoriteNameWithPath + ", new = " + newFavoriteNameWithPath + ", desc = " + favoriteDesc + "]";
  }
}
