/*
 * Serves the capability REST endpoints: it creates, saves, lists and deletes capabilities, builds
 * custom drop-down data and answers permission queries for a user. Each endpoint first takes the
 * product key or user name from the "cctx" request header when it is present. If
 * SAASUtil.isSAASNDEMode() is true, the endpoint forwards the same parameters to the matching path
 * under the static path prefix through SAASUtil.saasCall and returns that result without doing any
 * local work. Otherwise the create, save, list and delete endpoints check privileges through the
 * shared static ACLUtility and require DashboardServerStartup.accessControlList to be non-null.
 * They then build an ACLCapabilityHandler over a tier list, which fills the ACLStatusDTO that is
 * returned. The endpoints that return ACLStatusDTO report failures as status codes on the DTO
 * instead of throwing.
 */
package com.dorrerio.gui.server.acl.services;

import com.dorrerio.acl.dto.ACLCapabilityDTO;
import com.dorrerio.acl.dto.ACLStatusDTO;
import com.dorrerio.acl.logger.ACLLogger;
import com.dorrerio.acl.main.ACLCapabilityHandler;
import com.dorrerio.acl.main.ACLUserHandler;
import com.dorrerio.acl.main.AccessPrivileges;
import com.dorrerio.gui.server.acl.main.ACLUtility;
import com.dorrerio.gui.server.acl.main.AccessControlList;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.FeaturePermissionDTO;
import com.dorrerio.tsdb.adapter.TSDBAdapter;
import com.dorrerio.tsdb.dto.common.Duration;
import com.dorrerio.tsdb.dto.common.SubjectContext;
import com.dorrerio.tsdb.dto.data.Cctx;
import com.dorrerio.tsdb.dto.hierarchical.HierarchicalNodeDTO;
import com.dorrerio.tsdb.dto.hierarchical.HierarchicalRequestDTO;
import com.dorrerio.tsdb.dto.hierarchical.HierarchicalResponseDTO;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.JSONObject;

import pac1.Bean.FetchCctxFromHeader;
import pac1.Bean.SAASUtil;

@Path("/capability")
public class ACLCapabilityService {
  
  /**
   * The logger, aclUtility and path are static and shared by all requests, while requestContext is
   * injected by JAX-RS for each request and holds the incoming "cctx" header.
   */
  private static final Logger logger = LogManager.getLogger(ACLCapabilityService.class);
  private String className = "ACLCapabilityService";
  private static ACLUtility aclUtility=new ACLUtility();
  /**
   * Prefix for every forwarded SaaS call; each endpoint appends its own "capability/..." suffix to
   * it.
   */
  private static String path = "/DashboardServer/acl/";

  @Context
  HttpServletRequest requestContext;
  
