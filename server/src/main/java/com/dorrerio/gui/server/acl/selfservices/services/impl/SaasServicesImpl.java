/*
 * Service layer for self-service Kubernetes administration: it hands requests to
 * ShellUtility.triggerShell, reads and updates cluster, node, pod, profile and inventory records
 * through one shared static SelfServiceQueries object, and reports outcomes as SaasResponse
 * objects, Gson JSON strings or maps. Deletion of clusters, nodes, profiles and inventory first
 * checks stored records for dependents and only then acts. k8ServicesStatus is the polling side:
 * it turns a status integer, taken from a stored record or from HealthUtility, into statusCode 123
 * for in progress, 200 for done or 125 for a problem. Most methods catch Exception and turn it
 * into a 500 status, an error map or a null return.
 */
package com.dorrerio.gui.server.acl.selfservices.services.impl;

import com.dorrerio.acl.logger.ACLLogger;
import com.dorrerio.acl.model.ACLUser;
import com.dorrerio.acl.model.Account;
import com.dorrerio.acl.model.Project;
import com.dorrerio.acl.queries.ACLQueries;
import com.dorrerio.acl.utils.ACLCommonUtils;
import com.dorrerio.gui.server.acl.selfservices.dao.SelfServiceQueries;
import com.dorrerio.gui.server.acl.selfservices.dao.impl.SelfServiceQueriesImpl;
import com.dorrerio.gui.server.acl.selfservices.dto.K8sProfileDTO;
import com.dorrerio.gui.server.acl.selfservices.dto.SaasReq;
import com.dorrerio.gui.server.acl.selfservices.dto.SaasResponse;
import com.dorrerio.gui.server.acl.selfservices.dto.Status;
import com.dorrerio.gui.server.acl.selfservices.model.Inventory;
import com.dorrerio.gui.server.acl.selfservices.model.K8sCluster;
import com.dorrerio.gui.server.acl.selfservices.model.K8sClusterNode;
import com.dorrerio.gui.server.acl.selfservices.model.K8sClusterPod;
import com.dorrerio.gui.server.acl.selfservices.model.K8sProfileInfo;
import com.dorrerio.gui.server.acl.selfservices.services.SaasServices;
import com.dorrerio.gui.server.acl.selfservices.utility.HealthUtility;
import com.dorrerio.gui.server.acl.selfservices.utility.LogsUtility;
import com.dorrerio.gui.server.acl.selfservices.utility.SAASCommonUtility;
import com.dorrerio.gui.server.acl.selfservices.utility.ShellUtility;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Holds no per-request state; the only fields are the log tag and the static query object, so one
 * instance can serve every call.
 */
public class SaasServicesImpl  implements SaasServices{

	/**
	 * Passed as the class argument to every ACLLogger.log call in this class.
	 */
	private static final String className = "SaasServicesImpl";

/**
 * Static, so a single DAO object is shared by every instance; all cluster, node, pod, profile and
 * inventory reads and writes here go through it.
 */
static SelfServiceQueries query=new SelfServiceQueriesImpl();
	

