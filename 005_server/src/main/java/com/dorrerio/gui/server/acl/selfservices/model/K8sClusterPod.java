/*
 * Maps one row of the k8s_cluster_pod table as a JPA entity holding a pod's name, account and
 * project, status, build and profile details, and login time. Its k8sClusterNode field owns the
 * node_id join column that the node's clusterPod set is mapped by, so setting this field is what
 * stores the pod-to-node link. Without an equals or hashCode override, pods in that set compare by
 * object identity. The remaining fields are plain columns with getters and setters, and toString
 * prints most of them.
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

@Entity
@Table(name="k8s_cluster_pod", uniqueConstraints={
		@UniqueConstraint(columnNames = { "pod_id" }) })
public class K8sClusterPod {
	
	// The id is assigned by the provider's AUTO strategy on persist, so a new pod reads 0 until
	// then.
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "pod_id", unique = true, nullable = false)
	private int podId;
	
	@Column(name = "pod_name")
	private String podName;
	
	// Persist, merge and refresh cascade to the node, so saving a new pod whose node is unsaved
	// also saves that node.
	@JoinColumn(name="node_id")
	@OneToOne(cascade={ CascadeType.PERSIST, CascadeType.MERGE , CascadeType.REFRESH })
	@Exclude
	private K8sClusterNode k8sClusterNode;
	
	// Account and project are stored as plain id columns rather than as entity associations.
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

	@Column(name = "accountName")
	private String accountName;
	
	@Column(name = "profileName")
	private String profileName;
	
	@Column(name = "buildVersion")
	private String buildVersion;
	
	// No unit is given here, and toString leaves this field out.
	@Column(name = "loginTimeStamp")
	private long loginTimeStamp;
	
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

public  int getPodId(){
	  return podId;
  }
  public void setPodId(int podId){
	  this.podId = podId;
  }
  
  public String getPodName(){
	  return podName;
  }
  public void setPodName(String _podName){
	  this.podName = _podName;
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

	@Override
	public String toString() {
		// K8sClusterNode has no toString override, so the node prints as its class name and hash
		// code, and printing a pod does not walk back into the node's pods.
		return "K8sClusterPod [podId=" + podId + ", podName=" + podName + ", k8sClusterNode=" + k8sClusterNode
				+ ", accountId=" + accountId + ", projectId=" + projectId + ", projectName=" + projectName
				+ ", k8sclusterName=" + k8sclusterName + ", status=" + status + ", dnsName=" + dnsName + ", podOperation="
				+ podOperation + ", accountName=" + accountName + ", profileName=" + profileName + ", buildVersion="
				+ buildVersion +  ", k8sProfileId="+  ']';
	}

	public long getLoginTimeStamp() {
		return loginTimeStamp;
	}

	public void setLoginTimeStamp(long loginTimeStamp) {
		this.loginTimeStamp = loginTimeStamp;
	}
}
