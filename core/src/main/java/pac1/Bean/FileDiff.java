package pac1.Bean;

import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/**
 * Compares two text files line by line; the differences are written to the given stream
 * ("< line" only in the first file, "> line" only in the second, after a "diff first second" line).
 */
public class FileDiff
{
  private static final String className = "FileDiff";

  private PrintStream out;

  public FileDiff(PrintStream out)
  {
    this.out = out;
  }

  /** True when the files have the same lines; false when they differ or one cannot be read. */
  public boolean doDiff(String firstFile, String secondFile)
  {
    List<String> a, b;
    try
    {
      a = Files.readAllLines(Paths.get(firstFile), StandardCharsets.UTF_8);
      b = Files.readAllLines(Paths.get(secondFile), StandardCharsets.UTF_8);
    }
    catch (Exception e)
    {
      Log.errorLog(className, "doDiff", "", "", "Unable to read " + firstFile + " or " + secondFile + ". " + e);
      if (out != null)
        out.println("diff " + firstFile + " " + secondFile + ": " + e);
      return false;
    }
    if (a.equals(b))
      return true;
    // Longest common subsequence of the lines; what is outside it differs.
    int n = a.size(), m = b.size();
    int[][] lcs = new int[n + 1][m + 1];
    for (int i = n - 1; i >= 0; i--)
      for (int j = m - 1; j >= 0; j--)
        lcs[i][j] = a.get(i).equals(b.get(j)) ? lcs[i + 1][j + 1] + 1 : Math.max(lcs[i + 1][j], lcs[i][j + 1]);
    if (out != null)
    {
      out.println("diff " + firstFile + " " + secondFile);
      int i = 0, j = 0;
      while (i < n || j < m)
      {
        if (i < n && j < m && a.get(i).equals(b.get(j)))
        {
          i++;
          j++;
        }
        else if (j >= m || (i < n && lcs[i + 1][j] >= lcs[i][j + 1]))
          out.println("< " + a.get(i++));
        else
          out.println("> " + b.get(j++));
      }
      out.flush();
    }
    return false;
  }
}