	/**
	 * Handles deleteCluster and deleteNode with dependency checks before triggering the shell; any
	 * other operation goes straight to ShellUtility.triggerShell, and its boolean is reported as
	 * 200 "User created" or 500. Refusals keep statusCode 200 and carry the reason in httpCode:
	 * 123 unknown cluster, 124 worker nodes still attached, 125 unknown node, 126 pods still on
	 * the node. Exceptions, including a null operation, end as 500 with the exception message.
	 */
	@Override
	public SaasResponse k8Services(SaasReq req) {
		
		SaasResponse response=new SaasResponse();
		Status status=new Status();
		try {
			if(req.getOperation().equals("deleteCluster") || req.getOperation().equals("deleteNode")) {
				// cluster is only filled in the deleteCluster branch; delStarted stays false
				// unless a branch reaches triggerShell, and it alone decides between 200 and 500
				// below.
				K8sCluster cluster=null;
				boolean delStarted=false;
				if(req.getOperation().equals("deleteCluster")) {
					cluster = query.getK8sClusterByID(req.getClusterId());
					if(cluster == null) {
						ACLLogger.log(40000,className, "deleteOperation", "cluster ID not present " + req.getClusterId());
						// The refusal reply looks like success by statusCode, so callers have to
						// read httpCode to tell the two apart.
						status.setStatusCode(200);
						status.setHttpCode(123);
						status.setMessage("No Cluster found of this ID:"+req.getClusterId());
						status.setDetailMessage("No Cluster found of this ID"); 
						response.setStatus(status);
						return response;
					}
					
					// Example: nodes {master, worker} leave {worker} after the filter, so deletion
					// is refused with 124; nodes {master} leave an empty set and deletion goes
					// ahead. A node whose type is null makes the filter throw, and the request
					// ends as 500.
					Set<K8sClusterNode> nodeSet = cluster.getClusterNode();
					if(nodeSet != null) {
						// only worker nodes block the cluster deletion
						nodeSet.removeIf(node -> node.getK8sNodeType().equals("master"));
					}
					if(nodeSet != null && nodeSet.size() > 0) {
						status.setStatusCode(200);
						status.setHttpCode(124);
						status.setMessage("Kindly delete worker node related to cluster first");
						status.setDetailMessage("Kindly delete worker node related to cluster first");
						response.setStatus(status);
						return response;
					}
					// The whole request goes to triggerShell; the cluster record serves only for
					// the check above.
					delStarted=ShellUtility.triggerShell(req);
				}else if(req.getOperation().equals("deleteNode")) {
					// Looked up by req.getNodeId(), while the cluster branch uses
					// req.getClusterId(); each delete needs only its own id set on the request.
					K8sClusterNode clusterNode = query.getK8sClusterNodeByNodeID(req.getNodeId());
					if(clusterNode == null) {
						ACLLogger.log(40000,className, "deleteOperation", "node ID not clusterNode " + req.getNodeId());
						status.setStatusCode(200);
						status.setHttpCode(125);
						status.setMessage("No Node found of this ID:"+req.getNodeId());
						status.setDetailMessage("No Node found of this ID"); 
						response.setStatus(status);
						return response;
					}
					Set<K8sClusterPod> podSet = clusterNode.getClusterPod();
					// Any pod on the node, whatever its status, refuses the delete with httpCode
					// 126; a null pod set counts as no pods.
					if(podSet != null && podSet.size() > 0) {
						status.setStatusCode(200);
						status.setHttpCode(126);
						status.setMessage("Pod is already related to this node");
						status.setDetailMessage("Pod is already related to this node");
						response.setStatus(status);
						return response;
					}
					delStarted=ShellUtility.triggerShell(req);
				}
				// Both delete branches reach this point only after their checks pass. A false
				// result from triggerShell becomes 500.
				if(!delStarted) {
					status.setStatusCode(500);
					status.setMessage("There is some internal server Error occuered.");
					status.setDetailMessage("There is some internal server Error occuered.");
					response.setStatus(status);
					return response;
				}
				// 200 here means the delete was started, not finished; k8ServicesStatus with
				// deleteCluster or deleteNode reports completion once the record no longer exists.
				status.setStatusCode(200);
				status.setMessage("Delete operation started successfuly");
				status.setDetailMessage("Delete operation started successfuly");
				response.setStatus(status);
				return response;
			}
			// Every operation other than the two deletes, including unknown names, reaches this
			// point and is handed to triggerShell without any record lookup.
			boolean typeStatus=ShellUtility.triggerShell(req);
			
			if (typeStatus) {
				status.setStatusCode(200);
				// The success text is the same for every operation that takes this path, whatever
				// the operation was.
				status.setMessage("User created successfuly");
				status.setDetailMessage("User created successfuly");

			} else {
				status.setStatusCode(500);
				status.setMessage("There is some internal server Error occuered.");
				status.setDetailMessage("There is some internal server Error occuered.");
			}
			response.setStatus(status);
		} catch (Exception e) {
			// This catch prints the stack trace but writes nothing through ACLLogger.
			e.printStackTrace();
			status.setStatusCode(500);
			status.setMessage(e.getMessage());
			status.setDetailMessage(e.getMessage());
			response.setStatus(status);
		}
		return response;
	}

