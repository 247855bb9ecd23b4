package pac1.Bean;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Vector;

/**
 * Files of the correlation (and its NetHavoc faults): the directory of the hpd (host) data and
 * reading and writing the lines of a text file.
 */
public class CorrelationService
{
  private static String className = "CorrelationService";

  public CorrelationService()
  {
  }

  /** Root of the hpd (host) data, from Config (see Config.getHPDRootPath). */
  public String getCorrelationPath()
  {
    return Config.getHPDRootPath();
  }

  /** Lines of the file (empty if it does not exist); with skipComments, lines starting with '#' are left out. */
  public Vector readFile(String fileName, boolean skipComments)
  {
    Vector<String> lines = new Vector<String>();
    File file = new File(fileName);
    if(!file.exists())
      return lines;
    try(BufferedReader reader = new BufferedReader(new FileReader(file)))
    {
      String line;
      while((line = reader.readLine()) != null)
        if(!skipComments || !line.trim().startsWith("#"))
          lines.add(line);
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "readFile", "", "", "Exception in reading " + fileName, e);
    }
    return lines;
  }

  /** Writes the lines to the file (replacing it), after the header and before the footer when given. */
  public boolean writeToFile(String fileName, Vector lines, String header, String footer)
  {
    try(PrintWriter writer = new PrintWriter(new FileWriter(fileName)))
    {
      if(header != null && !header.equals(""))
        writer.println(header);
      for(Object line : lines)
        writer.println(line);
      if(footer != null && !footer.equals(""))
        writer.println(footer);
      return true;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "writeToFile", "", "", "Exception in writing " + fileName, e);
      return false;
    }
  }
}
