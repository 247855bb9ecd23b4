package com.dorrerio.gui.server.generator.service;

import com.dorrerio.gui.server.webdashboard.services.interceptors.GZIPWriterInterceptor;

import java.util.HashSet;
import java.util.Set;

import javax.ws.rs.ApplicationPath;
import javax.ws.rs.core.Application;

import pac1.Bean.acl.main.ACLContainerRequestFilter;

//This classes is used to configure the rest classes for rest Api
@ApplicationPath("/Dorrerio")
public class ApplicationConfig extends Application
{
    /**
     * JAX-RS reads this set to find the resources and providers served under /Dorrerio. A class
     * that is not added here is not picked up by this application.
     */
    @Override
    public Set<Class<?>> getClasses()
    {
        Set<Class<?>> resources = new HashSet<Class<?>>();
        addRestResourceClasses(resources);
        return resources;
    }

    /**
     * Adds all classes the rest application should consider
     * @param resources set receiving the classes
     */
    private void addRestResourceClasses(Set<Class<?>> resources)
    {
        // The ACL filter and the GZIP interceptor are registered the same way as the services, so
        // both apply within this application.
        resources.add(ACLContainerRequestFilter.class);
        resources.add(GZIPWriterInterceptor.class);
        
        resources.add(GeneratorService.class);
        resources.add(GeneratorCurdService.class);
        resources.add(AccountSummaryService.class);
        
    }
}