	/**
	 * Polling method: picks a branch by type, compared ignoring case, and by operation, compared
	 * exactly, then maps a status integer to statusCode 123 in progress, 200 completed or 125
	 * problem. The integer comes from the stored record for createCluster, deleteCluster and
	 * deleteNode, and from HealthUtility.getStatusFromShell for the refresh operations, addNode
	 * and every Pod request. Refresh operations also write a changed value back through query. A
	 * type or operation that matches no branch falls through to the 500 at the end.
	 */
	@Override
	public SaasResponse k8ServicesStatus(String operation,int id, String type) {

		SaasResponse response = new SaasResponse();
		Status status = new Status();
		try {
			// "cluster" and "CLUSTER" both land here; a null type throws and becomes the 500 in
			// the catch.
			if (type.equalsIgnoreCase("Cluster")) {
				
				if (operation.equals("createCluster")) {
					K8sCluster cluster = query.getK8sClusterByID(id);
					// Stored 0 means still running and 1 done; any other value, for example 2, is
					// reported as 125. A missing cluster makes getStatus throw, which ends in the
					// catch's 500.
					switch (cluster.getStatus()) {
					case 0:
						status.setStatusCode(123);
						status.setMessage("The " + operation + " process is currently being processed.");
						status.setDetailMessage("The" + operation + " process is currently being processed.");
						response.setStatus(status);
						return response;
					case 1:
						status.setStatusCode(200);
						status.setMessage(operation + " Process is completed");
						status.setDetailMessage(operation + " Process is completed");
						response.setStatus(status);
						return response;
					default:
						status.setStatusCode(125);
						status.setMessage("There is some issue in " + operation + " Process.");
						status.setDetailMessage("There is some issue in " + operation + " Process.");
						response.setStatus(status);
						return response;
					}
				}
				
				// For deletion a missing record is the completion signal: once the cluster row is
				// gone the delete has finished.
				if (operation.equals("deleteCluster")) {
					K8sCluster cluster = query.getK8sClusterByID(id);
					if (cluster == null) {
						status.setStatusCode(200);
						status.setMessage(operation + " Process is completed");
						status.setDetailMessage(operation + " Process is completed");
						response.setStatus(status);
						return response;
					}
					// Only status 6 counts as still deleting; any other value on a record that
					// still exists is reported as 125.
					switch (cluster.getStatus()) {
					case 6:
						status.setStatusCode(123);
						status.setMessage("The " + operation + " process is currently being processed.");
						status.setDetailMessage("The" + operation + " process is currently being processed.");
						response.setStatus(status);
						return response;
					default:
						status.setStatusCode(125);
						status.setMessage("There is some issue in " + operation + " Process.");
						status.setDetailMessage("There is some issue in " + operation + " Process.");
						response.setStatus(status);
						return response;
					}
				}

				if (operation.equals("refreshClusterStatus")) {
					// -1 from HealthUtility is treated as no result yet and answered as in
					// progress without touching the database.
					int statusData = HealthUtility.getStatusFromShell(operation,id,type);
					
					if (statusData == -1) {
						status.setStatusCode(123);
						status.setMessage("The " + operation + " process is currently being processed.");
						status.setDetailMessage("The" + operation + " process is currently being processed.");
					} else {
						K8sCluster cluster = query.getK8sClusterByID(id);
						// Example: stored 0 and HealthUtility returns 1, so the cluster is set to
						// 1 and saved; stored 1 and returned 1 skips the save. Both paths give the
						// same 200 reply.
						if (cluster.getStatus() != statusData) {
							cluster.setStatus(statusData);
							query.saveCluster(cluster);
							status.setStatusCode(200);
							status.setMessage(operation + " Process is completed");
							status.setDetailMessage(operation + " Process is completed");
							response.setStatus(status);
							return response;
						}
						status.setStatusCode(200);
						status.setMessage(operation + " Process is completed");
						status.setDetailMessage(operation + " Process is completed");
						response.setStatus(status);
						return response;
					}
					// Reached only on the -1 path, whose 123 status was filled in above but not
					// yet attached to the response.
					response.setStatus(status);
					return response;
				}
			} else if (type.equalsIgnoreCase("Node")) {
				if (operation.equals("addNode")) {
					// Unlike createCluster, addNode reads its value from HealthUtility rather than
					// from a stored node record, but uses the same 0, 1, other mapping.
					int statusData = HealthUtility.getStatusFromShell(operation,id,type);
					switch (statusData) {
					case 0:
						status.setStatusCode(123);
						status.setMessage("The " + operation + " process is currently being processed.");
						status.setDetailMessage("The" + operation + " process is currently being processed.");
						response.setStatus(status);
						return response;
					case 1:
						status.setStatusCode(200);
						status.setMessage(operation + " Process is completed");
						status.setDetailMessage(operation + " Process is completed");
						response.setStatus(status);
						return response;
					default:
						status.setStatusCode(125);
						status.setMessage("There is some issue in " + operation + " Process.");
						status.setDetailMessage("There is some issue in " + operation + " Process.");
						response.setStatus(status);
						return response;
					}
				}
				if (operation.equals("deleteNode")) {
					// Same scheme as deleteCluster: a missing node means the deletion finished,
					// status 6 means it is still running, anything else is 125.
					K8sClusterNode clusterNode = query.getK8sClusterNodeByNodeID(id);
					if (clusterNode == null) {
						status.setStatusCode(200);
						status.setMessage(operation + " Process is completed");
						status.setDetailMessage(operation + " Process is completed");
						response.setStatus(status);
						return response;
					}
					switch (clusterNode.getStatus()) {
					case 6:
						status.setStatusCode(123);
						status.setMessage("The " + operation + " process is currently being processed.");
						status.setDetailMessage("The" + operation + " process is currently being processed.");
						response.setStatus(status);
						return response;
					default:
						status.setStatusCode(125);
						status.setMessage("There is some issue in " + operation + " Process.");
						status.setDetailMessage("There is some issue in " + operation + " Process.");
						response.setStatus(status);
						return response;
					}
				}
				// Mirrors refreshClusterStatus for nodes, saving through saveClusterNode only when
				// the value changed.
				if(operation.equals("refreshNodeStatus")) {
					int statusData = HealthUtility.getStatusFromShell(operation,id,type);
					if (statusData == -1) {
						status.setStatusCode(123);
						status.setMessage("The " + operation + " process is currently being processed.");
						status.setDetailMessage("The" + operation + " process is currently being processed.");
					} else {
						K8sClusterNode node = query.getK8sClusterNodeByNodeID(id);
						if (node.getStatus() != statusData) {
							node.setStatus(statusData);
							query.saveClusterNode(node);
							status.setStatusCode(200);
							status.setMessage(operation + " Process is completed");
							status.setDetailMessage(operation + " Process is completed");
							response.setStatus(status);
							return response;
						}
						status.setStatusCode(200);
						status.setMessage(operation + " Process is completed");
						status.setDetailMessage(operation + " Process is completed");
						response.setStatus(status);
						return response;
					}
					response.setStatus(status);
					return response;
				}
			} else if (type.equalsIgnoreCase("Pod")) {
				// HealthUtility is called before the operation is checked, so every Pod request,
				// whatever its operation, costs one call.
				int statusData = HealthUtility.getStatusFromShell(operation,id,type);
				if (statusData == -1) {
					status.setStatusCode(123);
					status.setMessage("The " + operation + " process is currently being processed.");
					status.setDetailMessage("The" + operation + " process is currently being processed.");
					response.setStatus(status);
					return response;
				}

				if (operation.equals("refreshPodStatus")) {

					K8sClusterPod pods = query.getPodByPodId(id);
					// Same compare-and-save as the cluster and node refreshes, here through
					// savePod.
					if (pods.getStatus() != statusData) {
						pods.setStatus(statusData);
						query.savePod(pods);
						status.setStatusCode(200);
						status.setMessage(operation + " Process is completed");
						status.setDetailMessage(operation + " Process is completed");
						response.setStatus(status);
						return response;
					}
					status.setStatusCode(200);
					status.setMessage(operation + " Process is completed");
					status.setDetailMessage(operation + " Process is completed");
					response.setStatus(status);
					return response;
				}
				// Any other pod operation returns the raw HealthUtility value as statusCode and
				// the operation name as message; for example a value of 1 gives statusCode 1.
				status.setStatusCode(statusData);
				status.setMessage(operation);
				status.setDetailMessage("The" + operation + " process is currently being processed.");
				response.setStatus(status);
				return response;
			}
			// Reached when type is none of Cluster, Node or Pod, or when a Cluster or Node
			// operation matches none of its branches.
			status.setStatusCode(500);
			status.setMessage("There is some error in " + operation + " process");
			status.setDetailMessage("There is some error in " + operation + " process");
			response.setStatus(status);
		} catch (Exception e) {
			e.printStackTrace();
			status.setStatusCode(500);
			status.setMessage("There is some error in " + operation + " process");
			status.setDetailMessage("There is some error in " + operation + " process");
			response.setStatus(status);
		}
		return response;
	}

