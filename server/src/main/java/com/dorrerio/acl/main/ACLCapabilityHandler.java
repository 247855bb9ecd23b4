/*
 * Manages the capabilities of the access control. Capabilities are stored as ACLCapability
 * entities and handed to the UI as ACLCapabilityDTO. The writing methods run begin, session work,
 * then commit, with rollback on failure and close in finally, and report the outcome through the
 * status code of the ACLStatusDTO they are given. The tier list passed to the constructor feeds
 * the tree rows of new capability templates and the "tier" drop down.
 */
package com.dorrerio.acl.main;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import com.dorrerio.acl.dao.AclDAO;
import com.dorrerio.acl.dto.ACLCapabilityDTO;
import com.dorrerio.acl.dto.ACLStatusDTO;
import com.dorrerio.acl.logger.ACLLogger;
import com.dorrerio.acl.model.ACLCapability;
import com.dorrerio.acl.model.ACLGroup;
import com.dorrerio.acl.model.DefaultComponents;
import com.dorrerio.acl.queries.ACLQueries;
import com.google.gson.Gson;

/**
 * Creates, saves, lists and deletes capabilities. Status codes: 0 done, 102 nothing to save,
 * 103 not saved, 104 not read, 106 not deleted.
 */
public class ACLCapabilityHandler extends AclDAO
{
  private static final String className = "ACLCapabilityHandler";
  /**
   * Tier names of the topology. A null list is replaced by an empty one, so the template builder
   * and the drop down can loop over it without a null check.
   */
  private ArrayList<String> tierList;

  public ACLCapabilityHandler(ArrayList<String> tierList)
  {
    this.tierList = tierList == null ? new ArrayList<String>() : tierList;
  }

  /** The capability as the UI gets it. */
  public static ACLCapabilityDTO toDTO(ACLCapability capability)
  {
    ACLCapabilityDTO dto = new ACLCapabilityDTO();
    dto.setCapabilityID(capability.getCapabilityId());
    dto.setCapabilityName(capability.getCapabilityName());
    dto.setCapabilityDesc(capability.getCapabilityDesc());
    dto.setCapabilityType(capability.getCapabilityType());
    dto.setPermissionType(capability.getPermissionType());
    HashMap<String, ArrayList<HashMap<String, Object>>> permissions = new HashMap<String, ArrayList<HashMap<String, Object>>>();
    // The rows come from AccessPrivileges.getPermissionRows rather than from the stored JSON
    // directly. They sit under the same key that saveCapability reads back.
    permissions.put(AccessPrivileges.TABLE_DATA, AccessPrivileges.getPermissionRows(capability));
    dto.setPermissions(permissions);
    return dto;
  }

  /**
   * Every row built here covers all sub-elements. The permission is the number given, 0 in the
   * templates.
   */
  private static HashMap<String, Object> row(String component, String feature, String element, int permission)
  {
    HashMap<String, Object> row = new HashMap<String, Object>();
    row.put("component", component);
    row.put("feature", feature);
    row.put("element", element);
    row.put("subElement", AccessPrivileges.ALL);
    row.put("permission", permission);
    return row;
  }

  /** Creates the "Admin" capability (every permission) when it does not exist. */
  public void checkAndCreateSystemCapability()
  {
    try
    {
      // The name check runs before begin(), outside the transaction that saves. Running this again
      // when "Admin" already exists does nothing.
      if(ACLQueries.getCapabilityByName(AccessPrivileges.ADMIN) != null)
        return;
      ACLCapability admin = new ACLCapability();
      admin.setCapabilityName(AccessPrivileges.ADMIN);
      admin.setCapabilityDesc("System capability with all permissions");
      admin.setCapabilityType("System");
      // "7" is stored as given, and the Admin capability is saved without permission rows.
      admin.setPermissionType("7");
      begin();
      getSession().save(admin);
      commit();
      ACLLogger.log(20000, className, "checkAndCreateSystemCapability", "Admin capability created.");
    }
    catch(Exception ex)
    {
      rollback();
      ACLLogger.log(40000, className, "checkAndCreateSystemCapability", "Exception :-", ex);
    }
    finally
    {
      close();
    }
  }

  /**
   * A template for a new capability: one row without permission for each feature of each
   * component, and one for each tier of the topology in the tree.
   */
  public void createNewCapability(ACLStatusDTO statusDTO)
  {
    ArrayList<HashMap<String, Object>> rows = new ArrayList<HashMap<String, Object>>();
    // A component's features are one comma-separated string, trimmed after splitting: "Alerts,
    // Reports" gives rows for "Alerts" and "Reports". A component with null features adds no rows.
    for(DefaultComponents component : ACLQueries.getDefCompList())
    {
      if(component.getFeatures() == null)
        continue;
      for(String feature : component.getFeatures().split(","))
        rows.add(row(component.getComponentName(), feature.trim(), AccessPrivileges.ALL, 0));
    }
    // Each tier becomes a row under component "WebDashboard", feature "Tree", with the tier name
    // as element.
    for(String tier : tierList)
      rows.add(row("WebDashboard", "Tree", tier, 0));
    // The id stays 0, so saving this template creates a new capability. The status code is not
    // touched here.
    ACLCapabilityDTO dto = new ACLCapabilityDTO();
    dto.setCapabilityType("Custom");
    HashMap<String, ArrayList<HashMap<String, Object>>> permissions = new HashMap<String, ArrayList<HashMap<String, Object>>>();
    permissions.put(AccessPrivileges.TABLE_DATA, rows);
    dto.setPermissions(permissions);
    statusDTO.setData(dto);
  }

