/*
 * Runs cluster, node and pod operations by turning a SaasReq into a JSON argument for a bash
 * script, running that script on a three-thread pool, and writing the outcome back through
 * SelfServiceQueries to cluster, node, pod, event, inventory and project-cluster rows.
 * triggerShell is the only public method: it builds the argument through getShellArgs, or on the
 * pool thread for createPod, and triggerShellinAsyncMode runs the script, parses its last output
 * line and picks success or failure handling by status code and operation. One SaasReq is mutated
 * throughout, and its operation, names, ids and stack carry state from step to step, so the order
 * of setter calls matters. Cloud deployments also copy a Terraform workspace, edit tfvars.json and
 * run terraform to create or destroy VMs, while a set of node pickers chooses a worker for a pod
 * by inventory tag, affinity, spare capacity or free inventory IP, adding a node when needed.
 */
package com.dorrerio.gui.server.acl.selfservices.utility;

import com.dorrerio.acl.logger.ACLLogger;
import com.dorrerio.acl.model.Project;
import com.dorrerio.acl.model.ProjectCluster;
import com.dorrerio.acl.queries.ACLQueries;
import com.dorrerio.gui.server.acl.selfservices.dao.SelfServiceQueries;
import com.dorrerio.gui.server.acl.selfservices.dao.impl.SelfServiceQueriesImpl;
import com.dorrerio.gui.server.acl.selfservices.dto.K8sProfileJson;
import com.dorrerio.gui.server.acl.selfservices.dto.SaasReq;
import com.dorrerio.gui.server.acl.selfservices.dto.ShellRequest;
import com.dorrerio.gui.server.acl.selfservices.dto.ShellResponse;
import com.dorrerio.gui.server.acl.selfservices.dto.ShellResponseJson;
import com.dorrerio.gui.server.acl.selfservices.model.Inventory;
import com.dorrerio.gui.server.acl.selfservices.model.K8sCluster;
import com.dorrerio.gui.server.acl.selfservices.model.K8sClusterNode;
import com.dorrerio.gui.server.acl.selfservices.model.K8sClusterPod;
import com.dorrerio.gui.server.acl.selfservices.model.K8sEvent;
import com.dorrerio.gui.server.acl.selfservices.model.K8sProfileInfo;
import com.dorrerio.gui.server.acl.selfservices.services.SaasServices;
import com.dorrerio.gui.server.acl.selfservices.services.impl.SaasServicesImpl;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONObject;

import pac1.Bean.SAASConfig;

/**
 * All members are static, so every caller and all three pool threads share the same DAO instance,
 * executor and configuration; each call works through its own SaasReq, which every helper reads
 * from and writes back to in turn.
 */
public class ShellUtility {

    private static final String className = ShellUtility.class.getSimpleName();
    /**
     * Script that getResultByCommand runs with bash; the whole JSON request is passed as its one
     * argument, and only its final stdout line is treated as the reply.
     */
    private static final String SHELL_PATH = "/home/dorrerio/self_service/myschema.sh";
    /**
     * Terraform workspace root: each cloud cluster lives in a subdirectory named exactly like the
     * cluster and cloned from the sample subdirectory. Names are appended directly, so the
     * trailing slash is required.
     */
    private static final String Cloud_BasePath = "/home/dorrerio/self_service/contrib/terraform/gcp/";
    /**
     * Created in the static block with three threads; triggerShell submits every operation here,
     * so at most three operations proceed at once and later submissions wait in the pool's queue.
     */
    private static ExecutorService executorService = null;
    /**
     * Read once from SAASConfig; createPod appends the account name, a slash and the project name
     * straight onto it, so any separator must already end the configured value.
     */
    private static String saasLogsFilePath = null;
    /**
     * One DAO instance used by every method, including from the pool threads, so it is called
     * concurrently whenever more than one operation is running.
     */
    static SelfServiceQueries query = new SelfServiceQueriesImpl();

    static {
        // Runs once when the class is first used; an exception from either call fails class
        // initialization, and after that every use of the class throws.
        executorService = Executors.newFixedThreadPool(3);
        saasLogsFilePath = SAASConfig.saasBasePath();
    }

    /**
     * Turns a request into the script's JSON argument by picking a builder on the exact,
     * case-sensitive operation string. A null return covers a null or unsupported operation and
     * any exception thrown by a builder, which is logged with its message. Builders write status
     * and event rows before they can return null, so those writes stay even when no script runs.
     */
    private static String getShellArgs(SaasReq savRequest) {
        if (savRequest.getOperation() == null) {
            return null;
        }
        try {
            Gson gson = new Gson();
            // The null check above is needed because a switch on a null String throws
            // NullPointerException instead of reaching default.
            switch (savRequest.getOperation()) {
                case "createCluster":
                case "deleteCluster":
                    return buildClusterArgument(savRequest, gson);
                case "addNode":
                case "deleteNode":
                    return buildNodeArgument(savRequest, gson);
                case "createPod":
                case "deletePod":
                case "stopPod":
                case "restartPod":
                case "startPod":
                case "upgradeAllPods":
                case "upgradePod":
                    return buildPodArgument(savRequest, gson);
                default:
                    ACLLogger.log(40000, className, "getShellArgs", "Unsupported operation: " + savRequest.getOperation());
                    return null;
            }
        } catch (Exception ex) {
            ACLLogger.log(40000, className, "getShellArgs", ex.getMessage());
            return null;
        }
    }

    /**
     * Builds the script argument for createCluster or deleteCluster. For createCluster it names
     * the cluster, provisions VMs when the profile is cloud, saves the new cluster row and an
     * event with status 0, and builds the master and worker node list; for deleteCluster it only
     * records an event with status 6. Exceptions from lookups propagate to getShellArgs.
     */
    private static String buildClusterArgument(SaasReq savRequest, Gson gson) throws Exception {
        ShellRequest shellRequest = new ShellRequest();
        K8sProfileInfo profileInfo = null;
        int eventId = 0;

        // The account is forced to admin for cluster work whatever the caller sent, and the events
        // written below are filed under the Cluster stack.
        savRequest.setAccountName("admin");
        savRequest.setK8sStack("Cluster");
        profileInfo = query.getK8sProfileByName(savRequest.getClusterProfileName());
        // If the lookup yields null, getJsonProperty throws and getShellArgs turns that into a
        // null result; JSON that cannot be parsed is caught by the check below instead.
        K8sProfileJson profileJson = generateProfileJsonObject(profileInfo.getJsonProperty());

        if (profileJson == null) {
            logError(savRequest.getOperation(), "Error in getting profile json");
            return null;
        }
        // Spaces are removed only from the value sent to the script, e.g. a deployment type of "on
        // prem" is sent as "onprem"; the cloud test below still compares the raw value, ignoring
        // case.
        String deploymentType = profileJson.getDeploymentType().replace(" ", "");
        // generateClusterName returns null unless the profile's subscription type is FreeTrial,
        // and requireNonNull then throws into getShellArgs, so creation continues only with a
        // generated name. The name is lowercased so that later prefix checks against "freetrial"
        // match it.
        if (savRequest.getOperation().equalsIgnoreCase("createCluster")) {
            //set cluster name
            savRequest.setClusterName(Objects.requireNonNull(generateClusterName(savRequest)).toLowerCase());
            if (profileJson.getDeploymentType().equalsIgnoreCase("cloud")) {
                // createVMForCloud must run before createNodeObj because it stores the new master
                // and worker IPs on the request, which createNodeObj reads; on a false result no
                // cluster row or event has been saved yet.
                if (!createVMForCloud(savRequest)) {
                    logError(savRequest.getOperation(), "Error in getting profile json");
                    return null;
                }
            }
            // With operation createCluster, updateClusterStatus builds and saves a new cluster row
            // from the three profiles named in the request; the row is saved before the event, so
            // it stays even if the event save then fails.
            updateClusterStatus(0, savRequest);
            eventId = updateEvent(0, savRequest);

            // createNodeObj also stores the node map and the master node name on the request;
            // updateClusterDetails reads both after the script succeeds, so they must be set on
            // this same request object.
            shellRequest.setNodeInfo(createNodeObj(savRequest));
            if (eventId == 0) {
                logError(savRequest.getOperation(), "Error in updating event");
                return null;
            }
            // Once stored, updateEvent passes this id with every later event for the request
            // instead of leaving the id unset.
            savRequest.setEventId(eventId);
        } else {
            // deleteCluster changes no cluster row here; it only writes an event with status 6,
            // the same code getStatusCode gives deletePod.
            eventId = updateEvent(6, savRequest);
            if (eventId == 0) {
                logError(savRequest.getOperation(), "Error in updating event");
                return null;
            }
            savRequest.setEventId(eventId);
        }

        shellRequest.setClusterName(savRequest.getClusterName());
        shellRequest.setDeploymentType(deploymentType);
        shellRequest.setOperation(savRequest.getOperation());
        shellRequest.setAccountName(savRequest.getAccountName());
        shellRequest.setEventId(savRequest.getEventId());
        return gson.toJson(shellRequest);
    }

    /**
     * Builds the script argument for addNode or deleteNode. The node profile comes from the
     * cluster named in the request, so any exception from that lookup goes to getShellArgs.
     * addNode records an event, names the new workers and saves one node row per worker with
     * status 0; deleteNode marks the existing node with status 6 and sends just that node.
     */
    private static String buildNodeArgument(SaasReq savRequest, Gson gson) throws Exception {
        ShellRequest shellRequest = new ShellRequest();
        K8sProfileInfo profileInfo = null;
        int eventId = 0;
        // Forced values: nodes built here are always workers, the account is admin and events are
        // filed under the Node stack.
        savRequest.setK8sNodeType("worker");
        savRequest.setAccountName("admin");
        savRequest.setK8sStack("Node");

        K8sCluster cluster = query.getK8sClusterByName(savRequest.getClusterName());
        profileInfo = query.getK8sProfileById(cluster.getK8sNodeProfileId().getK8sProfileId());
        K8sProfileJson profileJson = generateProfileJsonObject(profileInfo.getJsonProperty());

        if (profileJson == null) {
            logError(savRequest.getOperation(), "Error in getting profile json");
            return null;
        }
        String deploymentType = profileJson.getDeploymentType().replace(" ", "");
        if (savRequest.getOperation().equalsIgnoreCase("addNode")) {
            // The event is recorded before any node row, so its id already exists when the
            // per-node rows are written.
            eventId = updateEvent(0, savRequest);
            if (eventId == 0) {
                logError(savRequest.getOperation(), "Error in updating event");
                return null;
            }
            savRequest.setEventId(eventId);
            // createNodeObj names one worker per IP in the request's node IP array and puts the
            // name-to-IP map on the request, which the loop below walks.
            shellRequest.setNodeInfo(createNodeObj(savRequest));
            // updateNodeStatus reads the node name and IP from the request, not from arguments, so
            // each entry is copied onto the request first; after the loop those fields hold the
            // last entry. With operation addNode, each call builds a new worker row.
            for (Map.Entry<String, String> node : savRequest.getNodeObj().entrySet()) {
                savRequest.setNodeName(node.getKey());
                savRequest.setNodeIp(node.getValue());
                updateNodeStatus(0, savRequest);
            }
        } else {
            Map<String, String> nodes = new HashMap<>();
            // The node is looked up by the request's node id; if the lookup yields null,
            // getHostName throws into getShellArgs.
            K8sClusterNode node = query.getK8sClusterNodeByNodeID(savRequest.getNodeId());
            nodes.put(node.getHostName(), node.getExternalIP());
            // For deleteNode, updateNodeStatus loads the row by node id and sets only status and
            // operation; this happens before the event, so the node is marked even if the event
            // save then fails.
            updateNodeStatus(6, savRequest);
            eventId = updateEvent(6, savRequest);
            if (eventId == 0) {
                logError(savRequest.getOperation(), "Error in updating event");
                return null;
            }
            savRequest.setEventId(eventId);
            savRequest.setNodeObj(nodes);
            // The one-entry map gives the script a single "host,ip" pair, the same format addNode
            // sends.
            shellRequest.setNodeInfo(convertToFormatString(savRequest.getNodeObj()));
        }
        shellRequest.setDeploymentType(deploymentType);
        shellRequest.setClusterName(savRequest.getClusterName());
        shellRequest.setOperation(savRequest.getOperation());
        shellRequest.setAccountName(savRequest.getAccountName());
        shellRequest.setEventId(savRequest.getEventId());
        return gson.toJson(shellRequest);
    }


