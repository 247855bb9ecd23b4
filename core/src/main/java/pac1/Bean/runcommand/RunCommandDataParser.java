package pac1.Bean.runcommand;

import java.util.ArrayList;
import java.util.Vector;
import java.util.regex.Pattern;

import pac1.Bean.Log;

/**
 * Turns the output lines of a run command into a table. Fields are separated by the separator
 * (" " means any run of blanks, as in ps output); the number of columns is that of the header
 * line (or of the first line without a header), and the last column keeps the rest of the line,
 * so a command with arguments stays in one cell.
 */
public class RunCommandDataParser
{
  private static String className = "RunCommandDataParser";

  /**
   * Returns [column names, rows] when the output starts with a header line, [rows] otherwise; null
   * when there is no line to show.
   */
  public ArrayList getCustomPSTabularData(Vector<String> output, String separator, boolean isColumnNameExists)
  {
    try
    {
      ArrayList<String> lines = new ArrayList<String>();
      if(output != null)
        for(String line : output)
          if(line != null && line.trim().length() > 0)
            lines.add(separator.equals(" ") ? line.trim() : line);
      if(lines.size() == 0 || (isColumnNameExists && lines.size() == 1))
        return null;

      String regex = separator.equals(" ") ? "\\s+" : Pattern.quote(separator);
      int numColumns = lines.get(0).split(regex, -1).length;

      ArrayList result = new ArrayList();
      int firstRow = 0;
      if(isColumnNameExists)
      {
        result.add(lines.get(0).split(regex, -1));
        firstRow = 1;
      }
      String[][] rows = new String[lines.size() - firstRow][];
      for(int i = firstRow; i < lines.size(); i++)
      {
        String[] fields = lines.get(i).split(regex, numColumns);
        String[] row = new String[numColumns];
        for(int j = 0; j < numColumns; j++)
          row[j] = (j < fields.length) ? fields[j].trim() : "";
        rows[i - firstRow] = row;
      }
      result.add(rows);
      return result;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "getCustomPSTabularData", "", "", "Exception - ", e);
      return null;
    }
  }
}
