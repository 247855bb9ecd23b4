package pac1.Bean.execDashboard;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import pac1.Bean.Config;
import pac1.Bean.Log;

/**
 * The applications of the geo map and their tiers, kept in <work path>/webapps/sys/AppTierInfo.json
 * (AppTierInfoAll.json for the view of all data centers).
 */
public class GeoMapStoreUtility
{
  private static String className = "GeoMapStoreUtility";

  private static File getAppTierFile(boolean isAll)
  {
    return new File(Config.getWorkPath() + "/webapps/sys/" + (isAll ? "AppTierInfoAll.json" : "AppTierInfo.json"));
  }

  /** Saves the applications and their tiers; false when the file cannot be written. */
  public static synchronized boolean writeAppTierInfoJson(Map<String, AppTierDetails> mapAppTierData, boolean isAll)
  {
    File file = getAppTierFile(isAll);
    try(FileWriter writer = new FileWriter(file))
    {
      new GsonBuilder().setPrettyPrinting().create().toJson(mapAppTierData, writer);
      return true;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "writeAppTierInfoJson", "", "", "Exception in writing " + file, e);
      return false;
    }
  }

  /** The saved applications and their tiers; empty when none is saved. */
  public static synchronized LinkedHashMap<String, AppTierDetails> readAppTierInfoJson(boolean isAll)
  {
    File file = getAppTierFile(isAll);
    if(!file.exists())
      return new LinkedHashMap<String, AppTierDetails>();
    try(FileReader reader = new FileReader(file))
    {
      Type type = new TypeToken<LinkedHashMap<String, AppTierDetails>>(){}.getType();
      LinkedHashMap<String, AppTierDetails> map = new Gson().fromJson(reader, type);
      return map == null ? new LinkedHashMap<String, AppTierDetails>() : map;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "readAppTierInfoJson", "", "", "Exception in reading " + file, e);
      return new LinkedHashMap<String, AppTierDetails>();
    }
  }
}
