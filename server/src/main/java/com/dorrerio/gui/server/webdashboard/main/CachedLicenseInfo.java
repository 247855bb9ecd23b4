package com.dorrerio.gui.server.webdashboard.main;

import com.license.licenseClient.dto.Parameter;
import com.license.licenseClient.dto.Service;
import com.license.licenseClient.services.SummaryDetails;

import java.util.List;

import pac1.Bean.SAASConfig;

/**
 * Caches the active services and reloads them lazily on read once they are older than the
 * configured interval.
 */
public class CachedLicenseInfo {
	private List<Service> serviceSubscriptions;
	private long lastUpdatedTime;

	// Public constructor to allow instantiation
	public CachedLicenseInfo() {
		// Initialize the cache when an object is created
		updateServiceSubscriptions();
	}

	// Update the cache data
	public synchronized void updateServiceSubscriptions() {
		// On failure the previous list and timestamp stay. If the first load fails, the list stays
		// null and the time stays 0.
		try {
			SummaryDetails summaryDetails = new SummaryDetails();
			serviceSubscriptions = summaryDetails.getActiveServices();
			lastUpdatedTime = System.currentTimeMillis();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Check if the cache needs updating
	public boolean needsUpdate() {
		long licenseCroneTime = SAASConfig.getServiceCroneTime();
		long timeDifference = System.currentTimeMillis() - lastUpdatedTime;
		// Both sides are milliseconds. With 300000, a read more than five minutes after the last
		// load triggers a refresh.
		return timeDifference > licenseCroneTime;
	}

	// Refresh the cache if needed
	public void refreshIfNeeded() {
		// This check is not synchronized, so two threads can both refresh. Their updates run one
		// after the other.
		if (needsUpdate()) {
			updateServiceSubscriptions();
		}
	}

	// Get service subscriptions
	public List<Service> getServiceSubscriptions() {
		refreshIfNeeded(); // Ensure data is up to date before returning
		return serviceSubscriptions;
	}

	public long getLastUpdatedTime() {
		return lastUpdatedTime;
	}

	// Returns the first service with the given name that has the given parameter
	public Service getServiceInfo(String serviceName, String paramName) {
		// Reads the cached list without refreshing it first.
		for (Service service : serviceSubscriptions) {
			if (service.getName().equalsIgnoreCase(serviceName)) {
				for (Parameter param : (List<Parameter>) (List) service.getParameters()) {
					if (param.getName().equalsIgnoreCase(paramName)) {
						return service;
					}
				}
			}
		}
		return null;
	}

	public short getServiceSubscriptionType(String serviceName, String paramName) {
		// A matching service must exist, because the lookup result is dereferenced directly.
		return getServiceInfo(serviceName, paramName).getSubscriptionType();
	}

	@Override
	public String toString() {
		return "CachedLicenseInfo{" + "serviceSubscriptions=" + serviceSubscriptions + ", lastUpdatedTime="
				+ lastUpdatedTime + '}';
	}
}
