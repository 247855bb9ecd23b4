/*
 * Lists the configured run commands and executes them. getRunCommandInfo turns each '|'-separated
 * line read by RunCommandFileOperation into a RunCommandDetailInfoDTO. runCmdOnMulipleServer takes
 * RunCommandDTOs that each carry such a detail and runs them one after another through runCommand,
 * which writes status, output, errors and a timestamp back into that same DTO. The test run kept
 * by getMachineOutBoundInfo is instance state used only in the debug log, so calling it first
 * changes only what is logged.
 */
package pac1.Bean.runcommand;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;

import pac1.Bean.Config;
import pac1.Bean.Log;

/**
 * Run commands of the web dashboard: reads the command list (RunCommandFileOperation) and runs
 * commands on servers. A command runs with "sh -c" on this machine when the server named is this
 * machine; for any other server it is handed, as ServerCMD does, to the controller's remote
 * administration command, <work path>/bin/nsu_server_admin -s <server> -c <command>.
 */
public class RunCommand
{
  private static final String className = "RunCommand";
  /**
   * A command gets 60 seconds; past that its process is killed and its status stays false.
   */
  private static final long TIMEOUT_MILLIS = 60000;

  /**
   * Read only by the debug log in runCommand, so it stays null in the log until
   * getMachineOutBoundInfo is called.
   */
  private String testRun = null;

  /**
   * The commands of the system and user files, one RunCommandDetailInfoDTO a command.
   */
  public ArrayList<RunCommandDetailInfoDTO> getRunCommandInfo()
  {
    ArrayList<RunCommandDetailInfoDTO> commands = new ArrayList<RunCommandDetailInfoDTO>();
    Object[] fileCmdList = new RunCommandFileOperation().getAllFilesCommandsList();
    for(Object obj : fileCmdList)
    {
      for(String line : (ArrayList<String>)obj)
      {
        // The limit -1 keeps trailing empty fields, so a line ending in "||" still counts them: 16
        // separators always give 17 fields.
        String[] fields = line.split("\\|", -1);
        // Shorter lines would make the indexed reads below throw, so they are logged and left out
        // rather than failing the whole list.
        if(fields.length < RunCommandFileOperation.NUM_FIELDS)
        {
          Log.errorLog(className, "getRunCommandInfo", "", "", "Skipping command line with " + fields.length + " fields: " + line);
          continue;
        }
        RunCommandDetailInfoDTO dto = new RunCommandDetailInfoDTO();
        dto.setGroupName(fields[0]);
        dto.setCommandName(fields[1]);
        dto.setActualCommand(fields[2]);
        dto.setRole(fields[3]);
        dto.setServerType(fields[4]);
        dto.setSearchKeyword(fields[5]);
        dto.setViewType(fields[6]);
        // Any text other than "true" in any letter case gives false.
        dto.setColumnContains(Boolean.parseBoolean(fields[7]));
        dto.setSeparator(fields[8]);
        dto.setCmdUIArgs(fields[9]);
        dto.setMaxInLineArguments(fields[10]);
        // Fields 11 to 15 are skipped; the description is the last of the 17 fields.
        dto.setDescription(fields[16]);
        commands.add(dto);
      }
    }
    return commands;
  }

  /**
   * Keeps the test run whose servers the commands run on.
   */
  public void getMachineOutBoundInfo(String testRun)
  {
    this.testRun = testRun;
    Log.debugLog(className, "getMachineOutBoundInfo", "", "", "testRun = " + testRun);
  }

  /**
   * Runs each command on its server; each DTO comes back with its status, output lines, errors and
   * the server's time.
   */
  public ArrayList<RunCommandDTO> runCmdOnMulipleServer(ArrayList<RunCommandDTO> listOfRunCommandDTO)
  {
    // The returned list holds the same DTO objects, in input order, filled in place; commands run
    // sequentially, so one slow command delays the rest.
    ArrayList<RunCommandDTO> output = new ArrayList<RunCommandDTO>();
    for(RunCommandDTO runCommandDTO : listOfRunCommandDTO)
    {
      runCommand(runCommandDTO);
      output.add(runCommandDTO);
    }
    return output;
  }

