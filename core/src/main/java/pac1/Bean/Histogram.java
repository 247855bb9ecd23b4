package pac1.Bean;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/**
 * Colour histogram of an image (to compare frames of a page load video).
 */
public class Histogram
{
  private static String className = "Histogram";

  public Histogram()
  {
  }

  /** Number of pixels with each value (0-255) of red, green and blue: int[3][256]; null if unreadable. */
  public int[][] getDataPerImage(String imagePath)
  {
    try
    {
      BufferedImage image = ImageIO.read(new File(imagePath));
      if(image == null)
        return null;
      int[][] hist = new int[3][256];
      for(int y = 0; y < image.getHeight(); y++)
        for(int x = 0; x < image.getWidth(); x++)
        {
          int rgb = image.getRGB(x, y);
          hist[0][(rgb >> 16) & 0xff]++;
          hist[1][(rgb >> 8) & 0xff]++;
          hist[2][rgb & 0xff]++;
        }
      return hist;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "getDataPerImage", "", "", "Exception in reading " + imagePath, e);
      return null;
    }
  }
}
