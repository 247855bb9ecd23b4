/*
 * Declares the JAX-RS application rooted at /syncPoint and lists the classes it serves: the ACL
 * request filter, the GZIP writer interceptor and the SyncPointService resource, which the runtime
 * reads from getClasses.
 */
package com.dorrerio.gui.server.syncPoint.service;

import com.dorrerio.gui.server.webdashboard.services.interceptors.GZIPWriterInterceptor;

import java.util.HashSet;
import java.util.Set;

import javax.ws.rs.ApplicationPath;
import javax.ws.rs.core.Application;

import pac1.Bean.acl.main.ACLContainerRequestFilter;

/**
 * Every resource path in the registered classes is resolved beneath this base path.
 */
@ApplicationPath("/syncPoint")
public class ApplicationConfig extends Application {
 @Override
        public Set<Class<?>> getClasses() {
            final Set<Class<?>> classes = new HashSet<Class<?>>();

            // register resources and features
            addRestResourceClasses(classes);

            return classes;
        }


    /**
     * Registers the request filter, the GZIP interceptor and the sync point resource.
     */
    private void addRestResourceClasses(Set<Class<?>> resources) {
    	resources.add(ACLContainerRequestFilter.class);
        resources.add(GZIPWriterInterceptor.class); 
        resources.add(SyncPointService.class);
    }
}
