package pac1.Bean.Favorite.DAO;

import java.io.Serializable;

/**
 * Request to create a folder (with its parents) under the favorites folder; ".favorites" names the
 * favorites folder itself.
 */
public class CreateDirectoryDTO implements Serializable
{
  private static final long serialVersionUID = -2211890870117412368L;

  private byte debugLevel = 0;
  private String dirPath = "";

  public CreateDirectoryDTO(byte debugLevel, String dirPath)
  {
    this.debugLevel = debugLevel;
    this.dirPath = dirPath;
  }

  public byte getDebugLevel() { return debugLevel; }
  public String getDirPath() { return dirPath; }

  public String toString()
  {
    return "CreateDirectoryDTO [dirPath = " + dirPath + "]";
  }
}