	/**
	 * Returns JSON of a map holding status success with clusterList, failure when the query gives
	 * null, or error with the exception message. An empty list still counts as success.
	 * Serialization uses ACLCommonUtils.getGsonWithExclude and runs outside the try, so an
	 * exception there is not caught here.
	 */
	@Override
	public String getK8sCluster() {
		Map<String, Object> map = new HashMap<>();
		try {
			List<K8sCluster> clusterList = new ArrayList<>();
			clusterList = query.getK8sClusters();

			if (clusterList != null) {
				map.put("status", "success");
				map.put("clusterList", clusterList);
			} else {
				map.put("status", "failure");
				map.put("message", "No cluster found in DB");
			}
		} catch (Exception e) {
			ACLLogger.log(40000,className, "getK8sCluster", "Error occured while fetching Cluster list. " + e);
			// Clearing drops any entries put before the exception, so the JSON carries only the
			// error pair.
			map.clear();
			e.printStackTrace();
			map.put("status", "error");
			map.put("message", e.getMessage());
		}
		Gson gson = ACLCommonUtils.getGsonWithExclude();
		return gson.toJson(map);
	}

	/**
	 * Same shape as getK8sCluster, with the list under profileList; its error log carries the same
	 * method tag and text as getK8sCluster's.
	 */
	@Override
	public String getK8sProfile() {
		Map<String, Object> map = new HashMap<>();
		try {
			List<K8sProfileInfo> profileList = new ArrayList<>();
			profileList = query.getK8sProfile();

			if (profileList != null) {
				map.put("status", "success");
				map.put("profileList", profileList);
			} else {
				map.put("status", "failure");
				map.put("message", "No profile found in DB");
			}
		} catch (Exception e) {
			ACLLogger.log(40000,className, "getK8sCluster", "Error occured while fetching Cluster list. " + e);
			map.clear();
			e.printStackTrace();
			map.put("status", "error");
			map.put("message", e.getMessage());
		}
		Gson gson = ACLCommonUtils.getGsonWithExclude();
		return gson.toJson(map);
	}

