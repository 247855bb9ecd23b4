package pac1.Bean.Favorite.DAO;

import java.io.Serializable;

/**
 * Sent by the client to the dashboard server when the user's default favorite changes, so that the
 * server reloads the user properties of the test run and prepares the data the favorite shows.
 */
public class UserFavoriteDTO implements Serializable
{
  private static final long serialVersionUID = -7382096617265418874L;

  private int testRun = -1;
  private String client_connection_key = "";
  private String favoriteName = null;
  private String favRelativePath = null;

  public int getTestRun() { return testRun; }
  public void setTestRun(int testRun) { this.testRun = testRun; }
  public String getClient_connection_key() { return client_connection_key; }
  public void setClient_connection_key(String client_connection_key) { this.client_connection_key = client_connection_key; }
  public String getFavoriteName() { return favoriteName; }
  public void setFavoriteName(String favoriteName) { this.favoriteName = favoriteName; }
  public String getFavRelativePath() { return favRelativePath; }
  public void setFavRelativePath(String favRelativePath) { this.favRelativePath = favRelativePath; }

  public String toString()
  {
    return "testRun = " + testRun + ", favoriteName = " + favoriteName + ", favRelativePath = " + favRelativePath;
  }
}