    /**
     * Builds the script argument for pod operations, matching the operation while ignoring case.
     * upgradeAllPods, addRobo and podMigration build and return their own JSON; createPod,
     * upgradePod and the stop, start, restart and delete group fill in part of the request and
     * fall through to a shared tail, which requires a non-zero pod id and event id and adds the
     * common fields. An operation matched by no branch reaches the tail with both ids at 0 and
     * returns null.
     */
    private static String buildPodArgument(SaasReq savRequest, Gson gson) throws Exception {
        savRequest.setK8sStack("Pod");
        K8sProfileJson profileJson;
        String deploymentType = null;
        String response = null;
        int eventId = 0;
        int podId = 0;
        K8sClusterNode node = null;
        ShellRequest shellRequest = new ShellRequest();

        if (savRequest.getOperation().equalsIgnoreCase("createPod")) {
            // Pod name and domain are the account name in lower case, and the user name is the
            // account name as given, e.g. account "TeamA" gives pod "teama", domain "teama" and
            // user "TeamA".
            savRequest.setPodName(savRequest.getAccountName().toLowerCase());
            savRequest.setDomainName(savRequest.getAccountName().toLowerCase());
            savRequest.setUserName(savRequest.getAccountName());

            // A node named by the caller is used as is, unless its status is 2; in that case it is
            // added to its cluster again through createClusterNode, using the node's stored
            // external IP.
            if (savRequest.getNodeName() != null) {
                node = query.getK8sClusterNodeByHostName(savRequest.getNodeName());
                //in case if node status is not running
                if (node.getStatus() == 2) {
                    savRequest.setNodeIp(node.getExternalIP());
                    // createClusterNode runs the node script synchronously on this thread and
                    // returns the node's host name, or null when it fails.
                    response = createClusterNode(savRequest);
                    if (response == null) {
                        logError(savRequest.getOperation(), "Error in getting node for retry");
                        return null;
                    }
                    // Because the request already had a node name, createClusterNode switched its
                    // operation to addNode; restoring createPod matters because updatePodStatus,
                    // updateEvent and the handling after the script all branch on this exact
                    // string.
                    savRequest.setOperation("createPod");
                }
            } else {
                // With no node named, getFreeTrailClusterNode picks or creates one and returns its
                // host name, which then becomes the request's node name.
                response = getFreeTrailClusterNode(savRequest);
                if (response == null) {
                    logError(savRequest.getOperation(), "Error in getting node");
                    return null;
                }
                //update pod
                node = query.getK8sClusterNodeByHostName(response);
                savRequest.setNodeName(response);
                //in case if node status is not running
                if (node.getStatus() == 2) {
                    // The chosen node is at status 2, so a pod row and an event are written with
                    // status 2 and no script runs; with operation createPod, updatePodStatus
                    // creates a new pod row for this.
                    updatePodStatus(2, savRequest);
                    updateEvent(2, savRequest);
                    logError(savRequest.getOperation(), "Node is not running");
                    return null;
                }
            }

            // Log directory sent to the script, e.g. base "/logs/" with account "TeamA" and
            // project "p1" gives "/logs/TeamA/p1"; account and project are not lowercased here.
            String logPath = saasLogsFilePath +savRequest.getAccountName() + "/" + savRequest.getProjectName();
            //update pod
            podId = updatePodStatus(0, savRequest);
            // The pod row with status 0 is created just above and this event follows it; the
            // shared tail rejects the request if either call returned 0.
            eventId = updateEvent(0, savRequest);
            // The node is read again by the request's node name, which may have been replaced
            // above, and its cluster's pod profile supplies the sizing, image and storage values
            // sent to the script.
            node = query.getK8sClusterNodeByHostName(savRequest.getNodeName());
            profileJson = generateProfileJsonObject(node.getK8sCluster().getK8sPodProfileId().getJsonProperty());

            if (profileJson == null) {
                logError(savRequest.getOperation(), "Error in getting profile json");
                return null;
            }
            deploymentType = profileJson.getDeploymentType().replace(" ", "");
            shellRequest.setProdType(profileJson.getProductType());
            shellRequest.setCpu(profileJson.getCpu());
            shellRequest.setRam(profileJson.getMemory());
            shellRequest.setDockerImageVersion(profileJson.getDockerImageVersion());
            shellRequest.setLogsStorage(profileJson.getLogsStorage());
            shellRequest.setPvcStrategy(profileJson.getPvcStrategy());
            shellRequest.setPsqlStorage(profileJson.getPostgressStorage());
            shellRequest.setClusterName(node.getK8sclusterName());
            shellRequest.setNodeName(node.getHostName());
            // The Cr and feed settings come from SAASConfig rather than from the profile.
            shellRequest.setCrIp(SAASConfig.saasCrIp());
            shellRequest.setCrPort(SAASConfig.saasCrPort());
            shellRequest.setCrProtocol(SAASConfig.saasCrProtocol());
            shellRequest.setFeedFrequency(SAASConfig.saasFeedFrequency());
            shellRequest.setSaasPath(logPath);
        }

        else if (savRequest.getOperation().equalsIgnoreCase("upgradeAllPods")) {
            // Upgrades every pod in the named cluster: the cluster's pod profile is switched to
            // the requested one first, then each pod on a non-master node gets status 9, and one
            // script call covers the whole cluster.
            savRequest.setAccountName("admin");
            updateProfileOfPod(savRequest);
            //getting k8s profile
            K8sProfileInfo info = query.getK8sProfileByName(savRequest.getPodProfileName());
            profileJson = generateProfileJsonObject(info.getJsonProperty());
            K8sCluster cluster = query.getK8sClusterByName(savRequest.getClusterName());
            // The loop sets the request's operation to upgradePod and leaves it so. When at least
            // one pod is visited, the event below and the post-script handling in
            // triggerShellinAsyncMode see upgradePod, while the script itself is still told
            // upgradeAllPods.
            cluster.getClusterNode().stream().filter(k8sClusterNode -> !k8sClusterNode.getK8sNodeType().equals("master"))
                    .flatMap(k8sClusterNode -> k8sClusterNode.getClusterPod().stream()).forEach(k8sClusterPod ->{
                savRequest.setPodName(k8sClusterPod.getPodName());
                savRequest.setOperation("upgradePod");
                updatePodStatus(9, savRequest);
            });

            profileJson = generateProfileJsonObject(info.getJsonProperty());

            if (profileJson == null) {
                logError(savRequest.getOperation(), "Error in getting profile json");
                return null;
            }
            // One event with status 9 covers the whole upgrade; the script's reply later sets each
            // pod's final status.
            eventId = updateEvent(9, savRequest);
            if (eventId == 0) {
                logError(savRequest.getOperation(), "Error in updating event");
                return null;
            }
            savRequest.setEventId(eventId);
            deploymentType = profileJson.getDeploymentType().replace(" ", "");
            // Changing the stack here affects only events saved later for this request; the event
            // above was filed under Pod.
            savRequest.setK8sStack("Cluster");
            shellRequest.setDeploymentType(deploymentType);
            shellRequest.setDockerImageVersion(profileJson.getDockerImageVersion());
            shellRequest.setEventId(savRequest.getEventId());
            shellRequest.setClusterName(savRequest.getClusterName());
            shellRequest.setOperation("upgradeAllPods");
            shellRequest.setAccountName(savRequest.getAccountName());

            return gson.toJson(shellRequest);
        }

        else if (savRequest.getOperation().equalsIgnoreCase("upgradePod")) {
            // upgradePod looks up the target profile by name; updatePodStatus below then finds the
            // pod by the request's pod name and writes the new profile name, build version and
            // status 9.
            K8sProfileInfo profileInfo = query.getK8sProfileByName(savRequest.getPodProfileName());
            profileJson = generateProfileJsonObject(profileInfo.getJsonProperty());

            if (profileJson == null) {
                logError(savRequest.getOperation(), "Error in getting profile json");
                return null;
            }

            podId = updatePodStatus(9, savRequest);
            deploymentType = profileJson.getDeploymentType().replace(" ", "");
            eventId = updateEvent(9, savRequest);
            shellRequest.setDockerImageVersion(profileJson.getDockerImageVersion());
            shellRequest.setClusterName(savRequest.getClusterName());
            shellRequest.setPodName(savRequest.getPodName());
            shellRequest.setProjectID(savRequest.getProjectID());
        }
        else if (savRequest.getOperation().equalsIgnoreCase("addRobo")) {
            // addRobo finds the pod by name and its project by the pod's project id; the pod id
            // must be on the request before updatePodStatus, which loads this operation's pod by
            // id.
            K8sClusterPod pod = query.getPodByPodName(savRequest.getPodName());
            Project project = ACLQueries.getProjectByID(pod.getProjectId());
            savRequest.setPodId(pod.getPodId());
            savRequest.setOperation("addRobo");
            //update pod
            updatePodStatus(0, savRequest);
            eventId = updateEvent(0, savRequest);
            if (eventId == 0) {
                logError(savRequest.getOperation(), "Error in updating event");
                return null;
            }
            savRequest.setEventId(eventId);
            // Events saved later for this request carry the pod's id as their stack id.
            savRequest.setK8sStackId(pod.getPodId());
            shellRequest.setClusterName(pod.getK8sclusterName());
            shellRequest.setOperation(savRequest.getOperation());
            if (project == null || project.getProjectName() == null || project.getAccount() == null) {
                logError(savRequest.getOperation(), "Project not found");
            }
            // Account and project names are sent to the script in lower case.
            shellRequest.setAccountName(project.getAccount().getAccountName().toLowerCase());
            shellRequest.setProjectName(project.getProjectName().toLowerCase());
            shellRequest.setEventId(savRequest.getEventId());

            return gson.toJson(shellRequest);
        }

        else if (savRequest.getOperation().equalsIgnoreCase("podMigration")) {
            // podMigration moves a pod to a node picked by getProClusterNode; the pod's project
            // supplies the account and project names that the picker concatenates to find tag and
            // affinity entries in the inventory.
            ACLLogger.log(20000, className, "handlePodMigration", "Generating Args for Pod Migration");
            K8sClusterPod pod = query.getPodByPodName(savRequest.getPodName());
            Project project = ACLQueries.getProjectByID(pod.getProjectId());
            if (project == null) {
                logError(savRequest.getOperation(), "Project not found");
                return null;
            }
            savRequest.setAccountName(project.getAccount().getAccountName());
            savRequest.setProjectName(project.getProjectName());

            // getProClusterNode returns a host name or null; a target node at status 2 gets status
            // 2 written on the pod and the event, and the migration stops.
            response = getProClusterNode(savRequest);
            if (response != null) {
                node = query.getK8sClusterNodeByHostName(response);
                System.out.println("node---"+node.toString());
                savRequest.setNodeName(response);
                //in case if node status is not running
                if (node.getStatus() == 2) {
                    updatePodStatus(2, savRequest);
                    updateEvent(2, savRequest);
                    return null;
                }
            } else {
                logError(savRequest.getOperation(), "Node not found");
                return null;
            }

            // The pod id is set before the status update because updatePodStatus loads this
            // operation's pod by id.
            savRequest.setPodId(pod.getPodId());
            // The target node is read again by the chosen host name; its host and cluster become
            // the pro target fields, while the pod's current node and cluster are sent as the
            // source.
            node = query.getK8sClusterNodeByHostName(savRequest.getNodeName());

            //update pod
            updatePodStatus(4,savRequest);
            //update event
            savRequest.setK8sStackId(pod.getPodId());
            savRequest.setK8sStack("Pod");
            // Status 4 goes on both the pod and the event while the migration runs; the pod's node
            // is only switched in updatePODDetails after the script succeeds.
            eventId = updateEvent(4, savRequest);
            if (eventId == 0) {
                logError(savRequest.getOperation(), "Error in updating event");
                return null;
            }
            savRequest.setEventId(eventId);
            shellRequest.setProNodeName(node.getHostName());
            shellRequest.setProClusterName(node.getK8sclusterName());
            shellRequest.setNodeName(pod.getK8sClusterNode().getHostName());
            shellRequest.setClusterName(pod.getK8sclusterName());
            shellRequest.setOperation(savRequest.getOperation());
            shellRequest.setAccountName(project.getAccount().getAccountName().toLowerCase());
            shellRequest.setProjectName(project.getProjectName().toLowerCase());
            shellRequest.setEventId(savRequest.getEventId());
            return gson.toJson(shellRequest);
        }
        // Stop, start, restart and delete share one path: the code from getStatusCode is written
        // to both the pod and the event, e.g. stopPod writes 4 to each, and the pod is loaded by
        // the request's pod id for its project id.
        if (savRequest.getOperation().equalsIgnoreCase("deletePod")|| savRequest.getOperation().equalsIgnoreCase("stopPod")
                || savRequest.getOperation().equalsIgnoreCase("startPod")|| savRequest.getOperation().equalsIgnoreCase("restartPod"))
        {
            K8sProfileInfo profileInfo = null;
            K8sCluster cluster = query.getK8sClusterByName(savRequest.getClusterName());
            K8sClusterPod pod = query.getPodByPodId(savRequest.getPodId());
            // The deployment type comes from the pod profile of the cluster named in the request,
            // looked up by id.
            profileInfo = query.getK8sProfileById(cluster.getK8sPodProfileId().getK8sProfileId());
            profileJson = generateProfileJsonObject(profileInfo.getJsonProperty());

            if (profileJson == null) {
                logError(savRequest.getOperation(), "Error in getting profile json");
                return null;
            }

            // Matching above ignores case but getStatusCode's switch does not, so e.g. "StopPod"
            // reaches this point and is rejected with -1.
            int status = getStatusCode(savRequest.getOperation());
            if(status == -1) {
                logError(savRequest.getOperation(), "Error in getting status");
                return null;
            }

            podId = updatePodStatus(status,  savRequest);
            eventId = updateEvent(status, savRequest);
            deploymentType = profileJson.getDeploymentType().replace(" ", "");
            shellRequest.setClusterName(savRequest.getClusterName());
            shellRequest.setNodeName(savRequest.getNodeName());
            shellRequest.setProjectID(pod.getProjectId());
        }
        // Reached by createPod, upgradePod and the stop, start, restart and delete group;
        // updatePodStatus and updateEvent both return 0 when they catch an exception, and either 0
        // stops the request here.
        if (podId == 0) {
            logError(savRequest.getOperation(), "Not able to get podId");
            return null;
        }
        if (eventId == 0) {
            logError(savRequest.getOperation(), "Not able to get eventId");
            return null;
        }
        savRequest.setEventId(eventId);
        // Later events for this request carry the pod id as their stack id.
        savRequest.setK8sStackId(podId);

        shellRequest.setDeploymentType(deploymentType);
        shellRequest.setOperation(savRequest.getOperation());
        // Project and account names are lowercased for the script, so both must be set on the
        // request; a null here throws into getShellArgs.
        shellRequest.setProjectName(savRequest.getProjectName().toLowerCase());
        shellRequest.setAccountName(savRequest.getAccountName().toLowerCase());
        shellRequest.setAccountID(savRequest.getAccountID());
        shellRequest.setEventId(savRequest.getEventId());
        return gson.toJson(shellRequest);
    }

    /**
     * Maps a pod operation to the status written on both the pod and the event; any other string,
     * including one in a different letter case, gives -1.
     */
    private static int getStatusCode(String operation) throws Exception {
        switch (operation) {
            case "stopPod":
                return 4;
            case "deletePod":
                return 6;
            case "startPod":
            case "restartPod":
                return 3;
            default:
                return -1;
        }
    }
    /**
     * The operation is folded into the method-name field of the log entry, so the failing
     * operation shows without a separate field.
     */
    private static void logError(String operation, String message) {
        ACLLogger.log(40000, className, "getShellArgs operation= " + operation, message);
    }

    /**
     * Returns true once the work has been handed to the pool, not when the script succeeds; the
     * future is dropped, so results appear only in saved rows and logs. For operations other than
     * createPod, the arguments, and the status and event rows their builder saves, are produced on
     * the caller's thread before submission. False means building failed or something threw,
     * including on a null operation.
     */
    public static boolean triggerShell(SaasReq req) {
        try {
            if (!req.getOperation().equalsIgnoreCase("createPod")) {
                String args = getShellArgs(req);
                if (args != null) {
                    // The same request object keeps being mutated on the pool thread after this
                    // method returns.
                    CompletableFuture.supplyAsync(() -> triggerShellinAsyncMode(args, req), executorService);
                    ACLLogger.log(10000, className, " triggerShell", "triggerShellinAsyncMode method executed successfully.");
                    return true;
                }
                ACLLogger.log(10000, className, " triggerShell", "triggerShellinAsyncMode method executed unsuccessfully.");
                return false;
            } else {
                // createPod builds its arguments on the worker thread
                CompletableFuture.supplyAsync(() -> triggerShellinAsyncMode(null, req), executorService);
                // True here says nothing about createPod's arguments; a failure in building them
                // is recorded by the worker as status 2 on a pod and an event.
                ACLLogger.log(10000, className, " triggerShell", "triggerShellinAsyncMode method executed successfully.");
                return true;
            }
        } catch (Exception ex) {
            ACLLogger.log(40000, className, "triggerShell", "triggerShellinAsyncMode method executed unsuccessfully." + ex.getMessage());
            return false;
        }
    }

