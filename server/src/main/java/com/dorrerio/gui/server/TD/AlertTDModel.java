/*
 * Keeps the thread-dump module's settings (dump interval, pool sizes, keep-alive, monitor sleep,
 * trace level and file, timeout) with defaults, and most numeric setters ignore negative input. It
 * also keeps one class-wide map of topologies by name, used to track changes. Topology changes
 * enter through the synchronized getUpdateTopologyHashMap: with a null DTO it returns the map,
 * otherwise it calls updateTopology, which routes by operation level to a helper for the whole
 * topology, a tier, a server or an instance. Each helper edits the nested tier, server and
 * instance maps and stamps the topology's lmd with the current time, and isTopologyModified
 * compares that lmd with a caller's last value. Outcomes go back in the DTO's status and error
 * message, and tracing goes through a static logger set by setTraceLogger.
 */
package com.dorrerio.gui.server.TD;

import com.dorrerio.topology.bean.Instance;
import com.dorrerio.topology.bean.Server;
import com.dorrerio.topology.bean.Tier;
import com.dorrerio.topology.bean.TopologyChangeDTO;

import java.util.LinkedHashMap;

//system parameters of the thread dump module
public class AlertTDModel
{

  public final String KEY_WORD_PREFIX = "netstorm.alert.td.";
  
  //constant that describes the interval by which next set of TD instances should be get.
  //it will be applied to existing TD instances. Default will be 2000.
  public final String KEY_WORD_TWO_TD_SCHEDULE_INTERVAL = "intervalBetweenTwoThreadDumpRequest";
  
  //The maximum number of threads that can be allowed to spawned at a time in threads pools.
  public final String KEY_WORD_MAX_CON_THREADS = "numOfMaxConThreads";
  
  //THe default threads count in threadpool
  public final String KEY_WORD_DEFAULT_CORE_THREADS = "initialThreadCountInPool";
  
  //The pool keep alive time. by default it will 5 minutes.
  public final String KEY_WORD_POOL_KEEP_ALIVE_TIME = "poolKeepAliveTime";
  
  //THe time after which the watcher thread should be cheeck to stopp pool.
  public final String KEY_WORD_POOL_MONITOR_SLEEP_INTERVAL = "tdPoolMonitorSleepInterval";
  
  //parameter that will describe the trace level of module.
  public final String KEY_WORD_TRACE_LEVEL = "traceLevel";
  
  //name of the trace file.
  public final String KEY_WORD_TRACE_FILE_NAME = "traceFileName";
  
  //this will contain the time after which the connection timeout.
  public final String KEY_WORD_TD_TIMEOUT = "timeout";
  
  //this is used when monitor thread run out to check that the new thread dump instances is added or not to the map
  // and if it is the this thread start
  //run the monitor.
  public static final byte CHECK_LMD_CHANGED = 0;
  
  //If the topology is modified, then NS request Topology to get on required
  public static final byte GET_TOPOLOGY = 1;
  
  //It is used to update the topology.
  public static final byte UPDATE_TOPOLOGY = 2;
  
  /**
   * Passed as the class tag to every trace call in this class.
   */
  public static final String className = "AlertTDModel";
  
  //time interval to get two thread dumps;
  private long twoTDScheduleInterval = 2000;
  
  //time interval to wait between successive calls of thread pool monitor.
  private long tdPoolMonitorSleepInterval = 60000L;
  
  //Number maximum number of threds that can execute at the same time.
  private int numOfMaxConThreads = 100;
  
  //number of threads that will loaded in pool at the first time.
  private int numOfCoreThreads = 5;
  
  //time in seconds after which all the threads are stopped if they are not used.
  private long poolKeepAliveTime = 300;
  
  //Trace level of the module.
  private static int traceLevel = 1;
  
  //name of the trace file.
  private String traceFileName = "TDTrace";
  
  /**
   * Shared by every AlertTDModel instance and by the static topology methods, and null until
   * setTraceLogger is called. The catch blocks of the topology helpers call it without checking
   * the trace level, so it needs to be set before any topology update.
   */
  static AlertTDLogger tarceObj = null;
  
  /**
   * Static, so setVecSeparator changes the value returned by getVecSeparator on every instance.
   */
  private static String vecSeparator = ">";
  
  //response timeout.
  private long timeout = 30000L;
  