  /**
   * A blank or null name counts as this machine. A name counts too when it resolves to a loopback
   * address, to the local host's address, or matches the local host name. A name that cannot be
   * resolved is treated as remote.
   */
  private boolean isThisMachine(String serverName)
  {
    if(serverName == null || serverName.trim().length() == 0)
      return true;
    try
    {
      InetAddress address = InetAddress.getByName(serverName.trim());
      return address.isLoopbackAddress() || address.equals(InetAddress.getLocalHost()) || serverName.trim().equalsIgnoreCase(InetAddress.getLocalHost().getHostName());
    }
    catch(Exception e)
    {
      return false;
    }
  }

  private void runCommand(RunCommandDTO runCommandDTO)
  {
    // Fresh vectors replace any from an earlier run, so a reused DTO never carries old output;
    // they are Vectors because the reader threads and this thread add to them concurrently.
    Vector<String> out = new Vector<String>();
    Vector<String> err = new Vector<String>();
    runCommandDTO.setOutput(out);
    runCommandDTO.setErrMsg(err);
    // Taken from this JVM's clock before the command starts, not reported by the target server.
    runCommandDTO.setServerTime(new SimpleDateFormat("MM/dd/yy HH:mm:ss").format(new Date()));

    RunCommandDetailInfoDTO info = runCommandDTO.getRunCmdInfoDto();
    if(info == null)
    {
      err.add("Command is not given.");
      return;
    }
    String command = info.getActualCommand();
    // Arguments are appended with one blank only when they are non-blank and not "NA"; for example
    // "ps" with args "-ef" runs "ps -ef".
    if(info.getActualCmdArgs() != null && info.getActualCmdArgs().trim().length() > 0 && !info.getActualCmdArgs().equals("NA"))
      command = command + " " + info.getActualCmdArgs();

    Log.debugLog(className, "runCommand", "", "", "Running '" + command + "' on " + runCommandDTO.getServerName() + " for test run " + testRun + " by " + runCommandDTO.getUserName());
    try
    {
      // Locally the whole string goes to the shell, so pipes and quoting in it work; remotely the
      // string is passed as the -c argument of nsu_server_admin with the trimmed server name.
      ProcessBuilder builder = isThisMachine(runCommandDTO.getServerName()) ? new ProcessBuilder("sh", "-c", command)
          : new ProcessBuilder(Config.getWorkPath() + "/bin/nsu_server_admin", "-s", runCommandDTO.getServerName().trim(), "-c", command);
      builder.redirectErrorStream(false);
      Process process = builder.start();
      // Both pipes are drained on their own threads while waiting, so a process that fills one
      // pipe cannot block and hit the timeout.
      Thread errReader = new Thread(() -> readLines(process.getErrorStream(), err));
      errReader.start();
      Thread outReader = new Thread(() -> readLines(process.getInputStream(), out));
      outReader.start();
      boolean finished = process.waitFor(TIMEOUT_MILLIS, java.util.concurrent.TimeUnit.MILLISECONDS);
      if(!finished)
      {
        process.destroyForcibly();
        err.add("Command timed out.");
      }
      // Each reader gets at most one more second to finish, so lines still unread after that are
      // missing from the result.
      outReader.join(1000);
      errReader.join(1000);
      // When the process timed out, the short-circuit skips exitValue, which would throw for a
      // process that has not exited.
      runCommandDTO.setStatus(finished && process.exitValue() == 0);
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "runCommand", "", "", "Exception in running " + command + " - ", e);
      // A failure to start or wait leaves the status false and puts the exception's message into
      // the errors.
      err.add(e.getMessage());
    }
  }

  /**
   * Adds every line of the stream to the list until end of stream; a read error is logged and ends
   * the reading, and lines added before it are kept.
   */
  private void readLines(java.io.InputStream stream, Vector<String> lines)
  {
    try(BufferedReader reader = new BufferedReader(new InputStreamReader(stream)))
    {
      String line;
      while((line = reader.readLine()) != null)
        lines.add(line);
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "readLines", "", "", "Exception - ", e);
    }
  }
}
