/*
 * Maps one row of the k8s_cluster_node table as a JPA entity that links a cluster to its pods.
 * Each node points up to one K8sCluster through the k8s_cluster_id column. Its pods are loaded
 * eagerly, and the K8sClusterPod side's k8sClusterNode field owns the node_id link. setClusterPod,
 * addClusterPod and removeClusterPod change only this in-memory set, so a pod must also have its
 * k8sClusterNode set to this node for the link to be stored. Saving or merging a node cascades to
 * its cluster and to its pods.
 */
package com.dorrerio.gui.server.acl.selfservices.model;

import com.dorrerio.acl.utils.Exclude;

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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

@Entity
@Table(name="k8s_cluster_node", uniqueConstraints={
		@UniqueConstraint(columnNames = { "node_id" }) })
public class K8sClusterNode {
	
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "node_id", unique = true, nullable = false)
	private int nodeId;
	
	@Column(name = "host_name")
	private String hostName;
	
	@Column(name = "dns_name")
	private String dnsName;
	
	@Column(name = "k8scluster_name")
	private String k8sclusterName;
	
	@Column(name = "external_ip")
	private String externalIP;
	
	@Column(name = "internal_ip")
	private String internalIP;
	
	@Column(name = "k8s_node_type")
	private String k8sNodeType;
	
	@Column(name = "max_pods")
	private int  maxPods;
	
	@Column(name = "status")
	private int status;
	
	@Column(name = "operation")
	private String nodeOperation;
	
  // Persist, merge and refresh cascade to the cluster, but removing a node leaves the cluster row
  // alone.
  @ManyToOne(cascade = {CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH})
@Exclude
  @JoinColumn(name="k8s_cluster_id")
	private K8sCluster k8sCluster;

	// SUBSELECT loads the pods of every node returned by one query in a single extra query.
	// Because orphanRemoval is false, pods dropped from the set are not deleted.
	@OneToMany(mappedBy = "k8sClusterNode" ,cascade={CascadeType.PERSIST,CascadeType.MERGE},  fetch = FetchType.EAGER,  orphanRemoval = false )
	@Fetch(FetchMode.SUBSELECT)
	private Set<K8sClusterPod> clusterPod;

	public String getNodeOperation() {
		return nodeOperation;
	}

	public void setNodeOperation(String nodeOperation) {
		this.nodeOperation = nodeOperation;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
	
	

	public Set<K8sClusterPod> getClusterPod() {
		return clusterPod;
	}

	// When both sets exist, the current set instance is kept and only its contents are swapped; a
	// null on either side replaces the field outright, so passing null drops the set.
	public void setClusterPod(Set<K8sClusterPod> _clusterPods) {
		// Reuse the existing set instead of replacing it
		if (clusterPod != null && _clusterPods != null) {
			clusterPod.clear();
			clusterPod.addAll(_clusterPods);
		} else {
			clusterPod = _clusterPods;
		}
	}
	
  // Creates the set on first use. Returns false when this same pod object is already present,
  // since K8sClusterPod does not override equals, or when adding throws.
  public boolean addClusterPod(K8sClusterPod _clusterPod){
    try {
    	if(this.clusterPod == null)
    		clusterPod = new HashSet<K8sClusterPod>();
    	
    	return clusterPod.add(_clusterPod);
    } catch (Exception ex) {
    	ex.printStackTrace();
    	return false;
    }
  }
  
  // While the set is still null, the NullPointerException is caught and printed, so the call does
  // nothing.
  public void removeClusterPod(K8sClusterPod _clusterPod){
    try {
    	clusterPod.remove(_clusterPod);
    } catch (Exception ex) {
    	ex.printStackTrace();
    }
  }
  
  
  // -------------------- Setters / getters -------------------------
  
	public int getNodeId() {
		return nodeId;
	}
	
	public void setNodeId(int nodeId) {
		this.nodeId = nodeId;
	}
	
	public String getHostName() {
		return hostName;
	}
	
	public void setHostName(String hostName) {
		this.hostName = hostName;
	}
	
	public String getDnsName() {
		return dnsName;
	}
	
	public void setDnsName(String dnsName) {
		this.dnsName = dnsName;
	}
	
	public String getK8sclusterName() {
		return k8sclusterName;
	}
	
	public void setK8sclusterName(String k8sclusterName) {
		this.k8sclusterName = k8sclusterName;
	}
	
	public K8sCluster getK8sCluster() {
		return k8sCluster;
	}

	public void setK8sCluster(K8sCluster k8sCluster) {
		this.k8sCluster = k8sCluster;
	}
	
	public String getExternalIP() {
		return externalIP;
	}

	public void setExternalIP(String externalIP) {
		this.externalIP = externalIP;
	}

	public String getInternalIP() {
		return internalIP;
	}

	public void setInternalIP(String internalIP) {
		this.internalIP = internalIP;
	}

	public String getK8sNodeType() {
		return k8sNodeType;
	}

	public void setK8sNodeType(String k8sNodeType) {
		this.k8sNodeType = k8sNodeType;
	}

	public int getMaxPods() {
		return maxPods;
	}
	
	public void setMaxPods(int maxPods) {
		this.maxPods = maxPods;
	}
  
}