	/**
	 * addProfile, matched ignoring case, builds and saves a new K8sProfileInfo; every other
	 * operation, whatever its name, is treated as a delete of dto.getProfileId(). Outcomes: 200
	 * when saved, 500 when the save returns false, 200 with httpCode 123 for a missing or
	 * still-used profile, and 200 with httpCode 200 for both delete success and delete failure,
	 * told apart only by the message.
	 */
	@Override
	public SaasResponse profileOperation(K8sProfileDTO dto) {
		
		SaasResponse response = new SaasResponse();
		Status status = new Status();
		// A plain Gson, not the exclude-configured one used for responses, turns the request's
		// JSON properties into the profile's jsonProperty text.
		Gson gson=new Gson();
		try {

			if (dto.getOperation().equalsIgnoreCase("addProfile")) {
				K8sProfileInfo info = new K8sProfileInfo();
				info.setProfileName(dto.getProfileName());
				info.setProfileType(dto.getProfileType());
				// Gson writes a null jsonProps as the text null, so a profile saved without
				// properties still gets a non-empty string.
				info.setJsonProperty(gson.toJson(dto.getJsonProps()).toString());
				boolean valueStatus = query.saveProfile(info);
				if (valueStatus) {
					status.setStatusCode(200);
					status.setMessage("Profile saved successfuly");
					status.setDetailMessage("Profile saved successfuly");
					response.setStatus(status);
					return response;
				}

				status.setStatusCode(500);
				status.setMessage("There is some internal server Error occuered.");
				status.setDetailMessage("There is some internal server Error occuered.");
				response.setStatus(status);
				return response;
			} else {
				// The lookup and the later delete use dto.getProfileId(), while the cluster check
				// compares against the id read from the fetched record.
				K8sProfileInfo profileInfo = query.getK8sProfileById(dto.getProfileId());
				if(profileInfo == null) {
					ACLLogger.log(40000,className, "deleteProfile", "profile ID not present " + dto.getProfileId());
					status.setStatusCode(200);
					status.setHttpCode(123);
					status.setMessage("No Profile found of this ID:"+dto.getProfileId());
					status.setDetailMessage("No Profile found of this ID"); 
					response.setStatus(status);
					return response;
				}

				// A cluster blocks deletion when any one of its three profile ids matches this
				// profile.
				boolean isClusterStatus= query.getK8sClusters().stream().anyMatch(cluster -> Stream.of(cluster.getK8sClusterProfileId(), cluster.getK8sNodeProfileId(),
						cluster.getK8sPodProfileId()).anyMatch(profile -> profile != null && profile.getK8sProfileId() == profileInfo.getK8sProfileId()));
					// A null cluster list from getK8sClusters makes stream() throw, which ends in
					// the catch's 500.
					if(isClusterStatus) {
						ACLLogger.log(40000,className, "deleteProfile", "cluster already related to this profile ID" + dto.getProfileId());
						status.setStatusCode(200);
						status.setHttpCode(123);
						status.setMessage("Kindly delete cluster related to profile first");
						status.setDetailMessage("Kindly delete cluster related to profile first"); 
						response.setStatus(status);
						return response;
					}
					
					// deleteProfile's boolean picks only the message; both outcomes keep
					// statusCode and httpCode at 200.
					if(query.deleteProfile(dto.getProfileId())) {
						status.setStatusCode(200);
						status.setHttpCode(200);
						status.setMessage("Profile Deleted successfully");
						status.setDetailMessage("Profile Deleted successfully"); 
						response.setStatus(status);
						return response;
					}
					status.setStatusCode(200);
					status.setHttpCode(200);
					status.setMessage("There is some techinal issue while deleting profile");
					status.setDetailMessage("There is some techinal issue while deleting profile"); 
					response.setStatus(status);
					return response;
			}

		} catch (Exception e) {
			ACLLogger.log(40000,className, "profileOperation", "Error occured. " + e);
			e.printStackTrace();
			status.setStatusCode(500);
			status.setMessage(e.getMessage());
			status.setDetailMessage(e.getMessage());
			response.setStatus(status);
		}

		return response;
	}

