/*
 * Holds one request about a cluster, node or pod. It carries the operation name, names and numeric
 * ids for the account, project, cluster, node, pod and stack, a profile name at each level, node
 * addressing and a few flags. Every field has a plain getter and setter with no checks, so the
 * object can be filled step by step and read back unchanged. The ids are primitive ints and read 0
 * when never set, while the string, map and array fields read null.
 */
package com.dorrerio.gui.server.acl.selfservices.dto;

import java.util.Map;

public class SaasReq {
    private String clusterName;
    private  String nodeName;
    private  String userName;
    private  String nodeIp;
    /**
     * Stored as given; nothing here limits it to the K8sConstant operation names.
     */
    private String operation;
    private  String masterIp;
    /**
     * The account and project ids are ints, so 0 cannot be told apart from an id that was never
     * assigned.
     */
    private int  accountID;
    private int  projectID;
    private String projectName;
    private String accountName;
    /**
     * The cluster, node and pod profile names are independent, and setting one does not fill in
     * the others.
     */
    private String clusterProfileName;
    private String nodeProfileName;
    private String podProfileName;
    /**
     * Free text; the K8sConstant master and worker values are not enforced here.
     */
    private String k8sNodeType;
    private String k8sStack;
    /**
     * Like the ids below, the event id defaults to 0 until a setter runs.
     */
    private int eventId;
    private int clusterId;
    private int nodeId;
    private int podId;
    private String podName;
    private String domainName;
    private int saasProjectClusterId;
    private String businessMail;
    /**
     * A string-to-string map that stays null until setNodeObj is called.
     */
    private Map<String,String> nodeObj;
    /**
     * The numeric stack id and the k8sStack name are separate fields, and updating one leaves the
     * other as it was.
     */
    private int k8sStackId;
    private String tag;
    private String groupName;
    private String masterNodeName;
    /**
     * Defaults to false, so a request counts as not coming from a pod unless the setter is called
     * with true.
     */
    private boolean requestFromPod;
    /**
     * Separate from the single nodeIp field; neither one is derived from the other.
     */
    private String[] nodeIpArray;

    /**
     * Returns the stored map itself, so changes a caller makes through it show up in this request.
     */
    public Map<String, String> getNodeObj() {
        return nodeObj;
    }

    public void setNodeObj(Map<String, String> nodeObj) {
        this.nodeObj = nodeObj;
    }

    public String getBusinessMail() {
        return businessMail;
    }

    public void setBusinessMail(String businessMail) {
        this.businessMail = businessMail;
    }

    public int getSaasProjectClusterId() {
        return saasProjectClusterId;
    }

    public void setSaasProjectClusterId(int saasProjectClusterId) {
        this.saasProjectClusterId = saasProjectClusterId;
    }

    public String getPodName() {
        return podName;
    }

    public void setPodName(String podName) {
        this.podName = podName;
    }

    public String getDomainName() {
        return domainName;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }

    public int getPodId() {
        return podId;
    }

    public void setPodId(int podId) {
        this.podId = podId;
    }

    public int getClusterId() {
        return clusterId;
    }

    public void setClusterId(int clusterId) {
        this.clusterId = clusterId;
    }

    public int getNodeId() {
        return nodeId;
    }

    public void setNodeId(int nodeId) {
        this.nodeId = nodeId;
    }

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public String getK8sStack() {
        return k8sStack;
    }

    public void setK8sStack(String k8sStack) {
        this.k8sStack = k8sStack;
    }

    public String getK8sNodeType() {
        return k8sNodeType;
    }

    public void setK8sNodeType(String k8sNodeType) {
        this.k8sNodeType = k8sNodeType;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getClusterProfileName() {
        return clusterProfileName;
    }

    public void setClusterProfileName(String clusterProfileName) {
        this.clusterProfileName = clusterProfileName;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public int getAccountID() {
        return accountID;
    }

    public void setAccountID(int accountID) {
        this.accountID = accountID;
    }

    public int getProjectID() {
        return projectID;
    }

    public void setProjectID(int projectID) {
        this.projectID = projectID;
    }

    public String getClusterName() {
        return clusterName;
    }

    public void setClusterName(String clusterName) {
        this.clusterName = clusterName;
    }

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNodeIp() {
        return nodeIp;
    }

    public void setNodeIp(String nodeIp) {
        this.nodeIp = nodeIp;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getMasterIp() {
        return masterIp;
    }

    public void setMasterIp(String masterIp) {
        this.masterIp = masterIp;
    }

    public String getNodeProfileName() {
        return nodeProfileName;
    }
    public void setNodeProfileName(String nodeProfileName) {
        this.nodeProfileName = nodeProfileName;
    }
    public String getPodProfileName() {
        return podProfileName;
    }
    public void setPodProfileName(String podProfileName) {
        this.podProfileName = podProfileName;
    }
	public int getK8sStackId() {
		return k8sStackId;
	}
	public void setK8sStackId(int k8sStackId) {
		this.k8sStackId = k8sStackId;
	}
	public String getTag() {
		return tag;
	}
	public void setTag(String tag) {
		this.tag = tag;
	}
	public String getGroupName() {
		return groupName;
	}
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
	public String getMasterNodeName() {
		return masterNodeName;
	}
	public void setMasterNodeName(String masterNodeName) {
		this.masterNodeName = masterNodeName;
	}
	public boolean isRequestFromPod() {
		return requestFromPod;
	}
	public void setRequestFromPod(boolean requestFromPod) {
		this.requestFromPod = requestFromPod;
	}

	/**
	 * Returns the stored array itself rather than a copy, so editing its elements changes this
	 * request.
	 */
	public String[] getNodeIpArray() {
		return nodeIpArray;
	}

	/**
	 * Keeps the caller's array reference, so later changes to that array by the caller are visible
	 * here too.
	 */
	public void setNodeIpArray(String[] nodeIpArray) {
		this.nodeIpArray = nodeIpArray;
	}
}
