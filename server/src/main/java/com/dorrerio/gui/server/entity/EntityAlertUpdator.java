/*
 * Applies a batch of active alerts to a tree of topology entities, so that each entity's alert
 * counters, and the data-center color derived from them, reflect those alerts. updateColorMap is
 * the entry point. It handles capacity alerts first and behavioural alerts second. For each
 * non-empty list it fills the optional change topology, then the full topology, then recomputes
 * the data-center color. Both helpers turn an alert into a path by breaking its vector name and
 * its first condition's meta data with the topology's separator, pairing the parts level by level
 * into keys, and walking nested entity maps down from the data-center map.
 */
package com.dorrerio.gui.server.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;

import pac1.Bean.Entity.EntityDataCenter;
import pac1.Bean.Entity.EntityDataKey;
import pac1.Bean.Entity.EntityDataProcessor;
import pac1.Bean.Entity.TopologyEntity;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.Log;
import pac1.Bean.multiConditionAlert.ActiveAlerts;
import pac1.Bean.multiConditionAlert.AlertExInfo;
import pac1.Bean.multiConditionAlert.ConditionDTO;
import pac1.Bean.rptUtilsBean;

/**
 * Holds only a log tag and a verbosity level; all topology data arrives as arguments and is
 * changed in place.
 */
public class EntityAlertUpdator
{
  private String className = "EntityAlertUpdator";
  /**
   * Each debug log call compares this against its own threshold from 0 to 3, so larger values add
   * more detail; at 0 only error and stack-trace logs and the null-topology messages appear.
   */
  private int debugLevel = 0;
  private GraphNames graphName = null;
  
  public EntityAlertUpdator(int debugLevel)
  {
    this.debugLevel = debugLevel;
  }
  
  /**
   * Synchronized on this instance because both topologies are changed in place by the helpers. Any
   * exception is logged and swallowed, so the caller gets no signal and counters applied before
   * the failure stay applied.
   */
  public synchronized void updateColorMap(EntityDataCenter topology, EntityDataCenter changeTopology, AlertExInfo alertExInfo)
  {
    try
    {
      long startTime = System.currentTimeMillis();
      // A null alert info means there is nothing to apply, and the data-center color is left as it
      // was.
      if(alertExInfo == null)
      {
        if (debugLevel > 0) Log.debugLogAlways(className, "updateColorMap", "", "", "No Alerts are generated so nothing to update in topology/color map.");
        return;
      }
      // Fetched once and shared by both passes and both helpers; conditions in these groups are
      // treated as skippable in the same way as groups 1 to 10000.
      HashSet<Integer> skipGroupIdsInTopology = EntityDataProcessor.getSkipGroupIdsInTopology();
      
      // Capacity alerts are processed before behavioural ones; an empty capacity list only logs
      // and falls through to the behavioural pass.
      if(alertExInfo.getActiveCapacityAlerts() == null || alertExInfo.getActiveCapacityAlerts().size() == 0)
      {
        if (debugLevel > 0) Log.debugLogAlways(className, "updateColorMap", "", "", "No Capacity Alerts are generated so nothing to update in topology/color map.");
      }
      else
      {
        ArrayList<ActiveAlerts> activeAlerts ; 
        activeAlerts = alertExInfo.getActiveCapacityAlerts(); 
        
        if (activeAlerts != null && activeAlerts.size() != 0) 
        {
          // The change topology goes in the second position, which the helper fills, and the full
          // topology goes third as the reference in which every key must already exist. Because
          // this runs before updateTopologyWithColor, counters copied from the full topology do
          // not yet include this list, so adding each alert once afterwards does not count it
          // twice.
          if (changeTopology != null)
            updateChangeTopologyWithColor(activeAlerts, changeTopology, topology, skipGroupIdsInTopology);
          
          updateTopologyWithColor(activeAlerts, topology, skipGroupIdsInTopology);
          
          // Set topology color in entityDataCenter
          topology.updateDataCenter();
          // The color is read only after updateDataCenter, so it reflects the counters just
          // changed; the change topology takes this same color instead of computing its own.
          String color = topology.getDataCenterColor();
          
          if(changeTopology != null) changeTopology.setDataCenterColor(color);
        }
      }
      
      // Same sequence as the capacity pass. The full topology now already includes the capacity
      // alerts, so entities newly copied into the change topology in this pass inherit those
      // counts.
      if(alertExInfo.getActiveBehaviouralAlerts() == null || alertExInfo.getActiveBehaviouralAlerts().size() == 0)
      {
        if (debugLevel > 0) Log.debugLogAlways(className, "updateColorMap", "", "", "No behaviour Alerts are generated so nothing to update in topology/color map.");
      }
      else
      {
        ArrayList<ActiveAlerts> activeAlerts ; 
        activeAlerts = alertExInfo.getActiveBehaviouralAlerts(); 
        
        if (activeAlerts != null && activeAlerts.size() != 0) 
        {
          if (debugLevel > 0) Log.debugLogAlways(className, "updateColorMap", "", "", "Upadating color map...");
            
          if (changeTopology != null)
            updateChangeTopologyWithColor(activeAlerts, changeTopology, topology, skipGroupIdsInTopology);
          
          updateTopologyWithColor(activeAlerts, topology, skipGroupIdsInTopology);
          
          // Set topology color in entityDataCenter
          topology.updateDataCenter();
          String color = topology.getDataCenterColor();
          if(changeTopology != null) changeTopology.setDataCenterColor(color);
        }
      }
      if (debugLevel > 0) 
      {
        long endTime = System.currentTimeMillis();
        Log.debugLogAlways(className, "updateColorMap", "", "", "Method End. Total Time Taken = " + (endTime - startTime) + " ms");
      }
    }
    catch (Exception ex)
    {
      // The helpers catch their own exceptions, so this mainly covers failures in reading the
      // alert lists, in updateDataCenter and in the color calls.
      Log.stackTraceLog(className, "updateColorMap", "", "", "Exception - ", ex);
    }
  }