  /** Saves each capability: a new one when its id is 0, else the one of that id. */
  public void saveCapability(ArrayList<ACLCapabilityDTO> capabilityDTOList, ACLStatusDTO statusDTO)
  {
    try
    {
      // The whole list is saved in one transaction. A failure on any capability rolls back all of
      // them and sets status 103. An empty list commits nothing and ends with status 0.
      begin();
      for(ACLCapabilityDTO dto : capabilityDTOList)
      {
        ACLCapability capability = null;
        if(dto.getCapabilityID() > 0)
          capability = (ACLCapability)getSession().get(ACLCapability.class, dto.getCapabilityID());
        if(capability == null)
          capability = new ACLCapability();
        capability.setCapabilityName(dto.getCapabilityName());
        capability.setCapabilityDesc(dto.getCapabilityDesc());
        capability.setCapabilityType(dto.getCapabilityType());
        capability.setPermissionType(dto.getPermissionType());
        capability.setPermissions(dto.getPermissions() == null ? null : new Gson().toJson(dto.getPermissions()));
        getSession().saveOrUpdate(capability);
      }
      commit();
      statusDTO.setStatusCode(0);
    }
    catch(Exception ex)
    {
      rollback();
      ACLLogger.log(40000, className, "saveCapability", "Exception :-", ex);
      statusDTO.setStatusCode(103);
    }
    finally
    {
      close();
    }
  }

  public void getAllCapabilities(ACLStatusDTO statusDTO)
  {
    try
    {
      ArrayList<ACLCapabilityDTO> list = new ArrayList<ACLCapabilityDTO>();
      // The list is set as data only after every capability is converted. On a failure, data stays
      // unset and the status becomes 104. No transaction is opened here.
      for(ACLCapability capability : ACLQueries.getAllCapabilities())
        list.add(toDTO(capability));
      statusDTO.setData(list);
    }
    catch(Exception ex)
    {
      ACLLogger.log(40000, className, "getAllCapabilities", "Exception :-", ex);
      statusDTO.setStatusCode(104);
    }
  }

  public ACLStatusDTO getCapabilitiesByUser(Set<ACLCapabilityDTO> capabilities)
  {
    ACLStatusDTO statusDTO = new ACLStatusDTO();
    // Copies the set into a list, in the set's iteration order.
    statusDTO.setData(new ArrayList<ACLCapabilityDTO>(capabilities));
    return statusDTO;
  }

  /** Deletes the capability and takes it out of every group holding it. */
  public void deleteCapability(int id, ACLStatusDTO statusDTO)
  {
    try
    {
      begin();
      ACLCapability capability = (ACLCapability)getSession().get(ACLCapability.class, id);
      if(capability == null)
      {
        // A missing id is reported with the same code, 106, as a failed delete.
        rollback();
        statusDTO.setStatusCode(106);
        return;
      }
      // Every group is loaded and the capability is removed from its collection by equals. Only
      // groups that held it are updated, and this happens before the delete so that no group is
      // left pointing at the removed capability.
      for(Object obj : getSession().createCriteria(ACLGroup.class).list())
      {
        ACLGroup group = (ACLGroup)obj;
        if(group.getListCapabilities() != null && group.getListCapabilities().remove(capability))
          getSession().update(group);
      }
      getSession().delete(capability);
      commit();
      statusDTO.setStatusCode(0);
    }
    catch(Exception ex)
    {
      rollback();
      ACLLogger.log(40000, className, "deleteCapability", "Exception :-", ex);
      statusDTO.setStatusCode(106);
    }
    finally
    {
      close();
    }
  }

  /**
   * Values of a drop down of the capability editor: level "component" gives the components,
   * "feature" the features of the component named by path, "tier" the tiers of the topology.
   */
  public ArrayList<String> getCustomDropDownData(String level, String path)
  {
    ArrayList<String> values = new ArrayList<String>();
    // The level is compared without regard to case. "tier" returns a copy of the tier list, so the
    // caller cannot change the handler's list.
    if("tier".equalsIgnoreCase(level))
    {
      values.addAll(tierList);
      return values;
    }
    for(DefaultComponents component : ACLQueries.getDefCompList())
    {
      // For "feature", the path must equal the component name exactly, case included. Any other
      // level yields an empty list.
      if("component".equalsIgnoreCase(level))
        values.add(component.getComponentName());
      else if("feature".equalsIgnoreCase(level) && component.getComponentName().equals(path) && component.getFeatures() != null)
      {
        for(String feature : component.getFeatures().split(","))
          values.add(feature.trim());
      }
    }
    return values;
  }
}
