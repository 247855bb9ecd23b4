/*
 * Blocks on a WatchService and reacts to modify events by refreshing static caches held on
 * TopologyDirectoryWatcher. A Server.conf change rebuilds the server-to-IP map and pushes it to
 * EventViewer on a new thread, and an alertExtensionsConfig.json change rebuilds the extension
 * list. Changes to Tier.conf, Server.conf or Instance.conf stamp topologyChangeTime and rebuild
 * the topology DTO. The static loaders can also be called directly. Which directories are watched
 * depends on what was registered with the service passed in.
 */
package com.dorrerio.gui.server.Alert;

import com.dorrerio.gui.server.webdashboard.main.EventViewer;
import com.dorrerio.topology.bean.TopologyDTO;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.file.Path;
import java.nio.file.StandardWatchEventKinds;
import java.nio.file.WatchEvent;
import java.nio.file.WatchKey;
import java.nio.file.WatchService;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.AlertEx.AlertUtility;
import pac1.Bean.AlertEx.ExtensionProperty;
import pac1.Bean.Config;
import pac1.Bean.rptUtilsBean;

/**
 * Watches topology and alert extension config files and reloads the cached data when they are modified.
 */
class DirWatcherThread implements Runnable
{
	/**
	 * run only takes keys from this service, so directories must already be registered on it.
	 */
	private WatchService watchService;
	
	private String topologyName;
	private static final Logger logger = LogManager.getLogger(DirWatcherThread.class);

	public DirWatcherThread(WatchService watchService, String topologyName)
	{
		this.watchService = watchService;	
		this.topologyName = topologyName;
	}

	public String getTopologyName() {
		return topologyName;
	}

	public void setTopologyName(String topologyName) {
		this.topologyName = topologyName;
	}
	
	@Override
	public void run()
	{
			try {
				logger.debug("Going to create directory watcher service to watch change in file topologyName : {}", topologyName);
				// take blocks until an event arrives and never returns null, so the loop ends only
				// by an interrupt, which is logged, or by an unchecked exception.
				WatchKey watchKey = watchService.take();

				// poll for file system events on the WatchKey
				while(watchKey != null)
				{
					for (final WatchEvent<?> event : watchKey.pollEvents()) {
						Path filePath = ((Path) event.context());
						if (event.kind() == StandardWatchEventKinds.ENTRY_MODIFY)
						{

							// A Server.conf change runs both this map rebuild and the topology
							// reread below.
							if(filePath.endsWith("Server.conf"))
								fillServerIPMap(topologyName);
							else if (filePath.endsWith("alertExtensionsConfig.json"))
								fillExtensionPropList();
							if (filePath.endsWith("Tier.conf") || filePath.endsWith("Server.conf") || filePath.endsWith("Instance.conf"))
							{
								
								logger.debug("going to update topology because changes founded in file : {}", filePath);
								TopologyDirectoryWatcher.topologyChangeTime = System.currentTimeMillis();
								readTopology(topologyName);
							}								
						}
					}

					// reset the key and wait for the next one
					watchKey.reset();
					// The key must be reset before this call, or its directory would never be
					// signalled again.
					watchKey = watchService.take();
				}
			} catch (InterruptedException ex) {
				logger.error("Exception :", ex);
			}

	}
	
