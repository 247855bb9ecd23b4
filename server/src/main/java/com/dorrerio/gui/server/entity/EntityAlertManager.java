/*
 * Builds a data center topology from the graph names of the latest test run packet, recolours it
 * as alerts arrive, and queues NDClientDataDTO objects in a FIFO list for a separate
 * NDClientEntityDataProcessor. createTopology and updateAlerts produce queue entries and wake the
 * processor by notifying on its monitor. The processor takes entries from the front with
 * getAndRemoveFisrtNdClientDataDTO. setNdClientEntityDataProcessor must be called before either
 * producer runs, and createTopology must run before the topology-dependent lookups, which
 * otherwise fail and return 0 or null. Timestamps are epoch seconds, and each queued DTO carries
 * the timestamp of the update before it.
 */
package com.dorrerio.gui.server.entity;

import com.dorrerio.gui.server.NetstormListener;
import com.dorrerio.gui.server.TD.AlertTDRequestModel;
import com.dorrerio.gui.server.multiConditionAlert.AlertEngine;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Set;

import pac1.Bean.Config;
import pac1.Bean.Entity.EntityDataCenter;
import pac1.Bean.Entity.EntityDataKey;
import pac1.Bean.Entity.EntityDataProcessor;
import pac1.Bean.Entity.EntityUtils;
import pac1.Bean.Entity.NDClientDataDTO;
import pac1.Bean.Entity.TopologyEntity;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.Log;
import pac1.Bean.TestRunData;
import pac1.Bean.multiConditionAlert.AlertExInfo;
import pac1.Bean.rptUtilsBean;

public class EntityAlertManager {

  public static String className = "EntityAlertManager";
  private int debugLevel = 0;
  private NetstormListener nsListener = null;
  private AlertEngine alertEngine = null;

  /**
   * This is replaced as a whole by createDataCenterToplogy and stays null until the first build;
   * getTopologyTS, checkAndGetInstance and getInstancesFromTopology all dereference it.
   */
  public EntityDataCenter currentTopology = null;
  /*
   * ChangeColor maps: keeps only the last maxColorTopologySize change color maps.
   */
  private int maxColorTopologySize = 10;
  /**
   * This holds the recent change maps in arrival order, oldest at index 0. addChangeColorMap trims
   * it, and createTopology clears it on a GDF change.
   */
  private ArrayList<EntityDataCenter> changeColorMapList = new ArrayList<EntityDataCenter>();
  private EntityDataCenter changeColorMap = null;
  private EntityAlertUpdator entityAlertUpdator = null;
  private String dataCenterName;
  private long currentTs = 0;//Current time stamp of change color map
  private long prevTs = 0;//Previous time stamp of change color map
  /**
   * This is the FIFO hand-off to the ND client processor: entries are appended at the end and
   * taken from the front. Every access goes through a method synchronized on this manager.
   */
  private LinkedList<NDClientDataDTO> ndClientDataDTOList = new LinkedList<NDClientDataDTO>(); 
  /**
   * This object also serves as the monitor that notifyNDClientDataProcessor signals, so it must be
   * set before any notify happens.
   */
  private NDClientEntityDataProcessor ndClientEntityDataProcessor = null;

//Constructor
 public EntityAlertManager(NetstormListener nsListener, AlertEngine alertEngine) {
  // A non-integer debug level is logged and the default level of 0 is kept.
  try {
   this.debugLevel = Integer.parseInt(Config.getIntValue("netstorm.executivedashboard.debuglevel", "0"));
  }catch (Exception ex){
   Log.stackTraceLog(className, "EntityAlertManager:Constructor", "", "", "Exception - ", ex);
  }
  // Any exception here leaves the later fields at their defaults.
  try {
   entityAlertUpdator = new EntityAlertUpdator(debugLevel);
   this.nsListener = nsListener;
   this.alertEngine = alertEngine;
   this.dataCenterName = EntityUtils.getDataCenterName(debugLevel);
   setMaxChangeColorTopologySize();//Gets maxChange color topology size from config
   Log.debugLogAlways(className, "EntityAlertManager:Constructor", "", "", "Construtor End dataCenterName = " + dataCenterName + ", debugLevel = " + debugLevel);
  }catch (Exception ex){
   Log.stackTraceLog(className, "EntityAlertManager:Constructor", "", "", "Exception - ", ex);
  }
 }