  /**
   * Keyed by topology name and iterated in insertion order. This is class-wide state that the
   * static methods below read and change in place.
   */
  private static LinkedHashMap<String, TopologyBean> topologyHashMap = new LinkedHashMap<String, TopologyBean>();

  public String getVecSeparator()
  {
    return vecSeparator;
  }

  public static void setVecSeparator(String vecSeparator)
  {
    AlertTDModel.vecSeparator = vecSeparator;
  }
  
  
  //returns the topology map if no change is given, otherwise applies the change and returns the dto
  public static synchronized Object getUpdateTopologyHashMap(TopologyChangeDTO topologyChangedDTOObj)
  {
    // The method is synchronized on the class, so updates passing through here run one at a time.
    // With a null DTO it returns the live map field itself, so the caller sees later changes. The
    // Object return type means callers cast according to whether they passed null.
    if(null == topologyChangedDTOObj)
      return topologyHashMap;
    
    if(traceLevel > 1)
    {
      tarceObj.debug(className, "getUpdateTopologyHashMap", "","", "Update request has received from Topology UI");
    }
    
    // The value returned is always the same DTO that was passed in, with status and error message
    // set by the helpers.
    return updateTopology(topologyChangedDTOObj); //get updated topology dto
  }
  
  /**
   * Returns true when the topology is unknown or its stored lmd differs from previousLMD. For
   * example, with a stored lmd of 1000 and 1000 passed in it returns false; after an add stamps
   * lmd 1500, the same call returns true.
   */
  public static boolean isTopologyModified(String topologyName, long previousLMD)
  {
    if(traceLevel > 1)
    {
      tarceObj.debug(className, "isTopologyModified", "","", "Method Start. topologyName = " + topologyName);
    }
    
    TopologyBean topologyObj = null;
    // Passing null makes getUpdateTopologyHashMap return the map, which is why this cast holds.
    // The get itself runs after the class lock has been released.
    topologyObj = ((LinkedHashMap<String, TopologyBean>) getUpdateTopologyHashMap(null)).get(topologyName);
    if(null == topologyObj)
      return true;
    
    if(topologyObj.getLmd() != previousLMD)
    {
      return true;
    }
    return false;
  }
  
  /**
   * Operation level 0 is the whole topology, 1 a tier, 2 a server and 3 an instance, and the
   * entity object is cast to the matching bean type. This method is not synchronized itself;
   * getUpdateTopologyHashMap holds the class lock around it. A level outside 0..3 leaves the map
   * unchanged and returns the DTO as it came.
   */
  public static Object updateTopology(TopologyChangeDTO topologyChangedDTOObj)
  {
   try
   {
    if(traceLevel > 1)
    {
      tarceObj.debug(className, "updateTopology", "", "","Method Start.");
    }
    
    switch(topologyChangedDTOObj.getOperationLevel())
    {
      // Level 0 runs topologyUpdations and then, with no break, runs updateTier on the same DTO,
      // so the entity object must also cast to Tier; a failed cast is caught below and sets status
      // false. For example, level 0 with type 3 and tiers {1,2} first clears the tier map and
      // stamps lmd, then updateTier's case 3 clears the now-empty map and stamps lmd again.
      case 0: //whole topology, falls through to the tier level
        topologyUpdations(topologyChangedDTOObj);
        
      case 1: //tier
        updateTier(topologyChangedDTOObj, (Tier)topologyChangedDTOObj.getTopologyEntityObject());
        break;
        
      case 2: //server
        updateServer(topologyChangedDTOObj, (Server)topologyChangedDTOObj.getTopologyEntityObject());
        return topologyChangedDTOObj;
        
      case 3: //instance
        updateInstance(topologyChangedDTOObj, (Instance)topologyChangedDTOObj.getTopologyEntityObject());
        return topologyChangedDTOObj;
    }
   }
    catch(Exception ex)
    {
      if(traceLevel > 1)
      {
        tarceObj.exception(className, "updateInstance", "", "", "Exception -", ex);
      }
      
      // Failures are reported through the DTO rather than thrown: status is set to false and a
      // message is appended.
      topologyChangedDTOObj.setStatus(false);
      topologyChangedDTOObj.getErrMsg().append("Exception while updating Topology. Exception - " + ex.getMessage());
    } 
    return topologyChangedDTOObj;
  }
  
