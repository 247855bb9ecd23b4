/*
 * Serializable state of one rule applied to one vector: where the vector lives (tier, server,
 * instance, vector name, graph key), a moving index, a parsed expression and one ActiveAlerts slot
 * for each of the behavioral and capacity alert kinds. Getters and setters only store and return
 * references.
 */
package pac1.Bean.AlertEx;

import java.io.Serializable;
import pac1.Bean.GraphUniqueKeyDTO;

public class AlertRulePerVector implements Serializable
{
  private static final long serialVersionUID = 1L;
  /**
   * Separate slots let both kinds of alert be active for the same vector at once; each stays null
   * until set.
   */
  private ActiveAlerts activeAlertsBehavioural;
  private ActiveAlerts activeAlertsCapacity;
  /**
   * Serialized with this object, so GraphUniqueKeyDTO and ActiveAlerts must be serializable too,
   * else writing it throws NotSerializableException.
   */
  private GraphUniqueKeyDTO graphUniqueKeyDTO;
  private String instance;
  /**
   * A plain int with no bounds or wrapping applied here.
   */
  private int movingIndex;
  private String parsedDerivedExpression;
  private String server;
  private String tier;
  private String vectorName;

  public ActiveAlerts getActiveAlertsBehavioural()
  {
    return activeAlertsBehavioural;
  }

  public void setActiveAlertsBehavioural(ActiveAlerts activeAlertsBehavioural)
  {
    this.activeAlertsBehavioural = activeAlertsBehavioural;
  }

  public ActiveAlerts getActiveAlertsCapacity()
  {
    return activeAlertsCapacity;
  }

  public void setActiveAlertsCapacity(ActiveAlerts activeAlertsCapacity)
  {
    this.activeAlertsCapacity = activeAlertsCapacity;
  }

  public GraphUniqueKeyDTO getGraphUniqueKeyDTO()
  {
    return graphUniqueKeyDTO;
  }

  public void setGraphUniqueKeyDTO(GraphUniqueKeyDTO graphUniqueKeyDTO)
  {
    this.graphUniqueKeyDTO = graphUniqueKeyDTO;
  }

  public String getInstance()
  {
    return instance;
  }

  public void setInstance(String instance)
  {
    this.instance = instance;
  }

  public int getMovingIndex()
  {
    return movingIndex;
  }

  public void setMovingIndex(int movingIndex)
  {
    this.movingIndex = movingIndex;
  }

  public String getParsedDerivedExpression()
  {
    return parsedDerivedExpression;
  }

  public void setParsedDerivedExpression(String parsedDerivedExpression)
  {
    this.parsedDerivedExpression = parsedDerivedExpression;
  }

  public String getServer()
  {
    return server;
  }

  public void setServer(String server)
  {
    this.server = server;
  }

  public String getTier()
  {
    return tier;
  }

  public void setTier(String tier)
  {
    this.tier = tier;
  }

  public String getVectorName()
  {
    return vectorName;
  }

  public void setVectorName(String vectorName)
  {
    this.vectorName = vectorName;
  }

}