  @GET
  @Path("/new")
  @Produces("application/json")
  public ACLStatusDTO createCapability(@QueryParam ("productKey")String productKey, @QueryParam("st") String st, @QueryParam("et") String et, @QueryParam("tr") String tr) {
    // This DTO is returned on every path that does not return early, with its status code set
    // either by the handler or by the catch block below.
    ACLStatusDTO capabilityStatusDTO = new ACLStatusDTO();
    
    try {
    	ACLLogger.log(20000,className, "createCapability", "method called.");

    	//get cctx
    	HashMap<String, String> header_cctx = FetchCctxFromHeader.getCCTX(requestContext.getHeader("cctx"));
    	// A header product key always overrides the productKey query parameter. The query value is
    	// kept only when the header yields no map.
    	if(header_cctx != null)
    		productKey = header_cctx.get("pk");


        // Forwarding happens before the privilege and ACL checks, so in this mode those checks are
        // not run locally.
        if (SAASUtil.isSAASNDEMode()) {
        	HashMap params = new HashMap();
        	params.put("productKey", productKey);
        	params.put("st", st);
        	params.put("et", et);
        	params.put("tr", tr);
        	return (ACLStatusDTO) SAASUtil.saasCall(path+"capability/new", "Get", params, null, ACLStatusDTO.class);
        } 
        
        // A failed privilege check returns null instead of a status DTO. JAX-RS sends that as an
        // empty response.
        if(!aclUtility.checkPrivileges(productKey))
        {
          return null;
        }
    	// Status 101 means the shared AccessControlList has not been loaded; no handler is created
    	// in that case.
    	if (DashboardServerStartup.accessControlList == null) {
    		ACLLogger.log(40000, className, "createCapability", "Getting ACL object null.So returning.");
    		capabilityStatusDTO.setStatusCode(101);
    		return capabilityStatusDTO;
    	}
    	
      // The tier list comes from the time-series store, not from the shared ACL. A missing or
      // non-numeric tr makes Integer.parseInt throw NumberFormatException, which the catch turns
      // into status 105.
      ArrayList<String> tierList = getHierarchicalComponentData(Integer.parseInt(tr), productKey);
		logger.debug("Tier List  = " + tierList);

    	// An empty tier list is only logged. The handler is still built with it and the capability
    	// is still created.
    	if (tierList == null || tierList.size() == 0) {
    		ACLLogger.log(30000, className, "createCapability", "Getting TierList null or size zero.");
    	}
    	ACLCapabilityHandler capabilityHandler = new ACLCapabilityHandler(tierList);
      capabilityHandler.createNewCapability(capabilityStatusDTO);
    } catch (Exception e) {
    	// Any failure while creating, including a failed parse of tr, is reported as status 105.
    	ACLLogger.log(40000, className, "createCapability", "Error in creating new capability.");
    	capabilityStatusDTO.setStatusCode(105);
    }
    
    return capabilityStatusDTO;   
  }

  /**
   * Sends a single-level hierarchical request (op type 9) covering the last ten minutes for the
   * product key. It returns the vector list of the first hierarchy node whose metadata is "Tier"
   * and whose list is non-null, or an empty list when the response has no such node.
   */
  private ArrayList<String>   getHierarchicalComponentData(int tr, String productKey)  {
    HierarchicalRequestDTO hierarchicalReqDTO;
    HierarchicalResponseDTO hierarchicalRespDTO = null;

    Cctx cctx = generateCCTX(productKey);
    Duration duration = generateDuration();
  
    hierarchicalReqDTO = new HierarchicalRequestDTO();
    hierarchicalReqDTO.setOpType((short) 9);
    hierarchicalReqDTO.setCctx(cctx);
    hierarchicalReqDTO.setDuration(duration);
    hierarchicalReqDTO.setTr(tr);
    hierarchicalReqDTO.setClientId("Default");
    hierarchicalReqDTO.setAppId("Default");
    hierarchicalReqDTO.setMgId(-1);
    hierarchicalReqDTO.setGlbMgId("NA");
    hierarchicalReqDTO.setLevels((byte) 1);
    hierarchicalReqDTO.setSubject(new SubjectContext());
    logger.debug(" Request for  hierarchicalReqDTO = " + new Gson().toJson(hierarchicalReqDTO));
    hierarchicalRespDTO = new HierarchicalResponseDTO();
    TSDBAdapter adapter = new TSDBAdapter();
    adapter.getHierarchicalDTO(hierarchicalReqDTO);
    hierarchicalRespDTO = adapter.getHierarchicalDTO(hierarchicalReqDTO);
    logger.debug(" response  for  hierarchicalReqDTO = " + new Gson().toJson(hierarchicalRespDTO));
    ArrayList<String> vectorList = new ArrayList<String>();
    if(hierarchicalRespDTO != null && hierarchicalRespDTO.getHierarchy() != null && hierarchicalRespDTO.getHierarchy().size() > 0) {
    		for(int i = 0; i<hierarchicalRespDTO.getHierarchy().size(); i++){
    			HierarchicalNodeDTO node = hierarchicalRespDTO.getHierarchy().get(i);
    			// A node with null metadata would make equals throw NullPointerException, which
    			// reaches createCapability's catch and becomes status 105.
    			if(node.getMetadata().equals("Tier")) {
    				if(node.getVectorList() != null) {
    					// The cast requires the node to hold an ArrayList at runtime; any other
    					// List type throws ClassCastException.
    					vectorList = (ArrayList<String>) node.getVectorList();
    					break;
    				}
    			}
    		}
    	}  
    return vectorList;
  }

