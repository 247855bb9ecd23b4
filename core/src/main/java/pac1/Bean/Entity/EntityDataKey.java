package pac1.Bean.Entity;

import java.io.Serializable;

/**
 * Key of an entity of the topology: its name (a part of a vector name, such as a tier or server)
 * and the level it stands on (the part of the group's hierarchy, such as "Tier" or "Server").
 */
public class EntityDataKey implements Serializable
{
  private static final long serialVersionUID = 1L;

  private String entityName;
  private String metaData;

  public EntityDataKey(String entityName, String metaData)
  {
    this.entityName = entityName;
    this.metaData = metaData;
  }

  public String getEntityName()
  {
    return entityName;
  }

  public String getMetaData()
  {
    return metaData;
  }

  @Override
  public boolean equals(Object obj)
  {
    if(!(obj instanceof EntityDataKey))
      return false;
    EntityDataKey other = (EntityDataKey) obj;
    return String.valueOf(entityName).equals(String.valueOf(other.entityName)) && String.valueOf(metaData).equals(String.valueOf(other.metaData));
  }

  @Override
  public int hashCode()
  {
    return String.valueOf(entityName).hashCode() * 31 + String.valueOf(metaData).hashCode();
  }

  @Override
  public String toString()
  {
    return metaData + ":" + entityName;
  }
}
