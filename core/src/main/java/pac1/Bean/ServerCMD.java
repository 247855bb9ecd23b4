package pac1.Bean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Vector;

/**
 * A command to be run on a server of the topology (see ServerUtils). Its output is written to
 * <output dir>/server<ip><id>.info (the id left out when it is 0) and into the caller's buffer.
 * A command for this machine (localhost, 127.0.0.1, or its own host name or address) runs here
 * through /bin/sh; for any other server it is handed to the controller's remote administration
 * command, nsu_server_admin -s '<server>' -c '<command>', which runs it on that server.
 */
public class ServerCMD
{
  private static final String className = "ServerCMD";

  private String outputDir;
  private String command;
  private long timeoutMillis;
  private long id;

  public ServerCMD(String outputDir, String command, long timeoutMillis, long id)
  {
    this.outputDir = outputDir;
    this.command = command;
    this.timeoutMillis = timeoutMillis;
    this.id = id;
  }

  public String getCommand()
  {
    return command;
  }

  public String getOutputFileName(String server)
  {
    return outputDir + "/server" + server + (id == 0 ? "" : id + "") + ".info";
  }

  static boolean isThisMachine(String server)
  {
    if (server == null)
      return false;
    String s = server.trim();
    if (s.equalsIgnoreCase("localhost") || s.equals("127.0.0.1") || s.equals("::1"))
      return true;
    try
    {
      java.net.InetAddress local = java.net.InetAddress.getLocalHost();
      return s.equalsIgnoreCase(local.getHostName()) || s.equals(local.getHostAddress());
    }
    catch (Exception e)
    {
      return false;
    }
  }

  /**
   * Runs the command for the server; the output (or the error) is appended to out and written to
   * the output file. The last argument, when given, receives the output lines. True on success.
   */
  public boolean executeCommand(String server, StringBuffer out, Vector<String> outputLines)
  {
    CmdExec cmdExec = new CmdExec();
    int waitSeconds = (int) Math.max(0, timeoutMillis / 1000);
    Vector<String> lines;
    if (isThisMachine(server))
      lines = cmdExec.getResultByCommandForGen(command, "", CmdExec.CMD_TYPE_SYSTEM, null, null, waitSeconds);
    else
      lines = cmdExec.getResultByCommandForGen("nsu_server_admin", "-s '" + String.valueOf(server).replace("'", "'\\''") + "' -c '" + command.replace("'", "'\\''") + "'",
          CmdExec.CMD_TYPE_PRODUCT, null, null, waitSeconds);
    boolean success = cmdExec.getExitValue() == 0;
    if (!success && lines.size() > 0 && lines.lastElement().startsWith("ERROR:"))
      lines.remove(lines.size() - 1);
    for (String line : lines)
    {
      if (out != null)
        out.append(line).append('\n');
      if (outputLines != null)
        outputLines.add(line);
    }
    File file = new File(getOutputFileName(server));
    try
    {
      if (file.getParentFile() != null)
        file.getParentFile().mkdirs();
      try (PrintStream ps = new PrintStream(new FileOutputStream(file), false, "UTF-8"))
      {
        for (String line : lines)
          ps.println(line);
      }
    }
    catch (Exception e)
    {
      Log.errorLog(className, "executeCommand", "", "", "Unable to write output file " + file + ". " + e);
    }
    if (!success)
      Log.errorLog(className, "executeCommand", "", "", "Command '" + command + "' failed on server " + server + ": " + lines);
    return success;
  }

  @Override
  public String toString()
  {
    return "ServerCMD [outputDir=" + outputDir + ", command=" + command + ", timeoutMillis=" + timeoutMillis + ", id=" + id + "]";
  }
}
