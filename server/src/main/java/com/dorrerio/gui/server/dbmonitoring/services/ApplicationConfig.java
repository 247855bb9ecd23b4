/*
 * Registers the JAX-RS classes served under the /dbMonitoring base path: GZIPWriterInterceptor,
 * ACLContainerRequestFilter and the monitoring resource classes such as BlockStats, DatabaseStats
 * and HighAvailability. getClasses builds a new set on every call and hands it to
 * addRestResourceClasses to fill, so a new endpoint class is exposed by adding one line there.
 */
package com.dorrerio.gui.server.dbmonitoring.services;

import com.dorrerio.gui.server.webdashboard.services.interceptors.GZIPWriterInterceptor;

import java.util.HashSet;
import java.util.Set;

import javax.ws.rs.ApplicationPath;
import javax.ws.rs.core.Application;

import pac1.Bean.acl.main.ACLContainerRequestFilter;

/**
 * This is a place where JAX-RS classes are configured and initialized.
 * 
 */


@ApplicationPath("/dbMonitoring")
public class ApplicationConfig extends Application {

	@Override
	public Set<Class<?>> getClasses() {
		// A HashSet collapses duplicate entries and keeps no order, so the order of registration
		// below carries no meaning.
		final Set<Class<?>> resources = new HashSet<Class<?>>();
		addRestResourceClasses(resources);
		return resources;
	}

	private void addRestResourceClasses(Set<Class<?>> resources) {
		// Because the returned set is non-empty, the runtime uses this list instead of scanning,
		// so a @Path class left out here is not served by this application.
		resources.add(GZIPWriterInterceptor.class);
		resources.add(com.dorrerio.gui.server.dbmonitoring.services.BlockStats.class);
		resources.add(ACLContainerRequestFilter.class);
		resources.add(com.dorrerio.gui.server.dbmonitoring.services.ConfigurationStats.class);
		resources.add(com.dorrerio.gui.server.dbmonitoring.services.CustomQuery.class);
		resources.add(com.dorrerio.gui.server.dbmonitoring.services.DatabaseStats.class);
		resources.add(com.dorrerio.gui.server.dbmonitoring.services.DBActivity.class);
		resources.add(com.dorrerio.gui.server.dbmonitoring.services.DBQueryStats.class);
		resources.add(com.dorrerio.gui.server.dbmonitoring.services.HighAvailability.class);
		resources.add(com.dorrerio.gui.server.dbmonitoring.services.ServerStats.class);
		resources.add(com.dorrerio.gui.server.dbmonitoring.services.SessionStats.class);
		resources.add(com.dorrerio.gui.server.dbmonitoring.services.SupportServices.class);
		resources.add(com.dorrerio.gui.server.dbmonitoring.services.TempDBStats.class);
		resources.add(com.dorrerio.gui.server.dbmonitoring.services.WaitStats.class);
	}

}
