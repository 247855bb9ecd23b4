package pac1.Bean;

import java.io.File;
import java.text.SimpleDateFormat;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Reports on one HAR file. Time to interactive: the later of the page's DOM content loaded time
 * and the end of its last script request (".js", or a script content type), in ms from the page's
 * start.
 */
public class HarReports
{
  private static String className = "HarReports";

  public HarReports()
  {
  }

  /** JSON with the page, onContentLoad, onLoad and timeToInteractive; "" on error. */
  public String getTTIInfo(String harFileName)
  {
    try
    {
      JsonObject har = HarFileParser.read(new File(harFileName));
      JsonObject page = HarFileParser.firstPage(new File(harFileName));
      if(har == null || page == null)
        return "";
      SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");
      long pageStart = isoFormat.parse(page.get("startedDateTime").getAsString()).getTime();
      double onContentLoad = HarFileParser.pageTiming(page, "onContentLoad");
      double tti = Math.max(onContentLoad, 0);
      String pageId = page.has("id") ? page.get("id").getAsString() : null;
      for(JsonElement element : har.getAsJsonObject("log").getAsJsonArray("entries"))
      {
        JsonObject entry = element.getAsJsonObject();
        if(pageId != null && entry.has("pageref") && !pageId.equals(entry.get("pageref").getAsString()))
          continue;
        String url = entry.getAsJsonObject("request").get("url").getAsString();
        String mimeType = entry.has("response") && entry.getAsJsonObject("response").has("content") && entry.getAsJsonObject("response").getAsJsonObject("content").has("mimeType") ? entry.getAsJsonObject("response").getAsJsonObject("content").get("mimeType").getAsString() : "";
        if(!url.split("\\?")[0].endsWith(".js") && !mimeType.contains("javascript"))
          continue;
        double end = isoFormat.parse(entry.get("startedDateTime").getAsString()).getTime() - pageStart + entry.get("time").getAsDouble();
        tti = Math.max(tti, end);
      }
      JsonObject info = new JsonObject();
      info.addProperty("pageName", page.has("title") ? page.get("title").getAsString() : "");
      info.addProperty("onContentLoad", onContentLoad);
      info.addProperty("onLoad", HarFileParser.pageTiming(page, "onLoad"));
      info.addProperty("timeToInteractive", tti);
      return info.toString();
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "getTTIInfo", "", "", "Exception - ", e);
      return "";
    }
  }
}
