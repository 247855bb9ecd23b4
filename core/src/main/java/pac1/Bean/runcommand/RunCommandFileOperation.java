package pac1.Bean.runcommand;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.ArrayList;

import pac1.Bean.Config;
import pac1.Bean.Log;

/**
 * Files of the run command list under the work path: sys/run_command.dat holds the commands the
 * product gives, sys/site_run_command.dat those the users added. One command a line, fields
 * separated by '|': group, display name, actual command, role, server type, filter keyword, view
 * type, header contained, separator, UI arguments, max inline arguments, five reserved fields and
 * the description. Lines starting with '#' and blank lines are skipped.
 */
public class RunCommandFileOperation
{
  private static final String className = "RunCommandFileOperation";
  public static final int NUM_FIELDS = 17;

  public static String getSystemCommandFile()
  {
    return Config.getWorkPath() + "/sys/run_command.dat";
  }

  public static String getSiteCommandFile()
  {
    return Config.getWorkPath() + "/sys/site_run_command.dat";
  }

  /**
   * The command lines of the files: element 0 the system ones, element 1 the user ones, each an
   * ArrayList of String.
   */
  public Object[] getAllFilesCommandsList()
  {
    return new Object[] { readCommandLines(getSystemCommandFile()), readCommandLines(getSiteCommandFile()) };
  }

  public ArrayList<String> readCommandLines(String fileName)
  {
    ArrayList<String> lines = new ArrayList<String>();
    File file = new File(fileName);
    if(!file.isFile())
      return lines;

    try(BufferedReader reader = new BufferedReader(new FileReader(file)))
    {
      String line;
      while((line = reader.readLine()) != null)
      {
        if(line.trim().length() == 0 || line.trim().startsWith("#"))
          continue;
        lines.add(line);
      }
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "readCommandLines", "", "", "Exception in reading " + fileName + " - ", e);
    }
    return lines;
  }

  /**
   * Writes the user commands to sys/site_run_command.dat. A command whose fields hold the field
   * separator '|' (it would not read back) is not written; its line is added to escapePatternFound.
   */
  public boolean saveDataInFiles(ArrayList strBuffers, StringBuffer escapePatternFound)
  {
    File file = new File(getSiteCommandFile());
    if(file.getParentFile() != null && !file.getParentFile().exists())
      file.getParentFile().mkdirs();

    try(PrintWriter writer = new PrintWriter(new FileWriter(file)))
    {
      for(Object obj : strBuffers)
      {
        String line = obj.toString();
        if(line.split("\\|", -1).length != NUM_FIELDS)
        {
          Log.errorLog(className, "saveDataInFiles", "", "", "Command has '|' in a field, not saved: " + line);
          escapePatternFound.append("ERROR:Character '|' is not allowed in command '" + line + "'\n");
          continue;
        }
        writer.println(line);
      }
      return true;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "saveDataInFiles", "", "", "Exception in writing " + file + " - ", e);
      return false;
    }
  }
}
