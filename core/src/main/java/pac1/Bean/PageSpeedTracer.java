package pac1.Bean;

import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Reads the page score of a HAR file that an outside tool wrote as JSON. Each profile is a list:
 * score, rule name, recommendation text ("<br/>" separated lines), and for the coach its category.
 * The coach writes {"advice": {category: {"adviceList": {rule: {"score", "title", "advice"}}}}}, the
 * page speed tool {"ruleResults": {rule: {"localizedRuleName", "ruleScore", "summary"}}}.
 */
public class PageSpeedTracer
{
  private static String className = "PageSpeedTracer";

  /** The profiles of the file, null when it can't be read. */
  public static ArrayList parseProfilesJson(String jsonFilePath, boolean isWebCoach)
  {
    try(FileReader reader = new FileReader(new File(jsonFilePath)))
    {
      JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
      ArrayList<ArrayList<Object>> profiles = new ArrayList<ArrayList<Object>>();
      if(isWebCoach)
      {
        for(Map.Entry<String, JsonElement> category : root.getAsJsonObject("advice").entrySet())
        {
          if(!category.getValue().isJsonObject() || !category.getValue().getAsJsonObject().has("adviceList"))
            continue;
          for(Map.Entry<String, JsonElement> rule : category.getValue().getAsJsonObject().getAsJsonObject("adviceList").entrySet())
          {
            JsonObject advice = rule.getValue().getAsJsonObject();
            profiles.add(profile(advice.get("score").getAsString(), advice.has("title") ? advice.get("title").getAsString() : rule.getKey(), advice.has("advice") ? advice.get("advice").getAsString() : "", category.getKey()));
          }
        }
      }
      else
      {
        for(Map.Entry<String, JsonElement> rule : root.getAsJsonObject("ruleResults").entrySet())
        {
          JsonObject result = rule.getValue().getAsJsonObject();
          profiles.add(profile(result.has("ruleScore") ? result.get("ruleScore").getAsString() : "0", result.has("localizedRuleName") ? result.get("localizedRuleName").getAsString() : rule.getKey(), result.has("summary") ? result.get("summary").getAsString() : "", null));
        }
      }
      return profiles;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "parseProfilesJson", "", "", "Exception in reading " + jsonFilePath, e);
      return null;
    }
  }

  private static ArrayList<Object> profile(String score, String ruleName, String recommendation, String category)
  {
    ArrayList<Object> profile = new ArrayList<Object>();
    profile.add(score);
    profile.add(ruleName);
    profile.add(recommendation);
    if(category != null)
      profile.add(category);
    return profile;
  }
}
