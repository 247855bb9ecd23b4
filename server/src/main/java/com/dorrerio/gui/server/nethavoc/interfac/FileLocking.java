package com.dorrerio.gui.server.nethavoc.interfac;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

/**
 * A task of the FileThread demo: reads ("READ", under a shared lock) or appends a line ("WRITE",
 * under an exclusive lock) to one file, fileLocking.txt in the temporary directory.
 */
public class FileLocking implements Runnable
{
  private static final File FILE = new File(System.getProperty("java.io.tmpdir"), "fileLocking.txt");
  private String name;
  private String mode;

  public FileLocking(String name, String mode)
  {
    this.name = name;
    this.mode = mode;
  }

  public void run()
  {
    boolean write = "WRITE".equals(mode);
    synchronized(FILE)
    {
    try(RandomAccessFile file = new RandomAccessFile(FILE, "rw"); FileChannel channel = file.getChannel();
        FileLock lock = channel.lock(0, Long.MAX_VALUE, !write))
    {
      if(write)
      {
        file.seek(file.length());
        file.writeBytes(name + " wrote at " + System.currentTimeMillis() + "\n");
      }
      else
      {
        String line;
        while((line = file.readLine()) != null)
          System.out.println(name + " " + line);
      }
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
    }
  }
}
