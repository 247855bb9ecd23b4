/*
 * JPA entity for a k8s_cluster_node row, the middle level of the cluster tree: it belongs to one
 * K8sCluster and owns a set of K8sClusterPod rows. The pod set is edited in place the same way the
 * cluster's node set is. Each pod's own k8sClusterNode field holds the foreign key, so both sides
 * must be set for a link to be saved.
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

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

//This is parents of the K8sClusterPod
//and Child to the K8sCluster
@Entity
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE,region ="acl")
@Table (name = "k8s_cluster_node", uniqueConstraints = @UniqueConstraint(columnNames = "node_id"))
public class K8sClusterNode {

	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "node_id", unique = true, nullable = false)
	private int nodeId;
	@Column(name = "host_name")
	private String hostName;
	@Column(name = "dns_name")
	private String dnsName;
	// Name stored on this row itself; nothing here keeps it equal to the parent cluster's
	// k8sclusterName.
	@Column(name = "k8scluster_name")
	private String k8sclusterName;
	@Column(name = "external_ip")
	private String externalIP;
	@Column(name = "internal_ip")
	private String internalIP;
	@Column(name = "k8s_node_type")
	private String k8sNodeType;
	// Plain int defaulting to 0; nothing in this class compares it with the size of clusterPod.
	@Column(name = "max_pods")
	private int maxPods;
	@Column(name = "status")
	private int status;
	@Column(name = "operation")
	private String nodeOperation;

	// Owning side of the cluster's clusterNodes set: only this field decides the k8s_cluster_id
	// saved for the row. Its cascades lack remove, so deleting a node keeps the cluster.
	@JoinColumn(name = "k8s_cluster_id")
	@Cache(usage = CacheConcurrencyStrategy.READ_WRITE,region ="acl")
	@ManyToOne (cascade = {CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH})
	@Exclude
	private K8sCluster k8sCluster;

	// Inverse side of K8sClusterPod.k8sClusterNode, loaded eagerly by one subselect per batch of
	// nodes. Every operation, deletion included, cascades to the pods.
	@OneToMany(mappedBy="k8sClusterNode",  cascade = CascadeType.ALL, fetch = FetchType.EAGER)
	@Cache(usage = CacheConcurrencyStrategy.READ_WRITE,region ="acl")
	@Fetch(FetchMode.SUBSELECT) 
	private Set <K8sClusterPod> clusterPod ;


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

	// When both sets exist it copies into the current one, so a loaded collection keeps its
	// identity. A null on either side makes the field take the argument as it is. Passing the set
	// already held empties it, since clear runs first.
	public void setClusterPod(Set<K8sClusterPod> clusterPod) {
		if(this.clusterPod != null && clusterPod != null) {
			this.clusterPod.clear();
			this.clusterPod.addAll(clusterPod);
		}
		else
			this.clusterPod = clusterPod;
	}
	
	
	/*
	 * Adds a pod, creating clusterPod first if it is null
	 * */
	public boolean addClusterPod(K8sClusterPod pod) 
	{
		// Returns Set.add's result: false for the same pod object added twice, since K8sClusterPod
		// has no equals override, and false after a caught, printed exception.
		try
		{
			if(clusterPod == null)
			{
				clusterPod = new HashSet<>();
			}
			return clusterPod.add(pod);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return false;
	}
	
	// With a null set the NullPointerException is caught and printed, and nothing changes.
	public void removeClusterPod(K8sClusterPod pod) {

		try
		{
			clusterPod.remove(pod);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}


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
