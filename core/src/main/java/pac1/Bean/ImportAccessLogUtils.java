package pac1.Bean;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Access log files on this machine, for the import of access logs: a file's size and request
 * count, and its lines page by page.
 */
public class ImportAccessLogUtils
{
  private static String className = "ImportAccessLogUtils";

  /** {file, size in bytes, request (line) count}; "NA" for what can't be read. */
  public static String[] getEachFileInfo(String filePath)
  {
    File file = new File(filePath);
    String size = file.isFile() ? String.valueOf(file.length()) : "NA";
    String count = "NA";
    try
    {
      if(file.isFile())
        count = String.valueOf(countLines(file));
    }
    catch(Exception e)
    {
      Log.errorLog(className, "getEachFileInfo", "", "", "Can't read " + filePath + " - " + e);
    }
    return new String[] {filePath, size, count};
  }

  private static long countLines(File file) throws IOException
  {
    try(java.util.stream.Stream<String> lines = Files.lines(file.toPath(), StandardCharsets.ISO_8859_1))
    {
      return lines.count();
    }
  }

  /** Bytes as text ("2048") in a readable unit ("2.00 KB"). */
  public static String getSizeWithUnit(String bytes)
  {
    double size = Double.parseDouble(bytes.trim());
    String[] units = {"Bytes", "KB", "MB", "GB", "TB"};
    int unit = 0;
    while(size >= 1024 && unit < units.length - 1)
    {
      size /= 1024;
      unit++;
    }
    return (unit == 0 ? String.valueOf((long)size) : new DecimalFormat("0.00").format(size)) + " " + units[unit];
  }

  /**
   * lineNum lines of filePath from byte offset: {"OK", offset after them, the lines, the file's
   * line count (counted when isByLineNum, else -1)}, or {"ERROR ..."}.
   */
  public ArrayList readFileContentByOffsetOrLineNum(String filePath, long offset, int lineNum, boolean isByLineNum, boolean isFromServer)
  {
    ArrayList result = new ArrayList();
    try(RandomAccessFile file = new RandomAccessFile(filePath, "r"))
    {
      file.seek(offset);
      StringBuilder data = new StringBuilder();
      String line;
      for(int i = 0; i < lineNum && (line = file.readLine()) != null; i++)
        data.append(line).append("\n");
      long total = isByLineNum ? countLines(new File(filePath)) : -1;
      result.add("OK");
      result.add(file.getFilePointer());
      result.add(data.toString());
      result.add(total);
    }
    catch(IOException e)
    {
      result.clear();
      result.add("ERROR: Can't read " + filePath + " - " + e.getMessage());
    }
    return result;
  }
}
