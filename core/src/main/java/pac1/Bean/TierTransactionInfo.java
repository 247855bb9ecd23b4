/*
 * Wraps a map of a tier's graphs by display name so it can be serialized as one object.
 */
package pac1.Bean;

import java.io.Serializable;
import java.util.HashMap;

/**
 * The graphs of one tier, by display name.
 */
public class TierTransactionInfo implements Serializable
{
  private static final long serialVersionUID = 1L;

  /**
   * Null until set, so callers must check before reading.
   */
  private HashMap<String, TierTransGraphEntity> hmGraphEntity = null;

  public HashMap<String, TierTransGraphEntity> getHmGraphEntity()
  {
    return hmGraphEntity;
  }

  public void setHmGraphEntity(HashMap<String, TierTransGraphEntity> hmGraphEntity)
  {
    this.hmGraphEntity = hmGraphEntity;
  }
}
