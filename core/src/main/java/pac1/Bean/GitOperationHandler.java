package pac1.Bean;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.Vector;

/**
 * Git operations of a user's work profile, run through the program's command nsu_git_service_ex.
 */
public class GitOperationHandler
{
  private static final String className = "GitOperationHandler";

  /** Arguments of nsu_git_service_ex that initialise the git repository of the user's active profile. */
  public String getInitCmd(String userName)
  {
    return "-o init -u " + TestAssetUtility.getWorkspaceUser(userName) + " -p " + TestAssetUtility.getActiveWorkProfile(userName);
  }

  /**
   * Checks the SSH private key with its pass phrase (ssh-keygen) and writes it as the key of the
   * user's active profile (<profile>/.ssh_key). Returns "" when done, else the error message.
   */
  public static String validateSSHKeyandWrite(String passPhrase, String sshKey, String userName)
  {
    File keyFile = new File(Config.getWorkPath() + "/workspace/" + TestAssetUtility.getWorkspaceUser(userName) + "/"
        + TestAssetUtility.getActiveWorkProfile(userName) + "/.ssh_key");
    File tmp = null;
    try
    {
      keyFile.getParentFile().mkdirs();
      tmp = File.createTempFile("sshkey", ".tmp", keyFile.getParentFile());
      Files.setPosixFilePermissions(tmp.toPath(), PosixFilePermissions.fromString("rw-------"));
      String key = sshKey.endsWith("\n") ? sshKey : sshKey + "\n";
      Files.write(tmp.toPath(), key.getBytes(StandardCharsets.UTF_8));
      CmdExec cmdExec = new CmdExec();
      Vector<String> out = cmdExec.getResultByCommand("ssh-keygen", "-y -P '" + (passPhrase == null ? "" : passPhrase.replace("'", "'\\''")) + "' -f '" + tmp.getAbsolutePath() + "'",
          CmdExec.CMD_TYPE_SYSTEM, userName, null);
      if (cmdExec.getExitValue() != 0)
        return "Invalid SSH key or pass phrase. " + cmdExec.getErrMsg(out);
      Files.move(tmp.toPath(), keyFile.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
      tmp = null;
      return "";
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "validateSSHKeyandWrite", "", "", "Exception - ", e);
      return "Error in saving SSH key. " + e.getMessage();
    }
    finally
    {
      if (tmp != null)
        tmp.delete();
    }
  }
}
