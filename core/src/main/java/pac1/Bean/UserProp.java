package pac1.Bean;

import java.io.File;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;

/**
 * The users' property files, <work path>/webapps/properties/<user>.prop (System.prop for the
 * whole system): lines "project|sub project|favorite name" give the favorite a user sees first
 * for a project/sub project ("All|All|name" for any other); '#' starts a comment.
 */
public class UserProp implements Serializable
{
  private static final long serialVersionUID = 1L;
  private static final String className = "UserProp";

  // user name -> PropFileData
  private HashMap<String, PropFileData> hmUserProp = new HashMap<String, PropFileData>();

  /** Reads every property file; false when the directory cannot be read. */
  public boolean readFile()
  {
    hmUserProp.clear();
    File[] files = new File(Config.getWorkPath() + "/webapps/properties").listFiles();
    if (files == null)
    {
      Log.debugLog(className, "readFile", "", "", "No user property directory.");
      return false;
    }
    for (File file : files)
    {
      if (!file.getName().endsWith(".prop"))
        continue;
      PropFileData data = new PropFileData();
      try
      {
        for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8))
        {
          line = line.trim();
          if (line.equals("") || line.startsWith("#"))
            continue;
          String[] fields = rptUtilsBean.split(line, "|");
          if (fields.length < 3)
          {
            Log.errorLog(className, "readFile", "", "", "Invalid line in " + file + ": " + line);
            continue;
          }
          data.addRow(fields[0].trim(), fields[1].trim(), fields[2].trim());
        }
        hmUserProp.put(file.getName().substring(0, file.getName().length() - 5), data);
      }
      catch (Exception e)
      {
        Log.stackTraceLog(className, "readFile", "", "", "Unable to read " + file + ". Exception - ", e);
      }
    }
    return true;
  }

  public HashMap getHashMapObject()
  {
    return hmUserProp;
  }
}
