package pac1.Bean.Entity;

import java.io.Serializable;

/**
 * Key of an entity of the topology: its level name (a part of a vector name, such as a tier or
 * server name) and its type (the part of the group's hierarchy, such as "Tier" or "Instance").
 */
public class EntityDataKey implements Serializable
{
  private static final long serialVersionUID = 1L;

  private String entityLevel;
  private String entityType;

  public EntityDataKey(String entityLevel, String entityType)
  {
    this.entityLevel = entityLevel;
    this.entityType = entityType;
  }

  public String getEntityLevel()
  {
    return entityLevel;
  }

  public String getEntityType()
  {
    return entityType;
  }

  @Override
  public boolean equals(Object obj)
  {
    if(!(obj instanceof EntityDataKey))
      return false;
    EntityDataKey other = (EntityDataKey) obj;
    return String.valueOf(entityLevel).equals(String.valueOf(other.entityLevel)) && String.valueOf(entityType).equals(String.valueOf(other.entityType));
  }

  @Override
  public int hashCode()
  {
    return String.valueOf(entityLevel).hashCode() * 31 + String.valueOf(entityType).hashCode();
  }

  @Override
  public String toString()
  {
    return entityType + ":" + entityLevel;
  }
}
