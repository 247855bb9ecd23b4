/*
 * Mutable bean that holds a profile's settings: deployment and subscription type, storage
 * strategy, storage sizes for logs, PostgreSQL and MongoDB, product type, image version, CPU and
 * memory. Each field has a plain getter and setter with no validation or unit conversion, so
 * values come back exactly as they were set.
 */
package com.dorrerio.gui.server.acl.selfservices.dto;

public class K8sProfileJson {

	private String deploymentType;
	private String subscriptionType;
	private String pvcStrategy;
	/**
	 * The numeric fields are primitive ints, so a profile whose source left them out reads 0
	 * rather than null. An unset size therefore cannot be told apart from an explicit zero.
	 */
	private int logsStorage;
	private int postgressStorage;
	private int mongoDbStorage;
	private String productType;
	private String dockerImageVersion;
	private int cpu;
	private int memory;

	public int getCpu() {
		return cpu;
	}

	public void setCpu(int cpu) {
		this.cpu = cpu;
	}

	public int getMemory() {
		return memory;
	}

	public void setMemory(int memory) {
		this.memory = memory;
	}

	public String getDockerImageVersion() {
		return dockerImageVersion;
	}

	public void setDockerImageVersion(String dockerImageVersion) {
		this.dockerImageVersion = dockerImageVersion;
	}

	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public int getLogsStorage() {
		return logsStorage;
	}

	public void setLogsStorage(int logsStorage) {
		this.logsStorage = logsStorage;
	}

	public int getPostgressStorage() {
		return postgressStorage;
	}

	public void setPostgressStorage(int postgressStorage) {
		this.postgressStorage = postgressStorage;
	}

	public int getMongoDbStorage() {
		return mongoDbStorage;
	}

	public void setMongoDbStorage(int mongoDbStorage) {
		this.mongoDbStorage = mongoDbStorage;
	}

	public String getDeploymentType() {
		return deploymentType;
	}

	public void setDeploymentType(String deploymentType) {
		this.deploymentType = deploymentType;
	}

	public String getSubscriptionType() {
		return subscriptionType;
	}

	public void setSubscriptionType(String subscriptionType) {
		this.subscriptionType = subscriptionType;
	}

	public String getPvcStrategy() {
		return pvcStrategy;
	}

	public void setPvcStrategy(String pvcStrategy) {
		this.pvcStrategy = pvcStrategy;
	}
}
