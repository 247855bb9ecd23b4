/*
 * One status record: pod name, namespace, previous and current build, an int status, cluster name,
 * an age string and node health counts. Every field is stored and returned unchanged through its
 * getter and setter.
 */
package com.dorrerio.gui.server.acl.selfservices.dto;

public class ShellResponseJson {
	private String podname;
	private String namespace;
	private String previousbuild;
	private String currbuild;
	/**
	 * The status has no range check and reads 0 until it is set.
	 */
	private int status;
	private String clusterName;
	/**
	 * Kept as text and never parsed into a duration.
	 */
	private String age;
	/**
	 * The three counts are independent. For example, a total of 3 with 2 healthy and 0 unhealthy
	 * is stored as is, and nothing forces the parts to add up to the total.
	 */
	private int totalNodeCount;
	private int healthNode;
	private int unhealthyNode;

	public String getPodname() {
		return podname;
	}

	public void setPodname(String podname) {
		this.podname = podname;
	}

	public String getNamespace() {
		return namespace;
	}

	public void setNamespace(String namespace) {
		this.namespace = namespace;
	}

	public String getPreviousbuild() {
		return previousbuild;
	}

	public void setPreviousbuild(String previousbuild) {
		this.previousbuild = previousbuild;
	}

	public String getCurrbuild() {
		return currbuild;
	}

	public void setCurrbuild(String currbuild) {
		this.currbuild = currbuild;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getClusterName() {
		return clusterName;
	}

	public void setClusterName(String clusterName) {
		this.clusterName = clusterName;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public int getTotalNodeCount() {
		return totalNodeCount;
	}

	public void setTotalNodeCount(int totalNodeCount) {
		this.totalNodeCount = totalNodeCount;
	}

	public int getHealthNode() {
		return healthNode;
	}

	public void setHealthNode(int healthNode) {
		this.healthNode = healthNode;
	}

	public int getUnhealthyNode() {
		return unhealthyNode;
	}

	public void setUnhealthyNode(int unhealthyNode) {
		this.unhealthyNode = unhealthyNode;
	}
}