	public static void fillServerIPMap(String topologyName) 
	{
		try
		{		  
			if (TopologyDirectoryWatcher.hmServerIPMapping == null)
			  TopologyDirectoryWatcher.hmServerIPMapping = new HashMap<String, String>();
			else
			  TopologyDirectoryWatcher.hmServerIPMapping.clear();

			String serverFile = Config.getWorkPath() + "/topology/" + topologyName + "/Server.conf";
			
			// The map has already been cleared by this point, so a null topology name leaves it
			// empty.
			if(topologyName == null)
			{
				logger.error("Topology Name is not available returning");
				return;
			}
			
			Vector<String> vecServerList = rptUtilsBean.readFileInVector(serverFile);
			String [] serverConfData;
			for(String serverConf : vecServerList)
			{
				serverConfData = serverConf.split("\\|");
				TopologyDirectoryWatcher.hmServerIPMapping.put(serverConfData[1], serverConfData[0]);
			}

			// The EventViewer update runs on its own thread, so the watcher loop does not wait for
			// it.
			updateServerDataMapInEventViewer();

			logger.debug("topologyPath : {}, hmServerIPMapping : {}", serverFile, TopologyDirectoryWatcher.hmServerIPMapping);
		}
		catch (Exception e) {
			logger.error("Exception: ", e);
			TopologyDirectoryWatcher.hmServerIPMapping = null ;
		}
	}
	
	private static void updateServerDataMapInEventViewer()
	{
		Runnable fillServerMap = new Runnable() {
			public void run()
			{
				EventViewer.createUpdateServerDataMap(true,TopologyDirectoryWatcher.hmServerIPMapping, null);
			}
		};
		new Thread(fillServerMap, "TopologyWatcherThreadForEventViewer").start();
	}
	
	/**
	 * Rebuilds the extension list from the "extensions" array of alertExtensionsConfig.json. An
	 * unloadable file makes the list null, a missing array leaves it empty, and an element lacking
	 * extName, displayName or classPath throws, which also nulls the list.
	 */
	public static void fillExtensionPropList()
	{
		try
		{
			if (TopologyDirectoryWatcher.extPropertyList == null)
				TopologyDirectoryWatcher.extPropertyList = new ArrayList<ExtensionProperty>();
			else
				TopologyDirectoryWatcher.extPropertyList.clear();	
			
			  //will contain json obj for extension list
			  JsonObject extensionListJsonObj = AlertUtility.loadJSONObjByFile(Config.getWorkPath() + "/webapps/sys/" + "alertExtensionsConfig.json");
			  logger.debug("extPropJsonObj : {}", extensionListJsonObj);
			 if(extensionListJsonObj == null)
			 {
			 	TopologyDirectoryWatcher.extPropertyList = null;
			 	return;
			 }
			 
			JsonArray jsonArray = extensionListJsonObj.getAsJsonArray("extensions");
	
			if(jsonArray != null)
			{
				for(int i=0 ; i<jsonArray.size(); i++)
				{
					JsonObject extProp = jsonArray.get(i).getAsJsonObject();
					ExtensionProperty extProperty = new ExtensionProperty();
					extProperty.setExtName(extProp.get("extName").getAsString());
					extProperty.setDisplayName(extProp.get("displayName").getAsString());
					extProperty.setClassPath(extProp.get("classPath").getAsString());
					TopologyDirectoryWatcher.extPropertyList.add(extProperty);
				}
			}
			
			logger.debug("extPropertyList : {}", TopologyDirectoryWatcher.extPropertyList);
		}
		catch (Exception e) {
			logger.error("Exception :", e);
			TopologyDirectoryWatcher.extPropertyList = null;
		}
	}
	
	/**
	 * Replaces the topology DTO and loads the structure for the given topology; on failure an
	 * empty DTO is stored so the field is not left null.
	 */
	public static void readTopology(String topologyName)
	{
		try
		{
			TopologyDirectoryWatcher.topologyDTO = new TopologyDTO();
			TopologyDirectoryWatcher.topologyDTO.setTopologyName(topologyName);
			TopologyDirectoryWatcher.topologyDTO.setOperationName("TOPOLOGY_STRUCTURE");
			TopologyDirectoryWatcher.topologyDTO.getTopologyObject();
			logger.trace("topology has {}", TopologyDirectoryWatcher.topologyDTO);
		}
		catch (Exception e) {
			logger.error("Exception :", e);
			TopologyDirectoryWatcher.topologyDTO = new TopologyDTO();
		}
	}
	
}
