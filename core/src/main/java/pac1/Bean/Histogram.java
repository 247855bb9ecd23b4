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

  /**
   * Visual progress (0-100) of a frame of a page load between the first and the last frame, from
   * their histograms: 100 less the frame's histogram distance to the last one in percent of the
   * first one's. NaN when a histogram is missing; 100 when the first and last do not differ.
   */
  public float generateProgress(int[][] firstImageData, int[][] lastImageData, int[][] currentImageData)
  {
    if(firstImageData == null || lastImageData == null || currentImageData == null)
      return Float.NaN;
    long total = 0, remaining = 0;
    for(int channel = 0; channel < firstImageData.length; channel++)
      for(int value = 0; value < firstImageData[channel].length; value++)
      {
        total += Math.abs(firstImageData[channel][value] - lastImageData[channel][value]);
        remaining += Math.abs(currentImageData[channel][value] - lastImageData[channel][value]);
      }
    if(total == 0)
      return 100;
    return Math.max(0, 100 - remaining * 100f / total);
  }
}
