/*
 * Declares the JAX-RS application under the /tsSuite path and gives the runtime the classes to
 * load for it.
 */
package com.dorrerio.gui.server.testsuite.services;

import java.util.HashSet;
import java.util.Set;

import javax.ws.rs.ApplicationPath;
import javax.ws.rs.core.Application;

import pac1.Bean.acl.main.ACLContainerRequestFilter;

@ApplicationPath("/tsSuite")
public class ApplicationConfig extends Application {

    @Override
    public Set<Class<?>> getClasses() {
        // A new set is built on each call, so callers cannot share or change one stored set.
        final Set<Class<?>> classes = new HashSet<Class<?>>();
        // register root resource
        addRestResourceClasses(classes);
        return classes;
    }

    private void addRestResourceClasses(Set<Class<?>> resources) {
        // The ACL request filter class goes into the same set as the two resource classes.
        resources.add(ACLContainerRequestFilter.class);
        resources.add(TestSuiteTestCaseService.class);
        resources.add(CheckProfileRules.class);
    }
}
