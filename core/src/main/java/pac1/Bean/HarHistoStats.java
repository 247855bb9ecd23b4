package pac1.Bean;

import java.util.ArrayList;

/**
 * Visual progress of the frames of a page load video of a HAR file: the colour histograms
 * (Histogram) of its first and last clip (HarVideoClipUtility) are kept, and a frame's progress is
 * measured between them.
 */
public class HarHistoStats
{
  private Histogram histogram = new Histogram();
  private int[][] firstImageData = null;
  private int[][] lastImageData = null;

  public HarHistoStats(String testRun, String harFilePath)
  {
    ArrayList<HarVideoClipUtility.ClipFileNameComponent> clips = new HarVideoClipUtility(0, testRun).getClipsInSequence(harFilePath);
    if(!clips.isEmpty())
    {
      firstImageData = histogram.getDataPerImage(Config.getWorkPath() + clips.get(0).getClipName());
      lastImageData = histogram.getDataPerImage(Config.getWorkPath() + clips.get(clips.size() - 1).getClipName());
    }
  }

  /** Progress (0-100) of the image; NaN when a histogram is missing. */
  public float getVisualProgressPerImage(String imagePath)
  {
    return histogram.generateProgress(firstImageData, lastImageData, histogram.getDataPerImage(imagePath));
  }
}
