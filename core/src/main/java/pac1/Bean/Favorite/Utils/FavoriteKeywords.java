package pac1.Bean.Favorite.Utils;

/**
 * Names shared by the favorite handling on client and server.
 */
public interface FavoriteKeywords
{
  /** Extension of a favorite file. */
  public static final String FAVORITE_EXTN = ".fav";
  /** Folder of the favorites, relative to the work path. */
  public static final String FAVORITE_DIR = "webapps/.favorites";
  /** Folder, under the favorites, of the system favorites (the default one among them). */
  public static final String SYSTEM_FAVORITE_DIR = "system";
}