    /**
     * Runs the script and writes its outcome back. The last output line is parsed as a
     * ShellResponse: status 200 leads to per-operation success handling, any other status to a
     * failure branch, and no output at all to a second failure branch with the same handling. The
     * return value matters to createClusterNode, which calls this synchronously; triggerShell
     * ignores it.
     */
    private static boolean triggerShellinAsyncMode(String args, SaasReq Req) {
        String response = null;
        if (Req.getOperation().equalsIgnoreCase("createPod")) {
            // Building createPod arguments here, on the pool thread, also moves node selection and
            // any new node's own script run off the caller's thread.
            args = getShellArgs(Req);
            // With no arguments, status 2 is written on a pod and an event, and no script runs.
            if (args == null) {
                updatePodStatus(2, Req);
                updateEvent(2, Req);
                return false;
            }
        }
        // Null when the script could not be started or printed nothing; its exit code is not part
        // of the result.
        response = getResultByCommand(args);
        if (response != null) {
            if (Req.getOperation().equalsIgnoreCase("upgradeAllPods") || Req.getOperation().equalsIgnoreCase("upgradePod")) {
                // For upgrades the script prints its per-pod list as a quoted string; removing the
                // quotes around the brackets lets Jackson bind it as a list, e.g. "x":"[1]"
                // becomes "x":[1]. Every such pair in the line is replaced.
                response = response.replace("\"[", "[").replace("]\"", "]");
            }
            ACLLogger.log(10000, className, " triggerShellinAsyncMode", "Response from Shell" + response);
            ShellResponse shellResponse = new ShellResponse();
            // Unknown properties are ignored so extra fields in the script output do not fail
            // parsing; output that is not valid JSON returns false without writing any status or
            // event.
            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            try {
                shellResponse = mapper.readValue(response, ShellResponse.class);
            } catch (IOException e) {
                return false;
            }
            ACLLogger.log(10000, className, " triggerShellinAsyncMode", "Status Code from Shell =" + shellResponse.getStatusCode() + ".");
            // Only exactly 200 counts as success; any other code goes to the failure branch below.
            if (shellResponse.getStatusCode() == 200) {
                //set add pod field
                if (Req.getOperation().equalsIgnoreCase("createPod")) {
                    int SaasProjectClusterId = 0;
                    ACLLogger.log(10000, className, " triggerShellinAsyncMode", "Operation  from SaasReq =" + Req.getOperation() + "." );
                    // The script's own pod name and DNS replace the values derived from the
                    // account name before the project cluster and pod rows are written.
                    Req.setPodName(shellResponse.getPodName());
                    Req.setDomainName(shellResponse.getPodDns());

                    //create Project cluster
                    SaasProjectClusterId = createProjectCluster(Req);

                    ACLLogger.log(10000, className, " triggerShellinAsyncMode", "Create ProjectCluster executed successfully and saasProjectClusterId=" + SaasProjectClusterId + ".");

                    // createProjectCluster returns 0 when it fails, and that 0 is stored on the
                    // pod as it is.
                    Req.setSaasProjectClusterId(SaasProjectClusterId);
                    //update pod details
                    updatePODDetails(1, Req);
                    ACLLogger.log(10000, className, " triggerShellinAsyncMode", "UpdatePod method executed successfully.");

                } else if (Req.getOperation().equalsIgnoreCase("createCluster")) {
                    updateClusterDetails(Req);
                }else if (Req.getOperation().equalsIgnoreCase("addNode")) {
                    // addNode returns updateNODEDetails' result so createClusterNode can tell
                    // whether the node rows were written.
                    return updateNODEDetails(Req);
                }
                else if (Req.getOperation().equalsIgnoreCase("deleteCluster")) {
                    // All three delete operations go to deleteOperation, which branches on the
                    // operation again.
                    deleteOperation(Req);
                } else if (Req.getOperation().equalsIgnoreCase("deleteNode")) {
                    deleteOperation(Req);
                }  else if (Req.getOperation().equalsIgnoreCase("deletePod")) {
                    deleteOperation(Req);
                } else if (Req.getOperation().equalsIgnoreCase("stopPod")) {
                    // stopPod ends with status 5 on the pod; updatePODDetails also writes the
                    // event with 5.
                    updatePODDetails(5, Req);
                } else if (Req.getOperation().equalsIgnoreCase("startPod")|| Req.getOperation().equalsIgnoreCase("restartPod")
                || Req.getOperation().equalsIgnoreCase("addRobo")|| Req.getOperation().equalsIgnoreCase("podMigration")){
                    // These four end at status 1; for podMigration, updatePODDetails also moves
                    // the pod onto the request's node.
                    updatePODDetails(1, Req);
                } else if (Req.getOperation().equalsIgnoreCase("upgradeAllPods") ||  Req.getOperation().equalsIgnoreCase("upgradePod")) {
                    // Each returned entry names a pod and its final status; prevPodStatus keeps
                    // the last one so the event gets a single status, and if it stays at -1 the
                    // list was empty and no event is written.
                    int prevPodStatus = -1;
                    try {
                        for (ShellResponseJson podResponse : shellResponse.getResponseJson()) {
                            Req.setPodName(podResponse.getPodname());
                            updatePODDetails(podResponse.getStatus(), Req);
                            prevPodStatus = podResponse.getStatus();
                        }
                        if(prevPodStatus != -1) {
                            updateEvent(prevPodStatus, Req);
                        }
                    } catch (Exception ex) {
                        return false;
                    }
                }
            } else {
                 // Non-200 reply: creates and pod operations get status 2, while deleteCluster and
                 // deleteNode put the cluster or node back to status 1; each branch also writes an
                 // event with status 2.
                 if (Req.getOperation().equals("createCluster")) {
                    updateClusterStatus(2, Req);
                    updateEvent(2, Req);
                } else if (Req.getOperation().equalsIgnoreCase("deleteCluster")) {
                     updateClusterStatus(1, Req);
                    updateEvent(2, Req);
                } else if (Req.getOperation().equalsIgnoreCase("addNode")) {
                    // Each node from the request's map is copied onto the request and, since the
                    // operation is addNode, updateNodeStatus builds a new row for it with status
                    // 2; false tells createClusterNode the node was not added.
                    for (Map.Entry<String, String> node : Req.getNodeObj().entrySet()) {
                        Req.setNodeName(node.getKey());
                        Req.setNodeIp(node.getValue());
                        updateNodeStatus(2, Req);
                    }
                    updateEvent(2, Req);
                    return false;
                } else if (Req.getOperation().equalsIgnoreCase("deleteNode")) {
                    updateNodeStatus(1, Req);
                    updateEvent(2, Req);
                } else if (Req.getOperation().equalsIgnoreCase("createPod")) {
                    updatePodStatus(2, Req);
                    updateEvent(2, Req);
                } else if (Req.getOperation().equalsIgnoreCase("stopPod")||Req.getOperation().equalsIgnoreCase("startPod")
                || Req.getOperation().equalsIgnoreCase("restartPod")|| Req.getOperation().equalsIgnoreCase("podMigration")){
                    updatePodStatus(2, Req);
                    updateEvent(2, Req);
                } else if (Req.getOperation().equalsIgnoreCase("upgradeAllPods")) {
                    try {
                        // The failure reply carries no per-pod list, so every pod on the cluster's
                        // non-master nodes is set to 2 by name.
                        K8sCluster cluster = query.getK8sClusterByName(Req.getClusterName());
                        cluster.getClusterNode().stream().filter(k8sClusterNode -> !k8sClusterNode.getK8sNodeType().equals("master"))
                                .flatMap(k8sClusterNode -> k8sClusterNode.getClusterPod().stream()).forEach(k8sClusterPod ->{
                            Req.setPodName(k8sClusterPod.getPodName());
                            updatePodStatus(2, Req);
                        });
                        updateEvent(2, Req);
                    } catch (Exception ex) {
                        return false;
                    }
                }else if (Req.getOperation().equalsIgnoreCase("upgradePod")) {
                    updatePodStatus(2, Req);
                    updateEvent(2, Req);
                }
            }
        } else {
             // No output from the script: same handling as a non-200 reply, branch for branch.
             if (Req.getOperation().equals("createCluster")) {
                updateClusterStatus(2, Req);
                updateEvent(2, Req);
            } else if (Req.getOperation().equalsIgnoreCase("deleteCluster")) {
                 updateClusterStatus(1, Req);
                updateEvent(2, Req);
            } else if (Req.getOperation().equalsIgnoreCase("addNode")) {
                for (Map.Entry<String, String> node : Req.getNodeObj().entrySet()) {
                    Req.setNodeName(node.getKey());
                    Req.setNodeIp(node.getValue());
                    updateNodeStatus(2, Req);
                }
                updateEvent(2, Req);
                return false;
            } else if (Req.getOperation().equalsIgnoreCase("deleteNode")) {
                updateNodeStatus(1, Req);
                updateEvent(2, Req);
            } else if (Req.getOperation().equalsIgnoreCase("createPod")) {
                updatePodStatus(2, Req);
                updateEvent(2, Req);
            } else if (Req.getOperation().equalsIgnoreCase("stopPod")||Req.getOperation().equalsIgnoreCase("startPod")
                    || Req.getOperation().equalsIgnoreCase("restartPod")|| Req.getOperation().equalsIgnoreCase("podMigration")){
                updatePodStatus(2, Req);
                updateEvent(2, Req);
            } else if (Req.getOperation().equalsIgnoreCase("upgradeAllPods")) {
                try {
                    K8sCluster cluster = query.getK8sClusterByName(Req.getClusterName());
                    cluster.getClusterNode().stream().filter(k8sClusterNode -> !k8sClusterNode.getK8sNodeType().equals("master"))
                            .flatMap(k8sClusterNode -> k8sClusterNode.getClusterPod().stream()).forEach(k8sClusterPod ->{
                        Req.setPodName(k8sClusterPod.getPodName());
                        updatePodStatus(2, Req);
                    });
                    updateEvent(2, Req);
                } catch (Exception ex) {
                    return false;
                }
            }else if (Req.getOperation().equalsIgnoreCase("upgradePod")) {
                updatePodStatus(2, Req);
                updateEvent(2, Req);
            }
        }
        // Every path without its own return ends here, including most failure branches, so true
        // means the outcome was handled, not that the script succeeded; addNode differs, returning
        // false on failure and updateNODEDetails' result on success.
        return true;
    }

    /**
     * Creates the project cluster record for a new pod and returns its id, or 0 when anything
     * throws. The project is found by name; when the lookup gives null, the id passed on stays 0
     * and the project field is null. The pod name is used as external domain and the pod DNS as UI
     * external domain, with the active and master flags set to 1 and an empty UI port.
     */
    private static int createProjectCluster(SaasReq Req) {
        try {
            ACLLogger.log(10000, className, " createProjectCluster", "Going for creating Project Cluster =" + Req.getDomainName() + ".");
            //fetch projectid from project name
            int projectId = 0;
            Project project = ACLQueries.getProjectByName(Req.getProjectName());
            if (project != null) {
                projectId = project.getProjectId();
            }
            //create cluster
            ProjectCluster projectCluster = new ProjectCluster();
            projectCluster.setActiveFlag(1);
            //set external domain
            projectCluster.setExternalDomain(Req.getPodName());
            projectCluster.setIsMaster(1);
            //set ui external domain
            projectCluster.setUiExternalDomain(Req.getDomainName());
            projectCluster.setUiPort("");
            //set project object
            projectCluster.setProject(project);
            //save projectcluster details in db
            int SaasProjectClusterId = query.saveProjectCluster(projectCluster, projectId, Req.getGroupName());
            ACLLogger.log(10000, className, " createProjectCluster", "ClusterId get from saveProjectCluster =" + SaasProjectClusterId + ".");
            return SaasProjectClusterId;

        } catch (Exception e) {
            ACLLogger.log(40000, className, "createProjectCluster", "Exception in creating Saas cluster", e);
        }
        return 0;
    }

    /**
     * Finishes a successful delete: cloud clusters and nodes are torn down through Terraform
     * first, then the row is removed by id and stack, and the event is written with 7 on success
     * or 2 when the removal reports false or anything throws. deletePod also removes the project
     * cluster whose id is on the request.
     */
    private static void deleteOperation(SaasReq Req) {

        try {
            if (Req.getOperation().equalsIgnoreCase("deleteCluster")) {
                K8sCluster cluster = query.getK8sClusterByID(Req.getClusterId());
                K8sProfileInfo k8sClusterProfileId = cluster.getK8sClusterProfileId();
                // The first node typed master, ignoring case, supplies the IP used to remove the
                // inventory entry; with no master it is null.
                String masterIp = cluster.getClusterNode().stream().filter(k8sClusterNode -> k8sClusterNode.getK8sNodeType().equalsIgnoreCase("master"))
                        .map(K8sClusterNode::getExternalIP).findFirst().orElse(null);

                K8sProfileInfo profileInfo = query.getK8sProfileById(k8sClusterProfileId.getK8sProfileId());
                K8sProfileJson profileJson = generateProfileJsonObject(profileInfo.getJsonProperty());
                ACLLogger.log(10000, className, " deleteOperation", "Master IP get from cluster --" + masterIp);
                // Only a cloud cluster profile triggers terraform destroy; the master's inventory
                // entry is removed here and again after the row delete below.
                if (profileJson != null && profileJson.getDeploymentType().equalsIgnoreCase("cloud")) {
                    // runTerraformDestroy catches and logs its own failures, so the row delete
                    // still proceeds when Terraform fails.
                    runTerraformDestroy(cluster.getK8sclusterName());
                    query.deleteInventory(masterIp);
                }
                // The id is paired with the request's stack, Cluster here, as set while the
                // arguments were built.
                if (query.deleteOperation(Req.getClusterId(), Req.getK8sStack())) {
                    query.deleteInventory(masterIp);
                    //update event
                    updateEvent(7, Req);
                } else {
                    updateEvent(2, Req);
                }
            } else if (Req.getOperation().equalsIgnoreCase("deleteNode")) {
                // The node's profile comes from its cluster's cluster profile, while
                // buildNodeArgument read the cluster's node profile.
                K8sClusterNode node = query.getK8sClusterNodeByNodeID(Req.getNodeId());
                K8sProfileInfo profileInfo = query.getK8sProfileById(node.getK8sCluster().getK8sClusterProfileId().getK8sProfileId());
                K8sProfileJson profileJson = generateProfileJsonObject(profileInfo.getJsonProperty());
                //delete vm from file and cloud in case of cloud deployment
                if (profileJson != null && profileJson.getDeploymentType().equalsIgnoreCase("cloud")) {
                    // modifyTFVars takes the tfvars key from the node name, e.g.
                    // "freetrial-admin-1-worker-2" becomes "worker-2"; a null path is passed
                    // because the deleteNode branch builds its own path from the request's cluster
                    // name.
                    Req.setNodeName(node.getHostName());
                    modifyTFVars(null, Req, 0);
                    query.deleteInventory(node.getExternalIP());
                }
                if (query.deleteOperation(Req.getNodeId(), Req.getK8sStack())) {
                    query.deleteInventory(node.getExternalIP());
                    updateEvent(7, Req);
                } else {
                    updateEvent(2, Req);
                }
            } else if (Req.getOperation().equalsIgnoreCase("deletePod")) {
                // The pod row goes first; the project cluster is removed only when that succeeds.
                if (query.deleteOperation(Req.getPodId(), Req.getK8sStack())) {
                    query.deleteProjectCluster(Req.getSaasProjectClusterId());
                    updateEvent(7, Req);
                } else {
                    updateEvent(2, Req);
                }
            }
        } catch (Exception e) {
            // Any exception in the branches above ends the event at status 2.
            updateEvent(2, Req);
            ACLLogger.log(40000, className, "deleteOperation", "Exception in delete operation", e);
        }
    }

    /**
     * Destroys the cluster's cloud resources with terraform in its workspace directory, then
     * deletes that directory recursively. A non-zero exit from terraform throws inside runCommand
     * and is logged here, and the directory is then left in place.
     */
    private static void runTerraformDestroy(String clusterName) throws IOException, InterruptedException {
        try {
            runCommand(Cloud_BasePath + clusterName, "terraform destroy -auto-approve -var-file tfvars.json -state dev-cluster.tfstate");
            //remove cluster directory from base path
            File clusterDir = new File(Cloud_BasePath + clusterName + "/");
            if (deleteDirectory(clusterDir)) {
                ACLLogger.log(10000, className, " runTerraformDestroy", "Cluster directory removed successfully.");
            } else {
                ACLLogger.log(40000, className, "runTerraformDestroy", "Failed to remove cluster directory.");
            }
        } catch (Exception e) {
            ACLLogger.log(40000, className, "runTerraformDestroy", "Exception in terraform destroy", e);
        }
    }

