/*
 * Maps one component row of acl_default_components; GenerateComponentsAndFeatures inserts the
 * missing rows and ACLQueries.getDefCompList reads them ordered by componentId.
 */
package com.dorrerio.acl.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A component of the product (WebDashboard, ProductUI, ...) and its features, comma separated.
 */
@Entity
@Table(name = "acl_default_components")
public class DefaultComponents
{
  @Id
  @GeneratedValue(strategy = GenerationType.IDENTITY)
  @Column(name = "component_id")
  private int componentId;

  /**
   * Unique, and the generator matches existing rows to its defaults by this name.
   */
  @Column(name = "component_name", unique = true)
  private String componentName;

  /**
   * Feature names can contain spaces, such as "Add Favorite", so splitting on commas alone keeps
   * them whole; the WebDashboard default gives nine entries.
   */
  @Column(name = "features", length = 10000)
  private String features;

  public int getComponentId()
  {
    return componentId;
  }

  public void setComponentId(int componentId)
  {
    this.componentId = componentId;
  }

  public String getComponentName()
  {
    return componentName;
  }

  public void setComponentName(String componentName)
  {
    this.componentName = componentName;
  }

  public String getFeatures()
  {
    return features;
  }

  public void setFeatures(String features)
  {
    this.features = features;
  }
}
