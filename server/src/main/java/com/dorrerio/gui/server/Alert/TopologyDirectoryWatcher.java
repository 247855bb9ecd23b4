package com.dorrerio.gui.server.Alert;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.topology.bean.TopologyDTO;

import java.nio.file.FileSystems;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardWatchEventKinds;
import java.nio.file.WatchService;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.AlertEx.ExtensionProperty;
import pac1.Bean.Config;
import pac1.Bean.Scenario;

/**
 * On construction, loads the extension property list, the server IP map and the TopologyDTO. It
 * then starts watcher threads on webapps/sys and on the current topology directory.
 */
public class TopologyDirectoryWatcher 
{
  public static TopologyDTO topologyDTO;
  public static long topologyChangeTime = 0; // last read of the topology: a thread dump instance that read it before builds its command again
  public static HashMap<String, String> hmServerIPMapping = null;
  
  public static ArrayList<ExtensionProperty> extPropertyList;
  
  private static final Logger logger = LogManager.getLogger(TopologyDirectoryWatcher.class);
  /**
   * The extension list is filled before its watcher starts; the IP map and topology are read
   * before the topology watcher starts.
   */
  public TopologyDirectoryWatcher()
  { 
    DirWatcherThread.fillExtensionPropList();
    updateExtensionPropList();
    fillServerIP();
  }
  
  public void fillServerIP()
  {
    // filling IP map first time
    DirWatcherThread.fillServerIPMap(getTopologyName());
    
    //filling TopologyDTO first time
    DirWatcherThread.readTopology(getTopologyName());
    
    //Update and also fill IP map after content updation
    updateAndFillServerIPMap();
    
    //topology read again
    topologyChangeTime=System.currentTimeMillis();
  }
  
  /**
   * this method is used to watch extension property file of /sys folder
   */
  private void updateExtensionPropList() 
  {
    WatchService watcher = null;
    try  
    {
      watcher = FileSystems.getDefault().newWatchService();
      String extPropertyPath = Config.getWorkPath()+"/webapps/sys/";
      logger.debug("extPropertyPath : {}", extPropertyPath);
      
      Path dir = Paths.get(extPropertyPath);//pathObj for /sys director
      
      //create new thread of DirWatcherThread which is another class in this package 
      DirWatcherThread fileWatcher = new DirWatcherThread(watcher,"sys");
      new Thread(fileWatcher, "ExtPropertyFileWatcher").start();
      // The thread and the directory share one WatchService. Only ENTRY_MODIFY is registered, so
      // created or deleted files raise no event.
      dir.register(watcher, StandardWatchEventKinds.ENTRY_MODIFY);
      logger.debug("Watcher created.");
    } 
    catch (Exception e)
    {
      logger.error("Exception: ",e);
    }
  }
  
  //This Thread is belonged to topology filewatcher class, every time when some property of toplogy get changed at that time is also changed
  static DirWatcherThread topologyFileWatcher = null;
  // WatchService polled by topologyFileWatcher
  private static WatchService topologyWatchService = null;
  private static void updateAndFillServerIPMap() 
  {
    WatchService watcher = null;
    
    try  
    {
      String topologyName = getTopologyName();
      // Without a topology name, no topology watcher is started.
      if(topologyName == null){
        logger.error("Topology Name is not available returning"); 
        return; 
      }
      String topologyPath = Config.getWorkPath()+"/topology/"+topologyName + "/";
      logger.debug("topologyPath: {}", topologyPath);
      
      Path dir = Paths.get(topologyPath);
      // Only the first call starts a watcher thread; later calls just pass it the current topology
      // name.
      if(topologyFileWatcher == null) 
      {
        watcher = FileSystems.getDefault().newWatchService();
        topologyFileWatcher = new DirWatcherThread(watcher, topologyName);
        new Thread(topologyFileWatcher, "TopologyFileWatcher").start();
        topologyWatchService = watcher;
      }
      topologyFileWatcher.setTopologyName(topologyName);
      dir.register(topologyWatchService, StandardWatchEventKinds.ENTRY_MODIFY);
      logger.debug("Watcher created.");
    } 
    catch (Exception e)
    {
      logger.error("Exception:",e);
      if(watcher != null && watcher != topologyWatchService)
      {
        try
        {
          watcher.close();
        }
        catch (Exception ce)
        {
          logger.error("Exception while closing watch service:", ce);
        }
      }
    }
  }

  private static String getTopologyName()
  {
    String topologyName = null;
    try {
      String keywordValues[] = Scenario.getKeywordValues("HIERARCHICAL_VIEW", DashboardServerStartup.nsListener.getPrimaryRunningTR()); 
      if(keywordValues == null) {
        logger.error("HIERARCHICAL_VIEW keyword is not present in scenario.");
        return null;
      }
      // The topology name is the second value of the HIERARCHICAL_VIEW keyword. Any exception is
      // swallowed, and the method then returns null.
      topologyName = keywordValues[1];
    } catch (Exception e) {}
    return topologyName;
  }
}