    /**
     * Deletes a file or a directory tree depth-first, children before their parent, stopping at
     * the first entry that cannot be deleted and returning false with the rest left as is. A null
     * from listFiles is treated as no children, and a path that does not exist returns false
     * because delete fails.
     */
    private static boolean deleteDirectory(File directoryToBeDeleted) {
        if (directoryToBeDeleted.isDirectory()) {
            File[] allContents = directoryToBeDeleted.listFiles();
            if (allContents != null) {
                for (File file : allContents) {
                    if (!deleteDirectory(file)) {
                        return false;
                    }
                }
            }
        }
        return directoryToBeDeleted.delete();
    }

    /**
     * Saves one event row for the request's operation, stack, account and user, with the given
     * status and the current time as both start and end. Returns saveEvent's result, or 0 when
     * anything throws; callers treat 0 as failure. The event id and stack id are set only when
     * non-zero, so the first call for a request leaves them unset and later calls carry the ids
     * the callers stored.
     */
    private static int updateEvent(int status, SaasReq Req) {

        try {
            ACLLogger.log(10000, className, " updateEvent", "Going to updating event table");
            Date currentDate = new Date();
            K8sEvent event = new K8sEvent();
            if(Req.getEventId() != 0) {
                event.setEventId(Req.getEventId());
            }
            if (Req.getK8sStackId() != 0) {
                event.setK8sStackId(Req.getK8sStackId());
            }
                event.setOperation(Req.getOperation());
                event.setK8sStack(Req.getK8sStack());
                event.setAccountName(Req.getAccountName());
                event.setUserName(Req.getUserName());
                event.setStatus(status);
                event.setStartDate(currentDate);
                event.setEndDate(currentDate);
                return query.saveEvent(event);
        } catch (Exception e) {
            ACLLogger.log(40000, className, "updateEvent", "Exception in updating the event table", e);
        }
        return 0;
    }

    /**
     * With operation createCluster, matched case-sensitively, builds a new cluster row from the
     * three profiles named in the request, adding deployment type, PVC strategy and subscription
     * type when the cluster profile parses. Any other operation loads the cluster by id and
     * changes only status and operation, doing nothing when the lookup gives null. Exceptions are
     * logged, not thrown.
     */
    private static void updateClusterStatus(int status, SaasReq Req) {
        K8sProfileJson profileJson = null;
        K8sProfileInfo clusterProfile = null;
        K8sProfileInfo nodeProfile = null;
        K8sProfileInfo podProfile = null;
        try {
            if (Req.getOperation().equals("createCluster")) {
                clusterProfile = query.getK8sProfileByName(Req.getClusterProfileName());
                nodeProfile = query.getK8sProfileByName(Req.getNodeProfileName());
                podProfile = query.getK8sProfileByName(Req.getPodProfileName());
                profileJson = generateProfileJsonObject(clusterProfile.getJsonProperty());

                K8sCluster cluster = new K8sCluster();
                cluster.setK8sClusterProfileId(clusterProfile);
                cluster.setK8sNodeProfileId(nodeProfile);
                cluster.setK8sPodProfileId(podProfile);
                cluster.setK8sclusterName(Req.getClusterName());
                if (profileJson != null) {
                    cluster.setDeploymentType(profileJson.getDeploymentType());
                    cluster.setPvcStrategy(profileJson.getPvcStrategy());
                    cluster.setSubscriptionType(profileJson.getSubscriptionType());
                }
                cluster.setStatus(status);
                cluster.setOperation(Req.getOperation());
                query.saveCluster(cluster);
            }
            else {
                K8sCluster cluster = query.getK8sClusterByID(Req.getClusterId());
                if (cluster != null) {
                    cluster.setStatus(status);
                    cluster.setOperation(Req.getOperation());
                    query.saveCluster(cluster);
                }
            }
        } catch (Exception e) {
            ACLLogger.log(40000, className, "updateClusterStatus", "Exception in updating the cluster status", e);
        }
    }

    /**
     * Points the named cluster at the pod profile named in the request before an upgrade; a null
     * cluster is skipped and exceptions are only logged, so the upgrade continues either way.
     */
    private static void updateProfileOfPod(SaasReq Req) {
        try {
            K8sProfileInfo podProfile = query.getK8sProfileByName(Req.getPodProfileName());
            K8sCluster cluster = query.getK8sClusterByName(Req.getClusterName());
            if (cluster != null) {
                cluster.setK8sPodProfileId(podProfile);
                query.savePodProfile(cluster);
            }
        } catch (Exception e) {
            ACLLogger.log(40000, className, "updateProfileOfPod", "Exception in updating the pod profile", e);
        }

    }

    /**
     * Writes a pod status and returns savePod's result, or 0 when anything throws;
     * buildPodArgument uses that result as the pod id. createPod, matched case-sensitively,
     * creates a new pod row on the request's node from its project and the cluster's pod profile;
     * the two upgrade operations load the pod by name and also set profile name and build version;
     * every other operation loads it by pod id.
     */
    private static int updatePodStatus(int status, SaasReq Req) {
        K8sProfileJson profileJson = null;
        try {
            if (Req.getOperation().equals("createPod")) {
                Project project = ACLQueries.getProjectByName(Req.getProjectName());
                K8sClusterNode node = query.getK8sClusterNodeByHostName(Req.getNodeName());
                K8sProfileInfo k8sProfileInfo = query.getK8sProfileByName(node.getK8sCluster().getK8sPodProfileId().getProfileName());
                //set profile name
                profileJson = generateProfileJsonObject(k8sProfileInfo.getJsonProperty());
                K8sClusterPod pod = new K8sClusterPod();
                if (project != null) {
                    pod.setAccountId(project.getAccount().getAccountId());
                    pod.setAccountName(project.getAccount().getAccountName());
                    pod.setProjectId(project.getProjectId());
                    pod.setProjectName(project.getProjectName());
                }
                pod.setK8sclusterName(node.getK8sclusterName());
                pod.setK8sClusterNode(node);
                pod.setPodName(Req.getPodName());
                pod.setDnsName(Req.getDomainName());
                // The cluster node id starts at 1 on creation; updatePODDetails writes the
                // project-cluster id here after the script succeeds.
                pod.setSaasClusterNodeId(1);
                pod.setStatus(status);
                pod.setLoginTimeStamp(0L);
                pod.setProfileName(node.getK8sCluster().getK8sPodProfileId().getProfileName());
                if (profileJson != null) {
                    pod.setBuildVersion(profileJson.getDockerImageVersion());
                }
                pod.setPodOperation(Req.getOperation());
                return query.savePod(pod);
            } else if (Req.getOperation().equals("upgradeAllPods") || Req.getOperation().equals("upgradePod")) {

                K8sProfileInfo k8sProfileInfo = query.getK8sProfileByName(Req.getPodProfileName());
                //set profile name
                profileJson = generateProfileJsonObject(k8sProfileInfo.getJsonProperty());
                K8sClusterPod pod = query.getPodByPodName(Req.getPodName());
                pod.setProfileName(Req.getPodProfileName());
                pod.setStatus(status);
                pod.setPodOperation(Req.getOperation());
                if(profileJson != null) {
                    pod.setBuildVersion(profileJson.getDockerImageVersion());
                }
                return query.savePod(pod);
            } else {
                K8sClusterPod pod = query.getPodByPodId(Req.getPodId());
                // Requests coming from the pod itself also reset its login timestamp to 0.
                if(Req.isRequestFromPod()) {
                    pod.setLoginTimeStamp(0L);
                }
                pod.setStatus(status);
                pod.setPodOperation(Req.getOperation());
                return query.savePod(pod);
            }
        } catch (Exception e) {
            ACLLogger.log(40000, className, "updatePodStatus", "Exception in updating the pod status", e);
        }
        return 0;
    }

    /**
     * With operation addNode, matched case-sensitively, this always builds a new node row, as
     * master or worker depending on the request's node type, using the request's name and IP for
     * host, internal, external and DNS fields. Other operations load the node by id and change
     * only status and operation, skipping a null result. Exceptions are only logged.
     */
    private static void updateNodeStatus(int status, SaasReq Req) {
        try {
            if (Req.getOperation().equals("addNode")) {
                //save master node
                if (Req.getK8sNodeType().equals("master")) {
                    K8sCluster cluster = query.getK8sClusterByName(Req.getClusterName());
                    K8sClusterNode clusterNode = new K8sClusterNode();
                    clusterNode.setK8sCluster(cluster);
                    clusterNode.setInternalIP(Req.getMasterIp());
                    clusterNode.setExternalIP(Req.getMasterIp());
                    clusterNode.setHostName(Req.getMasterNodeName());
                    // Master rows get maxPods 0 and worker rows 2; the free-node searches compare
                    // maxPods with the pod count, so a master never has room and a worker is full
                    // at two pods.
                    clusterNode.setMaxPods(0);
                    clusterNode.setK8sclusterName(cluster.getK8sclusterName());
                    clusterNode.setK8sNodeType("master");
                    clusterNode.setDnsName(Req.getMasterIp());
                    clusterNode.setStatus(status);
                    clusterNode.setNodeOperation(Req.getOperation());
                    query.saveClusterNode(clusterNode);
                } else {
                    K8sCluster cluster = query.getK8sClusterByName(Req.getClusterName());

                    //save worker nodes
                    K8sClusterNode node = new K8sClusterNode();
                    node.setExternalIP(Req.getNodeIp());
                    node.setHostName(Req.getNodeName());
                    node.setInternalIP(Req.getNodeIp());
                    node.setK8sCluster(cluster);
                    node.setK8sclusterName(cluster.getK8sclusterName());
                    node.setK8sNodeType("worker");
                    node.setDnsName(Req.getNodeIp());
                    node.setMaxPods(2);
                    node.setStatus(status);
                    node.setNodeOperation(Req.getOperation());
                    query.saveClusterNode(node);
                }
            } else {
                K8sClusterNode node = query.getK8sClusterNodeByNodeID(Req.getNodeId());
                if (node != null) {
                    node.setStatus(status);
                    node.setNodeOperation(Req.getOperation());
                    query.saveClusterNode(node);
                }
            }
        } catch (Exception e) {
            ACLLogger.log(40000, className, "updateNodeStatus", "Exception in updating the node status", e);
        }
    }

    /**
     * Saves a worker row with status 1 for each entry in the node map. Only the last entry's
     * result is kept, so success is judged by it alone, and an empty map counts as failure. On
     * failure or exception each entry gets a new row with status 0 and worker type, and the event
     * is written with 2; on success the event gets 1.
     */
    private static boolean updateNODEDetails(SaasReq Req) {
        boolean ack = false;
        Req.setK8sStack("Node");
        try {
            for (Map.Entry<String, String> node : Req.getNodeObj().entrySet()) {
                Req.setNodeName(node.getKey());
                Req.setNodeIp(node.getValue());
                ack = createWorkerNode(Req);
            }
            if (ack == true) {
                updateEvent(1, Req);
                return ack;
            } else {
                Req.setK8sNodeType("worker");
                for (Map.Entry<String, String> node : Req.getNodeObj().entrySet()) {
                    Req.setNodeName(node.getKey());
                    Req.setNodeIp(node.getValue());
                    updateNodeStatus(0, Req);
                }
                updateEvent(2, Req);
                return ack;
            }
        } catch (Exception e) {
            Req.setK8sNodeType("worker");
            for (Map.Entry<String, String> node : Req.getNodeObj().entrySet()) {
                Req.setNodeName(node.getKey());
                Req.setNodeIp(node.getValue());
                updateNodeStatus(0, Req);
            }
            updateEvent(2, Req);
            return false;
        }
    }

    /**
     * Writes the final pod state after a successful script run, branching on the exact operation.
     * createPod builds a new pod row with the project-cluster id and, when saved, records the
     * project's affinity on the node's inventory and writes event 1; stopPod writes event 5;
     * start, restart and addRobo write event 1. The upgrade and migration branches write no event
     * here. A failed save sets pod status 2, and an exception sets status 2 on both pod and event.
     */
    private static void updatePODDetails(int status, SaasReq Req) {
        Req.setK8sStack("Pod");
        ACLLogger.log(10000, className, " updatePODDetails", "Updating K8s_cluster_pod table");
        try {
            if (Req.getOperation().equals("createPod")) {

                Project project = ACLQueries.getProjectByName(Req.getProjectName());
                K8sClusterNode node = query.getK8sClusterNodeByHostName(Req.getNodeName());
                K8sProfileInfo k8sProfileInfo = query.getK8sProfileByName(node.getK8sCluster().getK8sPodProfileId().getProfileName());
                //set profile name
                K8sProfileJson profileJson = generateProfileJsonObject(k8sProfileInfo.getJsonProperty());
                K8sClusterPod pod = new K8sClusterPod();
                if (profileJson != null)
                    pod.setBuildVersion(profileJson.getDockerImageVersion());
                if (project != null) {
                    pod.setAccountId(project.getAccount().getAccountId());
                    pod.setAccountName(project.getAccount().getAccountName());
                    pod.setProjectId(project.getProjectId());
                    pod.setProjectName(project.getProjectName());
                }
                pod.setK8sclusterName(node.getK8sclusterName());
                pod.setK8sClusterNode(node);
                pod.setPodName(Req.getPodName());
                pod.setSaasClusterNodeId(Req.getSaasProjectClusterId());
                pod.setProfileName(node.getK8sCluster().getK8sPodProfileId().getProfileName());
                pod.setDnsName(Req.getDomainName());
                pod.setPodOperation(Req.getOperation());
                pod.setStatus(status);
                int id = query.savePod(pod);
                // The account name is taken from the saved pod, which carries one only when the
                // project was found.
                Req.setAccountName(pod.getAccountName());
                if (id != 0) {
                    // Affinity is recorded only after the pod row has been saved.
                    updateInventoryAffinity(Req);
                    ACLLogger.log(10000, className, " updatePODDetails", "K8s_cluster_pod table updated successfully");
                    updateEvent(1, Req);
                } else {
                    ACLLogger.log(10000, className, " updatePODDetails", "There is some error in update of K8s_cluster_pod table");
                    updatePodStatus(2, Req);
                    updateEvent(2, Req);
                }
            } else if (Req.getOperation().equals("stopPod")) {
                K8sClusterPod pod = query.getPodByPodId(Req.getPodId());
                pod.setStatus(status);
                pod.setPodOperation(Req.getOperation());
                int id = query.savePod(pod);
                if (id != 0) {
                    ACLLogger.log(10000, className, " updatePODDetails", "K8s_cluster_pod table updated successfully");
                    updateEvent(5, Req);
                } else {
                    ACLLogger.log(10000, className, " updatePODDetails", "There is some error in update of K8s_cluster_pod table");
                    updatePodStatus(2, Req);
                    updateEvent(2, Req);
                }
            } else if (Req.getOperation().equals("startPod") || Req.getOperation().equals("restartPod") || Req.getOperation().equals("addRobo")) {
                K8sClusterPod pod = query.getPodByPodId(Req.getPodId());
                pod.setStatus(status);
                pod.setPodOperation(Req.getOperation());
                int id = query.savePod(pod);
                if (id != 0) {
                    ACLLogger.log(10000, className, " updatePODDetails", "K8s_cluster_pod table updated successfully");
                    updateEvent(1, Req);
                } else {
                    ACLLogger.log(10000, className, " updatePODDetails", "There is some error in update of K8s_cluster_pod table");
                    updatePodStatus(2, Req);
                    updateEvent(2, Req);
                }
            } else if (Req.getOperation().equals("upgradeAllPods") || Req.getOperation().equals("upgradePod")) {
                K8sClusterPod pod = query.getPodByPodName(Req.getPodName());
                pod.setStatus(status);
                int id = query.savePod(pod);
                if (id != 0) {
                    ACLLogger.log(10000, className, " updatePODDetails", "K8s_cluster_pod table updated successfully");
                } else {
                    ACLLogger.log(10000, className, " updatePODDetails", "There is some error in update of K8s_cluster_pod table");
                    updatePodStatus(2, Req);
                }
            }else if (Req.getOperation().equalsIgnoreCase("podMigration")) {
                K8sClusterPod pod = query.getPodByPodId(Req.getPodId());
                K8sClusterNode node = query.getK8sClusterNodeByHostName(Req.getNodeName());
                // Migration moves the pod to the node named on the request, which buildPodArgument
                // set to the chosen target.
                pod.setK8sclusterName(node.getK8sclusterName());
                pod.setK8sClusterNode(node);
                pod.setStatus(status);
                int id = query.savePod(pod);
                if (id != 0) {
                    ACLLogger.log(10000, className, " updatePODDetails", "K8s_cluster_pod table updated successfully");
                } else {
                    ACLLogger.log(10000, className, " updatePODDetails", "There is some error in update of K8s_cluster_pod table");
                    updatePodStatus(2, Req);
                }
            }
        } catch (Exception e) {
            updatePodStatus(2, Req);
            updateEvent(2, Req);
        }
    }