  /**
   * Builds a live window ending now. For example, with et = 1,000,000 ms, st = 1,000,000 - 600,000
   * = 400,000 ms.
   */
  private Duration generateDuration() {
    Duration duration = new Duration();
    long et = System.currentTimeMillis();
    long st = et - 600000;// last 10 minutes
    duration.setEt(et);
    duration.setSt(st);
    duration.setPreset("LIVE1");
    duration.setViewBy(0);

    return duration;
  }

  /**
   * Only the product key varies; the product type and the cck value "Default" are fixed for every
   * request.
   */
  private Cctx generateCCTX(String productKey) {
    Cctx cctx = new Cctx();
        
    cctx.setPk(productKey);
    cctx.setProdType("NetDiagnostics");
    cctx.setCck("Default");

    return cctx;
  }

  @POST
  @Path("/save")
  @Produces("application/json")
  @Consumes("application/json")
  public ACLStatusDTO saveCapability(ArrayList<ACLCapabilityDTO> capabilityDTOList, @QueryParam ("productKey")String productKey) {
    
    // Checks run in this order: forward, privileges, an empty or null list (102), a missing ACL
    // (101). Only then is the list saved, and any exception becomes 103.
    ACLStatusDTO capabilityStatusDTO = new ACLStatusDTO();
    
    try { 
    	ACLLogger.log(20000, className, "saveCapability", "method called.");

    	//get cctx
    	HashMap<String, String> header_cctx = FetchCctxFromHeader.getCCTX(requestContext.getHeader("cctx"));
    	if(header_cctx != null)
    		productKey = header_cctx.get("pk");


        if (SAASUtil.isSAASNDEMode()) {
        	HashMap params = new HashMap();
        	params.put("productKey", productKey);
        	return (ACLStatusDTO) SAASUtil.saasCall(path + "capability/save", "post", params, capabilityDTOList, ACLStatusDTO.class);
        	
        } 
        if(!aclUtility.checkPrivileges(productKey))
        {
          return null;
        }
        if (capabilityDTOList == null || capabilityDTOList.size() == 0) {
    		ACLLogger.log(30000,className, "saveCapability", "Getting capability list empty or null.");
    		capabilityStatusDTO.setStatusCode(102);
    		return capabilityStatusDTO;
    	}
	    
    	AccessControlList accessControlList = DashboardServerStartup.accessControlList;

    	if (accessControlList == null) {
    		ACLLogger.log(40000, className, "saveCapability", "Getting ACL object null.So returning.");
    		capabilityStatusDTO.setStatusCode(101);
    		return capabilityStatusDTO;
    	}

    	// Unlike createCapability, the tier list here comes from the shared ACL's topology rather
    	// than from a time-series query.
    	ArrayList<String> tierList = accessControlList.getTopologyTierList();

    	if (tierList == null || tierList.size() == 0) {
    		ACLLogger.log(30000, className, "saveCapability", "Getting TierList null or size zero.");
    	}
      
      ACLCapabilityHandler capabilityHandler = new ACLCapabilityHandler(tierList);
      capabilityHandler.saveCapability(capabilityDTOList, capabilityStatusDTO);
      
      String[] arr = productKey.split(":");
      
      // Privileges are re-synced only after the handler has saved, so the changed capabilities
      // take effect. If saveCapability throws, this step is skipped.
      accessControlList.updateAndSyncPrivileges();
      
    } catch (Exception e) {
    	ACLLogger.log(40000, className, "saveCapability", "Exception :-", e);
    	capabilityStatusDTO.setStatusCode(103);
    }
    return capabilityStatusDTO;   
  }
  
