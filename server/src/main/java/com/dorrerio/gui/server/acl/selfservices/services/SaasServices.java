/*
 * Declares the operations a self-service layer offers over Kubernetes cluster, node and pod
 * records: running and checking stack operations, profiles, build upgrades, error logs, inventory,
 * pod activity and login times, and account lookups. Most calls return a SaasResponse, while the
 * lookup calls return strings, lists or maps.
 */
package com.dorrerio.gui.server.acl.selfservices.services;

import com.dorrerio.gui.server.acl.selfservices.dto.K8sProfileDTO;
import com.dorrerio.gui.server.acl.selfservices.dto.SaasReq;
import com.dorrerio.gui.server.acl.selfservices.dto.SaasResponse;
import com.dorrerio.gui.server.acl.selfservices.model.Inventory;

import java.util.List;
import java.util.Map;

public interface SaasServices
{  
  public SaasResponse k8Services(SaasReq saasReq) ;
  SaasResponse k8ServicesStatus(String email, int ess_id, String k8sStack);
  String getK8sCluster();
  SaasResponse getK8sPodStatus(String podId);
  String getK8sProfile();
  SaasResponse profileOperation(K8sProfileDTO k8sProfileDTO);
  SaasResponse upgradeBuild(SaasReq saasReq);
  List<String> getErrorLogs(String operation, int k8sStackId);
  SaasResponse inventoryOperation(SaasReq saasReq);
  SaasResponse checkPodActivity();
  SaasResponse saveLoginTime(String podName);
  Map<String, List<Inventory>> getInventory();
  Map<String, List<String>> getIpFromInventory();
  String getK8sPods(String clusterName, String projectName);
  Map<String,String> getAccountDetails(String accountId);
}