    /**
     * Records that an account and project run on the pod's node, keyed by account name plus
     * project name with no separator, e.g. "TeamA" and "p1" give "TeamAp1". When no inventory
     * holds that key yet, it is appended to the node's inventory; when another node's inventory
     * holds it, it is moved from that one to this one; when the same node holds it, nothing
     * changes. Exceptions are only logged.
     */
    private static void updateInventoryAffinity(SaasReq Req) {
        try {
            Inventory inventory = null;
            String newAffinity = null;

            Project project = ACLQueries.getProjectByName(Req.getProjectName());
            if (project != null) {
                inventory = query.getK8sInventoryByAffinity(project.getAccount().getAccountName() + project.getProjectName());
            }
            K8sClusterNode node = query.getK8sClusterNodeByHostName(Req.getNodeName());
            if (inventory == null) {
                Inventory inv = query.getK8sInventoryByNodeIp(node.getExternalIP());
                ACLLogger.log(10000, className, " updateInventoryAffinity", "There is affinity found in db.Saving Affinity for this inventory " + inv.toString());
                // Affinity is a comma-separated list, e.g. existing "a1" plus key "b2" gives
                // "a1,b2".
                if (inv.getAffinity() != null) {
                    if (project != null) {
                        newAffinity = inv.getAffinity() + "," + project.getAccount().getAccountName() + project.getProjectName();
                    }
                } else {
                    if (project != null) {
                        newAffinity = project.getAccount().getAccountName() + project.getProjectName();
                    }
                }
                inv.setAffinity(newAffinity);
                query.saveInventory(inv);
            } else if (!inventory.getNodeIp().equalsIgnoreCase(node.getExternalIP())) {
                ACLLogger.log(10000, className, " updateInventoryAffinity", "Inventory found in db but node is in already use so saving Affinity with new node ");
                // The key is removed from the old node's inventory with getModifiedAffinity before
                // being appended to the new node's.
                inventory.setAffinity(getModifiedAffinity(inventory.getAffinity(),project.getAccount().getAccountName() + project.getProjectName()));
                query.saveInventory(inventory);
                //saving affinity in new inventory ip
                Inventory inv = query.getK8sInventoryByNodeIp(node.getExternalIP());
                String affinity = null;
                if (inv.getAffinity() != null) {
                    affinity = inv.getAffinity() + "," + project.getAccount().getAccountName() + project.getProjectName();
                } else {
                    affinity = project.getAccount().getAccountName() + project.getProjectName();
                }
                inv.setAffinity(affinity);
                query.saveInventory(inv);
            }
        } catch (Exception e) {
            ACLLogger.log(40000, className, "updateInventoryAffinity", "Exception in updating the inventory status", e);
        }
    }