  /**
   * Only operation type 3 does anything here: it empties the topology's tier map and stamps lmd.
   * An unknown topology name returns with no change and no status update.
   */
  private static void topologyUpdations(TopologyChangeDTO topologyChangedDTOObj)
  {
    try
    {
      if(traceLevel > 1) 
        {
          tarceObj.debug(className, "topologyUpdations", "","", "removeAllTiers. Topology - " + topologyChangedDTOObj.getTopologyName());
        }
      
      String topologyName = topologyChangedDTOObj.getTopologyName();
      TopologyBean topologyObj = topologyHashMap.get(topologyName);
      if(null == topologyObj)
      {
        return;
      }
      
      if(traceLevel > 1) 
        {
          tarceObj.debug(className, "topologyUpdations", "","", "OperationType - " + topologyChangedDTOObj.getOperationType());
        }
      
      
      switch(topologyChangedDTOObj.getOperationType())
      {
        case 3: //remove childrens only
          {
            topologyObj.getTierMap().clear();
            topologyObj.setLmd(System.currentTimeMillis());
            if(traceLevel > 1)
            {
              tarceObj.debug(className, "topologyUpdations", "","", "removed all childrens from topology - " );
            }
          }
          break;
      }
    }
    catch(Exception ex)
    {
      tarceObj.exception(className, "topologyUpdations", "", "", "Exception -", ex);
      topologyChangedDTOObj.setStatus(false);
      topologyChangedDTOObj.getErrMsg().append("Exception while updating topology Exception - " + ex.getMessage());
    }
  }
  
  /**
   * Applies a change keyed by the DTO's tier id. Type 0 adds the given Tier unless that id is
   * already taken, 2 removes it, 1 changes nothing, and 3 empties the whole tier map of the
   * topology. Unlike the server and instance helpers, this one never sets status to true, so a
   * successful change keeps whatever status the DTO already had.
   */
  private static void updateTier(TopologyChangeDTO topologyChangedDTOObj, Tier tierObj)
  {
    try
    {
      if(traceLevel > 1)
      {
        tarceObj.debug(className, "updateTier", "","", "updateTier. Topology - " + topologyChangedDTOObj.getTopologyName());
      }
      
      int tierId = topologyChangedDTOObj.getTierId();
            
      if(traceLevel > 1)
      {
        tarceObj.debug(className, "updateInstance", "","", "tierId - "  + tierId);
      }
      
      String topologyName = topologyChangedDTOObj.getTopologyName();
      TopologyBean topologyObj = topologyHashMap.get(topologyName);
      if(null == topologyObj)
      {
        return;
      }
      
      if(traceLevel > 1)
      {
        tarceObj.debug(className, "updateTier", "","", "OperationType - " + topologyChangedDTOObj.getOperationType() + " tier - " + tierObj);
      }
      
      // Looked up once before the switch; only the add case uses it, to refuse a duplicate id.
      Tier tierBeanObj = topologyObj.getTierMap().get(tierId);
      
      switch(topologyChangedDTOObj.getOperationType())
      {
        case 0: //add
          {
            if(null != tierBeanObj)
            {
              // A refused add only appends a message and sets status false; the map and lmd stay
              // as they were.
              topologyChangedDTOObj.getErrMsg().append("Cannot add new Server as a server already exist with given key -" + topologyChangedDTOObj.getTierId());
              if(traceLevel > 1) 
              {
                tarceObj.error(className, "updateTier", "","", "Cannot add new Server as a server already exist with given key -" + topologyChangedDTOObj.getTierId());
              }
              topologyChangedDTOObj.setStatus(false);
              return;
            }
            topologyObj.getTierMap().put(tierId, tierObj);
            // Each change stamps lmd with the current time, so isTopologyModified reports it to
            // callers still holding the earlier value.
            topologyObj.setLmd(System.currentTimeMillis());
            if(traceLevel > 1)
            {
              tarceObj.debug(className, "updateTier", "","", "Added tier - " + tierObj);
            }
          }
          break;
        case 2: //remove
          {
            // Removing an id that is not stored leaves the map as it was but still stamps lmd.
            topologyObj.getTierMap().remove(tierId);
            topologyObj.setLmd(System.currentTimeMillis());
            if(traceLevel > 1)
            {
              tarceObj.debug(className, "updateTier", "","", "deleted tier - " + tierObj);
            }
          }
          break;
        case 1: //update
          {
            if(traceLevel > 1)
            {
              tarceObj.debug(className, "updateTier", "","", "Tier modification not required ");
            }
          }
          break; 
        case 3: //remove childrens only
          {
            topologyObj.getTierMap().clear();
            topologyObj.setLmd(System.currentTimeMillis());
            if(traceLevel > 1)
            {
              tarceObj.debug(className, "updateTier", "","", "remove all childrens for tier - " + tierObj);
            }
          }
          break;
      }
    }
    catch(Exception ex)
    {
      tarceObj.exception(className, "updateTier", "", "", "Exception -", ex);
      topologyChangedDTOObj.setStatus(false);
      topologyChangedDTOObj.getErrMsg().append("Exception while updating Tier. Exception - " + ex.getMessage());
    }
  }
  