  /**
   * Walks each alert's path through two trees at once: the map of the second parameter is the one
   * updated, and the map of the third parameter is the reference that must hold each key. Where a
   * key exists in both trees, the updated tree's entity takes the alert. Where it exists only in
   * the reference, a new entity is built with the reference entity's counters copied, then linked
   * to its parent, counted and inserted. Keys absent from the reference are logged as errors.
   */
  private void updateChangeTopologyWithColor(ArrayList<ActiveAlerts> activeAlertObjList, EntityDataCenter topology, EntityDataCenter changeTopology, HashSet<Integer> skipGroupIdsInTopology)
  {
    LinkedHashMap<EntityDataKey, TopologyEntity> dataCenterMap , changeDataCenterMap;
    TopologyEntity newTopologyEntity ,  changeTopologyEntity = null;
    String metaData, vectorName;
    ActiveAlerts activeAlertObj = null;
    String[] metaDataArray, vectorNameArray;
    try
    {
      long startTime = System.currentTimeMillis();
      
      if (debugLevel > 0) Log.debugLogAlways(className, "updateChangeTopologyWithColor", "", "", "Method Called.");
      // Only the second parameter is checked here; when it is null the method returns before any
      // alert is read.
      if (topology == null) 
      {
        Log.debugLogAlways(className, "updateChangeTopologyWithColor", "", "", "Nothing to update as topology is null.");
        return;
      }
      
      // Alerts are applied in list order; a null entry is passed over silently here, while
      // updateTopologyWithColor logs it as an error.
      for(int alertCounter = 0; alertCounter < activeAlertObjList.size(); alertCounter++) 
      {        
        activeAlertObj = activeAlertObjList.get(alertCounter);

        if (activeAlertObj != null )
        {
          // topologyLevel starts at 1 and rises only when the walk descends, so it equals
          // vectorCounter + 1 only while every earlier key was found in the reference map.
          int topologyLevel = 1;
          if (debugLevel > 2) Log.debugLogAlways(className, "updateChangeTopologyWithColor", "", "", "***************New Alert****************** Alert Counter = " + alertCounter + " \n activeAlert object = " + activeAlertObj);
          vectorName = activeAlertObj.getVectorName();
          
          ArrayList<ConditionDTO> conditionList = activeAlertObj.getConditionList();
          if(conditionList != null)
          {
            // skipCondition ends true only when the loop finishes over a non-empty list; an empty
            // condition list leaves it false, so that alert is not skipped.
            boolean skipCondition = false;
            for (ConditionDTO conditionDTO : conditionList)
            {
              int groupId = conditionDTO.getGroupInfo().getId();
              if(!(groupId > 0 && groupId <= 10000 || skipGroupIdsInTopology.contains(groupId)))
              {
                skipCondition = false; // alert is skipped only if every condition group is in range 1-10000 or in the skip list
                break;
              }
              skipCondition = true;
            }
            
            if(skipCondition)
            {
              if (debugLevel > 2) Log.debugLogAlways(className, "updateTopologyWithColor", "", "", "Skiping alert because satisfied condition group is present in skpi group id list activeAlertObj = " + activeAlertObj);
              continue;
            }
            
            metaData = conditionList.get(0).getMetaData();  // only the first condition's metadata is used
            // "-" must match exactly, while "NA" matches in any case after trimming; either value
            // on either string means the alert has no position in the tree.
            if(metaData == null || metaData.equals("-") || metaData.trim().equalsIgnoreCase("NA") || vectorName == null || vectorName.equals("-") || vectorName.trim().equalsIgnoreCase("NA"))
              continue;
            
            
            // Both maps are re-read for every alert, so each walk starts at the data-center level
            // of both trees.
            dataCenterMap =  topology.getTopologyEntityDataCenterMap();
             
            changeDataCenterMap = changeTopology.getTopologyEntityDataCenterMap();
            // The separator comes from the third parameter's topology and is used to break both
            // strings.
            String vectorSeprator  = changeTopology.getVectorSeperator();
            metaDataArray =  rptUtilsBean.strToArrayData(metaData,vectorSeprator);
            vectorNameArray = rptUtilsBean.strToArrayData(vectorName,vectorSeprator);
            
            String metaDataPerVector;
            EntityDataKey newKey = null;
            TopologyEntity prevTopologyEntity = null; // entity of the previous level
            
            // Example: vector parts [T1, S1, I1] with meta data parts [Tier, Server] give the keys
            // (T1, Tier), (S1, Server) and (I1, Unknown), visited from the top map down; meta data
            // parts beyond the vector parts are ignored.
            for(int vectorCounter = 0; vectorCounter < vectorNameArray.length; vectorCounter++) // For each element of vector array
            {
              metaDataPerVector = "Unknown"; // default when meta data has fewer levels than the vector name
              String newVectorName1 = vectorNameArray[vectorCounter];
              if (vectorCounter < metaDataArray.length)
                metaDataPerVector = metaDataArray[vectorCounter];
              
              // A fresh key and entity are built for every part; the entity is used only if the
              // updated tree lacks this key.
              newKey = new EntityDataKey(newVectorName1, metaDataPerVector); // Generating Key of new Entity
            
              newTopologyEntity = new TopologyEntity(newVectorName1, metaDataPerVector); // Creating new topological Entity

              if (debugLevel > 3) Log.debugLogAlways(className, "updateChangeTopologyWithColor", "", "", "topologyEntity = " + newTopologyEntity + ", entityDataKey = " + newKey + ", PrevSev = " + activeAlertObj.getPreviousSeverityInByte() + ", currSaverity = " + activeAlertObj.getCurrentSeverityInByte()+ " for rule id = " + activeAlertObj.getRuleId());
              
              // The reference tree decides whether the part is valid at all. When the reference
              // lacks the key, the part is logged and neither map descends, so the next part is
              // looked up in the same maps.
              if (changeDataCenterMap.containsKey(newKey)) 
              {
                if (dataCenterMap.containsKey(newKey))
                {
                  changeTopologyEntity = dataCenterMap.get(newKey);
                  
                  if (debugLevel > 3) Log.debugLogAlways(className, "updateChangeTopologyWithColor", "", "", "Topology level = " + topologyLevel + "newKey = " + newKey + ",Before updating changeTopologyEntity=" + changeTopologyEntity.toString());
              
                  // updateAlertCounter runs at every level on the path, not only at the leaf, so
                  // parent entities are updated for alerts below them too.
                  changeTopologyEntity.updateAlertCounter(activeAlertObj); // update alert counter
                  
                  if(topologyLevel == vectorNameArray.length) // leaf level entity
                    changeTopologyEntity.updateLevelOneAlertCounter(activeAlertObj);             
                  
                  // The parent link is rewritten on every alert; it points at the entity handled
                  // one level up on this path, or is null at the top level.
                  changeTopologyEntity.setPrevTopologyEntity(prevTopologyEntity); // set previous entity for current entity
                  
                  if (debugLevel > 3) Log.debugLogAlways(className, "updateChangeTopologyWithColor", "", "", "Topology level = " + topologyLevel + ", newKey = " + newKey + ", After Updating. changeTopologyEntity= " + changeTopologyEntity.toString());
                  
                  prevTopologyEntity = changeTopologyEntity;
                } 
                else 
                {
                  // The reference entity is read in its own try, so a failure while copying
                  // counters is logged and the new entity is still inserted with whatever was
                  // already copied.
                  TopologyEntity currentTopEntity = null; // current topology entity for newTopologyEntity
                  try
                  {
                    currentTopEntity = changeDataCenterMap.get(newKey);
                    // All five severity counters and the three level counters are copied, so the
                    // new entity starts from the reference state before this alert is added.
                    int watCnt = currentTopEntity.getWarningAlertCounter();
                    int critCnt = currentTopEntity.getCriticalAlertCounter();
                    int normCnt = currentTopEntity.getNormalAlertCounter();
                    int minorCnt = currentTopEntity.getMinorAlertCounter();
                    int majorCnt = currentTopEntity.getMajorAlertCounter();
                    
                    int levelCriticalCnt = currentTopEntity.getLevelCriticalCounter();
                    int levelWarningCnt = currentTopEntity.getLevelWarningCounter();
                    int levelNormalCnt = currentTopEntity.getLevelNormalCounter();
                    
                    newTopologyEntity.setWarningAlertCounter(watCnt);
                    newTopologyEntity.setCriticalAlertCounter(critCnt);
                    newTopologyEntity.setNormalAlertCounter(normCnt);
                    newTopologyEntity.setMajorAlertCounter(majorCnt);
                    newTopologyEntity.setMinorAlertCounter(minorCnt);
                    
                    newTopologyEntity.setLevelCriticalCounter(levelCriticalCnt);
                    newTopologyEntity.setLevelWarningCounter(levelWarningCnt);
                    newTopologyEntity.setLevelNormalCounter(levelNormalCnt);
                  }
                  catch (Exception ex)
                  {
                    Log.stackTraceLog(className, "updateChangeTopologyWithColor", "", "", "Exception - ", ex);
                  }
                  
                  if (debugLevel > 3) Log.debugLogAlways(className, "updateChangeTopologyWithColor", "", "", "Topology level = " + topologyLevel + "newKey = " + newKey + ", Before Updating in newEntity. cc = " + newTopologyEntity.getCriticalAlertCounter() + ", wc = " + newTopologyEntity.getWarningAlertCounter()+ ", Color = " + newTopologyEntity.getEntityColor());
                  
                  // Once inserted, later alerts on the same path find the key in the updated tree
                  // and take the branch above instead of copying again.
                  dataCenterMap.put(newKey, newTopologyEntity);  // if the new topology entity not exist in curretn topology then adding it to current topology
                  newTopologyEntity.setPrevTopologyEntity(prevTopologyEntity); // set previous entity for new entity
                  // The new entity is handed the reference entity's child map through
                  // setCompleteTopologyEntityMap; the walk later descends into its own
                  // getTopologyEntityMap instead.
                  newTopologyEntity.setCompleteTopologyEntityMap(currentTopEntity.getTopologyEntityMap());
                  newTopologyEntity.updateAlertCounter(activeAlertObj); // Update counter in new entity
                 
                  if(topologyLevel == vectorNameArray.length) // leaf level entity
                    newTopologyEntity.updateLevelOneAlertCounter(activeAlertObj);        
                  
                  if (debugLevel > 3) Log.debugLogAlways(className, "updateChangeTopologyWithColor", "", "", "Topology level = " + topologyLevel + "newKey = " + newKey + ",After Updatin New Entity= " + newTopologyEntity.toString());
                  
                  prevTopologyEntity = newTopologyEntity;
                }
                
                // The leaf has no children to enter, so both maps stay where they are after the
                // last part.
                if (vectorCounter != vectorNameArray.length-1) // descend to the next level unless this is the leaf
                {
                  // Both trees descend together; the lookup in the updated map finds the key
                  // because it was either present already or just inserted.
                  dataCenterMap = dataCenterMap.get(newKey).getTopologyEntityMap();
                  changeDataCenterMap = changeDataCenterMap.get(newKey).getTopologyEntityMap();
                  topologyLevel++;
                }
              }
              else
                Log.errorLog(className, "updateChangeTopologyWithColor", "", "", "Bug: for "+newKey+" does not exist in current topology.");
            }
          }
          // startTime is taken once before the loop and this log runs once per alert, so each
          // reported time is cumulative from the method start.
          if (debugLevel > 1)
          {
            long endTime = System.currentTimeMillis();
            Log.debugLogAlways(className, "updateChangeTopologyWithColor", "", "", "Method End. Total Time Taken = " + (endTime - startTime) + " ms");
          }
        }
      }
    }
    catch (Exception ex)
    {
      // A failure ends the walk for all remaining alerts of this call; changes already made stay
      // in place.
      Log.stackTraceLog(className, "updateChangeTopologyWithColor", "", "", "Exception - ", ex);
    }
  }
  
