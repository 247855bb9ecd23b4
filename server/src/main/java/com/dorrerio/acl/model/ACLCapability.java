/*
 * Maps one row of the acl_capability table to a JPA entity, with plain getters and setters and no
 * logic of its own. ACLGroup links capabilities through the acl_group_capability join table, and
 * ACLQueries reads them all or looks one up by name.
 */
package com.dorrerio.acl.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A capability: a named set of permissions. The permissions are kept as the JSON text of their
 * rows (component, feature, element, subElement, permission), as ACLCapabilityDTO carries them.
 */
@Entity
@Table(name = "acl_capability")
public class ACLCapability
{
  /**
   * The database assigns this on insert (IDENTITY), so a new object holds 0 until it is saved and
   * the insert has run.
   */
  @Id
  @GeneratedValue(strategy = GenerationType.IDENTITY)
  @Column(name = "capability_id")
  private int capabilityId;

  /**
   * Unique in the schema, which lets ACLQueries.getCapabilityByName take its first match as the
   * only one.
   */
  @Column(name = "capability_name", unique = true)
  private String capabilityName;

  @Column(name = "capability_desc")
  private String capabilityDesc;

  @Column(name = "capability_type")
  private String capabilityType;

  @Column(name = "permission_type")
  private String permissionType;

  /**
   * The length only sizes the column when the schema is generated from these mappings.
   */
  @Column(name = "permissions", length = 100000)
  private String permissions;

  public int getCapabilityId()
  {
    return capabilityId;
  }

  public void setCapabilityId(int capabilityId)
  {
    this.capabilityId = capabilityId;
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

  public String getPermissions()
  {
    return permissions;
  }

  public void setPermissions(String permissions)
  {
    this.permissions = permissions;
  }

  /**
   * Leaves out the description and the permissions text, so a logged capability stays short
   * however many permissions it holds.
   */
  @Override
  public String toString()
  {
    return "ACLCapability [capabilityId=" + capabilityId + ", capabilityName=" + capabilityName + ", capabilityType=" + capabilityType + "]";
  }
}