  /**
   * Applies a change under the DTO's tier id and server id. Status is set to true before the
   * topology lookup, so an unknown topology name returns reporting success with nothing changed.
   * An unknown tier id makes the server-map lookup throw, and the catch turns that into status
   * false with a message.
   */
  private static void updateServer(TopologyChangeDTO topologyChangedDTOObj, Server serverObj)
  {
    try
    {
      if(traceLevel > 1)
      {
        tarceObj.debug(className, "updateServer", "","", "updateServer. Topology - " + topologyChangedDTOObj.getTopologyName());
      }
      
      int tierId = topologyChangedDTOObj.getTierId();
      int serverId = topologyChangedDTOObj.getServerId();
      
      if(traceLevel > 1)
      {
        tarceObj.debug(className, "updateInstance", "","", "tierId - "  + tierId + " serverid - " + serverId);
      }
      
      String topologyName = topologyChangedDTOObj.getTopologyName();
      TopologyBean topologyObj = topologyHashMap.get(topologyName);
      topologyChangedDTOObj.setStatus(true);
      if(null == topologyObj)
      {
        return;
      }
      
      if(traceLevel > 1)
      {
        tarceObj.debug(className, "updateServer", "","", "OperationType - " + topologyChangedDTOObj.getOperationType() + " server - " + serverObj);
      }
      
      Tier tierBeanObj = topologyObj.getTierMap().get(tierId);
      Server serverBeanObj = tierBeanObj.getServerMap().get(serverId);
      
      switch(topologyChangedDTOObj.getOperationType())
      {
        case 0: //add
          {
            if(null != serverBeanObj)
            {
              topologyChangedDTOObj.getErrMsg().append("Cannot add new Server as a server already exist with given key -" + topologyChangedDTOObj.getServerId());
              if(traceLevel > 1) 
              {
                tarceObj.error(className, "updateServer", "","", "Cannot add new Server as a server already exist with given key -" + topologyChangedDTOObj.getServerId());
              }
              topologyChangedDTOObj.setStatus(false);
              return;
            }
            topologyObj.getTierMap().get(tierId).getServerMap().put(serverId,  serverObj);
            topologyObj.setLmd(System.currentTimeMillis());
            // Puts the same TopologyBean back under its own name. The new server is already
            // reachable through the tier map the bean holds.
            topologyHashMap.put(topologyChangedDTOObj.getTopologyName(), topologyObj);
            if(traceLevel > 1)
            {
              tarceObj.debug(className, "updateServer", "","", "Added server - " + serverObj + "\ntier Map now :" + topologyObj.getTierMap().get(tierId).getServerMap());
            }
          }
          break;
        case 2: //remove
          {
            topologyObj.getTierMap().get(tierId).getServerMap().remove(serverId);
            topologyObj.setLmd(System.currentTimeMillis());
            if(traceLevel > 1)
            {
              tarceObj.debug(className, "updateServer", "","", "deleted server - " + serverObj);
            }
          }
          break;
        case 3: //remove childrens only
          {
            // Empties only the servers of the given tier; the tier itself stays.
            topologyObj.getTierMap().get(tierId).getServerMap().clear();
            topologyObj.setLmd(System.currentTimeMillis());
            if(traceLevel > 1)
            {
              tarceObj.debug(className, "updateServer", "","", "remove all childrens for tier - " + serverObj);
            }
          }
          break;
        // Type 1 and any unlisted type are treated as an update, and the server is replaced only
        // when its display name differs from the stored one. For example, stored A against new A
        // returns with nothing changed, while B replaces the server and stamps lmd. If no server
        // is stored under that id, the comparison throws and the catch sets status false.
        case 1: //update
        default:
          {
            //check with update display name
            
            if(serverObj.getServerDisplayName().equals(serverBeanObj.getServerDisplayName()))
              return;
            
            topologyObj.getTierMap().get(tierId).getServerMap().put(serverId, serverObj);
            topologyObj.setLmd(System.currentTimeMillis());
            
            if(traceLevel > 1)
            {
              tarceObj.debug(className, "updateServer", "","", "server display name has been modified - " + serverObj.getServerDisplayName());
            }
          }
        break;   
      }
    }
    catch(Exception ex)
    {
      tarceObj.exception(className, "updateServer", "", "", "Exception -", ex);
      topologyChangedDTOObj.setStatus(false);
      topologyChangedDTOObj.getErrMsg().append("Exception while updating serrver. Exception - " + ex.getMessage());
    }
  }
  
