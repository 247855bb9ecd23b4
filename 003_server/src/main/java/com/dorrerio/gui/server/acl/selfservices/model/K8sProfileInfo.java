/*
 * JPA entity for a named, typed profile whose settings sit in one text column, referenced by
 * K8sCluster through three one-to-one links; equality and hashing compare all four fields, the
 * generated id included.
 */
package com.dorrerio.gui.server.acl.selfservices.model;

import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

@Entity
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE,region ="acl")
@Table (name = "k8s_profile_info", uniqueConstraints = @UniqueConstraint(columnNames = "k8s_profile_id"))
public class K8sProfileInfo {
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "k8s_profile_id", unique = true, nullable = false)
	private int k8sProfileId;
	@Column(name = "profile_type")
	private String profileType;
	@Column(name = "profile_name")
	private String profileName;
	
	// Kept as one string; this class neither parses nor checks it.
	@Column(name = "json_props")
	private String jsonProperty;
	
	public String getJsonProperty() {
		return jsonProperty;
	}

	public void setJsonProperty(String jsonProperty) {
		this.jsonProperty = jsonProperty;
	}

	public int getK8sProfileId() {
		return k8sProfileId;
	}

	public void setK8sProfileId(int k8sProfileId) {
		this.k8sProfileId = k8sProfileId;
	}

	public String getProfileType() {
		return profileType;
	}

	public void setProfileType(String profileType) {
		this.profileType = profileType;
	}

	public String getProfileName() {
		return profileName;
	}

	public void setProfileName(String profileName) {
		this.profileName = profileName;
	}
	
	// The hash covers every field, so it changes when saving replaces the id 0 with the generated
	// one, or when any setter runs. An instance held in a HashSet or as a HashMap key across such
	// a change is no longer found.
	@Override
	public int hashCode() 
	{
		return Objects.hash(jsonProperty, k8sProfileId, profileName, profileType);
	}
	
	// The classes must match exactly, so a subclass instance never equals this one even with equal
	// fields.
	@Override
	public boolean equals(Object obj) 
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		K8sProfileInfo other = (K8sProfileInfo) obj;
		return Objects.equals(jsonProperty, other.jsonProperty) && k8sProfileId == other.k8sProfileId
				&& Objects.equals(profileName, other.profileName)
				&& Objects.equals(profileType, other.profileType);
	} 
}
