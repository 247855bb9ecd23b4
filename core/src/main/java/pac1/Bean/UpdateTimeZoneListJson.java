package pac1.Bean;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import com.google.gson.GsonBuilder;

/**
 * Writes the list of time zones the web client offers, with their current offsets, to
 * <work path>/webapps/sys/timeZoneList.json (done at server start, so offsets follow daylight
 * saving changes): [{"id": "Asia/Kolkata", "offset": "GMT+05:30", "name": "India Standard Time"}, ...].
 */
public class UpdateTimeZoneListJson
{
  private static final String className = "UpdateTimeZoneListJson";

  public UpdateTimeZoneListJson()
  {
    File file = new File(Config.pathToSys() + "timeZoneList.json");
    try
    {
      long now = System.currentTimeMillis();
      List<Map<String, String>> list = new ArrayList<Map<String, String>>();
      for (String id : TimeZone.getAvailableIDs())
      {
        if (!id.contains("/") || id.startsWith("Etc/") || id.startsWith("SystemV/"))
          continue;
        TimeZone tz = TimeZone.getTimeZone(id);
        int offset = tz.getOffset(now) / 60000;
        Map<String, String> entry = new LinkedHashMap<String, String>();
        entry.put("id", id);
        entry.put("offset", String.format("GMT%s%02d:%02d", offset < 0 ? "-" : "+", Math.abs(offset) / 60, Math.abs(offset) % 60));
        entry.put("name", tz.getDisplayName(tz.inDaylightTime(new java.util.Date(now)), TimeZone.LONG));
        list.add(entry);
      }
      file.getParentFile().mkdirs();
      Files.write(file.toPath(), new GsonBuilder().setPrettyPrinting().create().toJson(list).getBytes(StandardCharsets.UTF_8));
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "UpdateTimeZoneListJson", "", "", "Unable to write " + file + ". Exception - ", e);
    }
  }
}
