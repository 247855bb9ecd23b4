/*
 * Describes one provisioning job in flat form. It carries target names, deployment and product
 * type, sizes for CPU, RAM and each store, an image version, storage settings, cr address parts,
 * and ids for the account, project, cluster, node and pod. Each field is stored and returned as
 * given through its getter and setter, with no checks or defaults. Most numeric fields are
 * Integer, unlike SaasReq and K8sProfileJson, so an unset number reads null instead of 0.
 */
package com.dorrerio.gui.server.acl.selfservices.dto;

public class ShellRequest {
	private String clusterName;
	private String deploymentType;
	private String operation;
	private String nodeInfo;
	private String accountName;
	/**
	 * The event id is the only primitive number in this class, so it reads 0 when unset while
	 * every other number reads null.
	 */
	private int eventId;
	/**
	 * The ip, port and protocol are all strings, so the port is kept exactly as typed and is not
	 * checked as a number.
	 */
	private String crIp;
	private String crPort;
	private String crProtocol;
	private String feedFrequency;
	/**
	 * Assigning an unset Integer getter result to an int throws NullPointerException through
	 * auto-unboxing. For example, int c = getCpu() fails if setCpu was never called.
	 */
	private Integer cpu;
	private Integer ram;
	private Integer psqlStorage;
	private Integer mongoDbStorage;
	private Integer logsStorage;
	private String dockerImageVersion;
	/**
	 * This free-form storage string is separate from the three Integer storage sizes, and none of
	 * them is derived from another.
	 */
	private String storage;
	private String saasPath;
	private String pvcStrategy;
	private String nodeName;
	private String projectName;
	private String prodType;
	private Integer accountID;
	private String podName;
	private Integer projectID;
	private Integer clusterId;
	private String k8sStack;
	/**
	 * Holds a count alongside the single nodeName and nodeId, and nothing ties it to those fields.
	 */
	private Integer nodeCount;
	private Integer nodeId;
	private Integer podId;
	/**
	 * The pro node and cluster names are separate from nodeName and clusterName, so setting one
	 * pair leaves the other untouched.
	 */
	private String proNodeName;
	private String proClusterName;
	public String getClusterName() {
		return clusterName;
	}
	public void setClusterName(String clusterName) {
		this.clusterName = clusterName;
	}
	public String getDeploymentType() {
		return deploymentType;
	}
	public void setDeploymentType(String deploymentType) {
		this.deploymentType = deploymentType;
	}
	public String getOperation() {
		return operation;
	}
	public void setOperation(String operation) {
		this.operation = operation;
	}
	public String getNodeInfo() {
		return nodeInfo;
	}
	public void setNodeInfo(String nodeInfo) {
		this.nodeInfo = nodeInfo;
	}
	public String getAccountName() {
		return accountName;
	}
	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}
	public int getEventId() {
		return eventId;
	}
	public void setEventId(int eventId) {
		this.eventId = eventId;
	}
	public String getCrIp() {
		return crIp;
	}
	public void setCrIp(String crIp) {
		this.crIp = crIp;
	}
	public String getCrPort() {
		return crPort;
	}
	public void setCrPort(String crPort) {
		this.crPort = crPort;
	}
	public String getCrProtocol() {
		return crProtocol;
	}
	public void setCrProtocol(String crProtocol) {
		this.crProtocol = crProtocol;
	}
	public String getFeedFrequency() {
		return feedFrequency;
	}
	public void setFeedFrequency(String feedFrequency) {
		this.feedFrequency = feedFrequency;
	}
	public Integer getCpu() {
		return cpu;
	}
	public void setCpu(Integer cpu) {
		this.cpu = cpu;
	}
	public Integer getRam() {
		return ram;
	}
	public void setRam(Integer ram) {
		this.ram = ram;
	}
	public Integer getPsqlStorage() {
		return psqlStorage;
	}
	public void setPsqlStorage(Integer psqlStorage) {
		this.psqlStorage = psqlStorage;
	}
	public Integer getMongoDbStorage() {
		return mongoDbStorage;
	}
	public void setMongoDbStorage(Integer mongoDbStorage) {
		this.mongoDbStorage = mongoDbStorage;
	}
	public Integer getLogsStorage() {
		return logsStorage;
	}
	public void setLogsStorage(Integer logsStorage) {
		this.logsStorage = logsStorage;
	}
	public String getDockerImageVersion() {
		return dockerImageVersion;
	}
	public void setDockerImageVersion(String dockerImageVersion) {
		this.dockerImageVersion = dockerImageVersion;
	}
	public String getStorage() {
		return storage;
	}
	public void setStorage(String storage) {
		this.storage = storage;
	}
	public String getSaasPath() {
		return saasPath;
	}
	public void setSaasPath(String saasPath) {
		this.saasPath = saasPath;
	}
	public String getPvcStrategy() {
		return pvcStrategy;
	}
	public void setPvcStrategy(String pvcStrategy) {
		this.pvcStrategy = pvcStrategy;
	}
	public String getNodeName() {
		return nodeName;
	}
	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}
	public String getProjectName() {
		return projectName;
	}
	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}
	public String getProdType() {
		return prodType;
	}
	public void setProdType(String prodType) {
		this.prodType = prodType;
	}
	public Integer getAccountID() {
		return accountID;
	}
	public void setAccountID(Integer accountID) {
		this.accountID = accountID;
	}
	public String getPodName() {
		return podName;
	}
	public void setPodName(String podName) {
		this.podName = podName;
	}
	public Integer getProjectID() {
		return projectID;
	}
	public void setProjectID(Integer projectID) {
		this.projectID = projectID;
	}
	public Integer getClusterId() {
		return clusterId;
	}
	public void setClusterId(Integer clusterId) {
		this.clusterId = clusterId;
	}
	public String getK8sStack() {
		return k8sStack;
	}
	public void setK8sStack(String k8sStack) {
		this.k8sStack = k8sStack;
	}
	public Integer getNodeCount() {
		return nodeCount;
	}
	public void setNodeCount(Integer nodeCount) {
		this.nodeCount = nodeCount;
	}
	public Integer getNodeId() {
		return nodeId;
	}
	public void setNodeId(Integer nodeId) {
		this.nodeId = nodeId;
	}
	public Integer getPodId() {
		return podId;
	}
	public void setPodId(Integer podId) {
		this.podId = podId;
	}
	public String getProNodeName() {
		return proNodeName;
	}
	public void setProNodeName(String proNodeName) {
		this.proNodeName = proNodeName;
	}
	public String getProClusterName() {
		return proClusterName;
	}
	public void setProClusterName(String proClusterName) {
		this.proClusterName = proClusterName;
	}
}
