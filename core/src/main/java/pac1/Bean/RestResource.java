package pac1.Bean;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Where the program's data collector (NDC) listens: the PORT line of
 * <work path>/ndc/conf/ndc.conf ("PORT 7892" or "PORT ip:port").
 */
public class RestResource
{
  private static final String className = "RestResource";

  /** The NDC port (or "ip:port") as written in ndc.conf; "7892" when it is not there. */
  public static String getNDCPort()
  {
    File file = new File(Config.getWorkPath() + "/ndc/conf/ndc.conf");
    try
    {
      if (file.exists())
        for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8))
        {
          line = line.trim();
          if (line.startsWith("PORT"))
          {
            String[] fields = line.split("\\s+");
            if (fields.length > 1)
              return fields[fields.length - 1];
          }
        }
    }
    catch (Exception e)
    {
      Log.errorLog(className, "getNDCPort", "", "", "Unable to read " + file + ". " + e);
    }
    return "7892";
  }
}
