package pac1.Bean.Favorite.Utils;

import java.io.Serializable;

/**
 * Request for the tree of saved favorites (answered with a ProfileNode root named "favorites").
 */
public class FavoriteTree implements Serializable
{
  private static final long serialVersionUID = -5340066702195611284L;

  private int testRun = -1;
  private String product = "";

  public FavoriteTree(int testRun, String product)
  {
    this.testRun = testRun;
    this.product = product;
  }

  public int getTestRun() { return testRun; }
  public String getProduct() { return product; }

  public String toString()
  {
    return "FavoriteTree [testRun = " + testRun + ", product = " + product + "]";
  }
}