	/**
	 * Reports the state of the user's account's newest pod, the one with the highest podId. Pods
	 * whose podOperation is startPod or addRobo get startup wording, all others signup wording.
	 * Status 0 maps to 123 In-Progress, 1 to 200 Completed, 2 to 125 Failed and unknown values to
	 * 200; the startup path also treats 3 as In-Progress. Any exception, including an absent user,
	 * account or pod, is logged and the method returns null rather than a Status.
	 */
	@Override
	public SaasResponse getK8sPodStatus(String userName) {
		SaasResponse response = new SaasResponse();
		Status status = new Status();

		try {

			ACLUser user=ACLQueries.getUserByUserName(userName);
			Account account=user.getAccount();
			List<K8sClusterPod> podList = query.getPodListByAccountId(account.getAccountId());
			// Sorting by podId descending puts the newest pod first: ids 4, 9, 7 become 9, 7, 4
			// and pod 9 is chosen. Collections.sort reorders the list it was given in place.
			Collections.sort(podList, Comparator.comparingInt(K8sClusterPod::getPodId).reversed());
			K8sClusterPod pod = podList.isEmpty() ? null : podList.get(0);
			ACLLogger.log(10000, className, " getK8sPodStatus", "lates pod "+pod.toString());

			// Compared ignoring case, so "StartPod" also selects the startup messages; a null
			// podOperation throws and the method returns null.
			if(pod.getPodOperation().equalsIgnoreCase("startPod") || pod.getPodOperation().equalsIgnoreCase("addRobo")) {
				
				int PodStatus = pod.getStatus();
				ACLLogger.log(10000, className, " getK8sPodStatus", "status get from db for start pod "+PodStatus);
			switch (PodStatus) {
			case 0:
				status.setStatusCode(123);
				status.setMessage("In-Progress");
				status.setDetailMessage(
						"We are in the process of starting the pod. "
								+ "Thank you for your patience. Click the button below to check service status.");
				response.setStatus(status);
				break;
			case 1:
				status.setStatusCode(200);
				status.setMessage("Completed");
				status.setDetailMessage("The startup process has been completed.");
				response.setStatus(status);
				break;
			case 2:
				status.setStatusCode(125);
				status.setMessage("Failed");
				status.setDetailMessage(
						"Oops! It seems there was an issue processing your request. We apologize for the inconvenience."
								+ "Please contact our help team. Thank you for your understanding.");
				response.setStatus(status);
				break;
			// Status 3 is In-Progress only on this startup path; on the signup path below it falls
			// to default and reads as completed.
			case 3:
				status.setStatusCode(123);
				status.setMessage("In-Progress");
				status.setDetailMessage(
						"We are in the process of starting the pod. "
								+ "Thank you for your patience. Click the button below to check service status.");
				response.setStatus(status);
				break;
			default:
				status.setStatusCode(200);
				status.setMessage("The startup process has been completed.");
				status.setDetailMessage("The startup process has been completed.");
				response.setStatus(status);
				break;
			}
				
			}else {
				ACLLogger.log(10000, className, " getK8sPodStatus", "status get from db for pod ");
				switch (pod.getStatus()) {
				case 0:
					status.setStatusCode(123);
					status.setMessage("In-Progress");
					status.setDetailMessage(
							"We are in the process of activating free trial service. "
									+ "Thank you for your patience. Click the button below to check service status.");
					response.setStatus(status);
					break;
				case 1:
					status.setStatusCode(200);
					status.setMessage("Completed");
					status.setDetailMessage("The signup process has been completed.");
					response.setStatus(status);
					break;
				case 2:
					status.setStatusCode(125);
					status.setMessage("Failed");
					status.setDetailMessage(
							"Oops! It seems there was an issue processing your request. We apologize for the inconvenience."
									+ "Please contact our help team. Thank you for your understanding.");
					response.setStatus(status);
					break;

				default:
					status.setStatusCode(200);
					status.setMessage("The signup process has been completed.");
					status.setDetailMessage("The signup process has been completed.");
					response.setStatus(status);
					break;
				}
			}
			return response;
			
		} catch (Exception e) {
			ACLLogger.log(40000,className, "getK8sPodStatus", "Error occured while fetching status of pod. " + e);
			e.printStackTrace();
		}
		// Reached only after an exception, since the try returns on every other path; callers get
		// null instead of a response.
		return null;
	}
	