  /**
   * Follows the same pattern as updateServer one level deeper, using the tier, server and instance
   * ids from the DTO. Status starts true, an unknown topology returns unchanged, and a missing
   * tier or server makes the nested lookups throw into the catch. There is no case 3 here, so
   * operation type 3 is handled as an update.
   */
  private static void updateInstance(TopologyChangeDTO topologyChangedDTOObj, Instance instanceObj)
  {
    //update the instances.
    try
    {
      if(traceLevel > 1)
      {
        tarceObj.debug(className, "updateTopology", "","", "updateInstance. Topology - " + topologyChangedDTOObj.getTopologyName());
      }
      
      int tierId = topologyChangedDTOObj.getTierId();
      int serverId = topologyChangedDTOObj.getServerId();
      int instanceId = topologyChangedDTOObj.getInstanceId();
      
      if(traceLevel > 1)
      {
        tarceObj.debug(className, "updateInstance", "","", "tierId - "  + tierId + " serverid - " + serverId + " instanceid - " + instanceId);
      }
      
      String topologyName = topologyChangedDTOObj.getTopologyName();
      TopologyBean topologyObj = topologyHashMap.get(topologyName);
      topologyChangedDTOObj.setStatus(true);
      if(null == topologyObj)
      {
        return;
      }
      
      if(traceLevel > 1)
      {
        tarceObj.debug(className, "updateInstance", "","", "OperationType - " + topologyChangedDTOObj.getOperationType() + " instance - " + instanceObj);
      }
      
      Tier tierBeanObj = topologyObj.getTierMap().get(tierId);
      Server serverBeanObj = tierBeanObj.getServerMap().get(serverId);
      Instance instanceBeanObj = serverBeanObj.getInstanceMap().get(instanceId);
      
      switch(topologyChangedDTOObj.getOperationType())
      {
        case 0: //add
          {
            if(null != instanceBeanObj)
            {
              topologyChangedDTOObj.getErrMsg().append("Cannot add new Instance as instance already exist with given key -" + topologyChangedDTOObj.getInstanceId());
              if(traceLevel > 1) 
              {
                tarceObj.error(className, "updateInstance", "","", "Cannot add new Instance as a instance already exist with given key -" + topologyChangedDTOObj.getInstanceId());
              }
              topologyChangedDTOObj.setStatus(false);
              return;
            }
            
            topologyObj.getTierMap().get(tierId).getServerMap().get(serverId).getInstanceMap().put(instanceId, instanceObj);
            topologyObj.setLmd(System.currentTimeMillis());
            topologyHashMap.put(topologyChangedDTOObj.getTopologyName(), topologyObj);
            if(traceLevel > 1)
            {
              tarceObj.debug(className, "updateServer", "","", "Added instance - " + instanceObj + "\ntier Map now :" + topologyObj.getTierMap().get(tierId).getServerMap().get(serverId).getInstanceMap());
            }
          }
          break;
        case 2: //remove
          {
            topologyObj.getTierMap().get(tierId).getServerMap().get(serverId).getInstanceMap().remove(instanceId);
            topologyObj.setLmd(System.currentTimeMillis());
            if(traceLevel > 1)
            {
              tarceObj.debug(className, "updateInstance", "","", "deleted Instance - " + instanceObj);
            }
          }
          break;
          
        // The instance is replaced only when its display name or its search pattern differs. When
        // both are equal the method returns with no change and no lmd stamp.
        case 1: //update
        default:
          {
            //if diaply name or search pattern has changed
            if(instanceObj.getInstanceDisplayName().equals(instanceBeanObj.getInstanceDisplayName()) && instanceObj.getSearchPattern().equals(instanceBeanObj.getSearchPattern()))
              return;
            
            topologyObj.getTierMap().get(tierId).getServerMap().get(serverId).getInstanceMap().put(instanceId, instanceObj);
            topologyObj.setLmd(System.currentTimeMillis());
            if(traceLevel > 1)
            {
              tarceObj.debug(className, "updateInstance", "","", "Instance has been modified - " + instanceObj);
            }
          }
          break; 
      }
    }
    catch(Exception ex)
    {
      tarceObj.exception(className, "updateInstance", "", "", "Exception -", ex);
      topologyChangedDTOObj.setStatus(false);
      topologyChangedDTOObj.getErrMsg().append("Exception while updating instance. Exception - " + ex.getMessage());
    }
  }
  
