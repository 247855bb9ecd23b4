package pac1.Bean;

import java.io.Serializable;
import java.util.LinkedHashMap;

/**
 * One level of a vector in the metadata (pattern) tree of a group: its name (for example a tier
 * name), its type (the metadata name, for example Tier), its parent entity and the entities of the
 * next level keyed by name.
 */
public class EntityComponent implements WebDashboardTreeInterface, Serializable
{
  private static final long serialVersionUID = 1L;

  private String entityName;
  private String type;
  private EntityComponent parentComponent = null;
  private LinkedHashMap<String, EntityComponent> patternData = new LinkedHashMap<String, EntityComponent>();

  public EntityComponent(String entityName, String type)
  {
    this.entityName = entityName;
    this.type = type;
  }

  public String getEntityName()
  {
    return entityName;
  }

  public String getType()
  {
    return type;
  }

  public EntityComponent getParentComponent()
  {
    return parentComponent;
  }

  public void setParentComponent(EntityComponent parentComponent)
  {
    this.parentComponent = parentComponent;
  }

  public LinkedHashMap<String, EntityComponent> getPatternData()
  {
    return patternData;
  }

  @Override
  public LinkedHashMap<String, EntityComponent> getGenricMap()
  {
    return patternData;
  }

  @Override
  public String toString()
  {
    return entityName;
  }
}
