package com.dorrerio.gui.server.acl.services;

import com.dorrerio.gui.server.acl.selfservices.controller.SelfServiceController;
import java.util.HashSet;
import java.util.Set;

import javax.ws.rs.ApplicationPath;
import javax.ws.rs.core.Application;

import pac1.Bean.acl.main.ACLContainerRequestFilter;

//JAX-RS application serving the ACL REST requests under /acl
@ApplicationPath("/acl")
public class ACLApplicationConfig extends Application {

  // returns the REST classes provided by this application
  @Override
  public Set<Class<?>> getClasses() {
    Set<Class<?>> restClasses = new HashSet<Class<?>>();
    // adding all the available REST services
    addRestResourceClasses(restClasses);
    return restClasses;
  }

  private void addRestResourceClasses(Set<Class<?>> restClasses) {
    restClasses.add(ACLCapabilityService.class);
    restClasses.add(ACLUserService.class);
    restClasses.add(ACLGroupService.class);		
    restClasses.add(EnterpriseNodeService.class);
    restClasses.add(LDAPSettingService.class);
    
    restClasses.add(CommonServices.class);
    restClasses.add(ACLContainerRequestFilter.class);
    restClasses.add(AuditLogService.class); 
    restClasses.add(SelfServiceController.class);
          
  }
}