 /**
  * This method gets maxChange color topology size config value.
  */
 private void setMaxChangeColorTopologySize() {
  try {
   String changeColorTopoSize = Config.getValue("netstorm.executivedashboard.changecolor.size");
   // An absent or empty value keeps the default of 10, and a non-numeric value is caught below
   // with the same result.
   if(changeColorTopoSize == null || changeColorTopoSize.length() == 0) {
    Log.errorLog(className, "setMaxChangeColorTopologySize", "", "", "netstorm.executivedashboard.changecolor.size is not given.");
    return;
   }
   this.maxColorTopologySize = Integer.parseInt(changeColorTopoSize);
   if(debugLevel > 1)
    Log.debugLogAlways(className, "setMaxChangeColorTopologySize", "", "", "maxColorTopologySize = " + maxColorTopologySize);
  } catch (Exception ex) {
   Log.errorLog(className, "setMaxChangeColorTopologySize", "", "", "Exception - " + ex);
  }
 }

 /*
  * Creates the data center topology and queues it for the ND client.
  */
 public void createTopology(TestRunData testRunData, boolean isGDFChange){
  try{

   if(debugLevel > 0)
    Log.debugLogAlways(className, "createTopology", "", "", "Method called. dataCenterName = " + dataCenterName + ", isGDFChange = " + isGDFChange);

   //Creating EntityMap hierarchy
   createDataCenterToplogy(testRunData);
   // createDataCenterToplogy swallows its own exceptions. If the failure happens before the new
   // object is assigned, an earlier topology stays in place, so this check only stops a build that
   // fails when no topology existed yet.
   if(currentTopology == null) {
    Log.errorLog(className, "createTopology", "", "", "currentTopology is null. So returning...");
    return;
   }
   // prevTs is made equal to currentTs, so the full-topology DTO queued next is tagged with its
   // own build time. For example, a build at 1000 s sets both values to 1000.
   this.currentTs = System.currentTimeMillis() / 1000;
   this.prevTs = currentTs;
   if(debugLevel > 0)
    Log.debugLogAlways(className, "createTopology", "", "", "Setting current time stamp = " + currentTs);
   //Setting time stamp
   currentTopology.setTopologyTS(currentTs);
   // This DTO is queued before the GDF colour update below, and the processor is woken only at the
   // end of this method.
   createDTOForTopology();
   
   //Update color map
   if(isGDFChange){
    try {
     AlertExInfo alertExInfo = alertEngine.getAlertInfoClone();
     if(alertExInfo != null){
      entityAlertUpdator.updateColorMap(currentTopology, null, alertExInfo);
     }
     //Clear change color topology
     changeColorMapList.clear();
    }catch(Exception ex){
     Log.stackTraceLog(className, "createTopology", "", "", "Exception - ", ex);
    }
   }

   // If no processor has been set, this throws; the outer catch logs it, and the queued DTO waits
   // for a later wake-up.
   notifyNDClientDataProcessor();

  }catch(Exception ex){
   Log.stackTraceLog(className, "createTopology", "", "", "Exception - ", ex);
  }
 }

