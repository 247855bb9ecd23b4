package pac1.Bean;

import java.io.File;

/**
 * Access to the binary data files of a test run (such as a partition's rtgMessage.dat).
 */
public class BinaryFileReader
{
  public File getFileObj(String filePath)
  {
    return new File(filePath);
  }

  /** True when the file is there and can be read. */
  public boolean isFileAvailable(File file)
  {
    return file != null && file.isFile() && file.canRead();
  }
}
