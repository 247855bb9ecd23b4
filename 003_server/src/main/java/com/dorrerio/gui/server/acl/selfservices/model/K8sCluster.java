/*
 * JPA entity for a k8s_cluster row, the root of a tree in which each cluster owns K8sClusterNode
 * rows and each node owns K8sClusterPod rows. It also points to three K8sProfileInfo rows, all
 * kept in the same profile table. The node set is edited in place by setClusterNode,
 * addClusterNode and removeClusterNode. The foreign key lives on each node, so the node's
 * back-reference must be set as well for the link to be saved.
 */
package com.dorrerio.gui.server.acl.selfservices.model;

import java.util.HashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

// this is parent for the K8sClusterNode 
@Entity
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE,region ="acl")
@Table (name = "k8s_cluster", uniqueConstraints = @UniqueConstraint(columnNames = "k8s_cluster_id"))
public class K8sCluster 
{

	// Generated key; on a new, unsaved object it holds the int default 0.
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "k8s_cluster_id", unique = true, nullable = false)
	private int k8sClusterId;
	@Column(name = "deployment_type")
	private String deploymentType;
	@Column(name = "subscription_type")
	private String subscriptionType;
	@Column(name = "pvc_strategy")
	private String pvcStrategy;
	@Column(name = "k8scluster_name")
	private String k8sclusterName;
	@Column(name = "status")
	private int status;
	@Column (name = "operation")
	private String operation;
	
	// The three profile links all join to k8s_profile_id in one table. Their cascades cover
	// persist, merge and refresh but not remove, so deleting a cluster leaves its profile rows.
	@OneToOne(cascade = {CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH})
	@JoinColumn(name = "k8s_cluster_profile_id", referencedColumnName = "k8s_profile_id")
	private K8sProfileInfo k8sClusterProfileId;
	
	@OneToOne(cascade = {CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH})
	@JoinColumn(name = "k8s_node_profile_id", referencedColumnName = "k8s_profile_id")
	private K8sProfileInfo k8sNodeProfileId;
	
	@OneToOne(cascade = {CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH}) 
	@JoinColumn(name = "k8s_pod_profile_id", referencedColumnName = "k8s_profile_id")
	private K8sProfileInfo k8sPodProfileId;
	
	// Inverse side of the node's k8sCluster field: k8s_cluster_id is written from the node, so
	// adding a node here without calling setK8sCluster on it stores no link. EAGER with SUBSELECT
	// loads the nodes of all fetched clusters in one extra query, and nodes load their pods the
	// same way, so a cluster arrives with its whole tree.
	@OneToMany(mappedBy="k8sCluster", cascade = CascadeType.ALL, fetch = FetchType.EAGER)
	@Cache(usage = CacheConcurrencyStrategy.READ_WRITE,region ="acl")
	@Fetch(FetchMode.SUBSELECT) 
	private Set <K8sClusterNode> clusterNodes;

	public Set<K8sClusterNode> getClusterNode() {
		return clusterNodes;
	}

	// When both sets exist it copies into the current one, so a set Hibernate loaded stays the
	// object it tracks. If either is null the field takes the argument, so null drops the set.
	// Passing the set already held empties it, because clear runs before addAll.
	public void setClusterNode(Set<K8sClusterNode> clusterNodes) {
		if(this.clusterNodes != null && clusterNodes != null) {
			this.clusterNodes.clear();
			this.clusterNodes.addAll(clusterNodes);
		}
		else
			this.clusterNodes = clusterNodes;
	}
	
	// With a null set, remove throws a NullPointerException that is caught and printed, and
	// nothing changes.
	public void removeClusterNode(K8sClusterNode node) {

		try
		{
			clusterNodes.remove(node);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	// Creates the set on first use and returns Set.add's result. It returns false for a node
	// already present, which here means the same object because K8sClusterNode does not override
	// equals, and false after a caught exception.
	public boolean addClusterNode(K8sClusterNode node) 
	{
		try {
			if(clusterNodes == null) {
				clusterNodes = new HashSet<>();
			}
			return clusterNodes.add(node);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return false;
	}
	
	public String getOperation() {
		return operation;
	}

	public void setOperation(String operation) {
		this.operation = operation;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public K8sProfileInfo getK8sPodProfileId() {
		return k8sPodProfileId;
	}

	public void setK8sPodProfileId(K8sProfileInfo k8sPodProfileId) {
		this.k8sPodProfileId = k8sPodProfileId;
	}

	public int getK8sClusterId() {
		return k8sClusterId;
	}

	public void setK8sClusterId(int k8sClusterId) {
		this.k8sClusterId = k8sClusterId;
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

	public String getK8sclusterName() {
		return k8sclusterName;
	}

	public void setK8sclusterName(String k8sclusterName) {
		this.k8sclusterName = k8sclusterName;
	}

	public K8sProfileInfo getK8sClusterProfileId() {
		return k8sClusterProfileId;
	}

	public void setK8sClusterProfileId(K8sProfileInfo k8sClusterProfileId) {
		this.k8sClusterProfileId = k8sClusterProfileId;
	}

	public K8sProfileInfo getK8sNodeProfileId() {
		return k8sNodeProfileId;
	}

	public void setK8sNodeProfileId(K8sProfileInfo k8sNodeProfileId) {
		this.k8sNodeProfileId = k8sNodeProfileId;
	}
	
	
	
}