    /**
     * Removes every exact occurrence of a key from a comma-separated affinity list, e.g. removing
     * "a1" from "a1,b2,a1" gives "b2"; removing the only entry gives an empty string, and a null
     * list returns null through the catch.
     */
    private static String getModifiedAffinity(String Affinity,String AccountProject) {
        try {
            String[] affinity = Affinity.split(",");
            StringBuilder updatedAffinity = new StringBuilder();
            for (String affinityValue : affinity) {
                if (!affinityValue.equals(AccountProject)) {
                    updatedAffinity.append(affinityValue).append(",");
                }
            }
            // Drops the trailing comma left by the loop; skipped when nothing was kept.
            if (updatedAffinity.length() > 0) {
                updatedAffinity.deleteCharAt(updatedAffinity.length() - 1);
            }
            return updatedAffinity.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Finishes createCluster after the script succeeds: saves the cluster with status 1, then the
     * master node, then each other node in the map as a worker. The event is written with 1 only
     * when the master and the last worker visited are saved; if the cluster save reports false or
     * anything throws, cluster and event get status 2.
     */
    private static void updateClusterDetails(SaasReq Req) {
        Req.setK8sStack("Cluster");
        boolean isMasterFound = false;
        K8sProfileInfo clusterProfile = null;
        K8sProfileInfo nodeProfile = null;
        K8sProfileInfo podProfile = null;
        try {
            ACLLogger.log(10000, className, " updateClusterDetails", "Updating K8s_cluster table");
            clusterProfile = query.getK8sProfileByName(Req.getClusterProfileName());
            nodeProfile = query.getK8sProfileByName(Req.getNodeProfileName());
            podProfile = query.getK8sProfileByName(Req.getPodProfileName());
            K8sCluster cluster = new K8sCluster();
            K8sProfileJson profileJson = generateProfileJsonObject(clusterProfile.getJsonProperty());
            cluster.setK8sClusterProfileId(clusterProfile);
            cluster.setK8sNodeProfileId(nodeProfile);
            cluster.setK8sPodProfileId(podProfile);
            cluster.setK8sclusterName(Req.getClusterName());
            if (profileJson != null) {
                cluster.setDeploymentType(profileJson.getDeploymentType());
                cluster.setPvcStrategy(profileJson.getPvcStrategy());
                cluster.setSubscriptionType(profileJson.getSubscriptionType());
            }
            cluster.setStatus(1);
            cluster.setOperation(Req.getOperation());
            boolean ack = query.saveCluster(cluster);
            if (ack) {
                ACLLogger.log(10000, className, " updateClusterDetails", "K8s_cluster table updated successfully");

                // The master IP is read back from the node map under the master name, both stored
                // by createNodeObj when the arguments were built.
                Req.setMasterIp(Req.getNodeObj().get(Req.getMasterNodeName()));
                isMasterFound = createMasterNode(Req);

                if (isMasterFound == true) {
                    boolean isWorkerCreated = false;
                    for (Map.Entry<String, String> node : Req.getNodeObj().entrySet()) {
                        // Every map entry other than the master is a worker; for createCluster
                        // that is the single worker-0 entry.
                        if (!node.getKey().equals(Req.getMasterNodeName())) {
                            Req.setNodeName(node.getKey());
                            Req.setNodeIp(node.getValue());
                            isWorkerCreated = createWorkerNode(Req);
                        }
                    }
                    if (isWorkerCreated == true) {
                        updateEvent(1, Req);
                    }
                }
            } else {
                ACLLogger.log(10000, className, " updateClusterDetails", "There is some error in update of K8s_cluster table");
                updateClusterStatus(2, Req);
                updateEvent(2, Req);
            }
        } catch (Exception e) {
            updateClusterStatus(2, Req);
            updateEvent(2, Req);
        }
    }

    /**
     * Parses a profile's JSON text into K8sProfileJson, ignoring unknown fields; any failure,
     * parse or otherwise, gives null, which callers test for before use.
     */
    private static K8sProfileJson generateProfileJsonObject(String jsonProperty) {
        try {
            K8sProfileJson profileJson = new K8sProfileJson();
            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            try {
                profileJson = mapper.readValue(jsonProperty, K8sProfileJson.class);
            } catch (IOException e) {
                return null;
            }
            return profileJson;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Saves the master node row with status 1 for the cluster named in the request, using the
     * master IP for all address fields. When the save succeeds, the master's inventory entry is
     * marked status 1 with the cluster's subscription type; when it fails or throws,
     * updateNodeStatus is called with status 2. Returns the save result, or false on exception.
     */
    private static boolean createMasterNode(SaasReq Req) {
        Req.setK8sStack("Node");
        ACLLogger.log(10000, className, " createMasterNode", "Updating K8s_cluster_node table for master node");
        boolean ack = false;
        try {
            K8sCluster cluster = query.getK8sClusterByName(Req.getClusterName());
            //save master node
            K8sClusterNode clusterNode = new K8sClusterNode();
            clusterNode.setK8sCluster(cluster);
            clusterNode.setInternalIP(Req.getMasterIp());
            clusterNode.setExternalIP(Req.getMasterIp());
            clusterNode.setHostName(Req.getMasterNodeName());
            clusterNode.setMaxPods(0); // master nodes host no pods
            clusterNode.setK8sclusterName(cluster.getK8sclusterName());
            clusterNode.setK8sNodeType("master");
            clusterNode.setDnsName(Req.getMasterIp());
            clusterNode.setStatus(1);
            ack = query.saveClusterNode(clusterNode);
            Req.setK8sNodeType("master");
            if (ack) {
                Inventory inventory = query.getK8sInventoryByNodeIp(Req.getMasterIp());
                inventory.setStatus(1);
                inventory.setClusterType(cluster.getSubscriptionType());
                query.saveInventory(inventory);
                ACLLogger.log(10000, className, " createMasterNode", "K8s_cluster_node table updated successfully for master node");
            } else {
                ACLLogger.log(10000, className, " createMasterNode", "There is some error in update of K8s_cluster_node table for master node");
                //set status 2
                updateNodeStatus(2, Req);
            }
        } catch (Exception e) {
            Req.setK8sNodeType("master");
            updateNodeStatus(2, Req);
            return false;
        }
        return ack;
    }
    /**
     * Same steps as createMasterNode for a worker: status 1, room for two pods, the request's
     * operation recorded on the node, and on success the worker's inventory entry marked status 1
     * with the cluster's subscription type.
     */
    private static boolean createWorkerNode(SaasReq Req) {
        Req.setK8sStack("Node");
        ACLLogger.log(10000, className, " createWorkerNode", "Updating K8s_cluster_node table for worker node");
        boolean ack = false;
        try {
            K8sCluster cluster = query.getK8sClusterByName(Req.getClusterName());
            //save worker nodes
            K8sClusterNode node = new K8sClusterNode();
            node.setK8sCluster(cluster);
            node.setInternalIP(Req.getNodeIp());
            node.setExternalIP(Req.getNodeIp());
            node.setHostName(Req.getNodeName());
            node.setMaxPods(2);
            node.setK8sclusterName(cluster.getK8sclusterName());
            node.setK8sNodeType("worker");
            node.setDnsName(Req.getNodeIp());
            node.setStatus(1);
            node.setNodeOperation(Req.getOperation());
            ack = query.saveClusterNode(node);
            Req.setK8sNodeType("worker");
            if (ack) {
                Inventory inventory = query.getK8sInventoryByNodeIp(Req.getNodeIp());
                inventory.setStatus(1);
                inventory.setClusterType(cluster.getSubscriptionType());
                query.saveInventory(inventory);
                ACLLogger.log(10000, className, " createWorkerNode", "K8s_cluster_node table updated successfully for worker node");
            } else {
                ACLLogger.log(10000, className, " createWorkerNode", "There is some error in update of K8s_cluster_node table for worker node");
                updateNodeStatus(2, Req);
            }
        } catch (Exception e) {
            Req.setK8sNodeType("worker");
            updateNodeStatus(2, Req);
            return false;
        }
        return ack;
    }

    /**
     * Runs the self-service script with bash, passing the JSON request as a single argument, and
     * returns the last line written to standard output, or null when the script printed nothing or
     * could not be started. The exit code only chooses how the result is logged; a non-zero exit
     * still returns the output.
     */
    private static String getResultByCommand(String command) {
        String output = null;
        try {
            ProcessBuilder builder = new ProcessBuilder();
            // ProcessBuilder passes each list element as its own argument, so the JSON reaches the
            // script intact without shell quoting or word splitting.
            builder.command("bash", SHELL_PATH, command);
            Process process = builder.start();

            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
            String line;
            // only the last line of the script output is kept
            while ((line = reader.readLine()) != null) {
                output = line;
            }
            // Waiting comes after reading, and the loop ends only when the script closes its
            // output.
            int exitVal = process.waitFor();
            if (exitVal == 0) {
                ACLLogger.log(10000, className, "getResultByCommand", output + exitVal);
            } else {
                ACLLogger.log(40000, className, "getResultByCommand", output + exitVal);
            }

        } catch (IOException | InterruptedException e) {
            ACLLogger.log(40000, className, "getResultByCommand", "Execption in executing shell", e);
        }
        return output;
    }

    /**
     * Names the next worker by counting nodes across all clusters whose host name starts with
     * "<cluster>-worker" and whose status is not 2, e.g. cluster "freetrial-admin-1" with live
     * worker-0 and worker-1 gives "freetrial-admin-1-worker-2". Returns null if the lookup throws.
     */
    private static String generateNodeName(SaasReq Req) {
        String nodeName = null;
        try {
            List<K8sClusterNode> nodes = query.getK8sClusterNode();
            int nodeCount = 0;
            String nodeType = "worker";
            for (K8sClusterNode node : nodes) {
                if (node.getStatus() != 2 && node.getHostName().startsWith(Req.getClusterName() + "-" + nodeType))
                    nodeCount++;
            }
            nodeName = Req.getClusterName() + "-" + nodeType + "-" + nodeCount;
            ACLLogger.log(10000, className, "generateNodeName", "node name ---> " + nodeName);
        } catch (Exception e) {
            ACLLogger.log(40000, className, "generateNodeName", "Exception in generating Node name", e);
        }
        return nodeName;
    }

    /**
     * Chooses a node for a free-trial pod and returns its host name or null. When the FreeTrial
     * cluster with the fewest nodes has a cloud pod profile, getNodeForFreeTrailCluster decides
     * alone; otherwise the inventory is checked for a tag, then for an affinity on a FreeTrial
     * inventory entry, then a general free-trial node search runs.
     */
    private static String getFreeTrailClusterNode(SaasReq req) {
        String nodeName = null;
        try {
            boolean cloudDeployment =  false;
            cloudDeployment = checkCloudDeploymentType();

            if(cloudDeployment) {
                nodeName = getNodeForFreeTrailCluster(req);
            } else {
                // A tag match wins and returns at once; a null result falls through to the
                // affinity check.
                nodeName = getNodeByTag(req);
                if (nodeName != null) {
                    return nodeName;
                }
                // Affinity is looked up by the request's account name and project name
                // concatenated with no separator.
                Inventory inventory = query.getK8sInventoryByAffinity(req.getAccountName() + req.getProjectName());
                if (inventory != null) {
                    if (inventory.getClusterType().equalsIgnoreCase("FreeTrial")) {
                        nodeName = getFreeTrailNodeForAffinity(req,inventory);
                    } else {
                        nodeName = getNodeForFreeTrailCluster(req);
                    }
                } else {
                    nodeName = getNodeForFreeTrailCluster(req);
                }
            }
        } catch (Exception e) {
            ACLLogger.log(40000, className, "getClusterNode", "Exception in getting Node name", e);
        }
        return nodeName;
    }

    /**
     * Looks up the inventory entry tagged with account name plus project name and returns a host
     * name for it, or null. If no node uses the tagged IP, the IP is added as a node to the
     * FreeTrial cluster with the fewest nodes; if a node uses it and sits in a FreeTrial cluster
     * at status 1 below its pod limit, that node is reused; otherwise the result is null.
     */
    private static String getNodeByTag(SaasReq req) {
        String nodeName = null;
        try{
            // A fresh request carries the new node, so createClusterNode generates its name and
            // the caller's request is not changed.
            SaasReq saasReq = new SaasReq();
            Inventory inventory = query.getK8sInventoryByTag(req.getAccountName() + req.getProjectName());
            if (inventory != null) {
                ACLLogger.log(10000, className, "getNodeByTag", "Tag present in Inventory ");
                //getPreviousNode
                K8sClusterNode previousNode = query.getK8sClusterNodeByNodeIp(inventory.getNodeIp());

                if (previousNode == null) {
                    ACLLogger.log(10000, className, "getNodeByTag", "Going to add Node for Tag to cluster because Previous node is not available ");
                    // The variable briefly holds the cluster name; createClusterNode then replaces
                    // it with the new node's host name.
                    nodeName = query.getK8sClusters().stream()
                            .filter(k8sCluster -> k8sCluster.getSubscriptionType().equalsIgnoreCase("FreeTrial"))
                            .min(Comparator.comparingInt(cluster -> cluster.getClusterNode().size()))
                            .map(K8sCluster::getK8sclusterName)
                            .orElse(null);
                    saasReq.setClusterName(nodeName);
                    saasReq.setOperation("addNode");
                    saasReq.setNodeIp(inventory.getNodeIp());
                    //create node and get node name
                    nodeName = createClusterNode(saasReq);
                } else if (previousNode.getK8sCluster().getSubscriptionType().equalsIgnoreCase("FreeTrial") &&
                        previousNode.getStatus() == 1 &&
                        previousNode.getMaxPods() > previousNode.getClusterPod().size()) {
                    ACLLogger.log(10000, className, "getNodeByTag", "Previous node is available for Tag in cluster");
                    nodeName = previousNode.getHostName();
                    return nodeName;
                } else {
                    ACLLogger.log(10000, className, "getNodeByTag", "Previous node is not available for Tag in cluster ");
                }
            }
        }catch (Exception e) {
            ACLLogger.log(40000, className, "getNodeByTag", "Exception in getting Node name", e);
        }
        return nodeName;
    }

    /**
     * Chooses a target node for pod migration. A tag entry decides first, as in getNodeByTag but
     * for PRO clusters, and when one exists the affinity is not consulted even if the tag yields
     * null; otherwise a PRO affinity entry goes to getProNodeForAffinity, and anything else to
     * getNodeForProCluster.
     */
    private static String getProClusterNode(SaasReq req)
    {
        String nodeName = null;
        try
        {
            SaasReq saasReq = new SaasReq();
            Inventory inventoryTag = query.getK8sInventoryByTag(req.getAccountName() + req.getProjectName());
            // Both lookups run up front, but the affinity result is used only when there is no tag
            // entry.
            Inventory inventoryAffinity = query.getK8sInventoryByAffinity(req.getAccountName() + req.getProjectName());
            //Now check Tag first
            if(inventoryTag != null)
            {
                ACLLogger.log(10000, className, "getClusterNode", "Tag present in Inventory ");
                //getPreviousNode
                K8sClusterNode previousNode = query.getK8sClusterNodeByNodeIp(inventoryTag.getNodeIp());
                //tag is there getting previous node from db
                if(previousNode == null) //again go for procluster
                {
                    ACLLogger.log(10000, className, "getClusterNode", "Going to add Node for Tag to cluster because Previous node is not available ");
                    //go for new pro node
                    nodeName = query.getK8sClusters().stream()
                            .filter(k8sCluster -> k8sCluster.getSubscriptionType().equalsIgnoreCase("PRO"))
                            .min(Comparator.comparingInt(cluster -> cluster.getClusterNode().size()))
                            .map(K8sCluster::getK8sclusterName)
                            .orElse(null);
                    saasReq.setClusterName(nodeName);
                    saasReq.setOperation("addNode");
                    saasReq.setNodeIp(inventoryTag.getNodeIp());
                    //create node and get node name
                    nodeName = createClusterNode(saasReq);
                }
                else if (previousNode.getK8sCluster().getSubscriptionType().equalsIgnoreCase("PRO") &&
                        previousNode.getStatus() == 1 &&
                        previousNode.getMaxPods() > previousNode.getClusterPod().size()) {
                    ACLLogger.log(10000, className, "getClusterNode", "Previous node is available for Tag in cluster");
                    nodeName = previousNode.getHostName();
                    return nodeName;
                } else {
                    ACLLogger.log(10000, className, "getClusterNode", "Previous node is not available for Tag in cluster ");
                }
            }
            else if (inventoryAffinity != null)
            {
                if (inventoryAffinity.getClusterType().equalsIgnoreCase("PRO"))
                {
                    nodeName = getProNodeForAffinity(inventoryAffinity);
                }
                else
                {
                    nodeName = getNodeForProCluster(req);
                }
            }
            else
            {
                nodeName = getNodeForProCluster(req);
            }
        }

        catch (Exception ex)
        {
            ACLLogger.log(40000, className, "getClusterNode", "Exception in getting Node name", ex);
        }
        return nodeName;
    }

    /**
     * Finds or makes a node in the PRO cluster with the fewest nodes and returns its host name, or
     * null. The cluster name is set on the request, and a cloud node profile runs updateTerraform
     * first. A free inventory IP is then added as a new node; without one, an existing PRO worker
     * with spare capacity is used.
     */
    private static String getNodeForProCluster(SaasReq req)
    {
        String nodeName = null;
        String freeClusterIP = null;
        String clusterName= null;
        K8sProfileInfo profileInfo;
        K8sProfileJson profileJson;

        try
        {
            SaasReq saasReq = new SaasReq();
            ACLLogger.log(10000, className, "getNodeForProCluster", "Affinity and tag is not present in Inventory ");
            clusterName = getProCluster();

            if (clusterName == null)
            {
                return null;
            }
            else
            {
                req.setClusterName(clusterName);
                ACLLogger.log(10000, className, "getNodeForProCluster", "Cluster name --" + clusterName);
                profileInfo=query.getK8sProfileById(query.getK8sClusterByName(clusterName).getK8sNodeProfileId().getK8sProfileId());
                profileJson = generateProfileJsonObject (profileInfo.getJsonProperty());

                // updateTerraform receives the caller's request, whose operation decides what
                // modifyTFVars changes.
                if(profileJson != null && profileJson.getDeploymentType().equalsIgnoreCase("cloud"))
                {
                    updateTerraform(req);
                }

                freeClusterIP = getFreeNodeIpFromInventory();

                System.out.println("ip get from inventory--"+freeClusterIP);
                if (freeClusterIP != null)
                {
                    ACLLogger.log(10000, className, "getNodeForFreeTrailCluster", "There is ip available in inventory.Going to create New node");
                    ACLLogger.log(10000, className, "getNodeForFreeTrailCluster", "Cluster name --> " + clusterName);
                    saasReq.setClusterName(clusterName);
                    saasReq.setOperation("addNode");
                    saasReq.setNodeIp(freeClusterIP);
                    nodeName = createClusterNode(saasReq);
                }
                else
                {
                    ACLLogger.log(10000, className, "getNodeForFreeTrailCluster", "There is no ip available in inventory.Going get free node in cluster");
                    nodeName = getFreeNodeFromProCluster();
                    System.out.println("Node name get from cluster--"+nodeName);

                    if (nodeName != null)
                    {
                        return nodeName;
                    }
                    else
                    {
                        ACLLogger.log(10000, className, "getFreeTrailNodeForAffinity", "Any free node is not available in cluster");
                    }
                }
            }
        }
        catch (Exception e)
        {
            ACLLogger.log(40000, className, "getNodeForProCluster", "Exception in getting Node ", e);
        }
        return nodeName;
    }
    /**
     * Returns the IP of the first inventory entry that is not a master, has status 0 and has no
     * tag, in the order getK8sInventory returns them, or null when none matches or anything
     * throws.
     */
    private static String getFreeNodeIpFromInventory() {
        List<Inventory> inventory = null;
        String freeInventoryIp = null;
        try {
            ACLLogger.log(10000, className, "getFreeNodeIpFromInventoryForFreeTrail", "Inside Free trial condition");
            inventory = query.getK8sInventory();
            if (inventory.isEmpty()) {
                return freeInventoryIp;
            }
            freeInventoryIp = inventory.stream()
                    .filter(inv -> !inv.getType().equalsIgnoreCase("master"))
                    .filter(inv -> inv.getStatus() == 0)
                    .filter(inv -> inv.getTag() == null)
                    .map(Inventory::getNodeIp)
                    .findFirst().orElse(null);
        } catch (Exception e) {
            ACLLogger.log(40000, className, "getFreeNodeIpFromInventory", "Exception in getting Node ip from Inventory", e);
        }
        return freeInventoryIp;
    }

    /**
     * True when the FreeTrial cluster with the fewest nodes has a pod profile whose deployment
     * type is cloud, ignoring case; false when there is no such cluster, the profile does not
     * parse or anything throws.
     */
    private static boolean checkCloudDeploymentType() {
        boolean cloudDeployment = false;
        try {
            String clusterName = getFreeCluster();
            if (clusterName == null) {
                return cloudDeployment;
            }
            K8sCluster cluster = query.getK8sClusterByName(clusterName);
            // Here the pod profile, not the node profile, decides the deployment type.
            K8sProfileInfo podProfile = cluster.getK8sPodProfileId();
            K8sProfileInfo profileInfo = query.getK8sProfileById(podProfile.getK8sProfileId());
            K8sProfileJson profileJson = generateProfileJsonObject(profileInfo.getJsonProperty());
            if (profileJson != null && profileJson.getDeploymentType().equalsIgnoreCase("cloud")) {
                cloudDeployment = true;
            }
        } catch (Exception e) {
            ACLLogger.log(40000, className, "checkCloudDeploymentType", "Exception in checking deployment type", e);
        }
        return cloudDeployment;
    }


    /**
     * Returns a host name in the FreeTrial cluster with the fewest nodes, or null. An existing
     * FreeTrial worker with spare capacity is preferred; only when none exists does a cloud node
     * profile run updateTerraform, after which the first free inventory IP becomes a new node.
     * Exceptions return null without logging.
     */
    private static String getNodeForFreeTrailCluster(SaasReq req) {
        String nodeName = null;
        String clusterName = null;
        K8sProfileJson profileJson = null;
        K8sProfileInfo profileInfo = null;
        try {
            SaasReq saasReq = new SaasReq();
            ACLLogger.log(10000, className, "getNodeForFreeTrailCluster", "Affinity and tag is not present in Inventory ");
            clusterName = getFreeCluster();

            if (clusterName == null) {
                return null;
            } else {

                req.setClusterName(clusterName);
                ACLLogger.log(10000, className, "getFreeTrailNodeForAffinity", "Cluster name --" + clusterName);
                profileInfo = query.getK8sProfileById(query.getK8sClusterByName(clusterName).getK8sNodeProfileId().getK8sProfileId());
                profileJson = generateProfileJsonObject(profileInfo.getJsonProperty());

                //get free node
                ACLLogger.log(10000, className, "getNodeForFreeTrailCluster", "Going get free node in cluster");
                // getFreeNodeFromFreeTrailCluster searches every cluster whose name starts with
                // "freetrial", not only the cluster chosen above.
                nodeName = getFreeNodeFromFreeTrailCluster();
                if (nodeName != null) {
                    return nodeName;
                } else {
                    // When the request's operation is createPod, updateTerraform adds a worker VM
                    // and registers its IP in the inventory, which getFreeNodeIpFromInventory can
                    // then return.
                    if (profileJson != null && profileJson.getDeploymentType().equalsIgnoreCase("cloud")) {
                        updateTerraform(req);
                    }

                    ACLLogger.log(10000, className, "getFreeTrailNodeForAffinity", "Any free node is not available in cluster");
                    //get free ip from inventory
                    nodeName = getFreeNodeIpFromInventory();
                    // The variable first holds an IP and, after createClusterNode, the new node's
                    // host name.
                    if (nodeName != null) {
                        ACLLogger.log(10000, className, "getNodeForFreeTrailCluster", "There is ip available in inventory.Going to create New node");
                        ACLLogger.log(10000, className, "getNodeForFreeTrailCluster", "Cluster name --> " + clusterName);
                        saasReq.setClusterName(clusterName);
                        saasReq.setOperation("addNode");
                        saasReq.setNodeIp(nodeName);
                        //create node and get node name
                        nodeName = createClusterNode(saasReq);
                    }
                }
            }
        } catch (Exception e) {
            return null;
        }
        return nodeName;
    }


    /**
     * Same filters and order as getFreeNodeIpFromInventory, logged under its own name.
     */
    private static String getFreeNodeIpFromInventoryForProCluster()
    {
        List<Inventory> inventory = null;
        String freeInventoryIp = null;
        try
        {
            ACLLogger.log(10000, className, "getFreeNodeIpFromInventoryForProCluster", "Finding free ip in inventory for pro cluster");
            inventory = query.getK8sInventory();
            if(inventory.isEmpty())
            {
                return freeInventoryIp;
            }
            freeInventoryIp = inventory.stream()
                    .filter(inv -> !inv.getType().equalsIgnoreCase("master"))
                    .filter(inv -> inv.getStatus() == 0)
                    .filter(inv -> inv.getTag() == null)
                    .map(Inventory::getNodeIp)
                    .findFirst().orElse(null);

        }
        catch (Exception e)
        {
            ACLLogger.log(40000, className, "getFreeNodeIpFromInventoryForProCluster", "Exception in getting Node ip from Inventory", e);
        }
        return freeInventoryIp;
    }
    /**
     * Name of the PRO cluster, matched ignoring case, with the fewest nodes, masters included;
     * null when there is none or anything throws, and the exception is not logged.
     */
    private static String getProCluster()
    {
        String clusterName = null;
        try
        {
            clusterName = query.getK8sClusters().stream()
                    .filter(k8sCluster -> k8sCluster.getSubscriptionType().equalsIgnoreCase("PRO"))
                    .min(Comparator.comparingInt(cluster -> cluster.getClusterNode().size()))
                    .map(K8sCluster::getK8sclusterName)
                    .orElse(null);
            return clusterName;
        }
        catch (Exception e)
        {
        }
        return null;
    }

    /**
     * Picks a node for a pod whose affinity points at a FreeTrial inventory entry. If no node uses
     * that entry's IP, it is added to the FreeTrial cluster with the fewest nodes; a node at
     * status 1 with spare capacity is reused. Otherwise, in that cluster, a cloud profile first
     * triggers updateTerraform, then a free inventory IP becomes a new node, and failing that an
     * existing free FreeTrial worker is used.
     */
    private static String getFreeTrailNodeForAffinity(SaasReq req,Inventory inv) {
        String nodeName = null;
        K8sClusterNode previousNode = null;
        String freeClusterIP = null;
        String clusterName= null;
        K8sProfileInfo profileInfo;
        K8sProfileJson profileJson;
        try {
            SaasReq saasReq = new SaasReq();
            ACLLogger.log(10000, className, "getFreeTrailNodeForAffinity", "Affinity present in Inventory ");
            previousNode = query.getK8sClusterNodeByNodeIp(inv.getNodeIp());
            if (previousNode == null) {
                ACLLogger.log(10000, className, "getFreeTrailNodeForAffinity", "Going to add Node in Cluster for Affinity because Previous node is not available ");
                //previous node is gone, add its ip to a free trial cluster again
                clusterName = getFreeCluster();
                saasReq.setClusterName(clusterName);
                saasReq.setOperation("addNode");
                saasReq.setNodeIp(inv.getNodeIp());
                nodeName = createClusterNode(saasReq);
            } else {
                if (previousNode.getStatus() == 1 &&
                        previousNode.getMaxPods() > previousNode.getClusterPod().size()) {
                    ACLLogger.log(10000, className, "getFreeTrailNodeForAffinity", "Previous node is available for Affinity in cluster");
                    nodeName = previousNode.getHostName();
                    return nodeName;
                } else {
                    ACLLogger.log(10000, className, "getFreeTrailNodeForAffinity", "Previous node is not available for Affinity in cluster.Going get free ip in inventory");
                    clusterName = getFreeCluster();
                    if (clusterName == null) {
                        return null;
                    } else {
                        req.setClusterName(clusterName);

                        ACLLogger.log(10000, className, "getFreeTrailNodeForAffinity", "Cluster name --" + clusterName);
                        profileInfo = query.getK8sProfileById(query.getK8sClusterByName(clusterName).getK8sNodeProfileId().getK8sProfileId());
                        profileJson = generateProfileJsonObject(profileInfo.getJsonProperty());
                        if (profileJson != null && profileJson.getDeploymentType().equalsIgnoreCase("cloud")) {
                            updateTerraform(req);
                        }
                        freeClusterIP = getFreeNodeIpFromInventory();
                        if (freeClusterIP != null) {
                            ACLLogger.log(10000, className, "getFreeTrailNodeForAffinity", "There is ip available in inventory.Going to add New node in Cluster");
                            saasReq.setClusterName(clusterName);
                            saasReq.setOperation("addNode");
                            saasReq.setNodeIp(freeClusterIP);
                            nodeName = createClusterNode(saasReq);
                        } else {
                            //get free node
                            nodeName = getFreeNodeFromFreeTrailCluster();
                            if (nodeName != null) {
                                ACLLogger.log(10000, className, "getFreeTrailNodeForAffinity", "There is no free ip in inventory.Going to get free node in cluster");
                                return nodeName;
                            } else {
                                ACLLogger.log(10000, className, "getFreeTrailNodeForAffinity", "There is no node available in cluster");
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            ACLLogger.log(40000, className, "getFreeNodeIpFromInventory", "Exception in getting Node ip from Inventory", e);
        }
        return nodeName;
    }

    /**
     * Counts the request's cluster's workers not at status 2, by host-name prefix across all
     * nodes, and passes the count to modifyTFVars. For createPod that clones worker-(count-1) into
     * worker-count, e.g. two live workers copy "worker-1" into a new "worker-2"; with no workers
     * the "worker--1" lookup throws and modifyTFVars only logs it.
     */
    private static void updateTerraform(SaasReq req) {

        int workerNodeCount = 0;
        try {
            List<K8sClusterNode> nodes = query.getK8sClusterNode();
            String nodeType = "worker";
            for (K8sClusterNode node : nodes) {
                if (node.getStatus() != 2 && node.getHostName().startsWith(req.getClusterName() + "-" + nodeType))
                    workerNodeCount++;
            }
            modifyTFVars(null, req, workerNodeCount);
        } catch (Exception ex) {
            ACLLogger.log(40000, className, "updateTerraform", "Exception in updating the terraform", ex);
        }
    }

    /**
     * Name of the FreeTrial cluster, matched ignoring case, with the fewest nodes, masters
     * included, or null when there is none or anything throws.
     */
    private static String getFreeCluster() {
        String clusterName = null;
        try {
            clusterName = query.getK8sClusters().stream()
                    .filter(k8sCluster -> k8sCluster.getSubscriptionType().equalsIgnoreCase("FreeTrial"))
                    .min(Comparator.comparingInt(cluster -> cluster.getClusterNode().size()))
                    .map(K8sCluster::getK8sclusterName)
                    .orElse(null);
            return clusterName;
        } catch (Exception e) {
            ACLLogger.log(40000, className, "getFreeNodeIpFromInventory", "Exception in getting free cluster name ", e);
            return null;
        }
    }

    /**
     * Picks a node for a pod whose affinity points at a PRO inventory entry: the entry's IP is
     * added to the PRO cluster with the fewest nodes if no node uses it, and a node at status 1
     * with spare capacity is reused. Otherwise a free inventory IP is added as a new node, or an
     * existing free worker found by getFreeNodeFromFreeTrailCluster is returned.
     */
    private static String getProNodeForAffinity(Inventory inv)
    {
        String nodeName = null;
        K8sClusterNode previousClusterNode = null;
        String freeClusterIP = null;
        String prevProClusterName= null;
        String proClusterName= null;
        try
        {
            SaasReq saasReq = new SaasReq();
            ACLLogger.log(10000, className, "getProNodeForAffinity", "Affinity present in Inventory ");
            previousClusterNode = query.getK8sClusterNodeByNodeIp(inv.getNodeIp());
            if (previousClusterNode == null)
            {
                ACLLogger.log(10000, className, "getProNodeForAffinity", "Going to add Node in cluster for Affinity because Previous node is not available ");
                proClusterName = query.getK8sClusters().stream()
                        .filter(k8sCluster -> k8sCluster.getSubscriptionType().equalsIgnoreCase("PRO"))
                        .min(Comparator.comparingInt(cluster -> cluster.getClusterNode().size()))
                        .map(K8sCluster::getK8sclusterName)
                        .orElse(null);
                saasReq.setClusterName(proClusterName);
                saasReq.setOperation("addNode");
                saasReq.setNodeIp(inv.getNodeIp());
                nodeName = createClusterNode(saasReq);
            }
            else if (previousClusterNode.getStatus() == 1 &&
                    previousClusterNode.getMaxPods() > previousClusterNode.getClusterPod().size())
            {
                ACLLogger.log(10000, className, "getProNodeForAffinity", "Previous node is available for Affinity in cluster");
                nodeName = previousClusterNode.getHostName();
                return nodeName;
            }
            else
            {
                ACLLogger.log(10000, className, "getProNodeForAffinity", "Previous node is not available for Affinity in cluster.Going get free ip in inventory");
                freeClusterIP = getFreeNodeIpFromInventory();
                if (freeClusterIP != null)
                {
                    ACLLogger.log(10000, className, "getProNodeForAffinity", "There is ip available in inventory.Going to create New node in cluster");
                    prevProClusterName = query.getK8sClusters().stream()
                            .filter(k8sCluster -> k8sCluster.getSubscriptionType().equalsIgnoreCase("FreeTrial"))
                            .min(Comparator.comparingInt(cluster -> cluster.getClusterNode().size()))
                            .map(K8sCluster::getK8sclusterName)
                            .orElse(null);
                    ACLLogger.log(10000, className, "getProNodeForAffinity", "Cluster name --" + prevProClusterName);
                    if (prevProClusterName == null)
                    {
                        return null;
                    }
                    else
                    {
                        saasReq.setClusterName(prevProClusterName);
                        saasReq.setOperation("addNode");
                        saasReq.setNodeIp(freeClusterIP);
                        nodeName = createClusterNode(saasReq);
                    }
                }
                else
                {
                    //get free node
                    nodeName = getFreeNodeFromFreeTrailCluster();

                    if (nodeName != null)
                    {
                        ACLLogger.log(10000, className, "getProNodeForAffinity", "There is no free ip in inventory.Going to get free node in pro cluster");
                        return nodeName;
                    }
                    else
                    {
                        ACLLogger.log(10000, className, "getProNodeForAffinity", "There is no node available in pro cluster");
                    }
                }
            }
        }

        catch (Exception e)
        {
            ACLLogger.log(40000, className, "getProNodeForAffinity", "Exception in getting Node ip from Inventory", e);
        }
        return nodeName;
    }

    /**
     * First worker, in getK8sClusterNode order, whose cluster name starts with "freetrial", whose
     * status is 1 and that holds fewer pods than its maxPods. The match is on the lowercase name
     * prefix, which the names lowercased in buildClusterArgument satisfy, not on subscription
     * type.
     */
    private static String getFreeNodeFromFreeTrailCluster() {
        String nodeName = null;
        try {
            nodeName = query.getK8sClusterNode().stream()
                    .filter(k8sClusterNode -> k8sClusterNode.getK8sclusterName().startsWith("FreeTrial".toLowerCase()))
                    .filter(k8sClusterNode -> !k8sClusterNode.getK8sNodeType().equals("master"))
                    .filter(k8sClusterNode -> k8sClusterNode.getStatus() == 1)
                    .filter(k8sClusterNode -> k8sClusterNode.getMaxPods() > k8sClusterNode.getClusterPod().size())
                    .map(K8sClusterNode::getHostName)
                    .findFirst().orElse(null);
            return nodeName;
        } catch (Exception e) {
            ACLLogger.log(40000, className, "getFreeNodeFromFreeTrailCluster", "Exception in getting Free node from cluster", e);
        }
        return nodeName;
    }

    /**
     * Same search for clusters whose name starts with "pro".
     */
    private static String getFreeNodeFromProCluster() {
        String nodeName = null;
        try {
            nodeName = query.getK8sClusterNode().stream()
                    .filter(k8sClusterNode -> k8sClusterNode.getK8sclusterName().startsWith("PRO".toLowerCase()))
                    .filter(k8sClusterNode -> !k8sClusterNode.getK8sNodeType().equals("master"))
                    .filter(k8sClusterNode -> k8sClusterNode.getStatus() == 1)
                    .filter(k8sClusterNode -> k8sClusterNode.getMaxPods() > k8sClusterNode.getClusterPod().size())
                    .map(K8sClusterNode::getHostName)
                    .findFirst().orElse(null);
            return nodeName;
        } catch (Exception e) {
            ACLLogger.log(40000, className, "getFreeNodeFromCluster", "Exception in getting Free node from cluster", e);
        }
        return nodeName;
    }

    /**
     * Adds one worker node to the request's cluster and returns its host name, or null on failure.
     * It names the node when none is set, saves the node row and an event with status 0, and runs
     * the node script synchronously through triggerShellinAsyncMode. On success the node's
     * inventory entry is marked status 1 with the cluster's subscription type. The host name is
     * read back from the saved node in every branch, so a node left at a failed status is still
     * returned.
     */
    private static String createClusterNode(SaasReq savReq) {
        int eventId = 0;
        String response = null;
        try {
            ACLLogger.log(10000, className, "createClusterNode", "Creating new node for pod");
            savReq.setK8sNodeType("worker");
            // A generated name keeps the caller's operation, while a preset name switches it to
            // addNode; buildPodArgument restores createPod after this call for that reason.
            if (savReq.getNodeName() == null) {
                savReq.setNodeName(generateNodeName(savReq));
            } else {
                savReq.setOperation("addNode");
            }
            // With operation addNode this saves a new worker row with status 0 before the script
            // runs.
            updateNodeStatus(0, savReq);

            // Events are filed under an account, so admin is used when the request has none.
            if (savReq.getAccountName() == null) {
                savReq.setAccountName("admin");
            }
            savReq.setK8sStack("Node");
            eventId = updateEvent(0, savReq);
            if (eventId == 0) {
                return null;
            }
            savReq.setEventId(eventId);

            K8sCluster cluster = query.getK8sClusterByName(savReq.getClusterName());
            K8sProfileInfo profileInfo = query.getK8sProfileById(cluster.getK8sNodeProfileId().getK8sProfileId());
            K8sProfileJson profileJson = generateProfileJsonObject(profileInfo.getJsonProperty());

            if (profileJson == null) {
                logError(savReq.getOperation(), "Error in getting profile json");
                return null;
            }
            String deploymentType = profileJson.getDeploymentType().replace(" ", "");
            ShellRequest shellRequest = new ShellRequest();
            Map<String, String> map = new LinkedHashMap<>();
            // The single-entry map is stored on the request because the addNode handling in
            // triggerShellinAsyncMode walks it.
            map.put(savReq.getNodeName(), savReq.getNodeIp());
            savReq.setNodeObj(map); // it's used for getting node name and node ip
            shellRequest.setClusterName(savReq.getClusterName());
            shellRequest.setNodeInfo(convertToFormatString(map));
            shellRequest.setOperation(savReq.getOperation());
            shellRequest.setAccountName(savReq.getAccountName());
            shellRequest.setEventId(savReq.getEventId());
            shellRequest.setDeploymentType(deploymentType);

            Gson gson = new Gson();
            String request = gson.toJson(shellRequest);
            // This runs on the current thread, not through the pool, so the caller waits for the
            // node script to finish.
            if (triggerShellinAsyncMode(request, savReq)) {
                cluster = query.getK8sClusterByName(savReq.getClusterName());
                Inventory inventory = query.getK8sInventoryByNodeIp(savReq.getNodeIp());
                inventory.setStatus(1);
                inventory.setClusterType(cluster.getSubscriptionType());
                query.saveInventory(inventory);
                response = query.getK8sClusterNodeByHostName(savReq.getNodeName()).getHostName();
            } else if (triggerShellinAsyncMode(request, savReq)) {
                // second attempt after a failed run
                Inventory inventory = query.getK8sInventoryByNodeIp(savReq.getNodeIp());
                // The second attempt marks the inventory entry used but leaves its cluster type
                // unchanged.
                inventory.setStatus(1);
                query.saveInventory(inventory);
                response = query.getK8sClusterNodeByHostName(savReq.getNodeName()).getHostName();
            } else {
                response = query.getK8sClusterNodeByHostName(savReq.getNodeName()).getHostName();
            }
        } catch (Exception e) {
            ACLLogger.log(40000, className, "createClusterNode", "Exception in creating Node", e);
        }
        return response;
    }

    /**
     * Builds the node list sent to the script and stores the name-to-IP map on the request. For
     * createCluster it holds master-0 and worker-0, e.g. cluster "c1" gives "c1-master-0,ipM
     * c1-worker-0,ipW", and the master name is stored too. Otherwise new workers are numbered
     * after the cluster's workers not at status 2, e.g. two live workers and IPs x and y give
     * c1-worker-2 and c1-worker-3. Returns null if anything throws.
     */
    private static String createNodeObj(SaasReq Req) {
        String nodeObj = null;
        int count;
        Map<String,String> map;
        try {
            if (Req.getOperation().equalsIgnoreCase("createCluster")) {
                String masterIP = Req.getMasterIp();
                map = new LinkedHashMap<>();
                String masterNodeName = Req.getClusterName() + "-" + "master" + "-" + 0;
                Req.setMasterNodeName(masterNodeName);
                map.put(masterNodeName, masterIP);
                String nodeName = Req.getClusterName() + "-" + "worker" + "-" + 0;
                map.put(nodeName, Req.getNodeIp());
                Req.setNodeObj(map);
                nodeObj = convertToFormatString(map);
            }
            else {
                map = new LinkedHashMap<>();
                K8sCluster cluster = query.getK8sClusterByName(Req.getClusterName());
                Set<K8sClusterNode> clusterNode = cluster.getClusterNode();
                count = 0;
                for (K8sClusterNode node : clusterNode) {
                    if (node.getStatus() != 2 && node.getHostName().startsWith(Req.getClusterName() + "-worker"))
                        count++;
                }
                 // The LinkedHashMap keeps the IPs in array order, so the numbered names follow
                 // the order the IPs were given.
                 for(String nodeIp : Req.getNodeIpArray())
                 {
                     String nodeName = Req.getClusterName() + "-" + "worker" + "-" + count;
                     map.put(nodeName,nodeIp );
                     count++;
                 }
                Req.setNodeObj(map);
                nodeObj = convertToFormatString(map);
            }
        } catch (Exception e) {
            ACLLogger.log(40000, className, "createNodeObj", "Exception in creating Node obj", e);
        }
        return nodeObj;
    }

    /**
     * Joins entries as "name,ip" separated by single spaces, in the map's iteration order, e.g.
     * {a=1, b=2} gives "a,1 b,2"; an empty map gives an empty string.
     */
    private static String convertToFormatString(Map<String, String> nodeMap) {
        StringBuilder nodeInfo = new StringBuilder();
        for (Map.Entry<String, String> node : nodeMap.entrySet()) {
            nodeInfo.append(node.getKey()).append(",").append(node.getValue()).append(" ");
        }
        // Removes the trailing space the loop leaves.
        if (nodeInfo.length() > 0) {
            nodeInfo.deleteCharAt(nodeInfo.length() - 1);
        }
        return nodeInfo.toString();
    }

    /**
     * Builds a name only for FreeTrial cluster profiles and returns null otherwise. The number is
     * one more than the count of clusters whose name starts with "freetrial" and whose status is
     * not 2, e.g. subscription type "FreeTrial", account "admin" and one live free-trial cluster
     * give "FreeTrial-admin-2", which the caller lowercases.
     */
    private static String generateClusterName(SaasReq savRequest) {
        String clusterName = null;
        try {
            List<K8sCluster> cluster = query.getK8sClusters();
            K8sProfileInfo profile = query.getK8sProfileByName(savRequest.getClusterProfileName());
            K8sProfileJson profileJson = generateProfileJsonObject(profile.getJsonProperty());
            if(profileJson != null && profileJson.getSubscriptionType().equalsIgnoreCase("FreeTrial")) {
                int clusterCount = 1;
                String clusterType = profileJson.getSubscriptionType().trim();
                if (!cluster.isEmpty()) {
                    for (K8sCluster k8scluster : cluster) {
                        if (k8scluster.getK8sclusterName().startsWith("FreeTrial".toLowerCase()) && k8scluster.getStatus() != 2)
                            clusterCount++;
                    }
                }
                clusterName = clusterType + "-" + savRequest.getAccountName() + "-" + clusterCount;
            }
        } catch (Exception e) {
            ACLLogger.log(40000, className, "generateClusterName", "Exception in generating Node name", e);
        }
        return clusterName;
    }

    /**
     * Provisions the master and first worker VMs for a new cloud cluster. It copies the sample
     * Terraform workspace into a directory named after the cluster, sets the prefix in
     * tfvars.json, runs terraform init and apply, regenerates inventory.ini, reads the IPs of
     * "<cluster>-master-0" and "<cluster>-worker-0" from it, stores them on the request and
     * registers each in the inventory. Returns true only when all of this completes; any exception
     * returns false.
     */
    private static boolean createVMForCloud(SaasReq savRequest) {
        boolean ack = false;
        try {
            String destinationPath = Cloud_BasePath + savRequest.getClusterName();
            Path destinationDir = Paths.get(destinationPath);

            // Create the destination directory if it doesn't exist
            Files.createDirectories(destinationDir);

            // Source directory to copy files from
            Path sourceDirectory = Paths.get(Cloud_BasePath + "sample");

            // Copy all files from the source directory to the destination directory
            Files.walk(sourceDirectory)
                    .filter(Files::isRegularFile)
                    .forEach(sourceFile -> {
                        Path destinationFile = destinationDir.resolve(sourceDirectory.relativize(sourceFile));
                        try {
                            Files.createDirectories(destinationFile.getParent());
                            // Files.copy without options refuses to overwrite, so a directory left
                            // from an earlier attempt with the same name makes the copy throw and
                            // the method return false.
                            Files.copy(sourceFile, destinationFile);
                        } catch (IOException e) {
                            // The lambda cannot throw a checked exception, so it is wrapped; the
                            // outer catch still receives it.
                            throw new RuntimeException(e);
                        }
                    });

            // Specify the path to your tfvars.json file
            Path tfvarsJsonPath = destinationDir.resolve("tfvars.json");

            // A path is passed because the createCluster branch of modifyTFVars edits the file at
            // that path; its other branches build their own path.
            modifyTFVars(tfvarsJsonPath, savRequest, 0);
            ACLLogger.log(10000, className, " createVMForCloud", "Modified tfvars.json");

            runCommand(destinationPath, "terraform init");
            // Run the command `terraform apply` on the directory
            runCommand(destinationPath, "terraform apply -auto-approve -var-file tfvars.json -state dev-cluster.tfstate");

            // Runs through bash -c so the redirection writes inventory.ini into the cluster
            // directory.
            runCommand(destinationPath, "bash generate-inventory.sh dev-cluster.tfstate > inventory.ini");

            //get machine ip from file i.e inventory.ini
            String masterNodeIP = extractIPFromInventory(savRequest.getClusterName() + "-" + "master" + "-" + 0, destinationPath + "/inventory.ini");
            SaasServices services = new SaasServicesImpl();

            // The master IP is checked and registered before the worker is read, so a missing
            // worker IP still leaves the master registered in the inventory.
            if (masterNodeIP == null) {
                return false;
            }
            ACLLogger.log(10000, className, " createVMForCloud", "Master IP:" + masterNodeIP);
            //add master ip to map
            savRequest.setMasterIp(masterNodeIP);

            //add inventory
            SaasReq request = new SaasReq();
            request.setNodeIp(masterNodeIP);
            request.setK8sNodeType("master");
            request.setOperation("addInventory");
            services.inventoryOperation(request);

            String workerNodeIP = extractIPFromInventory(savRequest.getClusterName() + "-" + "worker" + "-" + 0, destinationPath + "/inventory.ini");
            if (workerNodeIP == null) {
                return false;
            }
            ACLLogger.log(10000, className, " createVMForCloud", "Worker IP:" + workerNodeIP);
            //add worker ip to request
            savRequest.setNodeIp(workerNodeIP);

            //add inventory
            SaasReq req = new SaasReq();
            req.setNodeIp(workerNodeIP);
            req.setK8sNodeType("worker");
            req.setOperation("addInventory");
            services.inventoryOperation(req);

            ack = true;
        } catch (Exception ex) {
            ACLLogger.log(40000, className, "createVMForCloud", "Exception in creating VM", ex);
        }
        return ack;
    }

    /**
     * Edits tfvars.json for the request's operation: createCluster rewrites the prefix at the
     * given path, while createPod adds a worker and deleteNode removes one in the cluster's
     * workspace, both re-running terraform apply and regenerating inventory.ini. Other operations
     * change nothing. Exceptions are logged and not rethrown.
     */
    private static void modifyTFVars(Path tfvarsJsonPath, SaasReq request, int workerNodeCount) throws IOException {
        StringBuilder modifiedContent = new StringBuilder();
        try {
            if(request.getOperation().equalsIgnoreCase("createCluster")) {
                try (BufferedReader reader = Files.newBufferedReader(tfvarsJsonPath)) {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        if (line.contains("\"prefix\":")) {
                            ACLLogger.log(10000, className, " modifyTFVars", "prefix and cluster Name" + line + request.getClusterName());
                            // Only lines containing "prefix": with no space before the colon are
                            // touched; the quoted value after it is replaced, e.g. "prefix":
                            // "sample" becomes "prefix": "freetrial-admin-2".
                            line = line.replaceAll("\"prefix\":\\s*\".*?\"", "\"prefix\": \"" + request.getClusterName() + "\"");
                        }
                        modifiedContent.append(line).append("\n");
                    }
                }

                // Write the modified content back to the file
                try (BufferedWriter writer = Files.newBufferedWriter(tfvarsJsonPath)) {
                    // The whole file is rewritten from the collected lines, each ending in a
                    // newline.
                    writer.write(modifiedContent.toString());
                }
            }

            else if (request.getOperation().equalsIgnoreCase("createPod")) {
                String clusterPath = Cloud_BasePath + request.getClusterName();
                String jsonFilePath = clusterPath + "/tfvars.json";

                // Parse JSON file
                String jsonString = new String(Files.readAllBytes(Paths.get(jsonFilePath)));

                JSONObject jsonObject = new JSONObject(jsonString);

                // Access "machines" section
                JSONObject machines = jsonObject.getJSONObject("machines");

                // The workspace must already hold worker-(count-1); its settings are copied so the
                // new worker matches it.
                JSONObject worker = machines.getJSONObject("worker-" + (workerNodeCount - 1));

                // Create a copy of the last "worker" section
                JSONObject workerCopy = new JSONObject(worker.toString());

                // Add the copy as a new worker section
                machines.put(("worker-" + workerNodeCount), workerCopy);

                jsonObject.put("machines", machines);

                //write into json
                try (FileWriter file = new FileWriter(jsonFilePath)) {
                    // The whole file is rewritten from the parsed object, so formatting and key
                    // order can differ from what was read.
                    file.write(jsonObject.toString(4)); // Write the JSON with 4 spaces of indentation
                }
                runCommand(clusterPath, "terraform apply -auto-approve -var-file tfvars.json -state dev-cluster.tfstate");
                runCommand(clusterPath, "bash generate-inventory.sh dev-cluster.tfstate > inventory.ini");

                // The new worker is looked up in inventory.ini as "<cluster>-worker-<count>", so
                // the host names Terraform produces have to follow that pattern.
                String workerNodeIP = extractIPFromInventory(request.getClusterName() + "-" + "worker" + "-" + workerNodeCount, clusterPath + "/inventory.ini");

                if (workerNodeIP != null) {
                    SaasServices services = new SaasServicesImpl();
                    ACLLogger.log(10000, className, " createVMForCloud", "Worker IP:" + workerNodeIP);
                    //add worker ip to request
                    request.setNodeIp(workerNodeIP);
                    //add inventory
                    SaasReq req = new SaasReq();
                    req.setNodeIp(workerNodeIP);
                    req.setK8sNodeType("worker");
                    req.setOperation("addInventory");
                    services.inventoryOperation(req);
                }
            } else if (request.getOperation().equalsIgnoreCase("deleteNode")) {
                String clusterPath = Cloud_BasePath + request.getClusterName();
                String jsonFilePath = clusterPath + "/tfvars.json";
                // The tfvars key is the node name from "worker" onward; a name without "worker"
                // makes substring throw, which the catch logs.
                int index = request.getNodeName().indexOf("worker");
                String nodeTobeDeleted = request.getNodeName().substring(index);

                // Both checks throw IOException, caught below, so a missing workspace only
                // produces a log entry.
                File directory = new File(clusterPath);
                if (!directory.exists() || !directory.isDirectory()) {
                    throw new IOException("Directory does not exist: " + jsonFilePath);
                }

                File tfvarsFile = new File(directory, "tfvars.json");
                if (!tfvarsFile.exists()) {
                    throw new IOException("tfvars.json file does not exist in directory: " + jsonFilePath);
                }

                // Read the existing JSON content from tfvars.json
                String jsonString = new String(Files.readAllBytes(Paths.get(tfvarsFile.getPath())));

                // Parse the JSON content into a JSONObject
                JSONObject jsonObject = new JSONObject(jsonString);

                // Get the "machines" section from the JSONObject
                if (jsonObject.has("machines")) {
                    JSONObject machines = jsonObject.getJSONObject("machines");

                    // Remove the worker node data from the JSONObject
                    if (machines.has(nodeTobeDeleted)) {
                        // Remove worker node data
                        machines.remove(nodeTobeDeleted);
                    } else {
                        System.out.println("Worker node not found: " + nodeTobeDeleted);
                    }
                }
                //write it to json file
                try (FileWriter file = new FileWriter(tfvarsFile)) {
                    file.write(jsonObject.toString(4)); // Write the JSON with 4 spaces of indentation
                }
                // Apply runs even when the key was absent, since the file is written back either
                // way.
                runCommand(clusterPath, "terraform apply -auto-approve -var-file tfvars.json -state dev-cluster.tfstate");
                runCommand(clusterPath, "bash generate-inventory.sh dev-cluster.tfstate > inventory.ini");
            }
        } catch (Exception ex) {
            ACLLogger.log(40000, className, "modifyTFVars", "Exception in updating tfvars.json ", ex);
        }
    }

    /**
     * Runs a shell command line in the given directory through bash -c, so operators such as >
     * work, and waits for it; a non-zero exit throws RuntimeException.
     */
    private static void runCommand(String destinationPath, String command) throws IOException, InterruptedException {
        ProcessBuilder processBuilder = new ProcessBuilder();
        processBuilder.command("bash", "-c", command);
        processBuilder.directory(new File(destinationPath));

        Process process = processBuilder.start();
        process.waitFor();
        if (process.exitValue() != 0) {
            throw new RuntimeException("Command execution failed!");
        }
    }

    /**
     * Returns the ip= value from the first inventory line that contains the host name and the text
     * "ip", or null when no line matches or reading fails. Containment is not equality, so
     * "c1-worker-1" also matches a line for "c1-worker-10" if that line comes first.
     */
    private static String extractIPFromInventory(String hostName, String inventoryPath) throws IOException {
        String ipAddress = null;
        try {
            Path inventoryFile = Paths.get(inventoryPath);
            try (BufferedReader reader = Files.newBufferedReader(inventoryFile)) {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (line.contains(hostName) && line.contains("ip")) {
                        ipAddress = extractPrivateIp(line);
                        break;
                    }
                }
            }
        } catch (Exception ex) {
            ACLLogger.log(40000, className, "extractIPFromInventory", "Exception in getting ip from  ", ex);
        }
        return ipAddress;
    }

    /**
     * Splits on whitespace and returns what follows the first token starting with "ip=", e.g.
     * "node ansible_host=h ip=v" gives "v"; null when no token starts with "ip=".
     */
    private static String extractPrivateIp(String line) {
        String ipAddress = null;
        String[] parts = line.split("\\s+");
        for (String part : parts) {
            if (part.startsWith("ip=")) {
                ipAddress = part.substring("ip=".length());
                break;
            }
        }
        return ipAddress;
    }
}
