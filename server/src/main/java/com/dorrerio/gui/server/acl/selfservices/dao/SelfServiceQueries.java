/*
 * Declares the storage operations behind self-service: saving and finding Kubernetes events, pods,
 * cluster nodes, clusters, profiles, inventory entries and project-cluster links. Lookups go by
 * numeric id, name, node IP, host name, tag, affinity type or profile id.
 */
package com.dorrerio.gui.server.acl.selfservices.dao;

import com.dorrerio.acl.model.ProjectCluster;
import com.dorrerio.gui.server.acl.selfservices.model.Inventory;
import com.dorrerio.gui.server.acl.selfservices.model.K8sCluster;
import com.dorrerio.gui.server.acl.selfservices.model.K8sClusterNode;
import com.dorrerio.gui.server.acl.selfservices.model.K8sClusterPod;
import com.dorrerio.gui.server.acl.selfservices.model.K8sEvent;
import com.dorrerio.gui.server.acl.selfservices.model.K8sProfileInfo;

import java.util.List;
import java.util.Map;

public interface SelfServiceQueries {

  public int saveAllUserDetails(Map<String, String> request);
  
  public K8sEvent getEventByName(String eventName);
  
  public K8sEvent getEventByEventId(int eventId);

  public List<K8sEvent> getEventByK8sStackId(int k8sStackId);

  /**
   * Takes only an operation and a stack id; the timestamp in the name is not a parameter, so the
   * rule for "latest" belongs to the implementation.
   */
  public K8sEvent getLatestEventByOperationAndK8sStackIdAndTimestamp(String operation, int k8sStackId);

  public int saveEvent(K8sEvent saasEvent);

  /**
   * The id is a boxed Integer, so callers can pass null, and the profile argument is a String.
   */
  public boolean deleteOperation(Integer id, String deleteProfile);

  public boolean deleteProjectCluster(int id);

  public int savePod(K8sClusterPod pod);

  public K8sClusterPod getPodByPodName(String podname);
  
  /**
   * The lookups by project name, project id and account id each return a single pod, while
   * getPodListByAccountId below returns a list.
   */
  public K8sClusterPod getPodByProjectName(String accountName);

  public  K8sClusterPod getPodByProjectId(int accountId);

  public K8sClusterPod getPodByAccountId(int accountId);

  public List<K8sClusterPod> getPodListByAccountId(int accountId);

  public List<K8sClusterPod> getK8sPods();

  public K8sClusterPod getPodByPodId(int podId);

  public boolean saveClusterNode(K8sClusterNode k8sNode);

  public K8sClusterNode getK8sClusterNodeByNodeIp(String nodeIp);

  public K8sClusterNode getK8sClusterNodeByNodeID(int nodeId);

  public K8sClusterNode getK8sClusterNodeByHostName(String hostName);

  public List<K8sClusterNode> getK8sClusterNode();

  public List<K8sCluster> getK8sClusters();

  public boolean saveCluster(K8sCluster k8sCluster);

  /**
   * Takes a whole K8sCluster, like saveCluster, but is a separate write operation.
   */
  public boolean savePodProfile(K8sCluster k8sCluster);

  public K8sCluster getK8sClusterByID(int id);

  /**
   * Returns a list for a profile id, while the pod-profile lookup below returns one cluster.
   */
  public List<K8sCluster> getK8sClusterByProfileId(int profileId);

  public K8sCluster getK8sClusterByPodProfileId(int podProfileId);

  public K8sCluster getK8sClusterByName(String clusterName);

  public boolean saveProfile(K8sProfileInfo k8sProfileInfo);

  public List<K8sProfileInfo> getK8sProfile();

  public K8sProfileInfo getK8sProfileById(int profileId);

  public boolean deleteProfile(Integer profileId);

  public K8sProfileInfo getK8sProfileByName(String profileName);

  public boolean deleteInventory(String nodeIp);

  public boolean saveInventory(Inventory inventory);

  public Inventory getK8sInventoryByNodeIp(String nodeIp);

  public Inventory getK8sInventoryByAffinity(String type);
  
  public Inventory getK8sInventoryByTag(String tag);

  public List<Inventory> getK8sInventory();

  /**
   * Besides the link object, it takes an int type and a project name and returns an int.
   */
  public int saveProjectCluster(ProjectCluster projectCluster, int type, String projectName) ;

  public ProjectCluster getProjectClusterById(int accountId);

}