 /**
  * This method creates a DTO for the current topology and queues it.
  */
 public synchronized void createDTOForTopology() {
  try {

   if(debugLevel > 0)
    Log.debugLogAlways(className, "createDTOForTopology", "", "", "Method Called.");

   AlertExInfo alertExInfo = alertEngine.getAlertInfoClone();
   if(alertExInfo != null && debugLevel > 0) {
    if (alertExInfo.getActiveCapacityAlerts() != null)
     Log.debugLogAlways(className, "createDTOForTopology", "", "", "Total Capacity Alerts Size = " + alertExInfo.getActiveCapacityAlerts().size());
    if (alertExInfo.getActiveBehaviouralAlerts() != null)
     Log.debugLogAlways(className, "createDTOForTopology", "", "", "Total Behaviour Alerts Size = " + alertExInfo.getActiveBehaviouralAlerts().size());
   }   
   // The topology and the full alert info go in the first and third constructor slots.
   // createDTOForColorMap uses the second and fourth slots instead, and the no-alert message in
   // updateAlerts leaves all four null.
   NDClientDataDTO ndClientDataDTO = new NDClientDataDTO(currentTopology, null, alertExInfo, null, dataCenterName, this.prevTs);
   addNDClientDTO(ndClientDataDTO);

   if(debugLevel > 0)
    Log.debugLogAlways(className, "createDTOForTopology", "", "", "Method End. ndClientDataDTO = " + ndClientDataDTO);

  } catch (Exception e) {
   Log.stackTraceLog(className, "createDTOForTopology", "", "", "Exception - ", e);
  }
 }

 /**
  * This method queues the change color map topology for the ndClient public.
  *
  * @param changeColorMapTopology
  * @param alertExInfo
  */
 public void createDTOForColorMap(EntityDataCenter changeColorMapTopology, AlertExInfo alertExInfo){
  try{

   if(debugLevel > 0)
    Log.debugLogAlways(className, "createDTOForColorMap", "", "", "Method Called.");

   // A null map is only logged, and nothing is queued.
   if(changeColorMapTopology != null){

    if(debugLevel > 0) {

     if(alertExInfo != null && alertExInfo.getActiveCapacityAlerts() != null)
      Log.debugLogAlways(className, "createDTOForColorMap", "", "", "new Capacity Alerts size = " + alertExInfo.getActiveCapacityAlerts().size());
     if(alertExInfo != null && alertExInfo.getActiveBehaviouralAlerts() != null)
      Log.debugLogAlways(className, "createDTOForColorMap", "", "", "Total Behaviour Alerts Size = " + alertExInfo.getActiveBehaviouralAlerts().size());
    }
 
    addNDClientDTO(new NDClientDataDTO(null, changeColorMapTopology, null, alertExInfo, dataCenterName, this.prevTs));

   }else{
    Log.errorLog(className, "createDTOForColorMap", "", "", "changeColorMap is null.");
   }

  }catch(Exception ex){
   Log.stackTraceLog(className, "createDTOForColorMap", "", "", "Exception - ", ex);
  }
 }

 /**
  * This method gets timeStamp of last update.
  *
  * @return TimeStamp
  */
 public long getTopologyTS() {
  long lastTS = 0;
  try {
   // Before the first createTopology, currentTopology is null. The resulting exception is logged
   // and the method returns 0.
   lastTS = currentTopology.getTopologyTS();
   if(debugLevel > 0)
    Log.debugLogAlways(className, "getTopologyTS", "", "", "Method End currTopologyTS = " + lastTS);
   return lastTS;
  }catch(Exception ex){
   Log.stackTraceLog(className, "getTopologyTS", "", "", "Exception - ", ex);
  }
  return 0;
 }

