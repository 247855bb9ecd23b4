/*
 * Carries the same name, scope, five boolean switches and minute count as ActionSuppression, with
 * the same getters, setters and toString text, and is Serializable. Its fields, apart from
 * serialVersionUID, are package-private, so classes in this package can read or write them
 * directly and skip the setters.
 */
package com.dorrerio.gui.client.Alert.Policy;

import java.io.Serializable;

public class AlertSuppression implements Serializable{
  private static final long serialVersionUID = 134534033463465485L;
  /**
   * Name and scope begin as empty strings, so their getters return "" until set; the booleans
   * begin false and minutes begins at 0.
   */
  String name="";
  String scope="";
  boolean isAgentEnabled;
  boolean isStartTimeNowEnabled;
  boolean isEndTimeNowEnabled;
  boolean isStartTimeDateEnabled;
  boolean isEndTimeDateEnabled;
  int minutes;
  
  
  
  /**
   * Writes every field in one bracketed line, for example AlertSuppression [name=a, scope=b,
   * isAgentEnabled=false, ..., minutes=5].
   */
  @Override
  public String toString() {
    return "AlertSuppression [name=" + name + ", scope=" + scope
        + ", isAgentEnabled=" + isAgentEnabled + ", isStartTimeNowEnabled="
        + isStartTimeNowEnabled + ", isEndTimeNowEnabled="
        + isEndTimeNowEnabled + ", isStartTimeDateEnabled="
        + isStartTimeDateEnabled + ", isEndTimeDateEnabled="
        + isEndTimeDateEnabled + ", minutes=" + minutes + "]";
  }
  /**
   * @return the isStartTimeNowEnabled
   */
  public boolean isStartTimeNow() {
    return isStartTimeNowEnabled;
  }
  /**
   * @param isStartTimeNowEnabled the isStartTimeNowEnabled to set
   */
  public void setStartTimeNow(boolean isStartTimeNowEnabled) {
    this.isStartTimeNowEnabled = isStartTimeNowEnabled;
  }
  /**
   * @return the isEndTimeNowEnabled
   */
  public boolean isEndTimeNow() {
    return isEndTimeNowEnabled;
  }
  /**
   * @param isEndTimeNowEnabled the isEndTimeNowEnabled to set
   */
  public void setEndTimeNow(boolean isEndTimeNowEnabled) {
    this.isEndTimeNowEnabled = isEndTimeNowEnabled;
  }
  /**
   * @return the isStartTimeDateEnabled
   */
  public boolean isStartTimeDate() {
    return isStartTimeDateEnabled;
  }
  /**
   * @param isStartTimeDateEnabled the isStartTimeDateEnabled to set
   */
  public void setStartTimeDate(boolean isStartTimeDateEnabled) {
    this.isStartTimeDateEnabled = isStartTimeDateEnabled;
  }
  /**
   * @return the isEndTimeDateEnabled
   */
  public boolean isEndTimeDate() {
    return isEndTimeDateEnabled;
  }
  /**
   * @param isEndTimeDateEnabled the isEndTimeDateEnabled to set
   */
  public void setEndTimeDate(boolean isEndTimeDateEnabled) {
    this.isEndTimeDateEnabled = isEndTimeDateEnabled;
  }

  
  
  public String getName() {
    return name;
  }
  public void setName(String name) {
    this.name = name;
  }
  public String getScope() {
    return scope;
  }
  public void setScope(String scope) {
    this.scope = scope;
  }
  /**
   * The flag accessors drop the Enabled suffix: isAgent and setAgent read and write
   * isAgentEnabled.
   */
  public boolean isAgent() {
    return isAgentEnabled;
  }
  public void setAgent(boolean isAgentEnabled) {
    this.isAgentEnabled = isAgentEnabled;
  }
  public int getMinutes() {
    return minutes;
  }
  /**
   * No range check is made, so zero or negative minutes are stored unchanged.
   */
  public void setMinutes(int minutes) {
    this.minutes = minutes;
  }
  
  
}