  @GET
  @Path("/getAll")
  @Produces("application/json")
  public ACLStatusDTO getAllCapabilities(@QueryParam ("productKey")String productKey) {
	  
    ACLLogger.log(10000,className, "getAllCapabilities", "method called.");
    ACLStatusDTO capabilityStatusDTO = new ACLStatusDTO();

    try {

    	//get cctx
    	HashMap<String, String> header_cctx = FetchCctxFromHeader.getCCTX(requestContext.getHeader("cctx"));
    	if(header_cctx != null)
    		productKey = header_cctx.get("pk");


        // No parameters are sent with this call, so the forwarded request does not carry the
        // product key.
        if (SAASUtil.isSAASNDEMode()) {
        	HashMap params = new HashMap();
        	return (ACLStatusDTO) SAASUtil.saasCall(path+"capability/getAll", "get", params, null, ACLStatusDTO.class);
        	
        } 
        if(!aclUtility.checkPrivileges(productKey))
        {
          return null;
        }

    	AccessControlList accessControlList = DashboardServerStartup.accessControlList;

    	if (accessControlList == null) {
    		ACLLogger.log(40000, className, "getAllCapabilities", "Getting ACL object null.So returning.");
    		capabilityStatusDTO.setStatusCode(101);
    		return capabilityStatusDTO;
    	}

    	ArrayList<String> tierList = accessControlList.getTopologyTierList();

    	if (tierList == null || tierList.size() == 0) {
    		ACLLogger.log(30000, className, "saveCapability", "Getting TierList null or size zero.");
    	}
	    
      // The handler writes the full capability list into the DTO. Any exception is reported as
      // status 104.
      ACLCapabilityHandler aCLCapabilityHandler = new ACLCapabilityHandler(tierList);
      aCLCapabilityHandler.getAllCapabilities(capabilityStatusDTO);
    } catch (Exception e) {
      ACLLogger.log(40000, className, "saveCapability", "Exception :-", e);
      capabilityStatusDTO.setStatusCode(104);
    }
    return capabilityStatusDTO;
  }
  
  
  @GET
  @Path("/getCapabilityByUser")
  @Produces("application/json")
  public ACLStatusDTO getCapabilitiesForUser(@QueryParam ("userName") String userName, @QueryParam ("productKey")String productKey) {
    // This endpoint does no SaaS forwarding and no privilege check. Its status DTO is replaced by
    // the one the handler returns.
    ACLStatusDTO capabilityStatusDTO = new ACLStatusDTO();
    new ArrayList<ACLCapabilityDTO>();
    try 
    {
    	//get cctx
    	HashMap<String, String> header_cctx = FetchCctxFromHeader.getCCTX(requestContext.getHeader("cctx"));
    	if(header_cctx != null) {
    		productKey = header_cctx.get("pk");
    	}

      // An empty userName falls back to the header's "u" entry. If the header is also missing,
      // header_cctx is null, the get throws, and the catch sets status 101.
      if (userName == null || userName.isEmpty()) {
        userName = header_cctx.get("u");
      }

      Set<ACLCapabilityDTO > capabilities = ACLUserHandler.getCapaBilitiesObj(userName);
    	// An empty tier list is enough here, because the handler only converts the user's
    	// capability set into a status DTO.
    	ACLCapabilityHandler aCLCapabilityHandler = new ACLCapabilityHandler(new ArrayList<String>());
    	capabilityStatusDTO = aCLCapabilityHandler.getCapabilitiesByUser(capabilities);
    }
    catch(Exception e)
    {
      ACLLogger.log(40000, className, "getCapabilityByUser", "Exception in Getting List Of Capabilities", e);
      capabilityStatusDTO.setStatusCode(101);
    }
    return capabilityStatusDTO;
  }

  
  @GET
  @Path("/delete")
  @Produces("application/json")
  public ACLStatusDTO deleteCapability(@QueryParam ("id") int id, @QueryParam ("productKey")String productKey) {
	  
    // The delete path follows the same check order as save. Any exception is reported as status
    // 106.
    ACLStatusDTO capabilityStatusDTO = new ACLStatusDTO();
    
    ACLLogger.log(10000, className,"deleteCapability", "method called.");

    try {

		//get cctx
		HashMap<String, String> header_cctx = FetchCctxFromHeader.getCCTX(requestContext.getHeader("cctx"));
		if(header_cctx != null)
			productKey = header_cctx.get("pk");


        if (SAASUtil.isSAASNDEMode()) {
        	HashMap params = new HashMap();
        	params.put("id", id);
        	params.put("productKey", productKey);
        	return (ACLStatusDTO) SAASUtil.saasCall(path + "capability/delete", "get", params, null, ACLStatusDTO.class);
        	
        } 
        if(!aclUtility.checkPrivileges(productKey))
        {
          return null;
        }

		AccessControlList accessControlList = DashboardServerStartup.accessControlList;

		if (accessControlList == null) {
			ACLLogger.log(40000, className, "deleteCapability", "Getting ACL object null.So returning.");
			capabilityStatusDTO.setStatusCode(101);
			return capabilityStatusDTO;
		}

		// This tier list is read from a newly constructed AccessControlList, while the delete
		// itself and the later sync use the shared instance.
		ArrayList<String> tierList = new AccessControlList().getTopologyTierList();

		if (tierList == null || tierList.size() == 0) {
			ACLLogger.log(30000, className, "deleteCapability", "Getting TierList null or size zero.");
		}

	    ACLCapabilityHandler capabilityHandler = new ACLCapabilityHandler(tierList);
	    capabilityHandler.deleteCapability(id, capabilityStatusDTO);
	    // Re-syncs privileges after the delete so the removed capability stops granting access.
	    accessControlList.updateAndSyncPrivileges();
	    String[] arr = productKey.split(":");
    } catch (Exception e) {
      ACLLogger.log(40000, className, "deleteCapability", "Exception :-", e);
      capabilityStatusDTO.setStatusCode(106);
    }
    return capabilityStatusDTO;   
  }

