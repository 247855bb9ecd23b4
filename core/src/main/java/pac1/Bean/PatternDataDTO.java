package pac1.Bean;

import java.io.Serializable;
import java.util.LinkedHashMap;

/**
 * The metadata (pattern) tree of a group's vectors: first level entity name -> EntityComponent,
 * each holding the entities of the next level (see PatternUtils).
 */
public class PatternDataDTO implements Serializable
{
  private static final long serialVersionUID = 1L;

  private LinkedHashMap<String, EntityComponent> patternData = new LinkedHashMap<String, EntityComponent>();

  /** The tree (raw map: callers name the value type they read). */
  public LinkedHashMap getPatternData()
  {
    return patternData;
  }

  public void setPatternData(LinkedHashMap patternData)
  {
    this.patternData = patternData;
  }
}