 /*
  * This function 
  * receives updated alerts
  * updates the current topology and the change color map
  * saves changeColorMap in changeColorMapList
  * queues changeColorMap topology
  */
 public void updateAlerts(AlertExInfo alertExInfo){
  try{

   if(debugLevel > 0)
    Log.debugLogAlways(className, "updateAlerts", "", "", "Method Called.");

   // A null argument means no alerts. An all-null DTO tagged with the current prevTs is queued and
   // the processor is woken; neither timestamp moves.
   if(alertExInfo == null){//No alerts generated.
    if(debugLevel > 0)
     Log.debugLogAlways(className, "updateAlerts", "", "", "No Alerts generated so sending No Alert Msg to ND public...");
    addNDClientDTO(new NDClientDataDTO(null, null, null, null, dataCenterName, this.prevTs));
    notifyNDClientDataProcessor();
    return;
   }

   //Create a new changeColorMap so that maps already stored or queued are kept.
   if(changeColorMap != null){
    if(debugLevel > 0)
     Log.debugLogAlways(className, "updateAlerts", "", "", "Creating new change color map.....");
    changeColorMap = new EntityDataCenter(dataCenterName);
   }else{
    if(debugLevel > 0)
     Log.debugLogAlways(className, "updateAlerts", "", "", "dataCenterName = " + dataCenterName);
    changeColorMap = new EntityDataCenter(dataCenterName);
   }


   //Saving previous ts in previous of current topology object.
   this.prevTs = this.currentTs;
   this.currentTs = System.currentTimeMillis() / 1000;
   changeColorMap.setTopologyTS(this.currentTs);

   //Updating color map for the alerts 
   entityAlertUpdator.updateColorMap(currentTopology, changeColorMap, alertExInfo);
 
   // The change map is kept in the history only when a topology exists, but it is still queued
   // below either way.
   if(currentTopology != null) {
   //Saving Time Stamp
    if(debugLevel > 0)
     Log.debugLogAlways(className, "updateAlerts", "", "", "Setting currentTs = " + currentTs + " for change topology map.");
    currentTopology.setTopologyTS(this.currentTs);
    addChangeColorMap(changeColorMap);
   }

   // The DTO is tagged with prevTs, which now holds the time of the previous update.
   createDTOForColorMap(changeColorMap, alertExInfo);//Creating DTO for synchronizing data with ND public.

   notifyNDClientDataProcessor();

   if(debugLevel > 0)
    Log.debugLogAlways(className, "updateAlerts", "", "", "Method End.");

  }catch(Exception ex){
   Log.stackTraceLog(className, "updateAlerts", "", "", "Exception - ", ex);
  }
 }

 /**
  * This method adds change color map for storing.
  *
  * @param changeColorTopology
  */
 private synchronized void addChangeColorMap(EntityDataCenter changeColorTopology) {
  try{
   // Eviction fires only when the size exactly equals the limit, so for a positive limit the list
   // never grows past it. For example, with a limit of 10 and 10 stored maps, index 0 is removed
   // and the new map is appended, leaving 10.
   if(changeColorMapList.size() == maxColorTopologySize){
    if(debugLevel > 0)
     Log.debugLogAlways(className, "updateAlerts", "", "", "Removing Change color map from 0th index.");
    changeColorMapList.remove(0);
   }
   changeColorMapList.add(changeColorTopology);
  }catch(Exception ex){
   Log.stackTraceLog(className, "addChangeColorMap", "", "", "Exception - ", ex);
  }
 }

 //This method return changeColorMapList
 public ArrayList<EntityDataCenter> getChangeColorMapList(){
  // This returns the live list, which addChangeColorMap and the clear in createTopology keep
  // modifying.
  return changeColorMapList;
 }

 /**
  * This method notifies ndClientDataDTO to PublicModule for processing.
  */
 private void notifyNDClientDataProcessor(){

  if(debugLevel > 0)
   Log.debugLogAlways(className, "notifyNDClientDataProcessor", "", "", "Method Called.");

  // Object.notify requires holding that object's monitor, hence the synchronized block. It wakes
  // at most one waiting thread, and a signal sent while no thread waits is not kept, though the
  // DTOs remain in the queue. A null processor throws here, and the exception is left to the
  // caller's catch.
  synchronized (ndClientEntityDataProcessor){
   ndClientEntityDataProcessor.notify();
  }
 }

