package com.dorrerio.gui.server.webdashboard.dto;

/**
 * Pairs a feature name with an integer permission value.
 */
public class FeaturePermissionDTO {

	/** The feature. */
	private String feature;
	
	/** The permission. */
	private int permission;

	/**
	 * Gets the feature.
	 * 
	 * @return the feature
	 */
	public String getFeature() {
		return feature;
	}

	/**
	 * Sets the feature.
	 * 
	 * @param feature
	 *            the feature to set
	 */
	public void setFeature(String feature) {
		this.feature = feature;
	}

	/**
	 * Gets the permission.
	 * 
	 * @return the permission
	 */
	public int getPermission() {
		return permission;
	}

	/**
	 * Sets the permission.
	 * 
	 * @param permission
	 *            the permission to set
	 */
	public void setPermission(int permission) {
		this.permission = permission;
	}
	 
}
