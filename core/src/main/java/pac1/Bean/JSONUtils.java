package pac1.Bean;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Conversion between objects and JSON text (Gson).
 */
public class JSONUtils
{
  private static final String className = "JSONUtils";

  private static final Gson gson = new GsonBuilder().serializeSpecialFloatingPointValues().disableHtmlEscaping().create();

  /** The object as JSON; "null" for null. */
  public static String convertTOJSONString(Object obj)
  {
    return gson.toJson(obj);
  }

  /** The object of the class read from JSON; null when the text is not valid for it. */
  public static <T> T convertStringToObject(String json, Class<T> cls)
  {
    try
    {
      return gson.fromJson(json, cls);
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "convertStringToObject", "", "", "Invalid JSON for " + cls.getName() + ". Exception - ", e);
      return null;
    }
  }
}