 /**
  * This method refreshes full topology tree.
  */
 private void createDataCenterToplogy(TestRunData testRunData) {
  try {

   if(debugLevel > 0)
    Log.debugLogAlways(className, "createDataCenterToplogy", "", "", "Method Called. dataCenterName = " + dataCenterName);

   // Appending "" turns both values into strings for the graph-name lookup. The cast to long drops
   // any fractional part of the version before it becomes a string.
   String partitionFileName    = testRunData.getTestRunPacketCacheObj().getLastDataPacket().getPartitionFileName() + "";
   String partitionFileVersion = (long)testRunData.getTestRunPacketCacheObj().getLastDataPacket().getPartitionFileVersion() + "";
   GraphNames        graphNames        = testRunData.getTestRunPacketCacheObj().getGraphNamesObjectByPartitionAndVersion(partitionFileName, partitionFileVersion);
   EntityDataProcessor entityDataProcessor = new EntityDataProcessor(graphNames, debugLevel, testRunData.dashboardConfig.getProfileMode());
   // The new topology replaces currentTopology only after the packet and graph-name lookups above
   // have succeeded.
   currentTopology = new EntityDataCenter(dataCenterName);
   this.currentTopology.setTopologyEntityDataCenterMap(entityDataProcessor.getTopologyEntityMap());
   this.currentTopology.setVectorSeperator(entityDataProcessor.getEntitySeperator());

   this.currentTopology.setNewTopology(true);//Making isNewTopology flag true so that this object can be sent to ndclient for proceesing

  }catch (Exception e){
   Log.stackTraceLog(className, "createDataCenterToplogy", "", "", "Exception - ",e);
  }
 }

 public AlertEngine getAlertEngine() {
  return alertEngine;
 }

 public NetstormListener getNsListener() {
  return nsListener;
 }

 public int getDebugLevel() {
  return debugLevel;
 }

 public void setDebugLevel(int debugLevel) {
  this.debugLevel = debugLevel;
 }


 public EntityDataCenter getCurrentTopology() {
  return currentTopology;
 }

 public void setCurrentTopology(EntityDataCenter currentTopology) {
  this.currentTopology = currentTopology;
 }

 public synchronized void setTopologyTS(long lastTS)
 {
  try {
   if(debugLevel > 0)
    Log.debugLogAlways(className, "setTopologyTS", "", "", "Method Called. ts = " + lastTS);
   // This stamps prevTS on the oldest pending DTO, the one the processor will take next. On an
   // empty queue, getFirst throws NoSuchElementException, which is logged.
   ndClientDataDTOList.getFirst().setPrevTS(lastTS);
  }catch(Exception ex){ 
   Log.stackTraceLog(className, "setTopologyTS", "", "", "Exception - ", ex);
  }
 }

 /**
  * This method gets and removes first instance of ndClientDataDTO.
  *
  * @return NDClientDataDTO
  */
 public synchronized NDClientDataDTO getAndRemoveFisrtNdClientDataDTO() {
  try{
   if(debugLevel > 0)
    Log.debugLogAlways(className, "getAndRemoveFisrtNdClientDataDTO", "", "", "Method Called. Total ndClientDataDTO = " + ndClientDataDTOList.size());
   // An empty queue returns null and is logged regardless of the debug level.
   if(ndClientDataDTOList.size()==0) {
    Log.debugLogAlways(className, "getAndRemoveFisrtNdClientDataDTO", "", "", "ndClientDataDTOList.size = 0");
    return null;
   }
   // The head is taken, so DTOs leave in the order addNDClientDTO queued them.
   NDClientDataDTO ndClientDataDTO = ndClientDataDTOList.getFirst();
   ndClientDataDTOList.removeFirst();
   if(debugLevel > 2)
    Log.debugLogAlways(className, "getAndRemoveFisrtNdClientDataDTO", "", "", "Method End. Total ndClientDataDTO = " + ndClientDataDTOList.size() + ", ndClientDataDTO = " + ndClientDataDTO);
   return ndClientDataDTO;

  }catch(Exception ex){
   Log.stackTraceLog(className, "getAndRemoveFisrtNdClientDataDTO", "", "", "Exception - ", ex);
  }
  return null;
 }

