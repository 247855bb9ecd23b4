package pac1.Bean;

import java.io.File;
import java.io.FileFilter;

/**
 * Entries of a scripts directory that are scripts: directories, leaving out hidden ones and the
 * version control directory (CVS).
 */
public class ScriptListFileFilter implements FileFilter
{
  public boolean accept(File file)
  {
    return file.isDirectory() && !file.getName().startsWith(".") && !file.getName().equalsIgnoreCase("cvs");
  }
}
