/*
 * JPA entity for a k8s_cluster_pod row, the leaf of the cluster tree, linked to its K8sClusterNode
 * through the node_id column. Besides that link it holds account, project, profile and build
 * details as plain columns. Account, project and SaaS node are referenced only by int ids, not by
 * mapped relations. Apart from toString, its methods are plain getters and setters.
 */
package com.dorrerio.gui.server.acl.selfservices.model;

import com.dorrerio.acl.utils.Exclude;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

//Child to the K8sClusterNode

@Entity
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE,region ="acl")
@Table (name = "k8s_cluster_pod", uniqueConstraints = @UniqueConstraint(columnNames = "pod_id"))
public class K8sClusterPod {
	
	 // Generated key; 0 until the row is saved.
	 @Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "pod_id", unique = true, nullable = false)
	private int podId;
	@Column (name = "pod_name")
	private String podName;
	
	// Owning side of the node's clusterPod set, writing the node's key into node_id, so setting
	// only the node side leaves that column unset. Cascades omit remove, so deleting a pod keeps
	// its node.
	@JoinColumn(name = "node_id")
	@Cache(usage = CacheConcurrencyStrategy.READ_WRITE,region ="acl")
	@OneToOne(cascade = {CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH})
	@Exclude
	private K8sClusterNode k8sClusterNode;

	// Plain int ids with no relation mapping, so this mapping enforces no link to account or
	// project rows; both default to 0.
	@Column(name = "account_id")
	private int accountId;
	@Column(name = "project_id")
	private int projectId;
	@Column(name = "project_name")
	private String projectName;
	@Column(name = "k8scluster_name")
	private String k8sclusterName;
	@Column(name = "status")
	private int status;
	@Column(name = "dns_name")
	private String dnsName;
	@Column(name = "operation")
	private String podOperation;
	// These column names are camel case exactly as written, unlike the snake_case ones above, and
	// renaming the Java fields does not change them.
	@Column(name = "accountName")
	private String accountName;
	@Column(name = "profileName")
	private String profileName;
	@Column(name = "buildVersion")
	private String buildVersion;
	// Stored as a raw long with no unit conversion in this class; 0 on a new object.
	@Column(name ="loginTimeStamp")
	private long loginTimeStamp;
	// Id of the cluster node of the SaaS project cluster this pod serves.
	@Column(name = "saas_cluster_node_id")
	private int saasClusterNodeId;
	
	public int getSaasClusterNodeId() {
		return saasClusterNodeId;
	}
	public void setSaasClusterNodeId(int saasClusterNodeId) {
		this.saasClusterNodeId = saasClusterNodeId;
	}
	
	public String getDnsName() {
		return dnsName;
	}

	public String getAccountName() {
		return accountName;
	}
	
	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}
	
	public void setDnsName(String dnsName) {
		this.dnsName = dnsName;
	}

	public String getPodOperation() {
		return podOperation;
	}

	public void setPodOperation(String podOperation) {
		this.podOperation = podOperation;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public K8sClusterNode getK8sClusterNode() {
		return k8sClusterNode;
	}

	public void setK8sClusterNode(K8sClusterNode k8sClusterNode) {
		this.k8sClusterNode = k8sClusterNode;
	}

	public int getPodId() {
		return podId;
	}

	public void setPodId(int podId) {
		this.podId = podId;
	}

	public String getPodName() {
		return podName;
	}

	public void setPodName(String podName) {
		this.podName = podName;
	}

	public int getAccountId() {
		return accountId;
	}

	public void setAccountId(int accountId) {
		this.accountId = accountId;
	}

	public int getProjectId() {
		return projectId;
	}

	public void setProjectId(int projectId) {
		this.projectId = projectId;
	}

	public String getK8sclusterName() {
		return k8sclusterName;
	}

	public void setK8sclusterName(String k8sclusterName) {
		this.k8sclusterName = k8sclusterName;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String getProfileName() {
		return profileName;
	}

	public void setProfileName(String profileName) {
		this.profileName = profileName;
	}

	public String getBuildVersion() {
		return buildVersion;
	}

	public void setBuildVersion(String buildVersion) {
		this.buildVersion = buildVersion;
	}

	// String concatenation calls the node's toString, which K8sClusterNode does not override. So
	// only its class name and hash code appear, and the node's pods are not walked.
	@Override
	public String toString() {
		return "K8sClusterPod [podId=" + podId + ", podName=" + podName + ", k8sClusterNode=" + k8sClusterNode
				+ ", accountId=" + accountId + ", projectId=" + projectId + ", projectName=" + projectName
				+ ", k8sclusterName=" + k8sclusterName + ", status=" + status + ", dnsName=" + dnsName + ", podOperation="
				+ podOperation + ", accountName=" + accountName + ", profileName=" + profileName + ", buildVersion="
				+ buildVersion + ", k8sProfileId=" +  "]";
	}

	public long getLoginTimeStamp() {
		return loginTimeStamp;
	}

	public void setLoginTimeStamp(long loginTimeStamp) {
		this.loginTimeStamp = loginTimeStamp;
	}

}
