/*
 * Maps a tier name to the servers of that tier by loading the tier list and the server list
 * through TopologyUtils from Mongo. getTierIdFromTierConf resolves the name to an id, and
 * getCavWMonIPForTier collects each matching server's display name against its server name;
 * getCavWMonIPByReadingConfFiles chains the two.
 */
package com.dorrerio.gui.server.webdashboard.utils;

import com.dorrerio.topology.bean.Server;
import com.dorrerio.topology.bean.Tier;
import com.dorrerio.topology.bean.TopologyUtils;
import com.mongodb.MongoTimeoutException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NOUtils {
	
  /**
   * Returns an empty map when the tier is not found, and null when the server lookup fails in its
   * outer block.
   */
  public static Map<String, String> getCavWMonIPByReadingConfFiles(String tierName, String strTestRun){
	Map<String, String> serverMap = new HashMap<String, String>();
	try {
	  int tierId = getTierIdFromTierConf(tierName, strTestRun);
	  serverMap = getCavWMonIPForTier(tierId, strTestRun);
	} catch(Exception e) {
	  e.printStackTrace();
	}
	return serverMap;
  }
  
  public static int getTierIdFromTierConf(String tierName, String strTestRun) throws MongoTimeoutException {
	// The first tier with an exactly equal name wins, and -1 is returned when none matches or the
	// tier list cannot be loaded.
	int tierId = -1;
	try {
	  TopologyUtils tUtils = new TopologyUtils();
	  List<Tier> tierList = new ArrayList<Tier>();
	  StringBuffer error = new StringBuffer();
	  try {
		tierList = tUtils.createTierDataArrayListFromMongo(error, null);
	  } catch(Exception e) {
		e.printStackTrace();
	  }

	  for (Tier tierObj : tierList) {
		if (tierObj.getTierName().equals(tierName)) {
		  tierId = tierObj.getTierId();
		  break;
		}
	  }
	} catch(Exception e) {
	  e.printStackTrace();
	}
	return tierId;
  }

  /**
   * When display names repeat, the later server overwrites the earlier one in the map.
   */
  public static Map<String, String> getCavWMonIPForTier(int tierId, String strTestRun) throws MongoTimeoutException {
	Map<String, String> serverMap = new HashMap<String, String>();

	try {
	  TopologyUtils tUtils = new TopologyUtils();
	  List<Server> serverDataList = new ArrayList<Server>();
	  StringBuffer error = new StringBuffer();
	  try {
		serverDataList = tUtils.createServerDataArrayListFromMongo(error, null);
	  } catch(Exception e) {
		e.printStackTrace();
	  }

	  for (Server serverData : serverDataList) {
		if (serverData.getTierId() == tierId) {
		  serverMap.put(serverData.getServerDisplayName(), serverData.getServerName());
		}
	  }
	} catch(Exception e) {
	  e.printStackTrace();
	  return null;
	}
	return serverMap;
  }
}