 public EntityDataCenter getChangeColorMap(){
  return changeColorMap;
 }

 public void setChangeColorMap(EntityDataCenter changeColorMap){
  this.changeColorMap = changeColorMap;
 }

 public  String getDataCenterName() {
  return dataCenterName;
 }

 public  void setDataCenterName(String dataCenterName) {
  this.dataCenterName = dataCenterName;
 }

 
 /**
  * This method adds ndClientData in linked list.
  *
  * @param ndClientData
  */
 public synchronized void addNDClientDTO(NDClientDataDTO ndClientData){
  try{
   ndClientDataDTOList.add(ndClientData);
   if(debugLevel > 0)
    Log.debugLogAlways(className, "addNDClientDTO", "", "", "Method End. Total ndClientDataDTO = " + ndClientDataDTOList.size());
  }catch(Exception ex){
   Log.stackTraceLog(className, "addNDClientDTO", "", "", "Exception - ", ex);
  }
 }



 /**
  * This method gets all possible instances from topology.
  *
  * @param metaData
  * @param vectorName
  * @return String[]
  */
 private synchronized String[] getInstancesFromTopology(String[] metaData, String[] vectorName){//metaData e.g. - tier : Tier1

  String[] instances = null;
  try{

   if(debugLevel > 0)
    Log.debugLogAlways(className, "getInstances", "", "", "Method Called");

   // The lookup walks two levels: the first key is built from index 0 of vectorName and metaData,
   // the second from index 1. It then collects the children of that second entity whose type is
   // instance.
   LinkedHashMap<EntityDataKey, TopologyEntity> topologyEntityDataCenterMap = currentTopology.getTopologyEntityDataCenterMap();
   EntityDataKey entityDataKey = new EntityDataKey(vectorName[0], metaData[0]);//first entry should be tier

   if(!topologyEntityDataCenterMap.containsKey(entityDataKey)){
    if(debugLevel > 1)
     Log.errorLog(className, "getInstances", "", "", "Bug: entityDataKey = " + entityDataKey + " does not exist in topology map.");
    // A missing key returns null, not an empty array.
    return instances;
   }
   
   LinkedHashMap<EntityDataKey, TopologyEntity> topologyEntityMap = topologyEntityDataCenterMap.get(entityDataKey).getTopologyEntityMap();
   EntityDataKey entityDataKey1 = new EntityDataKey(vectorName[1], metaData[1]);
   if(!topologyEntityMap.containsKey(entityDataKey1)){
    if(debugLevel > 1)
     Log.errorLog(className, "getInstances", "", "", "Bug: entityDataKey = " + entityDataKey1 + " does not exist in topology map.");
    return instances;
   }

   LinkedHashMap<EntityDataKey, TopologyEntity> topologyEntityMap1 = topologyEntityMap.get(entityDataKey1).getTopologyEntityMap();

   ArrayList<String> instanceList = new ArrayList<String>();
   // Children of any other type are skipped, and insertion order is kept. For example, children
   // (instance, Instance2), (instance, Instance3) and one of another type give [Instance2,
   // Instance3].
   for(EntityDataKey edk : topologyEntityMap1.keySet()){
    if("instance".equalsIgnoreCase(edk.getEntityType()))
     instanceList.add(edk.getEntityLevel());
   }
   
   instances = new String[instanceList.size()];
   for(int i = 0; i < instanceList.size(); i++) {
    instances[i] = instanceList.get(i);
   }

   if(debugLevel > 1)
    Log.debugLogAlways(className, "getInstances", "", "", "Instances Array = " + instanceList);
   return instances;
 
  }catch(Exception ex){
   if(debugLevel > 1)
    Log.stackTraceLog(className, "getInstances", "", "", "Exception - ", ex);
  }
  // A null topology or arrays shorter than two elements end here and return null.
  return null;
 }