	/**
	 * Hands the request to ShellUtility.triggerShell and reports 200 "started" or 500 by its
	 * boolean; an exception is logged and yields null instead of a response.
	 */
	@Override
	public SaasResponse upgradeBuild(SaasReq req) {
		SaasResponse response = new SaasResponse();
		Status status = new Status();

		try {
		boolean delStatus=false;
		delStatus = ShellUtility.triggerShell(req);
		if(delStatus) {
			status.setStatusCode(200);
			status.setMessage("Build upgradation started successfuly");
			status.setDetailMessage("Build upgradation started successfuly");
		}
		else {
			status.setStatusCode(500);
			status.setMessage("There is some internal server Error occuered.");
			status.setDetailMessage("There is some internal server Error occuered.");
		}
		response.setStatus(status);
		return response;
		} catch (Exception e) {
			ACLLogger.log(40000,className, "upgradeBuild", "Error occured while upgrading build of pod. " + e);
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Returns LogsUtility's lines for the given server and port, or null when it throws; the empty
	 * list made first is replaced by whatever LogsUtility returns.
	 */
	@Override
	public List<String> getErrorLogs(String serverIp, int port) {
		List<String> errorLogs = new ArrayList<String>();
		
		try {
			errorLogs = LogsUtility.getErrorLogs(serverIp, port);
			
		} catch (Exception e) {
			ACLLogger.log(40000,className, "getErrorLogs", "Error occured while fetching error logs. " + e);
			return null;
		}
		
		return errorLogs;
	}

	/**
	 * addInventory stores a new Inventory entry; deleteInventory removes one by node IP unless its
	 * status is 1. Operations are matched ignoring case. An unmatched operation, or a delete whose
	 * query returns false, returns a response with no status set; exceptions give null.
	 */
	@Override
	public SaasResponse inventoryOperation(SaasReq req) {
		SaasResponse response = new SaasResponse();
		Status status = new Status();

		try {
			boolean delStatus=false;
			if(req.getOperation().equalsIgnoreCase("addInventory")){
				Inventory inventory=new Inventory();
				inventory.setNodeIp(req.getNodeIp());
				// New entries start at 0, the value getIpFromInventory requires before it offers
				// an IP; tag comes from the request, affinity and cluster type start empty.
				inventory.setStatus(0);
				inventory.setTag(req.getTag()!=null ? req.getTag():null);
				inventory.setAffinity(null);
				inventory.setClusterType(null);
				inventory.setType(req.getK8sNodeType());
				delStatus= query.saveInventory(inventory);
				
				if(delStatus) {
					status.setStatusCode(200);
					status.setMessage("Inventory saved successfuly");
					status.setDetailMessage("Inventory saved successfuly");
				}
				else {
					status.setStatusCode(500);
					status.setMessage("There is some internal server Error occuered.");
					status.setDetailMessage("There is some internal server Error occuered.");
				}
				response.setStatus(status);
			
			}else if(req.getOperation().equalsIgnoreCase("deleteInventory")) {
				// The node IP is the key for both this lookup and the delete below.
				Inventory inventory = query.getK8sInventoryByNodeIp(req.getNodeIp());
				if(inventory == null) {
					// Unlike the missing-record replies in k8Services, a missing inventory entry
					// is answered with statusCode 500.
					status.setStatusCode(500);
					status.setMessage("No Inventory found of this IP:"+req.getNodeIp());
					status.setDetailMessage("No Inventory found of this IP");
					response.setStatus(status);
					return response;
				}
				// Status 1 blocks deletion with httpCode 124; any other value, including 0, lets
				// it go ahead.
				if(inventory.getStatus()==1) {
					status.setStatusCode(200);
					status.setHttpCode(124);
					status.setMessage("Kindly delete node related to inventory first ");
					status.setDetailMessage("Kindly delete node related to inventory first");
					response.setStatus(status);
					return response;	
				}
				delStatus = query.deleteInventory(inventory.getNodeIp());
				if(delStatus) {
					status.setStatusCode(200);
					status.setMessage("Inventory deleted successfuly");
					status.setDetailMessage("Inventory deleted successfuly");
					response.setStatus(status);
				}
			}
			return response;
		} catch (Exception e) {
			ACLLogger.log(40000,className, "inventoryOperation", "Error occured while saving/deleting inventory. " + e);
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Wraps the full inventory list under the key inventoryList; on an exception the map comes
	 * back empty, so callers see no key rather than an error.
	 */
	@Override
	public Map<String, List<Inventory>> getInventory() {
		
		Map <String ,List<Inventory>> map=new HashMap<>();
		try {
			List<Inventory> invenList = query.getK8sInventory();
			map.put("inventoryList", invenList);
			return map;
		}catch (Exception e) {
			ACLLogger.log(40000,className, "getInventory", "Error occured while fetching list of Inventory. " + e);
		}
		return map;
	}

	/**
	 * Returns IPs of entries whose type is master or worker, ignoring case, whose status is 0 and
	 * that have no tag. Example: entries A (master, 0, no tag), B (worker, 1, no tag) and C
	 * (worker, 0, tagged) give master [A] and worker []. An entry with a null type throws before
	 * either put, so the map returned is then empty.
	 */
	@Override
	public Map<String, List<String>> getIpFromInventory() {
		Map <String ,List<String>> map=new HashMap<>();
		try {
			List<Inventory> inventoryList = query.getK8sInventory();
			 List<String> masterIps = inventoryList.stream()
					    .filter(inventory -> inventory.getType().equalsIgnoreCase("master"))
					    .filter(inventory -> inventory.getStatus() == 0)
					    .filter(inventory -> inventory.getTag() == null)
					    .map(Inventory::getNodeIp)
					    .collect(Collectors.toList());

					List<String> workerIps = inventoryList.stream()
					    .filter(inventory -> inventory.getType().equalsIgnoreCase("worker"))
					    .filter(inventory -> inventory.getStatus() == 0)
					    .filter(inventory -> inventory.getTag() == null)
					    .map(Inventory::getNodeIp)
					    .collect(Collectors.toList());

					map.put("master", masterIps);
					map.put("worker", workerIps);
			
			return map;
		}catch (Exception e) {
			ACLLogger.log(40000,className, "getIpFromInventory", "Error occured while fetching ip from Inventory. " + e);
		}
		return map;
	}
	
	
	
	
	/**
	 * Two modes: with nodeId set it returns one pod's JSON, or null when none matches; with nodeId
	 * null it returns the user's account pods wrapped in a status map. An unknown user leaves the
	 * map empty, so the JSON is an empty object.
	 */
	@Override
	public String getK8sPods(String userName,String nodeId) {
		Map<String, Object> map = new HashMap<>();
		try {
			if(nodeId != null) {
				// The nodeId value is used as the pod name for this lookup.
				K8sClusterPod pod = query.getPodByPodName(nodeId);
				if(pod != null) {
					ACLLogger.log(10000, className, " getK8sPods", "Pod details----" + pod.toString());
					return ACLCommonUtils.getGsonWithExclude().toJson(pod);
				}
				return null;	
			}else {
				
				ACLUser user=ACLQueries.getUserByUserName(userName);
				
				if(user != null) {
					Account account=user.getAccount();
					List<K8sClusterPod> podList = query.getPodListByAccountId(account.getAccountId());
					if(podList != null) {
						map.put("status", "success");
						map.put("podList", podList);
					}else {
						map.put("status", "failure");
						map.put("message", "No pod found in DB");
					}
				}
			}
		} catch (Exception e) {
			ACLLogger.log(40000, className, "getK8sPods", "Error occured while fetching Pod list. " + e);
			map.clear();
			e.printStackTrace();
			map.put("status", "error");
			map.put("message", e.getMessage());
		}
		Gson gson = ACLCommonUtils.getGsonWithExclude();
		return gson.toJson(map);
	}

	/**
	 * Delegates to SAASCommonUtility.updatePodLoginStamp for the user and reports 200 unless it
	 * throws, in which case the status is 500 with the exception message and httpCode left unset.
	 */
	@Override
	public SaasResponse saveLoginTime(String userName) {
		SaasResponse response=new SaasResponse();
		Status status=new Status();
		try {
			SAASCommonUtility.updatePodLoginStamp(userName);
			status.setStatusCode(200);
			status.setHttpCode(200);
			status.setMessage("Login time Save successfully");
			status.setDetailMessage("Login time Save successfully"); 
			response.setStatus(status);
			return response;
		}catch(Exception e){
			ACLLogger.log(40000, className, "saveLoginTime", "Error occured while saving login stamp"+e);
			status.setStatusCode(500);
			status.setMessage(e.getMessage());
			status.setDetailMessage(e.getMessage());
			response.setStatus(status);
			return response;
		}
	} 

	/**
	 * Starts SAASCommonUtility.waitAndLaunchPodActivity on a new plain Thread and returns 200 at
	 * once; the reply only means the check began, and failures inside the thread never reach this
	 * response. Each call starts its own thread.
	 */
	@Override
	public SaasResponse checkPodActivity() {
		SaasResponse response=new SaasResponse();
		Status status=new Status();
		try {
			ACLLogger.log(10000, className, " checkPodActivity", "Going to check pod activity");
			// Launch a new thread to avoid blocking the API response
	        new Thread(() -> {
	            SAASCommonUtility.waitAndLaunchPodActivity();
	        }).start();
	        status.setStatusCode(200);
			status.setHttpCode(200);
			status.setMessage("Pod activity check started");
			status.setDetailMessage("Pod activity check started"); 
			response.setStatus(status);
			return response;
			}catch(Exception e){
				ACLLogger.log(40000, className, "checkPodActivity", "Error occured while checking pod activity"+e);
				status.setStatusCode(500);
				status.setMessage(e.getMessage());
				status.setDetailMessage(e.getMessage());
				response.setStatus(status);
				return response;
			}
	}
	
	/**
	 * Resolves a pod name to its project through pod.getProjectId() and returns accountName,
	 * projectName and email from the project and its account. A missing pod or project, or an
	 * exception before the first put, yields an empty map; errors are logged under the tag
	 * getProject.
	 */
	@Override
	public Map<String, String> getAccountDetails(String podName) {
		Map <String ,String> map=new HashMap<>();
		try {
			K8sClusterPod pod = query.getPodByPodName(podName);
			if(pod == null) {
				return map;
			}
			Project project = ACLQueries.getProjectByID(pod.getProjectId());
			if(project == null) {
				return map;
			}
			map.put("accountName", project.getAccount().getAccountName());
			map.put("projectName", project.getProjectName());
			map.put("email", project.getAccount().getEmail());
		}catch(Exception e) {
			ACLLogger.log(40000,className, "getProject", "Error occured while getting project"+e);
			
		}
		return map;
	}
}
