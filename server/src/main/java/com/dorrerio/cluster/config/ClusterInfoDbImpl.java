/*
 * Answers whether a host is the master of its controller's cluster. amIMaster looks up the
 * controller's cluster_info document through CrudRepository and picks one of three outcomes: the
 * repository's error object becomes a failed response, no document means the host is its own
 * master, and otherwise the stored master host name is compared with the given host.
 */
package com.dorrerio.cluster.config;

import com.dorrerio.cluster.dto.AmIMasterResponse;
import com.dorrerio.cluster.dto.ResponseData;
import com.dorrerio.configdb.crudFactory.CrudRepository;
import com.dorrerio.configdb.crudImpl.MongoCrudRepository;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import pac1.Bean.CavLogger;

/**
 * Cluster information kept in the configuration database, collection "cluster_info": one document
 * per controller, {"controllerName": ..., "masterHostName": ...}. A controller with no such
 * document runs alone, and its host is its master.
 */
public class ClusterInfoDbImpl
{
  private static String className = "ClusterInfoDbImpl";
  public static final String CLUSTER_INFO_COLLECTION = "cluster_info";

  /**
   * Each instance makes its own repository, but every MongoCrudRepository uses the one static
   * Mongo client.
   */
  private CrudRepository crudRepository = new MongoCrudRepository();

  public ResponseData amIMaster(String hostName, String controllerName)
  {
    JSONObject query = new JSONObject();
    query.put("controllerName", controllerName);
    JSONArray clusterInfo = crudRepository.find(CLUSTER_INFO_COLLECTION, query);

    // A failed find returns {"status": false, "msg": ...} as its only element. Checking both keys
    // keeps a real cluster document from being taken for an error.
    if(clusterInfo.size() > 0 && ((JSONObject) clusterInfo.get(0)).get("msg") != null && Boolean.FALSE.equals(((JSONObject) clusterInfo.get(0)).get("status")))
    {
      String msg = ((JSONObject) clusterInfo.get(0)).get("msg").toString();
      CavLogger.log(40000, className, "amIMaster", msg);
      return new ResponseData(false, msg, null);
    }

    if(clusterInfo.size() == 0)
      return new ResponseData(true, "No cluster configured for controller " + controllerName, new AmIMasterResponse(true, hostName));

    // Only the first document is read, even when several match the controller.
    Object masterHostName = ((JSONObject) clusterInfo.get(0)).get("masterHostName");
    // The comparison ignores case, so a stored "NODE1" with hostName "node1" gives true. A missing
    // masterHostName gives false and an empty master name.
    boolean master = masterHostName != null && masterHostName.toString().equalsIgnoreCase(hostName);
    return new ResponseData(true, "", new AmIMasterResponse(master, masterHostName == null ? "" : masterHostName.toString()));
  }
}