  @GET
  @Path("/custom")
  @Produces("application/json")
  public ACLStatusDTO getCustomDropDownData(@QueryParam ("level") String level, @QueryParam ("path") String path) {
	  
    ACLStatusDTO capabilityStatusDTO = new ACLStatusDTO();
    
    ACLLogger.log(10000, className,"getCustomDropDownData", "method called." + "level =" + level + ", path =" + path);

    try {
      if (SAASUtil.isSAASNDEMode()) {
				HashMap params = new HashMap();
				params.put("level", level);
				params.put("path", path);
				return (ACLStatusDTO) SAASUtil.saasCall(ACLCapabilityService.path + "capability/custom", "get", params,
						null, ACLStatusDTO.class);

      } 
      
      // No privilege check is made here. The shared ACL is only tested for presence, and the tier
      // list comes from a new AccessControlList.
      if (DashboardServerStartup.accessControlList == null) {
				ACLLogger.log(40000, className, "getCustomDropDownData", "Getting ACL object null.So returning.");
				capabilityStatusDTO.setStatusCode(101);
				return capabilityStatusDTO;
      }
  		ArrayList<String> tierList = new AccessControlList().getTopologyTierList();

  		if (tierList == null || tierList.size() == 0) {
  			ACLLogger.log(30000, className, "getCustomDropDownData", "Getting TierList null or size zero.");
  		}

 	    ACLCapabilityHandler capabilityHandler = new ACLCapabilityHandler(tierList);
      // The handler's drop-down data for the given level and path becomes the DTO's data. Any
      // exception becomes status 107.
      capabilityStatusDTO.setData(capabilityHandler.getCustomDropDownData(level, path));
      
    } catch (Exception e) {
      ACLLogger.log(40000, className, "deleteCapability", "Exception :-", e);
      capabilityStatusDTO.setStatusCode(107);
    }
    return capabilityStatusDTO;   
  }
  
