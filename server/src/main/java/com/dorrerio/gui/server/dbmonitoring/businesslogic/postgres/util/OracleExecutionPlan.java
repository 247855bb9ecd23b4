/*
 * A JPA entity that maps each field to one column by name, with ID as the primary key. Because @Id
 * sits on a field, JPA uses field access: the provider reads and writes the fields directly, and
 * the getters and setters serve other code. Each getter returns its field as is, and each setter
 * overwrites it without checks.
 */
package com.dorrerio.gui.server.dbmonitoring.businesslogic.postgres.util;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * One row of an Oracle execution plan (the columns of the plan table), read by a native query.
 * A missing number reads as -1.23456789E8 and a missing text as "NaN", as the monitor stores them.
 */
@Entity
public class OracleExecutionPlan
{
  /**
   * ID is the entity identity. Within one persistence context, two rows with the same ID resolve
   * to one entity, so every row read needs a distinct ID.
   */
  @Id
  @Column(name = "ID")
  private Long id;

  /**
   * A Long rather than a long, so a NULL column maps to null instead of failing to convert.
   */
  @Column(name = "PARENT_ID")
  private Long parentId;

  @Column(name = "OPERATION")
  private String operation;

  @Column(name = "OPTIONS")
  private String options;

  @Column(name = "OBJECT_NAME")
  private String objectName;

  @Column(name = "OBJECT_ALIAS")
  private String objectAlias;

  @Column(name = "OBJECT_TYPE")
  private String objectType;

  /**
   * Costs and sizes are Double rather than double, so a NULL column is held as null. Callers must
   * check for null before unboxing, or a NullPointerException follows.
   */
  @Column(name = "COST")
  private Double cost;

  @Column(name = "CARDINALITY")
  private Double cardinality;

  @Column(name = "BYTES")
  private Double bytes;

  @Column(name = "CPU_COST")
  private Double cpuCost;

  @Column(name = "IO_COST")
  private Double ioCost;

  @Column(name = "TEMP_SPACE")
  private Double tempSpace;

  /**
   * Predicate and projection text is kept exactly as the column returns it. Nothing here parses or
   * trims it.
   */
  @Column(name = "ACCESS_PREDICATES")
  private String accessPredicates;

  @Column(name = "FILTER_PREDICATES")
  private String filterPredicates;

  @Column(name = "PROJECTION")
  private String projection;

  public Long getId()
  {
    return id;
  }

  public void setId(Long id)
  {
    this.id = id;
  }

  public Long getParentId()
  {
    return parentId;
  }

  public void setParentId(Long parentId)
  {
    this.parentId = parentId;
  }

  public String getOperation()
  {
    return operation;
  }

  public void setOperation(String operation)
  {
    this.operation = operation;
  }

  public String getOptions()
  {
    return options;
  }

  public void setOptions(String options)
  {
    this.options = options;
  }

  public String getObjectName()
  {
    return objectName;
  }

  public void setObjectName(String objectName)
  {
    this.objectName = objectName;
  }

  public String getObjectAlias()
  {
    return objectAlias;
  }

  public void setObjectAlias(String objectAlias)
  {
    this.objectAlias = objectAlias;
  }

  public String getObjectType()
  {
    return objectType;
  }

  public void setObjectType(String objectType)
  {
    this.objectType = objectType;
  }

  public Double getCost()
  {
    return cost;
  }

  public void setCost(Double cost)
  {
    this.cost = cost;
  }

  public Double getCardinality()
  {
    return cardinality;
  }

  public void setCardinality(Double cardinality)
  {
    this.cardinality = cardinality;
  }

  public Double getBytes()
  {
    return bytes;
  }

  public void setBytes(Double bytes)
  {
    this.bytes = bytes;
  }

  public Double getCpuCost()
  {
    return cpuCost;
  }

  public void setCpuCost(Double cpuCost)
  {
    this.cpuCost = cpuCost;
  }

  public Double getIoCost()
  {
    return ioCost;
  }

  public void setIoCost(Double ioCost)
  {
    this.ioCost = ioCost;
  }

  public Double getTempSpace()
  {
    return tempSpace;
  }

  public void setTempSpace(Double tempSpace)
  {
    this.tempSpace = tempSpace;
  }

  public String getAccessPredicates()
  {
    return accessPredicates;
  }

  public void setAccessPredicates(String accessPredicates)
  {
    this.accessPredicates = accessPredicates;
  }

  public String getFilterPredicates()
  {
    return filterPredicates;
  }

  public void setFilterPredicates(String filterPredicates)
  {
    this.filterPredicates = filterPredicates;
  }

  public String getProjection()
  {
    return projection;
  }

  public void setProjection(String projection)
  {
    this.projection = projection;
  }

}