 /**
  * This method checks If instance exist in vector name of alerts then it returns array consisting of only instance name otherwise gets array containing instance name from Topology.
  * e.g. Vector name => Tier1>Server1>Instance1 ===> return [Instance1]
  * e.g. Vector name => Tier1>Server1 ===> return TopologyEntityMap.instances [Instance2, Instance3, Instance4, Instance5]
  *
  * @param metaData
  * @param vectorName
  * @param alert
  * @return String[]
  */
 public String[] checkAndGetInstance(String metaData, String[] vectorName, AlertTDRequestModel alert) {

  // This one-element array is used only when the vector itself names the instance.
  String[] instance = new String[1];
  try{
   if(debugLevel > 1)
    Log.debugLogAlways(className, "checkAndGetInstance", "", "", "Method Called, metaData = " + metaData + ", vectorName = " + rptUtilsBean.strArrayToStr(vectorName, ","));

   if(metaData == null || vectorName == null || vectorName.length == 0) {
    if(debugLevel > 1)
     Log.errorLog(className, "checkAndGetInstance", "", "", "Bug: Invalid Args");
    return null;
   }

   // The split uses the topology's own vector separator, so this needs a built topology; a null
   // topology is caught below and null is returned.
   String[] metaDataSplit = rptUtilsBean.strToArrayData(metaData, currentTopology.getVectorSeperator());//tier, tier1
   // A malformed metaData is only logged, and processing continues.
   if(!"tier".equalsIgnoreCase(metaDataSplit[0]) || metaDataSplit.length < 2) {
    if(debugLevel > 2)
     Log.errorLog(className, "checkAndGetInstance", "", "", "Bug: Invalid Args - metaData = " + metaData);
   }

   // For example, metaData tier>server with vector [Tier1, Server1] sets the key Tier1>Server1 and
   // returns every instance under Server1 in the topology.
   if(metaDataSplit.length == 2){//Only Tier>Server are given so Instance name should be retrieved from topology
    if(debugLevel > 3)
     Log.debugLogAlways(className, "checkAndGetInstance", "", "", "Only tier>server are given - " + vectorName[0] + ">" + vectorName[1]);
    alert.setInstanceKey(vectorName[0] + ">" + vectorName[1]);//key for ambiguous alerts
    return getInstancesFromTopology(metaDataSplit, vectorName);
   }

   // With fewer than three parts, this index throws and the method returns null. For example,
   // metaData tier>server>instance with vector [Tier1, Server1, Instance1] returns [Instance1].
   if("instance".equalsIgnoreCase(metaDataSplit[2])){
    if(debugLevel > 3)
     Log.debugLogAlways(className, "checkAndGetInstance", "", "", "Instance exists in given vector - " + vectorName[2]);
    alert.setInstanceKey(vectorName[0] + ">" + vectorName[1]);//key for ambiguous alerts
    instance[0] = vectorName[2];
    return instance;
   }

   // When the third part is not an instance, only the first two levels are used to look up
   // instances in the topology. The key always joins with a literal ">", whatever the topology's
   // separator is.
   alert.setInstanceKey(vectorName[0] + ">" + vectorName[1]);//key for ambiguous alerts
   return getInstancesFromTopology(metaDataSplit, vectorName);

  } catch(Exception ex){
   if(debugLevel > 0)
    Log.stackTraceLog(className, "checkAndGetInstance", "", "", "Exception - ", ex);
  }
  return null;
 }

 /**
  * This must be set before createTopology or updateAlerts, because both notify on this object.
  */
 public void setNdClientEntityDataProcessor(NDClientEntityDataProcessor ndClientEntityDataProcessor) {
  this.ndClientEntityDataProcessor = ndClientEntityDataProcessor;
 }

 }
