package pac1.Bean;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Runs a command of the program (from <work path>/bin when it is there, else from the PATH) or a
 * system command, through /bin/sh with its arguments (or, given as a list, without a shell), and
 * returns its output lines (standard output and error). When the command fails, the last line is
 * "ERROR:<exit value>", the lines before it being the command's message. The run-as user is not switched: commands run as the
 * server's own user.
 */
public class CmdExec
{
  private static final String className = "CmdExec";

  public static final int CMD_TYPE_PRODUCT = 0;
  public static final int CMD_TYPE_SYSTEM = 1;

  private int exitValue = 0;

  public int getExitValue()
  {
    return exitValue;
  }

  /** The exit value a failed run put in its output ("ERROR:<exit value>" last); 0 when it did not fail. */
  public int getExitValue(Vector output)
  {
    if (output == null || output.size() == 0)
      return 0;
    String last = output.lastElement().toString();
    if (!last.startsWith("ERROR"))
      return 0;
    try
    {
      return Integer.parseInt(last.substring(last.indexOf(':') + 1).trim());
    }
    catch (Exception e)
    {
      return -1;
    }
  }

  /** The message of a failed run: its output without the final ERROR line. */
  public String getErrMsg(Vector output)
  {
    if (output == null)
      return "";
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < output.size(); i++)
    {
      String line = output.get(i).toString();
      if (i == output.size() - 1 && line.startsWith("ERROR"))
        break;
      if (sb.length() > 0)
        sb.append("\n");
      sb.append(line);
    }
    return sb.toString();
  }

  private String resolve(String cmdName, int cmdType)
  {
    if (cmdType == CMD_TYPE_PRODUCT && !cmdName.contains("/"))
    {
      File file = new File(Config.getWorkPath() + "/bin/" + cmdName);
      if (file.exists())
        return file.getAbsolutePath();
    }
    return cmdName;
  }

  /** Runs the command; returns its output lines (see the class comment). */
  public Vector<String> getResultByCommand(String cmdName, String args, int cmdType, String userName, String runAsUser)
  {
    Vector<String> output = new Vector<String>();
    run(output, cmdName, args, cmdType, userName);
    return output;
  }

  /** As above, on behalf of a server (the last argument is only written to the log). */
  public Vector<String> getResultByCommand(String cmdName, String args, int cmdType, String userName, String runAsUser, String serverName)
  {
    Log.debugLog(className, "getResultByCommand", "", "", "Running " + cmdName + " for server " + serverName);
    return getResultByCommand(cmdName, args, cmdType, userName, runAsUser);
  }

  /**
   * Runs the command with these environment entries ("NAME=value") added. (The run-as user is a
   * variable argument only so that a call passing null as user name picks the form above.)
   */
  public Vector<String> getResultByCommand(String cmdName, String args, int cmdType, String[] envp, String... runAsUser)
  {
    Vector<String> output = new Vector<String>();
    run(output, cmdName, args, cmdType, null, envp, 0);
    return output;
  }

  /** Runs the command, stopping it once it has run for waitSeconds (0: no limit); returns its output lines. */
  public Vector<String> getResultByCommandForGen(String cmdName, String args, int cmdType, String userName, String runAsUser, int waitSeconds)
  {
    Vector<String> output = new Vector<String>();
    run(output, cmdName, args, cmdType, userName, null, waitSeconds);
    return output;
  }

  /** Runs the command, adding its output lines to the vector; true when it succeeded. */
  public boolean getResultByCommand(Vector output, String cmdName, String args, int cmdType, String userName, String runAsUser)
  {
    return run(output, cmdName, args, cmdType, userName);
  }

  /** As above, each argument of the list reaching the command as one word, without a shell. */
  public boolean getResultByCommand(Vector output, String cmdName, List<String> args, int cmdType, String userName, String runAsUser)
  {
    List<String> command = new ArrayList<String>();
    command.add(resolve(cmdName, cmdType));
    command.addAll(args);
    return run(output, command, userName, null, 0);
  }

  /** As above; the process name is only written to the log. */
  public boolean getResultByCommand(Vector output, String cmdName, String args, int cmdType, String userName, String runAsUser, String procName)
  {
    Log.debugLog(className, "getResultByCommand", "", "", "Running " + cmdName + " for " + procName);
    return run(output, cmdName, args, cmdType, userName);
  }

  /** Runs the command and returns the vector with its output lines added; the end marker eof, when given, ends the reading. */
  public Vector getResultByCommandExtendedVersion(Vector output, String cmdName, String args, int cmdType, String userName, String runAsUser,
      String procName, String eof)
  {
    if (output == null)
      output = new Vector();
    Vector lines = new Vector();
    run(lines, cmdName, args, cmdType, userName);
    for (Object line : lines)
    {
      if (eof != null && !eof.equals("") && line.toString().equals(eof))
        break;
      output.add(line);
    }
    return output;
  }

  private boolean run(Vector output, String cmdName, String args, int cmdType, String userName)
  {
    return run(output, cmdName, args, cmdType, userName, null, 0);
  }

  private boolean run(Vector output, String cmdName, String args, int cmdType, String userName, String[] envp, int waitSeconds)
  {
    String command = resolve(cmdName, cmdType) + (args == null || args.trim().equals("") ? "" : " " + args.trim());
    return run(output, Arrays.asList("/bin/sh", "-c", command), userName, envp, waitSeconds);
  }

  private boolean run(Vector output, List<String> commandWords, String userName, String[] envp, int waitSeconds)
  {
    String command = String.join(" ", commandWords);
    Log.debugLog(className, "run", "", "", "Running command = " + command + ", user = " + userName);
    try
    {
      ProcessBuilder pb = new ProcessBuilder(commandWords).redirectErrorStream(true);
      Map<String, String> env = pb.environment();
      String workPath = Config.getWorkPath();
      if (!workPath.equals(""))
      {
        env.put("NS_WDIR", workPath);
        env.put("PATH", workPath + "/bin:" + env.getOrDefault("PATH", "/usr/bin:/bin"));
        if (new File(workPath).isDirectory())
          pb.directory(new File(workPath));
      }
      if (userName != null)
        env.put("NS_USER", userName);
      if (envp != null)
        for (String entry : envp)
          if (entry != null && entry.indexOf('=') > 0)
            env.put(entry.substring(0, entry.indexOf('=')), entry.substring(entry.indexOf('=') + 1));
      Process p = pb.start();
      p.getOutputStream().close();
      if (waitSeconds > 0)
      {
        Thread killer = new Thread(() -> {
          try
          {
            if (!p.waitFor(waitSeconds, java.util.concurrent.TimeUnit.SECONDS))
              p.destroyForcibly();
          }
          catch (InterruptedException ie)
          {
          }
        }, "CmdExec-timeout");
        killer.setDaemon(true);
        killer.start();
      }
      try (BufferedReader br = new BufferedReader(new InputStreamReader(p.getInputStream(), "UTF-8")))
      {
        String line;
        while ((line = br.readLine()) != null)
          output.add(line);
      }
      exitValue = p.waitFor();
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "run", "", "", "Exception in running command " + command + " - ", e);
      output.add(e.getMessage() == null ? e.toString() : e.getMessage());
      exitValue = -1;
    }
    if (exitValue != 0)
    {
      Log.errorLog(className, "run", "", "", "Command " + command + " failed with exit value " + exitValue + ". Output = " + output);
      output.add("ERROR:" + exitValue);
      return false;
    }
    return true;
  }
}