  @GET
  @Path("/perm")
  @Produces("application/json")
  public ACLStatusDTO getPerm(@QueryParam ("userName") String userName, @QueryParam ("component") String component,
		  @QueryParam ("feature") String feature, @QueryParam ("checkForProject") boolean checkForProject) {
	  
    // The user name is resolved from the header before the SaaS check, so the forwarded request
    // carries the resolved name. A missing checkForProject parameter binds as false.
    ACLStatusDTO capabilityStatusDTO = new ACLStatusDTO();
    
    try {
      if (userName == null || userName.isEmpty()) {
        HashMap<String, String> header_cctx = FetchCctxFromHeader.getCCTX(requestContext.getHeader("cctx"));
        userName = header_cctx.get("u");
      }
    	if (SAASUtil.isSAASNDEMode()) {
    		HashMap params = new HashMap();
    		params.put("userName", userName);
    		params.put("component", component);
    		params.put("feature", feature);
			params.put("checkForProject", checkForProject);
    		return (ACLStatusDTO) SAASUtil.saasCall(path + "capability/perm", "get", params, null, ACLStatusDTO.class);
    		
    	} 
    	// A new AccessPrivileges is built for the user on each call rather than read from the
    	// shared ACL. Any exception becomes status 101.
    	capabilityStatusDTO.setData(new AccessPrivileges(userName).getPrivileges(checkForProject, component, feature));
    } catch (Exception e) {
    	e.printStackTrace();
    	capabilityStatusDTO.setStatusCode(101);
    }
    return capabilityStatusDTO;   
  }


