/*
 * Reads and writes the per-profile git settings file, which holds one "KEYWORD value" line per
 * setting. Lookups resolve the file from the user and profile (by default the user's active
 * profile) and scan it line by line. Updates read every line, replace or append the keyword's
 * line, and write the whole file back.
 */
package pac1.Bean;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Version control (git) settings of a user's work profile, in
 * <work path>/workspace/<user>/<profile>/.git_config, one "KEYWORD value" a line
 * (GIT_CONFIG, VERSION_CONTROL, TA_PATH, SSH_KEY, CONFIG_MODE, PROXY_URL).
 */
public class GitConfig
{
  private static final String className = "GitConfig";

  public static String getGitConfigFileName(String userName, String profileName)
  {
    return Config.getWorkPath() + "/workspace/" + TestAssetUtility.getWorkspaceUser(userName) + "/" + profileName + "/.git_config";
  }

  /** The keyword's value in the user's active profile; the default when not set. */
  public static String getKeywordWithValue(String keyword, String defaultValue, String userName)
  {
    return getKeywordWithValue(keyword, defaultValue, userName, TestAssetUtility.getActiveWorkProfile(userName));
  }

  public static String getKeywordWithValue(String keyword, String defaultValue, String userName, String profileName)
  {
    File file = new File(getGitConfigFileName(userName, profileName));
    if (!file.exists())
      return defaultValue;
    try
    {
      for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8))
      {
        line = line.trim();
        // A line matches only as the exact keyword or the keyword followed by a space, so
        // "TA_PATH" does not match "TA_PATHS /x"; the first matching line wins.
        if (line.startsWith(keyword + " ") || line.equals(keyword))
        {
          String value = line.substring(keyword.length()).trim();
          // A line holding only the keyword, such as "PROXY_URL", counts as unset and yields the
          // default.
          return value.equals("") ? defaultValue : value;
        }
      }
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "getKeywordWithValue", "", "", "Unable to read " + file + ". Exception - ", e);
    }
    return defaultValue;
  }

  /** Sets the keyword in the user's active profile; false on error. */
  public boolean updateGitConfigFile(String userName, String keyword, String value)
  {
    File file = new File(getGitConfigFileName(userName, TestAssetUtility.getActiveWorkProfile(userName)));
    try
    {
      // A missing file starts as no lines, so the update creates it with just this keyword.
      List<String> lines = file.exists() ? Files.readAllLines(file.toPath(), StandardCharsets.UTF_8) : new ArrayList<String>();
      boolean found = false;
      for (int i = 0; i < lines.size(); i++)
      {
        String line = lines.get(i).trim();
        if (line.startsWith(keyword + " ") || line.equals(keyword))
        {
          // Every matching line is rewritten, so duplicates all take the new value; a null value
          // writes "KEYWORD ", which reads back as the default.
          lines.set(i, keyword + " " + (value == null ? "" : value));
          found = true;
        }
      }
      if (!found)
        lines.add(keyword + " " + (value == null ? "" : value));
      // The profile directory is created first so that the write does not fail for a new profile.
      file.getParentFile().mkdirs();
      Files.write(file.toPath(), lines, StandardCharsets.UTF_8);
      return true;
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "updateGitConfigFile", "", "", "Unable to update " + file + ". Exception - ", e);
      return false;
    }
  }
}
