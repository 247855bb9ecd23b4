/*
 * Each call starts its own daemon thread that blocks on a WatchService over the sys folder of the
 * work path. Any file created or changed there wakes the thread, but initConfig runs only when a
 * batch of events names the data center file, and then once per batch. The thread stops when the
 * key turns invalid, on interrupt, or on any other exception, which it logs; nothing restarts it.
 */
package pac1.Bean.execDashboard;

import java.io.File;
import java.nio.file.FileSystems;
import java.nio.file.Path;
import java.nio.file.StandardWatchEventKinds;
import java.nio.file.WatchEvent;
import java.nio.file.WatchKey;
import java.nio.file.WatchService;
import pac1.Bean.Config;
import pac1.Bean.Log;

/**
 * Watches webapps/sys/dcinfo.json of the work path and has the data center configuration loaded
 * again (DcConfigIntf.initConfig) whenever the file is created or changed.
 */
public class DCInfoFileWatcher
{

  private static String className = "DCInfoFileWatcher";
  public static final String DC_INFO_FILE = "dcinfo.json";

  /** Starts a daemon thread watching the file for the configuration holder. */
  public void watchDCFile(final DcConfigIntf dcConfig)
  {
    final File dir = new File(Config.getWorkPath() + "/webapps/sys");
    // Without the folder there is nothing to register, so no thread starts.
    if (!dir.isDirectory())
    {
      Log.errorLog(className, "watchDCFile", "", "", "Folder " + dir + " does not exist, so " + DC_INFO_FILE + " is not watched.");
      return;
    }
    Thread thread = new Thread("DCInfoFileWatcher")
    {
      public void run()
      {
        try (WatchService watchService = FileSystems.getDefault().newWatchService())
        {
          dir.toPath().register(watchService, StandardWatchEventKinds.ENTRY_CREATE, StandardWatchEventKinds.ENTRY_MODIFY);
          while (true)
          {
            WatchKey key = watchService.take();
            // Several events for the file in one batch still give a single reload.
            boolean changed = false;
            for (WatchEvent<?> event : key.pollEvents())
              if (event.context() instanceof Path && ((Path) event.context()).getFileName().toString().equals(DC_INFO_FILE))
                changed = true;
            if (changed)
            {
              Log.debugLogAlways(className, "watchDCFile", "", "", DC_INFO_FILE + " changed, loading the data center configuration again.");
              dcConfig.initConfig();
            }
            // A key must be reset to deliver further events; false means the folder can no longer
            // be watched.
            if (!key.reset())
              break;
          }
        }
        catch (InterruptedException e)
        {
          Thread.currentThread().interrupt();
        }
        catch (Exception e)
        {
          Log.stackTraceLog(className, "watchDCFile", "", "", "Error in watching " + DC_INFO_FILE, e);
        }
      }
    };
    // A daemon thread does not keep the JVM alive at shutdown.
    thread.setDaemon(true);
    thread.start();
  }
}