  public long getTimeout()
  {
    return timeout;
  }

  /**
   * Accepts any value; unlike the other numeric setters it has no check for negative input.
   */
  public void setTimeout(long timeout)
  {
    this.timeout = timeout;
  }
  
  public long getTwoTDScheduleInterval()
  {
    return twoTDScheduleInterval;
  }

  public void setTwoTDScheduleInterval(long twoTDScheduleInterval)
  {
    // A negative value is ignored and the previous value kept, while zero is accepted. The
    // monitor-interval, core-thread and keep-alive setters follow the same rule.
    if(twoTDScheduleInterval >= 0)
      this.twoTDScheduleInterval = twoTDScheduleInterval;
  }

  public long getTdPoolMonitorSleepInterval()
  {
    return tdPoolMonitorSleepInterval;
  }

  public void setTdPoolMonitorSleepInterval(long tdPoolMonitorSleepInterval)
  {
    if(tdPoolMonitorSleepInterval >= 0)
      this.tdPoolMonitorSleepInterval = tdPoolMonitorSleepInterval;
  }

  public int getNumOfMaxConThreads()
  {
    return numOfMaxConThreads;
  }

  public void setNumOfMaxConThreads(int numOfMaxConThreads)
  {
    // A value is accepted only when it is above the current core thread count, so core threads
    // need setting first. With core 5, a max of 5 is ignored and 10 is accepted.
    // setNumOfCoreThreads does not check against the max, so raising core afterwards can leave
    // core above max.
    if(numOfMaxConThreads >= 0 && numOfMaxConThreads > numOfCoreThreads)
      this.numOfMaxConThreads = numOfMaxConThreads;
  }

  public int getNumOfCoreThreads()
  {
    return numOfCoreThreads;
  }

  public void setNumOfCoreThreads(int numOfCoreThreads)
  {
    if(numOfCoreThreads >= 0)
      this.numOfCoreThreads = numOfCoreThreads;
  }

  public long getPoolKeepAliveTime()
  {
    return poolKeepAliveTime;
  }

  public void setPoolKeepAliveTime(long poolKeepAliveTime)
  {
    if(poolKeepAliveTime >= 0)
      this.poolKeepAliveTime = poolKeepAliveTime;
  }
  
  public int getTraceLevel()
  {
    return traceLevel;
  }

  //parameter that will describe the trace level of module.
  public void setTraceLevel(int traceLevel)
  {
    // traceLevel is static, so this instance setter changes tracing for every instance and for the
    // static topology methods. Only levels above 1 produce trace output.
    if(traceLevel >= 0)
      AlertTDModel.traceLevel = traceLevel;
  }
  
  public String getTraceFileName()
  {
    return traceFileName;
  }

  public void setTraceFileName(String traceFileName)
  {
    this.traceFileName = traceFileName;
  }
  
  
  public void setTraceLogger(AlertTDLogger logObj)
  {
    // Static assignment: the last logger set is the one used by every instance and by the topology
    // methods.
    AlertTDModel.tarceObj = logObj;
  }
  
  public AlertTDLogger getTraceLogger()
  {
    return tarceObj;
  }
  public boolean isToStopMonitor()
  {
    return isToStopMonitor;
  }

  public void setToStopMonitor(boolean isToStopMonitor)
  {
    this.isToStopMonitor = isToStopMonitor;
  }
  
  private boolean isToStopMonitor = false ;
}
