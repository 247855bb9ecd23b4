/*
 * Registers a JAX-RS application under the /v2/netHavoc path and names the classes that belong to
 * it: an ACL request filter, a GZIP writer interceptor and two data service resources.
 */
package com.dorrerio.gui.server.nethavoc.service;

import com.dorrerio.gui.server.webdashboard.services.interceptors.GZIPWriterInterceptor;

import java.util.HashSet;
import java.util.Set;

import javax.ws.rs.ApplicationPath;
import javax.ws.rs.core.Application;

import pac1.Bean.acl.main.ACLContainerRequestFilter;

@ApplicationPath("/v2/netHavoc") 
public class ApplicationConfig extends Application {

    @Override
    public Set<Class<?>> getClasses() {
        // Builds a new set on every call, so each time the runtime asks it gets a fresh
        // collection.
        Set<Class<?>> resources = new HashSet<>();
        addRestResourceClasses(resources);
        return resources;
    }

    private void addRestResourceClasses(Set<Class<?>> resources) {
        resources.add(ACLContainerRequestFilter.class);
        resources.add(GZIPWriterInterceptor.class);
        resources.add(NethavocDataService.class);
        resources.add(NHScenarioDataService.class);
    }
}