  /**
   * Applies each alert to a single tree: the data-center counters once per alert, then every
   * entity on the alert's path, creating entities for parts the tree does not yet hold. Missing
   * keys are added rather than logged as errors, so the walk descends after every non-leaf part
   * and topologyLevel always equals vectorCounter + 1, which makes each leaf-level check true only
   * at the last part.
   */
  private void updateTopologyWithColor(ArrayList<ActiveAlerts> activeAlertObjList, EntityDataCenter topology, HashSet<Integer> skipGroupIdsInTopology)
  {
    LinkedHashMap<EntityDataKey, TopologyEntity> dataCenterMap;
    TopologyEntity topologyEntity ;
    String metaData, vectorName;
    ActiveAlerts activeAlertObj = null;
    String[] metaDataArray, vectorNameArray;

    try
    {
      long startTime = System.currentTimeMillis();
      if (debugLevel > 0) Log.debugLogAlways(className, "updateTopologyWithColor", "", "", "Method Called.");
      
      if (topology == null) 
      {
        Log.debugLogAlways(className, "updateTopologyWithColor", "", "", "Nothing to update as topology is null.");
        return;
      }

      for(int alertCounter = 0; alertCounter < activeAlertObjList.size(); alertCounter++)
      {
        activeAlertObj = activeAlertObjList.get(alertCounter);
        // Null entries are logged as errors and skipped; the rest of the list still runs.
        if (activeAlertObj == null )
        {
          Log.errorLog(className, "updateTopologyWithColor", "", "", "activeAlertObj = " + activeAlertObj);
          continue;
        }
        
        if (debugLevel > 0) Log.debugLogAlways(className, "updateTopologyWithColor", "", "", "########### New Alert ########### Alert Counter = " + alertCounter + "activeAlertObj = " + activeAlertObj);
        
        vectorName = activeAlertObj.getVectorName();
        int topologyLevel = 1;
        
        ArrayList<ConditionDTO> conditionList = activeAlertObj.getConditionList();
        // An alert without a condition list has no meta data to place it, so it is passed over.
        if(conditionList == null)
          continue;
        
        // Same group test as in updateChangeTopologyWithColor: the alert is skipped only if the
        // list is non-empty and every group is in 1 to 10000 or in the skip list.
        boolean skipCondition = false;
        for (ConditionDTO conditionDTO : conditionList)
        {
          int groupId = conditionDTO.getGroupInfo().getId();
          if(!(groupId > 0 && groupId <= 10000 || skipGroupIdsInTopology.contains(groupId)))
          {
            skipCondition = false; // alert is skipped only if every condition group is in range 1-10000 or in the skip list
            break;
          }
          skipCondition = true;
        }
        
        if(skipCondition)
        {
          if (debugLevel > 0) Log.debugLogAlways(className, "updateTopologyWithColor", "", "", "Skiping alert because satisfied condition group is present in skpi group id list");
          continue;
        }

        metaData = conditionList.get(0).getMetaData();  // only the first condition's metadata is used
        if((metaData == null) || (metaData.equals("-")) || (metaData.trim().equalsIgnoreCase("NA")) || (vectorName == null) || (vectorName.equals("-")) || (vectorName.trim().equalsIgnoreCase("NA")))
        {
          if (debugLevel > 2) Log.debugLogAlways(className, "updateTopologyWithColor", "", "", "Skipping for alert: " + activeAlertObj);
          continue;
        }

        // The walk restarts at the data-center map for each alert, and the separator comes from
        // this same topology.
        dataCenterMap =  topology.getTopologyEntityDataCenterMap();
        String vectorSeprator  = topology.getVectorSeperator();
        metaDataArray = rptUtilsBean.strToArrayData(metaData,vectorSeprator);

        vectorNameArray = rptUtilsBean.strToArrayData(vectorName,vectorSeprator);

        String metaDataPerVector;
        EntityDataKey newKey = null;
        for(int vectorCounter = 0; vectorCounter < vectorNameArray.length; vectorCounter++) // For each element of vector array
        {
          metaDataPerVector = "Unknown"; // default when meta data has fewer levels than the vector name
          String newVectorName = vectorNameArray[vectorCounter];
          if (vectorCounter < metaDataArray.length)
            metaDataPerVector = metaDataArray[vectorCounter];

          newKey = new EntityDataKey(newVectorName, metaDataPerVector);  // Generating Key of new Entity

          topologyEntity = new TopologyEntity(newVectorName, metaDataPerVector);

          if (debugLevel > 0) Log.debugLogAlways(className, "updateTopologyWithColor", "", "", "topologyEntity = " + topologyEntity + ", entityDataKey = " + newKey);

          // This runs only on the first vector element, so the data-center counters get each
          // alert once.
          if (vectorCounter == 0)
            topology.updateAlertCounter(activeAlertObj);
          
          // The branches differ only in descent: an existing leaf stays put, an existing inner
          // entity becomes the next level, and a missing part is created and then entered.
          if (dataCenterMap.containsKey(newKey)) 
          {
            // An existing leaf takes the alert, but the walk does not descend because no part
            // follows it.
            if (vectorCounter==vectorNameArray.length-1) // leaf node
            {
              TopologyEntity tTopologyEntity = dataCenterMap.get(newKey);
              if (debugLevel > 1) Log.debugLogAlways(className, "updateTopologyWithColor", "", "", "Before updating color, for " + newKey + " - color = " + tTopologyEntity.getEntityColor() + ", cc = " + tTopologyEntity.getCriticalAlertCounter() + ", wc = " + tTopologyEntity.getWarningAlertCounter());
              
              tTopologyEntity.updateAlertCounter(activeAlertObj);
              
              if (debugLevel > 1) Log.debugLogAlways(className, "updateTopologyWithColor", "", "", "newKey = " + newKey + ",Before updating New Entity= " + tTopologyEntity.toString());
              
              // At the leaf topologyLevel equals the part count, so this check always passes in
              // this branch.
              if(topologyLevel == vectorNameArray.length) // leaf level entity
                tTopologyEntity.updateLevelOneAlertCounter(activeAlertObj); 
              
              if (debugLevel > 1) Log.debugLogAlways(className, "updateTopologyWithColor", "", "", "newKey = " + newKey + ",After updating New Entity= " + tTopologyEntity.toString());
            } 
            else 
            {
              // An existing inner entity takes the alert and its child map becomes the level
              // searched for the next part.
              TopologyEntity tTopologyEntity = dataCenterMap.get(newKey);
              if (debugLevel > 1) Log.debugLogAlways(className, "updateTopologyWithColor", "", "", "Before updating color in topology map, for " + newKey + " - color = " + tTopologyEntity.getEntityColor() + ", cc = " + tTopologyEntity.getCriticalAlertCounter() + ", wc = " + tTopologyEntity.getWarningAlertCounter());
              
              // update counter
              tTopologyEntity.updateAlertCounter(activeAlertObj);
                
              if (debugLevel > 1) Log.debugLogAlways(className, "updateTopologyWithColor", "", "", "Topology level = " + topologyLevel + "newKey = " + newKey + ",Before updating New Entity= " + tTopologyEntity.toString());
                
              if(topologyLevel == vectorNameArray.length) // leaf level entity
                tTopologyEntity.updateLevelOneAlertCounter(activeAlertObj);
              
              dataCenterMap = tTopologyEntity.getTopologyEntityMap();
              topologyLevel++;
              
              if (debugLevel > 1) Log.debugLogAlways(className, "updateTopologyWithColor", "", "", "Topology level = " + topologyLevel + "newKey = " + newKey + ",After updating New Entity= " + tTopologyEntity.toString());
            }
          } 
          else 
          {
            // A missing part is counted before it is inserted; the remaining parts of this alert
            // are then searched in the new entity's child map.
            if (debugLevel > 1) Log.debugLogAlways(className, "updateTopologyWithColor", "", "", "Topology level = " + topologyLevel + "newKey = " + newKey + ",Before updating New Entity= " + topologyEntity.toString());
            
            // update counter
            topologyEntity.updateAlertCounter(activeAlertObj);
            
            if(topologyLevel == vectorNameArray.length) // leaf level entity
              topologyEntity.updateLevelOneAlertCounter(activeAlertObj);
            
            if (debugLevel > 1) Log.debugLogAlways(className, "updateTopologyWithColor", "", "", "Topology level = " + topologyLevel + "newKey = " + newKey + ",After updating New Entity= " + topologyEntity.toString());
            
            // insert in data centers
            dataCenterMap.put(newKey, topologyEntity);
            // Reading the key back yields the entity just stored, so the descent continues from
            // the inserted entity.
            topologyEntity = dataCenterMap.get(newKey);
            dataCenterMap = topologyEntity.getTopologyEntityMap();
            topologyLevel++;
          }
        } // vector array

      } // alert list
      
      if (debugLevel > 0)
      {
        long endTime = System.currentTimeMillis();
        Log.debugLogAlways(className, "updateTopologyWithColor", "", "", "Method End. Total Time Taken = " + (endTime - startTime) + " ms");
      }

      // Prints the whole data-center map whenever any debug logging is on.
      if (debugLevel > 0)
        Log.debugLogAlways(className, "updateTopologyWithColor", "", "", "entityDataCenter map = " + topology.getTopologyEntityDataCenterMap());
    } 
    catch (Exception ex)
    {
      // A failure stops the remaining alerts of this call; counters and entities already applied
      // stay in the tree.
      Log.stackTraceLog(className, "updateTopologyWithColor", "", "", "Exception - ", ex);
    }
  }
}
