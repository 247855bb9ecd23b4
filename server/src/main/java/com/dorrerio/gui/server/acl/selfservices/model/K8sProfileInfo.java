/*
 * Maps one row of k8s_profile_info, holding a profile type, a name and a json_props string of up
 * to 2000 characters, and caches it in the acl READ_WRITE region. Equality and hashing use all
 * four fields, including the generated id.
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

@Cache(usage = CacheConcurrencyStrategy.READ_WRITE, region = "acl")
@Entity
@Table(name="k8s_profile_info", uniqueConstraints={
@UniqueConstraint(columnNames = { "k8s_profile_id" }) })
public class K8sProfileInfo {

	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "k8s_profile_id", unique = true, nullable = false)
	private int k8sProfileId;
	
	@Column(name="profile_type")
	private String profileType;
	
	@Column(name="profile_name")
	private String profileName;
	
	@Column(name = "json_props", length = 2000)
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

	// k8sProfileId is part of the hash and stays 0 until persist assigns it, so a new instance's
	// hash changes on save; it should not sit in a hash set across that step.
	@Override
	public int hashCode() {
		return Objects.hash(jsonProperty, k8sProfileId, profileName, profileType);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// An exact class match is required, so a subclass instance never compares equal, even with
		// the same field values.
		if (getClass() != obj.getClass())
			return false;
		K8sProfileInfo other = (K8sProfileInfo) obj;
		// Two unsaved profiles with the same type, name and json text compare equal, because both
		// ids are still 0.
		return Objects.equals(jsonProperty, other.jsonProperty) && k8sProfileId == other.k8sProfileId
				&& Objects.equals(profileName, other.profileName) && Objects.equals(profileType, other.profileType);
	}
}
