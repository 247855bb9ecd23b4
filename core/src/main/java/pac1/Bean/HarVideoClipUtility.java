package pac1.Bean;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;

import com.google.gson.JsonObject;

/**
 * The video clips (screen shots) recorded while a page of a HAR file loaded. They lie in the folder
 * "clips/<HAR file name without .har>" beside the HAR file, each named
 * "video_clip_<time ms>_<size>_<frequency ms>_<threshold ms>.<jpeg|png>": the time of the shot from
 * the page's start, the visual size (bytes of the shot), the interval at which shots were taken and
 * the threshold time. Paths are relative to the work path (as the web pages use them).
 */
public class HarVideoClipUtility
{
  private static String className = "HarVideoClipUtility";
  private int debugLevel;
  private String testRun;

  public HarVideoClipUtility(int debugLevel, String testRun)
  {
    this.debugLevel = debugLevel;
    this.testRun = testRun;
  }

  /** One clip: its name (path from the work path) and the values its file name holds. */
  public static class ClipFileNameComponent
  {
    private String clipName;
    private int clipTime;
    private int clipSize;
    private int userFrequency;
    private int thresholdTime;

    public ClipFileNameComponent(String clipName, int clipTime, int clipSize, int userFrequency, int thresholdTime)
    {
      this.clipName = clipName;
      this.clipTime = clipTime;
      this.clipSize = clipSize;
      this.userFrequency = userFrequency;
      this.thresholdTime = thresholdTime;
    }

    public String getClipName() { return clipName; }
    public int getClipTime() { return clipTime; }
    public int getClipSize() { return clipSize; }
    public int getUserFrequency() { return userFrequency; }
    public int getThresholdTime() { return thresholdTime; }
  }

  /** The clips of one HAR file with its speed index and page load time (seconds). */
  public static class VideoClipInfo
  {
    private ArrayList<ClipFileNameComponent> clipList;
    private String speedIndex;
    private String pageLoad;

    public VideoClipInfo(ArrayList<ClipFileNameComponent> clipList, String speedIndex, String pageLoad)
    {
      this.clipList = clipList;
      this.speedIndex = speedIndex;
      this.pageLoad = pageLoad;
    }

    public ArrayList<ClipFileNameComponent> getClipList() { return clipList; }
    public String getSpeedIndex() { return speedIndex; }
    public String getPageLoad() { return pageLoad; }
  }

  static File harFile(String harFilePath)
  {
    File file = new File(harFilePath);
    return file.exists() ? file : new File(Config.getWorkPath() + (harFilePath.startsWith("/") ? "" : "/") + harFilePath);
  }

  /** The clips of the HAR file by time; empty when it has none. */
  public ArrayList<ClipFileNameComponent> getClipsInSequence(String harFilePath)
  {
    ArrayList<ClipFileNameComponent> clips = new ArrayList<ClipFileNameComponent>();
    File har = harFile(harFilePath);
    String baseName = har.getName().endsWith(".har") ? har.getName().substring(0, har.getName().length() - 4) : har.getName();
    File[] files = new File(har.getParentFile(), "clips/" + baseName).listFiles();
    String workPath = new File(Config.getWorkPath()).getAbsolutePath();
    for(int i = 0; files != null && i < files.length; i++)
    {
      String[] fields = files[i].getName().replaceFirst("\\.[A-Za-z]+$", "").split("_");
      if(fields.length != 6 || !fields[0].equals("video") || !fields[1].equals("clip"))
        continue;
      try
      {
        String path = files[i].getAbsolutePath();
        String name = path.startsWith(workPath) ? path.substring(workPath.length()) : path;
        clips.add(new ClipFileNameComponent(name, Integer.parseInt(fields[2]), Integer.parseInt(fields[3]), Integer.parseInt(fields[4]), Integer.parseInt(fields[5])));
      }
      catch(NumberFormatException e)
      {
        Log.errorLog(className, "getClipsInSequence", "", "", "Invalid clip name " + files[i]);
      }
    }
    Collections.sort(clips, (a, b) -> Integer.compare(a.getClipTime(), b.getClipTime()));
    if(debugLevel > 2)
      Log.debugLog(className, "getClipsInSequence", "", "", "testRun = " + testRun + ", har = " + har + ", clips = " + clips.size());
    return clips;
  }

  /**
   * The clips of each HAR file of harCompare ("####" separated) by the page of the HAR: for each
   * its speed index (the sum over the clips' intervals of the part not yet visually complete,
   * in ms) and its page load time (onLoad of the HAR, seconds).
   */
  public LinkedHashMap<String, ArrayList<VideoClipInfo>> compareHarVideoClip(String harCompare, String imgCompare, String serverName, String testRun, String pageName)
  {
    LinkedHashMap<String, ArrayList<VideoClipInfo>> pageClips = new LinkedHashMap<String, ArrayList<VideoClipInfo>>();
    for(String harPath : harCompare.split("####"))
    {
      if(harPath.trim().equals(""))
        continue;
      JsonObject page = HarFileParser.firstPage(harFile(harPath));
      String title = (page != null && page.has("title")) ? page.get("title").getAsString() : harFile(harPath).getName();
      double onLoad = HarFileParser.pageTiming(page, "onLoad");
      ArrayList<ClipFileNameComponent> clips = getClipsInSequence(harPath);
      pageClips.computeIfAbsent(title, k -> new ArrayList<VideoClipInfo>()).add(new VideoClipInfo(clips, String.valueOf(getSpeedIndex(clips)), String.valueOf(onLoad < 0 ? 0 : onLoad / 1000.0)));
    }
    return pageClips;
  }

  private long getSpeedIndex(ArrayList<ClipFileNameComponent> clips)
  {
    if(clips.isEmpty())
      return 0;
    Histogram histogram = new Histogram();
    int[][] first = histogram.getDataPerImage(Config.getWorkPath() + clips.get(0).getClipName());
    int[][] last = histogram.getDataPerImage(Config.getWorkPath() + clips.get(clips.size() - 1).getClipName());
    double speedIndex = 0;
    for(int i = 0; i < clips.size() - 1; i++)
    {
      float progress = histogram.generateProgress(first, last, histogram.getDataPerImage(Config.getWorkPath() + clips.get(i).getClipName()));
      if(Float.isNaN(progress))
        progress = 0;
      speedIndex += (1 - progress / 100.0) * (clips.get(i + 1).getClipTime() - clips.get(i).getClipTime());
    }
    return Math.round(speedIndex);
  }
}
