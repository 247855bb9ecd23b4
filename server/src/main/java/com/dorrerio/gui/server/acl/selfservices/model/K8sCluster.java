/*
 * Maps one row of the k8s_cluster table as the root JPA entity above nodes and, through them,
 * pods. It references up to three K8sProfileInfo rows through separate join columns, each pointing
 * at k8s_profile_id. Its nodes sit in a set mapped by each node's k8sCluster field. The entity and
 * its node collection both use the READ_WRITE second-level cache region named acl. Operations on a
 * cluster cascade fully to its nodes, which cascade only persist and merge to their pods.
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

@Entity
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE, region = "acl")
@Table(name="k8s_cluster", uniqueConstraints={
		@UniqueConstraint(columnNames = { "k8s_cluster_id" }) })
public class K8sCluster {
	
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
	
	@Column(name = "operation")
	private String operation;
	
	// Each profile link is a one-to-one on its own column; persist, merge and refresh cascade to
	// the profile, but removal does not.
	@OneToOne(cascade = { CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH })
	@JoinColumn(name = "k8s_cluster_profile_id", referencedColumnName = "k8s_profile_id")
	private K8sProfileInfo k8sClusterProfileId;
	
  @OneToOne(cascade = {CascadeType.PERSIST,CascadeType.MERGE,CascadeType.REFRESH})
  @JoinColumn(name="k8s_node_profile_id",referencedColumnName = "k8s_profile_id")
	private K8sProfileInfo k8sNodeProfileId;
  
  @OneToOne(cascade = {CascadeType.PERSIST,CascadeType.MERGE,CascadeType.REFRESH})
  @JoinColumn(name="k8s_pod_profile_id",referencedColumnName = "k8s_profile_id")
	private K8sProfileInfo k8sPodProfileId;
  
  //cascade will selectively propagate operations into the related entities.
	// persist() on the default session will call PERSIST on all related entities marked as cascade-able
	@OneToMany(mappedBy="k8sCluster" , cascade = CascadeType.ALL , fetch = FetchType.EAGER )
	@Cache(usage = CacheConcurrencyStrategy.READ_WRITE, region = "acl")
	@Fetch(FetchMode.SUBSELECT)
	private Set<K8sClusterNode> clusterNodes;
	
  public Set<K8sClusterNode> getClusterNode() {
		return clusterNodes;
	}

	// When both sets exist, the loaded set instance is kept and only its contents are replaced, so
	// the managed and cached collection stays the same object; null on either side assigns the
	// argument directly.
	public void setClusterNode(Set<K8sClusterNode> _clusterNode) {
		// Reuse the existing set instead of replacing it
		if (clusterNodes != null && _clusterNode != null) {
			clusterNodes.clear();
			clusterNodes.addAll(_clusterNode);
		} else {
			clusterNodes = _clusterNode;
		}
  }
  // Changes only the in-memory set. The node owns the k8s_cluster_id column, so its k8sCluster
  // must change too for the row to lose the link. A null set is caught and printed.
  public void removeClusterNode(K8sClusterNode _clusterNode){
    try {
    	clusterNodes.remove(_clusterNode);
    } catch (Exception ex) {
    	ex.printStackTrace();
    }
  }
  
  // Creates the set on first use. Returns false if this same node object is already in it, since
  // K8sClusterNode does not override equals, or if adding throws. The node's k8sCluster must also
  // point here for the link to be saved.
  public boolean addClusterNode(K8sClusterNode _clusterNode){
    try {
    	if(this.clusterNodes == null) {
    		clusterNodes = new HashSet<>();
    	}
    	
    	return clusterNodes.add(_clusterNode);
    } catch (Exception ex) {
    	ex.printStackTrace();
    	return false;
    }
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

	public K8sProfileInfo getK8sPodProfileId() {
		return k8sPodProfileId;
	}

	public void setK8sPodProfileId(K8sProfileInfo k8sPodProfileId) {
		this.k8sPodProfileId = k8sPodProfileId;
	}

}
