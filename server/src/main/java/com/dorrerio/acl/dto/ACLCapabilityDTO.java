/*
 * Holds one capability in the form the UI edits and the capability handler reads and writes. The
 * handler fills it from a stored capability and reads it back when saving. Name, description, type
 * and permission type are copied field by field. The permission rows are serialized to JSON as a
 * whole.
 */
package com.dorrerio.acl.dto;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A capability as the UI edits it: its permission rows are under permissions.resTableData, each {component, feature, element, subElement, permission}.
 */
public class ACLCapabilityDTO
{
  /**
   * The capability handler treats 0 (or any value not above 0) as a new capability when saving. An
   * id above 0 that matches no stored capability also becomes a new one.
   */
  private int capabilityID;
  private String capabilityName;
  private String capabilityDesc;
  private String capabilityType;
  private String permissionType;
  /**
   * The handler keeps only one key here, AccessPrivileges.TABLE_DATA, whose list holds the
   * permission rows. Saving turns the whole map into one JSON string, and a null map is stored as
   * null.
   */
  private HashMap<String, ArrayList<HashMap<String, Object>>> permissions;

  public int getCapabilityID()
  {
    return capabilityID;
  }

  public void setCapabilityID(int capabilityID)
  {
    this.capabilityID = capabilityID;
  }

  public String getCapabilityName()
  {
    return capabilityName;
  }

  public void setCapabilityName(String capabilityName)
  {
    this.capabilityName = capabilityName;
  }

  public String getCapabilityDesc()
  {
    return capabilityDesc;
  }

  public void setCapabilityDesc(String capabilityDesc)
  {
    this.capabilityDesc = capabilityDesc;
  }

  public String getCapabilityType()
  {
    return capabilityType;
  }

  public void setCapabilityType(String capabilityType)
  {
    this.capabilityType = capabilityType;
  }

  public String getPermissionType()
  {
    return permissionType;
  }

  public void setPermissionType(String permissionType)
  {
    this.permissionType = permissionType;
  }

  public HashMap<String, ArrayList<HashMap<String, Object>>> getPermissions()
  {
    return permissions;
  }

  public void setPermissions(HashMap<String, ArrayList<HashMap<String, Object>>> permissions)
  {
    this.permissions = permissions;
  }

  @Override
  public String toString()
  {
    // Prints the whole permission map, every row included, so the text grows with the number of
    // rows.
    return "ACLCapabilityDTO [" + "capabilityID=" + capabilityID + ", " + "capabilityName=" + capabilityName + ", " + "capabilityDesc=" + capabilityDesc + ", " + "capabilityType=" + capabilityType + ", " + "permissionType=" + permissionType + ", " + "permissions=" + permissions + "]";
  }
}
