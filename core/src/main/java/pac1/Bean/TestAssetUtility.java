package pac1.Bean;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Work profiles of the users: each user's test assets (scripts, test cases, check profiles) are in
 * <work path>/workspace/<user>/<profile>/dorrerio/<project>/<sub project>/ (the user "dorrerio"
 * has the workspace "admin"). The active profile of a user is kept in
 * <work path>/workspace/<user>/.activeProfile; the default profile is "system".
 */
public class TestAssetUtility
{
  private static final String className = "TestAssetUtility";

  public static final String DEFAULT_PROFILE = "system";

  public static String getWorkspaceUser(String userName)
  {
    if (userName == null || userName.equals("") || userName.equals("dorrerio"))
      return "admin";
    return userName;
  }

  private static File getActiveProfileFile(String userName)
  {
    return new File(Config.getWorkPath() + "/workspace/" + getWorkspaceUser(userName) + "/.activeProfile");
  }

  /** The user's active profile ("system" when none was selected). */
  public static String getActiveWorkProfile(String userName)
  {
    File file = getActiveProfileFile(userName);
    try
    {
      if (file.exists())
      {
        String profile = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim();
        if (!profile.equals(""))
          return profile;
      }
    }
    catch (Exception e)
    {
      Log.errorLog(className, "getActiveWorkProfile", "", "", "Unable to read " + file + ". " + e);
    }
    return DEFAULT_PROFILE;
  }

  /** The active profile of the administrator's workspace. */
  public static String getActiveWorkProfile()
  {
    return getActiveWorkProfile("dorrerio");
  }

  public static boolean setActiveWorkProfile(String userName, String profileName)
  {
    File file = getActiveProfileFile(userName);
    try
    {
      file.getParentFile().mkdirs();
      Files.write(file.toPath(), (profileName + "\n").getBytes(StandardCharsets.UTF_8));
      return true;
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "setActiveWorkProfile", "", "", "Unable to write " + file + ". Exception - ", e);
      return false;
    }
  }

  public static boolean setDefaultProfile(String userName)
  {
    return setActiveWorkProfile(userName, DEFAULT_PROFILE);
  }

  /** Forgets the user's active profile selection (the user then works in the default profile). */
  public static boolean deleteWorkProfile(String userName)
  {
    File file = getActiveProfileFile(userName);
    return !file.exists() || file.delete();
  }

  /** <work>/workspace/<user>/<profile>/dorrerio/<project>/<sub project>/ (with the trailing '/'). */
  public static String getTAPath(String userName, String profileName, String project, String subProject)
  {
    return Config.getWorkPath() + "/workspace/" + getWorkspaceUser(userName) + "/" + profileName + "/dorrerio/" + project + "/" + subProject + "/";
  }
}