  @GET
  @Path("/tierPerm")
  @Produces("application/json")
  public HashMap<String, Integer> getTierPerm(@QueryParam ("userName") String userName, @QueryParam ("component") String component,
                                           @QueryParam ("feature") String feature) {
	  // On any exception the method returns this map as it stands: empty if nothing was added, or
	  // partly filled if the loop below stopped midway.
	  HashMap<String, Integer> capabilityMap = new HashMap<>();
	  
		try {
			if (userName == null || userName.isEmpty()) {
				HashMap<String, String> header_cctx = FetchCctxFromHeader.getCCTX(requestContext.getHeader("cctx"));
				userName = header_cctx.get("u");
			}
			
			if (SAASUtil.isSAASNDEMode()) {
				HashMap params = new HashMap();
				params.put("userName", userName);
				params.put("component", component);
				params.put("feature", feature);
				JSONObject jobj = new JSONObject((String) SAASUtil.saasCall(path + "capability/tierPerm", "get", params,
						null, String.class));
				// The remote result arrives as a JSON string. Each value is cast to Integer, so a
				// non-integer value throws ClassCastException, which the catch then handles.
				Iterator<String> it = jobj.keys();
				while (it.hasNext()) {
					String key = it.next();
					capabilityMap.put(key, (Integer) jobj.get(key));
				}
			} else {
				// Locally, the map comes from the user's privileges in the shared ACL and replaces
				// the empty map created above.
				capabilityMap = DashboardServerStartup.accessControlList.getAccessPrivilegesForUser(userName)
						.getPrivileges(component, feature);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return capabilityMap;
	}
  
  @GET
  @Path("/featurePerm")
  @Produces("application/json")
  public int getFeaturePerm(@QueryParam ("userName") String userName, @QueryParam ("component") String component,
                                           @QueryParam ("feature") String feature) {
	  
    // In SaaS mode the remote result is a string parsed as an int. Locally, the result is the
    // feature accessibility from the shared ACL for this user.
    try {
    	if (userName == null || userName.isEmpty()) {
          HashMap<String, String> header_cctx = FetchCctxFromHeader.getCCTX(requestContext.getHeader("cctx"));
          userName = header_cctx.get("u");
        }

    	if (SAASUtil.isSAASNDEMode()) {
    		HashMap params = new HashMap();
    		params.put("userName", userName);
    		params.put("component", component);
    		params.put("feature", feature);
    		return  Integer.parseInt((String) SAASUtil.saasCall(path + "capability/featurePerm", "get", params, null, String.class));
    		
    	} else { 
    		return DashboardServerStartup.accessControlList.getAccessPrivilegesForUser(userName).getFeatureAccessibility(component, feature);
    	}
    } catch (Exception e) {
    	e.printStackTrace();
    }
    // Any exception, such as a non-numeric remote reply or a missing header, makes the method
    // return 6.
    return 6;   
      
  }
  
  /**
   * Returns the feature permissions of the user for the given component,
   * for all its features when feature is "ALL".
   */
  @GET
  @Path("/getCapabilities")
  @Produces("application/json")
  public HashMap<String, Object> getCapabilities(@QueryParam ("userName") String userName, @QueryParam ("component") String component,
                                           @QueryParam ("feature") String feature) {
	  
    // Any exception, including a null feature reaching equalsIgnoreCase, makes this method return
    // null instead of a map.
    try {
      if (userName == null || userName.isEmpty()) {
        HashMap<String, String> header_cctx = FetchCctxFromHeader.getCCTX(requestContext.getHeader("cctx"));
        userName = header_cctx.get("u");
      }
     
      // The result is keyed by component. In SaaS mode, the remote JSON values are copied under
      // their own keys without conversion.
      HashMap<String, Object> featureMap = new HashMap<String, Object>();
      
    	if (SAASUtil.isSAASNDEMode()) {
    		HashMap params = new HashMap();
    		params.put("userName", userName);
    		params.put("component", component);
    		params.put("feature", feature);
    		JSONObject jobj =  new JSONObject((String) SAASUtil.saasCall(path + "capability/getCapabilities", "get", params, null, String.class));
    		Iterator<String> it = jobj.keys();
    		while (it.hasNext()) {
    			String key = it.next();
    			featureMap.put(key, jobj.get(key));
    		}
    	} else { 
				AccessPrivileges accessPrivileges = DashboardServerStartup.accessControlList
						.getAccessPrivilegesForUser(userName);
				ArrayList<FeaturePermissionDTO> featureList = new ArrayList<FeaturePermissionDTO>();
				ArrayList<String> tmp = accessPrivileges.getFeaturesListByComponent(component);
				int featurePermission;
				FeaturePermissionDTO featurePermissionDTO;
				// "ALL", matched in any letter case, expands to every feature listed for the
				// component. For component X with features a and b, the result is {X: [{a,
				// permission of a}, {b, permission of b}]}.
				if (feature.equalsIgnoreCase("ALL")) {
					for (int i = 0; i < tmp.size(); i++) {
						String currentFeature = tmp.get(i);
						featurePermission = accessPrivileges.getFeatureAccessibility(component, currentFeature);
						featurePermissionDTO = new FeaturePermissionDTO();
						featurePermissionDTO.setFeature(currentFeature);
						featurePermissionDTO.setPermission(featurePermission);
						featureList.add(featurePermissionDTO);
					}
					featureMap.put(component, featureList);
				} else {
					// Any other feature name yields a one-entry list under the component key,
					// holding that feature's permission.
					featurePermission = accessPrivileges.getFeatureAccessibility(component, feature);
					featurePermissionDTO = new FeaturePermissionDTO();
					featurePermissionDTO.setFeature(feature);
					featurePermissionDTO.setPermission(featurePermission);
					featureList.add(featurePermissionDTO);
					featureMap.put(component, featureList);
				}
    	}
      return featureMap;
         
    } catch (Exception e) {
    	e.printStackTrace();
    }
    return null;   
      
  }

}
